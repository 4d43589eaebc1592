/*
 * Stores the parameters of one incident request as a row of the ORMLite table
 * incident_report_cache_filter. These are a date window, a type id list, a sex offender flag, the
 * request time, the map bounds, a distance reference point with its type, the agency, a search
 * address, the map center and the zoom. Dates are kept as epoch-millisecond Longs and turned back
 * into new PECalendar objects when read. Each column has a boxed getter that may return null and
 * an overload that substitutes a caller default for null, or, for strings, for blank text.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;

@DatabaseTable(tableName = "incident_report_cache_filter")
public class IncidentReportCacheFilterDbase
{
	/**
	 * The database generates this on insert, and ORMLite copies it back into the object after a
	 * create.
	 */
	@DatabaseField(generatedId=true)
	private int id;
	
    public int getId() {    	
    	return id;
    }
    public void setId(int id) {    	
    	this.id = id;
    }
    
	/**
	 * Start of the window in epoch milliseconds, or null when unset; end_date and request_date use
	 * the same encoding.
	 */
	@DatabaseField(canBeNull = true)
	public Long start_date;
		
	@DatabaseField(canBeNull = true)
	public Long end_date;
		
	/**
	 * Kept as a single String column rather than a list; getIncidentTypeIds(String) treats a
	 * whitespace-only value as absent.
	 */
	@DatabaseField(canBeNull = true)
	public String incident_type_ids;
	
	@DatabaseField(canBeNull = true)
	public Short include_sex_offenders;
	
	@DatabaseField(canBeNull = true)
	public Long request_date;
	
	@DatabaseField(canBeNull = true)
	public Double map_top_latitude;
	
	@DatabaseField(canBeNull = true)
	public Double map_bottom_latitude;
	
	@DatabaseField(canBeNull = true)
	public Double map_left_longitude;

	@DatabaseField(canBeNull = true)
	public Double map_right_longitude;

	@DatabaseField(canBeNull = true)
	public Double miles_calc_ref_point_latitude;

	@DatabaseField(canBeNull = true)
	public Double miles_calc_ref_point_longitude;

	/**
	 * Unlike the other columns this field is private, so outside code reaches it only through
	 * getMilesCalcRefPointType and setMilesCalcRefPointType.
	 */
	@DatabaseField(canBeNull = true)
	private Short miles_calc_ref_point_type;
	
	/**
	 * NOT NULL, like the map center and zoom columns below. The full constructor always fills
	 * these, but the no-arg constructor leaves them null, so they need values before a row is
	 * inserted.
	 */
	@DatabaseField(canBeNull = false)
	public Integer agency_id;

	@DatabaseField(canBeNull = true)
	public String search_loc_address;
	
	@DatabaseField(canBeNull = false)
	public Double map_center_latitude;
	
	@DatabaseField(canBeNull = false)
	public Double map_center_longitude;
	
	@DatabaseField(canBeNull = false)
	public Integer zoom_level;

	// ORMLite needs a no-arg constructor to instantiate rows read from the db
	public IncidentReportCacheFilterDbase()
	{
	}
	
	/**
	 * Fills every column except id. The primitive double, short and int parameters are autoboxed,
	 * so after this constructor the bounds, reference point, its type, agency, map center and zoom
	 * are never null. The three date parameters are already milliseconds and may be null.
	 */
	public IncidentReportCacheFilterDbase(Short tile_row, Short tile_column, Long start_date, Long end_date, String incident_type_ids, Short include_sex_offenders, Long request_date, double map_top_latitude, double map_bottom_latitude, double map_left_longitude, double map_right_longitude, double miles_calc_ref_point_latitude, double miles_calc_ref_point_longitude, short miles_calc_ref_point_type, int agencyId, String searchLocAddress, double mapCenterLatitude, double mapCenterLongitude, int zoomLevel)
	{
		this.start_date = start_date;
		this.end_date = end_date;
		this.incident_type_ids = incident_type_ids;
		this.include_sex_offenders = include_sex_offenders;
		this.request_date = request_date;
		this.map_top_latitude = map_top_latitude;
		this.map_bottom_latitude = map_bottom_latitude;
		this.map_left_longitude = map_left_longitude;
		this.map_right_longitude = map_right_longitude;
		this.miles_calc_ref_point_latitude = miles_calc_ref_point_latitude;
		this.miles_calc_ref_point_longitude = miles_calc_ref_point_longitude;
		this.miles_calc_ref_point_type = miles_calc_ref_point_type;
		this.agency_id = agencyId;
		this.search_loc_address = searchLocAddress;
		this.map_center_latitude = mapCenterLatitude;
		this.map_center_longitude = mapCenterLongitude;
		this.zoom_level = zoomLevel;
	}
		
	/**
	 * @return the start_date
	 */
	public PECalendar getStartDate() {
		// Returns null rather than a calendar when no start date is stored, and otherwise a new
		// PECalendar on each call.
		return (start_date == null) ? null : new PECalendar(start_date);
	}
	
	/**
	 * @return the start_date
	 */
	public PECalendar getStartDate(PECalendar defaultValue) {
		return (start_date != null) ? new PECalendar(start_date) : defaultValue;		    	
	}
	
	/**
	 * @param val the start date, stored in milliseconds
	 */
	public void setStartDate(PECalendar val) {
		// A null val throws NullPointerException here; use the Date overload with null to clear
		// the start date.
		this.start_date = val.getTimeInMillis();
	}
	
	/**
	 * @param val the start date, stored in milliseconds
	 */
	public void setStartDate(Date val) {
		// A null Date clears the column instead of throwing.
		if (val != null) {
			this.start_date = val.getTime();
		}
		else {
			this.start_date = null;
		}
	}
	
	/**
	 * @return the end_date
	 */
	public PECalendar getEndDate() {
		return (end_date == null) ? null : new PECalendar(end_date);
	}
	
	/**
	 * @return the end_date
	 */
	public PECalendar getEndDate(PECalendar defaultValue) {
		return (end_date != null) ? new PECalendar(end_date) : defaultValue;		    	
	}
	
	/**
	 * @param val the end date, stored in milliseconds
	 */
	public void setEndDate(PECalendar val) {
		// A null val throws here as well; setEndDate(Date) is the overload that accepts null.
		this.end_date = val.getTimeInMillis();
	}
	
	/**
	 * @param val the end date, stored in milliseconds
	 */
	public void setEndDate(Date val) {
		if (val != null) {
			this.end_date = val.getTime();
		}
		else {
			this.end_date = null;
		}
	}
	
	public String getIncidentTypeIds() {
        return incident_type_ids;
    }
		
	/**
	 * @return the incident_type_ids
	 */
	public String getIncidentTypeIds(String defaultValue) {
		// "" and "  " both return defaultValue; a non-blank value such as " 4 " comes back
		// untrimmed.
		if (incident_type_ids != null)
		{
			if (incident_type_ids.trim().length() != 0)
			{
				return incident_type_ids.toString();
			}
		}
		return defaultValue;		    	
	}
	
	/**
	 * @param val the incident_type_ids
	 */
    public void setIncidentTypeIds(String val) {
    	this.incident_type_ids = val;
    }
    
    public Short getIncludeSexOffenders() {
        return include_sex_offenders;
    }
		
	/**
	 * @return the include_sex_offenders
	 */
	public short getIncludeSexOffenders(short defaultValue) {
    	// Unboxes only after the null check: a stored 1 returns 1, and null returns defaultValue.
    	return (include_sex_offenders !=  null) ? (short) include_sex_offenders : defaultValue;		    	
	}
	
	/**
	 * @param val the include_sex_offenders
	 */
    public void setIncludeSexOffenders(Short val) {
    	this.include_sex_offenders = val;
    }
		
	/**
	 * @return the request_date
	 */
	public PECalendar getRequestDate() {
		return (request_date == null) ? null : new PECalendar(request_date);
	}
	
	/**
	 * @return the request_date
	 */
	public PECalendar getRequestDate(PECalendar defaultValue) {
		// A default is returned only when no request date is stored, and it is returned as is, not
		// copied.
		return (request_date != null) ? new PECalendar(request_date) : defaultValue;		    	
	}
	
	/**
	 * @param val the request date, stored in milliseconds
	 */
	public void setRequestDate(PECalendar val) {
		this.request_date = val.getTimeInMillis();
	}
	
	/**
	 * @param val the request date, stored in milliseconds
	 */
	public void setRequestDate(Date val) {
		if (val != null) {
			this.request_date = val.getTime();
		}
		else {
			this.request_date = null;
		}
	}
	
	/**
	 * @return the map_top_latitude
	 */
	public Double getMapTopLatitude() {
		return map_top_latitude;
	}
	
	public double getMapTopLatitude(double defaultValue) {
    	// The branches are in the reverse order from getIncludeSexOffenders(short), with the same
    	// outcome: null gives defaultValue, otherwise the unboxed value.
    	return (map_top_latitude ==  null) ? defaultValue : (double) map_top_latitude;
	}
	
	/**
	 * @param map_top_latitude the map_top_latitude to set
	 */
	public void setMapTopLatitude(Double map_top_latitude) {
		this.map_top_latitude = map_top_latitude;
	}

	/**
	 * @return the map_bottom_latitude
	 */
	public Double getMapBottomLatitude() {
		return map_bottom_latitude;
	}
	
	public double getMapBottomLatitude(double defaultValue) {
    	return (map_bottom_latitude ==  null) ? defaultValue : (double) map_bottom_latitude;
	}
	
	/**
	 * @param map_bottom_latitude the map_bottom_latitude to set
	 */
	public void setMapBottomLatitude(Double map_bottom_latitude) {
		this.map_bottom_latitude = map_bottom_latitude;
	}
	
	/**
	 * @return the map_left_longitude
	 */
	public Double getMapLeftLongitude() {
		return map_left_longitude;
	}
	
	public double getMapLeftLongitude(double defaultValue) {
    	return (map_left_longitude ==  null) ? defaultValue : (double) map_left_longitude;
	}
	
	/**
	 * @param map_left_longitude the map_left_longitude to set
	 */
	public void setMapLeftLongitude(Double map_left_longitude) {
		this.map_left_longitude = map_left_longitude;
	}
	
	/**
	 * @return the map_right_longitude
	 */
	public Double getMapRightLongitude() {
		return map_right_longitude;
	}
	
	public double getMapRightLongitude(double defaultValue) {
    	return (map_right_longitude ==  null) ? defaultValue : (double) map_right_longitude;
	}
	/**
	 * @param map_right_longitude the map_right_longitude to set
	 */
	public void setMapRightLongitude(Double map_right_longitude) {
		this.map_right_longitude = map_right_longitude;
	}

	/**
	 * @return the miles_calc_ref_point_type
	 */
	public Short getMilesCalcRefPointType() {
		return miles_calc_ref_point_type;
	}
	
	public short getMilesCalcRefPointType(short defaultValue) {
    	// Returns a short, whereas IncidentDbase's getter of the same name widens to double.
    	return (miles_calc_ref_point_type ==  null) ? defaultValue : (short) miles_calc_ref_point_type;
	}
		
	/**
	 * @param milesCalcRefPointType the miles_calc_ref_point_type to set
	 */
	public void setMilesCalcRefPointType(Short milesCalcRefPointType) {
		this.miles_calc_ref_point_type = milesCalcRefPointType;
	}
	
	/**
	 * @return the miles_calc_ref_point_latitude
	 */
	public Double getMilesCalcRefPointLatitude() {
		return miles_calc_ref_point_latitude;
	}
	
	public double getMilesCalcRefPointLatitude(double defaultValue) {
    	// A value stored through the full constructor is never null, so the default matters only
    	// for objects built with the no-arg constructor or cleared through the setter.
    	return (miles_calc_ref_point_latitude ==  null) ? defaultValue : (double) miles_calc_ref_point_latitude;
	}	
	
	/**
	 * @param milesCalcRefPointLatitude the miles_calc_ref_point_latitude to set
	 */
	public void setMilesCalcRefPointLatitude(Double milesCalcRefPointLatitude) {
		this.miles_calc_ref_point_latitude = milesCalcRefPointLatitude;
	}
	
	/**
	 * @return the miles_calc_ref_point_longitude
	 */
	public Double getMilesCalcRefPointLongitude() {
		return miles_calc_ref_point_longitude;
	}
	
	public double getMilesCalcRefPointLongitude(double defaultValue) {
    	return (miles_calc_ref_point_longitude ==  null) ? defaultValue : (double) miles_calc_ref_point_longitude;
	}
		
	/**
	 * @param milesCalcRefPointLongitude the miles_calc_ref_point_longitude to set
	 */
	public void setMilesCalcRefPointLongitude(Double milesCalcRefPointLongitude) {
		this.miles_calc_ref_point_longitude = milesCalcRefPointLongitude;
	}
	
	/**
	 * @return the agency_id
	 */
	public Integer getAgencyId() {
		return agency_id;
	}
	
	public int getAgencyId(int defaultValue) {
    	// Although the column is NOT NULL, the in-memory field can still be null before a value is
    	// set, which is the case this default covers.
    	return (agency_id ==  null) ? defaultValue : (int) agency_id;
	}
	
	/**
	 * @param agencyId the agency_id to set
	 */
	public void setAgencyId(Integer agencyId) {
		this.agency_id = agencyId;
	}
	
	/**
	 * @return the search_loc_address
	 */
	public String getSearchLocAddress() {
		return search_loc_address;
	}
	
	/**
	 * @return the search_loc_address
	 */
	public String getSearchLocAddress(String defaultValue) {
		// Same null-or-blank rule as getIncidentTypeIds(String).
		if (search_loc_address != null)
		{
			if (search_loc_address.trim().length() != 0)
			{
				return search_loc_address.toString();
			}
		}
		return defaultValue;		    	
	}	
	
	/**
	 * @param searchLocAddress the search_loc_address to set
	 */
	public void setSearchLocAddress(String searchLocAddress) {
		this.search_loc_address = searchLocAddress;
	}
	
	/**
	 * @return the map_center_latitude
	 */
	public Double getMapCenterLatitude() {
		return map_center_latitude;
	}
	
	public double getMapCenterLatitude(double defaultValue) {
    	return (map_center_latitude ==  null) ? defaultValue : (double) map_center_latitude;
	}
	
	/**
	 * @param mapCenterLatitude the map_center_latitude to set
	 */
	public void setMapCenterLatitude(Double mapCenterLatitude) {
		this.map_center_latitude = mapCenterLatitude;
	}
	
	/**
	 * @return the map_center_longitude
	 */
	public Double getMapCenterLongitude() {
		return map_center_longitude;
	}
	
	public double getMapCenterLongitude(double defaultValue) {
    	return (map_center_longitude ==  null) ? defaultValue : (double) map_center_longitude;
	}
	
	/**
	 * @param mapCenterLongitude the map_center_longitude to set
	 */
	public void setMapCenterLongitude(Double mapCenterLongitude) {
		this.map_center_longitude = mapCenterLongitude;
	}

	/**
	 * @return the zoom_level
	 */
	public Integer getZoomLevel() {
		return zoom_level;
	}
	
	public int getZoomLevel(int defaultValue) {
    	// Unboxes only when zoom_level is set; for example, a stored 12 returns 12.
    	return (zoom_level ==  null) ? defaultValue : (int) zoom_level;
	}
	
	/**
	 * @param zoomLevel the zoom_level to set
	 */
	public void setZoomLevel(Integer zoomLevel) {
		this.zoom_level = zoomLevel;
	}
}
