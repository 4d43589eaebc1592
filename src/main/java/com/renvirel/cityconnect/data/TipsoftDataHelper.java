/*
 * Static helpers that keep the app's local ORMLite tables in step: tips, their dialog entries, the
 * settings row, the selected agency and offense types, all reached through the shared
 * DatabaseHelperService.dbaseHelper DAOs. Deletes are built with DeleteBuilder, and every method
 * whose name starts with "clear" then re-queries and throws a plain Exception if any matching row
 * survives, so a failed clear stops the caller before new rows are written. Order matters where
 * tables relate: a tip's dialog entries are removed before the tip itself, a dialog entry is
 * deleted before it is re-created, and changing the selected agency empties the stored offense
 * types.
 */
package com.renvirel.cityconnect.data;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.renvirel.cityconnect.baseclasses.PEObjectMapper;
import com.renvirel.cityconnect.exceptions.HTTPUnexpectedResponseException;
import com.renvirel.cityconnect.model.Tip;
import com.renvirel.cityconnect.model.TipDbase;
import com.renvirel.cityconnect.model.TipDialogEntry;
import com.renvirel.cityconnect.model.TipDialogEntryDbase;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.model.TipSoftOffenseTypeDbase;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.web.client.ResourceAccessException;

/**
 * Holds no instance state; every method is static and dereferences
 * DatabaseHelperService.dbaseHelper, so that field must be non-null before the first call.
 */
public class TipsoftDataHelper {

	/**
	 * Class.toString yields "class " followed by the fully qualified name, so log lines carry that
	 * text rather than the simple class name.
	 */
	private static final String TAG = TipsoftDataHelper.class.toString();
	
	
	//----------------------------------------------------------------------------------
	//   Tip related methods
	//----------------------------------------------------------------------------------
	
	public static void clearAllTipsFromDbase() throws Exception {
		
		//  clear TipDialogEntries first, then the Tips themseves.
		TipsoftDataHelper.clearAllTipDialogsEntriesFromDbase();
		
		// Clear out all existing records.
		DeleteBuilder<TipDbase, Integer> deleteQuery = DatabaseHelperService.dbaseHelper.getTipDao().deleteBuilder();
		// A DeleteBuilder prepared with no where clause matches every row, so this empties the
		// whole tip table.
		PreparedDelete<TipDbase> preparedDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipDao().delete(preparedDelete);
		
		// test to make sure the records were cleared
		List<TipDbase> queryList = DatabaseHelperService.dbaseHelper.getTipDao().queryForAll();
		// Verification step: any row left after the delete is logged and raised as a plain
		// Exception, while a null or empty list passes.
		if (queryList != null && queryList.size() > 0) {
			String msg = "Unable to clear TipDbase records from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}
	
	/**
	 * Removes one tip keyed by its tip_id column (the web id string, not the Integer primary key),
	 * after first removing its dialog entries, which match on their own web_tip_id column; either
	 * step throws if rows remain.
	 */
	public static void clearTipFromDbase(String web_tip_id) throws Exception {
		
		//  clear TipDialogEntries first, then the Tips themseves.
		TipsoftDataHelper.clearTipDialogsEntriesFromDbase(web_tip_id);
		
		// Clear out the records for this tip.
		DeleteBuilder<TipDbase, Integer> deleteQuery = DatabaseHelperService.dbaseHelper.getTipDao().deleteBuilder();
		// Every row sharing this tip_id is deleted, so duplicate tip rows go together.
		deleteQuery.where().eq("tip_id", web_tip_id);
		PreparedDelete<TipDbase> preparedDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipDao().delete(preparedDelete);
		
		// test to make sure the record was cleared
		if (TipsoftDataHelper.tipExistsInDbase(web_tip_id)) {
			String msg = "Unable to clear Tip from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}
	
	/**
	 * Inserts the row as given with Dao.create and does no check for an existing tip_id;
	 * loadTestTipsToDbase empties the table first so its inserts do not pile up.
	 */
	public static void saveTipToDbase(TipDbase tip) throws Exception {
		
		try {
			DatabaseHelperService.dbaseHelper.getTipDao().create(tip);
		}
		catch (Exception ex) {
			String exMsg = ex.getMessage();
			new StringBuilder(String.valueOf(exMsg))
				.toString();
			// The caught exception is rethrown unchanged, so callers see the original database
			// error.
			throw ex;
		}
		
	}
	
	/**
	 * Converts a Tip into a TipDbase through that class's constructor, then inserts it the same
	 * way as the overload above.
	 */
	public static void saveTipToDbase(Tip tip) throws Exception {
		
		try {
			TipDbase tipDbase = new TipDbase(tip);
			DatabaseHelperService.dbaseHelper.getTipDao().create(tipDbase);
		}
		catch (Exception ex) {
			String exMsg = ex.getMessage();
			new StringBuilder(String.valueOf(exMsg))
				.toString();
			throw ex;
		}
		
	}
	
	/**
	 * Returns every stored tip with the latest submitted_date first.
	 */
	public static ArrayList<TipDbase> getTipsFromDbase() throws SQLException {
		
		QueryBuilder<TipDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipDao().queryBuilder();
		// reverse chronological order
		queryBldr.orderBy("submitted_date", false);
		PreparedQuery<TipDbase> preparedQuery = queryBldr.prepare();
		List<TipDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipDao().query(preparedQuery);
		return (ArrayList<TipDbase>) queryList;

	}
	
	/**
	 * Looks up a tip by tip_id and returns the first row returned, or null when none matches.
	 */
	public static TipDbase getTipFromDbase(String web_tip_id) throws SQLException {
		
		QueryBuilder<TipDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper.getTipDao().queryBuilder();
		queryBldr.where().eq("tip_id", web_tip_id);
		PreparedQuery<TipDbase> preparedQuery = queryBldr.prepare();
		List<TipDbase> queryList = DatabaseHelperService.dbaseHelper.getTipDao().query(preparedQuery);
		if (queryList == null || queryList.size() == 0) {
			return null;
		}
		return queryList.get(0);
	}
	
	/**
	 * Same tip_id query as getTipFromDbase, reduced to whether any row came back.
	 */
	public static boolean tipExistsInDbase(String web_tip_id) throws SQLException {
		
		QueryBuilder<TipDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipDao().queryBuilder();
		queryBldr.where().eq("tip_id", web_tip_id);
		PreparedQuery<TipDbase> preparedQuery = queryBldr.prepare();
		List<TipDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipDao().query(preparedQuery);
		if (queryList.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Sets last_date_queried on every tip row whose tip_id matches in one UPDATE, without loading
	 * the rows; an id with no match updates nothing and raises no error.
	 */
	public static void updateLastQueryDateProperty(String web_tip_id, Long lastQueryDate) 
			throws SQLException {
		UpdateBuilder<TipDbase, Integer> updateBuilder = DatabaseHelperService.dbaseHelper.getTipDao().updateBuilder();
		// update the column with the given new column value
		updateBuilder.where().eq("tip_id", web_tip_id);
		updateBuilder.updateColumnValue("last_date_queried", lastQueryDate);
		PreparedUpdate<TipDbase> preparedUpdate = updateBuilder.prepare();
		DatabaseHelperService.dbaseHelper.getTipDao().update(preparedUpdate);
	}
	
	
	/**
	 * Replaces all stored tips, and with them all dialog entries, with a fixed set parsed from an
	 * inline JSON array.
	 */
	public static void loadTestTipsToDbase(Context context) throws Exception {
		
		try {
			String resp = "[{\"account_id\":12,\"tip_id\":\"W251-85\",\"tip_password\":\"123456\",\"submitted_date\":\"2013-04-10T19:48:03Z\"},{\"account_id\":12,\"tip_id\":\"W251-86\",\"tip_password\":\"123456\",\"submitted_date\":\"2013-04-10T20:13:04Z\"},{\"account_id\":12,\"tip_id\":\"M210006-01\",\"tip_password\":\"123457\",\"submitted_date\":\"2013-04-10T20:35:05Z\"},{\"account_id\":12,\"tip_id\":\"M210007-01\",\"tip_password\":\"123458\",\"submitted_date\":\"2013-04-10T21:08:06Z\"},{\"account_id\":12,\"tip_id\":\"M210008-01\",\"tip_password\":\"123459\",\"submitted_date\":\"2013-04-10T22:23:07Z\"}]";
			
			// PEObjectMapper is given a Jackson TypeReference so the array is read as a typed List
			// of Tip; any exception while parsing is replaced by HTTPUnexpectedResponseException.
			PEObjectMapper mapper = new PEObjectMapper();
			ArrayList<Tip> tips;
			try {
				tips = (ArrayList<Tip>)mapper.readValue(resp, 
						new TypeReference<List<Tip>>(){});
			}
			catch (Exception e) {
				throw new HTTPUnexpectedResponseException();
			}
			// The clear runs only after a successful parse, so unreadable data leaves the existing
			// tips untouched; clearing also deletes every dialog entry.
			TipsoftDataHelper.clearAllTipsFromDbase();
			// Tips are inserted one at a time, so a failure partway leaves the tips saved before
			// it in the table.
			if (tips != null) {
				for (Tip t : tips) {
					TipsoftDataHelper.saveTipToDbase(t);
				}
			}
		}
		catch (ResourceAccessException e) {
			// A Spring ResourceAccessException becomes a generic connection-failure Exception;
			// every other exception, HTTPUnexpectedResponseException included, is rethrown as is
			// by the next catch.
			throw new Exception("Connection to server failed.");
		}
		catch (Exception ex) {
			throw ex;
		}
	}
	
	
	//----------------------------------------------------------------------------------
	//   TipDialogEntry related methods
	//----------------------------------------------------------------------------------
	
	public static void clearAllTipDialogsEntriesFromDbase() throws Exception {
		
		// Clear out all existing records.
		DeleteBuilder<TipDialogEntryDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().deleteBuilder();
		// No where clause, so dialog entries for every tip are deleted, which is why
		// clearAllTipsFromDbase calls this before emptying the tip table.
		PreparedDelete<TipDialogEntryDbase> preparedDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().delete(preparedDelete);
		
		// test to make sure the records were cleared
		List<TipDialogEntryDbase> queryList = DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().queryForAll();
		// Throws if any dialog entry survives the delete; a null or empty result passes.
		if (queryList != null && queryList.size() > 0) {
			String msg = "Unable to clear TipDialogEntryDbase records from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}
	
	/**
	 * Deletes all dialog entries of one tip, matched on web_tip_id, then re-reads them through
	 * getTipDialogEntriesFromDbase and throws if any remain.
	 */
	public static void clearTipDialogsEntriesFromDbase(String web_tip_id) throws Exception {
		
		// Clear out the records for this tip.
		DeleteBuilder<TipDialogEntryDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().deleteBuilder();
		deleteQuery.where().eq("web_tip_id", web_tip_id);
		PreparedDelete<TipDialogEntryDbase> preparedDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().delete(preparedDelete);
		
		// test to make sure the records were cleared
		List<TipDialogEntryDbase> queryList = 
				TipsoftDataHelper.getTipDialogEntriesFromDbase(web_tip_id);
		if (queryList != null && queryList.size() > 0) {
			String msg = "Unable to clear Tip Dialog Entry records from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}
	
	/**
	 * Deletes only the tip's entries whose date_entered is strictly greater than fromDate, so an
	 * entry stamped exactly at fromDate stays; with fromDate 1000, entries at 999 and 1000 are
	 * kept and one at 1001 is removed.
	 */
	public static void clearTipDialogsEntriesFromDbase(String web_tip_id, long fromDate) 
			throws Exception {
		
		// Clear out the records for this tip entered after fromDate.
		DeleteBuilder<TipDialogEntryDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().deleteBuilder();
		deleteQuery.where().eq("web_tip_id", web_tip_id)
			.and()
			.gt("date_entered", fromDate);
		PreparedDelete<TipDialogEntryDbase> preparedDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().delete(preparedDelete);
		
		// test to make sure records were cleared.
		List<TipDialogEntryDbase> queryList = 
				TipsoftDataHelper.getTipDialogEntriesFromDbase(web_tip_id, fromDate);
		if (queryList != null && queryList.size() > 0) {
			String msg = "Unable to clear Tip Dialog Entry records from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}
	
	/**
	 * Removes the entry identified by the pair web_tip_id and tip_dialog_entry_id; the entry id
	 * alone is not the key, so the same id under two tips names two separate rows.
	 */
	public static void clearTipDialogsEntryFromDbase(String web_tip_id, 
			int tip_dialog_entry_id) throws Exception {
		
		// Clear out the records for this dialog entry.
		DeleteBuilder<TipDialogEntryDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().deleteBuilder();
		deleteQuery.where().eq("web_tip_id", web_tip_id)
			.and()
			.eq("tip_dialog_entry_id", tip_dialog_entry_id);
		PreparedDelete<TipDialogEntryDbase> preparedDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().delete(preparedDelete);
		
		// test to make sure the records were cleared
		if (TipsoftDataHelper.tipDialogEntryExistsInDbase(web_tip_id, tip_dialog_entry_id)) {
			String msg = "Unable to clear Tip Dialog Entry records from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}
	
	/**
	 * Wraps a TipDialogEntry in a TipDialogEntryDbase and delegates, so both overloads share the
	 * replace-then-insert path.
	 */
	public static void saveTipDialogEntryToDbase(TipDialogEntry tip) throws Exception {
		
		saveTipDialogEntryToDbase(new TipDialogEntryDbase(tip));
	}
	
	/**
	 * Acts as an upsert: any row with the same web tip id and entry id is deleted and checked gone
	 * before the new row is inserted, so saving one entry twice leaves one row; if the clear
	 * throws, nothing is inserted.
	 */
	public static void saveTipDialogEntryToDbase(TipDialogEntryDbase tipDialogEntry) 
			throws Exception {
		
		//  Clear any previous TipDialogEntryDbase records for this TipDialogEntry before
		//  saving to the local database
		TipsoftDataHelper.clearTipDialogsEntryFromDbase(tipDialogEntry.getWebTipId(), 
				tipDialogEntry.getTipDialogEntryId());
		DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().create(tipDialogEntry);
	}
	
	/**
	 * Returns one tip's dialog entries ordered by date_entered, oldest first.
	 */
	public static ArrayList<TipDialogEntryDbase> getTipDialogEntriesFromDbase(String web_tip_id) 
			throws SQLException {
		
		QueryBuilder<TipDialogEntryDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().queryBuilder();
		queryBldr.where().eq("web_tip_id", web_tip_id);
		queryBldr.orderBy("date_entered", true);
		PreparedQuery<TipDialogEntryDbase> preparedQuery = queryBldr.prepare();
		List<TipDialogEntryDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().query(preparedQuery);
		return (ArrayList<TipDialogEntryDbase>) queryList;
	}
	
	/**
	 * Like the overload above but keeps only entries with date_entered strictly after fromDate,
	 * the same range the three-argument-free clear with fromDate deletes.
	 */
	public static ArrayList<TipDialogEntryDbase> getTipDialogEntriesFromDbase(String web_tip_id, long fromDate) 
			throws SQLException {
		
		QueryBuilder<TipDialogEntryDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().queryBuilder();
		queryBldr.where().eq("web_tip_id", web_tip_id)
			.and()
			.gt("date_entered", fromDate);
		queryBldr.orderBy("date_entered", true);
		PreparedQuery<TipDialogEntryDbase> preparedQuery = queryBldr.prepare();
		List<TipDialogEntryDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().query(preparedQuery);
		return (ArrayList<TipDialogEntryDbase>) queryList;
	}
	
	/**
	 * Returns the first entry matching both ids, or null if none; the parameter
	 * tip_dialog_entry_number is compared with the tip_dialog_entry_id column.
	 */
	public static TipDialogEntryDbase getTipDialogEntryFromDbase(String web_tip_id, 
			int tip_dialog_entry_number) throws SQLException {
		
		QueryBuilder<TipDialogEntryDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().queryBuilder();
		queryBldr.where().eq("web_tip_id", web_tip_id)
			.and()
			.eq("tip_dialog_entry_id", tip_dialog_entry_number);
		PreparedQuery<TipDialogEntryDbase> preparedQuery = queryBldr.prepare();
		List<TipDialogEntryDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().query(preparedQuery);
		if (queryList == null || queryList.size() == 0) {
			return null;
		}
		return queryList.get(0);
	}
	
	/**
	 * True when at least one row matches both the web tip id and the entry id.
	 */
	public static boolean tipDialogEntryExistsInDbase(String web_tip_id, int dialog_entry_id)
			throws SQLException {
		
		QueryBuilder<TipDialogEntryDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().queryBuilder();
		queryBldr.where().eq("web_tip_id", web_tip_id)
			.and()
			.eq("tip_dialog_entry_id", dialog_entry_id);
		PreparedQuery<TipDialogEntryDbase> preparedQuery = queryBldr.prepare();
		List<TipDialogEntryDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().query(preparedQuery);
		if (queryList != null && queryList.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Sets has_been_viewed on the matching entry in one UPDATE, and logs each call with both ids;
	 * when no row matches, nothing changes and no error is raised.
	 */
	public static void updateHasBeenViewedProperty(String web_tip_id, int tip_dialog_entry_id,
			boolean hasBeenViewed) throws SQLException {
		
		Log.i(TAG, String.format("updateHasBeenViewedProperty() method called for tipId = %s, tipDialogEntryID = %s ", 
				web_tip_id, String.valueOf(tip_dialog_entry_id)));
				
		UpdateBuilder<TipDialogEntryDbase, Integer> updateBuilder = DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().updateBuilder();
		updateBuilder.where().eq("web_tip_id", web_tip_id)
			.and()
			.eq("tip_dialog_entry_id", tip_dialog_entry_id);
		updateBuilder.updateColumnValue("has_been_viewed", hasBeenViewed);
		PreparedUpdate<TipDialogEntryDbase> preparedUpdate = updateBuilder.prepare();
		DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().update(preparedUpdate);
	}
	
	/**
	 * True if the tip has at least one entry whose has_been_viewed is false;
	 * updateHasBeenViewedProperty is what flips that flag.
	 */
	public static boolean unreadDialogEntriesExist(String web_tip_id) throws SQLException {
		
		QueryBuilder<TipDialogEntryDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().queryBuilder();
		queryBldr.where().eq("web_tip_id", web_tip_id)
			.and()
			.eq("has_been_viewed", false);
		PreparedQuery<TipDialogEntryDbase> preparedQuery = queryBldr.prepare();
		List<TipDialogEntryDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipDialogEntryDao().query(preparedQuery);
		if (queryList.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	
	//----------------------------------------------------------------------------------------
	//  TipSoftSettings and related methods
	//----------------------------------------------------------------------------------------
	
	public static TipSoftSettingsDbase getTipSoftSettingsInfo() throws SQLException
	{
		// Reads every settings row and returns the first, or null when the table is empty;
		// storeTipSoftSettingsInDbase deletes before inserting so the table keeps one row.
		QueryBuilder<TipSoftSettingsDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipSoftSettingsDao().queryBuilder();
		
		PreparedQuery<TipSoftSettingsDbase> prepdQuery = queryBldr.prepare();		
		List<TipSoftSettingsDbase> list = DatabaseHelperService.dbaseHelper.getTipSoftSettingsDao().query(prepdQuery);
		
		return (list.size() > 0) ? list.get(0) : null;
		
	}
	/**
	 * Deletes every settings row without storing a replacement, so getTipSoftSettingsInfo returns
	 * null afterwards.
	 */
	public static void deletestoreTipSoftSettingsObject() throws SQLException
	{
		DeleteBuilder<TipSoftSettingsDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipSoftSettingsDao().deleteBuilder();
		PreparedDelete<TipSoftSettingsDbase> prepdDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipSoftSettingsDao().delete(prepdDelete);
				
	}
	/**
	 * Replaces the settings by deleting all rows and then inserting the given object; if the
	 * insert throws, the table is left empty.
	 */
	public static void storeTipSoftSettingsInDbase(TipSoftSettingsDbase tipSoftSettings) throws SQLException
	{
		
		// Clear out any existing records before storing the new settings.
		DeleteBuilder<TipSoftSettingsDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipSoftSettingsDao().deleteBuilder();
		PreparedDelete<TipSoftSettingsDbase> prepdDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipSoftSettingsDao().delete(prepdDelete);
				
		DatabaseHelperService.dbaseHelper.getTipSoftSettingsDao().create(tipSoftSettings);
		
	}
	
	
	
	/**
	 * Swaps the selected agency by deleting all rows and inserting the new one; the offense-type
	 * clear runs last, so if it throws, the new agency is already saved.
	 */
	public static void saveTipSoftSelectedAgency(TipSoftAgencyDbase selectedAgency) throws Exception {
		
		// Remove the original selection
		DeleteBuilder<TipSoftAgencyDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipSoftSelectedAgencyDao().deleteBuilder();
		PreparedDelete<TipSoftAgencyDbase> prepdDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipSoftSelectedAgencyDao().delete(prepdDelete);
				
		// Add as a new agency
		DatabaseHelperService.dbaseHelper.getTipSoftSelectedAgencyDao().create(selectedAgency);
		
		// clear the stored offense types when the agency changes
		clearAllTipSoftOffenseTypesFromDbase();
		
	}
	
	public static TipSoftAgencyDbase getTipSoftSelectedAgencyFromDbase() throws SQLException {
		
		// There should only be one
		QueryBuilder<TipSoftAgencyDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipSoftSelectedAgencyDao().queryBuilder();
		// No filter is applied, so the first row of the table is the selection.
		PreparedQuery<TipSoftAgencyDbase> preparedQuery = queryBldr.prepare();
		List<TipSoftAgencyDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipSoftSelectedAgencyDao().query(preparedQuery);
		
		if (queryList == null || queryList.size() == 0) {
			return null;
		}
		// Null above means no agency has been selected yet.
		return queryList.get(0);
	}
	
	
	//----------------------------------------------------------------------------------------
	//  TipSoftOffenseType or related methods
	//----------------------------------------------------------------------------------------

	
	/**
	 * Saves an TipSoftOffenseTypeDbase to the database
	 * @param offenseType
	 * @throws Exception
	 */
	public static void saveTipSoftOffenseType(TipSoftOffenseTypeDbase offenseType) throws Exception {
		
		try {
			// Plain insert with no duplicate check, so saving the same offense type twice adds
			// rows rather than replacing one.
			DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().create(offenseType);
		}
		catch (Exception ex) {
			String exMsg = ex.getMessage();
			new StringBuilder(String.valueOf(exMsg))
				.toString();
			throw ex;
		}
	}
	
	/**
	 * Clear out TipSoftOffenseType records from the local database
	 * @throws Exception
	 */
	public static void clearAllTipSoftOffenseTypesFromDbase() throws Exception {
		
		// Clear out all existing records.
		DeleteBuilder<TipSoftOffenseTypeDbase, Integer> deleteQuery = 
				DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().deleteBuilder();
		// Empties the offense-type table; saveTipSoftSelectedAgency calls this on every agency
		// change.
		PreparedDelete<TipSoftOffenseTypeDbase> preparedDelete = deleteQuery.prepare();
		DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().delete(preparedDelete);
		
		// test to make sure the records were cleared
		List<TipSoftOffenseTypeDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().queryForAll();
		// Throws if any offense-type row remains after the delete.
		if (queryList != null && queryList.size() > 0) {
			String msg = "Unable to clear AgencyDbase records from local database.";
			Log.i(TAG, msg);
			throw new Exception(msg);
		}
	}

	/**
	 * True when at least one offense-type row is stored, which is false right after an agency
	 * change until new types are saved.
	 */
	public static boolean tipSoftOffenseTypesExistInDbase() throws SQLException {
		
		QueryBuilder<TipSoftOffenseTypeDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().queryBuilder();
		PreparedQuery<TipSoftOffenseTypeDbase> preparedQuery = queryBldr.prepare();
		List<TipSoftOffenseTypeDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().query(preparedQuery);
		if (queryList != null && queryList.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Returns every stored offense type with no explicit sort, so the order is whatever the query
	 * yields.
	 */
	public static ArrayList<TipSoftOffenseTypeDbase> getTipSoftOffenseTypesFromDbase() throws SQLException {
		
		QueryBuilder<TipSoftOffenseTypeDbase, Integer> queryBldr = 
				DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().queryBuilder();
		PreparedQuery<TipSoftOffenseTypeDbase> preparedQuery = queryBldr.prepare();
		List<TipSoftOffenseTypeDbase> queryList = 
				DatabaseHelperService.dbaseHelper.getTipSoftOffenseTypesDao().query(preparedQuery);
		return (ArrayList<TipSoftOffenseTypeDbase>) queryList;
		
	}
	
	/**
	 * Builds a new list in memory each call without touching the database; the "SELECT" entry sits
	 * at index 0 ahead of 14 offense names in fixed order, 15 items in all.
	 */
	public static ArrayList<TipSoftOffenseTypeDbase> getTipSoftOffenseTypesDefault() throws SQLException {
		
		ArrayList<TipSoftOffenseTypeDbase> offenseTypes = new ArrayList<TipSoftOffenseTypeDbase>();
		offenseTypes.add(new TipSoftOffenseTypeDbase("SELECT"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Arson"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Assault"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Burglary - Building"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Burglary - Habitation"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Burglary - Vehicle"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Drugs"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Forgery"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Fugitive"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Homicide"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Homicide / Murder"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Robbery"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Sexual Assault"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Theft"));
		offenseTypes.add(new TipSoftOffenseTypeDbase("Other"));
		
		return offenseTypes;
		
	}
	
}
