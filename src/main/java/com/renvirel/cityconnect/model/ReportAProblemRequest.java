package com.renvirel.cityconnect.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

///////////////////////////////////////////////////////////////////////////////////////////////////
/// This class is the request that reports a problem to an organization.
///////////////////////////////////////////////////////////////////////////////////////////////////
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class ReportAProblemRequest
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// This is the identifier for the organization or location that the report a problem.
	///////////////////////////////////////////////////////////////////////////////////////////////
	private Integer org_id; 
	/**
	 * This identifies the organization the report goes to, in the same role as the agency id of
	 * ReportedProblemOrg.
	 */
	@JsonProperty("org_id") @JsonSetter public void setOrgId(Integer id) { org_id = id; }
    public Integer getOrgId() { return org_id; }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the organization or location to send the report a problem request to.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private String send_to_name; 
	@JsonProperty("send_to_name") @JsonSetter public void setSendToName(String sendto) { send_to_name = sendto; }
    public String getSendToName() { return send_to_name; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the organization or location email address to send the report a problem request to.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private String send_to_email;
	@JsonProperty("send_to_email") @JsonSetter public void setSendToEmail(String email) { send_to_email = email; }
    public String getSendToEmail() { return send_to_email; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the subject of the report a problem request.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private String subject; 
	@JsonProperty("subject") @JsonSetter public void setSubject(String subject) { this.subject = subject; } 
    public String getSubject() { return subject; } 
    
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the message text of the report a problem request.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private String message; 
	@JsonProperty("message") @JsonSetter public void setMessage(String message) { this.message = message; } 
    public String getMessage() { return message; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the latitude of the reported problem.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private Double lat; 
	/**
	 * The JSON keys here are "lat" and "lng", unlike MapPinInfo, which uses "x" and "y".
	 */
	@JsonProperty("lat") @JsonSetter public void setLatitude(Double lat) { this.lat = lat; } 
    public Double getLatitude() { return lat; } 
    
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the longitude of the reported problem.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private Double lng; 
	@JsonProperty("lng") @JsonSetter public void setLongitude(Double lng) { this.lng = lng; } 
    public Double getLongitude() { return lng; } 
    
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // These are the photos attached to the reported problem.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private ArrayList<ReportedProblemPhotoAttributes> reported_problem_photos_attributes; 
	/**
	 * The list is kept by reference, so adding to the caller's list after this call also changes
	 * what is sent.
	 */
	@JsonProperty("reported_problem_photos_attributes") @JsonSetter public void setReportedProblemPhotosAttributes(ArrayList<ReportedProblemPhotoAttributes> attributes) { reported_problem_photos_attributes = attributes; } 
    public ArrayList<ReportedProblemPhotoAttributes> getReportedProblemPhotosAttributes() { return reported_problem_photos_attributes; } 
}
