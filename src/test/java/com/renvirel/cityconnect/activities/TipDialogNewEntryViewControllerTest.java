/*
 * Exercises the screen that adds a tipster entry to an existing tip's conversation, reached
 * through TipsViewControllerTest.conversation on a tip from TipsViewControllerTest.storedTip. One
 * test attaches a photo through the photo screen, saves a message and checks that the resumed
 * conversation gains a second row with that text and an image. The other starts without a stored
 * tip password, follows the password prompt to the settings screen and feeds its result back. It
 * then shows that an empty message is refused and that nothing reaches the conversation.
 * photoScreen reads the next recorded activity start, so each call takes one start off the record.
 */
package com.renvirel.cityconnect.activities;

import static com.renvirel.cityconnect.AppDriver.dialog;
import static com.renvirel.cityconnect.AppDriver.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;

@RunWith(RobolectricTestRunner.class)
public class TipDialogNewEntryViewControllerTest
{
	@Test
	public void aMessageWithAPhotoReachesTheStandInAndShowsInTheConversation() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		// A tip password is stored first, so saving is not held up by the password prompt that the
		// second test covers.
		TipsoftDataHelper.storeTipSoftSettingsInDbase(new TipSoftSettingsDbase("secret12"));
		ListActivity talk = TipsViewControllerTest.conversation(home, TipsViewControllerTest.storedTip());
		talk.findViewById(R.id.buttonViewTPDLGNewDialogEntry).performClick();
		Activity entry = AppDriver.next();

		entry.findViewById(R.id.buttonANONTIPDLGENTRYPhoto).performClick();
		Intent photoScreen = photoScreen();
		// The photo screen's reply is fed straight back with receiveResult, carrying a file name
		// and a description, as if the user had picked a photo there.
		shadowOf(entry).receiveResult(photoScreen, Activity.RESULT_OK, new Intent().putExtra("fileName", AnonymousTipV2ViewControllerTest.photo(entry, "van.png")).putExtra("photoDescr", "the van"));
		// Opening the photo screen again must pass it the chosen file name, showing that the entry
		// screen kept the photo.
		entry.findViewById(R.id.buttonANONTIPDLGENTRYPhoto).performClick();
		assertEquals("van.png", photoScreen().getStringExtra("fileName"));

		((EditText) entry.findViewById(R.id.editTextANONTIPDLGENTRYCrimeDescription)).setText("He drives a red van");
		entry.findViewById(R.id.buttonANONTIPDLGENTRYSaveButton).performClick();
		// Saving ends with a completion alert, and pressing its positive button finishes the entry
		// screen.
		press(dialog("Submit 'Dialog Entry' completed"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(entry.isFinishing());
		// The conversation is resumed by hand so it reloads; the wait stops once it holds the
		// first entry plus the new one.
		new Instrumentation().callActivityOnResume(talk);
		AppDriver.idleUntil(() -> talk.getListAdapter().getCount() == 2);

		// Row 1 is the new entry below the existing one; its web view must have loaded the message
		// and its image view must hold a drawable.
		View row = talk.getListAdapter().getView(1, null, talk.getListView());
		assertTrue(shadowOf((WebView) row.findViewById(R.id.webViewTPDLGITMHDRLFTWeb)).getLastLoadDataWithBaseURL().data.contains("He drives a red van"));
		assertNotNull(((ImageView) row.findViewById(R.id.imageTPDLGITMHDRLFTDialogEntryImage)).getDrawable());
	}

	@Test
	public void anEntryNeedsAStoredTipPasswordAndAMessageAndSendsNothingWithout() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		// Removing the stored settings makes the first save ask for a password.
		TipsoftDataHelper.deletestoreTipSoftSettingsObject();
		ListActivity talk = TipsViewControllerTest.conversation(home, TipsViewControllerTest.storedTip());
		talk.findViewById(R.id.buttonViewTPDLGNewDialogEntry).performClick();
		Activity entry = AppDriver.next();

		entry.findViewById(R.id.buttonANONTIPDLGENTRYSaveButton).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Password required", shadowOf(ask).getMessage());
		// The positive button opens the settings screen; once the password is set there, its
		// result code and intent are handed to the entry screen as a returned result.
		press(ask, AlertDialog.BUTTON_POSITIVE);
		Activity settings = AppDriver.next();
		assertEquals(TipSoftSettingsViewController.class, settings.getClass());
		((PEEditText) settings.findViewById(R.id.editTextTIPSFTSETTINGSPassword)).getEditText().setText("secret12");
		settings.findViewById(R.id.buttonTIPSFTSETTINGSSetPassword).performClick();
		shadowOf(entry).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

		// With a password but no message, saving shows the required alert instead of sending.
		entry.findViewById(R.id.buttonANONTIPDLGENTRYSaveButton).performClick();
		assertEquals("Dialog is required", shadowOf(dialog("required")).getMessage());
		// Updating and waiting for the progress alert to close shows that nothing was sent,
		// because the list still holds only its first entry.
		talk.findViewById(R.id.buttonViewTPDLGUpdateData).performClick();
		AppDriver.idleUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, talk.getListAdapter().getCount());
	}

	/** The photo screen the program starts. */
	private static Intent photoScreen()
	{
		// getNextStartedActivity removes the intent it returns, so two calls see two different
		// starts.
		Intent started = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(AddPhotoViewController.class.getName(), started.getComponent().getClassName());
		return started;
	}
}
