/*
 * Holds the descriptive details for one suspect in a tip, each a nullable String that Jackson sets
 * by key when JSON is read and that serialize writes back as one JSON object. TipRequest keeps a
 * list of these under its "Suspect" key. Because no field is numeric or parsed, values such as
 * height, weight, age or birth date pass through exactly as the sender gave them, and nothing here
 * checks that any field is filled.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson's NON_NULL governs only Jackson's own output; the hand-written serialize below applies
 * its own null flag.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class TipSuspect extends PESerializableBase implements IPESerializable{

	private String Description;
	@JsonProperty("Description")
	@JsonSetter
	public void setDescription(String val) {
		Description = val;
	}
	public String getDescription() {
		return Description;
	}
	
	private String Name;
	@JsonProperty("Name")
	@JsonSetter
	public void setName(String val) {
		Name = val;
	}
	public String getName() {
		return Name;
	}
	
	private String Alias;
	@JsonProperty("Alias")
	@JsonSetter
	public void setAlias(String val) {
		Alias = val;
	}
	public String getAlias() {
		return Alias;
	}
	
	private String Race;
	@JsonProperty("Race")
	@JsonSetter
	public void setRace(String val) {
		Race = val;
	}
	public String getRace() {
		return Race;
	}
	
	private String Gender;
	@JsonProperty("Gender")
	@JsonSetter
	public void setGender(String val) {
		Gender = val;
	}
	public String getGender() {
		return Gender;
	}
	
	/**
	 * Height and Weight are free text, so no unit or range is enforced and whatever string arrives
	 * is stored and written back as is.
	 */
	private String Height;
	@JsonProperty("Height")
	@JsonSetter
	public void setHeight(String val) {
		Height = val;
	}
	public String getHeight() {
		return Height;
	}
	
	private String Weight;
	@JsonProperty("Weight")
	@JsonSetter
	public void setWeight(String val) {
		Weight = val;
	}
	public String getWeight() {
		return Weight;
	}
	
	/**
	 * Age is a String too and is not tied to DateOfBirth; both can be set and may disagree, since
	 * nothing compares them.
	 */
	private String Age;
	@JsonProperty("Age")
	@JsonSetter
	public void setAge(String val) {
		Age = val;
	}
	public String getAge() {
		return Age;
	}

	/**
	 * The JSON key is "DOB", both when Jackson reads it and when serialize writes it, while the
	 * Java name is DateOfBirth; keep the two string literals in step when renaming.
	 */
	private String DateOfBirth;
	@JsonProperty("DOB")
	@JsonSetter
	public void setDateOfBirth(String val) {
		DateOfBirth = val;
	}
	public String getDateOfBirth() {
		return DateOfBirth;
	}
	
	private String HairColor;
	@JsonProperty("HairColor")
	@JsonSetter
	public void setHairColor(String val) {
		HairColor = val;
	}
	public String getHairColor() {
		return HairColor;
	}
	
	private String HairStyle;
	@JsonProperty("HairStyle")
	@JsonSetter
	public void setHairStyle(String val) {
		HairStyle = val;
	}
	public String getHairStyle() {
		return HairStyle;
	}
	
	private String Eyes;
	@JsonProperty("Eyes")
	@JsonSetter
	public void setEyes(String val) {
		Eyes = val;
	}
	public String getEyes() {
		return Eyes;
	}
	
	private String Address;
	@JsonProperty("Address")
	@JsonSetter
	public void setAddress(String val) {
		Address = val;
	}
	public String getAddress() {
		return Address;
	}
	
	/**
	 * City, state and zip share one free-text field here, unlike TipSoftOrgLocation, which splits
	 * them into separate properties.
	 */
	private String CityStateZip;
	@JsonProperty("CityStateZip")
	@JsonSetter
	public void setCityStateZip(String val) {
		CityStateZip = val;
	}
	public String getCityStateZip() {
		return CityStateZip;
	}
	
	private String Phone;
	@JsonProperty("Phone")
	@JsonSetter
	public void setPhone(String val) {
		Phone = val;
	}
	public String getPhone() {
		return Phone;
	}
	
	private String BodyMarks;
	@JsonProperty("BodyMarks")
	@JsonSetter
	public void setBodyMarks(String val) {
		BodyMarks = val;
	}
	public String getBodyMarks() {
		return BodyMarks;
	}

	private String Clothing;
	@JsonProperty("Clothing")
	@JsonSetter
	public void setClothing(String val) {
		Clothing = val;
	}
	public String getClothing() {
		return Clothing;
	}

	private String Animals;
	@JsonProperty("Animals")
	@JsonSetter
	public void setAnimals(String val) {
		Animals = val;
	}
	public String getAnimals() {
		return Animals;
	}
	
	private String Weapons;
	@JsonProperty("Weapons")
	@JsonSetter
	public void setWeapons(String val) {
		Weapons = val;
	}
	public String getWeapons() {
		return Weapons;
	}
	
	private String Hangouts;
	@JsonProperty("Hangouts")
	@JsonSetter
	public void setHangouts(String val) {
		Hangouts = val;
	}
	public String getHangouts() {
		return Hangouts;
	}
	
	private String KnownAssociates;
	@JsonProperty("KnownAssociates")
	@JsonSetter
	public void setKnownAssociates(String val) {
		KnownAssociates = val;
	}
	public String getKnownAssociates() {
		return KnownAssociates;
	}
	
	private String GangAffiliation;
	@JsonProperty("GangAffiliation")
	@JsonSetter
	public void setGangAffiliation(String val) {
		GangAffiliation = val;
	}
	public String getGangAffiliation() {
		return GangAffiliation;
	}
	
	private String Employment;
	@JsonProperty("Employment")
	@JsonSetter
	public void setEmployment(String val) {
		Employment = val;
	}
	public String getEmployment() {
		return Employment;
	}
	
	private String EmployersAddress;
	@JsonProperty("EmployersAddress")
	@JsonSetter
	public void setEmployersAddress(String val) {
		EmployersAddress = val;
	}
	public String getEmployersAddress() {
		return EmployersAddress;
	}
	
	private String WhereLastSeen;
	@JsonProperty("WhereLastSeen")
	@JsonSetter
	public void setWhereLastSeen(String val) {
		WhereLastSeen = val;
	}
	public String getWhereLastSeen() {
		return WhereLastSeen;
	}
	
	/**
	 * Text rather than a date type, so its format is whatever the sender supplies.
	 */
	private String WhenLastSeen;
	@JsonProperty("WhenLastSeen")
	@JsonSetter
	public void setWhenLastSeen(String val) {
		WhenLastSeen = val;
	}
	public String getWhenLastSeen() {
		return WhenLastSeen;
	}

	/**
	 * Writes the object by opening it, adding each of the 26 properties under its wire key, and
	 * closing it; the add calls must stay between beginJSONObject and endJSONObject.
	 */
	@Override
	public void serialize(StringBuilder sb) throws Exception{
		// Passed as false to every add, so the same null policy covers all 26 keys, and changing
		// it here changes them together.
		boolean addNullObjectsToResult = false;
		// Created per call and shared only by this object's add calls, so whatever it keeps does
		// not leak into other suspects in the same list.
		PESerializerCounter myCounter = new PESerializerCounter();
		beginJSONObject(sb);
		// Keys follow field declaration order, so a new property added to the class also needs its
		// own add line here, or it is read but never written.
		add("Description", Description, sb, addNullObjectsToResult, myCounter);
		add("Name", Name, sb, addNullObjectsToResult, myCounter);
		add("Alias", Alias, sb, addNullObjectsToResult, myCounter);
		add("Race", Race, sb, addNullObjectsToResult, myCounter);
		add("Gender", Gender, sb, addNullObjectsToResult, myCounter);
		add("Height", Height, sb, addNullObjectsToResult, myCounter);
		add("Weight", Weight, sb, addNullObjectsToResult, myCounter);
		add("Age", Age, sb, addNullObjectsToResult, myCounter);
		// The only key here that differs from its field name.
		add("DOB", DateOfBirth, sb, addNullObjectsToResult, myCounter);
		add("HairColor", HairColor, sb, addNullObjectsToResult, myCounter);
		add("HairStyle", HairStyle, sb, addNullObjectsToResult, myCounter);
		add("Eyes", Eyes, sb, addNullObjectsToResult, myCounter);
		add("Address", Address, sb, addNullObjectsToResult, myCounter);
		add("CityStateZip", CityStateZip, sb, addNullObjectsToResult, myCounter);
		add("Phone", Phone, sb, addNullObjectsToResult, myCounter);
		add("BodyMarks", BodyMarks, sb, addNullObjectsToResult, myCounter);
		add("Clothing", Clothing, sb, addNullObjectsToResult, myCounter);
		add("Animals", Animals, sb, addNullObjectsToResult, myCounter);
		add("Weapons", Weapons, sb, addNullObjectsToResult, myCounter);
		add("Hangouts", Hangouts, sb, addNullObjectsToResult, myCounter);
		add("KnownAssociates", KnownAssociates, sb, addNullObjectsToResult, myCounter);
		add("GangAffiliation", GangAffiliation, sb, addNullObjectsToResult, myCounter);
		add("Employment", Employment, sb, addNullObjectsToResult, myCounter);
		add("EmployersAddress", EmployersAddress, sb, addNullObjectsToResult, myCounter);
		add("WhereLastSeen", WhereLastSeen, sb, addNullObjectsToResult, myCounter);
		add("WhenLastSeen", WhenLastSeen, sb, addNullObjectsToResult, myCounter);
		// Closes the object after the last add, so all 26 keys sit inside one JSON object in sb.
		endJSONObject(sb);		
	}
}
