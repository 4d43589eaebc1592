// Stand-in for the Google Maps API v1 (com.google.android.maps), written from this app's callers; not the real library.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomButtonsController;

import java.util.ArrayList;
import java.util.List;

/**
 * A map of 256-pixel Web Mercator tiles, 2^zoom of them around the world, that keeps its centre,
 * zoom and overlays. It draws no tiles, only a plain background and its overlays. A drag pans the
 * centre; a tap goes to the overlays, the top one first. Moves and zooms happen at once; after each
 * one computeScroll is called on the next animation frame, as a scroller's frame would, since
 * where nothing draws (Robolectric) drawing never reaches it.
 */
public class MapView extends ViewGroup
{
	private static final int MAX_ZOOM_LEVEL = 21;

	private GeoPoint center = new GeoPoint(0, 0);
	private int zoomLevel = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private ZoomButtonsController zoomButtonsController;
	private boolean builtInZoomControls;
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean dragging;
	private final Runnable frame = new Runnable() {
		public void run()
		{
			computeScroll();
		}
	};

	public MapView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setBackgroundColor(0xFFE8E4DC);
	}

	/**
	 * The API key is ignored here, while the library's MapView needs it to load tiles.
	 */
	public MapView(Context context, String apiKey)
	{
		this(context, null, 0);
	}

	public GeoPoint getMapCenter()
	{
		return center;
	}

	public int getZoomLevel()
	{
		return zoomLevel;
	}

	public int getMaxZoomLevel()
	{
		return MAX_ZOOM_LEVEL;
	}

	public MapController getController()
	{
		return controller;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public void setBuiltInZoomControls(boolean on)
	{
		// Only the flag is kept and no zoom controls ever show, unlike the library's MapView.
		builtInZoomControls = on;
	}

	public ZoomButtonsController getZoomButtonsController()
	{
		// Keeps only the visible flag: Robolectric's ZoomButtonsController has no owner view to show
		// its buttons over.
		if (zoomButtonsController == null)
			zoomButtonsController = new ZoomButtonsController(this) {
				private boolean visible;

				@Override
				public void setVisible(boolean visible)
				{
					this.visible = visible;
				}

				@Override
				public boolean isVisible()
				{
					return visible;
				}
			};
		return zoomButtonsController;
	}

	public int getLongitudeSpan()
	{
		return (int) Math.round(getWidth() / worldSize() * 360E6);
	}

	public int getLatitudeSpan()
	{
		double y = worldY(center);
		return latitudeE6(y - getHeight() / 2.0) - latitudeE6(y + getHeight() / 2.0);
	}

	void setZoom(int zoom)
	{
		zoomLevel = Math.max(1, Math.min(MAX_ZOOM_LEVEL, zoom));
		moved();
	}

	void setCenter(GeoPoint point)
	{
		center = point;
		moved();
	}

	private void moved()
	{
		invalidate();
		removeCallbacks(frame);
		postOnAnimation(frame);
	}

	/**
	 * The pixel of this view at which the point lies.
	 */
	Point toPixels(GeoPoint point)
	{
		return new Point((int) Math.round(worldX(point) - worldX(center) + getWidth() / 2.0),
				(int) Math.round(worldY(point) - worldY(center) + getHeight() / 2.0));
	}

	private double worldSize()
	{
		return 256.0 * (1 << zoomLevel);
	}

	private double worldX(GeoPoint point)
	{
		return (point.getLongitudeE6() / 360E6 + 0.5) * worldSize();
	}

	private double worldY(GeoPoint point)
	{
		double sin = Math.sin(Math.toRadians(point.getLatitudeE6() / 1E6));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
	}

	private int latitudeE6(double worldY)
	{
		double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY / worldSize()) * 2 * Math.PI)) - Math.PI / 2);
		return (int) Math.round(lat * 1E6);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = lastY = ev.getY();
				dragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop)
					dragging = true;
				if (dragging)
				{
					double x = worldX(center) - (ev.getX() - lastX);
					double y = worldY(center) - (ev.getY() - lastY);
					setCenter(new GeoPoint(latitudeE6(y), (int) Math.round((x / worldSize() - 0.5) * 360E6)));
					lastX = ev.getX();
					lastY = ev.getY();
				}
				break;

			case MotionEvent.ACTION_UP:
				if (!dragging)
				{
					Point tap = new Point((int) ev.getX(), (int) ev.getY());
					for (int i = overlays.size() - 1; i >= 0; i--)
						if (overlays.get(i).onTap(tap, this))
							break;
				}
				moved();
				break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this);
		super.dispatchDraw(canvas);
	}

	/**
	 * Child views are never laid out in this stub, unlike the library's MapView, which places them
	 * by their map layout params.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
	}
}
