/*
 * Tests the date range filter screen that the map's range label opens, using the map helpers of
 * CrimeReportsViewControllerTest. Each test opens the map, taps the label and builds the filter
 * activity started next. It then either applies a range, or checks the alert that refuses one
 * while the filter stays open. After an apply the map is paused, resumed and left to settle before
 * the reports it downloaded are read. Expected dates come from the device clock, so they follow
 * the day the tests run.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class CrimeReportDateRangeFilterViewControllerTest
{
	@Test
	public void theDaySliderAppliedReloadsTheMapWithTheNewRange()
	{
		ActivityController<? extends Activity> map = CrimeReportsViewControllerTest.openMap();
		TextView range = (TextView) map.get().findViewById(R.id.textViewDWNMENUDateRangeLabel);
		range.performClick();
		Activity filter = CrimeReportsViewControllerTest.next(null).get();
		SeekBar days = (SeekBar) filter.findViewById(R.id.seekBarCRDRSODays);
		days.setProgress(1);
		// setProgress alone is not a user's drag, so the listener's stop-tracking callback is
		// called by hand; at progress 1 the label must read 2 days.
		shadowOf(days).getOnSeekBarChangeListener().onStopTrackingTouch(days);
		assertTrue(AppDriver.screenText(filter).contains("2 days"));
		filter.findViewById(R.id.buttonCRDRSOApplyButton).performClick();
		assertEquals("Date Range Changes Applied", ShadowToast.getTextOfLatestToast());
		assertTrue(filter.isFinishing());

		// The pause and resume give the map the chance to take up the applied range before settle
		// waits for the reload.
		map.pause().resume();
		CrimeReportsViewControllerTest.settle();
		// A two-day range ends today, so the label runs from yesterday to today.
		assertEquals(day(-1) + " - " + day(0), range.getText().toString());
		assertEquals(Arrays.asList("SPD-0001", "John Example", "Richard Sample"), CrimeReportsViewControllerTest.reports());
	}

	@Test
	public void customDatesAreCheckedThenApplied()
	{
		ActivityController<? extends Activity> map = CrimeReportsViewControllerTest.openMap();
		map.get().findViewById(R.id.textViewDWNMENUDateRangeLabel).performClick();
		Activity filter = CrimeReportsViewControllerTest.next(null).get();

		// A start 400 days back must be refused on the 180-day maximum.
		pick(filter, R.id.textViewCRDRSOStartDateValue, -400);
		assertRefused(filter, "Maximum date range is 180 days");
		pick(filter, R.id.textViewCRDRSOStartDateValue, 3);
		assertRefused(filter, "Start Date must be earlier than End Date");
		// The end goes in first, ten days after the start, so neither the span nor the order is
		// wrong and only the six-month limit can refuse it.
		pick(filter, R.id.textViewCRDRSOEndDateValue, -190);
		pick(filter, R.id.textViewCRDRSOStartDateValue, -200);
		assertRefused(filter, "Dates must be within 6 months from now");

		pick(filter, R.id.textViewCRDRSOEndDateValue, -2);
		pick(filter, R.id.textViewCRDRSOStartDateValue, -4);
		filter.findViewById(R.id.buttonCRDRSOApplyButton).performClick();
		assertTrue(filter.isFinishing());
		map.pause().resume();
		CrimeReportsViewControllerTest.settle();
		assertEquals(Arrays.asList("SPD-0002", "John Example", "Richard Sample"), CrimeReportsViewControllerTest.reports());
	}

	/** Taps a date field and picks the day that lies the given number of days from today. */
	private static void pick(Activity filter, int field, int daysFromToday)
	{
		// Both date fields share one picker, so the tap decides which field the picked date goes
		// to.
		filter.findViewById(field).performClick();
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DATE, daysFromToday);
		((DatePicker) filter.findViewById(R.id.datePickerCRDRSOStartNEndDate)).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Presses Apply, then checks the newest alert's message and that the filter did not close.
	 */
	private static void assertRefused(Activity filter, String message)
	{
		filter.findViewById(R.id.buttonCRDRSOApplyButton).performClick();
		assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(filter.isFinishing());
	}

	private static String day(int daysFromToday)
	{
		// The long literal makes the day offset multiply as a long.
		return new SimpleDateFormat("MMM dd, yyyy").format(new Date(System.currentTimeMillis() + daysFromToday * 86400000L));
	}
}
