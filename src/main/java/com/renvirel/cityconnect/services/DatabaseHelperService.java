/*
 * Android service that obtains an ORMLite database helper when created and publishes it in a
 * static volatile field, so other code can reach it without binding. onBind returns null, so
 * clients cannot bind to it. On destroy it closes the helper and clears the field.
 * dbaseIsAvailable reports whether that field is set and open.
 */
package com.renvirel.cityconnect.services;

import android.content.Intent;
import android.os.IBinder;

import com.j256.ormlite.android.apptools.OrmLiteBaseService;
import com.renvirel.cityconnect.database.DatabaseHelper;

public class DatabaseHelperService extends OrmLiteBaseService<DatabaseHelper> 
{
	private DatabaseHelperService mthis;
	public static volatile DatabaseHelper dbaseHelper = null; 

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		dbaseHelper = getHelper();
	}
	
	@Override
    public void onDestroy() 
	{
	    super.onDestroy();
	    if(dbaseHelper.isOpen())
	    {
		    dbaseHelper.close();
	    }
    	dbaseHelper = null;
	}
	
	public static boolean dbaseIsAvailable()
	{
		return (dbaseHelper != null && dbaseHelper.isOpen()); 		
	}

}
