/*
 * Turns a latitude and longitude into map tile indices, gives the distance in miles between two
 * points, converts degrees to and from whole millionths, and checks whether one named app package
 * is installed. Every method is static and they share no state.
 */
package com.renvirel.cityconnect.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import org.osmdroid.tileprovider.MapTile;

public class MapSupport {

	public MapSupport() {
	}

	public static MapTile getMapTile ( double latitude, double longitude, int z) {

		MapTile tile = null;
		// Coordinates out of range, or a zoom outside 1 to 20, leave the tile null.
		if (latitude >= -90 && latitude <= 90 && longitude >= -180
				&& longitude <= 180 && z>0 && z<=20)
		{
			double lat_rad = Math.PI * latitude / 180;

			double x = longitude / 180;
			double y = 0.5 * Math.log((1 + Math.sin(lat_rad)) / (1 - Math.sin(lat_rad))) / Math.PI;

			// Rows count down from the north edge: at z 2, y 0 gives row 4 times 0.5, which is 2.
			double row = Math.pow( 2.0,  z ) * ( ( 1 - y ) / 2);
			double col = Math.pow( 2.0,  z ) * (( 1 + x ) / 2);

			// MapTile is given z, then column (x), then row (y); at z 1, latitude 0 and longitude 0
			// give row 1 and column 1 because floor of 2 times 0.5 is 1.
			tile = new MapTile(z,Double.valueOf(Math.floor(col)).intValue(),Double.valueOf(Math.floor(row)).intValue());
		}

		return tile;
	}

	public static Double getDistanceInMilesBetweenTwoGeoPoints(double start_point_latitude, double start_point_longitude, double end_point_latitude, double end_point_longitude) {

		try
		{
			// Use Android location functions to compute the distance between the two points
			float[] distanceArray = {0f, 0f, 0f};
			// The distance in meters lands in element 0.
			Location.distanceBetween(start_point_latitude, start_point_longitude, end_point_latitude, end_point_longitude, distanceArray);

			if (distanceArray != null && distanceArray.length > 0 )
			{
				float metersValue = distanceArray[0];
				// To get Miles, multiply by 0.0006213712
				double milesValue = metersValue * 0.0006213712;
				return Double.valueOf(milesValue);
			} 
			else
				return null;

		} catch (Exception e) {
			// Any failure in the lookup returns null rather than throwing.
			return null;
		}
	}

	public static int convertDoubleToE6 (double value) {
		// The cast drops the fraction toward zero, so 12.3456789 becomes 12345678.
		return (int)(value * 1E6);	
	}

	public static double convertE6ToDouble (int value) {
		return value / 1E6;	
	}

	public static boolean isGoogleMapsInstalled(Context context)
	{
		boolean installed = false;

		try
		{
			// Only whether this lookup throws matters; its result is ignored.
			context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
			installed = true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			installed = false;
		}

		return installed;
	}

}
