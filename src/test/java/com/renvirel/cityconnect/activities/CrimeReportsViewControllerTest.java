/*
 * Tests the crime map screen through touch, zoom, name search and location fixes. It also holds
 * the helpers that the other crime screen tests share: opening the map, starting the next screen,
 * letting time pass and reading what was downloaded. The PlaceNames shadow answers name searches
 * with whatever list a test puts in found. Static fields of CrimeReportsViewController act as the
 * state these checks share with the map; tests reset and read the two reports, currentViewPort and
 * currentGeoPoint. Moves and zooms are followed by settle, because the map reloads only after a
 * pause and its downloads end when the progress dialog goes away.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.mapoverlays.MyCrimeReportItemPositionOverlay;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.IncidentDbase;
import com.renvirel.cityconnect.model.SexOffenderDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

/**
 * The Config line installs PlaceNames for every test in this class, so Geocoder name lookups reach
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrimeReportsViewControllerTest.PlaceNames.class)
public class CrimeReportsViewControllerTest
{
	/** Stands in for the platform's geocoding service, which Robolectric leaves unanswered. */
	@Implements(Geocoder.class)
	public static class PlaceNames
	{
		/**
		 * Every name searched for gets this list, whatever maxResults asks for; tests set it
		 * before a search.
		 */
		static List<Address> found = Collections.emptyList();

		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults)
		{
			return found;
		}
	}

	@Test
	public void opensOnTheAgencyCentreWithAPinPerReportWhoseDialogLeadsToItsDetails()
	{
		Activity map = openMap().get();
		MapView view = (MapView) map.findViewById(R.id.mapviewdebug2);
		// The agency centre at 39.799, -89.644 is held by the map in millionths of a degree,
		// giving 39799000 and -89644000.
		assertEquals(39799000, view.getMapCenter().getLatitudeE6());
		assertEquals(-89644000, view.getMapCenter().getLongitudeE6());
		assertEquals(15, view.getZoomLevel());
		// reports lists case numbers before names, so incidents come first.
		assertEquals(Arrays.asList("SPD-0001", "SPD-0002", "John Example", "Richard Sample"), reports());
		// The offenders' pins, then the incidents' with the pin of the centre.
		assertEquals(Arrays.asList(2, 3), pinCounts(view));

		// This is the pin of the Theft incident at 200 BLOCK S 5TH ST, as the dialog checked next
		// shows.
		tapPin(view, 39.8012, -89.6478);
		// The pin's dialog appears only after the tap is handled, so the test waits for its title.
		assertTrue(waitFor(() -> "Theft".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
		AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(pin).getMessage().toString().contains("200 BLOCK S 5TH ST\n0.3 miles from default map location"));
		pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity details = next(null).get();
		assertEquals(CrimeReportIncidentDetailsController.class, details.getClass());
		assertTrue(AppDriver.screenText(details).contains("SPD-0001"));
	}

	@Test
	public void aNewProcessOnTheAgencyCentreOpensTheMapThereAgain()
	{
		Activity home = AppDriver.home("Springfield");
		// The first open leaves the map's last centre in currentGeoPoint.
		openMap(home);
		// A new process starts without the centre that the map last showed.
		CrimeReportsViewController.currentGeoPoint = null;
		// The reopened map must fall back on the agency centre and its zoom.
		MapView view = (MapView) openMap(home).get().findViewById(R.id.mapviewdebug2);
		assertEquals(39799000, view.getMapCenter().getLatitudeE6());
		assertEquals(15, view.getZoomLevel());
		assertEquals(Arrays.asList("SPD-0001", "SPD-0002", "John Example", "Richard Sample"), reports());
	}

	@Test
	public void aMoveWhileOfflineLoadsItsReportsOnceTheRetryFindsTheConnection()
	{
		Activity map = openMap().get();
		// The network in use is kept so it can be restored before the retry.
		ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the moved map must ask to retry instead of loading.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		drag((MapView) map.findViewById(R.id.mapviewdebug2), 100, 0);
		assertTrue(waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("Do you wish to retry connection?")));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The retry runs once the network is back and must load the reports of the moved view.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Arrays.asList("SPD-0001", "John Example", "Richard Sample"), reports());
	}

	@Test
	public void movingOrZoomingOutReloadsTheReportsOfTheNewView()
	{
		Activity map = openMap().get();
		MapView view = (MapView) map.findViewById(R.id.mapviewdebug2);
		// The finger moves right and carries the map east under it, so the centre shifts west and
		// its longitude drops below -89644000.
		drag(view, 100, 0);
		settle();
		assertTrue(view.getMapCenter().getLongitudeE6() < -89644000);
		// SPD-0004 now lies in the lowest fifth of the view, below the raised bottom of the request.
		assertEquals(Arrays.asList("SPD-0001", "John Example", "Richard Sample"), reports());
		// A move keeps the agency's default location as the point distances are measured from.
		assertEquals(39.799, CrimeReportsViewController.currentViewPort.getRefPoint_Center_Latitude(), 1E-9);

		// Zooming out widens the view until all five incidents fall inside it.
		shadowOf(view.getZoomButtonsController()).simulateZoomOutButtonClick();
		settle();
		assertEquals(Arrays.asList("SPD-0001", "SPD-0002", "SPD-0003", "SPD-0004", "SPD-0005", "John Example", "Richard Sample"), reports());
	}

	@Test
	public void aZoomOutsideTheAgencyRangeClearsTheMapWithItsWarning() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		// The update has no where clause, so every agency row gets a maximum zoom of 15; it is
		// made before the map opens.
		UpdateBuilder<AgencyDbase, Integer> agency = DatabaseHelperService.dbaseHelper.getAgencyDao().updateBuilder();
		agency.updateColumnValue("map_zoom_max", (short) 15);
		agency.update();
		Activity map = openMap(home).get();
		MapView view = (MapView) map.findViewById(R.id.mapviewdebug2);
		TextView warning = (TextView) map.findViewById(R.id.buttonACRVCWarningMsg);

		// One step in from 15 passes the maximum, so the map clears its reports and overlays and
		// asks the user to zoom out.
		shadowOf(view.getZoomButtonsController()).simulateZoomInButtonClick();
		settle();
		assertEquals("Zoom out to see crime data.", warning.getText().toString());
		assertEquals(Collections.emptyList(), reports());
		assertTrue(view.getOverlays().isEmpty());

		// Three steps out from 16 reach 13, which lies below the range in which the map loads
		// data.
		shadowOf(view.getZoomButtonsController()).simulateZoomOutButtonClick();
		shadowOf(view.getZoomButtonsController()).simulateZoomOutButtonClick();
		shadowOf(view.getZoomButtonsController()).simulateZoomOutButtonClick();
		settle();
		assertEquals(13, view.getZoomLevel());
		assertEquals("Zoom in to see crime data.", warning.getText().toString());
		assertTrue(view.getOverlays().isEmpty());

		// One step in to 14 brings the map back within range and hides the warning.
		shadowOf(view.getZoomButtonsController()).simulateZoomInButtonClick();
		settle();
		assertFalse(warning.isShown());
		assertTrue(reports().contains("SPD-0004"));
	}

	@Test
	public void aPlaceSearchedByNameRecentresTheMapAndAnUnknownOneIsNotFound()
	{
		Activity map = openMap().get();
		MapView view = (MapView) map.findViewById(R.id.mapviewdebug2);
		EditText place = (EditText) map.findViewById(R.id.editTextACRVCNMNAddress);
		// A search with an empty field is refused before any lookup.
		map.findViewById(R.id.imageButtonACRVCNMNSearch).performClick();
		assertEquals("Location required for search", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Address broadway = new Address(Locale.US);
		broadway.setLatitude(39.7420);
		broadway.setLongitude(-104.9915);
		// The shadow returns this one address, so the map must centre on latitude 39.742, stored
		// as 39742000, at zoom 14.
		PlaceNames.found = Collections.singletonList(broadway);
		place.setText("1500 Broadway, Denver");
		map.findViewById(R.id.imageButtonACRVCNMNSearch).performClick();
		settle();
		assertEquals(39742000, view.getMapCenter().getLatitudeE6());
		assertEquals(14, view.getZoomLevel());
		assertEquals(Arrays.asList("DPD-0009", "DPD-0010"), reports());

		// An empty answer must leave the centre where the last search put it.
		PlaceNames.found = Collections.emptyList();
		place.setText("Nowhere at all");
		map.findViewById(R.id.imageButtonACRVCNMNSearch).performClick();
		assertEquals("Location not found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(39742000, view.getMapCenter().getLatitudeE6());
	}

	@Test
	public void myLocationRecentresTheMapOnTheLocationFix()
	{
		Activity map = openMap().get();
		MapView view = (MapView) map.findViewById(R.id.mapviewdebug2);
		moveToFix(map, 39.8089, -89.6362);
		assertEquals(39808900, view.getMapCenter().getLatitudeE6());
		assertEquals(-89636200, view.getMapCenter().getLongitudeE6());
		assertEquals(2, CrimeReportsViewController.currentViewPort.getRefPoint_Center_Type());
		assertTrue(reports().contains("SPD-0005"));
	}

	@Test
	public void anImpreciseFixIsRefusedAndTryAgainWaitsForABetterOne()
	{
		Activity map = openMap().get();
		MapView view = (MapView) map.findViewById(R.id.mapviewdebug2);
		LocationManager locations = chooseMyLocation(map);
		// A fix that is only accurate to 500 m meets neither the 25 m nor the 100 m bound.
		shadowOf(locations).simulateLocation(fix(39.8089, -89.6362, 500));
		// The screen waits ten seconds for a fix within 25 m before it settles for one within 100 m.
		BooleanSupplier refused = () -> "Your device is unable to provide a precise current location".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// The wait is tried twice, giving the refusal two spans of waitFor's time to appear.
		assertTrue(waitFor(refused) || waitFor(refused));
		assertEquals(39799000, view.getMapCenter().getLatitudeE6());

		// The screen asks for a fix at most every ten minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		// Try again starts a new wait, and a fix accurate to 10 m then satisfies it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(locations).simulateLocation(fix(39.8089, -89.6362, 10));
		assertTrue(waitFor(() -> view.getMapCenter().getLatitudeE6() == 39808900));
	}

	/** Opens the map from the home screen's crime tile and waits for its first reports. */
	static ActivityController<? extends Activity> openMap()
	{
		return openMap(AppDriver.home("Springfield"));
	}

	static ActivityController<? extends Activity> openMap(Activity home)
	{
		// The reports are cleared first, so reports() reads only what this map downloads.
		CrimeReportsViewController.incidentsReport = null;
		CrimeReportsViewController.sexOffendersReport = null;
		GridView tiles = (GridView) home.findViewById(R.id.gridViewHAG);
		// Tile 2 of the home grid is the crime tile; its view is built from the adapter and
		// clicked.
		tiles.getAdapter().getView(2, null, tiles).performClick();
		ActivityController<? extends Activity> map = next(null);
		settle();
		return map;
	}

	/** Starts the next activity the program started; one started for a result from caller knows it as its calling activity. */
	@SuppressWarnings("unchecked")
	static ActivityController<? extends Activity> next(Activity caller)
	{
		// A one-slot array lets the lambda hand out the intent it found.
		Intent[] started = new Intent[1];
		AppDriver.idleUntil(() -> (started[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
		try
		{
			// The activity is built from the intent's class name and with that intent, so its
			// extras reach it.
			ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName()), started[0]);
			if(caller != null)
				shadowOf(screen.get()).setCallingActivity(caller.getComponentName());
			// setup takes the activity through create, start and resume and makes it visible.
			return screen.setup();
		}
		catch(ClassNotFoundException e)
		{
			// A class name that cannot be loaded fails the test.
			throw new IllegalStateException(e);
		}
	}

	/** Waits for the condition while the main looper's clock runs on, as time passing would. */
	static boolean waitFor(BooleanSupplier condition)
	{
		return AppDriver.idleUntil(() -> {
			// Each check first moves the main looper's clock on by 100 ms, so posted delays run
			// out as they would in real time; a ten-second delay therefore takes about a hundred
			// checks.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	/** Lets the map notice its last move (it waits 600 ms) and waits for the downloads that follow. */
	static void settle()
	{
		// One second is longer than the map's 600 ms wait, so its pending reload starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The downloads are over once no progress dialog is showing.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/** Chooses "my location" on the map and lets the location service report an accurate fix there. */
	static void moveToFix(Activity map, double latitude, double longitude)
	{
		shadowOf(chooseMyLocation(map)).simulateLocation(fix(latitude, longitude, 10));
		// The wait ends once the view port reports reference type 2, the type the test checks
		// after a fix is used.
		waitFor(() -> CrimeReportsViewController.currentViewPort.getRefPoint_Center_Type() == 2);
		settle();
	}

	/** Chooses "my location" on the map with the location service on, and returns that service. */
	private static LocationManager chooseMyLocation(Activity map)
	{
		LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider is switched on before the tap, so the screen finds it enabled.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		map.findViewById(R.id.horizontalRadioButtonACRMPCNTRMNUGPS).performClick();
		return locations;
	}

	private static Location fix(double latitude, double longitude, float accuracyMetres)
	{
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(accuracyMetres);
		// Both clocks are stamped with the current time, so the fix reads as fresh.
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return fix;
	}

	/** The case numbers of the downloaded incidents, then the names of the downloaded offenders. */
	static List<String> reports()
	{
		List<String> names = new ArrayList<String>();
		// A report not yet downloaded adds nothing, so a cleared map gives an empty list; an
		// incident with no case number adds null.
		if(CrimeReportsViewController.incidentsReport != null)
			for(IncidentDbase incident : CrimeReportsViewController.incidentsReport.getIncidents())
				names.add(incident.getCcn());
		if(CrimeReportsViewController.sexOffendersReport != null)
			for(SexOffenderDbase offender : CrimeReportsViewController.sexOffendersReport.getSexOffenders())
				names.add(offender.getName());
		return names;
	}

	/** The number of pins in each overlay of the map. */
	private static List<Integer> pinCounts(MapView view)
	{
		List<Integer> counts = new ArrayList<Integer>();
		for(Object overlay : view.getOverlays())
			counts.add(((MyCrimeReportItemPositionOverlay) overlay).size());
		return counts;
	}

	/** Taps the map just above the point where a pin stands, on its 256-pixel Web Mercator tiles. */
	private static void tapPin(MapView view, double latitude, double longitude)
	{
		// At zoom z the world is 256 times 2 to the power z pixels across, which gives 8388608 at
		// zoom 15.
		double world = 256 << view.getZoomLevel();
		// Longitude maps linearly: each degree away from the centre is world/360 pixels, counted
		// from the middle of the view.
		float x = (float) (view.getWidth() / 2.0 + (longitude - view.getMapCenter().getLongitudeE6() / 1E6) / 360 * world);
		// Screen y grows downward while mercatorY falls as latitude rises, so northern points land
		// above the middle; the extra 5 px up taps just above the point.
		float y = (float) (view.getHeight() / 2.0 + mercatorY(latitude, world) - mercatorY(view.getMapCenter().getLatitudeE6() / 1E6, world)) - 5;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same place, 100 ms apart, make a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static double mercatorY(double latitude, double world)
	{
		double sin = Math.sin(Math.toRadians(latitude));
		// Gives the Mercator y of the latitude in world pixels, negative north of the equator; a
		// latitude of 0 gives 0.
		return -Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI) * world;
	}

	/** Drags the map with one finger from its middle by the given pixels. */
	private static void drag(MapView view, float dx, float dy)
	{
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A single move event carries the whole offset before the finger lifts.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
