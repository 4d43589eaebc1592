package com.renvirel.cityconnect;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

/**
 * The start: the stand-in web server, then, under Robolectric as the Android host, the application
 * and the launcher activity from the manifest. Prints the screen the program reaches and what it shows.
 */
public final class Start
{
	public static void main(String[] args)
	{
		// Runs the nested class through JUnit so that Robolectric's runner builds the Android
		// environment; a plain main would have none.
		Result result = new JUnitCore().run(Run.class);
		for(Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// Exits with 0 only when the run passed. The traces of any failures go to stderr first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run
	{
		@Test
		public void start()
		{
			AppDriver.startServer();
			Activity launcher = AppDriver.launch();
			System.out.println("Started " + launcher.getClass().getSimpleName() + ": " + AppDriver.screenText(launcher).replace('\n', ' '));
			// Fails if the launcher starts no activity within 30 s.
			Activity screen = AppDriver.next();
			AppDriver.settle(screen);
			System.out.println("Reached " + screen.getClass().getSimpleName() + ", which shows:");
			System.out.print(AppDriver.screenText(screen));
		}
	}
}
