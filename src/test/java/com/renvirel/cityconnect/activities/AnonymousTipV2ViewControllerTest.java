/*
 * Drives the anonymous-tip screens end to end under Robolectric through AppDriver. Each test opens
 * the tips list from the home grid, then walks into a new tip or detail screens, and checks
 * dialogs, the tips stored through TipsoftDataHelper and the draft held in the static
 * AnonymousTipV2ViewController.tipRequest. Both the static draft and the database outlive a test.
 * So a before-hook clears the draft, tips() resets stored tips, password and agency, and an
 * after-hook restores the Springfield agency that one test deletes. The helpers offense, newTip
 * and photo chain the screens in the order the tip screen needs.
 */
package com.renvirel.cityconnect.activities;

import static com.renvirel.cityconnect.AppDriver.dialog;
import static com.renvirel.cityconnect.AppDriver.press;
import static com.renvirel.cityconnect.AppDriver.find;
import static com.renvirel.cityconnect.AppDriver.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.model.TipDrugs;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.utilities.ImageSupport;

@RunWith(RobolectricTestRunner.class)
public class AnonymousTipV2ViewControllerTest
{
	@Before
	public void noDraft()
	{
		// The draft is static, so a tip built in an earlier test would otherwise carry its offense
		// and details into this one.
		AnonymousTipV2ViewController.tipRequest = null;
	}

	@After
	public void springfieldTipAgency() throws Exception
	{
		// One test deletes the selected agency rows, so restoring the agency here keeps later
		// tests from starting without one.
		TipsoftDataHelper.saveTipSoftSelectedAgency(new TipSoftAgencyDbase("Springfield Crime Stoppers", "", "IL", "Springfield", "501", ""));
	}

	@Test
	public void aTipAsksForAPasswordThenReachesTheStandInWithItsPhotoAndIsListedByItsId() throws Exception
	{
		Activity tips = tips();
		// With no tip password stored, opening a tip raises the "Password Required" alert, and its
		// positive button leads to the settings screen.
		tips.findViewById(R.id.imgViewATVCNewTip).performClick();
		Activity tip = AppDriver.next();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Password Required", shadowOf(ask).getTitle());
		press(ask, AlertDialog.BUTTON_POSITIVE);
		Activity settings = AppDriver.next();
		((PEEditText) settings.findViewById(R.id.editTextTIPSFTSETTINGSPassword)).getEditText().setText("secret12");
		settings.findViewById(R.id.buttonTIPSFTSETTINGSSetPassword).performClick();
		back(tip, settings);
		// Once the password is set and the settings screen is left, the tip screen shows the
		// selected agency's name.
		assertTrue(AppDriver.screenText(tip).contains("Springfield Crime Stoppers"));

		offense(tip, "Theft");
		tip.findViewById(R.id.buttonANONTIPV2Crime).performClick();
		Activity crime = AppDriver.next();
		((PEEditText) crime.findViewById(R.id.editTextCRIMDTLSAddress)).getEditText().setText("12 Elm St");
		((EditText) crime.findViewById(R.id.editTextCRIMDTLSCrimeDescription)).setText("Two bikes taken from the yard");
		crime.findViewById(R.id.buttonCRIMDTLSSaveButton).performClick();
		AppDriver.idleUntil(crime::isFinishing);
		// The tip screen is resumed by hand so it redraws from the draft; with offense and crime
		// details filled it shows 2/6.
		new Instrumentation().callActivityOnResume(tip);
		assertTrue(AppDriver.screenText(tip).contains("2/6"));

		tip.findViewById(R.id.buttonANONTIPV2Photo).performClick();
		// The photo button starts AddPhotoViewController, and the test answers that request itself
		// with a file name and description, as the photo screen would.
		Intent photoScreen = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(AddPhotoViewController.class.getName(), photoScreen.getComponent().getClassName());
		shadowOf(tip).receiveResult(photoScreen, Activity.RESULT_OK, new Intent().putExtra("fileName", photo(tip, "yard.png")).putExtra("photoDescr", "the yard"));
		// The photo's bytes reach the draft asynchronously, so the test waits for them before
		// saving.
		AppDriver.idleUntil(() -> AnonymousTipV2ViewController.tipRequest.getPhoto().getData() != null);
		// The switch turns location sharing on, so the simulated GPS fix below is what the
		// controller keeps as currentLocation.
		tip.findViewById(R.id.switchANONTIPV2ShareMyLocation).performClick();

		tip.findViewById(R.id.buttonANONTIPV2SaveButton).performClick();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.80);
		fix.setLongitude(-89.64);
		fix.setAccuracy(10);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) tip.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		AlertDialog done = dialog("Your tip ID is");
		// The submission is done once the alert with the tip id appears, and the id is read back
		// from the only stored tip.
		String id = TipsoftDataHelper.getTipsFromDbase().get(0).getTipId();
		assertEquals("Your tip has been submitted. Your tip ID is " + id + ".", shadowOf(done).getMessage().toString());
		// A successful send clears the draft.
		assertNull(AnonymousTipV2ViewController.tipRequest);
		assertEquals(39.80, ((AnonymousTipV2ViewController) tip).currentLocation.getLatitude(), 0.0001);
		// The upload is checked by fetching tip_ plus the id from the production image base URL,
		// with 5000 ms timeouts.
		assertNotNull(ImageSupport.downloadImageFromWebSite(Constants.CONST_CITYCONNECTORGS_IMAGES_BASEURL_PROD + "tip_" + id, 5000, 5000));

		press(done, AlertDialog.BUTTON_POSITIVE);
		// Confirming the alert ends the tip screen with RESULT_OK and the id under "tip-id", and
		// the list then shows that id.
		assertEquals(Activity.RESULT_OK, shadowOf(tip).getResultCode());
		assertEquals(id, shadowOf(tip).getResultIntent().getStringExtra("tip-id"));
		back(tips, tip);
		assertTrue(AppDriver.screenText(tips).contains(id));
	}

	@Test
	public void withoutATipPasswordTheSubmitAsksForOneAndSendsNothing() throws Exception
	{
		Activity tips = tips();
		tips.findViewById(R.id.imgViewATVCNewTip).performClick();
		Activity tip = AppDriver.next();
		// Declining the password prompt keeps the tip screen open with no password stored, so the
		// save itself has to ask again.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		offense(tip, "Theft");

		tip.findViewById(R.id.buttonANONTIPV2SaveButton).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Password Required", shadowOf(ask).getTitle());
		assertEquals("Password required", shadowOf(ask).getMessage());
		press(ask, AlertDialog.BUTTON_POSITIVE);
		assertEquals(TipSoftSettingsViewController.class, AppDriver.next().getClass());
		// The declined save stores no tip.
		assertTrue(TipsoftDataHelper.getTipsFromDbase().isEmpty());
	}

	@Test
	public void withoutAnOffenseOrAnyDetailsTheCodesMessageShowsAndVehicleDetailsAloneAreEnough() throws Exception
	{
		Activity tip = newTip(tips());
		tip.findViewById(R.id.buttonANONTIPV2SaveButton).performClick();
		// Validation checks the offense type first and then asks for at least one detail; a car
		// make alone counts as a detail.
		assertEquals("Offense Type required", shadowOf(dialog("required")).getMessage());

		offense(tip, "Fraud");
		tip.findViewById(R.id.buttonANONTIPV2SaveButton).performClick();
		AlertDialog noDetails = dialog("detail");
		assertEquals("Validation Failed", shadowOf(noDetails).getTitle());
		assertEquals("At least 1 detail is required", shadowOf(noDetails).getMessage());
		assertTrue(TipsoftDataHelper.getTipsFromDbase().isEmpty());

		tip.findViewById(R.id.buttonANONTIPV2Vehicle).performClick();
		Activity vehicle = AppDriver.next();
		((PEEditText) vehicle.findViewById(R.id.editTextVHCLDTLSCarMake)).getEditText().setText("Ford");
		vehicle.findViewById(R.id.buttonVHCLDTLSSaveButton).performClick();
		AppDriver.idleUntil(vehicle::isFinishing);
		tip.findViewById(R.id.buttonANONTIPV2SaveButton).performClick();
		dialog("Your tip ID is");
		assertEquals(1, TipsoftDataHelper.getTipsFromDbase().size());
	}

	@Test
	public void withoutATipAgencyTheCodesMessageShowsAndNothingIsSent() throws Exception
	{
		Activity tips = tips();
		DatabaseHelperService.dbaseHelper.getTipSoftSelectedAgencyDao().deleteBuilder().delete();
		Activity tip = newTip(tips);
		// The agency was deleted after tips() saved it, so the new tip screen reports "Agency not
		// found" as soon as it opens.
		assertEquals("Agency not found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		tip.findViewById(R.id.buttonANONTIPV2SaveButton).performClick();
		assertEquals("Target Agency required", shadowOf(dialog("required")).getMessage());
		assertTrue(TipsoftDataHelper.getTipsFromDbase().isEmpty());
	}

	@Test
	public void theSchoolAndDrugDetailScreensOpenByIntent() throws Exception
	{
		Activity tips = tips();
		// These detail screens are started directly by intent, not from buttons on the tip screen.
		tips.startActivity(new Intent(tips, SchoolDetailsViewController.class));
		assertTrue(AppDriver.screenText(AppDriver.next()).contains("School Details"));
		tips.startActivity(new Intent(tips, DrugDetailsViewController.class));
		Activity drugs = AppDriver.next();
		assertTrue(AppDriver.screenText(drugs).contains("Drug Details"));

		((PEEditText) drugs.findViewById(R.id.editTextDRUGDTLSDrugUsage)).getEditText().setText("Daily");
		((PEEditText) drugs.findViewById(R.id.editTextDRUGDTLSDealTimeOfDay)).getEditText().setText("09:30 PM");
		((EditText) drugs.findViewById(R.id.editTextDRUGDTLSDrugsDescription)).setText("Small foil packets");
		drugs.findViewById(R.id.buttonDRUGDTLSSaveButton).performClick();
		AppDriver.idleUntil(drugs::isFinishing);
		TipDrugs saved = AnonymousTipV2ViewController.tipRequest.getDrugs();
		assertEquals("Daily", saved.getDrugUsage());
		assertEquals("Small foil packets", saved.getHowPackaged());
		// The deal time typed as 09:30 PM is stored as a date whose 24-hour form is 21:30, and the
		// packaging text comes from the description field.
		assertEquals("21:30", new SimpleDateFormat("HH:mm").format(saved.getSoldTimeOfDay()));
	}

	/**
	 * The tips list, opened from the home screen's tip tile, with no tips and no tip password stored
	 * and Springfield's tip agency selected, as the first run leaves them (the database outlives a test).
	 */
	private static Activity tips() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		TipsoftDataHelper.saveTipSoftSelectedAgency(new TipSoftAgencyDbase("Springfield Crime Stoppers", "", "IL", "Springfield", "501", ""));
		TipsoftDataHelper.clearAllTipsFromDbase();
		TipsoftDataHelper.deletestoreTipSoftSettingsObject();
		GridView grid = find(home.getWindow().getDecorView(), GridView.class);
		grid.getAdapter().getView(5, null, grid).performClick();
		return AppDriver.next();
	}

	/** The tip screen, from the tips list, with a tip password already set. */
	private static Activity newTip(Activity tips) throws Exception
	{
		TipsoftDataHelper.storeTipSoftSettingsInDbase(new TipSoftSettingsDbase("secret12"));
		tips.findViewById(R.id.imgViewATVCNewTip).performClick();
		return AppDriver.next();
	}

	private static void offense(Activity tip, String name)
	{
		// The offense types may not be in the database yet when the tip screen opens, so the
		// picker is opened only once they exist.
		AppDriver.idleUntil(() -> offenseTypesLoaded());
		tip.findViewById(R.id.buttonANONTIPV2OffenseType).performClick();
		ListActivity offenses = (ListActivity) AppDriver.next();
		// The list is allowed to fill before the row with the given name is tapped.
		AppDriver.settle(offenses);
		AppDriver.tapRow(offenses, name);
		back(tip, offenses);
	}

	private static boolean offenseTypesLoaded()
	{
		try
		{
			return TipsoftDataHelper.tipSoftOffenseTypesExistInDbase();
		}
		catch(SQLException e)
		{
			// SQLException is checked, so it is wrapped to be thrown from the condition passed to
			// idleUntil.
			throw new IllegalStateException(e);
		}
	}

	/** A photo in the app's files under the given name, as the photo screen leaves it; returns its file name. */
	static String photo(Activity activity, String name) throws Exception
	{
		// A 40 by 30 bitmap filled with one colour is written as PNG into the app's private files;
		// PNG ignores the quality value of 100.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFFCC3300);
		try(FileOutputStream out = activity.openFileOutput(name, Context.MODE_PRIVATE))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Only the bare name is returned, because the photo result passes a file name in the app's
		// files rather than a path.
		return name;
	}
}
