/*
 * Edits one alert area (street address, city, state or county, postal code and a radius of 1 to 5
 * miles) that is shared with the calling screen through the static
 * CrimeReportAddAlertViewController.addAlertAddressAreaInfo. onCreate fills every field from that
 * object, or from defaults when it is null. The build country constant picks the state input: a
 * free-text county field for UK builds, or a states drop-down for any other build. Apply checks
 * the fields in a fixed order, writes them back into the shared object (creating it if needed) and
 * finishes, so the caller reads the result from that static field. Both back buttons finish
 * without writing anything, so unsaved edits are discarded.
 */
package com.renvirel.cityconnect.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.arrayadapters.DropDownDataRow;
import com.renvirel.cityconnect.arrayadapters.DropDownDataTable;
import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.guicontrols.PESpinner2;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AlertAreaInfo;
import com.renvirel.cityconnect.model.ValidationTestResults;
import com.renvirel.cityconnect.utilities.SharedMethods;

/**
 * Each listener reaches the activity through thisAct, and errors inside listeners go to
 * Global.openReportDialog. An exception thrown during onCreate setup is shown as a toast instead.
 */
public class AlertAddressViewController extends PEActivity implements IPEActivity {
    
    /**
     * Class.toString gives the class name prefixed with "class ".
     */
    private final String TAG = AlertAddressViewController.class.toString();
    /**
     * Assigned first in onCreate. Every anonymous listener below reads fields through it, so it
     * must be set before any listener can fire.
     */
    private AlertAddressViewController thisAct;
    
    private SeekBar seekBarMiles;
    private ImageView btnBack, btnBack2;
    private Button btnApply;
    private TextView txtViewMiles;
    private EditText editTextAddress;
    private EditText editTextCity;
    private EditText editTextPostalCode;
    private EditText editTextState;
    private PESpinner2 spnStates;
    
    private ArrayAdapter<DropDownDataRow> statesArrayAdapter = null;
    /**
     * Row table for the states drop-down, built by loadStatesDropDown2 and set as the spinner's
     * adapter.
     */
    private DropDownDataTable lstStates = null;
    
    /**
     * Key passed to SharedMethods.getStatesForDropDown when the states list is built.
     */
    private final String unselectedStateCode = "00";
    
    /**
     * Slider position maps to miles as progress + seekBarOffSet, because a SeekBar starts at 0.
     * With offset 1 and a maximum of 5, the bar gets max 4, so progress 0..4 shows 1..5 miles.
     */
    private int seekBarOffSet = 1;
    private int maxNumberMiles = 5;
    /**
     * Default radius when no shared area exists yet. 3 miles puts the slider at progress 2.
     */
    private int initNumberOfMiles = 3;
    
    /**
     * Kept in step with the label by the slider listener. Apply computes the radius from the
     * slider progress, not from this field.
     */
    private int numberOfMiles = initNumberOfMiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // One try covers all setup. If any step throws, the remaining views are left unwired and
        // only a toast with the exception message is shown.
        try {
            
            // Setup the shared class variables.
            thisAct = this;
            
            // Read the previousActivity flag.
            short prevActivity = FlagHelper.getPreviousActivityFlag();
            
            // The layout is inflated and the top back button is wired before the base class
            // onCreate runs. The remaining views are looked up after it.
            setContentView(R.layout.activity_add_alert_area_view_controller);
            
            btnBack2 = (ImageView)findViewById(R.id.buttonCRALRTAREABackButton);
            // Leaves without touching the shared AlertAreaInfo, so any edits on screen are
            // dropped.
            btnBack2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertAddressViewController.this.thisAct.hideKeyboard();
                        AlertAddressViewController.this.thisAct.finish();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(
                            AlertAddressViewController.this.thisAct,
                            AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                            ex);
                    }
                 }
               });
            // ActivityIndex.resolve turns the stored flag into the activity index that chooses the
            // back image.
            btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct,ActivityIndex.resolve(prevActivity)));
            
            super.onCreate(savedInstanceState);

            txtViewMiles = (TextView)findViewById(R.id.textViewCRALRTAREASlideBarValue);
            
            PEEditText edtTextAddress = (PEEditText)findViewById(R.id.editTextCRALRTAREAAddress);
            // PEEditText wraps the real EditText. The inner one is kept so listeners and
            // SharedMethods.getEditableValue work on it directly.
            editTextAddress = edtTextAddress.getEditText();
            // A tap marks this field as the activity's current edit text. The focus listener below
            // does the same when focus arrives by other means.
            editTextAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertAddressViewController.this.thisAct.setCurrentEditText(AlertAddressViewController.this.thisAct.editTextAddress);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(
                            AlertAddressViewController.this.thisAct,
                            AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                            ex);
                    }
                 }
               });
            // Only the release of Enter is handled. It moves focus to the city field and returns
            // true to consume the event. Other keys, and the press of Enter, fall through to
            // default handling.
            editTextAddress.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        AlertAddressViewController.this.thisAct.editTextCity.requestFocus();
                        result = true;
                    }
                    return result;
                }
            });
            // On losing focus the text is rewritten through SharedMethods.formatName. On gaining
            // focus the field becomes the current edit text.
            editTextAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText)v;
                    if (!hasFocus) {
                        String value = SharedMethods.getEditableValue(et, "");
                        et.setText(SharedMethods.formatName(value));                        
                    }
                    else {
                        AlertAddressViewController.this.thisAct.setCurrentEditText(et);
                    }
                }
            });
            // Prefill from the shared area. The "" argument is the getter's fallback value.
            if (CrimeReportAddAlertViewController.addAlertAddressAreaInfo != null)
                editTextAddress.setText(CrimeReportAddAlertViewController.addAlertAddressAreaInfo.getAddress(""));
            else
                editTextAddress.setText("");
            
            PEEditText edtTextCity = (PEEditText)findViewById(R.id.editTextCRALRTAREACity);
            editTextCity = edtTextCity.getEditText();
            // Same click, Enter and focus handling as the address field, with Enter moving on to
            // the postal code.
            editTextCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertAddressViewController.this.thisAct.setCurrentEditText(AlertAddressViewController.this.thisAct.editTextCity);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(
                            AlertAddressViewController.this.thisAct,
                            AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                            ex);
                    }
                 }
               });
            editTextCity.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        AlertAddressViewController.this.thisAct.editTextPostalCode.requestFocus();
                        result = true;
                    }
                    return result;
                }
            });
            editTextCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText)v;
                    if (!hasFocus) {
                        String value = SharedMethods.getEditableValue(et, "");
                        // City text is normalised with the same formatName call as the address
                        // when focus leaves.
                        et.setText(SharedMethods.formatName(value));                        
                    }
                    else {
                        AlertAddressViewController.this.thisAct.setCurrentEditText(et);
                    }
                }
            });
            if (CrimeReportAddAlertViewController.addAlertAddressAreaInfo != null)
                editTextCity.setText(CrimeReportAddAlertViewController.addAlertAddressAreaInfo.getCity(""));
            else
                editTextCity.setText("");
            
            TextView txtStateHeader = (TextView)findViewById(R.id.textViewCRALRTAREAStateLabel);
            TextView txtZipHeader = (TextView)findViewById(R.id.textViewCRALRTAREAPostalCodeLabel);
            
            // UK builds label the fields County and Postal Code. Every other country code uses
            // State and Zip Code.
            if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK) {
                txtStateHeader.setText("County");
                txtZipHeader.setText("Postal Code");
            }
            else {
                txtStateHeader.setText("State");
                txtZipHeader.setText("Zip Code");
            }
            
            PEEditText edtTextPostalCode = (PEEditText)findViewById(R.id.editTextCRALRTAREAPostalCode);
            editTextPostalCode = edtTextPostalCode.getEditText();
            editTextPostalCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertAddressViewController.this.thisAct.setCurrentEditText(AlertAddressViewController.this.thisAct.editTextPostalCode);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(
                            AlertAddressViewController.this.thisAct,
                            AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                            ex);
                    }
                 }
               });
            // Enter on the postal code wraps focus back to the address, giving the cycle address →
            // city → postal code → address.
            editTextPostalCode.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        AlertAddressViewController.this.thisAct.editTextAddress.requestFocus();
                        result = true;
                    }
                    return result;
                }
            });
            editTextPostalCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText)v;
                    // The postal code is checked only when focus leaves and the field is
                    // non-empty. An invalid code opens a report dialog but the text is kept. An
                    // empty field is left for Apply to reject.
                    if (!hasFocus) {
                        String postalCode = SharedMethods.getEditableValue(et, "");
                        if (SharedMethods.isNotNullOrEmpty(postalCode)) {
                            ValidationTestResults results = SharedMethods.isValidPostalCode(postalCode);
                            if (!results.getIsValid(false)) {
                                Global.openReportDialog(AlertAddressViewController.this.thisAct,
                                    AlertAddressViewController.this.thisAct.getResources().getString(R.string.validation_failed),
                                    results.getErrorMessage("Unknown Error"));
                            }
                        }
                    }
                    else {
                        AlertAddressViewController.this.thisAct.setCurrentEditText(et);
                    }
                }
            });
            if (CrimeReportAddAlertViewController.addAlertAddressAreaInfo != null)
                editTextPostalCode.setText(CrimeReportAddAlertViewController.addAlertAddressAreaInfo.getPostalCode(""));
            else
                editTextPostalCode.setText("");
            
            PEEditText edtTextState = (PEEditText)findViewById(R.id.editTextCRALRTAREAState);
            spnStates = (PESpinner2)findViewById(R.id.spinnerCRALRTAREAState);
            // Both state inputs start hidden so that exactly one, chosen by build country, is
            // shown below.
            edtTextState.setVisibility(View.INVISIBLE);
            spnStates.setVisibility(View.INVISIBLE);
            
            if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK) {
                edtTextState.setVisibility(View.VISIBLE);
                // editTextState is assigned only in this UK branch and stays null for other
                // builds. Apply reads it under the same country test, so the two branches must
                // stay matched.
                editTextState = edtTextState.getEditText();
                editTextState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AlertAddressViewController.this.thisAct.setCurrentEditText(AlertAddressViewController.this.thisAct.editTextState);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            Global.openReportDialog(
                                AlertAddressViewController.this.thisAct,
                                AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                                ex);
                        }
                     }
                   });
                editTextState.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean result = false;
                        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            // Enter in the county field jumps back to the address field.
                            AlertAddressViewController.this.thisAct.editTextAddress.requestFocus();
                            result = true;
                        }
                        return result;
                    }
                });
                editTextState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText et = (EditText)v;
                        // Unlike address and city, county text is not reformatted when focus
                        // leaves.
                        if (hasFocus) {
                            AlertAddressViewController.this.thisAct.setCurrentEditText(et);
                        }
                    }
                });
                if (CrimeReportAddAlertViewController.addAlertAddressAreaInfo != null)
                    editTextState.setText(CrimeReportAddAlertViewController.addAlertAddressAreaInfo.getState(""));
                else
                    editTextState.setText("");
                
            }
            else {
                spnStates.setVisibility(View.VISIBLE);
                // A tap closes the soft keyboard before opening the drop-down list, so the
                // keyboard does not cover it.
                spnStates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AlertAddressViewController.this.thisAct.hideKeyboard();
                            AlertAddressViewController.this.thisAct.spnStates.showDropDownList();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            Global.openReportDialog(
                                AlertAddressViewController.this.thisAct,
                                AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                                ex);
                        }
                     }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                   });            
                // The list has to be loaded before setSelection, because selection is by row key
                // and needs the adapter rows.
                loadStatesDropDown2();
                // Selects the stored state key, falling back to the spinner's unselected key when
                // none is stored or no shared area exists.
                if (CrimeReportAddAlertViewController.addAlertAddressAreaInfo != null)
                    spnStates.setSelection(CrimeReportAddAlertViewController.addAlertAddressAreaInfo.getState(spnStates.getUnselectedItemKey()));
                else
                    spnStates.setSelection(spnStates.getUnselectedItemKey());
            }
            
            seekBarMiles = (SeekBar)findViewById(R.id.seekBarCRALRTAREAMiles);
            // With the defaults the bar's range is 0..4, so it can never exceed maxNumberMiles.
            seekBarMiles.setMax(maxNumberMiles - seekBarOffSet);
            // Registered before the initial setProgress below so that the mile label is filled
            // when the screen opens.
            seekBarMiles.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
                
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {                        
                        AlertAddressViewController.this.thisAct.hideKeyboard();
                        AlertAddressViewController.this.thisAct.setCurrentEditText(null);
                        // Picks the singular label for exactly 1 mile. For example, progress 0
                        // gives 0 + 1 = 1 and shows "1 mile".
                        if (AlertAddressViewController.this.thisAct.seekBarOffSet + progress == 1) {
                            AlertAddressViewController.this.thisAct.txtViewMiles.setText("1 mile");
                            AlertAddressViewController.this.thisAct.numberOfMiles = AlertAddressViewController.this.thisAct.seekBarOffSet + progress;
                        }
                        else if (AlertAddressViewController.this.thisAct.seekBarOffSet + progress <= AlertAddressViewController.this.thisAct.maxNumberMiles) {
                            AlertAddressViewController.this.thisAct.txtViewMiles.setText(String.valueOf(new Integer(AlertAddressViewController.this.thisAct.seekBarOffSet + progress)) + " miles");
                            AlertAddressViewController.this.thisAct.numberOfMiles = AlertAddressViewController.this.thisAct.seekBarOffSet + progress;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(
                            AlertAddressViewController.this.thisAct,
                            AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                            ex);
                    }
                }
            });
            // Converts stored miles back to a slider position. For example, a stored 5 with offset
            // 1 gives progress 4. When no shared area exists, the 3-mile default gives progress 2.
            if (CrimeReportAddAlertViewController.addAlertAddressAreaInfo != null)
                seekBarMiles.setProgress(CrimeReportAddAlertViewController.addAlertAddressAreaInfo.getMiles(thisAct.initNumberOfMiles) - thisAct.seekBarOffSet);
            else
                seekBarMiles.setProgress(thisAct.initNumberOfMiles - thisAct.seekBarOffSet);
            
            // Second back control with the same behaviour as the top one: it closes the keyboard
            // and finishes without saving.
            btnBack = (ImageView)findViewById(R.id.imageViewCRALRTAREABackArrow);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertAddressViewController.this.thisAct.hideKeyboard();
                        AlertAddressViewController.this.thisAct.finish();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(
                            AlertAddressViewController.this.thisAct,
                            AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                            ex);
                    }
                 }
               });
            
            btnApply = (Button)findViewById(R.id.buttonCRALRTAREASaveButton);
            // Checks run in order address, city, state, postal code. The first empty field opens a
            // dialog naming it and stops. A present postal code must then pass isValidPostalCode.
            // The shared object is written only when every check passes.
            btnApply.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    try {
                        AlertAddressViewController.this.thisAct.hideKeyboard();
                        
                        String address = SharedMethods.getEditableValue(AlertAddressViewController.this.thisAct.editTextAddress, "");
                        String city = SharedMethods.getEditableValue(AlertAddressViewController.this.thisAct.editTextCity, "");
                        String postalCode = SharedMethods.getEditableValue(AlertAddressViewController.this.thisAct.editTextPostalCode, "");
                        String state;
                        
                        // Same country test as in setup. UK builds read the county text, and other
                        // builds take the key of the selected drop-down row.
                        if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK) {
                            state = SharedMethods.getEditableValue(AlertAddressViewController.this.thisAct.editTextState, "");
                        }
                        else {
                            state = AlertAddressViewController.this.thisAct.spnStates.getSelectedItemKey();
                        }
                        
                        if (SharedMethods.isNullOrEmpty(address)) {
                            Global.openReportDialog(
                                AlertAddressViewController.this.thisAct,
                                AlertAddressViewController.this.thisAct.getResources().getString(R.string.validation_failed),
                                "Address required");
                        }
                        else if (SharedMethods.isNullOrEmpty(city)) {
                            Global.openReportDialog(
                                AlertAddressViewController.this.thisAct,
                                AlertAddressViewController.this.thisAct.getResources().getString(R.string.validation_failed),
                                "City required");
                        }
                        else if (SharedMethods.isNullOrEmpty(state)) {
                            Global.openReportDialog(
                                AlertAddressViewController.this.thisAct,
                                AlertAddressViewController.this.thisAct.getResources().getString(R.string.validation_failed),
                                "State required");
                        }
                        else if (SharedMethods.isNullOrEmpty(postalCode)) {
                            Global.openReportDialog(
                                AlertAddressViewController.this.thisAct,
                                AlertAddressViewController.this.thisAct.getResources().getString(R.string.validation_failed),
                                "Zip required");
                        }
                        else {
                            // The postal code is validated again here because the blur check only
                            // warns and does not block saving.
                            ValidationTestResults postalCodeValidationResult = SharedMethods.isValidPostalCode(postalCode);
                            if (!postalCodeValidationResult.getIsValid(false)) {
                                Global.openReportDialog(
                                    AlertAddressViewController.this.thisAct,
                                    AlertAddressViewController.this.thisAct.getResources().getString(R.string.validation_failed),
                                    postalCodeValidationResult.getErrorMessage("Unknown error"));
                            }
                            else {
                                
                                // Calculate the new distance in miles.
                                Integer radius = AlertAddressViewController.this.thisAct.seekBarMiles.getProgress() + AlertAddressViewController.this.thisAct.seekBarOffSet;
                                
                                // Does this instance already exist?
                                if (CrimeReportAddAlertViewController.addAlertAddressAreaInfo == null)
                                    CrimeReportAddAlertViewController.addAlertAddressAreaInfo = new AlertAreaInfo();
                                
                                // Setup a reference to the instance.
                                AlertAreaInfo aai = CrimeReportAddAlertViewController.addAlertAddressAreaInfo;
                                
                                // Populate the instances values.
                                aai.setAddress(address);
                                aai.setCity(city);
                                // The radius comes from progress + offset, the same mapping as the
                                // label. For example, progress 4 is stored as 5 miles.
                                aai.setMiles(radius);
                                aai.setPostalCode(postalCode);
                                aai.setState(state);
                                
                                // Reached only after a successful save. Any validation failure
                                // leaves the screen open with the entered values.
                                AlertAddressViewController.this.thisAct.finish();
                            }
                        }
                        
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(
                            AlertAddressViewController.this.thisAct,
                            AlertAddressViewController.this.thisAct.getResources().getString(R.string.error),
                            ex);
                    }
                 }
               });            
            
            // Hide the keyboard if visible.
            thisAct.hideKeyboard();
            
        }
        catch (Exception ex) {
            // Setup failures are reported only as a toast of the exception message, with no report
            // dialog.
            String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(),ex_msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        }
        catch (Exception ex) {
            String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(),ex_msg, Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Builds the states table with "Required" and "none" labels and unselectedStateCode, keeps it
     * in lstStates and hands it to the spinner. It must run before any setSelection on the
     * spinner.
     */
    private void loadStatesDropDown2() {
        
        thisAct.lstStates = SharedMethods.getStatesForDropDown("Required", "none", unselectedStateCode);
        thisAct.spnStates.setAdapter(thisAct.lstStates);
        
    }
    
}
