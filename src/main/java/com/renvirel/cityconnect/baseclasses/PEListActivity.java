/*
 * Gives list screens handlers for the Wi-Fi, internet recheck and locator service results that do
 * nothing, so subclasses override only those they use.
 */
package com.renvirel.cityconnect.baseclasses;

/**
 * Base list activity, as PEActivity is for plain activities.
 */
public class PEListActivity extends PEInternetListActivityBase {

	/**
	 * Ignores both arguments; no Exception is thrown here.
	 */
	public void onActivateWiFiFeatureResult(final int requestCode, final PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode)
			throws Exception {}

	public void onRecheckInternetConnectionResult(final int requestCode,
			final PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception{}

	public void onActivateLocatorServiceFeatureResult(final int requestCode, final PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {}

}
