/*
 * Carries a login name and password as a JSON sign-in body under the keys login and password; with
 * NON_NULL inclusion, Jackson leaves out any field still null when writing it.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SignInRequest {

	@JsonProperty("login")
	@JsonSetter
	public void setLoginName(String login_name) {
		this.login = login_name;
	}
	private String login;
	public String getLoginName() {
		return this.login;
	}
		
	@JsonProperty("password")
	@JsonSetter
	public void setPassword(String password) {
		this.password = password;
	}
	private String password;
	public String getPassword() {
		return this.password;
	}

}
