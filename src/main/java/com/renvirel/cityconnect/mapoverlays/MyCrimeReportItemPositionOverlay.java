/*
 * Holds crime-report items for a Google Maps ItemizedOverlay, which reads them through size() and
 * createItem() when populate() runs. Callers add items and then call populateWhenDone(). A tap
 * that happens outside a pan or zoom stores the item and its index, then posts a Runnable through
 * a Handler. A newer tap cancels the pending one, so the listener hears only the latest selection,
 * on a later turn of the message loop.
 */
package com.renvirel.cityconnect.mapoverlays;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;
import com.renvirel.cityconnect.gesturedetectors.MyMapView;

import java.util.ArrayList;

public class MyCrimeReportItemPositionOverlay extends ItemizedOverlay<MyCrimeReportOverlayItem>
	{
	private final int mRadius = 5;

	private static MyCrimeReportOverlayItem crimeReportOverLayItem;

	private ArrayList<MyCrimeReportOverlayItem> mOverlays = new ArrayList<MyCrimeReportOverlayItem>();

	private OnOverlayItemSelectedListener mOverlayItemSelectedListener = null;

	/**
	 * Delay in milliseconds, as Handler.postDelayed expects.
	 */
	private long mOISEventsTimeout = 1;
	private int selectedIndex;
	private MyCrimeReportOverlayItem selectedOverlayItem;
	/**
	 * The values are read when the task runs, not when it is posted, so the listener gets the most
	 * recently tapped item.
	 */
	private Runnable mOverlayItemSelectedTask = new Runnable()
	    {
	    public void run()
		    {
		    if (mOverlayItemSelectedListener != null)
		    	{
		    	mOverlayItemSelectedListener.onOverlayItemSelected(selectedOverlayItem, selectedIndex);
			    }
		    }
	     };	
	private Handler mHandler;
	private MyCrimeReportItemPositionOverlay thisOverlay = this;
	private Activity activity;
	private MyMapView mapView;
	
	public MyCrimeReportItemPositionOverlay(Drawable defaultMarker,
						                    Activity activity,
						                    MyMapView mapView)
		{
		// boundCenterBottom sets the default marker's bounds so that its bottom centre sits on
		// each item's point.
		super(boundCenterBottom(defaultMarker));

		this.activity = activity;
		this.mapView = mapView;
		}

	//	Listener notified when an overlay item is tapped.
	public interface OnOverlayItemSelectedListener
		{
		void onOverlayItemSelected(MyCrimeReportOverlayItem overlayItem, int selectedIndex);
		}

	public void setOverlayItemSelectedListener(OnOverlayItemSelectedListener overlayItemSelectedListener)
		{
		mOverlayItemSelectedListener = overlayItemSelectedListener;
		}

    @Override
    protected MyCrimeReportOverlayItem createItem(int i)
    	{
		// Indices follow insertion order into mOverlays; onTap receives the same indices and uses
		// them to look up the list.
		return mOverlays.get(i);
		}

    @Override
	public int size()
	    {
		return mOverlays.size();
		}

    public void addOverlay(MyCrimeReportOverlayItem myCrimeReportOverlayItem)
    	{
		this.mOverlays.add(myCrimeReportOverlayItem);
	    }

    /**
     * Items added with addOverlay are not drawn or tappable until populate runs; with an empty
     * list it is not called.
     */
    public void populateWhenDone()
	    {
	    if (this.mOverlays.size() > 0)
	    	populate();
	    }

    /**
     * Calls populate() as well, so the overlay no longer draws or taps the cleared items, even
     * when no populateWhenDone() follows.
     */
    public void clearOverlays()
    	{
	    if (this.mOverlays.size() > 0)
	    	this.mOverlays.clear();
	    populate();
	    }

	private void resetOverlayItemSelectedTimer()
		{
		// Cancel any pending selection task
		removeCallbacks(mOverlayItemSelectedTask);
		
		// Schedule the selection task to fire after the timeout period
		postDelayed(mOverlayItemSelectedTask, mOISEventsTimeout);
		}

	/**
	 * Each post uses a new Handler bound to the calling thread's Looper; the old Handler is first
	 * asked to cancel the task and is then dropped.
	 */
	private void postDelayed(Runnable task, long timeout)
		{
		if (mHandler != null)
			removeCallbacks(task);
	
		mHandler = new Handler();
		mHandler.removeCallbacks(task);
		mHandler.postDelayed(task, timeout);
		}

	/**
	 * Clearing mHandler marks that no task is pending, so the next postDelayed has nothing to
	 * cancel.
	 */
	private void removeCallbacks(Runnable task)
		{
		if (mHandler != null)
			{
			mHandler.removeCallbacks(task);
			mHandler = null;
			}
		}

    @Override
	protected boolean onTap(int i)
		{
		// Taps during a span or zoom change select nothing, but the method still returns true, so
		// those taps are consumed as well.
		if (!mapView.isSpanChange() && !mapView.isZoomChange())
			{
			// Remember the tapped item and notify the listener shortly after
			selectedIndex = i;
			selectedOverlayItem = mOverlays.get(i);				

			resetOverlayItemSelectedTimer();
		    }
		
		return true;
		}
	}
