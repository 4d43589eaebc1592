/*
 * Holds an organisation's name and numeric id read from JSON. Jackson binds the "id" key to
 * crime_reports_id and the "name" key to name.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CrimeReportsOrg
{
    private String name;
    private Integer crime_reports_id;

    @JsonProperty("id")
    @JsonSetter
    public void setCrimeReportsId( Integer val )
    {
        this.crime_reports_id = val;
    }

    public Integer getCrimeReportsId()
    {
        return this.crime_reports_id;
    }

    @JsonProperty("name")
    @JsonSetter
    public void setName( String val )
    {
        this.name = val;
    }

    public String getName()
    {
        return this.name;
    }
}
