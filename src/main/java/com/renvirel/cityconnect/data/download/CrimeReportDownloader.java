/*
 * Downloads incident and sex-offender JSON from the crime report API and turns each array entry
 * into a model object stored in lists owned by an IncidentReportDbase. Both methods follow the
 * same path: a GET with JSON headers, unwrapping the "value" object, walking one named array, and
 * copying each field onto a setter. Results are written into the caller's report instead of being
 * returned. The incident method appends to whatever the list already holds, while the offender
 * method empties its list first.
 */
package com.renvirel.cityconnect.data.download;

import android.util.Log;

import com.renvirel.cityconnect.model.IncidentDbase;
import com.renvirel.cityconnect.model.IncidentReportDbase;
import com.renvirel.cityconnect.model.SexOffenderDbase;
import com.renvirel.cityconnect.utilities.HttpRequestUtil;
import com.renvirel.cityconnect.utilities.JSONObjectUtilities;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state between calls, so each call fills whichever report
 * is passed in.
 */
public class CrimeReportDownloader {

	/**
	 * Class.toString() prefixes "class ", so log lines are tagged "class
	 * com.renvirel...CrimeReportDownloader".
	 */
	private final static String TAG = CrimeReportDownloader.class.toString();
	
	/**
	 * Download Json of incidents from crime report api
	 * @param crimeReportIncidentsURL
	 * @param incidentReport - set current loaded incident report
	 */
	public static void GetCrimeReportIncidents(final String crimeReportIncidentsURL, IncidentReportDbase incidentReport) throws Exception{

		// The report's own list is fetched and appended to directly, and it is never cleared here,
		// so calling twice on one report keeps the first call's incidents and adds the second
		// call's.
		ArrayList<IncidentDbase> crIncidentsList = incidentReport.getIncidents();
		
		try {			
			Log.i(TAG, "GetCrimeReportIncidents CALLED.");
			
			// Create request headers
			HashMap<String, String> headers = new HashMap<String, String>();
		    headers.put("content-type", "application/json");
		    headers.put("accept", "application/json");
			
			// Make JSON request
			System.gc();
			Log.i(TAG, "INCIDENTS URL = "+ crimeReportIncidentsURL);
			JSONObject json = HttpRequestUtil.mPerformGet(crimeReportIncidentsURL, headers, 20000);
			// A null response, or a missing "value" or "cached_incidents" key, adds nothing and
			// raises no exception, so the caller cannot tell an empty result from a missing one.
			if(json != null){
				if (!json.isNull("value")) {
					json = json.getJSONObject("value");
					if (!json.isNull("cached_incidents")) {
						JSONArray crimesList = json.getJSONArray("cached_incidents");
						int totalreportcount = crimesList.length();
						JSONObject el = null;
						int idx = 0;
						// One helper instance is reused for every element and is rebound to the
						// current element before any field is read.
						JSONObjectUtilities jsonUtil = new JSONObjectUtilities();
						IncidentDbase crIncident = null;
						String incidentDateTimeFormat = null;
						
						while(idx < totalreportcount){
							el = crimesList.getJSONObject(idx);
						
							jsonUtil.setJSONObject(el);
							
							crIncident = new IncidentDbase();							
							crIncident.setAddress(jsonUtil.getStringValue("address"));
							crIncident.setCcn(jsonUtil.getStringValue("ccn"));
							crIncident.setDescription(jsonUtil.getStringValue("description"));
							crIncident.setIncidentId(jsonUtil.getIntValue("id"));
							// Unlike the helper reads, getString throws JSONException when
							// "incident_date_time" is missing, which aborts the whole loop.
							// replace removes every "Z" in the string, not only a trailing one.
							String date = el.getString("incident_date_time").replace("Z", "");
							// The date format is determined once from the first incident
							if (incidentDateTimeFormat == null)
								incidentDateTimeFormat = PECalendar.getImpliedDateFormat(date);
							// Every later incident is parsed with the format inferred from the
							// first date, so the feed's dates are assumed to share one layout.
							crIncident.setIncidentDateTime(JSONObjectUtilities.getDateValue(date, incidentDateTimeFormat));
							crIncident.setIncidentTypeId(jsonUtil.getShortValue("incident_type_id"));
							crIncident.setLatitude(jsonUtil.getDoubleValue("lat"));
							crIncident.setLongitude(jsonUtil.getDoubleValue("lng"));
							crIncident.setOrgId(jsonUtil.getIntValue("org_id"));
							crIncident.setOrgName(jsonUtil.getStringValue("org_name"));
							crIncident.setProcessingLevel(jsonUtil.getShortValue("processing_level"));
							crIncident.setPublicNarrative(jsonUtil.getStringValue("public_narrative"));
							crIncident.setTimeSpread(jsonUtil.getDoubleValue("time_spread"));
							crIncident.setTipsoftId(jsonUtil.getIntValue("tipsoft_id"));
							
							crIncidentsList.add(crIncident);
							
							++idx;
						}
						Log.i(TAG, "Acquired Incident Rows: " + String.valueOf(totalreportcount));
					}
				}
				
				System.gc();
			}
		}
		catch (JSONException jsonEx) {
			// Each catch logs and rethrows the same exception object, so callers see the original
			// type and message. JSONException is caught separately only to get a distinct log
			// line.
			Log.e(TAG, "JSONException while performing pull request", jsonEx);						
			throw jsonEx;
		}
		catch (Exception ex) {			
			Log.e(TAG, "Exception while performing pull request", ex);						
			throw ex;
		}
	}
	
	/**
	 * Download Json of sex offenders from crime report api
	 * @param crimeReportSexOffendersURL
	 * @param incidentReport - set current loaded incident report
	 */
	public static void GetCrimeReportSexOffenders(final String crimeReportSexOffendersURL, IncidentReportDbase incidentReport) throws Exception{

		// The list is taken before the try block, and it is cleared at the start of the try,
		// before the request runs. A failed or empty download therefore leaves the report with no
		// offenders.
		ArrayList<SexOffenderDbase> crOffendersList = incidentReport.getSexOffenders();
		
		try {			
			crOffendersList.clear();
			
			Log.i(TAG, "GetCrimeReportSexOffenders CALLED.");
			
			// Create request headers
			HashMap<String, String> headers = new HashMap<String, String>();
		    headers.put("content-type", "application/json");
			
			// Make JSON request
			System.gc();
			Log.i(TAG, "SEXOFFENDER URL = "+ crimeReportSexOffendersURL);
			JSONObject json = HttpRequestUtil.mPerformGet(crimeReportSexOffendersURL, headers, 20000);
			if(json != null){
				if (!json.isNull("value")) {
					json = json.getJSONObject("value");
					if (!json.isNull("sex_offenders")) {
						JSONArray offendersList = json.getJSONArray("sex_offenders");
						int totalreportcount = offendersList.length();
						JSONObject el = null;
						JSONObject el2 = null;
						SexOffenderDbase sxOffender = null;
						int idx = 0;
						while(idx < totalreportcount){
							el = offendersList.getJSONObject(idx);
							
							sxOffender = new SexOffenderDbase();
							sxOffender.setAddress(JSONObjectUtilities.getStringValue(el, "address"));
							sxOffender.setAddress2(JSONObjectUtilities.getStringValue(el, "address_2"));
							sxOffender.setCity(JSONObjectUtilities.getStringValue(el, "city"));
							sxOffender.setCountry(JSONObjectUtilities.getStringValue(el, "country"));
							sxOffender.setState(JSONObjectUtilities.getStringValue(el, "state"));
							sxOffender.setPostalCode(JSONObjectUtilities.getStringValue(el, "zip"));
							sxOffender.setIdentifier(JSONObjectUtilities.getIntValue(el, "sex_offender_id"));
							
							// The "pin" object carries the location, with x as longitude, y as
							// latitude and z as elevation. Without it, the coordinate fields keep
							// whatever SexOffenderDbase starts with.
							if (!el.isNull("pin")) {
								el2 = el.getJSONObject("pin");
								sxOffender.setElevation(JSONObjectUtilities.getDoubleValue(el2, "z"));
								sxOffender.setLongitude(JSONObjectUtilities.getDoubleValue(el2, "x"));
								sxOffender.setLatitude(JSONObjectUtilities.getDoubleValue(el2, "y"));
								sxOffender.setM(JSONObjectUtilities.getIntValue(el2, "m"));
								sxOffender.setSrid(JSONObjectUtilities.getIntValue(el2, "srid"));
								sxOffender.setWithM(JSONObjectUtilities.getBooleanValue(el2, "with_m"));
								sxOffender.setWithZ(JSONObjectUtilities.getBooleanValue(el2, "with_z"));
							}
							
							// el2 is reused here after the pin block, so it always points at the
							// sub-object currently being read.
							if (!el.isNull("sex_offender")) {								
								el2 = el.getJSONObject("sex_offender");
								
								sxOffender.setAge(JSONObjectUtilities.getShortValue(el2, "age"));
								sxOffender.setEyeColor(JSONObjectUtilities.getStringValue(el2, "eye_color"));
								sxOffender.setHairColor(JSONObjectUtilities.getStringValue(el2, "hair_color"));
								sxOffender.setHeight(JSONObjectUtilities.getStringValue(el2, "height"));
								// "Unknown" is the same name the else branch assigns when the
								// whole sub-object is absent.
								sxOffender.setName(JSONObjectUtilities.getStringValue(el2, "name", "Unknown"));
								sxOffender.setPhotoUrl(JSONObjectUtilities.getStringValue(el2, "photo_url"));
								sxOffender.setRace(JSONObjectUtilities.getStringValue(el2, "race"));
								sxOffender.setSex(JSONObjectUtilities.getStringValue(el2, "sex"));
								sxOffender.setUrl(JSONObjectUtilities.getStringValue(el2, "url"));
								sxOffender.setWeight(JSONObjectUtilities.getStringValue(el2, "weight"));
							}
							else {
								sxOffender.setEyeColor(null);
								sxOffender.setHairColor(null);
								sxOffender.setHeight(null);
								sxOffender.setName("Unknown");
								sxOffender.setPhotoUrl(null);
								sxOffender.setRace(null);
								sxOffender.setSex(null);
								sxOffender.setUrl(null);
								sxOffender.setWeight(null);								
							}
							
							crOffendersList.add(sxOffender);
							
							++idx;
						}
						// The count logged is the array length, which equals the number of entries
						// added, because each index adds exactly one offender or throws.
						Log.i(TAG, "Acquired SexOffenders Rows: " + String.valueOf(totalreportcount));
					}
				}
				
				System.gc();
			}
		}
		catch (JSONException jsonEx) {
			Log.e(TAG, "JSONException while performing pull request", jsonEx);						
			throw jsonEx;
		}
		catch (Exception ex) {			
			Log.e(TAG, "Exception while performing pull request", ex);						
			throw ex;
		}
	}
}
