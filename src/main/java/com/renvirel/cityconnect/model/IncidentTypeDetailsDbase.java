/*
 * ORMLite mapping for the incident_type_details table, keyed by an incident type ID. It stores the
 * same icon, default-selection and gradient values as the parsed details object. The six-argument
 * constructor sets every column at once. All six data columns are declared non-null, so a row must
 * have each value before it is inserted. The fields are public and also have getters, setters and
 * fallback overloads.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

// ------------------------------------------------------------------------------
// File: IncidentTypeDetailsDbase.java
//
// This class is a representation of the incident_type_details table in the local
// database.
// ------------------------------------------------------------------------------
@DatabaseTable (tableName = "incident_type_details")
public class IncidentTypeDetailsDbase
{
	// ------------------------------------------------------------------------------
	// Member declarations
	// ------------------------------------------------------------------------------
	@DatabaseField (generatedId = true)
	private int					id;
	// Generated row key assigned on insert, separate from incident_type_id.
	public int			 		getId() 				{ return this.id; }
	public void 				setId(int val) 			{ this.id = val; }

	// Declared without a unique index, unlike incident_type, so the table itself does not stop two
	// detail rows from sharing an incident type ID.
	@DatabaseField ( canBeNull = false )
	public Integer				incident_type_id;

	@DatabaseField ( canBeNull = false )
	public String				mini_icon_name;

	@DatabaseField ( canBeNull = false )
	public Boolean				default_selected;

	@DatabaseField ( canBeNull = false )
	public String				icon_name;

	@DatabaseField ( canBeNull = false )
	public Long					gradient_top;

	@DatabaseField ( canBeNull = false )
	public Long					gradient_bottom;

	public IncidentTypeDetailsDbase ()
	{
	}

	// Copies the arguments without checking them; a null here only surfaces when the row is
	// inserted into its non-null column.
	public IncidentTypeDetailsDbase (Integer incident_type_id,
									 String mini_icon_name,
									 Boolean default_selected,
									 String icon_name,
									 Long gradient_top,
									 Long gradient_bottom)
	{
		this.incident_type_id = incident_type_id;
		this.mini_icon_name = mini_icon_name;
		this.default_selected = default_selected;
		this.icon_name = icon_name;
		this.gradient_top = gradient_top;
		this.gradient_bottom = gradient_bottom;
	}

	// ------------------------------------------------------------------------------
	// Getters and setters
	// ------------------------------------------------------------------------------
	public Integer getIncidentTypeID ()
	{
		return this.incident_type_id;
	}
	public int getIncidentTypeID (int defaultVal)
	{
		return this.incident_type_id != null ? this.incident_type_id.intValue () : defaultVal;
	}

	public void setIncidentTypeID (Integer incidentTypeID)
	{
		this.incident_type_id = incidentTypeID;
	}

	public String getMiniIconName ()
	{
		return this.mini_icon_name;
	}
	public String getMiniIconName (String defaultVal)
	{
		// Returns defaultVal when the stored name is null or blank, and the stored name otherwise.
		return (this.mini_icon_name == null) || (this.mini_icon_name.trim ().length () == 0) ? defaultVal : this.mini_icon_name;
	}

	public void setMiniIconName (String val)
	{
		this.mini_icon_name = val;
	}

	public String getIconName ()
	{
		return this.icon_name;
	}
	public String getIconName (String defaultVal)
	{
		// Same null-or-blank rule as getMiniIconName(String).
		return (this.icon_name == null) || (this.icon_name.trim ().length () == 0) ? defaultVal : this.icon_name;
	}

	public void setIconName (String val)
	{
		this.icon_name = val;
	}

	public Long getGradientTop ()
	{
		return this.gradient_top;
	}
	public long getGradientTop (long defaultVal)
	{
		return (this.gradient_top != null ? this.gradient_top.intValue () : defaultVal);
	}

	public void setGradientTop (Long val)
	{
		this.gradient_top = val;
	}

	public Long getGradientBottom ()
	{
		return this.gradient_bottom;
	}
	public long getGradientBottom (long defaultVal)
	{
		return (this.gradient_bottom != null ? this.gradient_bottom.intValue () : defaultVal);
	}

	public void setGradientBottom (Long val)
	{
		this.gradient_bottom = val;
	}

	public Boolean getDefaultSelected ()
	{
		return this.default_selected;
	}
	public boolean getDefaultSelected (boolean defaultVal)
	{
		// Returns defaultVal only while the flag is null, for example on an object built with the
		// no-argument constructor before anything is set.
		return (this.default_selected != null ? this.default_selected.booleanValue () : defaultVal);
	}
	
	public void setDefaultSelected (Boolean default_selected)
	{
		this.default_selected = default_selected;
	}

}
