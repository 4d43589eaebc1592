/*
 * Defines three result-code enums that the connectivity and locator prompts pass back to activity
 * callbacks, with each constant carrying a short id. When each enum loads, it builds a map from id
 * to constant once, so resolve can turn a stored short back into its constant.
 */
package com.renvirel.cityconnect.baseclasses;

import java.util.HashMap;
import java.util.Map;

public class PEInternetBaseClass {
	
    /*
     * result codes for values returned, e.g. for activity/intent             
     */    
    
	public enum EnableWiFiConnectionResultTypes {

		ENABLEWIFICONNECTION_RESULTTYPES_UNSPECIFIED((short)0),
		ENABLEWIFICONNECTION_RESULTTYPES_CANCEL((short)1),
		ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED((short)2),
		ENABLEWIFICONNECTION_RESULTTYPES_NOTCONNECTED((short)3),
		ENABLEWIFICONNECTION_RESULTTYPES_DISCONNECTED((short)4),
		ENABLEWIFICONNECTION_RESULTTYPES_RETRY((short)5),
		ENABLEWIFICONNECTION_RESULTTYPES_AUTHENTICATIONERROR((short)6);
		
	    /**
	     * Filled by the static block after all constants exist; ids must stay unique, since a
	     * duplicate would overwrite the earlier entry.
	     */
	    static final Map<Short, EnableWiFiConnectionResultTypes> inverseIndex = new HashMap<Short, EnableWiFiConnectionResultTypes>();

	    static {
	        for(EnableWiFiConnectionResultTypes dt : values()) {
	            inverseIndex.put(dt.getValue(), dt);
	        }
	    }
		
		private final short id;

		EnableWiFiConnectionResultTypes(short id) { this.id = id; }

		public short getValue() { return id; }

		/**
		 * Returns null for an id with no constant, e.g. resolve((short)9); resolve((short)2) gives
		 * CONNECTED.
		 */
		public static EnableWiFiConnectionResultTypes resolve(short number) {
			return inverseIndex.get(number);
		}		
	}	
	
	// --------------------------------------
	
	public enum RecheckInternetConnectionResultTypes {

		RECHECKINTERNETCONNECTION_RESULTTYPES_UNSPECIFIED((short)0),
		RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL((short)1),
		RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED((short)2),
		RECHECKINTERNETCONNECTION_RESULTTYPES_DISCONNECTED((short)3),
		RECHECKINTERNETCONNECTION_RESULTTYPES_RETRY((short)4);
		
	    static final Map<Short, RecheckInternetConnectionResultTypes> inverseIndex = new HashMap<Short, RecheckInternetConnectionResultTypes>();

	    static {
	        for(RecheckInternetConnectionResultTypes dt : values()) {
	            inverseIndex.put(dt.getValue(), dt);
	        }
	    }
		
		private final short id;

		RecheckInternetConnectionResultTypes(short id) { this.id = id; }

		public short getValue() { return id; }

		/**
		 * Same lookup as the WiFi enum: unknown ids give null.
		 */
		public static RecheckInternetConnectionResultTypes resolve(short number) {
			return inverseIndex.get(number);
		}		
	}	

	// --------------------------------------
	
	public enum EnableLocatorServiceResultTypes {

		/**
		 * In the activity base, AVAILABLE and UNAVAILABLE come from the settings-screen return
		 * path and CANCEL from the dialog's No button.
		 */
		ENABLELOCATORSERVICE_RESULTTYPES_UNSPECIFIED((short)0),
		ENABLELOCATORSERVICE_RESULTTYPES_CANCEL((short)1),
		ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE((short)2),
		ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE((short)3);
		
	    static final Map<Short, EnableLocatorServiceResultTypes> inverseIndex = new HashMap<Short, EnableLocatorServiceResultTypes>();

	    static {
	        for(EnableLocatorServiceResultTypes dt : values()) {
	            inverseIndex.put(dt.getValue(), dt);
	        }
	    }
		
		private final short id;

		EnableLocatorServiceResultTypes(short id) { this.id = id; }

		public short getValue() { return id; }

		/**
		 * Unknown ids give null, as in the other enums.
		 */
		public static EnableLocatorServiceResultTypes resolve(short number) {
			return inverseIndex.get(number);
		}		
	}	

}
