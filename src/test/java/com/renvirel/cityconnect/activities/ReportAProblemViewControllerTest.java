/*
 * Tests of the problem-report screen. Signed out, it asks the user to sign in and refuses to send.
 * Signed in, a report with a subject and message completes, optionally with a photo and a
 * location. An empty subject or message is refused before sending. Here next() builds each started
 * activity itself with an ActivityController and keeps it, so a test can pause and resume the
 * report screen to make it check sign-in again. reply() waits for the next non-progress dialog and
 * is how every send and sign-in result is read.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.guicontrols.PEEditText;

@RunWith(RobolectricTestRunner.class)
public class ReportAProblemViewControllerTest
{
	@Test
	public void signedOutItAsksToSignInThenAReportReachesTheServer()
	{
		// The controller is kept so that the report screen can be paused and resumed later.
		ActivityController<? extends Activity> screen = reportAProblem(AppDriver.home("Springfield"));
		Activity report = screen.get();
		assertTrue(AppDriver.screenText(report).contains("Springfield Public Works"));
		// The sign-in prompt is already showing right after setup, before any tap.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You must be signed in to report a problem.", shadowOf(ask).getMessage().toString());
		// Declining leaves the screen open and signed out, so the send below is refused with the
		// same text.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		write(report, "Streetlight out", "The light at 5th and Main is dark.");
		report.findViewById(R.id.buttonREPRTPROBSendButton).performClick();
		assertEquals("You must be signed in to report a problem.", reply());

		// Pausing and resuming makes the screen raise the sign-in prompt again.
		screen.pause().resume();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You must be signed in to report a problem.", shadowOf(ask).getMessage().toString());
		// Accepting starts the sign-in screen, which next() builds and signIn completes.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		signIn(next().get());
		// A second resume, now with an account stored, lets the send go through.
		screen.pause().resume();
		report.findViewById(R.id.buttonREPRTPROBSendButton).performClick();
		assertEquals("Report a Problem Send - Completed", reply());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Asserting on the result of idleUntil fails the test if the screen never finishes after
		// the completion dialog is confirmed.
		assertTrue(AppDriver.idleUntil(report::isFinishing));
	}

	@Test
	public void aReportWithAPhotoAndTheLocationReachesTheServer() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		home.findViewById(R.id.imgViewHAGSignIn).performClick();
		signIn(next().get());
		Activity report = reportAProblem(home).get();
		write(report, "Pothole", "A deep pothole in the right lane.");

		report.findViewById(R.id.buttonREPRTPROBPhoto).performClick();
		// Only peeked, so next() still finds and takes this intent; the same intent is needed
		// later to return the photo screen's result.
		Intent photoIntent = shadowOf(AppDriver.app()).peekNextStartedActivity();
		Activity photo = next().get();
		photo.findViewById(R.id.textViewADDPHOTOVWSelectPhotoLabel).performClick();
		// The gallery pick is recorded as a start for result. Its intent is answered below with a
		// content URI whose stream is a small generated JPEG.
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		Uri picture = Uri.parse("content://com.example.gallery/images/7");
		shadowOf(photo.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg()));
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		((PEEditText) photo.findViewById(R.id.editTextADDPHOTOVWPhotoDescription)).getEditText().setText("the pothole");
		photo.findViewById(R.id.buttonADDPHOTOVWSaveButton).performClick();
		assertTrue(AppDriver.idleUntil(photo::isFinishing));
		// The two screens were built by separate controllers, so the test hands the photo screen's
		// result code and intent to the report screen itself.
		shadowOf(report).receiveResult(photoIntent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		assertTrue(AppDriver.screenText(report).contains("the pothole"));

		// Location sharing is switched on before sending. The simulated fix arrives only after the
		// send tap, and the completion reply shows the send went on once the fix came.
		report.findViewById(R.id.switchREPRTPROBShareMyLocation).performClick();
		report.findViewById(R.id.buttonREPRTPROBSendButton).performClick();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.80);
		here.setLongitude(-89.65);
		here.setAccuracy(10);
		shadowOf((LocationManager) report.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		assertEquals("Report a Problem Send - Completed", reply());
	}

	@Test
	public void anEmptySubjectOrMessageShowsItsMessageAndSendsNothing()
	{
		Activity home = AppDriver.home("Springfield");
		home.findViewById(R.id.imgViewHAGSignIn).performClick();
		signIn(next().get());
		Activity report = reportAProblem(home).get();

		// With nothing typed the subject check fires first; with a subject but an empty message,
		// the message check follows.
		report.findViewById(R.id.buttonREPRTPROBSendButton).performClick();
		assertEquals("Subject required", reply());
		write(report, "Graffiti", "");
		report.findViewById(R.id.buttonREPRTPROBSendButton).performClick();
		assertEquals("Message required", reply());
	}

	private static ActivityController<? extends Activity> reportAProblem(Activity home)
	{
		GridView grid = (GridView) home.findViewById(R.id.gridViewHAG);
		// Position 4 is the report tile; the grid test's array also has
		// ReportAProblemViewController at index 4.
		grid.getAdapter().getView(4, null, grid).performClick();
		return next();
	}

	private static void write(Activity report, String subject, String message)
	{
		((PEEditText) report.findViewById(R.id.editTextREPRTPROBSubject)).getEditText().setText(subject);
		((EditText) report.findViewById(R.id.editTextREPRTPROBMessage)).setText(message);
	}

	private static void signIn(Activity signIn)
	{
		((PEEditText) signIn.findViewById(R.id.textViewSIGNINEmailAddress)).getEditText().setText("demo@example.com");
		((PEEditText) signIn.findViewById(R.id.textViewSIGNINPassword)).getEditText().setText("demo1234");
		signIn.findViewById(R.id.buttonSIGNINSignInButton).performClick();
		assertEquals("Sign in successful.", reply());
		// Confirming the success dialog is what finishes the sign-in screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.idleUntil(signIn::isFinishing));
	}

	/** Waits for the dialog that the screen opens after its background task and gives its message. */
	private static String reply()
	{
		// Remembered so that only a dialog that appears after this point counts as the reply.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private static byte[] jpeg() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 64 by 48 RGB image, encoded as JPEG with the desktop ImageIO API, gives the
		// photo screen real image bytes to read from the registered stream.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpeg", out);
		return out.toByteArray();
	}

	/** Waits for the next activity that the program starts and starts it, keeping its controller. */
	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> next()
	{
		Intent[] started = new Intent[1];
		// Takes the intent off the queue through a one-element array, the only way the lambda can
		// hand it back.
		AppDriver.idleUntil(() -> (started[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
		try
		{
			// Builds the started class with its own intent and runs setup (create, start, resume).
			// The cast is unchecked because the class comes from the name in the intent.
			ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup();
			AppDriver.startServices();
			return c;
		}
		catch(ClassNotFoundException e)
		{
			// A started class that cannot be loaded becomes an unchecked failure of the test.
			throw new IllegalStateException(e);
		}
	}
}
