/*
 * Persists a tip dialog entry as an ORMLite row in the tip_dialog_entries table, keeping the date
 * as epoch milliseconds and the image as PNG bytes. Every value-taking constructor turns its date
 * form into a Long and funnels into setProperties. That method also downloads the image from
 * image_url and shrinks it to 80 by 80 before storing it, so building a row can block and throw.
 * The getters rebuild PECalendar and Bitmap objects from the stored forms on each call. The
 * overloads that take a default return it when the field is null or blank.
 */
package com.renvirel.cityconnect.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.ByteArrayOutputStream;
import java.util.Date;

@DatabaseTable(tableName = "tip_dialog_entries")
public class TipDialogEntryDbase {
	
	private static final String TAG = TipDialogEntryDbase.class.toString();
	
	/**
	 * Primary key that ORMLite assigns when the row is created; until then it stays at int's
	 * default of 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField(canBeNull = false)
	public String web_tip_id;
	@DatabaseField(canBeNull = false)
	public Integer tip_dialog_entry_id;
	@DatabaseField(canBeNull = false)
	public String source;
	/**
	 * Starts as false so a fresh row satisfies the non-null column before anything marks it
	 * viewed.
	 */
	@DatabaseField(canBeNull = false)
	public Boolean has_been_viewed = false;

	@DatabaseField(canBeNull = true, dataType=DataType.BYTE_ARRAY)
	public byte[] image;
	@DatabaseField(canBeNull = true)
	public String image_url;
	@DatabaseField(canBeNull = true)
	public Long date_entered;
	@DatabaseField(canBeNull = true)
	public String memo;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * No-argument constructor that ORMLite uses to rebuild rows from queries; unlike the others,
	 * it fetches nothing.
	 */
	public TipDialogEntryDbase() {

	}
	/**
	 * The entry must carry an AutoID. setProperties takes an int, so a null Integer fails on
	 * unboxing with NullPointerException.
	 */
	public TipDialogEntryDbase(TipDialogEntry tipDialogEntry) throws Exception {
		Date cal = tipDialogEntry.getDateEntered();
		
		setProperties(tipDialogEntry.getTipId(), tipDialogEntry.getTipDialogEntryId(), tipDialogEntry.getImageUrl(), cal == null ? null : cal.getTime(), tipDialogEntry.getMemo(), tipDialogEntry.getTipSource());
	}
	public TipDialogEntryDbase(String web_tip_id, int tipDialogEntryId, String image_url, PECalendar date_entered, String memo, String tipSource) throws Exception {
		setProperties(web_tip_id, tipDialogEntryId, image_url, date_entered == null ? null : date_entered.getTimeInMillis(), memo, tipSource);
	}
	public TipDialogEntryDbase(String web_tip_id, int tipDialogEntryId, String image_url, Long date_entered, String memo, String tipSource) throws Exception {
		setProperties(web_tip_id, tipDialogEntryId, image_url, date_entered, memo, tipSource);
	}
	public TipDialogEntryDbase(String web_tip_id, int tipDialogEntryId, String image_url, Date date_entered, String memo, String tipSource) throws Exception {
		setProperties(web_tip_id, tipDialogEntryId, image_url, date_entered == null ? null : date_entered.getTime(), memo, tipSource);
	}
	/**
	 * Assigns every field before fetching the image. A download failure therefore surfaces as the
	 * constructor's exception, and the caller gets no object.
	 */
	private void setProperties(String web_tip_id, int tipDialogEntryId, String imageURL, Long date_entered, String memo, String source) throws Exception {
		this.web_tip_id = web_tip_id;
		this.tip_dialog_entry_id = tipDialogEntryId;
		this.source = source;
		
		String tipImageURL;
		
		this.image_url = imageURL;
		setDateEntered(date_entered);
		this.memo = memo;

		tipImageURL = this.image_url;
		
        // Download the tip image and store a thumbnail of it
        // if an image url is present.
        if(SharedMethods.isNotNullOrEmpty(this.image_url)) {
        	Log.i(TAG,"Image URL: " + tipImageURL);

            // Downloads synchronously with the arguments 5000 and 30000, then scales the result to
            // 80 by 80 before setImage turns it into PNG bytes.
            Bitmap bmp = ImageSupport.downloadImageFromWebSite(tipImageURL, 5000, 30000);        
            
            bmp = ImageSupport.resizeBitmapImage(bmp, 80, 80);        
            setImage(bmp);
        }
	}
	
	public String getWebTipId() {
		return web_tip_id;
	}
	/**
	 * Blank means null, empty or whitespace only. "  " returns defaultValue, while " a " comes
	 * back untrimmed.
	 */
	public String getWebTipId(String defaultValue) {
		return  web_tip_id == null || web_tip_id.trim().length() == 0 ? defaultValue : web_tip_id.toString();
	}
	public void setWebTipId(String web_tip_id) {
		this.web_tip_id = web_tip_id;
	}

	public Integer getTipDialogEntryId() {
		return tip_dialog_entry_id;
	}
	public int getTipDialogEntryId(int defaultValue) {
		return  tip_dialog_entry_id == null ? defaultValue : tip_dialog_entry_id;
	}
	public void setTipDialogEntryId(Integer tipDialogEntryId) {
		this.tip_dialog_entry_id = tipDialogEntryId;
	}

	public String getImageUrl() {
		return image_url;
	}
	public String getImageUrl(String defaultValue) {
		return  image_url == null || image_url.trim().length() == 0 ? defaultValue : image_url.toString();
	}
	public void setImageUrl(String image_url) {
		this.image_url = image_url;
	}

	public PECalendar getDateEntered() {
		// Builds a new PECalendar from the stored milliseconds on every call, so changing the
		// returned calendar does not alter the row.
		return date_entered == null ? null : new PECalendar(date_entered);
	}
	public PECalendar getDateEntered(PECalendar calendar) {
		return  date_entered != null ? new PECalendar(date_entered) : calendar;
	}
	public void setDateEntered(Long date_entered) {
		this.date_entered = date_entered;
	}
	public void setDateEntered(PECalendar date_entered) {
		this.date_entered = date_entered.getTimeInMillis();
	}
	public void setDateEntered(Date date_entered) {
		if(date_entered != null) {
			this.date_entered = date_entered.getTime();
		}
		else {
			this.date_entered = null;
		}
	}

	public String getMemo() {
		return memo;
	}
	public String getMemo(String defaultValue) {
		return  memo == null || memo.trim().length() == 0 ? defaultValue : memo.toString();
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Bitmap getImage() {
		// Decodes the stored bytes afresh on every call; an empty array is treated like null and
		// yields null.
		return  image == null || image.length == 0 ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
	}
	public Bitmap getImage(Bitmap defaultValue) {
		return  image == null || image.length == 0 ? defaultValue : BitmapFactory.decodeByteArray(image, 0, image.length);
	}
	public void setImage(Bitmap image) {
		if(image == null) {
			this.image = null;
		}
		else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 100 does not change the output. The whole
			// encoded image ends up in the byte column.
			image.compress(Bitmap.CompressFormat.PNG,100, bos);
			this.image = bos.toByteArray();
			Log.i(TAG,"TipDialogImage filesize (bytes): " + String.valueOf(this.image.length));
		}
	}
	
	public Boolean getHasBeenViewed() {
		return has_been_viewed;
	}
	/**
	 * Falls back to defaultValue only after setHasBeenViewed has stored null, since the field
	 * starts as false.
	 */
	public boolean getHasBeenViewed(boolean defaultValue) {
		return has_been_viewed == null ? defaultValue : has_been_viewed;
	}
	public void setHasBeenViewed(Boolean hasBeenViewed) {
		this.has_been_viewed = hasBeenViewed;
	}
	
	public String getSource() {
		return source;
	}
	public String getSource(String defaultValue) {
		return  source == null || source.trim().length() == 0 ? defaultValue : source.toString();
	}
	public void setSource(String source) {
		this.source = source;
	}
}
