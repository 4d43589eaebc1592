/*
 * Robolectric tests of the grid home screen, which AppDriver.home opens for the named agency. The
 * tests tap each tile by its adapter position, tap the sign-in and settings icons, and tap the
 * toggle, and check the intent each one queues. Offline, a web tile must prompt before the retry
 * opens it. As in the carousel tests, every tap is paired with started() or alert(), which consume
 * Robolectric's queue of started activities, so no intent leaks into the next check.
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
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityGridControllerTest
{
	@Test
	public void everyTileAndIconStartsItsScreenAndTheToggleIsRemembered()
	{
		Activity home = AppDriver.home("Springfield");
		// Expected screens for tile positions 0 to 7. Position 8 shows an alert first and is
		// checked separately below.
		Class<?>[] screens = { AgencyInfoViewController.class, BlogWebSiteViewController.class, CrimeReportsViewController.class,
				FacebookWebSiteViewController.class, ReportAProblemViewController.class, TipsViewController.class,
				TwitterWebSiteViewController.class, WebSiteViewController.class };
		for(int i = 0; i < screens.length; i++)
			assertEquals(screens[i].getName(), started(tile(home, i)).getComponent().getClassName());

		// YouTube leaves the program, after a notice, for the agency's address.
		tile(home, 8).performClick();
		// Accepting the notice is what releases the view intent that started(null) then waits for.
		alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent youtube = started(null);
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("http://www.example.com/youtube/springfieldpd", youtube.getDataString());

		assertEquals(SignInViewController.class.getName(), started(home.findViewById(R.id.imgViewHAGSignIn)).getComponent().getClassName());
		assertEquals(SettingsViewController.class.getName(), started(home.findViewById(R.id.imgViewHAGSettings)).getComponent().getClassName());

		// The grid toggle starts the carousel and finishes the grid.
		home.findViewById(R.id.imgViewHAGCarouselGridToggle).performClick();
		assertEquals(HomeActivityCarouselController.class, AppDriver.next().getClass());
		assertTrue(home.isFinishing());
		// After a fresh launch the carousel opens first, so the choice outlived the finished
		// screen.
		AppDriver.launch();
		assertEquals(HomeActivityCarouselController.class, AppDriver.next().getClass());
	}

	@Test
	public void offlineAWebTilePromptsAndTheRetryOpensIt()
	{
		Activity home = AppDriver.home("Springfield");
		ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Setting the active network to null makes the app treat itself as offline. The saved
		// NetworkInfo is put back before the retry.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		tile(home, 7).performClick();
		AlertDialog prompt = alert();
		assertEquals("Connection Error", shadowOf(prompt).getTitle().toString());

		// Restored before the retry tap so that the retry starts the web screen instead of
		// prompting again.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(WebSiteViewController.class.getName(), started(null).getComponent().getClassName());
	}

	/** The tile of the home grid at the given position, as the grid shows it. */
	private static View tile(Activity home, int position)
	{
		GridView grid = (GridView) home.findViewById(R.id.gridViewHAG);
		// A null convertView makes the adapter build a fresh tile view, not the one on screen.
		// performClick on it therefore only starts a screen if the adapter attaches a click
		// listener to each tile view itself; a grid-level item click listener would not fire.
		return grid.getAdapter().getView(position, null, grid);
	}

	/** Taps the view, if any, and returns the activity that the program starts then. */
	private static Intent started(View view)
	{
		if(view != null)
			view.performClick();
		// The one-element array carries the polled intent out of the lambda.
		Intent[] next = new Intent[1];
		// Each poll takes the intent off the queue, so a consumed intent is never matched twice.
		AppDriver.idleUntil(() -> (next[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
		assertNotNull("nothing was started", next[0]);
		return next[0];
	}

	/** The alert that the program shows instead of starting an activity. */
	private static AlertDialog alert()
	{
		// ProgressDialog is a subclass of AlertDialog and is ruled out, so the wait skips a
		// loading spinner.
		AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Nothing may have been started along with the alert.
		assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}
}
