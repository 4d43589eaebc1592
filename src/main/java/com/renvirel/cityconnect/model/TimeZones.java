/*
 * Wraps the FFTimeZones JSON array as a list of FFTimeZone objects, which is set and read as a
 * whole list.
 */
package com.renvirel.cityconnect.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TimeZones {
	private ArrayList<FFTimeZone> FFTimeZones;

	@JsonSetter("FFTimeZones")
	@JsonProperty("FFTimeZones")
	public void setFFTimeZones(ArrayList<FFTimeZone> val) {
		this.FFTimeZones = val;
	}

	public ArrayList<FFTimeZone> getFFTimeZones() {
		return this.FFTimeZones;
	}
}
