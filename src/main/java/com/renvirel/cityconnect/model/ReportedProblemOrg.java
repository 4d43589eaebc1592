package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

///////////////////////////////////////////////////////////////////////////////////////////////////
/// This class is the web service object that provides larger organization to send to the report-a-problem request. 
/// The class contains the name of the agency, what email address and the agency identifier.  
/// For example, 'Example City Police Department', 'police@city.example', 44.
///////////////////////////////////////////////////////////////////////////////////////////////////
public class ReportedProblemOrg
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// This is the name of the reporting problem organization object we are going to use.  
	// <p>Example: Example City Police Department
	///////////////////////////////////////////////////////////////////////////////////////////////
    private String title; 
    /**
     * The JSON key is "name", but the value is kept in the field named title.
     */
    @JsonProperty("name") @JsonSetter public void setName(String name) { title = name; } 
    public String getName() { return title; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the email address that problems are reported to for the organization.
    // <p>Example: police@city.example
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private String to_email; 
    @JsonProperty("to_email") @JsonSetter public void setToEmail(String email) { to_email = email; } 
    public String getToEmail() { return to_email; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the agency identifier that allow to send the report-a-problem request to the agency.
    // <p>Example: 44
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private Integer agency_id; 
    /**
     * The JSON key "id" is the agency identifier, kept in agency_id.
     */
    @JsonProperty("id") @JsonSetter public void setAgencyId(Integer id) { agency_id = id; } 
    public Integer getAgencyId() { return agency_id; } 

}
