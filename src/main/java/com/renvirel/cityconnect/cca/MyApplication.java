package com.renvirel.cityconnect.cca;

import android.app.Application;

import com.renvirel.cityconnect.model.AccountPreferencesDbase;
import com.renvirel.cityconnect.model.CookieDbase;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object: holds the session cookies and account preferences in memory.
 */
public class MyApplication extends Application
{
	/**
	 * Set in onCreate; getInstance gives null before the application object is created.
	 */
	private static MyApplication instance;

	private List<CookieDbase> sessionCookies = new ArrayList<CookieDbase>();
	private AccountPreferencesDbase accountPreferencesDbase;

	public static MyApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	/**
	 * Never null: with no cookies set it gives an empty list.
	 */
	public List<CookieDbase> getSessionCookies()
	{
		return sessionCookies;
	}

	public void setSessionCookies(List<CookieDbase> cookies)
	{
		// The list passed is kept as given, not copied; null becomes an empty list so the getter
		// never gives null.
		sessionCookies = (cookies != null) ? cookies : new ArrayList<CookieDbase>();
	}

	public void setAccountPreferencesDbase(AccountPreferencesDbase accountPreferences)
	{
		accountPreferencesDbase = accountPreferences;
	}
}
