/*
 * Tests the offender details screen opened from the list: every field it shows, the registry link
 * and Submit Tip. The photo must be downloaded once and stored as a single row in the photo table
 * of DatabaseHelperService.dbaseHelper. Opening the same offender a second time must show the
 * photo again without adding a second row.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.services.DatabaseHelperService;

@RunWith(RobolectricTestRunner.class)
public class CrimeReportSexOffenderDetailsControllerTest
{
	@Test
	public void showsTheOffenderWithThePhotoDownloadedOnceThenTakenFromItsCache() throws Exception
	{
		Activity map = CrimeReportsViewControllerTest.openMap().get();
		map.findViewById(R.id.imageButtonCRListView).performClick();
		ListActivity list = (ListActivity) CrimeReportsViewControllerTest.next(null).get();
		AppDriver.tapRow(list, "700 BLOCK N 4TH ST");
		Activity details = CrimeReportsViewControllerTest.next(null).get();
		// The screen text lists each label and value on its own line, in screen order.
		assertEquals("Sex Offender\nSubmit Tip\nJohn Example\nLocation\n700 BLOCK N 4TH ST\nDistance\n0.3 miles from default map location\n"
				+ "Age\n45\nSex\nM\nHeight\n5'10\"\nWeight\n180\nEyes\nBrown\nHair\nGray\nRace\nW\nView registry\n", AppDriver.screenText(details));
		// The photo arrives after the screen, so the looper runs until the first pixel has the
		// expected colour.
		assertTrue(CrimeReportsViewControllerTest.waitFor(() -> photoColour(details) == 0xFF9E9E9E));
		assertEquals(1, DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().countOf());

		details.findViewById(R.id.textViewCRSODTLViewRegistry).performClick();
		Intent registry = shadowOf(AppDriver.app()).getNextStartedActivity();
		// The registry link must open the offender's registry page with a view intent.
		assertEquals(Intent.ACTION_VIEW, registry.getAction());
		assertEquals("http://www.example.com/registry/9001", registry.getDataString());

		AppDriver.tapRow(list, "700 BLOCK N 4TH ST");
		Activity again = CrimeReportsViewControllerTest.next(null).get();
		assertTrue(CrimeReportsViewControllerTest.waitFor(() -> photoColour(again) == 0xFF9E9E9E));
		// A second download would have stored a second copy.
		assertEquals(1, DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().countOf());

		AnonymousTipV2ViewController.tipRequest = new TipRequest();
		again.findViewById(R.id.buttonCRSODTLSSubmitTipButton).performClick();
		// A null request shows the button cleared the one set just before.
		assertNull(AnonymousTipV2ViewController.tipRequest);
		assertEquals(AnonymousTipV2ViewController.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the colour of the photo's top-left pixel, or 0 while the image has no bitmap yet,
	 * which keeps waitFor waiting.
	 */
	private static int photoColour(Activity details)
	{
		Drawable photo = ((ImageView) details.findViewById(R.id.imageCRSODTLSSexOffenderImage)).getDrawable();
		return photo instanceof BitmapDrawable ? ((BitmapDrawable) photo).getBitmap().getPixel(0, 0) : 0;
	}
}
