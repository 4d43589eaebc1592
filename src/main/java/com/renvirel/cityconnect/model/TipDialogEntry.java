/*
 * Holds one entry of a tip's dialog as it travels in JSON. Jackson fills it through the annotated
 * setters, and serialize writes the same six keys back by hand through the base class's add
 * helper. The tip id, memo and source are trimmed as they are stored, so both output paths see
 * trimmed text, while the image URL, id and date are kept as given. TipDialogEntryDbase reads it
 * through the getters to build a stored row.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class TipDialogEntry extends PESerializableBase implements IPESerializable {

	private String tip_id;
	private Integer tip_dialog_entry_id;
	private String image_url;
	private Date date_entered;
	private String memo;
	private String tip_source;

	@JsonProperty   (value = "WebTipID")
	@JsonSetter
	public void setTipId(String val) {
		tip_id = val;
		// Re-reads through the trimming getter so the field itself holds trimmed text: "  T42 " is
		// stored as "T42", and null stays null.
		tip_id = getTipId();
	}
	public String getTipId() {
	    return tip_id == null ? null : tip_id.trim();
	}

	@JsonProperty   (value = "AutoID")
	@JsonSetter
	public void setTipDialogEntryId(Integer val) {
		tip_dialog_entry_id = val;
	}
	public Integer getTipDialogEntryId() {
	    return tip_dialog_entry_id;
	}

	@JsonProperty   (value = "ImageURL")
	@JsonSetter
	public void setImageUrl(String val) {
		image_url = val;
	}
	public String getImageUrl() {
	    return image_url;
	}

	@JsonProperty   (value = "DateEntered")
	@JsonSetter
	public void setDateEntered(Date val) {
		date_entered = val;
	}
	public Date getDateEntered() {
	    return date_entered;
	}

	@JsonProperty   (value = "Memo")
	@JsonSetter
	public void setMemo(String val) {
		memo = val;
		memo = getMemo();
	}
	public String getMemo() {
	    return memo == null ? null : memo.trim();
	}

	@JsonProperty  (value = "Who")
	@JsonSetter
	public void setTipSource(String val) {
		tip_source = val;
		tip_source = getTipSource();
	}
	public String getTipSource() {
	    return tip_source == null ? null : tip_source.trim();
	}

	@Override
	public void serialize(StringBuilder output) throws Exception {
		// The same counter and flag go to every add call below, so one counter spans the whole
		// object between beginJSONObject and endJSONObject. The key names match the @JsonProperty
		// values, so the output reads back through the setters.
		boolean addNullObjectsToResult = false;
		PESerializerCounter counter = new PESerializerCounter();
		beginJSONObject(output);
		add("WebTipID", tip_id, output, addNullObjectsToResult, counter);
		add("AutoID", tip_dialog_entry_id, output, addNullObjectsToResult, counter);
		add("ImageURL", image_url, output, addNullObjectsToResult, counter);
		add("DateEntered", date_entered, output, addNullObjectsToResult, counter);
		add("Memo", memo, output, addNullObjectsToResult, counter);
		add("Who", tip_source, output, addNullObjectsToResult, counter);
		endJSONObject(output);
	}
}
