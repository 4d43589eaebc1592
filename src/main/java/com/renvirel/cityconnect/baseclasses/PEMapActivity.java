package com.renvirel.cityconnect.baseclasses;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Map activity base that tracks the EditText the user is typing into, so that any subclass can
 * close the soft keyboard when that view goes away.
 */
public class PEMapActivity extends PEInternetMapActivityBase{
	
	private final String TAG = PEMapActivity.class.toString();
	
	/**
	 * This property stores the EditText component reference that the user is currently entering text into.
	 * We use this to make sure that no matter which view the user interacts with - that we close the keyboard
	 * when the related view is no longer visible.
	 * 
	 */
	private EditText currEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig)
	{		
		super.onConfigurationChanged(newConfig);
	}
	
	public void init()
	{
		
	}

	@Override
	protected void onResume() {
		// Android requires super.onResume(); without it the activity throws
		// SuperNotCalledException when it resumes.
		super.onResume();
	}
	
	/**
	 * Only one field is tracked, so each call replaces the earlier one. Passing null clears it,
	 * after which hideKeyboard only logs and leaves any open keyboard as it is.
	 */
	public void setCurrentEditText(EditText currentEditText)
	{
		this.currEditText = currentEditText;
		
		if (this.currEditText == null)
		{
			Log.i(TAG, "PEActivity.hideKeyboard(): currEditText property cleared.");
		}
		else
		{
			Log.i(TAG, "PEActivity.hideKeyboard(): currEditText property set.");
		}
	}

	public EditText getCurrentEditText()
	{
		return this.currEditText;
	}
	
	/**
	 * Allows any class descendant to force show the keyboard.
	 * 
	 */
	public void showKeyboard ()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is explicitly hidden, so pair this call
		// with hideKeyboard.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	/**
	 * Hides the keyboard for the current EditText, if one is set.
	 * 
	 */
	public void hideKeyboard()
	{

		// Without a tracked field there is no window token to hide against.
		if (getCurrentEditText() != null)
		{
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			// The token comes from the tracked EditText, so hiding only works while that view is
			// still attached to a window.
			imm.hideSoftInputFromWindow(getCurrentEditText().getWindowToken(), 0);
		}
		else
		{
			Log.i(TAG, "PEActivity.hideKeyboard(): currEditText property not set.");
		}
	}
	
	
	@Override
	protected boolean isRouteDisplayed() {
		// Returning false reports to the map framework that no route is being shown.
		return false;
	}

	/*
     * 
     * DERIVED CLASS EVENT HANDLERS
     * 
     */
    
	/**
	 * Default behavior triggered from PEInternetBaseActivity and derivatives. You MUST
	 * override this method if you want to handle the wifi enablement feature.
	 * 
	 * @param requestCode	The request code used to approve the request.
	 * @param resultsCode	The resulting code from the request. This indicates if wifi was turned on successfully.
	 */
    public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception
    {
    	
    }
    
    /**
     * Default behavior triggered to verify that an Internet connection exists, through either the WIFI 
     * or 3G network. You MUST
     * override this method if you want to handle the Internet connection feature.
     * 
     * @param requestCode	The request code used to approve the request.
     * @param resultsCode	The resulting code from the request. This indicates whether a connection was established with one of 
     *						the two network resources.
     */
    public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception
    {
    	
    }
    
    /**
     * Default behavior triggered to verify if the GPS Locator service is active. You MUST
     * override this method if you want to handle the GPS locator feature.
     * 
     * @param requestCode	The request code used to approve the request.
     * @param resultsCode	The resulting code from the request. This indicates if GPS service has been turned on. 
     * 						If the resulting value is cancellation, then you can assume the user opted not to 
     * 						enable GPS.
     */
    public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception
    {
    	
    }

}
