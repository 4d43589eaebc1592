package com.renvirel.cityconnect.interfaces;

import android.location.Location;
import android.location.LocationManager;

/**
 * This interface implements access to a GPS Services.
 * 
 */
public interface IGPSServiceActivity {
    /**
     * Gets the LocationManager service.
     * 
     * @return LocationManager object.
     */
    public LocationManager getLocationManager();

    /**
     * Sets the LocationManager service.
     * @param locationManager The LocationManager service.
     */
    public void setLocationManager(LocationManager locationManager);
    
    /**
     * Gets that last location found.
     *  
     * @return The last location found; otherwise, if location is not available, null.
     */
    public Location getLastLocation();

    /**
     * Adds criteria to get GPS location updates.
     */
    public void startLocationListeners();

    /**
     * Removes criteria to get GPS location updates.
     */
    public void stopLocationListeners();

    /**
     * Checks whether at least one location source is available.
     * 
     * @return True if at least one location source is available; otherwise, false.
     */
    public boolean isLocationAvailable();

    /**
     * Checks whether the location service feature is enabled.
     * 
     * @return True if the location service feature is enabled; otherwise, false.
     */
    public boolean isLocatorServiceEnabled();

    /**
     * Prompts the user to enable the Location Services feature.
     * 
     * @param requestCode User-define identifying request code.
     * @param message Optional user-defined dialog message text.
     */
    public void promptToEnableLocatorService(int requestCode, String message);
}
