/*
 * Plain holder of five public address strings, with no accessors or checks.
 */
package com.renvirel.cityconnect.model;

public class Address {
	public String line1;
	public String line2;
	public String city;
	public String zipCode;
	public String country;
}
