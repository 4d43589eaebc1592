/*
 * Gathers crime details for an anonymous tip on a six-field form, prefilled from and saved back
 * into the static tipRequest held by AnonymousTipV2ViewController. onCreate wires two back views,
 * a save button and each field. Enter moves focus from address to city/state/zip, warrant number,
 * case number and victim description. Leaving any of the first four fields rewrites its text
 * through SharedMethods.formatName, and focusing or clicking any field records it with
 * setCurrentEditText. Save runs SaveCrimeData, which copies every field into the shared crime
 * object, then finishes the activity on success or opens a report dialog on failure.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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
import com.renvirel.cityconnect.model.TipCrime;
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.utilities.SharedMethods;

public class CrimeDetailsViewController extends PEActivity implements IPEActivity  {

	/**
	 * Used as the log tag and, paired with a per-field key, passed to each PEEditText's
	 * setIdentifier.
	 */
	private final String TAG = CrimeDetailsViewController.class.toString();
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	private final int requestCodes_inetConn_DwnldData_1 = 100;
	
	
	private EditText  editAddress;
	private EditText  editCityStateZip;
	private EditText  editWarrantNbr;
	private EditText  editCaseNbr;
	private EditText  editCrimeDescr;
	private EditText  editVictimDescr;
	
	private Button btnSave;
	private ImageView btnBack;
	private ImageView btnBack2;
	
	private AgencyDbase agency;
	/**
	 * Holds this activity so the anonymous listeners and the inner task can reach its fields and
	 * methods. It is set first in onCreate, before any listener is attached.
	 */
	private CrimeDetailsViewController thisAct;
	/**
	 * Filled by SaveCrimeData with the shared request's crime object. The local variables named
	 * tipCrime in onCreate shadow this field and leave it unchanged.
	 */
	private TipCrime tipCrime;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			thisAct = this;
			// The previous activity flag is read before the layout is set. Its only use here is
			// choosing the back button image.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			setContentView(R.layout.activity_crime_details_view_controller);
			
			
			btnBack2 = (ImageView)findViewById(R.id.buttonCRIMDTLSBackButton);
			btnBack2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v)  {
					try {
						thisAct.hideKeyboard();
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// ActivityIndex.resolve turns the stored short flag into the enum value that
			// SharedMethods uses to pick the back drawable.
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			
			
			super.onCreate(savedInstanceState);
			
			agency = AgencyDataHelper.getActiveAgencyInfo();
			
			// Both back views hide the keyboard and finish without saving. Edits made on this
			// screen reach the shared tip request only through the Save button.
			btnBack = (ImageView) findViewById(R.id.imageViewCRIMDTLSBackArrow);
			btnBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.hideKeyboard();
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			btnSave = (Button) findViewById(R.id.buttonCRIMDTLSSaveButton);
			btnSave.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.hideKeyboard();
						// A new task is built on every click because an AsyncTask instance can be
						// executed only once.
						new SaveCrimeData().execute();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});

			
			
			
			// PEEditText wraps an inner EditText. Listeners, focus and text all go through the
			// EditText returned by getEditText.
			PEEditText edtTextAddress = (PEEditText) findViewById(R.id.editTextCRIMDTLSAddress);
			edtTextAddress.setIdentifier(TAG, "address");
			editAddress = edtTextAddress.getEditText();
			editAddress.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(editAddress);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// Only the release of Enter is consumed and turned into a focus move to
			// city/state/zip. The key press and every other key return false, so the field handles
			// them as usual.
			editAddress.setOnKeyListener(new View.OnKeyListener() {
		        @Override
		        public boolean onKey(View v, int keyCode, KeyEvent event) {
		            boolean handled = false;
		            
		            if(event.getAction() == KeyEvent.ACTION_UP) {
			            switch(keyCode) {
				            case KeyEvent.KEYCODE_ENTER:
				            	thisAct.editCityStateZip.requestFocus();
			            		handled = true;
			            		break;
			            	default:
				            	handled = false;				                
			            }
		            }
		            
                	return handled;
		        }
		    });
			// When focus leaves, the field's text (an empty string if it has none) is replaced by
			// SharedMethods.formatName of that text, so input is reformatted as soon as the user
			// moves on. When focus arrives, the field becomes the current edit text.
			editAddress.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					if (!hasFocus) {
						et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
					}
					else {
						thisAct.setCurrentEditText(et);
					}
				}
			});
			// The field is prefilled only when both the shared request and its crime object exist;
			// otherwise it keeps its layout value. The same guard is repeated for every field
			// below.
			if (AnonymousTipV2ViewController.tipRequest != null) {
				TipCrime tipCrime = AnonymousTipV2ViewController.tipRequest.getCrime();
				if (tipCrime != null) {
					editAddress.setText(tipCrime.getAddress());
				}
			}

			// City, State Zip
			PEEditText edtTextCityStateZip  = (PEEditText) findViewById(R.id.editTextCRIMDTLSCity);
			edtTextCityStateZip.setIdentifier(TAG, "citystatezip");
			editCityStateZip = edtTextCityStateZip.getEditText();
			editCityStateZip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(editCityStateZip);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			editCityStateZip.setOnKeyListener(new View.OnKeyListener() {
		        @Override
		        public boolean onKey(View v, int keyCode, KeyEvent event) {
		            boolean handled = false;
		            
		            if(event.getAction() == KeyEvent.ACTION_UP) {
			            switch(keyCode) {
				            case KeyEvent.KEYCODE_ENTER:
				            	// Enter on city/state/zip moves to the warrant number, continuing
				            	// the chain begun at the address field.
				            	thisAct.editWarrantNbr.requestFocus();
			            		handled = true;
			            		break;
			            	default:
				            	handled = false;				                
			            }
		            }
		            
                	return handled;
		        }
		    });
			editCityStateZip.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// This is the only focus listener that logs each time it fires; otherwise it
					// formats or records the field exactly as the address listener does.
					Log.i(TAG, "editCityStateZip.setOnFocusChangeListener() event fired.");
					EditText et = (EditText) v;
					if (!hasFocus) {
						et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
					}
					else {
						thisAct.setCurrentEditText(et);
					}
				}
			});
			if (AnonymousTipV2ViewController.tipRequest != null) {
				TipCrime tipCrime = AnonymousTipV2ViewController.tipRequest.getCrime();
				if (tipCrime != null) {
					editCityStateZip.setText(tipCrime.getCityStateZip());
				}
			}

			
			// Warrant Nbr.
			PEEditText edtTextWarrant  = (PEEditText) findViewById(R.id.editTextCRIMDTLSWarrantNumber);
			edtTextWarrant.setIdentifier(TAG, "warrantnbr");
			editWarrantNbr = edtTextWarrant.getEditText();
			editWarrantNbr.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(editWarrantNbr);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			editWarrantNbr.setOnKeyListener(new View.OnKeyListener() {
		        @Override
		        public boolean onKey(View v, int keyCode, KeyEvent event) {
		            boolean handled = false;
		            
		            if(event.getAction() == KeyEvent.ACTION_UP) {
			            switch(keyCode) {
				            case KeyEvent.KEYCODE_ENTER:
				            	// Enter on the warrant number moves to the case number.
				            	thisAct.editCaseNbr.requestFocus();
			            		handled = true;
			            		break;
			            	default:
				            	handled = false;				                
			            }
		            }
		            
                	return handled;
		        }
		    });
			editWarrantNbr.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					if (!hasFocus) {
						et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
					}
					else {
						thisAct.setCurrentEditText(et);
					}
				}
			});
			if (AnonymousTipV2ViewController.tipRequest != null) {
				TipCrime tipCrime = AnonymousTipV2ViewController.tipRequest.getCrime();
				if (tipCrime != null) {
					editWarrantNbr.setText(tipCrime.getWarrantNumber());
				}
			}

			// Case Nbr.
			PEEditText edtTextCaseNbr  = (PEEditText) findViewById(R.id.editTextCRIMDTLSCaseNumber);
			edtTextCaseNbr.setIdentifier(TAG, "casenbr");
			editCaseNbr = edtTextCaseNbr.getEditText();
			editCaseNbr.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(editCaseNbr);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			editCaseNbr.setOnKeyListener(new View.OnKeyListener() {
		        @Override
		        public boolean onKey(View v, int keyCode, KeyEvent event) {
		            boolean handled = false;
		            
		            if(event.getAction() == KeyEvent.ACTION_UP) {
			            switch(keyCode) {
				            case KeyEvent.KEYCODE_ENTER:
				            	// Enter on the case number jumps to the victim description. The
				            	// two description fields have no key listener, so Enter there is
				            	// left to the EditText itself.
				            	thisAct.editVictimDescr.requestFocus();
			            		handled = true;
			            		break;
			            	default:
				            	handled = false;				                
			            }
		            }
		            
                	return handled;
		        }
		    });
			editCaseNbr.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					if (!hasFocus) {
						et.setText(SharedMethods.formatName(SharedMethods.getEditableValue(et, "")));
					}
					else {
						thisAct.setCurrentEditText(et);
					}
				}
			});
			if (AnonymousTipV2ViewController.tipRequest != null) {
				TipCrime tipCrime = AnonymousTipV2ViewController.tipRequest.getCrime();
				if (tipCrime != null) {
					editCaseNbr.setText(tipCrime.getCaseNumber());
				}
			}

			// Victim Description
			editVictimDescr  = (EditText) findViewById(R.id.editTextCRIMDTLSVictimDescription);
			editVictimDescr.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(editVictimDescr);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});			
			editVictimDescr.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					if (hasFocus) {
						thisAct.setCurrentEditText(et);
					}
				}
			});
			if (AnonymousTipV2ViewController.tipRequest != null) {
				TipCrime tipCrime = AnonymousTipV2ViewController.tipRequest.getCrime();
				if (tipCrime != null) {
					editVictimDescr.setText(tipCrime.getVictimInformation());
				}
			}
			
			// Description of Crime
			editCrimeDescr  = (EditText) findViewById(R.id.editTextCRIMDTLSCrimeDescription);
			// The crime description is cleared first and then overwritten below only when a saved
			// crime exists. On a first visit it therefore starts empty whatever the layout holds.
			editCrimeDescr.setText("");
			editCrimeDescr.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(editCrimeDescr);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});	
			editCrimeDescr.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText) v;
					if (hasFocus) {
						thisAct.setCurrentEditText(et);
					}
				}
			});
			if (AnonymousTipV2ViewController.tipRequest != null) {
				TipCrime tipCrime = AnonymousTipV2ViewController.tipRequest.getCrime();
				if (tipCrime != null) {
					editCrimeDescr.setText(tipCrime.getDescription());
				}
			}
			
			// The keyboard is hidden after setup so the screen does not open with it showing, even
			// if a field took focus during wiring.
			thisAct.hideKeyboard();
			Log.i(TAG, "Create3");
		}
		catch (Exception ex) {
		    String ex_msg = ex.getMessage();
	        ex.printStackTrace();
	        Toast toast = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG);
	        toast.show();
		}		
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) { 
		try {
			Log.i(TAG, "onConfigurationChanged()");
	        super.onConfigurationChanged(newConfig);
		}
		catch (Exception ex) {
		    String ex_msg = ex.getMessage();
	        ex.printStackTrace();
	        Toast toast = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG);
	        toast.show();
		}		
	}
	
		
	@Override
	protected void onResume() {
		try {
			Log.i(TAG, "onResume()");
			super.onResume();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Errors from the base class's onResume or onDestroy are reported through
			// Global.openReportDialog, which needs thisAct to have been set in onCreate.
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	
	
    @Override
    protected void onDestroy() {
		try {
			Log.i(TAG, "onDestroy()");
		    super.onDestroy();
		} catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
    }

    
    @Override
    public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {
	}
   
    
    @Override
    public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {
	}
   

	/**
	 * Runs in three steps: onPreExecute shows a progress dialog, doInBackground copies the form
	 * into the shared crime object, and onPostExecute reads the result. The result travels between
	 * the steps as a composite message string, which onPostExecute parses back into an
	 * AsyncTaskResultsMsgInfo.
	 */
	private class SaveCrimeData extends AsyncTask<String, String, String> {
		
		/**
		 * Built when the task is constructed, which happens in the Save click handler on the UI
		 * thread.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);
		private final String loadingListCompletedMsg = "Save 'Tip Crime Data' completed";
		private final String loadingListFailedMsg = "Save 'Tip Crime Data' failed";
		private SexOffenderPhotoDbase item;
		
		@Override
		protected void onPreExecute() {
			try {
				// If the dialog cannot be shown, the error is only toasted and the task still runs
				// its background step.
				progressDialog.setMessage("Applying Crime Details...");
				progressDialog.show();
			}
			catch (Exception ex) {
			    String ex_msg = ex.getMessage();
		        ex.printStackTrace();
		        Toast toast = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG);
		        toast.show();
			}
		}
		

		@Override
		protected String doInBackground(String... args) {
			String result_msg = null;
			
			try {
				// The request and its crime object are created only if missing, so the first save
				// works even if no tip request exists yet. Later saves overwrite the same shared
				// object, which the tip screen can read after this activity finishes.
				if (AnonymousTipV2ViewController.tipRequest == null) { AnonymousTipV2ViewController.tipRequest = new TipRequest(); }
				if (AnonymousTipV2ViewController.tipRequest.getCrime() == null) { AnonymousTipV2ViewController.tipRequest.setCrime(new TipCrime()); }
				thisAct.tipCrime = AnonymousTipV2ViewController.tipRequest.getCrime();


				// Let's save the various entered info
				String address = SharedMethods.getEditableValue(thisAct.editAddress);
				thisAct.tipCrime.setAddress(address);
	
				String cityStateZip = SharedMethods.getEditableValue(thisAct.editCityStateZip);
				thisAct.tipCrime.setCityStateZip(cityStateZip);
				
				String caseNbr = SharedMethods.getEditableValue(thisAct.editCaseNbr);
				thisAct.tipCrime.setCaseNumber(caseNbr);
				
				String warrantNbr = SharedMethods.getEditableValue(thisAct.editWarrantNbr);
				thisAct.tipCrime.setWarrantNumber(warrantNbr);
				
				String crimeDescr = SharedMethods.getEditableValue(thisAct.editCrimeDescr);
				thisAct.tipCrime.setDescription(crimeDescr);
				
				String victimDescr = SharedMethods.getEditableValue(thisAct.editVictimDescr);	
				thisAct.tipCrime.setVictimInformation(victimDescr);
						
					
				// The success result has no title (null) and the completed message.
				// getCompositeMessage packs the type, title and message into one String so they
				// can be returned from doInBackground.
				result_msg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadingListCompletedMsg).getCompositeMessage();
			}
			catch (Exception ex) {
			    String ex_msg = ex.getMessage();
		        ex.printStackTrace();
		        // The failure result gets the localized error title and the failed message
		        // followed by a blank line and the exception text, for example "Save 'Tip Crime
		        // Data' failed:\r\n\r\n" followed by the exception's message.
		        result_msg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), loadingListFailedMsg + ":\r\n\r\n" + ex_msg).getCompositeMessage();
			}
			
			return result_msg;
		}
		

		@Override
		protected void onPostExecute(String msg) {
			try {
				// The dialog is dismissed only if it is still showing, since onPreExecute may have
				// failed to show it.
				if (progressDialog.isShowing()) {
			        progressDialog.dismiss();
			    }

				// The string constructor restores the type, title and message packed in
				// doInBackground. On success the activity finishes and the user returns to the
				// previous screen with the data kept in the shared request. Otherwise the restored
				// title and message go to a report dialog and the form stays open.
				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				if (results.isSuccessful()) {
					Toast toast = Toast.makeText(thisAct, results.getMessage(), Toast.LENGTH_LONG);
					thisAct.finish();
				}
				else {
					Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
				}
			}
			catch (Exception ex) {
			    ex.printStackTrace();
			    // A failure while handling the result, such as a malformed composite string, is
			    // reported with the generic error title and the exception.
			    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}			
		}
	
	}
			
	
}
