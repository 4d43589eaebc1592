/*
 * Crime incident read from JSON. Each Jackson-annotated setter binds one key to a private field,
 * and a plain getter returns it. Location comes from "lat" and "lng", the incident time from
 * "incident_date_time" as a Date, and the organisation from "org_id" and "org_name". Each field is
 * declared after its accessors. Any key missing from the input leaves its field null.
 */
package com.renvirel.cityconnect.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class Incident
{
    /**
     * Filled from the "id" key and read back through getIdentifier.
     */
    private Integer incident_id;

    @JsonProperty("address")
    @JsonSetter
    public void setAddress( String val )
    {
        this.address = val;
    }

    public String getAddress()
    {
        return this.address;
    }

    private String address;

    @JsonProperty("ccn")
    @JsonSetter
    public void setCcn( String val )
    {
        this.ccn = val;
    }

    public String getCcn()
    {
        return this.ccn;
    }
    private String ccn;

    @JsonProperty("description")
    @JsonSetter
    public void setDescription( String val )
    {
        this.description = val;
    }

    public String getDescription()
    {
        return this.description;
    }

    private String description;

    /**
     * The setter is named setIncidentId, but the matching getter is getIdentifier, not
     * getIncidentId.
     */
    @JsonProperty("id")
    @JsonSetter
    public void setIncidentId( Integer val )
    {
        this.incident_id = val;
    }

    public Integer getIdentifier()
    {
        return this.incident_id;
    }

    /**
     * Jackson converts this value to a Date with its standard date handling; a plain number is
     * read as epoch milliseconds.
     */
    @JsonProperty("incident_date_time")
    @JsonSetter
    public void setIncidentDate( Date val )
    {
        this.incident_date = val;
    }

    public Date getIncidentDate()
    {
        return this.incident_date;
    }

    private Date incident_date;

    /**
     * The value is stored in the field named latitiude, which getLatitude reads.
     */
    @JsonProperty("lat")
    @JsonSetter
    public void setLatitude( Double val )
    {
        this.latitiude = val;
    }

    public Double getLatitude()
    {
        return this.latitiude;
    }

    private Double latitiude;

    @JsonProperty("lng")
    @JsonSetter
    public void setLongitude( Double val )
    {
        this.longitude = val;
    }

    public Double getLongitude()
    {
        return this.longitude;
    }

    private Double longitude;

    @JsonProperty("org_id")
    @JsonSetter
    public void setOrgId( Integer val )
    {
        this.org_id = val;
    }

    public Integer getOrgId()
    {
        return this.org_id;
    }

    private Integer org_id;

    @JsonProperty("org_name")
    @JsonSetter
    public void setOrgName( String val )
    {
        this.org_name = val;
    }

    public String getOrgName()
    {
        return this.org_name;
    }

    private String org_name;

    @JsonProperty("processing_level")
    @JsonSetter
    public void setProcessingLevel( Short val )
    {
        this.processing_level = val;
    }

    public Short getProcessingLevel()
    {
        return this.processing_level;
    }

    private Short processing_level;

    @JsonProperty("public_narrative")
    @JsonSetter
    public void setPublicNarrative( String val )
    {
        this.public_narrative = val;
    }

    public String getPublicNarrative()
    {
        return this.public_narrative;
    }

    private String public_narrative;

    /**
     * The all-lowercase "tipsoft_id" key fills tip_soft_id.
     */
    @JsonProperty("tipsoft_id")
    @JsonSetter
    public void setTipSoftId( Integer val )
    {
        this.tip_soft_id = val;
    }

    public Integer getTipSoftId()
    {
        return this.tip_soft_id;
    }

    private Integer tip_soft_id;

    /**
     * A Short here, while CrimeUpdateRequest holds incident type ids as Integers.
     */
    @JsonProperty("incident_type_id")
    @JsonSetter
    public void setIncidentTypeId( Short val )
    {
        this.incident_type_id = val;
    }

    public Short getIncidentTypeId()
    {
        return this.incident_type_id;
    }

    private Short incident_type_id;

    /**
     * A Boolean wrapper, so an absent key stays null rather than becoming false.
     */
    @JsonProperty("incident_type_pinnable")
    @JsonSetter
    public void setTypePinnable( Boolean val )
    {
        this.type_pinnable = val;
    }

    public Boolean getTypePinnable()
    {
        return this.type_pinnable;
    }

    private Boolean type_pinnable;

    @JsonProperty("time_spread")
    @JsonSetter
    public void setTimeSpread( Double val )
    {
        this.time_spread = val;
    }

    public Double getTimeSpread()
    {
        return this.time_spread;
    }

    private Double time_spread;
}
