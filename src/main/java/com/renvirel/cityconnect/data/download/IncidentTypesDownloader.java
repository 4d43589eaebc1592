package com.renvirel.cityconnect.data.download;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.io.Path;
import com.renvirel.cityconnect.model.IncidentType;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.model.IncidentTypeDetails;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.utilities.DisplaySupport;
import com.renvirel.cityconnect.utilities.HttpRequestUtil;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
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

public class IncidentTypesDownloader {
	
	private static final String TAG = "CityConnect.CrimeTypesDownloader";

	// Download the icons of an incident type and its children into the map of downloaded images
	private static void downloadIncidentTypeIcons(Context context, IncidentType incidentType, DisplayMetrics displayMetrics, HashMap<String, String> downloadedImages) throws Exception {
		if (incidentType.getCrimeTypeId() != -1) {
			String urlImageBase = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_IMAGES_BASE);
			String screenDensityStr = DisplaySupport.getScreenDensityString(DisplaySupport.getScreenDensity(displayMetrics));
			String urlImageName = Path.getFileNameWithoutExtension(incidentType.getDetails().getIconName());
			// The URL comes from filling the {hdpi} and {imagename} placeholders in the base
			// template.
			String iconHTTPPath = urlImageBase.replace("{hdpi}", screenDensityStr).replace("{imagename}", urlImageName);
			if (!downloadedImages.containsKey(iconHTTPPath)) {
				// The local file name is the last path segment of the icon URL.
				final String[] tmp = iconHTTPPath.split("/");
				downloadedImages.put(iconHTTPPath, HttpRequestUtil.downloadContentFromWebSite(context, iconHTTPPath, tmp[tmp.length - 1]));
			}
		}
		ArrayList<IncidentType> children = incidentType.getChildren();
		if (children != null) {
			for (IncidentType child : children) {
				downloadIncidentTypeIcons(context, child, displayMetrics, downloadedImages);
			}
		}
	}

	/**
	 * Fetches the incident type tree, replaces every local incident type record with it and stores
	 * icon paths. Only top-level types with a non-null default selection are kept, along with all
	 * of their children. Any failure before the clear leaves the existing records untouched.
	 */
	public static void getIncidentTypes(final String incidentTypesURL, Context context, DisplayMetrics displayMetrics) throws Exception{
		final String projectRootDir = "";

		// Set the Content-Type header
	    //create request headers
	    HttpHeaders requestHeaders = new HttpHeaders();
	    requestHeaders.setContentType(new MediaType("application", "json"));
	    HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		// Set up request factory so that we can change read timeout
		SimpleClientHttpRequestFactory rf = SimpleClientHttpRequestFactory.class.newInstance();
		// Connect timeout 5 s, read timeout 45 s.
		rf.setConnectTimeout(5000);
		rf.setReadTimeout(45000);
		RestTemplate restTemplate = new RestTemplate(true, rf);
	
		try {						
			URI requestUri = URI.create(incidentTypesURL);
			
			//get the JSON results
			ResponseEntity<String> resp = restTemplate.exchange(requestUri, HttpMethod.GET, requestEntity, String.class);
			
			// Create the ObjectMapper
			PEObjectMapper mapper = new PEObjectMapper();
			ArrayList<IncidentType> incidentTypes;
			
			// Convert from JSON and store results in ArrayList
			try {
				
				// Any parse failure is reported as HTTPUnexpectedResponseException. This happens
				// before the clear below, so the local records survive.
				incidentTypes = mapper.readValue(resp.getBody(), new TypeReference<List<IncidentType>>(){});
			}
			catch (Exception ex2) {
				// Throw an exception indicating that we received an unexpected response
				//  from the web service
				throw new HTTPUnexpectedResponseException();				
			}
												
			// Download all icons before touching the existing records in the local db
			HashMap<String, String> prefetchedImages = new HashMap<String, String>();
			if(incidentTypes != null){
				for(IncidentType incidentType : incidentTypes) {
					// getDetails() must be non-null for every top-level type. The same filter is
					// used when saving, so exactly the saved trees are prefetched.
					if (incidentType.getDetails().getDefaultSelected() != null)
						downloadIncidentTypeIcons(context, incidentType, displayMetrics, prefetchedImages);
				}
			}

			// Clear existing records in the local db
			IncidentTypeHelper.clearAllIncidentTypes();
			
			// Keep track of downloaded images so that we don't have to download them more than once
			HashMap<String, String> downloadedImages = new HashMap<String, String>(); 
			
			// Seeding from the prefetch lets saveIncidentTypeToDbase reuse paths instead of
			// downloading again.
			downloadedImages.putAll(prefetchedImages);

			// Ensures that previous incident types have been removed
			List<IncidentTypeDbase> queryList = DatabaseHelperService.dbaseHelper.getIncidentTypeDao().queryForAll();
			// The clear is checked by re-querying, and the save aborts if any row remains.
			if ((queryList != null) && ( queryList.size() > 0)) {
				String msg = "Unable to clear CrimeTypes from local database.";			
				Log.e(TAG,msg);
				throw new Exception(msg);
			}
						
			// Populate local dbase tables with incident type objects
			// Only objects that have a default selection value are added
			if(incidentTypes != null){
				for(IncidentType incidentType : incidentTypes) {
					if (incidentType.getDetails().getDefaultSelected() != null)
						saveIncidentTypeToDbase(context, incidentType, null, incidentType.getCrimeTypeId(), projectRootDir, displayMetrics, downloadedImages);
				}
			}	
			
			// For U.S., we're going to add an entry for "Sex Offender", so create it here and add
			//  it to the database			
			if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US) {
				IncidentType sexOffenderType = new IncidentType();				
				sexOffenderType.setChildren(null);
				sexOffenderType.setIncidentTypeID(-1);
				sexOffenderType.setName("Sex Offender");
				sexOffenderType.setOrgId(0);
				sexOffenderType.setDetails(new IncidentTypeDetails());
				sexOffenderType.getDetails().setDefaultSelected(true);
				// -1 is passed as the top-level id for this built-in entry.
				saveIncidentTypeToDbase(context, sexOffenderType, null, -1, projectRootDir, displayMetrics, downloadedImages);
			}
			
			downloadedImages.clear();				
		}
		catch (ResourceAccessException exRAE) {
			// Connection failures become a plain Exception with a fixed message, without the
			// original cause.
			String msg = "Connection to server failed.";
			throw new Exception(msg);
		}
		catch (Exception ex) {
			throw ex;			
		}
	}	
	
	/**
	 * 
	 * Add incident type and its children to dbase
	 * @throws Exception 
	 */
	public static void saveIncidentTypeToDbase(Context context, IncidentType incidentType, Integer parentIncidentTypeID, int topLevelIncidentTypeID, String destDir, DisplayMetrics displayMetrics, HashMap<String, String> downloadedImages) throws Exception {
					
		try {			
			
			// Capture this incident type in individual record //
			IncidentTypeDbase crimeTypeDbase = new IncidentTypeDbase(incidentType, parentIncidentTypeID, topLevelIncidentTypeID);
			
			// -1 marks a type with no icon. Its record is saved with both icon paths null.
			if (incidentType.getCrimeTypeId() != -1) {
				// Download incident type icons				
				String urlImageBase = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_IMAGES_BASE);
				
				int screenDensity = DisplaySupport.getScreenDensity(displayMetrics);
				String screenDensityStr = DisplaySupport.getScreenDensityString(screenDensity);
				
				// Download icon image
				//  Only download if image hasn't already been downloaded
				String iconPath = null;
				String urlImageName = Path.getFileNameWithoutExtension(incidentType.getDetails().getIconName());
				String iconHTTPPath = urlImageBase.replace("{hdpi}", screenDensityStr).replace("{imagename}", urlImageName);
				String miniIconPath = null;
				// Reuses a path already fetched for the same URL, including paths from the
				// prefetch pass.
				if (downloadedImages.containsKey(iconHTTPPath)) {
					iconPath = downloadedImages.get(iconHTTPPath);
				}
				else {
					final String[] tmp = iconHTTPPath.split("/");
				    final String fileName = tmp[tmp.length - 1];
				    iconPath = HttpRequestUtil.downloadContentFromWebSite(context, iconHTTPPath, fileName);
					downloadedImages.put(iconHTTPPath, iconPath);
				}
				
				// The mini icon path is always stored as null.
				crimeTypeDbase.setMiniIconPath(miniIconPath);
				crimeTypeDbase.setIconPath(iconPath);
			}
			else {
				// Don't need icon since this is our dummy incident type
				crimeTypeDbase.setMiniIconPath(null);
				crimeTypeDbase.setIconPath(null);				
			}
									
			// Save object to local db
			DatabaseHelperService.dbaseHelper.getIncidentTypeDao().create(crimeTypeDbase);
						
			// Save any data from child objects
			ArrayList<IncidentType> childrenIncidentTypes = incidentType.getChildren();
			if ((childrenIncidentTypes != null) && (childrenIncidentTypes.size() > 0)) {
				for (IncidentType childIncidentType : childrenIncidentTypes) {					
					// getCrimeTypeId() is unboxed, so a null id on a type with children throws
					// here.
					saveIncidentTypeToDbase(context, childIncidentType, incidentType.getCrimeTypeId().intValue(), topLevelIncidentTypeID, destDir, displayMetrics, downloadedImages);
				}				
			}			
		}
		catch(Exception ex){
			String exMsg = ex.getMessage();
			
			exMsg = exMsg + "";
			// The exception is rethrown unchanged.
			throw ex;	
		}
	}
}
