/*
 * Checked exception for an HTTP request whose response was not the one expected; the no-argument
 * constructor gives a fixed message and the others pass their arguments to Exception.
 */
package com.renvirel.cityconnect.exceptions;

public class HTTPUnexpectedResponseException extends Exception
{

    public HTTPUnexpectedResponseException()
    {
        super("HTTP Request failed to return expected response.");
    }

    public HTTPUnexpectedResponseException(String detailMessage)
    {
        super(detailMessage);
    }

    public HTTPUnexpectedResponseException(Throwable throwable)
    {
        super(throwable);
    }

    public HTTPUnexpectedResponseException(String detailMessage,
            Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    
}
