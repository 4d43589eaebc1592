package com.renvirel.cityconnect.model;

import com.google.android.maps.GeoPoint;

/**
 * Holds a map center as both a GeoPoint in E6 units and degree doubles, plus spans in degrees; the
 * derived edges use center plus or minus half the span.
 */
public class ViewPortInfo {

	private GeoPoint centerGeoPoint;
	private String center_geo_point_name;
	private double latSpan;
	private double lngSpan;
	private double centerLatitude;
	private double centerLongitude;
	private MapCenterType mapCenterType;
	private MilesCalculationReferencePoint milesCalcRefPoint;
	/**
	 * Left null by constructors without a zoom argument; getZoom then throws on unboxing.
	 */
	public Integer zoom;
	
	/**
	 * Constructor for when you already have a GeoPoint instead of latitude and longitude values.
	 * @param centerGeoPoint
	 * @param centerGeoPointName
	 * @param latSpan
	 * @param lngSpan
	 * @param milesCalRefPoint
	 */
	public ViewPortInfo(GeoPoint centerGeoPoint, String centerGeoPointName, double latSpan, double lngSpan,
			MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerGeoPoint, centerGeoPointName, latSpan, lngSpan);
		setMilesCalcRefPoint(milesCalRefPoint);
	}
	
	public ViewPortInfo(GeoPoint centerGeoPoint, String centerGeoPointName, double latSpan, double lngSpan, int zoom,
			MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerGeoPoint, centerGeoPointName, latSpan, lngSpan);
		setMilesCalcRefPoint(milesCalRefPoint);
		setZoom(zoom);
	}
	
	/**
	 * Constructor for when you already have a GeoPoint and span values in E6 format instead of double values.
	 * @param centerGeoPoint
	 * @param centerGeoPointName
	 * @param latSpanE6
	 * @param lngSpanE6
	 * @param milesCalRefPoint
	 */
	public ViewPortInfo(GeoPoint centerGeoPoint, String centerGeoPointName, int latSpanE6, int lngSpanE6,
			MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerGeoPoint, centerGeoPointName, latSpanE6, lngSpanE6);
		setMilesCalcRefPoint(milesCalRefPoint);
	}
	
	public ViewPortInfo(GeoPoint centerGeoPoint, String centerGeoPointName, int latSpanE6, int lngSpanE6, int zoom,
			MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerGeoPoint, centerGeoPointName, latSpanE6, lngSpanE6);
		setMilesCalcRefPoint(milesCalRefPoint);
		setZoom(zoom);
	}
	
	/**
	 * Constructor for when you have the latitude and longitude values instead of a GeoPoint.
	 * @param centerLatitude
	 * @param centerLongitude
	 * @param centerGeoPointName
	 * @param latSpan
	 * @param lngSpan
	 * @param milesCalRefPoint
	 */
	public ViewPortInfo(double centerLatitude, double centerLongitude, String centerGeoPointName, double latSpan,
			double lngSpan, MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerLatitude, centerLongitude, centerGeoPointName, latSpan, lngSpan);
		setMilesCalcRefPoint(milesCalRefPoint);
	}
	
	/**
	 * Constructor for when you have the latitude and longitude E6 values instead of double values.
	 * @param centerLatitudeE6
	 * @param centerLongitudeE6
	 * @param centerGeoPointName
	 * @param latSpanE6
	 * @param lngSpanE6
	 * @param milesCalRefPoint
	 */
	public ViewPortInfo(int centerLatitudeE6, int centerLongitudeE6, String centerGeoPointName, int latSpanE6,
			int lngSpanE6, MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerLatitudeE6, centerLongitudeE6, centerGeoPointName, latSpanE6, lngSpanE6);
		setMilesCalcRefPoint(milesCalRefPoint);
	}
	
	public ViewPortInfo(double centerLatitude, double centerLongitude, String centerGeoPointName, double latSpan,
			double lngSpan, int zoom, MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerLatitude, centerLongitude, centerGeoPointName, latSpan, lngSpan);
		setMilesCalcRefPoint(milesCalRefPoint);
		setZoom(zoom);
	}
	
	/**
	 * Parameters arrive as lngSpanE6 then latSpanE6 but are forwarded as latSpanE6, lngSpanE6, so
	 * the second span argument becomes the latitude span.
	 */
	public ViewPortInfo(int centerLatitudeE6, int centerLongitudeE6, String centerGeoPointName, int lngSpanE6,
			int latSpanE6, int zoom, MilesCalculationReferencePoint milesCalRefPoint) {
		setCenterPoint(centerLatitudeE6, centerLongitudeE6, centerGeoPointName, latSpanE6, lngSpanE6);
		setMilesCalcRefPoint(milesCalRefPoint);
		setZoom(zoom);
	}

	public MilesCalculationReferencePoint getMileCalcRefPoint() {
		return milesCalcRefPoint;
	}

	/**
	 * Returns 0 when there is no reference point object or it holds no point.
	 */
	public Short getMileCalcRefPointType() {
		// The type is read only when a point is present; with a null point the type is reported as
		// 0 whatever was stored.
		return milesCalcRefPoint == null ? (short) 0 : (milesCalcRefPoint.getMilesCalcReferencePoint() == null ? (short) 0 : milesCalcRefPoint.getMilesCalcReferencePointType());
	}

	/**
	 * Returns NULL if the longitude value cannot be found
	 * Returns double value of longitude
	 * @return double
	 */
	public Double getMileCalcRefPointLongitude() {
		// Null rather than 0 when no point exists, so callers can tell absent from the equator or
		// prime meridian.
		return milesCalcRefPoint == null || milesCalcRefPoint.getMilesCalcReferencePoint() == null ? null : convertE6ToDouble(milesCalcRefPoint.getMilesCalcReferencePoint().getLongitudeE6());
	}

	/**
	 * Returns int of longitude in E6 format
	 * Returns NULL if the longitude value cannot be found
	 * @return
	 */
	public Integer getMileCalcRefPointLongitudeE6() {
		return milesCalcRefPoint == null || milesCalcRefPoint.getMilesCalcReferencePoint() == null ? null : milesCalcRefPoint.getMilesCalcReferencePoint().getLongitudeE6();
	}

	/**
	 * Returns NULL if the latitude value cannot be found
	 * Returns double value of latitude
	 * @return double
	 */
	public Double getMileCalcRefPointLatitude() {
		return milesCalcRefPoint == null || milesCalcRefPoint.getMilesCalcReferencePoint() == null ? null : convertE6ToDouble(milesCalcRefPoint.getMilesCalcReferencePoint().getLatitudeE6());
	}

	/**
	 * Returns int of latitude in E6 format
	 * Returns NULL if the latitude value cannot be found
	 * @return
	 */
	public Integer getMileCalcRefPointLatitudeE6() {
		return milesCalcRefPoint == null || milesCalcRefPoint.getMilesCalcReferencePoint() == null ? null : milesCalcRefPoint.getMilesCalcReferencePoint().getLatitudeE6();
	}

	public GeoPoint getCenterGeoPoint() {
		return centerGeoPoint;
	}

	public String getCenterGeoPointName() {
		return center_geo_point_name;
	}
	
	public String getCenterGeoPointName(String defaultValue) {
		return center_geo_point_name == null || center_geo_point_name.trim().length() == 0 ? defaultValue : center_geo_point_name;
	}

	/**
	 * Returns double value
	 * @return
	 */
	public double getCenterLongitute() {
		return centerLongitude;
	}

	/**
	 * Returns double value
	 * @return
	 */
	public double getCenterLatitute() {
		return centerLatitude;
	}

	/**
	 * Returns double value
	 * @return
	 */
	public double getLatitudeSpan() {
		return latSpan;
	}

	/**
	 * Returns double value
	 * @return
	 */
	public double getLongitudeSpan() {
		return lngSpan;
	}
	
	/**
	 * Unboxes zoom; throws NullPointerException if no zoom was given at construction.
	 */
	public int getZoom() {
		return zoom;
	}

	/**
	 * Keeps the passed GeoPoint and copies its E6 coordinates into degrees; a null GeoPoint throws
	 * here.
	 */
	public void setCenterPoint(GeoPoint centerGeoPoint, String centerGeoPointName) {
		this.centerGeoPoint = centerGeoPoint;
		setCenterLatitude(centerGeoPoint.getLatitudeE6());
		setCenterLongitude(centerGeoPoint.getLongitudeE6());
		setCenterGeoPointName(centerGeoPointName);
	}

	public void setCenterPoint(GeoPoint centerGeoPoint, String centerGeoPointName, double latSpan, double lngSpan) {
		setCenterPoint(centerGeoPoint, centerGeoPointName);
		setSpan(latSpan, lngSpan);
	}
	
	public void setCenterPoint(GeoPoint centerGeoPoint, String centerGeoPointName, int latSpanE6, int lngSpanE6) {
		setCenterPoint(centerGeoPoint, centerGeoPointName);
		setSpan(latSpanE6, lngSpanE6);
	}

	public void setCenterPoint(double centerPointLatitude, double centerPointLongitude, String centerGeoPointName) {
		// The GeoPoint is rebuilt from truncated E6 values while the degree fields keep full
		// precision, so the two may differ below one millionth of a degree.
		centerGeoPoint = new GeoPoint(convertDoubleToE6(centerPointLatitude), convertDoubleToE6(centerPointLongitude));
		setCenterLatitude(centerPointLatitude);
		setCenterLongitude(centerPointLongitude);
		setCenterGeoPointName(centerGeoPointName);
	}

	public void setCenterPoint(int centerPointLatitudeE6, int centerPointLongitudeE6, String centerGeoPointName) {
		centerGeoPoint = new GeoPoint(centerPointLatitudeE6, centerPointLongitudeE6);
		setCenterLatitude(centerPointLatitudeE6);
		setCenterLongitude(centerPointLongitudeE6);
		setCenterGeoPointName(centerGeoPointName);
	}
	
	public void setCenterPoint(double centerPointLatitude, double centerPointLongitude, String centerGeoPointName, double latSpan, double lngSpan) {
		setCenterPoint(centerPointLatitude, centerPointLongitude, centerGeoPointName);
		setSpan(latSpan, lngSpan);
	}
	
	public void setCenterPoint(double centerPointLatitude, double centerPointLongitude, String centerGeoPointName, int latSpanE6, int lngSpanE6) {
		setCenterPoint(centerPointLatitude, centerPointLongitude, centerGeoPointName);
		setSpan(latSpanE6, lngSpanE6);
	}
	
	public void setCenterPoint(int centerPointLatitudeE6, int centerPointLongitudeE6, String centerGeoPointName, int latSpanE6, int lngSpanE6) {
		setCenterPoint(centerPointLatitudeE6, centerPointLongitudeE6, centerGeoPointName);
		setSpan(latSpanE6, lngSpanE6);
	}

	public void setSpan(double latSpan, double lngSpan) {
		setLatitudeSpan(latSpan);
		setLongitudeSpan(lngSpan);
	}

	public void setSpan(int latSpanE6, int lngSpanE6) {
		setLatitudeSpan(latSpanE6);
		setLongitudeSpan(lngSpanE6);
	}

	private void setCenterLatitude(double centerLatitude) {
		this.centerLatitude = centerLatitude;
	}

	private void setCenterLongitude(double centerLongitude) {
		this.centerLongitude = centerLongitude;
	}

	private void setCenterLatitude(int centerLatitudeE6) {
		this.centerLatitude = convertE6ToDouble(centerLatitudeE6);
	}

	private void setCenterLongitude(int centerLongitudeE6) {
		this.centerLongitude = convertE6ToDouble(centerLongitudeE6);
	}

	private void setLatitudeSpan(double latSpan) {
		this.latSpan = latSpan;
	}

	private void setLatitudeSpan(int latSpanE6) {
		this.latSpan = convertE6ToDouble(latSpanE6);
	}

	private void setLongitudeSpan(double lngSpan) {
		this.lngSpan = lngSpan;
	}

	private void setLongitudeSpan(int lngSpanE6) {
		this.lngSpan = convertE6ToDouble(lngSpanE6);
	}

	private void setCenterGeoPointName(String centerGeoPointName) {
		center_geo_point_name = centerGeoPointName;
	}
	
	private void setZoom(int zoom) {
		this.zoom = zoom;
	}

	/**
	 * Null is accepted and clears the point; any type other than 0 to 3 throws and leaves the
	 * previous value in place.
	 */
	public void setMilesCalcRefPoint(MilesCalculationReferencePoint milesCalcRefPoint) {
		if (milesCalcRefPoint == null){
			this.milesCalcRefPoint = milesCalcRefPoint;
		} else {
			short milesCalcRefPointType = milesCalcRefPoint.getMilesCalcReferencePointType();
			// only reference point types 0 to 3 are accepted
			if(milesCalcRefPointType == 0
					|| milesCalcRefPointType == 2
					|| milesCalcRefPointType == 1
					|| milesCalcRefPointType == 3){
				this.milesCalcRefPoint = milesCalcRefPoint;								
			}
			else {
				throw new IllegalArgumentException("Invalid value for 'milesCalcRefPointType' argument: " + String.valueOf(milesCalcRefPointType));
			}
		}
	}

	/**
	 * Center latitude plus half the span; e.g. center 40.0 with span 0.5 gives 40.25.
	 */
	public double getTop() {
		return centerLatitude + latSpan / 2; 
	}
	
	/**
	 * Boxed result, never null since it is computed from primitives.
	 */
	public Double getBottom() {
		return centerLatitude - latSpan / 2;
	}
	
	/**
	 * Center longitude plus half the span; no wrapping at 180 degrees is applied.
	 */
	public Double getRight() {
		return centerLongitude + lngSpan / 2;
	}
	
	public Double getLeft() {
		return centerLongitude - lngSpan / 2;
	}

	/**
	 * Converts a degree value to E6 format
	 * @param value
	 * @return
	 */
	private int convertDoubleToE6(double value) {
		// Cast truncates toward zero; e.g. 40.7128559 becomes 40712855, and -1.2345678 becomes
		// -1234567.
		return (int) (value * 1000000);
	}

	/**
	 * Converts an E6 value to degrees
	 * @param value
	 * @return
	 */
	private double convertE6ToDouble(int value) {
		// Floating division keeps the fraction; e.g. 40712855 becomes 40.712855.
		return value / 1000000.0;
	}
}
