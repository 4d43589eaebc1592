/*
 * Holds the account record returned from sign-in. Jackson matches each snake_case JSON key to a
 * private field through the @JsonProperty on that field. Every field also has a plain setter and
 * getter for code that builds or reads the object. All fields use object types, so a key missing
 * from the response leaves its field null, and Boolean or Integer values must be checked before
 * unboxing. No values are validated or derived here.
 */
package com.renvirel.cityconnect.model;

import java.util.Date;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SignInResponse {
	@JsonSetter
	public void setBusiness(String val) {
		this.business = val;
	}
	/**
	 * The business key arrives as a String and is returned without any conversion.
	 */
	@JsonProperty("business")
	private String business;
	public String getBusiness() {
		return this.business;
	}

	@JsonSetter
	public void setCameraCount(Integer val) {
		this.camera_count = val;
	}
	/**
	 * Integer rather than int, so an absent camera_count is null, not 0.
	 */
	@JsonProperty("camera_count")
	private Integer camera_count;
	public Integer getCameraCount() {
		return this.camera_count;
	}
	
	@JsonSetter
	public void setCreatedAt(Date val) {
		this.created_at = val;
	}
	/**
	 * Jackson turns the JSON value into a Date with its own configured date handling; no format is
	 * set in this class, and the other Date fields are read the same way.
	 */
	@JsonProperty("created_at")
	private Date created_at;
	public Date getCreatedAt() {
		return this.created_at;
	}
	
	@JsonSetter
	public void setDefaultLocationID(Integer val) {
		this.default_location_id = val;
	}
	/**
	 * Separate key from location_id; boxed, so it is null when the response omits it.
	 */
	@JsonProperty("default_location_id")
	private Integer default_location_id;
	public Integer getDefaultLocationID() {
		return this.default_location_id;
	}
	
	@JsonSetter
	public void setDefaultNeighborhoodID(Integer val) {
		this.default_neighborhood_id = val;
	}
	@JsonProperty("default_neighborhood_id")
	private Integer default_neighborhood_id;
	public Integer getDefaultNeighborhoodID() {
		return this.default_neighborhood_id;
	}

	@JsonSetter
	public void setEmail(String val) {
		this.email = val;
	}
	/**
	 * Returned exactly as sent; no format check is done here.
	 */
	@JsonProperty("email")
	private String email;
	public String getEmail() {
		return this.email;
	}
	
	@JsonSetter
	public void setFacebookID(String val) {
		this.facebook_id = val;
	}
	/**
	 * Held as text, so the value is kept as sent with no numeric parsing.
	 */
	@JsonProperty("facebook_id")
	private String facebook_id;
	public String getFacebookID() {
		return this.facebook_id;
	}
	
	@JsonSetter
	public void setID(Integer val) {
		this.id = val;
	}
	/**
	 * Boxed account id; null when the response carries no id key.
	 */
	@JsonProperty("id")
	private Integer id;
	public Integer getID() {
		return this.id;
	}
	
	@JsonSetter
	public void setImageCreatedAt(Date val) {
		this.image_created_at = val;
	}
	@JsonProperty("image_created_at")
	private Date image_created_at;
	public Date getImageCreatedAt() {
		return this.image_created_at;
	}
	
	@JsonSetter
	public void setLastLoginAt(Date val) {
		this.last_login_at = val;
	}
	@JsonProperty("last_login_at")
	private Date last_login_at;
	public Date getLastLoginAt() {
		return this.last_login_at;
	}
	
	@JsonSetter
	public void setLocationID(Integer val) {
		this.location_id = val;
	}
	@JsonProperty("location_id")
	private Integer location_id;
	public Integer getLocationID() {
		return this.location_id;
	}
	
	@JsonSetter
	public void setLogin(String val) {
		this.login = val;
	}
	@JsonProperty("login")
	private String login;
	public String getLogin() {
		return this.login;
	}
	
	@JsonSetter
	public void setMustChangePassword(Boolean val) {
		this.must_change_password = val;
	}
	/**
	 * Null when the key is absent, which callers must tell apart from false before unboxing into a
	 * boolean.
	 */
	@JsonProperty("must_change_password")
	private Boolean must_change_password;
	public Boolean getMustChangePassword() {
		return this.must_change_password;
	}
	
	@JsonSetter
	public void setNameFirst(String val) {
		this.name_first = val;
	}
	@JsonProperty("name_first")
	private String name_first;
	public String getNameFirst() {
		return this.name_first;
	}
	
	/**
	 * The accessor pair named LastName reads and writes the name_last key.
	 */
	@JsonSetter
	public void setLastName(String val) {
		this.name_last = val;
	}
	@JsonProperty("name_last")
	private String name_last;
	public String getLastName() {
		return this.name_last;
	}
	
	/**
	 * The accessor pair named MiddleFirst reads and writes the name_middle key, not name_first.
	 */
	@JsonSetter
	public void setMiddleFirst(String val) {
		this.name_middle = val;
	}
	@JsonProperty("name_middle")
	private String name_middle;
	public String getMiddleFirst() {
		return this.name_middle;
	}
	
	@JsonSetter
	public void setNameSuffix(String val) {
		this.name_suffix = val;
	}
	@JsonProperty("name_suffix")
	private String name_suffix;
	public String getNameSuffix() {
		return this.name_suffix;
	}
	
	@JsonSetter
	public void setNameTitle(String val) {
		this.name_title = val;
	}
	@JsonProperty("name_title")
	private String name_title;
	public String getNameTitle() {
		return this.name_title;
	}
	
	@JsonSetter
	public void setOrgID(Integer val) {
		this.org_id = val;
	}
	@JsonProperty("org_id")
	private Integer org_id;
	public Integer getOrgID() {
		return this.org_id;
	}
	
	@JsonSetter
	public void setPasswordHash(String val) {
		this.password_hash = val;
	}
	/**
	 * Kept exactly as received; nothing in this class hashes, compares or clears it.
	 */
	@JsonProperty("password_hash")
	private String password_hash;
	public String getPasswordHash() {
		return this.password_hash;
	}
	
	@JsonSetter
	public void setPasswordSalt(String val) {
		this.password_salt = val;
	}
	@JsonProperty("password_salt")
	private String password_salt;
	public String getPasswordSalt() {
		return this.password_salt;
	}
	
	@JsonSetter
	public void setPhone(String val) {
		this.phone = val;
	}
	@JsonProperty("phone")
	private String phone;
	public String getPhone() {
		return this.phone;
	}
	
	@JsonSetter
	public void setPhone2(String val) {
		this.phone_2 = val;
	}
	@JsonProperty("phone_2")
	private String phone_2;
	public String getPhone2() {
		return this.phone_2;
	}
	
	@JsonSetter
	public void setPhone3(String val) {
		this.phone_3 = val;
	}
	@JsonProperty("phone_3")
	private String phone_3;
	public String getPhone3() {
		return this.phone_3;
	}
	
	@JsonSetter
	public void setRememberToken(Boolean val) {
		this.remember_token = val;
	}
	/**
	 * Typed Boolean, so the JSON value is bound as true, false or null rather than as token text.
	 */
	@JsonProperty("remember_token")
	private Boolean remember_token;
	public Boolean getRememberToken() {
		return this.remember_token;
	}
	
	@JsonSetter
	public void setRememberTokenExpiresAt(Date val) {
		this.remember_token_expires_at = val;
	}
	@JsonProperty("remember_token_expires_at")
	private Date remember_token_expires_at;
	public Date getRememberTokenExpiresAt() {
		return this.remember_token_expires_at;
	}
	
	@JsonSetter
	public void setResetPasswordGUID(UUID val) {
		this.reset_password_guid = val;
	}
	/**
	 * Jackson reads the standard textual UUID form into a UUID; a malformed value makes the whole
	 * deserialization fail.
	 */
	@JsonProperty("reset_password_guid")
	private UUID reset_password_guid;
	public UUID getResetPasswordGUID() {
		return this.reset_password_guid;
	}
	
	@JsonSetter
	public void setResetPasswordGUIDExpiresAt(Date val) {
		this.reset_password_guid_expires_at = val;
	}
	@JsonProperty("reset_password_guid_expires_at")
	private Date reset_password_guid_expires_at;
	public Date getResetPasswordGUIDExpiresAt() {
		return this.reset_password_guid_expires_at;
	}
	
	@JsonSetter
	public void setResidential(String val) {
		this.residential = val;
	}
	/**
	 * Kept as a String, so whatever text the response holds is stored without conversion.
	 */
	@JsonProperty("residential")
	private String residential;
	public String getResidential() {
		return this.residential;
	}
	
	@JsonSetter
	public void setTouAcceptedAt(Date val) {
		this.tou_accepted_at = val;
	}
	@JsonProperty("tou_accepted_at")
	private Date tou_accepted_at;
	public Date getTouAcceptedAt() {
		return this.tou_accepted_at;
	}
	
	@JsonSetter
	public void setUpdatedAt(Date val) {
		this.updated_at = val;
	}
	@JsonProperty("updated_at")
	private Date updated_at;
	public Date getUpdatedAt() {
		return this.updated_at;
	}
	
	@JsonSetter
	public void setVerified(Boolean val) {
		this.verified = val;
	}
	@JsonProperty("verified")
	private Boolean verified;
	public Boolean getVerified() {
		return this.verified;
	}
}
