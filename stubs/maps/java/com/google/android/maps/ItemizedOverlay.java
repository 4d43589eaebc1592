// Stand-in for the Google Maps API v1 (com.google.android.maps), written from this app's callers; not the real library.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay of items, each drawn with its marker at its point. The items are the ones the last
 * populate() took from createItem.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
{
	private final Drawable defaultMarker;
	private List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker)
	{
		this.defaultMarker = defaultMarker;
	}

	/**
	 * Sets the bounds so that the bottom centre of the drawable sits on the item's point.
	 */
	protected static Drawable boundCenterBottom(Drawable balloon)
	{
		int width = balloon.getIntrinsicWidth();
		int height = balloon.getIntrinsicHeight();
		balloon.setBounds(-width / 2, -height, width - width / 2, 0);
		return balloon;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate()
	{
		List<Item> populated = new ArrayList<Item>();
		for (int i = 0; i < size(); i++)
			populated.add(createItem(i));
		items = populated;
	}

	protected boolean onTap(int index)
	{
		return false;
	}

	private Drawable markerOf(Item item)
	{
		Drawable marker = item.getMarker(0);
		return marker != null ? marker : defaultMarker;
	}

	/**
	 * Each marker is drawn once with no shadow, unlike the library overlay, which also draws a
	 * shadow pass.
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView)
	{
		for (Item item : items)
		{
			Point p = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(p.x, p.y);
			markerOf(item).draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * The last drawn item, the one on top, gets the tap first.
	 */
	@Override
	public boolean onTap(Point tap, MapView mapView)
	{
		List<Item> tapped = items;
		for (int i = tapped.size() - 1; i >= 0; i--)
		{
			Point p = mapView.toPixels(tapped.get(i).getPoint());
			if (markerOf(tapped.get(i)).getBounds().contains(tap.x - p.x, tap.y - p.y))
				return onTap(i);
		}
		return false;
	}
}
