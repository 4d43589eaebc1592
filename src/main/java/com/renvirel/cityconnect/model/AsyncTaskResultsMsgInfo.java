/*
 * Carries the outcome of a background task: a message type, a title, message text, a
 * close-activity flag and an optional payload object. It can round-trip the first four through a
 * URL-encoded query string. getCompositeMessage writes them with URLEncodedStringBuilder, and the
 * String constructor reads them back through loadCompositeMessage. The payload object is not
 * encoded, so that round trip drops it.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.utilities.URLEncodedStringBuilder;

import java.io.UnsupportedEncodingException;

public class AsyncTaskResultsMsgInfo
{
	/**
	 * Each constant carries a fixed numeric id exposed by getValue. The composite string stores
	 * the constant's name instead, so renaming a constant breaks decoding of strings produced
	 * earlier.
	 */
	public enum MessageTypes
		{
			UNKNOWN(0),
			SUCCESS(1),
			VALIDATION_ERROR(2),
			SYSTEM_ERROR(3),
			WEBSERVICE_SUBMISSION_ERROR(4),
			MIN_ZOOM_LEVEL_FOR_DATA_ERROR(5),
			FEATURE_ACCESS_ERROR(6),
			LOCATION_AVAILABILITY_ERROR(7),
			RESOURCE_AVAILABILITY_ERROR(8),
			MAX_ZOOM_LEVEL_FOR_DATA_ERROR(9),
			LOCATION_SERVICES_DISABLED(10);

			private final int id;
			
			MessageTypes(int id)
			{ this.id = id; }
			
			public int getValue()
			{ return id; }
	};

	private MessageTypes message_type = MessageTypes.UNKNOWN;
	private String title;
	private String message;
	private boolean close_activity = false;
	private Object object;

	public AsyncTaskResultsMsgInfo(MessageTypes messageType, String title, String message)
	{
		this.message_type = messageType;
		this.title = title;
		this.message = message;
		this.close_activity = false;
	}

	public AsyncTaskResultsMsgInfo(MessageTypes messageType, String title, String message, Object obj)
	{
		this.message_type = messageType;
		this.title = title;
		this.message = message;
		this.close_activity = false;
		this.object = obj;
	}

	public AsyncTaskResultsMsgInfo(MessageTypes messageType, String title, String message, boolean closeActivity)
	{
		this.message_type = messageType;
		this.title = title;
		this.message = message;
		this.close_activity = closeActivity;
	}

	public AsyncTaskResultsMsgInfo(MessageTypes messageType, String title, String message, boolean closeActivity, Object obj)
	{
		this.message_type = messageType;
		this.title = title;
		this.message = message;
		this.close_activity = closeActivity;
		this.object = obj;
	}
	
	/**
	 * Rebuilds the title, text, type and flag from a string made by getCompositeMessage; object
	 * stays null.
	 */
	public AsyncTaskResultsMsgInfo(String message)
	{
		loadCompositeMessage(message);
	}
	
	public void setMessageType(MessageTypes messageType){ this.message_type = messageType; }
	/**
	 * Delegates to the defaulted overload, which returns the stored type as is.
	 */
	public MessageTypes getMessageType(){ return getMessageType(MessageTypes.SUCCESS); }
	public MessageTypes getMessageType(MessageTypes defaultValue){ return message_type; }
	
	public void setTitle(String title){ this.title = title; }
	public String getTitle(){ return title; }
	public String getTitle(String defaultValue){ return title != null? title : defaultValue; }

	public void setMessage(String message){ this.message = message; }
	public String getMessage(){ return message; }
	public String getMessage(String defaultValue){ return message != null? message : defaultValue; }
	
	public void setCloseActivity(boolean closeActivity){ this.close_activity = closeActivity; }
	public boolean getCloseActivity(){ return close_activity; }
	
	public void setObject(Object obj){ this.object = obj; }
	public Object getObject(){ return object; }

	/**
	 * True only for SUCCESS; UNKNOWN or any error type gives false.
	 */
	public boolean isSuccessful(){ return getMessageType() == MessageTypes.SUCCESS; }
	public boolean closeActivity(){ return close_activity; }

	/**
	 * The encoder and decoder share these keys, so changing one breaks decoding of existing
	 * composite strings.
	 */
	private final String titleFieldName = "title";
	private final String messageFieldName = "message";
	private final String messageTypeFieldName = "messagetype";
	private final String closeActivityFieldName = "closeActivity";

	public String  getCompositeMessage()
	{
		// Encode the fields as a URL query string
		URLEncodedStringBuilder sb = new URLEncodedStringBuilder();
		try
		{
			sb.setValue(titleFieldName, getTitle());
			sb.setValue(messageFieldName, getMessage());
			// String.valueOf on the enum writes its name, such as SUCCESS, which
			// MessageTypes.valueOf reads back when decoding.
			sb.setValue(messageTypeFieldName, String.valueOf(message_type));
			// Written as the text true or false.
			sb.setValue(closeActivityFieldName, String.valueOf(close_activity));
		}
		catch (UnsupportedEncodingException e)
		{
			// On an encoding failure the stack trace is printed and whatever the builder holds is
			// still returned below.
			e.printStackTrace();
		}

		return sb.result();
	}
	
	private void loadCompositeMessage(String urlEncodedQueryString)
	{
		// Decode the fields from a URL query string
		URLEncodedStringBuilder sb = new URLEncodedStringBuilder();
		try
		{
			sb.setValues(urlEncodedQueryString);
			title = sb.getValue(titleFieldName);
			message = sb.getValue(messageFieldName);
			// A decoded name that matches no constant makes MessageTypes.valueOf throw
			// IllegalArgumentException, which the catch below does not handle.
			message_type = MessageTypes.valueOf(sb.getValue(messageTypeFieldName));
			// Boolean.valueOf gives true only for "true" in any letter case; anything else,
			// including null, gives false.
			close_activity = Boolean.valueOf(sb.getValue(closeActivityFieldName));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}
}
