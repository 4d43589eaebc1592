/*
 * Binding target for Jackson 1.x, holding one node of an incident type tree parsed from JSON. Each
 * node has an ID, an org ID, a name and an optional details object. Child nodes of the same class
 * nest under "children", so a whole hierarchy binds in one parse. Each setter is tied to its JSON
 * key, and the getters return the stored values.
 */
package com.renvirel.cityconnect.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

// ------------------------------------------------------------------------------
// File: IncidentType.java
//
// This class is a POJO for JSON parsing.
// ------------------------------------------------------------------------------
public class IncidentType
{
	/**
	 * Null when the JSON has no "children" key, which is how a leaf node looks after parsing.
	 */
	private ArrayList<IncidentType>	children;

	private IncidentTypeDetails		details;

	private Integer					incident_type_id; // Integer for proper NULL handling
	private Integer					org_id;			  // Integer for proper NULL handling
	private String					name;

	// ------------------------------------------------------------------------------
	// POJO properties
	// ------------------------------------------------------------------------------
	@JsonProperty ("children")
	@JsonSetter
	public void setChildren (ArrayList<IncidentType> val) { children = val; }
	public ArrayList<IncidentType> getChildren () { return children; }

	@JsonProperty ("org_id")
	@JsonSetter
	public void setOrgId (Integer val) { org_id = val; }
	public Integer getOrgId () { return org_id; }

	@JsonProperty ("name")
	@JsonSetter
	public void setName (String val) { name = val; }
	public String getName () { return name; }

	/**
	 * The JSON key "id" fills incident_type_id. getCrimeTypeId reads it back, and
	 * IncidentTypeDbase's constructor relies on that getter.
	 */
	@JsonProperty ("id")
	@JsonSetter
	public void setIncidentTypeID (Integer val) { incident_type_id = val; }
	public Integer getCrimeTypeId () { return incident_type_id; }

	@JsonProperty ("details")
	@JsonSetter
	public void setDetails (IncidentTypeDetails val) { details = val; }
	public IncidentTypeDetails getDetails () { return details; }
}
