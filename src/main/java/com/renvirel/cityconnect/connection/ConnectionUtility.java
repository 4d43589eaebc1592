package com.renvirel.cityconnect.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Network state checks read from the system's ConnectivityManager and WifiManager.
 */
public class ConnectionUtility
{
	/**
	 * True when the active network is available and connected.
	 */
	public static boolean isConnectionAvailable(Context context)
	{
		// Null when there is no active network, which counts as no connection.
		NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
		return info != null && info.isAvailable() && info.isConnected();
	}

	/**
	 * True when there is an active network and it is connected.
	 */
	public static boolean isConnected(Context context)
	{
		NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when the Wi-Fi feature is switched on, connected or not.
	 */
	public static boolean isWiFiFeatureEnabled(Context context)
	{
		// Switched on does not mean connected; isWiFiConnected checks that.
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiManager.isWifiEnabled();
	}

	public static boolean isWiFiConnected(Context context)
	{
		// Connected over Wi-Fi, whether or not Wi-Fi is the active network.
		NetworkInfo info = getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	public static boolean isMobileNetworkAvailable(Context context)
	{
		NetworkInfo info = getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Available means the mobile network could be used; it need not be connected.
		return info != null && info.isAvailable();
	}

	public static boolean isMobileNetworkConnected(Context context)
	{
		NetworkInfo info = getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnected();
	}

	private static ConnectivityManager getConnectivityManager(Context context)
	{
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
