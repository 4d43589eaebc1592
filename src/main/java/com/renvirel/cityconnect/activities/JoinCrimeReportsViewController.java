/*
 * Sign-up screen that collects first and last name, email, password, city and, in US builds only,
 * a state, then sends them to a remote sign-up endpoint. Pressing Enter moves focus from first
 * name to last name, email, password and city. Leaving a field validates the email or password, or
 * reformats a name. The Join button checks connectivity and either starts the background task or
 * prompts the user, and the prompt callbacks press Join again once connected. The task validates,
 * posts the request, updates a stored flag and returns a composite message string, which
 * onPostExecute parses back to pick the result dialog.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvirel.cityconnect.arrayadapters.DropDownDataRow;
import com.renvirel.cityconnect.arrayadapters.DropDownDataTable;
import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.download.SignUpHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.guicontrols.PESpinner2;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.FlagDbase;
import com.renvirel.cityconnect.model.HttpRequestResponseInfo;
import com.renvirel.cityconnect.model.SignUpRequest;
import com.renvirel.cityconnect.model.ValidationTestResults;
import com.renvirel.cityconnect.utilities.SharedMethods;
import com.renvirel.cityconnect.utilities.URLUtilities;

/**
 * Implements the IPEActivity callbacks that report the outcome of the Wi-Fi and connection-recheck
 * prompts this screen starts.
 */
public class JoinCrimeReportsViewController extends PEActivity implements IPEActivity
{
	private final String TAG = JoinCrimeReportsViewController.class.toString();

	/**
	 * Assigned first thing in onCreate so the anonymous listeners and the inner task can reach the
	 * activity's fields and methods.
	 */
	private JoinCrimeReportsViewController thisAct;

	/**
	 * Last text field the user tapped, set by each field's click listener and cleared when the
	 * state spinner opens; makeKeyboardVisible(false) uses its window token and does nothing while
	 * it is null.
	 */
	private EditText currentEditText;

	private EditText editTextFirstName;
	private EditText editTextLastName;
	private EditText editTextEmail;
	private EditText editTextPassword;
	private EditText editTextCity;
	/**
	 * Header back button whose image is chosen from the previously shown activity.
	 */
	private ImageView btnBack2;
	private PESpinner2 spnStates;
	private Button btnJoin;
	private ImageView btnBack;

	private ArrayAdapter<DropDownDataRow> statesArrayAdapter = null;
	/**
	 * Filled by loadStatesDropDown2 with the same table that is set on the spinner.
	 */
	private DropDownDataTable lstStates = null;

	// Request Codes
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	/**
	 * Both codes are passed to the connection prompts and compared again in the two result
	 * callbacks, which decide whether to retry the join.
	 */
	private final int requestCodes_inetConn_DwnldData_1 = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The whole setup runs in one try block; an exception shows its message in a Toast, and
		// any listeners not yet attached stay missing.
		try
		{
			this.thisAct = this;

			// Read before the layout is built because it picks the back button image below.
			short prevActivity = FlagHelper.getPreviousActivityFlag();

			setContentView(R.layout.activity_crime_reports_join_view_controller);
			btnBack2 = (ImageView) findViewById(R.id.buttonSIJOINBackButton);
			btnBack2.setOnClickListener(new ImageView.OnClickListener() {
				public void onClick(View v)
				{
					try
					{
						thisAct.makeKeyboardVisible(false);
						thisAct.finish();
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// ActivityIndex.resolve turns the stored short flag into the enum value that selects
			// the drawable.
			Drawable drawable = SharedMethods.getDrawableForBackButtonImage(this.thisAct,ActivityIndex.resolve(prevActivity));
			this.btnBack2.setImageDrawable(drawable);

			super.onCreate(savedInstanceState);

			// PEEditText wraps an EditText; listeners, hints and getEditableValue all work on the
			// inner EditText, not on the wrapper.
			PEEditText edtTextEmail = (PEEditText) findViewById(R.id.textViewSIJOINEmail);
			this.editTextEmail = edtTextEmail.getEditText();
			this.editTextEmail.setHint(this.getResources().getText(R.string.email_with_required));
			this.editTextEmail.setText("");
			this.editTextEmail.setOnClickListener(new EditText.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.currentEditText = thisAct.editTextEmail;
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// On key-up, Enter moves focus to the password field and returns true so the event is
			// consumed; every other key returns false and is handled normally.
			this.editTextEmail.setOnKeyListener(new EditText.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					boolean result = false;

					if (event.getAction() == KeyEvent.ACTION_UP)
					{
						if (keyCode == KeyEvent.KEYCODE_ENTER)
						{
							thisAct.editTextPassword.requestFocus();
							result = true;
						}
					}

					return result;
				}
			});
			// Checks the format only when focus leaves a non-empty field, so tabbing past a blank
			// email raises no dialog; the required-field check is left to the Join task.
			this.editTextEmail.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean hasFocus)
				{
					EditText et = (EditText) view;
					if (hasFocus == false)
					{
						String emailAddress = SharedMethods.getEditableValue(et, "");
						if (SharedMethods.isNotNullOrEmpty(emailAddress))
						{
							ValidationTestResults results = SharedMethods.isValidEmailAddress(emailAddress);
							if (results.getIsValid(false) == false)
							{
								// If the validator gives no message, "Unknown Error" is shown
								// instead.
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.validation_failed), results.getErrorMessage("Unknown Error"));
							}
						}
					}
				}
			});

			PEEditText edtTextPassword = (PEEditText) findViewById(R.id.textViewSIJOINPassword);
			this.editTextPassword = edtTextPassword.getEditText();
			this.editTextPassword.setHint(this.getResources().getText(R.string.password_with_required));
			this.editTextPassword.setText("");
			this.editTextPassword.setOnClickListener(new EditText.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.currentEditText = thisAct.editTextPassword;
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			this.editTextPassword.setOnKeyListener(new EditText.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					boolean result = false;

					if (event.getAction() == KeyEvent.ACTION_UP)
					{
						if (keyCode == KeyEvent.KEYCODE_ENTER)
						{
							thisAct.editTextCity.requestFocus();
							result = true;
						}
					}

					return result;
				}
			});
			// Same rule as the email field: only a non-empty password is checked when focus
			// leaves, and a failure opens a dialog without blocking focus.
			this.editTextPassword.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean hasFocus)
				{
					EditText et = (EditText) view;
					if (hasFocus == false)
					{
						String password = SharedMethods.getEditableValue(et, "");
						if (SharedMethods.isNotNullOrEmpty(password))
						{
							ValidationTestResults results = SharedMethods.isValidPassword(password);
							if (results.getIsValid(false) == false)
							{
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.validation_failed), results.getErrorMessage("Unknown Error"));
							}
						}
					}
				}
			});

			PEEditText edtTextFirstName = (PEEditText) findViewById(R.id.textViewSIJOINFirstName);
			this.editTextFirstName = edtTextFirstName.getEditText();
			this.editTextFirstName.setText("");
			this.editTextFirstName.setOnClickListener(new EditText.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.currentEditText = thisAct.editTextFirstName;
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			this.editTextFirstName.setOnKeyListener(new EditText.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					boolean result = false;

					if (event.getAction() == KeyEvent.ACTION_UP)
					{
						if (keyCode == KeyEvent.KEYCODE_ENTER)
						{
							thisAct.editTextLastName.requestFocus();
							result = true;
						}
					}

					return result;
				}
			});
			// When focus leaves, the text (read as "" if absent) is replaced by its formatName
			// result; setText runs even when nothing changed.
			this.editTextFirstName.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus)
				{
					EditText et = (EditText) v;
					if (hasFocus == false)
					{
						String value = SharedMethods.getEditableValue(et, "");
						et.setText(SharedMethods.formatName(value));
					}
				}
			});

			PEEditText edtTextLastName = (PEEditText) findViewById(R.id.textViewSIJOINLastName);
			this.editTextLastName = edtTextLastName.getEditText();
			this.editTextLastName.setText("");
			this.editTextLastName.setOnClickListener(new EditText.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.currentEditText = thisAct.editTextLastName;
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			this.editTextLastName.setOnKeyListener(new EditText.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					boolean result = false;

					if (event.getAction() == KeyEvent.ACTION_UP)
					{
						if (keyCode == KeyEvent.KEYCODE_ENTER)
						{
							thisAct.editTextEmail.requestFocus();
							result = true;
						}
					}

					return result;
				}
			});
			// Same name formatting as the first name field.
			this.editTextLastName.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus)
				{
					EditText et = (EditText) v;
					if (hasFocus == false)
					{
						String value = SharedMethods.getEditableValue(et, "");
						et.setText(SharedMethods.formatName(value));
					}
				}
			});

			PEEditText edtTextCity = (PEEditText) findViewById(R.id.textViewSIJOINCity);
			this.editTextCity = edtTextCity.getEditText();
			this.editTextCity.setText("");
			this.editTextCity.setOnClickListener(new EditText.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.currentEditText = thisAct.editTextCity;
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// The city field has no key listener, so Enter here does not move focus and the Enter
			// chain ends at this field.
			this.editTextCity.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean hasFocus)
				{
					EditText et = (EditText) view;
					if (hasFocus == false)
					{
						String value = SharedMethods.getEditableValue(et, "");
						et.setText(SharedMethods.formatName(value));
					}
				}
			});

			this.spnStates = (PESpinner2) findViewById(R.id.spinnerSIJOINState);
			// The state picker is wired only for US builds; other builds make it INVISIBLE, which
			// keeps its layout space, and the task then sends an empty state.
			if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US)
			{
				this.spnStates.setOnClickListener(new PESpinner2.OnClickListener() {
					public void onNothingSelected(AdapterView<?> arg0)
					{
					}

					@Override
					public void onClick(View v)
					{
						try
						{
							// The keyboard is hidden before currentEditText is cleared, because
							// hiding needs that field's window token.
							thisAct.makeKeyboardVisible(false);
							thisAct.currentEditText = null;

							thisAct.spnStates.showDropDownList();
						} catch (Exception ex)
						{
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						}
					}
				});
				// After the table is loaded, the placeholder key is selected so that no real state
				// is preselected.
				this.loadStatesDropDown2();
				this.spnStates.setSelection(this.spnStates.getUnselectedItemKey());
			} else
			{
				this.spnStates.setVisibility(View.INVISIBLE);
			}

			this.btnBack = (ImageView) findViewById(R.id.imageViewSIJOINBackArrow);
			this.btnBack.setOnClickListener(new ImageView.OnClickListener() {
				public void onClick(View v)
				{
					try
					{
						thisAct.makeKeyboardVisible(false);
						thisAct.finish();
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});

			// Each click creates a new JoinCrimeReports task, since an AsyncTask instance can be
			// executed only once.
			this.btnJoin = (Button) findViewById(R.id.buttonSIJOINJoinButton);
			this.btnJoin.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v)
				{
					try
					{
						thisAct.makeKeyboardVisible(false);

						// Connected starts the task at once; otherwise the user is prompted, and
						// the matching result callback clicks this button again on success.
						if (thisAct.isConnected() == true)
						{
							new JoinCrimeReports().execute();
						} else
						{
							// With Wi-Fi off the user is asked to enable it; with Wi-Fi on but no
							// connection the user is asked to recheck.
							if (thisAct.isWiFiEnabled() == false)
								// No Internet connection and Wi-Fi is off.
								thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_1, JoinCrimeReportsViewController.this.getDefaultEnableWifiPromptInstruction());
							else
								// Wi-Fi is enabled but there is no
								// Internet connection yet.
								thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);
						}
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
		} catch (Exception ex)
		{
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Forwards to the base class; an exception is shown as a Toast instead of being rethrown.
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		try
		{
			super.onConfigurationChanged(newConfig);
		} catch (Exception ex)
		{
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 
	 * Makes the keyboard visible (makeKeyboardVisible == true) or invisible
	 * (makeKeyboardVisible == false);
	 * 
	 */
	private void makeKeyboardVisible(boolean makeKeyboardVisible)
	{
		// Showing forces the soft keyboard with toggleSoftInput; hiding works only when a field
		// has been tapped, because the window token comes from currentEditText.
		if (makeKeyboardVisible == true)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
		else
		{
			if (thisAct.currentEditText != null)
			{
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(thisAct.currentEditText.getWindowToken(), 0);
			}
		}
	}

	private void loadStatesDropDown2()
	{
		// The table comes from SharedMethods with the three strings passed as shown and is set
		// straight on the spinner as its data.
		thisAct.lstStates = SharedMethods.getStatesForDropDown("Select State", "none", "00");
		thisAct.spnStates.setAdapter(thisAct.lstStates);
	}

	/**
	 * Only the Wi-Fi request code is handled, and only a CONNECTED result acts: performClick
	 * reruns the whole Join handler, connectivity check included. CANCEL and other results do
	 * nothing.
	 */
	@Override
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode)
	{
		// Called after the user was asked to enable Wi-Fi.

		switch (requestCode)
		{
			case requestCodes_wifiEnbld_DwnldData_1:
				// Retry the join once a connection is available.
				if (resultsCode != PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL)
				{
					switch (resultsCode)
					{
						case ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED:
							this.btnJoin.performClick();
							break;
					}
				}
				break;
		}
	}

	/**
	 * Mirrors the Wi-Fi callback: for the recheck request code, only a CONNECTED result presses
	 * Join again, and any other result leaves the screen as it is.
	 */
	@Override
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultCode)
	{
		// Called after the user was asked to recheck the Internet connection.

		switch (requestCode)
		{
			case requestCodes_inetConn_DwnldData_1:
				// Retry the join once a connection is available.
				if (resultCode != PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL)
				{
					switch (resultCode)
					{
						case RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED:
							this.btnJoin.performClick();
							break;
					}
				}
				break;
		}
	}

	/**
	 * 
	 * Asynchronous task that validates the entered data and signs the user
	 * up for CrimeReports.
	 * 
	 */
	private class JoinCrimeReports extends AsyncTask<String, String, String>
	{
		/**
		 * The dialog is created with the activity as context when the task object is built, which
		 * happens on each Join click.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);
		private final String loadingListCompletedMsg = "Join CrimeReports successful.";
		/**
		 * Used as the prefix of the message when doInBackground throws.
		 */
		private final String loadingListFailedMsg = "Join CrimeReports attempt failed.";

		@Override
		protected void onPreExecute()
		{
			try
			{
				this.progressDialog.setMessage("Joining CrimeReports...");
				// Not cancelable, so the user cannot dismiss it while the request runs; only
				// onPostExecute dismisses it.
				this.progressDialog.setCancelable(false);
				this.progressDialog.show();
			} catch (Exception ex)
			{
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected String doInBackground(String... args)
		{
			// Every path sets this to a composite string from AsyncTaskResultsMsgInfo; it stays ""
			// only if an exception escapes before any branch assigns it.
			String compositeMessage = "";

			try
			{
				String firstName = SharedMethods.getEditableValue(editTextFirstName, "");
				String lastName = SharedMethods.getEditableValue(editTextLastName, "");
				String emailAddr = SharedMethods.getEditableValue(editTextEmail, "");
				String password = SharedMethods.getEditableValue(editTextPassword, "");
				String city = SharedMethods.getEditableValue(editTextCity, "");

				// Checks run in a fixed order and the first failure wins: first name, email and
				// password must be non-empty, then the email format, then the password format.
				// Last name and city are optional. Example: a blank first name with a malformed
				// email reports only "Must provide first name."
				if (SharedMethods.isNullOrEmpty(firstName) == true)
				{
					AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Must provide first name.");
					compositeMessage = results.getCompositeMessage();
				} else if (SharedMethods.isNullOrEmpty(emailAddr) == true)
				{
					AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Must provide email address.");
					compositeMessage = results.getCompositeMessage();
				} else if (SharedMethods.isNullOrEmpty(password) == true)
				{
					AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Must provide password.");
					compositeMessage = results.getCompositeMessage();
				} else
				{
					ValidationTestResults emailValidationResult = SharedMethods.isValidEmailAddress(emailAddr);
					if (emailValidationResult.getIsValid(false) == false)
					{
						AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), emailValidationResult.getErrorMessage("Unknown error"));
						compositeMessage = results.getCompositeMessage();
					} else
					{
						ValidationTestResults passwordValidationResult = SharedMethods.isValidPassword(password);
						if (passwordValidationResult.getIsValid(false) == false)
						{
							AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), passwordValidationResult.getErrorMessage("Unknown error"));
							compositeMessage = results.getCompositeMessage();
						} else
						{
							// Passed Validation
							String state = "";
							// State stays "" outside US builds; in US builds it is the selected
							// spinner key, with "" as the fallback.
							if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US)
							{
								state = thisAct.spnStates.getSelectedItemKey("");
							}

							String url = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_SIGNUP);
							// Constructor order is first name, last name, city, state, email,
							// password, not the order the fields were read in.
							SignUpRequest newUserInfo = new SignUpRequest(firstName, lastName, city, state, emailAddr, password);
							HttpRequestResponseInfo response = SignUpHTTPUtility.signUpUser(url, newUserInfo);
							// On success the stored flag is set to "1" when a user is logged in
							// and deleted otherwise, so it never survives from an earlier
							// logged-in sign-up.
							if (response.getIsSuccessful(false) == true)
							{
								if (Global.userIsLoggedIn() == true)
								{
									// User is logged in, store this state in
									// the DB...
									FlagHelper.storeFlagInDbase(new FlagDbase("just_joined_crime_reports_flag", "1"));
								} else
								{
									// User is not logged in, clear the flag.
									FlagHelper.deleteFlagFromDbase("just_joined_crime_reports_flag");
								}
								// Success!!!
								AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, "Join CrimeReports successful.");
								compositeMessage = results.getCompositeMessage();
							} else
							{
								// A failed server response is also reported as a validation error
								// titled validation_failed, with "Failed for unknown reason" when
								// the response carries no message.
								AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), response.getMessage("Failed for unknown reason"));
								compositeMessage = results.getCompositeMessage();
							}
						}
					}
				}
			} catch (Exception ex)
			{
				// Any exception becomes a SYSTEM_ERROR whose message is loadingListFailedMsg, then
				// ": ", then the exception's own message, which may be the text "null".
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				AsyncTaskResultsMsgInfo info = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), this.loadingListFailedMsg + ": " + ex_msg);
				compositeMessage = info.getCompositeMessage();
			}

			return compositeMessage;
		}

		/**
		 * Dismisses the progress dialog if it is showing, then rebuilds the result from the
		 * composite string returned by doInBackground.
		 */
		protected void onPostExecute(final String msg)
		{
			try
			{
				if (this.progressDialog.isShowing())
				{
					this.progressDialog.dismiss();
				}

				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				// A success opens the dialog with a null title and a trailing true; a failure uses
				// the parsed title, defaulting to the error string, and the message, defaulting to
				// "Reason Unknown".
				if (results.isSuccessful() == true)
					Global.openReportDialog(thisAct, null, results.getMessage(), true);
				else
					Global.openReportDialog(thisAct, results.getTitle(thisAct.getResources().getString(R.string.error)), results.getMessage("Reason Unknown"));
			} catch (Exception ex)
			{
				// Failures while showing the result are reported through the same error dialog
				// used by the listeners.
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
		}
	}
}
