/*
 * Tests of signing in and out from the home screen's bottom-bar icon. A successful sign-in stores
 * the account and a session cookie and swaps the icon. The stay-signed-in switch decides whether
 * the account survives a new start, the same button then signs out, and a wrong password or bad
 * email stores nothing. signedOutHome removes any account left by earlier tests, openSignIn taps
 * the icon, and signIn fills the form, optionally flips the switch and waits for the result
 * dialog. Icons are compared by the drawable resource they came from, after onWindowFocusChanged
 * is called by hand so that home refreshes them.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.MyApplication;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AccountHelper;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.model.AccountDbase;

@RunWith(RobolectricTestRunner.class)
public class SignInViewControllerTest
{
	@Test
	public void signInFromHomeStoresTheSessionMarksTheIconAndTheNextStartKeepsIt() throws Exception
	{
		Activity home = signedOutHome();
		Activity signIn = openSignIn(home);
		// Passing true taps the switch once, turning stay-signed-in on.
		AlertDialog dialog = signIn(signIn, "demo@example.com", "demo1234", true);
		assertEquals("Sign in successful.", shadowOf(dialog).getMessage());
		AccountDbase account = AccountHelper.getActiveAccountInfo();
		assertEquals("demo@example.com", account.getEmail());
		assertTrue(account.getRemainLoggedIn(false));
		// The sign-in leaves a cookie named session_id in the application's memory.
		assertEquals("session_id", MyApplication.getInstance().getSessionCookies().get(0).getName());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(signIn.isFinishing());
		// Home checks sign-in state when it regains focus, which is simulated here.
		home.onWindowFocusChanged(true);
		assertEquals(R.drawable.bottombar_signedinactive, signInIcon(home));

		// A new process holds no cookies in memory.
		MyApplication.getInstance().setSessionCookies(null);
		AppDriver.launch();
		home = AppDriver.next();
		home.onWindowFocusChanged(true);
		assertNotNull(AccountHelper.getActiveAccountInfo());
		// Exactly one cookie is back in memory after relaunch, so the stored session was restored.
		assertEquals(1, MyApplication.getInstance().getSessionCookies().size());
		assertEquals(R.drawable.bottombar_signedinactive, signInIcon(home));
	}

	@Test
	public void withoutStaySignedInTheNextStartDropsTheAccount() throws Exception
	{
		Activity home = signedOutHome();
		signIn(openSignIn(home), "demo@example.com", "demo1234", false);
		// The stored remain-logged-in value reads false for a sign-in without the switch.
		assertFalse(AccountHelper.getActiveAccountInfo().getRemainLoggedIn(true));

		AppDriver.launch();
		home = AppDriver.next();
		home.onWindowFocusChanged(true);
		// The relaunch drops an account not marked to stay signed in, along with its cookies, and
		// home goes back to the plain sign-in icon.
		assertNull(AccountHelper.getActiveAccountInfo());
		assertTrue(MyApplication.getInstance().getSessionCookies().isEmpty());
		assertEquals(R.drawable.bottombar_signin, signInIcon(home));
	}

	@Test
	public void theSameButtonSignsOutAndClearsTheCookiesAndTheAccount() throws Exception
	{
		Activity home = signedOutHome();
		signIn(openSignIn(home), "demo@example.com", "demo1234", true);

		// With an account stored, the sign-in screen's button reads Sign Out; it flips back to
		// Sign In after signing out.
		Activity signIn = openSignIn(home);
		Button button = (Button) signIn.findViewById(R.id.buttonSIGNINSignInButton);
		assertEquals("Sign Out", button.getText().toString());
		button.performClick();
		// No wait is used here: the sign-out dialog is already the latest when performClick
		// returns.
		assertEquals("You have been signed out.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(AccountHelper.getActiveAccountInfo());
		assertTrue(MyApplication.getInstance().getSessionCookies().isEmpty());
		assertEquals("Sign In", button.getText().toString());
	}

	@Test
	public void aWrongPasswordShowsTheRefusalAndStoresNothing() throws Exception
	{
		AlertDialog dialog = signIn(openSignIn(signedOutHome()), "demo@example.com", "wrong999", false);
		// The server's refusal text is appended after "Sign in failed.: ".
		assertEquals("Sign in failed.: LoginName not found or password is incorrect.", shadowOf(dialog).getMessage());
		assertNull(AccountHelper.getActiveAccountInfo());
	}

	@Test
	public void anEmptyOrMalformedEmailShowsItsValidationMessageAndSendsNothing() throws Exception
	{
		Activity signIn = openSignIn(signedOutHome());
		// An empty email and one without '@' are refused before any request. The same screen is
		// reused because each refusal leaves it open.
		assertEquals("Email is required", shadowOf(signIn(signIn, "", "demo1234", false)).getMessage());

		assertEquals("The eMail address '@' convention appears to be invalid. Valid email address requires exactly one '@' character.", shadowOf(signIn(signIn, "demo.example.com", "demo1234", false)).getMessage());
		assertNull(AccountHelper.getActiveAccountInfo());
	}

	/** The home screen, with no account left by an earlier test of this JVM. */
	private static Activity signedOutHome() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		// Deleting after home opens means the screens opened next always start signed out.
		AccountHelper.deleteActiveAccount();
		return home;
	}

	private static Activity openSignIn(Activity home)
	{
		home.findViewById(R.id.imgViewHAGSignIn).performClick();
		Activity signIn = AppDriver.next();
		// Fails early if the icon leads anywhere but the sign-in screen.
		assertEquals(SignInViewController.class, signIn.getClass());
		return signIn;
	}

	/** Fills the form as a user would, taps Sign In and waits for the dialog that tells the result. */
	private static AlertDialog signIn(Activity signIn, String email, String password, boolean staySignedIn)
	{
		((PEEditText) signIn.findViewById(R.id.textViewSIGNINEmailAddress)).getEditText().setText(email);
		((PEEditText) signIn.findViewById(R.id.textViewSIGNINPassword)).getEditText().setText(password);
		// One tap turns the switch on; leaving it alone keeps stay-signed-in off.
		if(staySignedIn)
			signIn.findViewById(R.id.imageViewSIGNINStaySignedInSwitch).performClick();
		// The dialog from before the tap is kept so that an earlier result is never mistaken for
		// this one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		signIn.findViewById(R.id.buttonSIGNINSignInButton).performClick();
		// The ProgressDialog shown during the request is skipped.
		AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static int signInIcon(Activity home)
	{
		// getCreatedFromResId gives the resource id the drawable was made from, so it can be
		// compared with R.drawable values.
		return shadowOf(((ImageView) home.findViewById(R.id.imgViewHAGSignIn)).getDrawable()).getCreatedFromResId();
	}
}
