/*
 * Runs the sign-in screen, where one button either signs the user in or signs them out depending
 * on Global.userIsLoggedIn(). When logged out and online, pressing it starts the SignInUser task,
 * which validates the fields, sends the credentials through SignInHTTPUtility and reloads account
 * preferences into the application object. The task returns one composite message string, which
 * onPostExecute decodes into a result dialog. When offline, the Wi-Fi or internet prompts report
 * back through the two result callbacks, and those press the button again on CONNECTED. A database
 * flag under joinedCrimeReportsFlagKey is cleared on creation and consumed in
 * onWindowFocusChanged, so the screen closes itself when that flag is set and the user is logged
 * in.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.MyApplication;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.AccountHelper;
import com.renvirel.cityconnect.data.AccountPreferencesHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.download.SignInHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.SexOffenderPhotoDbase;
import com.renvirel.cityconnect.model.SignInRequest;
import com.renvirel.cityconnect.model.ValidationTestResults;
import com.renvirel.cityconnect.utilities.SharedMethods;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.sql.SQLException;

public class SignInViewController extends PEActivity implements IPEActivity {
	/**
	 * Self reference used by the anonymous listeners and the inner task to reach this activity's
	 * fields and methods; it is set first in onCreate, before any listener or task can run.
	 */
	private SignInViewController thisAct;
	private ImageView btnBack;
	private ImageView btnBack2;
	private Button btnJoinCrimeReports;
	private Button btnSignIn;
	private EditText editTextEmail;
	private EditText editTextPassword;
	private PESwitch imgViewStaySignedIn;
	private TextView txtViewNotMember;

	/**
	 * Public so other screens can use the same key; here it is deleted in onCreate and
	 * launchJoinCrimeReportsActivity, and read-then-deleted in onWindowFocusChanged.
	 */
	public static final String joinedCrimeReportsFlagKey = "just_joined_crime_reports_flag";
	private IncidentReportListViewItem currItem;
	private final String TAG = SignInViewController.class.toString();
	/**
	 * Passed to the Wi-Fi prompt and matched in onActivateWiFiFeatureResult; the internet-recheck
	 * code below is matched only in onRecheckInternetConnectionResult, so each callback checks its
	 * own code.
	 */
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	private final int requestCodes_inetConn_DwnldData_1 = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	try {
        	thisAct = this;
            // Read before the layout is built because it only selects the image shown on the top
            // back button.
            short prevActivity = FlagHelper.getPreviousActivityFlag();

    		setContentView(R.layout.activity_sign_in_view_controller);
    		btnBack2 = (ImageView) findViewById(R.id.buttonSIGNINBackButton);
    		btnBack2.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
	    			try {
	    				thisAct.hideKeyboard();
	    				thisAct.finish();
		    		}
		    		catch (Exception ex) {
		    			ex.printStackTrace();
		        		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    		}
    			}
    		});		    
    		btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
    		
	        super.onCreate(savedInstanceState);
    		
	        txtViewNotMember = (TextView)findViewById(R.id.textViewSIGNINNotAMemberYetLabel);
	        
	        imgViewStaySignedIn = (PESwitch)findViewById(R.id.imageViewSIGNINStaySignedInSwitch);
	        imgViewStaySignedIn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
	    				thisAct.hideKeyboard();
	    				PESwitch mySwitch = (PESwitch)v;
	    				mySwitch.toggleSwitchState();
					}
		    		catch (Exception ex) {
		    			ex.printStackTrace();
		        		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    		}
				}
			});
	        // The switch starts off on every creation, and SignInUser reads its state when it
	        // sends the request.
	        imgViewStaySignedIn.setOff();

	        PEEditText edtTextEmail = (PEEditText)findViewById(R.id.textViewSIGNINEmailAddress);
	        editTextEmail = edtTextEmail.getEditText();
	        // Both fields start blank; setTextFieldsWithAccountInfo refills the email when a user
	        // is already logged in.
	        editTextEmail.setText("");
	        editTextEmail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editTextEmail);
					}
		    		catch (Exception ex) {
		    			ex.printStackTrace();
		        		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    		}
				}
			});
	        editTextEmail.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					{
						boolean returnVal = false;
						
						// Only the release of Enter moves focus to the password field and is
						// consumed by returning true; every other key event returns false and is
						// handled normally.
						if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
							returnVal = true;
							thisAct.editTextPassword.requestFocus();
						}
						
						return(returnVal);
					}
				}
			});
	        editTextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View view, boolean hasFocus) {
	                EditText et = (EditText)view;
	                
	                if (!hasFocus) {
	    	    		String emailAddress = SharedMethods.getEditableValue(et, "");	
	    	    		if (SharedMethods.isNotNullOrEmpty(emailAddress)) {
	    	    			SharedMethods.isValidEmailAddress(emailAddress);
	    	    		}
	                }
	                else {
	                	// Gaining focus registers the field as current, just as a click does, so
	                	// keyboard moves between fields keep the current field up to date.
	                	thisAct.setCurrentEditText(et);
	                }
	            }
	        });

	        PEEditText edtTextPassword = (PEEditText)findViewById(R.id.textViewSIGNINPassword);
	        editTextPassword = edtTextPassword.getEditText();
	        editTextPassword.setText("");
	        editTextPassword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.setCurrentEditText(thisAct.editTextPassword);
					}
		    		catch (Exception ex) {
		    			ex.printStackTrace();
		        		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    		}
				}
			});
	        editTextPassword.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean returnVal = false;
					
					// Enter on the password field hides the keyboard and moves focus back to the
					// email field. It presses the sign-in button only while logged out, so Enter
					// never signs the user out.
					if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
						returnVal = true;
						thisAct.hideKeyboard();
						thisAct.editTextEmail.requestFocus();
						try {
							if (!Global.userIsLoggedIn()) {
								btnSignIn.performClick();
							}
						}
						catch (Exception ex) {}
					}
					
					return(returnVal);
				}
			});		
	        
	        btnJoinCrimeReports = (Button)findViewById(R.id.buttonSIGNINJoinCrimeReports);
	        btnJoinCrimeReports.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchJoinCrimeReportsActivity();
					}
		    		catch (Exception ex) {
		    			ex.printStackTrace();
		        		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    		}
				}
			});

    		btnBack = (ImageView) findViewById(R.id.imageViewSIGNINBackArrow);
    		btnBack.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
	    			try {
	    				thisAct.hideKeyboard();
	    				thisAct.finish();
		    		}
		    		catch (Exception ex) {
		    			ex.printStackTrace();
		        		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    		}
    			}
    		});		    

	        // This one button signs the user in or out, and setSignInButtonText keeps its label in
	        // step with the login state.
	        btnSignIn = (Button)findViewById(R.id.buttonSIGNINSignInButton);
	        btnSignIn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.hideKeyboard();
			        	
	    				if (Global.userIsLoggedIn()) {
	    					// Sign-out clears the session cookies and the active account first.
	    					// Preferences are then reloaded, so the global object reflects the
	    					// state with no active account before the fields and button are
	    					// refreshed.
	    					Global.clearSessionCookiesInDbase();
	    					AccountHelper.deleteActiveAccount();
	    					MyApplication.getInstance().setAccountPreferencesDbase(AccountPreferencesHelper.getActiveAccountPreferencesInfo());
	    					setTextFieldsWithAccountInfo();
	    					setSignInButtonText();
	    					Global.openReportDialog(thisAct, null, thisAct.getResources().getString(R.string.sign_out_successful_msg));
	    				}
	    				else {
					        // Offline handling depends on Wi-Fi: if Wi-Fi is off the user is asked
					        // to enable it, otherwise to recheck the connection. Either answer
					        // comes back through the callbacks below, which click this button
					        // again.
					        if (thisAct.isConnected()) {
					        	thisAct.hideKeyboard();
					        	new SignInUser().execute();
					        }
					        else {
								if (!thisAct.isWiFiEnabled()) {
									thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_1, thisAct.getDefaultEnableWifiPromptInstruction());
								}
								else {
									thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);
								}
					        }
	    				}
					}
		    		catch (Exception ex) {
		    			ex.printStackTrace();
		        		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    		}
				}
			});
	        
	        // The label is set here, after btnSignIn is assigned; setSignInButtonText skips its
	        // work while btnSignIn is still null.
	        setSignInButtonText();

	        // Removing any leftover flag here stops a stale value from closing the screen at its
	        // first focus change.
	        FlagHelper.deleteFlagFromDbase(joinedCrimeReportsFlagKey);
		}
		catch (Exception ex) {
			// Setup failures are shown as a toast with the exception message instead of a dialog.
			String ex_msg = ex.getMessage();
			
			ex.printStackTrace();
			
			Toast.makeText(this.getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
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
			
			Toast.makeText(this.getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
		try {
			super.onWindowFocusChanged(hasFocus);
			
			// The flag is read and then deleted, so it acts once. For example, flag present and
			// user logged in finishes the screen. Flag present but not logged in still deletes the
			// flag, and the screen just refreshes.
			boolean justJoined = FlagHelper.flagExistsInDbase(joinedCrimeReportsFlagKey);
			FlagHelper.deleteFlagFromDbase(joinedCrimeReportsFlagKey);
			if (justJoined && Global.userIsLoggedIn()) {
				finish();
			}
			else {
				setTextFieldsWithAccountInfo();
				setSignInButtonText();
			}
		}
		catch (Exception ex) {
			String ex_msg = ex.getMessage();
			
			ex.printStackTrace();
			
			Toast.makeText(this.getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
    }

    private void setTextFieldsWithAccountInfo() throws SQLException {
    	// Does nothing until both fields are assigned. When logged out, whatever the user typed is
    	// left in place; when logged in, the stored email is shown and the password is cleared.
    	if ((thisAct.editTextEmail != null) && (thisAct.editTextPassword != null)) {
    		if (Global.userIsLoggedIn()) {
    			AccountDbase account =  AccountHelper.getActiveAccountInfo();

    			if (account != null) {
	        		thisAct.editTextEmail.setText(account.getEmail());
	        		thisAct.editTextPassword.setText("");
    			}
    		}
    	}
    }

    private void setSignInButtonText() throws SQLException {
        // Only btnSignIn is null-checked, which is enough because onCreate assigns
        // btnJoinCrimeReports and txtViewNotMember before btnSignIn.
        if (thisAct.btnSignIn != null) {
    		if (Global.userIsLoggedIn()) {
    	        thisAct.btnSignIn.setText(R.string.sign_out);
    	        thisAct.btnJoinCrimeReports.setVisibility(View.INVISIBLE);
    	        thisAct.txtViewNotMember.setVisibility(View.INVISIBLE);
    		}
    		else {
    	        thisAct.btnSignIn.setText(R.string.sign_in);
    	        thisAct.btnJoinCrimeReports.setVisibility(View.VISIBLE);
    	        thisAct.txtViewNotMember.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    
    public void launchJoinCrimeReportsActivity() throws SQLException {
		try {
			// A failed delete is only printed, so the join screen still opens. A failure in
			// storeFlagInDbase instead propagates to the button listener, which shows an error
			// dialog.
			FlagHelper.deleteFlagFromDbase(joinedCrimeReportsFlagKey);
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
    	
    	// Stores the numeric index of SIGN_IN as a string, so the next screen can tell which
    	// screen launched it.
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.SIGN_IN.getValue()));	

    	Intent nextActivity = new Intent(this, JoinCrimeReportsViewController.class);
        startActivity(nextActivity);
    }

	@Override
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) {
    	// Only CONNECTED acts: it clicks sign-in again, which repeats the connectivity check
    	// before starting the task. Cancel and all other results leave the screen as it is.
    	switch (requestCode) {
			case requestCodes_wifiEnbld_DwnldData_1:
				if (resultsCode != PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
					switch (resultsCode) {
						case ENABLEWIFICONNECTION_RESULTTYPES_DISCONNECTED:
							// Do nothing!
							break;
						case ENABLEWIFICONNECTION_RESULTTYPES_RETRY:
							// Do nothing!
							break;
						case ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED:
							btnSignIn.performClick();
							break;	
						case ENABLEWIFICONNECTION_RESULTTYPES_AUTHENTICATIONERROR:
							// Do nothing!
							break;
					}
				}
				break;
    	}
    }

	@Override
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) {
    	// Same handling as the Wi-Fi callback: only a CONNECTED recheck retries the sign-in click.
    	switch (requestCode) {
			case requestCodes_inetConn_DwnldData_1:
				if (resultsCode != PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
					switch (resultsCode) {
						case RECHECKINTERNETCONNECTION_RESULTTYPES_DISCONNECTED:
							// Do nothing!
							break;
						case RECHECKINTERNETCONNECTION_RESULTTYPES_RETRY:
							// Do nothing!
							break;
						case RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED:
							btnSignIn.performClick();
							break;	
					}
				}
				break;
    	}
	}

    private class SignInUser extends AsyncTask<String, String, String> {
    	/**
    	 * Built when the task object is created in the button listener, using the activity as its
    	 * context; it is shown in onPreExecute and dismissed in onPostExecute.
    	 */
    	private final ProgressDialog progressDialog = new ProgressDialog(thisAct);
    	private SexOffenderPhotoDbase item;
    	private final String loadingListCompletedMsg = "Sign in successful.";
    	private final String loadingListFailedMsg = "Sign in failed.";
    	
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
           	try {
	        	progressDialog.setMessage("Signing in to CrimeReports...");
	            // Not cancelable, so the user cannot dismiss the dialog and act on the screen
	            // while the request runs.
	            progressDialog.setCancelable(false);
	        	progressDialog.show();
           	}
           	catch (Exception ex) {
    			String ex_msg = ex.getMessage();
    			
    			ex.printStackTrace();
    			
    			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
           	}
        }

        /**
         * validates the entered credentials and signs the user in
         * */
        protected String doInBackground(String... args) {
        	// Every branch, including the catch, assigns this string. It packs a message type,
        	// title and text that onPostExecute unpacks with the AsyncTaskResultsMsgInfo(String)
        	// constructor.
        	String compositeMessage;
    		
			try {
	        	String emailAddr = SharedMethods.getEditableValue(thisAct.editTextEmail, "");
	        	String password = SharedMethods.getEditableValue(thisAct.editTextPassword, "");
	        	// Computed before the empty checks, but its result is used only in the third
	        	// branch.
	        	ValidationTestResults emailValidationResult = SharedMethods.isValidEmailAddress(emailAddr);
	        	
	        	// Empty email is checked before empty password, then the email format, so only the
	        	// first failure is reported. None of these cases reaches the server.
	        	if (SharedMethods.isNullOrEmpty(emailAddr)) {
					compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Email is required").getCompositeMessage();
	        	}
	        	else if (SharedMethods.isNullOrEmpty(password)) {
					compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Password is required").getCompositeMessage();
	        	}
	        	else if (!emailValidationResult.getIsValid(false)) {
					compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), emailValidationResult.getErrorMessage("Unknown error")).getCompositeMessage();
	        	}
	        	else {
		    		SharedMethods.isValidPassword(password);	
		    		
		    		
		        	// build url
		    		String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION);
		    		
		    		// logins to server using the specified email address and password
		    		SignInRequest loginInfo = new SignInRequest();
		    		// Values are sent exactly as read from the fields, with no trimming.
		    		loginInfo.setLoginName(emailAddr.toString());
		    		loginInfo.setPassword(password.toString());
		    		
		    		// The stay-signed-in switch state is passed along with the credentials. Any
		    		// exception thrown here skips the preference reload and the success message
		    		// and ends in the catch below.
		    		SignInHTTPUtility.signInUser(url, loginInfo, thisAct.imgViewStaySignedIn.getIsOn());
		    		
		    		// account preferences changed (in Dbase), so read in updated values to the global object
		    		MyApplication.getInstance().setAccountPreferencesDbase(AccountPreferencesHelper.getActiveAccountPreferencesInfo());
						
	    			compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, "Sign in successful.").getCompositeMessage();
	        	}

			} 
			catch (Exception ex) {
     			// A failure becomes a SYSTEM_ERROR with the error title. For example, an exception
     			// with message "timeout" yields the text "Sign in failed.: timeout".
     			String ex_msg = ex.getMessage();
    			
    			ex.printStackTrace();
    			
				compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), "Sign in failed.: " + ex_msg).getCompositeMessage();
			}

			return compositeMessage;
        }

		/**
         * After completing background task Dismiss the progress dialog
         * and show the result.
         * **/
        protected void onPostExecute(String msg) {
    	   try {
    		   // Checked because onPreExecute may have failed before showing the dialog.
    		   if (progressDialog.isShowing()) {
    			   progressDialog.dismiss();
    		   }

    		   // get information from composite message
    		   AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
    		   // Success opens a dialog with no title and an extra true argument. A failure shows
    		   // the decoded title and text, for example the validation_failed string with
    		   // "Password is required".
    		   if (results.isSuccessful()) {
            		Global.openReportDialog(thisAct, null, results.getMessage(), true);
    		   }
    		   else {
            		Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
    		   }
    	   }
    	   catch (Exception ex) {
    		   ex.printStackTrace();
   			   // Errors while decoding or showing the result are reported in a dialog instead of a
   			   // toast.
   			   Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    	   }
        }
    }
}
