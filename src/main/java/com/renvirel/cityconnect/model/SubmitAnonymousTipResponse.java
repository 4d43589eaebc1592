/*
 * Maps the TipID key of a tip-submission reply to a string, which is read with getTipId.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SubmitAnonymousTipResponse {
	@JsonProperty("TipID")
	private String tipID;
	
	@JsonSetter
	public void setTipId(String val) {
		this.tipID = val;
	}
	
	public String getTipId() {
		return this.tipID;
	}
}
