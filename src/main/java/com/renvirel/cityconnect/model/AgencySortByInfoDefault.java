/*
 * Holds the agency query sort order and the distance reference point in static fields, so every
 * instance reads and writes one process-wide setting. Constructing any instance resets or
 * overwrites that shared state. The getters that take a default fall back to it when the stored
 * value is absent.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.model.AgencyDbase.AgencyQuerySortByTypes;

public class AgencySortByInfoDefault
{
	/**
	 * Starts as sort-by-name before any instance exists; the no-argument constructor restores this
	 * value.
	 */
	public static AgencyQuerySortByTypes agencySortByType = AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYAGENCYNAME;
	/**
	 * Null means no reference point is set; the double getters then return the caller's default.
	 */
	public static Double sortByDistanceRefPointLatitude;
	public static Double sortByDistanceRefPointLongitude;

	public AgencySortByInfoDefault()
	{
		agencySortByType = AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYAGENCYNAME;
		sortByDistanceRefPointLatitude = null;
		sortByDistanceRefPointLongitude = null;
	}

	/**
	 * Replaces the shared settings for all callers, including any nulls passed in.
	 */
	public AgencySortByInfoDefault(AgencyQuerySortByTypes sortByType, Double referencePointLatitude, Double referencePointLongitude)
	{
		agencySortByType = sortByType;
		sortByDistanceRefPointLatitude = referencePointLatitude;
		sortByDistanceRefPointLongitude = referencePointLongitude;
	}
	
	public AgencyQuerySortByTypes getAgencyQuerySortByType(){ return agencySortByType; }

	public AgencyQuerySortByTypes getAgencyQuerySortByType(AgencyQuerySortByTypes defaultValue)
	{
		// Null and UNSPECIFIED both count as missing: UNSPECIFIED with default BYAGENCYNAME
		// returns BYAGENCYNAME.
		return (agencySortByType != null && agencySortByType != AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_UNSPECIFIED)? agencySortByType : defaultValue; 
	}

	public void setAgencyQuerySortByType(AgencyQuerySortByTypes agencySortByType)
	{
		if(AgencySortByInfoDefault.agencySortByType == null 
				|| AgencySortByInfoDefault.agencySortByType == AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_UNSPECIFIED) 
			AgencySortByInfoDefault.agencySortByType = AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYAGENCYNAME;
		// The argument is stored as given, so null or UNSPECIFIED can end up stored; the readers
		// that take a default handle those cases.
		AgencySortByInfoDefault.agencySortByType = agencySortByType; 
	}

	public Double getSortByDistRefPtLatitude(){ return sortByDistanceRefPointLatitude; }
	/**
	 * Unboxes only when non-null: a null latitude with default 0.0 returns 0.0.
	 */
	public double getSortByDistRefPtLatitude(double defaultValue){ return (sortByDistanceRefPointLatitude != null)? sortByDistanceRefPointLatitude : defaultValue; }
	public void setSortByDistRefPtLatitude(Double sortByDistanceRefPointLatitude){ AgencySortByInfoDefault.sortByDistanceRefPointLatitude = sortByDistanceRefPointLatitude; }

	public Double getSortByDistRefPtLongitude(){ return sortByDistanceRefPointLongitude; }
	public double getSortByDistRefPtLongitude(double defaultValue){ return (sortByDistanceRefPointLongitude != null)? sortByDistanceRefPointLongitude : defaultValue; }
	public void setSortByDistRefPtLongitude(Double sortByDistanceRefPointLongitude){ AgencySortByInfoDefault.sortByDistanceRefPointLongitude = sortByDistanceRefPointLongitude; }
}
