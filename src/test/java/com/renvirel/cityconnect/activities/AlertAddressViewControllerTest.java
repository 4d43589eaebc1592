/*
 * Walks the alert area screen's checks one field at a time. After each entry it saves and reads
 * the message of the refusal dialog, until a valid address with the lowest radius is saved and the
 * screen closes. Reopening the area screen from the alert screen then shows the saved values, kept
 * in CrimeReportAddAlertViewController's static field.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.text.InputType;
import android.widget.SeekBar;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.guicontrols.PEEditText;

@RunWith(RobolectricTestRunner.class)
public class AlertAddressViewControllerTest
{
	@Test
	public void eachMissingOrWrongFieldShowsItsMessageUntilTheAreaIsKeptForTheNextVisit()
	{
		Activity home = AppDriver.home("Springfield");
		// Clears the static area that earlier tests in this JVM may have set, so the screen opens
		// with its defaults, here 3 miles.
		CrimeReportAddAlertViewController.addAlertAddressAreaInfo = null;
		Activity alert = AppDriver.start(new Intent(home, CrimeReportAddAlertViewController.class));
		alert.findViewById(R.id.imageViewCRADDALRTUseCurrMapView).performClick();
		Activity address = AppDriver.next();
		assertTrue(AppDriver.screenText(address).contains("3 miles"));
		// Words may be typed: the layout's "text|textCapWords" is a text field, not a number field.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, ((PEEditText) address.findViewById(R.id.editTextCRALRTAREACity)).getEditText().getInputType());

		assertEquals("Address required", apply(address));
		type(address, R.id.editTextCRALRTAREAAddress, "800 E Monroe St");
		assertEquals("City required", apply(address));
		type(address, R.id.editTextCRALRTAREACity, "Springfield");
		assertEquals("State required", apply(address));
		address.findViewById(R.id.spinnerCRALRTAREAState).performClick();
		// The state spinner opens a list screen, and tapping the IL row sets the state.
		AppDriver.tapRow((ListActivity) AppDriver.next(), "IL");
		assertEquals("Zip required", apply(address));
		type(address, R.id.editTextCRALRTAREAPostalCode, "627");
		// Three digits fail the US postal code check and keep the screen open.
		assertEquals("Postal Code is not valid for USA.", apply(address));
		assertFalse(address.isFinishing());
		type(address, R.id.editTextCRALRTAREAPostalCode, "62701");
		((SeekBar) address.findViewById(R.id.seekBarCRALRTAREAMiles)).setProgress(0);
		// The seek bar at progress 0 shows as "1 mile" when the screen reopens, while the default
		// showed "3 miles".
		address.findViewById(R.id.buttonCRALRTAREASaveButton).performClick();
		assertTrue(address.isFinishing());

		alert.findViewById(R.id.imageViewCRADDALRTUseCurrMapView).performClick();
		alert.findViewById(R.id.imageViewCRADDALRTUseCurrMapView).performClick();
		String shown = AppDriver.screenText(AppDriver.next());
		assertTrue(shown, shown.contains("800 E Monroe St") && shown.contains("Springfield") && shown.contains("IL") && shown.contains("62701") && shown.contains("1 mile"));
	}

	private static String apply(Activity address)
	{
		address.findViewById(R.id.buttonCRALRTAREASaveButton).performClick();
		// Reads the latest dialog without idling, so each validation message must appear during
		// the click itself.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private static void type(Activity activity, int id, String text)
	{
		((PEEditText) activity.findViewById(id)).getEditText().setText(text);
	}
}
