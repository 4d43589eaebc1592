/*
 * Receives an organization's address from JSON. Address, city, state and zip are separate Strings,
 * and the coordinates come as a nested pin object.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TipSoftOrgLocation {
	private String address;
	@JsonProperty("address")
	@JsonSetter
	public void setAddress(String val) {
		address = val;
	}
	public String getAddress() {
		return address;
	}

	private String city;
	@JsonProperty("city")
	@JsonSetter
	public void setCity(String val) {
		city = val;
	}
	public String getCity() {
		return city;
	}

	private String state;
	@JsonProperty("state")
	@JsonSetter
	public void setState(String val) {
		state = val;
	}
	public String getState() {
		return state;
	}

	private String zip;
	@JsonProperty("zip")
	@JsonSetter
	public void setZip(String val) {
		zip = val;
	}
	public String getZip() {
		return zip;
	}

	/**
	 * Filled from the nested "pin" object; it stays null when the JSON omits it.
	 */
	private TipSoftOrgLocationPin pin;
	@JsonProperty("pin")
	@JsonSetter
	public void setPin(TipSoftOrgLocationPin val) {
		pin = val;
	}
	public TipSoftOrgLocationPin getPin() {
		return pin;
	}
}
