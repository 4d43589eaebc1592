package com.renvirel.cityconnect.data;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.model.PrepareIncidentTypesResult;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that read incident types and build comma-separated ID lists from them.
 */
public class IncidentTypeHelper {

    /**
     * Retrieves top level incident types from dbase.
     *
     * @return ArrayList<IncidentTypeDbase>
     */
    public static ArrayList<IncidentTypeDbase> getTopLevelIncidentTypesFromDbase() throws SQLException {

        QueryBuilder<IncidentTypeDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper
                .getIncidentTypeDao().queryBuilder();
        // Where clause
        queryBldr.where().isNull("parent_incident_type_id")
                .and().ne("incident_type_id", -1);   // -1 is the sex offender type
        queryBldr.orderBy("name", true);
        PreparedQuery<IncidentTypeDbase> preparedQuery = queryBldr.prepare();
        List<IncidentTypeDbase> queryList = DatabaseHelperService.dbaseHelper.getIncidentTypeDao().query(
                preparedQuery);
        // Relies on the DAO result being an ArrayList, as in the other list helpers.
        return (ArrayList<IncidentTypeDbase>) queryList;
    }


    /**
     * Retrieves incident type from dbase using ID.
     *
     * @return IncidentTypeDbase, or null unless exactly one matches
     */
    public static IncidentTypeDbase getIncidentTypeFromDbase(int incidentTypeId) throws SQLException {
        QueryBuilder<IncidentTypeDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper
                .getIncidentTypeDao().queryBuilder();
        // Where clause
        queryBldr.where().eq("incident_type_id", incidentTypeId);
        PreparedQuery<IncidentTypeDbase> preparedQuery = queryBldr.prepare();
        List<IncidentTypeDbase> queryList = DatabaseHelperService.dbaseHelper.getIncidentTypeDao().query(
                preparedQuery);
        // Duplicate IDs give null, the same as no match.
        return (queryList == null || queryList.size() != 1) ? null : queryList.get(0);
    }


    /**
     * Checks to see if incident types list exists in dbase.
     *
     * @return boolean
     */
    public static boolean incidentTypesListExistsInDbase() throws SQLException {

        QueryBuilder<IncidentTypeDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper
                .getIncidentTypeDao().queryBuilder();
        // Where clause
        queryBldr.where().isNull("parent_incident_type_id")
                .and().ne("incident_type_id", -1);   // -1 is the sex offender type
        PreparedQuery<IncidentTypeDbase> preparedQuery = queryBldr.prepare();
        List<IncidentTypeDbase> queryList = DatabaseHelperService.dbaseHelper.getIncidentTypeDao().query(
                preparedQuery);
        // Counts only top-level types other than -1, so a table holding only child types or the
        // sex offender type reports false.
        return queryList.size() > 0;
    }

    /**
     * Gets the default incident type IDs. (Empty string if none found.)
     *
     * @return String - comma-delimited IDs
     * @throws SQLException
     */
    public static String getDefaultIncidentTypesFromDbase() throws SQLException {

        QueryBuilder<IncidentTypeDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper
                .getIncidentTypeDao().queryBuilder();
        queryBldr.where().eq("default_selected", true)
                .and().isNull("parent_incident_type_id");
        PreparedQuery<IncidentTypeDbase> preparedQuery = queryBldr.prepare();
        List<IncidentTypeDbase> queryList = DatabaseHelperService.dbaseHelper.getIncidentTypeDao().query(
                preparedQuery);
        StringBuilder sb = new StringBuilder();
        for (IncidentTypeDbase item: queryList) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            // Joins without a trailing comma, for example "3,7,12", and an empty string when none
            // are default.
            sb.append(item.getIncidentTypeID().toString());
        }
        String defaultItems = sb.toString();
        return defaultItems;
    }

    /**
     * Expand top-level codes to include the lower-level crime codes.
     *
     * @param incidentTypeIDs String - each item is delimited by commas.
     */
    public static String expandIncidentTypes(String incidentTypeIDs) throws SQLException {

        // Blank input returns "" before any query runs.
        if (incidentTypeIDs==null|| incidentTypeIDs.trim().length()==0) {
            return "";
        }

        String[] ids = incidentTypeIDs.split(",");
        StringBuilder sb = new StringBuilder();
        for (String id: ids) {
            try {
                // The leading and trailing commas added by prepareIncidentTypes give empty items;
                // Integer.valueOf throws on them, and the catch below skips each one.
                Integer intID = Integer.valueOf(id);
                QueryBuilder<IncidentTypeDbase, Integer> qryBldr = DatabaseHelperService.dbaseHelper
                        .getIncidentTypeDao().queryBuilder();
                // Each top-level ID becomes every type whose top level is that ID, so a top-level
                // ID missing from the table adds nothing. The same ID can appear more than once in
                // the result.
                qryBldr.where().eq("top_level_incident_type_id", intID.intValue());
                PreparedQuery<IncidentTypeDbase> prepQry = qryBldr.prepare();
                List<IncidentTypeDbase> list = DatabaseHelperService.dbaseHelper.getIncidentTypeDao().query(prepQry);
                for (IncidentTypeDbase item: list) {
                    if (sb.length()>0) {
                        sb.append(",");
                    }
                    sb.append(item.getIncidentTypeID().toString());
                }
            } catch (Exception ex) {
                // ignore, but only on one number
            }
        }
        return sb.toString();
    }

    /**
     * Prepare Incident Types result
     * @throws SQLException
     */
    public static PrepareIncidentTypesResult prepareIncidentTypes(String incidentTypeIDs) throws SQLException {
        // The end result
        PrepareIncidentTypesResult results = new PrepareIncidentTypesResult();
        // Wrap the IDs in commas so that e.g. 21 is not confused with 221
        incidentTypeIDs = "," + incidentTypeIDs + ",";
        // Incident code -1 = sex offenders: pull it out of the list and flag it for separate processing
        results.setIncludeSexOffenders(incidentTypeIDs.contains(",-1,"));
        if (results.getIncludeSexOffenders()) {
            // Replacing with one comma keeps the list delimited; for ",3,-1,5," the result is
            // ",3,5,".
            incidentTypeIDs = incidentTypeIDs.replace(",-1,", ",");
        }
        // Expand the selected incident items.
        results.setIncidentTypeIds(IncidentTypeHelper.expandIncidentTypes(incidentTypeIDs));
        // The IDs returned are the expanded list; the sex offender choice is carried separately by
        // the flag.
        return results;
    }

    /**
     * Clears out all incident types from  dbase
     *
     * @throws SQLException
     */
    public static void clearAllIncidentTypes() throws SQLException {
        // A delete with no where clause removes every incident type, including -1.
        DeleteBuilder<IncidentTypeDbase, Integer> deleteBldr = DatabaseHelperService.dbaseHelper
                .getIncidentTypeDao().deleteBuilder();
        PreparedDelete<IncidentTypeDbase> deletePrepped = deleteBldr
                .prepare();
        DatabaseHelperService.dbaseHelper.getIncidentTypeDao().delete(
                deletePrepped);
    }


}
