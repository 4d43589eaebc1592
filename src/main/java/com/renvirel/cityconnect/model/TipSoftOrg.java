/*
 * Receives an organization from JSON through Jackson: a numeric id, a name and a nested
 * TipSoftOrgLocation.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TipSoftOrg {
	private Integer tipsoft_org_id;
	/**
	 * The JSON key is "id", but the value is stored in tipsoft_org_id.
	 */
	@JsonProperty("id")
	@JsonSetter
	public void setTipsoftOrgId(Integer val) {
		tipsoft_org_id = val;
	}
	public Integer getTipsoftOrgId() {
		return tipsoft_org_id;
	}

	private String name;
	@JsonProperty("name")
	@JsonSetter
	public void setName(String val) {
		name = val;
	}
	public String getName() {
		return name;
	}

	private TipSoftOrgLocation location;
	@JsonProperty("location")
	@JsonSetter
	public void setLocation(TipSoftOrgLocation val) {
		location = val;
	}
	public TipSoftOrgLocation getLocation() {
		return location;
	}
}
