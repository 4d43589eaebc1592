/*
 * Map view that adds three notifications on top of normal map touch handling. Scrolling and
 * zooming are debounced: each computeScroll that sees a moved centre or new zoom reposts a task,
 * and the change listener fires once things settle. Taps are classified in onTouchEvent using
 * press duration and a small state machine (tapStartTime, tapEventType). A first short tap
 * schedules a delayed single-tap task, and a second short tap cancels it, zooms in one level and
 * posts the double-tap task instead. All tasks run on the view's message queue, and the change and
 * double-tap tasks share the last centre and zoom fields.
 */
package com.renvirel.cityconnect.gesturedetectors;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.renvirel.cityconnect.model.MilesCalculationReferencePoint;

import java.util.HashMap;
import java.util.Map;

public class MyMapView
    extends MapView
{

    /**
     * System double-tap window in milliseconds; the second press must be shorter than this to
     * count as a double tap.
     */
    private long mDTTimeOut = ViewConfiguration.getDoubleTapTimeout();
    
    /**
     * Quiet period in milliseconds after the last detected scroll or zoom before the change
     * listener is called.
     */
    private long mEventsTimeout = 600;
    
    /**
     * Delay in milliseconds before the double-tap task runs; 1 ms just defers it to the message
     * queue.
     */
    private long mDTEventsTimeout = 1;
    
    private long mShortTapMinDuration = 50;  //  Milliseconds = 50  =>  0.05 seconds.
    private long mShortTapMaxDuration = 250; //  Milliseconds = 250 =>  0.25 seconds.
    
    /**
     * The single-tap task waits 50 ms past the double-tap window, so a second tap has time to
     * cancel it.
     */
    private long mSTShortTapEventsTimeout = mDTTimeOut + 50;
    
    /**
     * True between a press and its release; while set, a moved centre is not reported as a span
     * change.
     */
    private boolean mIsTouched = false;
    /**
     * Last centre and zoom that listeners were told about; compared against the live values to
     * detect changes and passed to listeners as the old values.
     */
    private GeoPoint mLastCenterPosition = new GeoPoint(0, 0);
    private int mLastZoomLevel = 1;
    /**
     * Set to the view in init so the anonymous tasks below can pass the view to listeners.
     */
    private MyMapView mThis;
    private OnChangeListener mChangeListener = null;
    private OnDoubleTapListener mDoubleTapListener = null;
    private OnSingleTapListener mSingleTapListener = null;
    private long lastTouchTime = -1;
    private MilesCalculationReferencePoint miles_cal_ref_point;
    private static String TAG = MyMapView.class.toString();
    private String map_center_name;

    /**
     * Reports the new and previous centre and zoom, then records the current ones so isSpanChange
     * and isZoomChange go false until the map moves again.
     */
    private Runnable mOnChangeTask = new Runnable() {
        public void run() {
            if (mChangeListener != null) {
                mChangeListener.onChange(
                        mThis,
                        getMapCenter(),
                        mLastCenterPosition,
                        getZoomLevel(),
                        mLastZoomLevel);
            }
            mLastCenterPosition = getMapCenter();
            mLastZoomLevel = getZoomLevel();
        }
    };
    
    /**
     * Clears the tap state before notifying, then updates the recorded centre and zoom, which now
     * include the one-level zoom applied on the second tap.
     */
    private Runnable mOnDoubleTapTask = new Runnable() {
        public void run() {
            tapStartTime = -1;
            tapEventType = TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_UNSPECIFIED;
            
            if (mDoubleTapListener != null) {
                mDoubleTapListener.onDoubleTap(
                        mThis,
                        getMapCenter(),
                        mLastCenterPosition,
                        getZoomLevel(),
                        mLastZoomLevel);
            }
            mLastCenterPosition = getMapCenter();
            mLastZoomLevel = getZoomLevel();
        }
    };
    
    /**
     * Runs only if no second tap cancelled it within the timeout; it clears the tap state and
     * leaves the recorded centre and zoom unchanged.
     */
    private Runnable mOnSingleTapTask = new Runnable() {
        public void run() {
            tapStartTime = -1;
            tapEventType = TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_UNSPECIFIED;
            if (mSingleTapListener != null) {
                mSingleTapListener.onSingleTap(
                        mThis,
                        getMapCenter(),
                        getZoomLevel());
            }
        }
    };
    

    public MyMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    
    public MyMapView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public MyMapView(Context context, String apiKey)
    {
        super(context, apiKey);
        init();
    }
    
    private void init()
    {
        mThis = this;
    }

    public void setOnChangeListener(OnChangeListener l) {
        mChangeListener = l;
    }
    
    public void setOnDoubleTapListener(OnDoubleTapListener l) {
        mDoubleTapListener = l;
    }
    
    public void setOnSingleTapListener(OnSingleTapListener l) {
        mSingleTapListener = l;
    }

    private long tapStartTime = -1;
    private TapEventTypes tapEventType = TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_UNSPECIFIED;
    
    
    /**
     * Example: a press held for 120 ms lies within 50 to 250 ms, so with no tap pending it becomes
     * TAP and the single-tap task is scheduled. A second press held for 100 ms before that task
     * runs is shorter than the double-tap window, so the single tap is cancelled and the map zooms
     * in.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        long tapDuration;
        
        Log.i(TAG, "ONTOUCHEVENT() event fired: " + ev.getAction() );
        // Any action other than release, including moves, counts as still touched.
        mIsTouched = ev.getAction() != MotionEvent.ACTION_UP;
        
        
        switch ( ev.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                
                // Each press restarts the clock, so durations on release measure only the latest
                // press.
                tapStartTime = System.currentTimeMillis();
                
                break;
                
            case MotionEvent.ACTION_UP:
                
                tapDuration = System.currentTimeMillis() - tapStartTime;
                
                Log.i(TAG, "ONTOUCHEVENT() tapDuration = " + String.valueOf(tapDuration) );
                
                // Presses shorter than 50 ms or longer than 250 ms are not taps, so any
                // half-finished tap sequence is dropped.
                if (tapDuration < mShortTapMinDuration || tapDuration > mShortTapMaxDuration)
                {
                    resetTapStateVariables();
                }
                else
                {
                    if (tapEventType == TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_TAP)
                    {
                        // Because the clock restarted on this press, this is the duration of the
                        // second press.
                        long tapTouchDuration = System.currentTimeMillis() - tapStartTime;
                        
                        Log.i(TAG, "ONTOUCHEVENT() tapTouchDuration = " + String.valueOf(tapTouchDuration) );
                        
                        // Second short tap while a single tap is pending: treat as double tap and zoom in
                        if (tapTouchDuration < mDTTimeOut && tapTouchDuration <= (mDTTimeOut + 100))
                        {
                            Log.i(TAG, "ONTOUCHEVENT() processed double tap event " );
                            
                            cancelMapSingleTapTimer();
                            
                            // Zooms in one level at most, so the maximum zoom is never exceeded.
                            if (getZoomLevel() < getMaxZoomLevel())
                            {
                                this.getController().setZoom( getZoomLevel() + 1 );
                            }
                            
                            resetMapDoubleTapTimer();
                        }
                        
                        // Runs whether or not the double tap was accepted, so a third tap starts a
                        // fresh sequence.
                        resetTapStateVariables();
                    }
                    else if (tapEventType == TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_UNSPECIFIED)
                    {
                        tapEventType = TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_TAP;
                        Log.i(TAG, "ONTOUCHEVENT() tapTypeEvent set to MYMAPVIEW_TAPEVENTTYPES_TAP" );
                        
                        // Reposting replaces any earlier pending single-tap task rather than
                        // adding a second one.
                        resetMapSingleTapTimer();
                    }
                }
                
                break;
                
            case MotionEvent.ACTION_MOVE:
                
                if (tapEventType == TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_TAP)
                {
                    tapDuration = System.currentTimeMillis() - tapStartTime;
                    
                    Log.i(TAG, "ONTOUCHEVENT() tapDuration, mDTTimeOut = " +
                            String.valueOf(tapDuration) + ", " +
                            String.valueOf(mDTTimeOut) );
                    
                    
                    // A drag that outlasts the double-tap window, counted from the latest press,
                    // abandons the pending tap so the drag does not also report a single tap.
                    if (tapDuration > mDTTimeOut)
                    {
                        Log.i(TAG, "ONTOUCHEVENT() CancelMapSingleTapTimer & resetTapStateVariables" );
                        
                        cancelMapSingleTapTimer();
                        resetTapStateVariables();
                    }
                }
                
                break;
        }
        
        // Always passes the event on, so the map's own panning and zooming still work.
        return super.onTouchEvent(ev);
    }
    
    private void resetTapStateVariables()
    {
        Log.i(TAG, "resetTapStateVariables() event called." );
        
        tapStartTime = -1;
        tapEventType = TapEventTypes.MYMAPVIEW_TAPEVENTTYPES_UNSPECIFIED;
    }
    
    @Override
    public void computeScroll()
    {
        super.computeScroll();
        // computeScroll runs repeatedly while the map animates; reposting on each change means the
        // listener fires 600 ms after the last one.
        if (isSpanChange() || isZoomChange()) {
            resetMapChangeTimer();
        }
    }
    
    /**
     * Removing before posting keeps at most one change task queued.
     */
    private void resetMapChangeTimer() {
        removeCallbacks(mOnChangeTask);
        postDelayed(mOnChangeTask, mEventsTimeout);
    }
    
    private void resetMapDoubleTapTimer() {
        removeCallbacks(mOnDoubleTapTask);
        postDelayed(mOnDoubleTapTask, mDTEventsTimeout);
    }
    
    private void resetMapSingleTapTimer() {
        Log.i(TAG, "resetMapSingleTapTimer() event called." );
        
        removeCallbacks(mOnSingleTapTask);
        postDelayed(mOnSingleTapTask, mSTShortTapEventsTimeout);
    }
    
    private void cancelMapSingleTapTimer() {
        Log.i(TAG, "cancelMapSingleTapTimer() event called." );
        
        removeCallbacks(mOnSingleTapTask);
    }

    /**
     * A moved centre counts only after the finger is lifted, so a drag in progress does not
     * restart the change timer.
     */
    public boolean isSpanChange() {
        return !mIsTouched && !getMapCenter().equals(mLastCenterPosition);
    }

    public boolean isZoomChange() {
        return getZoomLevel() != mLastZoomLevel;
    }
    
    public MilesCalculationReferencePoint getMilesCalcRefPoint()
    {
        return miles_cal_ref_point;
    }

    public void setMilesCalcRefPoint(MilesCalculationReferencePoint milesCalRefPoint)
    {
        miles_cal_ref_point = milesCalRefPoint;
    }

    public interface OnChangeListener {
        public void onChange(MapView view,
                GeoPoint newCenter,
                GeoPoint oldCenter,
                int newZoom,
                int oldZoom);
    }
    
    public interface OnDoubleTapListener {
        public void onDoubleTap(MapView view,
                GeoPoint newCenter,
                GeoPoint oldCenter,
                int newZoom,
                int oldZoom);
    }
    
    public interface OnSingleTapListener {
        public void onSingleTap(MapView view,
                GeoPoint newCenter,
                int newZoom);
    }
    
    /**
     * Each constant carries a short id; resolve maps an id back to its constant.
     */
    public enum TapEventTypes {
                                         
        MYMAPVIEW_TAPEVENTTYPES_UNSPECIFIED     ((short)0),
        MYMAPVIEW_TAPEVENTTYPES_TAP             ((short)1),
        MYMAPVIEW_TAPEVENTTYPES_DOUBLETAP       ((short)2),
        MYMAPVIEW_TAPEVENTTYPES_MOVE            ((short)3);
                                                

        private final short id;
        TapEventTypes(short id) {  this.id = id;  }
        public short getValue() {  return id;  }

        static final Map<Short, TapEventTypes> inverseIndex = new HashMap<Short, TapEventTypes>();
        static {  for(TapEventTypes w : TapEventTypes.values()) { inverseIndex.put(w.getValue(), w); }  }

        /**
         * Returns null for an id no constant uses, since it is a plain HashMap lookup.
         */
        public static TapEventTypes resolve(short number) {  return inverseIndex.get(number);  }
    };


    public String getMapCenterName() {
        return map_center_name;
    }
    
    /**
     * Falls back to default_value when the name is null, empty or only whitespace; for example, "
     * " returns the default.
     */
    public String getMapCenterName(String default_value) {
        if (map_center_name != null && map_center_name.trim().length() != 0) {
            return map_center_name;
        }
        else {
            return default_value;
        }
    }
    public void setMapCenterName(String map_center_name) {
        this.map_center_name = map_center_name;
    }
    
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Log.i(TAG, "dispatchDraw() event fired." );
        super.dispatchDraw(canvas);
    }

    
}
