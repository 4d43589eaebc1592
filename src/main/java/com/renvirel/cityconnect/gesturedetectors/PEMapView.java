/*
 * Map view that can also act as a touch listener whose callback swallows every event it receives;
 * the constructors pass straight through to MapView.
 */
package com.renvirel.cityconnect.gesturedetectors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.MapView;

public class PEMapView
    extends MapView
    implements View.OnTouchListener
{

    public PEMapView(Context context, String apiKey)
    {
        super(context, apiKey);
    }

    @SuppressWarnings("unused")
    public PEMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public PEMapView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true marks each event as consumed wherever this view is registered as the touch
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
    
}
