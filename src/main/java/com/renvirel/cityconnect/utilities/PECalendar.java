package com.renvirel.cityconnect.utilities;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PECalendar
{
	private static final String TAG = PECalendar.class.toString();
	
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	
	/**
	 * This is the single place where a constructor installs its calendar. Setting the field before
	 * formatting is required, because setCalendarValue reads _calendar.
	 */
	private void setCalendar(Calendar cal)
	{
		_calendar = cal;    	
		setCalendarValue();
	}
	
	/**
	 * This keeps _calendarValue equal to the ISO text of _calendar. Every method that changes the
	 * time calls it afterwards. The formatter has no timezone set, so the text uses the platform
	 * default zone, whatever zone the calendar has.
	 */
	private void setCalendarValue()
	{
		DateFormat df = new SimpleDateFormat(ISO_DATE_FORMAT);    	
		_calendarValue = df.format(_calendar.getTime());
	}  
	
	private Calendar _calendar;
	private String _calendarValue;
	
	/**
	 * This is the pattern for both the cached _calendarValue and formatISODate. The date and time
	 * are joined by a literal 'T', and milliseconds are included.
	 */
	public static final String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    /**
     * PECalendar constructor creates a new PECalendar instance that \c Calendar object
     * represents a \c Calendar instance that represents the date and time of
     * the calendar instance creation with the default locale and the default
     * timezone set on the platform.
     */
    public PECalendar()
    {
    	setCalendar(Calendar.getInstance());
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that \c Calendar object
     * represents a \c Calendar instance that represents the date and time of
     * the calendar instance creation with the default locale and the 
     * specified timezone.
     */
    public PECalendar(TimeZone timezone)
    {
		setCalendar(Calendar.getInstance(timezone));
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that \c Calendar object
     * represents a \c Calendar instance that represents the date and time of
     * the calendar instance creation with the default timezone set on the
     * platform and the specified locale.
     */
    public PECalendar(Locale locale)
    {
		setCalendar(Calendar.getInstance(locale));
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that \c Calendar object
     * represents a \c Calendar instance that represents the date and time of
     * the calendar instance creation with the specified timezone and 
     * specified locale.
     */
    public PECalendar(TimeZone timezone, Locale locale)
    {
		setCalendar(Calendar.getInstance(timezone, locale));
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The
     * \c PECalendar will use the default locale to interpret any valid string. This
     * method will make it's best guess as to what format '\a dateTimeValue' is based on 
     * the data contained in '\a dateTimeValue'.  A \c ParseException will be 
     * generated if the string can not be parsed with the guessed format.
     * The default timezone set on the platform will be used.
     * /param	dateTimeValue  The string containing the date and time that is to
     * 				be reflected by the PECalendar instance.
     */
    public PECalendar(String dateTimeValue) throws ParseException
    {
    	// The pattern is guessed from the text itself. A string with parts getImpliedDateFormat
    	// does not rewrite keeps them as literals, and the parse below then throws ParseException.
    	String dateFormat = getImpliedDateFormat(dateTimeValue);
    	
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	// The parsed instant is independent of zone. The calendar here only decides which default
    	// zone and locale the fields are read in.
    	Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
    	cal.setTimeInMillis(time);
    	// The returned value is discarded. The call only asks the calendar to compute its time
    	// from the value just set.
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The
     * \c PECalendar will use the default locale to interpret any valid string. The
     * '\a dateFormat' is a string that tells the \c PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter.
     */
    public PECalendar(String dateTimeValue, String dateFormat) throws ParseException
    {    	
    	// No timezone is set on the formatter, so 'dateTimeValue' is read as platform default time
    	// unless the pattern itself carries an offset.
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
    	cal.setTimeInMillis(time);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The
     * \c PECalendar will use the default locale to interpret any valid string. The
     * '\a dateFormat' is an integer ( \c DateFormat.SHORT, \c DateFormat.MEDIUM,
     * \c DateFormat.LONG, or \c DateFormat.FULL ) that tells the \c PECalendar 
     * class how to interpret the date time value passed in vy the '\a dateTimeValue' 
     * parameter.
     */
    public PECalendar(String dateTimeValue, int dateFormat) throws ParseException
    {    	    	
    	// DateFormat.getDateInstance parses only a date in the default locale's style, so the
    	// result is midnight of that day in the default zone. Text in another style throws
    	// ParseException.
    	DateFormat df = DateFormat.getDateInstance(dateFormat);
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
    	cal.setTimeInMillis(time);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The
     * \c PECalendar will use the default locale to interpret any valid string. The
     * '\a dateFormat' is a string that tells the \c PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter. The
     * '\a timezone' is used to interpret the string and is set on the calendar.
     */
    public PECalendar(String dateTimeValue, String dateFormat, TimeZone timezone) throws ParseException
    {    	    	
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	// The parse zone must be set before parsing. Otherwise the text would be read as platform
    	// default time and land on a different instant.
    	df.setTimeZone(timezone);
    	Date d1 = df.parse(dateTimeValue);
    	
    	// The calendar uses the same zone the text was read in, so its fields repeat the parsed
    	// wall-clock values.
    	Calendar cal = Calendar.getInstance(timezone);
    	cal.setTime(d1);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The
     * '\a dateFormat' is a string that tells the \c PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter. The default
     * timezone set on the platform will be used to interpret the string; the
     * '\a locale' is set on the resulting calendar.
     */
    public PECalendar(String dateTimeValue, String dateFormat, Locale locale) throws ParseException
    {    	    	
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	// The text is read in the platform default timezone. 'locale' only affects the resulting
    	// calendar, not the parse.
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	Calendar cal = Calendar.getInstance(locale);
    	cal.setTimeInMillis(time);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The
     * '\a dateFormat' is a string that tells the \c PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter. The
     * '\a locale' is set on the resulting calendar. The '\a timezone' will be used
     * to interpret the string date value specified in the '\a dateTimeValue'.
     */
    public PECalendar(String dateTimeValue, String dateFormat, TimeZone timezone, Locale locale) throws ParseException
    {    	    	
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	// Only the instant is carried over from the formatter. The calendar below is given the
    	// same zone and the requested locale.
    	df.setTimeZone(timezone);
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	Calendar cal = Calendar.getInstance(timezone, locale);
    	cal.setTimeInMillis(time);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
    }

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     */
    public PECalendar(PECalendar calendar)
    {
    	// Only the instant is copied. The new calendar takes the platform default zone and locale,
    	// not those of 'calendar'. A null 'calendar' fails on the getTimeInMillis call.
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     * The '\a timezone' will be used to interpret the date time value in the PECalendar
     * instance that was passed in.
     */
    public PECalendar(PECalendar calendar, TimeZone timezone)
    {
    	// This is the same instant as 'calendar', viewed in 'timezone'. Field getters can
    	// therefore return different hours than the source.
    	Calendar cal = Calendar.getInstance(timezone);
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     * The '\a locale' will be used to interpret the date time value in the PECalendar
     * instance that was passed in.
     */
    public PECalendar(PECalendar calendar, Locale locale)
    {
    	Calendar cal = Calendar.getInstance(locale);
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     * The '\a timezone' will be used to interpret the date time value in the PECalendar
     * instance that was passed in.  The '\a locale' will be used to interpret the
     * date time value in the PECalendar instance that was passed in.
     */
    public PECalendar(PECalendar calendar, TimeZone timezone, Locale locale)
    {
    	Calendar cal = Calendar.getInstance(timezone, locale);
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.
     */
    public PECalendar(Calendar calendar) throws Exception
    {
    	// Only the millisecond instant is taken from 'calendar', so its zone and locale are
    	// dropped in favour of the platform defaults. The add* methods, clone and getInstance rely
    	// on this, so their copies are always in the default zone.
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.  The '\a timezone' will be used to interpret the 
     * date time value in the PECalendar instance that was passed in.
     */
    public PECalendar(Calendar calendar, TimeZone timezone)
    {
    	Calendar cal = Calendar.getInstance(timezone);
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.  The '\a locale' will be used to interpret the date time
     * value in the PECalendar instance that was passed in.
     */
    public PECalendar(Calendar calendar, Locale locale)
    {
    	Calendar cal = Calendar.getInstance(locale);
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.  The '\a timezone' will be used to interpret the 
     * date time value in the PECalendar instance that was passed in.  The '\a locale' 
     * will be used to interpret the date time value in the PECalendar instance 
     * that was passed in.
     */
    public PECalendar(Calendar calendar, TimeZone timezone, Locale locale)
    {
    	Calendar cal = Calendar.getInstance(timezone, locale);
    	cal.setTimeInMillis(calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c PECalendar will use the default locale to interpret 
     * the date time value set in the specified \c Date object. The default
     * timezone set on the platform will be used.
     */
    public PECalendar(Date dateTime) throws Exception
    { 	    	
    	// The Date overloads reject null explicitly with a checked Exception. The Calendar and
    	// PECalendar overloads have no such check.
    	if( dateTime == null )
			throw new Exception("PECalendar(Date dateTime): 'dateTime' object reference not set to an instance of an object.");

    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(dateTime.getTime());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c PECalendar will use the default locale to interpret 
     * the date time value set in the specified \c Date object. The \c timezone specified
     * in the parameters will be used to interpret the date time value. If \c dateTime
     * is null an \c Exception will be thrown.
     */
    public PECalendar(Date dateTime, TimeZone timezone) throws Exception
    {
    	if( dateTime == null )
    		throw new Exception("PECalendar(Date dateTime): 'dateTime' object reference not set to an instance of an object.");

    	Calendar cal = Calendar.getInstance(timezone);
    	// setTime and setTimeInMillis with dateTime.getTime() set the same instant.
    	cal.setTime(dateTime);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c PECalendar will use the default timezone set 
     * on the platform to interpret the time value set in the specified \c Date 
     * object. The \c Locale specified in the parameters will be used to interpret 
     * the date time value.
     */
    public PECalendar(Date dateTime, Locale locale) throws Exception
    {
    	if( dateTime == null )
    		throw new Exception("PECalendar(Date dateTime): 'dateTime' object reference not set to an instance of an object.");

    	Calendar cal = Calendar.getInstance(locale);
    	cal.setTimeInMillis( dateTime.getTime() );
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c Locale specified in the parameters will be 
     * used to interpret the date time value.  The \c timezone specified
     * in the parameters will be used to interpret the date time value. If \c dateTime
     * is null an \c Exception will be thrown.
     */
    public PECalendar(Date dateTime, TimeZone timezone, Locale locale) throws Exception
    {
    	if(dateTime == null)
    		throw new Exception("PECalendar(Date dateTime): 'dateTime' object reference not set to an instance of an object.");

    	Calendar cal = Calendar.getInstance(timezone, locale);
    	cal.setTimeInMillis(dateTime.getTime());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value.
     */
    public PECalendar(long ticks)
	{
    	Calendar cal = Calendar.getInstance();
    	// 'ticks' is milliseconds since the epoch, as Calendar.setTimeInMillis takes it.
    	cal.setTimeInMillis(ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value. The '\a timezone'
     * can be set to any appropriate timezone.
     */
    public PECalendar(long ticks, TimeZone timezone)
	{
    	Calendar cal = Calendar.getInstance(timezone);
    	cal.setTimeInMillis(ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default timezone set on the platform to interpret the time 
     * value. The '\a locale' can be set to any appropriate \c Locale.
     */
    public PECalendar(long ticks, Locale locale)
	{
    	Calendar cal = Calendar.getInstance(locale);
    	cal.setTimeInMillis(ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The '\a timezone'
     * can be set to any appropriate timezone. The '\a locale' can be set to any
     * appropriate \c Locale.
     */
    public PECalendar(long ticks, TimeZone timezone, Locale locale)
	{
    	Calendar cal = Calendar.getInstance(timezone, locale);
    	cal.setTimeInMillis(ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value.
     */
    public PECalendar(double ticks)
	{
    	Calendar cal = Calendar.getInstance();
    	// The cast truncates toward zero, so 1.9 becomes 1 and -1.9 becomes -1. Values beyond the
    	// long range are clamped to Long.MIN_VALUE or Long.MAX_VALUE.
    	cal.setTimeInMillis((long)ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value. The '\a timezone'
     * can be set to any appropriate timezone.
     */
    public PECalendar(double ticks, TimeZone timezone)
	{
    	Calendar cal = Calendar.getInstance(timezone);
    	cal.setTimeInMillis((long)ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default timezone set on the platform to interpret the time 
     * value. The '\a locale' can be set to any appropriate \c Locale.
     */
    public PECalendar(double ticks, Locale locale)
	{
    	Calendar cal = Calendar.getInstance(locale);
    	cal.setTimeInMillis((long)ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The '\a timezone'
     * can be set to any appropriate timezone. The '\a locale' can be set to any
     * appropriate \c Locale.
     */
    public PECalendar(double ticks, TimeZone timezone, Locale locale)
	{
    	Calendar cal = Calendar.getInstance(timezone, locale);
    	cal.setTimeInMillis((long)ticks);
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided date.  The \c PECalendar 
     * will use the default locale and timezone to interpret the date value.
     */
    public PECalendar(int year, int month, int day)
	{    	
    	Calendar cal = Calendar.getInstance();
    	// Subtracting the base year undoes the offset that the Date constructor adds, so 2013 is
    	// passed as 113. Date months are zero-based, so month 1 (January) is passed as 0. The Date
    	// constructor reads these fields in the platform default timezone.
    	cal.setTimeInMillis(new Date( year - getDateObjectBaseYear(), month - 1, day).getTime());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time information calculated from provided date.  The \c PECalendar 
     * will use the default locale to interpret the date value. The '\a timezone'
     * can be set to any appropriate timezone.
     */
    public PECalendar(int year, int month, int day, TimeZone timezone)
	{    	
    	Calendar cal = Calendar.getInstance(timezone);
    	// The Date constructor reads year, month and day in the platform default timezone, not in
    	// 'timezone'. The given zone only becomes the zone of the resulting calendar, so the
    	// instant is the default-zone midnight.
    	cal.setTimeInMillis(new Date( year - getDateObjectBaseYear(), month - 1, day).getTime());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time value calculated from provided date.  The '\a locale'
     * can be set to any appropriate \c Locale.  The \c PECalendar 
     * will use the  timezone set on the platform to interpret the date value.
     */
    public PECalendar(int year, int month, int day, Locale locale)
	{    	
    	Calendar cal = Calendar.getInstance(locale);
    	
    	cal.setTimeInMillis(new Date( year - getDateObjectBaseYear(), month - 1, day).getTime());
    	cal.getTimeInMillis();
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time value calculated from provided date.  The '\a timezone'
     * can be set to any appropriate timezone.  The '\a locale' can be set to any appropriate 
     * \c Locale.
     */
    public PECalendar(int year, int month, int day, TimeZone timeZone, Locale locale)
	{    	   	
    	Calendar cal = Calendar.getInstance(timeZone, locale);
    	// The fields are read by Date in the platform default timezone. 'timeZone' and 'locale'
    	// only configure the resulting calendar.
    	cal.setTimeInMillis(new Date(year - getDateObjectBaseYear(), month - 1, day).getTime());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time, using the default
     * locale and timezone.
     */
    public PECalendar(int year, int month, int day, int hour, int minute, int second)
	{    	    	
    	Calendar cal = Calendar.getInstance();
    	
    	// The year has the Date base offset removed, and the month is shifted to zero-based. Hour,
    	// minute and second are read in the platform default timezone.
    	cal.setTimeInMillis(new Date(year - getDateObjectBaseYear(), month - 1, day, hour, minute, second).getTime());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time.  The '\a timezone'
     * can be set to any appropriate timezone.
     */
    public PECalendar(int year, int month, int day, int hour, int minute, int second, TimeZone timezone)
	{    	    	
    	Calendar cal = Calendar.getInstance(timezone);
    	// The fields are read in the platform default timezone. 'timezone' only becomes the
    	// calendar's zone.
    	cal.setTimeInMillis(new Date(year - getDateObjectBaseYear(), month - 1, day, hour, minute, second).getTime());
    	cal.getTimeInMillis();
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time.  The '\a locale'
     * can be set to any appropriate \c Locale.
     */
    public PECalendar(int year, int month, int day, int hour, int minute, int second, Locale locale)
	{    	    	
    	Calendar cal = Calendar.getInstance(locale);
    	cal.setTimeInMillis(new Date(year - getDateObjectBaseYear(), month - 1, day, hour, minute, second).getTime());
    	cal.getTimeInMillis();
    	setCalendar(cal);
	}

    /**
     * PECalendar constructor creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time.  The '\a timezone'
     * can be set to any appropriate timezone.  The '\a locale' can be set to any appropriate 
     * \c Locale.
     */
    public PECalendar(int year, int month, int day, int hour, int minute, int second, TimeZone timezone, Locale locale)
	{    	    	
    	Calendar cal = Calendar.getInstance(timezone, locale);
    	cal.setTimeInMillis( new Date(year - getDateObjectBaseYear(), month - 1, day, hour, minute, second).getTime());
    	cal.getTimeInMillis();
    	
    	setCalendar(cal);
	}
    
    /**
     * Checks if the underlying calendar is null.
     * @return true if the underlying calendar is null. Otherwise, false.
     */
    public boolean isNull()
    {
    	// Every shown constructor sets _calendar, so this is false for any instance built here.
    	// The comparison methods still use it to return null.
    	return _calendar == null;
    }

    /**
     * Parses date and time information contained in the string that was passed in and
     * sets the state of the \c Calendar instance based on the parse.  PECalendar will 
     * make it's best guess as to what format '\a dateTimeValue' is based on the data contained 
     * in '\a dateTimeValue'.  A \c ParseException will be generated if the string can
     * not be parsed with the guessed format.
     * @param dateTimeValue The date and time information to be parsed.
     */
    public void parse(String dateTimeValue) throws ParseException
    {

    	// This changes the existing calendar in place and keeps its zone and locale. Only the
    	// instant is replaced.
    	String dateFormat = getImpliedDateFormat(dateTimeValue);
    	
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	// The order matters: the instant is set first, and the cached ISO string is then rebuilt
    	// from it.
    	_calendar.setTimeInMillis(time);
    	_calendar.getTimeInMillis();
    	setCalendarValue();
    }

    /**
     * Parses date and time information contained in the string that was passed in and
     * sets the state of the \c Calendar instance based on the parse.  The \c PECalendar
     * will use the '\a dateFormat' as a guide to parse '\a dateTimeValue'.
     * @param dateTimeValue The date and time information to be parsed.
     * @param dateFormat String that identifies how the date time string is to be
     * 		parsed.
     */
    public void parse(String dateTimeValue, String dateFormat) throws ParseException
    {
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	_calendar.setTimeInMillis(time);
    	_calendar.getTimeInMillis();
    	setCalendarValue();
    }

    /**
     * Parses date and time information contained in the string that was passed in and
     * sets the state of the \c Calendar instance based on the parse.  The \c PECalendar
     * will use the '\a dateFormat' as a guide to parse '\a dateTimeValue'.
     * @param dateTimeValue The date and time information to be parsed.
     * @param dateFormat String that identifies how the date time string is to be
     * 		parsed.
     * @param timezone TimeZone used to interpret the date time string.
     */
    public void parse(String dateTimeValue, String dateFormat, TimeZone timezone) throws ParseException
    {
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	// The text is read in 'timezone', but the calendar keeps its own zone. Only the instant is
    	// taken from the parse.
    	df.setTimeZone(timezone);
    	Date d1 = df.parse(dateTimeValue);
    	long time = d1.getTime();
    	
    	_calendar.setTimeInMillis(time);
    	_calendar.getTimeInMillis();
    	setCalendarValue();
    }

    /**
     * Formats this date to a string, using the specified format.  The date will
     * be formatted using the specified String pattern (see java.text.SimpleDateFormat).
     * If the pattern is null or blank then this method returns the result of
     * \c format().
     * @param pattern The String pattern that determines how the date will be formatted.
     * This may be a pattern supported by 'java.text.SimpleDateFormat'.
     * @return String representing the date, in the given pattern, that will be returned.
     */
    public String format(String pattern)
    {    
    	String s;
    	
    	// Null and blank patterns both fall back to format(), which gives a medium-style date with
    	// no time of day.
    	if( pattern == null)
    		s = format();
    	else
    	{
    		if( pattern.trim().length() == 0)
    			s = format();
    		else
    		{
    	    	// No timezone is set on this formatter, so the output is in the platform default
    	    	// zone, not the calendar's zone.
    	    	DateFormat df = new SimpleDateFormat(pattern);
    			s = df.format(_calendar.getTime());
    		}
    	}
    	
		return s;
    }

    /**
     * Formats this date to a string, using the specified format.  The date will
     * be formatted using the specified String pattern (see java.text.SimpleDateFormat).
     * If the pattern is null or blank then this method returns the result of
     * \c format().  Otherwise the \c timezone specified in the method parameters
     * will be used to interpret the date time value.
     * @param pattern The String pattern that determines how the date will be formatted.
     * This may be a pattern supported by 'java.text.SimpleDateFormat'.
     * @return String representing the date, in the given pattern, that will be returned.
     */
    public String format(String pattern, TimeZone timeZone)
    {    
    	String s;
    	
    	if( pattern == null)
    		s = format();
    	else
    	{
    		if( pattern.trim().length() == 0)
    			s = format();
    		else
    		{
	    		DateFormat df = new SimpleDateFormat(pattern);
	    		// The output is in 'timeZone', independent of the calendar's own zone.
	    		df.setTimeZone(timeZone);
	    		s = df.format(_calendar.getTime());
    		}
    	}
    	
		return s;
    }

    /**
     * Formats this date to a string using the medium date style of the default
     * locale, in the default timezone.
     * @return String representing the date.
     */
    public String format()
    {    	
    	// This gives a date only, in the default locale's medium style. Time of day is not
    	// included.
    	DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
    	df.setTimeZone(TimeZone.getDefault());
		return df.format(_calendar.getTime());
    }

    /**
     * Formats this date to a string using the medium date style of the default
     * locale.  The \c timezone specified in the method parameters will be used
     * to interpret the date time value.
     * @return String representing the date.
     */
    public String format(TimeZone timezone)
    {    	    	
    	DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
    	df.setTimeZone(timezone);
		return df.format(_calendar.getTime());
    }

    /**
     * Formats the specified date to a string, using the specified format.  The date 
     * will be formatted using the specified String pattern (see java.text.SimpleDateFormat),
     * the value returned is in the default timezone.
     * @param dateFormat The String pattern that determines how the date will be formatted.
     * This may be a pattern supported by 'java.text.SimpleDateFormat'.
     * @return String representing the date, in the given pattern, that will be returned.
     */
    public static String format(Date date, String dateFormat)
    {    
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	// Setting the default zone is explicit here, but it gives the same output as a new
    	// SimpleDateFormat with no zone set.
    	df.setTimeZone(TimeZone.getDefault());
		return df.format(date);
    }

    /**
     * Formats the specified date to a string, using the specified format.  The date 
     * will be formatted using the specified String pattern (see java.text.SimpleDateFormat).
     * The \c timezone specified in the method parameters will be used to interpret
     * the date time value.
     * @param dateFormat The String pattern that determines how the date will be formatted.
     * This may be a pattern supported by 'java.text.SimpleDateFormat'.
     * @param timeZone TimeZone object used to interpret the date time value in the given
     * 		\a date.
     * @return String representing the date, in the given pattern, that will be returned.
     */
    public static String format(Date date, String dateFormat, TimeZone timeZone)
    {    
    	DateFormat df = new SimpleDateFormat(dateFormat);
    	df.setTimeZone(timeZone);
		return df.format(date);
    }
    
    /**
     * Formats this date to a string, using the ISO8601 date and time format,
     * in the default timezone.
     * @return String representing the date, in the ISO8601 date and time format.
     */
    public String formatISODate()
    {    
    	// No zone is set, so the text uses the platform default offset even when the calendar has
    	// another zone.
    	DateFormat df = new SimpleDateFormat(ISO_DATE_FORMAT);
		return df.format(_calendar.getTime());
    }
    
    /**
     * Formats this date to a string, using the ISO8601 date and time format.
     * The \c timezone specified in the method parameters will be used to interpret 
     * the date time value.
     * @return String representing the date, in the ISO8601 date and time format.
     */
    public String formatISODate(TimeZone timeZone)
    {    
    	DateFormat df = new SimpleDateFormat(ISO_DATE_FORMAT);
    	// The same instant is rendered with 'timeZone''s offset.
    	df.setTimeZone(timeZone);
		return df.format(_calendar.getTime());
    }
    
    /**
     * Formats the specified date to a string, using the ISO8601 date and time format,
     * in the default timezone.
     * @return String representing the date, in the ISO8601 date and time format.
     */
    public static String formatISODate(Date date)
    {    
    	DateFormat df = new SimpleDateFormat(ISO_DATE_FORMAT);
		return df.format(date);
    }
    
    /**
     * Formats the specified date and time object in a string, using the ISO8601 date 
     * and time format, in the default timezone.
     * @return String representing the date, in the ISO8601 date and time format.
     */
    public static String formatISODate(PECalendar date)
    {    
    	DateFormat df = new SimpleDateFormat(ISO_DATE_FORMAT);
		// Only the instant of 'date' is used, so its own timezone does not affect the text.
		return df.format(date.getTime());
    }
    
    /**
     * Formats the specified date and time object in a string, using the ISO8601 date 
     * and time format, in the default timezone.
     * @return String representing the date, in the ISO8601 date and time format.
     */
    public static String formatISODate(Calendar date)
    {    
    	DateFormat df = new SimpleDateFormat(ISO_DATE_FORMAT);
		return df.format(date.getTime());
    }
    
    /**
     * Calculate the new date time vale using the '\a years' and current \c PECalendar
     * date time values.  The new date time value is returned in a new \c PECalendar
     * object, the values of the current object is unchanged.
     * @return PECalendar object representing the new date time value.
     */
    public PECalendar addYears(int years)
    {
    	// The calendar is cloned, so this object is unchanged. The clone keeps this calendar's
    	// zone while the addition is done, so boundaries such as daylight-saving changes are
    	// applied in that zone.
    	Calendar cal = (Calendar)_calendar.clone();
    	cal.add(Calendar.YEAR, years);
    	PECalendar calendar;
		try {
			// createPECalendar(Calendar) copies only the instant into a default-zone calendar. The
			// result may therefore have a different zone from this object. It returns null if
			// creation throws.
			calendar = PECalendar.createPECalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
			calendar = null;
		}
    	
    	return calendar;
    }

    /**
     * Calculate the new date time vale using the '\a months' and current \c PECalendar
     * date time values.  The new date time value is returned in a new \c PECalendar
     * object, the values of the current object is unchanged.
     * @return PECalendar object representing the new date time value.
     */
    public PECalendar addMonths(int months)
    {
    	Calendar cal = (Calendar)_calendar.clone();
    	// Adding months clamps the day to the end of the target month. Example: 31 January + 1
    	// month gives 28 or 29 February.
    	cal.add(Calendar.MONTH, months);
    	PECalendar calendar;
		try {
			calendar = PECalendar.createPECalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
			calendar = null;
		}
    	
    	return calendar;
    }

    /**
     * Calculate the new date time vale using the '\a days' and current \c PECalendar
     * date time values.  The new date time value is returned in a new \c PECalendar
     * object, the values of the current object is unchanged.
     * @return PECalendar object representing the new date time value.
     */
    public PECalendar addDays(int days)
    {
    	Calendar cal = (Calendar)_calendar.clone();
    	// DAY_OF_YEAR addition moves across year ends. Example: 30 December + 3 days gives 2
    	// January of the next year.
    	cal.add(Calendar.DAY_OF_YEAR, days);
    	PECalendar calendar;
		try {
			calendar = PECalendar.createPECalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
			calendar = null;
		}
    	
    	return calendar;
    }

    /**
     * Calculate the new date time vale using the '\a hours' and current \c PECalendar
     * date time values.  The new date time value is returned in a new \c PECalendar
     * object, the values of the current object is unchanged.
     * @return PECalendar object representing the new date time value.
     */
    public PECalendar addHours(int hours)
    {
    	Calendar cal = (Calendar)_calendar.clone();
    	// Adding to HOUR moves the time by that many whole hours, like HOUR_OF_DAY. Negative
    	// values go back.
    	cal.add(Calendar.HOUR, hours);
    	PECalendar calendar;
		try {
			calendar = PECalendar.createPECalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
			calendar = null;
		}
    	
    	return calendar;
    }

    /**
     * Calculate the new date time vale using the '\a minutes' and current \c PECalendar
     * date time values.  The new date time value is returned in a new \c PECalendar
     * object, the values of the current object is unchanged.
     * @return PECalendar object representing the new date time value.
     */
    public PECalendar addMinutes(int minutes)
    {
    	Calendar cal = (Calendar)_calendar.clone();
    	cal.add(Calendar.MINUTE, minutes);
    	PECalendar calendar;
		try {
			calendar = PECalendar.createPECalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
			calendar = null;
		}
    	
    	return calendar;
    }

    /**
     * Calculate the new date time vale using the '\a seconds' and current \c PECalendar
     * date time values.  The new date time value is returned in a new \c PECalendar
     * object, the values of the current object is unchanged.
     * @return PECalendar object representing the new date time value.
     */
    public PECalendar addSeconds(int seconds)
    {
    	Calendar cal = (Calendar)_calendar.clone();
    	cal.add(Calendar.SECOND, seconds);
    	PECalendar calendar;
		try {
			calendar = PECalendar.createPECalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
			calendar = null;
		}
    	
    	return calendar;
    }

    /**
     * Calculate the new date time vale without the time component of the object.  The
     * date is set to '12:00' AM of the date time represented by the instance of this 
     * object.  The new date time value is returned in a new \c PECalendar instance, 
     * the values of the current object is unchanged.
     * @return PECalendar object representing the new date time value.
     */
    public PECalendar getDatePart()
    {
    	// This pattern has no time fields, so parsing it gives midnight.
    	String dateFormat = "MM/dd/yyyy";
    	PECalendar calendar;
		try {
			// The date part is found by round-tripping through text. This object is formatted as
			// "MM/dd/yyyy" in this calendar's own timezone. That text
			// is then parsed as midnight in the same timezone. Because the time of day
			// is dropped in the text, the result is the start of that day.
			calendar = PECalendar.createPECalendar(format(dateFormat, getTimeZone()), dateFormat, getTimeZone());
		} catch (ParseException e) {
			e.printStackTrace();
			calendar = null;
		}
    	
    	return calendar;
    }
    
    /**
     * Gets the milliseconds from midnight until the current millisecond.
     * @return The milliseconds elapsed since the start of the day.
     */
    public Long getTimePartMilliSeconds()
    {    	
    	// Subtracting the start-of-day instant from this instant leaves the time of day. Example:
    	// 14:30:00.000 gives 52,200,000 ms. getDatePart returns null if its parse fails.
    	return getTimeInMillis() - getDatePart().getTimeInMillis();
    }

    /**
     * Gets the year of the date represented by the instance of this object.
     * @return Integer values representing the year of the date represented by 
     * 		the instance of this object.
     */
    public int getYear()
    {		
		return _calendar.get(Calendar.YEAR);
    }

    /**
     * Gets the month of the date represented by the instance of this object.
     * @return Integer values representing the month of the date represented by 
     * 		the instance of this object.
     */
    public int getMonthOfYear()
    {
    	// Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
    	// This matches the month argument of the int constructors.
    	return _calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Gets the day number of the date represented by the instance of this object.
     * @return Integer values representing the day number of the date represented by 
     * 		the instance of this object.
     */
    public int getDayOfMonth()
    {
    	return _calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek()
    {
    	// This returns the raw Calendar.DAY_OF_WEEK value, where Calendar.SUNDAY is 1 and
    	// Calendar.SATURDAY is 7. It is not shifted like the month.
    	return _calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Gets the hours of the date represented by the instance of this object.
     * @return Integer values representing the hours of the time represented by 
     * 		the instance of this object.
     */
    public int getHourOfDay()
    {
    	// This is the 24-hour value, 0 to 23.
    	return _calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Gets the minutes of the date represented by the instance of this object.
     * @return Integer values representing the minutes of the time represented 
     * 		by the instance of this object.
     */
    public int getMinutes()
    {
    	return _calendar.get(Calendar.MINUTE);
    }

    /**
     * Gets the seconds of the date represented by the instance of this object.
     * @return Integer values representing the seconds of the time represented 
     * 		by the instance of this object.
     */
    public int getSeconds()
    {
    	return _calendar.get(Calendar.SECOND);
    }

    /**
     * Gets the milliseconds of the date represented by the instance of this object.
     * @return Integer values representing the milliseconds of the time represented 
     * 		by the instance of this object.
     */
    public int getMilliseconds()
    {	
    	return _calendar.get(Calendar.MILLISECOND);
    }

    /**
     * Gets the timezone of the calendar represented by the instance of this object.
     * @return TimeZone of the underlying calendar.
     */
    public TimeZone getTimeZone()
    {		
    	return _calendar.getTimeZone();
    }

    /**
     * Gets the time represented by the instance of this object in milliseconds
     * since the epoch.
     * @return The time in milliseconds.
     */
    public long getTimeInMillis()
    {
    	return _calendar.getTimeInMillis();
    }

    /**
     * Gets the time represented by the instance of this object as a \c Date.
     * @return Date representing the time of this object.
     */
    public Date getTime()
    {
    	return _calendar.getTime();
    }

    /**
     * Gets the underlying \c Calendar of this object.
     * @return The underlying Calendar instance.
     */
    public Calendar getCalendar()
    {
    	// This returns the internal calendar itself, not a copy. Changes made through it do not
    	// refresh the cached ISO string.
    	return _calendar;
    }

    /**
     * Returns the number of days between the two dates, including the fractional
     * part contributed by the time of day.
     * 
     * @param cal Date to be subtracted from this date.
     * @return The number of days between the two dates, returns null if
     * 		\a cal is null.
     */
    public Double getDaysBetween(PECalendar cal)
    {
    	// A null argument returns null rather than zero.
    	if( cal == null )
    		return null;
    	else
    	{
	        long thisDate = getTimeInMillis();
	        long calDate = cal.getTimeInMillis();
	
	        // The result is signed: positive when this date is later than 'cal'. Each day is taken
	        // as 86,400,000 ms, so a daylight-saving day counts as 23 or 25 hours' worth of a day.
	        // Example: a 36-hour difference gives 1.5.
	        long diff = thisDate - calDate;
	        
	        // Divide the difference in milliseconds by ms per day.
	        return diff / ( 24d * 60 * 60 * 1000);
    	}
    }

    /**
     * Sets the timezone of the underlying calendar.
     */
    public void setTimeZone( TimeZone timezone )
    {		
		// Changing the zone keeps the instant and only changes how the fields are read. The cached
		// ISO string is in the default zone, so its text stays the same.
		_calendar.setTimeZone(timezone);	
    	_calendar.getTimeInMillis();
    	setCalendarValue();
    }

 
    /**
     * Sets the time of the underlying calendar from milliseconds since the epoch.
     */
    public void setTimeInMillis(long milliseconds)
    {
    	// Every setter ends by rebuilding the cached ISO string, so _calendarValue stays in step
    	// with the time.
    	_calendar.setTimeInMillis(milliseconds);
    	_calendar.getTimeInMillis();
    	setCalendarValue();
    }

    /**
     * Sets the time of the underlying calendar from the given \c Date.
     */
    public void setTime(Date date)
    {
    	// A null 'date' fails in Calendar.setTime before the cache is rebuilt.
    	_calendar.setTime(date);
    	_calendar.getTimeInMillis();
    	setCalendarValue();
    }

    /**
     * Gets a copy of the current PECalendar object instance with 
     * the default (machine default) timezone setting.
     * @return PECalendar return a new PECalendar instance that represents the
     * 		date time value of this object, or null if it could not be created.
     */
    public PECalendar getInstance()
    {
    	PECalendar calendar = null;
		try {
			// The copy takes only the instant and is in the platform default zone. Failures are
			// swallowed, giving null.
			calendar = PECalendar.createPECalendar(_calendar);
		} catch (Exception e) {
		}
    	
    	return calendar;
    }

    /**
     * Gets a copy of the current PECalendar object instance set 
     * to specified timezone.
     * @return PECalendar return a new PECalendar instance that represents the 
     *		date time value of this object in the specified timezone.
     */
    public PECalendar getInstance(TimeZone timeZone)
    {
    	// A new calendar in 'timeZone' is created at the current time, then its instant is
    	// replaced with this object's time.
    	PECalendar cal = PECalendar.createPECalendar(timeZone);
    	cal.setTimeInMillis(_calendar.getTimeInMillis());
    	cal.getTimeInMillis();
    	
    	return cal;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the equality calculation.
     * @return true if both values are equal, null if either value is null.
     */
    public Boolean equals(PECalendar cal)
    {
    	// These overloads take PECalendar or Date and return Boolean. They do not override
    	// Object.equals, so collections and == never use them. A null argument or an unset
    	// calendar gives null, not false. Only the instant is compared, never the zone.
    	if( cal == null || isNull() )
    		return null;
    	else
    		return _calendar.getTimeInMillis() == cal.getTimeInMillis() ? true : false;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the equality calculation.
     * @return true if both values are equal, null if either value is null.
     */
    public Boolean equals(Date date)
    {
    	// This returns null when either side is missing. Callers unboxing the result must handle
    	// that.
    	if( isNull() || date == null )
    		return null;
    	else
    		return _calendar.getTimeInMillis() == date.getTime() ? true : false;
    }
  
    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is greater than the date time reflected by the specified object,
     * 		null if either value is null.
     */
    public Boolean greaterThan(PECalendar cal)
    {
    	// Only instants are compared, so the same moment in two zones is neither greater nor less.
    	if( cal == null || isNull() )
    		return null;
    	else
    		return _calendar.getTimeInMillis() > cal.getTimeInMillis() ? true : false;
	}

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is greater than the date time reflected by the specified object,
     * 		null if either value is null.
     */
    public Boolean greaterThan(Date date)
    {
    	if( isNull() || date == null )
    		return null;
    	else
    		return _calendar.getTimeInMillis() > date.getTime() ? true : false;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is greater than or equal to the date time reflected by the specified
     * 		object, null if either value is null.
     */
    public Boolean greaterThanOrEqualTo(PECalendar cal)
    {
    	if( cal == null || isNull() )
    		return null;
    	else
    		return _calendar.getTimeInMillis() >= cal.getTimeInMillis() ? true : false;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is greater than or equal to the date time reflected by the specified
     * 		object, null if either value is null.
     */
    public Boolean greaterThanOrEqualTo(Date date)
    {
    	if( isNull() || date == null )
    		return null;
    	else
    		return _calendar.getTimeInMillis() >= date.getTime() ? true : false;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is less than the date time reflected by the specified object,
     * 		null if either value is null.
     */
    public Boolean lessThan(PECalendar cal)
    {
    	if( cal == null || isNull() )
    		return null;
    	else
    		return _calendar.getTimeInMillis() < cal.getTimeInMillis() ? true : false;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is less than the date time reflected by the specified object,
     * 		null if either value is null.
     */
    public Boolean lessThan(Date date)
    {
    	if( isNull() || date == null )
    		return null;
    	else
    		return _calendar.getTimeInMillis() < date.getTime() ? true : false;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is less than or equal to the date time reflected by the specified
     * 		object, null if either value is null.
     */
    public Boolean lessThanOrEqualTo(PECalendar cal)
    {
    	if( cal == null || isNull() )
    		return null;
    	else
    		return _calendar.getTimeInMillis() <= cal.getTimeInMillis() ? true : false;
    }

    /**
     * Compares the milliseconds of the current object time value to the specified 
     * object time value.  The timezone is not considered in the comparison.
     * @return true if the current object reflects a date time value
     * 		that is less than or equal to the date time reflected by the specified
     * 		object, null if either value is null.
     */
    public Boolean lessThanOrEqualTo(Date date)
    {
    	if( isNull() || date == null )
    		return null;
    	else
    		return _calendar.getTimeInMillis() <= date.getTime() ? true : false;
    }

    /**
     * Calculates the absolute difference in milliseconds between the current object
     * time value and the specified object time value.
     * @return The absolute difference in milliseconds, null if either value is null.
     */
    public Long getDiffInMilliSecs(PECalendar cal)
    {
    	// The difference is absolute, so the order of the two values does not matter. This
    	// overload also treats an unset calendar in 'cal' as null.
    	if( isNull() || cal == null || cal.isNull() )
    		return null;
    	else
    		return Math.abs(_calendar.getTimeInMillis() - cal.getTimeInMillis());
    }

    /**
     * Calculates the absolute difference in milliseconds between the current object
     * time value and the specified date.
     * @return The absolute difference in milliseconds, null if either value is null.
     */
    public Long getDiffInMilliSecs(Date date)
    {
    	// The result is unsigned. Use getDaysBetween when the direction matters.
    	if( isNull() || date == null )
    		return null;
    	else
    		return Math.abs(_calendar.getTimeInMillis() - date.getTime());
    }
    
    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that
     * represents the date and time of the calendar instance creation with the 
     * default locale and the default timezone set on the platform.
     */
    static public PECalendar createPECalendar()
    {
    	return new PECalendar();
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that
     * represents the date and time of the calendar instance creation with the 
     * default locale and the specified timezone.
     */
    static public PECalendar createPECalendar(TimeZone timezone)
    {
		return new PECalendar(timezone);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that
     * represents the date and time of the calendar instance creation with the 
     * default timezone set on the platform and the specified locale.
     */
    static public PECalendar createPECalendar(Locale locale)
    {
		return new PECalendar(locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that
     * represents the date and time of the calendar instance creation with the 
     * specified timezone and specified locale.
     */
    static public PECalendar createPECalendar(TimeZone timezone, Locale locale)
    {
		return new PECalendar(timezone, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The \c PECalendar will
     * use the default locale to interpret any valid string. This method will
     * make it's best guess as to what format '\a dateTimeValue' is based on the data
     * contained in '\a dateTimeValue'.  A \c ParseException will be generated if
     * the string can not be parsed with the guessed format.
     * The default timezone set on the platform will be used.
     * /param	dateTimeValue  The string containing the date and time that is to
     * 				be reflected by the PECalendar instance.
     */
    static public PECalendar createPECalendar(String dateTimeValue) throws ParseException
    {
		return new PECalendar(dateTimeValue);
    }
    
    /**
     * 'dateFormat' is a DateFormat style constant, such as DateFormat.SHORT, and it parses a date
     * with no time.
     */
    static public PECalendar createPECalendar(String dateTimeValue, int dateFormat) throws ParseException
    {
		return new PECalendar(dateTimeValue, dateFormat);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The \c PECalendar will
     * use the default locale to interpret any valid string. The '\a dateFormat' is a 
     * string that tells the PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter.
     */
    static public PECalendar createPECalendar(String dateTimeValue, String dateFormat) throws ParseException
    {
		return new PECalendar(dateTimeValue, dateFormat);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The \c PECalendar will
     * use the default locale to interpret any valid string. The '\a dateFormat' is a 
     * string that tells the PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter. The
     * '\a timezone' is used to interpret the string and is set on the calendar.
     */
    static public PECalendar createPECalendar(String dateTimeValue, String dateFormat, TimeZone timezone) throws ParseException
    {    	    	
		return new PECalendar(dateTimeValue, dateFormat, timezone);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The 
     * '\a dateFormat' is a string that tells the PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter. The default
     * timezone set on the platform will be used to interpret the string; the
     * '\a locale' is set on the resulting calendar.
     */
    static public PECalendar createPECalendar(String dateTimeValue, String dateFormat, Locale locale) throws ParseException
    {    	    	
		return new PECalendar(dateTimeValue, dateFormat, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the string that was passed in.  The 
     * '\a dateFormat' is a string that tells the PECalendar class how to interpret
     * the date time value passed in vy the '\a dateTimeValue' parameter. The
     * '\a locale' is set on the resulting calendar. The '\a timezone' will be used
     * to interpret the string date value specified in the '\a dateTimeValue'.
     */
    static public PECalendar createPECalendar(String dateTimeValue, String dateFormat, TimeZone timezone, Locale locale) throws ParseException
    {    	    	
		return new PECalendar(dateTimeValue, dateFormat, timezone, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     */
    static public PECalendar createPECalendar(PECalendar calendar)
    {
		return new PECalendar(calendar);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     * The '\a timezone' will be used to interpret the date time value in the PECalendar
     * instance that was passed in.
     */
    static public PECalendar createPECalendar(PECalendar calendar, TimeZone timezone)
    {
		return new PECalendar(calendar, timezone);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     * The '\a locale' will be used to interpret the date time value in the PECalendar
     * instance that was passed in.
     */
    static public PECalendar createPECalendar(PECalendar calendar, Locale locale)
    {
		return new PECalendar(calendar, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the PECalendar object that was passed in.
     * The '\a timezone' will be used to interpret the date time value in the PECalendar
     * instance that was passed in.  The '\a locale' will be used to interpret the
     * date time value in the PECalendar instance that was passed in.
     */
    static public PECalendar createPECalendar(PECalendar calendar, TimeZone timezone, Locale locale)
    {
		return new PECalendar(calendar, timezone, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.
     */
    static public PECalendar createPECalendar(Calendar calendar) throws Exception
    {
		// This declares Exception only because the constructor does. The Calendar constructor
		// shown throws nothing itself.
		return new PECalendar(calendar);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.  The '\a timezone' will be used to interpret the 
     * date time value in the PECalendar instance that was passed in.
     */
    static public PECalendar createPECalendar(Calendar calendar, TimeZone timezone)
    {
		return new PECalendar(calendar, timezone);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.  The '\a locale' will be used to interpret the date time
     * value in the PECalendar instance that was passed in.
     */
    static public PECalendar createPECalendar(Calendar calendar, Locale locale)
    {
		return new PECalendar(calendar, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Calendar object (Java class)
     * that was passed in.  The '\a timezone' will be used to interpret the 
     * date time value in the PECalendar instance that was passed in.  The '\a locale' 
     * will be used to interpret the date time value in the PECalendar instance 
     * that was passed in.
     */
    static public PECalendar createPECalendar(Calendar calendar, TimeZone timezone, Locale locale)
    {
		return new PECalendar(calendar, timezone, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c PECalendar will use the default locale to interpret 
     * the date time value set in the specified \c Date object. The default
     * timezone set on the platform will be used.
     */
    static public PECalendar createPECalendar(Date dateTime) throws Exception
    {    	    	
		return new PECalendar(dateTime);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c PECalendar will use the default locale to interpret 
     * the date time value set in the specified \c Date object. The \c timezone specified
     * in the parameters will be used to interpret the date time value. If \c dateTime
     * is null an \c Exception will be thrown.
     */
    static public PECalendar createPECalendar(Date dateTime, TimeZone timezone) throws Exception
    {
		return new PECalendar(dateTime, timezone);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c PECalendar will use the default timezone set 
     * on the platform to interpret the time value set in the specified \c Date 
     * object. The \c Locale specified in the parameters will be used to interpret 
     * the date time value.
     */
    static public PECalendar createPECalendar(Date dateTime, Locale locale) throws Exception
    {
		return new PECalendar(dateTime, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information contained in the \c Date object (Java class)
     * that was passed in.  The \c Locale specified in the parameters will be 
     * used to interpret the date time value.  The \c timezone specified
     * in the parameters will be used to interpret the date time value. If \c dateTime
     * is null an \c Exception will be thrown.
     */
    static public PECalendar createPECalendar(Date dateTime, TimeZone timezone, Locale locale) throws Exception
    {
		return new PECalendar(dateTime, timezone, locale);
    }

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value.
     */
    static public PECalendar createPECalendar(long ticks)
	{    	    	
		return new PECalendar(ticks);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value. The '\a timezone'
     * can be set to any appropriate timezone.
     */
    static public PECalendar createPECalendar(long ticks, TimeZone timezone)
	{    	    	
		return new PECalendar(ticks, timezone);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default timezone set on the platform to interpret the time 
     * value. The '\a locale' can be set to any appropriate \c Locale.
     */
    static public PECalendar createPECalendar(long ticks, Locale locale)
	{    	    	
		return new PECalendar(ticks, locale);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The '\a timezone'
     * can be set to any appropriate timezone. The '\a locale' can be set to any
     * appropriate \c Locale.
     */
    static public PECalendar createPECalendar(long ticks, TimeZone timezone, Locale locale)
	{    	    	
		return new PECalendar(ticks, timezone, locale);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value.
     */
    static public PECalendar createPECalendar(double ticks)
	{    	    	
		return new PECalendar(ticks);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default locale to interpret the time value. The '\a timezone'
     * can be set to any appropriate timezone.
     */
    static public PECalendar createPECalendar(double ticks, TimeZone timezone)
	{    	    	
		return new PECalendar(ticks, timezone);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The \c PECalendar 
     * will use the default timezone set on the platform to interpret the time 
     * value. The '\a locale' can be set to any appropriate \c Locale.
     */
    static public PECalendar createPECalendar(double ticks, Locale locale)
	{    	    	
		return new PECalendar(ticks, locale);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided time.  The '\a timezone'
     * can be set to any appropriate timezone. The '\a locale' can be set to any
     * appropriate \c Locale.
     */
    static public PECalendar createPECalendar(double ticks, TimeZone timezone, Locale locale)
	{    	    	
		return new PECalendar(ticks, timezone, locale);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided date.  The \c PECalendar 
     * will use the default locale and timezone to interpret the date value.
     */
    static public PECalendar createPECalendar(int year, int month, int day)
	{    	    	
		return new PECalendar(year, month, day);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time information calculated from provided date.  The \c PECalendar 
     * will use the default locale to interpret the date value. The '\a timezone'
     * can be set to any appropriate timezone.
     */
    static public PECalendar createPECalendar(int year, int month, int day, TimeZone timezone)
	{    	    	
		return new PECalendar(year, month, day, timezone);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time value calculated from provided date.  The '\a locale'
     * can be set to any appropriate \c Locale.  The \c PECalendar 
     * will use the  timezone set on the platform to interpret the date value.
     */
    static public PECalendar createPECalendar(int year, int month, int day, Locale locale)
	{    	    	
		return new PECalendar(year, month, day, locale );
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time value calculated from provided date.  The '\a timezone'
     * can be set to any appropriate timezone.  The '\a locale' can be set to any appropriate 
     * \c Locale.
     */
    static public PECalendar createPECalendar(int year, int month, int day, TimeZone timeZone, Locale locale)
	{    	    	
		return new PECalendar(year, month, day, timeZone, locale );
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time, using the default
     * locale and timezone.
     */
    static public PECalendar createPECalendar(int year, int month, int day, int hour, int minute, int second)
	{    	    	
		return new PECalendar(year, month, day, hour, minute, second);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time.  The '\a timezone'
     * can be set to any appropriate timezone.
     */
    static public PECalendar createPECalendar(int year, int month, int day, int hour, int minute, int second, TimeZone timezone)
	{    	    	
		return new PECalendar(year, month, day, hour, minute, second, timezone);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time.  The '\a locale'
     * can be set to any appropriate \c Locale.
     */
    static public PECalendar createPECalendar(int year, int month, int day, int hour, int minute, int second, Locale locale)
	{    	    	
		return new PECalendar(year, month, day, hour, minute, second, locale);
	}

    /**
     * PECalendar.createPECalendar method creates a new PECalendar instance that represents the
     * date and time value calculated from provided date and time.  The '\a timezone'
     * can be set to any appropriate timezone.  The '\a locale' can be set to any appropriate 
     * \c Locale.
     */
    static public PECalendar createPECalendar(int year, int month, int day, int hour, int minute, int second, TimeZone timezone, Locale locale)
	{    	    	
		return new PECalendar(year, month, day, hour, minute, second, timezone, locale);
	}
    
    /**
     * Gets an instance of the current date with 00:00:00.000 time set,
     * in the default timezone.
     * @return PECalendar instance reflecting the current date with 0 time part.
     */
    static public PECalendar getTodaysDate()
    {
    	PECalendar today = PECalendar.createPECalendar(TimeZone.getDefault());
    	
    	Calendar cal = today._calendar;
    	
        // Each field is set to zero rather than subtracted through add. This moves the calendar
        // back to the start of the current day in the calendar's timezone. Example: 09:15:42.300
        // has its hour, minute, second and millisecond fields cleared, reaching 00:00:00.000.
        cal.set(Calendar.HOUR_OF_DAY,    0);
        cal.set(Calendar.MINUTE,         0);
        cal.set(Calendar.SECOND,         0);
        cal.set(Calendar.MILLISECOND,    0);
    	
    	// The internal calendar is changed directly rather than through a setter, so the cached
    	// ISO string must be refreshed by hand.
    	today.setCalendarValue();
    	
    	return today;
    }
    
    /**
     * Gets an instance of the current date with 00:00:00.000 time set
     * @param timeZone Time zone to be applied to the date returned.
     * @return PECalendar instance reflecting the time zone and current
     * 		date with 0 time part.
     */
    static public PECalendar getTodaysDate(TimeZone timeZone)
    {
    	PECalendar today = PECalendar.createPECalendar(timeZone);
    	  	
    	Calendar cal = today._calendar;
    	
        // This sets the time back to midnight in 'timeZone', one field at a time, using the same
        // steps as the default-zone overload.
        cal.set(Calendar.HOUR_OF_DAY,    0);
        cal.set(Calendar.MINUTE,         0);
        cal.set(Calendar.SECOND,         0);
        cal.set(Calendar.MILLISECOND,    0);
        
        Log.i(TAG,""); 
    	
        // _calendar was changed directly, so the cached ISO string is refreshed here.
        today.setCalendarValue();
        
        Log.i(TAG,""); 
    	
    	return today;
    }
    
    /**
     * Gets the offset that the deprecated \c Date constructors add to the year argument.
     */
    static public int getDateObjectBaseYear()
    {
    	int year = 2000;
    	// The deprecated Date constructor adds a fixed base to its year argument. This finds that
    	// base by building a date with year 2000 and reading back the year it formats to. If Date
    	// adds 1900, the date formats as "3900", and 3900 - 2000 gives 1900.
    	return Integer.parseInt(format(new Date(year, 1, 1), "yyyy")) - year;
    }
    
    @Override
    public Object clone()
    {
    	// A new PECalendar is made from the instant, not through Object.clone. The copy is in the
    	// platform default zone, and if creation throws, null is returned.
    	PECalendar cal = null;
    	
    	try {
    		// This copies the instant into a fresh default-zone calendar, so later changes to
    		// either object do not affect the other.
    		cal = PECalendar.createPECalendar(_calendar);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return  cal;
    }
    
    /**
     * Builds a date format pattern from a sample date string by replacing the
     * recognised parts of the string with their pattern letters.
     */
    static public String getImpliedDateFormat(String indate)
    {    	
    	// The returned pattern is built by rewriting the sample string itself, so any character
    	// not matched below stays as a literal in the pattern. The input is upper-cased first, so
    	// every name list is upper-cased to match it. That is also why only the upper-case "AM"
    	// and "PM" branches of the meridiem groups can still match. The order of the calls
    	// matters. Full month and day names are replaced before their three-letter forms, or
    	// "JANUARY" would become "MMMUARY". Longer time and date shapes are replaced before
    	// shorter ones, or "14:30:00" would be split into "HH:mm" plus ":00". Example:
    	// "2012-05-17T14:30:00" becomes "HH:mm:ss" for the time, then "yyyy-MM-dd" for the date,
    	// then "'T'" for the separator, giving "yyyy-MM-dd'T'HH:mm:ss".
    	return indate
    					.toUpperCase()
    					.replaceAll( "AD|BC", "G")
		    			.replaceAll( ("January|February|March|April|May|June|July|August|September|October|November|December"
		    					      ).toUpperCase(), "MMMM")
								.replaceAll( ("Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec"
										  ).toUpperCase(), "MMM"		)
						.replaceAll( ("Sunday|Monday|Tuesday|Wednesday|Thursday|Friday|Saturday"
		    					      ).toUpperCase(), "EEEE")
									.replaceAll( ("Sun|Mon|Tue|Wed|Thu|Fri|Sat"
											  ).toUpperCase(), "EEE"		)
											  
						// hours ( am or pm )
							.replaceAll("[\\d][\\d]:[\\d][\\d]:[\\d][\\d]\\.[\\d]+ (am|Am|AM|pm|Pm|PM)" ,"hh:mm:ss.SSS a" )
							.replaceAll("[\\d][\\d]:[\\d][\\d]:[\\d][\\d] (am|Am|AM|pm|Pm|PM)"          ,"hh:mm:ss a" )
							.replaceAll("[\\d][\\d]:[\\d][\\d] (am|Am|AM|pm|Pm|PM)"                        ,"hh:mm a" )
						// ISO 8601 time offsets with a colon
						.replaceAll( "[\\+\\-][\\d][\\d]:[\\d][\\d]$",             "ZZZZZ"	)
						// hours ( 24 format )           
						.replaceAll("[\\d][\\d]:[\\d][\\d]:[\\d][\\d]\\.[\\d]+"          ,"HH:mm:ss.SSS" )
						.replaceAll("[\\d][\\d]:[\\d][\\d]:[\\d][\\d]"                   ,"HH:mm:ss" )
						.replaceAll("[\\d][\\d]:[\\d][\\d]"                              ,"HH:mm" )
				
						.replaceAll( "[\\d][\\d]-MMMM-[\\d][\\d][\\d][\\d]", "dd-MMMM-yyyy" )
						.replaceAll( "[\\d][\\d]-MMM-[\\d][\\d][\\d][\\d]",  "dd-MMM-yyyy"  )
						
						.replaceAll( "[\\d][\\d][\\d][\\d]-[\\d][\\d]-[\\d][\\d]", "yyyy-MM-dd" )

						.replaceAll( "[\\d][\\d]/[\\d][\\d]/[\\d][\\d][\\d][\\d]", "MM/dd/yyyy" )
						.replaceAll( "[\\d][\\d]/[\\d][\\d]/[\\d][\\d]",            "MM/dd/yy"  )
						.replaceAll( "[\\d]/[\\d]/[\\d][\\d][\\d][\\d]",            "M/d/yyyy"   )
						.replaceAll( "[\\d]/[\\d]/[\\d][\\d]",                      "M/d/yy"    )
						
						// M/Y 2 or 4 digit year
						.replaceAll( "[\\d][\\d]/[\\d][\\d][\\d][\\d]",            "MM/yyyy"  )
						.replaceAll( "[\\d][\\d]/[\\d][\\d]",                      "MM/yy"  )
						.replaceAll( "[\\d]/[\\d][\\d][\\d][\\d]",                 "M/yyyy"   )
						.replaceAll( "[\\d]/[\\d][\\d]",                           "M/yy"   )

						// ISO 8601 time offsets
						.replaceAll( "[\\-][\\d][\\d][\\d][\\d]",                  "Z"		)
						.replaceAll( "[\\+][\\d][\\d][\\d][\\d]",                  "Z"		)
						
						.replaceAll( "T","\'T\'" );
    
    }

}
