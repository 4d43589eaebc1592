/*
 * Tests of the account-creation screen, reached from the sign-in screen. They cover picking a
 * state from a list screen, joining with a fresh address, local field validation, and the server's
 * refusal of an address already in use. openSignIn deletes any stored account so the sign-in
 * screen opens signed out. join fills the three fields and waits for the result dialog. After a
 * success the join screen closes, and the sign-in screen, once it regains focus, closes too.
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
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AccountHelper;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.guicontrols.PESpinner2;
import com.renvirel.cityconnect.model.AccountDbase;

@RunWith(RobolectricTestRunner.class)
public class JoinCrimeReportsViewControllerTest
{
	@Test
	public void joiningWithAStatePickedFromTheListCreatesTheAccountAndSignsIn() throws Exception
	{
		Activity signIn = openSignIn();
		Activity join = openJoin(signIn);
		PESpinner2 state = (PESpinner2) join.findViewById(R.id.spinnerSIJOINState);
		// Tapping the spinner opens a list activity rather than a popup. Tapping its IL row closes
		// that list and sets both the spinner's key and its shown text.
		state.performClick();
		ListActivity list = (ListActivity) AppDriver.next();
		AppDriver.tapRow(list, "IL");
		assertTrue(list.isFinishing());
		assertEquals("IL", state.getSelectedItemKey());
		assertEquals("IL", state.getSpinner().getText().toString());

		// The current time makes each run's address new, since an address the server already holds
		// is refused (see the third test).
		String email = "join" + System.currentTimeMillis() + "@example.com";
		AlertDialog dialog = join(join, "Ann", email, "secret12");
		assertEquals("Join CrimeReports successful.", shadowOf(dialog).getMessage());
		AccountDbase account = AccountHelper.getActiveAccountInfo();
		assertEquals(email, account.getEmail());
		// The joined account is stored with its remain-logged-in value false.
		assertFalse(account.getRemainLoggedIn(true));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper's queued tasks so that whatever follows the dismissal, here the
		// finishing of the join screen, happens before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(join.isFinishing());
		// Called by hand to simulate the sign-in screen regaining focus. The assertion after it
		// shows this is where that screen notices the new account and finishes.
		signIn.onWindowFocusChanged(true);
		assertTrue(signIn.isFinishing());
	}

	@Test
	public void missingOrMalformedFieldsShowTheirValidationMessageAndSendNothing() throws Exception
	{
		Activity join = openJoin(openSignIn());
		// Each case blanks or malforms one field, reusing the same screen because a validation
		// message leaves it open. For example, "new@example" has no dot in its domain, and
		// "secret" has six letters but no digit.
		assertEquals("Must provide first name.", shadowOf(join(join, "", "new@example.com", "secret12")).getMessage());
		assertEquals("Must provide email address.", shadowOf(join(join, "Ann", "", "secret12")).getMessage());
		assertEquals("Must provide password.", shadowOf(join(join, "Ann", "new@example.com", "")).getMessage());
		assertEquals("The eMail address appears to be invalid. Valid email address requires at least one '.' character within domain name part of the email address.", shadowOf(join(join, "Ann", "new@example", "secret12")).getMessage());
		assertEquals("Password must be a minimum of 6 characters, containing letters and numbers.", shadowOf(join(join, "Ann", "new@example.com", "secret")).getMessage());
		// None of the five refused attempts stored an account.
		assertNull(AccountHelper.getActiveAccountInfo());
	}

	@Test
	public void aTakenEmailShowsTheServersErrorText() throws Exception
	{
		Activity join = openJoin(openSignIn());
		// This address is one the test server already holds; the sign-in tests sign in with it.
		AlertDialog dialog = join(join, "Ann", "demo@example.com", "secret12");
		assertEquals("That email address has already been taken.", shadowOf(dialog).getMessage());
		assertNull(AccountHelper.getActiveAccountInfo());
		// A refusal leaves the join screen open for another try.
		assertFalse(join.isFinishing());
	}

	private static Activity openSignIn() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		// Removes an account that an earlier test in this JVM may have left, so sign-in opens
		// signed out.
		AccountHelper.deleteActiveAccount();
		home.findViewById(R.id.imgViewHAGSignIn).performClick();
		return AppDriver.next();
	}

	private static Activity openJoin(Activity signIn)
	{
		signIn.findViewById(R.id.buttonSIGNINJoinCrimeReports).performClick();
		Activity join = AppDriver.next();
		assertEquals(JoinCrimeReportsViewController.class, join.getClass());
		return join;
	}

	/** Fills the required fields as a user would, taps Join and waits for the dialog that tells the result. */
	private static AlertDialog join(Activity join, String firstName, String email, String password)
	{
		((PEEditText) join.findViewById(R.id.textViewSIJOINFirstName)).getEditText().setText(firstName);
		((PEEditText) join.findViewById(R.id.textViewSIJOINEmail)).getEditText().setText(email);
		((PEEditText) join.findViewById(R.id.textViewSIJOINPassword)).getEditText().setText(password);
		// The dialog shown before the tap is remembered so that an earlier call's dialog is never
		// taken for this result.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		join.findViewById(R.id.buttonSIJOINJoinButton).performClick();
		// The ProgressDialog shown while the request runs is skipped. The wait ends at the first
		// other dialog that is new.
		AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
