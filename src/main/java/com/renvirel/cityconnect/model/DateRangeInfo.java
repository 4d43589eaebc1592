/*
 * Carries a date range outside the database. Start and end are held in milliseconds, the range
 * kind as a DateRangeTypes constant rather than a short code, and the day count is optional. The
 * constructors accept PECalendar, Long or Date bounds and convert each to the same millisecond
 * form. The getters rebuild PECalendar objects on demand.
 * CrimeReportFilterDbase.getProposedDateRangeInfo builds these from stored filters.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.model.CrimeReportFilterDbase.DateRangeTypes;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;

public class DateRangeInfo
{
	/**
	 * Time in milliseconds; null means the bound is not set.
	 */
	public Long start_date;
	public Long end_date;
	public DateRangeTypes date_range_type;
	public Short date_range_days;

	/**
	 * Starts as UNSPECIFIED, with both bounds and the day count null.
	 */
	public DateRangeInfo() 
	{
		date_range_type = DateRangeTypes.CRIMEREPORTFILTER_DATERANGETYPE_UNSPECIFIED;
	}

	/**
	 * Both bounds go through the PECalendar setters, which read getTimeInMillis from each
	 * argument.
	 */
	public DateRangeInfo( PECalendar start_date, PECalendar end_date, DateRangeTypes date_range_type, Short date_range_days )
    {
    	this.setStartDate( start_date );
    	this.setEndDate( end_date );
    	this.date_range_type = date_range_type;
    	this.date_range_days = date_range_days;
    }

	/**
	 * Stores the millisecond values as given, nulls included.
	 */
	public DateRangeInfo( Long start_date, Long end_date, DateRangeTypes date_range_type, Short date_range_days )
    {
    	this.start_date = start_date;
    	this.end_date = end_date;
    	this.date_range_type = date_range_type;
    	this.date_range_days = date_range_days;
    }

	/**
	 * A null Date leaves the matching bound null.
	 */
	public DateRangeInfo( Date start_date, Date end_date, DateRangeTypes date_range_type, Short date_range_days )
    {
    	this.setStartDate( start_date );
    	this.setEndDate( end_date );
    	this.date_range_type = date_range_type;
    	this.date_range_days = date_range_days;
    }

	/**
	 * Returns a new PECalendar on every call, so changing it does not alter the stored Long.
	 */
	public PECalendar getStartDate() 
    {
    	return ( start_date == null ) ? null : new PECalendar( start_date );
    }
    
	public PECalendar getStartDate( PECalendar def ) 
    {
    	return ( start_date != null ) ? new PECalendar( start_date ) : def;
    }    
    
    public void setStartDate( PECalendar start_date ) 
    {
    	this.start_date = start_date.getTimeInMillis();
    }
    
    public void setStartDate( Date start_date ) 
    {
    	if( start_date != null ) 
    	{
    		this.start_date = start_date.getTime();
    	}
    	else
    	{
    		this.start_date = null;
    	}
    }    
    
    public PECalendar getEndDate() 
    {
    	return ( end_date == null ) ? null : new PECalendar( end_date );
    }

    public PECalendar getEndDate( PECalendar def ) 
    {
    	return ( end_date != null ) ? new PECalendar( end_date ) : def;
    }

    public void setEndDate( PECalendar end_date ) 
    {
    	this.end_date = end_date.getTimeInMillis();
    }    
    
    public void setEndDate( Date end_date ) 
    {
    	if( end_date != null )
    	{
    		this.end_date = end_date.getTime();
    	}
    	else
    	{
    		this.end_date = null;
    	}
    }

    public DateRangeTypes getDateRangeType() 
    {
    	return this.date_range_type;
    }

    public void setDateRangeType( DateRangeTypes dateRangeType ) 
    {
    	this.date_range_type = dateRangeType;
    }

    public Short getDateRangeDays() 
    {
    	return date_range_days;
    }

    /**
     * Returns def when no day count is set.
     */
    public short getDateRangeDays( short def ) 
    {
    	if( date_range_days != null )
    	{
    		return date_range_days;
    	}
    	
    	return def;
    }

    public void setDateRangeDays( Short dateRangeDays ) 
    {
    	this.date_range_days = dateRangeDays;
    }
}
