/*
 * Walks from home to settings, which names the current agency, then through the agency selection
 * list to a new home for the other agency. The selection screen opened from settings is the same
 * class that a fresh launch shows.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.ListActivity;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewControllerTest
{
	@Test
	public void showsTheSelectedAgencyAndChangesItThroughTheAgencySelection()
	{
		Activity home = AppDriver.home("Springfield");
		home.findViewById(R.id.imgViewHAGSettings).performClick();
		Activity settings = AppDriver.next();
		assertTrue(AppDriver.screenText(settings), AppDriver.screenText(settings).contains("Springfield"));

		// The settings button opens the agency selection list.
		settings.findViewById(R.id.buttonSETTINGSSelectedAgency).performClick();
		ListActivity selection = (ListActivity) AppDriver.next();
		assertEquals(SelectedAgencyViewController.class, selection.getClass());
		// Settled before tapRow looks for the Denver row.
		AppDriver.settle(selection);
		AppDriver.tapRow(selection, "Denver");
		Activity newHome = AppDriver.next();
		// The new home shows Denver's agency, so the pick took effect straight away.
		assertTrue(AppDriver.screenText(newHome), AppDriver.screenText(newHome).contains("Denver Police District 6"));
	}
}
