/*
 * Edits the first suspect of the shared tip request kept in the static
 * AnonymousTipV2ViewController.tipRequest. onCreate binds twenty-six text fields and gives each a
 * click and focus handler that marks it as the current edit text. It chains twenty-five of them so
 * Enter moves focus onward, reformats most through SharedMethods.formatName on blur, and prefills
 * every field from suspect zero when one exists. The save button runs SaveCrimeData, which creates
 * missing structures, copies all fields into suspect zero and passes a result string to
 * onPostExecute, which either toasts and closes or opens a report dialog.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.model.TipSuspect;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.util.ArrayList;

/**
 * Builds on PEActivity, whose hideKeyboard and setCurrentEditText are called from nearly every
 * handler below. The two connectivity callbacks near the end of the class override base methods
 * and have empty bodies.
 */
public class SuspectDetailsViewController extends PEActivity implements
		IPEActivity {

	/**
	 * Class.toString yields the word "class", a space and the fully qualified name, so this tag
	 * carries that prefix rather than the bare class name.
	 */
	private final String TAG = SuspectDetailsViewController.class.toString();
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	private final int requestCodes_inetConn_DwnldData_1 = 100;
	/**
	 * Filled in onCreate from AgencyDataHelper.getActiveAgencyInfo, after the base onCreate has
	 * run.
	 */
	private AgencyDbase agency;
	/**
	 * Alias of this activity, set as the first step of onCreate so the anonymous listeners and the
	 * inner task can reach members through one short name. It is the same object as
	 * SuspectDetailsViewController.this. SaveCrimeData reads it when its progress dialog is
	 * constructed, which only happens after onCreate.
	 */
	private SuspectDetailsViewController thisAct;

	/**
	 * Supplies the add-alert drawable without text, looked up from app resources each time this is
	 * called.
	 */
	public Drawable getNavigationImage() {
		return getResources().getDrawable(R.drawable.addalert_notext);
	}

	// Back Button
	private ImageView btnBack;

	/**
	 * Suspect zero of the shared request, assigned on each save by SaveCrimeData.doInBackground.
	 * Setters called through it change the shared request's suspect directly, because no copy is
	 * made.
	 */
	private TipSuspect tipSuspect;
	/**
	 * The same list object that tipRequest.getSuspects() returns, captured on each save, so adding
	 * to it grows the shared request's list.
	 */
	private ArrayList<TipSuspect> tipSuspects;
	
	/**
	 * Builds the form. All of it runs inside one try, so an exception at any step skips the rest
	 * of the wiring; later fields are then left unbound and the user only sees a long toast of the
	 * exception message.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Save reference to this activity
			thisAct = this;

			// Read before the layout work so the header back button image further down can reflect
			// the screen the user came from.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			
			// Hook up UI elements to references
			setContentView(R.layout.activity_suspect_details_view_controller);
			
			// First of two back controls, the header button. Its image is set a few lines down
			// from the previous-activity flag.
			btnBack2 = (ImageView) findViewById(R.id.buttonSUSPCTDTLSBackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Hides the soft keyboard, then closes the screen. Nothing typed since the
						// last save is kept, because fields are copied into the request only by
						// SaveCrimeData.
						thisAct.hideKeyboard();
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						// Listener failures open the app's report dialog with the localized error
						// title instead of propagating out of the click callback.
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});
			// ActivityIndex.resolve turns the short flag into an index that SharedMethods uses to
			// choose the back image, so the arrow matches the previous screen.
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));

	        // The base onCreate is invoked here, after the layout and the header back button are
	        // in place and before the active agency is loaded.
	        super.onCreate(savedInstanceState);
            // Get Active Agency from helper
	        agency = AgencyDataHelper.getActiveAgencyInfo();
			
			
			// Second back control, the arrow image. It behaves the same as the header button: hide
			// the keyboard, finish, save nothing.
			btnBack = (ImageView) findViewById(R.id.imageViewSUSPCTDTLSBackArrow);
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.hideKeyboard();
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});

			
			// Each tap builds a new SaveCrimeData. An AsyncTask instance can execute only once, so
			// reusing a single instance would throw on the second tap.
			btnSave = (Button) findViewById(R.id.buttonSUSPCTDTLSSaveButton);
			btnSave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.hideKeyboard();
						new SaveCrimeData().execute();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});

            // Every field goes through the same steps: unwrap the EditText from its PEEditText
            // wrapper, clear it, register click, Enter and focus handlers, then prefill it from
            // suspect zero. Name is the first link in the Enter chain.
            PEEditText peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSName);
			editName = peEditText.getEditText();
			editName.setText("");
			// A tap on a field that already holds focus fires no focus change, so the click
			// handler also marks the field as current.
			editName.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editName);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			// Enter is acted on at ACTION_UP and consumed there; the matching ACTION_DOWN returns
			// false and passes through. editAlias is assigned further down in onCreate, but this
			// handler reads it only when a key arrives, after onCreate has finished.
			editName.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editAlias.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// On losing focus the text is rewritten through SharedMethods.formatName; on gaining
			// focus the field becomes current. The cast to EditText holds because this listener is
			// attached only to an EditText.
			editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				// Only suspect zero is shown. The guard skips prefill when the request is null,
				// its list is null or the list is empty, and the field keeps the cleared text.
				// Example: with three suspects the field fills from index 0 and the other two are
				// ignored.
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				if ( tS != null && tS.size() > 0 ) editName.setText(tS.get(0).getName());
			}
							
			
            // peEditText is reused for each wrapper; only the inner EditText is kept in a field,
            // and that is the object SaveCrimeData later reads.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSAlias);
			editAlias = peEditText.getEditText();
			editAlias.setText("");
			editAlias.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editAlias);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			// Alias passes focus on to race when Enter is released.
			editAlias.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editRace.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Alias gets the same blur formatting as the name field.
			editAlias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Prefills from getAlias of suspect zero, with the same null and empty-list guard
				// as the name.
				if ( tS != null && tS.size() > 0 ) editAlias.setText(tS.get(0).getAlias());
			}
							
			
            // Race field, third in the Enter chain.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSRace);
            editRace = peEditText.getEditText();
			editRace.setText("");
			editRace.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editRace);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			// Enter on race moves focus to gender.
			editRace.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editGender.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Race text is also passed through formatName when focus leaves.
			editRace.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Race is restored from getRace of suspect zero when one exists.
				if ( tS != null && tS.size() > 0 ) editRace.setText(tS.get(0).getRace());
			}
							
			
			// Gender field; its Enter hands focus to height.
			peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSGender);
			editGender = peEditText.getEditText();
			editGender.setText("");
			editGender.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editGender);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editGender.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editHeight.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Gender is normalised by formatName on blur like the preceding fields.
			editGender.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Gender is restored from getGender of suspect zero.
				if ( tS != null && tS.size() > 0 ) editGender.setText(tS.get(0).getGender());
			}
						
			
            // Height field, whose Enter moves to weight.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSHeight);
            editHeight = peEditText.getEditText();
			editHeight.setText("");
			editHeight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editHeight);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editHeight.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editWeight.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Height text goes through the same name formatter on blur as the descriptive fields,
			// even though it describes a measurement.
			editHeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Height is restored from getHeight of suspect zero.
				if ( tS != null && tS.size() > 0 ) editHeight.setText(tS.get(0).getHeight());
			}
							
			
            // Weight field; Enter moves to age.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSWeight);
            editWeight = peEditText.getEditText();
			editWeight.setText("");
			editWeight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editWeight);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editWeight.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editAge.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Weight is also passed through formatName when it loses focus.
			editWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Weight is restored from getWeight of suspect zero.
				if ( tS != null && tS.size() > 0 ) editWeight.setText(tS.get(0).getWeight());
			}
							
			
            // Age field; Enter moves to date of birth.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSAge);
            editAge = peEditText.getEditText();
			editAge.setText("");
			editAge.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editAge);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editAge.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editBirthDate.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Age text is run through formatName on blur as well.
			editAge.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Age is restored from getAge of suspect zero.
				if ( tS != null && tS.size() > 0 ) editAge.setText(tS.get(0).getAge());
			}
							
			
            // Date of birth field; Enter moves to hair colour.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSDateOfBirth);
            editBirthDate = peEditText.getEditText();
			editBirthDate.setText("");
			editBirthDate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editBirthDate);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editBirthDate.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editHairColor.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Unlike the fields above, only gaining focus is handled here. Blur does nothing, so
			// the date text is kept exactly as typed.
			editBirthDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (hasFocus) {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Date of birth is restored from getDateOfBirth of suspect zero.
				if ( tS != null && tS.size() > 0 ) editBirthDate.setText(tS.get(0).getDateOfBirth());
			}
							
			
            // Hair colour field; Enter moves to hair style.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSHairColor);
            editHairColor = peEditText.getEditText();
			editHairColor.setText("");
			editHairColor.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editHairColor);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editHairColor.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editHairStyle.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Hair colour is normalised by formatName on blur.
			editHairColor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Hair colour is restored from getHairColor of suspect zero.
				if ( tS != null && tS.size() > 0 ) editHairColor.setText(tS.get(0).getHairColor());
			}
							
			
            // Hair style field; Enter moves to eyes.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSHairStyle);
            editHairStyle = peEditText.getEditText();
			editHairStyle.setText("");
			editHairStyle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editHairStyle);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editHairStyle.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editEyes.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Hair style is normalised by formatName on blur.
			editHairStyle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Hair style is restored from getHairStyle of suspect zero.
				if ( tS != null && tS.size() > 0 ) editHairStyle.setText(tS.get(0).getHairStyle());
			}
							
			
            // Eyes field; Enter moves to address.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSEyes);
            editEyes = peEditText.getEditText();
			editEyes.setText("");
			editEyes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editEyes);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editEyes.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editAddress.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Eyes text is normalised by formatName on blur.
			editEyes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Eyes is restored from getEyes of suspect zero.
				if ( tS != null && tS.size() > 0 ) editEyes.setText(tS.get(0).getEyes());
			}
							
			
            // Address field; Enter moves to the city, state and ZIP field.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSAddress);
            editAddress = peEditText.getEditText();
			editAddress.setText("");
			editAddress.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editAddress);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editAddress.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editCityStateZip.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Address text is also passed through formatName when focus leaves.
			editAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Address is restored from getAddress of suspect zero.
				if ( tS != null && tS.size() > 0 ) editAddress.setText(tS.get(0).getAddress());
			}
							
			
            // City, state and ZIP is one combined field; Enter moves to phone.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSCityStateZip);
            editCityStateZip = peEditText.getEditText();
			editCityStateZip.setText("");
			editCityStateZip.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editCityStateZip);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editCityStateZip.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editPhoneNbr.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// The combined location field is normalised by formatName on blur.
			editCityStateZip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Restored from getCityStateZip of suspect zero.
				if ( tS != null && tS.size() > 0 ) editCityStateZip.setText(tS.get(0).getCityStateZip());
			}
							
			
            // Phone number field; Enter moves to scars and tattoos.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSPhoneNbr);
            editPhoneNbr = peEditText.getEditText();
			editPhoneNbr.setText("");
			editPhoneNbr.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editPhoneNbr);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editPhoneNbr.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editScarsTattoos.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// On blur the phone text is read through SharedMethods.getEditableValue and written
			// back without formatName. Whatever that helper returns replaces the typed text
			// unchanged by name formatting.
			editPhoneNbr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String phoneNumber = SharedMethods.getEditableValue(et, "");
							et.setText(phoneNumber);
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Phone is restored from getPhone of suspect zero.
				if ( tS != null && tS.size() > 0 ) editPhoneNbr.setText(tS.get(0).getPhone());
			}
							
			
            // Scars and tattoos field. It is read from and saved to the suspect's body-marks
            // property. Enter moves to clothing.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSScarsTattoos);
            editScarsTattoos = peEditText.getEditText();
			editScarsTattoos.setText("");
			editScarsTattoos.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editScarsTattoos);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editScarsTattoos.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editClothing.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Scars and tattoos text is normalised by formatName on blur.
			editScarsTattoos.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Restored from getBodyMarks, the property this field maps to.
				if ( tS != null && tS.size() > 0 ) editScarsTattoos.setText(tS.get(0).getBodyMarks());
			}
							
			
            // Clothing field; Enter moves to animals.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSClothing);
            editClothing = peEditText.getEditText();
			editClothing.setText("");
			editClothing.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editClothing);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editClothing.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editAnimals.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Clothing text is normalised by formatName on blur.
			editClothing.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Clothing is restored from getClothing of suspect zero.
				if ( tS != null && tS.size() > 0 ) editClothing.setText(tS.get(0).getClothing());
			}
							
			
            // Animals field; Enter moves to weapons.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSAnimals);
            editAnimals = peEditText.getEditText();
			editAnimals.setText("");
			editAnimals.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editAnimals);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editAnimals.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editWeapons.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Animals text is normalised by formatName on blur.
			editAnimals.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Animals is restored from getAnimals of suspect zero.
				if ( tS != null && tS.size() > 0 ) editAnimals.setText(tS.get(0).getAnimals());
			}
							
			
            // Weapons field; Enter moves to hangouts.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSWeapons);
            editWeapons = peEditText.getEditText();
			editWeapons.setText("");
			editWeapons.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editWeapons);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editWeapons.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editHangouts.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Weapons text is normalised by formatName on blur.
			editWeapons.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Weapons is restored from getWeapons of suspect zero.
				if ( tS != null && tS.size() > 0 ) editWeapons.setText(tS.get(0).getWeapons());
			}
							
			
            // Hangouts field; Enter moves to known associates.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSHangouts);
            editHangouts = peEditText.getEditText();
			editHangouts.setText("");
			editHangouts.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editHangouts);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editHangouts.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editAssociates.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Hangouts text is normalised by formatName on blur.
			editHangouts.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Hangouts is restored from getHangouts of suspect zero.
				if ( tS != null && tS.size() > 0 ) editHangouts.setText(tS.get(0).getHangouts());
			}
							
			
            // Associates field, stored on the suspect as known associates; Enter moves to gang
            // affiliation.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSKnownAssociates);
            editAssociates = peEditText.getEditText();
			editAssociates.setText("");
			editAssociates.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editAssociates);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editAssociates.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editGangAffil.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Associates text is normalised by formatName on blur.
			editAssociates.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Restored from getKnownAssociates of suspect zero.
				if ( tS != null && tS.size() > 0 ) editAssociates.setText(tS.get(0).getKnownAssociates());
			}
							
			
            // Gang affiliation field; Enter moves to employment.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSGangAffiliation);
            editGangAffil = peEditText.getEditText();
			editGangAffil.setText("");
			editGangAffil.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editGangAffil);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editGangAffil.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editEmployment.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Gang affiliation is normalised by formatName on blur.
			editGangAffil.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Restored from getGangAffiliation of suspect zero.
				if ( tS != null && tS.size() > 0 ) editGangAffil.setText(tS.get(0).getGangAffiliation());
			}
							
			
            // Employment field; Enter moves to employer address.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSEmployment);
            editEmployment = peEditText.getEditText();
			editEmployment.setText("");
			editEmployment.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editEmployment);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editEmployment.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editEmployerAddr.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Employment text is normalised by formatName on blur.
			editEmployment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Employment is restored from getEmployment of suspect zero.
				if ( tS != null && tS.size() > 0 ) editEmployment.setText(tS.get(0).getEmployment());
			}
							
			
            // Employer address field, mapped to the suspect's employers-address property; Enter
            // moves to where last seen.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSEmployerAddress);
            editEmployerAddr = peEditText.getEditText();
			editEmployerAddr.setText("");
			editEmployerAddr.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editEmployerAddr);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editEmployerAddr.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editWhereLastSeen.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Employer address is normalised by formatName on blur.
			editEmployerAddr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Restored from getEmployersAddress of suspect zero.
				if ( tS != null && tS.size() > 0 ) editEmployerAddr.setText(tS.get(0).getEmployersAddress());
			}
							
			
            // Where-last-seen field; Enter moves to when last seen.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSWhereLastSeen);
            editWhereLastSeen = peEditText.getEditText();
			editWhereLastSeen.setText("");
			editWhereLastSeen.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editWhereLastSeen);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editWhereLastSeen.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editWhenLastSeen.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Where-last-seen text is normalised by formatName on blur.
			editWhereLastSeen.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (!hasFocus) {
							String name = SharedMethods.getEditableValue(et, "");
							et.setText(SharedMethods.formatName(name));
						} else {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Restored from getWhereLastSeen of suspect zero.
				if ( tS != null && tS.size() > 0 ) editWhereLastSeen.setText(tS.get(0).getWhereLastSeen());
			}
							
			
            // When-last-seen field; its Enter moves to the description, the last link in the
            // chain.
            peEditText = (PEEditText)findViewById(R.id.editTextSUSPCTDTLSWhenLastSeen);
            editWhenLastSeen = peEditText.getEditText();
			editWhenLastSeen.setText("");
			editWhenLastSeen.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editWhenLastSeen);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			editWhenLastSeen.setOnKeyListener(new View.OnKeyListener() { 
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
				{
					if (keyEvent.getAction() == KeyEvent.ACTION_UP)
					{
						if ((keyCode == KeyEvent.KEYCODE_ENTER))
						{
							thisAct.editSuspectDescr.requestFocus();
							return true;
						}
					}
					return false;
				}
			});

			// Like date of birth, this field has no blur handling, so its text is kept as typed.
			editWhenLastSeen.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (hasFocus) {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Restored from getWhenLastSeen of suspect zero.
				if ( tS != null && tS.size() > 0 ) editWhenLastSeen.setText(tS.get(0).getWhenLastSeen());
			}
							
			
            // The description is a plain EditText found directly rather than unwrapped from a
            // PEEditText. It gets no Enter handler, so the focus chain ends here.
            editSuspectDescr = (EditText)findViewById(R.id.editTextSUSPCTDTLSSuspectDescription);
			editSuspectDescr.setText("");
			editSuspectDescr.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editSuspectDescr);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
			// Only gaining focus is handled, so the description is never reformatted.
			editSuspectDescr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					try {
						if (hasFocus) {
							// Has Focus
							thisAct.setCurrentEditText(et);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct,
								thisAct.getResources().
								getString(R.string.error), ex);
					}
				}
			});
						
			// Retrieve previously saved values (if we have them)
			if ( AnonymousTipV2ViewController.tipRequest != null ) {
				ArrayList<TipSuspect> tS = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// Description is restored from getDescription of suspect zero, the last of the
				// twenty-six prefills.
				if ( tS != null && tS.size() > 0 ) editSuspectDescr.setText(tS.get(0).getDescription());
			}
							
			
            // Last step of the try, reached only if every field was wired without an exception.
            thisAct.hideKeyboard();

		} catch (Exception ex) {
			// onCreate failures appear only as a long toast of the exception message. Unlike the
			// listeners, no report dialog is opened here.
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Copies the form into suspect zero off the UI thread and reports back through a single
	 * string. All three type parameters are String; execute is called with no arguments and no
	 * progress is published.
	 */
	private class SaveCrimeData extends
			AsyncTask<String, String, String> {

		/**
		 * Constructed together with the task object, which happens on each save tap, so every save
		 * has its own dialog bound to thisAct.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(
				thisAct);
		private SexOffenderPhotoDbase item;

		@Override
		protected void onPreExecute() {
			try {
				// Runs on the UI thread before doInBackground, so the dialog is visible while the
				// fields are copied.
				progressDialog.setMessage("Applying Suspect Details...");
				progressDialog.show();
			} catch (Exception ex) {
				// A failure to show the dialog only produces a toast; doInBackground still runs
				// afterwards.
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG)
						.show();
			}
		}

		/**
		 * Success text carried in the result info. The failure text below has the exception
		 * message appended to it.
		 */
		private final String loadingListCompletedMsg = "Save 'Tip Suspect Data' completed";
		private final String loadingListFailedMsg = "'Apply Suspect Details' Failed";
		
		/**
		 * Returns a composite string built by AsyncTaskResultsMsgInfo, and onPostExecute rebuilds
		 * the info from that string. Any exception inside is caught and turned into a SYSTEM_ERROR
		 * message instead of propagating.
		 */
		@Override
		protected String doInBackground(String... args) {

			String msg = "";
			try {
				
				// Validate necessary structures exist
				if ( AnonymousTipV2ViewController.tipRequest == null )
					AnonymousTipV2ViewController.tipRequest = new TipRequest();
				// The suspect list is checked separately from the request, so an existing request
				// that has no list gets a new empty list set on it. Both are created on the shared
				// static, so they outlive this screen.
				if ( AnonymousTipV2ViewController.tipRequest.getSuspects() == null ) {
					ArrayList<TipSuspect> suspects = new ArrayList<TipSuspect>();
					AnonymousTipV2ViewController.tipRequest.setSuspects(suspects);
				}
				
				// From here thisAct.tipSuspects is the shared list itself. Example: an empty list
				// gains one blank TipSuspect so index 0 exists; a list of two keeps both and only
				// index 0 is updated.
				thisAct.tipSuspects = AnonymousTipV2ViewController.tipRequest.getSuspects();
				// If there are none, add one.
				if ( thisAct.tipSuspects.size() == 0 )
					thisAct.tipSuspects.add(new TipSuspect());
				// Get the first one
				thisAct.tipSuspect = tipSuspects.get(0);
				
				// Now we have the first Suspect, update it
				String value = SharedMethods.getEditableValue(thisAct.editAddress);
				// Each field is read with the one-argument getEditableValue and stored on suspect
				// zero, replacing the previous value. The fields are handled in alphabetical order
				// of their names, not in screen order.
				thisAct.tipSuspect.setAddress(value);

				value = SharedMethods.getEditableValue(thisAct.editAge);
				thisAct.tipSuspect.setAge(value);

				value = SharedMethods.getEditableValue(thisAct.editAlias);
				thisAct.tipSuspect.setAlias(value);

				value = SharedMethods.getEditableValue(thisAct.editAnimals);
				thisAct.tipSuspect.setAnimals(value);

				value = SharedMethods.getEditableValue(thisAct.editAssociates);
				// The associates field feeds setKnownAssociates, matching getKnownAssociates used
				// in the prefill.
				thisAct.tipSuspect.setKnownAssociates(value);

				value = SharedMethods.getEditableValue(thisAct.editBirthDate);
				// Date of birth is stored as typed, since its blur handler does no formatting.
				thisAct.tipSuspect.setDateOfBirth(value);

				value = SharedMethods.getEditableValue(thisAct.editCityStateZip);
				thisAct.tipSuspect.setCityStateZip(value);

				value = SharedMethods.getEditableValue(thisAct.editClothing);
				thisAct.tipSuspect.setClothing(value);

				value = SharedMethods.getEditableValue(thisAct.editEmployerAddr);
				// Employer address goes to setEmployersAddress, the counterpart of the prefill
				// getter.
				thisAct.tipSuspect.setEmployersAddress(value);

				value = SharedMethods.getEditableValue(thisAct.editEmployment);
				thisAct.tipSuspect.setEmployment(value);

				value = SharedMethods.getEditableValue(thisAct.editEyes);
				thisAct.tipSuspect.setEyes(value);

				value = SharedMethods.getEditableValue(thisAct.editGangAffil);
				thisAct.tipSuspect.setGangAffiliation(value);

				value = SharedMethods.getEditableValue(thisAct.editGender);
				thisAct.tipSuspect.setGender(value);

				value = SharedMethods.getEditableValue(thisAct.editHairColor);
				thisAct.tipSuspect.setHairColor(value);

				value = SharedMethods.getEditableValue(thisAct.editHairStyle);
				thisAct.tipSuspect.setHairStyle(value);

				value = SharedMethods.getEditableValue(thisAct.editHangouts);
				thisAct.tipSuspect.setHangouts(value);

				value = SharedMethods.getEditableValue(thisAct.editHeight);
				thisAct.tipSuspect.setHeight(value);

				value = SharedMethods.getEditableValue(thisAct.editName);
				thisAct.tipSuspect.setName(value);

				value = SharedMethods.getEditableValue(thisAct.editPhoneNbr);
				// The phone value stored here is the text left by the phone blur handler, without
				// name formatting.
				thisAct.tipSuspect.setPhone(value);

				value = SharedMethods.getEditableValue(thisAct.editRace);
				thisAct.tipSuspect.setRace(value);

				value = SharedMethods.getEditableValue(thisAct.editScarsTattoos);
				// Scars and tattoos are stored as body marks, the same property the prefill reads.
				thisAct.tipSuspect.setBodyMarks(value);

				value = SharedMethods.getEditableValue(thisAct.editSuspectDescr);
				// The description is copied like the rest, although it has no Enter or blur
				// handling.
				thisAct.tipSuspect.setDescription(value);

				value = SharedMethods.getEditableValue(thisAct.editWeapons);
				thisAct.tipSuspect.setWeapons(value);

				value = SharedMethods.getEditableValue(thisAct.editWeight);
				thisAct.tipSuspect.setWeight(value);

				value = SharedMethods.getEditableValue(thisAct.editWhenLastSeen);
				// When last seen is stored as typed, like date of birth.
				thisAct.tipSuspect.setWhenLastSeen(value);

				value = SharedMethods.getEditableValue(thisAct.editWhereLastSeen);
				thisAct.tipSuspect.setWhereLastSeen(value);
				
				// The success info has a null title and the completed text; getCompositeMessage
				// flattens it into the string passed to onPostExecute.
				AsyncTaskResultsMsgInfo resultsMsgInfo = new AsyncTaskResultsMsgInfo(
						AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadingListCompletedMsg);
				msg = resultsMsgInfo.getCompositeMessage();

			} catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();

				// Example: an exception with message x produces the failed text, a colon, two CRLF
				// pairs and x, titled with the localized error string.
				AsyncTaskResultsMsgInfo resultsMsgInfo = new AsyncTaskResultsMsgInfo(
						AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct
								.getResources().getString(R.string.error), 
								loadingListFailedMsg + ":\r\n\r\n" + ex_msg);
				msg = resultsMsgInfo.getCompositeMessage();
			}

			return msg;
		}

		/**
		 * Runs on the UI thread. It dismisses the dialog only if it is still showing, rebuilds
		 * AsyncTaskResultsMsgInfo from the string and branches on isSuccessful.
		 */
		@Override
		protected void onPostExecute(String msg) {
			try {
				// Dismiss progress dialog
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				if ( results.isSuccessful() ) {
					Toast.makeText(thisAct, results.getMessage(), Toast.LENGTH_LONG).show();
					// Closing the screen is enough to keep the edits, because they already sit in
					// the shared static tipRequest that the prefill code reads the next time this
					// screen opens.
					thisAct.finish();
				} else {
					// On failure the screen stays open with the typed values intact, so saving can
					// be tried again.
					Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
				}

			} catch (Exception ex) {
				// Errors while decoding or showing the result open the report dialog with the
				// localized error title.
				ex.printStackTrace();
				Global.openReportDialog(thisAct,
						thisAct.getResources().getString(R.string.error), ex);
			}
		}
	}

	// Variables
	private EditText editAddress;
	/**
	 * One field per form input, each assigned in onCreate. SaveCrimeData reads all of them through
	 * thisAct when copying into suspect zero.
	 */
	private EditText editAge;
	private EditText editAlias;
	private EditText editAnimals;
	private EditText editAssociates;
	private EditText editBirthDate;
	private EditText editCityStateZip;
	private EditText editClothing;
	private EditText editEmployerAddr;
	private EditText editEmployment;
	private EditText editEyes;
	private EditText editGangAffil;
	private EditText editGender;
	private EditText editHairColor;
	private EditText editHairStyle;
	private EditText editHangouts;
	private EditText editHeight;
	private EditText editName;
	private EditText editPhoneNbr;
	private EditText editRace;
	private EditText editScarsTattoos;
	private EditText editSuspectDescr;
	private EditText editWeapons;
	private EditText editWeight;
	private EditText editWhenLastSeen;
	private EditText editWhereLastSeen;

	/**
	 * Save button, whose handler hides the keyboard and starts a new SaveCrimeData.
	 */
	private Button btnSave;

	/**
	 * Connectivity callback with an empty body; the save path shown here does no network work, so
	 * any Wi-Fi enable result is ignored.
	 */
	@Override
	public void onActivateWiFiFeatureResult(int requestCode,
			PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception { }

	/**
	 * Also empty: an internet recheck result has no effect on this screen.
	 */
	@Override
	public void onRecheckInternetConnectionResult(int requestCode,
			PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception { }

	/**
	 * Header back button, assigned in onCreate; getNavBackImageView returns null until then.
	 */
	private ImageView btnBack2;
	public ImageView getNavBackImageView() {
		return btnBack2;
	}

}
