/*
 * Maps one selected tip agency to the ORMLite table "tipsoftselectedagency", with name, country,
 * state, city and id required and distance optional. The table keeps no field marked as an ORMLite
 * id. getTipSoftSelectedAgencyLocation builds a display string from city and state.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.SharedMethods;

@DatabaseTable(tableName = "tipsoftselectedagency")
public class TipSoftAgencyDbase{
	
	/**
	 * canBeNull=false makes ORMLite declare the column NOT NULL when it creates the table, so
	 * storing a null name fails at the database.
	 */
	@DatabaseField(canBeNull=false)
	private String name;
	public void setName(String val) {
		name = val;
	}
	public String getName() {
		return name;
	}
	
	@DatabaseField(canBeNull=false)
	private String country;
	public void setCountry(String val) {
		country = val;
	}
	public String getCountry() {
		return country;
	}
	
	@DatabaseField(canBeNull=false)
	private String state;
	public void setState(String val) {
		state = val;
	}
	public String getState() {
		return state;
	}
	
	@DatabaseField(canBeNull=false)
	private String city;
	public void setCity(String val) {
		city = val;
	}
	public String getCity() {
		return city;
	}
	
	@DatabaseField(canBeNull=false)
	private String id;
	public void setID(String val) {
		id = val;
	}
	public String getID() {
		return id;
	}
	
	/**
	 * The only nullable column; distance is kept as text, not a number, so no arithmetic or
	 * sorting by value happens here.
	 */
	@DatabaseField(canBeNull=true)
	private String distance;
	public void setDistance(String val) {
		distance = val;
	}
	public String getDistance() {
		return distance;
	}
	
	public TipSoftAgencyDbase() {
		//needed by ormlite
	}

	/**
	 * Stores the six values as given, without checks; nulls in required fields surface only when
	 * ORMLite writes the row.
	 */
	public TipSoftAgencyDbase(String name, String country, String state, String city, String id, String distance) {
		super();
		this.name = name;
		this.country = country;
		this.state = state;
		this.city = city;
		this.id = id;
		this.distance = distance;
	}
	
	/**
	 * For city "Austin" and state "TX" this gives "Austin, TX". A null city prints as the text
	 * "null". The loop strips only leading commas, so an empty state leaves "Austin," after the
	 * final trim.
	 */
	public String getTipSoftSelectedAgencyLocation(){
		String temp = String.format("%s, %s", getCity(), getState());
		while(temp.startsWith(",")){
			temp = SharedMethods.subString(temp, 1).trim();
		}
		return temp.trim();
	}
}
