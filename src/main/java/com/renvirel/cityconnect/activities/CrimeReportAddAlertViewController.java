/*
 * Screen where a logged-in user creates a crime alert. onCreate binds three on/off switches, an
 * alert-name field, a three-way frequency group and a Save button, and the AddAlert task sends the
 * alert over the network. Turning the map-view or incident-types switch off opens another screen
 * to pick an address or incident types, instead of using the current map or filter. Save runs
 * AddAlert only when connected; otherwise it prompts for Wi-Fi or a connection recheck, and the
 * two result callbacks press Save again once connected. AddAlert validates the input, submits a
 * viewport-based or address-based alert, and can also add an agency alert; it encodes the outcome
 * as a composite string that onPostExecute decodes and shows.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AccountHelper;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.CrimeReportFilterDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.data.download.AgencyAlertHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.guicontrols.PEHorizontalRadioButton;
import com.renvirel.cityconnect.guicontrols.PEHorizontalRadioButtonGroup;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.model.AgencyAlertSignUpRequest;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AlertAreaInfo;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.CrimeReportFilterDbase;
import com.renvirel.cityconnect.model.CrimeUpdateRequest;
import com.renvirel.cityconnect.model.PrepareIncidentTypesResult;
import com.renvirel.cityconnect.model.SexOffenderPhotoDbase;
import com.renvirel.cityconnect.model.ViewPortBasic;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;
import java.util.ArrayList;

public class CrimeReportAddAlertViewController extends PEActivity implements IPEActivity
{
	// internal variables
    private final String TAG = CrimeReportAddAlertViewController.class.toString();
    /**
     * Request code passed to the Wi-Fi prompt from Save, and matched in
     * onActivateWiFiFeatureResult to replay the Save click.
     */
    private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
    /**
     * Request code passed to the connection-recheck prompt from Save. It is matched only in
     * onRecheckInternetConnectionResult, so it can share its number with the Wi-Fi code.
     */
    private final int requestCodes_inetConn_DwnldData_1 = 100;
    /**
     * Address area used by AddAlert when the map-view switch is off. If it is null at that point,
     * the task fails with "Address details missing.", reported as a system error.
     */
    public static AlertAreaInfo addAlertAddressAreaInfo;
	/**
	 * Holds this activity so the anonymous listeners and the AddAlert task can reach its fields
	 * and methods.
	 */
	private CrimeReportAddAlertViewController thisAct;
	private EditText editTextAlertName;
	/**
	 * Active agency, read once in onCreate and passed to every filter lookup in AddAlert.
	 */
	private AgencyDbase agency;
	
    // report scene gui elements
    private ImageView btnBack;
    /**
     * Header back button; its image depends on which activity was shown before this one.
     */
    private ImageView btnBack2;
	/**
	 * When on, the alert uses the CrimeReports map's current viewport. When off, it uses the
	 * address area in addAlertAddressAreaInfo.
	 */
	private PESwitch imgViewUseCurrentMapView;
	/**
	 * When on, AddAlert reads the REPORT filter; when off, it reads the UPDATE filter.
	 */
	private PESwitch imgViewUseCurrentIncidentTypes;
	/**
	 * When on, AddAlert also submits an agency alert for the current map viewport after the main
	 * alert succeeds.
	 */
	private PESwitch imgViewSubscribeToAgencyAlerts;
	private Button btnSave;
	private PEHorizontalRadioButton radioDaily;
	private PEHorizontalRadioButton radioWeekly;
    private PEHorizontalRadioButton radioMonthly;
    private PEHorizontalRadioButtonGroup radioGroup;
	
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// Set first so that every listener created below can refer to the activity.
			thisAct = this;
            // Read before anything else is set up; it only chooses the back-button image.
            short prevActivity = FlagHelper.getPreviousActivityFlag();
     
			setContentView(R.layout.activity_crime_report_add_alert_view_controller);
			
			
			this.btnBack2 = (ImageView) findViewById(R.id.buttonCRADDALRTBackButton);
            this.btnBack2.setOnClickListener(new View.OnClickListener()
            {
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.hideKeyboard();
						thisAct.finish();
					}
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	                }
				}
            });
            // ActivityIndex.resolve maps the stored short back to an activity, so the image
            // matches the screen this user came from.
            this.btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));

			
			super.onCreate(savedInstanceState);
		
			// Fetched before the switches are wired, so agency is set before any Save click can
			// start AddAlert.
			agency = AgencyDataHelper.getActiveAgencyInfo();
			
			this.imgViewUseCurrentMapView = (PESwitch)findViewById(R.id.imageViewCRADDALRTUseCurrMapView);
			this.imgViewUseCurrentMapView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// Clearing focus fires the name field's focus listener, which formats the
						// typed name before the switch changes.
						thisAct.editTextAlertName.clearFocus();
						PESwitch imgView = (PESwitch)v;
						imgView.toggleSwitchState();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// Runs after a toggle. Only the change to off opens the address screen (request code
			// 201); switching back on needs no screen.
			this.imgViewUseCurrentMapView.setOnAfterStateChangedListener(new PESwitch.OnAfterStateChangedListener()
			{
				@Override
				public void onAfterStateChanged(PESwitch v, boolean switchNowSetToOn)
				{
					PESwitch imgView = (PESwitch)v;
					
					try
					{
						if (imgView.getIsOff())
							thisAct.launchAddAlertAddressActivity();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// Starts on. If setOn fires the after-state listener, getIsOff is false, so no screen
			// is launched during setup.
			this.imgViewUseCurrentMapView.setOn();
			
			
			this.imgViewUseCurrentIncidentTypes = (PESwitch)findViewById(R.id.imageViewCRADDALRTUseCurrIncdntTypes);
			this.imgViewUseCurrentIncidentTypes.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.editTextAlertName.clearFocus();
						PESwitch imgView = (PESwitch)v;
						imgView.toggleSwitchState();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// Same pattern as the map switch: switching off opens the incident-types filter screen
			// (request code 0).
			this.imgViewUseCurrentIncidentTypes.setOnAfterStateChangedListener(new PESwitch.OnAfterStateChangedListener()
			{
				@Override
				public void onAfterStateChanged(PESwitch v, boolean switchNowSetToOn)
				{
					PESwitch imgView = (PESwitch)v;
					
					try
					{
						if (imgView.getIsOff())
							thisAct.launchCrimeReportIncidentTypesFilterActivity();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			// Starts on, so the REPORT filter is used unless the user switches this off.
			this.imgViewUseCurrentIncidentTypes.setOn();

			
			this.imgViewSubscribeToAgencyAlerts = (PESwitch)findViewById(R.id.imageViewCRADDALRTSubscribeAgncyAlerts);
			this.imgViewSubscribeToAgencyAlerts.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// This switch opens no other screen, so the keyboard is hidden here
						// directly.
						thisAct.editTextAlertName.clearFocus();
						thisAct.hideKeyboard();
						PESwitch imgView = (PESwitch)v;
						imgView.toggleSwitchState();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			this.imgViewSubscribeToAgencyAlerts.setOn();
			
			
			PEEditText edtTextAlertName = (PEEditText)findViewById(R.id.editTextCRADDALRTName);
			editTextAlertName = edtTextAlertName.getEditText();
			// The name always starts empty. AddAlert rejects an empty name, so the user must type
			// one.
			editTextAlertName.setText("");
			editTextAlertName.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// Registers the field with the base activity as the current edit text, as
						// the focus listener also does.
						thisAct.setCurrentEditText(thisAct.editTextAlertName);
					}
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	                }
				}
			});
			editTextAlertName.setOnKeyListener(new View.OnKeyListener()
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					boolean result = false;
					
					// Handles only the key-up of Enter. That event is consumed and the name is
					// reformatted in place; every other key returns false and gets default
					// handling.
					if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER))
					{
						result = true;
						thisAct.hideKeyboard();
						thisAct.editTextAlertName.setText(SharedMethods.formatName(SharedMethods.getEditableValue(thisAct.editTextAlertName, "")));
					}
					
					return result;
				}
			});
			// Losing focus formats the name, so a click on a switch, radio button or Save
			// normalises it through clearFocus. Gaining focus registers the field as current.
			editTextAlertName.setOnFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					EditText et = (EditText)v;
					
					if (!hasFocus)
					{
						thisAct.hideKeyboard();
						thisAct.editTextAlertName.setText(SharedMethods.formatName(SharedMethods.getEditableValue(thisAct.editTextAlertName, "")));
					}
					else
						thisAct.setCurrentEditText(et);
				}
			});
			
			
			// Second back control; it closes the screen the same way btnBack2 does.
			this.btnBack = (ImageView)findViewById(R.id.imageViewCRADDALRTBackArrow);
			this.btnBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.hideKeyboard();
						thisAct.finish();
					}
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	                }
				}
			});

			
			this.btnSave = (Button)findViewById(R.id.buttonCRADDALRTSaveButton);
			this.btnSave.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.hideKeyboard();
						thisAct.editTextAlertName.clearFocus();
						
						// Connected: run the task now. Not connected: prompt, and the prompt's
						// result callback presses Save again after a successful connect.
						if (thisAct.isConnected())
						{
							new AddAlert().execute();
						}
						else
						{
							// A disabled Wi-Fi radio gets the enable prompt; an enabled one
							// without a connection gets the recheck prompt instead.
							if (!thisAct.isWiFiEnabled())
							{
								thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_1, thisAct.getDefaultEnableWifiPromptInstruction());
							}
							else
							{
								thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);
							}
						}
					}
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	                }
				}
			});
			
			
			
			// The group keeps one active button. Its value becomes the alert frequency, so each
			// button below carries a label and a numeric value.
			this.radioGroup = new PEHorizontalRadioButtonGroup();
			
			radioDaily = (PEHorizontalRadioButton)findViewById(R.id.horizontalRadioButtonCRADDALRTDaily);
			// The value 1 is read back as the frequency string "1" when Daily is active.
			radioDaily.setButtonInfo("DAILY", 1);
			radioDaily.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						thisAct.hideKeyboard();
						thisAct.setCurrentEditText(null);
						thisAct.editTextAlertName.clearFocus();
						// Selecting through the group, rather than the button alone, keeps only
						// one frequency active.
						thisAct.radioGroup.setActiveButton(thisAct.radioDaily);
					}
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	                }
				}
			});
			
			radioWeekly = (PEHorizontalRadioButton)findViewById(R.id.horizontalRadioButtonCRADDALRTWeekly);
			// Example: with Weekly active, getActiveRadioButtonValue() gives 7, frequency becomes
			// "7", and the map-based request gets a send interval of Integer 7.
			radioWeekly.setButtonInfo("WEEKLY", 7);
			radioWeekly.setOnClickListener(new View.OnClickListener()
			{
			    @Override
			    public void onClick(View v)
			    {
			        try
			        {
			        	thisAct.hideKeyboard();
			        	v.requestFocus();
			        	thisAct.setCurrentEditText(null);
			        	thisAct.editTextAlertName.clearFocus();
			        	thisAct.radioGroup.setActiveButton(thisAct.radioWeekly);
			        }
			        catch (Exception ex)
			        {
			            ex.printStackTrace();
			            Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			        }
			    }
			});
			
			radioMonthly = (PEHorizontalRadioButton)findViewById(R.id.horizontalRadioButtonCRADDALRTMonthly);
            // Value 30 is sent as the frequency when Monthly is the active button.
            radioMonthly.setButtonInfo("MONTHLY", 30);
            radioMonthly.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                    	thisAct.hideKeyboard();
                    	v.requestFocus();
                    	thisAct.setCurrentEditText(null);
                    	thisAct.editTextAlertName.clearFocus();
                    	thisAct.radioGroup.setActiveButton(thisAct.radioMonthly);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
            
			// All three buttons must be in the group before setActiveButton is called on any of
			// them.
			radioGroup.addRadioButton(radioDaily);
			radioGroup.addRadioButton(radioWeekly);
			radioGroup.addRadioButton(radioMonthly);
			
			// Daily is the default frequency.
			radioGroup.setActiveButton(radioDaily);
		}
		catch (Exception ex)
		{
			// Any setup failure is only shown as a long toast; no dialog is opened and the
			// activity stays open.
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

    // ====================
    // = Other Activities =
    // ====================
	private void launchAddAlertAddressActivity() throws SQLException
	{
		// Records this screen as the previous activity before launching, the same flag onCreate
		// reads to pick its back-button image.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CREATE_ALERT.getValue()));
		
		// Request code 201 tags the address-picker launch.
		Intent nextActivity = new Intent(this, AlertAddressViewController.class);
		this.startActivityForResult(nextActivity, 201);
	}
	
	private void launchCrimeReportIncidentTypesFilterActivity() throws SQLException
	{
		// Stores the same previous-activity flag before opening the incident-types filter screen.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CREATE_ALERT.getValue()));
		
		Intent nextActivity = new Intent(this, CrimeReportIncidentTypesFilterViewController.class);
		this.startActivityForResult(nextActivity, 0);
	}
    // -------------------------
    // - Other Activities .end -
    // -------------------------
	
    // ========================
    // = Connectivity results =
    // ========================
	@Override
    public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception
    {
        // Handles the Wi-Fi prompt. Only the Save request code is acted on, and only a CONNECTED
        // result replays the Save click; CANCEL and any other result leave the screen as it is.
        Log.i(TAG, String.format("CrimeReportAddAlertViewController.onActivateWiFiFeatureResult(): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultsCode)));
        
        switch (requestCode)
        {
            case requestCodes_wifiEnbld_DwnldData_1:
                
                if (resultsCode != PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL)
                {
                    if (resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED)
                    {
                        // Re-running the click repeats the connectivity check, so Save leads to
                        // AddAlert only if isConnected now holds.
                        this.btnSave.performClick();
                    }
                    
                }
                
                break;
        }
        
    }
    
    @Override
    public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception
    {
        // Handles the connection-recheck prompt with the same rule: only CONNECTED presses Save
        // again.
        Log.i(TAG, String.format("CrimeReportAddAlertViewController.onRecheckInternetConnectionResult(): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultsCode)));
        
        switch (requestCode)
        {
            case requestCodes_inetConn_DwnldData_1:
                
                if (resultsCode != PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL)
                {
                    if (resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED)
                    {
                    	this.btnSave.performClick();
                    }
                }
                
                break;
        }
        
    }
    // ------------------------------
    // - Connectivity results .end -
    // ------------------------------
    
    private class AddAlert extends AsyncTask<String, String, String>
    {
        /**
         * Built when the task is constructed from the Save listener, using the activity as its
         * context.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(thisAct); 
        /**
         * The completed message is sent in the success result. onPostExecute shows a string
         * resource instead, so this text is not displayed.
         */
        private final String loadingListCompletedMsg = "Add 'Alert' completed";
        private final String loadingListFailedMsg = "Add 'Alert' failed";
        private final String loadingListFailedMsg2 = "Add 'AGENCY Alert' failed";
        private SexOffenderPhotoDbase item;
        
        @Override
        protected void onPreExecute()
        {
            try
            {
                this.progressDialog.setMessage("Adding Alert...");
                // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
            }
            catch (Exception ex)
            {
                String ex_msg = ex.getMessage();
                ex.printStackTrace();
                Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
            }
        }
        
        @Override
        protected String doInBackground(String... args)
        {
            try
            {
            	// Checks run in order: login, then name. Either failure returns a VALIDATION_ERROR
            	// before any filter lookup or network call.
            	if (!Global.userIsLoggedIn())
            	{
            		return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), thisAct.getResources().getString(R.string.add_alert_login_requirement_msg)).getCompositeMessage();
            	}
            	
            	// The name is read from the field at run time; an empty value (the given default)
            	// fails the check below.
            	String alertName = SharedMethods.getEditableValue(thisAct.editTextAlertName, "");
            	if (SharedMethods.isNullOrEmpty(alertName))
            	{
            		return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Must provide an alert name.").getCompositeMessage();
            	}
            	
            	// Formatted the same way as on Enter or focus loss, so the submitted name is
            	// normalised even if neither happened.
            	alertName = SharedMethods.formatName(alertName);
            	
            	// Pick the filter according to the "use current incident types" switch
            	CrimeReportFilterDbase filter;
            	if (thisAct.imgViewUseCurrentIncidentTypes.getIsOn())
            	{
            		filter = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, thisAct, agency);
            	}
            	else
            	{
            		filter = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_UPDATE, thisAct, agency);
            	}
            	
            	// The prepared result gives the sex-offender flag and the IDs in two forms. The
            	// string form goes to the address request and the list form to the map request.
            	PrepareIncidentTypesResult prepIncidentTypeIDsResult = IncidentTypeHelper.prepareIncidentTypes(filter.getIncidentTypeIds());
            	
            	boolean includeSexOffenders = prepIncidentTypeIDsResult.getIncludeSexOffenders();
            	String incidentTypeIDs = prepIncidentTypeIDsResult.getIncidentTypeIds(filter.getIncidentTypeIds());
            	ArrayList<Integer> incidentTypeIDs2 = prepIncidentTypeIDsResult.getIncidentTypeIdsAsArrayList(filter.getIncidentTypeIds());
            	// The active button's value as text, for example "30" for Monthly.
            	String frequency = thisAct.radioGroup.getActiveRadioButtonValue().toString();
            	
            	// Supplies the email and password used only by the address-based request.
            	AccountDbase account = AccountHelper.getActiveAccountInfo();
            	
            	// Submit "Alert"
            	if (thisAct.imgViewUseCurrentMapView.getIsOn())
            	{
            		// The map path needs CrimeReportsViewController's static viewport. Without it,
            		// the task returns a SYSTEM_ERROR before sending anything.
            		if (CrimeReportsViewController.currentViewPort == null)
            		{
            			return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), "Current CrimeReports map information missing.").getCompositeMessage();
            		}
            		
        			// Copies the four edges of the current viewport into a new request-side
        			// viewport.
        			ViewPortBasic viewPort = new ViewPortBasic();
        			viewPort.setTop(CrimeReportsViewController.currentViewPort.getViewPort_Top());
        			viewPort.setBottom(CrimeReportsViewController.currentViewPort.getViewPort_Bottom());
        			viewPort.setLeft(CrimeReportsViewController.currentViewPort.getViewPort_Left());
        			viewPort.setRight(CrimeReportsViewController.currentViewPort.getViewPort_Right());
        			
            		CrimeUpdateRequest crimeUpdateRequest = new CrimeUpdateRequest();
            		crimeUpdateRequest.setIncludeSexOffenders(includeSexOffenders);
            		crimeUpdateRequest.setSendInterval(Integer.valueOf(frequency));
            		crimeUpdateRequest.setViewport(viewPort);
            		crimeUpdateRequest.setName(alertName);
            		crimeUpdateRequest.setIncidentTypeIds(incidentTypeIDs2);
            		
            		// A false return from the utility ends the task with the main failure message.
            		// The agency alert is then not attempted.
            		if (!AgencyAlertHTTPUtility.addAlert(crimeUpdateRequest))
            		{
            			return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.WEBSERVICE_SUBMISSION_ERROR, thisAct.getResources().getString(R.string.error), loadingListFailedMsg).getCompositeMessage();
            		}
            	}
            	else
            	{
            		// Address path: the area comes from the static field and supplies address,
            		// city, state, postal code and radius.
            		AlertAreaInfo aai = addAlertAddressAreaInfo;
            		
            		if (aai == null)
            		{
            			// Thrown rather than returned, so the catch below turns it into a
            			// SYSTEM_ERROR whose message is "Add 'Alert' failed:" followed by two
            			// blank lines and "Address details missing.".
            			throw new Exception("Address details missing.");
            		}
            		
            		// The radius is sent as text via toString, and the frequency and incident-type
            		// IDs are sent as strings.
            		if (!AgencyAlertHTTPUtility.addAddressAlert(account.getEmail(), 
            													account.getPassword(), 
            													alertName, 
            													aai.getAddress(), 
            													aai.getCity(), 
            													aai.getState(), 
            													aai.getPostalCode(), 
            													aai.getMiles().toString(), 
            													frequency, 
            													incidentTypeIDs))
                	{
                		return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.WEBSERVICE_SUBMISSION_ERROR, thisAct.getResources().getString(R.string.error), loadingListFailedMsg).getCompositeMessage();
                	}
            	}
            	
            	// Submit "AGENCY Alert"
            	if (thisAct.imgViewSubscribeToAgencyAlerts.getIsOn())
            	{
            		// The agency alert always uses the map viewport, even when the main alert was
            		// address-based, so it needs currentViewPort too. By this point the main alert
            		// has already been submitted.
            		if (CrimeReportsViewController.currentViewPort == null)
            		{
            			return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), "Current CrimeReports map information missing.").getCompositeMessage();
            		}
            		
        			// Same four-edge viewport copy as in the map path.
        			ViewPortBasic viewPort = new ViewPortBasic();
        			viewPort.setTop(CrimeReportsViewController.currentViewPort.getViewPort_Top());
        			viewPort.setBottom(CrimeReportsViewController.currentViewPort.getViewPort_Bottom());
        			viewPort.setLeft(CrimeReportsViewController.currentViewPort.getViewPort_Left());
        			viewPort.setRight(CrimeReportsViewController.currentViewPort.getViewPort_Right());
            		
            		AgencyAlertSignUpRequest agencyAlertSignupRequest = new AgencyAlertSignUpRequest();
            		agencyAlertSignupRequest.setName(alertName);
            		agencyAlertSignupRequest.setViewport(viewPort);
            		
            		// A failure here returns loadingListFailedMsg2, which is distinct from the
            		// main alert's failure text.
            		if (!AgencyAlertHTTPUtility.addAgencyAlert(agencyAlertSignupRequest))
            		{
            			return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.WEBSERVICE_SUBMISSION_ERROR, thisAct.getResources().getString(R.string.error), loadingListFailedMsg2).getCompositeMessage();
            		}
            	}
            	
            	// Reached only when every requested submission returned true. The success result
            	// has a null title.
            	return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadingListCompletedMsg).getCompositeMessage();
            }
            catch (Exception ex)
            {
                // Every exception in the task, including the missing-address one, becomes a
                // SYSTEM_ERROR result rather than escaping to the UI thread.
                String ex_msg = ex.getMessage();
                ex.printStackTrace();
                return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), "Add 'Alert' failed:\r\n\r\n" + ex_msg).getCompositeMessage();
            }
        }
        
        @Override
        protected void onPostExecute(String msg)
        {
            try
            {
                // The dialog is dismissed before the result is parsed, so it closes even if the
                // parsing below throws.
                if (this.progressDialog.isShowing())
                {
                    this.progressDialog.dismiss();
                }
                
                // Decodes the composite string built in doInBackground back into its type, title
                // and message.
                AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
                
                // On success, the success string resource is shown, with the extra true argument.
                // On failure, the title and message carried in the result are shown.
                if (results.isSuccessful())
                {
                    Global.openReportDialog(thisAct, results.getTitle(), thisAct.getResources().getString(R.string.add_alert_success_msg), true);
                }
                else
                {
                    Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
            }
        }
    }
}
