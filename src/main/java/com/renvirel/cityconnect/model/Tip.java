/*
 * Maps a submitted tip's JSON keys account_id, tip_id, tip_password and submitted_date to fields.
 * The TipDbase(Tip) constructor copies these values into a stored row.
 */
package com.renvirel.cityconnect.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class Tip {
	private String tip_id;
	private String tip_password;
	private Integer account_id;
	private Date submitted_date;

	@JsonSetter("account_id")
	@JsonProperty("account_id")
	public void setAccountId(Integer val) {
		this.account_id = val;
	}

	public Integer getAccountId() {
		return this.account_id;
	}

	@JsonSetter("tip_id")
	@JsonProperty("tip_id")
	public void setTipId(String val) {
		this.tip_id = val;
	}

	public String getTipId() {
		return this.tip_id;
	}

	@JsonSetter("tip_password")
	@JsonProperty("tip_password")
	public void setTipPassword(String val) {
		this.tip_password = val;
	}

	public String getTipPassword() {
		return this.tip_password;
	}

	/**
	 * Jackson converts the value to a java.util.Date; TipDbase later stores it as epoch
	 * milliseconds through Date.getTime.
	 */
	@JsonSetter("submitted_date")
	@JsonProperty("submitted_date")
	public void setSubmittedDate(Date val) {
		this.submitted_date = val;
	}

	public Date getSubmittedDate() {
		return this.submitted_date;
	}
}
