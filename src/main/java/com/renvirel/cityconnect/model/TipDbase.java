/*
 * Stores one submitted tip as a row of the ORMLite table tip, with an id the database generates.
 * Dates are kept as Long epoch milliseconds and returned as a new PECalendar on each getter call;
 * the setter overloads accept Long, PECalendar or Date. The getters that take a default return it
 * when the field is null or, for strings, blank after trimming.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;

@DatabaseTable(tableName = "tip")
public class TipDbase {
	/**
	 * generatedId lets the database assign the id on insert; a new object holds the int default 0
	 * until it is saved.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int val) {
		this.id = val;
	}

	/**
	 * account_id, tip_id and tip_password are declared non-null, so a row missing any of them is
	 * rejected on insert.
	 */
	@DatabaseField(canBeNull = false)
	public Integer account_id;

	@DatabaseField(canBeNull = false)
	public String tip_id;

	@DatabaseField(canBeNull = false)
	public String tip_password;

	@DatabaseField(canBeNull = true)
	public String description;

	@DatabaseField(canBeNull = true)
	public Long submitted_date;

	@DatabaseField(canBeNull = true)
	public Long last_date_queried;

	/**
	 * ORMLite needs this no-argument constructor to build objects from query results.
	 */
	public TipDbase() {
	}

	public TipDbase(Integer account_id, String tip_id, String tip_password,
			Long submitted_date) {
		this.account_id = account_id;
		this.tip_id = tip_id;
		this.tip_password = tip_password;
		this.submitted_date = submitted_date;
	}
	
	/**
	 * The PECalendar passed here must not be null, because setSubmittedDate(PECalendar) calls
	 * getTimeInMillis on it; the Date overload is the one that accepts null.
	 */
	public TipDbase(Integer account_id, String tip_id, String tip_password,
			PECalendar submitted_date) {
		this.account_id = account_id;
		this.tip_id = tip_id;
		this.tip_password = tip_password;
		setSubmittedDate(submitted_date);
	}

	/**
	 * Copies a Tip parsed from JSON; a null submitted date becomes a null column through the Date
	 * overload. description and last_date_queried stay null.
	 */
	public TipDbase(Tip tip) {
		setAccountId(tip.getAccountId());
		setTipId(tip.getTipId());
		setTipPassword(tip.getTipPassword());
		setSubmittedDate(tip.getSubmittedDate());
	}

	public Integer getAccountId() {
		return this.account_id;
	}

	public int getAccountId(int defaultValue) {
		return this.account_id != null ? this.account_id : defaultValue;
	}

	public void setAccountId(Integer val) {
		this.account_id = val;
	}

	public String getTipId() {
		return this.tip_id;
	}

	/**
	 * Blank strings count as missing: both null and "  " return defaultValue.
	 */
	public String getTipId(String defaultValue) {
		return this.tip_id != null && this.tip_id.trim().length() != 0 ? this.tip_id
				.toString() : defaultValue;
	}

	public void setTipId(String val) {
		this.tip_id = val;
	}

	public String getTipPassword() {
		return this.tip_password;
	}

	public String getTipPassword(String defaultValue) {
		return this.tip_password != null
				&& this.tip_password.trim().length() != 0 ? this.tip_password
				.toString() : defaultValue;
	}

	public void setTipPassword(String val) {
		this.tip_password = val;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDescription(String defaultValue) {
		return this.description != null
				&& this.description.trim().length() != 0 ? this.description
				.toString() : defaultValue;
	}

	public void setDescription(String val) {
		this.description = val;
	}

	/**
	 * Builds a new PECalendar from the stored milliseconds on each call, so changing the returned
	 * object does not change the stored value.
	 */
	public PECalendar getSubmittedDate() {
		return this.submitted_date == null ? null : new PECalendar(
				this.submitted_date);
	}

	public PECalendar getSubmittedDate(PECalendar defaultValue) {
		return this.submitted_date != null ? new PECalendar(
				this.submitted_date) : defaultValue;
	}

	public void setSubmittedDate(Long val) {
		this.submitted_date = val;
	}

	/**
	 * dateTime must not be null; use the Long or Date overload to clear the column.
	 */
	public void setSubmittedDate(PECalendar dateTime) {
		this.submitted_date = dateTime.getTimeInMillis();
	}
	
	/**
	 * Stores getTime(), which is milliseconds since the epoch; a null date clears the column.
	 */
	public void setSubmittedDate(Date dateTime) {
		if (dateTime != null)
			this.submitted_date = dateTime.getTime();
		else
			this.submitted_date = null;
	}

	public PECalendar getLastDateQueried() {
		return this.last_date_queried == null ? null : new PECalendar(
				this.last_date_queried);
	}

	public PECalendar getLastDateQueried(PECalendar defaultValue) {
		return this.last_date_queried != null ? new PECalendar(
				this.last_date_queried) : defaultValue;
	}

	public void setLastDateQueried(Long val) {
		this.last_date_queried = val;
	}

	/**
	 * dateTime must not be null, because getTimeInMillis is called on it directly.
	 */
	public void setLastDateQueried(PECalendar dateTime) {
		this.last_date_queried = dateTime.getTimeInMillis();
	}
	
	public void setLastDateQueried(Date dateTime) {
		if (dateTime != null)
			this.last_date_queried = dateTime.getTime();
		else
			this.last_date_queried = null;
	}
}
