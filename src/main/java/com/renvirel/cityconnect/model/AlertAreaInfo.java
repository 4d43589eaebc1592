/*
 * Describes an alert area as an address plus a miles value. Street, city, state and postal code
 * accessors pass through to the contained AddressInfo object.
 */
package com.renvirel.cityconnect.model;

public class AlertAreaInfo
{
	/**
	 * Both constructors set this field, and every delegating accessor dereferences it; assigning
	 * null to this public field makes them throw NullPointerException.
	 */
	public AddressInfo address;
	/**
	 * The no-argument constructor leaves this null, and getMiles(int) supplies a default in that
	 * case.
	 */
	public Integer miles;

	public AlertAreaInfo()
	{
		address = new AddressInfo();
	}

	public AlertAreaInfo(String address, String city, String state, String postal_code, Integer miles)
	{
		this.address = new AddressInfo(address, city, state, postal_code);
		this.miles = miles;
	}
	
	public String getAddress(){ return address.getAddress(); }
	/**
	 * Blank and whitespace-only values count as missing: an address of "  " with default "n/a"
	 * returns "n/a".
	 */
	public String getAddress(String defaultValue){ return (address.getAddress() != null && address.getAddress().trim().length() != 0)? address.getAddress().toString() : defaultValue; }
	public void setAddress(String address){ this.address.setAddress(address); }

	public String getCity(){ return address.getCity(); }
	public String getCity(String defaultValue){ return (address.getCity() != null && address.getCity().trim().length() != 0)? address.getCity() : defaultValue; }
	public void setCity(String city){ address.setCity(city); }

	public String getState(){ return address.getState(); }
	public String getState(String defaultValue){ return (address.getState() != null && address.getState().trim().length() != 0)? address.getState() : defaultValue; }
	public void setState(String state){ address.setState(state); }

	public String getPostalCode(){ return address.getPostalCode(); }
	public String getPostalCode(String defaultValue){ return (address.getPostalCode() != null && address.getPostalCode().trim().length() != 0)? address.getPostalCode() : defaultValue; }
	public void setPostalCode(String postal_code){ address.setPostalCode(postal_code); }

	public Integer getMiles(){ return miles; }
	/**
	 * Unboxes only when set: null miles with default 5 returns 5.
	 */
	public int getMiles(int defaultValue){ return (miles != null)? miles : defaultValue; }
	public void setMiles(Integer miles){ this.miles = miles; }
}
