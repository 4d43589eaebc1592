/*
 * Carries one registered offender record read from JSON, with each field filled through its
 * annotated setter and read back through a plain getter. Several JSON keys differ from the Java
 * names, so changing a JsonProperty value stops that key from being read. Flat lat and lng values
 * and a nested pin object are set independently of each other.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SexOffender 
{
    private String address; 
    @JsonProperty("address") @JsonSetter public void setAddress(String address) { this.address = address; } 
    public String getAddress() { return address; } 

	private Short age; 
    /**
     * Boxed, so an age missing from the JSON stays null rather than becoming zero.
     */
    @JsonProperty("age") @JsonSetter public void setAge(Short age) { this.age = age; } 
    public Short getAge() { return age; } 
    
    private String city;
    @JsonProperty("city") @JsonSetter public void setCity(String city) { this.city = city; } 
    public String getCity() { return city; } 
    
    private String eye_color;
    /**
     * The JSON uses camelCase keys such as eyeColor and hairColor while the fields use
     * underscores; the annotation value is what binds them.
     */
    @JsonProperty("eyeColor") @JsonSetter public void setEyeColor(String color) { this.eye_color = color; } 
    public String getEyeColor() { return eye_color; } 
    
    private String hair_color;
    @JsonProperty("hairColor") @JsonSetter public void setHairColor(String color) { this.hair_color = color; } 
    public String getHairColor() { return hair_color; } 
    
    /**
     * Height and weight are kept as the strings sent, with no unit parsing.
     */
    private String height; 
    @JsonProperty("height") @JsonSetter public void setHeight(String height) { this.height = height; } 
    public String getHeight() { return height; } 
    
    private Integer identifier; 
    /**
     * Read from the JSON key id.
     */
    @JsonProperty("id") @JsonSetter public void setIdentifier(Integer identifer) { this.identifier = identifer; } 
    public Integer getIdentifier() { return identifier; } 
    
    /**
     * Filled from lat and lng, separately from the coordinates inside pin_info; the two sets are
     * not kept in step.
     */
    private Double latitude; 
    @JsonProperty("lat") @JsonSetter public void setLatitude(Double lat) { this.latitude = lat; } 
    public Double getLatitude() { return latitude; } 
    
    private Double longitude; 
    @JsonProperty("lng") @JsonSetter public void setLongitude(Double lng) { this.longitude = lng; } 
    public Double getLongitude() { return longitude; }
    
    private String name; 
    @JsonProperty("name") @JsonSetter public void setName(String name) { this.name = name; } 
    public String getName() { return name; } 
    
    private String photo_url; 
    /**
     * Read from photoUrl, a separate key from the url stored below.
     */
    @JsonProperty("photoUrl") @JsonSetter public void setPhotoUrl(String uri) { this.photo_url = uri; } 
    public String getPhotoUrl() { return photo_url; } 
    
    private String postal_code; 
    /**
     * Read from the key zip and kept as a string, so a code with leading zeros keeps them.
     */
    @JsonProperty("zip") @JsonSetter public void setPostalCode(String zip) { this.postal_code = zip; } 
    public String getPostalCode() { return postal_code; } 
    
    private MapPinInfo pin_info; 
    /**
     * Nested object under the key pin, deserialized into a MapPinInfo that maps its own x and y
     * keys to longitude and latitude.
     */
    @JsonProperty("pin") @JsonSetter public void setPinInfo(MapPinInfo info) { this.pin_info = info; } 
    public MapPinInfo getPinInfo() { return pin_info; } 

    private String race; 
    @JsonProperty("race") @JsonSetter public void setRace(String race) { this.race = race; } 
    public String getRace() { return race; } 
    
    private String sex; 
    @JsonProperty("sex") @JsonSetter public void setSex(String sex) { this.sex = sex; } 
    public String getSex() { return sex; } 
  
    private String state; 
    @JsonProperty("state") @JsonSetter public void setState(String state) { this.state = state; } 
    public String getState() { return state; } 
    
    private String url; 
    @JsonProperty("url") @JsonSetter public void setUrl(String uri) { this.url = uri; } 
    public String getUrl() { return url; } 
    
    private String weight; 
    @JsonProperty("weight") @JsonSetter public void setWeight(String weight) { this.weight = weight; } 
    public String getWeight() { return weight; } 
}
