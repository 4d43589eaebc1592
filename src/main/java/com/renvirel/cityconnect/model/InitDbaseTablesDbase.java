/*
 * ORMLite mapping for the init_dbase_tables table, where each row holds one string key under a
 * unique, non-null index. A key can be stored only once, since a second row with the same key
 * violates the index. Whether a key has been recorded can therefore be checked by looking it up.
 * The fallback getter checks only for null, not for blank text.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

// ------------------------------------------------------------------------------
// File: InitDbaseTablesDbase.java
//
// This class is a representation of the init_dbase_tables table in the local
// database. Each row holds a unique key.
// ------------------------------------------------------------------------------
@DatabaseTable (tableName = "init_dbase_tables")
public class InitDbaseTablesDbase
{
	// ------------------------------------------------------------------------------
	// Member declarations
	// ------------------------------------------------------------------------------
	@DatabaseField (generatedId = true)
	private int					id;
	public int 					getId()							{ return this.id; }
	public void					setId(int val)					{ this.id = val; }

	// Public and unique; the table has no other data column, so a row's meaning lies entirely in
	// its key.
	@DatabaseField (canBeNull = false, uniqueIndex = true)
	public String				key;

	// ------------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------------
	public InitDbaseTablesDbase ()
	{
	}

	public InitDbaseTablesDbase (String key)
	{
		this.key = key;
	}

	// ------------------------------------------------------------------------------
	// Getters and setters
	// ------------------------------------------------------------------------------
	public String getKey (String defaultVal)
	{
		// Unlike the String fallback getters in the other model classes, this one does not trim,
		// so an empty or whitespace-only key is returned as is.
		return this.key != null ? this.key : defaultVal;
	}
	public String getKey ()
	{
		return this.key;
	}

	public void setKey (String val)
	{
		this.key = val;
	}

}
