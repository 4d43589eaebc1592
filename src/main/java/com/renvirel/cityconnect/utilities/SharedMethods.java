package com.renvirel.cityconnect.utilities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.renvirel.cityconnect.arrayadapters.DropDownDataRow;
import com.renvirel.cityconnect.arrayadapters.DropDownDataTable;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.model.ValidationTestResults;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The Class SharedMethods.
 */
public class SharedMethods {
	
	/** The TAG. */
	public static final String TAG = SharedMethods.class.getName();
	
	/** The Constant DEBUG_SIGNATURE_HASH. */
	public static final int DEBUG_SIGNATURE_HASH     = "EB:51:38:55:3E:D1:2C:AC:F2:ED:9F:D6:71:5B:87:3C".hashCode();
	
	/** The Constant RELEASE_SIGNATURE_HASH. */
	public static final int RELEASE_SIGNATURE_HASH   = "78:E9:F1:EF:66:09:A7:14:BF:57:B6:00:D4:78:23:16".hashCode();
	
	/**
	 * Checks if is debug build.
	 * 
	 * @param context the context
	 * @return the boolean
	 */
	public static Boolean isDebugBuild(Context context) {
		// The null check below is always true because the variable was just set to null, so the
		// signatures are read on every call and nothing is cached.
		Boolean signatureUsed = null;
		if (signatureUsed == null) {
			PackageManager pm = null;
			try {
				// Set to false before the lookup so that a NameNotFoundException still returns
				// false rather than null.
				signatureUsed = false;
				pm = context.getPackageManager();
				PackageInfo info = pm.getPackageInfo(context.getPackageName(),
						PackageManager.GET_SIGNATURES);
				Signature[] sigs = info.signatures;
				// Each signature's hashCode is compared with the hash of the debug string
				// constant. The loop stops at the first match.
				for( int i = 0; i < sigs.length; i++) {
					if ( sigs[i].hashCode() == DEBUG_SIGNATURE_HASH ) {
						Log.d(TAG, "This is a debug build!");
						signatureUsed = true;
						break;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return signatureUsed;
	}
	
	/**
	 * Gets the states for drop down.
	 * 
	 * @param hint the hint
	 * @param unselectItemLabel the unselect item label
	 * @param unselectItemKey the unselect item key
	 * @return the states for drop down
	 */
	public static DropDownDataTable getStatesForDropDown(String hint, String unselectItemLabel, String unselectItemKey ) {
		// Row 0 is the unselected entry with key "00". States follow alphabetically by name with
		// indices 1 through 50, so a row's index equals its list position.
		DropDownDataTable dt = new DropDownDataTable("states");
		dt.addRow(new DropDownDataRow(Integer.valueOf(0), "00", unselectItemLabel)); // insert the unselected item always in the first position
    	dt.addRow(new DropDownDataRow(Integer.valueOf(1), "AL", "AL"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(2), "AK", "AK"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(3), "AZ", "AZ"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(4), "AR", "AR"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(5), "CA", "CA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(6), "CO", "CO"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(7), "CT", "CT"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(8), "DE", "DE"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(9), "FL", "FL"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(10), "GA", "GA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(11), "HI", "HI"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(12), "ID", "ID"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(13), "IL", "IL"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(14), "IN", "IN"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(15), "IA", "IA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(16), "KS", "KS"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(17), "KY", "KY"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(18), "LA", "LA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(19), "ME", "ME"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(20), "MD", "MD"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(21), "MA", "MA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(22), "MI", "MI"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(23), "MN", "MN"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(24), "MS", "MS"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(25), "MO", "MO"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(26), "MT", "MT"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(27), "NE", "NE"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(28), "NV", "NV"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(29), "NH", "NH"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(30), "NJ", "NJ"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(31), "NM", "NM"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(32), "NY", "NY"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(33), "NC", "NC"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(34), "ND", "ND"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(35), "OH", "OH"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(36), "OK", "OK"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(37), "OR", "OR"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(38), "PA", "PA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(39), "RI", "RI"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(40), "SC", "SC"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(41), "SD", "SD"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(42), "TN", "TN"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(43), "TX", "TX"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(44), "UT", "UT"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(45), "VT", "VT"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(46), "VA", "VA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(47), "WA", "WA"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(48), "WV", "WV"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(49), "WI", "WI"));
    	dt.addRow(new DropDownDataRow(Integer.valueOf(50), "WY", "WY"));
    	
    	// The hint and unselected key are set after the rows. The key passed here need not match
    	// the "00" key given to row 0.
    	dt.setHint(hint);
    	dt.setUnselectedItemKey(unselectItemKey);
    	return dt;
	}
	
	/**
	 * Gets the incident types for drop down.
	 * 
	 * @param unselectLabel the unselect label
	 * @return the incident types for drop down
	 * @throws SQLException the sQL exception
	 */
	public static ArrayList<DropDownDataRow> getIncidentTypesForDropDown(String unselectLabel) throws SQLException {
		// Row 0 is a fixed "00" entry labelled unselectLabel. Incident types follow from index 1
		// in the order the helper returns them, each keyed by its id as a string.
		ArrayList<IncidentTypeDbase> list = IncidentTypeHelper.getTopLevelIncidentTypesFromDbase();
		DropDownDataTable dt = new DropDownDataTable("incident_types");
		dt.addRow(new DropDownDataRow(Integer.valueOf(0),"00", unselectLabel));
		int counter = 0;
		for(IncidentTypeDbase item : list) {
			dt.addRow(new DropDownDataRow(Integer.valueOf(++counter), item.getIncidentTypeID().toString(), item.getName()));
		}
		// Only the rows are returned. The table's name, hint and unselected key are dropped.
		return dt.dataRowCollection;
	}
	
	/**
	 * Validate calling activity available.
	 * 
	 * @param currentActivity the current activity
	 * @throws Exception the exception
	 */
	public static void validateCallingActivityAvailable(Activity currentActivity) throws Exception{
		// getCallingActivity is null unless this activity was started with startActivityForResult,
		// so a plain startActivity launch fails here.
		ComponentName cn = currentActivity.getCallingActivity();
		if(cn==null) {
			throw new Exception("View requires that it be called using startActivityForResult() method.");
		}
	}

	
	/**
	 * Gets the calling activity class name.
	 * 
	 * @param currentActivity the current activity
	 * @return the calling activity class name
	 * @throws Exception the exception
	 */
	public static String getCallingActivityClassName(Activity currentActivity) throws Exception {
		ComponentName cn = currentActivity.getCallingActivity();
		if(cn==null) {
			throw new Exception("View requires that it be called using startActivityForResult() method.");
		}
		// Only the class name is returned, not the package of the calling component.
		return cn.getClassName();
	}
	
	/**
	 * Substring.
	 * 
	 * @param text the text
	 * @param start the start
	 * @return the string
	 */
	public static String subString( String text, int start ) {
		// Takes the rest of the text from start. The trim flag is false, so no "..." is added.
		return subString(text, start, text.length() - start, false);
	}
	
	/**
	 * Substring.
	 * 
	 * @param text the text
	 * @param start the start
	 * @param length the length
	 * @return the string
	 */
	public static String subString( String text, int start, int length ) {
		return subString(text, start, length, false);
	}
	/**
	 * Substring.
	 * 
	 * @param text the text
	 * @param start the start
	 * @param length the length
	 * @param indentIfTrimmed append "..." if the result is shorter than the text
	 * @return the string
	 */
	public static String subString( String text, int start, int length, boolean indentIfTrimmed ) {
		StringBuilder sb = new StringBuilder();
		char[] arr = text.toCharArray();
		// Clamps length to the characters left after start. For "Springfield", 0, 20 the length
		// becomes 11.
		int maxLength = text.length() - start;
		if ( length > maxLength ) {
			length = maxLength;
		}
		// A zero or negative length copies nothing and returns an empty result.
		for ( int i = start; i < start + length; i++ ) {
			sb.append(arr[i]);
		}
		String result = sb.toString();
		// "..." is added whenever the result is shorter than the whole text, even if the cut came
		// only from start. For example, "abcdef", 2, 10, true gives "cdef...". The added marker
		// can make the output three characters longer than length.
		return result + ((indentIfTrimmed && result.length()< text.length()) ? "..." : "");
	}
	
	/**
	 * Checks if is null.
	 * 
	 * @param text the text
	 * @return true, if is null
	 */
	public static boolean isNull(String text) {
		return text == null;
	}
	
	/**
	 * Checks if is null.
	 * 
	 * @param date the date
	 * @return true, if is null
	 */
	public static boolean isNull(Date date) {
		return date == null;
	}
	
	/**
	 * Checks if is not null.
	 * 
	 * @param text the text
	 * @return true, if is not null
	 */
	public static boolean isNotNull(String text) {
		return !isNull(text);
	}
	
	/**
	 * Checks if is not null.
	 * 
	 * @param date the date
	 * @return true, if is not null
	 */
	public static boolean isNotNull(Date date) {
		return !isNull(date);
	}
	
	/**
	 * Checks if is empty.
	 * 
	 * @param text the text
	 * @return true, if is empty
	 */
	public static boolean isEmpty(String text) {
		// null counts as not empty, so isNotEmpty(null) is true. Use isNullOrEmpty to treat both
		// the same.
		return (text != null) && (text.length() == 0);
	}
	
	/**
	 * Checks if is not empty.
	 * 
	 * @param text the text
	 * @return true, if is not empty
	 */
	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}
	
	/**
	 * Checks if is null or empty.
	 * 
	 * @param text the text
	 * @return true, if is null or empty
	 */
	public static boolean isNullOrEmpty(String text) {
		return isNull(text) || isEmpty(text);
	}
	
	/**
	 * Checks if is not null or empty.
	 * 
	 * @param text the text
	 * @return true, if is not null or empty
	 */
	public static boolean isNotNullOrEmpty(String text) {
		return !isNullOrEmpty(text);
	}
	
	/**
	 * Null as string.
	 * 
	 * @param value the value
	 * @param defaultValue the default value
	 * @return the string
	 */
	public static String nullAsString(String value, String defaultValue) {
		// Only null is replaced. An empty string is returned as is.
		return isNotNull(value) ? value : defaultValue;
	}
	
	/**
	 * Checks if is valid password.
	 * 
	 * @param password the password
	 * @return the validation test results
	 */
	public static ValidationTestResults isValidPassword(String password) {
		// A null or empty password is accepted because the field may be left blank.
		if (password == null || password.length() == 0) { 
			return new ValidationTestResults(true, null);// allow password to be left blank
		}
		// Any other password needs at least 6 characters plus one ASCII letter and one digit.
		// Letters outside A–Z and a–z do not count.
		if (password.length() < 6) {
			return new ValidationTestResults(false,"Password must be a minimum of 6 characters, containing letters and numbers.");
		}
		boolean foundLetter = false;
		boolean foundNumber= false;
		for (int i=0; i< password.length();i++) {
			String s = String.valueOf(password.charAt(i));
			if (!foundLetter && "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(s)) {
				foundLetter = true;
			}
			if (!foundNumber && "01234567890".contains(s)) {
				foundNumber = true;
			}
			// Returns as soon as both kinds are seen, so the rest of the characters are never
			// examined.
			if (foundLetter && foundNumber) {
				return new ValidationTestResults(true, null);
			}
		}
		return new ValidationTestResults(false,"Password must be a minimum of 6 characters, containing letters and numbers.");
	}
	
	/**
	 * Checks if is between.
	 * 
	 * @param character the character
	 * @param fromValue the from value
	 * @param toValue the to value
	 * @return true, if is between
	 */
	private static boolean isBetween(int character, int fromValue, int toValue) {
		return (fromValue <= character) && (character <= toValue);
	}
	
	/**
	 * Checks if is valid email address.
	 * 
	 * @param eMailAddress the e mail address
	 * @return the validation test results
	 */
	public static ValidationTestResults isValidEmailAddress( String eMailAddress ) {
		if (eMailAddress == null) {
			return new ValidationTestResults(false, "Email Addres not provided.");
		}
		// The address is trimmed first, so leading and trailing spaces pass, while any inner space
		// is rejected below.
		char[] charArray = eMailAddress.trim().toCharArray();
		// Starts as a space so that an '@' in the first position can be detected through
		// priorCharacter.
		char priorCharacter = ' ';
		boolean isAtCharacterFound = false;
		boolean isDotCharFoundInDomainName = false;
		boolean isPortIndicatorFound = false;
		boolean isPortValueFound = false;
		
		try {
			for (int index = 0; index < charArray.length; index++) {
				// Lower-cased before testing, so upper-case letters are accepted as letters.
				Character c = Character.toLowerCase(Character.valueOf(charArray[index]));
				if (isBetween(c, 'a', 'z')) {
					// valid alpha character
					if ( isPortIndicatorFound ) {
						throw new Exception("The eMail address appears to be invalid. Invalid character found in email address port designator: " + c.toString());
					}
				}
				else if (isBetween(c, '0', '9')) {
					// valid number character
					if ( isPortIndicatorFound ) {
						isPortValueFound = true;
					}
				}
				else if (c == '_') {
					// valid special character
					if ( isPortIndicatorFound ) {
						throw new Exception("The eMail address appears to be invalid. Invalid character found in email address port designator: " + c.toString());
					}
				}
				else {
					if (c == ' ') {
						throw new Exception("The eMail address appears to be invalid. Valid email address cannot contain any spaces.");
					}
					
					// Characters not listed here and not letters, digits or '_' fall to default
					// and are accepted anywhere.
					switch (c) {
						case '!' :
						case '$' :
						case '%' :
						case '&' :
						case '\'' :
						case '*' :
						case '+' :
						case '-' :
						case '=' :
						case '^' :
						case '{' :
						case '}' :
						case '~' :
							// These symbols are allowed only before the '@'.
							if ( isAtCharacterFound ) {
								throw new Exception("The eMail address appears to be invalid. Invalid character found within the domain name part of email address : " + String.valueOf(c));
							}
							if ( isPortIndicatorFound ) {
								throw new Exception("The eMail address appears to be invalid. Invalid character found within the port designator part of the email address : " + String.valueOf(c));
							}
							break;
						case '.' :
							// Dot rules: not right after '@', not first and not last. Only dots
							// after the '@' count toward the required domain dot.
							if (priorCharacter == '@') {
								throw new Exception("The eMail address appears to be invalid. Valid email address cannot contain a '.' character immediately following the '@' character.");
							}
							if (index == charArray.length - 1) {
								throw new Exception("The eMail address appears to be invalid. Valid email address cannot contain a '.' character as the last character.");
							}
							if ( index == 0 )    {
								throw new Exception("The eMail address appears to be invalid. Valid email address cannot contain a '.' character as the first character.");
							}
							if ( isPortIndicatorFound ) {
								throw new Exception("The eMail address appears to be invalid. Invalid character found within the port designator part of the email address : " + String.valueOf(c));
							}
							if ( isAtCharacterFound ) {
								isDotCharFoundInDomainName = true;
							}
							break;
						case ':' :
							// A ':' is accepted only after an '@' and a domain dot, and not
							// straight after a dot.
							if (priorCharacter == '.') {
								throw new Exception("The eMail address appears to be invalid. Valid email address domain name cannot end with a '.' character.");
							}
							if (!isAtCharacterFound) {
								throw new Exception("The eMail address appears to be invalid. Valid email address requires exactly one '@' character.");
							}
							if (!isDotCharFoundInDomainName) {
								throw new Exception("The eMail address appears to be invalid. Valid email address requires at least one '.' character within domain name part of the email address.");
							}
							if ( isPortIndicatorFound ) {
								throw new Exception("The eMail address appears to be invalid. Invalid character found within the port designator part of the email address: " + String.valueOf(c));
							}
							break;
						case '@' :
							// '@' may not be first or follow a dot, and a second '@' is rejected.
							if (priorCharacter == ' ') {
								throw new Exception("The eMail address appears to be invalid. Valid email address cannot contain a '@' character as the first character.");
							}
							if (priorCharacter == '.') {
								throw new Exception("The eMail address appears to be invalid. Valid email address cannot contain a '@' character immediately following a '.' character.");
							}
							if (isAtCharacterFound) {
								throw new Exception("The eMail address appears to be invalid. Valid email address cannot contain more than one '@' character.");
							}
							if ( isPortIndicatorFound ) {
								throw new Exception("The eMail address appears to be invalid. Invalid character found within the port designator part of the email address: " + String.valueOf(c));
							}
							isAtCharacterFound = true;
							break;
						default :
							break;
					}
				}
				priorCharacter = c;
			}
			// These final checks run after the loop because they depend on the whole address. A
			// missing '@' or a missing domain dot is reported only here.
			if (!isAtCharacterFound) {
				throw new Exception("The eMail address '@' convention appears to be invalid. Valid email address requires exactly one '@' character.");
			}
			if (!isDotCharFoundInDomainName) {
				throw new Exception("The eMail address appears to be invalid. Valid email address requires at least one '.' character within domain name part of the email address.");
			}
			if ( isPortIndicatorFound && !isPortValueFound ) {
				throw new Exception("The eMail address appears to be invalid. Port designator delimiter ('" + ':' + "') is present, but port value is missing");
			}
		} catch (Exception ex) {
			// Every rule breach is raised as an exception so that its message becomes the failure
			// text. The first rule broken wins.
			return new ValidationTestResults(false, ex.getMessage());
		}
		return new ValidationTestResults(true, null);
	}
	
	/**
	 * Checks if is valid postal code.
	 * 
	 * @param postalCode the postal code
	 * @return the validation test results
	 */
	public static ValidationTestResults isValidPostalCode(String postalCode) {
	    // The whole string must match. It may be five digits, five digits plus "-" and four digits
	    // (e.g. "12345-6789"), or letter, digit, letter, optional spaces, digit, letter, digit
	    // (e.g. "K1A 0B1"), with the first letter drawn from the listed set. A null postal code
	    // throws here.
	    if (postalCode.matches("^(\\d{5}(-\\d{4})?$|[ABCEGHJKLMNPRSTVXY]{1}\\d{1}[A-Z]{1} *\\d{1}[A-Z]{1}\\d{1})$")) {
	    	return new ValidationTestResults(true, null);
	    }
	    else {
	    	return new ValidationTestResults(false, "Postal Code is not valid for USA.");
	    }
	}
	/**
	 * Format name.
	 * 
	 * @param sourceText the source text
	 * @return the string
	 */
	public static String formatName(String sourceText) {
		if (sourceText != null) {
			// The first character is upper-cased because priorCharacter starts as a space. A
			// character after a space or '-' is upper-cased and all others are lower-cased, so
			// "mary-ann o'NEIL" becomes "Mary-Ann O'neil".
			char[] charArray = sourceText.trim().toCharArray();
			Character priorCharacter = ' ';
			Character spaceChar = ' ';
			Character dashChar = '-';
			StringBuilder sb = new StringBuilder();
			for (int index = 0; index < charArray.length; index++) {
				Character c = charArray[index];
				// These are boxed Characters compared with ==. The comparison holds because
				// autoboxing caches values up to 127, which covers space and dash.
				if ( priorCharacter == spaceChar || priorCharacter == dashChar ) {
					sb.append(Character.toUpperCase(c));
				}
				else {
					sb.append(Character.toLowerCase(c));
				}
				priorCharacter = c;
			}
			return sb.toString();
		}
		// null in gives null out.
		return null;
	}
	
	/**
	 * Gets the display metrics.
	 * 
	 * @param context the context
	 * @return the display metrics
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(metrics);
		return metrics;
	}
	
	/**
	 * Gets the editable value.
	 * 
	 * @param editText the edit text
	 * @return the editable value
	 */
	public static String getEditableValue(EditText editText) {
		// A null EditText gives null. Otherwise the text is trimmed, and blank text also gives
		// null.
		return editText != null ? getEditableValue(editText.getText()) : null;
	}
	
	/**
	 * Gets the editable value.
	 * 
	 * @param editText the edit text
	 * @param nullValueDefaultText the null value default text
	 * @return the editable value
	 */
	public static String getEditableValue(EditText editText, String nullValueDefaultText) {
		// The default is used both for a null EditText and for blank text.
		return editText != null ? getEditableValue(editText.getText(), nullValueDefaultText) : nullValueDefaultText;
	}
	
	/**
	 * Gets the editable value.
	 * 
	 * @param original the original
	 * @return the editable value
	 */
	public static String getEditableValue(Editable original) {
		String result;
		if (original == null) {
			result = null;
		}
		else {
			String temp = original.toString();
			if (temp == null) {
				result = null;
			}
			else {
				temp = temp.trim();
				// Whitespace-only text is treated like missing text and returns null.
				result = temp.length() > 0 ? temp : null;
			}
		}
		return result;
	}
	
	/**
	 * Gets the editable value.
	 * 
	 * @param original the original
	 * @param nullValueDefaultText the null value default text
	 * @return the editable value
	 */
	public static String getEditableValue(Editable original, String nullValueDefaultText) {
		String value = getEditableValue(original);
		String result = value != null ? value : nullValueDefaultText;
		return result;
	}
	
	/**
	 * Format number.
	 * 
	 * @param number the number
	 * @param format the format
	 * @return the string
	 */
	public static String formatNumber(double number, String format) {
		// The pattern follows DecimalFormat, e.g. "#,##0.00" with 1234.5 gives "1,234.50". An
		// invalid pattern throws IllegalArgumentException.
		DecimalFormat numberFormat = new DecimalFormat(format);
		return numberFormat.format(number);
	}
	
	/**
	 * Gets the orientation.
	 * 
	 * @param context the context
	 * @return the orientation
	 */
	public static int getOrientation(Context context) {
		Configuration config = context.getResources().getConfiguration();
		return (config.orientation);
	}
	
	/**
	 * Gets the application package name.
	 * 
	 * @param context the context
	 * @return the application package name
	 */
	public static String getApplicationPackageName(Context context) {
		String result = null;
		try {
			// Returns null if the lookup throws NameNotFoundException.
			result = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Checks if is app installed.
	 * 
	 * @param context the context
	 * @param packageName the package name
	 * @return true, if is app installed
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		// Only packages with a launcher activity are reported. An installed package without one
		// gives false.
		Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		return mIntent != null;
	}
	
	/**
	 * Formats the custom menu button title.
	 * 
	 * @param menuButton the menu button
	 * @param menuText the menu text
	 * @return the string
	 * @throws SQLException the sQL exception
	 */
	public static String formatCustomMenuButtonTitle(Button menuButton, String menuText) throws SQLException {
		// Reads the width at call time. Before layout it is 0.
		int menuButtonWidth = menuButton.getWidth();
		// 50 pixels are reserved and each character is given 16. A width of 210 allows (210-50)/16
		// = 10 characters. A width of 0 gives -3, so nothing is copied and the result is just
		// "...".
		int stringLength = (menuButtonWidth-50)/16;
		return subString(menuText,0, stringLength, true);
	}
	
	/**
	 * Truncate view text.
	 * 
	 * @param text the text
	 * @param widthOfView the width of view
	 * @param indentationSpace the indentation space
	 * @param scalingFactorValue the scaling factor value
	 * @return the string
	 * @throws SQLException the sQL exception
	 */
	public static String truncateViewText(String text, int widthOfView, int indentationSpace, double scalingFactorValue) throws SQLException {
		// A width of 300 with an indent of 20 and a scaling factor of 14.0 gives 20 characters.
		// Results below 0 are clamped to 0.
		int stringLength = (int)((widthOfView-indentationSpace)/scalingFactorValue);
		stringLength = stringLength > 0 ? stringLength : 0;
		return subString(text,0, stringLength, true);
	}

	/**
	 * Pause.
	 * 
	 * @param seconds the seconds
	 */
	public static void pause(int seconds) {
		// Busy-waits on the calling thread without sleeping, so that thread is held for the whole
		// period.
		PECalendar calStart = PECalendar.createPECalendar();
		PECalendar calFinish = calStart.addSeconds(seconds);
		while(calFinish.lessThan(new Date()) == false);
	}

	/**
	 * Prints the stack trace.
	 * 
	 * @param ex the ex
	 */
	public static void printStackTrace(Exception ex) {
		if ( ex != null ) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Gets the drawable for back button image.
	 * 
	 * @param context the context
	 * @param activityIndex the activity index
	 * @return the drawable for back button image
	 */
	public static Drawable getDrawableForBackButtonImage(Context context, ActivityIndex activityIndex) {
		// Stays null for any index without a case, so callers must handle a null image.
		Drawable returnImage = null;
		switch (activityIndex) {
		case HOME_CAROUSEL:
			returnImage = context.getResources().getDrawable(R.drawable.home_notext);
			break;
		case HOME_GRID:
			returnImage = context.getResources().getDrawable(R.drawable.home_notext);
			break;
		case CRIME_REPORTS:
			returnImage = context.getResources().getDrawable(R.drawable.crimereports_notext);
			break;
		case TIPS_LIST:
			// Several screens share an image: the list screens and the agency picker use
			// crimereportlist_notext, and the tip screens use submittip_notext.
			returnImage = context.getResources().getDrawable(R.drawable.crimereportlist_notext);
			break;
		case AGENCY_INFO:
			returnImage = context.getResources().getDrawable(R.drawable.agencyinfo_notext);
			break;
		case REPORT_PROBLEM:
			returnImage = context.getResources().getDrawable(R.drawable.reportproblem_notext);
			break;
		case BLOG:
			returnImage = context.getResources().getDrawable(R.drawable.blog_notext);
			break;
		case FACEBOOK:
			returnImage = context.getResources().getDrawable(R.drawable.facebook_notext);
			break;
		case TWITTER:
			returnImage = context.getResources().getDrawable(R.drawable.twitter_notext);
			break;
		case WEBSITE:
			returnImage = context.getResources().getDrawable(R.drawable.website_notext);
			break;
		case YOUTUBE:
			returnImage = context.getResources().getDrawable(R.drawable.youtube_notext);
			break;
		case TIP_SUBMIT:
			returnImage = context.getResources().getDrawable(R.drawable.submittip_notext);
			break;
		case CREATE_ALERT:
			returnImage = context.getResources().getDrawable(R.drawable.addalert_notext);
			break;
		case ADD_PHOTO:
			returnImage = context.getResources().getDrawable(R.drawable.halfarrow_blue);
			break;
		case INCIDENT_DETAILS:
			returnImage = context.getResources().getDrawable(R.drawable.incident_notext);
			break;
		case CRIME_REPORTS_LIST:
			returnImage = context.getResources().getDrawable(R.drawable.crimereportlist_notext);
			break;
		case SEX_OFFENDER_DETAILS:
			returnImage = context.getResources().getDrawable(R.drawable.sexoffender_notext);
			break;
		case AGENCY_SELECT:
			returnImage = context.getResources().getDrawable(R.drawable.crimereportlist_notext);
			break;
		case SETTINGS:
			returnImage = context.getResources().getDrawable(R.drawable.settings_notext);
			break;
		case SIGN_IN:
			returnImage = context.getResources().getDrawable(R.drawable.signin_notext);
			break;
		case TIP_DIALOG_CREATE:
			returnImage = context.getResources().getDrawable(R.drawable.submittip_notext);
			break;
		case TIP_DIALOG_LIST:
			returnImage = context.getResources().getDrawable(R.drawable.submittip_notext);
			break;
		default:
			break;
		}
		return returnImage;
	}
}
