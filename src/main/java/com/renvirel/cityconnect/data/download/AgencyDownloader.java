/*
 * Fetches agency records from the web API, replaces the stored agency table with them, and
 * downloads agency images sized for the screen density. downloadAgenciesListFromWebServiceToDbase
 * drives this: it calls downloadAgenciesListFromWebService, clears the table, saves each agency,
 * reads the rows back, and passes them to downloadAgencyImages to fetch logos.
 * downloadAgencyImages picks a resource id per density, fetches it through downloadAgencyImage
 * only when no cached file exists, and writes each row back.
 * initializeCrimeReportsDummyAgencyInDbase instead stores one placeholder agency built locally.
 * Both writers clear the table on failure before rethrowing.
 */
package com.renvirel.cityconnect.data.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;

import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.model.Agency;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AgencyDefaultMapLocation;
import com.renvirel.cityconnect.model.AgencyDefaultMapLocationPin;
import com.renvirel.cityconnect.model.CrimeReportsOrg;
import com.renvirel.cityconnect.utilities.DisplaySupport;
import com.renvirel.cityconnect.utilities.HttpRequestUtil;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.net.URI;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class AgencyDownloader {
	private static final String TAG = "CityConnect" + "." + AgencyDownloader.class.getSimpleName();
		

	/**
	 * The request uses a 5 s connect timeout and a 60 s read timeout. An id of -1 fetches the
	 * published list, and any other id fetches one agency, for example 42 turns "{id}" into "42".
	 * A single result is wrapped in a one-element list, so callers always get a list. A
	 * ResourceAccessException becomes "Connection to server failed.", and a body that cannot be
	 * parsed becomes HTTPUnexpectedResponseException.
	 */
	public static ArrayList<Agency> downloadAgenciesListFromWebService(Context context, int cityConnectId) throws Exception {
    	HttpHeaders requestHeaders = new HttpHeaders();
    	requestHeaders.setContentType(new MediaType("application","json"));
    	HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
    	SimpleClientHttpRequestFactory client = SimpleClientHttpRequestFactory.class.newInstance();
    	client.setConnectTimeout(5000);
    	client.setReadTimeout(60000);
    	RestTemplate restTemplate = new RestTemplate(true, client);
    	try {
    		ResponseEntity<String> response = null;
    		String url = null;
    		//-1 requests the full list of published agencies, otherwise a single agency
    		if( cityConnectId == -1 ) {
    			url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGS); 
    			url = url.replace("{get_published_agencies_only}", "true");
    		}
    		else {
    			url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORG);
    			url = url.replace("{id}", String.valueOf(cityConnectId) );
    		}
    			
    		// Passing a URI rather than a String makes RestTemplate send the URL as built, without
    		// template expansion or re-encoding.
    		URI requestUri = URI.create(url);
    		response = restTemplate.exchange(requestUri, HttpMethod.GET, requestEntity, String.class);

    		PEObjectMapper objectMapper = new PEObjectMapper();
    		try {
    			ArrayList<Agency> objAgencyList = null;
    			if( cityConnectId == -1 ) {
    				objAgencyList = objectMapper.readValue(response.getBody(), new TypeReference<List<Agency>>() {} );
    			}
    			else {
    				Agency agency = objectMapper.readValue(response.getBody(), new TypeReference<Agency>() {} );
    				objAgencyList = new ArrayList<Agency>();
    				objAgencyList.add(agency);
    			}

    			return objAgencyList;					

    		}
    		catch (Exception ex ) {
    			HTTPUnexpectedResponseException httpUEX = new HTTPUnexpectedResponseException();
    			throw httpUEX;
    		}
    	}
    	catch( ResourceAccessException exHttp ) {
    		throw new Exception("Connection to server failed.");
    	}
    	catch (Exception ex ) {
    		throw ex; 
    	}
	}


	/**
	 * Order matters here. The table is cleared before saving so no old agency remains. Images come
	 * after the rows are read back because downloadAgencyImages works on AgencyDbase rows and
	 * updates them.
	 */
	public static void downloadAgenciesListFromWebServiceToDbase(Context context, int cityConnectId, boolean refreshImages) throws Exception {
		try {
			//download and clear the old agency list from the database
			ArrayList<Agency> agencyList = downloadAgenciesListFromWebService(context, cityConnectId);      
			if( agencyList != null ) {
				AgencyDataHelper.clearAllAgenciesFromDbase();

				if( agencyList != null ) {
					for( Agency agency : agencyList  ) {
						Log.i(TAG, "Downloading Images for Agency: " + agency.getCityConnectName());
						AgencyDataHelper.saveAgencyToDbase(agency);
					}

					//Get Agencies from Dbase
					ArrayList<AgencyDbase> agencies = AgencyDataHelper.getAgenciesFromDbase();

					//Check the device screen density and assign if appropriate
					downloadAgencyImages(context, agencies, 1);
				}					
			}
		}
		catch( Exception ex  ) {
			// Any failure in download, save or read-back empties the table before rethrowing, so
			// no partial list stays stored.
			AgencyDataHelper.clearAllAgenciesFromDbase();
			Log.i(TAG, "Error occurred while downloading agency list. Cleared current list");

			throw ex;
		}
	}

	/**
	 * The file name is the last path segment, for example "logos/med/city.png" gives "city.png".
	 * Download errors are printed and ignored, and the result is true in every case. A null
	 * resourceId throws at split.
	 */
	private static boolean downloadAgencyImage(Context context, String resourceId) {
		String urlImageBase = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGSIMAGES);

		String[] arTmp = resourceId.split("/");
		String fileName = arTmp[arTmp.length - 1];

		//1. Check if the file exists
		Bitmap bm = ImageSupport.getBitmapFromFileSystem(context, fileName);

		//2. If the image file does not exist then download image
		if( bm == null ) {
			try {
				// The base and resourceId are joined directly, so any separator between them has
				// to come from one of the two strings.
				HttpRequestUtil.downloadContentFromWebSite(context, urlImageBase + resourceId, fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return true;
	}
	
	/**
	 * Only the five listed densities fetch anything. Any other density value downloads nothing,
	 * but the row is still updated. An SQLException is printed and the loop goes on to the next
	 * agency.
	 */
	public static void downloadAgencyImages(Context context, ArrayList<AgencyDbase> agencies, int imageType) {
		//Get Display Metrics information
		DisplayMetrics displayMetrics = SharedMethods.getDisplayMetrics(context);
		int screenDensity = DisplaySupport.getScreenDensity(displayMetrics);

		for( AgencyDbase a : agencies ) {
			//imageType 1 selects the logo, anything else the background
			switch(screenDensity) {
			case DisplayMetrics.DENSITY_LOW: {
				if( imageType == 1 ) {
					downloadAgencyImage(context, a.getLogoLowResourceId());
				}
				else {
					downloadAgencyImage(context, a.getBackgroundLowResourceId());
				}
				break;
			}
			case DisplayMetrics.DENSITY_MEDIUM: {
				if( imageType == 1 ) {
					downloadAgencyImage(context, a.getLogoMedResourceId());
				}
				else {
					downloadAgencyImage(context, a.getBackgroundMedResourceId());
				}
				break;
			}
			case DisplayMetrics.DENSITY_HIGH: {
				if( imageType == 1 ) {
					downloadAgencyImage(context, a.getLogoHighResourceId());
				}
				else {
					downloadAgencyImage(context, a.getBackgroundHighResourceId());
				}
				break;
			}
			case DisplayMetrics.DENSITY_XHIGH: {
				if( imageType == 1 ) {
					downloadAgencyImage(context, a.getLogoXHighResourceId());
				}
				else {
					downloadAgencyImage(context, a.getBackgroundXHighResourceId());
				}
				break;
			}
			case DisplayMetrics.DENSITY_XXHIGH: {
				if( imageType == 1 ) {
					downloadAgencyImage(context, a.getLogoXXHighResourceId());
				}
				else {
					downloadAgencyImage(context, a.getBackgroundXXHighResourceId());
				}
				break;
			}
			default: {
				break;
			}
			}

			try {
				AgencyDataHelper.updateAgencyInDbase(a);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * Builds one agency whose agency id and crime-reports id are both
	 * Constants.CONST_APP_AGENCY_ID, with default date range 7 and a pin at latitude 0, longitude
	 * 0. Zoom is 14 for US builds and 16 for UK builds, and it stays unset for any other country.
	 * The table is replaced with this single record. On failure it is cleared and the exception
	 * rethrown.
	 */
	public static void initializeCrimeReportsDummyAgencyInDbase(Context context, int crimeReportsId) throws Exception {

		ArrayList<Agency> agencyList = new ArrayList<Agency>();

		try {
			//Create simple objects
			AgencyDefaultMapLocation defltMapLoc = new AgencyDefaultMapLocation();
			AgencyDefaultMapLocationPin defltMapLocPin = new AgencyDefaultMapLocationPin();
			CrimeReportsOrg crimeReportsOrg = new CrimeReportsOrg();
			Agency agncy = new Agency();

			//assign simple object data
			agncy.setCityConnectId(Constants.CONST_APP_AGENCY_ID);
			agncy.setCityConnectName("Default Center");
			agncy.setDefaultDateRange((short)7);

			//Assign Map values based on country selected
			if( Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US ) {
				agncy.setDefaultMapZoom((short)14);
			}
			else
			if( Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK ) {
				agncy.setDefaultMapZoom((short)16);
			}

			//Assign to parent
			agncy.setCrimeReportsOrg(crimeReportsOrg);
			agncy.setDefaultMapLocation(defltMapLoc);

			//add data to simple object
			crimeReportsOrg.setCrimeReportsId(Constants.CONST_APP_AGENCY_ID);
			crimeReportsOrg.setName("Default Center");

			//Build the "pin"
			defltMapLoc.setLocationPin(defltMapLocPin);
			defltMapLocPin.setLatitude((double)0);
			defltMapLocPin.setLongitude((double)0);

			//add the agency to the array list
			agencyList.add(agncy);

			//clear the old agency list from the database
			if( agencyList != null ) {
				AgencyDataHelper.clearAllAgenciesFromDbase();

				if( agencyList != null ) {
					for( Agency agency : agencyList ) {
						int cityConnectId = agency.getCityConnectId();

						AgencyDataHelper.saveAgencyToDbase(agency);
					}
				}					
			}
		}
		catch( Exception ex  ) {
			AgencyDataHelper.clearAllAgenciesFromDbase();
			Log.i(TAG, "Error occurred while downloading agency list. Cleared current list");

			throw ex;
		}
	}

}
