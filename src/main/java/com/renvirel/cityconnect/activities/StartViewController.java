/*
 * Start screen that launches the database helper service, shows the version and the branding for
 * the build type, and decides whether local data must be prepared before moving on. If incident
 * types or agencies are missing, onResume shows a progress dialog and runs Initialization in the
 * background. Initialization waits for the database helper, resets the login state and account
 * preferences, and then starts DownloadIncidentTypes (skipped for tip-submit builds) and
 * DownloadAgencies. Each download sets its own initialized flag and navigates only if the other
 * flag is already set, so the task that finishes second moves on. Connectivity failures go to the
 * base class prompts with a request code, and the result callbacks rerun the task that matches
 * that code.
 */
package com.renvirel.cityconnect.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEInternetStartActivityBase;
import com.renvirel.cityconnect.cca.MyApplication;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.AccountHelper;
import com.renvirel.cityconnect.data.AccountPreferencesHelper;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.data.InitDbaseTableHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.AgencyDownloader;
import com.renvirel.cityconnect.data.download.IncidentTypesDownloader;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.exceptions.InternetNotAvailableException;
import com.renvirel.cityconnect.exceptions.WiFiNotEnabledException;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.model.AccountPreferencesDbase;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.utilities.SharedMethods;
import com.renvirel.cityconnect.utilities.URLUtilities;

import java.sql.SQLException;
import java.util.ArrayList;

public class StartViewController extends PEInternetStartActivityBase implements IPEActivity{

    private final String TAG                        = StartViewController.class.toString();
	/**
	 * Set in onCreate before anything else, because the inner tasks, dialogs and
	 * setBackGroundImage reach the activity through it.
	 */
	private StartViewController 					thisAct;
	/**
	 * Written on DownloadAgencies' background thread from the active agency after a web download,
	 * then used there for image download and the TipSoft selection.
	 */
	private AgencyDbase 							agency;
    private RelativeLayout		                    relLayout;
    private ImageView 					            imageBackground;
    private ImageView					            imageCCLogo;
	
	/**
	 * Created only in onResume when initialization is needed, so it is null when the app was
	 * already initialized.
	 */
	public ProgressDialog 							progressDialog;
	
	/**
	 * Captured in onCreate and passed to IncidentTypesDownloader when incident types are fetched.
	 */
	private DisplayMetrics 							displayMetrics;
	
	/**
	 * Static, so the intent used to start DatabaseHelperService is reachable without an instance
	 * of this activity.
	 */
	public static Intent 							serviceIntent;
	
	/**
	 * Rendezvous flags between the two download tasks: each task sets its own flag in
	 * onPostExecute and navigates only when the other flag is already true.
	 */
	public boolean 			                        agenciesInitialized                     = false;
    public boolean 		                            incidentTypesInitialized                = false;

    /**
     * Request codes passed to the WiFi and recheck prompts and matched in the result callbacks.
     * Because they are final ints with constant initializers, they are compile-time constants and
     * can be used as switch case labels.
     */
    public final int                                requestCodes_initialization_start       = 100;
    public final int                                requestCodes_initialization_agencies    = 101;
    public final int                                requestCodes_initialization_incidenttypes  = 102;

    /**
     * Kept so onBackPressed and onDestroy can cancel the tasks that were started here.
     */
    private Initialization 	                        initializationTask                      = null;
	private DownloadAgencies 		                downloadAgenciesTask                    = null;
	private DownloadIncidentTypes 		            downloadIncidentTypesTask               = null;

    /**
     * Holds the numeric versionCode; the on-screen label uses versionName instead.
     */
    private String						sVersion;
	private TextView					versionTextView;
	
	/**
	 * Looks up this package's ApplicationInfo through the package manager and returns its data
	 * directory path. A failed lookup is thrown to the caller.
	 */
	public String getDataDir_2() throws Exception {
        ApplicationInfo applicationInfo = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo;
        return applicationInfo.dataDir;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Every setup step sits inside this try, so a failure shows a toast naming onCreate
		// instead of crashing the start screen.
		try{
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_start_view_controller);

            Bundle extras = getIntent().getExtras();

            // Any non-null "AppCrash" extra, whatever its value, triggers the crash message toast.
            if((extras != null) && (extras.getString("AppCrash") != null )) {

                Toast.makeText(this, R.string.crash_message, Toast.LENGTH_LONG).show();
            }

            thisAct = this;

            displayMetrics = SharedMethods.getDisplayMetrics(thisAct);

            // Needs thisAct, which is set just above.
            thisAct.setBackGroundImage();

            // Started before onResume runs isAppInitialized, which reports false until the service
            // has set DatabaseHelperService.dbaseHelper.
            startDatabaseHelperService();

            // The package lookup has its own catch, so a missing package entry only leaves the
            // version label unset.
            try {
                PackageManager manager = this.getPackageManager();
                PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                sVersion = String.valueOf(info.versionCode);
                versionTextView = (TextView) findViewById(R.id.txtVersion);
                // For example, versionName "2.1" shows as "v. 2.1".
                versionTextView.setText("v. " + info.versionName);
            } catch (PackageManager.NameNotFoundException x) {
                x.printStackTrace();
            }
		}
		catch(Exception ex){
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			
			Toast.makeText(getBaseContext(),
					"StartViewController:onCreate()" + ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onResume() {

		try{
			super.onResume();
							
			// If the dialog is still up, initialization is already running, for example when the
			// activity resumes after a connectivity prompt. Returning here keeps a second
			// Initialization from starting.
			if(progressDialog != null && progressDialog.isShowing())
				return;

			// Can throw SQLException, which the outer catch turns into a toast.
			if(!isAppInitialized())
			{
				progressDialog = new ProgressDialog(thisAct);
				progressDialog.setMessage("Initializing");
				progressDialog.setIndeterminate(true);
				progressDialog.setProgressStyle(2);
				// Not cancelable, so touching outside the dialog cannot dismiss it while tasks
				// run. The back key still goes to onBackPressed.
				progressDialog.setCancelable(false);
				progressDialog.show();
				
				initializationTask = new Initialization();
				initializationTask.execute();				
			}
			else
			{				
     			navigateToNextActivity();				
			}
		}
		catch(Exception ex){
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			
			Toast.makeText(getBaseContext(),
					"StartViewController:onResume()" + ex_msg, Toast.LENGTH_LONG).show();
		}
	}

    @Override
    public void onBackPressed() {

        try{
            // Tasks are cancelled before the activity closes. AsyncTask does not call
            // onPostExecute for a cancelled task, so none of them can navigate or prompt
            // afterwards.
            if(thisAct.initializationTask != null)
                thisAct.initializationTask.cancel(true);

            if(thisAct.downloadAgenciesTask != null)
                thisAct.downloadAgenciesTask.cancel(true);

            if(thisAct.downloadIncidentTypesTask != null)
                thisAct.downloadIncidentTypesTask.cancel(true);

            super.onBackPressed();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
	public void onDestroy() {

		try{
			super.onDestroy();

            // Same cancellation as on back press, covering destruction by the system as well.
            if(thisAct.initializationTask != null)
                thisAct.initializationTask.cancel(true);

            if(thisAct.downloadAgenciesTask != null)
			    thisAct.downloadAgenciesTask.cancel(true);

            if(thisAct.downloadIncidentTypesTask != null)
			    thisAct.downloadIncidentTypesTask.cancel(true);
			
			// Dismissed so the dialog does not outlive the destroyed window.
			if(progressDialog.isShowing())
				progressDialog.dismiss();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void setBackGroundImage() throws Exception {
								
		imageBackground = (ImageView) findViewById(R.id.imgBackground);
		imageCCLogo = (ImageView) findViewById(R.id.imgCCLogo);
		
		// Hidden by default; only the two city-connect builds make the logo visible below.
		imageCCLogo.setVisibility(View.INVISIBLE);
		
		// onCreate already runs on the UI thread, so runOnUiThread runs this runnable at once.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Crime-report and tip-submit builds keep the layout's default background and
				// images.
				if((Constants.CONST_APP_BUILD_TYPE != AppBuildType.CRIME_REPORTS) && (Constants.CONST_APP_BUILD_TYPE != AppBuildType.TIP_SUBMIT))
				{
		    		// The basic build replaces both the layout background and the main image and
		    		// shows the logo; the premium build only shows the logo.
		    		if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_BASIC)
		    		{
		    			relLayout = (RelativeLayout) thisAct.findViewById(R.id.relLayoutStart);
		    			relLayout.setBackgroundResource(R.drawable.background_splash);
		    			
		    			imageBackground.setImageResource(R.drawable.logo_badge);
		    			
		    			imageCCLogo.setVisibility(View.VISIBLE);
		    		}
		    		else if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_PREMIUM)
		    		{
		    			imageCCLogo.setVisibility(View.VISIBLE);
		    		}
				}
			}
		});
	}
	
	private boolean isAppInitialized() throws SQLException {
		
		boolean incidentTypesExist;
		boolean agenciesExist;
		
        // Returns false until the service has created the helper, which sends onResume down the
        // Initialization path, and that path waits for the helper.
        if(DatabaseHelperService.dbaseHelper != null)
        {
		    // Crime-report builds need only incident types stored locally.
		    if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS)
			   return IncidentTypeHelper.incidentTypesListExistsInDbase();
		else if((Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_PREMIUM) || (Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_BASIC))
		{
			// City-connect builds need both lists, so an empty agency table alone forces
			// initialization.
			incidentTypesExist = IncidentTypeHelper.incidentTypesListExistsInDbase();
			agenciesExist      = AgencyDataHelper.agenciesListExistsInDbase();
		
		    return (incidentTypesExist && agenciesExist) ? true : false;
		}
		else if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT)
			return true;
	    }		
		
		// Also reached by any build type not handled above.
		return false;
	}

	public void navigateToNextActivity() {
		
		try
		{
            // Called from onResume and from the tasks' onPostExecute, both on the UI thread, so
            // the dialog can be dismissed directly.
            if (thisAct.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }

		    // Three build types go to a fixed screen; every remaining build type takes the
		    // default-agency check in the else branch.
		    if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS)
	    		launchCrimeReportsControllerActivity();
		    else if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_PREMIUM)
		    	launchHomeActivity();
		    else if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT)
		    	launchTipsControllerActivity();
            else
            {
                // Determine whether the user has previously chosen a default agency and if the agency is still valid within the local dbase
                AccountPreferencesDbase acctPref = AccountPreferencesHelper.getActiveAccountPreferencesInfo();

                // No stored default agency means the user must pick one first.
                if(acctPref.getDefaultCityConnectId() == null)
                    launchSelectDefaultAgencyActivity();
                else
                {
                    // The stored id may no longer match any agency in the local table, for example
                    // after the table is reloaded; in that case the user picks again.
                    AgencyDbase agency = AgencyDataHelper.getAgencyFromDbaseByCityConnectId(acctPref.getDefaultCityConnectId());

                    if(agency == null)
                        launchSelectDefaultAgencyActivity();
                    else
                        launchHomeActivity();
                }
            }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Errors such as SQLException from the flag writes only show a toast, and the start
			// screen stays open.
			Toast.makeText(this, "StartViewController:navigateToNextActivity:Exception:" + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	private void checkForAppceleratorTips()
	{
	}
	 
	/**
	 * Copies the agency's TipSoft organisation fields into a TipSoftAgencyDbase and saves it as
	 * the selected agency. Agencies without an organisation name are skipped.
	 */
	private void setTipSubmitAgency(AgencyDbase agency) {
		
		if(agency.getTipsoftOrgName() != null)
		{
			TipSoftAgencyDbase tsAgency = new TipSoftAgencyDbase();
			
			tsAgency.setName(agency.getTipsoftOrgName());
			// The numeric organisation id is stored as text.
			tsAgency.setID(String.valueOf(agency.getTipsoftOrgId()));
			tsAgency.setCity(agency.getTipSoftOrgLocationCity());
			tsAgency.setState(agency.getTipSoftOrgLocationState());
			tsAgency.setCountry("");
			tsAgency.setDistance("");
		
			// A failed save only shows a toast; the caller still reports agency initialization as
			// completed.
			try 
			{
				TipsoftDataHelper.saveTipSoftSelectedAgency(tsAgency);
			}
			catch (SQLException sqlEx) 
			{
				sqlEx.printStackTrace();
				showTipSoftAgencySaveFailedToast();
			}
			catch (Exception ex) 
			{
				ex.printStackTrace();
				showTipSoftAgencySaveFailedToast();
			}
		}
	}
	
	private void showTipSoftAgencySaveFailedToast() {
		// Runs from DownloadAgencies.doInBackground on a worker thread, so the toast must be
		// posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), "Failed to save TipSoft agency", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Records previousActivity before starting the agency picker. None of the launch methods
	 * finish this activity, so it stays on the back stack.
	 */
	public void launchSelectDefaultAgencyActivity() throws SQLException 
	{	
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.AGENCY_SELECT.getValue()));
		
		Intent nextActivity = new Intent(this, SelectedAgencyViewController.class);

		startActivity(nextActivity);
	}
	
	public void launchHomeActivity() throws SQLException 
	{	
		Intent intent;
		
		// This value is always overwritten in either branch below, so the stored flag ends up as
		// the home variant that was launched.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.AGENCY_SELECT.getValue()));
		
		// Flag value 1 selects the carousel home screen
		if(FlagHelper.getHomeActivityFlag() == 1)
		{
			intent = new Intent(this, HomeActivityCarouselController.class);
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
		}
		else
		{
			intent = new Intent(this, HomeActivityGridController.class);
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
		}
				
		startActivity(intent);
	}
	
	public void launchCrimeReportsControllerActivity() throws SQLException 
	{	
		// The flag holds the ActivityIndex value as a string.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		
		Intent nextActivity = new Intent(this, CrimeReportsViewController.class);
					
	    startActivity(nextActivity);
	}
	
	public void launchTipsControllerActivity() throws SQLException 
	{	
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIPS_LIST.getValue()));
		
		Intent nextActivity = new Intent(this, TipsViewController.class);
	    startActivity(nextActivity);
	}
	
	private void startDatabaseHelperService() {

		// Implicit action made of the application package name plus
		// ".intent.action.DatabaseHelperService".
		String actionName = SharedMethods.getApplicationPackageName(thisAct) + ".intent.action.DatabaseHelperService";
		
		serviceIntent = new Intent(actionName);
		// Restricting the intent to this package makes it explicit enough to start; Android 5.0
		// and later reject implicit service intents.
		serviceIntent.setPackage(getPackageName());
		// Started with the application context, so the service is not tied to this activity's
		// lifetime.
		getApplicationContext().startService(serviceIntent);
	}
	
	private void notifyUserOfAppShutdown(String title, String msg) {
		
		// Alert whose OK button finishes the activity. If finishing throws, the error report
		// dialog is shown instead.
		AlertDialog.Builder builder = new AlertDialog.Builder(StartViewController.this);
		
		builder.setTitle(title)
		       .setMessage(msg)
		       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   try{
                           StartViewController.this.thisAct.finish();
		        	   }
		        	   catch(Exception ex) {
                           ex.printStackTrace();
                           Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		        	   }
		           }
		       });
		
		AlertDialog alert = builder.create();
		alert.show();
		
		// The progress dialog is dismissed after the alert is shown, so the alert replaces it on
		// screen.
		if(progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	/**
	 * First background step. It returns one of four fixed messages, and onPostExecute branches on
	 * that message.
	 */
	private class Initialization extends AsyncTask<String, String, String> {
		
		private final String initializationCompletedMsg  = "Initialization Completed";
		private final String initializationFailedMsg     = "Initialization Failed";
        private final String internetNotAvailableMsg     = "Internet connection not available";
        private final String wifiNotAvailableMsg         = "Wifi connection not available";
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
			
			// Starts as the WiFi message, because the WiFiNotEnabledException catch below leaves
			// it unchanged.
			String returnMessage = wifiNotAvailableMsg;		
	
			try
			{
				int dummyVar = 0;
				
				// Wait until the database helper service has created the helper
				while(DatabaseHelperService.dbaseHelper == null) {
					
					dummyVar += 0;
				}
			
				if(DatabaseHelperService.dbaseHelper != null)
				{
					// Inserts a row into the init table and clears the table once that row is
					// found, leaving it empty.
					InitDbaseTableHelper.insertInitializerRowToDbase();
					
					if(InitDbaseTableHelper.initializerRowExistsInDbase())
						InitDbaseTableHelper.clearAllRowFromDbase();
				}
                // Retrieve active account and load session cookies for http client
                AccountDbase account = AccountHelper.getActiveAccountInfo();

                // An account without the remain-logged-in setting is deleted at each start, as is
                // the case where none exists. Only a kept account gets its session cookies loaded
                // into the HTTP client.
                if(account != null)
                {
                    if(account.getRemainLoggedIn(false))
                        Global.loadSessionCookiesFromDbase();
                    else
                        AccountHelper.deleteActiveAccount();
                }
                else
                    AccountHelper.deleteActiveAccount();

                // Handle setting city connect id aka CommunityId / AgencyId
                AccountPreferencesDbase accountPrefs = AccountPreferencesHelper.getActiveAccountPreferencesInfo();

                // Premium builds always overwrite the default agency with the build's agency id,
                // store it, and refresh the copy cached in MyApplication from the stored record.
                if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_PREMIUM) {
                    accountPrefs.setDefaultCityConnectId(Constants.CONST_APP_AGENCY_ID);
                    AccountPreferencesHelper.storeAccountPreferencesInfoInDbase(accountPrefs);

                    MyApplication.getInstance().setAccountPreferencesDbase(AccountPreferencesHelper.getActiveAccountPreferencesInfo());
                }

                if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT)
                    thisAct.checkForAppceleratorTips();

				// Reached only when no step above threw.
				returnMessage = initializationCompletedMsg;
			}
            catch(WiFiNotEnabledException e) { }
            catch(InternetNotAvailableException e) { returnMessage = internetNotAvailableMsg;  }
			catch(Exception ex)
			{ 
				// Any other failure maps to the failed message.
				returnMessage = initializationFailedMsg; 
			}
		    
			return returnMessage;
		}

		@Override
		protected void onPostExecute(String msg) {

			try
			{
                // Messages are compared case-insensitively against this class's own constants.
                if(msg.equalsIgnoreCase(wifiNotAvailableMsg)) {
                    thisAct.promptToEnableWifi(requestCodes_initialization_start, getDefaultEnableWifiPromptInstructionRestartApp());
                }
                else if(msg.equalsIgnoreCase(internetNotAvailableMsg)) {
                    thisAct.promptToRecheckInternetConnection(requestCodes_initialization_start);
                }
                else if(msg.equalsIgnoreCase(initializationCompletedMsg)) {
                    // Tip-submit builds mark incident types as done up front, so DownloadAgencies
                    // alone triggers navigation.
                    if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT) {
                        thisAct.incidentTypesInitialized = true;
                    } else {
                        downloadIncidentTypesTask = new DownloadIncidentTypes();
                        downloadIncidentTypesTask.execute();
                    }

                    // With AsyncTask's default serial executor, the two downloads run one after
                    // another. The flags make navigation independent of which one finishes last.
                    downloadAgenciesTask = new DownloadAgencies();
                    downloadAgenciesTask.execute();
                }
			}
			catch(Exception ex)
			{
				ex.printStackTrace();

				notifyUserOfAppShutdown("Error:", ex.getMessage());
			}
		}	
	}

	private class DownloadAgencies extends AsyncTask<String, String, String> {

		/**
		 * Same text as Initialization's completion message, but it is compared only inside this
		 * class.
		 */
		private final String initializeAgenciesCompletedMsg         = "Initialization Completed";
		private final String initializeAgenciesFailedMsg            = "Initialization Failed. Application exiting. Please try again later.";
		private final String initializationNotRequired              = "Initialization not required";
		private final String wifiNotAvailableMsg                    = "Wifi connection not available";
		private final String internetNotAvailableMsg                = "Internet connection not available";
		private final String initializeAgenciesLocalFailed          = "Failed to initialize local database. Application exiting. Please try again later.";
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
		
			String returnMessage = wifiNotAvailableMsg;
            boolean agenciesExistAfterDownload = false;

            try
            {		
				// If agencies are already stored, nothing is downloaded and
				// initializationNotRequired is returned.
				boolean agenciesExist = AgencyDataHelper.agenciesListExistsInDbase();
							
				if(!agenciesExist)
				{		
					// Crime-report and tip-submit builds create a local agency with the build's
					// agency id instead of downloading a list.
					if((Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS) || (Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT))
					{
						AgencyDownloader.initializeCrimeReportsDummyAgencyInDbase(thisAct, Constants.CONST_APP_AGENCY_ID);
							
						// If the table is still empty after that step, or the agency cannot be
						// read back, the local-failure message is returned and the app is shut
						// down.
						if(AgencyDataHelper.agenciesListExistsInDbase())
						{
							AgencyDbase agency = AgencyDataHelper.getAgencyFromDbaseByCityConnectId(Constants.CONST_APP_AGENCY_ID);
							
							if(agency != null)
							{
								// Default map center for US builds
								if(Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US)
								{
									// US default centre: initial zoom 14, allowed zoom range 13 to
									// 21.
									agency.setDefaultMapLocationLatitude(Double.valueOf(38.907231));
									agency.setDefaultMapLocationLongitude(Double.valueOf(-77.036464));
									agency.setDefaultMapZoom(Short.valueOf("14"));
									agency.setDefaultMapZoomInit(Short.valueOf("14"));
									agency.setMapZoomMin(Short.valueOf("13"));
									agency.setMapZoomMax(Short.valueOf("21"));
									agency.setCityConnectName("Default Center");
									agency.setDefaultMapLocationCity("Washington D.C.");
									agency.setDefaultMapLocationState("Virginia");
								}
								else if(Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK)
								{
									// Default map center for UK builds
									agency.setDefaultMapLocationLatitude(Double.valueOf(51.0885361));
									// UK default centre: zoom 16 at rest, 14 initially, allowed
									// range 14 to 16.
									agency.setDefaultMapLocationLongitude(Double.valueOf(-1.299761));
									agency.setDefaultMapZoom(Short.valueOf("16"));
									agency.setDefaultMapZoomInit(Short.valueOf("14"));
									agency.setMapZoomMin(Short.valueOf("14"));
									agency.setMapZoomMax(Short.valueOf("16"));
									agency.setCityConnectName("Default Center");
									agency.setDefaultMapLocationCity("London");
									agency.setDefaultMapLocationState("England");
								}
								
								// Saved even for other country codes, which keep the values the
								// agency was created with.
								AgencyDataHelper.updateAgencyInDbase(agency);

								returnMessage = initializeAgenciesCompletedMsg;
							}
							else
								returnMessage = initializeAgenciesLocalFailed;
						}
						else
							returnMessage = initializeAgenciesLocalFailed;
					}		
					else
					{
						// City-connect builds download the agency list from the web service and
						// need a connection.
						if(thisAct.isConnected())
						{
							AgencyDownloader.downloadAgenciesListFromWebServiceToDbase(thisAct, Constants.CONST_APP_AGENCY_ID, false);
							
							agenciesExistAfterDownload = AgencyDataHelper.agenciesListExistsInDbase();
							// Assigns the activity's agency field, not a local variable.
							agency = AgencyDataHelper.getActiveAgencyInfo();
						
							if(agenciesExistAfterDownload == true)
							{
								returnMessage = initializeAgenciesCompletedMsg;
								
								// Premium builds also fetch images for their single agency and
								// store its TipSoft details as the selected tip agency.
								if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_PREMIUM)
								{
									ArrayList<AgencyDbase> agencies = new ArrayList<AgencyDbase>();
									agencies.add(agency);
									
									AgencyDownloader.downloadAgencyImages(thisAct, agencies, 2);
									
									thisAct.setTipSubmitAgency(agency);
								}
							}
							else
								returnMessage = initializeAgenciesFailedMsg;														
						}
						else if(thisAct.isWiFiEnabled())
							throw new InternetNotAvailableException(internetNotAvailableMsg);
						else
							throw new WiFiNotEnabledException(wifiNotAvailableMsg);
					}					
				}
				else
					returnMessage = initializationNotRequired;		
			}
			catch(WiFiNotEnabledException e) { returnMessage = wifiNotAvailableMsg; }
            catch(InternetNotAvailableException e) { returnMessage = internetNotAvailableMsg;  }
			catch(Exception ex)
			{ 
				returnMessage = initializeAgenciesFailedMsg; 
			}		
			
			return returnMessage;
		}

		@Override
		protected void onPostExecute(String msg) {
			
			try
			{
				// Connectivity messages hand control to the base class prompts. The request code
				// brings the result back so the callbacks restart this task.
				if(msg.equalsIgnoreCase(wifiNotAvailableMsg)) {
                    thisAct.promptToEnableWifi(requestCodes_initialization_agencies, getDefaultEnableWifiPromptInstructionRestartApp());
                }
                else if(msg.equalsIgnoreCase(internetNotAvailableMsg)) {
                    thisAct.promptToRecheckInternetConnection(requestCodes_initialization_agencies);
                }
				else
				{
					// Both failure messages show the shutdown alert and then finish the activity
					// at once.
					if(msg.equalsIgnoreCase(initializeAgenciesLocalFailed))
					{
						notifyUserOfAppShutdown("Error:", msg);
						
			    	    thisAct.finish();
					}
					else if(msg.equalsIgnoreCase(initializeAgenciesFailedMsg))
					{
						notifyUserOfAppShutdown("Error:", msg);
						
			    	    thisAct.finish();
					}
					else 
					{
						// Success with or without a download marks agencies as done. Navigation
						// happens only when incident types were already done; otherwise
						// DownloadIncidentTypes navigates when it finishes.
						if(msg.equalsIgnoreCase(initializationNotRequired))
						{
							thisAct.agenciesInitialized = true;
							
							if(thisAct.incidentTypesInitialized)
								thisAct.navigateToNextActivity();
						}
						else if(msg.equalsIgnoreCase(initializeAgenciesCompletedMsg))
						{
							thisAct.agenciesInitialized = true;
							
							if(thisAct.incidentTypesInitialized)
								thisAct.navigateToNextActivity();
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				notifyUserOfAppShutdown("Error:", ex.getMessage());
			}
		}	
	}
	
	/**
	 * Fetches the incident type list for the build's country when none is stored, then reports one
	 * of five fixed messages.
	 */
	private class DownloadIncidentTypes extends AsyncTask<String, String, String> {
					
		private final String initializeIncidentTypesCompletedMsg       = "Initialization Completed";
		private final String initializeIncidentTypesFailedMsg          = "Initialization Failed. Application exiting. Please try again later.";
		private final String wifiNotAvailableMsg                        = "Wifi connection not available";
		private final String internetNotAvailableMsg                    = "Internet connection not available";
		private final String initializationNotRequired          =  "Initialization not required";
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
			
			// Left unchanged by the WiFiNotEnabledException catch, which is how that case reaches
			// onPostExecute.
			String returnMessage = wifiNotAvailableMsg;		
	
			try
			{								
				boolean incidentTypesExist = IncidentTypeHelper.incidentTypesListExistsInDbase();
							
				if(incidentTypesExist == false)
				{
					if(thisAct.isConnected())
					{
						// Country codes other than US and UK leave baseURL null.
						String baseURL = null;
										
						if(Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US)
							baseURL = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_US);
						else if(Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK)
							baseURL = URLUtilities.getCrimeReportAPIURL(Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_UK);
						
						IncidentTypesDownloader.getIncidentTypes(baseURL, thisAct, displayMetrics);
					
						boolean incidentTypesExistAfterDownload = IncidentTypeHelper.incidentTypesListExistsInDbase();
					
						// Success is judged by re-reading the table, not by the download call.
						returnMessage = (incidentTypesExistAfterDownload == false) ? initializeIncidentTypesFailedMsg : initializeIncidentTypesCompletedMsg;
					}
					else if(thisAct.isWiFiEnabled())
						throw new InternetNotAvailableException(internetNotAvailableMsg);
					else
						throw new WiFiNotEnabledException(wifiNotAvailableMsg);
				}
				else
					returnMessage = initializationNotRequired;		
			}
			catch(WiFiNotEnabledException e) { }
            catch(InternetNotAvailableException e) { returnMessage = internetNotAvailableMsg;  }
			catch(Exception ex)
			{ 
				returnMessage = initializeIncidentTypesFailedMsg; 
			}		
			
			return returnMessage;
		}

		@Override
		protected void onPostExecute(String msg) {
			
			try
			{
				if(msg.equalsIgnoreCase(wifiNotAvailableMsg)) {
                    thisAct.promptToEnableWifi(requestCodes_initialization_incidenttypes, getDefaultEnableWifiPromptInstructionRestartApp());
                }
                else if(msg.equalsIgnoreCase(internetNotAvailableMsg)) {
                    thisAct.promptToRecheckInternetConnection(requestCodes_initialization_incidenttypes);
                }
				else if(msg.equalsIgnoreCase(initializationNotRequired))
				{
					thisAct.incidentTypesInitialized = true;
					
					if(thisAct.agenciesInitialized)
					    thisAct.navigateToNextActivity();
				}
				else if(msg.equalsIgnoreCase(initializeIncidentTypesFailedMsg))
				{
					// Shows the shutdown alert and then finishes the activity immediately.
					notifyUserOfAppShutdown("Error:", initializeIncidentTypesFailedMsg);
					
					thisAct.finish();
				}
				else if(msg.equalsIgnoreCase(initializeIncidentTypesCompletedMsg))
				{
					thisAct.incidentTypesInitialized = true;
					
					if(thisAct.agenciesInitialized)
				        thisAct.navigateToNextActivity();
				}
			}
			catch(Exception ex)
			{
				notifyUserOfAppShutdown("Error:", ex.getMessage());
			}
		}	
	}

    @Override
    public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) {

        // Cancelling the WiFi prompt ends with the shutdown alert.
        if(resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
            StartViewController.this.notifyUserOfAppShutdown("Connection Error:", "Unable to establish internet connection. Application is shutting down.");
        } else if(resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
            // Restarts the task that raised the prompt. These new instances are not stored in the
            // task fields. Result types other than cancel and connected do nothing.
            switch (requestCode)
            {
                case requestCodes_initialization_start:
                    (new StartViewController.Initialization()).execute();
                    break;
                case requestCodes_initialization_agencies:
                    (new StartViewController.DownloadAgencies()).execute();
                    break;
                case requestCodes_initialization_incidenttypes:
                    (new StartViewController.DownloadIncidentTypes()).execute();
                    break;
            }
        }
    }

    @Override
    public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) {

        // Same handling as the WiFi result: cancel shuts down, and connected reruns the task that
        // matches the request code.
        if(resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {

            StartViewController.this.notifyUserOfAppShutdown("Connection Error:", "Unable to establish internet connection. Application is shutting down.");
        } else if (resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
            switch (requestCode) {
                case requestCodes_initialization_start:
                    (new StartViewController.Initialization()).execute();
                    break;
                case requestCodes_initialization_agencies:
                    (new StartViewController.DownloadAgencies()).execute();
                    break;
                case requestCodes_initialization_incidenttypes:
                    (new StartViewController.DownloadIncidentTypes()).execute();
                    break;
            }
        }
    }

    /**
     * Locator-service results are not used by this screen, so the override has an empty body.
     */
    @Override
    public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {

    }
}
