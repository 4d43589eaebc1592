/*
 * Keeps an ordered list of dropdown rows with a movable cursor, plus a hint string and an
 * unselected-item key that this class stores but never reads. addRow links each row back to this
 * table, so a row can find its own position through getDataRowIndex. The cursor starts at -1,
 * before any row, and must be on a valid row before getCurrentDataRow or deleteCurrentRow is
 * called.
 */
package com.renvirel.cityconnect.arrayadapters;

import java.util.ArrayList;

public class DropDownDataTable {
	private String _hint;
	private String _unselectedItemKey;

	/**
	 * The list is public and getDataRowCollection returns it directly. Rows added to it without
	 * addRow have no link back to the table.
	 */
	public ArrayList<DropDownDataRow> dataRowCollection = new ArrayList<DropDownDataRow>();
	private String _tableName = null;
	private boolean _isReadOnly = false;
	/**
	 * Cursor position; -1 means no current row.
	 */
	private int _rowIndex = -1;

	/**
	 * Initializes a new instance of the <see cref="DropDownDataTable"/> class.
	 * 
	 * @param tableName
	 *            - specifies the name of the <see cref="DropDownDataTable"/>.
	 */
	public DropDownDataTable(String tableName) {
		_tableName = tableName;
		_isReadOnly = false;
	}

	/**
	 * Initializes a new instance of the <see cref="DropDownDataTable"/> class.
	 * 
	 * @param tableName
	 *            - specifies the name of the <see cref="DropDownDataTable"/>.
	 * @param isReadOnly
	 *            - specifies if the <see cref="DropDownDataTable"/> is read-only and
	 *            cannot be modified.
	 */
	public DropDownDataTable(String tableName, Boolean isReadOnly) {
		_tableName = tableName;
		_isReadOnly = isReadOnly;
	}

	public String getHint() {
		return _hint;
	}
	public void setHint(String hint) {
		this._hint = hint;
	}
	
	public String getUnselectedItemKey() {
		return _unselectedItemKey;
	}
	public void setUnselectedItemKey(String unselectedItemKey) {
		this._unselectedItemKey = unselectedItemKey;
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

	public void addRow(DropDownDataRow dataRow) {
		dataRow.setAdapter(this);
		dataRowCollection.add(dataRow);
	}

	/**
	 * The cursor is not adjusted afterwards, so it then points at the row that followed the
	 * removed one.
	 */
	public void deleteCurrentRow() {
		dataRowCollection.remove(this._rowIndex);
	}

	public void deleteRow(int index) {
		// An out-of-range index is ignored silently rather than throwing.
		if(index >= 0 && index < dataRowCollection.size()){
			dataRowCollection.remove(index);
		}
	}

	public void deleteAllRows() {
		dataRowCollection.clear();
	}

	public void deleteRow(DataRow dataRow) {
		dataRowCollection.remove(dataRow);
	}

	public DropDownDataRow getCurrentDataRow() {
		return dataRowCollection.get(_rowIndex);
	}

	public DropDownDataRow getDataRow(int index) {
		// Returns null instead of throwing; for example, index 3 on a 3-row table gives null.
		if(index >= 0 && index < dataRowCollection.size()){
			return dataRowCollection.get(index);
		}
		else{
			return null;
		}
	}
	public ArrayList<DropDownDataRow> getDataRowCollection(){
		return this.dataRowCollection;
	}

	public int getDataRowIndex(DropDownDataRow dataRow){
		return this.dataRowCollection.indexOf(dataRow);
	}
	
	/**
	 * Only the checked setter: an out-of-range index returns false and leaves the cursor
	 * unchanged.
	 */
	public boolean setCurrentDataRow(int index){
		boolean success = false;
		if(index >= 0 && index < dataRowCollection.size()){
			_rowIndex = index;
			success = true;
		}
		
		return success;
	}

	public Integer getCurrentPosition() {
		return _rowIndex;
	}

	public void moveFirst() {
		_rowIndex = 0;
	}

	/**
	 * None of the move methods check bounds. For example, moveNext from row 2 of 3 sets the cursor
	 * to 3, and getCurrentDataRow then throws IndexOutOfBoundsException.
	 */
	public void moveNext() {
		_rowIndex++;
	}

	public void moveLast() {
		// On an empty table this sets the cursor back to -1.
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
