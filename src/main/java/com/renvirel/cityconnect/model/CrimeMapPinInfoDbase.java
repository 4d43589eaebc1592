/*
 * Stores one map pin as an ORMLite row in table crime_inciden_pin_info. Each row holds an incident
 * id, coordinates and the srid, m, with_m and with_z values, all in nullable columns. Each value
 * has a boxed getter, a primitive getter that substitutes the caller's default for null, and a
 * setter.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "crime_inciden_pin_info")
public class CrimeMapPinInfoDbase
{
	/**
	 * ORMLite assigns this on insert; the full constructor leaves it at 0 until then.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	/**
	 * Every data column allows null, so the primitive getters take a default instead of unboxing
	 * null.
	 */
	@DatabaseField(canBeNull = true)
	public Integer crime_incident_id;
	@DatabaseField(canBeNull = true)
	public Integer m;
	@DatabaseField(canBeNull = true)
	public Integer srid;
	@DatabaseField(canBeNull = true)
	public Boolean with_m;
	@DatabaseField(canBeNull = true)
	public Boolean with_z; 
	@DatabaseField(canBeNull = true)
	public Double longitude;
	@DatabaseField(canBeNull = true)
	public Double latitude;
	@DatabaseField(canBeNull = true)
	public Double elevation;

	/**
	 * ORMLite needs this constructor to build instances when reading rows.
	 */
	public CrimeMapPinInfoDbase()
	{
	}
	
	/**
	 * Longitude comes before latitude in this parameter list; passing them in the other order
	 * silently swaps the point's coordinates.
	 */
	public CrimeMapPinInfoDbase(Integer crime_incident_id, Integer m, Integer srid, Boolean with_m, Boolean with_z, Double longitude, Double latitude, Double elevation)
	{
		this.crime_incident_id = crime_incident_id;
		this.m = m;
		this.srid = srid;
		this.with_m = with_m;
		this.with_z = with_z;
		this.longitude = longitude;
		this.latitude = latitude;
		this.elevation = elevation;
	}

	public Integer getCrimeIncidentId(){ return crime_incident_id; }
	/**
	 * Returns the default only when the column is null: a null id with default -1 returns -1.
	 */
	public int getCrimeIncidentId(int defaultValue){ return (crime_incident_id != null)? crime_incident_id : defaultValue; }
	public void setCrimeIncidentId(Integer crime_incident_id){ this.crime_incident_id = crime_incident_id; }

	/**
	 * get and set read and write the m column.
	 */
	public Integer get(){ return m; }
	public int get(int defaultValue){ return (m != null)? m : defaultValue; }
	public void set(Integer m){ this.m = m; }

	public Integer getSrid(){ return srid; }
	public int getSrid(int defaultValue){ return (srid != null)? srid : defaultValue; }
	public void setSrid(Integer srid){ this.srid = srid; }

	public Boolean getWithM(){ return with_m; }
	public boolean getWithM(boolean defaultValue){ return (with_m != null)? with_m : defaultValue; }
	public void setWithM(Boolean with_m){ this.with_m = with_m; }

	public Boolean getWithZ(){ return with_z; }
	public boolean getWithZ(boolean defaultValue){ return (with_z != null)? with_z : defaultValue; }
	public void setWithZ(Boolean with_z){ this.with_z = with_z; }

	public Double getLongitude(){ return longitude; }
	/**
	 * A null longitude with default 0.0 returns 0.0; a stored value is unboxed unchanged.
	 */
	public double getLongitude(double defaultValue){ return (longitude != null)? longitude : defaultValue; }
	public void setLongitude(Double longitude){ this.longitude = longitude; }

	public Double getLatitude(){ return latitude; }
	public double getLatitude(double defaultValue){ return (latitude != null)? latitude : defaultValue; }
	public void setLatitude(Double latitude){ this.latitude = latitude; }

	public Double getElevation(){ return elevation; }
	/**
	 * Same null fallback for elevation: a stored value wins, otherwise the default.
	 */
	public double getElevation(double defaultValue){ return (elevation != null)? elevation : defaultValue; }
	public void setElevation(Double elevation){ this.elevation = elevation; }
}
