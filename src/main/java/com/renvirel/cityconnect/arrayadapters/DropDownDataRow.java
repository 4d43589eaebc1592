/*
 * Holds one dropdown entry: a numeric id, an item key and a display name, plus a link to the
 * DropDownDataTable that added it. The key and name also serve as the row's key/value pair, and
 * toString returns the name for display.
 */
package com.renvirel.cityconnect.arrayadapters;

import com.renvirel.cityconnect.interfaces.IDataRow;

public class DropDownDataRow implements IDataRow {
    private DropDownDataTable dropDownDataTable;

    public Integer id;
    public String itemId;
    public String itemName;

	public DropDownDataRow() {
		
	}
	public DropDownDataRow(Integer id, String itemID, String itemName) {
		this.id = id;
		this.itemId = itemID;;
		this.itemName = itemName;
	}

	/**
	 * Used to display the dropdown text.
	 */
	@Override
	public String toString() {
		return this.itemName;
	}
	
    /**
     * id must be set before this call, since the Integer field is unboxed and a null id throws
     * NullPointerException.
     */
    public int getId() { return id; }
    public String getItemId() { return itemId; }
    public String getItemName() { return itemName; }

    public void setId(int id){ this.id = id; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    
	public String getDataRowKey() {
		return getItemId();
	}

	public String getDataRowValue() {
		return getItemName();
	}


    /**
     * Asks the owning table for this row's position, so the result is -1 once the row is removed.
     * The table must be set first (addRow does this), or the null table throws.
     */
    public int getIndex() {
        return getAdapter().getDataRowIndex(this);
    }

    /**
     * gets the {@link DropDownDataTable} this item is a member of
     */
    public DropDownDataTable getAdapter() {
        return dropDownDataTable;
    }

    public void setAdapter(DropDownDataTable adapter) {
        this.dropDownDataTable = adapter;
    }
}
