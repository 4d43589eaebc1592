/*
 * Holds the school-related section of a tip as seven nullable Strings. Jackson sets them by key
 * when JSON is read, and serialize writes them back as one JSON object, using the same key names
 * in both directions. No field is parsed or checked, so any text, including an empty one, passes
 * through unchanged.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson's NON_NULL governs only Jackson's own output; the hand-written serialize below applies
 * its own null flag to each key.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class TipSchool extends PESerializableBase implements IPESerializable{

	private String Description;
	@JsonProperty("Description")
	@JsonSetter
	public void setDescription(String val) {
		Description = val;
	}
	public String getDescription() {
		return Description;
	}
	
	private String CampusName;
	@JsonProperty("CampusName")
	@JsonSetter
	public void setCampusName(String val) {
		CampusName = val;
	}
	public String getCampusName() {
		return CampusName;
	}
	
	/**
	 * A plain String here, unlike the structured TipLocation object that TipRequest holds under
	 * its own "Location" key.
	 */
	private String Location;
	@JsonProperty("Location")
	@JsonSetter
	public void setLocation(String val) {
		Location = val;
	}
	public String getLocation() {
		return Location;
	}
	
	private String Event;
	@JsonProperty("Event")
	@JsonSetter
	public void setEvent(String val) {
		Event = val;
	}
	public String getEvent() {
		return Event;
	}
	
	private String RelationshipToSchool;
	@JsonProperty("RelationshipToSchool")
	@JsonSetter
	public void setRelationshipToSchool(String val) {
		RelationshipToSchool = val;
	}
	public String getRelationshipToSchool() {
		return RelationshipToSchool;
	}
	
	private String AwarenessType;
	@JsonProperty("AwarenessType")
	@JsonSetter
	public void setAwarenessType(String val) {
		AwarenessType = val;
	}
	public String getAwarenessType() {
		return AwarenessType;
	}
	
	private String VictimDetails;
	@JsonProperty("VictimDetails")
	@JsonSetter
	public void setVictimDetails(String val) {
		VictimDetails = val;
	}
	public String getVictimDetails() {
		return VictimDetails;
	}

	@Override
	public void serialize(StringBuilder sb) throws Exception{
		boolean addNullObjectsToResult = false;
		// Created per call and shared only by this object's seven add calls, so nothing it keeps
		// leaks into the enclosing TipRequest's counter.
		PESerializerCounter myCounter = new PESerializerCounter();
		beginJSONObject(sb);
		// Keys follow field declaration order and match the @JsonProperty names exactly, so a new
		// property needs both an annotated setter and an add line here to round-trip.
		add("Description", Description, sb, addNullObjectsToResult, myCounter);
		add("CampusName", CampusName, sb, addNullObjectsToResult, myCounter);
		add("Location", Location, sb, addNullObjectsToResult, myCounter);
		add("Event", Event, sb, addNullObjectsToResult, myCounter);
		add("RelationshipToSchool", RelationshipToSchool, sb, addNullObjectsToResult, myCounter);
		add("AwarenessType", AwarenessType, sb, addNullObjectsToResult, myCounter);
		add("VictimDetails", VictimDetails, sb, addNullObjectsToResult, myCounter);
		// Closes the object only after the last add, so all seven keys land inside it in sb.
		endJSONObject(sb);		
	}
}
