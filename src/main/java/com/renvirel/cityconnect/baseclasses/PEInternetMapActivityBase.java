/*
 * A map activity base that checks connectivity and the device locator service, asks the user
 * through non-cancelable dialogs to open the WiFi or location settings screen, and reports each
 * outcome back to the concrete activity through IPEActivity callbacks tagged with the caller's
 * request code. Each prompt stores the caller's code in a field, and onActivityResult reads that
 * field after the settings screen returns. In parallel it caches the latest fix from GPS and
 * network listeners, preferring a GPS fix for five minutes. setLocationManager must be called
 * before startLocationListeners, and each start should be paired with stopLocationListeners.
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

import com.google.android.maps.MapActivity;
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

public class PEInternetMapActivityBase extends MapActivity implements IInternetConnectedActivity, IGPSServiceActivity
{
	private static String TAG = PEInternetMapActivityBase.class.toString();
	
    /**
     * Caller-supplied request codes, -1 until a prompt sets them. The WiFi prompt and the internet
     * recheck prompt share the first field, so the later prompt's code is the one every connection
     * callback reports.
     */
    private int check_connection_request_code = -1;
    private int check_gpslocatorserviceavailability_request_code = -1;
	/**
	 * Fixed codes handed to startActivityForResult so that onActivityResult can recognise a return
	 * from the settings screens. As final int fields with constant initializers they can serve as
	 * switch case labels.
	 */
	private final int promptToEnableWifiActivityRequestCode = 10000;
	private final int promptToEnableGPSLocFeatureActivityRequestCode = 10001;

    private String enableWiFiMsg = "Do you want to enable WiFi feature?";
    private String defaultInstructionAfterPrompt = "NOTE: Re-select desired action after turning on WiFi feature.";
    private String enableGPSLocServiceMsg = "Do you want to enable Locator Service feature?";
    private String defaultInstructionAfterGPSLocServicePrompt = "NOTE: Re-select desired action after turning on Locator Service feature.";

	/**
	 * Overrides the MapActivity method, reporting that no route is shown on the map.
	 */
	protected boolean isRouteDisplayed()
	{
		return false;
	}

    /**
     * Each connectivity query delegates to ConnectionUtility, passing this activity as the
     * context.
     */
    public boolean isConnectionAvailable()
    {
    	return ConnectionUtility.isConnectionAvailable(this);
    }
    
    public boolean isConnected()
    {
    	return ConnectionUtility.isConnected(this);
    }
    
    public boolean isWiFiEnabled()
    {
    	return ConnectionUtility.isWiFiFeatureEnabled(this);
    }
    
    public boolean isWiFiConnected()
    {
    	return ConnectionUtility.isWiFiConnected(this);
    }
    
    public boolean isNetworkAvailable()
    {
    	return ConnectionUtility.isMobileNetworkAvailable(this);
    }
    
    public boolean isNetworkConnected()
    {
    	return ConnectionUtility.isMobileNetworkConnected(this);
    }

    public String getDefaultEnableWifiPromptInstruction() { return this.defaultInstructionAfterPrompt; }
    public String getDefaultEnableLocatorServicePromptInstruction() { return this.defaultInstructionAfterGPSLocServicePrompt; }

    /**
     * Builds the message from the exception's default text, a blank line and the question, then
     * appends the trimmed follow-up only when it is non-blank: "  Turn it on  " adds "\n\nTurn it
     * on", while null or "   " adds nothing.
     */
    public void promptToEnableLocatorService(int requestCode, String followUpInstructions)
    {
    	check_gpslocatorserviceavailability_request_code = requestCode;
    
    	String message = GPSLocatorServiceNotAvailableException.getDefaultMessage();
    		   message += "\n\n" + enableGPSLocServiceMsg;
    		   message += ((followUpInstructions != null && followUpInstructions.trim().length() > 0) ? ("\n\n" + followUpInstructions.trim()) : ""); 
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
    	// The user must pick a button. Yes defers the outcome to onActivityResult under code
    	// 10001, while No reports CANCEL straight away.
    	builder.setTitle("Locator Service Error")
    	  .setMessage(message)
    	  .setCancelable(false)
    	  .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
    	  {
    		  public void onClick(DialogInterface dialog, int id) 
    		  {
    			  try
    			  {
     				 // If the settings screen cannot be started, the error goes to the report
     				 // dialog and no locator callback is made for this request.
     				 startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), promptToEnableGPSLocFeatureActivityRequestCode);
        		  } catch (Exception e) 
       	    	  	{
        			  e.printStackTrace();
       	    		  Global.openReportDialog(PEInternetMapActivityBase.this, "Error:", e);
       	    		}
        			  	
    		  }
    	  }).setNegativeButton("No", new DialogInterface.OnClickListener() 
    	  {
    		  public void onClick(DialogInterface dialog, int id) 
    		  {
    			  dialog.cancel();
    	          
    	        	// The concrete subclass must implement IPEActivity for this cast to succeed;
    	        	// only the callback call itself sits inside the try.
    	        	IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
    		    	  try { act.onActivateLocatorServiceFeatureResult(check_gpslocatorserviceavailability_request_code, PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL); } catch (Exception e) { e.printStackTrace(); }
    		  }
    	  });
    	
    	AlertDialog alert = builder.create();
    	alert.show();
    }

    /**
     * Same flow as the locator prompt, but it opens WiFi settings under code 10000 and stores the
     * code in the shared connection field.
     */
    public void promptToEnableWifi(int requestCode, String followUpInstructions) 
    {
    	check_connection_request_code = requestCode;
    
    	String message = WiFiNotEnabledException.getDefaultMessage();
    		   message += "\n\n" + enableWiFiMsg;
    		   message += ((followUpInstructions != null && followUpInstructions.trim().length() > 0) ? ("\n\n" + followUpInstructions.trim()) : ""); 
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
    	builder.setTitle("Connection Error")
    	  .setMessage(message)
    	  .setCancelable(false)
    	  .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
    	  {
    		  public void onClick(DialogInterface dialog, int id) 
    		  {
	    			  try
	    			  {
	     				  // The result is judged later in onActivityResult by testing isConnected,
	     				  // not by the settings screen's result code.
	     				  startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), promptToEnableWifiActivityRequestCode);
	        		  } catch (Exception e) 
	       	    	  	{
	        			  e.printStackTrace();
	       	    		  Global.openReportDialog(PEInternetMapActivityBase.this, "Error:", e);
	       	    		}
    		  }
    	  }).setNegativeButton("No", new DialogInterface.OnClickListener() 
    	  {
    		  public void onClick(DialogInterface dialog, int id) 
    		  {
    			  dialog.cancel();

    	          IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
    	    	  try { act.onActivateWiFiFeatureResult(check_connection_request_code, PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL); } catch (Exception e) { e.printStackTrace(); }
    		  }
    	  });

    	AlertDialog alert = builder.create();
    	alert.show();
    }

    /**
     * Retry loops until the device is connected or the user cancels. Each failed retry closes this
     * dialog and opens a fresh one with the same stored code, so the callback fires once, with
     * either CONNECTED or CANCEL.
     */
    public void promptToRecheckInternetConnection(int requestCode) 
    {
    	check_connection_request_code = requestCode;
    
    	String message = InternetNotAvailableException.getDefaultMessage();
    		   message += "\n\nDo you wish to retry connection?";
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
    	builder.setTitle("Connection Error")
    	  .setMessage(message)
    	  .setCancelable(false)
    	  .setPositiveButton("Yes / Retry", new DialogInterface.OnClickListener() 
    	  {
    		  public void onClick(DialogInterface dialog, int id) 
    		  {
       	    	    try
       	    	    {
		    	          // The connection is tested at the moment Yes is pressed. When connected,
		    	          // the dialog is left to the button's own dismissal and CONNECTED is
		    	          // reported.
		    	          if (PEInternetMapActivityBase.this.isConnected()) 
		    	          {
		       	    		
		    	        	  IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
		       	    		  act.onRecheckInternetConnectionResult(check_connection_request_code, PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED);
		    	          } 
		    	          else
		    	          {
		    	        	  dialog.cancel();
		    	        	  // Passing the stored field back in keeps the code unchanged across
		    	        	  // repeated retries.
		    	        	  PEInternetMapActivityBase.this.promptToRecheckInternetConnection(check_connection_request_code);
		    	          }
       	    	    } catch (Exception e) 
	    	    	  	{
       	    	    	e.printStackTrace();
	    	    		  Global.openReportDialog(PEInternetMapActivityBase.this, "Error:", e);
	    	    		}
       	    	    
    		  }
    	  }).setNegativeButton("No / Cancel", new DialogInterface.OnClickListener() 
    	  {
    		  public void onClick(DialogInterface dialog, int id) 
    		  {
    			  dialog.cancel();
    			  
    	          IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
    	    	  try { act.onRecheckInternetConnectionResult(check_connection_request_code, PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL); } catch (Exception e) { e.printStackTrace(); }
    		  }
    	  });
    	
    	AlertDialog alert = builder.create();
    	alert.show();
    }
    
    /**
     * resultCode and data are ignored for the two settings requests; the outcome is decided by
     * re-reading the device state after the user returns. Any other request code goes to
     * MapActivity.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	Log.i(TAG, String.format("PEInternetActivityBase.onActivityResult(): requestCode = %s, resultCode = %s", requestCode, resultCode));
    	
  		switch (requestCode)
  		{
  		case promptToEnableWifiActivityRequestCode:
  		{
  			// Any connection counts, so an active mobile network after leaving WiFi settings also
  			// reports CONNECTED. Without one the result is CANCEL, even if WiFi was switched on.
  			if (isConnected()) 
  	          { 
  	        	IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
  	    		
  	    		try { act.onActivateWiFiFeatureResult(check_connection_request_code, PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED); } catch (Exception e) { e.printStackTrace(); }
  	          }
  	          else
  	          {
  	        	IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
  	        	
  	    		try { act.onActivateWiFiFeatureResult(check_connection_request_code, PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL); } catch (Exception e) { e.printStackTrace(); }
  	          }
  			
  			break;
  		}
  		
	    case promptToEnableGPSLocFeatureActivityRequestCode:
	    {
				// AVAILABLE means the GPS or the network provider is enabled, and it needs a
				// location manager to have been set. Without one the result is UNAVAILABLE.
				if (PEInternetMapActivityBase.this.isLocatorServiceEnabled()) 
				{
					 IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
					 try { act.onActivateLocatorServiceFeatureResult(check_gpslocatorserviceavailability_request_code, PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE); } catch (Exception e) { e.printStackTrace(); }
				}
				else
				{
					IPEActivity act = (IPEActivity)PEInternetMapActivityBase.this;
					try { act.onActivateLocatorServiceFeatureResult(check_gpslocatorserviceavailability_request_code, PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE); } catch (Exception e) { e.printStackTrace(); }
				}
	    	
	    	break;
	    }
	    
  		default:
  		{
  			super.onActivityResult(requestCode, resultCode, data);
  		}
  	}
    }
	
    
    
    
    
    // IGPSService methods
     private static final int LASTLOCATIONPROVIDER_UNSPECIFIED = 0;
     private static final int LASTLOCATIONPROVIDER_NETWORK = 1;
     private static final int LASTLOCATIONPROVIDER_GPS = 2;
     private static final int LASTLOCATIONPROVIDER_PASSIVE = 3;

     private int lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;

 	/**
 	 * Written only by the listener callbacks and cleared by setLocationManager. lastLocationTime
 	 * is when the callback ran, not the fix's own timestamp.
 	 */
 	private Location lastLocation;
 	private PECalendar lastLocationTime; 

    private LocationManager locationManager;

	/**
	 * 300000 ms is five minutes of GPS-fix priority. 600000 ms is the ten-minute minimum interval
	 * passed to requestLocationUpdates, together with a minimum distance of 0.
	 */
	public final int lastLocationOverwriteIntervalMillisecs = 300000;
	public final int locationRefreshIntervalMillis = 600000;

    public LocationManager getLocationManager()
    {
   	 return locationManager; 
    }

    /**
     * Swapping managers drops the cached fix, its time and its provider together, so a fix from
     * the old manager never outlives the switch.
     */
    public void setLocationManager(LocationManager locMngr)
    {
   	 this.locationManager = locMngr;
   	 lastLocation = null;
   	 lastLocationTime = null;
   	 lastLocationProvider = LASTLOCATIONPROVIDER_UNSPECIFIED;
    }
    
   /**
    * 
    * @return true if GPS or Network Locator Service available
    * 
    */
   public boolean isLocatorServiceEnabled()
   {
  	// Stays false when no manager is set or when the provider query throws; the exception is only
  	// printed.
  	boolean result = false;
  	
  	try
  	{
  		if (locationManager != null)
  		{
  			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
  			{
  				result = true;
  			}
  		}
 	} catch (Exception ex) { SharedMethods.printStackTrace(ex); }

  	return result;
   }
   
   /**
    * 
    * @return true if a location is available
    * 
    */
  public boolean isLocationAvailable()
  {
 	 // Inherits the provider check, so a cached fix counts as unavailable while both providers are
 	 // off.
 	 return (getLastLocation() != null);
  }

  /**
   * 
   * @return the last location if available
   */
  public Location getLastLocation()
  {
	  // The cached fix is hidden, not cleared, while both providers are disabled, and it becomes
	  // visible again once either provider is re-enabled.
	  return (!isLocatorServiceEnabled() ? null : this.lastLocation);
  }
  
  /**
   * 
   * @param maxWaitTimeSecs a given max number of seconds to wait for a location before returning null
   * 
   * 	NOTE: requires that the location listeners have already been started
   * 
   * @return the last location if available, or null if a location is not available after a time period of given maxWaitTimeSecs
   */
  public Location getLastLocation(int maxWaitTimeSecs)
  {
	  // The deadline is now plus maxWaitTimeSecs. The loop below polls getLastLocation on the
	  // calling thread without sleeping until a fix appears or the deadline passes, in which case
	  // it returns null.
	  PECalendar expires = PECalendar.createPECalendar().addSeconds(maxWaitTimeSecs);
	  
	  Location result;
	  
		  while (getLastLocation() == null)
		  {
			  if (expires.lessThan(new Date()))
			  {
				  result = null;
				  return result;
			  }
		  }
		  
		  // Read again rather than reusing the loop's value, because the loop condition did not
		  // keep what it fetched.
		  result = getLastLocation();
	  
	  return result;
  }
  
  /**
   * 
   * stopLocationListeners() - must always be paired with startLocationListeners()
   * 
   */
  public void stopLocationListeners()
  {
	  // Does nothing when no manager is set. The cached fix is kept, so getLastLocation can still
	  // return it after stopping.
	  if (locationManager != null)
	  {
		  locationManager.removeUpdates(locationListenerGPS);
		  locationManager.removeUpdates(locationListenerNET);
	  }
  }
  
  /**
   * Both providers feed separate listeners with the same interval. The manager is used directly
   * here, so setLocationManager must already have supplied a non-null one.
   */
  public void startLocationListeners()
  {
	  // GPS Provider
	    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationRefreshIntervalMillis, 0, locationListenerGPS);
	    
	    // NET Provider
	    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationRefreshIntervalMillis, 0, locationListenerNET);	  
  }

  /**
   * A GPS fix replaces whatever is cached, including a fresh network fix, and it restarts the
   * five-minute priority window.
   */
  private final LocationListener locationListenerGPS = new LocationListener() {
	    public void onLocationChanged(Location location) 
	    {
	      Log.i(TAG, "onLocationChanged(): GPS LOCATION CHANGED"); //don't comment out .. keep as is
	  	
	      if (location != null)
	      {
	        	Log.i(TAG, "SETTING GPS LOCATION"); //don't comment out .. keep as is
		        
	            lastLocationProvider = LASTLOCATIONPROVIDER_GPS;
	            lastLocation = location;
	            lastLocationTime = PECalendar.createPECalendar();
		        
	      }
	    } 
	    // Provider and status events are ignored; availability is checked on demand through
	    // isLocatorServiceEnabled.
	    public void onProviderDisabled(String provider) {}
	    public void onProviderEnabled(String provider) {}
	    public void onStatusChanged(String provider, int status, Bundle extras) {}
	  };
	  
  /**
   * Network fixes fill the cache when it is empty or holds a network fix. They yield to a GPS fix
   * until that fix has aged past the overwrite interval.
   */
  private final LocationListener locationListenerNET = new LocationListener() {
	    public void onLocationChanged(Location location) 
	    {
	      Log.i(TAG, "onLocationChanged(): NETWORK LOCATION CHANGED"); //don't comment out .. keep as is
	  	
	      if (location != null)
	      {
	    			Log.i(TAG, "NETWORK LOCATION"); //don't comment out .. keep as is
	    	  if (lastLocationProvider == LASTLOCATIONPROVIDER_GPS)
	    	  {
	    				// A network fix replaces a GPS fix only once the GPS fix is at least
	    				// lastLocationOverwriteIntervalMillisecs old (300000 ms, five minutes); a
	    				// GPS fix from two minutes ago stays in place. lastLocationTime is always
	    				// set together with the GPS provider flag and cleared together with it in
	    				// setLocationManager, so it is non-null here.
	    				if ((PECalendar.createPECalendar().getTimeInMillis() - lastLocationTime.getTimeInMillis()) >= lastLocationOverwriteIntervalMillisecs) 
	    				{
			    	  		Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 1"); //don't comment out .. keep as is
			    	  		// After this overwrite the provider becomes NETWORK, so later network
			    	  		// fixes take the else branch until GPS reports again.
			    	  		lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
			                lastLocation = location;
			                lastLocationTime = PECalendar.createPECalendar();
	    				}
	    	  }
	    	  else
	    	  {
	    		  // This branch is reached when the provider is unspecified or already NETWORK, so
	    		  // the incoming fix replaces the cache without any age check.
	    		  Log.i(TAG, "SETTING PROVIDERNETWORK LOCATION 2"); //don't comment out .. keep as is
	    		  lastLocationProvider = LASTLOCATIONPROVIDER_NETWORK;
                  lastLocation = location;
                  lastLocationTime = PECalendar.createPECalendar();
	    		  
	    	  }
	      }
	    } 
	    public void onProviderDisabled(String provider) {}
	    public void onProviderEnabled(String provider) {}
	    public void onStatusChanged(String provider, int status, Bundle extras) {}
	  };
	  
}
