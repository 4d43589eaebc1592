package com.renvirel.cityconnect.data.download;

import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.cca.MyApplication;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.model.CookieDbase;
import com.renvirel.cityconnect.model.ReportAProblemRequestBase;
import com.renvirel.cityconnect.model.ReportAProblemResponse;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.net.URI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class ReportProblemHTTPUtility {

	/**
	 * Submits report to web service
	 * @param reportProblemRequest - contains data being submitted to web service
	 * @return A ReportAProblemResponse object containing response from service
	 * @throws Exception Problem occurred during submission
	 */
	public static ReportAProblemResponse submitReport(ReportAProblemRequestBase reportProblemRequest) throws Exception {
		ReportAProblemResponse response = null;
		
		// Loads the persisted cookies so the loop below sees the session from sign-in.
		Global.loadSessionCookiesFromDbase();
		
		// Set the Content-Type header
	    //create request headers
	    HttpHeaders requestHeaders = new HttpHeaders();
	    requestHeaders.setContentType(new MediaType("application", "json"));
	    
	    String uri = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION);	    
	    // Set the session cookie
	    for (CookieDbase cookie : MyApplication.getInstance().getSessionCookies()) {	    	
	    	// A cookie is attached only when its URI string equals the session API URL exactly.
	    	// With no match, the report is sent without a session.
	    	if (cookie.getURI().toString().equals(uri)){	    		
	    		requestHeaders.add("Cookie", "session_id=" + cookie.getAttribute("session_id"));	    		
	    	}
	    }
	    
	    HttpEntity<?> requestEntity = new HttpEntity<Object>(reportProblemRequest, requestHeaders);
		
		// Set up request factory so that we can change read timeout
		SimpleClientHttpRequestFactory rf = SimpleClientHttpRequestFactory.class.newInstance();
		rf.setConnectTimeout(5000);
		// Connect timeout 5 s, read timeout 60 s.
		rf.setReadTimeout(60000);
		RestTemplate restTemplate = new RestTemplate(true, rf);
		
		try {		
			
			String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_REPORTEDPROBLEMS);
			URI requestUri = URI.create(url);
			ResponseEntity<String> resp = restTemplate.exchange(requestUri, HttpMethod.POST, requestEntity, String.class);
			
			// Create a class for parsing JSON
			PEObjectMapper mapper = new PEObjectMapper();

			try {
				response = mapper.readValue(resp.getBody().toString(), ReportAProblemResponse.class);				
			}
			catch (Exception ex2) {
				// Throw an exception indicating that we received an unexpected response
				//  from the web service
				throw new HTTPUnexpectedResponseException();				
			}
		}
		catch(HttpClientErrorException exHttp){			
			String exMsg = exHttp.getMessage();
			// Only a message of exactly "403 Forbidden" (any case) gets the login text. Other
			// client errors keep their message.
			if (exMsg.equalsIgnoreCase("403 Forbidden")){				
				throw new Exception("LoginName not found or password is incorrect.");				
			}
			else{				
				throw new Exception(exMsg);				
			}			
		}
		catch(Exception ex){				
			throw ex;			
		}
		
		return response;
	}	
}
