package com.renvirel.cityconnect.interfaces;

/**
 * This interface provides a general means to provide internet-access functionality
 * with an Activity class.
 * 
 */
public interface IInternetConnectedActivity {
    /**
     * Checks whether a network connection is available and that the user is connected..
     * 
     * @return True if a network connection is available; otherwise, false. 
     */
    public boolean isNetworkAvailable();
    
    /**
     * Checks for a connected network.
     * 
     * @return True if a network is available; otherwise, false.
     */
    public boolean isNetworkConnected();

    /**
     * Checks for a connection.
     * 
     * @return True if a network is available and connected; otherwise, false.
     */
    public boolean isConnectionAvailable();

    /**
     * Indicates whether the device is currently connected to the internet.
     * @return True if connected to the internet; otherwise, false.
     */
    public boolean isConnected();
    
    /**
     * Indicates whether the WiFi feature is currently enabled on the device.
     * @return True if WiFi is enabled; otherwise, false.
     */
    public boolean isWiFiEnabled();
    
    /**
     * Indicates whether the device is currently connected through WiFi.
     * @return True if connected through WiFi; otherwise, false.
     */
    public boolean isWiFiConnected();

    /**
     * Prompts the user to enable the WiFi feature.
     * @param requestCode User-define identifying request code.
     * @param message Optional user-defined dialog message text.
     */
    public void promptToEnableWifi(int requestCode, String message);
    
    /**
     * Prompts the user to recheck the internet connection.
     * @param requestCode
     */
    public void promptToRecheckInternetConnection(int requestCode);
}
