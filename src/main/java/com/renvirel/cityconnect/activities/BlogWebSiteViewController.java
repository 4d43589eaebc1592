/*
 * Shows the active agency's blog in the web-view screen. onCreate reads the agency's blog URL,
 * then sets it together with the bar title "Blog" and the exit button title "Home" before handing
 * over to WebSiteViewActivity.onCreate. On pause it stores its activity index as the
 * previousActivity flag.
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

public class BlogWebSiteViewController extends WebSiteViewActivity implements IPEActivity {
    
    private final String TAG = BlogWebSiteViewController.class.toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ensures the base onCreate runs exactly once. If agency lookup or setup throws first, the
        // catch calls it. If the base call itself throws after the flag is set, it is not called
        // again.
        boolean superCalled = false;
        try {
            
            // Read the active agency info.
            AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();

            // Setup the Website URL.
            String url = agency.getBlogUrl();
            setWebSiteURL(url);
            
            // Setup the navigation bar title and exit button title.
            setNavigationBarTitle("Blog");
            setExitButtonTitle("Home");
            
            superCalled = true;
            super.onCreate(savedInstanceState);
            
        }
        catch (Exception ex) {
            String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(),ex_msg, Toast.LENGTH_LONG).show();
            if (!superCalled) {
                super.onCreate(savedInstanceState);
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        try {
            // Remember this activity as the previous one.
            FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.BLOG.getValue()));
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
}
