/*
 * Collects drug-tip details in eight text fields and, on Save, copies them into the TipDrugs part
 * of the shared AnonymousTipV2ViewController.tipRequest, creating the request or its drugs part
 * when missing. onCreate wires two back images that hide the keyboard and finish, a Save button,
 * and per-field listeners: a click records the field in currentEditText, Enter on key-up moves
 * focus along a fixed chain, and losing focus rewrites the text through SharedMethods.formatName.
 * SaveCrimeData shows a progress dialog, fills TipDrugs off the UI thread, and passes its outcome
 * as a composite message string that onPostExecute decodes to pick the result dialog.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.SexOffenderPhotoDbase;
import com.renvirel.cityconnect.model.TipDrugs;
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

public class DrugDetailsViewController extends PEActivity implements IPEActivity {
    private final String TAG = DrugDetailsViewController.class.toString();

    /**
     * Alias of the activity so the anonymous listeners and SaveCrimeData can reach its fields; it
     * is set as the first step of onCreate, so it is null before that.
     */
    private DrugDetailsViewController thisAct;
    private AgencyDbase agency;
    private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
    private final int requestCodes_inetConn_DwnldData_1 = 100;
    /**
     * Two back controls with the same behaviour: btnBack2 shows an image chosen from the previous
     * screen, btnBack is the arrow image.
     */
    private ImageView btnBack, btnBack2;
    private Button btnSave;
    private EditText editDrugUsage,
             editHowMeasured,
             editHowRecorded,
             editHowSold,
             editWhereSoldFrom,
             editDealerPhoneNbr,
             editDrugsDescr,
             editDealTimeOfDay;
    
    /**
     * The field last clicked, used only as the source of the window token when hiding the
     * keyboard; it changes on click, not when focus moves by Enter, and stays null until the first
     * click.
     */
    private EditText currentEditText;
    
    
    /**
     * Once a save has run, this points at the same TipDrugs object held by the shared tip request,
     * so values are written into that object in place.
     */
    private TipDrugs tipDrugs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            
            thisAct = this;

            // Read before the layout is set; the flag picks which back image btnBack2 shows,
            // resolved through ActivityIndex.resolve.
            short prevActivity = FlagHelper.getPreviousActivityFlag();
            super.setContentView(R.layout.activity_drug_details_view_controller);
            
            btnBack2 = (ImageView) findViewById(R.id.buttonDRUGDTLSBackButton);
            btnBack2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Hides the keyboard before closing; if no field has been clicked yet,
                        // currentEditText is null and nothing is hidden.
                        thisAct.makeKeyboardVisible(false);
                        thisAct.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A failure inside the handler is shown in a report dialog titled with the
                        // error string resource instead of escaping the click.
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
            
            super.onCreate(savedInstanceState);
            agency = AgencyDataHelper.getActiveAgencyInfo();

            // The arrow image closes the screen the same way as btnBack2.
            btnBack = (ImageView) findViewById(R.id.imageViewDRUGDTLSBackArrow);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.makeKeyboardVisible(false);
                        thisAct.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            
            btnSave = (Button) findViewById(R.id.buttonDRUGDTLSSaveButton);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.makeKeyboardVisible(false);
                        // Each click builds a new SaveCrimeData, since an AsyncTask instance can
                        // run only once; repeated taps start separate saves that all write the
                        // same shared TipDrugs.
                        new SaveCrimeData().execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            
            // Each PEEditText wraps an inner EditText, and every listener goes on that inner view;
            // the fields start empty, and nothing here loads values already held in TipDrugs back
            // into them.
            PEEditText edtTextDrugUsage = (PEEditText) findViewById(R.id.editTextDRUGDTLSDrugUsage);
            editDrugUsage = edtTextDrugUsage.getEditText();
            editDrugUsage.setText("");
            editDrugUsage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Remembered so that makeKeyboardVisible(false) has a view whose window
                        // token it can hide the keyboard from.
                        thisAct.currentEditText = thisAct.editDrugUsage;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            editDrugUsage.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = true;
                    // Only Enter on key-up is consumed and moves focus to the next field in the
                    // chain; Enter key-down and every other key return false so the EditText
                    // handles them normally.
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        thisAct.editHowMeasured.requestFocus();
                    } else {
                        handled = false;
                    }
                    return (handled);
                }
            });
            editDrugUsage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    // When the field loses focus, its text is replaced by formatName of the
                    // current value, read with "" as the default; this same rewrite is attached to
                    // all seven chained fields, the phone number and time of day included.
                    if (!hasFocus) {
                        et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
                    }
                }
            });
            
            PEEditText edtTextHowMeasured = (PEEditText) findViewById(R.id.editTextDRUGDTLSHowMeasured);
            editHowMeasured = edtTextHowMeasured.getEditText();
            editHowMeasured.setText("");
            editHowMeasured.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.currentEditText = thisAct.editHowMeasured;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            editHowMeasured.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = true;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Chain step: HowMeasured hands focus to HowRecorded.
                        thisAct.editHowRecorded.requestFocus();
                    } else {
                        handled = false;
                    }
                    return (handled);
                }
            });
            editHowMeasured.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    if (!hasFocus) {
                        et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
                    }
                }
            });
            
            PEEditText edtTextHowRecorded = (PEEditText) findViewById(R.id.editTextDRUGDTLSHowRecorded);
            editHowRecorded = edtTextHowRecorded.getEditText();
            editHowRecorded.setText("");
            editHowRecorded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.currentEditText = thisAct.editHowRecorded;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            editHowRecorded.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = true;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Chain step: HowRecorded hands focus to HowSold.
                        thisAct.editHowSold.requestFocus();
                    } else {
                        handled = false;
                    }
                    return (handled);
                }
            });
            editHowRecorded.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    if (!hasFocus) {
                        et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
                    }
                }
            });
            
            PEEditText edtTextHowSold = (PEEditText) findViewById(R.id.editTextDRUGDTLSHowSold);
            editHowSold = edtTextHowSold.getEditText();
            editHowSold.setText("");
            editHowSold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.currentEditText = thisAct.editHowSold;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            editHowSold.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = true;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Chain step: HowSold hands focus to WhereSoldFrom.
                        thisAct.editWhereSoldFrom.requestFocus();
                    } else {
                        handled = false;
                    }
                    return (handled);
                }
            });
            editHowSold.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    if (!hasFocus) {
                        et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
                    }
                }
            });
            
            PEEditText edtTextWhereSoldFrom = (PEEditText) findViewById(R.id.editTextDRUGDTLSWhereSoldFrom);
            editWhereSoldFrom = edtTextWhereSoldFrom.getEditText();
            editWhereSoldFrom.setText("");
            editWhereSoldFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.currentEditText = thisAct.editWhereSoldFrom;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            editWhereSoldFrom.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = true;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Chain step: WhereSoldFrom hands focus to the dealer phone field.
                        thisAct.editDealerPhoneNbr.requestFocus();
                    } else {
                        handled = false;
                    }
                    return (handled);
                }
            });
            editWhereSoldFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    if (!hasFocus) {
                        et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
                    }
                }
            });
            
            PEEditText edtTextDealerPhoneNbr = (PEEditText) findViewById(R.id.editTextDRUGDTLSDealerPhoneNbr);
            editDealerPhoneNbr = edtTextDealerPhoneNbr.getEditText();
            editDealerPhoneNbr.setText("");
            editDealerPhoneNbr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.currentEditText = thisAct.editDealerPhoneNbr;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            editDealerPhoneNbr.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = true;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // From the phone number, Enter goes to the time-of-day field, not to the
                        // description, even though the description is declared earlier in the
                        // field list.
                        thisAct.editDealTimeOfDay.requestFocus();
                    } else {
                        handled = false;
                    }
                    return (handled);
                }
            });
            editDealerPhoneNbr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    if (!hasFocus) {
                        et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
                    }
                }
            });
            
            PEEditText edtTextDealTimeOfDay = (PEEditText) findViewById(R.id.editTextDRUGDTLSDealTimeOfDay);
            editDealTimeOfDay = edtTextDealTimeOfDay.getEditText();
            editDealTimeOfDay.setText("");
            editDealTimeOfDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        thisAct.currentEditText = thisAct.editDealTimeOfDay;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            editDealTimeOfDay.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = true;
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Last link: Enter in the time-of-day field moves to the description,
                        // which has no key or focus listener, so the chain ends there and the
                        // description's text is never reformatted.
                        thisAct.editDrugsDescr.requestFocus();
                    } else {
                        handled = false;
                    }
                    return (handled);
                }
            });
            editDealTimeOfDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    if (!hasFocus) {
                        et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
                    }
                }
            });
            
            // The description is looked up as a plain EditText rather than through PEEditText, so
            // the layout view must be an EditText or a subclass, or the cast throws and setup
            // stops in the catch below.
            editDrugsDescr = (EditText) findViewById(R.id.editTextDRUGDTLSDrugsDescription);
            editDrugsDescr.setText("");
            editDrugsDescr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try { thisAct.currentEditText = thisAct.editDrugsDescr; }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct,
                                                thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });

            // At start-up no field has been clicked, so currentEditText is still null and this
            // call hides nothing.
            makeKeyboardVisible(false);
        } catch (Exception ex) {
            // Any failure during setup, such as a missing view or a wrong cast, ends setup at that
            // step; listeners after it are not attached, and the user sees only the exception
            // message in a long toast.
            String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * true forces the soft keyboard via toggleSoftInput with SHOW_FORCED; false hides it only from
     * currentEditText's window, so it does nothing while no field has been clicked.
     */
    private void makeKeyboardVisible(boolean makeVisibile) {
        if (makeVisibile) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput toggles, so calling this with true while the keyboard is already
            // shown can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

        } else {
            if(thisAct.currentEditText != null)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(thisAct.currentEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Required by IPEActivity; this screen does nothing with Wi-Fi enable results.
     */
    @Override
    public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {
    }

    /**
     * Required by IPEActivity; connection recheck results are likewise ignored here.
     */
    @Override
    public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {
    }

    /**
     * Navigation-bar image for this screen; always the addalert_notext drawable, whatever screen
     * came before.
     */
    public Drawable getNavigationImage() {
        return (getResources().getDrawable(R.drawable.addalert_notext));
    }

    /**
     * Returns btnBack2, whose image was chosen from the previous-activity flag; null if called
     * before onCreate assigns it.
     */
    public ImageView getNavBackImageView() {
        return (btnBack2);
    }
    
    /**
     * Background save of the form into the shared tip request; the String arguments are ignored,
     * and the String result is the composite message that onPostExecute decodes.
     */
    private class SaveCrimeData extends AsyncTask<String, String, String> {
        /**
         * Built with the activity as context when the task object is created, which happens inside
         * the Save click handler.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(thisAct);

        /**
         * The success text becomes the dialog message as is; the failure text is prefixed to the
         * exception message.
         */
        private final String loadingListCompletedMsg = "Save 'Tip Drug Data' completed";
        private final String loadingListFailedMsg = "Save 'Tip Drug Data' failed";
        private SexOffenderPhotoDbase item;

        // runs on the UI thread
        @Override
        protected void onPreExecute() {
            try {

                // The dialog stays up until onPostExecute dismisses it; if showing it fails, only
                // a toast appears and the save still runs.
                String msg = "Saving Tip Crime Data...";
                this.progressDialog.setMessage(msg);
                this.progressDialog.show();

            } catch (Exception ex) {
                String ex_msg = ex.getMessage();
                ex.printStackTrace();
                Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
            }

        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        protected String doInBackground(final String... args) {
            String compositeMessage;
            try {
                
                
                // The request is a static field on AnonymousTipV2ViewController; it and its drugs
                // part are created only when missing, so an existing request keeps its other
                // parts, and its drug values are overwritten one by one.
                if(AnonymousTipV2ViewController.tipRequest == null)
                    AnonymousTipV2ViewController.tipRequest = new TipRequest();
                
                if(AnonymousTipV2ViewController.tipRequest.getDrugs() == null)
                    AnonymousTipV2ViewController.tipRequest.setDrugs(new TipDrugs());
                
                thisAct.tipDrugs = AnonymousTipV2ViewController.tipRequest.getDrugs();
                
                // Values are written in a fixed order, so a throw part-way leaves earlier setters
                // applied: if PECalendar throws on the time text, the phone number and packaging
                // are already updated while usage, measured, recorded, sold and where-sold-from
                // keep their old values.
                String phoneNbr = SharedMethods.getEditableValue(thisAct.editDealerPhoneNbr);
                thisAct.tipDrugs.setDealerPhoneNumber(phoneNbr);
                
                String drugsDescr = SharedMethods.getEditableValue(thisAct.editDrugsDescr);
                // The description fills the packaging slot, the one part of tipDrugs that no
                // other field writes.
                thisAct.tipDrugs.setHowPackaged(drugsDescr);

                // The time of day is read with the format implied by the text, e.g. "09:30 PM".
                String dealTimeOfDay = SharedMethods.getEditableValue(thisAct.editDealTimeOfDay);
                // A null value from getEditableValue clears the sold time; any non-null text goes
                // through PECalendar and its getTime result is stored.
                thisAct.tipDrugs.setSoldTimeOfDay(dealTimeOfDay == null ? null : new PECalendar(dealTimeOfDay).getTime());

                // The remaining five values are stored as read, without parsing.
                String drugUsage = SharedMethods.getEditableValue(thisAct.editDrugUsage);
                thisAct.tipDrugs.setDrugUsage(drugUsage);
                
                String howMeasured = SharedMethods.getEditableValue(thisAct.editHowMeasured);
                thisAct.tipDrugs.setHowMeasured(howMeasured);

                String howRecorded = SharedMethods.getEditableValue(thisAct.editHowRecorded);
                thisAct.tipDrugs.setHowRecorded(howRecorded);

                String howSold = SharedMethods.getEditableValue(thisAct.editHowSold);
                thisAct.tipDrugs.setHowSold(howSold);

                String whereSoldFrom = SharedMethods.getEditableValue(thisAct.editWhereSoldFrom);
                thisAct.tipDrugs.setWhereSoldFrom(whereSoldFrom);
                
                // Success carries a null title and the completed text; the info is flattened to
                // one string because the task's result type is String, and onPostExecute rebuilds
                // it.
                compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadingListCompletedMsg).getCompositeMessage();

            } catch (Exception ex) {
                String ex_msg = ex.getMessage();
                ex.printStackTrace();
                // The failure title is the error string resource, and the message is the failed
                // text, a colon, a blank line (\r\n\r\n), then the exception message.
                compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), loadingListFailedMsg + ":\r\n\r\n" + ex_msg).getCompositeMessage();
            }
            return (compositeMessage);
        }

        // runs on the UI thread after the background work
        @Override
        protected void onPostExecute(final String msg) {

            try {
                // The dialog is dismissed only while it is still showing, before any result dialog
                // opens.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Extract the Message Info ...
                AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);

                // Success uses the four-argument openReportDialog with true; a failure, including
                // a system error from doInBackground, uses the three-argument form.
                if (results.isSuccessful()) {
                    Global.openReportDialog(thisAct, results.getTitle(), results.getMessage(), true);
                } else {
                    Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
            }

        }
    }


}
