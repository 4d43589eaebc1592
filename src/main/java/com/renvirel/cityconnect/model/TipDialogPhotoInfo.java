/*
 * Holds a photo attached to a tip submission: a description, a name and the image itself as a
 * Base64 string in data. Jackson maps the three JSON keys to the setters, and serialize writes the
 * same three keys. getPhotoDataAsBitmap decodes the string into an Android Bitmap on demand. path
 * is a local value only: Jackson ignores it and serialize leaves it out.
 */
package com.renvirel.cityconnect.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class TipDialogPhotoInfo extends PESerializableBase implements IPESerializable {

	private String description;
	private String name;
	private String data;
	@JsonIgnore
	private String path;

	@JsonProperty  (value = "Description")
	@JsonSetter
	public void setDescription(String val) {
		description = val;
	}
	public String getDescription() {
	    return description;
	}

	@JsonProperty  (value = "Name")
	@JsonSetter
	public void setName(String val) {
		name = val;
	}
	public String getName() {
	    return name;
	}

	@JsonProperty  (value = "Data")
	@JsonSetter
	public void setData(String val) {
		data = val;
	}
	public String getData() {
	    return data;
	}
	@JsonIgnore
	public Bitmap getPhotoDataAsBitmap() {
		Bitmap photo = null;

	    if(data != null) {
		    // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw
		    // IllegalArgumentException, and bytes that are not an image make decodeByteArray
		    // return null.
		    byte [] byteArray = Base64.decode(data,0);
		    photo = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
	    }
		return photo;	  
	}
	@JsonIgnore
	public boolean dataIsNull() {
	    return data == null ? true : false;
	}
	@JsonIgnore
	public Integer dataLength() {
	    // Counts characters of the Base64 text, not image bytes. Every 4 characters encode at most
	    // 3 bytes, so 400 characters carry at most 300 bytes.
	    return data != null ? data.length() : null;
	}
	@JsonIgnore
	public void setPath(String val) {
		path = val;
	}
	public String getPath() {
	    return path;
	}
	@Override
	@JsonIgnore
	public void serialize(StringBuilder output) throws Exception {
		boolean addNullObjectsToResult = false;
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("Description", description, output, addNullObjectsToResult, counter);
		add("Name", name, output, addNullObjectsToResult, counter);
		add("Data", data, output, addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
