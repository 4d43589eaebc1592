/*
 * Checked exception for a file that cannot be read; the no-argument constructor gives a generic
 * message and the others forward a message, a cause or both.
 */
package com.renvirel.cityconnect.exceptions;

public class FileNotReadableException extends Exception
{

    public FileNotReadableException()
    {
        super("File not readable for unknown reason.");
    }

    public FileNotReadableException(String detailMessage)
    {
        super(detailMessage);
    }

    public FileNotReadableException(Throwable throwable)
    {
        super(throwable);
    }

    public FileNotReadableException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

}
