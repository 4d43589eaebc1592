/*
 * Checks the incident details screen that opens from an incident row in the map's list, one field
 * at a time, and then its Submit Tip button. The expected incident date is built from the device
 * clock as the day before today, so the check holds whatever day it runs.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.ListActivity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.model.TipRequest;

@RunWith(RobolectricTestRunner.class)
public class CrimeReportIncidentDetailsControllerTest
{
	@Test
	public void showsTheDownloadedIncidentAndSubmitTipOpensANewTip()
	{
		Activity map = CrimeReportsViewControllerTest.openMap().get();
		map.findViewById(R.id.imageButtonCRListView).performClick();
		ListActivity list = (ListActivity) CrimeReportsViewControllerTest.next(null).get();
		AppDriver.tapRow(list, "200 BLOCK S 5TH ST");
		Activity details = CrimeReportsViewControllerTest.next(null).get();

		assertEquals("Theft", text(details, R.id.textViewCRINCDTLSIncidentDescription));
		// The incident is expected yesterday at 02:20 PM, written as MM/dd/yyyy and then the time.
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() - 86400000L)) + " 02:20 PM", text(details, R.id.textViewCRINCDTLSIncidentDate));
		assertEquals("200 BLOCK S 5TH ST", text(details, R.id.textViewCRINCDTLSLocationValue));
		assertEquals("SPD-0001", text(details, R.id.textViewCRINCDTLSIdentifierValue));
		assertEquals("0.3 miles from default map location", text(details, R.id.textViewCRINCDTLSDistanceValue));
		assertEquals("Springfield Police Department", text(details, R.id.textViewCRINCDTLSAgencyValue));
		assertEquals("A bag was taken from a parked car. Case page", text(details, R.id.textViewCRINCDTLSDescriptionValue));
		// The link text "Case page" in the narrative must carry a URLSpan, and the first span
		// found must hold the case URL.
		Spanned narrative = (Spanned) ((TextView) details.findViewById(R.id.textViewCRINCDTLSDescriptionValue)).getText();
		assertEquals("http://www.example.com/spd/cases/SPD-0001", narrative.getSpans(0, narrative.length(), URLSpan.class)[0].getURL());
		// A non-null drawable shows that the incident type image was set.
		assertNotNull(((ImageView) details.findViewById(R.id.imageCRINCDTLSIncidentTypeImage)).getDrawable());

		// A request is set first, so the null afterwards proves the button cleared it.
		AnonymousTipV2ViewController.tipRequest = new TipRequest();
		details.findViewById(R.id.buttonCRINCDTLSSubmitTipButton).performClick();
		assertNull(AnonymousTipV2ViewController.tipRequest);
		// The tip screen must be the next activity the application started.
		assertEquals(AnonymousTipV2ViewController.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Reads a text view's content as plain text, dropping any spans.
	 */
	private static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
