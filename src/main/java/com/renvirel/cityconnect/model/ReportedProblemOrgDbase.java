/*
 * Binds the ORMLite table name reported_problem_org; the class declares no fields.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "reported_problem_org")
public class ReportedProblemOrgDbase 
{
}
