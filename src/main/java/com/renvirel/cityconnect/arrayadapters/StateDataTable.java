package com.renvirel.cityconnect.arrayadapters;

import java.util.ArrayList;

public class StateDataTable {
	public ArrayList<StateDataRow> dataRowCollection = new ArrayList<StateDataRow>();
	private String _tableName = null;
	private boolean _isReadOnly = false;
	private int _rowIndex = -1;

	/**
	 * Initializes a new instance of the <see cref="StateDataTable"/> class.
	 * 
	 * @param tableName
	 *            - specifies the name of the <see cref="StateDataTable"/>.
	 */
	public StateDataTable(String tableName) {
		_tableName = tableName;
		_isReadOnly = false;
	}

	/**
	 * Initializes a new instance of the <see cref="StateDataTable"/> class.
	 * 
	 * @param tableName
	 *            - specifies the name of the <see cref="StateDataTable"/>.
	 * @param isReadOnly
	 *            - specifies if the <see cref="StateDataTable"/> is read-only and
	 *            cannot be modified.
	 */
	public StateDataTable(String tableName, Boolean isReadOnly) {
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

	/**
	 * Overwrites any earlier owner before the row is listed.
	 */
	public void addRow(StateDataRow dataRow) {
		dataRow.stateDataTable = this;
		dataRowCollection.add(dataRow);
	}

	public void deleteCurrentRow() {
		// Not bounds-checked; throws while the cursor is -1, and the cursor is left unchanged.
		dataRowCollection.remove(this._rowIndex);
	}

	public void deleteRow(int index) {
		// Out-of-range indexes are ignored.
		if(index >= 0 && index < dataRowCollection.size()){
			dataRowCollection.remove(index);
		}
	}

	public void deleteAllRows() {
		dataRowCollection.clear();
	}

	public void deleteRow(DataRow dataRow) {
		// A DataRow never equals a StateDataRow, so this removes nothing.
		dataRowCollection.remove(dataRow);
	}

	public StateDataRow getCurrentDataRow() {
		return dataRowCollection.get(_rowIndex);
	}

	public StateDataRow getDataRow(int index) {
		// Returns null for an out-of-range index instead of throwing.
		if(index >= 0 && index < dataRowCollection.size()){
			return dataRowCollection.get(index);
		}
		else{
			return null;
		}
	}

	public Integer getPosition() {
		return _rowIndex;
	}

	/**
	 * Moves are unchecked; getCurrentDataRow throws once the cursor leaves 0 to rowCount()-1.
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
