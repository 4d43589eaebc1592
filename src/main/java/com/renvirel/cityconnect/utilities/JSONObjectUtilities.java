package com.renvirel.cityconnect.utilities;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one JSONObject so fields can be read by name without passing it each time; the static
 * overloads below do the same for a JSONObject given per call.
 */
public class JSONObjectUtilities {
	private JSONObject jsonObject;
	
	/**
	 * Leaves jsonObject null, so every instance getter throws NullPointerException until
	 * setJSONObject is called.
	 */
	public JSONObjectUtilities()
	{
		
	}
	
	public JSONObjectUtilities(JSONObject value)
	{
		this.jsonObject = value;
	}
	
	// this method allows you to get nullable integer values
	public Integer getIntValue(String name) throws JSONException
	{
		// isNull is true both for a missing key and for a JSON null, so either yields null; a
		// present value that cannot be read as an int still throws JSONException.
		return (jsonObject.isNull(name)) ? null : jsonObject.getInt(name);
	}

	// this method allows you to get a non-null default nullable integer values
	public Integer getIntValue(String name, int defaultValue) throws JSONException
	{
		// The default is used for a missing key or JSON null, so the result is never null here.
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getInt(name);
	}

	// this method allows you to get nullable long values
	public Long getLongValue(String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getLong(name);
	}
	
	// this method allows you to get a non-null default nullable long values
	public Long getLongValue(String name, long defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getLong(name);
	}
	
	// this method allows you to get nullable short values
	public Short getShortValue(String name) throws JSONException
	{
		// Read as long and then narrowed, so values outside the short range wrap; 40000 becomes
		// -25536 with no error.
		return (jsonObject.isNull(name)) ? null : (short) jsonObject.getLong(name);
	}
	
	// this method allows you to get a non-null default nullable short values
	public Short getShortValue(String name, short defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : (short) jsonObject.getLong(name);
	}

	// this method allows you to get nullable double values
	public Double getDoubleValue(String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getDouble(name);
	}
	
	// this method allows you to get a non-null default nullable double values
	public Double getDoubleValue(String name, double defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getDouble(name);
	}

	// this method allows you to get nullable boolean values
	public Boolean getBooleanValue(String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getBoolean(name);
	}
	
	// this method allows you to get a non-null default nullable boolean values
	public Boolean getBooleanValue(String name, boolean defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getBoolean(name);
	}

	// this method allows you to get nullable string values
	public String getStringValue(String name) throws JSONException
	{
		// A missing key or JSON null gives null rather than the text "null"; other present values
		// go through getString.
		return (jsonObject.isNull(name)) ? null : jsonObject.getString(name);
	}
	
	// this method allows you to get a non-null default nullable string values
	public String getStringValue(String name, String defaultValue) throws JSONException
	{
		// Same test as the other getters, written negated; the default is returned only for a
		// missing key or JSON null.
		return (!jsonObject.isNull(name)) ? jsonObject.getString(name) : defaultValue;
	}

	// this method allows you to get nullable date values
	public Date getDateValue2(String name, String dateFormat) throws Exception
	{
		Date date;
		
		if ( jsonObject.isNull(name) )
			date = null;
		else {
			// The field must be a string that matches dateFormat in full at its start; a parse
			// failure is rethrown as the checked Exception.
			PECalendarJSONDateObject myDate = new PECalendarJSONDateObject(jsonObject.getString(name), dateFormat);
			date = myDate.getValue().getTime();
		}
		return date;		
	}

	// this method allows you to get a date value, or the default when it is null
	public Date getDateValue2(String name, String dateFormat, Date defaultValue) throws Exception
	{
		if ( !jsonObject.isNull(name) ) {
			PECalendarJSONDateObject myDate = new PECalendarJSONDateObject(jsonObject.getString(name), dateFormat);
			// The parameter is overwritten in place, so a parsed date replaces the default and
			// only a missing key or JSON null returns it.
			defaultValue = myDate.getValue().getTime();
		}
		return defaultValue;		
	}

	public JSONObject getJSONObject() {
		return jsonObject;
	}

	public void setJSONObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	// this method allows you to get nullable integer values
	public static Integer getIntValue(JSONObject jsonObject, String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getInt(name);
	}

	// this method allows you to get a non-null default nullable integer values
	public static Integer getIntValue(JSONObject jsonObject, String name, int defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getInt(name);
	}

	// this method allows you to get nullable long values
	public static Long getLongValue(JSONObject jsonObject, String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getLong(name);
	}
	
	// this method allows you to get a non-null default nullable long values
	public static Long getLongValue(JSONObject jsonObject, String name, long defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getLong(name);
	}
	
	// this method allows you to get nullable short values
	public static Short getShortValue(JSONObject jsonObject, String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : (short) jsonObject.getLong(name);
	}
	
	// this method allows you to get a non-null default nullable short values
	public static Short getShortValue(JSONObject jsonObject, String name, short defaultValue) throws JSONException
	{
		// Unlike the other short getters this reads through getInt before narrowing, so a value
		// outside the int range throws instead of wrapping.
		return (jsonObject.isNull(name)) ? defaultValue : (short) jsonObject.getInt(name);
	}

	// this method allows you to get nullable double values
	public static Double getDoubleValue(JSONObject jsonObject, String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getDouble(name);
	}
	
	// this method allows you to get a non-null default nullable double values
	public static Double getDoubleValue(JSONObject jsonObject, String name, double defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getDouble(name);
	}

	// this method allows you to get nullable boolean values
	public static Boolean getBooleanValue(JSONObject jsonObject, String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getBoolean(name);
	}
	
	// this method allows you to get a non-null default nullable boolean values
	public static Boolean getBooleanValue(JSONObject jsonObject, String name, boolean defaultValue) throws JSONException
	{
		return (jsonObject.isNull(name)) ? defaultValue : jsonObject.getBoolean(name);
	}

	// this method allows you to get nullable string values
	public static String getStringValue(JSONObject jsonObject, String name) throws JSONException
	{
		return (jsonObject.isNull(name)) ? null : jsonObject.getString(name);
	}
	
	// this method allows you to get a non-null default nullable string values
	public static String getStringValue(JSONObject jsonObject, String name, String defaultValue) throws JSONException
	{
		return (!jsonObject.isNull(name)) ? jsonObject.getString(name) : defaultValue;
	}

	// this method allows you to get nullable date values
	public static Date getDateValue(JSONObject jsonObject, String name, String dateFormat) throws Exception
	{
		Date date;
		
		if ( jsonObject.isNull(name) )
			date = null;
		else {
			// Parses in the device's default time zone and locale, since PECalendarJSONDateObject
			// builds a plain SimpleDateFormat.
			PECalendarJSONDateObject myDate = new PECalendarJSONDateObject(jsonObject.getString(name), dateFormat);
			date = myDate.getValue().getTime();
		}
		return date;		
	}

	// this method allows you to get a date value, or the default when it is null
	public static Date getDateValue(JSONObject jsonObject, String name, String dateFormat, Date defaultValue) throws Exception
	{
		Date date = defaultValue;
		if ( !jsonObject.isNull(name) ) {
			PECalendarJSONDateObject myDate = new PECalendarJSONDateObject(jsonObject.getString(name), dateFormat);
			date = myDate.getValue().getTime();
		}
		return date;
	}

	// this method allows you to get nullable date values
	public static Date getDateValue(String dateValue, String dateFormat) throws Exception
	{
		Date date;
		
		// Only null is treated as absent; an empty string goes on to parsing and fails there.
		if ( dateValue == null )
			date = null;
		else {
			PECalendarJSONDateObject myDate = new PECalendarJSONDateObject(dateValue, dateFormat);
			date = myDate.getValue().getTime();
		}
		return date;		
	}

	// this method allows you to get a date value, or the default when it is null
	public static Date getDateValue(String dateValue, String dateFormat, Date defaultValue) throws Exception
	{
		Date date = defaultValue;
		if ( dateValue != null ) {
			PECalendarJSONDateObject myDate = new PECalendarJSONDateObject(dateValue, dateFormat);
			date = myDate.getValue().getTime();
		}
		return date;
	}
}
