/*
 * Holds compile-time settings for the build and the web service URL table. Each endpoint is
 * written once as a private template on BASE_URL, then exposed under four public names ending in
 * PROD, BETA, ALPHA and DEV that all hold the same text, so whichever environment is picked, the
 * same host and port are reached. The integer URL types are the keys a caller passes to pick an
 * endpoint. Every string and int field here is a constant expression, so javac copies its value
 * into each class that reads it, and a change here takes effect there only after that class is
 * recompiled.
 */
package com.renvirel.cityconnect.constants;

import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;

/**
 * Build settings and web service URLs. Every URL points at the stand-in web server on this machine
 * (stubs/server), which listens on CONST_WEB_SERVER_PORT.
 */
public class Constants
{
	// URLUtilities compares this with == against literals, so it must stay a plain literal.
	public static final String CONST_BASEURL_ENV = "PROD";

	/**
	 * Enum constants are not compile-time constants, so unlike the strings and ints here this
	 * value is read at run time from the AppBuildType class.
	 */
	public static final AppBuildType CONST_APP_BUILD_TYPE = AppBuildType.CITY_CONNECT_BASIC;
	/**
	 * Also read at run time; the URL table below has both a US and a UK incident types entry, and
	 * nothing in this class ties either of them to this value.
	 */
	public static final ApplicationBuildCountryCodes CONST_APPLICATION_BUILD_COUNTRY_CODE = ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US;
	// -1 asks for the list of all published agencies; the user picks one
	public static final int CONST_APP_AGENCY_ID = -1;

	// Pattern of {start_date} and {end_date} in the incident and sex offender URLs
	public static final String CONST_CRIMEREPORT_URL_DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * BASE_URL is built from this, so a new port reaches every URL below; being a constant, the
	 * concatenation is folded at compile time.
	 */
	public static final int CONST_WEB_SERVER_PORT = 8089;
	/**
	 * Has no trailing slash, so each path below begins with one; a slash added here would give a
	 * double slash in every URL.
	 */
	private static final String BASE_URL = "http://localhost:" + CONST_WEB_SERVER_PORT;

	// URL types, passed to URLUtilities.getCrimeReportAPIURL; all distinct
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_INCIDENTS = 1;
	/**
	 * Numbers 1 to 17 carry the crime report prefix and 18 to 20 the tips prefix, continuing one
	 * sequence.
	 */
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_SEXOFFENDERS = 2;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CRIMETYPE = 3;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_SEXOFFENDER = 4;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_SESSION = 5;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_SIGNUP = 6;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_VIEWPORT = 7;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_ADDRESS = 8;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_AGENCYALERTSIGNUP = 9;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_TIPSOFT = 10;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_REPORTEDPROBLEMS = 11;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGS = 12;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGSIMAGES = 13;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_US = 14;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_UK = 15;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_IMAGES_BASE = 16;
	public static final int CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORG = 17;
	public static final int CONST_TIPSAPI_URLTYPES_TIPSLIST = 18;
	public static final int CONST_TIPSAPI_URLTYPES_TIPDETAILS = 19;
	/**
	 * Last number in use; the next free type number is 21.
	 */
	public static final int CONST_TIPSAPI_URLTYPES_DIALOGENTRYSUBMIT = 20;

	// URLs; the four environments share one server
	private static final String CRIMEREPORT_INCIDENTS_URL = BASE_URL + "/incidents?start_date={start_date}&end_date={end_date}&incident_type_ids={incident_type_ids}&top={view_port_top}&bottom={view_port_bottom}&left={view_port_left}&right={view_port_right}";
	/**
	 * Takes the same date and viewport markers as the incidents template but has no incident type
	 * filter.
	 */
	private static final String CRIMEREPORT_SEXOFFENDERS_URL = BASE_URL + "/sex_offenders?start_date={start_date}&end_date={end_date}&top={view_port_top}&bottom={view_port_bottom}&left={view_port_left}&right={view_port_right}";
	/**
	 * Same text as INCIDENTTYPE_IMAGES_URL_US below; as separate constants, the two can be changed
	 * independently.
	 */
	private static final String CRIMETYPE_URL = BASE_URL + "/incident_types/US";
	/**
	 * Ends in a slash so an image name can be appended; CITYCONNECTORGS_IMAGES_BASEURL has the
	 * identical text.
	 */
	private static final String SEXOFFENDERIMAGE_URL = BASE_URL + "/images/";
	/**
	 * SESSIONS_URL and SIGNUP_URL carry no markers and no query.
	 */
	private static final String SESSIONS_URL = BASE_URL + "/sessions";
	private static final String SIGNUP_URL = BASE_URL + "/accounts";
	/**
	 * Has no markers or query at all, while the address variant below carries all its parameters
	 * in the query.
	 */
	private static final String CRIMEUPDATES_VIEWPORT_URL = BASE_URL + "/crime_updates";
	/**
	 * Uses angle-bracket markers, unlike the curly braces of the incidents templates and the
	 * double percent signs of the tip details one, so whatever fills these in must match each
	 * template's marker style.
	 */
	private static final String CRIMEUPDATES_ADDRESS_URL = BASE_URL + "/crime_updates/address?email=<email>&password=<password>&name=<name>&address=<address>&city=<city>&state=<state>&zip=<zip>&radius=<radius>&frequency=<frequency>&crime_type_ids=<crime_type_ids>";
	private static final String AGENCYALERTSIGNUP_URL = BASE_URL + "/agency_alerts";
	/**
	 * Same path as TIPSLIST_URL; the two stay distinct names, so changing one leaves the other as
	 * it is.
	 */
	private static final String TIPSOFT_URL = BASE_URL + "/tips";
	private static final String REPORTEDPROBLEMS_URL = BASE_URL + "/reported_problems";
	/**
	 * The one marker, {get_published_agencies_only}, takes the query value; no default is written
	 * into the template.
	 */
	private static final String CITYCONNECTORGS_URL = BASE_URL + "/orgs?published_only={get_published_agencies_only}";
	private static final String CITYCONNECTORGS_IMAGES_BASEURL = BASE_URL + "/images/";
	private static final String INCIDENTTYPE_IMAGES_URL_US = BASE_URL + "/incident_types/US";
	/**
	 * Differs from the US template only in the last path segment.
	 */
	private static final String INCIDENTTYPE_IMAGES_URL_UK = BASE_URL + "/incident_types/UK";
	/**
	 * Two path markers, {hdpi} and {imagename}, are filled to name one icon file; .png is already
	 * in the template, so the image name must come without it, or the path ends in .png.png.
	 */
	private static final String INCIDENTTYPE_IMAGES_BASE_URL = BASE_URL + "/incident_types/icons/{hdpi}/{imagename}.png";
	/**
	 * {id} sits in the path, not the query.
	 */
	private static final String CITYCONNECTORG_URL = BASE_URL + "/orgs/{id}";
	private static final String TIPSLIST_URL = BASE_URL + "/tips";
	// No query part: the caller appends "?updated_at=..."
	private static final String TIPDETAILS_URL = BASE_URL + "/tips/%%tipid%%/%%password%%/dialog_entries";
	/**
	 * Has no markers; unlike TIPDETAILS_URL, it carries neither tip id nor password in its path.
	 */
	private static final String TIPDIALOGENTRYSUBMIT_URL = BASE_URL + "/dialog_entries";

	/**
	 * The four environment names share one string: as equal constant expressions they are
	 * interned, so even == between any two of them is true.
	 */
	public static final String CONST_CRIMEREPORT_INCIDENTS_URL_PROD = CRIMEREPORT_INCIDENTS_URL;
	public static final String CONST_CRIMEREPORT_INCIDENTS_URL_BETA = CRIMEREPORT_INCIDENTS_URL;
	public static final String CONST_CRIMEREPORT_INCIDENTS_URL_ALPHA = CRIMEREPORT_INCIDENTS_URL;
	public static final String CONST_CRIMEREPORT_INCIDENTS_URL_DEV = CRIMEREPORT_INCIDENTS_URL;
	public static final String CONST_CRIMEREPORT_SEXOFFENDERS_URL_PROD = CRIMEREPORT_SEXOFFENDERS_URL;
	public static final String CONST_CRIMEREPORT_SEXOFFENDERS_URL_BETA = CRIMEREPORT_SEXOFFENDERS_URL;
	public static final String CONST_CRIMEREPORT_SEXOFFENDERS_URL_ALPHA = CRIMEREPORT_SEXOFFENDERS_URL;
	public static final String CONST_CRIMEREPORT_SEXOFFENDERS_URL_DEV = CRIMEREPORT_SEXOFFENDERS_URL;
	/**
	 * The crime type names and the US incident types names all resolve to one path in every
	 * environment.
	 */
	public static final String CONST_CRIMETYPE_URL_PROD = CRIMETYPE_URL;
	public static final String CONST_CRIMETYPE_URL_BETA = CRIMETYPE_URL;
	public static final String CONST_CRIMETYPE_URL_ALPHA = CRIMETYPE_URL;
	public static final String CONST_CRIMETYPE_URL_DEV = CRIMETYPE_URL;
	public static final String CONST_SEXOFFENDERIMAGE_URL_PROD = SEXOFFENDERIMAGE_URL;
	public static final String CONST_SEXOFFENDERIMAGE_URL_BETA = SEXOFFENDERIMAGE_URL;
	public static final String CONST_SEXOFFENDERIMAGE_URL_ALPHA = SEXOFFENDERIMAGE_URL;
	public static final String CONST_SEXOFFENDERIMAGE_URL_DEV = SEXOFFENDERIMAGE_URL;
	public static final String CONST_SESSIONS_URL_PROD = SESSIONS_URL;
	public static final String CONST_SESSIONS_URL_BETA = SESSIONS_URL;
	public static final String CONST_SESSIONS_URL_ALPHA = SESSIONS_URL;
	public static final String CONST_SESSIONS_URL_DEV = SESSIONS_URL;
	public static final String CONST_SIGNUP_URL_PROD = SIGNUP_URL;
	public static final String CONST_SIGNUP_URL_BETA = SIGNUP_URL;
	public static final String CONST_SIGNUP_URL_ALPHA = SIGNUP_URL;
	public static final String CONST_SIGNUP_URL_DEV = SIGNUP_URL;
	public static final String CONST_CRIMEUPDATES_VIEWPORT_URL_PROD = CRIMEUPDATES_VIEWPORT_URL;
	public static final String CONST_CRIMEUPDATES_VIEWPORT_URL_BETA = CRIMEUPDATES_VIEWPORT_URL;
	public static final String CONST_CRIMEUPDATES_VIEWPORT_URL_ALPHA = CRIMEUPDATES_VIEWPORT_URL;
	public static final String CONST_CRIMEUPDATES_VIEWPORT_URL_DEV = CRIMEUPDATES_VIEWPORT_URL;
	public static final String CONST_CRIMEUPDATES_ADDRESS_URL_PROD = CRIMEUPDATES_ADDRESS_URL;
	public static final String CONST_CRIMEUPDATES_ADDRESS_URL_BETA = CRIMEUPDATES_ADDRESS_URL;
	public static final String CONST_CRIMEUPDATES_ADDRESS_URL_ALPHA = CRIMEUPDATES_ADDRESS_URL;
	public static final String CONST_CRIMEUPDATES_ADDRESS_URL_DEV = CRIMEUPDATES_ADDRESS_URL;
	public static final String CONST_AGENCYALERTSIGNUP_URL_PROD = AGENCYALERTSIGNUP_URL;
	public static final String CONST_AGENCYALERTSIGNUP_URL_BETA = AGENCYALERTSIGNUP_URL;
	public static final String CONST_AGENCYALERTSIGNUP_URL_ALPHA = AGENCYALERTSIGNUP_URL;
	public static final String CONST_AGENCYALERTSIGNUP_URL_DEV = AGENCYALERTSIGNUP_URL;
	public static final String CONST_TIPSOFT_URL_PROD = TIPSOFT_URL;
	public static final String CONST_TIPSOFT_URL_BETA = TIPSOFT_URL;
	public static final String CONST_TIPSOFT_URL_ALPHA = TIPSOFT_URL;
	public static final String CONST_TIPSOFT_URL_DEV = TIPSOFT_URL;
	public static final String CONST_REPORTEDPROBLEMS_URL_PROD = REPORTEDPROBLEMS_URL;
	public static final String CONST_REPORTEDPROBLEMS_URL_BETA = REPORTEDPROBLEMS_URL;
	public static final String CONST_REPORTEDPROBLEMS_URL_ALPHA = REPORTEDPROBLEMS_URL;
	public static final String CONST_REPORTEDPROBLEMS_URL_DEV = REPORTEDPROBLEMS_URL;
	public static final String CONST_CITYCONNECTORGS_URL_PROD = CITYCONNECTORGS_URL;
	public static final String CONST_CITYCONNECTORGS_URL_BETA = CITYCONNECTORGS_URL;
	public static final String CONST_CITYCONNECTORGS_URL_ALPHA = CITYCONNECTORGS_URL;
	public static final String CONST_CITYCONNECTORGS_URL_DEV = CITYCONNECTORGS_URL;
	/**
	 * Like the sex offender image base, each of these ends with a slash.
	 */
	public static final String CONST_CITYCONNECTORGS_IMAGES_BASEURL_PROD = CITYCONNECTORGS_IMAGES_BASEURL;
	public static final String CONST_CITYCONNECTORGS_IMAGES_BASEURL_BETA = CITYCONNECTORGS_IMAGES_BASEURL;
	public static final String CONST_CITYCONNECTORGS_IMAGES_BASEURL_ALPHA = CITYCONNECTORGS_IMAGES_BASEURL;
	public static final String CONST_CITYCONNECTORGS_IMAGES_BASEURL_DEV = CITYCONNECTORGS_IMAGES_BASEURL;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_US_PROD = INCIDENTTYPE_IMAGES_URL_US;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_US_BETA = INCIDENTTYPE_IMAGES_URL_US;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_US_ALPHA = INCIDENTTYPE_IMAGES_URL_US;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_US_DEV = INCIDENTTYPE_IMAGES_URL_US;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_UK_PROD = INCIDENTTYPE_IMAGES_URL_UK;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_UK_BETA = INCIDENTTYPE_IMAGES_URL_UK;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_UK_ALPHA = INCIDENTTYPE_IMAGES_URL_UK;
	public static final String CONST_INCIDENTTYPE_IMAGES_URL_UK_DEV = INCIDENTTYPE_IMAGES_URL_UK;
	/**
	 * Each environment keeps both the {hdpi} and {imagename} markers.
	 */
	public static final String CONST_INCIDENTTYPE_IMAGES_BASE_URL_PROD = INCIDENTTYPE_IMAGES_BASE_URL;
	public static final String CONST_INCIDENTTYPE_IMAGES_BASE_URL_BETA = INCIDENTTYPE_IMAGES_BASE_URL;
	public static final String CONST_INCIDENTTYPE_IMAGES_BASE_URL_ALPHA = INCIDENTTYPE_IMAGES_BASE_URL;
	public static final String CONST_INCIDENTTYPE_IMAGES_BASE_URL_DEV = INCIDENTTYPE_IMAGES_BASE_URL;
	public static final String CONST_CITYCONNECTORG_URL_PROD = CITYCONNECTORG_URL;
	public static final String CONST_CITYCONNECTORG_URL_BETA = CITYCONNECTORG_URL;
	public static final String CONST_CITYCONNECTORG_URL_ALPHA = CITYCONNECTORG_URL;
	public static final String CONST_CITYCONNECTORG_URL_DEV = CITYCONNECTORG_URL;
	public static final String CONST_TIPSLIST_URL_PROD = TIPSLIST_URL;
	public static final String CONST_TIPSLIST_URL_BETA = TIPSLIST_URL;
	public static final String CONST_TIPSLIST_URL_ALPHA = TIPSLIST_URL;
	public static final String CONST_TIPSLIST_URL_DEV = TIPSLIST_URL;
	/**
	 * Each environment keeps the %%tipid%% and %%password%% path markers.
	 */
	public static final String CONST_TIPDETAILS_URL_PROD = TIPDETAILS_URL;
	public static final String CONST_TIPDETAILS_URL_BETA = TIPDETAILS_URL;
	public static final String CONST_TIPDETAILS_URL_ALPHA = TIPDETAILS_URL;
	public static final String CONST_TIPDETAILS_URL_DEV = TIPDETAILS_URL;
	public static final String CONST_TIPDIALOGENTRYSUBMIT_URL_PROD = TIPDIALOGENTRYSUBMIT_URL;
	public static final String CONST_TIPDIALOGENTRYSUBMIT_URL_BETA = TIPDIALOGENTRYSUBMIT_URL;
	public static final String CONST_TIPDIALOGENTRYSUBMIT_URL_ALPHA = TIPDIALOGENTRYSUBMIT_URL;
	public static final String CONST_TIPDIALOGENTRYSUBMIT_URL_DEV = TIPDIALOGENTRYSUBMIT_URL;

	// Read directly, without the environment switch; the caller appends the query
	public static final String CONST_TIPSOFT_AGENCY_LOOKUP_URL_PROD = BASE_URL + "/tipsoft/agencies";
	/**
	 * Shares the tipsoft path prefix with the agency lookup above and, like it, has only a PROD
	 * name, with no BETA, ALPHA or DEV twin.
	 */
	public static final String CONST_TIPSOFT_OFFENSE_TYPES_PROD = BASE_URL + "/tipsoft/offense_types";
	// The video feed; the caller appends the video id
	public static final String CONST_VIDEO_FEED_URL_PROD = BASE_URL + "/feeds/api/videos/";
}
