/*
 * Dialog fragment that opens a time picker preset to a held PECalendar, or to the current time
 * when none is set. The calendar comes from the constructor or setCalendar, and the 12- or 24-hour
 * display follows the device setting.
 */
package com.renvirel.cityconnect.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.renvirel.cityconnect.utilities.PECalendar;

public class TimePickerFragment extends DialogFragment
    implements TimePickerDialog.OnTimeSetListener
{

    private PECalendar calendar;
    
    public TimePickerFragment()
    {
        super();
    }
    
    public TimePickerFragment(PECalendar cal)
    {
        super();
        
        calendar = cal;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the current time as the default time in the picker
        if (calendar == null)
        {
            // The fallback is kept in the field, so getCalendar returns it after the dialog has
            // been created.
            calendar = PECalendar.createPECalendar();
        }
        
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(),
                this,
                calendar.getHourOfDay(),
                calendar.getMinutes(),
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
    }
    
    public void setCalendar(PECalendar cal)
    {
        // Stores a clone, so the caller's calendar is not shared with the picker; unlike the
        // constructor, which keeps the given reference. cal must not be null.
        calendar = (PECalendar)cal.clone();
    }
    
    public PECalendar getCalendar()
    {
        return calendar;
    }
}
