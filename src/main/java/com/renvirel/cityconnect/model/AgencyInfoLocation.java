/*
 * Holds an agency's informational location parsed from JSON: address parts and a nested pin of
 * coordinates. The JSON shape matches AgencyDefaultMapLocation, but the pin is a separate type,
 * AgencyInfoLocationPin, so the two classes are not interchangeable in code.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("unused")
public class AgencyInfoLocation {

	private String address;
	private String city;
	private String state;
	private String zip;
	private AgencyInfoLocationPin pin;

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
    public void setLocationPin(AgencyInfoLocationPin val) {pin = val;}   

    /**
     * Returns the object bound from "pin", or null when the payload had none, so callers reading
     * coordinates must check it first.
     */
    public AgencyInfoLocationPin getLocationPin() {return pin;}

}
