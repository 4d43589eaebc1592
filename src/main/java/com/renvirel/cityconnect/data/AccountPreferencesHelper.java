/*
 * Reads and writes per-account preference rows keyed by account_id, with id -1 holding a default
 * row that mirrors whatever preferences were stored last. Lookups for the active account fall back
 * to the default id when no account is stored, and a missing row is filled in on first read from a
 * copy of the default row. Every write goes through storeAccountPreferencesInfoInDbase, which
 * replaces the row for its id and then rewrites the default row too.
 */
package com.renvirel.cityconnect.data;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.model.AccountPreferencesDbase;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.sql.SQLException;
import java.util.List;

public class AccountPreferencesHelper {

	/**
	 * Id of the shared default preferences row; also used when there is no active account.
	 */
	private static int defaultAccountId = -1;

	public static AccountPreferencesDbase getActiveAccountPreferencesInfo() throws SQLException {

		int accountId = defaultAccountId;
		AccountDbase activeAccount = AccountHelper.getActiveAccountInfo();
		if (activeAccount != null) accountId = activeAccount.getIdentifier();

		return getAccountPreferencesInfo(accountId);
	}

	/**
	 * Example: for account 7 with no row, the default row is read (and created empty if it is
	 * missing too), cloned, given id 7 and stored, which in turn overwrites the default row with
	 * the same values.
	 */
	public static AccountPreferencesDbase getAccountPreferencesInfo(int accountId) throws SQLException {
		QueryBuilder<AccountPreferencesDbase, Integer> queryBldr =
				DatabaseHelperService.dbaseHelper.getAccountPreferencesDao().queryBuilder();
		queryBldr.where().eq("account_id",
				accountId);
		PreparedQuery<AccountPreferencesDbase> prepdQuery = queryBldr.prepare();
		List<AccountPreferencesDbase> accountList = 
				DatabaseHelperService.dbaseHelper.getAccountPreferencesDao().query(prepdQuery);

		AccountPreferencesDbase acctPref = null;
		if (accountList.size() > 0) {
			acctPref = accountList.get(0);
		} else {
			// The query filters by account id. An account with no row of its own starts from the
			// default copy; only for the default id itself is a new empty row created.
			acctPref = (accountId != defaultAccountId) ? getAccountPreferencesInfo(defaultAccountId).clone()
					: new AccountPreferencesDbase(accountId, null);
			acctPref.setAccountId(accountId);
			storeAccountPreferencesInfoInDbase(acctPref);
		}
		return acctPref;
	}

	public static boolean accountPreferencesRowExistsInDbase(int accountId) throws SQLException {
		QueryBuilder<AccountPreferencesDbase, Integer> queryBldr =
				DatabaseHelperService.dbaseHelper.getAccountPreferencesDao().queryBuilder();
		queryBldr.where().eq("account_id",
				accountId);
		PreparedQuery<AccountPreferencesDbase> preparedQuery = queryBldr.prepare();
		List<AccountPreferencesDbase> queryList =
				DatabaseHelperService.dbaseHelper.getAccountPreferencesDao().query(preparedQuery);
		return queryList.size() > 0;
	}

	public static void deleteAccountPreferencesRow(int accountId) throws SQLException {
		DeleteBuilder<AccountPreferencesDbase, Integer> deleteBldr =
				DatabaseHelperService.dbaseHelper.getAccountPreferencesDao().deleteBuilder();
		deleteBldr.where().eq("account_id",
				accountId);
		PreparedDelete<AccountPreferencesDbase> preparedDelete = deleteBldr.prepare();
		DatabaseHelperService.dbaseHelper.getAccountPreferencesDao().delete(preparedDelete);
	}

	/**
	 * Delete-then-create leaves one row per account id. For a non-default id the recursion stores
	 * a clone under -1; that second call stops because its id is the default.
	 */
	public static void storeAccountPreferencesInfoInDbase(AccountPreferencesDbase accountPreferences) throws SQLException {

		deleteAccountPreferencesRow(accountPreferences.getAccountId());
		DatabaseHelperService.dbaseHelper.getAccountPreferencesDao().create(accountPreferences);

		if (accountPreferences.getAccountId() != defaultAccountId) {
			AccountPreferencesDbase defaultPref = accountPreferences.clone();
			defaultPref.setAccountId(defaultAccountId);
			storeAccountPreferencesInfoInDbase(defaultPref);
		}
	}
	
	public static String getSelectedAgencyName() throws SQLException
	{
		String selectedAgencyName	= "Selected AGENCY";
		AccountPreferencesDbase acctPref = getActiveAccountPreferencesInfo();
		// -9999 is passed as the fallback and then checked as the no-agency-selected marker, in
		// which case the placeholder name is returned.
		int defaultCityConnectID =  acctPref.getDefaultCityConnectId(-9999);
		if(defaultCityConnectID != -9999)
		{
			AgencyDbase agency = AgencyDataHelper.getAgencyFromDbaseByCityConnectId(defaultCityConnectID);
			// Keeps the placeholder name if no agency row has this id.
			if (agency != null) selectedAgencyName = agency.getCrimereportsName("Selected AGENCY");
		}
		return selectedAgencyName;
	}

}
