package com.renvirel.cityconnect.arrayadapters;

/**
 * A row belongs to at most one table at a time; addRow sets the back-reference below.
 */
public class DataRow {
	public DataTable dataTable;

	/**
	 * Creates a new, empty instance of the <see cref="DataRow"/> class.
	 */
	public DataRow() {
	}

	/**
	 * Discards resources and performs other cleanup operations before the <see
	 * cref="DataRow"/> is reclaimed by garbage collection.
	 */
	@Override
	protected void finalize() throws Throwable {

	}

}
