/*
 * Maps the device's display density onto one of five standard Android density buckets and turns a
 * bucket into its resource qualifier string. Both methods are static and share no state.
 */
package com.renvirel.cityconnect.utilities;

import android.util.DisplayMetrics;

public class DisplaySupport 
{
		
	private static final String TAG = DisplaySupport.class.toString();

	public static int getScreenDensity(DisplayMetrics metrics)
	{
		int screenDensity = DisplayMetrics.DENSITY_HIGH;		
		
		
		// Set Screen Density Based on DPI
		Integer DPI = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
		// DENSITY_DEFAULT is 160, so a density of 1.5 gives 240 (HIGH) and 2.0 gives 320 (XHIGH).
		// Any DPI that matches no bucket exactly falls to HIGH; for example, a density of 1.33
		// gives 212.
		switch(DPI)
		{
			case DisplayMetrics.DENSITY_LOW:
				screenDensity = DisplayMetrics.DENSITY_LOW;
				break;
	
			case DisplayMetrics.DENSITY_MEDIUM:
				screenDensity = DisplayMetrics.DENSITY_MEDIUM;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				screenDensity = DisplayMetrics.DENSITY_HIGH;
				break;
				
			case DisplayMetrics.DENSITY_XHIGH:
				screenDensity = DisplayMetrics.DENSITY_XHIGH;
				break;
				
			case DisplayMetrics.DENSITY_XXHIGH:
				screenDensity = DisplayMetrics.DENSITY_XXHIGH;
				break;
	
			default:
				screenDensity = DisplayMetrics.DENSITY_HIGH;
		}
		
		return screenDensity;
	}
	
	public static String getScreenDensityString(int screenDensity)
	{
		String qualifierName = "";
		
		switch (screenDensity) 
		{
			case DisplayMetrics.DENSITY_HIGH:
				qualifierName = "hdpi";				
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				qualifierName="mdpi";
				break;
			case DisplayMetrics.DENSITY_LOW:
				qualifierName="ldpi";				
				break;
			
			case DisplayMetrics.DENSITY_XHIGH:
				qualifierName="xhdpi";	
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				qualifierName="xxhdpi";	
				break;
			default:
				// An unknown density is resolved by recursing with MEDIUM, so it yields "mdpi".
				// The recursion ends after one step because MEDIUM has its own case.
				qualifierName=getScreenDensityString(DisplayMetrics.DENSITY_MEDIUM);				
		}
		
		return qualifierName;
	}
}
