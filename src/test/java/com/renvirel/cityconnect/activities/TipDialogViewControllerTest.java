/*
 * Checks the conversation screen of a stored tip. It verifies how the agency's and the tipster's
 * rows render with source, text, submit time and image, and that viewing leaves no unread entries.
 * It also checks that the update button fetches entries sent after the screen opened, and that
 * deleting the tip asks first. entry sends a tipster entry directly through TipSoftHTTPUtility so
 * the conversation has something to load, and memo reads the HTML a row's WebView was last given.
 * Rows are built with the adapter's getView so their child views can be inspected without
 * scrolling.
 */
package com.renvirel.cityconnect.activities;

import static com.renvirel.cityconnect.AppDriver.press;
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
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.TipSoftHTTPUtility;
import com.renvirel.cityconnect.model.TipDialogPhotoInfo;
import com.renvirel.cityconnect.model.TipDialogSubmit;
import com.renvirel.cityconnect.utilities.ImageSupport;

@RunWith(RobolectricTestRunner.class)
public class TipDialogViewControllerTest
{
	@Test
	public void theConversationShowsTheAgencysAndTheTipstersEntriesWithDatesAndImagesAndUpdateFetchesNewOnes() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		String id = TipsViewControllerTest.storedTip();
		// One entry with a photo is sent before opening, so row 0 is the agency's acknowledgement
		// and row 1 this entry, two rows in all.
		entry(id, "He drives a red van", true);
		ListActivity talk = TipsViewControllerTest.conversation(home, id);

		assertEquals(2, talk.getListAdapter().getCount());
		View agency = talk.getListAdapter().getView(0, null, talk.getListView());
		assertEquals("AGENCY", ((TextView) agency.findViewById(R.id.textViewTPDLGITMHDRRGHTSourceField)).getText().toString());
		assertTrue(memo(agency.findViewById(R.id.webViewTPDLGITMHDRRGHTWeb)).contains("Springfield Crime Stoppers has received your tip."));
		View tipster = talk.getListAdapter().getView(1, null, talk.getListView());
		assertEquals("TIPSTER", ((TextView) tipster.findViewById(R.id.textViewTPDLGITMHDRLFTSourceField)).getText().toString());
		assertTrue(memo(tipster.findViewById(R.id.webViewTPDLGITMHDRLFTWeb)).contains("He drives a red van"));
		// The submitted time must read as a three-letter month, two-digit day, comma, four-digit
		// year and hh:mm:ss with AM or PM.
		assertTrue(((TextView) tipster.findViewById(R.id.textViewTPDLGITMHDRLFTSubmittedField)).getText().toString().matches("\\w{3} \\d\\d, \\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));
		assertNotNull(((ImageView) tipster.findViewById(R.id.imageTPDLGITMHDRLFTDialogEntryImage)).getDrawable());
		// Showing the conversation must leave no unread entries for the tip.
		assertFalse(TipsoftDataHelper.unreadDialogEntriesExist(id));

		// A second entry without a photo is sent after the screen is open; it shows only after the
		// update button fetches again, raising the count to three.
		entry(id, "It is parked on Elm St", false);
		talk.findViewById(R.id.buttonViewTPDLGUpdateData).performClick();
		AppDriver.idleUntil(() -> talk.getListAdapter().getCount() == 3);
		assertEquals(3, talk.getListAdapter().getCount());
	}

	@Test
	public void deleteTipAsksFirstThenRemovesTheTipAndCloses() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		String id = TipsViewControllerTest.storedTip();
		ListActivity talk = TipsViewControllerTest.conversation(home, id);

		talk.findViewById(R.id.buttonViewTPDLGDeleteTip).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The question names the tip id after a blank line; the negative button must keep the tip
		// and leave the screen open.
		assertEquals("Delete current tip and all dialog:\n\n" + id, shadowOf(ask).getMessage());
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(TipsoftDataHelper.tipExistsInDbase(id));
		assertFalse(talk.isFinishing());

		talk.findViewById(R.id.buttonViewTPDLGDeleteTip).performClick();
		// Confirming removes the tip and all its entries, then finishes the conversation screen.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(TipsoftDataHelper.tipExistsInDbase(id));
		assertTrue(TipsoftDataHelper.getTipDialogEntriesFromDbase(id).isEmpty());
		assertTrue(talk.isFinishing());
	}

	/** A tipster's entry sent to the stand-in, as the new entry screen sends it. */
	private static void entry(String id, String memo, boolean withPhoto) throws Exception
	{
		TipDialogSubmit entry = new TipDialogSubmit();
		entry.setWebTipId(id);
		// The entry uses the same password that storedTip gives the tip.
		entry.setPassword("secret12");
		entry.setMemo(memo);
		if(withPhoto)
		{
			// A 40 by 30 bitmap filled with one opaque color makes a small photo, sent as text
			// from ImageSupport.convertBitmapToString under the name van.png.
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(0xFFCC3300);
			TipDialogPhotoInfo photo = new TipDialogPhotoInfo();
			photo.setName("van.png");
			photo.setData(ImageSupport.convertBitmapToString(bitmap));
			entry.setPhotoInfo(photo);
		}
		TipSoftHTTPUtility.submitTipDialogEntry(entry);
	}

	private static String memo(WebView web)
	{
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}
