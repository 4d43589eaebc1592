/*
 * Checked exception for a path that names a directory where a regular file was expected; besides
 * the usual message and cause constructors, two take the File itself and build the message from
 * it.
 */
package com.renvirel.cityconnect.exceptions;

import java.io.File;

public class FileIsDirectoryException extends Exception
{

    public FileIsDirectoryException()
    {
        super("File is of type 'directory.'");
    }

    public FileIsDirectoryException(String detailMessage)
    {
        super(detailMessage);
    }

    public FileIsDirectoryException(Throwable throwable)
    {
        super(throwable);
    }

    public FileIsDirectoryException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
    
    /**
     * The message ends with the file's absolute path, so a relative File still reports its full
     * location; passing null throws from getAbsolutePath.
     */
    public FileIsDirectoryException(File file)
    {
        super("File is of type 'directory': " + file.getAbsolutePath());
    }
    
    public FileIsDirectoryException(File file, Throwable throwable)
    {
        super("File is of type 'directory': " + file.getAbsolutePath(), throwable);
    }

}
