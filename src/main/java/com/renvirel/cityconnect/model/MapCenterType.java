package com.renvirel.cityconnect.model;

// ------------------------------------------------------------------------------
// File: MapCenterType.java
//
// This class represents the type of recentering a map object is undergoing.
// ------------------------------------------------------------------------------
public class MapCenterType
{
	// ------------------------------------------------------------------------------
	// Constant declarations
	// ------------------------------------------------------------------------------
	public static final short	MAP_CENTER_UNSPECIFIED = 0;
	/**
	 * Codes for why the map was recentered; MAP_CENTER_UNSPECIFIED is the initial state.
	 */
	public static final short	MAP_CENTER_DEFAULT = 1;
	public static final short	MAP_CENTER_GPS = 2;
	public static final short	MAP_CENTER_SEARCH = 3;
	public static final short	MAP_CENTER_PANNING = 4;

	// ------------------------------------------------------------------------------
	// Member declarations
	// ------------------------------------------------------------------------------
	private short				mapCenterType = MAP_CENTER_UNSPECIFIED;

	// ------------------------------------------------------------------------------
	// noarg constructor
	// ------------------------------------------------------------------------------
	public MapCenterType ()
	{
		// Repeats the field initializer, so the no-arg object always starts unspecified.
		setMapCenterType (MAP_CENTER_UNSPECIFIED);
	}
	
	// ------------------------------------------------------------------------------
	// constructor using short specifying the centering type is specified
	// ------------------------------------------------------------------------------
	public MapCenterType (short mapCenterType)
	{
		setMapCenterType (mapCenterType);
	}
	
	// ------------------------------------------------------------------------------
	// method for setting the map center type
	// ------------------------------------------------------------------------------
	public void setMapCenterType (short mCenterType)
	{
		// Any short is accepted; values outside 0 to 4 are stored without checks.
		this.mapCenterType = mCenterType;
	}

	// ------------------------------------------------------------------------------
	// method for getting the map center type
	// ------------------------------------------------------------------------------
	public short getMapCenterType ()
	{
		return this.mapCenterType;
	}
}
