/*
 * Checked exception for having no mobile data while WiFi is switched off; the no-argument
 * constructor uses a shared default message and the others forward their arguments to Exception.
 */
package com.renvirel.cityconnect.exceptions;

public class WiFiNotEnabledException extends Exception
{

    private static String defaultMessage = "Internet connection not available through mobile network, and WiFi feature is currently disabled.";
    
    public WiFiNotEnabledException()
    {
        super(getDefaultMessage());
    }

    public WiFiNotEnabledException(String detailMessage)
    {
        super(detailMessage);
    }

    public WiFiNotEnabledException(Throwable throwable)
    {
        super(throwable);
    }

    public WiFiNotEnabledException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    /**
     * Static, so callers can show the same text as the no-argument constructor without creating an
     * exception.
     */
    public static String getDefaultMessage()
    {
        return defaultMessage;
    }

    
}
