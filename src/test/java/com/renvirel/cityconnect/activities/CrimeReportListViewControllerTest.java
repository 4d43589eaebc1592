/*
 * Tests the list opened from the map's list button. Incidents come first, then offenders ordered
 * by distance from a location fix. A tapped row opens the details screen that matches its kind.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.ListActivity;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class CrimeReportListViewControllerTest
{
	@Test
	public void listsTheIncidentsThenTheOffendersByDistanceAndATapOpensTheDetails()
	{
		Activity map = CrimeReportsViewControllerTest.openMap().get();
		// Nearer the second offender than the first, which the server lists first.
		CrimeReportsViewControllerTest.moveToFix(map, 39.7985, -89.6480);
		map.findViewById(R.id.imageButtonCRListView).performClick();
		ListActivity list = (ListActivity) CrimeReportsViewControllerTest.next(null).get();
		String rows = AppDriver.screenText(list);
		// The list title comes first, then the first incident's type and location.
		assertTrue(rows, rows.startsWith("Crime List\nTheft\n200 BLOCK S 5TH ST\n"));
		// Each offender's location is followed by its distance, so the order of these indexes
		// proves that 0.3 miles is listed before 0.4.
		assertTrue(rows, rows.indexOf("1300 BLOCK S GRAND AVE\n0.3  miles") > rows.indexOf("Theft"));
		assertTrue(rows, rows.indexOf("700 BLOCK N 4TH ST\n0.4  miles") > rows.indexOf("1300 BLOCK S GRAND AVE"));

		AppDriver.tapRow(list, "1300 BLOCK S GRAND AVE");
		Activity offender = CrimeReportsViewControllerTest.next(null).get();
		assertEquals(CrimeReportSexOffenderDetailsController.class, offender.getClass());
		assertTrue(AppDriver.screenText(offender).contains("Richard Sample"));
		// The same list is tapped again after the offender screen opened, and next picks up the
		// screen started by this second tap.
		AppDriver.tapRow(list, "200 BLOCK S 5TH ST");
		Activity incident = CrimeReportsViewControllerTest.next(null).get();
		assertEquals(CrimeReportIncidentDetailsController.class, incident.getClass());
		assertTrue(AppDriver.screenText(incident).contains("SPD-0001"));
	}
}
