/*
 * Holds the point that mile distances are measured from, plus a display name and a short code for
 * the kind of place it is. Both constructors and any later update go through
 * setMilesCalcReferencePoint, which replaces all three values together. The static
 * getMilesFromDescription turns a type code into the label shown next to a distance.
 */
package com.renvirel.cityconnect.model;

import com.google.android.maps.GeoPoint;

public class MilesCalculationReferencePoint 
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Define some enumerator constants for the different types of reference points that can be used for this calculation. 
	///////////////////////////////////////////////////////////////////////////////////////////////
	// this is the default value that is used when no reference point type is set
	public static final short MILESBETWEENCALCULATIONREFPOINTTYPES_UNSPECIFIED = 0; 
	/**
	 * Codes 1 to 3 each get their own label in getMilesFromDescription; 0 and any other short
	 * value fall back to the plain label "miles".
	 */
	public static final short MILESBETWEENCALCULATIONREFPOINTTYPES_RELATIVETOAGENCYLOC = 1; 
	public static final short MILESBETWEENCALCULATIONREFPOINTTYPES_RELATIVETOGPSLOC = 2; 
	public static final short MILESBETWEENCALCULATIONREFPOINTTYPES_RELATIVETOSEARCHLOC = 3; 

	private GeoPoint miles_cal_ref_point = null;
	/**
	 * Starts at the unspecified code 0, and the default constructor sets it to that again through
	 * the setter.
	 */
	private short miles_cal_ref_point_type = 0;
	private String geo_point_name = null;
	
	public MilesCalculationReferencePoint()
	{
		setMilesCalcReferencePoint(null, null, MILESBETWEENCALCULATIONREFPOINTTYPES_UNSPECIFIED);
	}

	public MilesCalculationReferencePoint(GeoPoint miles_cal_ref_point
			                            , String refPointName
			                            , short miles_cal_ref_point_type)
	{
		setMilesCalcReferencePoint(miles_cal_ref_point, refPointName, miles_cal_ref_point_type);
	}
	
	/**
	 * Sets the point, name and type in one call, so no value from an earlier point is kept; a null
	 * point or name is stored as given.
	 */
	public void setMilesCalcReferencePoint(GeoPoint miles_cal_ref_point
                                         , String refPointName
                                         , short miles_cal_ref_point_type)
	{
		this.miles_cal_ref_point = miles_cal_ref_point;
		this.miles_cal_ref_point_type = miles_cal_ref_point_type;
		this.geo_point_name = refPointName;
	}
	
	public GeoPoint getMilesCalcReferencePoint()
	{
		return miles_cal_ref_point;
	}
	
	public short getMilesCalcReferencePointType()
	{
		return miles_cal_ref_point_type;
	}
	
	public String getGeoPointName()
	{
		return geo_point_name;
	}

	public String getGeoPointName( String defaultValue )
	{
		// A null, empty or whitespace-only name yields defaultValue, so "  " with default "Home"
		// returns "Home"; otherwise the stored name is returned untrimmed.
		return (this.geo_point_name != null && this.geo_point_name.trim().length()!=0 ) ? this.geo_point_name : defaultValue;
	}

	public static String getMilesFromDescription( short miles_cal_ref_point_type  )
	{
		String result = "miles";

		// check the individual possibilties
		if ( MilesCalculationReferencePoint.MILESBETWEENCALCULATIONREFPOINTTYPES_RELATIVETOAGENCYLOC == miles_cal_ref_point_type )
		{
			result = "miles from default map location";
		}
		else if ( MilesCalculationReferencePoint.MILESBETWEENCALCULATIONREFPOINTTYPES_RELATIVETOGPSLOC == miles_cal_ref_point_type )
		{
			result = "miles from current location";
		}
		else if ( MilesCalculationReferencePoint.MILESBETWEENCALCULATIONREFPOINTTYPES_RELATIVETOSEARCHLOC == miles_cal_ref_point_type )
		{
			result = "miles from search location";
		}
		
		return result;
	}
}
