/*
 * Base activity that answers connectivity questions through ConnectionUtility, shows blocking
 * dialogs asking the user to retry the connection, turn on WiFi or turn on location, and caches
 * the device's latest location. Each prompt stores the caller's request code in a field. The Yes
 * button opens a system Settings screen under a fixed request code. onActivityResult then
 * re-checks the real state and reports back, with the stored code, through the IPEActivity
 * callbacks of the concrete activity. For location, setLocationManager must run before
 * startLocationListeners. The GPS and network listeners then write lastLocation, lastLocationTime
 * and lastLocationProvider, and getLastLocation returns the cached fix only while a provider is
 * enabled.
 */
package com.renvirel.cityconnect.baseclasses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableLocatorServiceResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableWiFiConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.RecheckInternetConnectionResultTypes;
import com.renvirel.cityconnect.connection.ConnectionUtility;
import com.renvirel.cityconnect.database.DatabaseHelper;
import com.renvirel.cityconnect.exceptions.GPSLocatorServiceNotAvailableException;
import com.renvirel.cityconnect.exceptions.InternetNotAvailableException;
import com.renvirel.cityconnect.exceptions.WiFiNotEnabledException;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IGPSServiceActivity;
import com.renvirel.cityconnect.interfaces.IInternetConnectedActivity;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.util.Date;

public class PEInternetStartActivityBase extends OrmLiteBaseActivity<DatabaseHelper> implements IInternetConnectedActivity, IGPSServiceActivity {
	private static String TAG = PEInternetStartActivityBase.class.toString();
	
	/**
	 * Tags for which listener wrote lastLocation. After setLocationManager it is UNSPECIFIED, so
	 * the next fix of either kind is accepted.
	 */
	private static final int LASTLOCATIONPROVIDER_UNSPECIFIED = 0;
	private static final int LASTLOCATIONPROVIDER_NETWORK = 1;
	private static final int LASTLOCATIONPROVIDER_GPS = 2;
	private static final int LASTLOCATIONPROVIDER_PASSIVE = 3;
	
	private int lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;
	
	public final int lastLocationOverwriteIntervalMillisecs = 300000; //5 mins * 60 secs * 1000 = 300,000 milliseconds
		//a GPS location is kept for at least 5 mins before a network location may replace it
	public final int locationRefreshIntervalMillis = 600000; //10 mins * 60 secs * 1000 = 600,000 milliseconds;
	
	private LocationManager locationManager;
	/**
	 * Cache written only by the two listeners and cleared by setLocationManager. Whenever
	 * lastLocationProvider is GPS or NETWORK, lastLocationTime holds the moment that fix was
	 * stored, which the network listener relies on when it computes the age of a GPS fix.
	 */
	private PECalendar lastLocationTime;
	private Location lastLocation;
	
	/**
	 * Caller codes saved by the prompts, because onActivityResult only receives the fixed Settings
	 * codes and must still report back with the code the caller passed. Both fields are -1 until a
	 * prompt runs, and the retry and WiFi prompts share this first field.
	 */
	private int check_connection_request_code = -1;
	private int check_gpslocatorserviceavailability_request_code = -1;
	/**
	 * onActivityResult intercepts these two Settings codes. A subclass that starts its own
	 * activity with 10000 or 10001 would have its result consumed here instead of reaching it.
	 */
	private final int promptToEnableWifiActivityRequestCode = 10000;
	private final int promptToEnableGPSLocFeatureActivityRequestCode = 10001;
	
	private String enableWiFiMsg = "Do you want to enable WiFi feature?";
	private String restartAppInstructionAfterPrompt = "NOTE: Restart application after turning on WiFi feature.";
	private String reSelectActionInstructionAfterPrompt = "NOTE: Re-select action after turning on WiFi feature.";
	
	private String enableGPSLocServiceMsg = "Do you want to enable Locator Service feature?";
	private String defaultInstructionAfterGPSLocServicePrompt = "NOTE: Re-select desired action after turning on Locator Service feature.";

	//------------------------------------------------------------------------------------------------
	@Override
	public boolean isConnectionAvailable() {
		// Each of the six connectivity checks passes this activity to the matching
		// ConnectionUtility method; the isNetwork methods map to the mobile-network variants.
		return ConnectionUtility.isConnectionAvailable(this);
	}

	@Override
	public boolean isConnected() {
		return ConnectionUtility.isConnected(this);
	}

	@Override
	public boolean isWiFiEnabled() {
		return ConnectionUtility.isWiFiFeatureEnabled(this);
	}

	@Override
	public boolean isWiFiConnected() {
		return ConnectionUtility.isWiFiConnected(this);
	}

	@Override
	public boolean isNetworkAvailable() {
		return ConnectionUtility.isMobileNetworkAvailable(this);
	}

	@Override
	public boolean isNetworkConnected() {
		return ConnectionUtility.isMobileNetworkConnected(this);
	}
	
	/**
	 * Fixed note texts. When passed as followUpInstructions, they are appended to the prompt
	 * message after a blank line.
	 */
	public String getDefaultEnableWifiPromptInstructionRestartApp() {
		return this.restartAppInstructionAfterPrompt;
	}
	
	public String getDefaultEnableWifiPromptInstructionReselectAction() {
		return this.reSelectActionInstructionAfterPrompt;
	}
	
	public String getDefaultEnableLocatorServicePromptInstruction() {
		return this.defaultInstructionAfterGPSLocServicePrompt;
	}
	
	@Override
	public void promptToEnableLocatorService(int requestCode, String followUpInstructions) {
		// Stored for both outcomes: the No button reads this field directly, and the Yes path
		// reads it in onActivityResult after the Settings screen closes.
		this.check_gpslocatorserviceavailability_request_code = requestCode;

		String message = GPSLocatorServiceNotAvailableException.getDefaultMessage() + "\n\n" + enableGPSLocServiceMsg;;
		// Follow-up text is trimmed and appended after a blank line only when it is non-null and
		// not all whitespace. For example, "  Retry later " adds a blank line followed by "Retry
		// later", while null or "   " adds nothing.
		message += (followUpInstructions != null && followUpInstructions.trim().length() > 0 ? "\n\n" + followUpInstructions.trim() : "");
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so it closes only through Yes or No. Yes hands the outcome
		// to onActivityResult under request code 10001; No reports CANCEL at once.
		builder
		.setTitle("Locator Service Error")
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						try {
							Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivityForResult(myIntent, promptToEnableGPSLocFeatureActivityRequestCode);
						}
						catch (Exception ex) {
							// If the Settings screen cannot be started, the error goes to a report
							// dialog and no IPEActivity result callback fires.
							ex.printStackTrace();
	    				    Global.openReportDialog(PEInternetStartActivityBase.this, "Error:", ex);
						}
					}
				}
			)
			.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						// The concrete activity must implement IPEActivity for this cast.
						// Exceptions thrown by its callback are printed and otherwise ignored.
						IPEActivity act = (IPEActivity) PEInternetStartActivityBase.this;
						try {
							act.onActivateLocatorServiceFeatureResult(check_gpslocatorserviceavailability_request_code, EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				}
			);
		AlertDialog alert = builder.create();
		alert.show();	
	} //promptToEnableLocatorService()
	
	@Override
	public void promptToRecheckInternetConnection(final int requestCode) {
		// The button handlers below use the captured requestCode parameter, not this field.
		this.check_connection_request_code = requestCode;

		String message = InternetNotAvailableException.getDefaultMessage() + "\n\nDo you wish to retry connection?";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
			.setTitle("Connection Error")
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton("Yes / Retry",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						try {
							// Retry re-tests isConnected. On failure this dialog is dismissed and
							// an identical one is shown with the same code, so the loop repeats
							// until a connection is found or the user cancels.
							if (isConnected()) {
								IPEActivity act = (IPEActivity) PEInternetStartActivityBase.this;
								act.onRecheckInternetConnectionResult(requestCode	, RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED);	
							}
							else {
								dialog.cancel();
								promptToRecheckInternetConnection(requestCode);
							}
						}
						catch (Exception ex) {
							ex.printStackTrace();
	    				    Global.openReportDialog(PEInternetStartActivityBase.this, "Error:", ex);
						}
					}
				}
			)
			.setNegativeButton("No / Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						IPEActivity act = (IPEActivity) PEInternetStartActivityBase.this;
						try {
							act.onRecheckInternetConnectionResult(requestCode, RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				}
			);
		AlertDialog alert = builder.create();
		alert.show();
		
	} //promptToRecheckInternetConnection()
	
	@Override
	public void promptToEnableWifi(final int requestCode, String followUpInstructions) {
		// Each prompt answers with its own request code, also while another prompt is pending.
		this.check_connection_request_code = requestCode;

		String message = WiFiNotEnabledException.getDefaultMessage() + "\n\n" + enableWiFiMsg;;
		message += (followUpInstructions != null && followUpInstructions.trim().length() > 0 ? "\n\n" + followUpInstructions.trim() : "");
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
		.setTitle("Connection Error")
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						try {
							// Stored again at click time because another prompt may have
							// overwritten the shared field while this dialog was open.
							// onActivityResult reads the field, not requestCode.
							check_connection_request_code = requestCode;
							Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
							startActivityForResult(myIntent, promptToEnableWifiActivityRequestCode);
						}
						catch (Exception ex) {
							ex.printStackTrace();
	    				    Global.openReportDialog(PEInternetStartActivityBase.this, "Error:", ex);
						}
					}
				}
			)
			.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						IPEActivity act = (IPEActivity) PEInternetStartActivityBase.this;
						try {
							act.onActivateWiFiFeatureResult(requestCode, EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				}
			);
		AlertDialog alert = builder.create();
		alert.show();	
	} //promptToEnableWifi
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is only logged. The outcome is decided by re-checking the device's actual
		// state once the Settings screen returns.
		Log.i(TAG, String.format("PEInternetActivityBase.onActivityResult(): requestCode = %s, resultCode = %s", requestCode, resultCode));
		
		switch (requestCode) {
	        case promptToEnableWifiActivityRequestCode: {           
				// Only a working connection yields CONNECTED. Anything else, including WiFi
				// switched on but not yet connected, is reported as CANCEL.
				if (isConnected()) {
					IPEActivity act = (IPEActivity) this;
					try {
						act.onActivateWiFiFeatureResult(check_connection_request_code, EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED);
			    	}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					IPEActivity act = (IPEActivity) this;
					try {
				        act.onActivateWiFiFeatureResult(check_connection_request_code, EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL);
			    	}
					catch (Exception e) {
						e.printStackTrace();
					}
				}	            
	        }
	        break;
	        
	        case promptToEnableGPSLocFeatureActivityRequestCode: {
	        	// Reports AVAILABLE when either the GPS or the network provider is enabled, and
	        	// UNAVAILABLE otherwise. With no LocationManager set, isLocatorServiceEnabled is
	        	// false, so UNAVAILABLE is reported.
	        	if (this.isLocatorServiceEnabled()) {
	        		IPEActivity act = (IPEActivity) this;
					try {
						act.onActivateLocatorServiceFeatureResult(check_gpslocatorserviceavailability_request_code, EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
	        	}
	        	else {
	        		IPEActivity act = (IPEActivity) this;
					try {
						act.onActivateLocatorServiceFeatureResult(check_gpslocatorserviceavailability_request_code, EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
	        	}
	        }
	        break;

	        default: {
	            // Any other request code is passed to the superclass unchanged.
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	        break;
	    }
	}
	//------------------------------------------------------------------------------------------------
	@Override
	public LocationManager getLocationManager() {
		return this.locationManager;
	}

	@Override
	public void setLocationManager(LocationManager locMngr) {
		// Replacing the manager drops the cached fix, so getLastLocation cannot return a location
		// gathered through the previous manager.
		this.locationManager = locMngr;
		this.lastLocation = null;
		this.lastLocationTime = null;
		this.lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;
	}

	@Override
	public boolean isLocatorServiceEnabled() {
    	// True when the GPS or the network provider is enabled. False when no manager is set or
    	// when the provider query throws.
    	boolean result = false;
    	
		if (this.locationManager == null) {
			result = false;
		}
		else {
        	try {
        		boolean gpsEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); 
        		boolean networkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        		result = (gpsEnabled || networkEnabled) ? true : false;
            	Log.i(TAG, "LOCATORSERVICEISENABLED: " + String.valueOf(result));
        	}
        	catch(Exception ex) {
        		SharedMethods.printStackTrace(ex);
        		result = false;
        	}
        }
        return result;
	}

	@Override
	public boolean isLocationAvailable() {
        // Follows getLastLocation's rule, so it is false while providers are disabled even if a
        // fix is cached.
        return (this.getLastLocation() != null);
	}

	/**
	 * Returns location if service is enabled & if any location is available.
	 */
	@Override
	public Location getLastLocation() {
		// The cached fix is not cleared while the service is off, so it is returned again once a
		// provider is re-enabled.
		return !this.isLocatorServiceEnabled() ? null : this.lastLocation;
	}
	
	public Location getLastLocation(int maxWaitTimeSecs) {
	    // Checks getLastLocation() in a loop with no pause until it yields a fix, or until the
	    // expiry falls before the current Date, which returns null. With maxWaitTimeSecs 0 and no
	    // fix available, it returns null almost at once.
	    PECalendar expires = PECalendar.createPECalendar().addSeconds(maxWaitTimeSecs);
    	while (this.getLastLocation() == null) {
    		if (expires.lessThan(new Date())) {
    			return null;
    		}
    	}
    	// Read again rather than reusing the loop's value, so this can still be null if the
    	// providers were disabled between the two reads.
    	return this.getLastLocation();
	}
	//------------------------------------------------------------------------------------------------
	private final LocationListener locationListenerNET = new LocationListener() {
        public void onLocationChanged(Location location) {
        	Log.i(TAG, "onLocationChanged(): NETWORK LOCATION CHANGED"); 
    		if (location != null) {
    			Log.i(TAG, "NETWORK LOCATION");
    			if (lastLocationProvider == LASTLOCATIONPROVIDER_GPS) {
    				//a GPS location is only replaced once it is older than the overwrite interval
        	 		long timePassed = PECalendar.createPECalendar().getTimeInMillis() - lastLocationTime.getTimeInMillis();
					
        	 		// Worked example: a GPS fix is stored at t = 0. A network fix at 4 minutes
        	 		// gives 240000 < 300000 and is dropped. One at 6 minutes gives 360000 >=
        	 		// 300000, replaces the cache and switches the provider to NETWORK, after which
        	 		// each network fix is accepted until the next GPS fix.
        	 		if (timePassed >= lastLocationOverwriteIntervalMillisecs) {
        	 			Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 1");
        	 			lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
        	 			lastLocation = location;
        	 			lastLocationTime = PECalendar.createPECalendar();
        	 		} 
    			}
    			else {
	 				//provider is unspecified or network
					Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 2");
					lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
        	 		lastLocation = location;
        	 		lastLocationTime = PECalendar.createPECalendar();
    			}
    		} //if (location != null) 
        }
        public void onProviderDisabled(String provider) {
        }
        public void onProviderEnabled(String provider) {
        }
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
      }; //locationListenerNET

      private final LocationListener locationListenerGPS = new LocationListener() {
        public void onLocationChanged(Location location) {
        	Log.i(TAG, "onLocationChanged(): GPS LOCATION CHANGED"); 
    		if (location != null) {
    			Log.i(TAG, "SETTING GPS LOCATION");
    			// A GPS fix always replaces the cache, whatever the age or provider of the current
    			// fix, and restarts the overwrite interval measured by the network listener.
    			lastLocationProvider = LASTLOCATIONPROVIDER_GPS;
    			lastLocation = location;
        	 	lastLocationTime = PECalendar.createPECalendar(); 
    		} //if (location != null) 
        }
        public void onProviderDisabled(String provider) {
        }
        public void onProviderEnabled(String provider) {
        }
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
      }; //locationListenerGPS

	@Override
	public void startLocationListeners() {
        // Needs a non-null manager from setLocationManager first, or this throws
        // NullPointerException. Updates are requested with a minimum time of 600000 ms (10
        // minutes) and a minimum distance of 0, so only time limits them; both listeners write the
        // same cache.
        this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationRefreshIntervalMillis, 0, locationListenerGPS);
        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationRefreshIntervalMillis, 0, locationListenerNET);
	} //startLocationListeners()

	@Override
	public void stopLocationListeners() {
        // Does nothing when no manager is set. The cached fix is kept, so getLastLocation keeps
        // returning it while a provider is enabled.
        if (locationManager != null) {
        	locationManager.removeUpdates(locationListenerGPS);
        	locationManager.removeUpdates(locationListenerNET);
        }
	} //stopLocationListeners()
}
