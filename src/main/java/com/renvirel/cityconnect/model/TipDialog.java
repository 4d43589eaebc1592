/*
 * Maps the JSON array under the key tips to a list of TipDialogEntry objects, held in the field
 * tipDialogEntries.
 */
package com.renvirel.cityconnect.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TipDialog {
	private ArrayList<TipDialogEntry> tipDialogEntries;

	@JsonSetter("tips")
	@JsonProperty("tips")
	public void setTips(ArrayList<TipDialogEntry> val) {
		this.tipDialogEntries = val;
	}

	public ArrayList<TipDialogEntry> getTips() {
		return this.tipDialogEntries;
	}
}
