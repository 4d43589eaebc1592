package com.renvirel.cityconnect.model;

import java.util.ArrayList;

public class PrepareIncidentTypesResult 
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// This flag indicates we should include the sex offender pins on the incident report.
	///////////////////////////////////////////////////////////////////////////////////////////////
	private Boolean include_sex_offenders;
	
    public Boolean getIncludeSexOffenders()
    {
    	return include_sex_offenders;
    }
    
    /**
     * A null flag means it was never set, and then defaultValue is returned.
     */
    public boolean getIncludeSexOffenders( boolean defaultValue )
    {
    	return include_sex_offenders != null ? include_sex_offenders.booleanValue() : defaultValue;
    }
    
    public void setIncludeSexOffenders( Boolean sexOffenders )
    {
    	this.include_sex_offenders = sexOffenders;
    }
	
 
    ///////////////////////////////////////////////////////////////////////////////////////////////
	// These are the comma separated incident type identifiers.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private String incident_type_ids;
	
    public String getIncidentTypeIds()
    {
    	return incident_type_ids;
    }
    
    public String getIncidentTypeIds( String defaultValue )
    {
    	// Blank or whitespace-only ids fall back to defaultValue, while a set value is returned
    	// untrimmed.
    	return (this.incident_type_ids != null && this.incident_type_ids.trim().length()!=0) ? this.incident_type_ids.toString() : defaultValue;
    }
    
    public ArrayList<Integer> getIncidentTypeIdsAsArrayList()
    {
    	return getIncidentTypeIdsAsArrayList( null );
    }
    
    public ArrayList<Integer> getIncidentTypeIdsAsArrayList( String defaultValue )
    {
    	ArrayList<Integer> results;
    	String allValues;
    	
    	// check the values that have been set
    	if ( this.incident_type_ids != null && this.incident_type_ids.trim().length()!=0 )
    	{
    		// use the string values that have been set for this result
    		allValues = this.incident_type_ids;
    	}
    	else
    	{
    		// check if we need to use the default value and if not
    		if ( defaultValue == null )
    		{
    			// there is nothing to be split up just return an empty array
    			return new ArrayList<Integer>();
    		}

    		// this is the default value that we need to process
    		allValues = defaultValue;
    	}
    	
    	
    	// create and array that will hold all the values, in one spot 
    	results = new ArrayList<Integer>();
    	
    	// create an array of string values that are available in the list above
    	String ids[] = allValues.split( "," );

    	// go through each element in the list and add it to the results
    	for ( String id : ids ) if ( id != null && id.length() > 0 ) results.add( Integer.valueOf( id ) );
     
    	// return the results to the user
    	return results;
    }
    
    public void setIncidentTypeIds( String ids )
    {
    	this.incident_type_ids = ids;
    }
    
}
