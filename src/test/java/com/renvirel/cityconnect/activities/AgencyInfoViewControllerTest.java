/*
 * Opens the agency information screen from the home grid for the agency picked on first run. It
 * checks what the screen shows from the stored agency and how tapping its phone number dials. The
 * Springfield test expects every field and both images, then confirms the dial prompt to get an
 * ACTION_CALL intent. The Denver test expects neither a quote nor an @ handle on screen, then
 * cancels the prompt.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class AgencyInfoViewControllerTest
{
	/**
	 * Position of the agency info tile in the home grid's adapter; openAgencyInfo checks the class
	 * of the screen it leads to.
	 */
	private static final int TILE_AGENCY_INFO = 0;


	@Test
	public void homeTileShowsTheStoredAgencyAndDialsItsPhoneAfterAsking()
	{
		Activity info = openAgencyInfo("Springfield");
		String text = AppDriver.screenText(info);
		for(String shown : new String[] { "Springfield Police Department", "\"Serving the community since 1857.\"", "Chief of Police",
				"800 E Monroe St", "Springfield, IL 62701", "217-555-0100", "http://www.example.com/spd", "@springfieldpd",
				"http://www.example.com/spd/blog" })
			assertTrue(shown + " in\n" + text, text.contains(shown));
		// A BitmapDrawable shows that a bitmap was set on each image view.
		assertTrue(((ImageView) info.findViewById(R.id.imageViewAI1)).getDrawable() instanceof BitmapDrawable);
		assertTrue(((ImageView) info.findViewById(R.id.imgSTRTVIEWBackgroundImage)).getDrawable() instanceof BitmapDrawable);

		info.findViewById(R.id.textViewAIDepartmentPhoneNbr).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Dial Springfield Police Department?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's handler runs through the main looper. Idling lets it start the
		// call before the queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:217-555-0100", call.getData().toString());
	}

	@Test
	public void agencyWithoutQuoteOrTwitterShowsNeitherAndCancelDialsNothing()
	{
		Activity info = openAgencyInfo("Denver");
		String text = AppDriver.screenText(info);
		assertTrue(text, text.contains("Denver Police District 6"));
		// screenText skips hidden or empty TextViews, so neither a quotation mark nor an @ may
		// show anywhere for this agency.
		assertFalse(text, text.contains("\""));
		assertFalse(text, text.contains("@"));

		info.findViewById(R.id.textViewAIDepartmentPhoneNbr).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After Cancel no activity is queued, so nothing was dialled.
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	private Activity openAgencyInfo(String agency)
	{
		Activity home = AppDriver.home(agency);
		GridView grid = home.findViewById(R.id.gridViewHAG);
		grid.getAdapter().getView(TILE_AGENCY_INFO, null, grid).performClick();
		Activity info = AppDriver.next();
		assertEquals(AgencyInfoViewController.class, info.getClass());
		return info;
	}
}
