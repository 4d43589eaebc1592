package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

///////////////////////////////////////////////////////////////////////////////////////////////////
/*
 * The MapPinInfo holds the geographic point at which a map pin is placed.
 */
///////////////////////////////////////////////////////////////////////////////////////////////////
public class MapPinInfo
{
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the measurement (4th dimension) value of the point.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private Integer m;
    /**
     * Every field here is a nullable wrapper, so a key missing from the JSON leaves its value null
     * rather than zero or false.
     */
    @JsonProperty("m") @JsonSetter public void setM(Integer m) { this.m = m; }
    public Integer getM() { return m; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Specifies the spatial reference identifier (SRID) of the geographic coordinates.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private Integer srid;
    @JsonProperty("srid") @JsonSetter public void setSrid(Integer srid) { this.srid = srid; }
    public Integer getSrid() { return srid; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Specifies if the geographic coordinates include a 4th (measurement) value.
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private Boolean with_m;
    @JsonProperty("with_m") @JsonSetter public void setWithM(Boolean with_m) { this.with_m = with_m; }
    public Boolean getWithM() { return with_m; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Specifies if the geographic coordinates include elevation value.
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private Boolean with_z;
    @JsonProperty("with_z") @JsonSetter public void setWithZ(Boolean with_z) { this.with_z = with_z; }
    public Boolean getWithZ() { return with_z; } 
        
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Specifies the longitude coordinate for the map pin.  The map pin with be position at this location.
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private Double longitude; 
    /**
     * The JSON key "x" maps to longitude and "y" to latitude, so x is the east-west axis, not the
     * first number in a lat/long pair.
     */
    @JsonProperty("x") @JsonSetter public void setLongitude(Double longitude) { this.longitude = longitude; }
    public Double getLongitude() { return longitude; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Specifies the latitude coordinate for the map pin.  The map pin with be position at this location.
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private Double latitude; 
    /**
     * The JSON key "y" is read as latitude; swapping it with "x" would place pins at transposed
     * coordinates.
     */
    @JsonProperty("y") @JsonSetter public void setLatitude(Double latitude) { this.latitude = latitude; } 
    public Double getLatitude() { return latitude; } 
 
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Specifies the elevation for the map pin.
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @JsonProperty("z") @JsonSetter public void setElevation(Double elevation) { this.elevation = elevation; } 
    private Double elevation; 
    public Double getElevation() { return elevation; } 
}
