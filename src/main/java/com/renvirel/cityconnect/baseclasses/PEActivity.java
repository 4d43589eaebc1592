package com.renvirel.cityconnect.baseclasses;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Base activity that tracks the focused EditText so the soft keyboard can be hidden from it.
 */
public class PEActivity extends PEInternetActivityBase {
	private final String TAG = PEActivity.class.toString();
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	
	/**
	 * Holds the view whose window token hideKeyboard needs; it stays null until setCurrentEditText
	 * is called.
	 */
	private EditText currEditText;
	
	/**
	 * Sets the current EditText control which is accepting Keyboard Input Events.
	 * Once set, the current keyboard can be hidden by calling the hide keyboard method.
	 * @param currentEditText - The EditText control which is accepting Keyboard Input Events.
	 *  <b>Note:</b> If null is passed as the currEditText parameter, then the {@link #hideKeyboard()} will no longer work.
	 */
	public void setCurrentEditText(EditText currentEditText){
		// Passing null disables hideKeyboard until another EditText is set.
		this.currEditText = currentEditText;
		if(this.currEditText == null)
			Log.i(TAG, "PEActivity.hideKeyboard(): currEditText property cleared.");
		else
			Log.i(TAG, "PEActivity.hideKeyboard(): currEditText property set.");
	}
	
	/**
	 * Returns the current EditText control which is accepting keyboard input.
	 * This EditText control will be sent to the {@link #hideKeyboard()} method.
	 * @return The EditText control which is accepting focus and receivng 
	 * keyboard input events. If null, then there is no EditText control that
	 *  has focus.
	 */
	public EditText getCurrentEditText(){
		return this.currEditText;
	}

	/**
	 * Forces the android keyboard to show when the user is interacting 
	 * with a EditText control such as a username / password box.
	 */
	public void showKeyboard(){
		
		// toggleSoftInput flips the current state, so calling this while the keyboard is already
		// shown may hide it.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	/**
	 * Called to hide the virtual keyboard. This will first look to see 
	 * if an EditText control was set on the CurrentEditText property.
	 * If this is set then the keyboard will be hidden. Otherwise, 
	 * this will not hide the keyboard and a LogCat info message will be sent.
	 */
	public void hideKeyboard(){
		// A window token is needed to hide the keyboard, and it comes from the stored EditText, so
		// without one nothing is hidden.
		if(this.getCurrentEditText() != null){
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentEditText().getWindowToken(), 0);
		}
		else{
			Log.i(TAG, "PEActivity.hideKeyboard(): currEditText property not set.");
		}
	}
	
	/**
	 * These callbacks do nothing here; subclasses override the ones whose results they need.
	 */
	public void onActivateWiFiFeatureResult(final int requestCode, final PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode)
			throws Exception {}

	public void onRecheckInternetConnectionResult(final int requestCode,
			final PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception{}

	public void onActivateLocatorServiceFeatureResult(final int requestCode, final PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {}

}
