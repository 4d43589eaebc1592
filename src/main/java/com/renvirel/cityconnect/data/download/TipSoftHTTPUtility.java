/*
 * Talks to the tips web service in four ways: it posts anonymous tips and tip dialog entries as
 * JSON, downloads a tip's dialog entries into the local database, and fetches agency and
 * offense-type names as XML. Each JSON call builds its own headers, entity and RestTemplate, reads
 * the body as a String and maps it with PEObjectMapper, turning a mapping failure into
 * HTTPUnexpectedResponseException. The XML lookups share one pull-parser loop that collects
 * screen_name values. The only stored state is the last-query date per tip, kept through
 * TipsoftDataHelper, which callers pass back as lastQueriedDate on the next download.
 */
package com.renvirel.cityconnect.data.download;

import android.content.Context;
import android.util.Log;

import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.model.SubmitAnonymousTipRequest;
import com.renvirel.cityconnect.model.SubmitAnonymousTipResponse;
import com.renvirel.cityconnect.model.TipDialogEntry;
import com.renvirel.cityconnect.model.TipDialogSubmit;
import com.renvirel.cityconnect.model.TipSoftAgencySelectFilter;
import com.renvirel.cityconnect.utilities.HttpRequestUtil;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TipSoftHTTPUtility 
{
	private static final String TAG = TipSoftHTTPUtility.class.toString();
	
	public static SubmitAnonymousTipResponse submitAnonymousTip(SubmitAnonymousTipRequest tipInfo) throws Exception			    	
	{				
		tipInfo.setPassword(tipInfo.getPassword());
		// Loads the stored session cookies through Global before the request is built.
		Global.loadSessionCookiesFromDbase();
	
		// successfully prepare our headers for our request
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "json"));																														
					
		// successfully prepare our entity so that it can 
		// be turned into a json object automatically
		HttpEntity<?> requestEntity = new HttpEntity<Object>(tipInfo, requestHeaders);						    			
																	
		// Create a new RestTemplate instance
		RestTemplate restTemplate = new RestTemplate(true);

		// Catch order matters: the client, server and access exceptions are subclasses of
		// RestClientException and must come before it, or the compiler rejects them as
		// unreachable.
		try				
		{
			ResponseEntity<String> resp = null;
			
			String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_TIPSOFT);
					
			URI uri = URI.create(url);
			
			Log.i(TAG, url);
								    			
			// Now make the HTTP Request				        
			resp = restTemplate.exchange(uri, HttpMethod.POST, requestEntity, String.class);
			
			PEObjectMapper mapper = new PEObjectMapper();
			
			SubmitAnonymousTipResponse response = null;
			
			// try to process our response
			try 
			{
				// The wrapped exception is thrown inside the outer try, so it also passes through
				// the outer catch clauses on its way to the caller.
				response = mapper.readValue(resp.getBody().toString(), SubmitAnonymousTipResponse.class);										
			} 
			catch(Exception ex)
			{
				// Throw a wrapped exception
				throw new HTTPUnexpectedResponseException();
			}
					
			return response;
		} 
		catch(HttpClientErrorException ex1)
		{
			String exMsg = ex1.getMessage();
			
			// Only a message equal to "403 Forbidden", ignoring case, gets the login text. Any
			// other client error, including a 403 with different reason text, is rethrown as a
			// plain Exception carrying the original message.
			if(exMsg.equalsIgnoreCase("403 Forbidden"))
			{
				throw new Exception("LoginName not found or password is incorrect.");		
			}
			else 
			{
				throw new Exception(exMsg);
			}
		}		
		catch(HttpServerErrorException ex2)		
		{
			String exMsg = ex2.getMessage();
			Log.e(TAG, exMsg);
			
			throw ex2;
		}
		catch(ResourceAccessException ex3)
		{
			String exMsg = ex3.getMessage();
			Log.e(TAG, exMsg);

			throw ex3;
		}
		catch(RestClientException ex4)
		{
			String exMsg = ex4.getMessage();
			Log.e(TAG, exMsg);
			
			throw ex4;
		}
		catch(Exception ex)
		{
			String exMsg = ex.getMessage();
			Log.e(TAG, exMsg);
			
			throw ex;
		}		
	}
	
	/**
	 * Null lastQueriedDate means a full download: every stored entry for the tip is removed first.
	 * Otherwise only entries after that date are requested, and the stored entries relative to it
	 * are removed before the new ones are saved. A non-null result moves the tip's last-query mark
	 * to the moment captured just before the request, and the caller supplies that mark next time.
	 */
	public static void getTipDialogEntiresFromWebService(Context context, String webTipID, String tipPassword, PECalendar lastQueriedDate) throws Exception			    	
	{						    						
		// successfully prepare our headers for our request
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "json"));						
		
		// successfully prepare our entity so that it can 
		// be turned into a json object automatically
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);																								
					
		// Creating the factory by reflection can throw InstantiationException or
		// IllegalAccessException, which the throws clause passes on. Connect waits 5000 ms and
		// read waits 45000 ms.
		SimpleClientHttpRequestFactory client = SimpleClientHttpRequestFactory.class.newInstance();
		client.setConnectTimeout(5000);
		client.setReadTimeout(45000);
						    							
		// Create a new RestTemplate instance
		RestTemplate restTemplate = new RestTemplate(true, client);
		
		try				
		{								
			String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_TIPSAPI_URLTYPES_TIPDETAILS);			
							
			// A null webTipID or tipPassword makes replace throw NullPointerException, which the
			// final catch logs and rethrows.
			url = url.replace("%%tipid%%", webTipID);
			url = url.replace("%%password%%", tipPassword);
			
			// only ask for entries updated since the last query,
			// sending the date in UTC and URL encoded
			if(lastQueriedDate != null)
			{
				// The Z in the pattern adds an offset such as +0000. URL encoding then turns the
				// space into + and each colon into %3A, and the + of the offset into %2B.
				String queryDate = lastQueriedDate.format("yyyy-MM-dd HH:mm:ssZ", TimeZone.getTimeZone("UTC"));
				
				queryDate = URLEncoder.encode(queryDate, "UTF-8");
				 
				url = url + "?updated_at=" + queryDate;
			}
									
			URI uri = URI.create(url);
			
			// keep the tip password out of the log
			Log.i(TAG, "URL = " + (tipPassword.isEmpty() ? url : url.replace(tipPassword, "****")));
			
			// Taken before the request, so entries the server changes while the download runs are
			// still newer than the saved mark and come back on the next query.
			PECalendar currentTime = PECalendar.createPECalendar();
			
			ResponseEntity<String> resp = restTemplate.exchange(uri, HttpMethod.GET, requestEntity, String.class);						
			
			Log.i(TAG, "BODY = " + resp.getBody());
						
			PEObjectMapper mapper = new PEObjectMapper();
			
			ArrayList<TipDialogEntry> tipDialogEntries = null;
			
			// try to process our response
			try 
			{
				tipDialogEntries = mapper.readValue(resp.getBody(), new TypeReference<List<TipDialogEntry>>() {});				
			} 
			catch(Exception ex)
			{			
				// Throw a wrapped exception
				throw new HTTPUnexpectedResponseException();
			}
							
			// Download messages, and save them to the database
			// Null date represents start of time
			if(lastQueriedDate == null)
			{
				// Remove all previous dialog entries for this tip
				TipsoftDataHelper.clearTipDialogsEntriesFromDbase(webTipID);
				Log.i(TAG, "Query date: 1/1/1970 12:00:00 AM to get all");
			}
			else
			{
				// Remove the previous dialog entries for this tip
				// relative to the last queried date
				TipsoftDataHelper.clearTipDialogsEntriesFromDbase(webTipID, lastQueriedDate.getTimeInMillis());												
				
				Log.i(TAG, "Query date: " + lastQueriedDate.format("MM/dd/yyyy hh:mm:ss a"));
			}
			
			// A body of JSON null maps to a null list: the stored entries were already cleared
			// above, but the last-query date stays as it was. An empty list saves nothing and
			// still advances the date.
			if(tipDialogEntries != null)
			{	
				Log.i(TAG, "Number of entries downloaded: " + String.valueOf(tipDialogEntries.size()));
				
				if(tipDialogEntries.size() > 0)
				{
					// Now, lets loop through all the new entries
					// saving them to the TipDialogs table
					for(TipDialogEntry entry : tipDialogEntries)				
					{
						// save the entry to the dbase
						TipsoftDataHelper.saveTipDialogEntryToDbase(entry);						
					}
					
					// Logs the time that becomes the new last-query date.
					Log.i(TAG, "Query date: " + currentTime.format("MM/dd/yyyy hh:mm:ss a"));
				}
								
				// Update date of last query for this ID
				TipsoftDataHelper.updateLastQueryDateProperty(webTipID, currentTime.getTimeInMillis());
			}
			else
			{
				Log.i(TAG, "Number of entries downloaded: " + "tipDialogEntries == null");
			}						
		}				
		catch(HttpServerErrorException ex2)		
		{
			String exMsg = ex2.getMessage();
			Log.e(TAG, exMsg);
			
			throw ex2;
		}
		catch(ResourceAccessException ex3)
		{
			String exMsg = ex3.getMessage();
			Log.e(TAG, exMsg);

			throw ex3;
		}
		catch(RestClientException ex4)
		{
			String exMsg = ex4.getMessage();
			Log.e(TAG, exMsg);
			
			throw ex4;
		}
		catch(Exception ex)
		{
			String exMsg = ex.getMessage();
			Log.e(TAG, exMsg);
			
			throw ex;
		}		
	}
	
	/**
	 * Unlike the tip submit, this call also sends an Accept header for JSON, and it allows a 60000
	 * ms read timeout because the entry may carry photo data.
	 */
	public static TipDialogEntry submitTipDialogEntry(TipDialogSubmit tipDialogEntry) throws Exception			    	
	{
		tipDialogEntry.setPassword(tipDialogEntry.getPassword());
		
		ArrayList<MediaType> mediaTypes = new ArrayList<MediaType>();
		mediaTypes.add(new MediaType("application", "json"));	    						
		
		// successfully prepare our headers for our request
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "json"));										    		
		requestHeaders.setAccept(mediaTypes);
		
		// successfully prepare our entity so that it can 
		// be turned into a json object automatically
		HttpEntity<?> requestEntity = new HttpEntity<Object>(tipDialogEntry, requestHeaders);																								
					
		SimpleClientHttpRequestFactory client = SimpleClientHttpRequestFactory.class.newInstance();
		client.setConnectTimeout(5000);
		client.setReadTimeout(60000);
		
		// Create a new RestTemplate instance
		RestTemplate restTemplate = new RestTemplate(true, client);											

		try				
		{			
			String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_TIPSAPI_URLTYPES_DIALOGENTRYSUBMIT);
								
			URI uri = URI.create(url);
			
			Log.i(TAG, "URL = " + url);
			
			// Logs the photo size only when photo info is present and holds data.
			if(tipDialogEntry.getPhotoInfo() != null && 
			   tipDialogEntry.getPhotoInfo().dataIsNull() == false)
			{
				Log.i(TAG, "PHOTO SIZE = " + tipDialogEntry.getPhotoInfo().dataLength());
			}
						
			ResponseEntity<String> resp = restTemplate.exchange(uri, HttpMethod.POST, requestEntity, String.class);
											
			PEObjectMapper mapper = new PEObjectMapper();
						
			TipDialogEntry response = null;
			
			// try to process our response
			try 
			{
				response = mapper.readValue(resp.getBody().toString(), TipDialogEntry.class);										
			} 
			catch(Exception ex)
			{
				// Throw a wrapped exception
				throw new HTTPUnexpectedResponseException();
			}
			
			return response;
		} 
		catch(HttpClientErrorException exHttp)
		{
			String exMsg = exHttp.getMessage();
			
			// Maps errors the same way as the tip submit. Everything else, including the wrapped
			// mapping failure, reaches the caller unchanged and unlogged.
			if(exMsg.equalsIgnoreCase("403 Forbidden"))
			{
				throw new Exception("LoginName not found or password is incorrect.");		
			}
			else 
			{
				throw new Exception(exMsg);
			}
		}				
		catch(Exception ex)
		{
			throw ex;
		}		
	}
	
	/**
	 * Builds a GET query from the filter. Program type and version are always sent unencoded. A
	 * non-null latitude selects the coordinate pair; otherwise each non-null location name is URL
	 * encoded. For example, program type P, version V and only the city "New York" give
	 * "?PT=P&VER=V&City=New+York".
	 */
	public static ArrayList<String> getTipSoftAgencyResults(TipSoftAgencySelectFilter filter) throws Exception
	{								
		try 
		{
			String baseUrl = Constants.CONST_TIPSOFT_AGENCY_LOOKUP_URL_PROD;			
			String parms1 = "?PT=" + filter.getProgramType() + "&VER=" + filter.getVersion();
			String parms2 = "";
								
			// Use Latitude and Longitude when given, otherwise the location names
			if(filter.getLatitude() != null) 
			{ 
				parms2 += "&Latitude=" + filter.getLatitude() + "&Longitude=" + filter.getLongitude();
			}
			else
			{
				if(filter.getCountry() != null) parms2 += "&Country=" + URLEncoder.encode(filter.getCountry(), "UTF-8");
				if(filter.getState() != null) parms2 += "&State=" + URLEncoder.encode(filter.getState(), "UTF-8");
				if(filter.getCity() != null) parms2 += "&City=" + URLEncoder.encode(filter.getCity(), "UTF-8");
			}
			
			InputStream content = null;						
	        content = HttpRequestUtil.getXmlInputStreamFromWeb(baseUrl + parms1 + parms2);			
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// A null encoding lets the parser detect the encoding from the stream.
			parser.setInput(content, null);
			
			ArrayList<String> results = parseTipSoftXml(parser);
			
			return results;
		} 
		catch (XmlPullParserException ppex) 
		{
			// Just throw the exception for now			
			ppex.printStackTrace();
			throw ppex;
		} 
		catch (IOException iex) 
		{			
			// Just throw the exception for now			
			iex.printStackTrace();
			throw iex;
		}
	}
	
	public static ArrayList<String> getTipSoftOffenseTypes(int agencyID) throws Exception
	{						
		try 
		{						
			// The agency ID is appended in decimal, so agency 42 adds "?AgencyID=42". The response
			// goes through the same screen_name parser as the agency lookup.
			String url = Constants.CONST_TIPSOFT_OFFENSE_TYPES_PROD.toString() + "?AgencyID=" + Integer.toString(agencyID);

			InputStream content = null;
	        content = HttpRequestUtil.getXmlInputStreamFromWeb(url);			
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(content, null);
			
			ArrayList<String> results = parseTipSoftXml(parser);	
			
			return results;
		} 
		catch (XmlPullParserException ppex) 
		{
			// Just throw the exception for now
			ppex.printStackTrace();
			throw ppex;
		} 
		catch (IOException ex) 
		{			
			// Just throw the exception for now
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Walks the pull-parser events until END_DOCUMENT and collects the text of every element named
	 * screen_name, ignoring case, at any depth and in document order. A document with no such
	 * element yields an empty list, not null.
	 */
	private static ArrayList<String> parseTipSoftXml(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		ArrayList<String> results = new ArrayList<String>();
		
		int eventType = parser.getEventType();

		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			switch(eventType)
			{
			case XmlPullParser.START_DOCUMENT:
				// START_DOCUMENT only occurs before any tag, so this reset never discards
				// collected names.
				results = new ArrayList<String>();
				break;
			
			case XmlPullParser.START_TAG:
				if( parser.getName().equalsIgnoreCase("screen_name") )
				{
					// nextText returns an empty string for an empty element and throws
					// XmlPullParserException if the element holds child tags. It leaves the parser
					// on the matching END_TAG, which the next call to next() moves past.
					results.add(parser.nextText());
				}
								
				break;
			}
			
			eventType = parser.next();
		}
		
		return results;
	}		
}
