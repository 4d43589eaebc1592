/*
 * A LinearLayout that inflates the edit_text_box layout, finds its inner EditText by the tag
 * "editText", and applies four custom XML attributes to it: hint, inputType, imeOptions and
 * enabled. The inputType and imeOptions attributes arrive as pipe-joined names. They are turned
 * into integer codes through two static lookup tables, which are filled on first use and shared by
 * every instance. Text read back is trimmed, and blank text becomes null. Saved state is a Bundle
 * whose keys are built from the identifier tag and the identifier, so the text is only restored
 * when both hold the same values at save and at restore.
 */
package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirel.cityconnect.cca.R;

import java.util.Hashtable;

public class PEEditText extends LinearLayout
{
	private   EditText						editText;
	private   TextView						txtView;
	private   String 						androidns 	= "http://schemas.android.com/apk/res/android";
	/**
	 * identifier and id_tag start as null and form part of every saved state key; with neither
	 * set, the keys begin "null:null:".
	 */
	private   String 						identifier	= null;
	private   String 						id_tag	= null;
	
	private   int 							defStyle;
	private   PEEditText						thisObj;
	private   Context 						context;
	/**
	 * Suffix of the saved text key; the superclass state is stored under the suffix
	 * "instanceState".
	 */
	private   final String					textValueInstanceStateKey	= "textvalue";
	private static       String 						TAG						= PEEditText.class.toString();
	
	/**
	 * Shared by all instances and filled lazily by getInputTypeCode and getIMEOptions while empty;
	 * lookups are case-sensitive on the attribute names.
	 */
	private   static final 	Hashtable<String, Integer>		inputTypesHash = new Hashtable<String, Integer>();
	private   static final 	Hashtable<String, Integer>		imeOptionsHash = new Hashtable<String, Integer>();

	/**
	 * Needs context to be set first, as every constructor does. Inflating with attachToRoot true
	 * adds the layout's views as children of this view before the lookup by tag.
	 */
	private   void initAttributes (AttributeSet attrs)
	{
	    LayoutInflater 			inflater;
	    
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.edit_text_box, this, true);
	    
	    // Get reference to edit text
	    editText = (EditText)this.findViewWithTag("editText");
	    
	    int 	inputType;
	    int		numAttributes;
	    int		attrValue;
	    String 	retValue;
	    boolean	retBoolValue;
	    // With no AttributeSet, as from the one-argument constructor, the EditText keeps the
	    // settings from its layout.
	    if (attrs != null)
	    {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PEEditText); // your styleable in res/values/attrs.xml
			// getIndexCount counts only the attributes written in the XML, so any attribute left
			// out is not touched.
			numAttributes = array.getIndexCount();
			for (int i = 0; i < numAttributes; i++)
			{
				attrValue = array.getIndex(i);
				switch (attrValue)
				{
					case R.styleable.PEEditText_hint:
						retValue = array.getString(attrValue);
						// editText is null when the inflated layout has no view tagged "editText";
						// every attribute is then skipped.
						if (editText != null)
						{
							editText.setHint(retValue);
						}
						break;
						
					// Flag names are joined with "|" as in standard XML, e.g. "text|textCapWords"
					// becomes 1 | 8193 = 8193.
					case R.styleable.PEEditText_inputType:
						retValue = array.getString(attrValue);
						inputType = getInputTypeCode(retValue);
						if (editText != null)
						{
							editText.setInputType(inputType);
						}
						break;
					
					// The local named inputType is reused here for the IME code, e.g.
					// "actionSearch|flagNoExtractUi" gives 3 + 268435456 = 268435459.
					case R.styleable.PEEditText_imeOptions:
						retValue = array.getString(attrValue);
						inputType = getIMEOptions(retValue);
						if (editText != null)
						{
							editText.setImeOptions(inputType);
						}
						break;
					
					case R.styleable.PEEditText_enabled:
						// true is the value getBoolean returns if the attribute cannot be read.
						retBoolValue = array.getBoolean(attrValue, true);
						if (editText != null)
						{
							editText.setEnabled(retBoolValue);
						}
						break;
				}
			}
			
			// Returns the TypedArray to the framework pool; it must not be touched after this.
			array.recycle();
	    }
	}

	private   String GetAttributeStringValue (Context context, AttributeSet attrs, String namespace, String attrName, String defaultValue)
	{
		String	retValue;
		Resources res = context.getResources();
		
		retValue = attrs.getAttributeValue(namespace, attrName);
		if (retValue == null)
		{
			retValue = defaultValue;
		}
		else if (retValue.length() > 1
			  &&
			  retValue.charAt(0) == '@'
			  &&
			  retValue.contains("@string/"))
		{
			int 	id = res.getIdentifier(context.getPackageName() + ":" + retValue.substring(1), null, null);
			retValue = res.getString(id);
		}
		else if (retValue.length() > 1
			&&
			retValue.charAt(0) == '@')
		{
			Resources androidResources = context.getResources();
			String strIdAsString = retValue.substring(1);
			int intId = Integer.valueOf(strIdAsString);
			retValue = androidResources.getString(intId);
		}
		
		return retValue;
	}

	
	  	    
	/**
	 * Returns the inner EditText, which is null if the layout had no view with that tag.
	 */
	public   EditText getEditText ()
	{
		return editText;
	}

	public   CharSequence getHint ()
	{
		return editText.getHint();
	}
	
	/**
	 * The two EditText overloads delegate to the Editable ones; a missing view gives null or the
	 * default.
	 */
	private   String getEditableValue (EditText editable)
	{
		if (editable != null)
		{
			return getEditableValue(editable.getText());
		}
		else
		{
			return null;
		}
	}
		
	private   String getEditableValue (EditText editable, String defaultValue)
	{
		if (editable != null)
		{
			return getEditableValue(editable.getText(), defaultValue);
		}
		else
		{
			return defaultValue;
		}
	}
	
	/**
	 * Trims the text and turns blank text into null, e.g. "  abc " gives "abc" and "   " gives
	 * null.
	 */
	private   String getEditableValue (Editable editable)
	{
		String strValue;
		
		if (editable == null)
		{
			strValue = null;
		}
		else
		{			
			strValue = editable.toString();
			if (strValue == null)
			{
				strValue = null;
			}
			else
			{
				strValue = strValue.trim();
				if (strValue.length() == 0)
				{
					strValue = null;
				}
			}
		}
		
		return strValue;
	}
		
	/**
	 * Falls back to defaultValue for both null and blank text.
	 */
	private   String getEditableValue (Editable editable, String defaultValue)
	{
		String strValue = getEditableValue(editable);
		if (strValue != null)
		{	
			return strValue;
		}

		return defaultValue;
	}
	
	
	
	
	
	
	public   String getIdentifier()
	{
		return identifier;
	}
	
	/**
	 * identifier and the tag from setIdentifierTag both feed getIdAsString, so changing either
	 * after state is saved stops the text from being restored.
	 */
	public   void setIdentifier(String identifier)
	{
		this.identifier = identifier;
	}
	
	/**
	 * Sets the tag to label first, then the identifier.
	 */
	public   void setIdentifier(String label, String identifier)
	{
		setIdentifierTag(label);
		setIdentifier(identifier);
	}
	
	public   String getIdentifierTag()
	{
		return id_tag;
	}
	
	public   void setIdentifierTag (String tagName)
	{
		this.id_tag = tagName;
	}
	
	
	
	
	
	
	
	
	
	/**
	 * Wraps the superclass state and the trimmed text in a Bundle; blank text is stored as null.
	 */
	@Override
	public   Parcelable onSaveInstanceState()
	{
		Bundle bundle = new Bundle();
		
		bundle.putParcelable(this.getIdAsString("instanceState"), super.onSaveInstanceState());
		bundle.putString(this.getIdAsString(textValueInstanceStateKey), getEditableValue(this.editText));
		
		return bundle;
	}

	
	@Override
	public   void onRestoreInstanceState (Parcelable state)
	{
		// Only a Bundle is unpacked; any other Parcelable goes straight to the superclass.
		if (state instanceof Bundle)
		{
			Bundle 	bundle = (Bundle)state;
			
			String value;
			// A missing key and a stored null both clear the box, so blank text saved as null
			// comes back empty.
			if (bundle.containsKey(this.getIdAsString(textValueInstanceStateKey)))
			{
				value = bundle.getString(this.getIdAsString(textValueInstanceStateKey));
				if (value != null)
				{
					editText.setText(value);		
				}
				else
				{
					editText.setText(null);
				}
			}
			else
			{
				editText.setText(null);
			}
			
			// The superclass state comes from the same bundle, under the "instanceState" key.
			super.onRestoreInstanceState(bundle.getParcelable(this.getIdAsString("instanceState")));
		}
		else
		{
			super.onRestoreInstanceState(state);
		}
	}

	/**
	 * Null or empty input returns 1, the code for "text". Otherwise the result starts from 0 and
	 * ORs in each known name, so "textEmailAddress|bogus" gives 33 and "||" gives 0.
	 */
	public int getInputTypeCode(String inputValues)
	{		
		// Return default value for inputType
		int 	returnInputType = 1;
		String 	myInputValues[];
		
		if (inputValues == null
			||
			inputValues.length() == 0)
		{
			return returnInputType;
		}
		
		// Filled once, on the first call with non-empty input.
		if (inputTypesHash.size() == 0)
		{
			inputTypesHash.put("none", 													0);
			inputTypesHash.put("text", 													1);
			inputTypesHash.put("textCapCharacters", 									4097);
			inputTypesHash.put("textCapWords", 											8193);
			inputTypesHash.put("textCapSentences",										16385);
			inputTypesHash.put("textAutoCorrect",										32769);
			inputTypesHash.put("textAutoComplete",										65537);
			inputTypesHash.put("textMultiLine",											131073);
			inputTypesHash.put("textImeMultiLine",										262145);
			inputTypesHash.put("textNoSuggestions",										524289);
			inputTypesHash.put("textUri",												17);
			inputTypesHash.put("textEmailAddress",										33);
			inputTypesHash.put("textEmailSubject",										49);
			inputTypesHash.put("textShortMessage",										65);
			inputTypesHash.put("textLongMessage",										81);
			inputTypesHash.put("textPersonName",										97);
			inputTypesHash.put("textPostalAddress",										113);
			inputTypesHash.put("textPassword",											129);
			inputTypesHash.put("textVisiblePassword",									145);
			inputTypesHash.put("textWebEditText",										161);
			inputTypesHash.put("textFilter",											177);
			inputTypesHash.put("textPhonetic",											193);
			inputTypesHash.put("textWebEmailAddress",									209);
			inputTypesHash.put("textWebPassword",										225);
			inputTypesHash.put("number",												2);
			inputTypesHash.put("numberSigned",											4098);
			inputTypesHash.put("numberDecimal",											8194);
			inputTypesHash.put("numberPassword",										18);
			inputTypesHash.put("phone",													3);
			inputTypesHash.put("datetime",												4);
			inputTypesHash.put("date",													20);
			inputTypesHash.put("time",													36);		
		}
		
		// split takes a regex, so the pipe is escaped. Names are not trimmed, so " text" with a
		// leading space counts as unknown.
		myInputValues = inputValues.split("\\|");
		returnInputType = 0;
		
		// Process all input parameters
		for (String inputValueStr : myInputValues)
		{			
			// If the input value is not valid, skip it (can be blank if 2 pipes are next to each other, or invalid if value is not in the hash table)
			if (inputValueStr == null
				||
				inputValueStr.trim().length() <= 0)
			{
				continue;
			}
			
			// Ignore invalid strings
			if (inputTypesHash.containsKey(inputValueStr) == false)
			{
				continue;
			}
			
			// Combine the value into the return inputType using bitwise OR
			returnInputType |= inputTypesHash.get(inputValueStr);			
		}
		
		return returnInputType;
	}
	
	/**
	 * Null or empty input gives 1. Otherwise the known names are summed.
	 */
	public int getIMEOptions(String imeOptions)
	{		
		// Return default value for imeOptions
		int 	returnImeOptions = 1;
		String 	myImeOptions[];
		
		if (imeOptions == null
			||
			imeOptions.length() == 0)
		{
			return returnImeOptions;
		}
		
		// Filled once, on first use. flagForceAscii is the int sign bit, so adding it still sets
		// that bit through wraparound.
		if (imeOptionsHash.size() == 0)
		{
			imeOptionsHash.put("normal", 												0);
			imeOptionsHash.put("actionUnspecified", 									0);
			imeOptionsHash.put("actionNone", 											1);
			imeOptionsHash.put("actionGo", 												2);
			imeOptionsHash.put("actionSearch", 											3);
			imeOptionsHash.put("actionSend",											4);
			imeOptionsHash.put("actionNext",											5);
			imeOptionsHash.put("actionDone",											6);
			imeOptionsHash.put("actionPrevious",										7);
			imeOptionsHash.put("flagNoFullscreen",										33554432);
			imeOptionsHash.put("flagNavigatePrevious",									67108864);
			imeOptionsHash.put("flagNavigateNext",										134217728);
			imeOptionsHash.put("flagNoExtractUi",										268435456);
			imeOptionsHash.put("flagNoAccessoryAction",									536870912);
			imeOptionsHash.put("flagNoEnterAction",										1073741824);
			imeOptionsHash.put("flagForceAscii",										-2147483648);
		}
		
		// E.g. "actionDone|flagNoExtractUi" splits into two names that add up to 6 + 268435456 =
		// 268435462.
		myImeOptions = imeOptions.split("\\|");
		returnImeOptions = 0;
		
		// Process all input parameters
		for (String imeOptionValueStr : myImeOptions)
		{			
			// If the input value is not valid, skip it (can be blank if 2 pipes are next to each other, or invalid if value is not in the hash table)
			if (imeOptionValueStr == null
				||
				imeOptionValueStr.trim().length() <= 0)
			{
				continue;
			}
			
			// Ignore invalid strings
			if (imeOptionsHash.containsKey(imeOptionValueStr) == false)
			{
				continue;
			}
			
			// Add the value to the return imeOptions using addition
			returnImeOptions += imeOptionsHash.get(imeOptionValueStr);			
		}
		
		return returnImeOptions;
	}
	
	/**
	 * Builds "tag:identifier:value", e.g. tag "name", identifier "7" and "textvalue" give
	 * "name:7:textvalue"; a null value drops the last part.
	 */
	private   String getIdAsString(String value)
	{
		return this.id_tag + ":" + this.identifier + (value == null ? "" : ":" + value);
	}
	
	/**
	 * Sets context before initAttributes, which needs it to get the inflater.
	 */
	public   PEEditText(Context context)
	{
		super(context);
		
		this.context= context;
		this.thisObj = this;
	       
	       initAttributes(null);
	}

	public   PEEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.context= context;
		this.thisObj = this;
	       
	       initAttributes(attrs);
	}

	/**
	 * defStyle is only stored; super receives just context and attrs.
	 */
	public   PEEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		
		this.defStyle = defStyle;
		this.context= context;
		this.thisObj = this;
	       
	       initAttributes(attrs);
	}
	
}
