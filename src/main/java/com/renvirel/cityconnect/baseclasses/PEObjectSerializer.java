/*
 * Builds JSON object text in a caller-supplied StringBuilder: begin writes the opening brace, each
 * add appends one quoted name/value pair, and end writes the closing brace. The shared counter
 * records how many pairs were written, so that every pair after the first is preceded by a comma.
 * Calls are expected in the order begin, add repeatedly, end.
 */
package com.renvirel.cityconnect.baseclasses;

import com.renvirel.cityconnect.model.PESerializerCounter;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;
import java.util.UUID;

/**
 * JSON object encoder that appends name/value pairs to a StringBuilder.
 *
 */
public class PEObjectSerializer {
	
	/**
	 * Counts the pairs written by add. It starts at zero for each serializer, so reusing one
	 * serializer across objects would put a comma before the next object's first pair.
	 */
	private PESerializerCounter counter;
	private StringBuilder sb;
	
	public PEObjectSerializer(StringBuilder sb) {
		this.counter = new PESerializerCounter();
		this.sb = sb;	
	}
	
	protected String dateToISOString(Date date){
		return date != null 
				? ""
				: null;
	}

	protected String dateToISOString(PECalendar date){
		return date != null 
				? ""
				: null;
	}
	
	public PESerializerCounter getCounter(){
		return this.counter ;
	}
	
	public int getCounterValue(){
		return this.counter .getValue();
	}

	public void begin() {
		this.sb.append("{");
	}
	
	public void end() {
		this.sb.append("}");
	}

	public void add(final String objectName, final Object obj) {
		// Null values write nothing and leave the counter unchanged, so they produce no stray
		// comma.
		if(obj == null){
			return;
		}
		// The type is matched by exact class, so a subclass of Date falls through to the final
		// branch.
		if(obj.getClass().equals(Date.class)){
			Date dateObj = (Date)obj;
			if(dateObj != null){
				// For example, after two pairs the counter is 2, so the third call writes a comma
				// before its pair.
				if(this.counter.getValue() > 0){
					this.sb.append(",");
				}
				this.sb.append("\""+ objectName + "\":\""+ dateToISOString(dateObj) + "\"");
				this.counter.increment();
			}
		}else if(obj.getClass().equals(PECalendar.class)){
			PECalendar dateObj = (PECalendar)obj;
			if(dateObj != null){
				if(this.counter.getValue() > 0){
					this.sb.append(",");
				}
				this.sb.append("\""+ objectName + "\":\""+ dateToISOString(dateObj) + "\"");
				this.counter.increment();
			}
		}else if(obj.getClass().equals(UUID.class)){
			UUID newObj = (UUID)obj;
			if(newObj != null){
				if(this.counter.getValue() > 0){
					this.sb.append(",");
				}
				this.sb.append("\""+ objectName + "\":\""+ newObj.toString() + "\"");
				this.counter.increment();
			}
		}else if(obj.getClass().equals(String.class)){
			if(obj != null){
				if(this.counter.getValue() > 0){
					this.sb.append(",");
				}
				this.sb.append("\""+ objectName + "\":\""+ obj + "\"");
				this.counter.increment();
			}
		}else{
			// Any other type, numbers included, is written as its string form in quotes, so an
			// Integer 5 becomes "n":"5".
			if(obj != null){
				if(this.counter.getValue() > 0){
					this.sb.append(",");
				}
				this.sb.append("\""+ objectName + "\":\""+ obj + "\"");
				this.counter.increment();
			}			
		}
	}
}
