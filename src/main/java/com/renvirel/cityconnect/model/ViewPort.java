/*
 * Describes a map view by its four edge coordinates, its center latitude and longitude, and its
 * zoom level. Jackson binds these values from JSON through the annotated setters, whose names are
 * lowercase keys such as "centerlat".
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ViewPort {

	/**
	 * Boxed types let a field stay null when its key is absent from the JSON, instead of
	 * defaulting to zero.
	 */
	private Double top;
	private Double bottom;
	private Double left;
	private Double right;
	private Double centerlat;
	private Double centerlng;
	private Short zoom;
	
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
	
	@JsonProperty("centerlat")
	@JsonSetter
	public void setCenterlat(Double val) {
		centerlat = val;
	}
	
	public Double getCenterlat() {
		return centerlat;
	}
	
	@JsonProperty("centerlng")
	@JsonSetter
	public void setCenterlng(Double val) {
		centerlng = val;
	}
	
	public Double getCenterlng() {
		return centerlng;
	}
	
	@JsonProperty("zoom")
	@JsonSetter
	public void setZoom(Short val) {
		zoom = val;
	}
	
	public Short getZoom() {
		return zoom;
	}
	
}
