package com.renvirel.cityconnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.stubserver.StubWebServer;

/**
 * Joins the program's parts as Android would, under Robolectric: the launcher activity from the
 * manifest, the services it starts (Robolectric records them without creating them), and the
 * activities each screen starts. Used by the start and the tests.
 */
public final class AppDriver
{
	/**
	 * Shared by every test in this class loader. It is set once and never cleared, so later tests
	 * reuse the same server.
	 */
	private static StubWebServer server;

	private AppDriver() { }

	/** Starts the stand-in web server once for this JVM. */
	public static synchronized void startServer()
	{
		// The check and the start both run under the class lock, so two threads cannot both start
		// a server.
		if(server == null)
		{
			try
			{
				server = StubWebServer.start();
			}
			catch(Exception alreadyRunning)
			{
				// Another class loader of this JVM started it already.
			}
		}
	}

	public static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity that the manifest's MAIN intent names, as in a new process. */
	public static Activity launch()
	{
		// A new process holds no database helper from an earlier one, neither the app's nor OrmLite's.
		DatabaseHelperService.dbaseHelper = null;
		// Both are cleared before the launcher is built, so its onCreate cannot pick up the helper
		// and open database of a previous test.
		OpenHelperManager.setHelper(null);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		// resolveActivity gives null when the package declares no launcher; the next line then
		// throws NullPointerException.
		ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		return start(main);
	}

	/** Creates, starts and resumes the activity that an intent names, then creates the services it started. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent)
	{
		try
		{
			// A class name that is not on this class path becomes an IllegalStateException.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup() runs create, start, postCreate, resume and visible, so the returned activity
			// is already on screen.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Services are created after setup because screens start them from their lifecycle
			// callbacks.
			startServices();
			return activity;
		}
		catch(ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Creates each service that was started and not yet created, as the system would. */
	@SuppressWarnings("unchecked")
	public static void startServices()
	{
		Intent intent;
		// Runs until the queue is empty, so a service started from another service's
		// onStartCommand is created too.
		while((intent = shadowOf(app()).getNextStartedService()) != null)
		{
			ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
			try
			{
				Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(info.serviceInfo.name);
				// Each service gets a plain start: flags 0 (not a redelivery) and startId 1.
				Robolectric.buildService(type, intent).create().startCommand(0, 1);
			}
			catch(ClassNotFoundException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs the main looper, and lets background tasks run, until the condition holds or thirty seconds pass (a task of an earlier screen may still hold the queue). */
	public static boolean idleUntil(BooleanSupplier condition)
	{
		return idleUntil(condition, 30000);
	}

	/** Runs the main looper a while, so that the screen's own background tasks finish; a list screen waits for its rows. */
	public static void settle(Activity activity)
	{
		// A condition that never holds turns this into a fixed 500 ms of looper pumping.
		idleUntil(() -> false, 500);
		if(activity instanceof ListActivity)
			idleUntil(() -> ((ListActivity) activity).getListAdapter() != null && ((ListActivity) activity).getListAdapter().getCount() > 0, 15000);
	}

	private static boolean idleUntil(BooleanSupplier condition, long millis)
	{
		// This is a wall-clock deadline. The looper is idled between 20 ms sleeps so background
		// threads get real time to post back.
		long end = System.currentTimeMillis() + millis;
		while(System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if(condition.getAsBoolean())
				return true;
			// An interrupt ends the wait early with false instead of being rethrown.
			try { Thread.sleep(20); } catch(InterruptedException e) { return false; }
		}
		// One last check, so a condition met during the final sleep still counts.
		return condition.getAsBoolean();
	}

	/** Waits for the next activity that the program starts and starts it. */
	public static Activity next()
	{
		// A one-element array because the lambda cannot assign a local. getNextStartedActivity
		// removes the intent from the queue, so this keeps the one that ended the wait.
		Intent[] started = new Intent[1];
		idleUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		if(started[0] == null)
			throw new AssertionError("no activity was started");
		return start(started[0]);
	}

	/** Taps the row of a list screen whose text holds the given words, as a user would. */
	public static void tapRow(ListActivity activity, String words)
	{
		ListAdapter adapter = activity.getListAdapter();
		for(int i = 0; i < adapter.getCount(); i++)
		{
			// Builds a fresh row from the adapter, so rows that are not laid out can match too.
			View row = adapter.getView(i, null, activity.getListView());
			StringBuilder text = new StringBuilder();
			collect(row, text);
			// The first row whose joined text contains the words wins. It is a plain substring
			// match, so short words can match inside longer text.
			if(text.indexOf(words) >= 0)
			{
				// A row with its own click listener takes the tap. Otherwise the list's item
				// listener gets it, with the adapter's id.
				if(!row.performClick())
					activity.getListView().performItemClick(row, i, adapter.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row shows " + words);
	}

	/** From a new process to the home screen: the start, and on a first run the agency that the user picks. */
	public static Activity home(String agency)
	{
		startServer();
		launch();
		Activity screen = next();
		// The agency list shows only on a first run; otherwise next() already returned the home
		// screen.
		if(screen instanceof ListActivity)
		{
			settle(screen);
			tapRow((ListActivity) screen, agency);
			screen = next();
		}
		return screen;
	}

	/** The texts that a screen shows, one per visible TextView, in layout order, with the rows of its lists. */
	public static String screenText(Activity activity)
	{
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text)
	{
		// A hidden or gone view adds nothing, and neither do its children.
		if(view.getVisibility() != View.VISIBLE)
			return;
		if(view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append(((TextView) view).getText()).append('\n');
		// Checked before ViewGroup: an AdapterView is a ViewGroup whose laid-out children may not
		// be all its rows, so the adapter is read instead.
		if(view instanceof AdapterView)
		{
			// A list shows its adapter's rows, laid out or not.
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for(int i = 0; adapter != null && i < adapter.getCount(); i++)
				collect(adapter.getView(i, null, (ViewGroup) view), text);
		}
		else if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), text);
	}

	/** Waits for a dialog whose message holds the words. */
	public static AlertDialog dialog(String words)
	{
		// Only the newest dialog counts. An older dialog holding the words does not end the wait.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
			&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(words));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checked again after the wait so that a failure reports the message actually shown.
		assertTrue(String.valueOf(shadowOf(dialog).getMessage()), String.valueOf(shadowOf(dialog).getMessage()).contains(words));
		return dialog;
	}

	/** Presses a dialog's button and lets the screen act on it. */
	public static void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Button handlers may post to the main looper; one idle runs them before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first view of the type in a view tree. */
	public static <T> T find(View view, Class<T> type)
	{
		// Depth first, parent before children. Returns null when nothing in the tree matches.
		if(type.isInstance(view))
			return type.cast(view);
		if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if(found != null)
					return found;
			}
		return null;
	}

	/** Hands a finished screen's result back to the screen that started it. */
	public static void back(Activity parent, Activity child)
	{
		// The child must already have called finish(). Its code and data are delivered as the
		// reply to its own starting intent.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}
}
