/*
 * Holds the values of a sign-up form: first and last name, city, state, email and password. Values
 * arrive either all at once through the six-argument constructor or one by one through the
 * annotated setters, which bind the JSON keys name_first and name_last to the first and last name
 * fields.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_NULL inclusion, fields left null are omitted when Jackson writes the object, so a
 * partly filled request sends only the keys that were set.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SignUpRequest {
	private String first_name;
	private String last_name;
	private String city;
	private String state;
	private String email;
	private String password;

	/**
	 * Jackson needs this no-argument constructor to create the object before it calls the setters.
	 */
	public SignUpRequest() {
		super();
	}

	public SignUpRequest(String firstName, String lastName, String city,
			String state, String email, String password) {
		super();
		this.first_name = firstName;
		this.last_name = lastName;
		this.city = city;
		this.state = state;
		this.email = email;
		this.password = password;
	}

	/**
	 * The JSON key for the first name is name_first, not the field name first_name; the last name
	 * follows the same pattern with name_last.
	 */
	@JsonSetter("name_first")
	@JsonProperty("name_first")
	public void setFirstName(String val) {
		this.first_name = val;
	}

	public String getFirstName() {
		return this.first_name;
	}

	@JsonSetter("name_last")
	@JsonProperty("name_last")
	public void setLastName(String val) {
		this.last_name = val;
	}

	public String getLastName() {
		return this.last_name;
	}

	@JsonSetter("city")
	@JsonProperty("city")
	public void setCity(String val) {
		this.city = val;
	}

	public String getCity() {
		return this.city;
	}

	@JsonSetter("state")
	@JsonProperty("state")
	public void setState(String val) {
		this.state = val;
	}

	public String getState() {
		return this.state;
	}

	@JsonSetter("email")
	@JsonProperty("email")
	public void setEmail(String val) {
		this.email = val;
	}

	public String getEmail() {
		return this.email;
	}

	@JsonSetter("password")
	@JsonProperty("password")
	public void setPassword(String val) {
		this.password = val;
	}

	public String getPassword() {
		return this.password;
	}
}
