/*
 * Groups the parameters for looking up agencies: place names, program type, coordinates, version
 * and a search type. It is a plain holder with no persistence or JSON annotations.
 */
package com.renvirel.cityconnect.model;

public class TipSoftAgencySelectFilter {
	
	private String country;
	public void setCountry(String val) {
		country = val;
	}
	public String getCountry() {
		return country;
	}
	
	private String state;
	public void setState(String val) {
		state = val;
	}
	public String getState() {
		return state;
	}
	
	private String city;
	public void setCity(String val) {
		city = val;
	}
	public String getCity() {
		return city;
	}
	
	private String program_type;
	public void setProgramType(String val) {
		program_type = val;
	}
	public String getProgramType() {
		return program_type;
	}
	
	/**
	 * Latitude and longitude are Strings, so they are passed along as written and never parsed or
	 * range-checked here.
	 */
	private String latitude;
	public void setLatitude(String val) {
		latitude = val;
	}
	public String getLatitude() {
		return latitude;
	}
	
	private String longitude;
	public void setLongitude(String val) {
		longitude = val;
	}
	public String getLongitude() {
		return longitude;
	}
	
	private String version;
	public void setVersion(String val) {
		version = val;
	}
	public String getVersion() {
		return version;
	}
	
	/**
	 * A primitive int, so a filter built with the no-argument constructor has search type 0, not
	 * null.
	 */
	private int search_type;
	public void setSearchType(int val) {
		search_type = val;
	}
	public int getSearchType() {
		return search_type;
	}

	public TipSoftAgencySelectFilter() {
		
	}
	
	/**
	 * Copies all eight values directly into the fields, without validation.
	 */
	public TipSoftAgencySelectFilter(String country, String state, String city, String program_type, String latitude, String longitude, String version, int search_type){
		this.country = country;
		this.state = state;
		this.city = city;
		this.program_type = program_type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.version = version;
		this.search_type = search_type;
	}
}
