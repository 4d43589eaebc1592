/*
 * Flattens a row from either the incident table or the sex offender table into one mutable object
 * for the list view. Each of the two copy constructors fills what its source offers and leaves the
 * other fields null. Incident rows supply org, CCN and date values. Sex offender rows supply
 * personal and location details, a fixed description and a type ID of -1. The date is kept as
 * epoch milliseconds and rebuilt into a new PECalendar on each read. Most fields have a raw getter
 * and an overload that returns a caller-supplied fallback when the value is null or, for strings,
 * blank.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;

// ------------------------------------------------------------------------------
// File: IncidentReportListViewItem.java
//
// This class is an adapter for incident report dBase and sex offender dBase data.  Its
// main purpose is for use in the list view.
// ------------------------------------------------------------------------------
public class IncidentReportListViewItem
{
	// ------------------------------------------------------------------------------
	// Member declarations
	// ------------------------------------------------------------------------------
	private int		incident_id;

	/**
	 * Kept as milliseconds rather than a calendar object, so each read builds a new PECalendar and
	 * a caller that changes the returned calendar leaves this item untouched.
	 */
	private Long	incident_date_time;

	/**
	 * Boxed so that null can mean unknown; items built from a sex offender get -1 here instead.
	 */
	private Short	incident_type_id;

	private Integer	orgID;
	private String	orgName;

	private Double	latitude;
	private Double	longitude;
	/**
	 * Copied from the source row together with the reference-point type below; neither value is
	 * computed in this class.
	 */
	private Double	miles;
	private Short	miles_calc_ref_point_type;

	private String	address;
	private String	description;
	private String	public_narrative;

	private String	ccnIdentifier;

	// sex offender stuff
	private Short age;
	/**
	 * This field and the ones below it, together with age just above, are filled only by the
	 * SexOffenderDbase constructor; an item built from an incident leaves them null.
	 */
	private String sex;
	private String height;
	private String weight;
	private String eyes;
	private String hair;
	private String race;
	private String sexOffenderName;
	private String sexOffenderAddress;
	private String sexOffenderCity;
	private String sexOffenderState;
	private String sexOffenderPostalCode;
	private String sexOffenderPhotoURL;
	private String sexOffenderURL;


	// ------------------------------------------------------------------------------
	// constructor
	// ------------------------------------------------------------------------------
	public IncidentReportListViewItem()
	{
	}

	// ------------------------------------------------------------------------------
	// constructor from IncidentDbase object
	// ------------------------------------------------------------------------------
	public IncidentReportListViewItem (IncidentDbase crime)
	{
		incident_id					= crime.getIncidentId ();
		// The placeholder text is passed as the fallback to the source's getAddress, so this field
		// can hold that text rather than null.
		address						= crime.getAddress ("Address Unavailable");
		public_narrative			= crime.getPublicNarrative ();
		this.description			= crime.getDescription ();
		// The null test comes first so that an incident without a time keeps null here, and
		// getIncidentDateTime() then returns null instead of throwing.
		incident_date_time			= crime.getIncidentDateTime() == null ? null : crime.getIncidentDateTime ().getTimeInMillis();
		incident_type_id			= crime.getIncidentTypeId ();
		this.latitude				= crime.getLatitude ();
		this.longitude				= crime.getLongitude ();
		this.orgID					= crime.getOrgId ();
		this.orgName				= crime.getOrgName ();
		this.miles					= crime.getMiles ();
		this.miles_calc_ref_point_type = crime.getMilesCalcRefPointType ();
		// Read straight from the source's ccn field rather than through a getter.
		this.ccnIdentifier 			= crime.ccn;
	}

	// ------------------------------------------------------------------------------
	// constructor from SexOffenderDbase object
	// ------------------------------------------------------------------------------
	public IncidentReportListViewItem (SexOffenderDbase pin)
	{
		// An offender's identifier goes into the same field as an incident ID; the type ID of -1
		// set below is what marks the item as an offender.
		incident_id					= pin.getIdentifier ();
		this.address				= pin.getAddress ("Address Unavailable");
		// Fixed text, because an offender row has no description of its own.
		this.description			= "Sex Offender";
		public_narrative			= null;
		incident_date_time			= null;
		// A non-null -1, so getIncidentTypeId(short) returns -1 for these items, not the caller's
		// fallback.
		incident_type_id			= -1;
		latitude					= pin.getLatitude ();
		longitude					= pin.getLongitude ();
		age							= pin.getAge();
		sex							= pin.getSex();
		height						= pin.getHeight();
		weight						= pin.getWeight();
		eyes						= pin.getEyeColor();
		hair						= pin.getHairColor();
		race						= pin.getRace();
		miles						= pin.getMiles ();
		miles_calc_ref_point_type	= pin.getMilesCalcRefPointType ();

		// The name falls back to "Name Unavailable", while the address parts are requested with an
		// empty-string fallback.
		this.sexOffenderName 		= pin.getName("Name Unavailable");
		// The same source address is read twice with different fallbacks: address gets "Address
		// Unavailable", and this field gets "".
		this.sexOffenderAddress 	= pin.getAddress("");
		this.sexOffenderCity 		= pin.getCity("");
		this.sexOffenderState 		= pin.getState("");
		this.sexOffenderPostalCode 	= pin.getPostalCode("");
		this.sexOffenderPhotoURL 	= pin.getPhotoUrl();
		this.sexOffenderURL 		= pin.getUrl();
	}

	// ------------------------------------------------------------------------------
	// basic getter and setter methods
	// ------------------------------------------------------------------------------
	public int getIncidentId ()
	{
		return incident_id;
	}

	public void setIncidentId (int incident_id)
	{
		this.incident_id = incident_id;
	}

	public String getPublicNarrative ()
	{
		return public_narrative;
	}
	public String getPublicNarrative (String defaultVal)
	{
		// Trimming is used only for the emptiness test, and the stored text is returned untrimmed.
		// For example, null or "   " returns defaultVal, while " Elm St " comes back with its
		// spaces. Every String fallback overload in this class follows this pattern.
		return (public_narrative == null || (public_narrative.trim ().length () == 0)) ? defaultVal : public_narrative.toString ();
	}

	public void setPublicNarrative (String public_narrative)
	{
		this.public_narrative = public_narrative;
	}

	public String getAddress ()
	{
		return address;
	}
	public String getAddress (String defaultVal)
	{
		return (address == null || (address.trim ().length () == 0)) ? defaultVal : address.toString ();
	}

	public void setAddress (String address)
	{
		this.address = address;
	}

	public String getDescription ()
	{
		return description;
	}

	public String getDescription (String defaultVal)
	{
		return (description == null || (description.trim ().length () == 0)) ? defaultVal : description.toString ();
	}

	public void setDescription (String description)
	{
		this.description = description;
	}

	public PECalendar getIncidentDateTime ()
	{
		// Builds a new PECalendar from the stored milliseconds on every call; null when no time is
		// set.
		return this.incident_date_time == null ? null : new PECalendar (this.incident_date_time);
	}
	public PECalendar getIncidentDateTime (PECalendar defaultVal)
	{
		// Same as the no-argument form, but returns defaultVal in place of null.
		return (this.incident_date_time != null ? (new PECalendar (this.incident_date_time)) : defaultVal);
	}

	public void setIncidentDateTime (PECalendar incident_date_time)
	{
		// Has no null branch, unlike the Date overload below, so the argument must be non-null.
		this.incident_date_time = incident_date_time.getTimeInMillis ();
	}

	public void setIncidentDateTime (Date incident_date_time)
	{
		// A null Date clears the stored time, so later reads return null or the caller's fallback.
		if (incident_date_time != null)
			this.incident_date_time = incident_date_time.getTime ();
		else
			this.incident_date_time = null;
	}

	public Short getIncidentTypeId ()
	{
		return incident_type_id;
	}
	public short getIncidentTypeId (short defaultVal)
	{
		// Unboxes when set. For example, an offender item returns -1, and an item with no type
		// returns defaultVal.
		return (incident_type_id != null ? incident_type_id.shortValue () : defaultVal);
	}

	public void setIncidentTypeId (Short incident_type_id)
	{
		this.incident_type_id = incident_type_id;
	}

	public Double getLatitude ()
	{
		return latitude;
	}
	public double getLatitude (double defaultVal)
	{
		// Checks only for null, so a stored 0.0 is returned as 0.0 rather than the fallback; the
		// other numeric overloads behave the same way.
		return latitude != null ? latitude.doubleValue () : defaultVal;
	}

	public void setLatitude (Double latitude)
	{
		this.latitude = latitude;
	}

	public Double getLongitude ()
	{
		return longitude;
	}
	public double getLongitude (double defaultVal)
	{
		return longitude != null ? longitude.doubleValue () : defaultVal;
	}

	public void setLongitude (Double longitude)
	{
		this.longitude = longitude;
	}

	public Double getMiles ()
	{
		return miles;
	}
	public double getMiles (double defaultVal)
	{
		return miles != null ? miles.doubleValue () : defaultVal;
	}

	public void setMiles (Double miles)
	{
		this.miles = miles;
	}

	public Integer getOrgId ()
	{
		return orgID;
	}
	public int getOrgId (int defaultVal)
	{
		return orgID != null ? orgID.intValue () : defaultVal;
	}

	public void setOrgId (Integer orgID)
	{
		this.orgID = orgID;
	}

	public String getOrgName ()
	{
		return orgName;
	}
	public String getOrgName (String defaultVal)
	{
		return (orgName == null || (orgName.trim ().length () == 0)) ? defaultVal : orgName.toString ();
	}

	public void setOrgName (String orgName)
	{
		this.orgName = orgName;
	}

	public Short getAge ()
	{
		return age;
	}
	public short getAge (short defaultVal)
	{
		return (age != null ? age.shortValue () : defaultVal);
	}

	public void setAge (Short age)
	{
		this.age = age;
	}

	public String getSex ()
	{
		return sex;
	}
	public String getSex (String defaultVal)
	{
		return (sex == null || (sex.trim ().length () == 0)) ? defaultVal : sex.toString ();
	}

	public void setSex (String sex)
	{
		this.sex = sex;
	}

	public String getHeight ()
	{
		return height;
	}
	public String getHeight (String defaultVal)
	{
		return (height == null || (height.trim ().length () == 0)) ? defaultVal : height.toString ();
	}

	public void setHeight (String height)
	{
		this.height = height;
	}

	public String getWeight ()
	{
		return weight;
	}
	public String getWeight (String defaultVal)
	{
		return (weight == null || (weight.trim ().length () == 0)) ? defaultVal : weight.toString ();
	}

	public void setWeight (String weight)
	{
		this.weight = weight;
	}

	public String getEyes ()
	{
		return eyes;
	}
	public String getEyes (String defaultVal)
	{
		return (eyes == null || (eyes.trim ().length () == 0)) ? defaultVal : eyes.toString ();
	}

	public void setEyes (String eyes)
	{
		this.eyes = eyes;
	}

	public String getHair ()
	{
		return hair;
	}
	public String getHair (String defaultVal)
	{
		return (hair == null || (hair.trim ().length () == 0)) ? defaultVal : hair.toString ();
	}

	public void setHair (String hair)
	{
		this.hair = hair;
	}

	public String getRace ()
	{
		return race;
	}
	public String getRace (String defaultVal)
	{
		return (race == null || (race.trim ().length () == 0)) ? defaultVal : race.toString ();
	}

	public void setRace (String race)
	{
		this.race = race;
	}

	public String getCCNIdentifier ()
	{
		return ccnIdentifier;
	}
	public String getCCNIdentifier (String defaultVal)
	{
		return (ccnIdentifier == null || (ccnIdentifier.trim ().length () == 0)) ? defaultVal : ccnIdentifier.toString ();
	}

	public void setCCNIdentifier (String ccnIdentifier)
	{
		this.ccnIdentifier = ccnIdentifier;
	}

	public String getSexOffenderName ()
	{
		return sexOffenderName;
	}
	public String getSexOffenderName (String defaultVal)
	{
		return (sexOffenderName == null || (sexOffenderName.trim ().length () == 0)) ? defaultVal : sexOffenderName.toString ();
	}

	public void setSexOffenderName (String sexOffenderName)
	{
		this.sexOffenderName = sexOffenderName;
	}

	public String getSexOffenderPhotoURL ()
	{
		return sexOffenderPhotoURL;
	}
	public String getSexOffenderPhotoURL (String defaultVal)
	{
		return (sexOffenderPhotoURL == null || (sexOffenderPhotoURL.trim ().length () == 0)) ? defaultVal : sexOffenderPhotoURL.toString ();
	}

	public void setSexOffenderPhotoURL (String sexOffenderPhotoURL)
	{
		this.sexOffenderPhotoURL = sexOffenderPhotoURL;
	}

	public String getSexOffenderURL ()
	{
		return sexOffenderURL;
	}
	public String getSexOffenderURL (String defaultVal)
	{
		return (sexOffenderURL == null || (sexOffenderURL.trim ().length () == 0)) ? defaultVal : sexOffenderURL.toString ();
	}

	public void setSexOffenderURL (String sexOffenderURL)
	{
		this.sexOffenderURL = sexOffenderURL;
	}

	public String getSexOffenderAddress ()
	{
		return sexOffenderAddress;
	}
	public String getSexOffenderAddress (String defaultVal)
	{
		return (sexOffenderAddress == null || (sexOffenderAddress.trim ().length () == 0)) ? defaultVal : sexOffenderAddress.toString ();
	}

	public void setSexOffenderAddress (String sexOffenderAddress)
	{
		this.sexOffenderAddress = sexOffenderAddress;
	}

	public String getSexOffenderCity ()
	{
		return sexOffenderCity;
	}
	public String getSexOffenderCity (String defaultVal)
	{
		return (sexOffenderCity == null || (sexOffenderCity.trim ().length () == 0)) ? defaultVal : sexOffenderCity.toString ();
	}

	public void setSexOffenderCity (String sexOffenderCity)
	{
		this.sexOffenderCity = sexOffenderCity;
	}

	public String getSexOffenderState ()
	{
		return sexOffenderState;
	}
	public String getSexOffenderState (String defaultVal)
	{
		return (sexOffenderState == null || (sexOffenderState.trim ().length () == 0)) ? defaultVal : sexOffenderState.toString ();
	}

	public void setSexOffenderState (String sexOffenderState)
	{
		this.sexOffenderState = sexOffenderState;
	}

	public String getSexOffenderPostalCode ()
	{
		return sexOffenderPostalCode;
	}
	public String getSexOffenderPostalCode (String defaultVal)
	{
		return (sexOffenderPostalCode == null || (sexOffenderPostalCode.trim ().length () == 0)) ? defaultVal : sexOffenderPostalCode.toString ();
	}

	public void setSexOffenderPostalCode (String sexOffenderPostalCode)
	{
		this.sexOffenderPostalCode = sexOffenderPostalCode;
	}

	public Short getMilesCalcRefPointType ()
	{
		return miles_calc_ref_point_type;
	}
	public short getMilesCalcRefPointType (short defaultVal)
	{
		// Returns defaultVal only when the source supplied no reference-point type.
		return (miles_calc_ref_point_type != null ? miles_calc_ref_point_type.shortValue () : defaultVal);
	}

	public void setMilesCalcRefPointType (Short milesCalcRefPointType)
	{
		this.miles_calc_ref_point_type = milesCalcRefPointType;
	}
}
