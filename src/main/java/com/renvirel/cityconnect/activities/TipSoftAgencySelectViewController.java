/*
 * Lets the user pick an agency by walking down remote search lists (country, then state, then
 * city, then agency) or by a single nearby search from the device's current location. The chosen
 * agency is saved and returned to the caller. setFilter() rebuilds the shared currentFilter from
 * the radio buttons, the location switch and the chosen place names, then starts a Search task.
 * That task fetches strings through TipSoftHTTPUtility and swaps in a new AgenciesArrayAdapter.
 * Each row's click moves the filter one level deeper and searches again, or saves the agency and
 * finishes. The location switch drives a GetCurrentLocation task whose result picks a location
 * search or a country search.
 */
package com.renvirel.cityconnect.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEListActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.TipSoftHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEHorizontalRadioButton;
import com.renvirel.cityconnect.guicontrols.PEHorizontalRadioButtonGroup;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.model.TipSoftAgencySelectFilter;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * List screen whose rows come from AgenciesArrayAdapter; it also receives locator-service prompt
 * results through IPEActivity.
 */
public class TipSoftAgencySelectViewController extends PEListActivity implements IPEActivity {
	
	 /**
	  * Log tag built from the class's toString(), so it includes the "class " prefix and the
	  * package name.
	  */
	 private final String TAG = TipSoftAgencySelectViewController.class.toString();

	 /**
	  * Outer-activity reference used by the anonymous listeners, the AsyncTasks and the adapter;
	  * it is assigned first in onCreate so they can use it.
	  */
	 private TipSoftAgencySelectViewController thisAct;
	
	 public ListView lv;
	 private ImageView btnBack;
	 private ImageView btnBack2;

	 private PEHorizontalRadioButtonGroup radioGroup;
	 private PEHorizontalRadioButton rbtnSchool;
	 private PEHorizontalRadioButton rbtnFederal;
	 private PEHorizontalRadioButton rbtnCommunity;
	 
	 /**
	  * Search state shared by setFilter(), both tasks and the row click handler; its search type
	  * decides what a row click does next.
	  */
	 private TipSoftAgencySelectFilter currentFilter;
	 private TipSoftAgencyDbase selectedAgency;
	
	 private RelativeLayout relLayoutSelectedResults;
	 private PESwitch switchUseCurrentLocation;
	 private TextView tvNavText;
	 private TextView tvSearchResults;
	 private TextView tvSelectedCity;
	 private TextView tvSelectedState;
	 private TextView tvSelectedCountry;
	
	 private String appVersion;
	 /**
	  * Guards the row click handler so that only the first tap acts; setFilter() clears it again
	  * after launching the next search.
	  */
	 private boolean clickHandled = false;
	 private DisplayMetrics displayMetrics;
	 
	 /**
	  * Request code passed to promptToEnableLocatorService and matched in
	  * onActivateLocatorServiceFeatureResult to route the prompt's answer back to the location
	  * switch.
	  */
	 public final int requestCodes_locatorservice_tipsoft_agency_select = 209;

	 private AgenciesArrayAdapter agenciesArrayAdapter;
	 /**
	  * Latest search result list; Search.doInBackground writes it on the worker thread and
	  * onPostExecute reads it on the UI thread to build the adapter.
	  */
	 private ArrayList<String> arSearchResults;
	 private boolean isUseLocationSelectable = true;
	 private boolean isProgramTypeSelectable = true;
	 private boolean isTipSubmitBuild = false;
	 private String tipSubmitBuildType;
	 /**
	  * Written by GetCurrentLocation.doInBackground; setFilter() reads it and falls back to manual
	  * mode when it is null.
	  */
	 public Location currentLocation;
	 
	 	
	 /** Called when the activity is first created. */
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 try {
			
			thisAct = this;

			//Get the nav button index so that the back button image can be set properly 
			Intent intent = getIntent();
			// Defaults to 0 when the caller supplied no "previousActivity" extra; the value only
			// selects the back-button image.
			short prevActivity = 
					intent.getShortExtra("previousActivity", (short) 0);

			//Set the layout
			setContentView(R.layout.activity_tipsoft_agency_select_view_controller);

			// Back button 2 
			btnBack2 = (ImageView)findViewById(R.id.btn_TSSA_BackButton);
			btnBack2.setOnClickListener(new View.OnClickListener(){

				
				public void onClick(View v) {
					try {
						thisAct.finish();
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}				
			});
			// The image depends on which screen opened this one, resolved from the short index
			// read above.
			btnBack2.setImageDrawable(
					SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));

			super.onCreate(savedInstanceState);
			
			setLocationManager((LocationManager) getSystemService(Context.LOCATION_SERVICE));
			
			//Store the app version for the remote service call.
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			appVersion = String.valueOf(info.versionCode);

			// isTipSubmitBuild decides whether initialize() checks the build variant at all.
			if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT) {
				thisAct.isTipSubmitBuild = true;
			}
			
			// Fixed variant name that initialize() compares, ignoring case, against "SAFE2TELL"
			// and "iWATCH".
			thisAct.tipSubmitBuildType = "TIPSUBMIT";

			//Back button		
			btnBack = (ImageView)findViewById(R.id.iv_TSSA_BackArrow);
			btnBack.setOnClickListener(new View.OnClickListener(){

				
				public void onClick(View v) {
					try {
						thisAct.finish();
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
				
			});

			//Selected Results Panel
			relLayoutSelectedResults = (RelativeLayout)findViewById(R.id.rellayout_TSSA_SelectedResults);
			
			//Use current location switch
			switchUseCurrentLocation = (PESwitch)findViewById(R.id.sw_TSSA_UseLocation);
			switchUseCurrentLocation.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						PESwitch imgView = ((PESwitch)v);
						imgView.toggleSwitchState();						
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}					
				}
			});
			// Runs after each switch change. When turned on with the locator service enabled, it
			// starts GetCurrentLocation. When on but the service is disabled, it asks the user to
			// enable it. When turned off, it restarts manual selection at the country level.
			switchUseCurrentLocation.setOnAfterStateChangedListener(new PESwitch.OnAfterStateChangedListener() {				
				public void onAfterStateChanged(PESwitch v, boolean switchNowSetToOn) {
					PESwitch imgView = v;
					
					try {
						if(imgView.getIsOn() == true) {
							if (thisAct.isLocatorServiceEnabled() == true) {
								getCurrentLocationTask = new GetCurrentLocation();
								getCurrentLocationTask.execute();
							} else {
								// The user's answer comes back through
								// onActivateLocatorServiceFeatureResult with this request code,
								// which then moves the switch on or off again.
								thisAct.promptToEnableLocatorService(requestCodes_locatorservice_tipsoft_agency_select, null);
							}
						} else  {
							//Country search
							thisAct.setFilter(2);
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);		
					}
				}
			});

			//Nav Text
			tvNavText = (TextView)findViewById(R.id.tv_TSSA_NavText);

			tvSearchResults = (TextView)findViewById(R.id.tv_TSSA_SearchResults);

			//Selected Results
			tvSelectedCity = (TextView)findViewById(R.id.tv_TSSA_SelectedResults_City);
			// Tapping the shown city reruns the city search for the already chosen country and
			// state; setFilter(4) clears only the city.
			tvSelectedCity.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						//City search
						thisAct.setFilter(4);
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}					
				}
			});
			tvSelectedState = (TextView)findViewById(R.id.tv_TSSA_SelectedResults_State);
			// setFilter(3) clears both state and city, so the user chooses again under the same
			// country.
			tvSelectedState.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						//State search
						thisAct.setFilter(3);
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			tvSelectedCountry = (TextView)findViewById(R.id.tv_TSSA_SelectedResults_Country);
			// setFilter(2) clears country, state and city, restarting the manual drill-down from
			// the top.
			tvSelectedCountry.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						//Country search
						thisAct.setFilter(2);
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}					
				}
			});

			// Program Type button setup
			radioGroup = new PEHorizontalRadioButtonGroup();
			rbtnSchool = (PEHorizontalRadioButton)findViewById(R.id.rbtn_TSSA_Agency_School);
			// The second argument is the value that setFilter() copies into the filter's program
			// type when this button is active.
			rbtnSchool.setButtonInfo(
					thisAct.getResources().getString(R.string.tipsoft_agency_type_school), 
					"SCHOOL");
			rbtnFederal = (PEHorizontalRadioButton)findViewById(R.id.rbtn_TSSA_Agency_Federal);
			rbtnFederal.setButtonInfo(
					thisAct.getResources().getString(R.string.tipsoft_agency_type_federal),
					"FEDERAL");
			rbtnCommunity = (PEHorizontalRadioButton)findViewById(R.id.rbtn_TSSA_Agency_Community);
			rbtnCommunity.setButtonInfo(
					thisAct.getResources().getString(R.string.tipsoft_agency_type_community),
					"COMM");
			radioGroup.addRadioButton(rbtnCommunity);		
			radioGroup.addRadioButton(rbtnFederal);
			radioGroup.addRadioButton(rbtnSchool);
			// Radio buttons are added to the group in code, so the group decides which single
			// button is active.
			radioGroup.setActiveButton(rbtnCommunity);  //Default to "Community" as the selected button.
			//Keep a location search as a location search, otherwise restart at the country search.
			rbtnCommunity.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) {
					try {
						thisAct.radioGroup.setActiveButton(thisAct.rbtnCommunity);
						// The active button is switched before setFilter() because setFilter()
						// reads the program type from the group. The ternary keeps a location
						// search (type 1) as a location search; any deeper manual level, for
						// example 3 or 4, restarts at 2 (country).
						thisAct.setFilter(
								(thisAct.currentFilter.getSearchType() > 1 
								? 2 
								: 1));	
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			rbtnSchool.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) {
					try {
						thisAct.radioGroup.setActiveButton(thisAct.rbtnSchool);
						thisAct.setFilter(
								(thisAct.currentFilter.getSearchType() > 1 
								? 2 
								: 1));	
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			rbtnFederal.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) {
					try {
						thisAct.radioGroup.setActiveButton(thisAct.rbtnFederal);
						thisAct.setFilter(
								(thisAct.currentFilter.getSearchType() > 1 
								? 2 
								: 1));	
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			//Initialize components.
			thisAct.initialize();
			
			// List View
			lv = getListView();
			// Text filtering is enabled on the list so typed input can narrow the rows.
			lv.setTextFilterEnabled(true);
			lv.setAdapter(agenciesArrayAdapter);

			//List View setup
			thisAct.arSearchResults = new ArrayList<String>();
			// Starts with an empty list; real rows appear only when a Search succeeds and replaces
			// this adapter.
			agenciesArrayAdapter = new AgenciesArrayAdapter(
					thisAct, R.layout.activity_tipsoft_agency_select_item_view_controller, arSearchResults);
			setListAdapter(agenciesArrayAdapter);
			
			//Set the state of the "use current location" switch based on the locator service.	
			if (thisAct.isLocatorServiceEnabled() == true) {
				// The switch's starting position mirrors whether the locator service is currently
				// enabled.
				switchUseCurrentLocation.setOn();
			} else {
				switchUseCurrentLocation.setOff();
			}

			
			//Get the display metrics
			displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		}
		catch (Exception ex) {
			// A failure anywhere in setup is reported only as a toast, and only when the exception
			// carries a message.
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			
			if (ex_msg != null) {
	            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
	        } 
		}
	}
	
	 /**
	  * A new Search is created for each request because an Android AsyncTask instance can be
	  * executed only once.
	  */
	 private void startSearch() {
		Search search = new Search();
		search.execute();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			// Display metrics are re-read after a configuration change such as rotation, since
			// screen width and height can change.
			super.onConfigurationChanged(newConfig);
			
			//Refresh the display metrics
			displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		}
		catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			
			if (ex_msg != null) {
	            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
	        } 
		}
	}
	
	 @Override
	protected void onResume() {
		 try {
			// Each time the screen returns to the foreground, the stored agency is reloaded from
			// the database and the display metrics are refreshed.
			super.onResume();			
			 
			//Get the currently selected agency
			selectedAgency = TipsoftDataHelper.getTipSoftSelectedAgencyFromDbase();

			//Refresh the display metrics
			displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	 }
	 	 	 
	@Override
	protected void onDestroy() {
		try {
			// Location listeners are stopped on destroy so no location updates keep arriving for a
			// dead activity.
			Log.i(TAG, "onDestroy()");
			super.onDestroy();
			thisAct.stopLocationListeners();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	/**
	 * Non-cancelable dialog; Cancel just closes it, and OK records the exit and sends the task to
	 * the background rather than finishing it.
	 */
	private void confirmExitApp() {
		//Display a dialog to ask if the user really wants to close the application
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
		     				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		     			}
		           }
		       })
		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   try {
		            	//Store TIP_SUBMIT as the previous activity flag in the dbase.
		            	FlagHelper.storeFlagInDbase(
		            			"previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue()));
		        		// The flag is stored before moving the task back, so the
		        		// "previousActivity" value is in the database when the app is reopened.
		        		moveTaskToBack(true);
		        	   }
		        	   catch (Exception ex) {
		      				ex.printStackTrace();
		      				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		      			}        		 
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();	
	}
	
	/**
	 * INVISIBLE hides the panel but keeps its layout space, so the views around it do not shift.
	 */
	private void toggleSelectedResultsPanel(boolean visible) {
		if (visible == true) {
			relLayoutSelectedResults.setVisibility(View.VISIBLE);
		} else {
			relLayoutSelectedResults.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Variant-specific setup. SAFE2TELL disables both location and program-type choice, forces the
	 * community program type and retitles the screen. iWATCH disables only program-type choice.
	 * Other variants change nothing.
	 */
	private void initialize() throws Exception {
		if (isTipSubmitBuild == true) {
			if (tipSubmitBuildType.equalsIgnoreCase("SAFE2TELL") == true) {
				isUseLocationSelectable = false;
				isProgramTypeSelectable = false;
				currentFilter.setProgramType(
						thisAct.getResources().getString(R.string.tipsoft_agency_type_community));
				tvNavText.setText("Select School");
			} else if (tipSubmitBuildType.equalsIgnoreCase("iWATCH") == true) {
				isProgramTypeSelectable = false;
				currentFilter.setProgramType(
						thisAct.getResources().getString(R.string.tipsoft_agency_type_community));
			}
		}
	}
	
	//Search types: 1 = location, 2 = country, 3 = state, 4 = city, 5 = agency
	private void setFilter(int searchType) {
		// The filter is created lazily on the first search. Every call overwrites program type,
		// version and search type before the mode-specific fields are set.
		if (currentFilter == null) {
			currentFilter = new TipSoftAgencySelectFilter();
		}

		//Populate common properties
		currentFilter.setProgramType(radioGroup.getActiveRadioButtonValue().toString());
		currentFilter.setVersion(appVersion);
		currentFilter.setSearchType(searchType);
		
		//Determine the selection mode and set the filter properties accordingly.
		if (switchUseCurrentLocation.getIsOn() == true) {			
			//This is location based selection mode.  Check to see if the location
			//object is available before adding these properties to the filter.
			if (currentLocation == null) {
				//Return the user to manual mode if the current location is not available
				switchUseCurrentLocation.setOff(true);
				Toast.makeText(thisAct, "Location not available, changing to manual search", Toast.LENGTH_LONG).show();
				// No search is started when no location fix exists; the switch is forced off and
				// the user is told.
				return;
			} else {
				// Coordinates are sent as strings with up to six decimals and no trailing zeros,
				// for example 39.7392358 becomes "39.739236" and 40.5 stays "40.5".
				currentFilter.setLatitude(
						new DecimalFormat("#.######").format(thisAct.currentLocation.getLatitude()));
				currentFilter.setLongitude(
						new DecimalFormat("#.######").format(thisAct.currentLocation.getLongitude()));				
				// A location search ignores place names, so they are cleared to keep them out of
				// the request.
				currentFilter.setCountry(null);
				currentFilter.setState(null);
				currentFilter.setCity(null);
				
				toggleSelectedResultsPanel(false);
			}
		} else {
			//This is manual selection mode
			currentFilter.setLatitude(null);
			currentFilter.setLongitude(null);
			
			// Clears the chosen level and everything below it while keeping the levels above. For
			// example, type 3 keeps the country but drops state and city; type 5 (agency) clears
			// nothing, so country, state and city all stay in the request.
			if (searchType == 2) {
				currentFilter.setCountry(null);
				currentFilter.setState(null);
				currentFilter.setCity(null);
			} else if (searchType == 3) {
				currentFilter.setState(null);
				currentFilter.setCity(null);
			} else if (searchType == 4) {
				currentFilter.setCity(null);
			}
			
			// Manual mode shows the country/state/city panel so the user can tap a level to go
			// back up.
			toggleSelectedResultsPanel(true);
		}
		
		// The panel labels are refreshed after clearing, so they match the filter being sent.
		setSelectedResults();
		
		// The old results are dropped before the new search; the displayed adapter keeps its own
		// list reference until a successful search replaces it.
		arSearchResults = null;

		//Start the search
		thisAct.startSearch();
		
    	//Reset the clickHandled flag.
		thisAct.clickHandled = false;
	}
	
	/**
	 * A null country, state or city is shown as empty text, and all three labels are written even
	 * when no filter exists yet.
	 */
	private void setSelectedResults() {
		String country = "";
		String state = "";
		String city = "";
		
		if (currentFilter != null) {
			if (currentFilter.getCountry() != null) {
				country = currentFilter.getCountry();				
			}
			if (currentFilter.getState() != null) {
				state = currentFilter.getState();
			}
			if (currentFilter.getCity() != null) {
				city = currentFilter.getCity();
			}
		}
		
		tvSelectedCountry.setText(country);
		tvSelectedState.setText(state);
		tvSelectedCity.setText(city);
	}
	
	//*****************************************
	//Location Process
	//*****************************************
	private GetCurrentLocation getCurrentLocationTask = null;
	
	/**
	 * Acquires a location fix off the UI thread and then picks the search mode. The listeners
	 * start in onPreExecute and are stopped in doInBackground once getLastLocation returns.
	 */
	private class GetCurrentLocation extends AsyncTask <String, Void, String> {
		/**
		 * Built when the task object is constructed, on the thread that creates it, using the
		 * activity as its context.
		 */
		private final ProgressDialog locationDialog = new ProgressDialog(thisAct);
		/**
		 * Holds an exception caught on the worker thread so onPostExecute can report it on the UI
		 * thread.
		 */
		private Exception taskException;
		
		//Message strings
		private final String locationNotAvailable = "Current Location Not Available";
		private final String locationProcessing = "Acquiring Current Location";
		private final String locationServicesFailed = "Location Services Failed";
		private final String locationAcquired = "Location Acquired";
	
		/**
		 * Listener startup and the dialog must happen here, on the UI thread, before
		 * doInBackground runs; the dialog cannot be dismissed by the user.
		 */
		@Override
	    protected void onPreExecute(){	    			
	    	try {
	    		//Start the location listeners on the UI thread.
	    		thisAct.startLocationListeners();
	    		
	    		//Create the progress dialog for display to the user
	    		locationDialog.setCancelable(false);
	    		locationDialog.setMessage(locationProcessing);
	    		locationDialog.show();
	    	}
			catch (Exception ex) {
	            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		
	    @Override
	    protected String doInBackground(String... params) {
	    	// The returned string is one of the message constants, and onPostExecute compares
	    	// against locationAcquired to pick the search type.
	    	String rv = "";
			try {    					
				//Retrieve the last best location.
				thisAct.currentLocation = thisAct.getLastLocation(15);
				// Listeners are stopped right after reading the best fix, so they do not run past
				// this task.
				thisAct.stopLocationListeners();
				
				//Determine the result to return back.
				rv = (thisAct.currentLocation == null ? locationNotAvailable : locationAcquired);				
	    	}
	    	catch(Exception ex) {
	    		//Store the task messages for displaying in onPostExecute()
	    		taskException = ex;
	    		// A failure is treated like a missing fix: onPostExecute falls back to a country
	    		// search and shows this message.
	    		rv = locationServicesFailed;
	    	}
			return rv;
	    }

	    @Override
	    protected void onCancelled() {
	    	// If the task is cancelled, the dialog is dismissed here, because onPostExecute will
	    	// not run.
	    	locationDialog.dismiss();
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	try {
	    		if (locationDialog.isShowing()) {
	    			locationDialog.dismiss();
	    		}

	    		//Inform the user of any exceptions.
	    		if (taskException != null) {
	    			// The exception message is shown first, then the fallback message in the else
	    			// branch below.
	    			Toast.makeText(getBaseContext(), taskException.getMessage(), Toast.LENGTH_LONG).show();
	    		}

	    		// Only a successful fix leads to a location search (1); both failure messages lead
	    		// to a country search (2).
	    		if (result.equals(locationAcquired)) {
	    			//The current location has been retrieved so go ahead and 
	    			//do a location based search.
	    			thisAct.setFilter(1);
	    		} else {
	    			//The current location was not available so do a country
	    			//search and alert the user with message.
	    			thisAct.setFilter(2);
	    			Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
	    		}
		    }
		    catch (Exception ex) {	    	
		    	//Exceptions are ignored here.
		    }
	    }
	}
	
	//***************************************************************************
	//Search process
	//***************************************************************************
	private class Search extends AsyncTask<String, String, String> {		
		/**
		 * Progress dialog shown while the remote agency search runs, built with the outer activity
		 * as its context.
		 */
		private final ProgressDialog agencyListDialog = new ProgressDialog(TipSoftAgencySelectViewController.this);

		//Data load message constants - returned as the callback response from asynch task 
		//to the onPostExecute method.
		private final String msgLoading = "Searching";
		private final String msgLoadSuccess = "Search Succeeded";
		private final String msgLoadFailed = "Search Failed";
		private final String msgLoadNoDataReturned = "No results found";
		
	    @Override
	    protected void onPreExecute() {
	    	try {
	    		//Display a dialog to inform the user that the search is running
		    	agencyListDialog.setMessage(msgLoading);
	    		agencyListDialog.show();
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
			
				if (ex_msg != null) {
		            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		        } 
			}
	    }
	    
		@Override
		protected String doInBackground(String... args) {
	    	// Starts as msgLoading, but both the try and the catch paths overwrite it, so
	    	// onPostExecute receives one of the three result messages.
	    	String rv = msgLoading;
			try {
				ArrayList<String> searchResults = 
						TipSoftHTTPUtility.getTipSoftAgencyResults(thisAct.currentFilter);
	    		// A null list from the remote call is reported as "No results found", and the
	    		// previous list stays on screen.
	    		if (searchResults == null) {
	    			rv = msgLoadNoDataReturned;
	    		} else {
					// Results are stored on the activity, not returned, because the task's result
					// slot carries the status message.
					thisAct.arSearchResults = searchResults;
		    		rv = msgLoadSuccess;
	    		}
			}
	    	catch (Exception ex) {
	    		ex.getMessage();
	    		ex.printStackTrace();
	    		// Any exception in the remote call becomes the failure message, which
	    		// onPostExecute shows in an error dialog.
	    		rv = msgLoadFailed;
	    	}
			return rv;		
		}

		@Override
		protected void onPostExecute(String msg) {
			try {
	  			if (agencyListDialog.isShowing()) {
	  				agencyListDialog.dismiss();
	    		}

				//Process the return message from the asynch task
	    		if (msg.equalsIgnoreCase(msgLoadNoDataReturned) == true) {
	    			// No results is reported as a warning, while a failure is reported as an
	    			// error; only success replaces the list.
	    			Global.openReportDialog(
	    					thisAct, thisAct.getResources().getString(R.string.warning), msg);
				} else if (msg.equalsIgnoreCase(msgLoadFailed) == true) {
	    			Global.openReportDialog(
	    					thisAct, thisAct.getResources().getString(R.string.error), msg);
				} else if (msg.equalsIgnoreCase(msgLoadSuccess) == true) {
					// A new adapter is built around the fresh result list instead of updating the
					// old one, because the old adapter still holds the previous list.
					thisAct.agenciesArrayAdapter = new AgenciesArrayAdapter(
							thisAct, 
							R.layout.activity_tipsoft_agency_select_item_view_controller, 
							thisAct.arSearchResults);
					setListAdapter(agenciesArrayAdapter);
				}		
			}
			catch (Exception ex) {
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
		}	
	}
	
	//***************************************************************************
	//AgenciesArrayAdapter definition
	//***************************************************************************
	public class AgenciesArrayAdapter extends ArrayAdapter<String> {		
	    /**
	     * Same list object passed to the ArrayAdapter superclass; getView reads rows from it
	     * directly.
	     */
	    private ArrayList<String> items;

	    public AgenciesArrayAdapter(
	    		Context context, int textViewResourceId, ArrayList<String> arSearchResults) {
	            super(context, textViewResourceId, arSearchResults);
	            items = arSearchResults;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is returned only if inflation throws; otherwise a fresh row is inflated
            // for every position.
            View v = convertView;
            
            try {
	            LayoutInflater vi = 
	            		(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = vi.inflate(R.layout.activity_tipsoft_agency_select_item_view_controller, null);
	            
	            //Get tableViewCell items
	            TextView txtName = (TextView)v.findViewById(R.id.tv_TSSAI_Name);
	            TextView txtLocation = 
	            		(TextView)v.findViewById(R.id.tv_TSSAI_Location);
	            TextView txtDistance = 
	            		(TextView)v.findViewById(R.id.tv_TSSAI_Distance);
	            
	            //Get the array item	
				String itm = items.get(position);
            	// Each item is either a bare name or a pipe-separated record
            	// "name|id|city|state|country[|distance]". For example, "Central
            	// High|42|Denver|CO|USA" gives the name "Central High" and the location text
            	// "Denver, CO". A bare "USA" fills only the name and leaves the location blank.
            	if (itm != null) {
            		String distance = "";
					TipSoftAgencyDbase agency = new TipSoftAgencyDbase();
            		boolean isCityTextOnly = false;
            		
            		//Determine whether the data is formatted or not and load the
            		//return data.
            		if (itm.contains("|") == false) {
						agency.setName(itm);
            		} else {
            			//Split the returned data on the "|" character to get the components
        				String[] results = itm.split("\\|");
        				
    					//Get the values
    					agency.setName(results[0]);
    					agency.setID(results[1]);
						agency.setCity(results[2]);
						agency.setState(results[3]);
						agency.setCountry(results[4]);
						isCityTextOnly = true;
        				
						//Retrieve the distance if the search is doing a Geo location search
            			if (thisAct.currentFilter.getSearchType() == 1) {
            				// In a location search, the sixth field carries the distance. For
            				// example, "<2.4 miles" is stripped to "2.4", parsed as a double,
            				// formatted with SharedMethods.formatNumber using pattern "0", and
            				// then " Miles" is appended.
            				distance = results[5].replace("<", "");
            				distance = distance.replace(" miles", "");
							distance = String.format("%s Miles", SharedMethods.formatNumber(
									Double.valueOf(distance).doubleValue(), "0"));
	    	            	agency.setDistance(distance);
            			}
            		}
            		
					//Load the agency values into the elements in the tableViewCell
            		txtName.setText(agency.getName());
					
					// Only pipe-separated records show a "city, state" line; bare names leave it
					// empty.
					txtLocation.setText(isCityTextOnly == true ? agency.getCity() + ", " + agency.getState() : "");
					txtDistance.setText(distance);		
					
					//Store the agency so that it can be used in the item
					//click event handler.
					v.setTag(agency);
					
            		//Add the click event to the table cell
            		v.setOnClickListener(new View.OnClickListener() {												
						public void onClick(View v) {
							try {
								// The first tap sets the guard, so repeated taps do nothing until
								// setFilter() resets it. After a final selection it stays set
								// while the activity finishes.
								if (clickHandled == false) {
									clickHandled = true;

									TipSoftAgencyDbase selectedItem = (TipSoftAgencyDbase)v.getTag();
									if (selectedItem != null) { 
										boolean finish = false;
										
										// Manual levels chain forward: picking a country (2)
										// starts a state search, a state (3) starts a city search,
										// and a city (4) starts an agency search. A pick in a
										// location search (1) or an agency search (5) is final.
										switch(thisAct.currentFilter.getSearchType()) {
											case 2: {
												//Country search so do a search by state
												thisAct.tvSelectedCountry.setText(selectedItem.getName());
												// The tapped name is stored before setFilter() runs,
												// because setFilter() clears only the levels below
												// the new search type and keeps this one.
												thisAct.currentFilter.setCountry(selectedItem.getName());
												thisAct.setFilter(3);
												break;
											}
	
											case 3: {
												//State search so do a search by city
												thisAct.tvSelectedState.setText(selectedItem.getName());
												thisAct.currentFilter.setState(selectedItem.getName());
												thisAct.setFilter(4);
												break;
											}
	
											case 4: {
												//City search so do a search by agency
												thisAct.tvSelectedCity.setText(selectedItem.getName());
												thisAct.currentFilter.setCity(selectedItem.getName());
												thisAct.setFilter(5);
												break;
											}
	
											case 1:  
											case 5: {
												//Store the selected agency.
												thisAct.selectedAgency = selectedItem;
												// The chosen agency is persisted before finishing,
												// so onResume of any screen reading the database
												// sees it.
												TipsoftDataHelper.saveTipSoftSelectedAgency(selectedItem);
												finish = true;
												break;
											}
	
											default: {
												break;
											}
										}
			
										if (finish == true) {											
					        				//Create the result data
					        				Bundle info = new Bundle();
					        				// The caller receives only the agency name under
					        				// "selected_agency"; the full record is in the
					        				// database.
					        				info.putString("selected_agency", selectedItem.getName());    						
					        				
					        				Intent intent = new Intent();
					        				intent.putExtras(info);
					        				// RESULT_OK plus the intent tells the calling activity
					        				// that a selection was made.
					        				thisAct.setResult(RESULT_OK, intent);
					        				thisAct.finish();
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
	            }
            }
            catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
			
				if (ex_msg != null) {
		            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		        } 
			}
            // If anything in the row setup throws, a toast is shown and the view as it stood is
            // returned, which may be the bare inflated row or convertView.
            return v;
	    }
	    
	}
	
	//****************************************************
	//Implementation for IPEActivity request callbacks
	//****************************************************
	 public void onActivateWiFiFeatureResult(
			 	int requestCode,
			 	PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {		 	
	 }
	 
	 /**
	  * Neither the Wi-Fi nor the internet recheck callback has any work here; only locator-service
	  * results are handled.
	  */
	 public void onRecheckInternetConnectionResult(
			 	int requestCode,
			 	PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {		 	
	}
	 
	 /**
	  * Only the request code this screen uses is handled; other codes fall through to default and
	  * are ignored.
	  */
	 public void onActivateLocatorServiceFeatureResult(
			 	int requestCode,
			 	PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {
		 Log.i(TAG, String.format(
     			"ReportAProblemViewController.onActivateLocatorServiceFeatureResult(): RequestCode = %s, resultsCode = %s",
     			String.valueOf(requestCode), String.valueOf(resultsCode)));
		 
		 switch (requestCode) {
			case requestCodes_locatorservice_tipsoft_agency_select: {
				// With true, the switch change fires onAfterStateChanged. Turning it off there
				// starts a country search, and turning it on starts GetCurrentLocation now that
				// the service is enabled.
				if (resultsCode == 
					PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE || 
					resultsCode == 
								PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL) {
					//Catches if this device does not have location capability or if the user cancels 
					//at the dialog - returns the switch to the off position.
					thisAct.switchUseCurrentLocation.setOff(true);
				}
				else if (resultsCode == 
							PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE) {
					//Programmatically changes the location switch on to execute the 
					//onAfterStateChanged event that starts the download.
					thisAct.switchUseCurrentLocation.setOn(true);				
				}
				// Any other result type for this request code leaves the switch as it is.
				break;
			}
			default: {
				break;
			}
		}
	}
}
