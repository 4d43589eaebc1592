package com.renvirel.cityconnect.model;

// ------------------------------------------------------------------------------
// File: InputTypeInfo.java
//
// A simple POJO class to store input type constant key-value pairs.
// ------------------------------------------------------------------------------
public class InputTypeInfo
{
	public String	key;
	/**
	 * Plain public fields with no checks; a new object holds a null key and value 0.
	 */
	public int		value;
}
