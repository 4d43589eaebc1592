/*
 * Opens the active agency's website in the inherited viewer, titled "Website" with an exit title
 * of "Home". These values are set before the base onCreate reads them. On pause it records WEBSITE
 * as the previous activity.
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

public class WebSiteViewController extends WebSiteViewActivity 
	                                        implements IPEActivity {

	
	private final String TAG = WebSiteViewController.class.toString();
	
		
	
	
	/*
	* (non-Javadoc)
	* @see android.app.Activity#onCreate(android.os.Bundle)
	*/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       // Ensures super.onCreate runs exactly once. For example, if reading the agency or its URL
       // throws, superCalled is still false, so the catch calls super.onCreate with the URL unset.
       // If the base call itself throws, it is not repeated.
       boolean superCalled = false;
       try {
	   //Get the reference to the active agency database.
	    AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
	   //Get the active website URL.
	    String url =  agency.getWebsiteUrl();
		
	   //Set the web site URL address.
	    this.setWebSiteURL(url);
	    
	   //Set the navigation bar title.
	    this.setNavigationBarTitle("Website");
	    this.setExitButtonTitle("Home");

	   //Execute base class.
	    superCalled = true;
	    super.onCreate(savedInstanceState);
	  
	  } catch (Exception ex) {
		  String ex_msg = ex.getMessage();
		    ex.printStackTrace();
		    Toast.makeText(
		   		 getBaseContext(), ex_msg, Toast.LENGTH_LONG)
		   		 .show();
		    if (!superCalled) {
		    	super.onCreate(savedInstanceState);
		    }
  	  }
	  
	}  
	
	
	@Override
	public void onPause() {
		super.onPause();
	       try {
	    		// Runs after super.onPause; a failure to store the flag is only printed and does
	    		// not stop the pause.
	    		FlagHelper.storeFlagInDbase("previousActivity",String.valueOf(ActivityIndex.WEBSITE.getValue()));
		   }
		   catch (SQLException e) {
			   e.printStackTrace();
		   }
	}
		
}
