// Stand-in for the Google Maps API v1 (com.google.android.maps), written from this app's callers; not the real library.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * Something drawn over a MapView. The MapView calls draw on every draw and onTap for a tap at a
 * pixel of the view.
 */
public abstract class Overlay
{
	/**
	 * Real Maps v1 draw also takes a shadow flag.
	 */
	public void draw(Canvas canvas, MapView mapView)
	{
	}

	public boolean onTap(Point tap, MapView mapView)
	{
		return false;
	}
}
