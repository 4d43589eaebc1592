/*
 * Tests the incident types filter that the map's types bar opens. The types left checked when
 * Apply is pressed decide which reports and overlays the map shows, and pressing Apply with no
 * type checked is refused. Check boxes are found through the list adapter by the type named in
 * their row. After an apply, the map is paused, resumed and settled before its reports are read.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class CrimeReportIncidentTypesFilterViewControllerTest
{
	@Test
	public void theCheckedTypesAppliedAreAllTheMapShows()
	{
		ActivityController<? extends Activity> map = CrimeReportsViewControllerTest.openMap();
		map.get().findViewById(R.id.relLayoutDWNMENUIncidentTypes).performClick();
		// The map is passed as caller, so the filter sees it as its calling activity, as a screen
		// started for a result would.
		ListActivity filter = (ListActivity) CrimeReportsViewControllerTest.next(map.get()).get();
		assertTrue(checkbox(filter, "Property Crime").isChecked());
		// The refusal in the next test shows that Sex Offender, Property Crime and Violent Crime
		// start checked and Other unchecked, so these taps leave Property Crime and Other checked.
		checkbox(filter, "Sex Offender").performClick();
		checkbox(filter, "Violent Crime").performClick();
		checkbox(filter, "Other").performClick();
		filter.findViewById(R.id.buttonCRITSOApplyButton).performClick();
		assertTrue(filter.isFinishing());

		map.pause().resume();
		CrimeReportsViewControllerTest.settle();
		// "Other" brings its Disorder and the Community Event of the days ahead; no offenders are asked for.
		assertEquals(Arrays.asList("SPD-0001", "SPD-0002", "SPD-0007", null), CrimeReportsViewControllerTest.reports());
		// With offenders unchecked, only the incidents' overlay stays on the map.
		assertEquals(1, ((MapView) map.get().findViewById(R.id.mapviewdebug2)).getOverlays().size());
	}

	@Test
	public void atLeastOneTypeMustStayChecked()
	{
		ActivityController<? extends Activity> map = CrimeReportsViewControllerTest.openMap();
		map.get().findViewById(R.id.relLayoutDWNMENUIncidentTypes).performClick();
		ListActivity filter = (ListActivity) CrimeReportsViewControllerTest.next(map.get()).get();
		// Unchecking the three types that start checked leaves none, which Apply must refuse while
		// the filter stays open.
		checkbox(filter, "Sex Offender").performClick();
		checkbox(filter, "Property Crime").performClick();
		checkbox(filter, "Violent Crime").performClick();
		filter.findViewById(R.id.buttonCRITSOApplyButton).performClick();
		assertEquals("At least 1 incident type required.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(filter.isFinishing());
	}

	/** The check box of the list row that names the type. */
	private static CheckBox checkbox(ListActivity filter, String type)
	{
		ListAdapter rows = filter.getListAdapter();
		for(int i = 0; i < rows.getCount(); i++)
		{
			// Each row is built afresh from the adapter with no recycled view, so it is found
			// whether or not the list has laid it out.
			View row = rows.getView(i, null, filter.getListView());
			TextView name = (TextView) row.findViewById(R.id.txtCRITFIncidentTypeName);
			// Rows without a type name are skipped.
			if(name != null && name.getText().toString().equals(type))
				return (CheckBox) row.findViewById(R.id.cboxCRITFIncidentTypeItemSelected);
		}
		// An unknown type name fails the test instead of returning null.
		throw new AssertionError("no row names " + type);
	}
}
