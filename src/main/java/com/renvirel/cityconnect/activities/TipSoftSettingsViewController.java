/*
 * Lets the user view and replace a stored password, then returns the new value to the calling
 * activity. onCreate sets up two back controls that hide the keyboard and finish without setting a
 * result. It loads any password already in the settings record into the password field, then wires
 * the save button. Saving validates the text, writes it to the field and to the settings record,
 * shows a Toast, and finishes with RESULT_OK carrying "tipsoft_password". Errors during setup
 * appear as a Toast, while errors during saving open the report dialog and keep the screen open.
 */
package com.renvirel.cityconnect.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;
import com.renvirel.cityconnect.model.ValidationTestResults;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;

public class TipSoftSettingsViewController extends PEActivity implements IPEActivity {
	private final String TAG = TipSoftSettingsViewController.class.toString();
	private EditText editTextPswrd;
	private TipSoftSettingsViewController thisAct;

	private ImageView btnBack2;
	/**
	 * Both back controls finish without calling setResult, so the caller receives the default
	 * cancelled result.
	 */
	private ImageView btnBack;
	private Button btnSetPswrd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// The previous-activity flag chooses which back-button image btnBack2 shows.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			thisAct = this;
			setContentView(R.layout.activity_tip_soft_settings_view_controller);
			
			btnBack2 = (ImageView) findViewById(R.id.buttonTIPSFTSETTINGSBackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					thisAct.hideKeyboard();
					thisAct.finish();
				}
			});
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			// super.onCreate runs only after the layout is set and btnBack2 is wired, so
			// getNavBackImageView already returns a configured view by then. If anything above
			// throws, the catch below skips this call.
			super.onCreate(savedInstanceState);
			
			btnBack=(ImageView)findViewById(R.id.imageViewTIPSFTSETTINGSBackArrow);
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					thisAct.hideKeyboard();
					thisAct.finish();
				}
			});
			
			// Password button
			btnSetPswrd=(Button)findViewById(R.id.buttonTIPSFTSETTINGSSetPassword);
			btnSetPswrd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String psswrd = SharedMethods.getEditableValue(thisAct.editTextPswrd);
						
						// The entered text is checked before anything is written.
						ValidationTestResults passwordValidationResult = SharedMethods.isValidPassword(psswrd);
						
						// check if the password meets requirements
						if (false == passwordValidationResult.getIsValid(false)) {
							// An invalid password becomes an exception so the catch below shows
							// its message in the report dialog. The string passed in goes to
							// getErrorMessage, and that method decides the final text.
							throw new Exception(passwordValidationResult.getErrorMessage("Password must be a minimum of 6 characters, containing letters and numbers"));
						}
						
						// update saved password
						thisAct.setPasswordTextBox(psswrd, true);
						
						Toast.makeText(getBaseContext(), "Password saved successfully", Toast.LENGTH_LONG).show();
						thisAct.hideKeyboard();
						
						Bundle info = new Bundle();
                		// The caller reads the saved value under the key "tipsoft_password";
                		// setResult comes before finish so it is delivered.
                		info.putString("tipsoft_password", psswrd);
                			
                		Intent intent = new Intent();
                		intent.putExtras(info);
                		
                		thisAct.setResult(RESULT_OK, intent);
                		thisAct.finish();
						} catch (Exception ex) {
							// When validation or storage fails, nothing is returned and the screen
							// stays open for another try.
							Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
						}
					}
			});
			
			// BEGIN Setup password
			// EDIT TEXTS
			PEEditText edtTextPassword = (PEEditText)findViewById(R.id.editTextTIPSFTSETTINGSPassword);
			// PEEditText wraps an EditText, and every read and write here goes through that inner
			// field.
			editTextPswrd=edtTextPassword.getEditText();
			
			// If the user has already saved a password, then show that pwd on the view
			String currentPswrd=thisAct.getStoredPassword();
			
			// When no settings record exists this value is null, and setText(null) leaves the
			// field empty.
			editTextPswrd.setText(currentPswrd);
			// END Setup password

			// On this view show the keyboard
			editTextPswrd.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		// Registers this field as the current edit text with the base activity
	            		// whenever it is tapped.
	            		thisAct.setCurrentEditText(thisAct.editTextPswrd);
		               }catch(Exception ex){
		            	   ex.printStackTrace();
		            	   Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);}
	            }
			}); 
			
			//Attaches an OnKeyListener and, if the keycode is KEYCODE_ENTER, will dismiss the keyboard.
			editTextPswrd.setOnKeyListener(new EditText.OnKeyListener(){
				public boolean onKey(View v, int keyCode, KeyEvent event){
		            // Enter is acted on only at key-up, and returning true consumes that event;
		            // every other key event returns false and is handled normally.
		            if((event.getAction() == KeyEvent.ACTION_UP) &&
					(keyCode == KeyEvent.KEYCODE_ENTER)){
		            	thisAct.hideKeyboard();
		            	return true;
		            }
		            return false;
		        }
			});
			
		} catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
		
		} catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * No navigation image is supplied for this screen.
	 */
	public Drawable getNavigationImage() {
		return null;
	}

	public ImageView getNavBackImageView() {
		return btnBack2;
	}
	
	/**
	 * Returns null when no settings record exists. An SQLException from the lookup propagates, and
	 * in onCreate it ends up in the Toast handler.
	 */
	private String getStoredPassword() throws SQLException {
		String password = null;
		
		// determine if there is a password already saved in the settings table
		TipSoftSettingsDbase settings = TipsoftDataHelper.getTipSoftSettingsInfo();
		if (null != settings) {
			password = settings.getTipSoftPassword();
		}
		
		return password;
	}
	
	/**
	 * When storeToDatabase is false, only the text field changes. When it is true, an existing
	 * settings record is updated in place; otherwise a new one is built from the password, and
	 * either way it is then stored.
	 */
	private void setPasswordTextBox(String password, boolean storeToDatabase) throws SQLException {
		// update saved password
		thisAct.editTextPswrd.setText(password);
		
		if (storeToDatabase) {
			// determine if there is a password already saved in the settings table
			TipSoftSettingsDbase settings = TipsoftDataHelper.getTipSoftSettingsInfo();
			if (null != settings) {
				settings.setTipSoftPassword(password);
			} else {
				settings = new TipSoftSettingsDbase(password);
			}
			
			TipsoftDataHelper.storeTipSoftSettingsInDbase(settings);
		}
	}
}
