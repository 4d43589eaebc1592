/*
 * Shows a notice page for a web site that cannot be opened. The page title comes from the
 * launching intent's extra under webSiteDescriptionKey, and two notice texts are raised above the
 * active agency's branded background image. Either back control closes the activity. The
 * background is rebuilt from the agency and display metrics on create, resume and configuration
 * change, and its scale type follows the orientation. The Wi-Fi and connection-recheck callbacks
 * required by IPEActivity do nothing.
 */
package com.renvirel.cityconnect.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

public class WebSiteUnavailableViewController extends PEActivity implements IPEActivity {

	/**
	 * Intent extra key under which a caller passes the text shown as this page's title.
	 */
	public static final String webSiteDescriptionKey = "__web_site_description__";
	
	private final String TAG = WebSiteUnavailableViewController.class.toString();
	
	/**
	 * Kept so the anonymous click listeners below can reach the activity.
	 */
	private WebSiteUnavailableViewController thisAct;
	private AgencyDbase agency;
	
	private TextView txtViewSoon;
	private TextView txtViewSoon2;
	
	private ImageView imageAgencyBackGround;


	private DisplayMetrics displayMetrics;
	
	private TextView txtViewTitle;
	
	private ImageView btnBack;
	private ImageView btnBack2;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	  // Any exception during setup is caught here and shown as a long toast, so the later steps
	  // are skipped but the activity stays open.
	  try {
		//Store this activity control.
		   thisAct = this;
		   //Get the previous activity flag.
		   short prevActivity = FlagHelper.getPreviousActivityFlag();
		   //Set the Content View per the layout to use.
		   this.setContentView(R.layout.activity_website_unavailable_view_controller);
		   // The layout is set and btnBack2 is wired before PEActivity.onCreate runs;
		   // getNavBackImageView returns this same view.
		   this.btnBack2 = (ImageView) this.findViewById(R.id.buttonWEBSITEUNAVLBackButton);
		   this.btnBack2.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(View v) {
					thisAct.finish();
				}
			
		   });
		   
		   // The back button image depends on which activity opened this one, as read from the
		   // previous-activity flag.
		   this.btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct,ActivityIndex.resolve(prevActivity)));
		
		//Execute base class.
		    super.onCreate(savedInstanceState);
		
		//Modify content per agency specifications.
		//Get the back button reference and attach a click handler.
		    this.btnBack = (ImageView) this.findViewById(R.id.imageViewWEBSITEUNAVLBackArrow);
		    this.btnBack.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(View v) {
					thisAct.finish();
				}
			
		   });

		//Get the display metrics.
		    thisAct.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		//Request the active agency information.
		    agency =  AgencyDataHelper.getActiveAgencyInfo();
		//Get the web site description to apply.
		    Intent intent =  thisAct.getIntent();
		    // If the intent carries no extras, getExtras returns null and this call throws; the
		    // catch below reports it, and the title and all later setup stay unset.
		    String webSiteDescr = intent.getExtras().getString(webSiteDescriptionKey);
		    this.txtViewTitle = (TextView) this.findViewById(R.id.textViewWEBSITEUNAVLNavText);
		    this.txtViewTitle.setText(webSiteDescr);
		//Bring the notice text to the front.
			this.txtViewSoon = (TextView) this.findViewById(R.id.textViewWEBSITEUNAVLNavText1);
			// bringToFront raises each notice above its sibling views so it is drawn over them.
			this.txtViewSoon.bringToFront();
		//Bring the notice text to the front.
			this.txtViewSoon2 = (TextView) this.findViewById(R.id.textViewWEBSITEUNAVLNavText2);
			this.txtViewSoon2.bringToFront();
		//Add Agency Branded BackGround
			this.imageAgencyBackGround = (ImageView) this.findViewById(R.id.imgViewWEBSITEUNAVLBackgroundImage);
			// Relies on agency and displayMetrics, which are assigned above.
			this.setBackgroundImage(this.imageAgencyBackGround);
	  } catch (Exception ex) {
		  String ex_msg = ex.getMessage();
		    ex.printStackTrace();
		    Toast.makeText(
		   		 getBaseContext(), ex_msg, Toast.LENGTH_LONG)
		   		 .show();
  	  }
	}  

	/**
	 * Fetches the agency background sized for displayMetrics, then picks a scale type by
	 * orientation. Portrait stretches the image to fill the view with FIT_XY. Landscape fits it
	 * whole with CENTER_INSIDE, keeping its aspect ratio. Any other orientation value leaves the
	 * current scale type.
	 */
	private void setBackgroundImage(ImageView backGroundImageView) {
		
		backGroundImageView.setImageBitmap(ImageSupport.getAgencyBackgroundImage(getBaseContext(), 
									       this.agency,
									       this.displayMetrics));
		
		switch (SharedMethods.getOrientation(this.thisAct))
		{
			case Configuration.ORIENTATION_PORTRAIT:	
				backGroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					break;
			case Configuration.ORIENTATION_LANDSCAPE:	
				backGroundImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					break;
			default:	
			    break;
			    
		} 
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		   try {
			   // Rebuilds the background so the scale type matches the new orientation.
			   this.setBackgroundImage(this.imageAgencyBackGround);
			   super.onConfigurationChanged(newConfig);
			} catch (Exception ex) {
				String ex_msg = ex.getMessage();
			    ex.printStackTrace();
			    Toast.makeText(
			   		 getBaseContext(), ex_msg, Toast.LENGTH_LONG)
			   		 .show();
		  	  }
	   }
	
	   @Override
		protected void onResume() {
		    try {
		    	// Reapplies the background each time the activity returns to the foreground.
		    	this.setBackgroundImage(this.imageAgencyBackGround);
			    super.onResume();
			} catch (Exception ex) {
				String ex_msg = ex.getMessage();
			    ex.printStackTrace();
			    Toast.makeText(
			   		 getBaseContext(), ex_msg, Toast.LENGTH_LONG)
			   		 .show();
		  	  }
		}
	
	
	/**
	 * The navigation image is the fixed blog_notext drawable, whatever the agency.
	 */
	public Drawable getNavigationImage() {
		return getResources().getDrawable(R.drawable.blog_notext);
	}
	
	public ImageView getNavBackImageView() {
		return btnBack2;
	}

	@Override
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {
	}

	@Override
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {
		//Not currently used.
	}
}
