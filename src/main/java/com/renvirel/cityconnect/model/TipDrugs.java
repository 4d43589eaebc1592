/*
 * Holds eight optional values of a tip under the keys DrugUsage, HowMeasured, HowPackaged,
 * HowRecorded, HowSold, WhereSoldFrom, DealerPhoneNumber and SoldTimeOfDay. Each field name
 * doubles as its JSON key. Jackson reads the values through the setters, and serialize writes them
 * back under identical names in declaration order. All strings are kept exactly as given, with no
 * trimming or checking. Because of the NON_NULL setting, Jackson leaves null fields out of its own
 * output.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class TipDrugs extends PESerializableBase implements IPESerializable {

	private String DrugUsage;
	private String HowMeasured;
	private String HowPackaged;
	private String HowRecorded;
	private String HowSold;
	private String WhereSoldFrom;
	private String DealerPhoneNumber;
	// Stored as a java.util.Date, the only field that is not a String. Its JSON form depends on
	// how the base add method and Jackson format dates.
	private Date SoldTimeOfDay;

	@JsonProperty   (value = "DrugUsage")
	@JsonSetter
	public void setDrugUsage(String val) {
		DrugUsage = val;
	}
	public String getDrugUsage() {
	    return DrugUsage;
	}

	@JsonProperty   (value = "HowMeasured")
	@JsonSetter
	public void setHowMeasured(String val) {
		HowMeasured = val;
	}
	public String getHowMeasured() {
	    return HowMeasured;
	}

	@JsonProperty   (value = "HowPackaged")
	@JsonSetter
	public void setHowPackaged(String val) {
		HowPackaged = val;
	}
	public String getHowPackaged() {
	    return HowPackaged;
	}

	@JsonProperty   (value = "HowRecorded")
	@JsonSetter
	public void setHowRecorded(String val) {
		HowRecorded = val;
	}
	public String getHowRecorded() {
	    return HowRecorded;
	}

	@JsonProperty   (value = "HowSold")
	@JsonSetter
	public void setHowSold(String val) {
		HowSold = val;
	}
	public String getHowSold() {
	    return HowSold;
	}

	@JsonProperty  (value = "WhereSoldFrom")
	@JsonSetter
	public void setWhereSoldFrom(String val) {
		WhereSoldFrom = val;
	}
	public String getWhereSoldFrom() {
	    return WhereSoldFrom;
	}

	@JsonProperty (value = "DealerPhoneNumber")
	@JsonSetter
	public void setDealerPhoneNumber(String val) {
		DealerPhoneNumber = val;
	}
	public String getDealerPhoneNumber() {
	    return DealerPhoneNumber;
	}

	@JsonProperty   (value = "SoldTimeOfDay")
	@JsonSetter
	public void setSoldTimeOfDay(Date val) {
		SoldTimeOfDay = val;
	}
	public Date getSoldTimeOfDay() {
	    return SoldTimeOfDay;
	}

	@Override
	public void serialize(StringBuilder output) throws Exception {
		// All eight add calls share the one counter created here, and each call to serialize
		// starts from a new counter.
		boolean addNullObjectsToResult = false;
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("DrugUsage", DrugUsage, output, addNullObjectsToResult, counter);
		add("HowMeasured", HowMeasured, output, addNullObjectsToResult, counter);
		add("HowPackaged", HowPackaged, output, addNullObjectsToResult, counter);
		add("HowRecorded", HowRecorded, output, addNullObjectsToResult, counter);
		add("HowSold", HowSold, output, addNullObjectsToResult, counter);
		add("WhereSoldFrom", WhereSoldFrom, output, addNullObjectsToResult, counter);
		add("DealerPhoneNumber", DealerPhoneNumber, output, addNullObjectsToResult, counter);
		add("SoldTimeOfDay", SoldTimeOfDay, output, addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
