/*
 * Shows the alerts screen. onCreate sets the layout and makes both back images finish the
 * activity. It also picks the back button's drawable from the previous-activity flag that
 * FlagHelper returns. Any exception during creation or a configuration change is printed and shown
 * as a long toast with its message, rather than being thrown on.
 */
package com.renvirel.cityconnect.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.utilities.SharedMethods;

public class MyAlertsViewController extends PEActivity implements IPEActivity {

    private final String TAG = MyAlertsViewController.class.toString();
    
    /****************************
     * vars
     *****************************/
    private ImageView btnBack2;
    private ImageView btnBack;
    /**
     * This activity, assigned first in onCreate so the anonymous click listeners can call finish
     * on it.
     */
    private MyAlertsViewController thisAct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            thisAct = this;
            
            // get previous activity flag, if set.
            final short prevActivity = FlagHelper.getPreviousActivityFlag();
            
            //set the view
            setContentView(R.layout.activity_my_alerts_view_controller);

            btnBack2 = (ImageView) findViewById(R.id.buttonMYALERTSBackButton);
            btnBack2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    thisAct.finish();
                }
            });
            
            // Set 'back' button image
            btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
            
            // The superclass onCreate is called only after the layout is set and btnBack2 is
            // wired; btnBack is looked up after it.
            super.onCreate(savedInstanceState);
            
            // Arrow image next to the back button; a tap on it also just finishes the activity.
            btnBack = (ImageView) findViewById(R.id.imageViewMYALERTSBackArrow);
            btnBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	thisAct.finish();
                }
            });
        } catch (Exception ex) {
            final String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // The superclass alone handles the change; the try only turns a failure into a toast.
            super.onConfigurationChanged(newConfig);
        } catch (Exception ex) {
            final String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
        }
    }
}
