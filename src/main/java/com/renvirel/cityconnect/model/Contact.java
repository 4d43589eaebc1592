/*
 * Plain data holder for a name, an age and a home address, with public fields and no behavior.
 */
package com.renvirel.cityconnect.model;

public class Contact
{
	public String firstName;
	public String lastName;
	public Integer age;
	public Address homeAddress;
}
