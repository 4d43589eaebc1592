package com.renvirel.cityconnect.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

///////////////////////////////////////////////////////////////////////////////////////////////////
/// This class allows either an image path or image data to be stored for this photo.
///////////////////////////////////////////////////////////////////////////////////////////////////
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class ReportedProblemPhotoAttributes
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// This is the description of the what the photo is about.
	///////////////////////////////////////////////////////////////////////////////////////////////
	private String photo_description; 
	@JsonProperty("photo_description") @JsonSetter public void setPhotoDescription(String description) { this.photo_description = description; }
    public String getPhotoDescription() { return this.photo_description; } 
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the actual name of the photo that needs to be sent to the server as well.
    ///////////////////////////////////////////////////////////////////////////////////////////////
	private String photo_name; 
	@JsonProperty("photo_name") @JsonSetter public void setPhotoName(String name) { this.photo_name = name; } 
    public String getPhotoName() { return this.photo_name; } 

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // This is the base64 string version of the photo, that can get decoded and converted into the actual image needed.
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private String photo;
	@JsonProperty("photo") @JsonSetter public void setPhoto(String string) { this.photo = string; } 
	public String getPhoto() { return photo; } 

	@JsonIgnore public Bitmap getDataAsBitmap()
	{
		Bitmap bMap = null;

		// check if the data has been set yet
		if ( this.photo != null )
		{
			// get the array of bytes from the base64 encoded string
			byte[] data = Base64.decode( this.photo, Base64.DEFAULT);
			// decodeByteArray returns null when the bytes are not an image it can read, and
			// Base64.decode throws IllegalArgumentException on bad base64 text.
			bMap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}

		// returned as the image representing this photo
		return bMap;
	}

	@JsonIgnore public boolean dataIsNull()
    {
		// return if the data is null
        return this.photo == null;
    }

	/**
	 * This is the length of the base64 text, not of the decoded bytes; decoded data is about three
	 * quarters of it, so 4000 characters is roughly 3000 bytes.
	 */
	@JsonIgnore public Integer dataLength()
    {
		// get the length of the data of the object
		return this.photo != null ? this.photo.length() : null;
    }
	
	@JsonIgnore public void setPath(String Path)
	{
		this.Path = Path;
	}

	public String getPath()
	{
		return this.Path;
	}

	@JsonIgnore
	private String Path;
}
