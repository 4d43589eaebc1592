/*
 * Checked exception raised when location lookup is switched off; the no-argument constructor uses
 * a shared default message, and the others pass a message, a cause or both to Exception.
 */
package com.renvirel.cityconnect.exceptions;

public class GPSLocatorServiceNotAvailableException extends Exception
{
    private static String defaultMessage = "Locator feature is currently disabled.";

    public GPSLocatorServiceNotAvailableException()
    {
        super(getDefaultMessage());
    }

    public GPSLocatorServiceNotAvailableException(String detailMessage)
    {
        super(detailMessage);
    }

    public GPSLocatorServiceNotAvailableException(Throwable throwable)
    {
        super(throwable);
    }

    public GPSLocatorServiceNotAvailableException(String detailMessage,
            Throwable throwable)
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
