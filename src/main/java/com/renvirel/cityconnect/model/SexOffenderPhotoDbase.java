/*
 * Caches one photo per URL in the ORMLite table sex_offender_photo, holding the picture as PNG
 * bytes and two timestamps in epoch milliseconds. The full constructor stamps retrieval time and
 * last-use time with the same value, and the setters then update either one from a Long,
 * PECalendar or Date. The getters wrap stored millis in a new PECalendar, and getImage decodes the
 * bytes again on each call.
 */
package com.renvirel.cityconnect.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.io.ByteArrayOutputStream;
import java.util.Date;

@DatabaseTable(tableName = "sex_offender_photo")
public class SexOffenderPhotoDbase {
	
    @DatabaseField(generatedId = true)
    private int id;
    
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public SexOffenderPhotoDbase(){}
	
	/**
	 * Sets last_used_date equal to retrieved_date and encodes the bitmap at once, so a null image
	 * throws NullPointerException inside setImage.
	 */
	public SexOffenderPhotoDbase(String photo_urlL, Long retrieved_dateL, Bitmap image){
		photo_url = photo_urlL;
		retrieved_date = retrieved_dateL;
		last_used_date = retrieved_dateL;
		setImage(image);
	}

    /**
     * Unique, so a second row with the same URL is rejected on insert.
     */
    @DatabaseField(canBeNull = false, uniqueIndex = true)
    private String photo_url;
    
    @DatabaseField(canBeNull = false, dataType = DataType.BYTE_ARRAY)
    public byte[] image;
    
    @DatabaseField(canBeNull = false )
    private Long retrieved_date;
    
    @DatabaseField(canBeNull = false, index = true)
    private Long last_used_date;
    
	public PECalendar getRetrievedDate() {
		return (retrieved_date!=null) ? new PECalendar(retrieved_date) : (null);
	}
	
	public PECalendar getRetrievedDate(PECalendar defaultValue) {
		return (retrieved_date!=null) ? new PECalendar(retrieved_date) : defaultValue;
	}
	public void setRetrievedDate(Long retrieved_dateL) {
		retrieved_date = retrieved_dateL;
	}
	
	/**
	 * Unlike the Date overload, a null calendar throws NullPointerException here instead of
	 * storing null.
	 */
	public void setRetrievedDate(PECalendar retrieved_date2) {
		retrieved_date = retrieved_date2.getTimeInMillis();
	}
	
	/**
	 * Null clears the value, but the column is declared non-null, so the row cannot be saved until
	 * a time is set again.
	 */
	public void setRetrievedDate(Date createdAt) {
		if(createdAt != null)
		{
			retrieved_date = createdAt.getTime();
		}
		else
		{
			retrieved_date = null;
		}
	}
	
	public PECalendar getLastUsedDate() {
		return (last_used_date!=null) ? new PECalendar(last_used_date) : (null);
	}
	
	public PECalendar getLastUsedDate(PECalendar defaultValue) {
		return (last_used_date!=null) ? new PECalendar(last_used_date) : defaultValue;
	}
	public void setLastUsedDate(Long last_used_dateL) {
		last_used_date = last_used_dateL;
	}
	
	public void setLastUsedDate(PECalendar last_used_date2) {
		last_used_date = last_used_date2.getTimeInMillis();
	}
	
	public void setLastUsedDate(Date last_used_date2) {
		if(last_used_date2 != null)
		{
			last_used_date = last_used_date2.getTime();
		}
		else
		{
			last_used_date = null;
		}
	}
	
	public String getPhotoUrl() {
		return photo_url;
	}

	public String getPhotoUrl(String defaultValue) {
		return ((this.photo_url!=null) && (this.photo_url.trim().length()!=0)) ? this.photo_url.toString() : defaultValue;
	}

	public void setPhotoUrl(String photoUrl) {
		photo_url = photoUrl;
	}
	
	/**
	 * A null array throws NullPointerException; bytes that BitmapFactory cannot decode give null.
	 */
	public Bitmap getImage(){
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}
	
	public Bitmap getImage(Bitmap defaultValue){
		return ((this.image!=null) && (this.image.length!=0)) ? (BitmapFactory.decodeByteArray(image, 0, image.length)) : defaultValue;
	}

	public void setImage(Bitmap photo_image) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 does not change the output.
		photo_image.compress(Bitmap.CompressFormat.PNG, 100, bos);
		this.image = bos.toByteArray();
	}

}
