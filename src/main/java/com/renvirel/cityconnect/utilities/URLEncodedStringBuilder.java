package com.renvirel.cityconnect.utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Hashtable;

/**
 * Keeps a query string and a lowercase-keyed map of encoded values in step; every change must
 * update both or later replace and remove lookups miss.
 */
public class URLEncodedStringBuilder {

	private Hashtable<String, String> hashTable = new Hashtable<String, String> ();
	private String _result = "";

	//
	// allows you to initialize string fields with an url encoded string
	//

	public void setValues (String url_encoded_query_string) throws UnsupportedEncodingException {

		String[] fields = url_encoded_query_string.split("&");
		if (fields != null) {
			for ( int index=0; index < fields.length; index++ ) {
				// A value holding '=' splits into more than two parts and is silently skipped, as
				// is an empty name with nothing after it.
				String[] fieldData = fields[index].split("=");
				if (fieldData.length == 2) {
					String element_name = fieldData[0].toLowerCase().trim();
					setValue(element_name, URLDecoder.decode(fieldData[1].trim(), "UTF-8") );
				} else if (fieldData.length == 1) {
					// this is the case where we have not
					// been able to find the query side of the 
					// name/value pair
					String element_name = fieldData[0].toLowerCase().trim();
					// A bare name with no '=' deletes any earlier value for that name rather than
					// adding an empty one.
					remove(element_name);
				}
			}
		}
		return;
	}

	//
	//  allows you to provide values for a specific name
	//

	public void setValue (String name, String unencoded_value) throws UnsupportedEncodingException {

		String key = name.toLowerCase();

		if (unencoded_value == null) {
			remove (key);
			return;
		}

		String encoded_value;

		encoded_value = URLEncoder.encode(unencoded_value, "UTF-8");

		if (hashTable.containsKey(key))
		{
			// So this is an update.  The hash table and result buffer both have old values
			// roll through our strings searching for the old key/value
			// and replace it with the new key/value

			String orig_value = hashTable.get(key);
			String old_value = String.format ("%s=%s",key, orig_value);
			String new_value = String.format ("%s=%s",key, encoded_value);

			// The string is padded with '&' so the first and last pairs match the same pattern as
			// the middle ones; if several pairs matched, all would be replaced.
			_result = ("&" + _result + "&").replace("&" + old_value + "&","&" + new_value + "&");
			// Strips the padding added above.
			_result  = _result.substring(1,_result.length()-1);
			hashTable.put(key, encoded_value);
		}
		else {
			// this is the original append
			// append the result with name/value
			// separated by a &

			if (_result.length() == 0 )
				_result = String.format ("%s=%s",key,encoded_value);
			else
				_result += String.format ("&%s=%s",key,encoded_value);
			hashTable.put(key, encoded_value);
		}
		return;
	}

	//
	// allows you to delete entries
	//

	public void remove (String name) {
		String key = name.toLowerCase();

		if (hashTable.containsKey(key))
		{
			// The hash table and result buffer both have the old value;
			// search for the old key/value in the result and drop it

			String orig_value = hashTable.get(key);
			String old_value = String.format ("%s=%s",key, orig_value);
			// a delete
			_result = ("&" + _result + "&").replace("&" + old_value + "&","&");
			// Removing the only pair leaves just "&", which becomes empty rather than an index
			// error.
			_result = (_result.length() > 1) ? _result.substring(1,_result.length()-1) : "";
			hashTable.remove(key);
		}
		return;
	}

	//
	//  allows you to get values from a specific name
	//

	public String getValue (String name) throws UnsupportedEncodingException {
		String key = name.toLowerCase();
		if (hashTable.containsKey(key)) {
			return URLDecoder.decode(hashTable.get(key), "UTF-8");
		}

		return null;
	}

	//
	//  determines if a key exists in the hashtable 
	//

	public boolean containsKey (String name) {
		String key = name.toLowerCase();
		if (hashTable.containsKey(key)) {
			return true;
		} else
			return false;
	}


	//
	//  returns the result
	//

	public String result() {
		return _result;
	}

	//
	//  clears out the results
	//

	public void clear() {
		hashTable.clear();
		_result = "";
	}

	//
	//  returns the number of keys
	//

	public int numKeys() {
		return hashTable.size();
	}

}
