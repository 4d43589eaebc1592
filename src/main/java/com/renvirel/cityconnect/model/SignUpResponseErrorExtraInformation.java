/*
 * Maps a JSON object with the string keys email, name_first and password to three fields, which
 * are filled through the annotated fields and setters.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SignUpResponseErrorExtraInformation {
	@JsonProperty("email")
	private String email;

	/**
	 * The key name_first fills first_name, which is the same key SignUpRequest uses for the first
	 * name.
	 */
	@JsonProperty("name_first")
	private String first_name;

	@JsonProperty("password")
	private String password;

	@JsonSetter
	public void setEmail(String val) {
		this.email = val;
	}

	public String getEmail() {
		return this.email;
	}

	@JsonSetter
	public void setFirstName(String val) {
		this.first_name = val;
	}

	public String getFirstName() {
		return this.first_name;
	}

	@JsonSetter
	public void setPassword(String val) {
		this.password = val;
	}

	public String getPassword() {
		return this.password;
	}
}
