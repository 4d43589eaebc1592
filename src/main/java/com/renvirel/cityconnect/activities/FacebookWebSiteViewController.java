/*
 * Opens the active agency's Facebook page in the shared web-view screen: it sets the URL, a
 * "Facebook" title and a "Home" exit label before the parent's onCreate runs, and on pause it
 * records FACEBOOK as the previous activity.
 */
package com.renvirel.cityconnect.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;

import java.sql.SQLException;

public class FacebookWebSiteViewController extends WebSiteViewActivity implements IPEActivity {
    private final String TAG = FacebookWebSiteViewController.class.toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes super.onCreate run once: the flag is set just before the call, so a throw during
        // setup still leads to the call in the catch, while a throw from super.onCreate itself is
        // not retried.
        boolean superCalled = false;
        try {
            AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
            String url = agency.getFacebookUrl();
            setWebSiteURL(url);
            setNavigationBarTitle("Facebook");
            setExitButtonTitle("Home");

            // Common View Setup
            superCalled = true;
            super.onCreate(savedInstanceState);

        } catch (Exception ex) {
            String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
            if (!superCalled) {
                super.onCreate(savedInstanceState);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // super.onPause runs first; a SQLException while storing the flag is only logged, so
            // pausing continues.
            FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.FACEBOOK.getValue()));
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

}
