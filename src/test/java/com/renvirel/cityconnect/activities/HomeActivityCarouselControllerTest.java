/*
 * Robolectric tests of the carousel home screen, which each test reaches from the grid home
 * screen's toggle. A test taps carousel items or bottom-bar icons and checks either the intent the
 * app queues or the alert it shows first. All helpers share Robolectric's per-application queue of
 * started activities. Each tap must therefore be followed by started() or alert() before the next
 * tap, or a leftover intent would be matched against the wrong screen.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityCarouselControllerTest
{
	@Test
	public void everyItemAndIconStartsItsScreenAndTheToggleIsRemembered()
	{
		Activity home = carousel("Springfield");
		// Indexed by carousel position, so reordering the carousel means reordering this array.
		// Position 3 is null because that item shows an alert first; the loop skips it and it is
		// checked separately below.
		Class<?>[] screens = { CrimeReportsViewController.class, TipsViewController.class, ReportAProblemViewController.class, null,
				WebSiteViewController.class, TwitterWebSiteViewController.class, FacebookWebSiteViewController.class,
				BlogWebSiteViewController.class, AgencyInfoViewController.class };
		for(int i = 0; i < screens.length; i++)
			if(screens[i] != null)
				assertEquals(screens[i].getName(), started(item(home, i)).getComponent().getClassName());

		// YouTube leaves the program, after a notice, for the agency's address.
		item(home, 3).performClick();
		// The view intent appears only after the positive button accepts the notice, so
		// started(null) waits without tapping again.
		alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent youtube = started(null);
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("http://www.example.com/youtube/springfieldpd", youtube.getDataString());

		assertEquals(SignInViewController.class.getName(), started(home.findViewById(R.id.imgViewHACSignIn)).getComponent().getClassName());
		assertEquals(SettingsViewController.class.getName(), started(home.findViewById(R.id.imgViewHACSettings)).getComponent().getClassName());

		// The toggle starts the grid screen and finishes this one.
		home.findViewById(R.id.imgViewHACCarouselGridToggle).performClick();
		assertEquals(HomeActivityGridController.class, AppDriver.next().getClass());
		assertTrue(home.isFinishing());
		// A fresh launch still opens the grid rather than the carousel, which shows the layout
		// choice was stored beyond the finished activity.
		AppDriver.launch();
		assertEquals(HomeActivityGridController.class, AppDriver.next().getClass());
	}

	@Test
	public void itemsWhoseAgencyHasNoAddressOpenTheUnavailableScreen()
	{
		Activity home = carousel("Denver");
		// Paired by index with sites. For example, items[1] = 5 must start the unavailable screen
		// with sites[1] in its description extra.
		int[] items = { 3, 5, 6, 7 };
		String[] sites = { "YouTube", "Twitter", "Facebook", "Blog" };
		for(int i = 0; i < items.length; i++)
		{
			Intent unavailable = started(item(home, items[i]));
			assertEquals(WebSiteUnavailableViewController.class.getName(), unavailable.getComponent().getClassName());
			assertEquals(sites[i], unavailable.getStringExtra("__web_site_description__"));
		}
		// Position 4 still opens the normal web screen, so only the items whose address the agency
		// lacks take the unavailable path.
		assertEquals(WebSiteViewController.class.getName(), started(item(home, 4)).getComponent().getClassName());
	}

	@Test
	public void offlineAWebItemPromptsAndTheRetryOpensIt()
	{
		Activity home = carousel("Springfield");
		ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Clearing the active network makes the app see itself offline. The original NetworkInfo
		// is kept so it can be restored.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		item(home, 4).performClick();
		AlertDialog prompt = alert();
		assertEquals("Connection Error", shadowOf(prompt).getTitle().toString());

		// The network must be restored before the positive (retry) button is tapped, or the retry
		// would meet the same offline state.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(WebSiteViewController.class.getName(), started(null).getComponent().getClassName());
	}

	/** From a new process to the carousel: the grid opens first, and its toggle switches to the carousel. */
	private static Activity carousel(String agency)
	{
		Activity grid = AppDriver.home(agency);
		grid.findViewById(R.id.imgViewHAGCarouselGridToggle).performClick();
		Activity home = AppDriver.next();
		assertEquals(HomeActivityCarouselController.class, home.getClass());
		return home;
	}

	/** The item of the carousel at the given position. */
	private static View item(Activity home, int position)
	{
		// Relies on the direct children of R.id.carousel being the items in carousel order,
		// matching the positions used in the tests.
		return ((ViewGroup) home.findViewById(R.id.carousel)).getChildAt(position);
	}

	/** Taps the view, if any, and returns the activity that the program starts then. */
	private static Intent started(View view)
	{
		if(view != null)
			view.performClick();
		// A one-element array lets the lambda store the intent it polled, since a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent from the queue it reads, and polling stops at
		// the first non-null one. If the wait ends with nothing queued, next[0] stays null and the
		// assertion fails with its message.
		AppDriver.idleUntil(() -> (next[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
		assertNotNull("nothing was started", next[0]);
		return next[0];
	}

	/** The alert that the program shows instead of starting an activity. */
	private static AlertDialog alert()
	{
		// ProgressDialog extends AlertDialog, so it is excluded to skip a loading spinner. The
		// wait ends only at a showing alert of another kind.
		AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Checks that the queue is empty, proving the alert replaced an activity start rather than
		// accompanying it.
		assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}
}
