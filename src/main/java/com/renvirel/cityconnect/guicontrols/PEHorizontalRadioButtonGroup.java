/*
 * Groups PEHorizontalRadioButton views so that at most one is active. It keeps them in an
 * insertion-ordered list plus a table from button name to button, and rejects repeated names or
 * objects. setActiveButton walks the list, marks the matching name active and all others inactive,
 * and records the active button. getActiveRadioButtonValue then returns that button's value, or
 * null when nothing is active. The group is not a view itself, and each button needs setButtonInfo
 * called before it is added.
 */
package com.renvirel.cityconnect.guicontrols;

import java.util.ArrayList;
import java.util.Hashtable;

public class PEHorizontalRadioButtonGroup
{
	private ArrayList<PEHorizontalRadioButton>		array;
	private Hashtable<String, PEHorizontalRadioButton>	hash;
	private PEHorizontalRadioButton 	activeButton;
	
	public PEHorizontalRadioButtonGroup()
	{
		array = new ArrayList<PEHorizontalRadioButton>();
		hash = new Hashtable<String, PEHorizontalRadioButton>();
	}
	
	/**
	 * A null list gives an empty group; a duplicate in the list makes addRadioButton throw, and
	 * the constructor throws with it.
	 */
	public PEHorizontalRadioButtonGroup(ArrayList<PEHorizontalRadioButton> array) throws Exception
	{
		this.array = new ArrayList<PEHorizontalRadioButton>();
		this.hash = new Hashtable<String, PEHorizontalRadioButton>();
		
		if (array == null)
		{
			return;
		}
		
		for (PEHorizontalRadioButton button : array)
		{
			addRadioButton(button);
		}
	}
	
	/**
	 * setButtonInfo must already have set a name, since Hashtable rejects a null key. A repeated
	 * name or the same object throws and leaves the group unchanged.
	 */
	public void addRadioButton(PEHorizontalRadioButton button) throws Exception
	{
		String buttonName = button.getButtonName();
		if (hash.containsKey(buttonName) == true)
		{
			throw new Exception(String.format("Radion Button with name '%s' already exists.", buttonName));
		}
		
		if (hash.containsValue(button) == true)
		{
			throw new Exception(String.format("Radion Button object already exists in group.", buttonName));
		}
		
		array.add(button);
		hash.put(buttonName, button);
	}

	
	public void setActiveButton (PEHorizontalRadioButton button) throws Exception
	{
		setActiveButton(button.getButtonName());
	}
	
	/**
	 * The name is only lower-cased, not re-underscored, so "Most_Recent" finds "most_recent" but
	 * "Most Recent" throws. An unknown name throws before any state changes.
	 */
	public void setActiveButton (String buttonName) throws Exception
	{
		buttonName = buttonName.toLowerCase();
		if (hash.containsKey(buttonName) == false)
		{
			throw new Exception(String.format("Radion Button with name '%s' does not exist.", buttonName));
		}
		
		PEHorizontalRadioButton button = hash.get(buttonName);
		// Choosing the button that is already active does nothing. Otherwise every button is
		// repainted and activeButton ends as the matching one.
		if (button.equals(this.activeButton) == false)
		{
			// No active button
			activeButton = null;
			
			// Iterate through all buttons, clearing out radio button if isn't active, and assigning it to active button if it is
			for (int index = 0; index < array.size(); index++)
			{
				button = array.get(index);
				if (button.getButtonName().equalsIgnoreCase(buttonName))
				{
					activeButton = button;
					button.setButtonActive();
				}
				else
				{
					button.setButtonInactive();
				}
			}
		}
	}
	
	/**
	 * Paints every button inactive, then forgets the selection so getActiveRadioButtonValue
	 * returns null.
	 */
	public void clearActiveButton()
	{
		// Iterate through all buttons, clearing out radio button
		for (int index = 0; index < this.array.size(); index++)
		{
			PEHorizontalRadioButton button = array.get(index);
			button.setButtonInactive();
		}
		
		this.activeButton = null;
	}
	
	public Object getActiveRadioButtonValue()
	{
		return this.activeButton == null ? null : this.activeButton.getButtonValue();
	}

	public PEHorizontalRadioButton getActiveButton()
	{
		return this.activeButton == null ? null : this.activeButton;
	}
	
}
