/*
 * Keeps the locally stored account table down to one active account through the shared database
 * helper's account DAO. Reads return the first row, storing replaces every row with the given
 * account, and deleting also clears the session cookies held in the database.
 */
package com.renvirel.cityconnect.data;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.sql.SQLException;
import java.util.List;

public class AccountHelper {
	

	/**
	 * The query has no filter, so whichever row the DAO returns first counts as active; an empty
	 * table gives null.
	 */
	public static AccountDbase getActiveAccountInfo() throws SQLException {
		QueryBuilder<AccountDbase, Integer> queryBldr =
				DatabaseHelperService.dbaseHelper.getAccountDao().queryBuilder();
		PreparedQuery<AccountDbase> prepdQuery = queryBldr.prepare();
		List<AccountDbase> accountList = 
				DatabaseHelperService.dbaseHelper.getAccountDao().query(prepdQuery);
		return (accountList.size() > 0) ? accountList.get(0) : null;
	 }

	/**
	 * No where clause is set, so every account row is removed before the session cookies are
	 * cleared.
	 */
	public static void deleteActiveAccount() throws SQLException {
		DeleteBuilder<AccountDbase, Integer> deleteBldr =
				DatabaseHelperService.dbaseHelper.getAccountDao().deleteBuilder();
		PreparedDelete<AccountDbase> prepdDelete = deleteBldr.prepare();
		DatabaseHelperService.dbaseHelper.getAccountDao().delete(prepdDelete);
		Global.clearSessionCookiesInDbase();
	}

	public static void storeAccountInfoInDbase(AccountDbase account) throws SQLException {
		DeleteBuilder<AccountDbase, Integer> deleteBldr =
				DatabaseHelperService.dbaseHelper.getAccountDao().deleteBuilder();
		PreparedDelete<AccountDbase> prepdDelete = deleteBldr.prepare();
		DatabaseHelperService.dbaseHelper.getAccountDao().delete(prepdDelete);
		DatabaseHelperService.dbaseHelper.getAccountDao().create(account);
	}

}
