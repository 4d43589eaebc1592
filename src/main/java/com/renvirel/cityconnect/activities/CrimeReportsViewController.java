/*
 * Runs a map screen that shows crime incidents and, when the filter asks for them, sex offender
 * records around the active agency's area. Initialization builds the layout, loads the agency and
 * filters, wires the view listeners, and then restores or creates a view port through
 * setMapCenter. setMapCenter moves the map, saves the view port to the database and updates the
 * static currentViewPort and currentGeoPoint fields. Map change events pass through
 * isZoomLevelValid to getCrimeReportData, which stores the visible bounds, clears old overlays and
 * starts the background download tasks. Those tasks fill the overlays and attach them to the map
 * when they finish. Integer event codes travel with each request, so setMapCenter knows when to
 * skip small moves and the Wi-Fi, connection and locator callbacks know what to retry.
 */
package com.renvirel.cityconnect.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableLocatorServiceResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableWiFiConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.RecheckInternetConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEMapActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.CrimeReportFilterDataHelper;
import com.renvirel.cityconnect.data.CrimeReportHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.exceptions.InternetNotAvailableException;
import com.renvirel.cityconnect.gesturedetectors.MyMapView;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEHorizontalRadioButton;
import com.renvirel.cityconnect.guicontrols.PEHorizontalRadioButtonGroup;
import com.renvirel.cityconnect.guicontrols.PEIncidentTypeGridView;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.layouts.KeyboardDetectorRelativeLayout;
import com.renvirel.cityconnect.mapoverlays.MyCrimeReportItemPositionOverlay;
import com.renvirel.cityconnect.mapoverlays.MyCrimeReportOverlayItem;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.CrimeReportFilterDbase;
import com.renvirel.cityconnect.model.FlagDbase;
import com.renvirel.cityconnect.model.IncidentDbase;
import com.renvirel.cityconnect.model.IncidentReportDbase;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.IncidentType;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.model.MilesCalculationReferencePoint;
import com.renvirel.cityconnect.model.PrepareIncidentTypesResult;
import com.renvirel.cityconnect.model.SexOffenderDbase;
import com.renvirel.cityconnect.model.ViewPortCurrentDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.MapSupport;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Map activity that also acts as the IPEActivity callback target. The base class reports prompt
 * results back through onActivateWiFiFeatureResult, onRecheckInternetConnectionResult and
 * onActivateLocatorServiceFeatureResult, using the event code given when the prompt was raised.
 */
public class CrimeReportsViewController extends PEMapActivity implements IPEActivity {
	
	private static String TAG = CrimeReportsViewController.class.toString();	
	
	//--------------------------------------------------------------------------------
	//-- Class Level Fields ----------------------------------------------------------
	//--------------------------------------------------------------------------------
	public static ViewPortCurrentDbase currentViewPort;
	/**
	 * Static, so it outlives the activity instance within the process. setMapCenter sets it to the
	 * last applied center. getCrimeReportData measures the download bounds from it rather than
	 * from the map view, so setMapCenter must have run before any download.
	 */
	public static GeoPoint currentGeoPoint;
	/**
	 * Written by DownloadIncidents on its background thread and reset to null by
	 * clearExistingCrimeReport. sexOffendersReport follows the same pattern for
	 * DownloadSexOffenders.
	 */
	public static IncidentReportDbase incidentsReport;
	public static IncidentReportDbase sexOffendersReport;
	
	/**
	 * doInitialization resets it, and onResume reloads it from the database. Its incident type id
	 * string decides which types are downloaded, and an entry of -1 in that string turns on the
	 * sex offender download.
	 */
	public CrimeReportFilterDbase currentFilters;
	
	/**
	 * Set to this at the start of onCreate. The anonymous listeners and inner task classes reach
	 * the activity through it, so it must be assigned before doInitialization wires any of them.
	 */
	private CrimeReportsViewController thisAct;
	private MyCrimeReportItemPositionOverlay incidentsOverlay;
	private MyCrimeReportItemPositionOverlay sexOffendersOverlay;
	
	private Button btnWarningMsg;
	private Button btnAlert;
	private TextView txtViewDateFilterInfo;
	private RelativeLayout relLayoutDateRange;
	private RelativeLayout relLayoutIncidentTypes;
	private ImageButton imgBtnListView;
	private ImageButton imgBtnSearch;
	private ImageButton imgBtnFilter;
	private ImageButton imgBtnMapCenter;
	
	private ImageView btnBack;
	private ImageView btnBack2;
	
	private EditText editText;
	private MyMapView mapView;
	private MapController mapController;
	private MainSearchLayout layout;
	private GridView gridview;
	
	private LinearLayout linLayMapCntr;
	private RelativeLayout relLayFilters;
	private RelativeLayout relLaySearch;
	private PEHorizontalRadioButtonGroup radioGroup;
	private PEHorizontalRadioButton radioCenter;
	private PEHorizontalRadioButton radioSearch;
	private PEHorizontalRadioButton radioGPS;
	
	private DisplayMetrics displayMetrics;
	/**
	 * Keys are the incident type ids parsed from currentFilters by getUserSelectedIncidentTypes.
	 * The grid adapter draws an icon at full opacity only when its id is a key here.
	 */
	private Hashtable<Integer,String> userSelectedIncidentTypes = new Hashtable<Integer,String>();
	private AgencyDbase agency;
	private IncidentTypesArrayAdapter incidentTypesArrayAdapter;
	private ZoomButtonsController zoomController;
	/**
	 * An overlay item tap sets this to true, so the single tap that follows does not also pop up
	 * the zoom buttons. The single tap handler always clears it again.
	 */
	private boolean hideZoomContoller = false;
	private List<Overlay> overlays;
	private ArrayList<IncidentTypeDbase> lstIncidentTypeItems;
	/**
	 * The geocoded point of the last successful search. setMapCenter uses it as the distance
	 * reference point whenever the center type is 3 (search).
	 */
	private GeoPoint lastSearchLoc;
	private String lastSearchAddress;
	private Location lastLoc;
	private TextView txtViewNavBarTitle;
	
	private GeoPoint defaultMapCenterLocation;
	private String agencyName;
	/**
	 * Set to true after onCreate or onConfigurationChanged. It makes the next onResume skip the
	 * filter reload, because initialization has just loaded the filters. The finally block in
	 * onResume clears it again.
	 */
	private boolean initEventFired = false;
	/**
	 * Loaded from the persisted cr_disclaimer_viewed flag. checkToShowNoDataDisclaimer shows the
	 * disclaimer while this is false and sets it to true.
	 */
	private boolean disclaimerViewed;
	
	//------------------------------------------------------------------------------------------------------------------------------
	private final int EVENT_CODE_INITIALIZATION_LASTUSED = 70;
	private final int EVENT_CODE_ZOOM_CHANGED = 71;
	private final int EVENT_CODE_INITIALIZATION_DEFAULT = 72;
	private final int EVENT_CODE_ONRESUME = 73;
	private final int EVENT_CODE_MAPVIEW_ONCHANGE = 74;
	private final int EVENT_CODE_MAPVIEW_DBLTAP = 75;
	private final int EVENT_CODE_LOCATION_RECEIVED = 76;
	private final int EVENT_CODE_SELECT_SEARCH = 77;
	private final int EVENT_CODE_SELECT_DEFAULT = 78;
	private final int EVENT_CODE_SELECT_GPS = 79;
	private final int EVENT_CODE_DOWNLOAD_CRIMEREPORT = 80;
	/**
	 * setMapCenter stores this code in the view port at first start in the standalone build. The
	 * first valid map change then tries a GPS fix instead of downloading at once.
	 */
	private final int EVENT_CODE_INITIALIZATION_CRBUILD = 81;
	private final int EVENT_CODE_FILTERS_CHANGED = 82;
	/**
	 * Holds one of the WARNING_MSG_ values. isZoomLevelValid sets ZOOMIN or ZOOMOUT, and the
	 * incident download sets NODATA. The map change listener reads ZOOMIN so it can refetch after
	 * the user zooms back in without moving the center. The warning button acts only on NODATA.
	 */
	private short warningMsgType = 0;
	public final short WARNING_MSG_NONE = 0, WARNING_MSG_ZOOMIN = 1, WARNING_MSG_ZOOMOUT = 2, WARNING_MSG_NODATA = 3;
	/**
	 * Set when the user chooses Sign In from the create-alert prompt. On the next onResume, if the
	 * user is logged in, the activity goes straight to the add-alert screen.
	 */
	public boolean signingInForCreateAlert = false;
	
	//--------------------------------------------------------------------------------
	//-- Asynchronous Task Objects ---------------------------------------------------
	//--------------------------------------------------------------------------------
	private DownloadIncidents downloadIncidentsTask = null;
	/**
	 * getCrimeReportData replaces these task references on each call, and onDestroy cancels them.
	 * getCurrentLocationTask is started by setCenterPointToGPSLocation and by the Try Again
	 * button.
	 */
	private DownloadSexOffenders downloadSexOffendersTask = null;
	private GetCurrentLocation getCurrentLocationTask = null;

	
	//--------------------------------------------------------------------------------
	//-- Activity Event Overrides ---------------------------------------------------
	//--------------------------------------------------------------------------------
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Rebuilds the whole screen through doInitialization, with a null bundle, whenever the
		// configuration changes. It then sets initEventFired so that a following onResume does not
		// reload the filters again.
		try {
			super.onConfigurationChanged(newConfig);
			super.init();
			doInitialization(null);
			thisAct.initEventFired = true;
		}
		catch(InternetNotAvailableException ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex, true);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try {
			thisAct = this;
			// onCreate never calls super.onCreate itself. doInitialization does that as its first
			// step, so all setup must go through it.
			thisAct.doInitialization(savedInstanceState);
			// Only the presence of the flag matters here. The disclaimer itself is shown from
			// onResume through checkToShowNoDataDisclaimer.
			this.disclaimerViewed = FlagHelper.flagExistsInDbase("cr_disclaimer_viewed");
			initEventFired = true;
		}
		catch(InternetNotAvailableException ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex, true);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		try {
			// This path runs on return from the sign-in screen started by confirmSignInUser. The
			// flag is cleared before launching so the add-alert screen opens only once. The return
			// skips the disclaimer check, but the finally block still runs.
			if(thisAct.signingInForCreateAlert && Global.userIsLoggedIn()) {
				thisAct.signingInForCreateAlert = false;
				FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
				Intent nextActivity = new Intent(this, CrimeReportAddAlertViewController.class);
				thisAct.startActivityForResult(nextActivity, 1);
				return;
			}
			else if(thisAct.initEventFired == false) {
				thisAct.currentFilters = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, thisAct, this.agency);
				if (thisAct.currentFilters.getModified() == 1){
					thisAct.txtViewDateFilterInfo.setText(this.formatDateRangeText());
					thisAct.populateGridView();
					
					// A download needs a saved view port to hold the bounds. isZoomLevelValid also
					// updates the warning label and clears the map when the zoom is out of range,
					// so it is called even when no download follows.
					if (currentViewPort != null && thisAct.isZoomLevelValid() == true) {
						thisAct.getCrimeReportData(this.EVENT_CODE_FILTERS_CHANGED);
					}
				}
			}
			this.checkToShowNoDataDisclaimer();
		} 
		catch (InternetNotAvailableException ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			this.finish();
		} 
		catch(Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(),ex_msg,Toast.LENGTH_LONG).show();
		}
		finally {
			// Runs on every path, including the early return, so only the first onResume after
			// initialization skips the filter reload.
			thisAct.initEventFired = false;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		try {
			// cancel(true) may interrupt the background thread. A cancelled task calls onCancelled
			// instead of onPostExecute, and that dismisses its progress dialog.
			if(thisAct.downloadIncidentsTask != null)
				thisAct.downloadIncidentsTask.cancel(true);
			if(thisAct.downloadSexOffendersTask != null)
				thisAct.downloadSexOffendersTask.cancel(true);
			thisAct.stopLocationListeners();
			super.onDestroy();
		}
		catch(Exception ex) {
			SharedMethods.printStackTrace(ex);
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		try {
			// Each screen change stores this activity's index as previousActivity. initializeViews
			// reads that flag to choose the back button image.
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		try {
			// In the standalone crime reports build this screen is the top level, so Back asks
			// whether to leave instead of finishing.
			if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS) {
				this.confirmExitApp();
			}
			else {
				super.onBackPressed();
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	//--------------------------------------------------------------------
	//-- Customized Methods --------------------------------------------
	//--------------------------------------------------------------------
	
	private void doInitialization(Bundle savedInstanceState) throws Exception {

		// Runs the superclass onCreate each time it is called. That includes calls from
		// onConfigurationChanged and from the Wi-Fi and connection callbacks.
		super.onCreate(savedInstanceState);
		super.init();
		// The layout is built once and reused, so a rebuild re-attaches the same inflated view
		// tree.
		if (layout == null) {
			layout = new MainSearchLayout(this, null);
		}
		
		setContentView(layout);
		
		agency = AgencyDataHelper.getActiveAgencyInfo();
		agencyName = agency.getCrimeReportsName();
		// Filters are reset on every initialization. The saved filter is reread only in onResume
		// when initEventFired is false.
		thisAct.currentFilters = CrimeReportFilterDataHelper.resetCrimeReportFilter(thisAct, agency);
		
		// Must come before the zoom controller and grid steps below, because initializeViews is
		// what assigns mapView and gridview. It must also follow the filter reset, because it
		// formats the date range from currentFilters.
		thisAct.initializeViews();
		
		zoomController = mapView.getZoomButtonsController();
        zoomController.setOnZoomListener(new ZoomButtonsController.OnZoomListener() {
			
			@Override
			public void onVisibilityChanged(boolean arg0) {}
			
			@Override
			public void onZoom(boolean zoomIn) {
				try {
					// The collector is asked to run before each zoom step. The zoom buttons call
					// the controller directly, and the resulting change reaches the map change
					// listener.
					System.gc();	
					if (zoomIn)
						thisAct.mapController.zoomIn();
					else
						thisAct.mapController.zoomOut();
				}
				catch(Exception ex) {
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				}
			}
		});
        
        // This is the map's own overlay list, so clearing or adding to it changes what is drawn.
        overlays = mapView.getOverlays();
        gridview.setNumColumns(getGridColumns());
        thisAct.populateGridView();
		
		// The two menu sections start collapsed. Their visibility is judged by layout height, so
		// collapsing them sets the height to 0.
		this.hideMapCenterSection();
		this.hideSearchFilterSection();
		
		// Passed to every overlay item created later.
		this.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		
		thisAct.setLocationManager((LocationManager)getSystemService(Context.LOCATION_SERVICE));
		
		// Runs last because setMapCenter needs the map view, the radio buttons and the location
		// manager already set up.
		thisAct.initializeMapViewPort();
	}
	
	//--------------------------------------------------------------------
	//-- Customized Methods --------------------------------------------
	//--------------------------------------------------------------------
	
	private void initializeMapViewPort() throws Exception {
		
	    // Returns the saved view port, or null when none has been saved yet. The null case leads
	    // to the agency default center.
	    currentViewPort = CrimeReportHelper.getViewPortCurrentFromDbase();
	    
		double dfltMapCntrLat = agency.getDefaultMapLocationLatitude();
		double dfltMapCntrLng = agency.getDefaultMapLocationLongitude();
		// GeoPoint takes integer microdegrees, so the agency's decimal degrees are converted
		// first. The result is compared with currentGeoPoint below.
		thisAct.defaultMapCenterLocation = new GeoPoint(MapSupport.convertDoubleToE6(dfltMapCntrLat),MapSupport.convertDoubleToE6(dfltMapCntrLng));
		
	    // The build type only changes the event code. CRBUILD makes the first valid map change try
	    // a GPS fix, while DEFAULT downloads right away.
	    if (currentViewPort == null) {
	    	if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS) {
	    		this.setMapCenter(dfltMapCntrLat,dfltMapCntrLng,thisAct.agency.getCrimeReportsName(),(short)1, thisAct.agency.default_map_zoom_init, this.EVENT_CODE_INITIALIZATION_CRBUILD);
	    	}
	    	else {
	    		this.setMapCenter(dfltMapCntrLat,dfltMapCntrLng,thisAct.agency.getCrimeReportsName(),(short)1, thisAct.agency.default_map_zoom_init, this.EVENT_CODE_INITIALIZATION_DEFAULT);
	    	}
	    }
	    else if (currentViewPort.getRefPoint_Center_Type()==1 && thisAct.defaultMapCenterLocation.equals(currentGeoPoint) == false) {
	    	//if default map center location has changed...
			currentGeoPoint = thisAct.defaultMapCenterLocation;
			this.setMapCenter(dfltMapCntrLat, dfltMapCntrLng, thisAct.agency.getCrimeReportsName(),(short)1, thisAct.agency.default_map_zoom_init, this.EVENT_CODE_INITIALIZATION_DEFAULT);
		}
	    else {
	    	// Restores the saved center, name, type and zoom level. INITIALIZATION_LASTUSED is one
	    	// of the codes setMapCenter never skips, so the zoom is applied even if the center did
	    	// not move.
	    	currentGeoPoint = new GeoPoint(MapSupport.convertDoubleToE6(currentViewPort.getViewPort_Center_Latitude()),MapSupport.convertDoubleToE6(currentViewPort.getViewPort_Center_Longitude()));
	    	this.setMapCenter(currentViewPort.getViewPort_Center_Latitude(), currentViewPort.getViewPort_Center_Longitude(), currentViewPort.getRefPoint_Center_Name(), currentViewPort.getRefPoint_Center_Type(), currentViewPort.getZoomLevel(), this.EVENT_CODE_INITIALIZATION_LASTUSED);
	    }
	}
	
	private void initializeViews() throws Exception {
		
		// Read before the back button is set up, so the arrow image reflects the screen the user
		// came from.
		final short prevActivity = FlagHelper.getPreviousActivityFlag();
		
		//--------------------------------------------------------------------
		//-- References to View Objects ----------------------------------------
		//--------------------------------------------------------------------
		txtViewNavBarTitle = (TextView) findViewById(R.id.textViewACRVCMENUNavText);
		btnBack2 = (ImageView)findViewById(R.id.buttonACRVCMENUBackButton);
		// The keyboard is hidden before finish so it does not stay on screen over the previous
		// activity.
		btnBack2.setOnClickListener(new OnClickListener() {public void onClick(View v) {try{thisAct.hideKeyboard(); thisAct.finish();}catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}}});
		btnBack2.setImageDrawable( SharedMethods.getDrawableForBackButtonImage(this, ActivityIndex.resolve(prevActivity)));
		if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS) {
			// The title is moved to the left edge to take the back button's place.
			btnBack2.setVisibility(View.INVISIBLE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.setMargins(10, 0, 0, 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			txtViewNavBarTitle.setLayoutParams(layoutParams);
		}
		else {
			btnBack2.setVisibility(View.VISIBLE);
		}
		
		btnBack = (ImageView)findViewById(R.id.imageViewACRVCMENUBackArrow);
		btnBack.setOnClickListener(new OnClickListener() {public void onClick(View v) {try{thisAct.hideKeyboard(); thisAct.finish();} catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}}});
		if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS) {
			btnBack.setVisibility(View.INVISIBLE);
		}
		else {
			btnBack.setVisibility(View.VISIBLE);
		}
		
		btnAlert = (Button)findViewById(R.id.buttonACRVCMENUCreateAlertButton);
		// Creating an alert needs a signed-in user. Otherwise confirmSignInUser may start sign-in,
		// and onResume then continues to the add-alert screen.
		btnAlert.setOnClickListener(new OnClickListener() {public void onClick(View v) {
			try {
				thisAct.hideKeyboard();
				thisAct.hidePanels();
				if (Global.userIsLoggedIn()) {
					thisAct.launchAddAlertViewControllerActivity();
				}
				else {
					String msg = thisAct.getResources().getString(R.string.add_alert_login_requirement_msg);
					thisAct.confirmSignInUser(msg);
				}
			}
			catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		}});
		editText = (EditText) thisAct.findViewById(R.id.editTextACRVCNMNAddress);
		editText.setOnClickListener(new OnClickListener() {public void onClick(View v) {try{thisAct.hidePanels();}catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}}});
		
		this.editText.setOnFocusChangeListener(new OnFocusChangeListener(){
			 public void onFocusChange(View v, boolean hasFocus) {
		         EditText et = (EditText) v; 
		         if (hasFocus) { 
		        	 thisAct.setCurrentEditText(et);
		         } 
		     }
		 });
		// A hardware Enter arrives with a key event and IME_NULL, while the soft keyboard's Done
		// arrives with a null event. Both call doSearch(true), which stays silent on empty text.
		// Returning false lets the system's default handling run too.
		this.editText.setOnEditorActionListener(new OnEditorActionListener(){
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		 try{
		        if (event != null){
		        	if(actionId == EditorInfo.IME_NULL  && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { //hardware Pressed
		            	thisAct.doSearch(true);
		        	}
		        }
		        else {
			        if(actionId == EditorInfo.IME_ACTION_DONE){//software pressed
		        		thisAct.doSearch(true);
		        	}
		        }
		 } catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		        return false;
		    }
		});
		
		this.editText.setText((CharSequence) null);
		
		mapView = (MyMapView)findViewById(R.id.mapviewdebug2);
		// The built-in controls are off. The zoom buttons come from getZoomButtonsController and
		// appear only on a single tap on the map.
		mapView.setBuiltInZoomControls(false);
		mapView.setOnChangeListener(new MyMapView.OnChangeListener() {
		    @Override
		    public void onChange(MapView view, GeoPoint newCenter, GeoPoint oldCenter, int newZoom, int oldZoom) {
		        MyMapView mapVw = (MyMapView)view;
		        try {
		        	// distanceBetween writes the distance in metres into results[0]. The array
		        	// only has to be big enough for the values the call writes.
		        	float[] results = new float[5];
		        	Location.distanceBetween(MapSupport.convertE6ToDouble(newCenter.getLatitudeE6()),MapSupport.convertE6ToDouble(newCenter.getLongitudeE6()), MapSupport.convertE6ToDouble(oldCenter.getLatitudeE6()),MapSupport.convertE6ToDouble(oldCenter.getLongitudeE6()), results);
		        	
					float mapCenterChangedDistance = results[0];
					boolean zoomedOut = newZoom < oldZoom ? true : false;
					
					
					boolean getData = false;
					boolean zoomLevelValid = thisAct.isZoomLevelValid();
					// Starts as the saved event code so the one-time CRBUILD start can be
					// recognized below. A normal move overwrites it with MAPVIEW_ONCHANGE.
					int event = currentViewPort.getEventCode();
					// Data is fetched only when the zoom is inside the agency's limits and the
					// center moved more than one metre, or the map zoomed out, or it zoomed back in
					// from below the agency's minimum (that cleared the map). Zooming out can
					// bring new area into view even when the center stays the same. Calling
					// isZoomLevelValid also updates the warning label and clears the map as a side
					// effect.
					if (zoomLevelValid == true && (mapCenterChangedDistance > 1 || zoomedOut || thisAct.warningMsgType == WARNING_MSG_ZOOMIN)) {
						// On the first valid change after a standalone first start, a GPS fix is
						// tried. If no fix task can start, data is loaded at once under the
						// CRBUILD code. If a task does start, the recenter it triggers later
						// brings the download.
						if (currentViewPort.getEventCode() == EVENT_CODE_INITIALIZATION_CRBUILD) {
							if (thisAct.setCenterPointToGPSLocation() == false) {
								getData = true;
							}
						}
						else {
							// setMapCenter with MAPVIEW_ONCHANGE keeps the saved reference point,
							// so distances stay measured from the place the user chose rather than
							// from the panned center.
							event = EVENT_CODE_MAPVIEW_ONCHANGE;
							thisAct.setMapCenter(MapSupport.convertE6ToDouble(newCenter.getLatitudeE6()),MapSupport.convertE6ToDouble(newCenter.getLongitudeE6()),currentViewPort.getRefPoint_Center_Name(),currentViewPort.getRefPoint_Center_Type(),(short)mapVw.getZoomLevel(), event);
							getData = true;
						}
					}
					if (getData) {
						//NOTE:  only get any data if the zoom level is within range
						thisAct.getCrimeReportData(event);
					}

					// Set on the in-memory view port after every change, so the CRBUILD branch can
					// fire only on the first change.
					currentViewPort.setEventCode(EVENT_CODE_MAPVIEW_ONCHANGE);
					
				} catch (Exception ex) {
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				}
		    }
		});

		mapView.setOnDoubleTapListener(new MyMapView.OnDoubleTapListener() {
		    @Override
		    public void onDoubleTap(MapView view, GeoPoint newCenter, GeoPoint oldCenter, int newZoom, int oldZoom) {
		        MyMapView mapVw = (MyMapView)view;
		        try {
		        	thisAct.hideZoomControl();
		        	// Only zoom-in double taps recenter. The DBLTAP code stops setMapCenter from
		        	// skipping the call when the center barely moved.
		        	if (newZoom  > oldZoom) {
		        		thisAct.setMapCenter(MapSupport.convertE6ToDouble(newCenter.getLatitudeE6()),MapSupport.convertE6ToDouble(newCenter.getLongitudeE6()),mapVw.getMapCenterName(),mapVw.getMilesCalcRefPoint().getMilesCalcReferencePointType(),(short)mapVw.getZoomLevel(),EVENT_CODE_MAPVIEW_DBLTAP);
		        	}
		        } catch (Exception ex) {
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				}
		    }
		});

		mapView.setOnSingleTapListener(new MyMapView.OnSingleTapListener() {
		    @Override
		    public void onSingleTap(MapView view, GeoPoint oldCenter, int oldZoom) {
		        try{
		        	thisAct.hideKeyboard();
		        	thisAct.hidePanels();
	        		// Shows the zoom buttons unless this tap also selected an overlay item. The
	        		// flag is cleared either way, so the next plain tap shows them.
	        		if (!thisAct.hideZoomContoller) {
	        			thisAct.showZoomControl();
	        		}
	        		thisAct.hideZoomContoller = false;
		        } catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		    }
		});
		
		this.imgBtnSearch = (ImageButton)findViewById(R.id.imageButtonACRVCNMNSearch);
		this.imgBtnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					thisAct.hideKeyboard();
					
					// Without a connection the user is asked to enable Wi-Fi or to recheck. Both
					// callbacks handle SELECT_SEARCH by clicking this button again once connected.
					if (thisAct.isConnected()) {  //  PROCEED WITH SEARCH
					    thisAct.doSearch(false);
					}
					else {
						if (thisAct.isWiFiEnabled() == false) { // prompt user to enable wifi
							String msg = thisAct.getDefaultEnableWifiPromptInstruction();
							thisAct.promptToEnableWifi(EVENT_CODE_SELECT_SEARCH,msg);
						}
						else { // prompt user to recheck connection
							thisAct.promptToRecheckInternetConnection(EVENT_CODE_SELECT_SEARCH);
						}
					}
				}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		this.imgBtnFilter = (ImageButton)findViewById(R.id.imageButtonACRVCNMNSearchFilter);
		this.imgBtnFilter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					thisAct.hideKeyboard();
					if (thisAct.isSearchFilterSectionVisible()) {
						thisAct.hideSearchFilterSection();
					}
					else {
						thisAct.showSearchFilterSection();
					}
		    	}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		
		this.imgBtnMapCenter = (ImageButton)findViewById(R.id.imageButtonACRVCNMNMapCenter);
		this.imgBtnMapCenter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					thisAct.hideKeyboard();
					if (thisAct.isMapCenterSectionVisible()) {
						thisAct.hideMapCenterSection();
					}
					else {
						thisAct.showMapCenterSection();
					}
		    	}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		this.linLayMapCntr = (LinearLayout) findViewById(R.id.layoutACRVCMENUMapCenterMenu);
		this.relLayFilters = (RelativeLayout) findViewById(R.id.layoutACRVCMENUFilters);
		this.relLaySearch = (RelativeLayout) findViewById(R.id.layoutACRVCMENUFindPlaceControl); 
		
		this.txtViewDateFilterInfo = (TextView)findViewById(R.id.textViewDWNMENUDateRangeLabel);
		// Needs currentFilters, which doInitialization resets before this method runs. A null
		// start or end date shows a placeholder message instead of the range.
		this.txtViewDateFilterInfo.setText(formatDateRangeText());
		this.txtViewDateFilterInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					thisAct.launchCrimeReportDataRangeFilterActivity();
				}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		this.relLayoutDateRange = (RelativeLayout)findViewById(R.id.relLayoutDWNMENUDateRange);
		this.relLayoutDateRange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					thisAct.launchCrimeReportDataRangeFilterActivity();
				}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		
		this.relLayoutIncidentTypes = (RelativeLayout)findViewById(R.id.relLayoutDWNMENUIncidentTypes);
		this.relLayoutIncidentTypes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					thisAct.launchCrimeReportIncidentTypesFilterActivity();
		    	}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		
		this.btnWarningMsg = (Button)findViewById(R.id.buttonACRVCWarningMsg);
		this.btnWarningMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The warning button is only active for the no-data warning. It then opens the
					// explanation text.
					if (thisAct.warningMsgType == WARNING_MSG_NODATA) {
						String where_is_my_crime_data_msg_title = "Notice:";
						String where_is_my_crime_data_msg = getResources().getString(R.string.where_is_my_crime_data_msg);
						Global.openReportDialog(thisAct, where_is_my_crime_data_msg_title, where_is_my_crime_data_msg);
					}
		    	}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		// Hidden until setWarningLabel receives non-empty text.
		this.btnWarningMsg.setVisibility(Button.INVISIBLE);
		
		this.imgBtnListView = (ImageButton)findViewById(R.id.imageButtonCRListView);
		this.imgBtnListView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				    thisAct.launchCrimeReportListViewControllerActivity();
			    }
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});

		this.radioGroup = new PEHorizontalRadioButtonGroup();
		this.radioCenter = (PEHorizontalRadioButton) findViewById(R.id.horizontalRadioButtonACRMPCNTRMNUDefault);
		if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS) {
			this.radioCenter.setButtonInfo("Explore",1);
		}
		else {
			this.radioCenter.setButtonInfo("My City",1);
		}
		this.radioCenter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					thisAct.hideKeyboard();
					// Moving focus to the button takes it off the address field before the field
					// is cleared.
					v.requestFocus();
					thisAct.setCurrentEditText(null);
					thisAct.editText.setText((CharSequence) null);
					thisAct.hidePanels();
					thisAct.radioGroup.setActiveButton(thisAct.radioCenter);
					thisAct.setCenterPointToAgencyLocation();
		      	}
				catch(Exception ex){ex.printStackTrace();}
			}
		});
		this.radioSearch = (PEHorizontalRadioButton)findViewById(R.id.horizontalRadioButtonACRMPCNTRMNUSearch);
		this.radioSearch.setButtonInfo("Search",2);
		this.radioSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// This button only prepares the address field and the keyboard. Geocoding
					// happens later, from the search button or the keyboard action.
					thisAct.editText.requestFocus();
					thisAct.setCurrentEditText(thisAct.editText);
					thisAct.hidePanels();
					thisAct.showKeyboard();
					thisAct.radioGroup.setActiveButton(thisAct.radioSearch);
					thisAct.editText.setText((CharSequence) null);
		      	}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		this.radioGPS = (PEHorizontalRadioButton)findViewById(R.id.horizontalRadioButtonACRMPCNTRMNUGPS);
		this.radioGPS.setButtonInfo("GPS",3);
		this.radioGPS.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					thisAct.hideKeyboard();
					v.requestFocus();
					thisAct.setCurrentEditText(null);
					thisAct.editText.setText((CharSequence) null);
					
					// When location services are off, the user is prompted with SELECT_GPS.
					// onActivateLocatorServiceFeatureResult clicks this button again once the
					// service is available.
					if (thisAct.isLocatorServiceEnabled()) {
						
						thisAct.hidePanels();
						thisAct.radioGroup.setActiveButton(thisAct.radioGPS);
						thisAct.setCenterPointToGPSLocation();
					}
					else { // prompt to enable GPS
						String msg = thisAct.getDefaultEnableLocatorServicePromptInstruction();
						thisAct.promptToEnableLocatorService(EVENT_CODE_SELECT_GPS,msg);
					}
		      	}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
			}
		});
		this.radioGroup.addRadioButton(this.radioCenter);
		this.radioGroup.addRadioButton(this.radioSearch);
		this.radioGroup.addRadioButton(this.radioGPS);
		// Center is the starting choice. setMapCenter later selects the button that matches each
		// view port's center type.
		this.radioGroup.setActiveButton(this.radioCenter);
		
	    this.gridview = (GridView)findViewById(R.id.gridViewDWNMENUIncidentTypes);
	    // The cells are made non-clickable in the adapter, so any tap in the grid opens the
	    // incident type filter screen.
	    this.gridview.setOnItemClickListener(new OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        	try {
	        		thisAct.launchCrimeReportIncidentTypesFilterActivity();
	        	}
				catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
	        }
	    });
	}

	private void hidePanels() {
		this.hideMapCenterSection();
		this.hideSearchFilterSection();
	}

	/**
	 * A height of 0 is both how a section is hidden and how isMapCenterSectionVisible detects it.
	 * Any other way of hiding these sections would not be seen by that check.
	 */
	private void hideMapCenterSection() {
		if (this.isMapCenterSectionVisible()) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.linLayMapCntr.getLayoutParams();
			params.height = 0; 
			this.linLayMapCntr.setLayoutParams(params);
			this.imgBtnMapCenter.setBackgroundResource(R.color.window_background_color);
		}
	}
	/**
	 * Collapses the filter section first, so these show methods never leave both sections open.
	 */
	private void showMapCenterSection() {
		if (this.isMapCenterSectionVisible() == false) {
			this.hideSearchFilterSection();

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.linLayMapCntr.getLayoutParams();
			params.height = LayoutParams.WRAP_CONTENT; 
			this.linLayMapCntr.setLayoutParams(params);
			this.imgBtnMapCenter.setBackgroundResource(R.color.black);
		}
	}
	private void hideSearchFilterSection() {
		if (this.isSearchFilterSectionVisible()) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.relLayFilters.getLayoutParams();
			params.height = 0; 
			this.relLayFilters.setLayoutParams(params);
			this.imgBtnFilter.setBackgroundResource(R.color.window_background_color);
		}
	}
	private void showSearchFilterSection() {
		if (thisAct.isSearchFilterSectionVisible() == false) {
			this.hideMapCenterSection();

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.relLayFilters.getLayoutParams();
			params.height = LayoutParams.WRAP_CONTENT; 
			this.relLayFilters.setLayoutParams(params);
			this.imgBtnFilter.setBackgroundResource(R.color.black);
		}
	}
	
	
	private boolean isMapCenterSectionVisible() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.linLayMapCntr.getLayoutParams();
		return (params.height != 0);
	}
	private boolean isSearchFilterSectionVisible() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.relLayFilters.getLayoutParams();
		return (params.height != 0);
	}
	
	/**
	 * Takes only the first geocoder match and centers on it as type 3 at the agency's default
	 * zoom. The point is kept in lastSearchLoc as the distance reference. An IOException from the
	 * geocoder service shows a restart hint instead of failing.
	 */
	private void doSearch(boolean doneSelected) throws Exception {
		
    	String searchAddress = SharedMethods.getEditableValue(thisAct.editText); 
    	
    	if (SharedMethods.isNotNullOrEmpty(searchAddress)) {
	    	Geocoder geocoder = new Geocoder(thisAct, Locale.getDefault());
	    	try {
				List<Address> geoResults = geocoder.getFromLocationName(searchAddress, 1);
				if (geoResults != null && geoResults.size() > 0){
					Address address = geoResults.get(0); 
					thisAct.lastSearchLoc = new GeoPoint(MapSupport.convertDoubleToE6(address.getLatitude()), MapSupport.convertDoubleToE6(address.getLongitude()));
					thisAct.lastSearchAddress = searchAddress;
		    		thisAct.setMapCenter(address.getLatitude(),address.getLongitude(), searchAddress.toUpperCase(), (short) 3, thisAct.agency.getDefaultMapZoom(), EVENT_CODE_SELECT_SEARCH);
				}
				else {
		    		Global.openReportDialog(thisAct, null, "Location not found");
				}
			} catch (IOException e) {
				e.printStackTrace();
				Global.openReportDialog(thisAct, null, "The Google Maps Service failed to return results for the submitted location. Restarting your mobile device could resolve the problem.");
			}
    	}
    	else if (doneSelected == false) {
    		Global.openReportDialog(thisAct, null, "Location required for search");
    	}
	}

	/**
	 * In US builds a made-up Sex Offender entry with id -1 comes first, matching the "-1" that
	 * getCrimeReportData looks for in the filter ids. After it come the top-level types from the
	 * database, each marked as checked if it appears in the current filter.
	 */
	private void populateGridView() throws Exception {
		thisAct.gridview.setNumColumns(getGridColumns());
		this.lstIncidentTypeItems = new ArrayList<IncidentTypeDbase>();

		if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US) {
			IncidentType incidentType1 = new IncidentType();
			incidentType1.setIncidentTypeID(-1);
			incidentType1.setName("Sex Offender");
			this.lstIncidentTypeItems.add(new IncidentTypeDbase(incidentType1,null,null));
		}

		this.lstIncidentTypeItems.addAll(IncidentTypeHelper.getTopLevelIncidentTypesFromDbase());

		this.userSelectedIncidentTypes = this.getUserSelectedIncidentTypes();
		this.checkUserSelectedListItems(this.userSelectedIncidentTypes, this.lstIncidentTypeItems);
		this.incidentTypesArrayAdapter = new IncidentTypesArrayAdapter(this,R.id.gridViewDWNMENUIncidentTypes, this.lstIncidentTypeItems);  
		gridview.setAdapter(this.incidentTypesArrayAdapter);
	}
	
	/**
	 * Splits the comma list into integer keys. For example, "-1,3,,7,3" gives the keys -1, 3 and
	 * 7, because empty pieces are skipped and repeats are added once. A piece that is not a number
	 * stops parsing inside the catch, so only the keys before it are returned.
	 */
	private Hashtable<Integer,String> getUserSelectedIncidentTypes() throws Exception {
		Hashtable<Integer,String> hash = new Hashtable<Integer,String>();
		try {
			if (thisAct.currentFilters != null && thisAct.currentFilters.getIncidentTypeIds() != null){
				String ids = thisAct.currentFilters.getIncidentTypeIds();
				if (ids.trim().length() > 0){
					String[] values = ids.split(",");
					for(int i=0;i<values.length;i++) {
						if (values[i].length() > 0) {
							Integer incidentTypeID = Integer.parseInt(values[i]);
							if (!hash.containsKey(incidentTypeID))
								hash.put(incidentTypeID,incidentTypeID.toString());
						}
					}
					return hash;
				}
			}
		}
		catch(Exception e){e.printStackTrace();}
		return hash;
	}
	/**
	 * Sets each item's checkbox state from membership in the parsed id set.
	 */
	private void checkUserSelectedListItems(Hashtable<Integer, String> usrSelectedIncidentTypes, ArrayList<IncidentTypeDbase> listIncidentTypeItems) {
		for (IncidentTypeDbase incidentType : listIncidentTypeItems) {
			incidentType.setRowCheckboxIsChecked(usrSelectedIncidentTypes.containsKey(incidentType.getIncidentTypeID()));
		}
	}
	
	private void showZoomControl() {
		thisAct.zoomController.setVisible(true);
	}
	private void hideZoomControl() {
		thisAct.zoomController.setVisible(false);
	}
	

    /**
     * The labels are swapped against the builder roles: Yes is the negative button and No the
     * positive one. Yes stores the previous-activity flag and sends the task to the back instead
     * of finishing the activity.
     */
    private void confirmExitApp() {

		String msg = "Do you wish to exit application?";
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(msg)
		           .setCancelable(false)
		           .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		            	   try {
		            		   FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		            		   moveTaskToBack(true);  
		            	   }
		            	   catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		               }
		           })
		           .setPositiveButton("No", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			            		   dialog.cancel();		            		   
			            	   }
			            	   catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		               }
		           });
			    AlertDialog alert = builder.create();
			    alert.show();
	}
    

	/**
	 * Applies a center, zoom and center type to the map, then saves the result as the current view
	 * port. Types are 1 for the agency default, 2 for GPS and 3 for search. The reference point
	 * stored with the view port is the origin for the distances shown on overlay items.
	 */
	private void setMapCenter(double latitude, double longitude, String centerName, short mapCenterType, short zoomLevel, int eventCode) throws Exception {
		thisAct.hideKeyboard();
		thisAct.hidePanels();

				
		// By default the new center is also the reference point. A MAPVIEW_ONCHANGE pan keeps the
		// saved reference instead, and types 1 and 3 override it further down.
		double centerRefLat = latitude, centerRefLng = longitude;
		if (currentViewPort != null) {
			
			if (eventCode == this.EVENT_CODE_MAPVIEW_ONCHANGE) {
				centerRefLat = currentViewPort.getRefPoint_Center_Latitude();
				centerRefLng = currentViewPort.getRefPoint_Center_Longitude();
			}
			
			float[] results = new float[5];
			Location.distanceBetween(latitude, longitude, currentViewPort.getViewPort_Center_Latitude(), currentViewPort.getViewPort_Center_Longitude(), results);
			float mapCenterChangedDistance = results[0];
			// A move of under one metre is ignored so that map change events, which call back into
			// this method, do not save and reload the same view port again. Restoring the last
			// used view port and double tap zoom always go through, because only the zoom level
			// may have changed while the center stayed put. Initializing at the default center
			// also goes through, because the map is not set up yet.
			if (mapCenterChangedDistance < 1 && eventCode != EVENT_CODE_INITIALIZATION_LASTUSED && eventCode != EVENT_CODE_MAPVIEW_DBLTAP && eventCode != EVENT_CODE_INITIALIZATION_DEFAULT){
				return;
			}
		}
		
		GeoPoint viewPortCenter = new GeoPoint(MapSupport.convertDoubleToE6(latitude),MapSupport.convertDoubleToE6(longitude));
		MilesCalculationReferencePoint newMilesCalcRefPoint = new MilesCalculationReferencePoint(viewPortCenter, centerName, mapCenterType);
		thisAct.setMapCenterRadioButtonSelection(mapCenterType);
		thisAct.mapView.setMilesCalcRefPoint(newMilesCalcRefPoint);
		thisAct.mapView.setMapCenterName(centerName);
		
		thisAct.mapController = thisAct.mapView.getController();
		// The zoom is set before the center so that the animation runs at the target zoom level.
		thisAct.mapController.setZoom(zoomLevel);
		thisAct.mapController.setCenter(viewPortCenter); 
		thisAct.mapController.animateTo(viewPortCenter);

		// Type 1 always measures from the agency default. Type 3 uses the last geocoded point or,
		// without one, the saved reference. Type 2 keeps the value chosen above.
		if (mapCenterType == 1) {
			centerRefLat = MapSupport.convertE6ToDouble(thisAct.defaultMapCenterLocation.getLatitudeE6());
			centerRefLng = MapSupport.convertE6ToDouble(thisAct.defaultMapCenterLocation.getLongitudeE6());
		}
		else if (mapCenterType == 3) {
			if (thisAct.lastSearchLoc != null) {
				centerRefLat = MapSupport.convertE6ToDouble(thisAct.lastSearchLoc.getLatitudeE6());
				centerRefLng = MapSupport.convertE6ToDouble(thisAct.lastSearchLoc.getLongitudeE6());
			}
			else {
				centerRefLat = currentViewPort.getRefPoint_Center_Latitude();
				centerRefLng = currentViewPort.getRefPoint_Center_Longitude();
			}
		}
		
		// The view port is saved with the current time and the event code. The static fields are
		// updated only after a successful save, so a failed save leaves the previous view port in
		// place.
		ViewPortCurrentDbase vp = new ViewPortCurrentDbase(latitude, longitude, zoomLevel, new Date(), centerName, mapCenterType, centerRefLat, centerRefLng, eventCode);
		CrimeReportHelper.saveViewPortCurrentToDbase(vp);
		
		currentViewPort = vp;
		currentGeoPoint = viewPortCenter;
		
	}
	
	/**
	 * An empty message both clears the text and hides the button.
	 */
	private void setWarningLabel(String msg) {
		this.btnWarningMsg.setText(msg);
		if (msg.length() == 0) {
			this.btnWarningMsg.setVisibility(Button.INVISIBLE);
		}
		else {
			this.btnWarningMsg.setVisibility(Button.VISIBLE);
		}
	}
	
	/**
	 * Any type other than 2 or 3 selects the center button.
	 */
	private void setMapCenterRadioButtonSelection(short mapCenterType) throws Exception {
		switch(mapCenterType) {
    		case 1: thisAct.radioGroup.setActiveButton(thisAct.radioCenter); break;
    		case 2: thisAct.radioGroup.setActiveButton(thisAct.radioGPS); break;
    		case 3: thisAct.radioGroup.setActiveButton(thisAct.radioSearch); break;
    		default: thisAct.radioGroup.setActiveButton(thisAct.radioCenter); break;
    	}
	}
	
	private String formatDateRangeText() throws Exception {
		String dateRangeText = "";
		if (thisAct.currentFilters.getStartDate().isNull() || thisAct.currentFilters.getEndDate().isNull()){
			dateRangeText = "Date range not specified!!!" ;
		}
		else {
			PECalendar endDateCal = thisAct.currentFilters.getEndDate();
			PECalendar startDateCal = thisAct.currentFilters.getStartDate();
			dateRangeText = startDateCal.format()+" - "+ endDateCal.format();
		}
		return dateRangeText;
	}
	
	
	/**
	 * Cancel only closes the dialog. Sign In sets signingInForCreateAlert before launching, which
	 * lets onResume continue to the add-alert screen after sign-in.
	 */
	private void confirmSignInUser(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(msg)
		           .setCancelable(false)
		           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			            		   dialog.cancel();		            		   
			            	   }
			            	   catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		               }
		           })
		           .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			            		   thisAct.signingInForCreateAlert = true;
			            		   thisAct.launchSignInViewControllerActivity();		            		   
			            	   }
			            	   catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		               }
		           });
			    AlertDialog alert = builder.create();
			    alert.show();
	}
	
	/**
	 * The field is set before the dialog opens, so later resumes of this instance do not open it
	 * again. The persisted flag is written only when OK is pressed, so a new launch shows the
	 * disclaimer again until it is acknowledged.
	 */
	private void checkToShowNoDataDisclaimer() {
		try {
			if (this.disclaimerViewed == false) {
				this.disclaimerViewed = true;
				this.showNoDataDisclaimer();
			}
		}
		catch(Exception e) {}
	}
	private void showNoDataDisclaimer() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// UK builds use text that does not mention sex offenders, matching populateGridView, which
		// adds that entry only for US builds.
		String msg = "If your search does not return any crime info, or only displays sex offenders, try zooming out on the map or expanding the Date Range and/or Incident Type selection. If there is still no data, the local police agency is not sharing crime data with the CrimeReports map.";
		if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_UK) {
			msg = "If your search does not return any crime info try zooming out on the map or expanding the Date Range and/or Incident Type selection. If there is still no data, the local police agency is not sharing crime data with the CrimeReports map.";
		}
			    builder.setMessage(msg)
		           .setCancelable(false)
		           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			            		   FlagDbase newFlag = new FlagDbase();
			            		   newFlag.setKey("cr_disclaimer_viewed");
			            		   newFlag.setValue("yes");
			            		   FlagHelper.storeFlagInDbase(newFlag);
			            		   thisAct.disclaimerViewed = true;
			            		   dialog.cancel();		            		   
			            	   }
			            	   catch(Exception ex){ex.printStackTrace();}
		               }
		           });
			    AlertDialog alert = builder.create();
			    alert.show();
	}
	
	//--------------------------------------------------------------------
	//-- Customized Methods 2--------------------------------------------
    //--------------------------------------------------------------------
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

    /**
     * Compares the map zoom with the agency's minimum and maximum. For example, with a minimum of
     * 10 and a maximum of 16, a zoom of 9 sets ZOOMIN and a zoom of 17 sets ZOOMOUT. Either case
     * also clears the map and the cached report. Only zoom levels from 10 to 16 return true.
     */
    private boolean isZoomLevelValid() throws Exception {
    	boolean valid = false;
		if (mapView.getZoomLevel() < agency.getMapZoomMin().intValue()) {
			thisAct.warningMsgType = this.WARNING_MSG_ZOOMIN;
			thisAct.setWarningLabel(this.getResources().getString(R.string.zoom_min_exceeded));
			thisAct.clearExistingCrimeReport();
		}
		else if (mapView.getZoomLevel() > agency.getMapZoomMax().intValue()) {
			thisAct.warningMsgType = this.WARNING_MSG_ZOOMOUT;
			thisAct.setWarningLabel(this.getResources().getString(R.string.zoom_max_exceeded));
			thisAct.clearExistingCrimeReport();
		}
		else {
			valid = true;
		}
		return valid;
    }

    /**
     * Works out the visible bounds, stores them and starts the download tasks, or raises a
     * connection prompt under DOWNLOAD_CRIMEREPORT. The callbacks call this method again on
     * connect. Any earlier warning is cleared first.
     */
    private void getCrimeReportData(int requestCode) throws Exception {
    	thisAct.warningMsgType = WARNING_MSG_NONE;
    	thisAct.setWarningLabel("");
    	
	    // Half of each span is added to and taken from the center. For example, a center latitude
	    // of 40000000 with a span of 20000 gives a top of 40010000 and a bottom of 39990000, in
	    // microdegrees.
	    int top = currentGeoPoint.getLatitudeE6() + mapView.getLatitudeSpan()/2;
	    int bottom = currentGeoPoint.getLatitudeE6() -  mapView.getLatitudeSpan()/2;
	    int left = currentGeoPoint.getLongitudeE6() -  mapView.getLongitudeSpan()/2;
	    int right = currentGeoPoint.getLongitudeE6() +  mapView.getLongitudeSpan()/2;
		
	    CrimeReportHelper.updateViewPortBounds(currentViewPort.getId(), MapSupport.convertE6ToDouble(top), MapSupport.convertE6ToDouble(bottom), MapSupport.convertE6ToDouble(left), MapSupport.convertE6ToDouble(right));
	    // Reread after the bounds update so currentViewPort holds the stored bounds.
	    currentViewPort = CrimeReportHelper.getViewPortCurrentFromDbase();
	    
	    if (thisAct.isConnected()) {
	    	//--------------------------------------------------------------------
	    	//-- Check to see whether to download SO data ------------------------
	    	//--------------------------------------------------------------------
	    	boolean includeSexOffenders = thisAct.currentFilters.incident_type_ids.contains("-1");
	    	
	    	//--------------------------------------------------------------------
	    	//-- Schedule Asynch Tasks  ------------------------------------------
	    	//-- Download Data ---------------------------------------------------
	    	//--------------------------------------------------------------------
	    	try {
	    		// Runs before new overlays are made, because it sets both overlay fields to null
	    		// and empties the map's overlay list.
	    		thisAct.clearExistingCrimeReport();
	    	}catch(Exception e){Toast.makeText(getBaseContext(), "Error clearing CrimeReport", Toast.LENGTH_LONG).show();}
	    	
	    	try {
	    		//--------------------------------------------------------------------
	    		//-- Create Map Overlay Reference Objects ----------------------------
	    		//--------------------------------------------------------------------
	    		thisAct.incidentsOverlay = new MyCrimeReportItemPositionOverlay(getResources().getDrawable(R.drawable.blue_dot),thisAct,thisAct.mapView);
	    		
	    		thisAct.setIncidentOverlayItemListener();
				if (includeSexOffenders){
					thisAct.sexOffendersOverlay = new MyCrimeReportItemPositionOverlay(getResources().getDrawable(R.drawable.blue_dot),thisAct,thisAct.mapView);
					thisAct.setSexOffendersOverlayItemListener();
				}
	    	}catch(Exception ex){Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
	    	
	    	try{
	    		//--------------------------------------------------------------------
	    		//-- Start Asychronous Task  -----------------------------------------
	    		//--------------------------------------------------------------------
				if (includeSexOffenders) {
					// Each task shows its own progress dialog and attaches its own overlay when it
					// finishes. Their finishing order does not matter.
					downloadSexOffendersTask = new DownloadSexOffenders();
					downloadSexOffendersTask.execute();
				}
	    		downloadIncidentsTask = new DownloadIncidents();
	    		downloadIncidentsTask.execute();
		    	
		    	try {
					// Clearing the modified mark stops onResume from fetching again for the same
					// filter change. The center marker is added to the incidents overlay with type
					// id -2.
					CrimeReportHelper.clearCrimeReportFilterModifiedAttribute(thisAct, this.agency);
					thisAct.createOverlayItemForCenterPoint();
				}
		    	catch(Exception ex){Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
	    	}catch(Exception ex){Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}

	    }
	    else { // not connected to internet or is disabled
	    	// With Wi-Fi off the user is asked to enable it. Otherwise the user is asked to
	    	// recheck the connection. Both callbacks retry this method under DOWNLOAD_CRIMEREPORT.
	    	if (thisAct.isWiFiEnabled() == false) {
	    		thisAct.promptToEnableWifi(this.EVENT_CODE_DOWNLOAD_CRIMEREPORT,thisAct.getDefaultEnableWifiPromptInstruction());
	    	}else{
	    	// wifi is enabled --> get Activity to recheck the internet connection
	    		thisAct.promptToRecheckInternetConnection(this.EVENT_CODE_DOWNLOAD_CRIMEREPORT);
	    	}
	    }
	}
    
    /**
     * Incident items with a positive type id get a details button. Any other id, such as the -2
     * center marker, gets a title from the reference point type. Setting hideZoomContoller stops
     * the same tap from showing the zoom buttons.
     */
    private void setIncidentOverlayItemListener() {
    	//-- MyCrimeReportItemPositionOverlay object ----------------------------------
		thisAct.incidentsOverlay.setOverlayItemSelectedListener(new MyCrimeReportItemPositionOverlay.OnOverlayItemSelectedListener() {
			private MyCrimeReportOverlayItem selectedItem;
			
			@Override
			public void onOverlayItemSelected(MyCrimeReportOverlayItem item, final int position) {
				try {
					thisAct.hideZoomContoller = true;
					selectedItem = item;
					int incidentTypeID = selectedItem.getIncidentTypeId().shortValue();
					AlertDialog.Builder builder = new AlertDialog.Builder(thisAct);
					
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			            		   dialog.cancel();		            		   
			            	   } catch (Exception ex) {
			            		   ex.printStackTrace();
			            		   Toast.makeText(thisAct,ex.getMessage(),Toast.LENGTH_LONG).show();
			            	   }
			               }
			           });
					if (incidentTypeID > 0) {
						builder.setTitle(item.getTitle()).setMessage(item.getSnippet());
						builder.setPositiveButton("View Details", new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				            	   try {
				            		   // The chosen incident is handed over through a static field
				            		   // on CrimeReportListViewController, which must be set
				            		   // before the details activity starts.
				            		   IncidentReportListViewItem newItem = new IncidentReportListViewItem(selectedItem.getIncident());
				            		   CrimeReportListViewController.listViewControllerCurrentItem = newItem;
				            		   FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
				            		   Intent nextActivity = new Intent(thisAct, CrimeReportIncidentDetailsController.class);
				            		   thisAct.startActivityForResult(nextActivity, 1001);
				            	   } catch (Exception ex) {
				            		   ex.printStackTrace();
				            		   Toast.makeText(thisAct,ex.getMessage(),Toast.LENGTH_LONG).show();
				            	   }
				               }
				           });
					} 
					else {
						String title = "Center";
						switch(currentViewPort.getRefPoint_Center_Type()) {
	        	        case 1: title = "Default Map Center"; break;
	        	        case 2: title = "My Current Location"; break;
	        	        case 3: title = "Search Location"; break;
						}
						builder.setTitle(title);
					}
					builder.show();

				} catch (Exception ex) {
					Toast.makeText(thisAct,ex.getMessage(),Toast.LENGTH_LONG).show();
				}
			}
		});
    }
    
    /**
     * Same flow as the incident listener, but View Details appears for any type id of -1 or more.
     * It opens the sex offender details screen with the record stored on the item.
     */
    private void  setSexOffendersOverlayItemListener() {
    	//-- MyCrimeReportItemPositionOverlay object ----------------------------------
		thisAct.sexOffendersOverlay.setOverlayItemSelectedListener(new MyCrimeReportItemPositionOverlay.OnOverlayItemSelectedListener() {
			private MyCrimeReportOverlayItem selectedItem;
			
			@Override
			public void onOverlayItemSelected(MyCrimeReportOverlayItem item, final int position) {
				try {
					thisAct.hideZoomContoller = true;
					selectedItem = item;
					int incidentTypeID = selectedItem.getIncidentTypeId().shortValue(); 
					AlertDialog.Builder builder = new AlertDialog.Builder(thisAct);
					builder.setTitle(item.getTitle()).setMessage(item.getSnippet());
					if (incidentTypeID >= -1) {
						builder.setPositiveButton("View Details", new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				            	   try {
				            		   IncidentReportListViewItem newItem = new IncidentReportListViewItem(selectedItem.getSexOffender());
				            		   CrimeReportListViewController.listViewControllerCurrentItem = newItem;
				            		   FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
				            		   Intent nextActivity = new Intent(thisAct, CrimeReportSexOffenderDetailsController.class);
				            		   thisAct.startActivityForResult(nextActivity, 1000);
				            	   } catch (Exception ex) {
				            		   ex.printStackTrace();
				            		   Toast.makeText(thisAct,ex.getMessage(),Toast.LENGTH_LONG).show();
				            	   }
				               }
				           });
					}
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			            		   dialog.cancel();		            		   
			            	   } catch (Exception ex) {
			            		   ex.printStackTrace();
			            		   Toast.makeText(thisAct,ex.getMessage(),Toast.LENGTH_LONG).show();
			            	   }
			               }
			           });
					builder.show();
				} catch (Exception ex) {
					Toast.makeText(thisAct,ex.getMessage(),Toast.LENGTH_LONG).show();
				}
			}
		});
    }
    private void SaveIncidentsToDbase() {
    }
    
    private void SaveSexOffendersToDbase() {
    }
	
	
	/**
	 * Marks the distance reference point. It always shows the agency's name and address, whatever
	 * the reference type. The type id -2 is what the incident tap listener uses to tell it apart
	 * from real incidents.
	 */
	private MyCrimeReportOverlayItem createOverlayItemForCenterPoint() throws Exception {
		try {
			short key = -2;
			
			GeoPoint refPoint = new GeoPoint(MapSupport.convertDoubleToE6(currentViewPort.getRefPoint_Center_Latitude()),MapSupport.convertDoubleToE6(currentViewPort.getRefPoint_Center_Longitude()));
			MyCrimeReportOverlayItem overlayItemCenter = new MyCrimeReportOverlayItem(refPoint,agency.getCrimeReportsName(),agency.getDefaultMapLocationFullAddress(), displayMetrics);
			overlayItemCenter.setIncidentTypeId(Short.valueOf(key));
			overlayItemCenter.setMarker(getResources().getDrawable(R.drawable.blue_dot));
			thisAct.incidentsOverlay.addOverlay(overlayItemCenter);
			
			return overlayItemCenter;
		}
		catch(Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * Runs on the download thread. It reads the incident type and its icon file from local
	 * storage. The snippet has three lines: the date, the address or "Address Unavailable", and
	 * the distance to one decimal with the wording for the current reference type.
	 */
	private MyCrimeReportOverlayItem createOverlayItemFromIncident(IncidentDbase incident) throws Exception {
		try {
			short incidentTypeID = incident.getIncidentTypeId().shortValue();
			IncidentTypeDbase incType = IncidentTypeHelper.getIncidentTypeFromDbase(incident.getIncidentTypeId().shortValue());
			GeoPoint incidentGeoPoint = new GeoPoint(MapSupport.convertDoubleToE6(incident.getLatitude()),MapSupport.convertDoubleToE6(incident.getLongitude()));
			String distance = String.format("%s %s",SharedMethods.formatNumber(incident.miles.doubleValue(),"0.0"),MilesCalculationReferencePoint.getMilesFromDescription(currentViewPort.getRefPoint_Center_Type())); 
			String incidentDate = incident.getIncidentDateTime().format();
			String snippet = incidentDate+"\n"+incident.getAddress("Address Unavailable")+"\n"+distance;
			MyCrimeReportOverlayItem overlayitem = new MyCrimeReportOverlayItem(incidentGeoPoint, incType.getName(), snippet, displayMetrics);
			Drawable drawable = new BitmapDrawable(getResources(), ImageSupport.getBitmapFromFileSystem(getBaseContext(), incType.getIconPath()));
			overlayitem.setMarker(drawable);
			overlayitem.setIncidentTypeId(incident.getIncidentTypeId());
			overlayitem.setIncident(incident);
			return overlayitem;
		}
		catch(Exception ex) {
			throw ex;
		}
	}

	
	/**
	 * Like createOverlayItemFromIncident, but there is no date line and every record uses the
	 * fixed sex offender drawable instead of a type icon.
	 */
	private MyCrimeReportOverlayItem createOverlayItemFromSexOffender(SexOffenderDbase sexOffender) throws Exception {
		try {
			IncidentTypeDbase incType = IncidentTypeHelper.getIncidentTypeFromDbase(sexOffender.getIncidentTypeId());
			GeoPoint gPoint = new GeoPoint(MapSupport.convertDoubleToE6(sexOffender.getLatitude()),MapSupport.convertDoubleToE6(sexOffender.getLongitude()));
			String distance = String.format("%s %s",SharedMethods.formatNumber(sexOffender.miles.doubleValue(),"0.0"),MilesCalculationReferencePoint.getMilesFromDescription(currentViewPort.getRefPoint_Center_Type())); 
			String snippet = sexOffender.getAddress("Address Unavailable")+"\n"+distance;
			MyCrimeReportOverlayItem overlayitem = new MyCrimeReportOverlayItem(gPoint, incType.getName(), snippet, displayMetrics);
			Drawable drawable = getResources().getDrawable(R.drawable.sex_offender);
			overlayitem.setMarker(drawable);
			overlayitem.setIncidentTypeId(sexOffender.getIncidentTypeId());
			overlayitem.setSexOffender(sexOffender);
			return overlayitem;
		}
		catch(Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * Shown when GetCurrentLocation gets no usable fix. Cancel stops the location listeners, which
	 * the failed task left running. Try Again starts a new GetCurrentLocation.
	 */
	private void showPreciseLocationNotAvailableAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String msg = "Your device is unable to provide a precise current location";
			    builder.setMessage(msg)
		           .setCancelable(false)
		           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			                		  thisAct.stopLocationListeners();
			            		   dialog.cancel();		            		   
			            	   }
			            	   catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		               }
		           })
		           .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
			            	   try {
			            		      getCurrentLocationTask = new GetCurrentLocation();
			            		      getCurrentLocationTask.execute();
									dialog.cancel();		            		   
			            	   }
			            	   catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
		               }
		           });
					
			    AlertDialog alert = builder.create();
			    alert.show();
    }

    /**
     * Empties the map's overlay list, clears the old cached report data in the database, and sets
     * both overlay fields and both static reports to null. Callers that need an overlay afterwards
     * must create a new one, as getCrimeReportData does.
     */
    public void clearExistingCrimeReport() throws Exception {
    	try {
			thisAct.overlays.clear();
    		CrimeReportHelper.clearOldIncidentReportData();
			thisAct.incidentsOverlay = null;
			thisAct.sexOffendersOverlay = null;
			(this.mapView).invalidate();
			incidentsReport = null;
			sexOffendersReport = null;
		} catch (Exception ex) {
			throw ex;
		}
    }
	
	/**
	 * Like the other launch methods, it saves previousActivity first so the next screen can show a
	 * matching back button.
	 */
	public void launchCrimeReportListViewControllerActivity() throws SQLException {
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		Intent nextActivity = new Intent(this, CrimeReportListViewController.class);
		startActivity(nextActivity);
	}
	
	public void launchAddAlertViewControllerActivity() throws SQLException {
		// Clears the static area info so the add-alert screen starts empty.
		CrimeReportAddAlertViewController.addAlertAddressAreaInfo = null;
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		Intent nextActivity = new Intent(this, CrimeReportAddAlertViewController.class);
		startActivity(nextActivity);
	}
	
	public void launchCrimeReportDataRangeFilterActivity() throws SQLException {
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		Intent nextActivity = new Intent(this, CrimeReportDateRangeFilterViewController.class);
		startActivity(nextActivity);
	}
	
	/**
	 * Started for a result, but onActivityResult only calls the superclass. The grid and the data
	 * are refreshed in onResume when the saved filter is marked as modified.
	 */
	public void launchCrimeReportIncidentTypesFilterActivity() throws SQLException {
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		Intent nextActivity = new Intent(this, CrimeReportIncidentTypesFilterViewController.class);
		startActivityForResult(nextActivity, 0);
	}

	private void launchSignInViewControllerActivity() throws SQLException {
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS.getValue()));
		Intent nextActivity = new Intent(this, SignInViewController.class);
		startActivity(nextActivity);
	}
	//--------------------------------------------------------------------
	//-- Superclass Abstract Method Overrides  (start) --------------------
	//--------------------------------------------------------------------
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    try {
	    	super.onActivityResult(requestCode, resultCode, data);
	    }
    	catch(Exception ex){ex.printStackTrace();Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
    }
	
	
	//--------------------------------------------------------------------
	//-- Inner Classes ---------------------------------------------------
	//--------------------------------------------------------------------
	private class DownloadIncidents extends AsyncTask<String, String, String> {
	
		/**
		 * DownloadIncidents fetches incidents for the current filter, builds their overlay items
		 * in the background, and attaches the overlay in onPostExecute. This field is set only
		 * when doInBackground throws, and onPostExecute then shows the error toast and nothing
		 * more.
		 */
		private Exception taskException;
		private final ProgressDialog loadingDialog = new ProgressDialog(thisAct); 
		private final String downloadSuccessMessage = "Loading Incidents - Complete";
		private final String downloadFailedMessage = "Loading Incidents Returned No Results";
		private final String downloadIncidentsError = "Error Loading Incidents";
		private AsyncTask<String, String, String> getTask = null;
		private boolean dataReturned = false;

		public DownloadIncidents() {
			// getTask lets the dismiss listener and doInBackground check or set this task's
			// cancelled state.
			getTask = this;
		}
		
		@Override
		protected void onPreExecute() {
			try {
				// The user cannot cancel the dialog, so it is only dismissed by onCancelled or
				// onPostExecute. Cancelling a task that has already finished has no effect.
				loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
						getTask.cancel(true);
					}
				});
			    loadingDialog.setCancelable(false);
			    loadingDialog.setMessage("Loading Incidents ...        ");
			    loadingDialog.show();
			}
			catch(Exception ex){Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_LONG).show();}
		}
		
		@Override
		protected String doInBackground(String... args) {
		  	try {
		  		System.gc();
		  		
		  		
				// Checked between stages, so a cancel(true) from onDestroy stops work early.
				// Returning after cancellation leads to onCancelled instead of onPostExecute.
				if (getTask.isCancelled()) {
					return null;
				}
		
				PECalendar endDate = thisAct.currentFilters.getEndDate();
				PECalendar startDate = thisAct.currentFilters.getStartDate();
		
			    
			    if (getTask.isCancelled()) {
			    	return null;
		    	}
			    
			    this.dataReturned = false;
				// Turns the comma id string from the filter into the ids that are sent with the
				// download request.
				PrepareIncidentTypesResult prepIncidentTypeIDsResult = IncidentTypeHelper.prepareIncidentTypes(thisAct.currentFilters.getIncidentTypeIds());
		
		    	incidentsReport = CrimeReportHelper
		    			.downloadIncidentDataFromWebServiceToCache(
		    					startDate, endDate,
		    					prepIncidentTypeIDsResult
		    							.getIncidentTypeIds());
				if (incidentsReport != null) {
					// The loop needs the local database open, because building each overlay item
					// reads its incident type from it. If it is closed, the exception path returns
					// the error message.
					if (DatabaseHelperService.dbaseHelper.isOpen() == true) {
			    		for (IncidentDbase incident : incidentsReport.getIncidents()) {
			    			if (getTask.isCancelled()) {
			    				incidentsReport = null;
			    				return null;
			    			}
			    			
			    			// Distances are measured from the saved reference point, not from the
			    			// view port center.
			    			incident.miles = MapSupport.getDistanceInMilesBetweenTwoGeoPoints(currentViewPort.getRefPoint_Center_Latitude(), currentViewPort.getRefPoint_Center_Longitude(), incident.getLatitude(), incident.getLongitude());
			    			MyCrimeReportOverlayItem oitem = createOverlayItemFromIncident(incident);
			    			if (oitem!=null) {
			    				thisAct.incidentsOverlay.addOverlay(oitem);
			    			}
			    			// Becomes true once at least one incident is processed. onPostExecute
			    			// uses it to decide on the no-data warning.
			    			this.dataReturned = true;
		    			} 
		    		}
		    		else {
			   			throw new Exception("Local Database Not Initialized");
			   		}

					
					System.gc();
					if (getTask.isCancelled()) {
						return null;
					}
					
			    	// Items are added in bulk on this thread, and populateWhenDone is called only
			    	// when there is at least one.
			    	if (thisAct.incidentsOverlay.size()>0) {
			    		thisAct.incidentsOverlay.populateWhenDone();
				    } 
					
	    			return this.downloadSuccessMessage;
				}
				
				if (getTask.isCancelled()) {
					return null;
				}
		    	return this.downloadFailedMessage;
		    	
		  	} catch (Exception ex) {
		  		taskException = ex;
		  	} 
		  	return this.downloadIncidentsError;
		}
		
		@Override
		protected void onCancelled() {
			try {
				if (loadingDialog != null) {
					if (loadingDialog.isShowing())
						loadingDialog.dismiss();
				}
				super.onCancelled();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		@Override
		protected void onPostExecute(String msg) {
			try {
				if (loadingDialog.isShowing())
					loadingDialog.dismiss();
				
		    	if (taskException != null) {
		    		Toast.makeText(getBaseContext(), this.downloadIncidentsError,Toast.LENGTH_LONG).show();
		    	}
		    	else {
			    	//--Todo: Find better way to remove warning message--
		    		thisAct.warningMsgType = WARNING_MSG_NONE;
					thisAct.setWarningLabel("");
			    	
			    	// Clears the warning before applying the result. The overlay is attached only
			    	// if clearExistingCrimeReport has not set it to null in the meantime and it
			    	// holds at least one item. A finished download with no incidents shows the
			    	// no-data warning.
			    	if (msg.equals(this.downloadSuccessMessage)) {
			    		if (thisAct.incidentsOverlay != null) {
					    	if (thisAct.incidentsOverlay.size()>0) {

								thisAct.overlays.add(thisAct.incidentsOverlay);
								thisAct.mapView.invalidate();
				                thisAct.SaveIncidentsToDbase();
						    }
					    	if (!this.dataReturned) {
			    				thisAct.warningMsgType = WARNING_MSG_NODATA;
								String where_is_my_crime_data_msg = getResources().getString(R.string.where_is_my_crime_data);
								thisAct.setWarningLabel(where_is_my_crime_data_msg);
			    			}
			    		}
			    	}
			    	else {
		    			Toast.makeText(getBaseContext(), this.downloadFailedMessage,Toast.LENGTH_LONG).show();
			    	}
					thisAct.hidePanels();
		    	}
			}
			catch(Exception ex){Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_LONG).show();}
		}
	
	}
	
	private class DownloadSexOffenders extends AsyncTask<String, String, String> {
		
		private Exception taskException;
		/**
		 * Works the same way as DownloadIncidents. It downloads sex offender records for the
		 * filter's dates into sexOffendersReport and fills sexOffendersOverlay. It has no
		 * database-open check and no no-data warning.
		 */
		private final ProgressDialog loadingDialog = new ProgressDialog(thisAct); 
		private final String downloadSuccessMessage = "Loading SexOffenders - Complete";
		private final String downloadFailedMessage = "Loading SexOffenders Returned No Results";
		private final String downloadSexOffendersError = "Error Loading Sex Offenders";
		private AsyncTask<String, String, String> getTask = null;
		private boolean dataReturned = false;
		
		public DownloadSexOffenders() {
			getTask = this;
		}
		
		@Override
		protected void onPreExecute() {
			try {
				loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
						getTask.cancel(true);
					}
				});
			    loadingDialog.setCancelable(false);
			    loadingDialog.setMessage("Loading SexOffenders ...");
			    loadingDialog.show();
			}
			catch(Exception ex){Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_LONG).show();}
		}
		
		@Override
		protected String doInBackground(String... args) {
		  	try {
		  		System.gc();
		  		
				if (getTask.isCancelled()) {
					return null;
				}
		
		    	PECalendar endDate = thisAct.currentFilters.getEndDate();
				PECalendar startDate = thisAct.currentFilters.getStartDate();
		
			    if (getTask.isCancelled()) {
			    	return null;
		    	}
				sexOffendersReport = CrimeReportHelper.downloadSexOffenderDataFromWebServiceToCache(startDate, endDate);
				
				if (sexOffendersReport != null) {
		    		for (SexOffenderDbase sexOffender : sexOffendersReport.getSexOffenders()) {
		    			if (getTask.isCancelled()) {
		    				sexOffendersReport = null;
		    				return null;
		    			}
		    			// Uses the same saved reference point as the incident distances, so both
		    			// kinds of item show comparable values.
		    			sexOffender.miles = MapSupport.getDistanceInMilesBetweenTwoGeoPoints(currentViewPort.getRefPoint_Center_Latitude(), currentViewPort.getRefPoint_Center_Longitude(), sexOffender.getLatitude(), sexOffender.getLongitude());
		    			MyCrimeReportOverlayItem oitem = createOverlayItemFromSexOffender(sexOffender);
		    			if (oitem != null) {
		    				thisAct.sexOffendersOverlay.addOverlay(oitem);
		    			}
		    			this.dataReturned = true;
	    			} 
					System.gc();
					if (getTask.isCancelled()) {
						return null;
					}
					// Relies on getCrimeReportData having created sexOffendersOverlay before
					// starting this task.
					if (thisAct.sexOffendersOverlay.size()>0) {
						thisAct.sexOffendersOverlay.populateWhenDone();
				    }
	    			return this.downloadSuccessMessage;
				}
				
				if (getTask.isCancelled()) {
					return null;
				}
		    	return this.downloadFailedMessage;
		    	
		  	} catch (Exception ex) {
		  		taskException = ex;
		  	}
		  	return this.downloadSexOffendersError;
		}
		
		@Override
		protected void onCancelled() {
			try {
				if (loadingDialog != null) {
					if (loadingDialog.isShowing())
						loadingDialog.dismiss();
				}
				super.onCancelled();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		@Override
		protected void onPostExecute(String msg) {
			try {
				if (loadingDialog.isShowing())
					loadingDialog.dismiss();
				
		    	if (taskException != null) {
		    		Toast.makeText(getBaseContext(), this.downloadSexOffendersError,Toast.LENGTH_LONG).show();
		    	}
		    	else {
			    	//--Todo: Find better way to remove warning message--
		    		thisAct.warningMsgType = WARNING_MSG_NONE;
					thisAct.setWarningLabel("");
			    	
			    	if (msg.equals(this.downloadSuccessMessage)) {
			    		if (thisAct.sexOffendersOverlay != null) {
					    	if (thisAct.sexOffendersOverlay.size()>0) {

								thisAct.overlays.add(thisAct.sexOffendersOverlay);
								thisAct.mapView.invalidate();
				                thisAct.SaveSexOffendersToDbase();
						    }
			    		}
			    	}
			    	else {
		    			Toast.makeText(getBaseContext(), this.downloadFailedMessage,Toast.LENGTH_LONG).show();
			    	}
					thisAct.hidePanels();
		    	}
			} catch(Exception ex) {
			}
		}
		
	}

	/**
	 * Waits for a sufficiently precise location fix and recenters the map on it.
	 */
	private class GetCurrentLocation extends AsyncTask<String, Void, String> {
	
		/**
		 * GetCurrentLocation polls for a location fix for up to 10 seconds. A fix with an accuracy
		 * of 25 m or better ends the wait at once. After the timeout, the last fix is still
		 * accepted if it is within 100 m. For example, a run of 60 m fixes is accepted after ten
		 * seconds, while 150 m fixes lead to the precise-location alert.
		 */
		private Exception taskException;
		private final ProgressDialog locationDialog = new ProgressDialog(thisAct); 
			
		private final String preciseLocationNotAvailable = "Your device is unable to provide a precise current location";
		private final String locationProcessing = "Acquiring current location";
		private final String locationServicesDisabled = "Location Services Not Enabled";
		private final String locationServicesFailed = "Location Services Failed";
		private final String locationAcquired = "Location Acquired";
		/**
		 * Fixed when the task is built, from the view port's event code at that moment, so
		 * currentViewPort must not be null then. It tells onPostExecute whether to load data
		 * anyway after a failure.
		 */
		private final boolean startedAtInitialization = currentViewPort.getEventCode() == EVENT_CODE_INITIALIZATION_CRBUILD || currentViewPort.getEventCode() == EVENT_CODE_INITIALIZATION_DEFAULT || currentViewPort.getEventCode() == EVENT_CODE_INITIALIZATION_LASTUSED;
	
		@Override
		protected void onPreExecute() {
			try {
				// The listeners start on the UI thread before polling begins. Only a successful
				// fix stops them here, and the alert's Cancel button stops them after a failure.
				thisAct.startLocationListeners();
				locationDialog.setCancelable(false);
				locationDialog.setMessage(this.locationProcessing);
				locationDialog.show();
			}
			catch(Exception ex){Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_LONG).show();}
	   	}
		
		@Override
		protected String doInBackground(String... params) {
		  	try {
				if ( ! thisAct.isLocatorServiceEnabled() ) { 
					return locationServicesDisabled; 
				}
				Location tempLoc = null;
				boolean locAcquired = false;
				long end = System.currentTimeMillis() + 10000;
				while (! locAcquired && System.currentTimeMillis() < end) {
					tempLoc = thisAct.getLastLocation(10);
					if (tempLoc != null && tempLoc.getAccuracy() <= 25.0) {
						locAcquired=true;
					}
				}
				// getAccuracy is in metres. The fix is kept in lastLoc for onPostExecute.
				if (tempLoc != null && !(tempLoc.getAccuracy() > 100.0)) {
					thisAct.lastLoc = tempLoc;
					thisAct.stopLocationListeners();
					return locationAcquired; 
				}
			}
		  	catch (Exception ex) {
		  		taskException = ex;
		  		return locationServicesFailed;
		  	}
		  	return preciseLocationNotAvailable;
		}
		
		@Override
		protected void onCancelled() {
			locationDialog.dismiss();
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
				if (locationDialog.isShowing())
					locationDialog.dismiss();

		    	if (taskException != null) {
		    		Toast.makeText(getBaseContext(), taskException.getMessage(),Toast.LENGTH_LONG).show();
		    	}

		    	// Recenters as type 2 at the agency's initial zoom. The map change that follows
		    	// runs the download through the map change listener.
		    	if (result.equals(locationAcquired)) {
					short zl = agency.getDefaultMapZoomInit();
					setMapCenter(thisAct.lastLoc.getLatitude(),thisAct.lastLoc.getLongitude(), "Current GPS Location",(short) 2, zl, EVENT_CODE_LOCATION_RECEIVED);
				}
		    	else {
		    		if (result.equals(preciseLocationNotAvailable)){
		    			thisAct.showPreciseLocationNotAvailableAlert();
		    		}
		    		else {
		    			Toast.makeText(getBaseContext(), result,Toast.LENGTH_LONG).show();
		    		}
		    		// When the fix was requested at startup, a failure still loads data around the
		    		// current center, so the first screen is not left empty.
		    		if (startedAtInitialization) {
	    				thisAct.getCrimeReportData(EVENT_CODE_INITIALIZATION_CRBUILD);
	    			}
		    	}
			}
			catch(Exception ex){}
		}
	}




	/**
	 * IncidentTypesArrayAdapter builds a new 60 by 60 pixel cell on every call, without reusing
	 * convertView. The -1 entry uses the built-in sex offender drawable, and other types load
	 * their icon file. Selected types are drawn at alpha 255 and the rest at 80 out of 255. On an
	 * error the incoming convertView is returned.
	 */
	public class IncidentTypesArrayAdapter extends ArrayAdapter<IncidentTypeDbase> {

        private ArrayList<IncidentTypeDbase> items;
        private Context mContext;

        public IncidentTypesArrayAdapter(Context context, int textViewResourceId,ArrayList<IncidentTypeDbase> items) {
                super(context, textViewResourceId, items);
                this.mContext = context;
                this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	View v = convertView;
        	try {
        	
        		View gridItem;
                {
	            	PEIncidentTypeGridView view = new PEIncidentTypeGridView(mContext);
	            	gridItem = view;
	            	view.setVisibility(View.VISIBLE);

	            	ImageView imgViewIncdntType = view.getIncidentTypeImage();
	            	imgViewIncdntType.setClickable(false);
		            IncidentTypeDbase itm = items.get(position);
	                if (itm != null) {
		            view.setClickable(false);
		            view.setLayoutParams(new GridView.LayoutParams(60, 60));
		            view.setPadding(2, 2, 2, 2);
		            view.setTag(position);
	
		            view.setClickable(false);

	            	Drawable drawable = getResources().getDrawable(R.drawable.sex_offender);
	            	if (itm.getIncidentTypeID()>-1) {
	                	drawable = new BitmapDrawable(getResources(), ImageSupport.getBitmapFromFileSystem(getBaseContext(), itm.getIconPath()));
	            	}
	            	
	            	if(thisAct.userSelectedIncidentTypes.containsKey(itm.getIncidentTypeID())){
	            		drawable.setAlpha(255);
	            	}
	            	else {
	                	drawable.setAlpha(80);
	            	}
	            	
	            	imgViewIncdntType.setScaleType(ScaleType.CENTER_INSIDE);
	    			imgViewIncdntType.setImageDrawable(drawable);
	                }
                }

                return gridItem;
            }
            catch(Exception ex){
        		String ex_msg = ex.getMessage();
        		ex.printStackTrace();
        		Toast.makeText(getBaseContext(),ex_msg,Toast.LENGTH_LONG).show();
        	}
			return v;
        }
	}
	
	/**
	 * MainSearchLayout inflates the screen layout into this keyboard-aware container. Both
	 * keyboard callbacks are empty.
	 */
	public class MainSearchLayout extends KeyboardDetectorRelativeLayout {

		public MainSearchLayout( Context context, AttributeSet attributeSet) {
			super(context,attributeSet);
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    inflater.inflate(R.layout.activity_crime_reports_view_controller_with_menu, this);
		    this.addKeyboardStateChangedListener(new IKeyboardChanged() {
		
			@Override
			public void onKeyboardShown() {
			}
		
			@Override
			public void onKeyboardHidden() {
			}
		});
		}
	}
	
	
	/**
	 * Retries the action that raised the Wi-Fi prompt, chosen by event code. Cancelling during the
	 * LASTUSED startup finishes the activity, and connecting reruns initialization. Map events
	 * recenter on the saved view port, a download retries getCrimeReportData, and a search clicks
	 * the search button again. Other codes are ignored.
	 */
	@Override
	public void onActivateWiFiFeatureResult(int eventCode,
			EnableWiFiConnectionResultTypes resultsCode) throws Exception {
		switch(eventCode) {
    		case EVENT_CODE_INITIALIZATION_LASTUSED:
    			if (resultsCode == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
					thisAct.finish();
    			}
    			else if (resultsCode == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
					thisAct.doInitialization(null);
	    		}
    			break;
    		case EVENT_CODE_ONRESUME:
    		case EVENT_CODE_MAPVIEW_ONCHANGE:
    		case EVENT_CODE_MAPVIEW_DBLTAP:
    			if (resultsCode != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) { 
			    	if (resultsCode == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
			    		thisAct.setMapCenter(currentViewPort.getViewPort_Center_Latitude(), currentViewPort.getViewPort_Center_Longitude(), currentViewPort.getRefPoint_Center_Name(), currentViewPort.getRefPoint_Center_Type(), currentViewPort.getZoomLevel(), EVENT_CODE_MAPVIEW_ONCHANGE);
			    	}
				}
    			break;
    		case EVENT_CODE_DOWNLOAD_CRIMEREPORT:
    			if (resultsCode == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
    				thisAct.getCrimeReportData(EVENT_CODE_DOWNLOAD_CRIMEREPORT);
    			}
    			break;
    		case EVENT_CODE_SELECT_SEARCH:
    			if (resultsCode != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
	    			if(resultsCode == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
	    				thisAct.imgBtnSearch.performClick();
			    	}
		    	}
    			break;
			default:
				break;
    	}

	}
	/**
	 * Uses the same event-code handling as the Wi-Fi callback, for the result of the internet
	 * recheck prompt.
	 */
	@Override
	public void onRecheckInternetConnectionResult(int eventCode,
			RecheckInternetConnectionResultTypes resultsCode) throws Exception {
		switch(eventCode) {
    		case EVENT_CODE_INITIALIZATION_LASTUSED:
    			if (resultsCode == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
    				thisAct.finish();
    			}
    			else if (resultsCode == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					thisAct.doInitialization(null);
	    		}
    			break;
    		case EVENT_CODE_ONRESUME:
    		case EVENT_CODE_MAPVIEW_ONCHANGE:
    		case EVENT_CODE_MAPVIEW_DBLTAP:
    			if (resultsCode != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) { 
			    	if (resultsCode == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
			    		thisAct.setMapCenter(currentViewPort.getViewPort_Center_Latitude(), currentViewPort.getViewPort_Center_Longitude(), currentViewPort.getRefPoint_Center_Name(), currentViewPort.getRefPoint_Center_Type(), currentViewPort.getZoomLevel(), EVENT_CODE_MAPVIEW_ONCHANGE);
			    	}
				}
    			break;
    		case EVENT_CODE_DOWNLOAD_CRIMEREPORT:
    			if (resultsCode == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
    				thisAct.getCrimeReportData(EVENT_CODE_DOWNLOAD_CRIMEREPORT);
    			}
    			break;
    		case EVENT_CODE_SELECT_SEARCH:
    			if (resultsCode != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
	    			if(resultsCode == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
	    				thisAct.imgBtnSearch.performClick();
			    	}
		    	}
    			break;
			default:
				break;
    	}

	}
	/**
	 * Only the GPS button's prompt is handled. When the service becomes available, the button is
	 * clicked again and starts the fix.
	 */
	@Override
	public void onActivateLocatorServiceFeatureResult(int eventCode,
			EnableLocatorServiceResultTypes resultsCode) throws Exception {
		switch(eventCode) {
    		case EVENT_CODE_SELECT_GPS:
    			if (resultsCode != EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE) {
	    			if(resultsCode == EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE) {
						thisAct.radioGPS.performClick();
			    	}
		    	}
    			break;
			default:
				break;
    	}
	}
	
	/**
	 * Uses 9 columns in landscape and 7 in every other orientation.
	 */
	private int getGridColumns() {
		int columns = 7;
		int orienation = SharedMethods.getOrientation(thisAct);
		
		switch(orienation) {
		case Configuration.ORIENTATION_LANDSCAPE: 
			columns = 9;
			break;
		case Configuration.ORIENTATION_PORTRAIT: 
			columns = 7;
			break;
		}
		
		return columns;
	}
	
	/**
	 * The standalone build uses the agency's initial zoom, and other builds use its default zoom.
	 * SELECT_DEFAULT is not exempt from setMapCenter's one-metre rule. Exceptions are printed here
	 * and not passed on.
	 */
	private void setCenterPointToAgencyLocation() throws Exception {
		try {
			short zl;
			if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS) {
				zl = agency.getDefaultMapZoomInit();
			}
			else {
				zl = agency.getDefaultMapZoom();
			}
			thisAct.setMapCenter(MapSupport.convertE6ToDouble(thisAct.defaultMapCenterLocation.getLatitudeE6()), MapSupport.convertE6ToDouble(thisAct.defaultMapCenterLocation.getLongitudeE6()), thisAct.agencyName, (short) 1, zl, EVENT_CODE_SELECT_DEFAULT);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns true only if a GetCurrentLocation task was started. The map change listener uses
	 * false to download right away around the current center.
	 */
	public boolean setCenterPointToGPSLocation() {
		boolean started = false;
		if ( ! thisAct.isLocatorServiceEnabled() ) { 
			Toast.makeText(getBaseContext(), "Location Services Not Enabled",Toast.LENGTH_LONG).show();
		}
		else {
			getCurrentLocationTask = new GetCurrentLocation();
			try {
				getCurrentLocationTask.execute();
				started = true;
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return started;
	}

	
}
