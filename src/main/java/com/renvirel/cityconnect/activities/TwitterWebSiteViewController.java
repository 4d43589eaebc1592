/*
 * Opens the active agency's Twitter URL in the shared web-page activity, titled "Twitter" with a
 * "Home" exit button. The superclass is set up before super.onCreate runs, and on pause the
 * TWITTER index is stored under the previousActivity flag.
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

public class TwitterWebSiteViewController extends WebSiteViewActivity implements IPEActivity
{
	private final String TAG = TwitterWebSiteViewController.class.toString();
	
	protected void onCreate(Bundle savedInstanceState)
	{
		// Tracks whether super.onCreate has been reached, so the catch block calls it only when
		// the agency lookup or a setter failed first; Android requires super.onCreate in onCreate.
		boolean superCalled = false;
		try {
			AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
			String url = agency.getTwitterUrl();
			// The URL and titles are set before super.onCreate runs.
			this.setWebSiteURL(url);
			this.setNavigationBarTitle("Twitter");
			super.setExitButtonTitle("Home");
			superCalled = true;
			super.onCreate(savedInstanceState);
		}
		catch (Exception ex)
		{
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			if (!superCalled) {
				super.onCreate(savedInstanceState);
			}
		}
	}
	
	public void onPause()
	{
		super.onPause();

		try {
			// A failed store is only printed; the pause still goes ahead.
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TWITTER.getValue()));
		}
		catch(SQLException e) {
			e.printStackTrace();		}
   	}
}
