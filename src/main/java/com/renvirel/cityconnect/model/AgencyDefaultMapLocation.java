/*
 * Holds an agency's default map location as parsed from JSON: address parts plus a nested pin with
 * coordinates. AgencyDefaultMapLocationDbase copies the four address strings into a database row,
 * and the pin's latitude and longitude as well when the pin is present.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("unused")
public class AgencyDefaultMapLocation {

	private String address;
	private String city;
	private String state;
	private String zip;
	private AgencyDefaultMapLocationPin pin;

    //////////////////////////  Set-n-Get  /////////////////////////////////////////////////////////
    
    @JsonProperty("address")
    @JsonSetter
    public void setAddress(String val) {address = val;}   

    public String getAddress() {return address;}

    @JsonProperty("city")
    @JsonSetter
    public void setCity(String val) {city = val;}   

    public String getCity() {return city;}

    @JsonProperty("state")
    @JsonSetter
    public void setState(String val) {state = val;}   

    public String getState() {return state;}

    @JsonProperty("zip")
    @JsonSetter
    public void setZip(String val) {zip = val;}   

    public String getZip() {return zip;}

    @JsonProperty("pin")
    @JsonSetter
    public void setLocationPin(AgencyDefaultMapLocationPin val) {pin = val;}   

    /**
     * Null when the JSON had no "pin" object. The Dbase constructor checks for that before reading
     * coordinates.
     */
    public AgencyDefaultMapLocationPin getLocationPin() {return pin;}

}
