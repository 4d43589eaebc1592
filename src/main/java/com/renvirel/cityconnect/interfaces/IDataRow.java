package com.renvirel.cityconnect.interfaces;

/**
 * This interface makes user-defined or structures that comprise
 * table, spinner or other simple data objects.
 *
 */
public interface IDataRow {

	/**
	 * Indicates the datarow key value.
	 * @return
	 */
	public String getDataRowKey();

	/**
	 * Indicates the datarow value.
	 * @return
	 */
	public String getDataRowValue();

	/**
	 * Returns a displayable value.
	 * @return
	 */
	public String toString();
}
