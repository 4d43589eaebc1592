package com.renvirel.cityconnect.data.download;

import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.model.HttpRequestResponseInfo;
import com.renvirel.cityconnect.model.SignInRequest;
import com.renvirel.cityconnect.model.SignUpRequest;
import com.renvirel.cityconnect.model.SignUpResponse;
import com.renvirel.cityconnect.model.SignUpResponseError;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.net.URI;
import java.util.ArrayList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Static helper that creates an account on the server and, on success, signs the new user in with
 * the same credentials.
 */
public class SignUpHTTPUtility 
{
	/**
	 * These cookie name constants are not read anywhere in this class.
	 */
	private static final String COOKIE_STORE = "cookieStore", COOKIE = "cookie", SET_COOKIE = "set-cookie";
	
	// Creates a new user request on the server.
	// If the create succeeds, completes the 
	// sign in process to get the sessionID and clientID.
    public static HttpRequestResponseInfo signUpUser(String url, SignUpRequest newUserInfo) throws Exception
	{	
    	// successfully prepare our headers for our request
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "json"));
			  		
		// successfully prepare our entity so that it can 
		// be turned into a json object automatically
		HttpEntity<?> requestEntity = new HttpEntity<Object>(newUserInfo, requestHeaders);
					    						
		// Create a new RestTemplate instance
		RestTemplate restTemplate = new RestTemplate(true);
		// Adds a Jackson converter after the default ones, so it is used for types that no earlier
		// converter accepts, such as the request object.
		restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
						
		URI uri = URI.create(url);

		// Make the HTTP POST request, marshaling the request to JSON, 
		// and the response to a String
		ResponseEntity<String> resp = restTemplate.exchange(uri, HttpMethod.POST, requestEntity, String.class);
					        
		PEObjectMapper mapper = new PEObjectMapper();
				
		SignUpResponse response = null;
		
		// try to process our response
		try 
		{
			// Any parse failure, including an empty body, surfaces as
			// HTTPUnexpectedResponseException and hides the original cause.
			response = mapper.readValue(resp.getBody().toString(), SignUpResponse.class);										
		} 
		catch(Exception ex)
		{
			// Throw a wrapped exception
			throw new HTTPUnexpectedResponseException();
		}

		// determine if we were successful (1 means success)
		if(response.getResponseCode().intValue() == 1)
		{
			// successfully get the url for the session
			String sessionUrl = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION);
			
			// The sign-in reuses the sign-up email as the login name, so the account just created
			// is the one used for the session.
			SignInRequest loginInfo = new SignInRequest();
			loginInfo.setLoginName(newUserInfo.getEmail());
			loginInfo.setPassword(newUserInfo.getPassword());
			
			// perform a sign-in so that we get a 
			// client ID for future requests
			try
			{
				// A failed sign-in is only printed; the sign-up is still reported as a success
				// because the account already exists on the server.
				SignInHTTPUtility.signInUser(sessionUrl, loginInfo, false);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}		
			
			return new HttpRequestResponseInfo(true);
		}
		else
		{						
			// successfully get our array of errors
			ArrayList<SignUpResponseError> errors = response.getErrors();
			
			// Only the first error's extra information is returned to the caller; any later errors
			// are dropped.
			if(errors != null && errors.size() > 0)
			{
				// successfully get our first error
				SignUpResponseError error = errors.get(0);
				
				if(error != null)
				{
					// successfully create our error response object
					HttpRequestResponseInfo info = new HttpRequestResponseInfo(false, error.getExtraInformation());				
					return info;
				}
			}
			
			// Reached when the response code is not 1 and there is no error list, the list is
			// empty, or its first entry is null.
			return new HttpRequestResponseInfo(false, "Sign up process failed for unknown reason.");
		}		
	}	
}
