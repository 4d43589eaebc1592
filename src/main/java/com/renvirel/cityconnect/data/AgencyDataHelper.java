/*
 * Stores and looks up agency rows in the local database through the shared helper's agency DAO,
 * with city_connect_id as the key most methods filter on. Agencies enter as Agency objects
 * converted by saveAgencyToDbase, are replaced by updateAgencyInDbase, and are read back singly by
 * city connect or crime-reports id, or all at once sorted by name. The two clear methods verify
 * their delete with a follow-up query and throw if rows remain. getActiveAgencyInfo links this
 * table to the active account's preferences, reading the agency whose id is stored as that
 * account's default.
 */
package com.renvirel.cityconnect.data;

import android.util.Log;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.model.AccountPreferencesDbase;
import com.renvirel.cityconnect.model.Agency;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AgencyDataHelper {
	
	/**
	 * Log tag for the failure messages written before the clear methods throw.
	 */
	private static final String TAG = "CityConnect.AgencyDataHelper";
	
	/*
	 *  Verifies that at least one AgencyDbase record exists within the database.
	 */
	public static boolean agenciesListExistsInDbase() throws SQLException {
		QueryBuilder<AgencyDbase, Integer> queryBldr =
				DatabaseHelperService.dbaseHelper.getAgencyDao().queryBuilder();
		PreparedQuery<AgencyDbase> preparedQuery = queryBldr.prepare();
		List<AgencyDbase> queryList =
				DatabaseHelperService.dbaseHelper.getAgencyDao().query(preparedQuery);
		return queryList.size() > 0;
	}

	/*
	 *  Clears all AgencyDbase records from the database.
	 */
	public static void clearAllAgenciesFromDbase() throws Exception {
		DeleteBuilder<AgencyDbase, Integer> deleteBldr =
				DatabaseHelperService.dbaseHelper.getAgencyDao().deleteBuilder();
		PreparedDelete<AgencyDbase> preparedDelete = deleteBldr.prepare();
		DatabaseHelperService.dbaseHelper.getAgencyDao().delete(preparedDelete);
		
		// Re-reading the table confirms the delete; any row still present becomes a thrown
		// Exception rather than a silent partial clear.
		List<AgencyDbase> queryList = DatabaseHelperService.dbaseHelper.getAgencyDao().queryForAll();
		if (queryList != null && queryList.size() > 0) {
			String msg = "Unable to clear AgencyDbase records from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}

	/*
	 *  Clears the AgencyDbase record from the database, if it exists.
	 */
	public static void clearAgencyFromDbase(int city_connect_id) throws Exception {
		DeleteBuilder<AgencyDbase, Integer> deleteBldr =
				DatabaseHelperService.dbaseHelper.getAgencyDao().deleteBuilder();
		deleteBldr.where().eq("city_connect_id", city_connect_id);
		PreparedDelete<AgencyDbase> preparedDelete = deleteBldr.prepare();
		DatabaseHelperService.dbaseHelper.getAgencyDao().delete(preparedDelete);
		
		// Same check for one id: if a lookup still finds the agency, the delete is reported as a
		// failure.
		AgencyDbase agencyDbase = getAgencyFromDbaseByCityConnectId(city_connect_id);
		if (agencyDbase != null) {
			String msg = "Unable to clear AgencyDbase record from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}

	/*
	 *  Save the Agency information, and save to AgencyDbase.
	 */
	public static void saveAgencyToDbase(Agency agency) throws Exception {

		try {

			AgencyDbase agencyDbase = null;
			
			// The three short values handed to AgencyDbase differ between the US and UK builds,
			// chosen from the build country code constant.
			if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US) {
				agencyDbase = new AgencyDbase(agency,
						Short.valueOf((short) 13),
						Short.valueOf((short) 21),
						Short.valueOf((short) 14));
			} else if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK) {
				agencyDbase = new AgencyDbase(agency,
						Short.valueOf((short) 14),
						Short.valueOf((short) 16),
						Short.valueOf((short) 14));
			}
			
			DatabaseHelperService.dbaseHelper.getAgencyDao().create(agencyDbase);
		} catch(Exception ex) {
			String exMsg = ex.getMessage();
			throw ex;
		}
	}
	
	/*
	 *  Retrieve a list of all the agency records saved in the database.
	 */
	public static ArrayList<AgencyDbase> getAgenciesFromDbase() throws SQLException {
		QueryBuilder<AgencyDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper.getAgencyDao().queryBuilder();
		// Ascending order, so callers get agencies alphabetically by city_connect_name.
		queryBldr.orderBy("city_connect_name", true);
		PreparedQuery<AgencyDbase> preparedQuery = queryBldr.prepare();
		List<AgencyDbase> queryList = DatabaseHelperService.dbaseHelper.getAgencyDao().query(preparedQuery);
		return (ArrayList<AgencyDbase>) queryList;
	}

	/*
	 *  Retrieve an Agency record from the database based upon a City Connect ID.
	 */
	public static AgencyDbase getAgencyFromDbaseByCityConnectId(int city_connect_id) throws SQLException {
		
		QueryBuilder<AgencyDbase, Integer> queryBldr =
				DatabaseHelperService.dbaseHelper.getAgencyDao().queryBuilder();
		queryBldr.where().eq("city_connect_id", city_connect_id);
		PreparedQuery<AgencyDbase> preparedQuery = queryBldr.prepare();
		List<AgencyDbase> queryList = DatabaseHelperService.dbaseHelper.getAgencyDao().query(preparedQuery);
		// If several rows share the id, the first one returned is used.
		return (queryList == null || queryList.size() == 0) ? null : queryList.get(0);
	}

	/*
	 *  Retrieve an Agency record from the database based upon a CrimeReports Agency ID.
	 */
	public static AgencyDbase getAgencyFromDbaseByCrimeReportsAgencyId(int crime_reports_agency_id) throws SQLException {

		QueryBuilder<AgencyDbase, Integer> queryBldr =
				DatabaseHelperService.dbaseHelper.getAgencyDao().queryBuilder();
		queryBldr.where().eq("crime_reports_agency_id", crime_reports_agency_id);
		PreparedQuery<AgencyDbase> preparedQuery = queryBldr.prepare();
		List<AgencyDbase> queryList = DatabaseHelperService.dbaseHelper.getAgencyDao().query(preparedQuery);
		// Null when no agency carries this crime-reports id; otherwise the first match.
		return (queryList == null || queryList.size() == 0) ? null : queryList.get(0);
	}

	/**
	 * Replaces rather than updates in place: every row with the agency's city_connect_id is
	 * deleted, then the passed object is inserted as a new row. getCityConnectId must be non-null,
	 * since intValue is called on it.
	 */
	public static void updateAgencyInDbase(AgencyDbase agency) throws SQLException {
		
		// Delete existing *same* Agency record.
		DeleteBuilder<AgencyDbase, Integer> deleteBldr = DatabaseHelperService.dbaseHelper.getAgencyDao().deleteBuilder();
		deleteBldr.where().eq("city_connect_id", agency.getCityConnectId().intValue());
		PreparedDelete<AgencyDbase> prepdDelete = deleteBldr.prepare();
		DatabaseHelperService.dbaseHelper.getAgencyDao().delete(prepdDelete);
		
		// Add the updated Agency record
		DatabaseHelperService.dbaseHelper.getAgencyDao().create(agency);
	}

	/**
	 * Reading the active preferences may itself create preference rows when none exist. If no
	 * default agency is set, -9999 is looked up, and the result is null unless an agency row has
	 * that id.
	 */
	public static AgencyDbase getActiveAgencyInfo() throws SQLException {
		AccountPreferencesDbase acctPref = AccountPreferencesHelper.getActiveAccountPreferencesInfo();
		int 					cidID	 = acctPref.getDefaultCityConnectId(-9999);
				
		return getAgencyFromDbaseByCityConnectId(cidID);
	}

}
