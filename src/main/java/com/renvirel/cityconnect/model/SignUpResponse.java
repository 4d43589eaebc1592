/*
 * Maps a sign-up reply from JSON into a numeric response_code and an errors array, with each array
 * element read as a SignUpResponseError.
 */
package com.renvirel.cityconnect.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Keys other than errors and response_code are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpResponse {
	@JsonProperty("errors")
	private ArrayList<SignUpResponseError> errors;

	@JsonProperty("response_code")
	private Integer response_code;

	@JsonSetter
	public void setErrors(ArrayList<SignUpResponseError> val) {
		this.errors = val;
	}

	public ArrayList<SignUpResponseError> getErrors() {
		return this.errors;
	}

	@JsonSetter
	public void setResponseCode(Integer val) {
		this.response_code = val;
	}

	public Integer getResponseCode() {
		return this.response_code;
	}
}
