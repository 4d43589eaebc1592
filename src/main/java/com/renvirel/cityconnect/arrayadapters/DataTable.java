package com.renvirel.cityconnect.arrayadapters;

import java.util.ArrayList;

/**
 * An in-memory representation of data
 */
public class DataTable {
	/**
	 * Rows keep insertion order; the cursor below indexes into this list.
	 */
	public final ArrayList<DataRow> dataRowCollection;

	private int _rowIndex;
	private final String _tableName;
	private final boolean _isReadOnly;

	/**
	 * Initializes a new instance of the <see cref="DataTable"/> class.
	 * <param name="tableName">- specifies the name of the <see
	 * cref="DataTable"/>.</param>
	 */
	public DataTable(String tableName) {
		dataRowCollection = new ArrayList<DataRow>();
		// The cursor starts before the first row, so getCurrentDataRow throws until a move method
		// sets it.
		_rowIndex = -1;

		_tableName = tableName;
		_isReadOnly = false;
	}

	/**
	 * Initializes a new instance of the <see cref="DataTable"/> class.
	 * <param name="tableName">- specifies the name of the <see
	 * cref="DataTable"/>.</param>
	 * <param name="isReadOnly">- specifies if the <see cref="DataTable"/> is
	 * read-only and cannot be modified.</param>
	 */
	public DataTable(String tableName, Boolean isReadOnly) {
		dataRowCollection = new ArrayList<DataRow>();
		_rowIndex = -1;

		_tableName = tableName;
		_isReadOnly = isReadOnly;
	}

	public String getTableName() {
		return _tableName;
	}

	public Boolean isReadOnly() {
		return _isReadOnly;
	}

	public Integer rowCount() {
		return this.dataRowCollection.size();
	}

	public void addRow(DataRow dataRow) {
		// Overwrites any previous owner; adding the same row to two tables leaves it listed in
		// both but pointing at the last.
		dataRow.dataTable = this;
		dataRowCollection.add(dataRow);
	}

	public void deleteCurrentRow() {
		// Throws when the cursor is -1 or past the end; the cursor is not adjusted, so it may
		// point at the next row or beyond the end afterwards.
		dataRowCollection.remove(this._rowIndex);
	}

	public void deleteRow(int index) {
		dataRowCollection.remove(index);
	}

	public void deleteAllRows() {
		dataRowCollection.clear();
	}

	/**
	 * Removes the first equal row only; returns silently when the row is absent.
	 */
	public void deleteRow(DataRow dataRow) {
		dataRowCollection.remove(dataRow);
	}

	public DataRow getCurrentDataRow() {
		return dataRowCollection.get(_rowIndex);
	}

	public DataRow getDataRow(int index) {
		return dataRowCollection.get(index);
	}

	public Integer getPosition() {
		return _rowIndex;
	}

	/**
	 * None of the move methods check bounds, so the cursor can leave the list; on an empty table
	 * moveFirst gives 0 and moveLast gives -1.
	 */
	public void moveFirst() {
		_rowIndex = 0;
	}

	public void moveNext() {
		_rowIndex++;
	}

	public void moveLast() {
		_rowIndex = rowCount() - 1;
	}

	public void movePrevious() {
		_rowIndex--;
	}

	public void moveRelative(int offset) {
		_rowIndex = _rowIndex + offset;
	}

	public void moveAbsolute(int index) {
		_rowIndex = index;
	}
}
