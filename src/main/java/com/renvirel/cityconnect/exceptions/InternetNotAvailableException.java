/*
 * Checked exception for having neither a mobile nor a WiFi connection; the no-argument constructor
 * uses a shared default message, and the other constructors forward a message, a cause or both.
 */
package com.renvirel.cityconnect.exceptions;

public class InternetNotAvailableException extends Exception
{

    private static String defaultMessage = "Neither mobile network nor Wifi connection is available at this time.";
    
    public InternetNotAvailableException()
    {
        super(getDefaultMessage());
    }

    public InternetNotAvailableException(String detailMessage)
    {
        super(detailMessage);
    }

    public InternetNotAvailableException(Throwable throwable)
    {
        super(throwable);
    }

    public InternetNotAvailableException(String detailMessage,
            Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    /**
     * Static, so the same text can be shown to the user without constructing the exception.
     */
    public static String getDefaultMessage()
    {
        return defaultMessage;
    }

    
}
