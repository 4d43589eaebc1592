package com.renvirel.cityconnect.carousel.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of a view that shows items and tells a listener which one the user clicked, in the manner
 * of AdapterView.
 */
public abstract class CarouselAdapter<T extends Adapter> extends ViewGroup {

	public interface OnItemClickListener {
		/**
		 * Carousel passes the index in Items as both position and id.
		 */
		void onItemClick(CarouselAdapter<?> parent, View view, int position, long id);
	}

	/**
	 * Only one listener; setting another replaces it, and null removes it.
	 */
	private OnItemClickListener onItemClickListener;

	public CarouselAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Calls the listener, if any, and tells whether there was one.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (onItemClickListener == null) {
			return false;
		}
		onItemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
