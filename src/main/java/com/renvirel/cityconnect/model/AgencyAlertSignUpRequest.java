/*
 * Carries a name and a basic viewport for an alert sign-up, readable from and writable to JSON.
 * Class-level NON_NULL inclusion makes Jackson drop null fields on output, so an unset viewport
 * produces no "viewport" key at all.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class AgencyAlertSignUpRequest {

	private String name = null;
	private ViewPortBasic viewport = null; 
	
	//////////////////////////  Set-n-Get  /////////////////////////////////////////////////////////

    @JsonProperty("name")
    @JsonSetter
    public void setName(String val) {name = val;}   

    public String getName() {return name;}   

    @JsonProperty("viewport")
    @JsonSetter
    public void setViewport(ViewPortBasic val) {viewport = val;}   

    public ViewPortBasic getViewport() {return viewport;}   
}
