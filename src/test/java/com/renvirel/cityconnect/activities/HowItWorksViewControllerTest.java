/*
 * Checks a screen that no other screen starts. It must be declared so an explicit intent resolves,
 * must show its fixed text, and must close from its back arrow.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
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
public class HowItWorksViewControllerTest
{

	@Test
	public void screenThatNothingStartsIsDeclaredShowsItsTextAndCloses()
	{
		Activity home = AppDriver.home("Springfield");
		Intent intent = new Intent(home, HowItWorksViewController.class);
		// resolveActivity returns null for an activity absent from the manifest, so this assertion
		// is the declaration check.
		assertNotNull(home.getPackageManager().resolveActivity(intent, 0));
		Activity screen = AppDriver.start(intent);
		// Compared in full, so any change to the screen's wording or text order fails here.
		assertEquals("How It Works\nSee recent crime on the map or as a list, submit anonymous tips to your agency and report problems in your city.\n",
				AppDriver.screenText(screen));
		screen.findViewById(R.id.imageViewHOWITWORKSBackArrow).performClick();
		assertTrue(screen.isFinishing());
	}
}
