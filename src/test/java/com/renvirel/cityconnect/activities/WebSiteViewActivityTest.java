/*
 * Checks the home grid's web tiles for Springfield. TILE_BLOG, TILE_FACEBOOK, TILE_TWITTER and
 * TILE_WEBSITE each open their own activity class, titled by the tile and loaded with the agency's
 * address. The last page's back, forward and back-arrow buttons act on the WebView's history or
 * close the page. TILE_YOUTUBE first shows a notice: cancelling starts nothing, and a second tap
 * shows no new notice and starts an intent carrying the agency's address. Started directly, the
 * YouTube page loads no URL and its home button closes it.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class WebSiteViewActivityTest
{
	/**
	 * Positions of the tiles in the home grid's adapter.
	 */
	private static final int TILE_BLOG = 1;
	private static final int TILE_FACEBOOK = 3;
	private static final int TILE_TWITTER = 6;
	private static final int TILE_WEBSITE = 7;
	private static final int TILE_YOUTUBE = 8;


	@Test
	public void eachWebTileLoadsTheAgencysOwnPageWithBackForwardAndHome()
	{
		Activity home = AppDriver.home("Springfield");
		Object[][] tiles = {
			{ TILE_BLOG, BlogWebSiteViewController.class, "Blog", "http://www.example.com/spd/blog" },
			{ TILE_FACEBOOK, FacebookWebSiteViewController.class, "Facebook", "http://www.example.com/facebook/springfieldpd" },
			{ TILE_TWITTER, TwitterWebSiteViewController.class, "Twitter", "http://www.example.com/twitter/springfieldpd" },
			{ TILE_WEBSITE, WebSiteViewController.class, "Website", "http://www.example.com/spd" } };
		// page ends up holding the last page opened, the plain web site, for the navigation checks
		// after the loop.
		Activity page = null;
		for(Object[] tile : tiles)
		{
			tapTile(home, (Integer) tile[0]);
			page = AppDriver.next();
			assertEquals(tile[1], page.getClass());
			assertEquals(tile[2] + "\n", AppDriver.screenText(page));
			assertEquals(tile[3], shadowOf((WebView) page.findViewById(R.id.webViewWEBSITEGeneric)).getLastLoadedUrl());
		}

		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webViewWEBSITEGeneric));
		page.findViewById(R.id.imgButtonWEBSITEBackButton).performClick();
		// With no history, back must not call goBack.
		assertEquals(0, web.getGoBackInvocations());
		// The user follows a link from the first page.
		web.pushEntryToHistory("http://www.example.com/spd");
		// Two history entries give the page somewhere to go back to, so back calls goBack once,
		// forward calls goForward once, and the back arrow finishes the page.
		web.pushEntryToHistory("http://www.example.com/spd/news");
		page.findViewById(R.id.imgButtonWEBSITEBackButton).performClick();
		assertEquals(1, web.getGoBackInvocations());
		page.findViewById(R.id.imgButtonWEBSITEForwardButton).performClick();
		assertEquals(1, web.getGoForwardInvocations());
		page.findViewById(R.id.imageViewWEBSITEBackArrow).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void youTubeNoticeCancelledOpensNothingAndIsNotShownAgain()
	{
		Activity home = AppDriver.home("Springfield");
		tapTile(home, TILE_YOUTUBE);
		AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs whatever the cancel posted before checking that no activity was started.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(home).getNextStartedActivity());

		tapTile(home, TILE_YOUTUBE);
		// The same dialog still being the latest shows that the second tap made no new notice and
		// went straight to starting the intent.
		assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("http://www.example.com/youtube/springfieldpd", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void youTubePageThatNothingStartsIsDeclaredAndOpensWithoutAnAddress()
	{
		Activity home = AppDriver.home("Springfield");
		Intent intent = new Intent(home, YouTubeWebSiteViewController.class);
		// resolveActivity confirms the YouTube page is declared, even though no tile starts it.
		assertNotNull(home.getPackageManager().resolveActivity(intent, 0));
		Activity page = AppDriver.start(intent);
		// With no address in the intent, the page loads no URL.
		assertNull(shadowOf((WebView) page.findViewById(R.id.webViewWEBSITEGeneric)).getLastLoadedUrl());
		page.findViewById(R.id.buttonWEBSITEHomeButton).performClick();
		assertTrue(page.isFinishing());
	}

	private void tapTile(Activity home, int position)
	{
		GridView grid = home.findViewById(R.id.gridViewHAG);
		grid.getAdapter().getView(position, null, grid).performClick();
	}
}
