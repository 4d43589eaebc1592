/*
 * Carries one tip submission as nullable properties that Jackson fills through the annotated
 * setters when JSON is read, and that serialize writes back out by hand into a StringBuilder.
 * Scalar values (TipID, Password, TargetAgencyID, OffenseType) sit beside nested sections, of
 * which TipSchool and TipSuspect serialize themselves the same way. Every property starts null,
 * and nothing here checks which sections a caller has filled.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL applies only when Jackson itself writes the object; serialize below builds its JSON
 * separately and passes its own null flag.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class TipRequest extends PESerializableBase implements IPESerializable {

	private String Password;
	@JsonProperty("Password")
	@JsonSetter
	public void setPassword(String val) {
		Password = val;
	}
	public String getPassword() {
		return Password;
	}
	
	/**
	 * Boxed Integer rather than int, so an unset agency stays null instead of defaulting to 0.
	 */
	private Integer TargetAgencyID;
	@JsonProperty("TargetAgencyID")
	@JsonSetter
	public void setTargetAgencyID(Integer val) {
		TargetAgencyID = val;
	}
	public Integer getTargetAgencyID() {
		return TargetAgencyID;
	}
	
	private String TipID;
	@JsonProperty("TipID")
	@JsonSetter
	public void setTipID(String val) {
		TipID = val;
	}
	public String getTipID() {
		return TipID;
	}
	
	private TipSchool School;
	@JsonProperty("School")
	@JsonSetter
	public void setSchool(TipSchool val) {
		School = val;
	}
	public TipSchool getSchool() {
		return School;
	}
	
	/**
	 * Read and written under the singular key "Suspect" although the field and accessors use the
	 * plural, so renaming either literal changes the wire format.
	 */
	private ArrayList<TipSuspect> Suspects;
	@JsonProperty("Suspect")
	@JsonSetter
	public void setSuspects(ArrayList<TipSuspect> val) {
		Suspects = val;
	}
	public ArrayList<TipSuspect> getSuspects() {
		return Suspects;
	}
	
	private TipVehicle Vehicle;
	@JsonProperty("Vehicle")
	@JsonSetter
	public void setVehicle(TipVehicle val) {
		Vehicle = val;
	}
	public TipVehicle getVehicle() {
		return Vehicle;
	}
	
	private TipCrime Crime;
	@JsonProperty("Crime")
	@JsonSetter
	public void setCrime(TipCrime val) {
		Crime = val;
	}
	public TipCrime getCrime() {
		return Crime;
	}
	
	private TipDrugs Drugs;
	@JsonProperty("Drugs")
	@JsonSetter
	public void setDrugs(TipDrugs val) {
		Drugs = val;
	}
	public TipDrugs getDrugs() {
		return Drugs;
	}
	
	private TipPhoto Photo;
	@JsonProperty("Photo")
	@JsonSetter
	public void setPhoto(TipPhoto val) {
		Photo = val;
	}
	public TipPhoto getPhoto() {
		return Photo;
	}
	
	private TipLocation Location;
	@JsonProperty("Location")
	@JsonSetter
	public void setLocation(TipLocation val) {
		Location = val;
	}
	public TipLocation getLocation() {
		return Location;
	}
	
	private String OffenseType;
	@JsonProperty("OffenseType")
	@JsonSetter
	public void setOffenseType(String val) {
		OffenseType = val;
	}
	public String getOffenseType() {
		return OffenseType;
	}
	
	@Override
	public void serialize(StringBuilder sb) throws Exception{
		boolean addNullObjectsToResult = false;
		// A fresh counter for each call, shared by all eleven add calls of this object, so
		// whatever it tracks does not carry over between objects or calls.
		PESerializerCounter myCounter = new PESerializerCounter();
		beginJSONObject(sb);
		// Keys are written in this order, which differs from the field order: TipID, Password and
		// TargetAgencyID come first.
		add("TipID", TipID, sb, addNullObjectsToResult, myCounter);
		add("Password", Password, sb, addNullObjectsToResult, myCounter);
		add("TargetAgencyID", TargetAgencyID, sb, addNullObjectsToResult, myCounter);
		add("School", School, sb, addNullObjectsToResult, myCounter);
		add("Suspect", Suspects, sb, addNullObjectsToResult, myCounter);
		add("Vehicle", Vehicle, sb, addNullObjectsToResult, myCounter);
		add("Crime", Crime, sb, addNullObjectsToResult, myCounter);
		add("Drugs", Drugs, sb, addNullObjectsToResult, myCounter);
		add("Photo", Photo, sb, addNullObjectsToResult, myCounter);
		add("Location", Location, sb, addNullObjectsToResult, myCounter);
		add("OffenseType", OffenseType, sb, addNullObjectsToResult, myCounter);
		endJSONObject(sb);		
	}
}
