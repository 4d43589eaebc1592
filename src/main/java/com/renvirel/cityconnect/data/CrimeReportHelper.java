/*
 * Static helpers download crime-report data for the stored map view port and keep incidents, sex
 * offenders and the view port in the local database through the DAOs on
 * DatabaseHelperService.dbaseHelper. Both download methods first read the single saved view port,
 * fill URL templates by replacing placeholders with dates, type IDs and bounds, and pass each URL
 * to CrimeReportDownloader, which fills a new IncidentReportDbase. A view port must be saved with
 * saveViewPortCurrentToDbase before either download, or reading it returns null and the first
 * getter call fails with a NullPointerException. getIncidentDataFromDbase reads the stored rows
 * back as list items, with incidents first and then sex offenders.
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
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.download.CrimeReportDownloader;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.CrimeReportFilterDbase;
import com.renvirel.cityconnect.model.IncidentDbase;
import com.renvirel.cityconnect.model.IncidentReportDbase;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.SexOffenderDbase;
import com.renvirel.cityconnect.model.ViewPortCurrentDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data Helper for Crime Report style data
 */
public class CrimeReportHelper {

    /**
     * Class.toString() yields "class " followed by the full class name, and that string is the tag
     * for every log line written here.
     */
    private static String TAG = CrimeReportHelper.class.toString();

    /**
     * Downloads incident data for the current view port.
     *
     * @param start_date Start Date
     * @param end_date End Date
     * @param incident_type_ids comma-delimited incident type IDs
     * @return IncidentReportDbase
     */
    public static IncidentReportDbase downloadIncidentDataFromWebServiceToCache(PECalendar start_date,
                                                                                PECalendar end_date, String incident_type_ids) throws Exception {

        // Length in days of the forward window for type 242, counted from the current date and not
        // from start_date or end_date.
        final int RANGE_PREDOWNLOAD = 35;

        // The catch rethrows the same exception unchanged, so failures from the view port query,
        // URL building or the download all reach the caller as thrown.
        try {
            // setup view port variables
            ViewPortCurrentDbase vPort = getViewPortCurrentFromDbase();
            // vPort is null when no view port row is stored, and this first getter call then
            // throws.
            double map_center_longitude = vPort.getViewPort_Center_Longitude();
            double map_center_latitude = vPort.getViewPort_Center_Latitude();
            double map_top_latitude = vPort.getViewPort_Top();
            double map_bottom_latitude = vPort.getViewPort_Bottom();
            double map_left_longitude = vPort.getViewPort_Left();
            double map_right_longitude = vPort.getViewPort_Right();
            // The reference point values are read but not used anywhere in this method.
            vPort.getRefPoint_Center_Longitude();
            vPort.getRefPoint_Center_Latitude();
            vPort.getRefPoint_Center_Type();

            // Null becomes the empty string so that the later contains and replace calls cannot
            // throw; an empty list then takes the first branch and returns an empty report without
            // any download.
            if (incident_type_ids==null) {
                incident_type_ids="";
            }
            // setup incident report
            IncidentReportDbase incidentReport;
            if (SharedMethods.isNullOrEmpty(incident_type_ids)) {
                incidentReport = new IncidentReportDbase();
            } else {
                incidentReport = new IncidentReportDbase();
                // The bottom edge is raised by 20 percent of the distance from bottom to center,
                // so the query covers a smaller band. Example: bottom 40.0 and center 40.5 give
                // 40.0 + 0.5 * 0.2 = 40.1.
                double map_bottom_latitude_alt = map_bottom_latitude + ((map_center_latitude - map_bottom_latitude) * 0.2);
                // Incidents
                if (SharedMethods.isNotNullOrEmpty(incident_type_ids)) {
                    // get the URL
                    String crimeReportURLIncidents = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_INCIDENTS);
                    // Each replace swaps every occurrence of its placeholder; dates use the shared
                    // URL date format.
                    crimeReportURLIncidents = crimeReportURLIncidents.replace("{start_date}", start_date.format(Constants.CONST_CRIMEREPORT_URL_DATE_FORMAT));
                    crimeReportURLIncidents = crimeReportURLIncidents.replace("{end_date}", end_date.format(Constants.CONST_CRIMEREPORT_URL_DATE_FORMAT));
                    // The comma-delimited IDs are inserted as given, without encoding.
                    crimeReportURLIncidents = crimeReportURLIncidents.replace("{incident_type_ids}", incident_type_ids);
                    crimeReportURLIncidents = crimeReportURLIncidents.replace("{view_port_top}", String.valueOf(map_top_latitude));
                    crimeReportURLIncidents = crimeReportURLIncidents.replace("{view_port_bottom}", String.valueOf(map_bottom_latitude_alt));
                    crimeReportURLIncidents = crimeReportURLIncidents.replace("{view_port_left}", String.valueOf(map_left_longitude));
                    crimeReportURLIncidents = crimeReportURLIncidents.replace("{view_port_right}", String.valueOf(map_right_longitude));
                    Log.i(TAG, "IncidentsURL: "+ crimeReportURLIncidents);
                    // The range checks only log; the request is still sent when the center lies
                    // outside the bounds.
                    if (map_center_latitude < map_bottom_latitude_alt || map_center_latitude > map_top_latitude) {
                        Log.i(TAG, String.format("MAP CENTER (LAT) OUT OF RANGE: Range = %s, %s; Center = %s", String.valueOf(map_bottom_latitude_alt), String.valueOf(map_top_latitude), String.valueOf(map_center_latitude)));
                    }
                    if (map_center_longitude < map_left_longitude || map_center_longitude > map_right_longitude) {
                        Log.i(TAG, String.format("MAP CENTER (LONG) OUT OF RANGE: Range = %s, %s; Center = %s", String.valueOf(map_left_longitude), String.valueOf(map_right_longitude), String.valueOf(map_center_longitude)));
                    }
                    Log.i(TAG, String.format("MapCenterPts: Lat = %s, Long = %s", String.valueOf(map_center_latitude), String.valueOf(map_center_longitude)));
                    // download
                    CrimeReportDownloader.GetCrimeReportIncidents(crimeReportURLIncidents, incidentReport);
                    // Type 242 is also downloaded for the days ahead of today
                    boolean exists242 = incident_type_ids.contains("242");
                    // The second download writes into the same incidentReport, so its results are
                    // added to those of the first request.
                    if (exists242) {
                        PECalendar startDate242 = PECalendar.createPECalendar();
                        // The window runs from the current date to 35 days later, whatever dates
                        // the caller passed.
                        PECalendar endDate242 = startDate242.addDays(RANGE_PREDOWNLOAD);
                        // get the URL
                        String crimeReportURL242 = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_INCIDENTS);
                        crimeReportURL242 = crimeReportURL242.replace("{start_date}", startDate242.format(Constants.CONST_CRIMEREPORT_URL_DATE_FORMAT));
                        crimeReportURL242 = crimeReportURL242.replace("{end_date}", endDate242.format(Constants.CONST_CRIMEREPORT_URL_DATE_FORMAT));
                        // Only 242 is requested here, within the same bounds and the same raised
                        // bottom edge as the main request.
                        crimeReportURL242 = crimeReportURL242.replace("{incident_type_ids}", "242");
                        crimeReportURL242 = crimeReportURL242.replace("{view_port_top}", String.valueOf(map_top_latitude));
                        crimeReportURL242 = crimeReportURL242.replace("{view_port_bottom}", String.valueOf(map_bottom_latitude_alt));
                        crimeReportURL242 = crimeReportURL242.replace("{view_port_left}", String.valueOf(map_left_longitude));
                        crimeReportURL242 = crimeReportURL242.replace("{view_port_right}", String.valueOf(map_right_longitude));
                        // download
                        CrimeReportDownloader.GetCrimeReportIncidents(crimeReportURL242, incidentReport);
                    }
                }
            }

            // Holds the results of one or two downloads, or nothing at all when no type IDs were
            // given.
            return incidentReport;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Downloads all sex offender data
     *
     * @param start_date Start Date
     * @param end_date End Date
     * @return IncidentReportDbase
     */
    public static IncidentReportDbase downloadSexOffenderDataFromWebServiceToCache(PECalendar start_date,
                                                                                PECalendar end_date) throws Exception {

        // As in the incident download, any exception is rethrown unchanged.
        try {
            // setup view port variables
            ViewPortCurrentDbase vPort = getViewPortCurrentFromDbase();
            // The center longitude is read but not used; only the center latitude feeds the raised
            // bottom edge.
            vPort.getViewPort_Center_Longitude();
            double map_center_latitude = vPort.getViewPort_Center_Latitude();
            double map_top_latitude = vPort.getViewPort_Top();
            double map_bottom_latitude = vPort.getViewPort_Bottom();
            double map_left_longitude = vPort.getViewPort_Left();
            double map_right_longitude = vPort.getViewPort_Right();
            vPort.getRefPoint_Center_Longitude();
            vPort.getRefPoint_Center_Latitude();
            vPort.getRefPoint_Center_Type();

            // setup incident report
            IncidentReportDbase incidentReport = new IncidentReportDbase();
            // Uses the same 20 percent shift as the incident download, so both data sets cover the
            // same latitude band.
            double map_bottom_latitude_alt = map_bottom_latitude + ((map_center_latitude - map_bottom_latitude) * 0.2);
            // download sex offenders
            String crimeReportURLSexOff = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_SEXOFFENDERS);
            // This template gets no incident_type_ids replacement; only dates and bounds are
            // filled in.
            crimeReportURLSexOff = crimeReportURLSexOff.replace("{start_date}", start_date.format(Constants.CONST_CRIMEREPORT_URL_DATE_FORMAT));
            crimeReportURLSexOff = crimeReportURLSexOff.replace("{end_date}", end_date.format(Constants.CONST_CRIMEREPORT_URL_DATE_FORMAT));
            crimeReportURLSexOff = crimeReportURLSexOff.replace("{view_port_top}", String.valueOf(map_top_latitude));
            crimeReportURLSexOff = crimeReportURLSexOff.replace("{view_port_bottom}", String.valueOf(map_bottom_latitude_alt));
            crimeReportURLSexOff = crimeReportURLSexOff.replace("{view_port_left}", String.valueOf(map_left_longitude));
            crimeReportURLSexOff = crimeReportURLSexOff.replace("{view_port_right}", String.valueOf(map_right_longitude));

            // download
            CrimeReportDownloader.GetCrimeReportSexOffenders(crimeReportURLSexOff, incidentReport);

            return incidentReport;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Clear out all old incident report data from dbase.
     */
    public static void clearOldIncidentReportData() throws SQLException {
        // A delete with no where clause removes every incident row. The sex offender rows are
        // removed after it by a separate call, so if that call fails the incidents are already
        // gone.
        DeleteBuilder<IncidentDbase, Integer> incidentDeleteBldr = DatabaseHelperService.dbaseHelper.getCrimeDao().deleteBuilder();
        PreparedDelete<IncidentDbase> incidentPreparedDelete = incidentDeleteBldr.prepare();
        DatabaseHelperService.dbaseHelper.getCrimeDao().delete(incidentPreparedDelete);
        DeleteBuilder<SexOffenderDbase, Integer> sexOffndrDeleteBldr = DatabaseHelperService.dbaseHelper.getSexOffenderDao().deleteBuilder();
        PreparedDelete<SexOffenderDbase> sexOffndrPreparedDelete = sexOffndrDeleteBldr.prepare();
        DatabaseHelperService.dbaseHelper.getSexOffenderDao().delete(sexOffndrPreparedDelete);
    }

    /**
     * Gets all incidents and sex offenders from the dbase.
     */
    public static ArrayList<IncidentReportListViewItem> getIncidentDataFromDbase(double refLongitude,
                                                                                                 double refLatitude) throws Exception {
        // This check comes before any query, so callers get a readable message instead of a
        // failure from the DAO.
        if (!DatabaseHelperService.dbaseHelper.isOpen()) {
            throw new Exception("local database not yet open. Please try again in a few seconds.");
        }
        ArrayList<IncidentReportListViewItem> items = new ArrayList<IncidentReportListViewItem>();
        // get incidents
        QueryBuilder<IncidentDbase, Integer> queryBldr3 = DatabaseHelperService.dbaseHelper.getCrimeDao().queryBuilder();
        // Passing false sorts descending, so the newest incidents come first.
        queryBldr3.orderBy("incident_date_time", false);
        PreparedQuery<IncidentDbase> preparedQry3 = queryBldr3.prepare();
        List<IncidentDbase> incidentQueryList3 = DatabaseHelperService.dbaseHelper.getCrimeDao().query(preparedQry3);
        if (incidentQueryList3.size() > 0) {
            for (IncidentDbase incident : incidentQueryList3) {
                items.add(new IncidentReportListViewItem(incident));
            }
        }
        // get sex offenders too
        QueryBuilder<SexOffenderDbase, Integer> queryBldr4 = DatabaseHelperService.dbaseHelper.getSexOffenderDao().queryBuilder();
        // No ordering is set, so sex offenders follow all incidents in whatever order the query
        // returns them.
        PreparedQuery<SexOffenderDbase> preparedQry4 = queryBldr4.prepare();
        List<SexOffenderDbase> sexOffenderQueryList4 = DatabaseHelperService.dbaseHelper.getSexOffenderDao().query(preparedQry4);
        if (sexOffenderQueryList4.size() > 0) {
            for (SexOffenderDbase sexOffender : sexOffenderQueryList4) {
                items.add(new IncidentReportListViewItem(sexOffender));
            }
        } else {
            // Both paths return the same list; an empty sex offender table leaves only the
            // incidents. refLongitude and refLatitude are not used in this method.
            return items;
        }
        return items;
    }

    /**
     * Clear out all current view port data.
     */
    public static void clearViewPortCurrentFromDbase() throws Exception {
        // Removes all view port rows, with no where clause.
        DeleteBuilder<ViewPortCurrentDbase, Integer> deleteBuilder = DatabaseHelperService.dbaseHelper.getViewPortInfoDao().deleteBuilder();
        PreparedDelete<ViewPortCurrentDbase> preparedDelete = deleteBuilder.prepare();
        DatabaseHelperService.dbaseHelper.getViewPortInfoDao().delete(preparedDelete);
    }

    /**
     * Place current view port data into dbase.
     */
    public static void saveViewPortCurrentToDbase(ViewPortCurrentDbase viewPort) throws Exception {
        try {
            // Clearing before creating leaves the new row as the only one, so
            // getViewPortCurrentFromDbase returns it. The two calls are separate, so a failed
            // create leaves no view port stored.
            clearViewPortCurrentFromDbase();
            DatabaseHelperService.dbaseHelper.getViewPortInfoDao().create(viewPort);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Get current view port info from dbase.
     *
     * @return ViewPortCurrentDbase
     */
    public static ViewPortCurrentDbase getViewPortCurrentFromDbase() throws SQLException {
        QueryBuilder<ViewPortCurrentDbase, Integer> queryBuilder = DatabaseHelperService.dbaseHelper.getViewPortInfoDao().queryBuilder();
        PreparedQuery<ViewPortCurrentDbase> preparedQuery = queryBuilder.prepare();
        List<ViewPortCurrentDbase> list = DatabaseHelperService.dbaseHelper.getViewPortInfoDao()
                .query(preparedQuery);
        // Returns the first row, or null when the query gives null or no rows; the download
        // methods use the result without a null check.
        return (list == null || list.size() == 0) ? null : list.get(0);
    }

    /**
     * Update View Port Bounds in dbase.
     *
     * @param id
     * @param top
     * @param bottom
     * @param left
     * @param right
     */
    public static void updateViewPortBounds(int id, double top, double bottom, double left, double right) throws SQLException {
        UpdateBuilder<ViewPortCurrentDbase, Integer> updateBldr = DatabaseHelperService.dbaseHelper.getViewPortInfoDao()
                .updateBuilder();
        // Only the row with this id changes; if none matches, nothing is updated. The center and
        // reference point columns stay as they were.
        updateBldr.where().eq("id", id);  //$NON-NLS-1$
        updateBldr.updateColumnValue("vport_top", top);
        updateBldr.updateColumnValue("vport_bottom", bottom);
        updateBldr.updateColumnValue("vport_left", left);
        updateBldr.updateColumnValue("vport_right", right);
        PreparedUpdate<ViewPortCurrentDbase> preparedUpdate = updateBldr.prepare();
        DatabaseHelperService.dbaseHelper.getViewPortInfoDao().update(preparedUpdate);
    }

    /**
     * Clear CrimeReportFilter Modified attribute
     */
    public static void clearCrimeReportFilterModifiedAttribute(Context context, AgencyDbase agency) throws Exception {
        CrimeReportFilterDbase crimeReportFilter = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, context, agency);
        // Reads the report-type filter for this agency, sets modified to 0 and writes it back
        // through putCrimeReportFilter.
        crimeReportFilter.setModified((short) 0);
        CrimeReportFilterDataHelper.putCrimeReportFilter(crimeReportFilter);
    }
}
