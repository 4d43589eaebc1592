package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirel.cityconnect.activities.SelectListActivity;
import com.renvirel.cityconnect.arrayadapters.DropDownDataRow;
import com.renvirel.cityconnect.arrayadapters.DropDownDataTable;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.model.PECurrentSpinnerInfo;

/**
 * An GUI TextView component with custom features that makes working
 * with TextView objects used to fake like a spinner easier.
 * The text view shows the selected item of a DropDownDataTable, and the list
 * of items is shown in a separate select list activity.
 */
public class PESpinner2 extends LinearLayout {

    /**
     * Tag used during debugging statements
     */
    @SuppressWarnings("unused")
    private static String TAG = PESpinner2.class.toString();

    /**
     * Reference to the spinner whose drop-down list was shown last.
     */
    public static PECurrentSpinnerInfo currentSpinnerInfo;

    /**
     * Instance references to critical or important GUI objects within the control.
     * The context object is used to obtain the layout inflater and the styled
     * attributes of the control and to start the select list activity.
     */
    private Context context;
    /**
     * Layout for this control; every constructor inflates it.
     */
    private RelativeLayout relLayout;

    /**
     * The text view which displays the currently selected spinner item
     */
    private TextView spinner;

    /**
     * Stores a reference to the default GUI object when creating and defaulting fields
     */
    private PESpinner2 thisObj;

    /**
     * Defines the font color to use when an item IS selected; the text view's own color if not defined by the user
     */
    private int spinnerSelectedItemTextColor = 0;

    /**
     * Defines the font color to use when an item IS NOT selected; the text view's own color if not defined by the user
     */
    private int spinnerUnselectedItemTextColor = 0;


    /**
     * Gets the instance associated with the adapter for this spinner - whether
     * that is a default instance (which you should never use or implement) or the adapter
     * which contains the actual data which needs to be displayed.
     *
     * Use this adapter as the "real" adapter for the spinner; setting any adapter to the spinner
     * directly should NEVER be done
     */
    private DropDownDataTable adapter = new DropDownDataTable ("");

    /**
     * This is the default/standard constructor for this custom GUI object.
     * It inflates the XML layout without custom attributes.
     *
     * @param context A context object containing the android execution environment
     *      of the application.
     */
    public PESpinner2 (Context context)
    {
        // No attributes are given, so the layout is inflated with the default colors.
        super (context);
        this.context = context;
        thisObj = this;
        initAttributes (null);
    }

    /**
     * This is the primary constructor for the custom control in which additional
     * attributes will be retrieved when initializing the XML layout.
     *
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This is used to initialize the control and
     *      inflate the XML layout.
     * @param attrs A set of attributes associated with the XML layout used to
     *      obtain custom XML properties set during the inflation of the XML
     *      layout
     */
    public PESpinner2 (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        this.context = context;
        thisObj = this;
        initAttributes (attrs);
    }

    /**
     * This is a special constructor, but one that is rarely called upon unless the
     * developer specifically chooses to do so.
     *
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This is used to initialize the control and
     *      inflate the XML layout.
     * @param attrs A set of attributes associated with the XML layout used to
     *      obtain custom XML properties set during the inflation of the XML
     *      layout
     * @param defStyle The default style passed on to the LinearLayout
     */
    public PESpinner2 (Context context, AttributeSet attrs, int defStyle)
    {
        super (context, attrs, defStyle);
        this.context = context;
        thisObj = this;
        initAttributes (attrs);
    }

    /**
     * This method is called upon within the constructor of this object.  Its purpose is to initialize the
     * XML layout associated with this control and retrieve reference objects to the core components within
     * the control which is then used to manipulate the control as required by the programming logic.
     *
     * @param attrs Attributes passed to the inflated XML layout
     */
    private void initAttributes (AttributeSet attrs)
    {
        // Inflate the layout
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated views children of this layout, so the lookup by tag
        // below can find the text view.
        inflater.inflate(R.layout.spinner_text_view_2, this, true);

        // Obtain relevant references to important objects to work with within the control
        spinner = (TextView) findViewWithTag ("spinnerTextView");
        // The text view does not take clicks itself; showing the list is left to showDropDownList.
        spinner.setClickable(false);
        // Both colors start as the text view's own color until set by an attribute
        spinnerSelectedItemTextColor = spinner.getCurrentTextColor();
        spinnerUnselectedItemTextColor = spinnerSelectedItemTextColor;

        // Process the passed in custom attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PESpinner);
        // Only attributes set in XML are visited, so an unset color keeps the text view's own color.
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                // The -1 default is not used because the index was just reported as present.
                case R.styleable.PESpinner_selectedItemTextColor: // font color of a selected item
                    Integer attrib = a.getInt(attr, -1);
                    thisObj.spinnerSelectedItemTextColor = attrib;
                    break;
                case R.styleable.PESpinner_unSelectedItemTextColor: // font color of the unselected item
                    attrib = a.getInt(attr, -1);
                    thisObj.spinnerUnselectedItemTextColor = attrib;
                    break;
            }
        }
        a.recycle();
    }

    // ***************************************************************************************************
    // ***************************************************************************************************
    // ***************************************************************************************************

    /**
     * Allows the caller to mimic the functionality of the similar spinner methods to work
     * with selecting items within the spinner, tying items to the selected position.  In this
     * case, the caller *WILL* set the position of the spinner by passing in the key value of
     * the row.
     *
     * @param key data key used to find the position of the spinner item to set.
     */
    public void setSelection (String key) {
        // Obtain the "Select Item" row from the adapter (there should only be one row like this
        // for user interface standards)
        String unselectedItemKey = this.getUnselectedItemKey();

        // Without an "unselected" item every row is shown as selected
        if (unselectedItemKey == null) {
            // There is no "unselected" item, so deal with it
            int position = this.getPositionByValue(key);
            // If no row has the key, the position is -1, which is passed to setCurrentDataRow
            // unchanged; what a missing row then does depends on DropDownDataTable.
            adapter.setCurrentDataRow(position);
            spinner.setText (adapter.getCurrentDataRow().getDataRowValue());
            setToSelectedItemTextColor();

        } else {
            // Look for the row which represents the "Unselected" item (or default item?)
            int unselectedItemPosition = this.getPositionByValue(unselectedItemKey);

            // Obtain the position where the data we are looking for exists
            int position = this.getPositionByValue(key);

            // Set the proper value for the current row
            // Important!  Store the row as the current row in memory
            adapter.setCurrentDataRow(position);

            // Check and see if this row item represents the "Unselected" item, then show it accordingly
            if (position == unselectedItemPosition) {
                // Show the hint instead since we are on a non-selector
                spinner.setText (adapter.getHint());
                // The unselected row shows the adapter hint instead of its own value, in the
                // unselected color.
                this.setToUnselectedItemTextColor();

            } else {
                // Show the item since we have on value property available
                spinner.setText (adapter.getCurrentDataRow().getDataRowValue());
                this.setToSelectedItemTextColor();
            }
        }
    }

    /**
     * Allows the caller to mimic the functionality of the similar spinner methods to work
     * with selecting items within the spinner, keying off or by the position of the spinner
     * item you want to select.
     * @param position The position of the item to select within the spinner (relative to the
     *                 first item, which is represented by position zero)
     */
    public void setSelection (int position) {
        // Obtain the "Select Item" row from the adapter (there should only be one row like this
        // for user interface standards)
        String unselectedItemKey = this.getUnselectedItemKey();

        // Without an "unselected" item every row is shown as selected
        if (unselectedItemKey == null) {
            // There is no "unselected" item, so deal with it
            // Set the proper value for the current row
            // Important!  Store the row as the current row in memory
            adapter.setCurrentDataRow(position);
            // The position is not range-checked here; it goes to setCurrentDataRow as given.
            spinner.setText (adapter.getCurrentDataRow().getDataRowValue());
            setToSelectedItemTextColor();

        } else {
            // Look for the row which represents the "Unselected" item (or default item?)
            int unselectedItemPosition = this.getPositionByValue(unselectedItemKey);

            // Set the proper value for the current row
            // Important!  Store the row as the current row in memory
            adapter.setCurrentDataRow(position);

            // Check and see if this row item represents the "Unselected" item, then show it accordingly
            if (position == unselectedItemPosition) {
                // Show the hint instead since we are on a non-selector
                spinner.setText (adapter.getHint());
                this.setToUnselectedItemTextColor();

            } else {
                // Show the item since we have on value property available
                spinner.setText (adapter.getCurrentDataRow().getDataRowValue());
                this.setToSelectedItemTextColor();
            }
        }
    }

    /**
     * Internally called upon when switching the display of the spinner to an unselected
     * item.
     */
    private void setToUnselectedItemTextColor () {
        // With no XML attribute this color is the text view's own color.
        thisObj.spinner.setTextColor(thisObj.spinnerUnselectedItemTextColor);
    }

    /**
     * Internally called upon when switching the display of the spinner to an selected
     * item.
     */
    private void setToSelectedItemTextColor () {
        // With no XML attribute this color is the text view's own color.
        thisObj.spinner.setTextColor(thisObj.spinnerSelectedItemTextColor);
    }

    /**
     * Used by the spinner to get the position of a row within the adapter by its key.
     * Position is zero based.  If no row has the key, the method will return the value -1.
     * @param value The key of the item to locate
     * @return The position where the row can be found, or -1 if it was not found
     */
    public int getPositionByValue (String value)
    {
        // Keys are compared with equals, which is case-sensitive, while getSelectedItemKey
        // compares keys ignoring case. A null row key throws a NullPointerException; a null search
        // value finds nothing and returns -1.
        int intVal = -1;

        // Get the data table holding the rows
        DropDownDataTable adapter = this.getAdapter ();

        // Loop through the record count looking for the row data
        for (int x = 0; x < adapter.rowCount(); x++)
        {
            // Compare the key of each row with the searched value
            if (adapter.getDataRow(x).getDataRowKey ().equals (value))
            {
                // Found it
                intVal = x;
                // Stops at the first match, so with duplicate keys the lowest position wins.
                break;
            }
        }

        // Return the value
        return intVal;
    }

    // ***************************************************************************************************
    /**
     * Accessors for the adapter and the inner views of the spinner
     */

    /**
     * Accessor used to set the adapter used by the spinner to help
     * provide data as needed to the spinner.
     *
     * @param adapter The adapter to set for this spinner
     */
    public void setAdapter (DropDownDataTable adapter) {
        // Replacing the adapter does not refresh the displayed text; call setSelection afterwards
        // to show the new data.
        this.adapter = adapter;
    }

    /**
     * Gets the instance associated with the adapter for this spinner - whether
     * that is a default instance (which you should never use or implement) or the adapter
     * which contains the actual data which needs to be displayed.
     *
     * @return The adapter for the spinner; should not be null, but if it is, then expect
     * no data
     */
    public DropDownDataTable getAdapter() {
        return adapter;
    }

    /**
     * Gets a reference to the text view which displays the selected item.
     *
     * @return The reference to the spinner
     */
    public TextView getSpinner() {
        return this.spinner;
    }

    /**
     * Gets the key of the row in the adapter which represents the "Unselected/default item".
     *
     * @return The key of the unselected item, or null if there is none
     */
    public String getUnselectedItemKey () {
        // The default adapter is built with an empty name; what it reports as the unselected key
        // depends on DropDownDataTable.
        return this.getAdapter().getUnselectedItemKey();
    }

    // ***************************************************************************************************
    // ***************************************************************************************************
    // ***************************************************************************************************

    /**
     * Displays the drop-down list of this spinner.  This spinner is stored as the current
     * spinner and the select list activity is started to show its items.
     */
    public void showDropDownList() {
        // Store a reference to the currently selected field
        currentSpinnerInfo = new PECurrentSpinnerInfo();
        // The spinner is kept in a static field so the started activity can find it. That field
        // holds the view, and with it its Context, until it is replaced.
        currentSpinnerInfo.currentSpinner = this;

        // Display the dropdown menu for this spinner
        displayDropDownList();
    }

    /**
     * Starts the activity which shows the values of the drop down list.
     */
    private void displayDropDownList() {
        // Display the Intent for the select list
        Intent intent = new Intent(thisObj.context, SelectListActivity.class);
        // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is not set
        // here, so context must be an Activity.
        thisObj.context.startActivity(intent);
    }

    // ***************************************************************************************************
    /**
     * Primary public methods related to retrieving the current status of the spinner, particularly
     * what the user have selected so far.  At this point these are just convenience methods, but
     * they aren't very deep in terms of the logic necessary to perform their task when called
     * upon.
     */

    /**
     * Used to determine if an item other than the "unselected" item is selected
     *
     * @return Boolean value implying if an item is selected (true) or not (false)
     */
    public boolean itemIsSelected ()
    {
        // Get the key for the selected item and do a quick test for nullness to see if the item is selected
        return (this.getSelectedItemKey () != null);
    }

    /**
     * Used to obtain the row that is currently set in the adapter.
     *
     * @return The current row, which may be the "unselected" item
     */
    public DropDownDataRow getSelectedItem ()
    {
        // Return the currently selected spinner item
        return this.getAdapter().getCurrentDataRow();
    }

    /**
     * Obtains the selected item key when an item is selected, or NULL if no item
     * is selected
     *
     * @return The key value of the item selected, or null if no item is selected
     */
    public String getSelectedItemKey ()
    {
        // With a null default, the unselected item also reports null, which is how itemIsSelected
        // tells the two cases apart.
        return this.getSelectedItemKey (null);
    }

    /**
     * Obtains the selected item key when an item is selected, or a default value
     * if the "unselected" item is selected
     *
     * @param defaultKeyValue The data key value to be used if the "unselected" item is selected
     * @return The key value of the item selected, the default key if the "unselected" item is
     * selected, or null if there is no current row
     */
    public String getSelectedItemKey (String defaultKeyValue)
    {
        // Setup return
        String selectedItemKey;

        // Obtain the current selected item
        DropDownDataTable tbl = this.getAdapter();
        // The current row may be the unselected row or null, and each case gives a different
        // result below.
        DropDownDataRow row = tbl.getCurrentDataRow();

        // Verify that the item is truly selected or not
        if (row != null)
        {
            // Get the key value associated with this data row
            selectedItemKey = row.getDataRowKey();

            // Get the key data value representing the "Unselected" item and compare it to make sure we only recognize items that are "really" selected
            String unSelectedItemKey = tbl.getUnselectedItemKey();
            // The unselected key is matched ignoring case. A row with a null key throws a
            // NullPointerException here.
            if (unSelectedItemKey != null)
            {
                // Compare the key of the "potentially" selected item to the unselected item key value
                if (selectedItemKey.equalsIgnoreCase(unSelectedItemKey))
                {
                    // We found the "Unselected" item; therefore, set the selected item key to the default item designated by the user who called this method, i.e. the programmer
                    selectedItemKey = defaultKeyValue;
                }
            }
        } else {
            // No item is selected
            selectedItemKey = null;
        }

        // Return the item that is selected
        return selectedItemKey;
    }

    /**
     * (Attempt to) Stores all information necessary to recreate the instance of the
     * spinner if and when it is killed by the android OS.
     *
     * For a spinner, this state will persist the key of the item currently selected within the
     * spinner.
     *
     * @return A bundle containing the super state and the selected item key
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // Store the state of the currently selected spinner item
        String selectedItem = this.getSelectedItemKey (this.getUnselectedItemKey ());

        // Setup state to store relevant information associated with the spinner
        Bundle bundle = new Bundle();
        // The parent state is nested under its own key so onRestoreInstanceState can hand exactly
        // that Parcelable back to the base class.
        bundle.putParcelable ("instanceState", super.onSaveInstanceState ());
        // Passing the unselected key as the default stores that key instead of null when the
        // unselected row is current, so a restore can select it again. A null is stored only when
        // there is no current row.
        bundle.putString ("spinnerCurrentState", selectedItem);

        // Log information
        android.util.Log.i (TAG, "Storing spinner state: " + selectedItem);

        // Return the bundle
        return bundle;
    }

    /**
     * (Attempt to) Restores all information necessary to recreate the instance of the
     * spinner if and when it has been killed by the android OS and recreated.
     *
     * For a spinner, this state will restore the item currently selected within the
     * spinner.
     *
     * @param state The state saved by onSaveInstanceState
     */
    @SuppressWarnings("unused")
    @Override
    public void onRestoreInstanceState (Parcelable state) {
        // A non-Bundle state did not come from this class, so it goes to the base class unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Restore the selected item for this spinner
            String selectedItem = bundle.getString ("spinnerCurrentState");
            // The adapter must already hold its rows when this runs; otherwise the key is not
            // found and position -1 is used.
            this.setSelection(selectedItem);

            // Write state information to Logcat
            android.util.Log.i (TAG, "Restoring spinner state: " + selectedItem);

            // Restore the fields related to the original super state
            super.onRestoreInstanceState (bundle.getParcelable ("instanceState"));
        } else {
            // Restore the fields related to the original super state
            super.onRestoreInstanceState(state);
        }
    } // onRestoreInstanceState
} // class
