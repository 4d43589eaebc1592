/*
 * Tests the tips list opened from the home grid, and supplies storedTip and conversation, which
 * the conversation and new-entry tests reuse. storedTip submits a tip for agency 501 through
 * TipSoftHTTPUtility and saves it locally, so the list finds it and the server already has the
 * agency's reply for it. The list marks a tip Updated when the server has new entries for it. A
 * long press asks before deleting and never opens the tip. longPress fakes the gesture with down
 * and up events and advances the main looper past the long-press timeout between them.
 */
package com.renvirel.cityconnect.activities;

import static com.renvirel.cityconnect.AppDriver.press;
import static com.renvirel.cityconnect.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.TipSoftHTTPUtility;
import com.renvirel.cityconnect.model.SubmitAnonymousTipRequest;
import com.renvirel.cityconnect.model.TipCrime;
import com.renvirel.cityconnect.model.TipDbase;
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.utilities.PECalendar;

@RunWith(RobolectricTestRunner.class)
public class TipsViewControllerTest
{
	@Test
	public void theStoredTipsShowWithTheirIdAndDateMarkedWhenTheStandInHasNewEntries() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		// Clearing all stored tips makes the new tip the only row.
		TipsoftDataHelper.clearAllTipsFromDbase();
		String id = storedTip();

		ListActivity tips = tips(home);
		// Once the Updated mark appears, the row must read the id, today's date as MM/dd/yyyy and
		// Updated, each on its own line.
		AppDriver.idleUntil(() -> AppDriver.screenText(tips).contains("Updated"));
		String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
		assertTrue(AppDriver.screenText(tips), AppDriver.screenText(tips).contains(id + "\n" + today + "\nUpdated"));
	}

	@Test
	public void aLongPressAsksThenDeletesTheTipWithoutOpeningIt() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		TipsoftDataHelper.clearAllTipsFromDbase();
		String id = storedTip();
		ListActivity tips = tips(home);

		// Child 0 is the only row; the long press must bring up the delete question without
		// starting any activity, and declining keeps the tip.
		longPress(tips.getListView().getChildAt(0));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete current tip:\n\n" + id, shadowOf(ask).getMessage());
		assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(TipsoftDataHelper.tipExistsInDbase(id));

		longPress(tips.getListView().getChildAt(0));
		// Confirming removes the tip from storage and from the list's text.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(TipsoftDataHelper.tipExistsInDbase(id));
		assertFalse(AppDriver.screenText(tips).contains(id));
	}

	/** A tip sent to the stand-in and stored as the tip screen stores it, its entries not yet fetched. */
	static String storedTip() throws Exception
	{
		TipRequest request = new TipRequest();
		request.setTargetAgencyID(501);
		request.setOffenseType("Theft");
		request.setPassword("secret12");
		request.setCrime(new TipCrime());
		// The returned tip id is stored with the same password and the current time in the default
		// time zone.
		String id = TipSoftHTTPUtility.submitAnonymousTip(new SubmitAnonymousTipRequest(request)).getTipId();
		TipsoftDataHelper.saveTipToDbase(new TipDbase(-1, id, "secret12", PECalendar.createPECalendar(TimeZone.getDefault())));
		return id;
	}

	/** The tips list, opened from the home screen's tip tile, once its refresh is done. */
	private static ListActivity tips(Activity home)
	{
		// The home grid is the GridView found under the decor view, and position 5 is the tip
		// tile.
		GridView grid = find(home.getWindow().getDecorView(), GridView.class);
		grid.getAdapter().getView(5, null, grid).performClick();
		ListActivity tips = (ListActivity) AppDriver.next();
		AppDriver.settle(tips);
		// After the list settles, waiting for the latest alert to close lets the refresh finish
		// before the caller checks the rows.
		AppDriver.idleUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return tips;
	}

	private static void longPress(View row)
	{
		long now = SystemClock.uptimeMillis();
		// The down event starts the long-press timer, and idling for the timeout plus 100 ms lets
		// it fire before the up event.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		now = SystemClock.uptimeMillis();
		// The up event takes a fresh time after the idle, and the final idle runs whatever the
		// release posted.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The tip's conversation, from the home screen's tip tile and the tips list. */
	static ListActivity conversation(Activity home, String id)
	{
		GridView grid = find(home.getWindow().getDecorView(), GridView.class);
		grid.getAdapter().getView(5, null, grid).performClick();
		ListActivity tips = (ListActivity) AppDriver.next();
		AppDriver.settle(tips);
		// The row with the tip id is tapped, and the conversation settles before it is returned so
		// callers see its loaded entries.
		AppDriver.tapRow(tips, id);
		ListActivity talk = (ListActivity) AppDriver.next();
		AppDriver.settle(talk);
		return talk;
	}
}
