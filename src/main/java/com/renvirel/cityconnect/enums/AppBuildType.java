/*
 * Names four build variants by short codes and resolves a code back to its variant. Three codes
 * are negative (-1 to -3) and one is 0.
 */
package com.renvirel.cityconnect.enums;

import java.util.HashMap;
import java.util.Map;

public enum AppBuildType
{
	CITY_CONNECT_BASIC( (short) -1),
	CRIME_REPORTS(      (short) -2),
	TIP_SUBMIT(         (short) -3),
	CITY_CONNECT_PREMIUM((short) 0);
	
	static final Map<Short, AppBuildType> inverseIndex =
		new HashMap<Short, AppBuildType>();
	
	static
	{
		for(final AppBuildType dt : AppBuildType.values())
		{
			inverseIndex.put(dt.getValue(), dt);
		}
	}
	
	private final short id;
	
	AppBuildType(final short id) { this.id = id; }
	
	public short getValue()      { return id; }
	
	/**
	 * Returns null for a code with no variant: resolve((short) -2) gives CRIME_REPORTS, and
	 * resolve((short) 1) gives null.
	 */
	public static AppBuildType resolve(short number)
	{
		return inverseIndex.get(number);
	}
}
