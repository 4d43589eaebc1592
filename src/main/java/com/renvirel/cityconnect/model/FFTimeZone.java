/*
 * Time zone record read from JSON whose keys are PascalCase, such as "TimeZoneID" and "UTCDiff".
 * Each annotated setter maps one key to a snake_case field, and the getters return the values
 * unchanged. A key absent from the input leaves its field null.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FFTimeZone
{
    private String time_zone_name;
    private String time_zone_code;
    private Short time_zone_id;
    private Short utc_diff;
    private Short active_status_id;
    private String active_status_name;

    /**
     * Jackson's key matching is case-sensitive by default, so each key must match exactly,
     * capitals included.
     */
    @JsonProperty("ActiveStatusID")
    @JsonSetter
    public void setActiveStatusId( Short val )
    {
        this.active_status_id = val;
    }

    public Short getActiveStatusId()
    {
        return this.active_status_id;
    }

    @JsonProperty("ActiveStatusName")
    @JsonSetter
    public void setActiveStatusName( String val )
    {
        this.active_status_name = val;
    }

    public String getActiveStatusName()
    {
        return this.active_status_name;
    }

    @JsonProperty("TimeZoneCode")
    @JsonSetter
    public void setTimeZoneCode( String val )
    {
        this.time_zone_code = val;
    }

    public String getTimeZoneCode()
    {
        return this.time_zone_code;
    }

    @JsonProperty("TimeZoneID")
    @JsonSetter
    public void setTimeZoneId( Short val )
    {
        this.time_zone_id = val;
    }

    public Short getTimeZoneId()
    {
        return this.time_zone_id;
    }

    @JsonProperty("TimeZoneName")
    @JsonSetter
    public void setTimeZoneName( String val )
    {
        this.time_zone_name = val;
    }

    public String getTimeZoneName()
    {
        return this.time_zone_name;
    }

    /**
     * Bound from "UTCDiff" and kept as a Short.
     */
    @JsonProperty("UTCDiff")
    @JsonSetter
    public void setUtcDiff( Short val )
    {
        this.utc_diff = val;
    }

    public Short getUtcDiff()
    {
        return this.utc_diff;
    }

}
