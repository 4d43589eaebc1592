/*
 * Result holder for an HTTP call: a success flag, a message and a payload object of any type. The
 * flag is a Boolean, so "not yet set" can be told apart from false. The getters that take a
 * default cover the unset case and the blank-message case.
 */
package com.renvirel.cityconnect.model;

public class HttpRequestResponseInfo
{
	private String message;
	private Boolean is_successful;
	/**
	 * Untyped payload; callers cast it to the type they expect.
	 */
	private Object obj;
	
	public HttpRequestResponseInfo() {}

	public HttpRequestResponseInfo( boolean is_successful )
	{
		this.setIsSuccessful( is_successful );
	}
	
	public HttpRequestResponseInfo( boolean is_successful, String message )
	{
		this.setIsSuccessful( is_successful );
		this.setMessage( message );
	}

	public HttpRequestResponseInfo( boolean is_successful, String message, Object obj )
	{
		this.setIsSuccessful( is_successful );
		this.setMessage( message );
		this.setObject( obj );
	}
	
	public String getMessage()
	{
		return this.message;
	}
	
	/**
	 * Returns def for a null, empty or whitespace-only message.
	 */
	public String getMessage( String def )
	{
		if( this.message != null && this.message.trim().length() != 0 )
		{
			return this.message;
		}
		
		return def;
	}
	
	public void setMessage( String message )
	{
		this.message = message;
	}
	
	public Boolean getIsSuccessful()
	{
		return this.is_successful;
	}
	
	/**
	 * Returns def only when the flag was never set, as after the no-argument constructor.
	 */
	public boolean getIsSuccessful( boolean def )
	{
		if( this.is_successful != null )
		{
			return this.is_successful;
		}
		
		return def;
	}
	
	public void setIsSuccessful( Boolean is_successful )
	{
		this.is_successful = is_successful;
	}
	
	public Object getObject()
	{
		return this.obj;
	}
	
	public void setObject( Object obj )
	{
		this.obj = obj;
	}
}
