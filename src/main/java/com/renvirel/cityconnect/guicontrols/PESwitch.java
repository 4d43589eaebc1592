package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.renvirel.cityconnect.cca.R;

/**
 * An GUI ImageView based switch component with custom features that makes working
 * with it easier, especially when a desired behavior is needed to switch off or on
 * within the user interface.
 *
 * The key thing to keep in mind when working with this GUI control are these items:
 *      1. When initialized, the switch state is ON, but no image is set until setOn or setOff is called.
 *      2. When ON is set, the on_button image is shown.
 *      3. When OFF is set, the off_button image is shown.
 *
 * The things is really simple, and that is the convenience methods to set or get the property
 * of the switch being On or Off or setting the value to On and Off!
 *
 */
public class PESwitch extends ImageView {

    /**
     * Tag used during debugging statements
     */
    private static String TAG = PESwitch.class.toString();

    /**
     * Defaults to false, so a new switch reports ON before any image has been set.
     */
    private boolean isOff;

    private PESwitch.OnAfterStateChangedListener onAfterStateChangedListener;

    /**
     * Called after the state field and the image have both been updated, so the listener sees the
     * new state.
     */
    public interface OnAfterStateChangedListener
    {
        /**
         * switchIsOn is true when the new state is ON.
         */
        public void onAfterStateChanged (PESwitch switchView, boolean switchIsOn);
    }

    /**
     * Creates the switch.
     *
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This value is passed directly to the ImageView object
     *      to handle and process as it best sees fit.
     */
    public PESwitch (Context context) {
        super (context);
    }

    /**
     * This is the primary constructor for the custom control in which additional
     * attributes will be retrieved when initializing the XML layout.
     *
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This value is passed directly to the ImageView object
     *      to handle and process as it best sees fit.
     * @param attrs A set of attributes associated with the XML layout. This value is
     *      passed directly to the ImageView object to handle and process as it best sees fit.
     */
    public PESwitch (Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    /**
     * This is a special constructor, but one that is rarely called upon unless the
     * developer specifically chooses to do so.
     *
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This value is passed directly to the ImageView object
     *      to handle and process as it best sees fit.
     * @param attrs A set of attributes associated with the XML layout. This value is
     *      passed directly to the ImageView object to handle and process as it best sees fit.
     * @param defStyle The default style.  This value is passed directly to the ImageView object
     *      to handle and process as it best sees fit.
     */
    public PESwitch (Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
    }

    /**
     * Called upon when an event occurs after the switch state is changed (on or off).
     *
     * @param switchStateSetToOn This is the current state of the switch (parameter is set to true if the switch is on; otherwise, false)
     */
    private void switchStateChanged (boolean switchStateSetToOn) {
        // Without a listener, a state change raises no event.
        if (onAfterStateChangedListener != null) {
            onAfterStateChangedListener.onAfterStateChanged(this, switchStateSetToOn);
        }
    }

    /**
     * Assigns an event handler used to raise the callback event when the state of the switch is changed to
     * a different state (from turned on to off; vice versa)
     *
     * @param listener The state change listener to assign
     */
    public void setOnAfterStateChangedListener(PESwitch.OnAfterStateChangedListener listener) {
        onAfterStateChangedListener = listener;
    }

    /**
     * Convenience method used to determine if the switch is set to OFF or not.
     *
     * @return True = the switch is set to OFF; False = the switch is ON.  The opposing value to the OFF state is
     * found by simply calling the getIsOn method.
     */
    public boolean getIsOff() {
        return isOff;
    }

    /**
     * Convenience method used to determine if the switch is set to ON or not.
     *
     * @return True = the switch is set to ON; False = the switch is OFF.  The opposing value to the ON state is
     * found by simply calling the getIsOff method.
     */
    public boolean getIsOn() {
        return !isOff;
    }

    /**
     * Sets the state of the switch to OFF and displays the image related to that state
     */
    public void setOff() {
        // This form always raises the state change event, even when the switch was already OFF.
        setOff(true);
    }

    /**
     * Sets the state of the switch to OFF and displays the image related to that state
     *
     * @param fireOnAfterSwitchChangeEvent True = Raise the event that the state of the switch changed, including
     *                                     the new state it was changed too (which is OFF)
     *                                     False = Do not raise the switch state change event
     */
    public void setOff(boolean fireOnAfterSwitchChangeEvent) {
        // Set the switch setting to OFF
        isOff = true;

        // Assign the desired image to be shown when the switch is OFF
        setImageResource(R.drawable.off_button);

        // Raise the event indicate the tracking property tied to the definition of the switch as being "On"
        if (fireOnAfterSwitchChangeEvent)
            this.switchStateChanged(getIsOn());
    }

    /**
     * Sets the state of the switch to ON and displays the image related to that state
     */
    public void setOn() {
        // This form always raises the state change event, even when the switch was already ON.
        setOn(true);
    }


    /**
     * Sets the state of the switch to ON and displays the image related to that state
     *
     * @param fireOnAfterSwitchChangeEvent True = Raise the event that the state of the switch changed, including
     *                                     the new state it was changed too (which is ON)
     *                                     False = Do not raise the switch state change event
     */
    public void setOn(boolean fireOnAfterSwitchChangeEvent) {
        // Set the switch setting to ON
        isOff = false;

        // Assign the desired image to be shown when the switch is ON
        setImageResource(R.drawable.on_button);

        // Raise the event indicate the tracking property tied to the definition of the switch as being "On"
        if (fireOnAfterSwitchChangeEvent)
            this.switchStateChanged(getIsOn());
    }

    /**
     * Used to toggle the state of the switch, from ON to OFF and vice versa, depending on the current state
     * of the switch.
     */
    public void toggleSwitchState() {
        // Toggle the state of the switch
        if (getIsOff())
            setOn();
        else
            setOff();
    }

    /**
     * (Attempt to) Stores all information necessary to recreate the switch if and
     * when it is killed by the android OS.
     *
     * @return A bundle containing the super state and whether the switch is off
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // The parent state is nested under its own key so onRestoreInstanceState can hand exactly
        // that Parcelable back to the base class.
        Bundle bundle = new Bundle();
        bundle.putParcelable ("instanceState", super.onSaveInstanceState());

        // Save a boolean implying if the switch is on or off
        bundle.putBoolean ("switchStateIsOff", isOff);

        // Write state information to Logcat
        android.util.Log.i (TAG, "Storing switch state: " + String.valueOf(isOff));

        // Return the bundle
        return bundle;
    }

    /**
     * (Attempt to) Restores all information necessary to recreate the switch
     * if and when it has been killed by the android OS and recreated.  Restoring the
     * state raises the state change event.
     * @param state The state saved by onSaveInstanceState
     */
    @Override
    public void onRestoreInstanceState (Parcelable state) {
        // A non-Bundle state did not come from this class, so it goes to the base class unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Restore the value of the switch property
            Boolean isOff = bundle.getBoolean ("switchStateIsOff");
            // getBoolean returns a primitive that is autoboxed, so this is never null. A missing
            // key reads as false and turns the switch ON. Restoring uses setOff and setOn, which
            // raise the listener event.
            if (isOff != null) {
                // Restore the state to the originally state of the switch when persisted
                if (isOff)
                    setOff();
                else
                    setOn();

                // Write state information to Logcat
                android.util.Log.i (TAG, "Restoring switch state: " + String.valueOf(this.isOff));
            }

            // Restore the fields related to the original super state
            super.onRestoreInstanceState (bundle.getParcelable ("instanceState"));
        } else {
            // Restore the fields related to the original super state
            super.onRestoreInstanceState (state);
        }
    } // onRestoreInstanceState
}
