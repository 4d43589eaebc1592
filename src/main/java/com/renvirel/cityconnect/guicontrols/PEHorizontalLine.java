/*
 * A View subclass whose three constructors pass straight to View. It adds no drawing or state, and
 * its one private method has an empty body.
 */
package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PEHorizontalLine extends View
{
	public PEHorizontalLine(Context context)
	{
		super(context);
	}
	
	public PEHorizontalLine(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public PEHorizontalLine(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	private void setDefaultParameters (int leftX, int rightX)
	{		
	}
	
	
}
