/*
 * Settings screen that opens the tip settings screen and, in the CITY_CONNECT_BASIC build only,
 * the agency selection screen. onCreate builds the views, picks the back button image from the
 * stored previous-activity flag and wires two back controls that just finish. The agency button's
 * title is the stored selected agency name, formatted against the button itself. That title is
 * refreshed after each layout pass, on resume and on configuration change. Both launch methods
 * first store SETTINGS as the previous-activity flag and then start the next screen.
 */
package com.renvirel.cityconnect.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.AccountPreferencesHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AccountPreferencesDbase;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;

public class SettingsViewController extends PEActivity implements IPEActivity{
    private final String TAG = SettingsViewController.class.toString();
    private SettingsViewController thisAct;
    private ImageView btnBack, btnBack2;
    private TextView txtViewSlctdAgency;
    private Button btnSlctdAgency;
    private AccountPreferencesDbase accountPreferences;
    private Button btnTipSoft;


    @Override
    public void onCreate(Bundle savedInstanceState){

        // Tracks whether super.onCreate has run, so the catch block calls it only when the failure
        // came earlier; Android throws if an activity's onCreate never reaches the superclass.
        boolean superCalled = false;
        try{
            thisAct = this;

            short previousActivity = FlagHelper.getPreviousActivityFlag();

            setContentView(R.layout.activity_settings_view_controller);

            btnBack2 = (ImageView) findViewById(R.id.buttonSETTINGSBackButton);
            btnBack2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thisAct.finish();
                }
            });
            // The flag holds the numeric index of the screen that opened this one, and
            // ActivityIndex.resolve turns it back into an enum value for choosing the image.
            btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(previousActivity)));


            // Set before the call, so an exception thrown inside super.onCreate itself does not
            // lead to a second call from the catch block.
            superCalled = true;
            super.onCreate(savedInstanceState);

            btnBack = (ImageView) findViewById(R.id.imageViewSETTINGSBackArrow);
            btnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    thisAct.finish();
                }
            });
            txtViewSlctdAgency = (TextView) findViewById(R.id.textViewSETTINGSSelectedAgencyLabel);
            btnSlctdAgency = (Button) findViewById(R.id.buttonSETTINGSSelectedAgency);
            btnSlctdAgency.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        thisAct.launchSelectedAgencyActivity();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The listener stays registered, so the title is recomputed on every layout pass,
            // after the button has been laid out with its real size.
            btnSlctdAgency.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        thisAct.setSelectedAgencyText();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });

            if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CITY_CONNECT_BASIC ) {
                btnSlctdAgency.setVisibility(View.VISIBLE);
                txtViewSlctdAgency.setVisibility(View.VISIBLE);
            }
            else{

                // INVISIBLE still reserves the views' space, which is why their heights are set to
                // zero below.
                btnSlctdAgency.setVisibility(View.INVISIBLE);
                txtViewSlctdAgency.setVisibility(View.INVISIBLE);

                // collapse the hidden agency label and button
                ViewGroup.LayoutParams params =txtViewSlctdAgency.getLayoutParams();
                params.height=0;
                txtViewSlctdAgency.setLayoutParams(params);

                params =btnSlctdAgency.getLayoutParams();
                params.height=0;
                btnSlctdAgency.setLayoutParams(params);

            }

            btnTipSoft = (Button) findViewById(R.id.buttonSETTINGSTipSoft);
            btnTipSoft.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        thisAct.launchTipSoftSettingsActivity();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });


        }
        catch(Exception ex) {
            if(!superCalled) {
                super.onCreate(savedInstanceState);
            }

            String ex_msg=ex.getMessage();
            ex.printStackTrace();
            // Shows a toast only when the exception carries a message.
            if(ex_msg != null) {
                Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        try{
            // Refreshed because the button width can change with orientation.
            thisAct.setSelectedAgencyText();
        }
        catch(Exception ex) {

            String ex_msg=ex.getMessage();
            ex.printStackTrace();
            if(ex_msg != null) {
                Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    protected void onResume(){

        super.onResume();
        try {
            // Reads the stored agency name again each time the screen returns to the front, for
            // example after coming back from the agency selection screen.
            thisAct.setSelectedAgencyText();
        }
        catch(Exception ex) {

            String ex_msg=ex.getMessage();
            ex.printStackTrace();
            if(ex_msg != null) {
                Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Throws SQLException if reading the agency name fails; the layout listener prints it, while
     * onResume and onConfigurationChanged catch it and show a toast.
     */
    private void setSelectedAgencyText() throws SQLException{
        thisAct.btnSlctdAgency.setText(SharedMethods.formatCustomMenuButtonTitle(thisAct.btnSlctdAgency, AccountPreferencesHelper.getSelectedAgencyName()));
    }

    public void launchTipSoftSettingsActivity() throws SQLException{
        // Stored as the decimal string of the SETTINGS index, the same flag this screen reads
        // through getPreviousActivityFlag to choose its back image. It is written before
        // startActivity, so a failure to store it throws before any screen is opened.
        FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.SETTINGS.getValue()));
        Intent nextScreenIntent = new Intent(thisAct, TipSoftSettingsViewController.class);
        startActivity(nextScreenIntent);
    }

    public void launchSelectedAgencyActivity() throws SQLException{
        // Same flag step as launchTipSoftSettingsActivity, but it leads to the agency selection
        // screen.
        FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.SETTINGS.getValue()));
        Intent nextScreenIntent = new Intent(thisAct, SelectedAgencyViewController.class);
        startActivity(nextScreenIntent);
    }
}
