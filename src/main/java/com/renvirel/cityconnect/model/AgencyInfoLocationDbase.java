/*
 * Binds this class to the ORMLite table named agency_info_location.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "agency_info_location")
public class AgencyInfoLocationDbase {


}
