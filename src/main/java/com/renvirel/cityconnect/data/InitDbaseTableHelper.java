package com.renvirel.cityconnect.data;

import android.util.Log;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.model.InitDbaseTablesDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.sql.SQLException;
import java.util.List;

/*
 * Helper methods for the InitDbaseTables table in the local database
 */
public class InitDbaseTableHelper {
	private static final String TAG = InitDbaseTableHelper.class.toString();
	
	/**
	 * Insert a single row into the InitDbaseTables table in the local database.
	 */
	public static void insertInitializerRowToDbase() throws Exception {
		// Every call writes the same key "1", so the table is only ever meant to hold this one
		// marker row.
		InitDbaseTablesDbase dbase = new InitDbaseTablesDbase();
		dbase.setKey("1");
		try {
			DatabaseHelperService.dbaseHelper.getInitDbaseTablesDao().create(dbase);
		} catch (Exception ex) {
			String exMsg = ex.getMessage();
			// The original exception is rethrown unchanged, so the caller sees the DAO's own
			// failure.
			throw ex;
		}
	}
	
	/**
	 * Check to see if there are any entries in the table. If there
	 * are entries, return true; otherwise, return false. 
	 */
	public static boolean initializerRowExistsInDbase() throws SQLException {
		QueryBuilder<InitDbaseTablesDbase,Integer> queryBldr = DatabaseHelperService.dbaseHelper.getInitDbaseTablesDao().queryBuilder();
		PreparedQuery<InitDbaseTablesDbase> preparedQuery = queryBldr.prepare();
		List<InitDbaseTablesDbase> queryList = DatabaseHelperService.dbaseHelper.getInitDbaseTablesDao().query(preparedQuery);
		// Any row at all counts as present, whatever its key; the whole table is read, so the cost
		// grows with the row count.
		if (queryList.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Delete all rows from the InitDbaseTables table in the local database and
	 * throw an exception if any rows remain afterwards.
	 */
	public static void clearAllRowFromDbase() throws Exception {
		DeleteBuilder<InitDbaseTablesDbase,Integer> deleteBuilder = DatabaseHelperService.dbaseHelper.getInitDbaseTablesDao().deleteBuilder();
		PreparedDelete<InitDbaseTablesDbase> preparedDelete = deleteBuilder.prepare();
		// An unrestricted prepared delete removes every row, not only the key "1" row.
		DatabaseHelperService.dbaseHelper.getInitDbaseTablesDao().delete(preparedDelete);
		// Re-reads the table so that a delete that left rows behind fails loudly instead of
		// passing silently.
		List<InitDbaseTablesDbase> queryList = DatabaseHelperService.dbaseHelper.getInitDbaseTablesDao().queryForAll();
		if (queryList!=null && queryList.size()>0) {
			String msg = "Unable to clear InitDbaseTablesDbase records from local database.";
			Log.i(TAG,msg);
			throw new Exception(msg);
		}
	}
	
}
