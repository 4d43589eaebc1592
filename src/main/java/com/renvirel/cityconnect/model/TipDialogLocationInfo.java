/*
 * Carries a latitude and longitude pair as the Location part of a tip submission. Jackson reads it
 * from the keys Lat and Long, and serialize writes it back under the same keys. Both values are
 * boxed Doubles, so either may be absent.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class TipDialogLocationInfo extends PESerializableBase implements IPESerializable {

	private Double latitude;
	private Double longitude;

	@JsonProperty  (value = "Lat")
	@JsonSetter
	public void setLatitude(Double val) {
		latitude = val;
	}
	public Double getLatitude() {
	    return latitude;
	}

	@JsonProperty  (value = "Long")
	@JsonSetter
	public void setLongitude(Double val) {
		longitude = val;
	}
	public Double getLongitude() {
	    return longitude;
	}

	@Override
	public void serialize(StringBuilder output) throws Exception {
		// Both add calls share one counter. A missing coordinate is passed as null, with the flag
		// set to false.
		boolean addNullObjectsToResult = false;
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("Lat", latitude, output, addNullObjectsToResult, counter);
		add("Long", longitude, output, addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
