package com.renvirel.cityconnect.data;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.model.FlagDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data Helper for Flag Objects
 */
public class FlagHelper {


    /**
     * Gets all Flags from dbase
     */
    public static ArrayList<FlagDbase> getAllFlagsFromDbase()  throws SQLException {
        QueryBuilder<FlagDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper
                .getFlagDao().queryBuilder();
        PreparedQuery<FlagDbase> preparedQuery = queryBldr.prepare();
        List<FlagDbase> queryList = DatabaseHelperService.dbaseHelper.getFlagDao().query(
                preparedQuery);
        // The cast assumes the DAO returns an ArrayList and throws ClassCastException on any other
        // List.
        return (ArrayList<FlagDbase>) queryList;
    }


    /**
     * Get FlagDbase by key
     *
     * @param key String key
     * @return FlagDbase
     * @throws SQLException
     */
    public static FlagDbase getFlagFromDbase(String key) throws SQLException {
        // get the flag
        QueryBuilder<FlagDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper
                .getFlagDao().queryBuilder();    // Where clause
        queryBldr.where().eq("key", key);  // $NON-NLS-1$
        PreparedQuery<FlagDbase> preparedQuery = queryBldr.prepare();
        List<FlagDbase> queryList = DatabaseHelperService.dbaseHelper.getFlagDao().query(
                preparedQuery);
        // More than one row with the same key gives null, the same as a missing key.
        return queryList.size() == 1 ? queryList.get(0) : null;
    }


    /**
     * Get Previous Activity Flag
     * @throws SQLException
     */
    public static short getPreviousActivityFlag() throws SQLException {
        short prevAct = 0;
        FlagDbase flag = getFlagFromDbase("previousActivity");
        if (flag != null) {
            // Short.valueOf throws NumberFormatException when the stored value is not a number.
            prevAct = Short.valueOf(flag.getValue());
        }
        return prevAct;
    }

    /**
     * Get Home Activity Flag
     * @throws SQLException
     */
    public static short getHomeActivityFlag() throws SQLException {
        short homeActivity = 0;
        FlagDbase flag = getFlagFromDbase("homeActivity");
        if (flag != null) {
            // A missing flag reads as 0, and a non-numeric value throws.
            homeActivity = Short.valueOf(flag.getValue());
        }
        return homeActivity;
    }


    /**
     * FlagExistsInDbase
     *
     * @param key String key
     * @return Boolean
     * @throws SQLException
     */
    public static boolean flagExistsInDbase(String key) throws SQLException {
        // get the flag
        QueryBuilder<FlagDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper
                .getFlagDao().queryBuilder();
        queryBldr.where().eq("key", key); //$NON-NLS-1$
        PreparedQuery<FlagDbase> preparedQuery = queryBldr.prepare();
        List<FlagDbase> queryList = DatabaseHelperService.dbaseHelper.getFlagDao().query(
                preparedQuery);
        return queryList.size() > 0;
    }

    /**
     * Delete FlagDbase by key
     *
     * @param key String key
     * @throws SQLException
     */
    public static void deleteFlagFromDbase(String key) throws SQLException {
        // Delete the record
        DeleteBuilder<FlagDbase, Integer> deleteBldr = DatabaseHelperService.dbaseHelper.getFlagDao().deleteBuilder();
        deleteBldr.where().eq("key", key);  // $NON-NLS-1$
        PreparedDelete<FlagDbase> prepdDelete = deleteBldr.prepare();
        DatabaseHelperService.dbaseHelper.getFlagDao().delete(
                prepdDelete);
    }

    /**
     * Put FlagDbase into the Dbase
     *
     * @param flag FlagDbase
     * @throws SQLException
     */
    public static void storeFlagInDbase(FlagDbase flag) throws SQLException {
        if (flag != null) {
            // Delete the record
            DeleteBuilder<FlagDbase, Integer> deleteBldr2 = DatabaseHelperService.dbaseHelper.getFlagDao().deleteBuilder();
            // Deleting before creating keeps one row per key, so getFlagFromDbase finds exactly
            // one.
            deleteBldr2.where().eq("key",
                    flag.getKey("__NULL__"));  // $NON-NLS-1$
            PreparedDelete<FlagDbase> prepdDelete2 = deleteBldr2.prepare();
            DatabaseHelperService.dbaseHelper.getFlagDao().delete(
                    prepdDelete2);
            // Create the record
            DatabaseHelperService.dbaseHelper.getFlagDao().create(flag);
        }
    }

    /**
     * Put FlagDbase into the Dbase (build and send)
     *
     * @param key   String
     * @param value String
     * @throws SQLException
     */
    public static void storeFlagInDbase(String key, String value) throws SQLException {
        // Build flag
        FlagDbase flag = new FlagDbase();
        // The key and value are stored as given; delete and create follow in the overload below.
        flag.setKey(key);
        flag.setValue(value);
        storeFlagInDbase(flag);
    }


}
