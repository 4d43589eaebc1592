/*
 * Static HTTP helpers built on Apache HttpClient. Each GET or POST helper builds a fresh
 * DefaultHttpClient, sets connect and read timeouts, copies the caller's headers, executes the
 * request and hands the response to a private converter. The converter reads the body into a
 * String, a JSONObject or a char array, and failures are logged and come back as null. signUpUser
 * fills a URL template with encoded user fields, sends it as a GET, reads the XML reply and, on
 * success, starts a sign-in. The two stream fetchers buffer the whole body in memory before
 * shutting down their connection manager, so the result stays readable afterwards.
 */
package com.renvirel.cityconnect.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.download.SignInHTTPUtility;
import com.renvirel.cityconnect.model.HttpRequestResponseInfo;
import com.renvirel.cityconnect.model.SignInRequest;
import com.renvirel.cityconnect.xml.XMLSupport;

import java.io.ByteArrayInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class HttpRequestUtil {
	private static final String TAG = "HttpRequestUtil";
	
	public static final String SUCCESS = "200";
	public static final String DEVICENOTREGISTERED = "400";
	public static final String DEVICENOTACTIVE = "401";
	public static final String LICENSENOTAVAILABLE = "403";
	public static final String SERVERERROR = "500";
	
	public static final String CODE = "Code";
	public static final String MESSAGE = "Message";
	
	public static final String BODY = "body";
	public static final String REGISTER_LINKCODE = "LinkCode";	
	
	
	
	/**
	 * Uses a fixed 5000 ms connect timeout and the caller's read timeout. The body is returned
	 * whatever the HTTP status, so an error page comes back as text. Null means the request or the
	 * read threw.
	 */
	public static String mPerformGetToString(String url,
			 HashMap<String, String> headers, int readTimeOutMillisecs) {
		 // The URL is not logged since it may carry credentials
		 Log.i(TAG, "Performing Get Request");
				 
		 String result = null;

		 HttpClient client = new DefaultHttpClient();
		 client.getParams().setIntParameter(
				 CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		 client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				 readTimeOutMillisecs);

		 HttpGet httpGet = new HttpGet(url);

		 // Headers may be null. Each map entry becomes one added request header.
		 if (headers != null) {
			 for (String key : headers.keySet()) {
				 httpGet.addHeader(key, headers.get(key));
			 }
		 }

		 HttpResponse response;
		 try {
			 response = client.execute(httpGet);
			 result = HttpRequestUtil.mResponseToString(response);
		 } catch (ClientProtocolException ex) {
			 Log.e(TAG, "ClientProtocolException while performing request", ex);
		 } catch (IOException ex) {
			 // This will happen if there is no network connectivity
			 Log.e(TAG, "IOException while performing request - probably no network");
		 } catch (Exception ex) {
			 Log.e(TAG, "Exception while performing request: " + ex.getMessage());
		 }

		 return result;
	 }
	
	
	/**
	 * Same request path as mPerformGetToString, but the body is parsed as a JSON object. The
	 * result is null when the request fails or the body is not a JSON object.
	 */
	public static JSONObject mPerformGet(String url,
			 HashMap<String, String> headers, int readTimeOutMillisecs) {
		 Log.i(TAG, "Performing Get Request to " + url);
		 
		 
		 JSONObject result = null;

		 HttpClient client = new DefaultHttpClient();
		 client.getParams().setIntParameter(
				 CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		 client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				 readTimeOutMillisecs);

		 HttpGet httpGet = new HttpGet(url);

		 if (headers != null) {
			 for (String key : headers.keySet()) {
				 httpGet.addHeader(key, headers.get(key));
			 }
		 }

		 HttpResponse response;
		 try {
			 response = client.execute(httpGet);
			 result = HttpRequestUtil.mResponseToJSONObject(response);
		 } catch (ClientProtocolException ex) {
			 Log.e(TAG, "ClientProtocolException while performing request: " + ex.getMessage());
		 } catch (IOException ex) {
			 // This will happen if there is no network connectivity
			 Log.e(TAG, "IOException while performing request: " + ex.getMessage());
		 } catch (Exception ex) {
			 Log.e(TAG, "Exception while performing request: " + ex.getMessage());
		 }

		 return result;
	 }
	 
	/**
	 * Uses a longer 25000 ms connect timeout. If the Content-Length header is missing or not a
	 * number, the exception from mResponseToCharacterArray lands in the generic catch below and
	 * null is returned.
	 */
	public static char[] mPerformGetToCharacterArray(String url,
			HashMap<String, String> headers, int readTimeOutMillisecs) {
		Log.i(TAG, "Performing GetToCharacterArray from " + url);
		
		char[] buffer = null;

		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 25000);
		client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				readTimeOutMillisecs);

		HttpGet httpget = new HttpGet(url);

		if (headers != null) {
			for (String key : headers.keySet()) {
				httpget.addHeader(key, headers.get(key));
			}
		}

		HttpResponse response;
		try {
			response = client.execute(httpget);
			buffer = HttpRequestUtil.mResponseToCharacterArray(response);
		} catch (ClientProtocolException ex) {
			Log.e(TAG, "ClientProtocolException while performing request: " + ex.getMessage());
		} catch (IOException ex) {
			// This will happen if there is no network connectivity
			Log.e(TAG, "IOException while performing request: " + ex.getMessage());
		} catch (Exception ex) {
			Log.e(TAG, "Exception while performing request: " + ex.getMessage());
		}

		return buffer;
	}
	
	 /**
	  * Sends a POST with the given headers and optional entity, then parses the reply as a JSON
	  * object. Returns null on any failure.
	  */
	 public static JSONObject mPerformRequest(String url,
			 HashMap<String, String> headers, HttpEntity entity, int readTimeOutMillisecs) {
		 Log.i(TAG, "Performing Post Request to" + url);
		 
		 JSONObject response = null;

		 HttpClient client = new DefaultHttpClient();
		 client.getParams().setIntParameter(
				 CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		 client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				 readTimeOutMillisecs);

		 HttpPost httpost = new HttpPost(url);

		 if (headers != null) {
			 for (String key : headers.keySet()) {
				 httpost.addHeader(key, headers.get(key));
			 }
		 }

		 // With a null entity, the POST is sent with no body. This happens in doPush when building
		 // the StringEntity failed.
		 if (entity != null)
			 httpost.setEntity(entity);

		 HttpResponse httpResponse;
		 try {
			 httpResponse = client.execute(httpost);
			 response = HttpRequestUtil.mResponseToJSONObject(httpResponse);
		 } catch (ClientProtocolException ex) {
			 Log.e(TAG, "ClientProtocolException while performing request", ex);
		 } catch (IOException ex) {
			 // This will happen if there is no network connectivity
			 Log.e(TAG, "IOException while performing request - probably no network");
		 } catch (Exception ex) {
			 Log.e(TAG, "Exception while performing request - " + ex.getMessage());
		 }

		 return response;
	 }

	 /**
	  * Same as mPerformRequest, but returns the raw body text instead of parsing JSON.
	  */
	 public static String mPerformPost(String url,
			 HashMap<String, String> headers, HttpEntity entity, int readTimeOutMillisecs) {
		 Log.i(TAG, "Performing Post Request to" + url);

		 String response = null;

		 HttpClient client = new DefaultHttpClient();
		 client.getParams().setIntParameter(
				 CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		 client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				 readTimeOutMillisecs);

		 HttpPost httpost = new HttpPost(url);

		 if (headers != null) {
			 for (String key : headers.keySet()) {
				 httpost.addHeader(key, headers.get(key));
			 }
		 }

		 if (entity != null)
			 httpost.setEntity(entity);

		 HttpResponse httpResponse;
		 try {
			 httpResponse = client.execute(httpost);
			 response = HttpRequestUtil.mResponseToString(httpResponse);
		 } catch (ClientProtocolException ex) {
			 Log.e(TAG, "ClientProtocolException while performing request", ex);
		 } catch (IOException ex) {
			 // This will happen if there is no network connectivity
			 Log.e(TAG, "IOException while performing request - probably no network");
		 } catch (Exception ex) {
			 Log.e(TAG, "Exception while performing request - " + ex.getMessage());
		 }

		 return response;
	 }
	 
	 /**
	  * Downloads a bitmap through ImageSupport and writes it to filePath. On success it returns
	  * filePath unchanged. Any exception from the download or the write reaches the caller
	  * unchanged. The bitmap is recycled only after the write, so its pixels are freed once they
	  * are on disk.
	  */
	 public static String downloadContentFromWebSite(Context context, String imageUrl, String filePath) throws Exception
	 {
		Bitmap btMap;
		
		try
		{
			// Download the image from the website
			btMap = ImageSupport.downloadImageFromWebSite(imageUrl, 5000, 50000);
			
			// Write the Bitmap to the file
			ImageSupport.writeBitmapToFileSystem(context,btMap,filePath);
			
			// Clean up the object
			btMap.recycle();
			btMap=null;
			System.gc();
			
			Log.i(TAG,"Downloaded and stored: " + filePath);
		}
		catch(Exception ex)
		{
			// Rethrow the error
			throw ex;
		}
		
		return filePath;
	 }

	 /**
	  * POSTs jsonData as a JSON body to url with deviceId appended directly, with no separator
	  * added. For example, "…/push/" and "abc" give "…/push/abc". Returns the parsed JSON reply,
	  * or null.
	  */
	 public static JSONObject doPush(String url, String jsonData, String deviceId, int readTimeout) {
		 Log.i(TAG, "pushing waypoints: " + jsonData);

		 HttpEntity entity = null;
		 try {
			 // If building the entity throws, entity stays null and the POST goes out with no
			 // body.
			 entity = new StringEntity(jsonData);
		 } catch (UnsupportedEncodingException e) {
			 Log.e(TAG, "UnsupportedEncodingException while creating entity from body", e); 
		 }

		 HashMap<String, String> headers = new HashMap<String, String>();
		 headers.put("Content-Type", "application/json");
		 headers.put("Accept", "application/json");

		 JSONObject json = mPerformRequest(url + deviceId, headers, entity, readTimeout);

		 return json != null ? json : null;
	 }
	 
	 
	 /**
	  * A null response gives null. The full body is read as text and then parsed, and a parse
	  * error or read error gives null. A response with no entity throws out of this method, into
	  * the caller's generic catch.
	  */
	 private static JSONObject mResponseToJSONObject(HttpResponse response) {
		 JSONObject jObj = null;

		 if (response != null) {
			 try {
				 
				 InputStream is = response.getEntity().getContent();
				 jObj = new JSONObject(HttpRequestUtil.mInputStreamToString(is));
				 
			 } catch (IllegalStateException e) {
				 Log.e(TAG, "IllegalStateException while parsing JSON", e); 
			 } catch (JSONException e) {
				 Log.e(TAG, "JSONException while parsing JSON", e); 
			 } catch (IOException e) {
				 Log.e(TAG, "IOException while parsing JSON", e); 				
			 } 
		 }
		 
		 return jObj;
	 }

	
	 /**
	  * Reads the whole body as plain text, whatever its content type. Returns null for a null
	  * response or a failed read.
	  */
	 private static String mResponseToString(HttpResponse response) {
		 String returnString = null;

		 if (response != null) {
			 try {
				 InputStream is = response.getEntity().getContent();
				 returnString = HttpRequestUtil.mInputStreamToString(is);
			 } catch (IllegalStateException e) {
				 Log.e(TAG, "IllegalStateException while parsing JSON", e);
			 } catch (IOException e) {
				 Log.e(TAG, "IOException while parsing JSON", e);
			 }

		 }
		 return returnString;
	 }

	 /**
	  * Sizes the read from the first Content-Length header. A negative length makes
	  * mInputStreamToCharacterArray throw IllegalStateException, which is caught here and gives
	  * null.
	  */
	 private static char[] mResponseToCharacterArray(HttpResponse response) {
		 	char[] returnArray = null;

		 	if (response != null) {
		 		try {
		 			InputStream is = response.getEntity().getContent();
		 		
		 			// The length header sizes the character array
		 			int responseLength = Integer.valueOf(response.getHeaders("Content-Length")[0].getValue());
		 			
		 			returnArray = HttpRequestUtil.mInputStreamToCharacterArray(is, responseLength);
		 		} catch (IllegalStateException e) {
		 			Log.e(TAG, "IllegalStateException while parsing JSON", e);
		 		} catch (IOException e) {
		 			Log.e(TAG, "IOException while parsing JSON", e);
		 		}

		 	}
		 	return returnArray;
	 }
	 
	 
	 /**
	  * Lines are joined with their terminators dropped, so a body of "a\nb" becomes "ab". An
	  * IOException in the middle of the read returns "" rather than the part already read.
	  */
	 private static String mInputStreamToString(InputStream is) {

		 String line = "";
		 StringBuilder total = new StringBuilder();

		 // Wrap a BufferedReader around the InputStream
		 BufferedReader rd = new BufferedReader(new InputStreamReader(is), 8192);

		 // Read response until the end
		 try {
			 while ((line = rd.readLine()) != null) {
				 total.append(line);
			 }
		 } catch (IOException ex) {
			 Log.e(TAG, "IOException while reading response", ex);
			 return "";
		 }

		 // Return full string
		 return total.toString();
	 }
	 
	 /**
	  * Reads at most contentLength chars in chunks of up to 8192. For example, a length of 20000
	  * reads 8192, 8192 and then min(8192, 3616) = 3616. If the stream ends early, the array is
	  * shorter. A length of 0 skips the loop and gives an empty array.
	  */
	 private static char[] mInputStreamToCharacterArray(InputStream is, int contentLength) {
		 StringBuilder total = new StringBuilder();

		 // Wrap a BufferedReader around the InputStream
		 BufferedReader rd = new BufferedReader(new InputStreamReader(is), 8192);

		 if (contentLength < 0) {
			 throw new IllegalStateException("Invalid content length: " + contentLength);
		 }

		 // Read up to contentLength characters, growing only with the data received
		 char[] chunk = new char[Math.min(contentLength, 8192)];
		 // On an IOException, the chars read so far are still returned.
		 try {
			int read;
			while (total.length() < contentLength
					&& (read = rd.read(chunk, 0, Math.min(chunk.length, contentLength - total.length()))) > 0) {
				total.append(chunk, 0, read);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		 
		 return total.toString().toCharArray();
	 }

	 /**
	  * Wraps the name/value pairs as a URL-encoded form entity. Returns null if encoding fails.
	  */
	 private static HttpEntity mParametersToEntity(List<NameValuePair> parameters) {
		 HttpEntity entity = null;

		 try {
			 entity = new UrlEncodedFormEntity(parameters);
		 } catch (UnsupportedEncodingException e) {
			 Log.e(TAG, "UnsupportedEncodingException while adding body to request", e);
		 }

		 return entity;
	 }
	 
	 /**
	  * Looks up the sign-up URL template and delegates to the overload that takes an explicit URL.
	  */
	 public static HttpRequestResponseInfo signUpUser(String p_firstName, String p_lastName, String p_loginName,
				String p_password, String p_address, String p_city, String p_state, String p_zip, String deviceId) 
	 {
	        String requestUrl = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SIGNUP);	        
	        
	        return HttpRequestUtil.signUpUser(requestUrl, p_firstName, p_lastName, p_loginName, p_password, p_address, p_city, p_state, p_zip, deviceId);
	 }
	 
	 
	 /**
	  * p_loginName must not be null because it is trimmed first, and p_password must not be null
	  * when the account is created. Success needs the XML reply to hold a results element whose
	  * account_created text is "true". Otherwise the result carries the first message text, which
	  * may be null.
	  */
	 public static HttpRequestResponseInfo signUpUser(String requestUrl, String p_firstName, String p_lastName, String p_loginName,
				String p_password, String p_address, String p_city, String p_state, String p_zip, String deviceId) {
	        HttpRequestResponseInfo retVal = null;
	        
	        p_loginName = p_loginName.trim();
	        
	        Log.i(TAG, "Login User");
	        String result = "";
	        HashMap<String, String> headers = new HashMap<String, String>();

	        headers.put("Content-Type", "application/json");
	        headers.put("Accept", "application/json");

	        // Replace the URL place holders
	        requestUrl = requestUrl.replace("<_first_name_>", URLEncoder.encode(p_firstName==null ? "" : p_firstName.toString().trim()));
	        // Each value is trimmed, null becomes empty, and URLEncoder encodes it with the
	        // platform default charset, so "New York" becomes "New+York". A placeholder absent
	        // from the template leaves its value unused.
	        requestUrl = requestUrl.replace("<_last_name_>", URLEncoder.encode(p_lastName==null ? "" : p_lastName.toString().trim()));
	        requestUrl = requestUrl.replace("<_email_>", URLEncoder.encode(p_loginName==null ? "" : p_loginName.toString().trim()));
	        requestUrl = requestUrl.replace("<_password_>", URLEncoder.encode(p_password==null ? "" : p_password.toString().trim()));
	        requestUrl = requestUrl.replace("<_address_>", URLEncoder.encode(p_address==null ? "" : p_address.toString().trim()));
		    requestUrl = requestUrl.replace("<_city_>", URLEncoder.encode(p_city==null ? "" : p_city.toString().trim()));
		    requestUrl = requestUrl.replace("<_state_>", URLEncoder.encode(p_state==null ? "" : p_state.toString().trim()));
		    requestUrl = requestUrl.replace("<_zip_>", URLEncoder.encode(p_zip==null ? "" : p_zip.toString().trim()));
		    requestUrl = requestUrl.replace("<_device_id_>", URLEncoder.encode(deviceId==null ? "" : deviceId.toString().trim()));
		    
	        
	        // Uses a 20000 ms read timeout. A null or blank reply becomes a failure with a fixed
	        // message.
	        result = HttpRequestUtil.mPerformGetToString(requestUrl, headers, 20000);

	        // No response from the sign-up request
	        if (result == null || result.trim().length() == 0) {
	            retVal = new HttpRequestResponseInfo(false, "Results came back empty.");
	        }
	        else {
	            // Parse the results
	            Document document = XMLSupport.getDomElement(result);

	            // Determine if the account is created
	            final String RESULTS_NODE = "results";
	            final String ACCOUNT_CREATED_NODE = "account_created";
	            final String MESSAGE_NODE = "message";
	            boolean accountCreated = false;
	            String errorMessage = null;
	            // Only the first results element is read. If there is none, the call reports
	            // failure.
	            ArrayList<Node> results = XMLSupport.getNodeByTagName(document, RESULTS_NODE);
	            
	            if(results.size()==0)
	            {
	            	retVal = new HttpRequestResponseInfo(false, "Failed to get an expected response from web service.");
	            }
	            else
	            {
	            	Node resultsNode = results.get(0);
	            	ArrayList<Node> accountCreatedNodes = XMLSupport.getNodeByTagName(resultsNode, ACCOUNT_CREATED_NODE);
	            	if(accountCreatedNodes.size()>0)
	            	{
	            		Node accountCreatedNode = accountCreatedNodes.get(0);
	            		if(accountCreatedNode!=null)
	            		{
	            			// Boolean.valueOf is true only for "true" in any letter case, so "1"
	            			// or "yes" count as not created. A missing account_created node also
	            			// leaves it false.
	            			accountCreated = Boolean.valueOf(accountCreatedNode.getTextContent());
	            		}	            		
	            	}
	            	
	            	if(accountCreated==false)
	            	{
	            		// Get the error message node
	                	ArrayList<Node> messageNodes = XMLSupport.getNodeByTagName(resultsNode, MESSAGE_NODE);
	                	if(messageNodes.size()>0)
	                	{
	                		Node messageNode = messageNodes.get(0);
	                		if(messageNode!=null)
	                		{
	                			errorMessage = messageNode.getTextContent();
	                		}
	                	}	
	            	}
	            	
	            	 // If the account was created then try to autosign in
	                if(accountCreated)
	                {
	                	// Attempt to sign in to the web service
	    				String signinRequestUrl = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION);
	    				// The sign-in uses the trimmed login name. Any exception it throws is
	    				// printed and ignored, so success is reported even when the sign-in fails.
	    				SignInRequest loginInfo = new SignInRequest();
	    				loginInfo.setLoginName(p_loginName);
	    				loginInfo.setPassword(p_password.toString());
	    				try {
	    					SignInHTTPUtility.signInUser(signinRequestUrl, loginInfo, false);
	    				} catch (Exception e) {		    					
	    					e.printStackTrace();
	    				}
	                	
	                	retVal = new HttpRequestResponseInfo(true);
	                }
	                else
	                {
	                	retVal = new HttpRequestResponseInfo(false, errorMessage);
	                }
	            }
	           
	        }

	        return retVal;
	    }
	 
	 /**
	  * Uses default client parameters, so no timeouts are set here. Only a 200 reply with an
	  * entity returns something. Other statuses, protocol errors and I/O errors give null.
	  */
	 public static HttpEntity getJsonInputStreamFromWeb(String url)
	 {
	 	HttpEntity result=null; 	
	 	HttpParams httpParams = new BasicHttpParams(); 		 		 	
	 	
	 	HttpClient httpClient = new DefaultHttpClient(httpParams);
	 	
	 	HttpGet httpGet = new HttpGet(url);
	 	try 
	 	{
			httpGet.addHeader("Content-Type", "application/json");
			httpGet.addHeader("Accept", "application/json");
			
			HttpResponse response = httpClient.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
	        int statusCode = statusLine.getStatusCode();
	        if (statusCode == 200) {
	        	HttpEntity entity = response.getEntity();	        
	        	
	        	// BufferedHttpEntity reads a non-repeatable body into memory here, before the
	        	// connection is shut down in the finally block.
	        	result = entity != null ? new BufferedHttpEntity(entity) : null;
	        } else {
	        	Log.e(HttpRequestUtil.TAG,"getJsonInputStreamFromWeb Failed");
	        }
			
	 	} 
	 	catch (ClientProtocolException e) 
	 	{	 		
			e.printStackTrace();
		} 
	 	catch (IOException e) 
	 	{			
			e.printStackTrace();
		} 
	 	finally 
	 	{			
			// This runs on every path, including non-200 replies and exceptions, and releases the
			// connection. An unbuffered stream would be unreadable after this point.
			httpClient.getConnectionManager().shutdown();
		}
	 	
	 	
		return result;
	 }
	 
	 
	 /**
	  * XML counterpart of getJsonInputStreamFromWeb. No Accept or Content-Type header is sent. The
	  * whole body is copied into a byte array before shutdown, and null is returned for non-200
	  * replies, a missing entity or I/O failures.
	  */
	 public static InputStream getXmlInputStreamFromWeb(String url)
	 {
	 	InputStream result=null; 	
	 	HttpParams httpParams = new BasicHttpParams(); 		 		 	
	 	
	 	HttpClient httpClient = new DefaultHttpClient(httpParams);
	 	
	 	HttpGet httpGet = new HttpGet(url);
	 	try 
	 	{
						
			HttpResponse response = httpClient.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
	        int statusCode = statusLine.getStatusCode();
	        if (statusCode == 200) {
	        	HttpEntity entity = response.getEntity();	        
	        	
	        	if(entity!=null)
	        	{
		        	result=new ByteArrayInputStream(EntityUtils.toByteArray(entity));
	        	}
	        } else {
	        	Log.e(HttpRequestUtil.TAG,"getXmlInputStreamFromWeb Failed");
	        }
			
	 	} 
	 	catch (ClientProtocolException e) 
	 	{	 		
			e.printStackTrace();
		} 
	 	catch (IOException e) 
	 	{			
			e.printStackTrace();
		} 
	 	finally 
	 	{			
			httpClient.getConnectionManager().shutdown();
		}
	 	
	 	
		return result;
	 }
	 
}
