/*
 * Receives coordinates from JSON keys "lat" and "lng" as boxed Doubles, so a missing key leaves
 * the value null rather than 0.0.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TipSoftOrgLocationPin {
	private Double latitude;
	@JsonProperty("lat")
	@JsonSetter
	public void setLatitude(Double val) {
		latitude = val;
	}
	public Double getLatitude() {
		return latitude;
	}

	private Double longitude;
	@JsonProperty("lng")
	@JsonSetter
	public void setLongitude(Double val) {
		longitude = val;
	}
	public Double getLongitude() {
		return longitude;
	}
}
