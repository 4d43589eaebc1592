package com.renvirel.cityconnect.interfaces;

/**
 * This interface is intended for implementation by {@link android.app.Activity}
 * classes to provide the WebViewController with a default URL.
 * 
 */
public interface IWebSiteViewControllerBase {
    /**
     * Provides the URL to load initially into the associated web site view.
     * @return The default URL to load initially.
     */
    public String getWebSiteURL();
}
