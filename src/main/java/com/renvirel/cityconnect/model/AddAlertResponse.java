/*
 * Holds the JSON reply to adding an alert, read with Jackson 1.x (the org.codehaus annotations).
 * Each setter carries @JsonProperty, which binds a snake_case JSON key such as "shape_id" to its
 * camelCase setter. Jackson parses the two timestamps into java.util.Date, and it reads the nested
 * "viewport" object into an AddAlertResponseViewPort. The getters only return the stored values.
 */
package com.renvirel.cityconnect.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

//@formatter:off
public class AddAlertResponse
{

    /**
     * Every field is a reference type, so any key missing from the JSON leaves its field null
     * instead of 0.
     */
    private Integer account_id;
    private Date created_at;
    private Integer id;
    private String name;
    private Integer shape_id;
    private Date updated_at;
    private String google_map_static_image_url;
    
    /**
     * Filled by Jackson by reading the nested JSON object through AddAlertResponseViewPort's own
     * property bindings.
     */
    private AddAlertResponseViewPort viewport;

    @JsonProperty("account_id")
    @JsonSetter
    public void setAccountId(Integer val)
    {
        this.account_id = val;
    }
    public Integer getAccountId()
    {
        return this.account_id;
    }
    
    /**
     * Jackson turns the JSON value into a Date using the mapper's date handling; a value it cannot
     * parse makes deserialization fail.
     */
    @JsonProperty("created_at")
    @JsonSetter
    public void setCreatedAt(Date val)
    {
        this.created_at = val;
    }
    public Date getCreatedAt()
    {
        return this.created_at;
    }
    
    @JsonProperty("id")
    @JsonSetter
    public void setId(Integer val)
    {
        this.id = val;
    }
    public Integer getId()
    {
        return this.id;
    }
    
    @JsonProperty("name")
    @JsonSetter
    public void setName(String val)
    {
        this.name = val;
    }
    public String getName()
    {
        return this.name;
    }
    
    @JsonProperty("shape_id")
    @JsonSetter
    public void setShapeId(Integer val)
    {
        this.shape_id = val;
    }
    public Integer getShapeId()
    {
        return this.shape_id;
    }
    
    @JsonProperty("updated_at")
    @JsonSetter
    public void setUpdatedAt(Date val)
    {
        this.updated_at = val;
    }
    public Date getUpdatedAt()
    {
        return this.updated_at;
    }
    
    /**
     * The key name has to match the JSON exactly, because this annotation overrides the name
     * Jackson would take from the setter.
     */
    @JsonProperty("google_map_static_image_url")
    @JsonSetter
    public void setGoogleMapStaticImageUrl(String val)
    {
        this.google_map_static_image_url = val;
    }
    public String getGoogleMapStaticImageUrl()
    {
        return this.google_map_static_image_url;
    }
    
    @JsonProperty("viewport")
    @JsonSetter
    public void setViewport(AddAlertResponseViewPort val)
    {
        this.viewport = val;
    }
    public AddAlertResponseViewPort getViewport()
    {
        return this.viewport;
    }
}
// @formatter:on
