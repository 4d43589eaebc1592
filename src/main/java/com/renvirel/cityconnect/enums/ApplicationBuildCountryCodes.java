/*
 * Gives each build country setting a short code from 0 to 2 and maps a code back to its constant
 * through a map filled when the class loads.
 */
package com.renvirel.cityconnect.enums;

import java.util.HashMap;
import java.util.Map;

public enum ApplicationBuildCountryCodes
{
	APPLICATION_BUILD_COUNTRY_CODES_UNSPECIFIED( (short) 0),
	APPLICATION_BUILD_COUNTRY_CODES_US(          (short) 1),
	APPLICATION_BUILD_COUNTRY_CODES_UK(          (short) 2);
	
	static final Map<Short, ApplicationBuildCountryCodes> inverseIndex =
		new HashMap<Short, ApplicationBuildCountryCodes>();
	
	static
	{
		for(final ApplicationBuildCountryCodes dt : ApplicationBuildCountryCodes.values())
		{
			inverseIndex.put(dt.getValue(), dt);
		}
	}
	
	private final short id;
	
	ApplicationBuildCountryCodes(final short id) { this.id = id; }
	
	public short getValue()      { return id; }
	
	/**
	 * Returns null for an unknown code: resolve((short) 2) gives
	 * APPLICATION_BUILD_COUNTRY_CODES_UK, and resolve((short) 3) gives null, not the UNSPECIFIED
	 * constant, so callers must check for null themselves.
	 */
	public static ApplicationBuildCountryCodes resolve(short number)
	{
		return inverseIndex.get(number);
	}
}
