/*
 * A compound view that inflates the horizontal_radio_button layout and keeps its description and
 * indicator TextViews. setButtonInfo derives a lower-case name, an upper-case label and an
 * arbitrary value from one string. PEHorizontalRadioButtonGroup keys buttons by that name and
 * calls setButtonActive or setButtonInactive to recolour them. init runs from every constructor,
 * so the TextViews exist before any setter is called.
 */
package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirel.cityconnect.cca.R;

public class PEHorizontalRadioButton extends LinearLayout
{
	private String			buttonName;
	private String			buttonText;
	private Object 			buttonValue;
	
	private TextView 		txtViewDescr;
	private TextView 		txtViewIndicator;
	
	private Context			context;
	private int 			defStyle;
	
	public PEHorizontalRadioButton(Context context)
	{
		super(context);
		
		this.context = context;
		
		init();
	}
	
	public PEHorizontalRadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.context = context;
		
		init();
	}
	
	public PEHorizontalRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		
		this.defStyle = defStyle;
		this.context = context;
		
		init();
	}
	
	/**
	 * The layout is only inflated here if the constructor has not already done it.
	 */
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		
		if (this.txtViewDescr == null)
			init();
	}
	
	/**
	 * Inflates the layout into this view and caches the two TextViews that setButtonInfo and the
	 * colour methods write to.
	 */
	private void init()
	{
		LayoutInflater inflater;		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.horizontal_radio_button, this, true);
		this.txtViewDescr = (TextView)findViewById(R.id.textViewHORZNTLBTTNDescription);
		this.txtViewIndicator = (TextView)findViewById(R.id.textViewHORZNTLBTTNSelectedItemIndicator);
	}
	
	/**
	 * buttonText must not be null. E.g. "Most Recent" gives name "most_recent" and text "MOST
	 * RECENT", and the name is the key the group uses.
	 */
	public void setButtonInfo(String buttonText, Object buttonValue)
	{
		this.buttonName = buttonText.replace(" ", "_").toLowerCase();
		this.buttonValue = buttonValue;
		this.buttonText = buttonText.toUpperCase();
		this.txtViewDescr.setText(buttonText.toUpperCase());
	}
	
	public String getButtonName()
	{
		return this.buttonName;
	}
	
	public Object getButtonValue()
	{
		return this.buttonValue;
	}
	
	public String getButtonText()
	{
		return buttonText;
	}
	
	/**
	 * Colours the text and indicator from the selected-state resources; setButtonInactive paints
	 * the indicator in the background colour instead.
	 */
	public void setButtonActive()
	{
		this.txtViewDescr.setTextColor(context.getResources().getColor(R.color.horizontal_radio_button_selected_item_text_color));
		this.txtViewIndicator.setBackgroundColor(context.getResources().getColor(R.color.horizontal_radio_button_selected_item_indicator_color));
	}
	
	public void setButtonInactive()
	{
		this.txtViewDescr.setTextColor(context.getResources().getColor(R.color.horizontal_radio_button_unselected_item_text_color));
		this.txtViewIndicator.setBackgroundColor(context.getResources().getColor(R.color.horizontal_radio_button_background_color));
	}
	
}
