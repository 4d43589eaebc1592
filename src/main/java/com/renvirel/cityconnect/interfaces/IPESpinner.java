package com.renvirel.cityconnect.interfaces;

/**
 * This interface adds extra behavior to a spinner widget
 * through view-specific support for its parent Activity class.
 *
 */
public interface IPESpinner {
	/**
	 * Performs a click on the spinner widget.
	 */
	public void onClick();
}
