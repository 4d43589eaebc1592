/*
 * Maps one offense type name to the ORMLite table "tipsoftoffensetype", whose only column, name,
 * is NOT NULL.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tipsoftoffensetype")
public class TipSoftOffenseTypeDbase {

	@DatabaseField(canBeNull=false)
	private String name;
	public void setName(String val) {
		name = val;
	}
	public String getName() {
		return name;
	}
	
	public TipSoftOffenseTypeDbase() {
		//needed by ormlite
	}

	public TipSoftOffenseTypeDbase(String name) {
		super();
		this.name = name;
	}
}
