/*
 * Drives the crime map's create-alert flow end to end. It goes from the home grid to the map,
 * through sign-in and the alert screen with its area and incident-type screens, to the server's
 * "saved" reply. It uses its own next, which returns the ActivityController so a test can pause
 * and resume the map. That next also sets the calling activity of a screen started for a result,
 * so the result reaches the alert screen. reply waits for a new dialog that is not a progress
 * dialog, since sign-in and saving run on background tasks. Each test signs in with the same
 * account.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.guicontrols.PEEditText;

@RunWith(RobolectricTestRunner.class)
public class CrimeReportAddAlertViewControllerTest
{
	@Test
	public void signedOutTheMapAsksToSignInThenAnAlertByTheMapViewReachesTheServer()
	{
		ActivityController<? extends Activity> map = crimeMap(AppDriver.home("Springfield"));
		map.get().findViewById(R.id.buttonACRVCMENUCreateAlertButton).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You must be signed in to create an alert.", shadowOf(ask).getMessage().toString());
		// Positive opens the sign-in screen. Once signed in, pausing and resuming the map makes it
		// go on to the alert screen.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		signIn(next(null).get());
		map.pause().resume();

		Activity alert = next(null).get();
		type(alert, R.id.editTextCRADDALRTName, "near work");
		alert.findViewById(R.id.buttonCRADDALRTSaveButton).performClick();
		assertEquals("Your alert has been saved.", reply());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dismissing the "saved" dialog lets the alert screen close, possibly after a pass of the
		// looper.
		assertTrue(AppDriver.idleUntil(alert::isFinishing));
	}

	@Test
	public void anAlertByAddressWithChosenIncidentTypesReachesTheServer()
	{
		Activity home = AppDriver.home("Springfield");
		// Signing in from home first means that the map's create button opens the alert screen
		// without asking.
		home.findViewById(R.id.imgViewHAGSignIn).performClick();
		signIn(next(null).get());
		Activity alert = openAddAlert(home);
		type(alert, R.id.editTextCRADDALRTName, "home street");
		alert.findViewById(R.id.imageViewCRADDALRTSubscribeAgncyAlerts).performClick();

		alert.findViewById(R.id.imageViewCRADDALRTUseCurrMapView).performClick();
		// Passing alert as the caller lets the area screen's result reach the alert screen.
		Activity address = next(alert).get();
		type(address, R.id.editTextCRALRTAREAAddress, "800 E Monroe St");
		type(address, R.id.editTextCRALRTAREACity, "Springfield");
		address.findViewById(R.id.spinnerCRALRTAREAState).performClick();
		ListActivity states = (ListActivity) next(null).get();
		AppDriver.tapRow(states, "IL");
		type(address, R.id.editTextCRALRTAREAPostalCode, "62701");
		((SeekBar) address.findViewById(R.id.seekBarCRALRTAREAMiles)).setProgress(4);
		address.findViewById(R.id.buttonCRALRTAREASaveButton).performClick();
		assertTrue(address.isFinishing());

		alert.findViewById(R.id.imageViewCRADDALRTUseCurrIncdntTypes).performClick();
		ListActivity types = (ListActivity) next(alert).get();
		// Ticks "Other"; Apply then returns the chosen types to the alert screen, since this list
		// also knows its caller.
		check(types, "Other");
		types.findViewById(R.id.buttonCRITSOApplyButton).performClick();
		assertTrue(types.isFinishing());

		alert.findViewById(R.id.buttonCRADDALRTSaveButton).performClick();
		assertEquals("Your alert has been saved.", reply());
	}

	@Test
	public void aMissingNameOrAddressShowsItsMessageAndSendsNothing()
	{
		Activity home = AppDriver.home("Springfield");
		home.findViewById(R.id.imgViewHAGSignIn).performClick();
		signIn(next(null).get());
		Activity alert = openAddAlert(home);

		alert.findViewById(R.id.buttonCRADDALRTSaveButton).performClick();
		assertEquals("Must provide an alert name.", reply());

		type(alert, R.id.editTextCRADDALRTName, "home street");
		alert.findViewById(R.id.imageViewCRADDALRTUseCurrMapView).performClick();
		Activity address = next(alert).get();
		// Backing out of the area screen without saving leaves the alert with no address.
		address.findViewById(R.id.imageViewCRALRTAREABackArrow).performClick();
		alert.findViewById(R.id.buttonCRADDALRTSaveButton).performClick();
		// The save is refused with this message, CRLF pairs included.
		assertEquals("Add 'Alert' failed:\r\n\r\nAddress details missing.", reply());
	}

	private static ActivityController<? extends Activity> crimeMap(Activity home)
	{
		GridView grid = (GridView) home.findViewById(R.id.gridViewHAG);
		// The third tile opens the map. Its first dialog is accepted with the positive button.
		grid.getAdapter().getView(2, null, grid).performClick();
		ActivityController<? extends Activity> map = next(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drawn once and left to rest, the map takes its view and loads it.
		View decor = map.get().getWindow().getDecorView();
		// The window is laid out by setup, so its size is known. Drawing it into a bitmap of that
		// size gives the views a draw pass, and a second of looper time lets delayed work run.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Waits until no shown dialog is still open, so the map has finished loading before a test
		// taps its buttons.
		AppDriver.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		return map;
	}

	private static Activity openAddAlert(Activity home)
	{
		crimeMap(home).get().findViewById(R.id.buttonACRVCMENUCreateAlertButton).performClick();
		Activity alert = next(null).get();
		assertEquals(CrimeReportAddAlertViewController.class, alert.getClass());
		return alert;
	}

	private static void signIn(Activity signIn)
	{
		type(signIn, R.id.textViewSIGNINEmailAddress, "demo@example.com");
		type(signIn, R.id.textViewSIGNINPassword, "demo1234");
		signIn.findViewById(R.id.buttonSIGNINSignInButton).performClick();
		// The reply dialog comes after the sign-in task; confirming it closes the sign-in screen.
		assertEquals("Sign in successful.", reply());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.idleUntil(signIn::isFinishing));
	}

	private static void type(Activity activity, int id, String text)
	{
		((PEEditText) activity.findViewById(id)).getEditText().setText(text);
	}

	/** Ticks the check box of the list row that shows the given name. */
	private static void check(ListActivity list, String name)
	{
		for(int i = 0; i < list.getListAdapter().getCount(); i++)
		{
			View row = list.getListAdapter().getView(i, null, list.getListView());
			TextView label = (TextView) row.findViewById(R.id.txtCRITFIncidentTypeName);
			// Matches the row's label exactly, so "Other" does not pick a row whose name only
			// contains it; rows without the label view are skipped.
			if(label != null && label.getText().toString().equals(name))
			{
				row.findViewById(R.id.cboxCRITFIncidentTypeItemSelected).performClick();
				return;
			}
		}
		throw new AssertionError("no row shows " + name);
	}

	/** Waits for the dialog that the screen opens after its background task and gives its message. */
	private static String reply()
	{
		// Remembers the dialog showing before the tap. The reply must be a different one, or an
		// earlier reply would be read again; progress dialogs are passed over too.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Waits for the next activity that the program starts and starts it; one started for a result knows its caller. */
	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> next(Activity caller)
	{
		// A one-element array lets the lambda hand the dequeued intent out, since a lambda cannot
		// assign a local variable.
		Intent[] started = new Intent[1];
		AppDriver.idleUntil(() -> (started[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
		try
		{
			ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName()), started[0]);
			// The caller is set before setup, so the screen already has its calling activity in
			// onCreate and its setResult is tied to the caller.
			if(caller != null)
				shadowOf(c.get()).setCallingActivity(caller.getComponentName());
			c.setup();
			// Creates the services that the new screen started, as AppDriver.start does.
			AppDriver.startServices();
			return c;
		}
		catch(ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
