/*
 * Tests of the agency selection list that a fresh launch opens. With a location fix the two
 * agencies are sorted by distance and show miles. With the switch off they are sorted by name, and
 * tapping a row stores that agency as the default and opens its home. Without location, turning
 * the switch on raises an error prompt, and its negative button leaves the switch off. The refresh
 * button reloads the list after a stored agency is removed. Several waits compare the list adapter
 * with one held earlier, because the screen installs a new adapter when the list changes.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListAdapter;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AccountPreferencesHelper;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.utilities.ImageSupport;

@RunWith(RobolectricTestRunner.class)
public class SelectedAgencyViewControllerTest
{
	@Test
	public void sortsByMyLocationOrByNameAndThePickedAgencyBecomesTheDefault() throws Exception
	{
		AppDriver.startServer();
		AppDriver.launch();
		ListActivity selection = (ListActivity) AppDriver.next();

		// With location on, the list waits for a fix and is sorted by distance from it.
		Location nearSpringfield = new Location(LocationManager.GPS_PROVIDER);
		nearSpringfield.setLatitude(39.78);
		nearSpringfield.setLongitude(-89.65);
		shadowOf((LocationManager) selection.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(nearSpringfield);
		// The list shows both agencies only after the fix has arrived.
		AppDriver.idleUntil(() -> selection.getListAdapter().getCount() == 2);
		String text = AppDriver.screenText(selection);
		// Springfield comes first because the fix is near it, and "Miles" shows that distances are
		// listed.
		assertTrue(text, text.indexOf("Springfield") < text.indexOf("Denver") && text.contains("Miles"));

		// Turning the location switch off re-sorts the list by name, which puts Denver before
		// Springfield and drops the distances.
		selection.findViewById(R.id.imageViewSLCTDAGNCYStaySignedInSwitch).performClick();
		assertTrue(AppDriver.idleUntil(() -> AppDriver.screenText(selection).indexOf("Denver") < AppDriver.screenText(selection).indexOf("Springfield")));
		assertFalse(AppDriver.screenText(selection).contains("Miles"));

		AppDriver.tapRow(selection, "Denver");
		Activity home = AppDriver.next();
		assertTrue(AppDriver.screenText(home), AppDriver.screenText(home).contains("Denver Police District 6"));
		assertTrue(selection.isFinishing());
		// Denver's id is 2, the same id the next test clears from the local store.
		assertEquals(Integer.valueOf(2), AccountPreferencesHelper.getActiveAccountPreferencesInfo().getDefaultCityConnectId());
		// The tip agency that goes with Denver is stored along with the default.
		assertEquals("Denver Metro Crime Stoppers", TipsoftDataHelper.getTipSoftSelectedAgencyFromDbase().getName());
		// The new home can load the active agency's background image.
		assertNotNull(ImageSupport.getAgencyBackgroundImage(home, AgencyDataHelper.getActiveAgencyInfo(), home.getResources().getDisplayMetrics()));
	}

	@Test
	public void withoutLocationTheSwitchAsksForItAndRefreshDownloadsTheListAgain() throws Exception
	{
		// Location is disabled before launch, so the list starts sorted by name and the switch
		// cannot get a fix.
		shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
		AppDriver.startServer();
		AppDriver.launch();
		ListActivity selection = (ListActivity) AppDriver.next();
		AppDriver.settle(selection);
		String text = AppDriver.screenText(selection);
		assertTrue(text, text.indexOf("Denver") < text.indexOf("Springfield"));

		PESwitch sortByLocation = (PESwitch) selection.findViewById(R.id.imageViewSLCTDAGNCYStaySignedInSwitch);
		sortByLocation.performClick();
		// Turning the switch on without location raises this prompt instead of re-sorting.
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Locator Service Error", shadowOf(prompt).getTitle().toString());
		ListAdapter byName = selection.getListAdapter();
		// The negative button cancels; the wait below ends when a new adapter is set.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppDriver.idleUntil(() -> selection.getListAdapter() != byName);
		// The switch is back off after the cancel.
		assertTrue(sortByLocation.getIsOff());

		// An agency the stored list lacks comes back from the server on refresh.
		AgencyDataHelper.clearAgencyFromDbase(2);
		ListAdapter stored = selection.getListAdapter();
		selection.findViewById(R.id.buttonSLCTDAGNCYRefreshButton).performClick();
		// Refresh counts as done once a new adapter replaces the stored one.
		AppDriver.idleUntil(() -> selection.getListAdapter() != stored);
		assertTrue(AppDriver.screenText(selection), AppDriver.screenText(selection).contains("Denver"));
	}
}
