package com.renvirel.cityconnect.interfaces;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;

/**
 * This interface provides a general means through which to relay to an Activity
 * class the results of an internet access feature activation.
 * <p>
 * Activity classes implementing it must define the necessary handlers for receiving the results.
 * </p> 
 */
public interface IPEActivity {
	/**
	 * Occurs on the result of activating the WiFi Feature.
	 * @param requestCode Identifying code passed in the request to activate the feature.
	 * @param resultType WiFi Feature activation result.
	 * @throws Exception
	 */
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultType) throws Exception; 
	
	/**
	 * Occurs on the result of activating the Location Services Feature.
	 * @param requestCode Identifying code passed in the request to activate the feature.
	 * @param resultType Location Service Feature activation result.
	 * @throws Exception
	 */
	public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultType) throws Exception;
	
	/**
	 * Occurs on the result of rechecking for a successful internet connection.
	 * @param requestCode Identifying code passed in the request to recheck the result of a successful internet connection.
	 * @param resultType Internet Connection recheck result.
	 * @throws Exception
	 */
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultType) throws Exception;
}
