/*
 * Holds a street address, city, state and postal code as public strings. Alongside plain getters
 * and setters, overloads return a caller's default when a value is null or blank.
 */
package com.renvirel.cityconnect.model;

public class AddressInfo {

	public String address;
	public String city;
	public String state;
	public String postal_code;

	/**
	 * Leaves every field null, so the plain getters return null until a setter or the
	 * four-argument constructor fills them.
	 */
	public AddressInfo() {}

	public AddressInfo(String address, String city, String state, String postal_code) {
		this.address = address;
		this.city = city;
		this.state = state;
		this.postal_code = postal_code;
	}

	public String getAddress() 
		{ return address; }
	/**
	 * Blank counts as missing: "  " returns defaultValue, while " 5 Main " comes back untrimmed.
	 * The city, state and postal code overloads below follow the same rule.
	 */
	public String getAddress(String defaultValue) 
	{ return ((address==null || address.trim().length()==0) ? defaultValue : address.toString()); }
	public void setAddress(String address) 
		{ this.address = address; }

	public String getCity() 
		{ return city;	}
	public String getCity(String defaultValue) 
	{ return ((city==null || city.trim().length()==0) ? defaultValue : city.toString()); }
	public void setCity(String city) 
		{ this.city = city; }

	public String getState() 
	{ return state; }
	public String getState(String defaultValue) 
	{ return ((state==null || state.trim().length()==0) ? defaultValue : state.toString()); }
	public void setState(String state) 
	{ this.state = state; }

	public String getPostalCode()
	{ return postal_code; }
	public String getPostalCode(String defaultValue)
	{ return ((postal_code==null || postal_code.trim().length()==0) ? defaultValue : postal_code.toString()); }
	public void setPostalCode(String postal_code) 
	{	this.postal_code = postal_code;	}

	
}
