/*
 * Runs the inherited web viewer with no URL or title setup of its own, and records YOUTUBE as the
 * previous activity when paused; a storage failure is only printed.
 */
package com.renvirel.cityconnect.activities;

import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.interfaces.IPEActivity;

import java.sql.SQLException;

public class YouTubeWebSiteViewController extends WebSiteViewActivity 
	                                        implements IPEActivity {

	
	
	@Override
	public void onPause() {
		super.onPause();
	       try {
	    		FlagHelper.storeFlagInDbase("previousActivity",String.valueOf(ActivityIndex.YOUTUBE.getValue()));
		   }
		   catch (SQLException e) {
			   e.printStackTrace();
		   }
	}
			
}
