/*
 * Tests PECalendar parsing, formatting, arithmetic and comparison with plain JUnit. assertDate
 * compares every field at once as one formatted string, with formatISODate as the failure message,
 * so a mismatch shows all the fields together.
 */
package com.renvirel.cityconnect.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.TimeZone;

import org.junit.Test;

public class PECalendarTest
{
	@Test
	public void guessesTheFormatOfIsoUsAndNamedMonthDates() throws Exception
	{
		// The one-argument constructor reads all three shapes below, and it turns the 12-hour
		// 02:30 PM into 14:30.
		assertEquals("yyyy-MM-dd'T'HH:mm:ss.SSS", PECalendar.getImpliedDateFormat("2012-05-17T14:30:00.250"));
		assertDate(new PECalendar("2012-05-17T14:30:00.250"), 2012, 5, 17, 14, 30, 0, 250);
		assertDate(new PECalendar("05/17/2012"), 2012, 5, 17, 0, 0, 0, 0);
		assertDate(new PECalendar("17-May-2012 02:30 PM"), 2012, 5, 17, 14, 30, 0, 0);
	}

	@Test(expected = ParseException.class)
	public void textInAnotherShapeThanTheGivenFormatIsRefused() throws Exception
	{
		new PECalendar("17.05.2012", "MM/dd/yyyy");
	}

	@Test
	public void isoTextReadsBackAsTheSameInstant() throws Exception
	{
		PECalendar moment = PECalendar.createPECalendar(1337265015250L);
		// Parsing formatISODate output gives back an equal calendar, so the ISO text carries
		// enough to rebuild the same instant.
		assertTrue(new PECalendar(moment.formatISODate()).equals(moment));
		assertTrue(moment.formatISODate(TimeZone.getTimeZone("UTC")).startsWith("2012-05-17T14:30:15.250"));
		assertEquals("2012-05-17 14:30", moment.format("yyyy-MM-dd HH:mm", TimeZone.getTimeZone("UTC")));
	}

	@Test
	public void addingGivesANewCalendarAcrossMonthAndYearEnds()
	{
		PECalendar day = PECalendar.createPECalendar(2012, 12, 30, 10, 0, 0);
		assertDate(day.addDays(3), 2013, 1, 2, 10, 0, 0, 0);
		// Adding a month to January 31 clamps to February 28, since 2013 is not a leap year,
		// instead of spilling into March.
		assertDate(PECalendar.createPECalendar(2013, 1, 31).addMonths(1), 2013, 2, 28, 0, 0, 0, 0);
		assertDate(day.addHours(-11), 2012, 12, 29, 23, 0, 0, 0);
		assertDate(day.addSeconds(90), 2012, 12, 30, 10, 1, 30, 0);
		// The add calls above return new calendars; day itself is unchanged.
		assertDate(day, 2012, 12, 30, 10, 0, 0, 0);
		assertDate(day.getDatePart(), 2012, 12, 30, 0, 0, 0, 0);
	}

	@Test
	public void comparesInstantsAndGivesNullForNoDate()
	{
		PECalendar early = PECalendar.createPECalendar(2012, 5, 17, 8, 0, 0);
		PECalendar late = early.addHours(36);
		assertTrue(early.lessThan(late));
		assertFalse(early.greaterThan(late));
		assertTrue(late.greaterThanOrEqualTo(late.getTime()));
		assertTrue(early.lessThanOrEqualTo(PECalendar.createPECalendar(early)));
		assertTrue(early.equals(PECalendar.createPECalendar(early.getTimeInMillis())));
		// getDiffInMilliSecs(late) is positive while getDaysBetween(late) is -1.5, which is 36 /
		// 24 with the opposite sign, so the two methods use different sign conventions.
		assertEquals(Long.valueOf(36 * 3600000L), early.getDiffInMilliSecs(late));
		assertEquals(-1.5, early.getDaysBetween(late), 0);
		// A null argument gives null rather than false; the cast picks the PECalendar overload of
		// lessThan.
		assertNull(early.lessThan((PECalendar) null));
		assertNull(early.getDaysBetween(null));
	}

	private static void assertDate(PECalendar c, int year, int month, int day, int hour, int minute, int second, int millis)
	{
		assertEquals(c.formatISODate(), String.format("%04d-%02d-%02d %02d:%02d:%02d.%03d", year, month, day, hour, minute, second, millis),
				String.format("%04d-%02d-%02d %02d:%02d:%02d.%03d", c.getYear(), c.getMonthOfYear(), c.getDayOfMonth(), c.getHourOfDay(),
						c.getMinutes(), c.getSeconds(), c.getMilliseconds()));
	}
}
