/*
 * Opens the SQLite database "cityconnect.db" through OrmLite and, on first creation, builds one
 * table for each of eighteen model classes. Callers get a DAO per model class from getters that
 * create it on first call and then return the same cached object. clearTables deletes the rows of
 * those same tables but keeps their schema. beginTransaction, commitTransaction and
 * rollbackTransaction act on the writable database's transaction, and each checks inTransaction
 * first, so a begin while one is open, or a commit or rollback with none open, does nothing.
 */
package com.renvirel.cityconnect.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.model.AccountPreferencesDbase;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.CookieDbase;
import com.renvirel.cityconnect.model.CrimeReportFilterDbase;
import com.renvirel.cityconnect.model.FlagDbase;
import com.renvirel.cityconnect.model.IncidentDbase;
import com.renvirel.cityconnect.model.IncidentReportCacheFilterDbase;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.model.InitDbaseTablesDbase;
import com.renvirel.cityconnect.model.SexOffenderDbase;
import com.renvirel.cityconnect.model.SexOffenderPhotoDbase;
import com.renvirel.cityconnect.model.TipDbase;
import com.renvirel.cityconnect.model.TipDialogEntryDbase;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.model.TipSoftOffenseTypeDbase;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;
import com.renvirel.cityconnect.model.ViewPortCurrentDbase;

import java.sql.SQLException;

/**
 * Every table, DAO getter and clear call here is keyed by Integer ids, so each model class is
 * expected to map an Integer id field.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
	/**
	 * Log tag for the messages written in onCreate.
	 */
	public static final String TAG =
		DatabaseHelper.class.getName();
	
	public static final String ID_KEY =
		"id";
	
	/**
	 * Database file name passed to the superclass; a different name would open a separate, empty
	 * database.
	 */
	private static final String DATABASE_NAME =
		"cityconnect.db";
	
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: a new file runs
	 * onCreate, and a stored version lower than this runs onUpgrade.
	 */
	private static final int DATABASE_VERSION =
		1;
	
	/**
	 * Each DAO field stays null until its getter first runs, and from then on holds the instance
	 * that getter returns.
	 */
	private Dao<IncidentTypeDbase, Integer> mIncidentTypeDao;
	private Dao<IncidentDbase, Integer> mCrimeDao;
	private Dao<SexOffenderDbase, Integer> mSexOffenderDao;
	private Dao<CrimeReportFilterDbase, Integer> mCrimeReportFilterDao;
	private Dao<IncidentReportCacheFilterDbase, Integer> mIncidentReportCacheFilterDao;
	private Dao<SexOffenderPhotoDbase, Integer> mSexOffenderPhotoDao;
	private Dao<AccountDbase, Integer> mAccountDao;
	private Dao<CookieDbase, Integer> mCookieDao;
	private Dao<TipSoftSettingsDbase, Integer> mTipSoftSettingsDao;
	private Dao<FlagDbase, Integer> mFlagDao;
	private Dao<AgencyDbase, Integer> mAgencyDao;
	private Dao<ViewPortCurrentDbase, Integer> mViewPortInfoDao;
	private Dao<AccountPreferencesDbase, Integer> mAccountPreferencesDao;
	private Dao<TipDialogEntryDbase, Integer> mTipDialogEntryDao;
	private Dao<TipDbase, Integer> mTipDao;
	private Dao<TipSoftAgencyDbase, Integer> mTipSoftSelectedAgencyDao;
	private Dao<TipSoftOffenseTypeDbase, Integer> mTipSoftOffenseTypesDao;
	private Dao<InitDbaseTablesDbase, Integer> mInitDbaseTablesDao;
	
	/**
	 * A null cursor factory makes SQLite use its default cursor.
	 */
	public DatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * SQLiteOpenHelper calls this once, when the database file has no schema yet; later opens of
	 * an existing version-1 file skip it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource conn)
	{
		// Caps the file at 51,200,000 bytes, which SQLite rounds to whole pages (with 4096-byte
		// pages this is exactly 12,500 pages); writes past the cap fail with a database-full
		// error.
		db.setMaximumSize(51200000L);
		
		// The first SQLException stops the remaining createTable calls and is rethrown, so the
		// open fails, the creation is rolled back and it runs again on the next open.
		try
		{
			Log.i(TAG, "onCreate");
			// OrmLite's createTable issues a plain CREATE TABLE, so it throws if the table already
			// exists.
			TableUtils.createTable(conn, IncidentTypeDbase.class);
			TableUtils.createTable(conn, IncidentDbase.class);
			TableUtils.createTable(conn, SexOffenderDbase.class);
			TableUtils.createTable(conn, CrimeReportFilterDbase.class);
			TableUtils.createTable(conn, IncidentReportCacheFilterDbase.class);
			TableUtils.createTable(conn, SexOffenderPhotoDbase.class);
			TableUtils.createTable(conn, AccountDbase.class);
			TableUtils.createTable(conn, CookieDbase.class);
			TableUtils.createTable(conn, TipSoftSettingsDbase.class);
			TableUtils.createTable(conn, FlagDbase.class);
			TableUtils.createTable(conn, AgencyDbase.class);
			TableUtils.createTable(conn, AccountPreferencesDbase.class);
			TableUtils.createTable(conn, TipDbase.class);
			TableUtils.createTable(conn, TipDialogEntryDbase.class);
			TableUtils.createTable(conn, InitDbaseTablesDbase.class);
			TableUtils.createTable(conn, ViewPortCurrentDbase.class);
			TableUtils.createTable(conn, TipSoftAgencyDbase.class);
			TableUtils.createTable(conn, TipSoftOffenseTypeDbase.class);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			// onCreate cannot declare the checked SQLException, so it is wrapped in an unchecked
			// exception to make the failure reach the caller that opened the database.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource conn, int old_version, int new_version)
	{
	}
	
	/**
	 * Deletes all rows from the same eighteen tables that onCreate builds, keeping their
	 * structure. If one clear throws, the tables already cleared stay empty, the rest keep their
	 * rows, and the exception is only printed, so the caller gets no signal. Nothing here opens a
	 * transaction; a caller can wrap this in beginTransaction and commitTransaction to make it
	 * all-or-nothing.
	 */
	public void clearTables()
	{
		// The same OrmLite connection source that the DAOs use, so the clears run on the same
		// database connection.
		ConnectionSource conn = getConnectionSource();
		
		try
		{
			TableUtils.clearTable(conn, IncidentTypeDbase.class);
			TableUtils.clearTable(conn, IncidentDbase.class);
			TableUtils.clearTable(conn, SexOffenderDbase.class);
			TableUtils.clearTable(conn, CrimeReportFilterDbase.class);
			TableUtils.clearTable(conn, IncidentReportCacheFilterDbase.class);
			TableUtils.clearTable(conn, SexOffenderPhotoDbase.class);
			TableUtils.clearTable(conn, AccountDbase.class);
			TableUtils.clearTable(conn, CookieDbase.class);
			TableUtils.clearTable(conn, TipSoftSettingsDbase.class);
			TableUtils.clearTable(conn, FlagDbase.class);
			TableUtils.clearTable(conn, AgencyDbase.class);
			TableUtils.clearTable(conn, AccountPreferencesDbase.class);
			TableUtils.clearTable(conn, TipDbase.class);
			TableUtils.clearTable(conn, TipDialogEntryDbase.class);
			TableUtils.clearTable(conn, InitDbaseTablesDbase.class);
			TableUtils.clearTable(conn, ViewPortCurrentDbase.class);
			TableUtils.clearTable(conn, TipSoftAgencyDbase.class);
			TableUtils.clearTable(conn, TipSoftOffenseTypeDbase.class);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks OrmLite for the DAO only on the first call and caches it in the field; the other
	 * getters below follow the same pattern, each with its own field and model class.
	 */
	public Dao<IncidentTypeDbase, Integer> getIncidentTypeDao()
		throws SQLException
	{
		if(mIncidentTypeDao == null)
		{
			mIncidentTypeDao = getDao(IncidentTypeDbase.class);
		}
		
		return mIncidentTypeDao;
	}
	
	public Dao<IncidentDbase, Integer> getCrimeDao()
		throws SQLException
	{
		if(mCrimeDao == null)
		{
			mCrimeDao = getDao(IncidentDbase.class);
		}
		
		return mCrimeDao;
	}
	
	public Dao<SexOffenderDbase, Integer> getSexOffenderDao()
		throws SQLException
	{
		if(mSexOffenderDao == null)
		{
			mSexOffenderDao = getDao(SexOffenderDbase.class);
		}
		
		return mSexOffenderDao;
	}
	
	public Dao<CrimeReportFilterDbase, Integer> getCrimeReportFilterDao()
		throws SQLException
	{
		if(mCrimeReportFilterDao == null)
		{
			mCrimeReportFilterDao = getDao(CrimeReportFilterDbase.class);
		}
		
		return mCrimeReportFilterDao;
	}
	
	public Dao<IncidentReportCacheFilterDbase, Integer> getIncidentReportCacheFilterDao()
		throws SQLException
	{
		if(mIncidentReportCacheFilterDao == null)
		{
			mIncidentReportCacheFilterDao = getDao(IncidentReportCacheFilterDbase.class);
		}
		
		return mIncidentReportCacheFilterDao;
	}
	
	public Dao<SexOffenderPhotoDbase, Integer> getSexOffenderPhotoDao()
		throws SQLException
	{
		if(mSexOffenderPhotoDao == null)
		{
			mSexOffenderPhotoDao = getDao(SexOffenderPhotoDbase.class);
		}
		
		return mSexOffenderPhotoDao;
	}
	
	public Dao<AccountDbase, Integer> getAccountDao()
		throws SQLException
	{
		if(mAccountDao == null)
		{
			mAccountDao = getDao(AccountDbase.class);
		}
		
		return mAccountDao;
	}
	
	public Dao<CookieDbase, Integer> getCookieDao()
		throws SQLException
	{
		if(mCookieDao == null)
		{
			mCookieDao = getDao(CookieDbase.class);
		}
		
		return mCookieDao;
	}
	
	public Dao<TipSoftSettingsDbase, Integer> getTipSoftSettingsDao()
		throws SQLException
	{
		if(mTipSoftSettingsDao == null)
		{
			mTipSoftSettingsDao = getDao(TipSoftSettingsDbase.class);
		}
		
		return mTipSoftSettingsDao;
	}
	
	public Dao<FlagDbase, Integer> getFlagDao()
		throws SQLException
	{
		if(mFlagDao == null)
		{
			mFlagDao = getDao(FlagDbase.class);
		}
		
		return mFlagDao;
	}
	
	public Dao<AgencyDbase, Integer> getAgencyDao()
		throws SQLException
	{
		if(mAgencyDao == null)
		{
			mAgencyDao = getDao(AgencyDbase.class);
		}
		
		return mAgencyDao;
	}
	
	public Dao<ViewPortCurrentDbase, Integer> getViewPortInfoDao()
		throws SQLException
	{
		if(mViewPortInfoDao == null)
		{
			mViewPortInfoDao = getDao(ViewPortCurrentDbase.class);
		}
		
		return mViewPortInfoDao;
	}
	
	public Dao<TipSoftAgencyDbase, Integer> getTipSoftSelectedAgencyDao()
		throws SQLException
	{
		if(mTipSoftSelectedAgencyDao == null)
		{
			mTipSoftSelectedAgencyDao = getDao(TipSoftAgencyDbase.class);
		}
		
		return mTipSoftSelectedAgencyDao;
	}
	
	public Dao<TipSoftOffenseTypeDbase, Integer> getTipSoftOffenseTypesDao()
		throws SQLException
	{
		if(mTipSoftOffenseTypesDao == null)
		{
			mTipSoftOffenseTypesDao = getDao(TipSoftOffenseTypeDbase.class);
		}
		
		return mTipSoftOffenseTypesDao;
	}
	
	public Dao<AccountPreferencesDbase, Integer> getAccountPreferencesDao()
		throws SQLException
	{
		if(mAccountPreferencesDao == null)
		{
			mAccountPreferencesDao = getDao(AccountPreferencesDbase.class);
		}
		
		return mAccountPreferencesDao;
	}
	
	public Dao<TipDbase, Integer> getTipDao()
		throws SQLException
	{
		if(mTipDao == null)
		{
			mTipDao = getDao(TipDbase.class);
		}
		
		return mTipDao;
	}
	
	public Dao<TipDialogEntryDbase, Integer> getTipDialogEntryDao()
		throws SQLException
	{
		if(mTipDialogEntryDao == null)
		{
			mTipDialogEntryDao = getDao(TipDialogEntryDbase.class);
		}
		
		return mTipDialogEntryDao;
	}
	
	public Dao<InitDbaseTablesDbase, Integer> getInitDbaseTablesDao()
		throws SQLException
	{
		if(mInitDbaseTablesDao == null)
		{
			mInitDbaseTablesDao = getDao(InitDbaseTablesDbase.class);
		}
		
		return mInitDbaseTablesDao;
	}
	
	/**
	 * A begin while this thread already has a transaction open starts nothing, so calls do not
	 * nest: the first commit or rollback that follows ends the one outer transaction.
	 */
	public void beginTransaction()
	{
		SQLiteDatabase db = getWritableDatabase();
		
		// inTransaction reports whether the current thread holds a transaction on this database.
		if(!db.inTransaction())
		{
			db.beginTransaction();
		}
	}
	
	/**
	 * With no transaction open on this thread this does nothing.
	 */
	public void rollbackTransaction()
	{
		SQLiteDatabase db = getWritableDatabase();
		
		// Ending without marking successful discards the transaction's changes.
		if(db.inTransaction())
		{
			db.endTransaction();
		}
	}
	
	/**
	 * setTransactionSuccessful must come before endTransaction for the changes to be committed;
	 * with no open transaction nothing happens.
	 */
	public void commitTransaction()
	{
		SQLiteDatabase db = getWritableDatabase();
		
		if(db.inTransaction())
		{
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
	
	@Override
	public void close()
	{
		super.close();
	}
}
