/*
 * Maps one offender record to a row of the ORMLite table sex_offender, with optional columns for
 * name, address, physical description, coordinates and geometry metadata. A row is filled either
 * from constructor arguments or from a SexOffender object. Its cache filter id is set separately
 * through setIncidentReportCacheFilterId before it is stored. Getters that take a default turn
 * missing data into a fallback: text falls back when null or blank, and boxed numbers and booleans
 * fall back when null. mapPinInfo and incident_type_id have no column annotation, so they exist
 * only in memory.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sex_offender")
public class SexOffenderDbase {
	
    /**
     * Key generated by the database on insert; a new object holds 0 here until ORMLite creates the
     * row and writes the generated value back.
     */
    @DatabaseField(generatedId = true)
    private int id;
    
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
    /**
     * Shares the named unique index with incident_report_cache_filter_id, so the pair must be
     * unique rather than the identifier alone: identifier 57 may appear under filters 1 and 2, but
     * a second row with 57 and 1 is rejected.
     */
    @DatabaseField(canBeNull = false, uniqueIndex = true, uniqueIndexName = "crimeReportCachFilter2_idx")
    public int identifier;
    /**
     * All address parts are optional; the String getters that take a default below replace a null
     * or blank part with the caller's fallback.
     */
    @DatabaseField(canBeNull = true)
    public String name, address, address_2, city, state, country, postal_code;
    @DatabaseField(canBeNull = true)
    public Short age;
    /**
     * Kept as plain text, so height and weight are not parsed or converted anywhere in this class.
     */
    @DatabaseField(canBeNull = true)
    public String eye_color, hair_color, height, race, sex, weight;
    @DatabaseField(canBeNull = true)
    public Double latitude, longitude;
    @DatabaseField(canBeNull = true)
    public String photo_url;
    /**
     * Second half of the composite unique key; as a primitive int it can never be null and is 0
     * until a setter or ORMLite assigns it.
     */
    @DatabaseField(canBeNull = false, uniqueIndexName = "crimeReportCachFilter2_idx")
    public int incident_report_cache_filter_id;
    /**
     * Has no column annotation, so ORMLite neither stores nor loads it; a row read from the table
     * has null here until setMapPinInfo is called.
     */
    public SexOffenderMapPinInfoDbase mapPinInfo;
    @DatabaseField(canBeNull = true)
    public Double miles;
    /**
     * Not persisted and set only by this initializer; with no setter, getIncidentTypeId returns -1
     * for every instance.
     */
    private short incident_type_id = -1;
    @DatabaseField(canBeNull = true)
    public Integer m;
    @DatabaseField(canBeNull = true)
    public Integer srid;
    @DatabaseField(canBeNull = true)
    public Boolean with_m;
    @DatabaseField(canBeNull = true)
    public Boolean with_z;
    @DatabaseField(canBeNull = true)
    public Double elevation;
    @DatabaseField(canBeNull = true)
    public String url;
    @DatabaseField(canBeNull = true)
    public Short miles_calc_ref_point_type;
	
    /**
     * ORMLite builds objects through this no-argument constructor when it maps query results, so
     * removing it breaks reads.
     */
    public SexOffenderDbase(){}
    
    /**
     * Copies the descriptive arguments only; country, miles, elevation and the other geometry
     * columns stay null, and the generated id and the filter id stay 0 until set.
     */
    public SexOffenderDbase(int identifier,
			String name, String address, String address_2, String city, String state,
			String postal_code, Short age,
			String eye_color, String hair_color, String height,
			String race, String sex, String weight, Double latitude,
			Double longitude, String photo_url, String url) {
    	this.identifier = identifier;
    	this.name = name;
    	this.address = address;
    	this.address_2 = address_2;
    	this.city = city;
    	this.state = state;
    	this.postal_code = postal_code;
    	this.age = age;
    	this.eye_color = eye_color;
    	this.hair_color = hair_color;
    	this.height = height;
    	this.race = race;
    	this.sex = sex;
    	this.weight = weight;
    	this.latitude = latitude;
    	this.longitude = longitude;
    	this.photo_url = photo_url;
    	this.url = url;
	}
    
	
	/**
	 * Copies the values SexOffender exposes through its getters; address_2 and country are not
	 * taken from it and stay null, and a null argument throws NullPointerException on the first
	 * getter call.
	 */
	public SexOffenderDbase(SexOffender sexOffender){
		identifier = sexOffender.getIdentifier();
		name = sexOffender.getName();
		address = sexOffender.getAddress();
		city = sexOffender.getCity();
		state = sexOffender.getState();
		postal_code = sexOffender.getPostalCode();
		age = sexOffender.getAge();
		eye_color = sexOffender.getEyeColor();
		hair_color = sexOffender.getHairColor();
		height = sexOffender.getHeight();
		race = sexOffender.getRace();
		sex = sexOffender.getSex();
		weight = sexOffender.getWeight();
		latitude = sexOffender.getLatitude();
		longitude = sexOffender.getLongitude();
		photo_url = sexOffender.getPhotoUrl();
		url = sexOffender.getUrl();
	}

    public int getIdentifier() {
		return identifier;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the stored name untrimmed unless it is null or only whitespace, in which case
	 * defaultValue is returned; e.g. "  " yields defaultValue while " Elm " yields " Elm ". Every
	 * String getter with a default in this class follows the same rule.
	 */
	public String getName(String defaultValue) {
		return ((this.name!=null) && (this.name.trim().length()!=0)) ? this.name.toString() : defaultValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getAddress(String defaultValue) {
		return ((this.address!=null) && (this.address.trim().length()!=0)) ? this.address.toString() : defaultValue;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getAddress2() {
		return address_2;
	}

	public String getAddress2(String defaultValue) {
		return ((this.address_2!=null) && (this.address_2.trim().length()!=0)) ? this.address_2.toString() : defaultValue;
	}

	public void setAddress2(String address_2) {
		this.address_2 = address_2;
	}

	public String getCity() {
		return city;
	}

	public String getCity(String defaultValue) {
		return ((this.city!=null) && (this.city.trim().length()!=0)) ? this.city.toString() : defaultValue;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public String getState(String defaultValue) {
		return ((this.state!=null) && (this.state.trim().length()!=0)) ? this.state.toString() : defaultValue;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public String getCountry(String defaultValue) {
		return ((this.country!=null) && (this.country.trim().length()!=0)) ? this.country.toString() : defaultValue;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPostalCode() {
		return postal_code;
	}

	public String getPostalCode(String defaultValue) {
		return ((this.postal_code!=null) && (this.postal_code.trim().length()!=0))?this.postal_code.toString():defaultValue;
	}

	public void setPostalCode(String postal_code) {
		this.postal_code = postal_code;
	}

	public Short getAge() {
		return age;
	}

	/**
	 * Unboxes age, so a stored 0 is returned as is and only null yields defaultValue.
	 */
	public short getAge(short defaultValue) {
		return (this.age!=null) ? this.age : defaultValue;
	}

	public void setAge(Short age) {
		this.age = age;
	}
	
	/**
	 * Converts through a decimal string and Short.valueOf, so a value outside -32768 to 32767
	 * throws NumberFormatException instead of wrapping: 40000 throws here, where a plain (short)
	 * cast would give -25536.
	 */
	public void setAge(int age) {
		this.age = Short.valueOf(String.valueOf(age));
	}

	public String getEyeColor() {
		return eye_color;
	}

	public String getEyeColor(String defaultValue) {
		return ((this.eye_color!=null) && (this.eye_color.trim().length()!=0)) ? this.eye_color.toString() : defaultValue;
	}

	public void setEyeColor(String eye_color) {
		this.eye_color = eye_color;
	}

	public String getHairColor() {
		return hair_color;
	}

	public String getHairColor(String defaultValue) {
		return ((this.hair_color!=null) && (this.hair_color.trim().length()!=0)) ? this.hair_color.toString() : defaultValue;
	}

	public void setHairColor(String hair_color) {
		this.hair_color = hair_color;
	}

	public String getHeight() {
		return height;
	}

	public String getHeight(String defaultValue) {
		return ((this.height!=null) && (this.height.trim().length()!=0)) ? this.height.toString() : defaultValue;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}

	public String getRace() {
		return race;
	}

	public String getRace(String defaultValue) {
		return ((this.race!=null) && (this.race.trim().length()!=0)) ? this.race.toString() : defaultValue;
	}

	public void setRace(String race) {
		this.race = race;
	}

	public String getSex() {
		return sex;
	}

	public String getSex(String defaultValue) {
		return ((this.sex!=null) && (this.sex.trim().length()!=0)) ? this.sex.toString() : defaultValue;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getWeight() {
		return weight;
	}

	public String getWeight(String defaultValue) {
		return ((this.weight!=null) && (this.weight.trim().length()!=0)) ? this.weight.toString() : defaultValue;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public Double getLatitude() {
		return latitude;
	}

	/**
	 * Only a null latitude falls back; 0.0 is a stored value and is returned.
	 */
	public double getLatitude(double defaultValue) {
		return (this.latitude!=null) ? this.latitude : defaultValue;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public double getLongitude(double defaultValue) {
		return (this.longitude!=null) ? this.longitude : defaultValue;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getPhotoUrl() {
		return photo_url;
	}

	public String getPhotoUrl(String defaultValue) {
		return ((this.photo_url!=null) && (this.photo_url.trim().length()!=0)) ? this.photo_url.toString() : defaultValue;
	}

	public void setPhotoUrl(String photo_url) {
		this.photo_url = photo_url;
	}

	public String getUrl() {
		return url;
	}

	public String getUrl(String defaultValue) {
		return ((this.url!=null) && (this.url.trim().length()!=0)) ? this.url.toString() : defaultValue;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getIncidentReportCacheFilterId() {
		return incident_report_cache_filter_id;
	}

	public void setIncidentReportCacheFilterId(int incident_report_cache_filter_id) {
		this.incident_report_cache_filter_id = incident_report_cache_filter_id;
	}

	/**
	 * Returns only what setMapPinInfo placed on this instance, since the field is never persisted.
	 */
	public SexOffenderMapPinInfoDbase getMapPinInfo() {
		return mapPinInfo;
	}

	public void setMapPinInfo(SexOffenderMapPinInfoDbase mapPinInfo) {
		this.mapPinInfo = mapPinInfo;
	}

	public Double getMiles() {
		return miles;
	}

	public double getMiles(double defaultValue) {
		return (this.miles!=null) ? this.miles : defaultValue;
	}

	public void setMiles(Double miles) {
		this.miles = miles;
	}

	/**
	 * Always -1, because nothing in the class assigns incident_type_id after its initializer.
	 */
	public short getIncidentTypeId() {
		return incident_type_id;
	}

	public Integer getM() {
		return m;
	}

	public int getM(int defaultValue) {
		return (this.m!=null) ? this.m : defaultValue;
	}

	public void setM(Integer m) {
		this.m = m;
	}

	public Integer getSrid() {
		return srid;
	}

	public int getSrid(int defaultValue) {
		return (this.srid!=null) ? this.srid : defaultValue;
	}

	public void setSrid(Integer srid) {
		this.srid = srid;
	}

	public Boolean getWithM() {
		return with_m;
	}

	public boolean getWithM(boolean defaultValue) {
		return (this.with_m!=null) ? this.with_m : defaultValue;
	}

	public void setWithM(Boolean with_m) {
		this.with_m = with_m;
	}

	public Boolean getWithZ() {
		return with_z;
	}

	public boolean getWithZ(boolean defaultValue) {
		return (this.with_z!=null) ? this.with_z : defaultValue;
	}

	public void setWithZ(Boolean with_z) {
		this.with_z = with_z;
	}

	public Double getElevation() {
		return elevation;
	}

	public double getElevation(double defaultValue) {
		return (this.elevation!=null) ? this.elevation : defaultValue;
	}

	public void setElevation(Double elevation) {
		this.elevation = elevation;
	}

	public Short getMilesCalcRefPointType() {
		return miles_calc_ref_point_type;
	}

	/**
	 * Widens the stored Short to double, e.g. 2 becomes 2.0, so this overload returns a double
	 * while the plain getter returns the Short.
	 */
	public double getMilesCalcRefPointType(double defaultValue) {
		return (this.miles_calc_ref_point_type!=null) ? this.miles_calc_ref_point_type : defaultValue;
	}

	public void setMilesCalcRefPointType(Short milesCalcRefPointType) {
		this.miles_calc_ref_point_type = milesCalcRefPointType;
	}
	
}
