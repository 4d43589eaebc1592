// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), written from this app's callers; not the real library.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here; the real class hosts YouTube player views.
 */
public class YouTubeBaseActivity extends Activity
{
}
