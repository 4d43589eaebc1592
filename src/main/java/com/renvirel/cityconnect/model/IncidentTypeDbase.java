/*
 * ORMLite mapping for the incident_type table, with one row per incident type node. The
 * three-argument constructor copies a parsed IncidentType node and takes its parent and top-level
 * IDs from the caller. This lets a tree walk store each node as a flat row linked upward through
 * those two indexed columns. The icon paths and position are not set by that constructor; they are
 * filled through setters or the public fields. A checkbox flag is carried in memory for the list
 * UI and is not stored. Each nullable value has a raw getter and a fallback overload.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

// ------------------------------------------------------------------------------
// File: IncidentTypeDbase.java
//
// This class is a representation of the incident_type table in the local database.
// ------------------------------------------------------------------------------
@DatabaseTable (tableName = "incident_type")
public class IncidentTypeDbase
{
	// ------------------------------------------------------------------------------
	// Member declarations
	// ------------------------------------------------------------------------------
	@DatabaseField (generatedId = true)
	private int					id;
	// Row key that ORMLite generates on insert; it is separate from incident_type_id, which is the
	// key that comes from the JSON.
	public int 					getId() 			{ return this.id; }
	public void 				setId(int val) 		{ this.id = val; }

	// The unique index allows one row per incident type ID, so inserting a second row with the
	// same ID fails in the database.
	@DatabaseField (canBeNull = false, uniqueIndex = true)
	Integer						incident_type_id;  	// Integer for proper NULL handling

	@DatabaseField (canBeNull = false)
	Integer						org_id;   			// Integer for proper NULL handling

	@DatabaseField (canBeNull = false)
	String						name;

	// Indexed so that the children of a type can be looked up by this column; it may be null.
	@DatabaseField (canBeNull = true, index = true)
	Integer						parent_incident_type_id;

	// Lets a row reach its top-level ancestor in one lookup rather than by following parent links
	// one step at a time.
	@DatabaseField (canBeNull = true, index = true)
	Integer						top_level_incident_type_id;

	@DatabaseField (canBeNull = false)
	Boolean						default_selected;

	// Public and nullable; the copy constructor leaves this field and mini_icon_path unset.
	@DatabaseField (canBeNull = true)
	public String				icon_path;

	@DatabaseField (canBeNull = true)
	public String				mini_icon_path;

	// ------------------------------------------------------------------------------
	// Member used in a limited manner for solely UI/UX purposes - not persisted
	// ------------------------------------------------------------------------------
	private Boolean				rowCheckboxIsChecked = false;
	
	// Unlike rowCheckboxIsChecked just above, which has no @DatabaseField and so is never written
	// to the table, position is a nullable stored column; the copy constructor does not set it.
	@DatabaseField (canBeNull = true)
	Integer						position;

	// ------------------------------------------------------------------------------
	// noarg constructor
	// ------------------------------------------------------------------------------
	public IncidentTypeDbase ()
	{
	}

	// ------------------------------------------------------------------------------
	// constructor from IncidentType object
	// ------------------------------------------------------------------------------
	public IncidentTypeDbase (IncidentType incidentType, Integer parentIncidentTypeID, Integer topLevelIncidentTypeID)
	{
		// This getter returns the value bound from the JSON "id" key.
		this.incident_type_id				= incidentType.getCrimeTypeId ();
		this.org_id							= incidentType.getOrgId ();
		this.name 							= incidentType.getName ();
		// Supplied by the caller, because a parsed node does not carry a reference to its parent.
		this.parent_incident_type_id 		= parentIncidentTypeID;
		this.top_level_incident_type_id		= topLevelIncidentTypeID;
		// When the node has no details object, the flag is copied as null rather than defaulted to
		// true or false.
		this.default_selected				= incidentType.getDetails() != null ? incidentType.getDetails().getDefaultSelected() : null;
	}

	// ------------------------------------------------------------------------------
	// getters and setters
	// ------------------------------------------------------------------------------
	public Integer getIncidentTypeID ()
	{
		return this.incident_type_id;
	}
	public int getIncidentTypeID (int defaultVal)
	{
		return (incident_type_id != null ? incident_type_id.intValue () : defaultVal);
	}

	public void setIncidentTypeID (Integer incidentTypeID)
	{
		this.incident_type_id = incidentTypeID;
	}

	public Integer getOrgID ()
	{
		return this.org_id;
	}

	public int getOrgID (int defaultVal)
	{
		return this.org_id != null ? org_id.intValue () : defaultVal;
	}

	public void setOrgID (Integer org_id)
	{
		this.org_id = org_id;
	}

	public String getName ()
	{
		return this.name;
	}

	public String getName (String defaultVal)
	{
		// Same blank test as the other fallback getters: null or whitespace-only text yields
		// defaultVal, and otherwise the name is returned unchanged.
		return this.name == null || (this.name.trim ().length () == 0) ? defaultVal : this.name;
	}

	public void setName (String name)
	{
		this.name = name;
	}

	public Integer getPosition ()
	{
		return this.position;
	}
	public int getPosition (int defaultVal)
	{
		return (this.position != null ? this.position.intValue () : defaultVal);
	}

	public void setPosition (Integer position)
	{
		this.position = position;
	}

	public Boolean getRowCheckboxIsChecked ()
	{
		return this.rowCheckboxIsChecked;
	}
	public boolean getRowCheckboxIsChecked (boolean defaultVal)
	{
		// The field starts as false, so the fallback applies only after
		// setRowCheckboxIsChecked(null) has been called.
		return (this.rowCheckboxIsChecked != null ? this.rowCheckboxIsChecked.booleanValue () : defaultVal);
	}

	public void setRowCheckboxIsChecked (Boolean rowCheckboxIsChecked)
	{
		this.rowCheckboxIsChecked = rowCheckboxIsChecked;
	}

	public Integer getParentIncidentTypeID ()
	{
		return parent_incident_type_id;
	}
	public int getParentIncidentTypeID (int defaultVal)
	{
		return (this.parent_incident_type_id != null ? this.parent_incident_type_id.intValue () : defaultVal);
	}
	public void setParentIncidentTypeID (Integer parentIncidentTypeID)
	{
		this.parent_incident_type_id = parentIncidentTypeID;
	}

	public Integer getTopLevelIncidentTypeID ()
	{
		return top_level_incident_type_id;
	}
	public int getTopLevelIncidentTypeID (int defaultVal)
	{
		return (this.top_level_incident_type_id != null ? this.top_level_incident_type_id.intValue () : defaultVal);
	}
	public void setTopLevelIncidentTypeID (Integer topLevelIncidentTypeID)
	{
		this.top_level_incident_type_id = topLevelIncidentTypeID;
	}

	public Boolean getDefaultSelected ()
	{
		return this.default_selected;
	}
	public boolean getDefaultSelected (boolean defaultVal)
	{
		// Returns defaultVal only when the flag is null, which the copy constructor produces for a
		// node without details.
		return (this.default_selected != null ? this.default_selected.booleanValue () : defaultVal);
	}
	
	public void setDefaultSelected (Boolean default_selected)
	{
		this.default_selected = default_selected;
	}

	public String getIconPath ()
	{
		return this.icon_path;
	}

	public String getIconPath (String defaultVal)
	{
		// A blank or whitespace-only path is treated like a missing one and yields defaultVal.
		return this.icon_path == null || (this.icon_path.trim ().length () == 0) ? defaultVal : this.icon_path;
	}

	public void setIconPath (String iconPath)
	{
		this.icon_path = iconPath;
	}

	public String getMiniIconPath ()
	{
		return this.mini_icon_path;
	}

	public String getMiniIconPath (String defaultVal)
	{
		return this.mini_icon_path == null || (this.mini_icon_path.trim ().length () == 0) ? defaultVal : this.mini_icon_path;
	}

	public void setMiniIconPath (String miniIconPath)
	{
		this.mini_icon_path = miniIconPath;
	}

}
