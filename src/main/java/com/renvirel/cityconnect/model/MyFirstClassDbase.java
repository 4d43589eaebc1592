package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.UUID;

/**
 * ORMLite stores this class in the "my_first_class" table; the id is assigned by the database on
 * insert.
 */
@DatabaseTable(tableName = "my_first_class")
public class MyFirstClassDbase 
{
    @DatabaseField(generatedId = true)
	private int id;

	/** getters and setters used by ORMLite */
    public int getId() {
      return id;
    }
    public void setId(int id) {
      this.id = id;
    }

    @DatabaseField(canBeNull = true)
    public Long field_1;

    @DatabaseField(canBeNull = true)
    public String field_2;

    public PECalendar getField1()
    {
    	// The column holds epoch milliseconds, and a new PECalendar is built on every call, so
    	// changing the returned object does not change the stored value.
    	return (field_1 == null ? null : new PECalendar(field_1) );
    }
    public PECalendar getField1( PECalendar defaultValue )
    {
    	return (field_1 != null ? new PECalendar(field_1) : defaultValue);
    }
	public void setField1(PECalendar field1) 
	{
		// field1 must not be null here, since its time is read with no check.
		this.field_1 = field1.getTimeInMillis();
	}
	public UUID getField2() 
	{
		// UUID.fromString throws if the stored text is not in UUID form.
		return field_2 == null ? null : UUID.fromString(field_2.toString()); 
	}
	public UUID getField2( UUID defaultValue ) 
	{
		return (field_2 != null) ? UUID.fromString(field_2.toString()) : defaultValue; 
	}
	public void setField2(UUID field2) 
	{
		// The UUID is stored in lower case, so equal UUIDs always store as equal strings; the
		// constructor stores field_2 exactly as given.
		this.field_2 = field2.toString().toLowerCase();
	}
	
	/* 
	 * This is the no-argument constructor required by the ORMLite library !
	 */
	public MyFirstClassDbase()
	{
		// nothing needs to go here
	}
	
	/*
	 * This is a constructor for the MyFirstClassDbase that will automatically populate all the field with the values that were passed into the parameters.
	 */
	public MyFirstClassDbase( Long field_1
			                , String field_2 )
	{
		this.field_1 = field_1;
		this.field_2 = field_2;
	}
	
	
}
