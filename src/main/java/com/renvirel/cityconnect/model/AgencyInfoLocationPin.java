/*
 * Holds a latitude and longitude for an agency's info location, read from the JSON keys "lat" and
 * "lng". Each stays null when its key is missing, because the fields are boxed Doubles.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("unused")
public class AgencyInfoLocationPin {

	private Double latitude;
	private Double longitude;
    
	//////////////////////////  Set-n-Get  /////////////////////////////////////////////////////////
	
    @JsonProperty("lat")
    @JsonSetter
    public void setLatitude(Double val) {latitude = val;}   
    public Double getLatitude() {return latitude;}
    
    @JsonProperty("lng")
    @JsonSetter
    public void setLongitude(Double val) {longitude = val;}   
    public Double getLongitude() {return longitude;}
}
