/*
 * Holds one agency's profile as parsed from JSON by Jackson: identity, contact and social links,
 * logo and background resource ids at five size steps, and map defaults. It also holds nested
 * objects for its locations and partner organisations. Every field starts null and each annotated
 * setter fills one JSON key, so a key missing from the payload leaves its getter returning null.
 * AgencyDefaultMapLocationDbase reads the id and the crime reports org from this object to build a
 * database row.
 */
package com.renvirel.cityconnect.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("unused")
public class Agency {

	/**
	 * Filled from "updated_at" as a java.util.Date by Jackson's date handling. A value it cannot
	 * turn into a Date makes mapping of the whole Agency fail, not just this field.
	 */
	private Date updated_at = null;
	
    /**
     * Takes the payload's top-level "id" key through setCityConnectId, not a key named
     * city_connect_id.
     */
    private Integer city_connect_id = null;
    private String city_connect_name = null;
    private String short_code = null;
    private String blog_url = null;
    private String facebook_account = null;
    private String facebook_url = null;
    private String twitter_account = null;
    private String twitter_url = null;
    private String youtube_account = null;
    private String youtube_url = null;
    private String info_quote = null;
    private String info_quote_by = null;
    private String phone = null;
    private String website_url = null;
    /**
     * Five logo resource ids, one per size step from low to xxhigh. Each is a separate key, so any
     * of them may be null while others are set, and a caller choosing a size has to handle the
     * gaps.
     */
    private String logo_low_resource_id = null;
    private String logo_med_resource_id = null;
    private String logo_high_resource_id = null;
    private String logo_xhigh_resource_id = null;
    private String logo_xxhigh_resource_id = null;
    /**
     * Background resource ids use the same five size steps and are just as independent as the logo
     * ids above.
     */
    private String background_low_resource_id = null;
    private String background_med_resource_id = null;
    private String background_high_resource_id = null;
    private String background_xhigh_resource_id = null;
    private String background_xxhigh_resource_id = null;
    /**
     * Numeric display settings are boxed so an absent key stays null rather than becoming 0.
     * Unboxing one without a null check throws NullPointerException.
     */
    private Double carousel_offset = null;
    private Short default_map_zoom = null;
    private Short default_date_range = null;
    
    /**
     * Nested objects parsed from "info_location" and "default_map_location" into their own
     * classes. Each is null when its key is absent.
     */
    private AgencyInfoLocation info_location = null;
    private AgencyDefaultMapLocation default_map_location = null;
	
   	/**
   	 * Organisation objects follow the same pattern: Jackson builds the child class from the JSON
   	 * object under its key, or leaves the field null.
   	 */
   	private ReportedProblemOrg reported_problem_org = null;
   	
    /**
     * AgencyDefaultMapLocationDbase calls getCrimeReportsId on this object, so it must be set
     * before an Agency is passed to that constructor.
     */
    private CrimeReportsOrg crimereports_org = null;
    
    private TipSoftOrg tipsoft_org = null;
	
    //////////////////////////  Set-n-Get  /////////////////////////////////////////////////////////

    @JsonProperty("id")
    @JsonSetter
    public void setCityConnectId(Integer val) {city_connect_id = val;}   
    /**
     * Returns the value of the JSON key "id". AgencyDefaultMapLocationDbase copies it into its
     * city_connect_id column.
     */
    public Integer getCityConnectId() {return city_connect_id;}

    @JsonProperty("blog_url")
    @JsonSetter
    public void setBlogUrl(String val) {blog_url = val;}   
    public String getBlogUrl() {return blog_url;}   

    @JsonProperty("carousel_offset")
    @JsonSetter
    public void setCarouselOffset(Double val) {carousel_offset = val;}   
    public Double getCarouselOffset() {return carousel_offset;}   

    @JsonProperty("city_connect_name")
    @JsonSetter
    public void setCityConnectName(String val) {city_connect_name = val;}   
    public String getCityConnectName() {return city_connect_name;}   

    @JsonProperty("default_date_range")
    @JsonSetter
    public void setDefaultDateRange(Short val) {default_date_range = val;}   
    public Short getDefaultDateRange() {return default_date_range;}   

    @JsonProperty("default_map_zoom")
    @JsonSetter
    public void setDefaultMapZoom(Short val) {default_map_zoom = val;}   
    public Short getDefaultMapZoom() {return default_map_zoom;}   

    @JsonProperty("facebook_account")
    @JsonSetter
    public void setFacebookAccount(String val) {facebook_account = val;}   
    public String getFacebookAccount() {return facebook_account;}   

    @JsonProperty("facebook_url")
    @JsonSetter
    public void setFacebookUrl(String val) {facebook_url = val;}   
    public String getFacebookUrl() {return facebook_url;}   

    @JsonProperty("info_quote")
    @JsonSetter
    public void setInfoQuote(String val) {info_quote = val;}   
    public String getInfoQuote() {return info_quote;}   

    @JsonProperty("info_quote_by")
    @JsonSetter
    public void setInfoQuoteBy(String val) {info_quote_by = val;}   
    public String getInfoQuoteBy() {return info_quote_by;}   

    @JsonProperty("phone")
    @JsonSetter
    public void setPhone(String val) {phone = val;}   
    public String getPhone() {return phone;}   

    @JsonProperty("short_code")
    @JsonSetter
    public void setShortCode(String val) {short_code = val;}   
    public String getShortCode() {return short_code;}   

    @JsonProperty("twitter_account")
    @JsonSetter
    public void setTwitterAccount(String val) {twitter_account = val;}   
    public String getTwitterAccount() {return twitter_account;}   

    @JsonProperty("twitter_url")
    @JsonSetter
    public void setTwitterUrl(String val) {twitter_url = val;}   
    public String getTwitterUrl() {return twitter_url;}   

    @JsonProperty("updated_at")
    @JsonSetter
    public void setUpdatedAt(Date val) {updated_at = val;}   
    /**
     * Null when the payload had no "updated_at" key.
     */
    public Date getUpdatedAt() {return updated_at;}   

    @JsonProperty("website_url")
    @JsonSetter
    public void setWebsiteUrl(String val) {website_url = val;}   
    public String getWebsiteUrl() {return website_url;}   

    @JsonProperty("youtube_account")
    @JsonSetter
    public void setYoutubeAccount(String val) {youtube_account = val;}   
    public String getYoutubeAccount() {return youtube_account;}   

    @JsonProperty("youtube_url")
    @JsonSetter
    public void setYoutubeUrl(String val) {youtube_url = val;}   
    public String getYoutubeUrl() {return youtube_url;}   

    @JsonProperty("logo_low_resource_id")
    @JsonSetter
    public void setLogoLowResourceId(String val) {logo_low_resource_id = val;}   
    public String getLogoLowResourceId() {return logo_low_resource_id;}   

    @JsonProperty("logo_med_resource_id")
    @JsonSetter
    public void setLogoMedResourceId(String val) {logo_med_resource_id = val;}   
    public String getLogoMedResourceId() {return logo_med_resource_id;}   

    @JsonProperty("logo_high_resource_id")
    @JsonSetter
    public void setLogoHighResourceId(String val) {logo_high_resource_id = val;}   
    public String getLogoHighResourceId() {return logo_high_resource_id;}   

    @JsonProperty("logo_xhigh_resource_id")
    @JsonSetter
    public void setLogoXHighResourceId(String val) {logo_xhigh_resource_id = val;}   
    public String getLogoXHighResourceId() {return logo_xhigh_resource_id;}   

    @JsonProperty("logo_xxhigh_resource_id")
    @JsonSetter
    public void setLogoXXHighResourceId(String val) {logo_xxhigh_resource_id = val;}   
    public String getLogoXXHighResourceId() {return logo_xxhigh_resource_id;}   

    @JsonProperty("background_low_resource_id")
    @JsonSetter
    public void setBackgroundLowResourceId(String val) {background_low_resource_id = val;}   
    public String getBackgroundLowResourceId() {return background_low_resource_id;}   

    @JsonProperty("background_med_resource_id")
    @JsonSetter
    public void setBackgroundMedResourceId(String val) {background_med_resource_id = val;}   
    public String getBackgroundMedResourceId() {return background_med_resource_id;}   

    @JsonProperty("background_high_resource_id")
    @JsonSetter
    public void setBackgroundHighResourceId(String val) {background_high_resource_id = val;}   
    public String getBackgroundHighResourceId() {return background_high_resource_id;}   

    @JsonProperty("background_xhigh_resource_id")
    @JsonSetter
    public void setBackgroundXHighResourceId(String val) {background_xhigh_resource_id = val;}   
    public String getBackgroundXHighResourceId() {return background_xhigh_resource_id;}   

    @JsonProperty("background_xxhigh_resource_id")
    @JsonSetter
    public void setBackgroundXXHighResourceId(String val) {background_xxhigh_resource_id = val;}   
    public String getBackgroundXXHighResourceId() {return background_xxhigh_resource_id;}   

    @JsonProperty("reported_problem_org")
    @JsonSetter
    public void setReportedProblemOrg(ReportedProblemOrg val) {reported_problem_org = val;}   
    /**
     * Getters for the nested objects return the instance Jackson built, not a copy, so changes
     * through it show up in this Agency.
     */
    public ReportedProblemOrg getReportedProblemOrg() {return reported_problem_org;}   

    @JsonProperty("info_location")
    @JsonSetter
    public void setInfoLocation(AgencyInfoLocation val) {info_location = val;}   
    public AgencyInfoLocation getInfoLocation() {return info_location;}   

    @JsonProperty("default_map_location")
    @JsonSetter
    public void setDefaultMapLocation(AgencyDefaultMapLocation val) {default_map_location = val;}   
    /**
     * Source of the address and pin that AgencyDefaultMapLocationDbase flattens into a row. Its
     * Agency constructor takes the location as a separate argument rather than calling this
     * getter.
     */
    public AgencyDefaultMapLocation getDefaultMapLocation() {return default_map_location;}   

    @JsonProperty("crimereports_org")
    @JsonSetter
    public void setCrimeReportsOrg(CrimeReportsOrg val) {crimereports_org = val;}   
    public CrimeReportsOrg getCrimeReportsOrg() {return crimereports_org;}   
    
    @JsonProperty("tipsoft_org")
    @JsonSetter
    public void setTipSoftOrg(TipSoftOrg val) {tipsoft_org = val;}   
    /**
     * Null when the payload had no "tipsoft_org" object.
     */
    public TipSoftOrg getTipSoftOrg() {return tipsoft_org;}   

}
