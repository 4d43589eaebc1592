/*
 * Shows the how-it-works screen with two back controls, each of which finishes the activity. The
 * second control's image is chosen from the flag for the previous activity, mapped through
 * ActivityIndex. That control is set up before super.onCreate, and getNavBackImageView returns it.
 * Errors during setup or configuration changes are printed and shown as a long toast instead of
 * propagating.
 */
package com.renvirel.cityconnect.activities;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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

public class HowItWorksViewController extends PEActivity implements
		IPEActivity{
	private final String TAG = HowItWorksViewController.class.toString();
	private HowItWorksViewController thisAct;
private ImageView btnBack, btnBack2;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			thisAct = this;
			// The previous-activity flag is read first because it decides which back image is
			// shown.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			
			setContentView(R.layout.activity_how_it_works_view_controller);
			
			btnBack2 = (ImageView)this.findViewById(R.id.buttonHOWITWORKSBackButton);
            btnBack2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                              thisAct.finish();
                }
    		});
            btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			
			// Content view and btnBack2 already exist here, so getNavBackImageView returns a view
			// if the base class asks for it during onCreate.
			super.onCreate(savedInstanceState);
			
			btnBack = (ImageView)this.findViewById(R.id.imageViewHOWITWORKSBackArrow);
            btnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                              thisAct.finish();
                }
    		});
        } catch (Exception ex) {
            // The exception message is shown to the user as a long toast.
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
	 * No navigation image is supplied; always returns null.
	 */
	public Drawable getNavigationImage() {
		return null;
			
	}

	/**
	 * The second back control is the one whose image depends on the previous activity.
	 */
	public ImageView getNavBackImageView() {
			return btnBack2; 
	}
}
