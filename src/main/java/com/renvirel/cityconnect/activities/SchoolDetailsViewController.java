/*
 * Collects the school details of an anonymous tip through six text fields and stores them in the
 * school section of the tip request held statically by AnonymousTipV2ViewController. onCreate sets
 * the layout, wires the two back controls and the save button, and gives the fields their
 * listeners. A click records a field as currentEditText, and Enter moves focus down the chain:
 * campus name, city and state, event type, relationship, how aware, victim description. Losing
 * focus reformats the text of the first five fields. Save hides the keyboard and runs
 * SaveCrimeData, which copies all six fields into the TipSchool on a background thread and reports
 * success or failure in a report dialog.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.model.TipSchool;
import com.renvirel.cityconnect.utilities.SharedMethods;

public class SchoolDetailsViewController extends PEActivity implements IPEActivity {

	private final String TAG = SchoolDetailsViewController.class.toString();
	
	/******************************
	 * DECLARATIONS
	 *****************************/
	private EditText currentEditText;
	private EditText editCampusName;
	private EditText editCityState;
	private EditText editEventType;
	private EditText editRelationship;
	private EditText editHowAware;
	private EditText editVictimDescr;
	/**
	 * School section of the shared tip request, assigned only inside SaveCrimeData just before its
	 * fields are filled.
	 */
	private TipSchool tipSchool;

	/**
	 * Active agency info, loaded in onCreate after the superclass setup.
	 */
	private AgencyDbase agency;
	private Button btnSave;
	/**
	 * This activity, assigned first in onCreate so the anonymous listeners and SaveCrimeData can
	 * reach its fields and methods.
	 */
	private SchoolDetailsViewController thisAct;
	private ImageView btnBack;
	private ImageView btnBack2;

	/***********************************
	 * Internet Connectivity properties
	 **********************************/
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	private final int requestCodes_inetConn_DwnldData_1 = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			thisAct = this;

			// get previous activity flag, if set.
			final short prevActivity = FlagHelper.getPreviousActivityFlag();

			// The layout must be set before any findViewById below; the superclass onCreate is
			// called only after the first back button is wired.
			setContentView(R.layout.activity_school_details_view_controller);

			btnBack2 = (ImageView) findViewById(R.id.buttonSCHLDTLSBackButton);
			// Both back controls hide the keyboard before finishing, and any failure opens a
			// report dialog instead of escaping the click handler.
			btnBack2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.makeKeyboardVisible(false);
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});

			// Set the 'Back' button image to be used.
			btnBack2.setImageDrawable(SharedMethods
					.getDrawableForBackButtonImage(thisAct,
							ActivityIndex.resolve(prevActivity)));

			// Called after the layout is set and btnBack2 is configured; the agency and all
			// remaining views are fetched after it.
			super.onCreate(savedInstanceState);

			// Get Agency info.
			this.agency = AgencyDataHelper.getActiveAgencyInfo();

			// Arrow image beside the back button; it behaves the same as btnBack2.
			btnBack = (ImageView) findViewById(R.id.imageViewSCHLDTLSBackArrow);
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.makeKeyboardVisible(false);
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});

			btnSave = (Button) findViewById(R.id.buttonSCHLDTLSSaveButton);
			// Hides the keyboard first, then starts a new SaveCrimeData; an AsyncTask instance can
			// execute only once, so each tap needs a fresh one.
			btnSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.makeKeyboardVisible(false);
						(new SaveCrimeData()).execute();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});

			// CampusName:
			final PEEditText editTextCampusName = (PEEditText)findViewById(R.id.editTextSCHLDTLSCampusName);
			// The field is a PEEditText wrapper; the listeners go on the inner EditText it
			// returns, which is also what the save task reads.
			this.editCampusName = editTextCampusName.getEditText();
			this.editCampusName.setText("");
			// A click marks this field as currentEditText, whose window token
			// makeKeyboardVisible(false) uses to hide the keyboard. Only clicks set it, so when
			// Enter moves focus, it still points at the last clicked field.
			this.editCampusName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.currentEditText = thisAct.editCampusName;
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error),ex);    
					}
				}
			});
			// Only the key-up of Enter is consumed and moves focus to city and state. The key-down
			// and every other key return false and get default handling.
			this.editCampusName.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						boolean handled = false;
						if(event.getAction()==KeyEvent.ACTION_UP){
							int thisKeyCode = event.getKeyCode();
							if(thisKeyCode==KeyEvent.KEYCODE_ENTER){
								//advance focus to next edit text
								thisAct.editCityState.requestFocus();
								handled=true;
							}
						}
						return handled;
					}
				});
			// When the field loses focus, its current text is passed through
			// SharedMethods.formatName and written back, so the field is reformatted each time the
			// user leaves it.
			this.editCampusName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					if(hasFocus==false) {
						String cleansedText = SharedMethods.getEditableValue(et, "");
						cleansedText = SharedMethods.formatName(cleansedText);
						et.setText(cleansedText);
					}
				}
			});

			// City, State:
			final PEEditText editTextCityState = (PEEditText) findViewById(R.id.editTextSCHLDTLSCityState);
			this.editCityState = editTextCityState.getEditText();
			this.editCityState.setText("");
			this.editCityState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.currentEditText = thisAct.editCityState;
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});
			// Enter here moves focus to event type, the third field in the chain.
			this.editCityState.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;
					if(event.getAction()==KeyEvent.ACTION_UP){
						int thisKeyCode = event.getKeyCode();
						if(thisKeyCode==KeyEvent.KEYCODE_ENTER){
							//advance focus to next edit text
							thisAct.editEventType.requestFocus();
							handled=true;
						}
					}
					return handled;
				}
			});
			// Same reformat on focus loss as the campus name field.
			this.editCityState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					if(hasFocus==false){
						String cleansedText = SharedMethods.getEditableValue(et, "");
						cleansedText = SharedMethods.formatName(cleansedText);
						et.setText(cleansedText);
					}
				}
			});

			// Event Type:
			final PEEditText editTextEventType = (PEEditText) findViewById(R.id.editTextSCHLDTLSEventType);
			this.editEventType = editTextEventType.getEditText();
			this.editEventType.setText("");
			this.editEventType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.currentEditText = thisAct.editEventType;
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});
			// Enter here moves focus on to the relationship field.
			this.editEventType.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;
					if(event.getAction()==KeyEvent.ACTION_UP){
						int thisKeyCode = event.getKeyCode();
						if(thisKeyCode==KeyEvent.KEYCODE_ENTER){
							//advance focus to next edit text
							thisAct.editRelationship.requestFocus();
							handled=true;
						}
					}
					return handled;
				}
			});
			// Event type is reformatted with formatName on focus loss, like the other wrapped
			// fields.
			this.editEventType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					if(hasFocus==false){
						String cleansedText = SharedMethods.getEditableValue(et, "");
						cleansedText = SharedMethods.formatName(cleansedText);
						et.setText(cleansedText);
					}
				}
			});

			// Relationship:
			final PEEditText editTextRelationship = (PEEditText) findViewById(R.id.editTextSCHLDTLSRelationshipWithSchool);
			this.editRelationship = editTextRelationship.getEditText();
			this.editRelationship.setText("");
			this.editRelationship.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.currentEditText = thisAct.editRelationship;
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});
			// Enter here moves focus to the how-aware field.
			this.editRelationship.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;
					if(event.getAction()==KeyEvent.ACTION_UP){
						int thisKeyCode = event.getKeyCode();
						if(thisKeyCode==KeyEvent.KEYCODE_ENTER){
							//advance focus to next edit text
							thisAct.editHowAware.requestFocus();
							handled=true;
						}
					}
					return handled;
				}
			});
			this.editRelationship.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					if(hasFocus==false){
						String cleansedText = SharedMethods.getEditableValue(et, "");
						cleansedText = SharedMethods.formatName(cleansedText);
						et.setText(cleansedText);
					}
				}
			});

			// How Aware:
			final PEEditText editTextHowAware = (PEEditText) findViewById(R.id.editTextSCHLDTLSHowAware);
			this.editHowAware = editTextHowAware.getEditText();
			this.editHowAware.setText("");
			this.editHowAware.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.currentEditText = thisAct.editHowAware;
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources()
								.getString(R.string.error), ex);
					}
				}
			});
			// Enter moves focus to victim description, the last field in the chain.
			this.editHowAware.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;
					if(event.getAction()==KeyEvent.ACTION_UP){
						int thisKeyCode = event.getKeyCode();
						if(thisKeyCode==KeyEvent.KEYCODE_ENTER){
							//advance focus to next edit text
							thisAct.editVictimDescr.requestFocus();
							handled=true;
						}
					}
					return handled;
				}
			});
			this.editHowAware.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					if(hasFocus==false){
						String cleansedText = SharedMethods.getEditableValue(et, "");
						cleansedText = SharedMethods.formatName(cleansedText);
						et.setText(cleansedText);
					}
				}
			});

			// VicitmDescr:
			this.editVictimDescr = (EditText) findViewById(R.id.editTextSCHLDTLSVictimDescription);
			// Victim description is a plain EditText found directly, not through a PEEditText
			// wrapper. Unlike the other fields it has no key or focus listener, so Enter gets
			// default handling there and its text is saved as typed.
			this.editVictimDescr.setText("");
			this.editVictimDescr
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								thisAct.currentEditText = thisAct.editVictimDescr;
							} catch (Exception ex) {
								ex.printStackTrace();
								Global.openReportDialog(thisAct, thisAct
										.getResources()
										.getString(R.string.error), ex);
							}
						}
					});

			thisAct.makeKeyboardVisible(false);

		} catch (Exception ex) {
			// A failure while building the screen is printed and shown as a long toast; the
			// activity stays open with whatever was set up before the exception.
			final String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/*****************************
	 * Shows or hides the soft keyboard
	 ****************************/
	private void makeKeyboardVisible(boolean makeVisible) {
		// Showing toggles the soft input with SHOW_FORCED and does not depend on currentEditText.
		if(makeVisible==true){
			//show keyboard for edit box
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		} else {
			//hide keyboard
			if(thisAct.currentEditText!=null){
				// Hiding needs a window token taken from currentEditText; while no field has been
				// clicked it is null, and nothing is hidden.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(thisAct.currentEditText.getWindowToken(), 0);
			}
		}
	}
	
	/*****************************
	 * Async Tasks
	 ****************************/
	// Async Task to save the entered school tip data:
	private class SaveCrimeData extends AsyncTask<String, String, String> {
		/**
		 * The dialog is built when the task object is constructed, with thisAct as its context, so
		 * the task must be created after onCreate has set thisAct.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);
		private SexOffenderPhotoDbase item;

		/**
		 * These texts become the message of the success or failure result handed to onPostExecute.
		 */
		private final String loadingListCompletedMsg = "Save 'Tip School Data' completed";
		private final String loadingListFailedMsg = "Save 'Tip School Data' failed";

		private SaveCrimeData() {
		}

		@Override
		protected void onPreExecute() {
			// If showing the dialog fails, the error is only toasted and the task still goes on to
			// doInBackground.
			try {
				this.progressDialog.setMessage("Saving Tip School Data...");
				this.progressDialog.show();
			} catch (Exception ex) {
				final String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG)
						.show();
			}
		}

		@Override
		protected String doInBackground(String... args) {
			String result = "";
			try {
				// The tip request is a static field of AnonymousTipV2ViewController. It and its
				// school section are created here when absent, so saving works even if no request
				// exists yet.
				if(AnonymousTipV2ViewController.tipRequest==null) {
					AnonymousTipV2ViewController.tipRequest = new TipRequest();
				}
				if(AnonymousTipV2ViewController.tipRequest.getSchool()==null) {
					AnonymousTipV2ViewController.tipRequest.setSchool(new TipSchool());
				}
				
				// get editable values and set them into Tip school object.
				
				thisAct.tipSchool = AnonymousTipV2ViewController.tipRequest.getSchool();
				
				// Each field's text is read with SharedMethods.getEditableValue and stored through
				// the matching setter. City and state go to location, event type to event, how
				// aware to awarenessType, and victim description to victimDetails.
				String campusName = SharedMethods.getEditableValue(thisAct.editCampusName);
				thisAct.tipSchool.setCampusName(campusName);

				String cityState = SharedMethods.getEditableValue(thisAct.editCityState);
				thisAct.tipSchool.setLocation(cityState);
				
				String eventType = SharedMethods.getEditableValue(thisAct.editEventType);
				thisAct.tipSchool.setEvent(eventType);
				
				String howAware = SharedMethods.getEditableValue(thisAct.editHowAware);
				thisAct.tipSchool.setAwarenessType(howAware);
				
				String relationship = SharedMethods.getEditableValue(thisAct.editRelationship);
				thisAct.tipSchool.setRelationshipToSchool(relationship);
				
				String victimDescr = SharedMethods.getEditableValue(thisAct.editVictimDescr);
				thisAct.tipSchool.setVictimDetails(victimDescr);
				
				// The outcome travels as one composite string, with a null title on success, and
				// onPostExecute parses it back into an AsyncTaskResultsMsgInfo.
				result = (new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadingListCompletedMsg)).getCompositeMessage();
				
			} catch (Exception ex) {
				final String ex_msg = ex.getMessage();
				ex.printStackTrace();
				final String title = thisAct.getResources().getString(R.string.error);
				// For an exception message "x", this gives "Save 'Tip School Data' failed:", then
				// two CRLF line breaks, then "x", shown under the error title.
				final String msg = loadingListFailedMsg+":\r\n\r\n"+ex_msg;
				result = (new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, title, msg)).getCompositeMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String msg) {
			try {
				// Checked first because the dialog may not be showing if onPreExecute could not
				// show it.
				if (this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}
	
				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				// A success result uses the four-argument openReportDialog with true; any other
				// result type uses the three-argument form.
				if(results.isSuccessful()) {
					Global.openReportDialog(thisAct, results.getTitle(), results.getMessage(), true);
				} else {
					Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failure while reporting the result falls back to a report dialog built from
				// the exception itself.
				Global.openReportDialog(thisAct, thisAct
						.getResources().getString(R.string.error), ex);
			}
		}
	}

	/**************************************
	 * Internet Connectivity Callbacks
	 *************************************/
	@Override
	public void onActivateWiFiFeatureResult(int requestCode,
			PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {
	}
	
	/**************************************
	 * re-check Internet Connection Callbacks 
	 *************************************/
	@Override
	public void onRecheckInternetConnectionResult(int requestCode,
			PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {
	}
}
