/*
 * Stores preferences for two account ids under Robolectric and checks that each id reads back its
 * own stored value, so one account's row is never returned for another.
 */
package com.renvirel.cityconnect.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.model.AccountPreferencesDbase;

@RunWith(RobolectricTestRunner.class)
public class AccountPreferencesHelperTest
{
	@Test
	public void eachAccountReadsBackItsOwnPreferences() throws Exception
	{
		AppDriver.home("Springfield");
		AccountPreferencesHelper.storeAccountPreferencesInfoInDbase(new AccountPreferencesDbase(5, 1));
		AccountPreferencesHelper.storeAccountPreferencesInfoInDbase(new AccountPreferencesDbase(7, 2));
		// Id 5 still reads 1 after id 7 was stored, so the second store did not overwrite the
		// first.
		assertEquals(1, AccountPreferencesHelper.getAccountPreferencesInfo(5).getDefaultCityConnectId(-9999));
		assertEquals(2, AccountPreferencesHelper.getAccountPreferencesInfo(7).getDefaultCityConnectId(-9999));
	}
}
