package com.renvirel.cityconnect.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * A RelativeLayout that tells its listeners when the soft keyboard shows or hides, from the change
 * of its own height: shrinking by more than a quarter means shown, growing by as much means hidden.
 * A change of width too (rotation) is not counted.
 */
public class KeyboardDetectorRelativeLayout extends RelativeLayout {

	public interface IKeyboardChanged {
		void onKeyboardShown();
		void onKeyboardHidden();
	}

	/**
	 * Listeners are only added, never removed, and are called in the order added.
	 */
	private final ArrayList<IKeyboardChanged> keyboardListeners = new ArrayList<IKeyboardChanged>();

	public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addKeyboardStateChangedListener(IKeyboardChanged listener) {
		keyboardListeners.add(listener);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldh is 0 on the first layout, which is no keyboard change; a width change means
		// rotation.
		if (oldh == 0 || w != oldw) {
			return;
		}
		// Integer division. 1600 to 1100 px drops 500, more than 400, so the keyboard counts as
		// shown.
		if (oldh - h > oldh / 4) {
			for (IKeyboardChanged listener : keyboardListeners) {
				listener.onKeyboardShown();
			}
		}
		else if (h - oldh > h / 4) {
			for (IKeyboardChanged listener : keyboardListeners) {
				listener.onKeyboardHidden();
			}
		}
	}
}
