/*
 * Splits and joins file-system path strings using the platform separator. The String query methods
 * find the last separator, or the last dot in the file-name part, and return "" or false for null
 * or blank input. The File overloads first take the canonical path and pass it to the String
 * versions, which is why they can throw IOException. combine does no null checks.
 */
package com.renvirel.cityconnect.io;

import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.IOException;

public class Path
	{
	
	/**
	 * Built from java.io.File.separatorChar, so every method here splits on "/" or "\" depending
	 * on the platform the code runs on.
	 */
	public static String directorySeparatorCharacter()
		{
		return String.valueOf(java.io.File.separatorChar);
		}

	public static String combine(String path1, String path2)
		{
		// At most one separator is trimmed from each side so that exactly one joins the parts;
		// with "/", "a/" and "/b" give "a/b", but "a//" and "b" give "a//b".
		String directorySeparatorCharacter = directorySeparatorCharacter();

		if (path1.endsWith(directorySeparatorCharacter))
			path1 = SharedMethods.subString(path1, 0, path1.length() - 1);
		
		if (path2.startsWith(directorySeparatorCharacter))
			path2 = SharedMethods.subString(path2, 1);
		
		return (path1 + directorySeparatorCharacter + path2);
		}	//	end of method combine()

	public static String getDirectoryName(String path)
		{
		String result = "";
		
        if (path == null)
        	result = "";
		else if (path.trim().length() == 0)
			result = "";
		else
			{
        	// Everything before the last separator is the directory: "/a/b.txt" gives "/a",
        	// "b.txt" gives "", and "/x" gives "" because the separator sits at position 0.
        	int pos = path.lastIndexOf(directorySeparatorCharacter());
			if (pos >= 0)
				result = SharedMethods.subString(path, 0, pos);
				else
	            result = "";
			}

        return result;
		}	//	end of method getDirectoryName()
	
	public static String getDirectoryName(java.io.File file)
		throws IOException
		{
		// getCanonicalPath resolves relative parts against the working directory and can throw
		// IOException.
		return (file == null ? "" : getDirectoryName(file.getCanonicalPath()));
		}

	public static String getExtension(String path)
		{
		String fileName = getFileName(path);
        
		String result = "";
		
        if (fileName == null)
        	result = "";
		else if (fileName.trim().length() == 0)
			result = "";
		else
			{
        	// Only the file-name part is searched, so dots in directory names are ignored; the dot
        	// is kept, so "r.tar.gz" gives ".gz" and "file." gives ".".
        	int pos = fileName.lastIndexOf(".");
			if (pos >= 0)
				result = SharedMethods.subString(fileName, pos);
				else
	            result = "";
			}

        return result;
		}	//	end of method getExtension()

	public static String getExtension(java.io.File file)
		throws IOException
		{
		return (file == null ? "" : getExtension(file.getCanonicalPath()));
		}

	public static String getFileName(String path)
		{
		String result = "";
		
        if (path == null)
        	result = "";
		else if (path.trim().length() == 0)
			result = "";
		else
			{
        	int pos = path.lastIndexOf(directorySeparatorCharacter());
			// "/a/b.txt" gives "b.txt"; a path without a separator is already a file name and
			// comes back unchanged.
			if (pos >= 0)
				result = SharedMethods.subString(path, pos + 1);
				else
				result = path;
			}

        return result;
		}	//	end of method getFileName

	public static String getFileName(java.io.File file)
		throws IOException
		{
		return (file == null ? "" : getFileName(file.getCanonicalPath()));
		}

	public static String getFileNameWithoutExtension(String path)
		{
		String fileName = getFileName(path);

        if (fileName == null)
	        fileName = "";
		else if (fileName.trim().length() == 0)
			fileName = "";
		else
			{
        	// Cuts at the last dot only: "a.tar.gz" gives "a.tar", ".hidden" gives "", and a name
        	// without a dot is returned whole.
        	int pos = fileName.lastIndexOf(".");
			if (pos >= 0)
				fileName = SharedMethods.subString(fileName, 0, pos);
			}

        return fileName;
		}	//	end of method getFileNameWithoutExtension()

	public static String getFileNameWithoutExtension(java.io.File file)
		throws IOException
		{
		return (file == null ? "" : getFileNameWithoutExtension(file.getCanonicalPath()));
		}

	public static boolean hasExtension(String path)
		{
		// A name ending in a dot counts as having an extension, because getExtension then returns
		// ".".
		return (getExtension(path).length() > 0);
		}	//	end of method hasExtension
	
	public static boolean hasExtension(java.io.File file)
		throws IOException
		{
		return (file == null ? false : hasExtension(file.getCanonicalPath()));
		}

	public static boolean fileNameContainsWildCard(String path)
		{
		boolean containsWildCard = false;

		if ((path != null) && (path.trim().length() != 0))
			{
			String fileName = getFileName(path);
			if ((fileName != null) && (fileName.length() != 0))
				if (fileName.contains("*") == true)
					containsWildCard = true;
			}

		return containsWildCard;
		}	//	end of method fileNameContainsWildCard()
	
	public static boolean fileNameContainsWildCard(java.io.File file)
		throws IOException
		{
		return (file == null ? false : fileNameContainsWildCard(file.getCanonicalPath()));
		}
	
	}	//	end of class Path
