package com.renvirel.cityconnect.baseclasses;

import android.util.Log;

import com.renvirel.cityconnect.interfaces.IPESerializable;
import com.renvirel.cityconnect.model.PESerializerCounter;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 *
 * The PESerializableBase class is used by various classes, model entities, and the like in
 * the application. It is a class that can serialize its object properties
 * into JSON format.
 * 
 */
public class PESerializableBase implements IPESerializable {
	
	private static String TAG = PESerializableBase.class.toString();

	@Override
	public void serialize(StringBuilder output) throws Exception {
		// default does nothing; subclasses write their own fields.
		
	}

	/**
	 * Ids 0 to 3 map back to their constants through resolve; any other id resolves to null.
	 */
	public enum FieldPositionTypes {
	    FIELD_POSITION_UNSPECIFIED ((short) 0),
	    FIELD_POSITION_FIRST_ITEM ((short) 1), 
	    FIELD_POSITION_MIDDLE_ITEM ((short) 2), 
	    FIELD_POSITION_LAST_ITEM ((short) 3);
	    

	    private final short id;
	    FieldPositionTypes(short id) { this.id = id; }
	    public short getValue() { return id; }
	    
	    static final Map<Short,FieldPositionTypes> inverseIndex = new HashMap<Short,FieldPositionTypes>();
	    static {
	        for (FieldPositionTypes e : FieldPositionTypes.values()) {
	            inverseIndex.put(e.getValue(), e);
	        }
	    }
	    
	    public static FieldPositionTypes resolve(short number) {
	        return inverseIndex.get(number);
	    }
	}	
	
	public void beginJSONObject ( StringBuilder output ) {
		output.append("{");
	}
	
	public void endJSONObject ( StringBuilder output ) {
		output.append("}");		
	}
	
	/**
	 * Appends a field as a JSON name/value pair, preceded by a comma when the counter shows
	 * that earlier fields were written. Null values are written only when requested.
	 */
    public void add(String fieldName, Object fieldValue, StringBuilder data, boolean showNullObjects, PESerializerCounter serializerCounter) throws Exception
    {		
    	// Every branch prepends a comma only when the counter is above zero. Use one counter for
    	// all fields of a single object and a fresh one for each nested object, or the separators
    	// come out wrong.
    	Log.i(PESerializableBase.TAG, "PROCESSING FIELDNAME: " + fieldName);
    	
    	if ( fieldValue == null) {		
    		// null values are written as the string "null" only when the caller asks for them.
    		if ( showNullObjects ) {
	    		if ( serializerCounter.getValue() > 0 ) {
	    			data.append(",");
	    		}
	    		// The value is written as the quoted string "null", not as a JSON null literal.
	    		data.append(String.format("\"%s\":\"%s\"", fieldName, "null"));
        		serializerCounter.increment();
    		}
    	}
    	else if (
    		(fieldValue.getClass().equals( ArrayList.class ))
    	) {
    		if ( serializerCounter.getValue() > 0 ) {
    			data.append(",");
    		}
    		data.append(String.format("\"%s\":[", fieldName));
    		// The whole array counts as one field, however many elements it holds. An empty list
    		// writes "name":[].
    		serializerCounter.increment();
    		// serialize each list element, separated by commas, then close the array.
    		ArrayList arrayObj = (ArrayList) fieldValue;
    		
    		Log.i(PESerializableBase.TAG, "ARRAY OBJECT TYPE: " + arrayObj.toString());
    		
    		for ( int index = 0; index < arrayObj.size(); index++ ) {
    			
    			// Every element must implement IPESerializable, or this cast throws
    			// ClassCastException.
    			IPESerializable obj = (IPESerializable)arrayObj.get(index);
    			
    			// within the objects list, we need to know when
    			// to append the comma or not
    			if ( index > 0 ) {
    				data.append(",");
    			}
    			
    			obj.serialize ( data );
    		}
    		
    		data.append("]");
    	}
    	else if ((fieldValue.getClass().equals( Date.class )) ) {
    		Date dateObj = (Date)fieldValue;
			if(serializerCounter.getValue() > 0){
				data.append(",");
			}
			// Dates are always formatted in UTC, whatever the device time zone.
			data.append(String.format("\"%s\":\"%s\"", fieldName, dateToISOString(dateObj, TimeZone.getTimeZone("UTC"))));
    		serializerCounter.increment();
    	}
    	else if ((fieldValue.getClass().equals( PECalendar.class )) ) {
    		PECalendar dateObj = (PECalendar)fieldValue;
			if(serializerCounter.getValue() > 0){
				data.append(",");
			}
			data.append(String.format("\"%s\":\"%s\"", fieldName, dateToISOString(dateObj, TimeZone.getTimeZone("UTC"))));
    		serializerCounter.increment();
    	}
    	else if ((fieldValue.getClass().equals( UUID.class )) ) {
    		UUID newObj = (UUID)fieldValue;
			if(serializerCounter.getValue() > 0){
				data.append(",");
			}
			data.append(String.format("\"%s\":\"%s\"", fieldName, newObj.toString())); 
    		serializerCounter.increment();
    	}		
    	else if ((fieldValue.getClass().equals( String.class ))) {
			if(serializerCounter.getValue() > 0){
				data.append(",");
			}
			// String values are inserted without escaping, so a quote inside the value ends the
			// JSON string early.
			data.append(String.format("\"%s\":\"%s\"", fieldName, String.valueOf(fieldValue)));
    		serializerCounter.increment();
    	}
    	else if (				
			(fieldValue.getClass().equals( Integer.class )) ||
			(fieldValue.getClass().equals( int.class )) ||
			(fieldValue.getClass().equals( Short.class )) ||
			(fieldValue.getClass().equals( short.class )) ||
			(fieldValue.getClass().equals( Double.class )) ||
			(fieldValue.getClass().equals( double.class )) ||
			(fieldValue.getClass().equals( Float.class )) ||
			(fieldValue.getClass().equals( float.class ))			
		)
		{
  			if(serializerCounter.getValue() > 0){
  				data.append(",");
  			}
  			// Only the types listed above are written unquoted, e.g. "count":5. Long, Boolean and
  			// other types end up quoted in the last branch.
  			data.append(String.format("\"%s\":%s", fieldName, String.valueOf(fieldValue))); 
    		serializerCounter.increment();
		}
    	else if ( fieldValue.getClass().getSuperclass().equals( PESerializableBase.class )) {
    		// here we have an object inherited from the base. This should 
    		// have a custom serialize() implementation.
			if(serializerCounter.getValue() > 0){
				// Only direct subclasses of PESerializableBase reach this branch; deeper
				// descendants are written as quoted strings. The nested serialize call must write
				// its own braces.
				data.append(",");
			}
			data.append(String.format("\"%s\":", fieldName));
			((IPESerializable)fieldValue).serialize( data );
    		serializerCounter.increment();    		
    	}
    	else {
    		// any other type is written as its quoted string value.
			if(serializerCounter.getValue() > 0){
				data.append(",");
			}
			data.append(String.format("\"%s\":\"%s\"", fieldName, String.valueOf(fieldValue)));
    		serializerCounter.increment();
    	}

    }

  	/**
  	 * Returns null for a null date.
  	 */
  	protected String dateToISOString(Date date, TimeZone timeZone) throws Exception {
		String result = null;

		if (date != null) { 
			// wrap the date in a PECalendar to use its ISO formatting.
			PECalendar peDate = PECalendar.createPECalendar(date);
			// format the date and time in the given time zone.
			result = peDate.formatISODate(timeZone);
		}
  		
  		return result;
  	}

  	protected String dateToISOString(PECalendar date, TimeZone timeZone) {
  		// returns the ISO formatted date string in the given time zone.
		return date != null 
				? date.formatISODate( timeZone )
				: null;
	}
  	
}
