/*
 * Persists a crime-report filter row through ORMLite and converts the stored columns to richer
 * types when they are read. Dates are kept as millisecond Longs and returned as new PECalendar
 * objects. The range kind is kept as a short code and mapped back through the DateRangeTypes
 * lookup table. Getters that take a default fill in missing values. getProposedDateRangeInfo turns
 * a stored filter into a concrete DateRangeInfo, using the stored dates for a custom range and
 * counting back from today for any other range kind.
 */
package com.renvirel.cityconnect.model;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

@DatabaseTable(tableName = "crime_report_filter")
public class CrimeReportFilterDbase
{
    /**
     * Range kinds, each with a fixed short code; that code is the form stored in date_range_type.
     */
    public enum DateRangeTypes 
	{
    	CRIMEREPORTFILTER_DATERANGETYPE_UNSPECIFIED((short)0),
    	CRIMEREPORTFILTER_DATERANGETYPE_FLOATING_DAYS((short)1),
    	CRIMEREPORTFILTER_DATERANGETYPE_CUSTOM((short)2);

		private final short id;
		/**
		 * Code-to-constant lookup, filled once by the static block. Enum constants are created
		 * before that block runs, so every constant is present in the map.
		 */
		static final Map<Short, DateRangeTypes> inverseIndex = new HashMap<Short, DateRangeTypes>();
		static 
		{
			DateRangeTypes[] types = DateRangeTypes.values();
			for(DateRangeTypes dt : types) 
			{
				inverseIndex.put(dt.getValue(), dt);
			}
		}

		DateRangeTypes(short id) { this.id = id; }
		public short getValue() { return id; }
		
    	/**
    	 * Returns null for a code with no matching constant. The short is boxed to Short so it
    	 * matches the map's key type.
    	 */
    	public static DateRangeTypes resolve(short number)
    	{
    		return inverseIndex.get(number);
    	}
	}
	
    /**
     * Codes for the filter_type column.
     */
    public static final short CRIMEREPORTFILTER_TYPES_UNSPECIFIED = 0;
    public static final short CRIMEREPORTFILTER_TYPES_REPORT = 1;
    public static final short CRIMEREPORTFILTER_TYPES_UPDATE = 2;
    

    /**
     * ORMLite generates this on insert. The copy constructor leaves it unset, so a copy is saved
     * as its own row.
     */
    @DatabaseField(generatedId = true)
    private int id;
    
    /**
     * Time in milliseconds, written by setStartDate from Date.getTime or
     * PECalendar.getTimeInMillis; null means no start is stored.
     */
    @DatabaseField(canBeNull = true)
    public Long start_date;

    @DatabaseField(canBeNull = true)
    public Long end_date;

    /**
     * Holds a DateRangeTypes code. Read it through getDateRangeType, which maps the code back to
     * its constant.
     */
    @DatabaseField(canBeNull = false)
    public short date_range_type;

    @DatabaseField(canBeNull = true)
    public Short date_range_days;

    @DatabaseField(canBeNull = true)
    public String incident_type_ids;

    @DatabaseField(canBeNull = false)
    public Short modified;

    @DatabaseField(canBeNull = false)
    public short filter_type;

    @DatabaseField(canBeNull = false)
    public Date filter_create_date;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }
    
    public CrimeReportFilterDbase() {}
    /**
     * Copies every stored column except id, then replaces filter_type with newFilterType, so one
     * filter's settings can be saved again under another type.
     */
    public CrimeReportFilterDbase( CrimeReportFilterDbase filter, short newFilterType )
    {
    	this.setStartDate( filter.getStartDate() );
    	this.setEndDate( filter.getEndDate() );
    	this.setIncidentTypeIds( filter.getIncidentTypeIds() );
    	this.setModified( filter.getModified() );
    	this.setDateRangeType( filter.getDateRangeType() );
    	this.setDateRangeDays( filter.getDateRangeDays() );
    	this.setFilterType( newFilterType ); // override!
    	this.setFilterCreateDate( filter.getFilterCreateDate() );
    }
    
    /**
     * filter_type is not set here, so it stays at 0, the value of
     * CRIMEREPORTFILTER_TYPES_UNSPECIFIED.
     */
    public CrimeReportFilterDbase( Long start_date, Long end_date, DateRangeTypes date_range_type, Short date_range_days, String incident_type_ids, Short modified, Date filter_created )
    {
    	this.start_date = start_date;
    	this.end_date = end_date;
    	this.date_range_type = date_range_type.getValue();
    	this.date_range_days = date_range_days;
    	this.incident_type_ids = incident_type_ids;
    	this.modified = modified;
    	this.filter_create_date = filter_created;
    }

	/**
	 * Builds a new PECalendar from the stored milliseconds on each call; returns null when no
	 * start is stored.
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
    
    /**
     * A null Date clears the stored start.
     */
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

    public String getIncidentTypeIds() 
    {
    	return incident_type_ids;
    }
    
    /**
     * Returns def when the stored ids are null, empty or whitespace only; for example, "  " yields
     * def.
     */
    public String getIncidentTypeIds(String def) 
    {
    	if( incident_type_ids == null || incident_type_ids.trim().length() == 0 )
    	{
    		return def;
    	}

    	return incident_type_ids.toString();
    }
    
    public void setIncidentTypeIds( String incident_type_ids ) 
    {
    	this.incident_type_ids = incident_type_ids;
    }

    public Short getModified() 
    {
    	return modified;
    }
    
    /**
     * Unboxes the stored value, or returns def when it is null.
     */
    public short getModified( short def ) 
    {
    	if( modified != null )
    	{
    		return modified;
    	}
    	
    	return def;
    }

    public void setModified( Short modified ) 
    {
    	this.modified = modified;
    }

    public short getFilterType() 
    {
    	return filter_type;
    }

    public void setFilterType( short filterType ) 
    {
    	this.filter_type = filterType;
    }

    /**
     * Returns null when date_range_type holds a code with no DateRangeTypes constant.
     */
    public DateRangeTypes getDateRangeType() 
    {
    	return DateRangeTypes.resolve( this.date_range_type );
    }

    public void setDateRangeType( DateRangeTypes dateRangeType ) 
    {
    	this.date_range_type = dateRangeType.getValue();
    }

    public Short getDateRangeDays() 
    {
    	return date_range_days;
    }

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
    
    public Date getFilterCreateDate() 
	{
		return filter_create_date;
	}

	public void setFilterCreateDate(Date fcd) 
	{
		this.filter_create_date = fcd;
	}
	
	/**
	 * Only CUSTOM uses the stored start and end. UNSPECIFIED, FLOATING_DAYS and an unresolvable
	 * code all take the floating branch.
	 */
	public DateRangeInfo getProposedDateRangeInfo( Context context, AgencyDbase agency )
	{
		DateRangeInfo proposed = null;
		
		// The agency default, used only when this filter stores no day count.
		short def_days = agency.getDefaultDateRange();
		if( this.getDateRangeType() == DateRangeTypes.CRIMEREPORTFILTER_DATERANGETYPE_CUSTOM )
	    {
			// A custom range has no day count, so null is passed for it.
			proposed = new DateRangeInfo( this.getStartDate(), this.getEndDate(), this.getDateRangeType(), null );
	    }
	    else
	    {
	    	// floating range: the last N days ending today (UTC), inclusive
	    	PECalendar end_date = PECalendar.getTodaysDate( TimeZone.getTimeZone( "UTC" ) );
	    	// The start lies N-1 days before today, so N days are covered. With N = 7 the offset
	    	// is -7 + 1 = -6.
	    	PECalendar start_date = end_date.addDays( -getDateRangeDays( def_days ) + 1 );
			// The stored day count is passed on as it is, so it may be null even when the start
			// was computed from the agency default.
			proposed = new DateRangeInfo( start_date, end_date, this.getDateRangeType(), this.getDateRangeDays() );
	    }
		
		return proposed;
	}
}
