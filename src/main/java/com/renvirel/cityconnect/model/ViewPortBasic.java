/*
 * Holds only the four edge coordinates of a map view, bound from the JSON keys "top", "bottom",
 * "left" and "right". It is ViewPort without the center and zoom.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ViewPortBasic {

	/**
	 * Each bound is boxed, so a missing key leaves null rather than 0.0.
	 */
	private Double top;
	private Double bottom;
	private Double left;
	private Double right;
	
	@JsonProperty("top")
	@JsonSetter
	public void setTop(Double val) {
		top = val;
	}
	
	public Double getTop() {
		return top;
	}
	
	@JsonProperty("bottom")
	@JsonSetter
	public void setBottom(Double val) {
		bottom = val;
	}
	
	public Double getBottom() {
		return bottom;
	}
	
	@JsonProperty("left")
	@JsonSetter
	public void setLeft(Double val) {
		left = val;
	}
	
	public Double getLeft() {
		return left;
	}
	
	@JsonProperty("right")
	@JsonSetter
	public void setRight(Double val) {
		right = val;
	}
	
	public Double getRight() {
		return right;
	}
}
