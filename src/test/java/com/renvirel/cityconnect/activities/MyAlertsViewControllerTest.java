/*
 * Starts the alerts screen directly by intent after checking that its declaration resolves. It
 * confirms that its back arrow and its back button each finish it; a second instance is started
 * for the button because the first is already finishing.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class MyAlertsViewControllerTest
{
	@Test
	public void startedByIntentItOpensAndEachBackButtonClosesIt()
	{
		Activity home = AppDriver.home("Springfield");
		Intent intent = new Intent(home, MyAlertsViewController.class);
		// A null result here would mean the screen is not declared.
		assertNotNull(AppDriver.app().getPackageManager().resolveActivity(intent, 0));

		Activity alerts = AppDriver.start(intent);
		alerts.findViewById(R.id.imageViewMYALERTSBackArrow).performClick();
		assertTrue(alerts.isFinishing());

		alerts = AppDriver.start(intent);
		alerts.findViewById(R.id.buttonMYALERTSBackButton).performClick();
		assertTrue(alerts.isFinishing());
	}
}
