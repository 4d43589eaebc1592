/*
 * Gives an activity shared helpers for checking network connectivity, asking the user to turn on
 * WiFi or the location service, and caching the latest device location. Each prompt stores the
 * caller's request code and shows a dialog that cannot be cancelled. The No button reports a
 * cancel result at once; Yes opens a system settings screen. When that screen returns,
 * onActivityResult re-checks the real state and reports it through the IPEActivity callbacks under
 * the stored code. Two listeners, GPS and network, write one shared cached location, its time and
 * its provider. setLocationManager must be called before startLocationListeners, and
 * getLastLocation reads the cache.
 */
package com.renvirel.cityconnect.baseclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableLocatorServiceResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableWiFiConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.RecheckInternetConnectionResultTypes;
import com.renvirel.cityconnect.connection.ConnectionUtility;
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

public class PEInternetActivityBase extends Activity implements
		IInternetConnectedActivity, IGPSServiceActivity {
	private static String TAG = PEInternetActivityBase.class.toString();

	/**
	 * Records which listener wrote lastLocation; the network listener reads it to decide whether
	 * it may replace a GPS fix.
	 */
	private static final int LASTLOCATIONPROVIDER_UNSPECIFIED = 0;
	private static final int LASTLOCATIONPROVIDER_NETWORK = 1;
	private static final int LASTLOCATIONPROVIDER_GPS = 2;
	private static final int LASTLOCATIONPROVIDER_PASSIVE = 3;
	/**
	 * setLocationManager resets this to UNSPECIFIED, so the first network fix after that is always
	 * accepted.
	 */
	private int lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;

	/**
	 * That is 300000 ms: a network fix replaces a GPS fix only when the GPS fix is at least this
	 * old.
	 */
	public final int lastLocationOverwriteIntervalMillisecs = 5*60*1000; //5 minutes
	/**
	 * Passed to both listeners as the minimum time between updates; the minimum distance passed is
	 * 0.
	 */
	public final int locationRefreshIntervalMillis = 10 * 60 * 1000; //10 minutes
	
	/**
	 * Null until setLocationManager supplies a manager; startLocationListeners needs it set first.
	 */
	private LocationManager locationManager; // private use
	/**
	 * Written only by the two listeners and cleared by setLocationManager; lastLocationTime is
	 * when the fix was stored here, not the fix's own timestamp.
	 */
	private Location lastLocation; // private use
	private PECalendar lastLocationTime; // private use
	
	/**
	 * Holds the caller's code from the latest promptToEnableWifi or
	 * promptToRecheckInternetConnection call; both share it, so the latest prompt's code is echoed
	 * back in every later result of either kind.
	 */
	private int check_connection_request_code = -1; // private usage
	/**
	 * Holds the caller's code from the latest promptToEnableLocatorService call, echoed back in
	 * every locator service result.
	 */
	private int check_gpslocatorserviceavailability_request_code = -1; // private
																		// usage

	// ==============================================
	// CONNECTION/LOCATOR SERVICE ENABLE PREFERENCES
	// ==============================================
	private final int promptToEnableWifiActivityRequestCode = 10000; // private
																		// use
	private final int promptToEnableGPSLocFeatureActivityRequestCode = 10001; // private
																				// use
	private String enableWiFiMsg = "Do you want to enable WiFi feature?"; // private
																			// use
	private String defaultInstructionAfterPrompt = "NOTE: Re-select desired action after turning on WiFi feature."; // private
																														// use
	private String enableGPSLocServiceMsg = "Do you want to enable Locator Service feature?"; // private
																								// use
	private String defaultInstructionAfterGPSLocServicePrompt = "NOTE: Re-select desired action after turning on Locator Service feature."; // private
																															// use

	// -------------------------

	public String getDefaultEnableWifiPromptInstruction() {
		// Callers can pass this as followUpInstructions to promptToEnableWifi.
		return defaultInstructionAfterPrompt;
	}

	// -------------------------

	public String getDefaultEnableLocatorServicePromptInstruction() {
		return defaultInstructionAfterGPSLocServicePrompt;
	}

	// -------------------------

	@Override
	public boolean isConnectionAvailable() {
		// Each connectivity check here delegates to ConnectionUtility with this activity as the
		// context.
		return ConnectionUtility.isConnectionAvailable(this);
	}

	// -------------------------

	@Override
	public boolean isConnected() {
		return ConnectionUtility.isConnected(this);
	}

	// -------------------------

	@Override
	public boolean isWiFiEnabled() {
		return ConnectionUtility.isWiFiFeatureEnabled(this);
	}

	// -------------------------

	@Override
	public boolean isWiFiConnected() {
		return ConnectionUtility.isWiFiConnected(this);
	}

	// -------------------------

	@Override
	public boolean isNetworkAvailable() {
		return ConnectionUtility.isMobileNetworkAvailable(this);
	}

	// -------------------------

	@Override
	public boolean isNetworkConnected() {
		return ConnectionUtility.isMobileNetworkConnected(this);
	}

	// -------------------------

	@Override
	public void promptToEnableLocatorService(final int requestCode,
			String followUpInstructions) {
		// Stored before the dialog is shown, so both the No button and onActivityResult report
		// under this code.
		this.check_gpslocatorserviceavailability_request_code = requestCode;

		String message = GPSLocatorServiceNotAvailableException
				.getDefaultMessage()
				+ "\n\n" + this.enableGPSLocServiceMsg;
		// Follow-up text is trimmed and added after a blank line only when it is not blank; e.g. "
		// Retry later " adds "\n\nRetry later", while null or only spaces add nothing.
		message += followUpInstructions != null
				&& followUpInstructions.trim().length() > 0 ? "\n\n"
				+ followUpInstructions.trim() : "";

		// ----------------

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Not cancelable, so the back key and outside taps do not close it; the user must pick Yes
		// or No.
		builder.setTitle("Locator Service Error")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							// Opens the system location settings; the outcome arrives later in
							// onActivityResult under the private code 10001, which is then mapped
							// back to the caller's stored code.
							startActivityForResult(new Intent(
									"android.settings.LOCATION_SOURCE_SETTINGS"),
									promptToEnableGPSLocFeatureActivityRequestCode);
						} catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(
									PEInternetActivityBase.this, "Error:", ex);
						}
					}
				})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// The No path reports CANCEL at once; the cast requires the
								// concrete activity to implement IPEActivity.
								IPEActivity act = (IPEActivity) PEInternetActivityBase.this;
								try {
									act.onActivateLocatorServiceFeatureResult(
											check_gpslocatorserviceavailability_request_code,
											EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

		return;
	}

	// -------------------------

	@Override
	public void promptToEnableWifi(int requestCode, String followUpInstructions) {
		// Overwrites the code shared with promptToRecheckInternetConnection.
		this.check_connection_request_code = requestCode;

		String message = WiFiNotEnabledException.getDefaultMessage()
				+ "\n\n" + this.enableWiFiMsg;
		message += followUpInstructions != null
				&& followUpInstructions.trim().length() > 0 ? "\n\n"
				+ followUpInstructions.trim() : "";

		// ----------------

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Connection Error")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							// The outcome returns in onActivityResult under the private code
							// 10000.
							startActivityForResult(new Intent(
									"android.settings.WIFI_SETTINGS"),
									promptToEnableWifiActivityRequestCode);
						} catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(
									PEInternetActivityBase.this, "Error:", ex);
						}
					}
				})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								IPEActivity act = (IPEActivity) PEInternetActivityBase.this;
								try {
									act.onActivateWiFiFeatureResult(
											check_connection_request_code,
											EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// -------------------------

	@Override
	public void promptToRecheckInternetConnection(final int requestCode) {
		this.check_connection_request_code = requestCode;

		String message = InternetNotAvailableException.getDefaultMessage()
				+ "\n\nDo you wish to retry connection?";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Connection Error")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Yes / Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									// Retry tests for any connection, not WiFi only; on success
									// the button's default dismissal closes the dialog and
									// CONNECTED is reported.
									if (isConnected()) {
										IPEActivity act = (IPEActivity) PEInternetActivityBase.this;
										act.onRecheckInternetConnectionResult(
												check_connection_request_code,
												RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED);
									} else {
										dialog.cancel();
										// On failure a fresh dialog is shown with the same code,
										// so the user loops until connected or picks No; this
										// prompt never sends RETRY or DISCONNECTED.
										promptToRecheckInternetConnection(check_connection_request_code);
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									Global.openReportDialog(
											PEInternetActivityBase.this,
											"Error:", ex);
								}
							}
						})
				.setNegativeButton("No / Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								IPEActivity act = (IPEActivity) PEInternetActivityBase.this;
								try {
									act.onRecheckInternetConnectionResult(
											check_connection_request_code,
											RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// ==================================================
	// ==================================================

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, String.format("PEInternetActivityBase.onActivityResult(): requestCode = %s, resultCode = %s", requestCode, resultCode));

		// resultCode is not consulted; each case decides the outcome by re-checking the live state
		// after the settings screen returns.
		switch (requestCode) {
		case promptToEnableWifiActivityRequestCode: {
			// Uses isConnected, so any connection such as mobile data counts as CONNECTED even if
			// WiFi was left off; with no connection CANCEL is reported.
			if (isConnected()) {
				IPEActivity act = (IPEActivity) this;
				try {
					act.onActivateWiFiFeatureResult(
							check_connection_request_code,
							EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				IPEActivity act = (IPEActivity) this;
				try {
					act.onActivateWiFiFeatureResult(
							check_connection_request_code,
							EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

		case promptToEnableGPSLocFeatureActivityRequestCode: {
			// This is false whenever no manager has been set, which gives UNAVAILABLE.
			if (this.isLocatorServiceEnabled()) {
				IPEActivity act = (IPEActivity) this;
				try {
					act.onActivateLocatorServiceFeatureResult(
							check_gpslocatorserviceavailability_request_code,
							EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				IPEActivity act = (IPEActivity) this;
				try {
					act.onActivateLocatorServiceFeatureResult(
							check_gpslocatorserviceavailability_request_code,
							EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

		default:
			// Other request codes go to the superclass; a subclass overriding this method must
			// call super for the WiFi and locator results to be reported.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	// ===============================
	// LOCATION SERVICE FEATURES
	// ===============================

	@Override
	public LocationManager getLocationManager() {
		return locationManager;
	}

	@Override
	public void setLocationManager(LocationManager locMngr) {
		// Clears the cached fix, its time and its provider so a location from an earlier manager
		// is never reported.
		locationManager = locMngr;
		lastLocation = null;
		lastLocationTime = null;
		lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;
	}

	// ---------------------

	@Override
	public boolean isLocatorServiceEnabled() {
		boolean result = false;

		if (locationManager != null) {
			try {
				// True if either the GPS or the network provider is enabled; an exception from the
				// manager is logged and gives false.
				if (locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)
						|| locationManager
								.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					result = true;
				}
			} catch (Exception ex) {
				SharedMethods.printStackTrace(ex);
			}
		}

		return result;
	}

	// ---------------------

	@Override
	public boolean isLocationAvailable() {
		// False both when nothing is cached and when the locator service is off.
		return getLastLocation() != null;
	}

	// ---------------------

	@Override
	public Location getLastLocation() {
		// While both providers are off the cached fix is hidden, not cleared, so it is returned
		// again once either provider is enabled.
		if (!this.isLocatorServiceEnabled()) {
			return null;
		}

		return lastLocation;
	}
	
	// ---------------------
	
	// Busy-waits until a location is known or maxWaitTimeSecs has passed
	public Location getLastLocation(int maxWaitTimeSecs) {
		// The deadline is now plus maxWaitTimeSecs; e.g. with 3 the loop returns null once the
		// current time passes start plus 3 s, or leaves as soon as a fix is cached and the service
		// is on.
		PECalendar expires = PECalendar.createPECalendar().addSeconds(maxWaitTimeSecs);
		while (getLastLocation() == null) {
			if (expires.lessThan(new Date())) {
				return null;
			}
		}
		// Read again so the result reflects the latest fix and service state.
		return getLastLocation();
	}

	// ---------------------

	@Override
	public void startLocationListeners() {
		// Both listeners run at once; the network listener decides which fix is kept.
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, locationRefreshIntervalMillis, 0,
				locationListenerGPS);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, locationRefreshIntervalMillis, 0,
				locationListenerNET);
	}

	// ---------------------

	@Override
	public void stopLocationListeners() {
		// Does nothing when no manager is set; otherwise removes both listeners from the current
		// manager.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListenerGPS);
			locationManager.removeUpdates(locationListenerNET);
		}
	}

	// ---------------------

	// Handle location updates
	private final LocationListener locationListenerGPS = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Extract location information from the listener
			Log.i(TAG, "onLocationChanged(): GPS LOCATION CHANGED");
			if (location != null) {
				Log.i(TAG, "SETTING GPS LOCATION");
				// A GPS fix always replaces the cache, whatever wrote it before, and restarts the
				// age clock that the network listener checks.
				lastLocationProvider = LASTLOCATIONPROVIDER_GPS;
				lastLocation = location;
				lastLocationTime = PECalendar.createPECalendar();
			}
		}

		// Provider enable, disable and status events are ignored; isLocatorServiceEnabled asks the
		// manager directly instead.
		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	// ---------------------

	// Handle location updates; a GPS location is only overwritten once it is old enough
	private final LocationListener locationListenerNET = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Extract location information from the listener
			Log.i(TAG, "onLocationChanged(): NETWORK LOCATION CHANGED");
			if (location != null) {
				Log.i(TAG, "NETWORK LOCATION");
				// E.g. a GPS fix stored at t: a network fix at t plus 4 min has elapsed 240000 <
				// 300000 and is dropped, while one at t plus 6 min has 360000 and replaces it.
				if (lastLocationProvider == LASTLOCATIONPROVIDER_GPS) {
					// lastLocationTime is set with every GPS fix and cleared with the provider flag
					// in setLocationManager, so it is not null in this branch.
					long elapsedTimeMillis = PECalendar.createPECalendar().getTimeInMillis()
							- lastLocationTime.getTimeInMillis();
					if (elapsedTimeMillis >= lastLocationOverwriteIntervalMillisecs) {
						Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 1");
						lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
						lastLocation = location;
						lastLocationTime = PECalendar.createPECalendar();
					}
				} else {
					// When the cache is empty or came from the network, a network fix always
					// replaces it.
					Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 2");
					lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
					lastLocation = location;
					lastLocationTime = PECalendar.createPECalendar();
				}
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	// ===============================
	// ===============================

}
