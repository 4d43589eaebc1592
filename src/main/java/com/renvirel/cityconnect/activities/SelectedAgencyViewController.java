/*
 * Lets the user pick a default agency from a list sorted by name or by distance from the device's
 * last location, or from a scanned QR code whose URL ends in an agency id. Two AsyncTasks drive
 * the screen: LoadAgencies reads the agency list from the local database (downloading it first on
 * refresh), sorts it and hands it to AgenciesArrayAdapter through the shared lstAgencyItems field.
 * DownloadAgencyBackgroundImage fetches a chosen agency's images and then opens a home screen. A
 * row tap starts that download, then stores the agency as the account default and as the TipSoft
 * agency; success launches the carousel or grid home activity and finishes this screen. A
 * selectedAgencyId of 0 means no agency is chosen yet; in that state back asks to leave the app
 * and onStop falls back to the first listed agency.
 */
package com.renvirel.cityconnect.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEListActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.AccountPreferencesHelper;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.AgencyDownloader;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AccountPreferencesDbase;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Extends PEListActivity, from which it inherits the location helpers called here
 * (isLocatorServiceEnabled, startLocationListeners, stopLocationListeners, getLastLocation,
 * promptToEnableLocatorService). It implements IPEActivity for the feature-result callbacks at the
 * end of the class.
 */
public class SelectedAgencyViewController extends PEListActivity implements IPEActivity{

    private final String TAG = SelectedAgencyViewController.class.toString();
	public static String SELECTED_AGENCY_VIEW_CONTROLLER_MODE =  "__slctdagncyvcmode__";
	/**
	 * Holds this activity so the anonymous listeners and inner tasks can reach it; it is set first
	 * in onCreate, before any listener is created.
	 */
	private SelectedAgencyViewController thisAct;    

	private ImageView btnBack;
	private ImageView btnBack2;
	private Button btnScnQRCd;
	private Button btnRefreshList;	
	private PESwitch imgViewUseCurrentLoc;
	
	private RelativeLayout navBarChangeAgency;
	private RelativeLayout navBarSelectAgency;
	
	private Intent scanner;
	public ListView lv;
	private ArrayList<AgencyDbase> lstAgencyItems;
	private AgenciesArrayAdapter agenciesArrayAdapter;
	/**
	 * A value of 0 means no agency is chosen yet: onCreate and onResume read it from account
	 * preferences with 0 as the fallback, a row tap sets it, and onStop and onBackPressed branch
	 * on it.
	 */
	private int selectedAgencyId;
	private AccountPreferencesDbase accountPreferences;
	/**
	 * Shared between the row click listener and DownloadAgencyBackgroundImage.onPostExecute; both
	 * run on the UI thread, so the flag is never touched from two threads at once.
	 */
	private boolean clickHandled = false;
	/**
	 * Refreshed in onCreate, onResume and onConfigurationChanged so that getView sizes row text to
	 * the current screen width after rotation.
	 */
	private DisplayMetrics displayMetrics;
	public static IncidentReportListViewItem listViewControllerCurrentItem;
	/**
	 * Request code for the ZXing scan; onActivityResult handles only this code itself and passes
	 * every other code to the superclass.
	 */
	private static final int barCodeRequestCode = 13;

	/**
	 * Request code passed to promptToEnableLocatorService and matched in
	 * onActivateLocatorServiceFeatureResult to update the switch. It can serve as a switch case
	 * label because it is a final int initialized with a constant.
	 */
	public final int requestCodes_locatorservice_sortByLoc = 200;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is caught at the end and shown as a toast when it has a
		// message, so a failure part way through leaves the remaining views unwired.
		try {
			thisAct = this;
            // Read before any view is built; the image for btnBack2 is chosen from this
            // previous-activity value.
            short prevActivity = FlagHelper.getPreviousActivityFlag();
			// The layout must be set before the findViewById calls that follow, which would
			// otherwise find no views.
			setContentView(R.layout.activity_selected_agency_view_controller);		

			btnBack2 = (ImageView) findViewById(R.id.buttonSLCTDAGNCYBackButton);		    
			btnBack2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.finish();
					}
					catch (Exception ex) {			
						ex.printStackTrace();
						Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
					}
				}
			});	
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			// The location manager is handed to the base class right after its onCreate and before
			// any of its location helpers are used further down.
			super.onCreate(savedInstanceState); 
			
			//Get reference to the system's location manager
			super.setLocationManager((LocationManager)getSystemService(Context.LOCATION_SERVICE));
			
			// Loaded once and reused by setAccountPeference and getView. setAccountPeference
			// changes this same object before persisting it, so the checkmark follows each new
			// choice.
			this.accountPreferences = AccountPreferencesHelper.getActiveAccountPreferencesInfo();
			navBarChangeAgency = (RelativeLayout)findViewById(R.id.rellayoutSLCTDAGNCYNavSectionB);
			navBarSelectAgency = (RelativeLayout)findViewById(R.id.rellayoutSLCTDAGNCYNavSectionA);
			
			//if Nav is changing agencies then show the correct navigation bar
			this.selectedAgencyId = accountPreferences.getDefaultCityConnectId(0);
			// Example: a stored default id of 42 shows the change-agency bar; a missing id yields
			// the fallback 0 and shows the select-agency bar.
			if (this.selectedAgencyId > 0) {
				navBarChangeAgency.setVisibility(RelativeLayout.VISIBLE);
				navBarSelectAgency.setVisibility(RelativeLayout.INVISIBLE);
			}
			else {
				navBarChangeAgency.setVisibility(RelativeLayout.INVISIBLE);
				navBarSelectAgency.setVisibility(RelativeLayout.VISIBLE);
			}

			btnBack = (ImageView) findViewById(R.id.imageViewSLCTDAGNCYBackArrow);		    
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.finish();
					}
					catch (Exception ex) {			
						ex.printStackTrace();
						Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
					}
				}
			});

			imgViewUseCurrentLoc = (PESwitch)findViewById(R.id.imageViewSLCTDAGNCYStaySignedInSwitch);
			// A tap only toggles the switch; loading and location work happen in the after-state
			// listener that follows.
			imgViewUseCurrentLoc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {		
						PESwitch imgView = (PESwitch) v;						 				    					    					    			
						imgView.toggleSwitchState();
					}
					catch (Exception ex) {			
						ex.printStackTrace();
						Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
					}
				}	
			});

			// Turning the switch on with location services enabled starts the listeners and
			// reloads the list. With location services disabled it prompts with request code 200,
			// and the answer arrives in onActivateLocatorServiceFeatureResult. Turning it off
			// stops the listeners and reloads, which sorts by name.
			imgViewUseCurrentLoc.setOnAfterStateChangedListener(new PESwitch.OnAfterStateChangedListener() {
				@Override
				public void onAfterStateChanged(PESwitch v, boolean switchNowSetToOn) {
					PESwitch imgView = (PESwitch) v;
					try {
						if (imgView.getIsOn()) {
							if (thisAct.isLocatorServiceEnabled()) {
								thisAct.startLocationListeners();
								startLoadAgencies(false);
							}
							else {
								thisAct.promptToEnableLocatorService(thisAct.requestCodes_locatorservice_sortByLoc, null);
							}
						}
						else {
							thisAct.stopLocationListeners();
							startLoadAgencies(false);
						}
					}
					catch (Exception ex) {			
						ex.printStackTrace();
						Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
					}					
				}
			});

			btnScnQRCd = (Button) findViewById(R.id.buttonSLCTDAGNCYScanQRCode);		    
			btnScnQRCd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.launchScanner();						
					}
					catch (Exception ex) {			
						ex.printStackTrace();
						Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
					}
				}
			});
			
			btnRefreshList = (Button) findViewById(R.id.buttonSLCTDAGNCYRefreshButton);		    
			btnRefreshList.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// A refresh downloads the list from the web service into the local
						// database before reading it; the other load paths only read the database.
						startLoadAgencies(true);
					}
					catch (Exception ex) {			
						ex.printStackTrace();
						Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
					}
				}
			});
		  
			//Initialize list view
			lv = getListView();
			lv.setTextFilterEnabled(true);
		  
			//Initialize adapter & populate listview
			lv.setAdapter(agenciesArrayAdapter);					
			// The list and adapter start empty; LoadAgencies later replaces both with the sorted
			// list and a new adapter instead of updating this one.
			thisAct.lstAgencyItems = new ArrayList<AgencyDbase>();			
			agenciesArrayAdapter=new AgenciesArrayAdapter (thisAct,R.layout.activity_selected_agency_view_controller_item, lstAgencyItems);	  
			setListAdapter(agenciesArrayAdapter);
			
			this.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);

			// The switch starts on only when location services are enabled. onCreate starts no
			// load itself: the list is filled only through startLoadAgencies, reached from the
			// switch listener, the refresh button or a scanned QR code.
			if (thisAct.isLocatorServiceEnabled()) {
				imgViewUseCurrentLoc.setOn();
			}
			else {
				imgViewUseCurrentLoc.setOff();
			}
		}
		catch (Exception ex) {			
			String ex_msg = ex.getMessage(); 
			ex.printStackTrace();
			
			if(ex_msg != null) {
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();					
			}	
		}
	}
  	
	/**
	 * Each call starts a new LoadAgencies task with its own progress dialog; refresh decides
	 * whether the web download runs first.
	 */
	private void startLoadAgencies(boolean refresh) {
		new LoadAgencies(refresh).execute();
	}
	 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			this.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		}
		catch (Exception ex) {			
			String ex_msg = ex.getMessage(); 
			ex.printStackTrace();
			
			if(ex_msg != null) {
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();					
			}	
		}
	 }

	@Override
	protected void onResume() {
		try {
	    	super.onResume();
			// Re-read because a scanned QR code stores a new default in onActivityResult, which
			// Android delivers before onResume.
			selectedAgencyId = accountPreferences.getDefaultCityConnectId(0);			
			this.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		}
		catch (Exception ex) {			
			ex.printStackTrace();
			Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
		}
	}
	
	@Override
	protected void onDestroy() {
		try {
			Log.i(TAG, "onDestroy()");
			super.onDestroy();
			// Stops location updates so that they do not continue after the activity is destroyed.
			thisAct.stopLocationListeners();
		}
		catch (Exception ex) {			
			ex.printStackTrace();
			Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
		}
	}
	
	@Override
	protected void onStop() {	
		try {
			super.onStop();
	        // An empty list makes get(0) throw, and the empty catch swallows it, so in that case
	        // no default is stored and selectedAgencyId stays 0.
	        if (selectedAgencyId == 0) {
	        	// no agency selected yet, so default to the first agency in the list
	        	AgencyDbase agency = thisAct.lstAgencyItems.get(0);
	        	// The preference is persisted before the field is updated, so if storing throws,
	        	// selectedAgencyId keeps the value 0.
	        	thisAct.setAccountPeference(agency.getCityConnectId());
	        	selectedAgencyId = agency.getCityConnectId();
	        }
	        Log.i(TAG, "SelectedAgencyViewController.onStop()");
		}
		catch (Exception ex) {
			// do nothing right now
		}
	}
	
	
    @Override
    public void onBackPressed() {
    	// super.onBackPressed is not called, so once an agency is chosen the hardware back key
    	// does nothing; only the on-screen back images finish this screen.
    	try {
	    	// if in agency select mode and have not selected agency then go to confirm exit app otherwise, do nothing
	    	if (selectedAgencyId == 0) {
	    		confirmExitApp();
	    	}
    	}
        catch (Exception ex) {			
        	SharedMethods.printStackTrace(ex);
        }
    }

    /**
     * Not cancelable, so the user must pick a button. OK records this screen as the previous
     * activity and moves the whole task to the background without finishing the activity; Cancel
     * only closes the dialog.
     */
    private void confirmExitApp(){
	    String msg = "Click 'OK' to go back to your device's home screen.";
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage(msg)
	           .setCancelable(false)
	           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	               	try {
	        			dialog.cancel();
	               	}
	               	catch (Exception ex) {			
	               		ex.printStackTrace();
	               		Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
	               	}
	      		   }
	           })
	           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	   try {
		            	    FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.AGENCY_SELECT.getValue()));
		            	 
		            	    // move the task to the back, returning to the device's home screen
		            	    moveTaskToBack(true);
	            	   }
	               	   catch (Exception ex) {			
	               		   ex.printStackTrace();
	               		   Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
	               	   }
	               }
	           });
	    AlertDialog alert = builder.create();
   		alert.show();
   	}
	
	private void downloadAgencyBackgroundImage(AgencyDbase agency) {
		new DownloadAgencyBackgroundImage(agency).execute();
	}
	
	/**
	 * Copies the chosen agency's TipSoft fields into a separate TipSoftAgencyDbase record and
	 * skips agencies with no TipSoft org name. Country and distance are stored as empty strings. A
	 * save failure only shows a toast and does not undo the CityConnect default already stored.
	 */
	private void setTipSubmitAgency(AgencyDbase agency) {
		// Store Selected Agency as Selected TipSubmit Agency
		// 	for persisting independent of CityConnect Selected Agency
		if(agency.getTipsoftOrgName()!=null){
			TipSoftAgencyDbase tsAgency = new TipSoftAgencyDbase();
			tsAgency.setName(agency.getTipsoftOrgName());
			tsAgency.setID(String.valueOf(agency.getTipsoftOrgId()));
			tsAgency.setCity(agency.getTipSoftOrgLocationCity());
			tsAgency.setState(agency.getTipSoftOrgLocationState());
			tsAgency.setCountry("");
			tsAgency.setDistance("");
			try{
				TipsoftDataHelper.saveTipSoftSelectedAgency(tsAgency);
			}
			catch(SQLException sqlEx){
				sqlEx.printStackTrace();
				Toast.makeText(getApplicationContext(), "Failed to save TipSoft agency", Toast.LENGTH_LONG).show();
			}
			catch(Exception ex){
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Failed to save TipSoft agency", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * The progress dialog is created when the task is constructed, which happens on the UI thread
	 * in downloadAgencyBackgroundImage.
	 */
	private class DownloadAgencyBackgroundImage extends AsyncTask<String, String, String> {
        private final ProgressDialog downloadImageDialog = new ProgressDialog(thisAct);
        private final String msgDownloading = "Loading Background";
        private final String msgDownloadImagedSuccess = "Loading Agencies - Completed";
        private final String msgDownloadImageFailed = "Loading Agencies - Failed";
        
        private AgencyDbase selAgency;
        
        public DownloadAgencyBackgroundImage(AgencyDbase agency) {
        	this.selAgency = agency;
		}        
        
        protected void onPreExecute() {
    	    try {
				downloadImageDialog.setMessage(msgDownloading);
				downloadImageDialog.setCancelable(false);
				downloadImageDialog.show();
			}	
    	    catch (Exception ex) {			
    	    	String ex_msg = ex.getMessage(); 
    	    	ex.printStackTrace();
    	    	
    	    	if(ex_msg != null) {
    	    		Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();					
    	    	}	
    	    }
		}
        
        /**
         * Errors become a SYSTEM_ERROR composite message instead of propagating, so onPostExecute
         * receives a string in both outcomes and parses it back with AsyncTaskResultsMsgInfo.
         */
        protected String doInBackground(String... args) {
			String compositeMessage;
			try {								
				// ----------------------------------------------------------------------
				// Download The Selected Agency's Background Image
				// ----------------------------------------------------------------------
				ArrayList<AgencyDbase> agencies = new ArrayList<AgencyDbase>();
				agencies.add(selAgency);
				AgencyDownloader.downloadAgencyImages(thisAct, agencies, 2);
				compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, msgDownloadImagedSuccess).getCompositeMessage();
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage(); 
				ex.printStackTrace();
				compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, (thisAct.getResources().getString(R.string.error)), (msgDownloadImageFailed + ": " + ex_msg)).getCompositeMessage();
			}
	    	return compositeMessage;
	    }
		
		protected void onPostExecute(String msg) {
			try {	
				// The dialog is dismissed before the result is checked so that the modal dialog
				// does not stay up whichever branch follows.
				if(downloadImageDialog.isShowing()){
					downloadImageDialog.dismiss();	
		        } 
		        
				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);							
				// Success opens the home activity and finishes this one. On failure the user stays
				// here, and clickHandled is reset so another row can be tapped.
				if (results.isSuccessful()) {
					// Launch Home Activity
					launchHomeActivity();
					// Finish this activity
					thisAct.finish();
				}
				else{
					thisAct.clickHandled = false;
					Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), results.getMessage("Reason Unknown"));
				}
			} 
			catch (Exception ex) {			
				ex.printStackTrace();
				Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
			}
		}    
    }

    /**
     * The sort mode is set through static AgencyDbase methods right before Collections.sort, which
     * orders the list by AgencyDbase's own comparison. The mode is therefore chosen on the same
     * background thread just before sorting.
     */
    private class LoadAgencies extends AsyncTask<String, String, String> {
        private final ProgressDialog agencyListDialog = new ProgressDialog(thisAct);
        private final String msgLoadSuccess = "Loading Agencies - Completed";
        private final String msgLoadFailed = "Loading Agencies - Failed";
        private final String msgLoadNoDataReturned = "No agencies returned";
        private boolean refreshing = false;

        /**
         * Set when distance order was asked for but no last location was available. onPostExecute
         * then turns the switch off on the UI thread, because views must not be changed from
         * doInBackground.
         */
        private boolean turnOffSortByLocationSwitch = false;
        
        public LoadAgencies(boolean refresh) {
        	this.refreshing = refresh;
		}
                
        protected void onPreExecute() {
    	    try {
    	    	if (this.refreshing) {
    	    		agencyListDialog.setMessage("Refreshing Agencies ...");
    	    	}
    	    	else {
    	    		agencyListDialog.setMessage("Loading Agencies ...");
    	    	}
				agencyListDialog.setCancelable(false);
				agencyListDialog.show();
			}	
    	    catch (Exception ex) {			
    	    	String ex_msg = ex.getMessage(); 
    	    	ex.printStackTrace();
    	    	
    	    	if(ex_msg != null) {
    	    		Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();					
    	    	}	
    	    }
		}
        
        protected String doInBackground(String... args) {
			String compositeMessage;
			try {								
				// ----------------------------------------------------------------------
				// Download Agencies And Store Them To Their Dbases
				// ----------------------------------------------------------------------
				if (refreshing) {
					AgencyDownloader.downloadAgenciesListFromWebServiceToDbase(thisAct, Constants.CONST_APP_AGENCY_ID, true);
				}
				
				// Get Agency Data From Their Dbases
				ArrayList<AgencyDbase> agenciesData = AgencyDataHelper.getAgenciesFromDbase();
				// A null list is reported as an error. An empty list is not null, so it takes the
				// success path and shows no rows.
				if (agenciesData == null) {
					compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, (thisAct.getResources().getString(R.string.error)), msgLoadNoDataReturned).getCompositeMessage();
				}
				else {
					
					if (thisAct.imgViewUseCurrentLoc.getIsOn()) {
				    	// With no last location the list falls back to name order, and the switch
				    	// is flagged to be turned off so that it matches the order shown.
				    	Location lastLoc = thisAct.getLastLocation(10);
						if (lastLoc != null) {
							AgencyDbase.setSortByForSortByDistance(lastLoc.getLatitude(), lastLoc.getLongitude());
						}
						else {
							AgencyDbase.setSortByForSortByName();
							turnOffSortByLocationSwitch = true;
						}
					}
					else {
						AgencyDbase.setSortByForSortByName();
					}
					Collections.sort(agenciesData);	
					// The shared field is replaced on the background thread and read in
					// onPostExecute, which runs after doInBackground returns.
					thisAct.lstAgencyItems = agenciesData;
					compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, msgLoadSuccess).getCompositeMessage();
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage(); 
				ex.printStackTrace();
				compositeMessage = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, (thisAct.getResources().getString(R.string.error)), (msgLoadFailed + ": " + ex_msg)).getCompositeMessage();
			}
	    	return compositeMessage;
	    }
		
		protected void onPostExecute(String msg) {
			try {	
				if(agencyListDialog.isShowing()){
					agencyListDialog.dismiss();	
		        } 
		        
				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				if (turnOffSortByLocationSwitch) {
					thisAct.imgViewUseCurrentLoc.setOff(false);
				}
				
				if (results.isSuccessful()) {
					thisAct.agenciesArrayAdapter = new AgenciesArrayAdapter(thisAct, R.layout.activity_selected_agency_view_controller_item, thisAct.lstAgencyItems);				
					setListAdapter(thisAct.agenciesArrayAdapter);
				}
				else {
					// On failure the adapter is still rebuilt from lstAgencyItems, which still
					// holds the last successful list or the empty list from onCreate, and then the
					// error dialog opens.
					thisAct.agenciesArrayAdapter = new AgenciesArrayAdapter(thisAct, R.layout.activity_selected_agency_view_controller_item, thisAct.lstAgencyItems);				
					setListAdapter(thisAct.agenciesArrayAdapter);
					Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), results.getMessage("Reason Unknown"));
				}
			} 
			catch (Exception ex) {			
				ex.printStackTrace();
				Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
			}
		}    
    }

    /**
     * Adapter over the list it is given at construction; each load builds a new instance instead
     * of changing an existing one.
     */
    public class AgenciesArrayAdapter extends ArrayAdapter<AgencyDbase> {
	
	   	private ArrayList<AgencyDbase> items;
		public AgenciesArrayAdapter(Context context, int textViewResourceId, ArrayList<AgencyDbase> items) {
	         super(context, textViewResourceId, items);
	         this.items = items;
		}
		
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View v = convertView;
			try {
		            
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            // A new row view is inflated on every call and convertView is not reused, so
		            // each row gets its own fresh listener and tag.
		            v = vi.inflate(R.layout.activity_selected_agency_view_controller_item, null);		
		            TextView txtAgencyName = (TextView) v.findViewById(R.id.textViewSLCTDAGNCYITMAgencyName);
		            TextView txtAgencyShortAddress = (TextView) v.findViewById(R.id.textViewSLCTDAGNCYITMAgencyShortAddress);
		    	    TextView txtAgencyMiles = (TextView) v.findViewById(R.id.textViewSLCTDAGNCYITMMiles);
		    	    ImageView imgViewAgencyImage = (ImageView) v.findViewById(R.id.imageSLCTDAGNCYITMAgencyImage);		    
		    	    ImageView imgBtnCheckmark = (ImageView)v.findViewById(R.id.imageSLCTDAGNCYITMCheckmark);
		    	    
		    	    // A null entry leaves the inflated row blank, with no text and no click
		    	    // listener.
		    	    AgencyDbase itm = items.get(position);
		            if (itm != null) {	            	    	            
		            	
		            	String city = itm.getDefaultMapLocationCity();
		            	String state = itm.getDefaultMapLocationState();
		            	String address = String.format("%s, %s", city, state);
		            	String agencyName = itm.getCrimereportsName("AGENCY Name Unavailable");    	
		            	
		            	Double miles = itm.getMilesToReferencePoint(0.0);
		            	// Text is truncated to 55% of the screen width; for example, a
		            	// 1080-pixel-wide screen gives (int)(1080 * 0.55) = 594 pixels.
		            	int screenWidth = (int)(thisAct.displayMetrics.widthPixels*0.55);
		            	txtAgencyName.setText(SharedMethods.truncateViewText(agencyName, screenWidth, 20, txtAgencyName.getTextSize()/2.0));
		            	txtAgencyShortAddress.setText(SharedMethods.truncateViewText(address, screenWidth, 20, txtAgencyShortAddress.getTextSize()/2.0));
		            	
	            	    if (thisAct.imgViewUseCurrentLoc.getIsOn()) {
	            	      txtAgencyMiles.setText(String.format("%s Miles", SharedMethods.formatNumber((double)Double.valueOf(miles), "0")));		            	    
	            	    }
	            	    else {
	            	    	txtAgencyMiles.setText("");
	            	    }
	
		            	imgViewAgencyImage.setImageBitmap(ImageSupport.getAgencyLogoImage(getBaseContext(), itm, displayMetrics));
	
	            	    // The checkmark marks the stored default agency; both sides of the
	            	    // comparison pass -9999 as their fallback.
	            	    imgBtnCheckmark.setVisibility((itm.getCityConnectId(-9999) == thisAct.accountPreferences.getDefaultCityConnectId(-9999) ? View.VISIBLE : View.INVISIBLE));
	            	    	            				            	
	            		// The row's agency is kept in the view tag, so the click listener reads it
	            		// from the clicked view instead of from a position.
	            		v.setTag(itm);           		            		
		            	v.setOnClickListener(new View.OnClickListener() {		            		
	                		@Override
	                        public void onClick(View v) {
	                			try {	
	                				// Guards against double taps. Once set, the flag is only
	                				// cleared when the background download fails, so one row tap
	                				// at a time starts a download and changes the default
	                				// agency.
	                				if (!thisAct.clickHandled) {
	                					thisAct.clickHandled = true;
		                				//Get Selected Agency From Tag Property
		                				AgencyDbase itm = (AgencyDbase) v.getTag();	                					
		                				
		                				// -- Download home background image and launch home activity --
		                				// Download Agency Background Image
		                				thisAct.downloadAgencyBackgroundImage(itm);
		                				// These steps run synchronously on the UI thread before
		                				// the download's onPostExecute can run, so the new default
		                				// is stored before the home activity opens.
		                				thisAct.selectedAgencyId = itm.getCityConnectId();
		                				// Set Agency As Account Peference
		                		        thisAct.setAccountPeference(itm.getCityConnectId());
		                		        
		                		     // Store Selected Agency as Selected TipSubmit Agency
		                			//	for persisting independent of CityConnect Selected Agency
		                			thisAct.setTipSubmitAgency(itm);
	                				}
	                			}	                			
	                			catch (Exception ex) {			
	      	        			    ex.printStackTrace();
	      	        			    Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
	      	        		    } 		        
	                		}
	            		});		                   
	            	}
		    	}
		    	catch (Exception ex) {			
		    		String ex_msg = ex.getMessage(); 
		    	    ex.printStackTrace();
		    	    
		    	    if(ex_msg != null) {
		    	    	Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();					
		    	    }	
		    	}
		           
		        return v;
		    }
		}
  
	/**
	 * Throws SQLException from storing the previous-activity flag. The result of the SCAN activity
	 * comes back to onActivityResult under barCodeRequestCode.
	 */
	public void launchScanner() throws SQLException {
    	// Initiate the barcode scanner
    	
    	if(scanner!=null){scanner = null;}
    	
    	if (!SharedMethods.isAppInstalled(thisAct, "com.google.zxing.client.android")){
    		// ZXing scanner app not installed
    		
    		// Confirm ZXing scanner app installation
    		thisAct.confirmZXingInstallation(getResources().getString(R.string.xzing_installation_request_msg));
    	}
    	else {
    		// ZXing scanner app installed
        
    		// invoke QR code scanner from ZXing scanner app
    		scanner = new Intent("com.google.zxing.client.android.SCAN");
    		// Restricts the SCAN intent to the ZXing app whose presence was just checked.
    		scanner.setPackage("com.google.zxing.client.android");
    		scanner.putExtra("SCAN_MODE", "QR_CODE_MODE");
        
    		// record the previous activity in local dbase flags store
    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.AGENCY_SELECT.getValue()));
    		
    		startActivityForResult(scanner, barCodeRequestCode);
        }
    }
    
    /**
     * Writes the previous-activity flag first; this is the same flag that onCreate reads for
     * btnBack2's image. A home-activity flag of 1 picks the carousel home screen and any other
     * value picks the grid.
     */
    public void launchHomeActivity() throws SQLException {
    	// record the previous activity in local dbase flags store
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.AGENCY_SELECT.getValue()));
    	
    	// Launch the home activity selected by the home activity flag
    	Intent intent;
    	if(FlagHelper.getHomeActivityFlag() == 1){
    		intent = new Intent(SelectedAgencyViewController.this, HomeActivityCarouselController.class);
    	}
    	else{
    		intent = new Intent(SelectedAgencyViewController.this, HomeActivityGridController.class);
    	}
        startActivity(intent);
    }
    
    /**
     * Not cancelable; Okay opens the store page for the ZXing package and Cancel only closes the
     * dialog.
     */
    private void confirmZXingInstallation(String msg){
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage(msg)
	           .setCancelable(false)
	           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	               	try {
	        			dialog.cancel();
	               	}
	               	catch (Exception ex) {			
	               		ex.printStackTrace();
	               		Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
	               	}
	      		   }
	           })
	           .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	   try {
		            	    thisAct.launchGooglePlayToInstallZXingAppActivity();	                 		    
	            	   }
	               	   catch (Exception ex) {			
	               		   ex.printStackTrace();
	               		   Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
	               	   }
	               }
	           });
	    AlertDialog alert = builder.create();
   		alert.show();
    }
      
    /**
     * The package name is substituted into a market details URI. FLAG_ACTIVITY_NO_HISTORY keeps
     * the store page out of the back stack, and FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets it be
     * cleared when the task is reset.
     */
    private void launchGooglePlayToInstallZXingAppActivity() throws SQLException {
    	String marketURL = "market://details?id=%%packagename%%".replace("%%packagename%%", "com.google.zxing.client.android");
 	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));
	    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	    
	    // record the previous activity in local dbase flags store
	    FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.AGENCY_SELECT.getValue()));
	    
	    startActivity(intent);
    }
	    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			switch (requestCode) {
				case barCodeRequestCode:
					// A cancelled scan, or one with any other result code, reaches break with no
					// effect.
					if (resultCode == RESULT_OK) {
	    	        String contents = intent.getStringExtra("SCAN_RESULT");
	    	        intent.getStringExtra("SCAN_RESULT_FORMAT");
	    	        
	    	        //If There Was An HTTP(S) AT THE BEGINNING INSTEAD OF CITY CONN ID
	    	        if(contents.startsWith("http://") || contents.startsWith("https://")){
	    	        	// Get Substring Of Contents -> From The Last '/' To The End Of The String (everything after '/'so the city conn id number)
	    	        	int index = contents.lastIndexOf("/");
	    	        	if(index>-1){
	    	        		String agencyIDStr = SharedMethods.subString(contents, index+1);
	    	        		if(SharedMethods.isNotNullOrEmpty(agencyIDStr)){
	    	        			try
	    	        			{
		    	        			// Parse Agency Id From QR Code
		    	        			int agencyID = Integer.parseInt(agencyIDStr);
		    	        			// Set Agency As Account Peference
		    	        	        thisAct.setAccountPeference(agencyID);
		    	        	        // Reload the agencies list
		        					startLoadAgencies(false);
	    	        			}
	    						catch(NumberFormatException nfe)
	    						{
	    							Global.openReportDialog(thisAct, "QR Code Error", ("QR Code is not a properly formatted:\n\n" + contents));
	    						}
	    	        		}
	    	        	}
	    	        }
					
	    	  }
	    	    break;
	    	    
			default:				
				Log.i(TAG, String.format("SelectedAgencyViewController.onActivityResult(): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultCode)));
				super.onActivityResult(requestCode, resultCode, intent);
				break;
			}

		}
		catch (Exception ex) {
			ex.getMessage();
			ex.printStackTrace();
			Global.openReportDialog(thisAct, (thisAct.getResources().getString(R.string.error)), ex);
		}
	}
    
    /**
     * Changes the shared accountPreferences object in place, so getView and later reads see the
     * new id, and then writes it to the database. A SQLException propagates to the caller.
     */
    private void setAccountPeference(int defaultAgencyId) throws SQLException {
	    									
    	thisAct.accountPreferences.setDefaultCityConnectId(defaultAgencyId);		
    	AccountPreferencesHelper.storeAccountPreferencesInfoInDbase(thisAct.accountPreferences);	
    }
    
	/**
	 * Left empty: nothing in this class asks to enable Wi-Fi, so no result needs handling.
	 */
	@Override
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {	   
	    /* NO CODE HERE */  
	}
	
	/**
	 * Left empty: nothing in this class asks to recheck the internet connection.
	 */
	@Override
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {
		/* NO CODE HERE */
	}

	@Override
	public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {
		// Results for any request code other than 200 are only logged.
		Log.i(TAG, String.format("ReportAProblemViewController.onActivateLocatorServiceFeatureResult(): RequestCode = %s, resultsCode = %s",String.valueOf(requestCode), String.valueOf(resultsCode)));
	    switch (requestCode) {
	        // A cancelled or unavailable result
	        // turns the switch off, and an available result turns it on. Other result types leave
	        // it unchanged.
	        case requestCodes_locatorservice_sortByLoc:	        
	        	//Check Results Of Setting Location To Sort Agencies
	        	if(resultsCode == PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE || resultsCode == PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL){
	        		thisAct.imgViewUseCurrentLoc.setOff(true);
	        	}
	        	else if (resultsCode == PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE){
	        		thisAct.imgViewUseCurrentLoc.setOn(true);
	        	}
	            break;
	    }
	}
}
