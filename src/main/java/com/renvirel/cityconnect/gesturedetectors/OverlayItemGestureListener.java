/*
 * Gesture listener for overlay items whose single-tap-up handling simply defers to the default
 * behaviour of the simple gesture listener base class.
 */
package com.renvirel.cityconnect.gesturedetectors;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OverlayItemGestureListener
    extends GestureDetector.SimpleOnGestureListener
{

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return super.onSingleTapUp(e);
    }

}
