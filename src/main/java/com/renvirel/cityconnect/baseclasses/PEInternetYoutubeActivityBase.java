/*
 * Base activity built on YouTubeBaseActivity that offers the same connectivity checks through
 * ConnectionUtility and the same blocking retry-connection and enable-WiFi dialogs, without
 * location or database support. Each prompt saves the caller's request code in one shared field.
 * The dialog buttons and onActivityResult read that field at the moment they run and report the
 * outcome through the IPEActivity callbacks of the concrete activity. Yes on the WiFi prompt opens
 * the WiFi Settings screen under request code 10000, and onActivityResult turns its return into
 * CONNECTED or CANCEL by re-checking isConnected.
 */
package com.renvirel.cityconnect.baseclasses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableWiFiConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.RecheckInternetConnectionResultTypes;
import com.renvirel.cityconnect.connection.ConnectionUtility;
import com.renvirel.cityconnect.exceptions.InternetNotAvailableException;
import com.renvirel.cityconnect.exceptions.WiFiNotEnabledException;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IInternetConnectedActivity;
import com.renvirel.cityconnect.interfaces.IPEActivity;

public class PEInternetYoutubeActivityBase extends YouTubeBaseActivity implements IInternetConnectedActivity { 
	private static String TAG = PEInternetMapActivityBase.class.toString();
	
	/**
	 * Single slot for the pending caller code. A prompt opened later overwrites it, and because
	 * the handlers read it at click time, they report the most recent prompt's code.
	 */
	private int check_connection_request_code = -1;
	/**
	 * Results carrying this code are handled in onActivityResult; all other codes go to
	 * YouTubeBaseActivity.
	 */
	private final int promptToEnableWifiActivityRequestCode = 10000;
	
	private String enableWiFiMsg = "Do you want to enable WiFi feature?";
	private String defaultInstructionAfterPrompt = "NOTE: Re-select desired action after turning on WiFi feature.";

	//------------------------------------------------------------------------------------------------
	@Override
	public boolean isConnectionAvailable() {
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
	 * Fixed note text. When passed as followUpInstructions, it is appended to the WiFi prompt
	 * after a blank line.
	 */
	public String getDefaultEnableWifiPromptInstruction() {
		return this.defaultInstructionAfterPrompt;
	}
	
	@Override
	public void promptToRecheckInternetConnection(int requestCode) {
		this.check_connection_request_code = requestCode;

		String message = InternetNotAvailableException.getDefaultMessage() + "\n\nDo you wish to retry connection?";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so only the two buttons close it. The concrete activity
		// must implement IPEActivity for the callbacks.
		builder
			.setTitle("Connection Error")
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton("Yes / Retry",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						try {
							// On failure the dialog is closed and re-opened through
							// promptToRecheckInternetConnection with the saved code, which stores
							// it again. This repeats until a connection is found or the user
							// cancels.
							if (isConnected()) {
								IPEActivity act = (IPEActivity) PEInternetYoutubeActivityBase.this;
								act.onRecheckInternetConnectionResult(check_connection_request_code	, RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED);	
							}
							else {
								dialog.cancel();
								promptToRecheckInternetConnection(check_connection_request_code);
							}
						}
						catch (Exception ex) {
							ex.printStackTrace();
	    				    Global.openReportDialog(PEInternetYoutubeActivityBase.this, "Error:", ex);
						}
					}
				}
			)
			.setNegativeButton("No / Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						IPEActivity act = (IPEActivity) PEInternetYoutubeActivityBase.this;
						try {
							act.onRecheckInternetConnectionResult(check_connection_request_code, RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL);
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
	public void promptToEnableWifi(int requestCode, String followUpInstructions) {
		this.check_connection_request_code = requestCode;

		String message = WiFiNotEnabledException.getDefaultMessage() + "\n\n" + enableWiFiMsg;;
		// Trimmed follow-up text is appended after a blank line only when it is non-null and not
		// blank; null or whitespace adds nothing.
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
							Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
							// Yes leaves the outcome to onActivityResult. If the Settings screen
							// fails to start, the error goes to a report dialog and no result
							// callback fires.
							startActivityForResult(myIntent, promptToEnableWifiActivityRequestCode);
						}
						catch (Exception ex) {
							ex.printStackTrace();
	    				    Global.openReportDialog(PEInternetYoutubeActivityBase.this, "Error:", ex);
						}
					}
				}
			)
			.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						IPEActivity act = (IPEActivity) PEInternetYoutubeActivityBase.this;
						try {
							act.onActivateWiFiFeatureResult(check_connection_request_code, EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL);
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
		// resultCode is only logged; the outcome comes from re-checking the connection.
		Log.i(TAG, String.format("PEInternetActivityBase.onActivityResult(): requestCode = %s, resultCode = %s", requestCode, resultCode));
		
		switch (requestCode) {
	        case promptToEnableWifiActivityRequestCode: {           
				// CONNECTED requires a working connection. WiFi switched on but not yet connected,
				// or left off, is reported as CANCEL.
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

	        default: {
	            // Any other request code is passed to YouTubeBaseActivity unchanged.
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	        break;
	    }
	}
	
}//public class PEInternetYoutubeActivityBase extends YouTubeBaseActivity...
