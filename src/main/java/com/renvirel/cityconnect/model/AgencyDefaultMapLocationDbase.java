package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "agency_default_map_location")
public class AgencyDefaultMapLocationDbase {

	/**
	 * Assigned by the database when ORMLite creates the row. It stays 0 on a new object until
	 * then.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField(canBeNull = true)
    public Integer city_connect_id;

	@DatabaseField(canBeNull = true)
    public Integer crime_reports_agency_id;
	
	@DatabaseField(canBeNull = true)
    public String address;

	@DatabaseField(canBeNull = true)
    public String city;

	@DatabaseField(canBeNull = true)
    public String state;

	@DatabaseField(canBeNull = true)
    public String zip;

	@DatabaseField(canBeNull = true)
    public Double latitude;
	
	@DatabaseField(canBeNull = true)
    public Double longitude;
	
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	/**
	 * ORMLite needs a no-argument constructor to build objects when it reads rows. Every column
	 * starts null.
	 */
	public AgencyDefaultMapLocationDbase() {
	}
	
    public AgencyDefaultMapLocationDbase(
    		Integer city_connect_id,
    		Integer crime_reports_agency_id,
    		String address,
    		String city,
    		String state,
    		String zip,
    		Double latitude,
    		Double longitude)
    {
		this.city_connect_id	= city_connect_id;
		this.crime_reports_agency_id	= crime_reports_agency_id;
		this.address	= address;
		this.city		= city;
		this.state		= state;
		this.zip		= zip;
		this.latitude	= latitude;
		this.longitude	= longitude;
    }
	
    /**
     * The agency, its crime reports org and the map location are all dereferenced here, so none
     * may be null. A missing pin is allowed and leaves latitude and longitude null.
     */
    public AgencyDefaultMapLocationDbase(Agency agency, AgencyDefaultMapLocation agencyDefaultMapLoc)
    {
    	this.setCityConnectId(agency.getCityConnectId());
    	// The crime reports id comes from the agency's nested CrimeReportsOrg, not from the map
    	// location.
    	this.setCrimeReportsAgencyId(agency.getCrimeReportsOrg().getCrimeReportsId());
    	this.setAddress(agencyDefaultMapLoc.getAddress());
    	this.setCity(agencyDefaultMapLoc.getCity());
    	this.setState(agencyDefaultMapLoc.getState());
    	this.setZip(agencyDefaultMapLoc.getZip());
    	// Without this check a location lacking a "pin" object would throw. With it, the
    	// coordinate columns simply stay null.
    	if (agencyDefaultMapLoc.getLocationPin()!=null) {
        	this.setLatitude(agencyDefaultMapLoc.getLocationPin().getLatitude());
        	this.setLongitude(agencyDefaultMapLoc.getLocationPin().getLongitude());
    	}
    }

	public Integer getCityConnectId() 
		{ return city_connect_id; }
	/**
	 * Unboxes city_connect_id, or returns defaultValue when it is null. For example,
	 * getCityConnectId(-1) gives -1 for a row stored without an id.
	 */
	public int getCityConnectId(int defaultValue) 
		{ return (city_connect_id!=null) ? city_connect_id.intValue() : defaultValue; }
	public void setCityConnectId(Integer city_connect_id) 
		{ this.city_connect_id = city_connect_id; }

	public Integer getCrimeReportsAgencyId() 
		{ return crime_reports_agency_id; }
	public int getCrimeReportsAgencyId(int defaultValue) 
		{ return (crime_reports_agency_id!=null) ? crime_reports_agency_id.intValue() : defaultValue; }
	public void setCrimeReportsAgencyId(Integer crimeReportsAgency_id) 
		{ crime_reports_agency_id = crimeReportsAgency_id; }

	public String getAddress()
		{ return address; }
	/**
	 * Blank counts as missing: an address of "   " returns defaultValue, while a non-blank value
	 * comes back untrimmed. City, state and zip follow the same rule.
	 */
	public String getAddress(String defaultValue) 
		{ return ((address==null || address.trim().length()==0) ? defaultValue : address.toString()); }
	public void setAddress(String address)
		{ this.address = address; }

	public String getCity() 
		{ return city; }
	public String getCity(String defaultValue) 
		{ return ((city==null || city.trim().length()==0) ? defaultValue : city.toString()); }
	public void setCity(String city) 
		{ this.city = city; }

	public String getState() 
		{ return state; }
	public String getState(String defaultValue) 
		{ return ((state==null || state.trim().length()==0) ? defaultValue : state.toString()); }
	public void setState(String state) 
		{ this.state = state; }
	
	public String getZip() 
		{ return zip; }
	public String getZip(String defaultValue) 
		{ return ((zip==null || zip.trim().length()==0) ? defaultValue : zip.toString()); }
	public void setZip(String zip) 
		{ this.zip = zip; }

	public Double getLatitude() 
		{ return latitude; }
	/**
	 * Coordinates are null for rows built from a location without a pin, so this overload returns
	 * defaultValue for them. For example, getLatitude(0.0) yields 0.0.
	 */
	public double getLatitude(double defaultValue) 
		{ return (latitude!=null) ? latitude.doubleValue() : defaultValue; }
	public void setLatitude(Double latitude) 
		{ this.latitude = latitude; }

	public Double getLongitude() 
		{ return longitude; }
	public double getLongitude(double defaultValue) 
		{ return (longitude!=null) ? longitude.doubleValue() : defaultValue; }
	public void setLongitude(Double longitude) 
		{ this.longitude = longitude; }

}
