/*
 * For an agency with no social links, taps each social tile of the home grid and checks that the
 * unavailable page names that feature. The agency's own web site tile must still open the web
 * page.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class WebSiteUnavailableViewControllerTest
{

	@Test
	public void agencyWithoutSocialLinksGetsTheUnavailablePageNamingEachFeature()
	{
		Activity home = AppDriver.home("Denver");
		// Each pair is a home grid position and the title that page must show; position 7, the
		// site, is checked after the loop.
		Object[][] tiles = { { 1, "Blog" }, { 3, "Facebook" }, { 6, "Twitter" }, { 8, "YouTube" } };
		for(Object[] tile : tiles)
		{
			Activity page = tap(home, (Integer) tile[0]);
			assertEquals(WebSiteUnavailableViewController.class, page.getClass());
			// The whole screen text must be exactly the title, Coming Soon and the notice, each
			// followed by a newline.
			assertEquals(tile[1] + "\nComing Soon\nThis page is not available yet.\n", AppDriver.screenText(page));
		}
		// Its own web site is there.
		assertEquals(WebSiteViewController.class, tap(home, 7).getClass());
	}

	private Activity tap(Activity home, int tile)
	{
		GridView grid = home.findViewById(R.id.gridViewHAG);
		grid.getAdapter().getView(tile, null, grid).performClick();
		return AppDriver.next();
	}
}
