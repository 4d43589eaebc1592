/*
 * Maps one cached incident onto the ORMLite table "incident", one row per incident per cache
 * filter. A row is built either by copying an Incident or from raw column values. The date is held
 * as epoch milliseconds in a Long, and the date getters rebuild a PECalendar from it. Each
 * nullable column has a plain getter that returns the boxed value, which may be null, and an
 * overload that substitutes a caller default when the value is null, or, for strings, when it is
 * blank.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;

@DatabaseTable(tableName = "incident")
public class IncidentDbase
{
	/**
	 * The database generates this on insert; ORMLite writes the new value back into this field
	 * after a create, so new objects should leave it at 0.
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
	 * Declared NOT NULL, but as a primitive int it defaults to 0 rather than null, so a row built
	 * by either constructor carries 0 unless setIncidentReportCacheFilterId is called before it is
	 * stored.
	 */
	@DatabaseField(canBeNull = false, uniqueIndexName="crimeReportCachFilter_idx")
	public int incident_report_cache_filter_id;

	@DatabaseField(canBeNull = true)
	public Double miles;

	/**
	 * Neither constructor sets miles or this field, so both stay null until setMiles and
	 * setMilesCalcRefPointType are called.
	 */
	@DatabaseField(canBeNull = true)
	public Short miles_calc_ref_point_type;

	/**
	 * Its uniqueIndexName matches the one on incident_report_cache_filter_id, so ORMLite groups
	 * both columns into one unique index: the same incident can be stored once per filter id, and
	 * again under a different filter id.
	 */
	@DatabaseField(canBeNull = false, uniqueIndex = true, uniqueIndexName="crimeReportCachFilter_idx")
	public int incident_id;
	
	@DatabaseField(canBeNull = true)
	public String address;
	
	@DatabaseField(canBeNull = true)
	public String ccn;
	
	@DatabaseField(canBeNull = true)
	public String description;
	
	/**
	 * Epoch milliseconds, as produced by Date.getTime or PECalendar.getTimeInMillis in the
	 * setters; null means no date.
	 */
	@DatabaseField(canBeNull = true)
	public Long incident_date_time;
		
	@DatabaseField(canBeNull = true)
	public Short incident_type_id;
	
	@DatabaseField(canBeNull = true)
	public Boolean incident_type_pinnable;
	
	@DatabaseField(canBeNull = true)
	public Double latitude;
	
	@DatabaseField(canBeNull = true)
	public Double longitude;
	
	@DatabaseField(canBeNull = true)
	public Integer org_id;
	
	@DatabaseField(canBeNull = true)
	public String org_name;

	@DatabaseField(canBeNull = true)
	public Short processing_level;
	
	@DatabaseField(canBeNull = true)
	public String public_narrative;
	
	@DatabaseField(canBeNull = true)
	public Double time_spread;
	
	@DatabaseField(canBeNull = true)
	public Integer tipsoft_id;
	
	// ORMLite needs a no-arg constructor to instantiate rows read from the db
	public IncidentDbase()
	{
	}
		
	/**
	 * Copies every column from the Incident except the cache filter id, miles and
	 * miles_calc_ref_point_type, which remain 0 or null until they are set separately.
	 */
	public IncidentDbase(Incident crime)
	{
		this.incident_id = crime.getIdentifier();
		this.address = crime.getAddress();
		this.ccn = crime.getCcn();
		this.description = crime.getDescription();
		// Goes through a setter instead of assigning directly, because the column stores
		// milliseconds rather than a date object.
		setIncidentDateTime(crime.getIncidentDate());
		this.incident_type_id = crime.getIncidentTypeId();
		this.incident_type_pinnable = crime.getTypePinnable();
		this.latitude = crime.getLatitude();
		this.longitude = crime.getLongitude();
		this.org_id = crime.getOrgId();	
		this.org_name = crime.getOrgName();
		this.processing_level = crime.getProcessingLevel();
		this.public_narrative = crime.getPublicNarrative();		
		this.time_spread = crime.getTimeSpread();
		this.tipsoft_id = crime.getTipSoftId();
	}

	/**
	 * The date arrives already in milliseconds and every argument is assigned unchanged; like the
	 * Incident constructor, this leaves the cache filter id at 0 and both miles fields null.
	 */
	public IncidentDbase(int crime_incident_id, String address, String ccn, String description, Long incident_date_time, Short incident_type_id, Boolean incident_type_pinnable, Double latitude, Double longitude, Integer org_id, String org_name,  Short processing_level, String public_narrative, Double time_spread, Integer tipsoft_id)
	{
		this.incident_id = crime_incident_id;
		this.address = address;
		this.ccn = ccn;
		this.description = description;
		this.incident_date_time = incident_date_time;
		this.incident_type_id = incident_type_id;	
		this.incident_type_pinnable = incident_type_pinnable;
		this.latitude = latitude;
		this.longitude = longitude;
		this.org_id = org_id;	
		this.org_name = org_name;
		this.processing_level = processing_level;
		this.public_narrative = public_narrative;		
		this.time_spread = time_spread;
		this.tipsoft_id = tipsoft_id;
	}
	
	/**
	 * @return the incident_id
	 */
	public int getIncidentId() {
		return incident_id;
	}

	/**
	 * @param crime_incident_id
	 */
	public void setIncidentId(int crime_incident_id) {
		this.incident_id = crime_incident_id;
	}
	
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the address, or defaultValue if it is null or blank
	 */
	public String getAddress(String defaultValue) {
		// A whitespace-only value counts as missing: for "  ", trim() gives length 0 and
		// defaultValue is returned, while a value such as " A1 " is returned untrimmed.
		if (address != null)
		{
			if (address.trim().length() != 0)
			{
				return address.toString();
			}
		}
		return defaultValue;		    	
	}
	
	/**
	 * @param val the address
	 */
	public void setAddress(String val) {
		this.address = val;
	}

	/**
	 * @return the ccn
	 */
	public String getCcn() {
		return ccn;
	}

	/**
	 * @return the ccn
	 */
	public String getCcn(String defaultValue) {
		// Same null-or-blank rule as getAddress(String).
		if (ccn != null)
		{
			if (ccn.trim().length() != 0)
			{
				return ccn.toString();
			}
		}
		return defaultValue;		    	
	}
	
	/**
	 * @param val the ccn
	 */
	public void setCcn(String val) {
		this.ccn = val;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the description
	 */
	public String getDescription(String defaultValue) {
		if (description != null)
		{
			if (description.trim().length() != 0)
			{
				return description.toString();
			}
		}
		return defaultValue;		    	
	}
	
	/**
	 * @param val the description
	 */
	public void setDescription(String val) {
		this.description = val;
	}
	
	/**
	 * @return the incident_date_time
	 */
	public PECalendar getIncidentDateTime() {
		// Builds a new PECalendar on every call, so changing the returned object never alters the
		// stored Long.
		return (incident_date_time == null) ? null : new PECalendar(incident_date_time);
	}

	/**
	 * @return the incident_date_time
	 */
	public PECalendar getIncidentDateTime(PECalendar defaultValue) {
		return (incident_date_time != null) ? new PECalendar(incident_date_time) : defaultValue;		    	
	}
	
	/**
	 * @param val the incident date/time, stored in milliseconds
	 */
	public void setIncidentDateTime(PECalendar val) {
		// Unlike the Date overload, a null val throws NullPointerException here; passing a null
		// Date is the way to clear the column.
		this.incident_date_time = val.getTimeInMillis();
	}
	
	/**
	 * @param val the incident date/time, stored in milliseconds
	 */
	public void setIncidentDateTime(Date val) {
		// A null Date clears the column instead of throwing.
		if (val != null) {
			this.incident_date_time = val.getTime();
		}
		else {
			this.incident_date_time = null;
		}
	}
	
	/**
	 * @return the incident_type_id
	 */
	public Short getIncidentTypeId() {
		return incident_type_id;
	}
	
	public short getIncidentTypeId(short defaultValue) {
    	// Unboxes only after the null check, so a null column never throws: a stored 5 returns 5,
    	// and null returns defaultValue.
    	return (incident_type_id !=  null) ? (short) incident_type_id : defaultValue;		    	
	}
	
	/**
	 * @param val the incident_type_id
	 */
	public void setIncidentTypeId(Short val) {
		this.incident_type_id = val;
	}
	
	/**
	 * @return the incident_type_pinnable
	 */
	public Boolean getIncidentTypePinnable() {
		return incident_type_pinnable;
	}
	
	public boolean getIncidentTypePinnable(boolean defaultValue) {
    	// The (boolean) cast unboxes the stored Boolean and runs only when it is non-null.
    	return (incident_type_pinnable !=  null) ? (boolean) incident_type_pinnable : defaultValue;		    	
	}
	
	/**
	 * @param val the incident_type_pinnable
	 */
	public void setIncidentTypePinnable(Boolean val) {
		this.incident_type_pinnable = val;
	}
		
	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}
	
	public double getLatitude(double defaultValue) {
    	return (latitude !=  null) ? (double) latitude : defaultValue;		    	
	}
	/**
	 * @param val the latitude
	 */
	public void setLatitude(Double val) {
		this.latitude = val;
	}

	
	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}
	
	public double getLongitude(double defaultValue) {
    	return (longitude !=  null) ? (double) longitude : defaultValue;		    	
	}
	
	/**
	 * @param val the longitude
	 */
	public void setLongitude(Double val) {
		this.longitude = val;
	}

	/**
	 * @return the org_id
	 */
	public Integer getOrgId() {
		return org_id;
	}
	
	public int getOrgId(int defaultValue) {
    	return (org_id != null) ? (int) org_id : defaultValue;		    	
	}
		
	/**
	 * @param val the org_id
	 */
	public void setOrgId(Integer val) {
		this.org_id = val;
	}

	/**
	 * @return the org_name
	 */
	public String getOrgName() {
		return org_name;
	}

	/**
	 * @return the org_name
	 */
	public String getOrgName(String defaultValue) {
		if (org_name != null)
		{
			if (org_name.trim().length() != 0)
			{
				return org_name.toString();
			}
		}
		return defaultValue;		    	
	}
	
	/**
	 * @param val the org_name
	 */
	public void setOrgName(String val) {
		this.org_name = val;
	}

	/**
	 * @return the processing_level
	 */
	public Short getProcessingLevel() {
		return processing_level;
	}
	
	public short getProcessingLevel(short defaultValue) {
    	return (processing_level != null) ? (short) processing_level : defaultValue;		    	
	}
		
	/**
	 * @param val the processing_level
	 */
	public void setProcessingLevel(Short val) {
		this.processing_level = val;
	}
	
	/**
	 * @return the public_narrative
	 */
	public String getPublicNarrative() {
		return public_narrative;
	}

	/**
	 * @return the public_narrative
	 */
	public String getPublicNarrative(String defaultValue) {
		if (public_narrative != null)
		{
			if (public_narrative.trim().length() != 0)
			{
				return public_narrative.toString();
			}
		}
		return defaultValue;		    	
	}
	
	/**
	 * @param val the public_narrative
	 */
	public void setPublicNarrative(String val) {
		this.public_narrative = val;
	}
	
	/**
	 * @return the time_spread
	 */
	public Double getTimeSpread() {
		return time_spread;
	}
	
	public double getTimeSpread(double defaultValue) {
    	return (time_spread !=  null) ? (double) time_spread : defaultValue;		    	
	}
	
	/**
	 * @param val the time_spread
	 */
	public void setTimeSpread(Double val) {
		this.time_spread = val;
	}

	/**
	 * @return the tipsoft_id
	 */
	public Integer getTipsoftId() {
		return tipsoft_id;
	}

	public int getTipsoftId(int defaultValue) {
    	return (tipsoft_id != null) ? (int) tipsoft_id : defaultValue;		    	
	}
		
	/**
	 * @param val the tipsoft_id
	 */
	public void setTipsoftId(Integer val) {
		this.tipsoft_id = val;
	}	

	/**
	 * @return the incident_report_cache_filter_id
	 */
	public int getIncidentReportCacheFilterId() {
		// A fresh object reports 0 here because the field is primitive, not because a filter with
		// id 0 was chosen.
		return incident_report_cache_filter_id;
	}
	
	/**
	 * @param incident_report_cache_filter_id the incident_report_cache_filter_id to set
	 */
	public void setIncidentReportCacheFilterId(int incident_report_cache_filter_id) {
		this.incident_report_cache_filter_id = incident_report_cache_filter_id;
	}

	/**
	 * @return the miles
	 */
	public Double getMiles() {
		return miles;
	}
	
	public double getMiles(double defaultValue) {
    	// The branches are in the reverse order from the other defaulting getters, but the result
    	// is the same: null yields defaultValue.
    	return (miles ==  null) ? defaultValue : (double) miles;
	}
	
	/**
	 * @param miles the miles to set
	 */
	public void setMiles(Double miles) {
		this.miles = miles;
	}

	/**
	 * @return the miles_calc_ref_point_type
	 */
	public Short getMilesCalcRefPointType() {
		return miles_calc_ref_point_type;
	}
	
	/**
	 * Returns the Short widened to double, so a stored 2 comes back as 2.0; the same-named getter
	 * in IncidentReportCacheFilterDbase returns a short instead.
	 */
	public double getMilesCalcRefPointType(double defaultValue) {
    	return (miles_calc_ref_point_type ==  null) ? defaultValue : (double) miles_calc_ref_point_type;
	}
		
	/**
	 * @param milesCalcRefPointType the miles_calc_ref_point_type to set
	 */
	public void setMilesCalcRefPointType(Short milesCalcRefPointType) {
		this.miles_calc_ref_point_type = milesCalcRefPointType;
	}
}
