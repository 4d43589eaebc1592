/*
 * Drives the app's start screen through three runs. A connected first run downloads agencies and
 * incident types with their images and lands on the home grid, and a second launch goes straight
 * to home. An offline run where Wi-Fi is declined and the shutdown notice is accepted finishes the
 * start activity without starting anything. An offline run where the network comes back before
 * retry is pressed on both prompts goes on to the agency selection. Alerts are found by their
 * exact message wording through shown, which polls the main looper with AppDriver.idleUntil, and
 * disconnect hands back the network it removed so a test can restore it.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;

@RunWith(RobolectricTestRunner.class)
public class StartViewControllerTest
{
	@Test
	public void firstRunDownloadsAndAsksForTheAgencyThenTheNextRunOpensHome() throws Exception
	{
		// The returned activity must be the home grid and its text must name the city; the screen
		// text doubles as the failure message.
		Activity home = AppDriver.home("Springfield");
		assertEquals(HomeActivityGridController.class, home.getClass());
		assertTrue(AppDriver.screenText(home), AppDriver.screenText(home).contains("Springfield"));

		// The published agencies are stored with their logos, the incident types with their icons.
		ArrayList<AgencyDbase> agencies = AgencyDataHelper.getAgenciesFromDbase();
		// Two agencies are expected, and each must have a logo image on the file system, with the
		// agency's name as the failure message.
		assertEquals(2, agencies.size());
		for(AgencyDbase agency : agencies)
			assertNotNull(agency.getCityConnectName(), ImageSupport.getAgencyLogoImage(home, agency, home.getResources().getDisplayMetrics()));
		// Only the first top-level incident type is checked for its icon.
		IncidentTypeDbase type = IncidentTypeHelper.getTopLevelIncidentTypesFromDbase().get(0);
		assertNotNull(type.getIconPath(), ImageSupport.getBitmapFromFileSystem(home, type.getIconPath()));

		// With the data already stored, a second launch must go straight to the home grid.
		AppDriver.launch();
		assertEquals(HomeActivityGridController.class, AppDriver.next().getClass());
	}

	@Test
	public void withoutConnectionTheFirstRunPromptsAndCancelEndsTheProgram()
	{
		// Both the active network and Wi-Fi are off before the server starts and the app launches,
		// so the start screen finds no connection of either kind.
		disconnect();
		((WifiManager) AppDriver.app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		AppDriver.startServer();
		Activity start = AppDriver.launch();

		// Exactly two Wi-Fi prompts are expected; declining the first leads to a single shutdown
		// notice.
		shown("Do you want to enable WiFi feature?", 2).get(0).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AlertDialog shutdown = shown("Unable to establish internet connection. Application is shutting down.", 1).get(0);
		shutdown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Accepting the notice must finish the start activity, and no other activity may have been
		// started.
		assertTrue(AppDriver.idleUntil(start::isFinishing));
		assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
	}

	@Test
	public void afterConnectingTheRetryOfEachPromptGoesOnToTheAgencySelection()
	{
		// The removed network is kept so it can be put back after the prompts appear; Wi-Fi is
		// left as it is in this test.
		NetworkInfo network = disconnect();
		AppDriver.startServer();
		AppDriver.launch();

		List<AlertDialog> prompts = shown("Do you wish to retry connection?", 2);
		// The network is restored before any prompt is pressed, so every retry finds a connection.
		shadowOf(connectivity()).setActiveNetworkInfo(network);
		for(AlertDialog prompt : prompts)
			prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A one-element array lets the lambda store the started intent, because captured locals
		// must be effectively final; polling stops once a start is recorded.
		Intent[] next = new Intent[1];
		AppDriver.idleUntil(() -> (next[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
		assertNotNull("nothing was started", next[0]);
		assertEquals(SelectedAgencyViewController.class.getName(), next[0].getComponent().getClassName());
	}

	/** Waits until the given number of alerts holding the words show, and returns them in the order shown. */
	private static List<AlertDialog> shown(String words, int count)
	{
		// The list is rebuilt on every poll, so dialogs dismissed since the last poll drop out;
		// String.valueOf turns a null message into the text null instead of throwing.
		List<AlertDialog> alerts = new ArrayList<AlertDialog>();
		AppDriver.idleUntil(() -> {
			alerts.clear();
			for(Dialog dialog : ShadowAlertDialog.getShownDialogs())
				if(dialog instanceof AlertDialog && dialog.isShowing() && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains(words))
					alerts.add((AlertDialog) dialog);
			// Polling stops only on the exact count, so more matches than expected keep it
			// polling, and the assertion below then reports the last count with the words as
			// message.
			return alerts.size() == count;
		});
		assertEquals(words, count, alerts.size());
		return alerts;
	}

	/** Takes the device off the network and returns the network it was on. */
	private static NetworkInfo disconnect()
	{
		NetworkInfo network = connectivity().getActiveNetworkInfo();
		// A null active network makes later getActiveNetworkInfo calls on this manager report no
		// connection.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		return network;
	}

	private static ConnectivityManager connectivity()
	{
		// The manager comes from the application, whose Robolectric shadow holds the network state
		// the tests change.
		return (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
