/*
 * Keeps one stored crime report filter per filter_type and builds missing ones on demand.
 * getCrimeReportFilter returns the stored row or creates it: type 1 is seeded from the agency's
 * default day range and the default incident types, and any other type is copied from type 1,
 * which is created first if needed. putCrimeReportFilter replaces the row of its type, and
 * resetCrimeReportFilter discards a report filter older than an hour so the next lookup rebuilds
 * it.
 */
package com.renvirel.cityconnect.data;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.CrimeReportFilterDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CrimeReportFilterDataHelper {

	public static CrimeReportFilterDbase getCrimeReportFilter(short crimeReportFilterType, Context context, AgencyDbase agency) throws Exception {

		try {

			QueryBuilder<CrimeReportFilterDbase, Integer> qryBldr =
					DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().queryBuilder();
			qryBldr.where().eq("filter_type", crimeReportFilterType);
			PreparedQuery<CrimeReportFilterDbase> predQry = qryBldr.prepare();

			CrimeReportFilterDbase filter = null;
			List<CrimeReportFilterDbase> list =
					DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().query(predQry);

			if (list.size() == 0) {
				if (crimeReportFilterType == (short) 1) {

					// Example: a default range of 7 on the 10th gives the 10th's date part as the
					// end and the 4th as the start, since the offset is -7 + 1 = -6 days.
					short initNumDays = agency.getDefaultDateRange();
					String defaultIncidentTypes = IncidentTypeHelper.getDefaultIncidentTypesFromDbase();

					PECalendar endDate = PECalendar.createPECalendar().getDatePart();
					// The day range is inclusive of today.
					PECalendar startDate = endDate.addDays(-initNumDays + 1);

					filter = new CrimeReportFilterDbase();
					filter.setStartDate(startDate.getTime());
					filter.setEndDate(endDate.getTime());
					filter.setIncidentTypeIds(defaultIncidentTypes);
					// Marked as a floating-days range with the creation time stamped, which
					// resetCrimeReportFilter later compares against.
					filter.setModified((short) 1);
					filter.setFilterType((short) 1);
					filter.setDateRangeType(CrimeReportFilterDbase.DateRangeTypes.CRIMEREPORTFILTER_DATERANGETYPE_FLOATING_DAYS);
					filter.setDateRangeDays(initNumDays);
					filter.setFilterCreateDate(new Date());
					DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().create(filter);
				} else {
					// The recursive call ensures a type-1 row exists before the requested type is
					// built from it through the copy constructor and saved.
					CrimeReportFilterDbase currentFilter = getCrimeReportFilter(
								(short) 1, context, agency);
					filter = new CrimeReportFilterDbase(currentFilter, crimeReportFilterType);
					DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().create(filter);
				}
			} else {
				filter = list.get(0);
			}
			return filter;

		} catch (Exception ex) {
			throw ex;
		}
	}

	public static void putCrimeReportFilter(CrimeReportFilterDbase filter) throws Exception {

		try {
			DeleteBuilder<CrimeReportFilterDbase, Integer> deleteBldr =
					DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().deleteBuilder();
			// Deleting by filter_type first keeps a single row per type when the new filter is
			// inserted.
			deleteBldr.where().eq("filter_type", filter.getFilterType());
			PreparedDelete<CrimeReportFilterDbase> prepdDelete = deleteBldr.prepare();
			DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().delete(prepdDelete);

			DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().create(filter);
		} catch (Exception ex) {
			throw ex;
		}
	}

	public static CrimeReportFilterDbase resetCrimeReportFilter(Context context, AgencyDbase agency) throws Exception {

		try {
			CrimeReportFilterDbase filter =
					getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, context, agency);

			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			// The cutoff is one hour before now; for example, a filter stamped 09:00 checked at
			// 10:30 falls before the 09:30 cutoff and is rebuilt.
			cal.add(Calendar.HOUR_OF_DAY, -1);

			if (filter.getFilterCreateDate().before(cal.getTime())) {
				// The current Filter was created more than an hour ago. Get rid of it,
				// and create a new one with updated start/end dates.
				DeleteBuilder<CrimeReportFilterDbase, Integer> deleteBldr =
						DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().deleteBuilder();
				deleteBldr.where().eq("filter_type", filter.getFilterType());
				PreparedDelete<CrimeReportFilterDbase> prepdDelete = deleteBldr.prepare();
				DatabaseHelperService.dbaseHelper.getCrimeReportFilterDao().delete(prepdDelete);

				// With the row gone, this lookup finds nothing for the type and creates and stores
				// a new filter.
				filter = getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, context, agency);
			}
			return filter;
			}
		catch (Exception ex) {
			throw ex;
		}
	}
	
}
