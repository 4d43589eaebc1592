/*
 * Jackson binding target for the "details" object nested in each incident type's JSON. It holds
 * icon names, a default-selection flag and two gradient values stored as Long. Each setter is
 * bound to its snake_case JSON key, and each getter returns the stored value as is. Any key
 * missing from the JSON leaves its field null.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class IncidentTypeDetails
{
	private String								_mini_icon_name;
	public IncidentTypeDetails ()
	{
	}

	@JsonProperty ("mini_icon_name")
	@JsonSetter
	public void setMiniIconName (String miniIconName)
	{
		this._mini_icon_name = miniIconName;
	}

	public String getMiniIconName ()
	{
		return this._mini_icon_name;
	}

	/**
	 * IncidentTypeDbase's constructor reads this flag through getDefaultSelected; a missing key
	 * leaves it null there as well.
	 */
	private Boolean		_default_selected;

	@JsonProperty ("default_selected")
	@JsonSetter
	public void setDefaultSelected (Boolean defaultSelected)
	{
		this._default_selected = defaultSelected;
	}

	public Boolean getDefaultSelected ()
	{
		return this._default_selected;
	}

	/**
	 * Held as Long to match the gradient_bottom and gradient_top columns in
	 * IncidentTypeDetailsDbase.
	 */
	private Long	_gradient_bottom;

	@JsonProperty ("gradient_bottom")
	@JsonSetter
	public void setGradientBottom (Long gradientBottom)
	{
		this._gradient_bottom = gradientBottom;
	}

	public Long getGradientBottom ()
	{
		return this._gradient_bottom;
	}

	private String	_icon_name;

	@JsonProperty ("icon_name")
	@JsonSetter
	public void setIconName (String iconName)
	{
		this._icon_name = iconName;
	}

	public String getIconName ()
	{
		return this._icon_name;
	}

	private Long	_gradient_top;

	@JsonProperty ("gradient_top")
	@JsonSetter
	public void setGradientTop (Long gradientTop)
	{
		this._gradient_top = gradientTop;
	}

	public Long getGradientTop ()
	{
		return this._gradient_top;
	}

}
