/*
 * Declares the ORMLite table sex_offender_map_pin_info; the class maps no columns.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sex_offender_map_pin_info")
public class SexOffenderMapPinInfoDbase {
}
