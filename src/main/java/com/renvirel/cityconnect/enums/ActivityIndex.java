/*
 * Gives each screen or action a fixed short code and turns a code back into its constant. The
 * codes run from 0 to 22 with no gaps or repeats, and the inverse map is filled once, when the
 * class loads.
 */
package com.renvirel.cityconnect.enums;

import java.util.HashMap;
import java.util.Map;

public enum ActivityIndex
{
	ZERO(                    (short) 0),
	HOME_CAROUSEL(           (short) 1),
	HOME_GRID(               (short) 2),
	CRIME_REPORTS(           (short) 3),
	TIPS_LIST(               (short) 4),
	AGENCY_INFO(             (short) 5),
	REPORT_PROBLEM(          (short) 6),
	BLOG(                    (short) 7),
	FACEBOOK(                (short) 8),
	TWITTER(                 (short) 9),
	WEBSITE(                 (short) 10),
	YOUTUBE(                 (short) 11),
	TIP_SUBMIT(              (short) 12),
	CREATE_ALERT(            (short) 13),
	ADD_PHOTO(               (short) 14),
	INCIDENT_DETAILS(        (short) 15),
	CRIME_REPORTS_LIST(      (short) 16),
	SEX_OFFENDER_DETAILS(    (short) 17),
	AGENCY_SELECT(           (short) 18),
	SETTINGS(                (short) 19),
	SIGN_IN(                 (short) 20),
	TIP_DIALOG_CREATE(       (short) 21),
	TIP_DIALOG_LIST(         (short) 22);
	
	/**
	 * Keys are boxed as Short, so a lookup must also use a Short; a value boxed as an Integer
	 * would never match a key.
	 */
	static final Map<Short, ActivityIndex> inverseIndex =
		new HashMap<Short, ActivityIndex>();
	
	static
	{
		// If two constants shared a code, the later one in declaration order would overwrite the
		// earlier in the map.
		for(final ActivityIndex dt : ActivityIndex.values())
		{
			inverseIndex.put(dt.getValue(), dt);
		}
	}
	
	private final short id;
	
	ActivityIndex(final short id) { this.id = id; }
	
	public short getValue()       { return id; }
	
	/**
	 * Looks the code up in the inverse map: resolve((short) 5) gives AGENCY_INFO, and a code with
	 * no constant, such as 23, gives null.
	 */
	public static ActivityIndex resolve(short number)
	{
		return inverseIndex.get(number);
	}
}
