/*
 * Assembles a tip submission sent as one JSON object: the web tip id and password, a memo, and
 * nested photo and location objects. Jackson fills it from the keys WebTipID, Password, Memo,
 * Photo and Location, and serialize writes those keys in that order. Unlike TipDialogEntry, the
 * strings are stored exactly as given, with no trimming.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class TipDialogSubmit extends PESerializableBase implements IPESerializable {

	private String web_tip_id;
	private String password;
	private String memo;
	// Both nested parts have no default, so they stay null until their setters fill them.
	private TipDialogPhotoInfo photo_info;
	private TipDialogLocationInfo location_info;
	
	@JsonProperty  (value = "WebTipID")
	@JsonSetter
	public void setWebTipId(String val) {
		web_tip_id = val;
	}
	public String getWebTipId() {
	    return web_tip_id;
	}

	@JsonProperty  (value = "Password")
	@JsonSetter
	public void setPassword(String val) {
		password = val;
	}
	public String getPassword() {
	    return password;
	}

	@JsonProperty  (value = "Memo")
	@JsonSetter
	public void setMemo(String val) {
		memo = val;
	}
	public String getMemo() {
	    return memo;
	}
	
	@JsonProperty  (value = "Photo")
	@JsonSetter
	public void setPhotoInfo(TipDialogPhotoInfo val) {
		photo_info = val;
	}
	public TipDialogPhotoInfo getPhotoInfo() {
	    return photo_info;
	}
	
	@JsonProperty  (value = "Location")
	@JsonSetter
	public void setLocationInfo(TipDialogLocationInfo val) {
		 location_info = val;
	}
	public TipDialogLocationInfo getLocationInfo() {
	    return  location_info;
	}
	
	@Override
	public void serialize(StringBuilder output) throws Exception {
		boolean addNullObjectsToResult = false;
		// One counter covers all five keys. The nested TipDialogPhotoInfo and
		// TipDialogLocationInfo objects go to add as values, and null ones are passed with the
		// flag set to false.
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("WebTipID", web_tip_id, output, addNullObjectsToResult, counter);
		add("Password", password, output, addNullObjectsToResult, counter);
		add("Memo", memo, output, addNullObjectsToResult, counter);
		add("Photo", photo_info, output, addNullObjectsToResult, counter);
		add("Location", location_info, output, addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
