/*
 * Holds, in memory only, one report's incidents, its sex offender records and the distinct
 * incident type ids seen in it. The getters return the live lists.
 */
package com.renvirel.cityconnect.model;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class IncidentReportDbase
{
	private ArrayList<IncidentDbase> incidents;
	private ArrayList<SexOffenderDbase> sex_offenders;
	
	private Hashtable<Short, Short> incidentTypeIdsReturnedHashTable;
	
	public IncidentReportDbase()
	{
		this.incidents = new ArrayList<IncidentDbase>();
		this.sex_offenders = new ArrayList<SexOffenderDbase>();
		this.incidentTypeIdsReturnedHashTable = new Hashtable<Short, Short>();
	}
	
	public ArrayList<IncidentDbase> getIncidents() {
		return incidents;
	}
	
	public ArrayList<SexOffenderDbase> getSexOffenders() {
		return sex_offenders;
	}
	
	/**
	 * System.gc() only asks the JVM to collect; the list is emptied either way.
	 */
	public void clearIncidents() {
		incidents.clear();
		System.gc();
	}
	
	public void clearSexOffenders() {
		sex_offenders.clear();
		System.gc();
	}
	
	public void clearListOfIncidentTypeIdsReturned() {
		incidentTypeIdsReturnedHashTable.clear();
	}
	/**
	 * The Hashtable serves as a set: adding 3, 7, 3 leaves two entries and a quantity of 2.
	 */
	public void addIncidentTypeIdReturned(short incidentTypeId) {
		if (!incidentTypeIdsReturnedHashTable.containsKey(incidentTypeId))
			incidentTypeIdsReturnedHashTable.put(incidentTypeId, incidentTypeId);  // Will not overwrite or add a duplicate
	}
	public String getIncidentTypeIdsReturned() {
		StringBuilder sb = new StringBuilder();
		// Keys come out in Hashtable order, not insertion order, so the result may be "7,3" or
		// "3,7".
		Enumeration<Short> e = incidentTypeIdsReturnedHashTable.keys();
		while(e.hasMoreElements()){
		    Short key = e.nextElement();
		    if (sb.length() > 0 )
		    	sb.append(",");
		    sb.append(key.toString());
		}
		return sb.toString();
	}
	public int getIncidentTypeIdsQuantityReturned() {
		return incidentTypeIdsReturnedHashTable.size();
	}
}
