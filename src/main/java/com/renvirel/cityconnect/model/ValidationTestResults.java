/*
 * Carries a pass/fail flag and an error text, with getters that fall back to a caller's default
 * when either one is unset.
 */
package com.renvirel.cityconnect.model;

public class ValidationTestResults{
	
public Boolean is_valid;
public String error_msg;

public ValidationTestResults() {
}

public ValidationTestResults(boolean isValid, String errorMsg) {
	this.is_valid = isValid;
	this.error_msg = errorMsg;
}

public String getErrorMessage() {
	return error_msg;
}

/**
 * Blank text counts as missing: "  " with the default "Unknown" returns "Unknown".
 */
public String getErrorMessage(String defaultValue) {
	return error_msg == null || error_msg.trim().length() == 0 ? defaultValue : error_msg;
}

public void setErrorMessage(String errorMsg) {
	this.error_msg = errorMsg;
}

public Boolean getIsValid() {
	return is_valid;
}

/**
 * A null flag yields the given default.
 */
public boolean getIsValid(boolean defaultValue) {
	return is_valid != null ? is_valid.booleanValue() : defaultValue;
}

public void setIsValid(Boolean isValid) {
	this.is_valid = isValid;
}
}
