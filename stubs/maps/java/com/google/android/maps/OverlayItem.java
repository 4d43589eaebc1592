// Stand-in for the Google Maps API v1 (com.google.android.maps), written from this app's callers; not the real library.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/**
 * A point with a title, a snippet and an optional marker; with no marker the overlay's default is
 * drawn.
 */
public class OverlayItem
{
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet)
	{
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public Drawable getMarker(int stateBitset)
	{
		return marker;
	}

	public void setMarker(Drawable marker)
	{
		this.marker = marker;
	}

	public String getTitle()
	{
		return title;
	}

	public String getSnippet()
	{
		return snippet;
	}

	public GeoPoint getPoint()
	{
		return point;
	}
}
