/*
 * A ListActivity base that checks network state and keeps one cached device location for its
 * subclasses. The connection checks hand off to ConnectionUtility, and two LocationListeners
 * update a shared last-location cache in which a GPS fix is protected from network fixes for five
 * minutes. Each prompt method stores the caller's request code in a field and shows a dialog the
 * user cannot dismiss. On "Yes" it opens a system settings screen under a fixed internal request
 * code, and onActivityResult later maps that code back to an IPEActivity callback carrying the
 * stored caller code. Subclasses must implement IPEActivity and call setLocationManager before
 * startLocationListeners.
 */
package com.renvirel.cityconnect.baseclasses;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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

public class PEInternetListActivityBase extends ListActivity implements
		IInternetConnectedActivity, IGPSServiceActivity {
	@SuppressWarnings({ "unused", "rawtypes" })
	private static String TAG = PEInternetListActivityBase.class.toString();

	/*
	 * Provider of the last location point, so that a recent GPS point is not
	 * replaced too early by one obtained via the wireless network.
	 */
	private static final int LASTLOCATIONPROVIDER_UNSPECIFIED = 0;
	private static final int LASTLOCATIONPROVIDER_NETWORK = 1;
	private static final int LASTLOCATIONPROVIDER_GPS = 2;
	private static final int LASTLOCATIONPROVIDER_PASSIVE = 3;
	/**
	 * Starts UNSPECIFIED and is reset by setLocationManager; only the GPS value makes the network
	 * listener check the elapsed time before overwriting.
	 */
	private int lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;

	/*
	 * Once a location point is gained via GPS, location points obtained from
	 * the wireless network will not overwrite it within 5 minutes of the last
	 * change.
	 */
	public final int lastLocationOverwriteIntervalMillisecs = 300000; // 1000 * 60 * 5

	/*
	 * Last location point, the time it was obtained, and the refresh interval
	 * for location updates.
	 */
	private Location lastLocation;
	/**
	 * Holds the time the fix was received, not the Location's own timestamp, and is null until the
	 * first fix. The GPS listener always sets it with the provider, so it is non-null when read at
	 * the overwrite check.
	 */
	private PECalendar lastLocationTime;
	private LocationManager locationManager;
	/**
	 * Passed as minTime to both requestLocationUpdates calls, with a minDistance of 0.
	 */
	public final int locationRefreshIntervalMillis = 600000; // 1000 * 60 * 10

	/*
	 * Every GPS location point becomes the last location.
	 */
	private final LocationListener locationListenerGPS = new LocationListener() {
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}

		// A GPS fix always replaces the cache, with no age check against whatever was stored
		// before.
		public void onLocationChanged(Location loc) {
			Log.i(TAG, "onLocationChanged(): GPS LOCATION CHANGED");
			if (loc != null) {
				Log.i(TAG, "SETTING GPS LOCATION");
				lastLocationProvider = LASTLOCATIONPROVIDER_GPS;
				lastLocation = loc;
				lastLocationTime = PECalendar.createPECalendar();
			}
		}
	};

	/*
	 * Location points from the wireless network become the last location,
	 * unless the last one came from GPS less than
	 * lastLocationOverwriteIntervalMillisecs ago.
	 */
	private final LocationListener locationListenerNET = new LocationListener() {
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}

		public void onLocationChanged(Location loc) {
			Log.i(TAG, "onLocationChanged(): NETWORK LOCATION CHANGED");
			if (loc != null) {
				Log.i(TAG, "NETWORK LOCATION");
				/*
				 * if the last location point provider was GPS, only replace it
				 * once it is older than the overwrite interval
				 */
				if (lastLocationProvider == LASTLOCATIONPROVIDER_GPS) {
					// Example: if a network fix arrives 180000 ms after the GPS fix, 180000 <
					// 300000 and it is dropped; at 300000 ms it is accepted and the provider
					// becomes NETWORK, so later network fixes replace it freely until GPS reports
					// again.
					long timeDiffFromNowSinceLastGPSLocation = PECalendar
							.createPECalendar().getTimeInMillis()
							- lastLocationTime.getTimeInMillis();

					if (timeDiffFromNowSinceLastGPSLocation >= lastLocationOverwriteIntervalMillisecs) {
						Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 1");
						lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
						lastLocation = loc;
						lastLocationTime = PECalendar.createPECalendar();
					}
				} else {
					Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 2");
					// Covers both UNSPECIFIED and NETWORK, so a network fix replaces any non-GPS
					// cache immediately.
					lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
					lastLocation = loc;
					lastLocationTime = PECalendar.createPECalendar();
				}
			}
		}
	};

	//
	// BEGIN: IInternetConnectedActivity methods
	//
	public boolean isConnectionAvailable() {
		// All six connectivity methods pass this activity as context to ConnectionUtility and
		// return its answer unchanged.
		return ConnectionUtility.isConnectionAvailable(this);
	}

	public boolean isConnected() {
		return ConnectionUtility.isConnected(this);
	}

	public boolean isWiFiEnabled() {
		return ConnectionUtility.isWiFiFeatureEnabled(this);
	}

	public boolean isWiFiConnected() {
		return ConnectionUtility.isWiFiConnected(this);
	}

	public boolean isNetworkAvailable() {
		return ConnectionUtility.isMobileNetworkAvailable(this);
	}

	public boolean isNetworkConnected() {
		return ConnectionUtility.isMobileNetworkConnected(this);
	}

	/**
	 * Shared by the WiFi prompt and the recheck prompt, so opening either prompt overwrites the
	 * code that a pending one will report.
	 */
	private int check_connection_request_code = -1;

	/**
	 * Internal code for the WiFi settings screen; onActivityResult intercepts it before super, so
	 * subclasses must not use 10000 for their own requests.
	 */
	private final int promptToEnableWifiActivityRequestCode = 10000;

	private String enableWiFiMsg = "Do you want to enable WiFi feature?";

	private String defaultInstructionAfterPrompt = "NOTE: Re-select desired action after turning on WiFi feature.";

	public String getDefaultEnableWifiPromptInstruction() {
		return defaultInstructionAfterPrompt;
	}

	/**
	 * The result is asynchronous: "No" reports CANCEL at once, while "Yes" defers the report to
	 * onActivityResult. Follow-up text is appended only when it is non-blank after trimming.
	 */
	public void promptToEnableWifi(int requestCode, String followUpInstructions) {
		check_connection_request_code = requestCode;
		String msg = WiFiNotEnabledException.getDefaultMessage() + "\n\n"
				+ enableWiFiMsg;
		msg += followUpInstructions != null
				&& followUpInstructions.trim().length() > 0 ? "\n\n"
				+ followUpInstructions.trim() : "";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Connection Error").setMessage(msg).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							// No result is reported here; the outcome is judged once the settings
							// screen returns.
							startActivityForResult(new Intent(
									Settings.ACTION_WIFI_SETTINGS),
									promptToEnableWifiActivityRequestCode);
						} catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(
									PEInternetListActivityBase.this, "Error:", ex);
						}
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Throws ClassCastException here unless the subclass implements
						// IPEActivity.
						IPEActivity act = (IPEActivity) PEInternetListActivityBase.this;
						try {
							act.onActivateWiFiFeatureResult(
									check_connection_request_code,
									EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Only two outcomes ever reach the callback, CONNECTED or CANCEL. A failed retry reopens this
	 * same dialog instead of reporting failure.
	 */
	public void promptToRecheckInternetConnection(final int requestCode) {
		check_connection_request_code = requestCode;
		String msg = InternetNotAvailableException.getDefaultMessage()
				+ "\n\n" + "Do you wish to retry connection?";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Connection Error").setMessage(msg).setCancelable(false)
				.setPositiveButton("Yes / Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							if (isConnected()) {
								IPEActivity act = (IPEActivity) PEInternetListActivityBase.this;
								act.onRecheckInternetConnectionResult(
										check_connection_request_code,
										RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED);
							} else {
								dialog.cancel();
								// Reuses the stored code, which still equals this call's
								// requestCode unless another prompt replaced it in the meantime.
								promptToRecheckInternetConnection(check_connection_request_code);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(
									PEInternetListActivityBase.this, "Error:", ex);
						}
					}
				})
				.setNegativeButton("No / Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						IPEActivity act = (IPEActivity) PEInternetListActivityBase.this;
						try {
							act.onRecheckInternetConnectionResult(
									check_connection_request_code,
									RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * For the two internal codes, resultCode and data are ignored and the outcome is judged from
	 * the live state when the user returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, String.format("PEInternetListActivityBase.onActivityResult(): requestCode = %s, resultCode = %s",
				requestCode, resultCode));
		switch (requestCode) {
		case promptToEnableWifiActivityRequestCode:
			// Reports CONNECTED if isConnected() is true on return, otherwise CANCEL, under the
			// caller's stored code rather than 10000.
			if (isConnected()) {
				// This cast sits outside the try, so a subclass without IPEActivity fails here
				// instead of having the error only printed.
				IPEActivity act = (IPEActivity) this;
				try {
					act.onActivateWiFiFeatureResult(
							check_connection_request_code,
							EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				IPEActivity act = (IPEActivity) this;
				try {
					act.onActivateWiFiFeatureResult(
							check_connection_request_code,
							EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;

		// UNAVAILABLE is also reported when locationManager is null, because
		// isLocatorServiceEnabled returns false in that case.
		case promptToEnableGPSLocFeatureActivityRequestCode:
			boolean locatorServiceEnabled = this.isLocatorServiceEnabled();
			IPEActivity act = (IPEActivity) this;
			try {
				act.onActivateLocatorServiceFeatureResult(
						check_gpslocatorserviceavailability_request_code,
						locatorServiceEnabled ? EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE
								: EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;

		default:
			// Codes other than 10000 and 10001 fall through to the ListActivity handler.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	//
	// BEGIN: IGPSServiceActivity methods
	//
	@Override
	public LocationManager getLocationManager() {
		return this.locationManager;
	}

	@Override
	public void setLocationManager(LocationManager value) {
		// Clears the cached fix together with the manager, so getLastLocation returns null until a
		// listener reports again.
		this.locationManager = value;
		this.lastLocation = null;
		this.lastLocationTime = null;
		this.lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;
	}

	@Override
	public boolean isLocatorServiceEnabled() {
		boolean ret = false;
		if (this.locationManager != null) {
			try {
				ret = this.locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)
						|| this.locationManager
								.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			} catch (Exception ex) {
				SharedMethods.printStackTrace(ex);
			}
		}
		return ret;
	}

	public boolean isLocationAvailable() {
		return this.getLastLocation() != null;
	}

	@Override
	public Location getLastLocation() {
		// Hides the cache while both providers are disabled without discarding it, so enabling a
		// provider again brings the old fix back.
		return (!this.isLocatorServiceEnabled()) ? null : this.lastLocation;
	}

	/**
	 * Busy-waits on the calling thread, polling getLastLocation, and returns null once the
	 * deadline from addSeconds has passed. If a fix is already cached, it returns at once whatever
	 * maxWaitTimeSecs is.
	 */
	public Location getLastLocation(int maxWaitTimeSecs) {
		PECalendar timeout = PECalendar.createPECalendar().addSeconds(
				maxWaitTimeSecs);
		while (this.getLastLocation() == null) {
			if (timeout.lessThan(new Date())) {
				return null;
			}
		}
		return this.getLastLocation();
	}

	@Override
	public void stopLocationListeners() {
		if (this.locationManager != null) {
			this.locationManager.removeUpdates(locationListenerGPS);
			this.locationManager.removeUpdates(locationListenerNET);
		}
	}

	@Override
	public void startLocationListeners() {
		this.locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, locationRefreshIntervalMillis,
				0, locationListenerGPS);
		this.locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, locationRefreshIntervalMillis,
				0, locationListenerNET);
	}

	/**
	 * Kept apart from check_connection_request_code so that locator prompts and connection prompts
	 * do not overwrite each other's caller code.
	 */
	private int check_gpslocatorserviceavailability_request_code = -1;

	/**
	 * Must differ from 10000 so that onActivityResult can tell which settings screen returned.
	 */
	private final int promptToEnableGPSLocFeatureActivityRequestCode = 10001;

	private String enableGPSLocServiceMsg = "Do you want to enable Locator Service feature?";

	private String defaultInstructionAfterGPSLocServicePrompt = "NOTE: Re-select desired action after turning on Locator Service feature.";

	public String getDefaultEnableLocatorServicePromptInstruction() {
		return defaultInstructionAfterGPSLocServicePrompt;
	}

	/**
	 * Works the same way as promptToEnableWifi, but opens the location source settings and reports
	 * through onActivateLocatorServiceFeatureResult.
	 */
	public void promptToEnableLocatorService(int requestCode,
			String followUpInstructions) {
		check_gpslocatorserviceavailability_request_code = requestCode;
		String msg = GPSLocatorServiceNotAvailableException.getDefaultMessage()
				+ "\n\n" + enableGPSLocServiceMsg;
		msg += followUpInstructions != null
				&& followUpInstructions.trim().length() > 0 ? "\n\n"
				+ followUpInstructions.trim() : "";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Locator Service Error")
				.setMessage(msg).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							startActivityForResult(new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS),
									promptToEnableGPSLocFeatureActivityRequestCode);
						} catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(
									PEInternetListActivityBase.this, "Error:", ex);
						}
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Declining reports CANCEL at once, a result separate from the UNAVAILABLE
						// that onActivityResult sends after the settings screen.
						dialog.cancel();
						IPEActivity act = (IPEActivity) PEInternetListActivityBase.this;
						try {
							act.onActivateLocatorServiceFeatureResult(
									check_gpslocatorserviceavailability_request_code,
									EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
