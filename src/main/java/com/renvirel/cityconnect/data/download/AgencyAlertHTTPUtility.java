/*
 * Sends crime-alert sign-up requests to the crime report web API and reports whether each one
 * succeeded. addAddressAlert fills tokens in a URL template with trimmed, URL-encoded values,
 * sends a GET, and looks for a fixed marker in the reply body. addAlert and addAgencyAlert follow
 * one shared flow: load stored session cookies, attach the matching session_id as a Cookie header,
 * POST the request object as JSON, and try to parse the reply as AddAlertResponse. Client errors
 * are rethrown as plain Exceptions, and a 403 gets a login message.
 */
package com.renvirel.cityconnect.data.download;

import android.util.Log;

import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.cca.MyApplication;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.model.AddAlertResponse;
import com.renvirel.cityconnect.model.AgencyAlertSignUpRequest;
import com.renvirel.cityconnect.model.CookieDbase;
import com.renvirel.cityconnect.model.CrimeUpdateRequest;
import com.renvirel.cityconnect.utilities.HttpRequestUtil;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.net.URLEncoder;
import java.util.HashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class AgencyAlertHTTPUtility {

	/**
	 * Class.toString() yields "class " followed by the fully qualified name, so log lines carry
	 * that whole string as their tag.
	 */
	private static final String TAG = AgencyAlertHTTPUtility.class.toString();
	
	/**
	 * Each argument goes through the same steps: null becomes empty, then it is trimmed and
	 * URL-encoded as UTF-8. For example, a city of " San Jose " becomes "San+Jose". The result is
	 * true only when the reply contains the marker. A null or blank reply gives false, and any
	 * exception is logged and rethrown.
	 */
	public static boolean addAddressAlert( String email, String password, String alertName, String address, String city, String state, String postalCode, String radiusInMiles, String frequency, String crime_type_ids ) throws Exception {
		try {
			HashMap<String, String> properties = new HashMap<>();
			properties.put("content-type", "application/json");
			properties.put("accept", "application/json");
	
			// Each replace swaps one angle-bracket token for its value. A token that is missing
			// from the template leaves the URL unchanged.
			String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_ADDRESS);
			url = url.replace("<email>", URLEncoder.encode((email == null ? "" : email.toString().trim()), "UTF-8"));
			url = url.replace("<password>", URLEncoder.encode((password == null ? "" : password.toString().trim()), "UTF-8"));
			url = url.replace("<name>", URLEncoder.encode((alertName == null ? "" : alertName.toString().trim()), "UTF-8"));
			url = url.replace("<address>", URLEncoder.encode((address == null ? "" : address.toString().trim()), "UTF-8"));
			url = url.replace("<city>", URLEncoder.encode((city == null ? "" : city.toString().trim()), "UTF-8"));
			url = url.replace("<state>", URLEncoder.encode((state == null ? "" : state.toString().trim()), "UTF-8"));
			url = url.replace("<zip>", URLEncoder.encode((postalCode == null ? "" : postalCode.toString().trim()), "UTF-8"));
			url = url.replace("<radius>", URLEncoder.encode((radiusInMiles == null ? "" : radiusInMiles.toString().trim()), "UTF-8"));
			url = url.replace("<frequency>", URLEncoder.encode((frequency == null ? "" : frequency.toString().trim()), "UTF-8"));
			url = url.replace("<crime_type_ids>", URLEncoder.encode((crime_type_ids == null ? "" : crime_type_ids.toString().trim()), "UTF-8"));
	
			String data = "";
			data = HttpRequestUtil.mPerformGetToString(url, properties, 20000);
			if( data != null && data.trim().length() != 0 ) {
				// This is a plain substring test, so a reply that writes the tag with other
				// spacing or attributes counts as failure.
				if( data.contains("<alert_created>true</alert_created>") ) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}					
		}
		catch (Exception e) {
			Log.e(TAG, "Exception while performing pull request", e);
	    	// The caught exception is rethrown as is, so callers see the original type after it
	    	// has been logged.
	    	throw e;
		}
		
	}
	
	/**
	 * Cookies must be reloaded from the database before the loop reads the application's session
	 * cookie list. Otherwise a fresh process would send no session.
	 */
	public static boolean addAlert( CrimeUpdateRequest request ) throws Exception {
		//Make sure that cookie is available
		Global.loadSessionCookiesFromDbase();
		
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application","json"));

		String uri = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION);
		for( CookieDbase cd : MyApplication.getInstance().getSessionCookies() ) {
	    
			// A cookie counts only when its URI string equals the session endpoint URL exactly.
			// Each match adds one more Cookie header.
			if(cd.getURI().toString().equals(uri)) {
				requestHeaders.add("Cookie", "session_id="+cd.getAttribute("session_id"));
	    	}
		}

		HttpEntity<?> requestEntity = new HttpEntity<Object>(request, requestHeaders);
		// The true argument keeps the default converters. The Jackson converter is appended so the
		// request object is written as a JSON body.
		RestTemplate restTemplate = new RestTemplate(true);
		restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
		
		try {
			ResponseEntity<String> response = null;
			
			String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_VIEWPORT);
			// The body is taken as a String and parsed separately below, so a body that cannot be
			// parsed can be told apart from a transport failure.
			response = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);

			PEObjectMapper objectMapper = new PEObjectMapper();
			try {
				//Any parseable response is treated as success
		        AddAlertResponse addAlertResponse = objectMapper.readValue(response.getBody().toString(), AddAlertResponse.class);
		        
				// The fields of the parsed reply are not checked. Any body that maps onto
				// AddAlertResponse returns true.
				return true;
			}
			catch (Exception ex ) {
				// Parse failures are reported as HTTPUnexpectedResponseException rather than as
				// the mapper's own error.
				HTTPUnexpectedResponseException httpUEX = new HTTPUnexpectedResponseException();
			    throw httpUEX;
			}

		}
		
		catch( HttpClientErrorException exHttp ) {
			String exMsg = exHttp.getMessage();
			// The check needs the message to equal "403 Forbidden" exactly, ignoring case. Any
			// other client error message is passed through unchanged.
			if( exMsg.equalsIgnoreCase("403 Forbidden") ) {
				throw new Exception("LoginName not found or password is incorrect.");
			}
			else {
				throw new Exception(exMsg);
			}
		}
		catch (Exception ex ) {
		    throw ex; 
		}
	}

	/**
	 * Uses the same cookie, parse and error steps as addAlert but posts an
	 * AgencyAlertSignUpRequest to the agency alert sign-up endpoint. A change to the shared steps
	 * belongs in both methods.
	 */
	public static boolean addAgencyAlert( AgencyAlertSignUpRequest request ) throws Exception {
		//Make sure that cookie is available
		Global.loadSessionCookiesFromDbase();
		
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application","json"));

		String uri = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION);
		for( CookieDbase cd : MyApplication.getInstance().getSessionCookies() ) {
	    
			if(cd.getURI().toString().equals(uri)) {
				requestHeaders.add("Cookie", "session_id="+cd.getAttribute("session_id"));
	    	}
		}

		HttpEntity<?> requestEntity = new HttpEntity<Object>(request, requestHeaders);
		RestTemplate restTemplate = new RestTemplate(true);
		restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
		
		try {
			ResponseEntity<String> response = null;
			
			String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_AGENCYALERTSIGNUP);
			response = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);

			PEObjectMapper objectMapper = new PEObjectMapper();
			try {
				//Any parseable response is treated as success
		        AddAlertResponse addAlertResponse = objectMapper.readValue(response.getBody().toString(), AddAlertResponse.class);
		        
				return true;
			}
			catch (Exception ex ) {
				HTTPUnexpectedResponseException httpUEX = new HTTPUnexpectedResponseException();
			    throw httpUEX;
			}

		}
		
		catch( HttpClientErrorException exHttp ) {
			String exMsg = exHttp.getMessage();
			if( exMsg.equalsIgnoreCase("403 Forbidden") ) {
				throw new Exception("LoginName not found or password is incorrect.");
			}
			else {
				throw new Exception(exMsg);
			}
		}
		catch (Exception ex ) {
		    throw ex; 
		}
	}

}
