// Stand-in for the Google Maps API v1 (com.google.android.maps), written from this app's callers; not the real library.
package com.google.android.maps;

/**
 * Moves and zooms its MapView. animateTo moves at once, with no animation.
 */
public class MapController
{
	private final MapView mapView;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public void setZoom(int zoomLevel)
	{
		mapView.setZoom(zoomLevel);
	}

	public void setCenter(GeoPoint point)
	{
		mapView.setCenter(point);
	}

	public void animateTo(GeoPoint point)
	{
		mapView.setCenter(point);
	}

	/**
	 * This returns nothing, unlike the library, where zoomIn returns whether the zoom changed.
	 */
	public void zoomIn()
	{
		mapView.setZoom(mapView.getZoomLevel() + 1);
	}

	public void zoomOut()
	{
		mapView.setZoom(mapView.getZoomLevel() - 1);
	}
}
