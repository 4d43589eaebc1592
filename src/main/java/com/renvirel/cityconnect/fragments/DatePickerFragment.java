/*
 * Dialog fragment that opens a date picker preset to a held PECalendar, or to the current date
 * when none is set. The calendar can come from the constructor or from setCalendar, and
 * getCalendar returns whatever the dialog was built from.
 */
package com.renvirel.cityconnect.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.renvirel.cityconnect.utilities.PECalendar;

public class DatePickerFragment extends DialogFragment
    implements DatePickerDialog.OnDateSetListener
{

    private PECalendar calendar;
    
    public DatePickerFragment()
    {
        super();
    }
    
    public DatePickerFragment(PECalendar cal)
    {
        super();
        
        calendar = cal;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the current date as the default date in the picker
        if (calendar == null)
        {
            // The fallback is kept in the field, so a later getCalendar returns it rather than
            // null.
            calendar = PECalendar.createPECalendar().getDatePart();
        }
        
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this,
                calendar.getYear(),
                calendar.getMonthOfYear(),
                calendar.getDayOfMonth());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
    }
    
    public void setCalendar(PECalendar cal)
    {
        // Stores a clone, so later changes to the caller's calendar do not alter the picker; the
        // constructor, by contrast, keeps the given reference itself. cal must not be null.
        calendar = (PECalendar)cal.clone();
    }
    
    public PECalendar getCalendar()
    {
        return calendar;
    }
}
