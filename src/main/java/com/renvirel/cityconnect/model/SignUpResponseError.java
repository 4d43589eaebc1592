/*
 * Holds one entry of a sign-up reply's errors array: a numeric error_code and the
 * extra_information text.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * This class has no ignoreUnknown setting, so Jackson's default handling of unexpected keys
 * applies to it.
 */
public class SignUpResponseError {
	@JsonProperty("error_code")
	private Integer error_code;

	@JsonProperty("extra_information")
	private String extra_information;

	@JsonSetter
	public void setErrorCode(Integer val) {
		this.error_code = val;
	}

	public Integer getErrorCode() {
		return this.error_code;
	}

	@JsonSetter
	public void setExtraInformation(String val) {
		this.extra_information = val;
	}

	public String getExtraInformation() {
		return this.extra_information;
	}
}
