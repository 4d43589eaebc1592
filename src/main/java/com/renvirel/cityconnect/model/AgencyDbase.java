/*
 * Maps one agency record to the ORMLite "agency" table. It flattens the nested organisation,
 * location and zoom data of an Agency into nullable columns, and most columns get a raw getter, a
 * getter that takes a fallback for null (and, for strings, blank) values, and a setter. Some
 * values change on the way in or out: the four zoom setters store their argument plus one, image
 * file names come from the last path segment of the resource ids, the icon is kept as PNG bytes
 * and the update time as epoch milliseconds. Sorting goes through compareTo, which reads the
 * static agencySortByInfo shared by every instance, so choose name or distance order with the
 * static setters before a sort. In distance mode each compared instance caches its mileage with
 * the reference point it was measured from, in fields that are not persisted.
 */
package com.renvirel.cityconnect.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.MapSupport;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * ORMLite reads and writes instances through the annotated fields and the no-argument constructor;
 * the Comparable order depends on the static sort setting as well as on the instance.
 */
@DatabaseTable (tableName = "agency")
public class AgencyDbase implements Comparable <AgencyDbase> {

    // Class.toString yields "class " followed by the fully qualified name, so log lines carry that
    // prefix.
    private static final String TAG = AgencyDbase.class.toString();

    // ORMLite assigns this key when the row is created; a freshly constructed instance holds 0
    // until then.
    @DatabaseField(generatedId = true)
    private int id;

    // Every column is nullable, so wrapper types are used throughout, and the overloaded getters
    // that take a replacement value are the null-tolerant way to read them.
    @DatabaseField(canBeNull = true)
    public Integer city_connect_id;

    @DatabaseField(canBeNull = true)
    public String city_connect_name;

    // The Agency constructor fills this and crime_reports_name only when the agency has a
    // crime-reports organisation; otherwise both stay null.
    @DatabaseField(canBeNull = true)
    public Integer crime_reports_agency_id;

    @DatabaseField(canBeNull = true)
    public String crime_reports_name;

    // Private, unlike its neighbours; reach it through getCarouselOffset and setCarouselOffset.
    @DatabaseField(canBeNull = true)
    private Double carousel_offset;

    @DatabaseField(canBeNull = true)
    public String blog_url;

    // Stored as given by setDefaultDateRange, with no offset, unlike the zoom columns below.
    @DatabaseField(canBeNull = true)
    public Short default_date_range;
    
	// Holds the value after the +1 added by setDefaultMapZoom when set through the setter or the
	// Agency constructor; the long constructor stores its argument unchanged.
	@DatabaseField(canBeNull = true)
    public Short default_map_zoom;

	// Like default_map_zoom, the three columns below are shifted by one when written through their
	// setters and the Agency constructor, but not when written by the long constructor.
	@DatabaseField(canBeNull = true)
	public Short map_zoom_min;

	@DatabaseField(canBeNull = true)
	public Short map_zoom_max;

	@DatabaseField(canBeNull = true)
	public Short default_map_zoom_init;

    @DatabaseField(canBeNull = true)
    public String facebook_account;

    @DatabaseField(canBeNull = true)
    public String facebook_url;

    @DatabaseField(canBeNull = true)
    public String info_quote;

    @DatabaseField(canBeNull = true)
    public String info_quote_by;

    @DatabaseField(canBeNull = true)
    public String phone;

    @DatabaseField(canBeNull = true)
    public String short_code;

    @DatabaseField(canBeNull = true)
    public String twitter_account;

    @DatabaseField(canBeNull = true)
    public String twitter_url;

    // Epoch milliseconds; getUpdatedAt wraps the value in a PECalendar, and the setters accept a
    // Long, a PECalendar or a Date.
    @DatabaseField(canBeNull = true)
    public Long updated_at;

    @DatabaseField(canBeNull = true)
    public String website_url;

    @DatabaseField(canBeNull = true)
    public String youtube_account;

    @DatabaseField(canBeNull = true)
    public String youtube_url;

    // Resource ids for five densities of logo and background; each get...ImagePath method below
    // takes the text after the last '/' of one of these as its file name.
    @DatabaseField(canBeNull = true)
    public String logo_low_resource_id;

    @DatabaseField(canBeNull = true)
    public String logo_med_resource_id;

    @DatabaseField(canBeNull = true)
    public String logo_high_resource_id;

    @DatabaseField(canBeNull = true)
    public String logo_xhigh_resource_id;

    @DatabaseField(canBeNull = true)
    public String logo_xxhigh_resource_id;

    @DatabaseField(canBeNull = true)
    public String background_low_resource_id;

    @DatabaseField(canBeNull = true)
    public String background_med_resource_id;

    @DatabaseField(canBeNull = true)
    public String background_high_resource_id;

    @DatabaseField(canBeNull = true)
    public String background_xhigh_resource_id;

    @DatabaseField(canBeNull = true)
    public String background_xxhigh_resource_id;

	//Used to store names of cached image files
	@DatabaseField(canBeNull = true)
	public String logo_low_image_path;

	@DatabaseField(canBeNull = true)
	public String logo_med_image_path;

	@DatabaseField(canBeNull = true)
	public String logo_high_image_path;

	@DatabaseField(canBeNull = true)
	public String logo_xhigh_image_path;

	@DatabaseField(canBeNull = true)
	public String logo_xxhigh_image_path;

	@DatabaseField(canBeNull = true)
	public String background_low_image_path;

	@DatabaseField(canBeNull = true)
	public String background_med_image_path;

	@DatabaseField(canBeNull = true)
	public String background_high_image_path;

	@DatabaseField(canBeNull = true)
	public String background_xhigh_image_path;

	@DatabaseField(canBeNull = true)
	public String background_xxhigh_image_path;

	//Used to store agencies logo bitmap icon
	@DatabaseField(canBeNull = true, dataType = DataType.BYTE_ARRAY)
	public byte[] agency_icon;

	//Used to store names of cached image files
	@DatabaseField(canBeNull = true)
	public String agency_icon_image_path;

	// Filled by the Agency constructor, together with the name and email below, only when the
	// agency has a reported-problem organisation.
	@DatabaseField(canBeNull = true)
	public Integer reported_problem_agency_id;

	@DatabaseField(canBeNull = true)
	public String reported_problem_name;

	@DatabaseField(canBeNull = true)
	public String reported_problem_to_email;

	//CityConnect location
	@DatabaseField(canBeNull = true)
	public String city_connect_agency_location_address;

	@DatabaseField(canBeNull = true)
	public String city_connect_agency_location_city;

	@DatabaseField(canBeNull = true)
	public String city_connect_agency_location_state;

	@DatabaseField(canBeNull = true)
	public String city_connect_agency_location_zip;

	// Latitude and longitude are set only when the info location exists and also has a location
	// pin, so they can be null while the address fields are filled.
	@DatabaseField(canBeNull = true)
	public Double city_connect_agency_location_latitude;

	@DatabaseField(canBeNull = true)
	public Double city_connect_agency_location_longitude;

	//Default map location
	@DatabaseField(canBeNull = true)
	public String default_map_location_address;

	@DatabaseField(canBeNull = true)
	public String default_map_location_city;

	@DatabaseField(canBeNull = true)
	public String default_map_location_state;

	@DatabaseField(canBeNull = true)
	public String default_map_location_zip;

	// In distance mode, compareTo measures each agency's distance from the reference point to
	// these coordinates.
	@DatabaseField(canBeNull = true)
	public Double default_map_location_latitude;

	@DatabaseField(canBeNull = true)
	public Double default_map_location_longitude;

	//TipSoft
	@DatabaseField(canBeNull = true)
	public Integer tipsoft_org_id;

	@DatabaseField(canBeNull = true)
	public String tipsoft_org_name;

	//TipSoft location
	@DatabaseField(canBeNull = true)
	public String tipsoft_org_loc_address;

	@DatabaseField(canBeNull = true)
	public String tipsoft_org_loc_city;

	@DatabaseField(canBeNull = true)
	public String tipsoft_org_loc_state;

	@DatabaseField(canBeNull = true)
	public String tipsoft_org_loc_zip;

	// Requires three levels in the source Agency to be present: the TipSoft organisation, its
	// location and the location's pin.
	@DatabaseField(canBeNull = true)
	public Double tipsoft_org_loc_latitude;

	@DatabaseField(canBeNull = true)
	public Double tipsoft_org_loc_longitude;


	/** Distance to reference point -- for sorting by distance. Note that this
	 * is not stored in the database -- it is set at runtime while comparing
	 * agencies by distance.
	 */
    private Double miles_to_reference_point;
	// The reference point that the cached miles_to_reference_point was measured from. Without
	// @DatabaseField it lives only in memory and is null on every loaded row, which makes
	// compareTo compute the distance afresh.
	private Double reference_point_latitude;
	private Double reference_point_longitude;

    // Each sort mode carries a numeric code, so a short can be turned back into a constant with
    // resolve.
    public static enum AgencyQuerySortByTypes {
        AGENCY_QUERY_SORTBYTYPES_UNSPECIFIED                               ((short)0),
        AGENCY_QUERY_SORTBYTYPES_BYDISTANCE                                ((short)1),
        AGENCY_QUERY_SORTBYTYPES_BYAGENCYNAME                              ((short)2);
        private final short id;
        /**
         * The code is fixed per constant; getValue returns it unchanged and resolve maps it back.
         */
        AgencyQuerySortByTypes(short id) { this.id = id; }
        public short getValue() { return id; }

        /**
         * Built once when the enum class initialises, after all constants exist, with one
         * boxed-short key per constant.
         */
        static final Map<Short, AgencyQuerySortByTypes> inverseIndex = new HashMap<Short, AgencyQuerySortByTypes>();
        static
        {
            for (AgencyQuerySortByTypes dm : AgencyQuerySortByTypes.values())
            {
                inverseIndex.put(Short.valueOf(dm.getValue()), dm);
            }
        }

        /**
         * Returns the constant whose code equals number, or null when no constant has it;
         * resolve((short)2) gives BYAGENCYNAME and resolve((short)7) gives null. The short is
         * autoboxed to Short, which matches the key type.
         */
        public static AgencyQuerySortByTypes resolve(short number)
        {
            return inverseIndex.get(number);
        }
    }

    // One setting for all instances, read by compareTo on every comparison; it starts in name
    // order with no reference point. Reassigning it during a sort changes the rule partway
    // through, so switch modes only between sorts.
    public static AgencySortByInfoDefault agencySortByInfo =
      new AgencySortByInfoDefault(
        AgencyDbase.AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYAGENCYNAME,
        null, null);

    // The ORMLite-generated key, 0 until the row has been created.
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    // ORMLite builds instances through this constructor when reading rows; it leaves every column
    // null and id at 0.
    public AgencyDbase() {
    }

    // Assigns each argument straight to its field, so the zoom values are stored without the +1
    // the setters add. default_map_zoom_init comes before map_zoom_min and map_zoom_max in the
    // parameter list, and callers must follow that order. The location, reported-problem, icon and
    // TipSoft location columns stay null; tipsoft_id and tipsoft_name fill the tipsoft_org
    // columns.
    public AgencyDbase(
        Integer city_connect_id,
        String city_connect_name,
        Integer crime_reports_agency_id,
        String crime_reports_name,
        Double carousel_offset,
        String blog_url,
        Short default_date_range,
        Short default_map_zoom,
		Short default_map_zoom_init,
		Short map_zoom_min,
		Short map_zoom_max,
        String facebook_account,
        String facebook_url,
        String info_quote,
        String info_quote_by,
        String phone,
        String short_code,
        String twitter_account,
        String twitter_url,
        Long updated_at,
        String website_url,
        String youtube_account,
        String youtube_url,
		Integer tipsoft_id,
		String tipsoft_name,
        String logo_low_resource_id,
        String logo_med_resource_id,
        String logo_high_resource_id,
        String logo_xhigh_resource_id,
        String logo_xxhigh_resource_id,
        String background_low_resource_id,
        String background_med_resource_id,
        String background_high_resource_id,
        String background_xhigh_resource_id,
        String background_xxhigh_resource_id) {

        this.city_connect_id = city_connect_id;
        this.city_connect_name = city_connect_name;
        this.crime_reports_agency_id = crime_reports_agency_id;
        this.crime_reports_name = crime_reports_name;
        this.carousel_offset = carousel_offset;
        this.blog_url = blog_url;
        this.default_date_range = default_date_range;
        this.default_map_zoom = default_map_zoom;
		this.default_map_zoom_init = default_map_zoom_init;
		this.map_zoom_max = map_zoom_max;
		this.map_zoom_min = map_zoom_min;
        this.facebook_account = facebook_account;
        this.facebook_url = facebook_url;
        this.info_quote = info_quote;
        this.info_quote_by = info_quote_by;
        this.phone = phone;
        this.short_code = short_code;
        this.twitter_account = twitter_account;
        this.twitter_url = twitter_url;
        this.updated_at = updated_at;
        this.website_url = website_url;
        this.youtube_account = youtube_account;
        this.youtube_url = youtube_url;
        this.tipsoft_org_id = tipsoft_id;
        this.tipsoft_org_name = tipsoft_name;
        this.logo_low_resource_id = logo_low_resource_id;
        this.logo_med_resource_id = logo_med_resource_id;
        this.logo_high_resource_id = logo_high_resource_id;
        this.logo_xhigh_resource_id = logo_xhigh_resource_id;
        this.logo_xxhigh_resource_id = logo_xxhigh_resource_id;
        this.background_low_resource_id = background_low_resource_id;
        this.background_med_resource_id = background_med_resource_id;
        this.background_high_resource_id = background_high_resource_id;
        this.background_xhigh_resource_id = background_xhigh_resource_id;
        this.background_xxhigh_resource_id = background_xxhigh_resource_id;

    }

    // Copies an Agency into the flat column layout, descending into a nested object only when it
    // is non-null, so a missing organisation, location or pin leaves its columns null. The three
    // zoom arguments and agency.getDefaultMapZoom() go through the +1 setters and therefore must
    // not be null. For example, an agency zoom of 10 with map_zoom_min 12 stores 11 and 13, which
    // triggers the minimum check below.
    public AgencyDbase(Agency agency, Short map_zoom_min, Short map_zoom_max, Short default_map_zoom_init) {

        setCityConnectId(agency.getCityConnectId());
        setCityConnectName(agency.getCityConnectName());
        if (agency.getInfoLocation() != null) {
            AgencyInfoLocation agencyInfoLoc = agency.getInfoLocation();
            setCityConnectLocationAddress(agencyInfoLoc.getAddress());
            setCityConnectLocationCity(agencyInfoLoc.getCity());
            setCityConnectLocationState(agencyInfoLoc.getState());
            setCityConnectLocationZip(agencyInfoLoc.getZip());
            if (agencyInfoLoc.getLocationPin() != null) {
                setCityConnectLocationLatitude(agencyInfoLoc.getLocationPin().getLatitude());
                setCityConnectLocationLongitude(agencyInfoLoc.getLocationPin().getLongitude());
            }
        }
        if (agency.getCrimeReportsOrg() != null) {
            setCrimeReportsAgencyId(agency.getCrimeReportsOrg().getCrimeReportsId());
            setCrimereportsName(agency.getCrimeReportsOrg().getName());
        }

        setCarouselOffset(agency.getCarouselOffset());
        setBlogUrl(agency.getBlogUrl());
        setDefaultDateRange(agency.getDefaultDateRange());
        setDefaultMapZoom(agency.getDefaultMapZoom());
		// These three setters, like setDefaultMapZoom, store their argument plus one, so the check
		// below compares two shifted values and gives the same answer as comparing the raw inputs.
		setDefaultMapZoomInit(default_map_zoom_init);
		setMapZoomMin(map_zoom_min);
		setMapZoomMax(map_zoom_max);

		//Keep the default zoom from falling below the minimum zoom
		if (getDefaultMapZoom() < getMapZoomMin()) {
			default_map_zoom = map_zoom_min;
		}

        setFacebookAccount(agency.getFacebookAccount());
        setFacebookUrl(agency.getFacebookUrl());
        setInfoQuote(agency.getInfoQuote());
        setInfoQuoteBy(agency.getInfoQuoteBy());
        setPhone(agency.getPhone());
        setShortCode(agency.getShortCode());
        setTwitterAccount(agency.getTwitterAccount());
        setTwitterUrl(agency.getTwitterUrl());
        setUpdatedAt(agency.getUpdatedAt());
        setWebsiteUrl(agency.getWebsiteUrl());
        setYoutubeAccount(agency.getYoutubeAccount());
        setYoutubeUrl(agency.getYoutubeUrl());
        setLogoLowResourceId(agency.getLogoLowResourceId());
        setLogoMedResourceId(agency.getLogoMedResourceId());
        setLogoHighResourceId(agency.getLogoHighResourceId());
        setLogoXHighResourceId(agency.getLogoXHighResourceId());
        setLogoXXHighResourceId(agency.getLogoXXHighResourceId());
        setBackgroundLowResourceId(agency.getBackgroundLowResourceId());
        setBackgroundMedResourceId(agency.getBackgroundMedResourceId());
        setBackgroundHighResourceId(agency.getBackgroundHighResourceId());
        setBackgroundXHighResourceId(agency.getBackgroundXHighResourceId());
        setBackgroundXXHighResourceId(agency.getBackgroundXXHighResourceId());

        // The reported-problem columns are filled only when that organisation exists. The default
        // map coordinates additionally need a pin, and distance sorting reads them.
        if (agency.getReportedProblemOrg() != null) {
            setReportedProblemAgencyId(agency.getReportedProblemOrg().getAgencyId());
            setReportedProblemName(agency.getReportedProblemOrg().getName());
            setReportedProblemToEmail(agency.getReportedProblemOrg().getToEmail());
        }

        if (agency.getDefaultMapLocation() != null) {
            AgencyDefaultMapLocation defltMapLoc = agency.getDefaultMapLocation();
            setDefaultMapLocationAddress(defltMapLoc.getAddress());
            setDefaultMapLocationCity(defltMapLoc.getCity());
            setDefaultMapLocationState(defltMapLoc.getState());
            setDefaultMapLocationZip(defltMapLoc.getZip());
            if (defltMapLoc.getLocationPin() != null) {
                setDefaultMapLocationLatitude(defltMapLoc.getLocationPin().getLatitude());
                setDefaultMapLocationLongitude(defltMapLoc.getLocationPin().getLongitude());
            }
        }

        // Three levels are checked in turn (organisation, then location, then pin), so an
        // organisation without a location still records its id and name.
        if (agency.getTipSoftOrg() != null) {
            TipSoftOrg tipSoftOrg = agency.getTipSoftOrg();
            setTipsoftOrgId(tipSoftOrg.getTipsoftOrgId());
            setTipsoftOrgName(tipSoftOrg.getName());
            if (tipSoftOrg.getLocation() != null) {
                TipSoftOrgLocation loc = tipSoftOrg.getLocation();
                setTipSoftOrgLocationAddress(loc.getAddress());
                setTipSoftOrgLocationCity(loc.getCity());
                setTipSoftOrgLocationState(loc.getState());
                setTipSoftOrgLocationZip(loc.getZip());
                if (loc.getPin() != null) {
                    setTipSoftOrgLocationLatitude(loc.getPin().getLatitude());
                    setTipSoftOrgLocationLongitude(loc.getPin().getLongitude());
                }
            }
        }
    }


    // Each column has a raw getter that may return null and an overload that returns a primitive
    // or the caller's fallback when the column is null.
    public Integer getCityConnectId() { return city_connect_id; }
    // Unboxes when set; for example, a null id with replacementValue -1 returns -1.
    public int getCityConnectId(int replacementValue) { return (city_connect_id != null) ?
      city_connect_id.intValue() : replacementValue;  }
    public void setCityConnectId(Integer city_connect_id) { this.city_connect_id = city_connect_id; }

    public Integer getCrimeReportsAgencyId() { return crime_reports_agency_id; }
    public int getCrimeReportsAgencyId(int replacementValue) { return (crime_reports_agency_id != null) ?
        crime_reports_agency_id.intValue() : replacementValue; }
    public void setCrimeReportsAgencyId(Integer agency_id) { crime_reports_agency_id  = agency_id; }

    public String getCrimeReportsName() { return crime_reports_name; }
    // String fallback getters treat null, empty and whitespace-only text alike: "  " returns
    // replacementValue, while " X " is returned as stored, untrimmed.
    public String getCrimereportsName(String replacementValue) { return (crime_reports_name != null
        && (crime_reports_name.trim().length() != 0)) ? crime_reports_name.toString() : replacementValue; }
    public void setCrimereportsName(String crime_reports_name) { this.crime_reports_name = crime_reports_name; }

    public String getBlogUrl() { return blog_url; }
    public String getBlogUrl(String replacementValue) { return (blog_url != null && (blog_url.trim().length() != 0)) ?
        blog_url.toString() : replacementValue; }
    public void setBlogUrl(String blog_url) { this.blog_url = blog_url; }

    public String getCityConnectName() { return city_connect_name; }
    public String getCityConnectName(String replacementValue) { return (city_connect_name != null
        && (city_connect_name.trim().length() != 0)) ? city_connect_name.toString() : replacementValue; }
    public void setCityConnectName(String city_connect_name) { this.city_connect_name = city_connect_name; }

    public Short getDefaultDateRange() { return default_date_range; }
    // Returns a primitive short, so the stored Short is unboxed when present.
    public short getDefaultDateRange(short replacementValue) { return (default_date_range != null) ?
        default_date_range : replacementValue; }
    public void setDefaultDateRange(Short default_date_range) { this.default_date_range = default_date_range; }

    public Short getDefaultMapZoom() { return default_map_zoom; }
    public short getDefaultMapZoom(short replacementValue) { return (default_map_zoom != null) ?
        default_map_zoom : replacementValue; }
    // Stores the argument plus one, so 14 is kept as 15 and getDefaultMapZoom returns 15. A null
    // argument throws NullPointerException when unboxed, and the cast back to short wraps, so
    // 32767 becomes -32768.
    public void setDefaultMapZoom(Short default_map_zoom) { this.default_map_zoom = (short)(default_map_zoom + 1); }

	public Short getMapZoomMin() { return map_zoom_min; }
	public short getMapZoomMin(short replacementValue) { return (map_zoom_min != null) ?
	  map_zoom_min : replacementValue; }
	// Same +1 shift and null rule as setDefaultMapZoom; the Agency constructor calls this before
	// comparing against the default zoom.
	public void setMapZoomMin(Short map_zoom_min) { this.map_zoom_min = (short)(map_zoom_min + 1); }

	public Short getMapZoomMax() { return map_zoom_max; }
	public short getMapZoomMax(short replacementValue) { return (map_zoom_max != null) ?
	  map_zoom_max : replacementValue; }
	// Same +1 shift as the other zoom setters.
	public void setMapZoomMax(Short map_zoom_max) { this.map_zoom_max = (short)(map_zoom_max + 1); }

	public Short getDefaultMapZoomInit() { return default_map_zoom_init; }
	public short getDefaultMapZoomInit(short replacementValue) { return (default_map_zoom_init != null) ?
	  default_map_zoom_init : replacementValue; }
	// Same +1 shift as the other zoom setters; the argument must not be null.
	public void setDefaultMapZoomInit(Short default_map_zoom_init) { this.default_map_zoom_init = (short)(default_map_zoom_init + 1); }

    public Double getCarouselOffset() { return carousel_offset; }
    // A null offset yields replacementValue; any stored value, including 0.0, is returned as is.
    public double getCarouselOffset(double replacementValue) { return (carousel_offset != null) ?
        carousel_offset : replacementValue; }
    public void setCarouselOffset(Double carouselOffset) { carousel_offset = carouselOffset; }

    public String getFacebookAccount() { return facebook_account; }
    public String getFacebookAccount(String replacementValue) { return (facebook_account != null
        && (facebook_account.trim().length() != 0)) ? facebook_account.toString() : replacementValue; }
    public void setFacebookAccount(String facebook_account) { this.facebook_account = facebook_account; }

    public String getFacebookUrl() { return facebook_url; }
    public String getFacebookUrl(String replacementValue) { return (facebook_url != null
        && (facebook_url.trim().length() != 0)) ? facebook_url.toString() : replacementValue; }
    public void setFacebookUrl(String facebook_url) { this.facebook_url = facebook_url; }

    public String getInfoQuote() { return info_quote; }
    public String getInfoQuote(String replacementValue) { return (info_quote != null
        && (info_quote.trim().length() != 0)) ? info_quote.toString() : replacementValue; }
    public void setInfoQuote(String info_quote) { this.info_quote = info_quote; }

    public String getInfoQuoteBy() { return info_quote_by; }
    public String getInfoQuoteBy(String replacementValue) { return (info_quote_by != null
        && (info_quote_by.trim().length() != 0)) ? info_quote_by.toString() : replacementValue; }
    public void setInfoQuoteBy(String info_quote_by) { this.info_quote_by = info_quote_by; }

    public String getPhone() { return phone; }
    public String getPhone(String replacementValue) { return (phone != null
        && (phone.trim().length() != 0)) ? phone.toString() : replacementValue; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getShortCode() { return short_code; }
    public String getShortCode(String replacementValue) { return (short_code != null
        && (short_code.trim().length() != 0)) ? short_code.toString() : replacementValue; }
    public void setShortCode(String short_code) { this.short_code = short_code; }

    public String getTwitterAccount() { return twitter_account; }
    public String getTwitterAccount(String replacementValue) { return (twitter_account != null
        && (twitter_account.trim().length() != 0)) ? twitter_account.toString() : replacementValue; }
    public void setTwitterAccount(String twitter_account) { this.twitter_account = twitter_account; }

    public String getTwitterUrl() { return twitter_url; }
    public String getTwitterUrl(String replacementValue) { return (twitter_url != null
        && (twitter_url.trim().length() != 0)) ? twitter_url.toString() : replacementValue; }
    public void setTwitterUrl(String twitter_url) { this.twitter_url = twitter_url; }

    // Builds a new PECalendar from the stored milliseconds on each call, so changing the returned
    // object never alters this record.
    public PECalendar getUpdatedAt() { return (updated_at == null) ? null : new PECalendar(updated_at); }
    // Chooses the replacement only when no time is stored; there is no check of the time's value.
    public PECalendar getUpdatedAt(PECalendar replacementValue) { return (updated_at != null) ?
        new PECalendar(updated_at) : replacementValue; }
    public void setUpdatedAt(Long updated_at) { this.updated_at = updated_at; }
    // Takes the calendar's milliseconds and needs a non-null calendar, because getTimeInMillis is
    // called directly; to clear the column, use the Date overload with null.
    public void setUpdatedAt(PECalendar updated_at) { this.updated_at = updated_at.getTimeInMillis(); }
    // A null Date clears the stored time; otherwise Date.getTime() milliseconds are stored.
    public void setUpdatedAt(Date updated_at) {
        if (updated_at != null)
            this.updated_at = updated_at.getTime();
        else
            this.updated_at = null;
    }
    public String getWebsiteUrl() { return website_url; }
    public String getWebsiteUrl(String replacementValue) { return (website_url != null
        && (website_url.trim().length() != 0)) ? website_url.toString() : replacementValue; }
    public void setWebsiteUrl(String website_url) { this.website_url = website_url; }

    public String getYoutubeAccount() { return youtube_account; }
    public String getYoutubeAccount(String replacementValue) { return (youtube_account != null
        && (youtube_account.trim().length() != 0)) ? youtube_account.toString() : replacementValue; }
    public void setYoutubeAccount(String youtube_account) { this.youtube_account = youtube_account; }

    public String getYoutubeUrl() { return youtube_url; }
    public String getYoutubeUrl(String replacementValue) { return (youtube_url != null
        && (youtube_url.trim().length() != 0)) ? youtube_url.toString() : replacementValue; }
    public void setYoutubeUrl(String youtube_url) { this.youtube_url = youtube_url; }

    public String getLogoLowResourceId() { return logo_low_resource_id; }
    public String getLogoLowResourceId(String replacementValue) { return (logo_low_resource_id != null
        && (logo_low_resource_id.trim().length() != 0)) ? logo_low_resource_id.toString() : replacementValue; }
    public void setLogoLowResourceId(String logo_low_resource_id) { this.logo_low_resource_id = logo_low_resource_id; }

    public String getLogoMedResourceId() { return logo_med_resource_id; }
    public String getLogoMedResourceId(String replacementValue) { return (logo_med_resource_id != null
        && (logo_med_resource_id.trim().length() != 0)) ? logo_med_resource_id.toString() : replacementValue; }
    public void setLogoMedResourceId(String logo_med_resource_id) { this.logo_med_resource_id = logo_med_resource_id; }

    public String getLogoHighResourceId() { return logo_high_resource_id; }
    public String getLogoHighResourceId(String replacementValue) { return (logo_high_resource_id != null
        && (logo_high_resource_id.trim().length() != 0)) ? logo_high_resource_id.toString() : replacementValue; }
    public void setLogoHighResourceId(String logo_high_resource_id) { this.logo_high_resource_id = logo_high_resource_id; }

    public String getLogoXHighResourceId() { return logo_xhigh_resource_id; }
    public String getLogoXHighResourceId(String replacementValue) { return (logo_xhigh_resource_id != null
        && (logo_xhigh_resource_id.trim().length() != 0)) ? logo_xhigh_resource_id.toString() : replacementValue; }
    public void setLogoXHighResourceId(String logo_xhigh_resource_id) { this.logo_xhigh_resource_id = logo_xhigh_resource_id; }

    public String getLogoXXHighResourceId() { return logo_xxhigh_resource_id; }
    public String getLogoXXHighResourceId(String replacementValue) { return (logo_xxhigh_resource_id != null
        && (logo_xxhigh_resource_id.trim().length() != 0)) ? logo_xxhigh_resource_id.toString() : replacementValue; }
    public void setLogoXXHighResourceId(String logo_xxhigh_resource_id) { this.logo_xxhigh_resource_id = logo_xxhigh_resource_id; }

    public String getBackgroundLowResourceId() { return background_low_resource_id; }
    public String getBackgroundLowResourceId(String replacementValue) { return (background_low_resource_id != null
        && (background_low_resource_id.trim().length() != 0)) ? background_low_resource_id.toString() : replacementValue; }
    public void setBackgroundLowResourceId(String background_low_resource_id) { this.background_low_resource_id = background_low_resource_id; }

    public String getBackgroundMedResourceId() { return background_med_resource_id; }
    public String getBackgroundMedResourceId(String replacementValue) { return (background_med_resource_id != null
        && (background_med_resource_id.trim().length() != 0)) ? background_med_resource_id.toString() : replacementValue; }
    public void setBackgroundMedResourceId(String background_med_resource_id) { this.background_med_resource_id = background_med_resource_id; }

    public String getBackgroundHighResourceId() { return background_high_resource_id; }
    public String getBackgroundHighResourceId(String replacementValue) { return (background_high_resource_id != null
        && (background_high_resource_id.trim().length() != 0)) ? background_high_resource_id.toString() : replacementValue; }
    public void setBackgroundHighResourceId(String background_high_resource_id) { this.background_high_resource_id = background_high_resource_id; }

    public String getBackgroundXHighResourceId() { return background_xhigh_resource_id; }
    public String getBackgroundXHighResourceId(String replacementValue) { return (background_xhigh_resource_id != null
        && (background_xhigh_resource_id.trim().length() != 0)) ? background_xhigh_resource_id.toString() : replacementValue; }
    public void setBackgroundXHighResourceId(String background_xhigh_resource_id) { this.background_xhigh_resource_id = background_xhigh_resource_id; }

    public String getBackgroundXXHighResourceId() { return background_xxhigh_resource_id; }
    public String getBackgroundXXHighResourceId(String replacementValue) { return (background_xxhigh_resource_id != null
        && (background_xxhigh_resource_id.trim().length() != 0)) ? background_xxhigh_resource_id.toString() : replacementValue; }
    public void setBackgroundXXHighResourceId(String background_xxhigh_resource_id) { this.background_xxhigh_resource_id = background_xxhigh_resource_id; }

	// Computed from logo_low_resource_id rather than read from a column; an id of
	// "assets/logos/agency_low.png" yields "agency_low.png". The id must be non-null.
	public String getLogoLowImagePath() {
		return getFileNameFromResourceId(logo_low_resource_id);
	}

	public String getLogoMedImagePath() {
		return getFileNameFromResourceId(logo_med_resource_id);
	}

	public String getLogoHighImagePath() {
		return getFileNameFromResourceId(logo_high_resource_id);
	}

	public String getLogoXHighImagePath() {
		return getFileNameFromResourceId(logo_xhigh_resource_id);
	}

	public String getLogoXXHighImagePath() {
		return getFileNameFromResourceId(logo_xxhigh_resource_id);
	}

	// Background paths follow the same rule as the logo paths, each from its own density's
	// resource id.
	public String getBackgroundLowImagePath() {
		return getFileNameFromResourceId(background_low_resource_id);
	}

	public String getBackgroundMedImagePath() {
		return getFileNameFromResourceId(background_med_resource_id);
	}

	public String getBackgroundHighImagePath() {
		return getFileNameFromResourceId(background_high_resource_id);
	}

	public String getBackgroundXHighImagePath() {
		return getFileNameFromResourceId(background_xhigh_resource_id);
	}

	public String getBackgroundXXHighImagePath() {
		return getFileNameFromResourceId(background_xxhigh_resource_id);
	}

	// String.split drops trailing empty strings, so "a/b/" yields "b", and a value with no '/'
	// comes back whole. A null resourceId throws NullPointerException at the split.
	private String getFileNameFromResourceId(String resourceId) {

		//Strip filename from url (the part after the last '/').
		String [] parts = resourceId.split ("/");
		String fileName = parts [parts.length - 1];

		return fileName;
	}


	//Agency icon bitmap
	public String getAgencyIconImagePath() { return agency_icon_image_path; }
	// Falls back for a null, empty or blank stored path.
	public String getAgencyIconImagePath(String replacementValue) { return (agency_icon_image_path != null
	  && (agency_icon_image_path.trim().length() != 0)) ? agency_icon_image_path.toString() : replacementValue; }
	public void setAgencyIconImagePath(String agency_icon_image_path) { this.agency_icon_image_path = agency_icon_image_path; }

	// Decodes the stored bytes on each call and needs agency_icon to be set, since .length is read
	// on the array. BitmapFactory returns null when the bytes cannot be decoded.
	public Bitmap getAgencyIcon() {
		return BitmapFactory.decodeByteArray(agency_icon, 0, agency_icon.length);
	}
	// Returns replacementValue for a null or zero-length array without decoding. A non-empty array
	// that fails to decode still returns BitmapFactory's null, not the replacement.
	public Bitmap getAgencyIcon(Bitmap replacementValue) {

		return ((agency_icon != null) && (agency_icon.length != 0)) ?
		  BitmapFactory.decodeByteArray(agency_icon, 0, agency_icon.length) : replacementValue;
	}
	// PNG is lossless, so the quality argument of 100 has no effect; the encoded bytes replace any
	// earlier icon and their count is logged. A null bitmap throws at compress.
	public void setAgencyIcon(Bitmap agency_icon) {

		// convert icon to byte array
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		agency_icon.compress(Bitmap.CompressFormat.PNG, 100, bos);
		this.agency_icon = bos.toByteArray();
		Log.i(TAG, "AgencyIcon filesize (bytes): " + String.valueOf(this.agency_icon.length));
	}

	public Integer getReportedProblemAgencyId() { return reported_problem_agency_id; }
	// Unboxes when set; replacementValue is used only for null.
	public int getReportedProblemAgencyId(int replacementValue) { return (reported_problem_agency_id != null) ?
	  reported_problem_agency_id.intValue() : replacementValue; }
	public void setReportedProblemAgencyId(Integer reportedProblemAgencyId) { reported_problem_agency_id = reportedProblemAgencyId; }

	public String getReportedProblemName() { return reported_problem_name; }
	public String getReportedProblemName(String replacementValue) {
		return ((reported_problem_name != null) && (reported_problem_name.trim().length() != 0)) ? reported_problem_name.toString() : replacementValue; }
	public void setReportedProblemName(String reportedProblemName) { reported_problem_name = reportedProblemName; }

	public String getReportedProblemToEmail() { return reported_problem_to_email; }
	public String getReportedProblemToEmail(String replacementValue) {
		return ((reported_problem_to_email != null) && (reported_problem_to_email.trim().length() != 0)) ? reported_problem_to_email.toString() : replacementValue; }
	public void setReportedProblemToEmail(String reportedProblemToEmail) { reported_problem_to_email = reportedProblemToEmail; }

	//City Connect Location
	public String getCityConnectLocationAddress() { return city_connect_agency_location_address; }
	public String getCityConnectLocationAddress(String replacementValue) {
		return ((city_connect_agency_location_address != null) && (city_connect_agency_location_address.trim().length() != 0)) ? city_connect_agency_location_address.toString() : replacementValue; }
	public void setCityConnectLocationAddress(String address) { city_connect_agency_location_address = address; }

	public String getCityConnectLocationCity() { return city_connect_agency_location_city; }
	public String getCityConnectLocationCity(String replacementValue) {
		return ((city_connect_agency_location_city != null) && (city_connect_agency_location_city.trim().length() != 0)) ? city_connect_agency_location_city.toString() : replacementValue; }
	public void setCityConnectLocationCity(String city) { city_connect_agency_location_city = city; }

	public String getCityConnectLocationState() { return city_connect_agency_location_state; }
	public String getCityConnectLocationState(String replacementValue) {
		return ((city_connect_agency_location_state != null) && (city_connect_agency_location_state.trim().length() != 0)) ? city_connect_agency_location_state.toString() : replacementValue; }
	public void setCityConnectLocationState(String state) { city_connect_agency_location_state = state; }

	public String getCityConnectLocationZip() { return city_connect_agency_location_zip; }
	public String getCityConnectLocationZip(String replacementValue) {
		return ((city_connect_agency_location_zip != null) && (city_connect_agency_location_zip.trim().length() != 0)) ? city_connect_agency_location_zip.toString() : replacementValue; }
	public void setCityConnectLocationZip(String zip) { city_connect_agency_location_zip = zip; }

	// Null unless the Agency constructor found an info location with a pin, or a caller set it.
	public Double getCityConnectLocationLatitude() {
		return city_connect_agency_location_latitude;
	}
	public double getCityConnectLocationLatitude(double replacementValue) {
		return (city_connect_agency_location_latitude != null) ? city_connect_agency_location_latitude : replacementValue; }
	public void setCityConnectLocationLatitude(Double latitude) { city_connect_agency_location_latitude = latitude; }

	public Double getCityConnectLocationLongitude() {
		return city_connect_agency_location_longitude;
	}
	public double getCityConnectLocationLongitude(double replacementValue) {
		return (city_connect_agency_location_longitude != null) ? city_connect_agency_location_longitude : replacementValue; }
	public void setCityConnectLocationLongitude(Double longitude) { city_connect_agency_location_longitude = longitude; }

	// Joins the parts as "address, city, state zip", with missing parts rendered empty, and strips
	// leading commas left by a blank address or city. Blank address with "Reno", "NV", "89501"
	// formats to ", Reno, NV 89501" and returns "Reno, NV 89501". A blank part after a filled one
	// keeps its commas, as in "1 Main, , NV 89501".
	public String getCityConnectLocationFullAddress() {
		String address = String.format("%s, %s, %s %s",
			getCityConnectLocationAddress(""),
			getCityConnectLocationCity(""),
			getCityConnectLocationState(""),
			getCityConnectLocationZip(""));
		while (address.startsWith(",")) {
			address = SharedMethods.subString(address, 1).trim();
		}

		return (address.trim());
	}

	// Same cleanup with city, state and zip only: blank city and state with zip "89501" format to
	// ",  89501" and return "89501".
	public String getCityConnectLocationCityStateAndZip() {
		String address = String.format("%s, %s %s",
			getCityConnectLocationCity(""),
			getCityConnectLocationState(""),
			getCityConnectLocationZip(""));
		while (address.startsWith(",")) {
			address = SharedMethods.subString(address, 1).trim();
		}

		return (address.trim());
	}

	//Default map location
	public String getDefaultMapLocationAddress() { return default_map_location_address; }
	public String getDefaultMapLocationAddress(String replacementValue) {
		return ((default_map_location_address != null) && (default_map_location_address.trim().length() != 0)) ? default_map_location_address.toString() : replacementValue; }
	public void setDefaultMapLocationAddress(String address) { default_map_location_address = address; }

	public String getDefaultMapLocationCity() { return default_map_location_city; }
	public String getDefaultMapLocationCity(String replacementValue) {
		return ((default_map_location_city != null) && (default_map_location_city.trim().length() != 0)) ? default_map_location_city.toString() : replacementValue; }
	public void setDefaultMapLocationCity(String city) { default_map_location_city = city; }

	public String getDefaultMapLocationState() { return default_map_location_state; }
	public String getDefaultMapLocationState(String replacementValue) {
		return ((default_map_location_state != null) && (default_map_location_state.trim().length() != 0)) ? default_map_location_state.toString() : replacementValue; }
	public void setDefaultMapLocationState(String state) { default_map_location_state = state; }

	public String getDefaultMapLocationZip() { return default_map_location_zip; }
	public String getDefaultMapLocationZip(String replacementValue) {
		return ((default_map_location_zip != null) && (default_map_location_zip.trim().length() != 0)) ? default_map_location_zip.toString() : replacementValue; }
	public void setDefaultMapLocationZip(String zip) { default_map_location_zip = zip; }

	// Same layout as the City Connect full address but from the default map location columns; with
	// every part blank, the loop strips ", ,  " down to an empty string.
	public String getDefaultMapLocationFullAddress() {
		String address = String.format("%s, %s, %s %s",
			getDefaultMapLocationAddress(""),
			getDefaultMapLocationCity(""),
			getDefaultMapLocationState(""),
			getDefaultMapLocationZip(""));

		// Remove possible leading comma (and any leading white space)
		while (address.startsWith(",")) {
			address = SharedMethods.subString(address, 1).trim();
		}

		return (address.trim());
	}

	// Same cleanup as the City Connect city-state-zip form, applied to the default map location.
	public String getDefaultMapLocationCityStateAndZip() {
		String address = String.format("%s, %s %s",
			getDefaultMapLocationCity(""),
			getDefaultMapLocationState(""),
			getDefaultMapLocationZip(""));

		// Remove possible leading comma (and any leading white space)
		while (address.startsWith(",")) {
			address = SharedMethods.subString(address, 1).trim();
		}

		return (address.trim());
	}

	// The raw Double that compareTo passes to MapSupport as the agency's position in distance
	// mode.
	public Double getDefaultMapLocationLatitude() {
		return default_map_location_latitude;
	}
	public double getDefaultMapLocationLatitude(double replacementValue) {
		return (default_map_location_latitude != null) ? default_map_location_latitude : replacementValue; }
	public void setDefaultMapLocationLatitude(Double latitude) { default_map_location_latitude = latitude; }

	public Double getDefaultMapLocationLongitude() {
		return default_map_location_longitude;
	}
	public double getDefaultMapLocationLongitude(double replacementValue) {
		return (default_map_location_longitude != null) ? default_map_location_longitude : replacementValue; }
	public void setDefaultMapLocationLongitude(Double longitude) { default_map_location_longitude = longitude; }

	//TipSoft
	public Integer getTipsoftOrgId() { return tipsoft_org_id; }
	// Unboxes when set; replacementValue is used only for null.
	public int getTipsoftOrgId(int replacementValue) { return (tipsoft_org_id != null) ?
	  tipsoft_org_id.intValue() : replacementValue; }
	public void setTipsoftOrgId(Integer id) { tipsoft_org_id = id; }

	public String getTipsoftOrgName() { return tipsoft_org_name; }
	public String getTipsoftOrgName(String replacementValue) { return (tipsoft_org_name != null && (tipsoft_org_name.trim().length() != 0)) ?
	  tipsoft_org_name.toString() : replacementValue; }
	public void setTipsoftOrgName(String name) { tipsoft_org_name = name; }

	//TipSoft Location
	public String getTipSoftOrgLocationAddress() { return tipsoft_org_loc_address; }
	public String getTipSoftOrgLocationAddress(String replacementValue) {
		return ((tipsoft_org_loc_address != null) && (tipsoft_org_loc_address.trim().length() != 0)) ? tipsoft_org_loc_address.toString() : replacementValue; }
	public void setTipSoftOrgLocationAddress(String address) { tipsoft_org_loc_address = address; }

	public String getTipSoftOrgLocationCity() { return tipsoft_org_loc_city; }
	public String getTipSoftOrgLocationCity(String replacementValue) {
		return ((tipsoft_org_loc_city != null) && (tipsoft_org_loc_city.trim().length() != 0)) ? tipsoft_org_loc_city.toString() : replacementValue; }
	public void setTipSoftOrgLocationCity(String city) { tipsoft_org_loc_city = city; }

	public String getTipSoftOrgLocationState() { return tipsoft_org_loc_state; }
	public String getTipSoftOrgLocationState(String replacementValue) {
		return ((tipsoft_org_loc_state != null) && (tipsoft_org_loc_state.trim().length() != 0)) ? tipsoft_org_loc_state.toString() : replacementValue; }
	public void setTipSoftOrgLocationState(String state) { tipsoft_org_loc_state = state; }

	public String getTipSoftOrgLocationZip() { return tipsoft_org_loc_zip; }
	public String getTipSoftOrgLocationZip(String replacementValue) {
		return ((tipsoft_org_loc_zip != null) && (tipsoft_org_loc_zip.trim().length() != 0)) ? tipsoft_org_loc_zip.toString() : replacementValue; }
	public void setTipSoftOrgLocationZip(String zip) { tipsoft_org_loc_zip = zip; }

	public Double getTipSoftOrgLocationLatitude() {
		return tipsoft_org_loc_latitude;
	}
	public double getTipSoftOrgLocationLatitude(double replacementValue) {
		return (tipsoft_org_loc_latitude != null) ? tipsoft_org_loc_latitude : replacementValue; }
	public void setTipSoftOrgLocationLatitude(Double latitude) { tipsoft_org_loc_latitude = latitude; }

	public Double getTipSoftOrgLocationLongitude() {
		return tipsoft_org_loc_longitude;
	}
	public double getTipSoftOrgLocationLongitude(double replacementValue) {
		return (tipsoft_org_loc_longitude != null) ? tipsoft_org_loc_longitude : replacementValue; }
	public void setTipSoftOrgLocationLongitude(Double longitude) { tipsoft_org_loc_longitude = longitude; }

	// Same cleanup as the other city-state-zip methods, built from the TipSoft location columns.
	public String getTipSoftOrgLocationCityStateAndZip() {
		String address = String.format("%s, %s %s",
			getTipSoftOrgLocationCity(""),
			getTipSoftOrgLocationState(""),
			getTipSoftOrgLocationZip(""));
		while (address.startsWith(",")) {
			address = SharedMethods.subString(address, 1).trim();
		}

		return (address.trim());
	}

	// Replaces the shared setting for every instance; later compareTo calls measure from this
	// point. Instances still cache mileages for the old point, and compareTo recomputes them
	// because their stored point no longer matches.
	public static void setSortByForSortByDistance(double refPointLatitude, double refPointLongitude) {
        agencySortByInfo =
            new AgencySortByInfoDefault(
                AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYDISTANCE, refPointLatitude, refPointLongitude);
    }

    // Returns the shared setting to name order; cached distances remain on instances and are
    // reused only if distance mode comes back to exactly the same point.
    public static void setSortByForSortByName() {
        agencySortByInfo =
          new AgencySortByInfoDefault(
            AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYAGENCYNAME, null, null);
    }

	// Set by compareTo in distance mode and null on loaded rows until a comparison fills it.
	public Double          getMilesToReferencePoint() { return miles_to_reference_point; }
	public double          getMilesToReferencePoint(double replacementValue) { return (miles_to_reference_point != null) ?
	  miles_to_reference_point : replacementValue; }

	// Setting this alone does not make it current: compareTo reuses it only when the stored
	// reference latitude and longitude equal the active point, so set all three together.
	public void            setMilesToReferencePoint(Double milesToReferencePoint) { miles_to_reference_point = milesToReferencePoint; }

	public Double          getReferencePointLatitude() { return reference_point_latitude; }
	// The fallback lets compareTo compare an unset point against the active one without unboxing a
	// null.
	public double          getReferencePointLatitude(double replacementValue) {
	  return (reference_point_latitude != null) ? reference_point_latitude : replacementValue; }

	public void            setReferencePointLatitude(Double referencePointLatitude) { reference_point_latitude = referencePointLatitude; }

	public Double          getReferencePointLongitude() { return reference_point_longitude; }
	public double          getReferencePointLongitude(double replacementValue) {
	  return (reference_point_longitude != null) ? reference_point_longitude : replacementValue; }

	public void            setReferencePointLongitude(Double referencePointLongitude) { reference_point_longitude = referencePointLongitude; }


    /* Methods for comparisons (in sorting agency lists) */
    public int compareTo(AgencyDbase another) {

        // Only a BYDISTANCE result selects distance order; any other returned type falls through
        // to the case-insensitive name comparison at the end.
        if (agencySortByInfo.getAgencyQuerySortByType(
            AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYAGENCYNAME)
        == AgencyQuerySortByTypes.AGENCY_QUERY_SORTBYTYPES_BYDISTANCE) {
            /* Return comparison of miles from reference point. Note that if the
			   instance values of distance to the reference point is already calculated,
			   use that (avoiding recalculating the distance) -- otherwise do so.
			   */
            double thisDistanceMiles;
            double anotherDistanceMiles;

            // Read once per comparison, so both instances are measured from the same point even if
            // the shared setting is replaced later.
            double refPointLat = agencySortByInfo.getSortByDistRefPtLatitude();
            double refPointLng = agencySortByInfo.getSortByDistRefPtLongitude();
            
            // -999999.0 is the fallback for a null reference point, and no real latitude equals
            // it, so an instance that has never been compared always computes. The match uses
            // exact double equality, so a point that differs only in its last digit also forces a
            // recomputation.
            if ((this.getReferencePointLatitude(-999999.0d) == refPointLat) &&
              (this.getReferencePointLongitude(-999999.0d) == refPointLng)) {
            
            	// Instance variables have already been set (for calculation of miles to
				// reference point) by previous use of this instance -- no need to redo
				// calculations.
    			thisDistanceMiles = this.getMilesToReferencePoint(-1.0d); 
            } else {
            	
            	// Instance variables have not yet been set -- recalculate and set those
				// instance variables.
				
    			thisDistanceMiles = MapSupport.getDistanceInMilesBetweenTwoGeoPoints(
                    refPointLat, refPointLng,
                    this.getDefaultMapLocationLatitude(),
                    this.getDefaultMapLocationLongitude());

				// Storing the distance and the point together keeps the cache consistent: with the
				// point but no distance stored, the next comparison would reuse the -1.0 fallback
				// mileage.
				this.setMilesToReferencePoint(thisDistanceMiles);
				this.setReferencePointLatitude(refPointLat);
				this.setReferencePointLongitude(refPointLng);
            }

            // The same check runs for the other instance; compareTo writes into another as well,
            // so a sort updates the cached fields of every element it touches.
            if ((another.getReferencePointLatitude(-999999.0d) == refPointLat) &&
              (another.getReferencePointLongitude(-999999.0d) == refPointLng)) {
            
            	// Instance variables have already been set (for calculation of miles to
				// reference point) by previous use of this instance -- no need to redo
				// calculations.
    			anotherDistanceMiles = another.getMilesToReferencePoint(-1.0d);
            } else {
            	
            	// Instance variables of the comparison variable have not yet been set --
				// recalculate and set those instance variables.
				
    			anotherDistanceMiles = MapSupport.getDistanceInMilesBetweenTwoGeoPoints(
                    refPointLat, refPointLng,
                    another.getDefaultMapLocationLatitude(),
                    another.getDefaultMapLocationLongitude());
                
                // Stores the mileage with the point it was measured from, as done for this
                // instance above.
                another.setMilesToReferencePoint(
                  anotherDistanceMiles);
                another.setReferencePointLatitude(
                  refPointLat);
                another.setReferencePointLongitude(
                  refPointLng);
            }

            // Ascending by miles, so the nearer agency sorts first: 2.5 against 7.0 returns a
            // negative number.
            return Double.compare(thisDistanceMiles, anotherDistanceMiles);
        }
        // Lowercases both names with the default locale before comparing, so "austin" and "Austin"
        // compare equal (0); both city_connect_name values must be non-null.
        return this.city_connect_name.toLowerCase()
            .compareTo(another.city_connect_name.toLowerCase());
    }
}
