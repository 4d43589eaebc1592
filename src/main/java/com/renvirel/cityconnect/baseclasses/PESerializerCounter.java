package com.renvirel.cityconnect.baseclasses;

/**
 * Simple PESerializerCounter implemented for the sole purpose of serialization in the application.
 *
 */
public class PESerializerCounter {

	/**
	 * Starts at zero and only ever grows; there is no reset, so use a new instance for each
	 * object.
	 */
	int counter;
	
	public PESerializerCounter(){
		this.counter = 0;
	}

	public void incrementCounter(){
		this.counter++;		
	}
	
	public int getCounter(){
		return counter;
	}

}
