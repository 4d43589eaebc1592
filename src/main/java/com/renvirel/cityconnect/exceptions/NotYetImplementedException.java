/*
 * Checked exception for a feature with no behaviour yet; the no-argument constructor sets no
 * message, so getMessage returns null, while the others forward a message, a cause or both.
 */
package com.renvirel.cityconnect.exceptions;

public class NotYetImplementedException extends Exception
{

    public NotYetImplementedException()
    {
    }

    public NotYetImplementedException(String detailMessage)
    {
        super(detailMessage);
    }

    public NotYetImplementedException(Throwable throwable)
    {
        super(throwable);
    }

    public NotYetImplementedException(String detailMessage,
            Throwable throwable)
    {
        super(detailMessage, throwable);
    }

}
