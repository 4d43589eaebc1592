/*
 * Holds the six text fields that describe the crime in a tip. Jackson fills them through the
 * setters using capitalized keys, and serialize writes the same keys through the
 * PESerializableBase helpers. SubmitAnonymousTipRequest reads these getters to build its labelled
 * CrimeDescription text.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_NULL, Jackson output leaves out any crime field that is null, matching the false
 * addNullObjectsToResult flag used in serialize.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TipCrime extends PESerializableBase implements IPESerializable {

	private String Description;
	private String Address;
	private String CityStateZip;
	private String WarrantNumber;
	private String CaseNumber;
	private String VictimInformation;

	@JsonSetter("Description")
	@JsonProperty(value = "Description")
	public void setDescription(String val) {
		this.Description = val;
	}

	public String getDescription() {
		return this.Description;
	}

	@JsonSetter("Address")
	@JsonProperty(value = "Address")
	public void setAddress(String val) {
		this.Address = val;
	}

	public String getAddress() {
		return this.Address;
	}

	@JsonSetter("CityStateZip")
	@JsonProperty(value = "CityStateZip")
	public void setCityStateZip(String val) {
		this.CityStateZip = val;
	}

	public String getCityStateZip() {
		return this.CityStateZip;
	}

	@JsonSetter("WarrantNumber")
	@JsonProperty(value = "WarrantNumber")
	public void setWarrantNumber(String val) {
		this.WarrantNumber = val;
	}

	public String getWarrantNumber() {
		return this.WarrantNumber;
	}

	@JsonSetter("CaseNumber")
	@JsonProperty(value = "CaseNumber")
	public void setCaseNumber(String val) {
		this.CaseNumber = val;
	}

	public String getCaseNumber() {
		return this.CaseNumber;
	}

	@JsonSetter("VictimInformation")
	@JsonProperty(value = "VictimInformation")
	public void setVictimInformation(String val) {
		this.VictimInformation = val;
	}

	public String getVictimInformation() {
		return this.VictimInformation;
	}

	/**
	 * Reads the fields directly rather than through the getters, so a subclass that overrides a
	 * getter does not change what is written. The keys are written in declaration order between
	 * beginJSONObject and endJSONObject.
	 */
	@Override
	public void serialize(StringBuilder output) throws Exception {
		boolean addNullObjectsToResult = false;
		// A new counter is created on each call and shared by all six add calls for this object.
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("Description", Description, output, addNullObjectsToResult, counter);
		add("Address", Address, output, addNullObjectsToResult, counter);
		add("CityStateZip", CityStateZip, output, addNullObjectsToResult,
				counter);
		add("WarrantNumber", WarrantNumber, output, addNullObjectsToResult,
				counter);
		add("CaseNumber", CaseNumber, output, addNullObjectsToResult, counter);
		add("VictimInformation", VictimInformation, output,
				addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
