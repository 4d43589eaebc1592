package com.renvirel.cityconnect.baseclasses;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Base class for activities in the application that work with YouTube.
 * 
 */
public class PEYoutubeActivity extends PEInternetYoutubeActivityBase{
	
	private final String TAG = PEMapActivity.class.toString();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate() before the activity does any other setup.
		super.onCreate(savedInstanceState);
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Calling super keeps the framework's handling of the configuration change.
		super.onConfigurationChanged(newConfig);
	}
	
	public void init()
	{
		/**
		 * Default initialization only logs that the event fired. Subclasses can reset
		 * their properties here.
		 */
		
		Log.i(this.TAG, "init() event fired.");
	}

	@Override
	protected void onResume() {
		

		// Android requires super.onResume(); without it the activity throws
		// SuperNotCalledException when it resumes.
		super.onResume();
	}
	
    /*
     * 
     * DERIVED CLASS EVENT HANDLERS
     * 
     */

	/**
	 * Default behavior triggered from PEInternetBaseActivity and derivatives. You MUST
	 * override this method if you want to handle the wifi enablement feature.
	 * 
	 * @param requestCode	The request code used to approve the request.
	 * @param resultsCode	The resulting code from the request. This indicates if wifi was turned on successfully.
	 */
    public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception
    {
    }

    
    /**
     * Default behavior triggered to verify that an Internet connection exists, through either the WIFI 
     * or 3G network. You MUST
     * override this method if you want to handle the Internet connection feature.
     * 
     * @param requestCode	The request code used to approve the request.
     * @param resultsCode	The resulting code from the request. This indicates whether a connection was established with one of 
     *						the two network resources.
     */
	public void onRecheckInternetConnectionResult(int requestCode,
			PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {
		
	}
    
    /**
     * Default behavior triggered to verify if the GPS Locator service is active. You MUST
     * override this method if you want to handle the GPS locator feature.
     * 
     * @param requestCode	The request code used to approve the request.
     * @param resultsCode	The resulting code from the request. This indicates if GPS service has been turned on. 
     * 						If the resulting value is cancellation, then you can assume the user opted not to 
     * 						enable GPS.
     */
    public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception
    {    	
    }

}
