/*
 * Tests the password screen reached from settings. A password of at least six characters with
 * letters and digits is stored, confirmed by a toast, returned to the caller and shown again on
 * the next visit, while a short or digit-free one only brings up the rule. The helpers open
 * settings from home, open the password screen from there and reach the EditText inside its
 * PEEditText wrapper.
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
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.guicontrols.PEEditText;

@RunWith(RobolectricTestRunner.class)
public class TipSoftSettingsViewControllerTest
{
	@Test
	public void aGoodPasswordIsStoredAndShownNextTime() throws Exception
	{
		Activity settings = settings();
		Activity tipSettings = tipSettings(settings);
		password(tipSettings).setText("abc123");
		// A valid password finishes the screen with RESULT_OK and the password under the
		// tipsoft_password extra.
		tipSettings.findViewById(R.id.buttonTIPSFTSETTINGSSetPassword).performClick();

		assertEquals("Password saved successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", TipsoftDataHelper.getTipSoftSettingsInfo().getTipSoftPassword());
		assertTrue(tipSettings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tipSettings).getResultCode());
		assertEquals("abc123", shadowOf(tipSettings).getResultIntent().getStringExtra("tipsoft_password"));

		// Opening the screen again from the same settings activity must prefill the stored
		// password.
		assertEquals("abc123", password(tipSettings(settings)).getText().toString());
	}

	@Test
	public void aPasswordTooShortOrWithoutDigitsShowsTheRuleAndIsNotStored() throws Exception
	{
		Activity tipSettings = tipSettings(settings());
		// abc1 fails on length, four characters against six, and abcdef fails on having no digit;
		// both must show the same rule.
		for(String bad : new String[] { "abc1", "abcdef" })
		{
			password(tipSettings).setText(bad);
			tipSettings.findViewById(R.id.buttonTIPSFTSETTINGSSetPassword).performClick();
			AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(message.isShowing());
			assertEquals("Password must be a minimum of 6 characters, containing letters and numbers.", shadowOf(message).getMessage().toString());
			// The alert is dismissed so the first attempt's alert is not left showing while the
			// second is checked.
			message.dismiss();
		}
		// After both attempts nothing is stored and the screen stays open.
		assertNull(TipsoftDataHelper.getTipSoftSettingsInfo());
		assertFalse(tipSettings.isFinishing());
	}

	/** From a new process through home to the settings. */
	private static Activity settings()
	{
		AppDriver.home("Springfield").findViewById(R.id.imgViewHAGSettings).performClick();
		return AppDriver.next();
	}

	private static Activity tipSettings(Activity settings)
	{
		settings.findViewById(R.id.buttonSETTINGSTipSoft).performClick();
		Activity tipSettings = AppDriver.next();
		assertEquals(TipSoftSettingsViewController.class, tipSettings.getClass());
		return tipSettings;
	}

	private static EditText password(Activity tipSettings)
	{
		return ((PEEditText) tipSettings.findViewById(R.id.editTextTIPSFTSETTINGSPassword)).getEditText();
	}
}
