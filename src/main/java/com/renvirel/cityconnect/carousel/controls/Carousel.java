package com.renvirel.cityconnect.carousel.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.ImageView;

import com.renvirel.cityconnect.cca.R;

/**
 * Shows the images of the XML attribute Items on a ring seen at a slant: the item in front is the
 * largest and lowest, the ones behind are smaller and drawn under it. A drag or fling to the left
 * or right turns the ring, which then settles with an item in front. A tap on an item turns it to
 * the front and calls the OnItemClickListener with its index in Items.
 */
public class Carousel extends CarouselAdapter<Adapter> {

	private final float step;
	private final int animationDuration;
	private final int touchSlop;
	/**
	 * Index of the item in front; fractional while the ring turns.
	 */
	private float position;
	private int itemSize;
	private ValueAnimator turn;
	private final VelocityTracker velocityTracker = VelocityTracker.obtain();
	private float downX, lastX;
	private boolean dragging;

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Carousel);
		// Items and Names are required attributes: without one the id read is 0, which names no
		// resource. Names needs at least as many entries as Items, since names[i] is read for each
		// item.
		TypedArray items = getResources().obtainTypedArray(a.getResourceId(R.styleable.Carousel_Items, 0));
		String[] names = getResources().getStringArray(a.getResourceId(R.styleable.Carousel_Names, 0));
		// The ring starts with the SelectedItem index in front.
		position = a.getInt(R.styleable.Carousel_SelectedItem, 0);
		animationDuration = a.getInt(R.styleable.Carousel_android_animationDuration, 400);
		a.recycle();
		for (int i = 0; i < items.length(); i++) {
			final int index = i;
			ImageView item = new ImageView(context);
			item.setImageDrawable(items.getDrawable(i));
			item.setContentDescription(names[i]);
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Turns to the copy of index nearest the current position, so the ring takes
					// the short way round. With 8 items, position 14.5 and a tap on index 0:
					// round(14.5 / 8) = 2, so the target is 16, 1.5 items away rather than 14.5.
					turnTo(index + getChildCount() * Math.round((position - index) / getChildCount()));
					performItemClick(v, index, index);
				}
			});
			addView(item);
		}
		items.recycle();
		// Angle between neighbouring items; it depends on the children added above, so it must
		// follow the loop.
		step = (float) (2 * Math.PI / getChildCount());
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// Items are at most a third of the width and half the height, so the ring fits.
		itemSize = Math.min(width / 3, height / 2);
		int itemSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(itemSpec, itemSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeItems();
	}

	private void placeItems() {
		float radiusX = (getWidth() - itemSize) / 2f;
		// A quarter of the free height flattens the ring into the slanted ellipse.
		float radiusY = (getHeight() - itemSize) / 4f;
		for (int i = 0; i < getChildCount(); i++) {
			double angle = (i - position) * step;
			// Depth runs from 0.5 for the item directly behind to 1.0 for the one in front,
			// scaling both size and Z.
			float depth = (float) (0.75 + 0.25 * Math.cos(angle));
			int size = Math.round(itemSize * depth);
			int left = Math.round(getWidth() / 2f + radiusX * (float) Math.sin(angle)) - size / 2;
			// A positive cosine puts the front item below the centre.
			int top = Math.round(getHeight() / 2f + radiusY * (float) Math.cos(angle)) - size / 2;
			View item = getChildAt(i);
			item.layout(left, top, left + size, top + size);
			// Z orders both drawing and touch: the item in front is on top.
			item.setTranslationZ(depth);
		}
	}

	/**
	 * Pixels of drag that turn the ring by one item.
	 */
	private float itemSpacing() {
		// Arc length of one step on the horizontal radius. Width 900, itemSize 300 and 8 items
		// give 300 * 0.785, about 236 px per item.
		return (getWidth() - itemSize) / 2f * step;
	}

	private void turnTo(float target) {
		if (turn != null) {
			turn.cancel();
		}
		// Starts from the current, possibly fractional, position, so cutting a turn short
		// continues without a jump.
		turn = ValueAnimator.ofFloat(position, target);
		turn.setDuration(animationDuration);
		turn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				position = (Float) animation.getAnimatedValue();
				placeItems();
			}
		});
		turn.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event of the gesture passes here, even those a child handles, so the tracker and
		// downX cover the whole gesture.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
			velocityTracker.clear();
		}
		velocityTracker.addMovement(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Past the slop the move is taken from the child, which then gets a cancel instead of a
		// click.
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Repeated here because a down on empty space comes straight to this view and never
			// passes through interception.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				if (turn != null) {
					turn.cancel();
				}
				// Moving right lowers the position, so the items follow the finger; lastX makes
				// each move add only its own change.
				position -= (ev.getX() - lastX) / itemSpacing();
				lastX = ev.getX();
				placeItems();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A fling turns on for as far as it would go in a third of a second.
			velocityTracker.computeCurrentVelocity(1000);
			// Rounding settles on a whole item. At -1416 px/s with 236 px per item the ring turns
			// on by 2.
			turnTo(Math.round(position - velocityTracker.getXVelocity() / 3 / itemSpacing()));
			break;
		}
		// True so a gesture that began on empty space keeps coming here.
		return true;
	}
}
