/*
 * Holds one state entry: a numeric id, a state key and a display name, with toString giving the
 * name. The key and name also serve as the row's key/value pair.
 */
package com.renvirel.cityconnect.arrayadapters;

import com.renvirel.cityconnect.interfaces.IDataRow;

public class StateDataRow implements IDataRow {
    /**
     * StateDataTable.addRow sets this; it stays null for rows not added that way.
     */
    public StateDataTable stateDataTable;

    public Integer id;
    public String stateId;
    public String stateName;

	public StateDataRow() {
		
	}
	public StateDataRow(Integer id, String stateID, String stateName) {
		this.id = id;
		this.stateId = stateID;;
		this.stateName = stateName;
	}

	@Override
	public String toString() {
		return this.stateName;
	}
	
    /**
     * id must be set first, since the Integer field is unboxed here.
     */
    public int getId() { return id; }
    public String getStateId() { return stateId; }
    public String getStateName() { return stateName; }

    public void setId(int id){ this.id = id; }
    public void setStateId(String stateID) { this.stateId = stateID; }
    public void setStateName(String stateName) { this.stateName = stateName; }
    
	/**
	 * Returns the state key, not the numeric id.
	 */
	public String getDataRowKey() {
		return getStateId();
	}

	public String getDataRowValue() {
		return getStateName();
	}

}
