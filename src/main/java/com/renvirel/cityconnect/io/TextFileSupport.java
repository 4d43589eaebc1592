/*
 * Reads text files into a key/value map or a list of lines, writes line lists back to a file, and
 * rewrites a semicolon-separated path list into canonical paths using Path.combine. Both readers
 * close the file in a finally block, so an exception raised while reading still releases it.
 */
package com.renvirel.cityconnect.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**	Contains methods for reading/writing data from/to text files.
*/
public class TextFileSupport
	{

	/**
	 * Returns null rather than an empty map when no line yields one or two tokens; the map is
	 * created only when the first such line is accepted.
	 */
	public static HashMap<String, String> loadKeyValuePairsFromTextFileToHash(String path)
		throws IOException
		{
		StringBuilder text = new StringBuilder();
	
		HashMap<String, String> keyValuePairs = null;
	
		// Open the file at the given path
		FileReader fstream = new FileReader(path);
	
		// Wrap it for line-by-line reading
		BufferedReader br = new BufferedReader(fstream);
		
		String strLine;
	
		//Read File Line By Line
		try
		{
		while ((strLine = br.readLine()) != null) 
			{
			if (strLine.length() > 0)
				{
	            // Splits on runs of whitespace, so "key value" gives two tokens and "key" alone
	            // maps to "". Lines with three or more tokens are skipped, including " key value",
	            // whose leading space produces an empty first token.
	            String [] nameValuePair = strLine.split("[\\s\\t]+");
	            if (nameValuePair.length == 2)
					{
					if (keyValuePairs == null)
						keyValuePairs = new HashMap<String, String>();
	
					// A repeated key takes the value from its last line in the file.
					if (keyValuePairs.containsKey(nameValuePair[0]))
						keyValuePairs.remove(nameValuePair[0]);
					keyValuePairs.put(nameValuePair[0], nameValuePair[1]);
					}
	            else if (nameValuePair.length == 1)
					{
					if (keyValuePairs == null)
						keyValuePairs = new HashMap<String, String>();
	
					if (keyValuePairs.containsKey(nameValuePair[0]))
						keyValuePairs.remove(nameValuePair[0]);
					keyValuePairs.put(nameValuePair[0], "");
					}
				}
			}
	
		}
		finally
			{
			br.close();
			}

		return keyValuePairs;
		}
	
	public static ArrayList<String> loadTextDataFileContentsToArray(String path)
		throws IOException
		{
		StringBuilder text = new StringBuilder();
	
		ArrayList<String> array = new ArrayList<String>();
	
		// Open the file at the given path
		FileReader fstream = new FileReader(path);
	
		// Wrap it for line-by-line reading
		BufferedReader br = new BufferedReader(fstream);
		
		String strLine;
	
		//Read File Line By Line
		try
			{
			// Every line is kept, including empty ones, with its line terminator removed.
			while ((strLine = br.readLine()) != null) 
				array.add(strLine);
			}
		finally
			{
			br.close();
			}
	
		return array;
		}
	
	public static void saveArrayContentsToTextFile(ArrayList<String> array, String path, boolean appendToFile)
		throws IOException
		{
		// appendToFile false truncates an existing file; each line is written with "\r\n" on every
		// platform and flushed right away.
		FileWriter out = new FileWriter(path, appendToFile);
		
		for (String line : array)
			{
			line += "\r\n";

			out.write(line);
			out.flush();
			}

		out.close();
		}

	public static String convertListToCanonicalPaths(String pathsList, String pathRoot)
		throws IOException
		{
		String result = null;

		if (pathsList != null)
			{
			// split drops trailing empty pieces, and the loop skips inner ones: "a;;b;" with root
			// "/r" gives the canonical forms of "/r/a;/r/b". A null list returns null, and ""
			// returns "".
			String [] fileNames = pathsList.split(";");
			if ((fileNames != null) && (fileNames.length != 0))
				{
				StringBuilder sb = new StringBuilder();

				for (String fileName : fileNames)
					{
					if (fileName.length() > 0)
						{
						// With no root, relative names are resolved against the working directory
						// by getCanonicalPath.
						if ((pathRoot != null) && (pathRoot.length() != 0))
							fileName = Path.combine(pathRoot, fileName);

						java.io.File file = new java.io.File(fileName);

						if (sb.length() > 0)
							sb.append(";");
						sb.append(file.getCanonicalPath());
						}
					}
				
				result = sb.toString();
				}
			}
		
		return result;
		}

	}	//	end of class TextFileSupport
