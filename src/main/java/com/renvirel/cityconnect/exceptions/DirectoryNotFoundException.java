/*
 * Checked exception for a directory that cannot be found; the no-argument constructor supplies a
 * fixed message and the others pass a message, a cause or both to Exception.
 */
package com.renvirel.cityconnect.exceptions;

public class DirectoryNotFoundException extends Exception
{

    public DirectoryNotFoundException()
    {
        super("Directory not found.");
    }

    public DirectoryNotFoundException(String detailMessage)
    {
        super(detailMessage);
    }

    public DirectoryNotFoundException(Throwable throwable)
    {
        super(throwable);
    }

    public DirectoryNotFoundException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

}
