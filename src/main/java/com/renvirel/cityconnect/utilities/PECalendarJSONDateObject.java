package com.renvirel.cityconnect.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one parsed date as a PECalendar; getValue returns null until setValue succeeds.
 */
public class PECalendarJSONDateObject {
	
	// member class variables

	private PECalendar cal = null;

	public PECalendarJSONDateObject() {
		super();
	}

	public PECalendarJSONDateObject(String invalue, String dateFormat) throws Exception {
		super();
		setValue (invalue, dateFormat);
	}

	//
	// Use Java-supported date parsing to parse the date
	// and load it into the calendar
	//
	
	public void setValue(String dateTimeValue, String dateFormat) throws Exception {
	  
	  try{
			// A new formatter each call, as SimpleDateFormat is not thread-safe; it is lenient by
			// default and uses the default time zone.
			DateFormat df = new SimpleDateFormat(dateFormat); 
			Date date = df.parse(dateTimeValue); 
			cal = new PECalendar(date);		  
	  }
	  catch (Exception e){
		  // Rethrown unchanged, so a failed parse leaves cal as it was before the call.
		  throw e;
	  }
	}
  
  //
  // return the current value
  //

	public PECalendar getValue() {
		return cal;
	} 

}
