/*
 * Stores a map view state as a row for ORMLite. A row has the view's center and zoom, optional
 * edge bounds, a named reference point with its type and coordinates, a creation date and an event
 * code. The nine-argument constructor fills every required column, and the four edge bounds are
 * set afterwards through their setters. Accessor names differ from the column fields:
 * getViewPort_Center_Latitude reads vport_center_lat, and getRefPoint_Center_Name reads
 * center_ref_name.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Rows go to the table named current_viewport.
 */
@DatabaseTable(tableName = "current_viewport")
public class ViewPortCurrentDbase {
	
	/**
	 * The database assigns id on insert, so a new object keeps 0 here until ORMLite writes back
	 * the generated key.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * Neither constructor sets the four bound columns, so they keep 0.0 until their setters are
	 * called.
	 */
	@DatabaseField(canBeNull = true)
	private double vport_top;
	
	@DatabaseField(canBeNull = true)
	private double vport_bottom;
	
	@DatabaseField(canBeNull = true)
	private double vport_right;
	
	@DatabaseField(canBeNull = true)
	private double vport_left;

	@DatabaseField(canBeNull = false)
	private double vport_center_lat;
	
	@DatabaseField(canBeNull = false) 
	private double vport_center_lng;
	
	@DatabaseField(canBeNull = false) 
	private short zoom_level;
	
	/**
	 * Unlike the primitive columns, the date and the name are object references, so a null left in
	 * either one is refused by the NOT NULL column when the row is written.
	 */
	@DatabaseField(canBeNull = false) 
	private Date created_date;	
	
	@DatabaseField(canBeNull = false) 
	private String center_ref_name;

	@DatabaseField(canBeNull = false) 
	private short center_ref_type;

	@DatabaseField(canBeNull = false) 
	private double center_ref_lat;

	@DatabaseField(canBeNull = false) 
	private double center_ref_lng;
	
	@DatabaseField(canBeNull = false) 
	private int event_code;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * ORMLite uses this no-argument constructor to build objects for rows read from the table, and
	 * then fills in the fields itself.
	 */
	public ViewPortCurrentDbase() {
		
	}

	/**
	 * The parameter order is center, zoom, date, then the reference point's name, type, latitude
	 * and longitude, then the event code. id and the bounds stay unset.
	 */
	public ViewPortCurrentDbase(double viewCenterLatitude, double viewCenterLongitude, short viewZoomLevel, Date createDate, String centerRefName, 
			short centerRefType, double centerRefLat, double centerRefLng, int eventCode) {
		this.vport_center_lat = viewCenterLatitude;
		this.vport_center_lng = viewCenterLongitude;
		this.zoom_level = viewZoomLevel;
		this.created_date = createDate;
		this.center_ref_name = centerRefName;
		this.center_ref_type = centerRefType;
		this.center_ref_lat = centerRefLat;
		this.center_ref_lng = centerRefLng;
		this.event_code = eventCode;
	}
	
	public int getEventCode() {
		return event_code;
	}
	
	public void setEventCode(int eventCode) {
		this.event_code = eventCode;
	}
	
	public short getRefPoint_Center_Type() {
		return center_ref_type;
	}
	
	public void setRefPoint_Center_Type(short centerType) {
		this.center_ref_type = centerType;
	}
	public String getRefPoint_Center_Name() {
		return center_ref_name;
	}
	
	public void setRefPoint_Center_Name(String centerName) {
		this.center_ref_name = centerName;
	}
	public double getRefPoint_Center_Latitude() {
		return center_ref_lat;
	}

	public void setRefPoint_Center_Latitude(double latitude) {
		this.center_ref_lat = latitude;
	}
	
	public double getRefPoint_Center_Longitude() {
		return center_ref_lng;
	}
	
	public void setRefPoint_Center_Longitude(double longitude) {
		this.center_ref_lng = longitude;
	}

	public short getZoomLevel() {
		return zoom_level;
	}

	public void setZoomLevel(short zoomLevel) {
		this.zoom_level = zoomLevel;
	}

	public Date getCreatedDate() {
		return created_date;
	}
	
	public void setCreatedDate(Date createdDate) {
		this.created_date = createdDate;
	}

	public double getViewPort_Center_Latitude() {
		return vport_center_lat;
	}
	
	public void setViewPort_Center_Latitude(double latitude) {
		this.vport_center_lat = latitude;
	}

	public double getViewPort_Center_Longitude() {
		return vport_center_lng;
	}
	
	public void setViewPort_Center_Longitude(double longitude) {
		this.vport_center_lng = longitude;
	}
	
	public double getViewPort_Top() {
		return vport_top;
	}
	
	public void setViewPort_Top(double top) {
		this.vport_top = top;
	}
	
	public double getViewPort_Bottom() {
		return vport_bottom;
	}
	
	public void setViewPort_Bottom(double bottom) {
		this.vport_bottom = bottom;
	}
	
	public double getViewPort_Right() {
		return vport_right;
	}
	
	public void setViewPort_Right(double right) {
		this.vport_right = right;
	}
	
	public double getViewPort_Left() {
		return vport_left;
	}

	public void setViewPort_Left(double left) {
		this.vport_left = left;
	}	
}
