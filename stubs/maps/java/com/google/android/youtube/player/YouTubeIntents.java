// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), written from this app's callers; not the real library.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Answers from the PackageManager whether the YouTube app is there and whether some activity
 * opens a YouTube user page.
 */
public final class YouTubeIntents
{
	private YouTubeIntents()
	{
	}

	public static boolean isYouTubeInstalled(Context context)
	{
		try
		{
			context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * Any app opening this web link, a browser included, gives true here; the real check asks the
	 * installed YouTube app.
	 */
	public static boolean canResolveUserIntent(Context context)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/"));
		return context.getPackageManager().resolveActivity(intent, 0) != null;
	}
}
