// Stand-in for the Google Maps API v1 (com.google.android.maps), written from this app's callers; not the real library.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity
{
	protected abstract boolean isRouteDisplayed();
}
