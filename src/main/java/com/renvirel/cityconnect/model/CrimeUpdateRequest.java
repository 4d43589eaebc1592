/*
 * Request body for a crime update, holding a name, a sex-offender flag, a send interval, a list of
 * incident type ids and a ViewPortBasic area. Jackson binds the snake_case JSON keys through the
 * annotated setters. The class-level setting leaves out any property still null when the object is
 * written, so callers set only the values they want sent.
 */
package com.renvirel.cityconnect.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Null properties are skipped when the object is written, so an unset field sends nothing instead
 * of a JSON null.
 */
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class CrimeUpdateRequest
{
	private String name;

    @JsonProperty("name")
    @JsonSetter
    public void setName( String val )
    {
        this.name = val;
    }

    public String getName()
    {
        return name;
    }

    private Boolean includesexoffenders;

    @JsonProperty("include_sex_offenders")
    @JsonSetter
    public void setIncludeSexOffenders( Boolean val )
    {
        includesexoffenders = val;
    }

    public Boolean getIncludeSexOffenders()
    {
        return includesexoffenders;
    }

    private Integer sendinterval;

    @JsonProperty("send_interval")
    @JsonSetter
    public void setSendInterval( Integer val )
    {
        this.sendinterval = val;
    }

    public Integer getSendInterval()
    {
        return sendinterval;
    }

    /**
     * The ids are a list of integers here, while CrimeReportFilterDbase keeps its incident type
     * ids in a single string.
     */
    private ArrayList<Integer> incidenttypeids;

    @JsonProperty("incident_type_ids")
    @JsonSetter
    public void setIncidentTypeIds( ArrayList<Integer> val )
    {
        this.incidenttypeids = val;
    }

    public ArrayList<Integer> getIncidentTypeIds()
    {
        return incidenttypeids;
    }

    private ViewPortBasic viewport;

    @JsonProperty("viewport")
    @JsonSetter
    public void setViewport( ViewPortBasic val )
    {
        this.viewport = val;
    }

    public ViewPortBasic getViewport()
    {
        return viewport;
    }
}
