/*
 * Tests the agency search reached from the tip screen in two modes. With both location providers
 * off, the user walks down country, state, city and agency rows. With a simulated fix, the nearest
 * agencies of the chosen program type are listed nearest first with their distances. Each test
 * checks both the tip screen's text and the agency saved as selected, and the @After method stores
 * the Springfield agency with id 501 again to undo that choice. tipScreen stores a tip password
 * before opening the tip screen, and shows waits for text and then asserts with the whole screen
 * as message.
 */
package com.renvirel.cityconnect.activities;

import static com.renvirel.cityconnect.AppDriver.find;
import static com.renvirel.cityconnect.AppDriver.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.sql.SQLException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;

@RunWith(RobolectricTestRunner.class)
public class TipSoftAgencySelectViewControllerTest
{
	@After
	public void springfieldTipAgency() throws Exception
	{
		TipsoftDataHelper.saveTipSoftSelectedAgency(new TipSoftAgencyDbase("Springfield Crime Stoppers", "", "IL", "Springfield", "501", ""));
	}

	@Test
	public void withoutLocationTheAgencyIsFoundByCountryStateAndCityAndItsOffenseTypesFollow() throws Exception
	{
		LocationManager locations = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
		// Turning off both GPS and network providers leaves the screen without a fix, so the
		// agency is found by place instead.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		AnonymousTipV2ViewController tip = tipScreen();
		ListActivity agencies = agencySelect(tip);
		AppDriver.settle(agencies);

		// Each tap is followed by a wait for the next level, so the next tap cannot hit a row of
		// the level before it.
		AppDriver.tapRow(agencies, "United States");
		shows(agencies, "Illinois");
		AppDriver.tapRow(agencies, "Illinois");
		shows(agencies, "Chicago");
		AppDriver.tapRow(agencies, "Chicago");
		shows(agencies, "Chicago Crime Stoppers");
		AppDriver.tapRow(agencies, "Chicago Crime Stoppers");
		// Back on the tip screen, the chosen agency shows above its city and state, and id 505 is
		// stored as selected.
		back(tip, agencies);
		assertTrue(AppDriver.screenText(tip).contains("Chicago Crime Stoppers\nChicago, Illinois"));
		assertEquals("505", TipsoftDataHelper.getTipSoftSelectedAgencyFromDbase().getID());

		// The offense type screen is opened only once the agency's offense types are stored, and
		// it must list Gang Activity.
		AppDriver.idleUntil(() -> offenseTypesLoaded());
		tip.findViewById(R.id.buttonANONTIPV2OffenseType).performClick();
		Activity offenses = AppDriver.next();
		assertTrue(AppDriver.screenText(offenses).contains("Gang Activity"));
	}

	@Test
	public void withALocationTheNearestAgenciesOfTheProgramTypeShowWithTheirDistance() throws Exception
	{
		AnonymousTipV2ViewController tip = tipScreen();
		ListActivity agencies = agencySelect(tip);
		// The fix at 39.80, -89.64 lies near Springfield, so Springfield is expected at 0 miles
		// ahead of Chicago at 178.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.80);
		fix.setLongitude(-89.64);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) agencies.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shows(agencies, "Springfield Crime Stoppers\nSpringfield, Illinois\n0 Miles\nChicago Crime Stoppers\nChicago, Illinois\n178 Miles");

		// Switching to the school program type lists that agency at 1 mile; picking it stores id
		// 503.
		agencies.findViewById(R.id.rbtn_TSSA_Agency_School).performClick();
		shows(agencies, "Springfield Schools Safety Line\nSpringfield, Illinois\n1 Miles");
		AppDriver.tapRow(agencies, "Springfield Schools Safety Line");
		back(tip, agencies);
		assertEquals("503", TipsoftDataHelper.getTipSoftSelectedAgencyFromDbase().getID());
		assertTrue(AppDriver.screenText(tip).contains("Springfield Schools Safety Line"));
	}

	/** The tip screen, from the home screen's tip tile and the tips list, with a tip password set. */
	private static AnonymousTipV2ViewController tipScreen() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		TipsoftDataHelper.storeTipSoftSettingsInDbase(new TipSoftSettingsDbase("secret12"));
		GridView grid = find(home.getWindow().getDecorView(), GridView.class);
		// Position 5 of the home grid is the tip tile; the new-tip image on the tips list then
		// opens the tip screen.
		grid.getAdapter().getView(5, null, grid).performClick();
		AppDriver.next().findViewById(R.id.imgViewATVCNewTip).performClick();
		return (AnonymousTipV2ViewController) AppDriver.next();
	}

	/** The agency search; the tip screen's agency button shows only in TIP_SUBMIT builds. */
	private static ListActivity agencySelect(AnonymousTipV2ViewController tip) throws Exception
	{
		// The method is called directly instead of through a click, so the test does not depend on
		// the button being shown.
		tip.launchTipSoftSelectAgencyViewController();
		return (ListActivity) AppDriver.next();
	}

	private static void shows(Activity activity, String text)
	{
		AppDriver.idleUntil(() -> AppDriver.screenText(activity).contains(text));
		assertTrue(AppDriver.screenText(activity), AppDriver.screenText(activity).contains(text));
	}

	private static boolean offenseTypesLoaded()
	{
		try
		{
			// The checked SQLException is wrapped because the lambda passed to idleUntil cannot
			// throw checked exceptions.
			return TipsoftDataHelper.tipSoftOffenseTypesExistInDbase();
		}
		catch(SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
