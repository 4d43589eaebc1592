package com.renvirel.cityconnect.data.download;

import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.data.AccountHelper;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.model.SignInRequest;
import com.renvirel.cityconnect.model.SignInResponse;

import java.net.URI;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class SignInHTTPUtility {

	private static final String SET_COOKIE = "set-cookie";
	private static final String COOKIE = "cookie";
	private static final String COOKIE_STORE = "cookieStore";

	/**
	 * User is logging into server using an API call.
	 * @param signInURL
	 * @param loginInfo
	 * @param remainLoggedIn
	 * @return
	 * @throws Exception
	 */
	public static SignInResponse signInUser(String signInURL, SignInRequest loginInfo, boolean remainLoggedIn) throws Exception{
		SignInResponse response = null;

		// Set the Content-Type header
	    //create request headers
	    HttpHeaders requestHeaders = new HttpHeaders();
	    requestHeaders.setContentType(new MediaType("application", "json"));
	    HttpEntity<?> requestEntity = new HttpEntity<Object>(loginInfo, requestHeaders);
		
		//create a new RestTemplate
		RestTemplate restTemplate = new RestTemplate(true);
		restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());	
		
		try {					
			URI requestUri = URI.create(signInURL);
			ResponseEntity<String> resp = restTemplate.exchange(requestUri, HttpMethod.POST, requestEntity, String.class);
			
			// Create a class for parsing JSON
			PEObjectMapper mapper = new PEObjectMapper();

			try {
				response = mapper.readValue(resp.getBody().toString(), SignInResponse.class);				
			}
			catch (Exception ex2) {
				// Throw an exception indicating that we received an unexpected response
				//  from the service web
				throw new HTTPUnexpectedResponseException();				
			}
			
			// Store user info in local db
			AccountDbase account = new AccountDbase(response, remainLoggedIn);
			account.setPassword(loginInfo.getPassword());
			AccountHelper.storeAccountInfoInDbase(account);	
			
			// Get the Set-Cookie header
			List<String> cookies = resp.getHeaders().get(SET_COOKIE);
			URI uri = URI.create(signInURL);			
			Global.storeSessionCookiesInDbase(cookies, uri);
		}
		catch(HttpClientErrorException exHttp){			
			String exMsg = exHttp.getMessage();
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
