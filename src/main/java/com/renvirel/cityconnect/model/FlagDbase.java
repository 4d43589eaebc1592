/*
 * Maps one flags row through ORMLite annotations. FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN is the
 * one key this class defines. The key getter lets a caller supply a default.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

// ------------------------------------------------------------------------------
// File: FlagDbase.java
//
// This class is a representation of the flags table in the local database.
// Each row holds a key and its value as text.
// ------------------------------------------------------------------------------
@DatabaseTable (tableName = "flags")
public class FlagDbase
{
	public static final String FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN = "leaving_application_notice_shown";

	// ------------------------------------------------------------------------------
	// Member declarations
	// ------------------------------------------------------------------------------
	@DatabaseField (generatedId = true)
	private int					id;

	// Column named explicitly; no unique constraint is declared, so one key can be stored in
	// several rows.
	@DatabaseField (columnName = "key")
	private String				key;

	@DatabaseField
	private String				value;

	// ------------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------------
	public FlagDbase ()
	{
	}

	// Leaves id at zero; with generatedId, ORMLite assigns it when the row is created.
	public FlagDbase (String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	// ------------------------------------------------------------------------------
	// Getters and setters
	// ------------------------------------------------------------------------------
	public String getKey (String defaultVal)
	{
		// Falls back only on null: a row whose key column is null gives defaultVal.
		return this.key != null ? this.key : defaultVal;
	}

	public void setKey (String val)
	{
		this.key = val;
	}

	// Unlike getKey, takes no default and gives null when the value is unset.
	public String getValue ()
	{
		return this.value;
	}

	public void setValue (String val)
	{
		this.value = val;
	}

}
