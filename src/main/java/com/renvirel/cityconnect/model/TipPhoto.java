/*
 * Holds a photo as a description, a name and a Base64 string of image data. Jackson maps these to
 * the keys Description, Name and Data, and serialize writes them back under the same keys.
 * getDataAsBitmap decodes the string into an Android Bitmap when asked. Path is a local value that
 * Jackson ignores and serialize leaves out. It mirrors TipDialogPhotoInfo field for field, apart
 * from the capitalized field names.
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
public class TipPhoto extends PESerializableBase implements IPESerializable {

	private String Description;
	private String Name;
	private String Data;
	@JsonIgnore
	private String Path;
	
	@JsonProperty   (value = "Description")
	@JsonSetter
	public void setDescription(String val) {
		Description = val;
	}
	public String getDescription() {
	    return Description;
	}

	@JsonProperty  (value = "Name")
	@JsonSetter
	public void setName(String val) {
		Name = val;
	}
	public String getName() {
	    return Name;
	}

	@JsonProperty  (value = "Data")
	@JsonSetter
	public void setData(String val) {
		Data = val;
	}
	public String getData() {
	    return Data;
	}
	@JsonIgnore
	public Bitmap getDataAsBitmap() {
		Bitmap photo = null;

	    if(Data != null) {
		    // Decodes with Base64.DEFAULT flags. Corrupt Base64 throws IllegalArgumentException,
		    // and valid Base64 that is not an image leaves photo null.
		    byte [] byteArray = Base64.decode(Data,0);
		    photo = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
	    }
		return photo;	  
	}
	@JsonIgnore
	public boolean dataIsNull() {
	    return Data == null ? true : false;
	}
	@JsonIgnore
	public Integer dataLength() {
	    // Returns null, not 0, when there is no data, so callers unboxing to int must check
	    // dataIsNull first.
	    return Data != null ? Data.length() : null;
	}
	@JsonIgnore
	public void setPath(String val) {
		Path = val;
	}
	public String getPath() {
	    return Path;
	}

	@Override
	public void serialize(StringBuilder output) throws Exception {
		boolean addNullObjectsToResult = false;
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("Description", Description, output, addNullObjectsToResult, counter);
		add("Name", Name, output, addNullObjectsToResult, counter);
		add("Data", Data, output, addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
