package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ReportAProblemResponse
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// This is the identifier for the newly created reported problem that has now been stored on the server.
	///////////////////////////////////////////////////////////////////////////////////////////////
	@JsonProperty("id") private Integer id; 
    @JsonSetter public void setId(Integer id) { this.id = id; } 
    public Integer getId() { return id; } 
}
