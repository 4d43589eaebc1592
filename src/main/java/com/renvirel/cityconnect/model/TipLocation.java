/*
 * Holds a tip's street address and coordinates: address, city, state and zip as strings, plus
 * latitude and longitude as boxed Doubles. Jackson reads them from lowercase keys, with the
 * coordinates under lat and lng, and serialize writes the same six keys in that order. This class
 * lacks the NON_NULL @JsonSerialize setting that the other models carry. When Jackson itself
 * writes it, Jackson's default inclusion therefore writes null fields too.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TipLocation extends PESerializableBase implements IPESerializable {

	private String address;
	private String city;
	private String state;
	private String zip;
	private Double latitude;
	private Double longitude;

	@JsonProperty   (value = "address")
	@JsonSetter
	public void setAddress(String val) {
		address = val;
	}
	public String getAddress() {
	    return address;
	}

	@JsonProperty  (value = "city")
	@JsonSetter
	public void setCity(String val) {
		city = val;
	}
	public String getCity() {
	    return city;
	}

	@JsonProperty  (value = "state")
	@JsonSetter
	public void setState(String val) {
		state = val;
	}
	public String getState() {
	    return state;
	}

	@JsonProperty   (value = "zip")
	@JsonSetter
	public void setZip(String val) {
		zip = val;
	}
	public String getZip() {
	    return zip;
	}

	/**
	 * The key here is lat, not Lat as in TipDialogLocationInfo. Jackson matches names
	 * case-sensitively by default, so the two coordinate classes do not read each other's JSON.
	 */
	@JsonProperty   (value = "lat")
	@JsonSetter
	public void setLatitude(Double val) {
		latitude = val;
	}
	public Double getLatitude() {
	    return latitude;
	}

	@JsonProperty   (value = "lng")
	@JsonSetter
	public void setLongitude(Double val) {
		longitude = val;
	}
	public Double getLongitude() {
	    return longitude;
	}

	@Override
	public void serialize(StringBuilder output) throws Exception {
		boolean addNullObjectsToResult = false;
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("address", address, output, addNullObjectsToResult, counter);
		add("city", city, output, addNullObjectsToResult, counter);
		add("state", state, output, addNullObjectsToResult, counter);
		add("zip", zip, output, addNullObjectsToResult, counter);
		add("lat", latitude, output, addNullObjectsToResult, counter);
		add("lng", longitude, output, addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
