/*
 * Holds a vehicle's description, make, model, color, year and license details as strings, filled
 * from JSON by Jackson through the annotated setters and written back out by serialize. Each
 * setter's JSON name is its field's capitalized name, so a key such as "LicenseNumber" lands in
 * the matching field. serialize uses the base class's beginJSONObject, add and endJSONObject
 * helpers to append one JSON object to a caller-supplied builder.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * When Jackson writes this class itself, it leaves out any property whose value is null.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TipVehicle extends PESerializableBase implements IPESerializable {

	private String Description;
	private String Make;
	private String Model;
	private String Color;
	/**
	 * Year is kept as text rather than a number, so any string from JSON is accepted without
	 * parsing.
	 */
	private String Year;
	private String LicenseNumber;
	private String LicenseState;
	
	@JsonProperty("Description")
	@JsonSetter
	public void setDescription(String val) {
		Description = val;
	}
	
	public String getDescription() {
		return Description;
	}
	
	@JsonProperty("Make")
	@JsonSetter
	public void setMake(String val) {
		Make = val;
	}
	
	public String getMake() {
		return Make;
	}
	
	@JsonProperty("Model")
	@JsonSetter
	public void setModel(String val) {
		Model = val;
	}
	
	public String getModel() {
		return Model;
	}
	
	@JsonProperty("Color")
	@JsonSetter
	public void setColor(String val) {
		Color = val;
	}
	
	public String getColor() {
		return Color;
	}
	
	@JsonProperty("Year")
	@JsonSetter
	public void setYear(String val) {
		Year = val;
	}
	
	public String getYear() {
		return Year;
	}
	
	@JsonProperty("LicenseNumber")
	@JsonSetter
	public void setLicenseNumber(String val) {
		LicenseNumber = val;
	}
	
	public String getLicenseNumber() {
		return LicenseNumber;
	}
	
	@JsonProperty("LicenseState")
	@JsonSetter
	public void setLicenseState(String val) {
		LicenseState = val;
	}
	
	public String getLicenseState() {
		return LicenseState;
	}
	
	@Override
	public void serialize(StringBuilder output) throws Exception {
	
		// A new counter is made on each call and shared by all seven add calls below, so it covers
		// only this object's fields.
		PESerializerCounter counter;	
		boolean addNullObjectsToResult = false;
		
		counter = new PESerializerCounter();
		
		beginJSONObject(output);
		
		// The fields appear in the output in the order of these add calls, and each call gets
		// false for adding null objects.
		add("Description", Description, output, addNullObjectsToResult, counter);
		add("Make", Make, output, addNullObjectsToResult, counter);
		add("Model", Model, output, addNullObjectsToResult, counter);
		add("Color", Color, output, addNullObjectsToResult, counter);
		add("Year", Year, output, addNullObjectsToResult, counter);
		add("LicenseNumber", LicenseNumber, output, addNullObjectsToResult, counter);
		add("LicenseState", LicenseState, output, addNullObjectsToResult, counter);
		
		endJSONObject(output);
	}
}
