package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.renvirel.cityconnect.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class StartViewControllerTest
{
	@Test
	public void firstRunDownloadsAndAsksForTheAgencyThenTheNextRunOpensHome()
	{
		Activity home = AppDriver.home("Springfield");
		assertEquals(HomeActivityGridController.class, home.getClass());
		assertTrue(AppDriver.screenText(home), AppDriver.screenText(home).contains("Springfield"));

		AppDriver.launch();
		assertEquals(HomeActivityGridController.class, AppDriver.next().getClass());
	}
}
