package com.renvenix.diagnose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView meant to sit inside another scrolling parent. It asks its ancestors not to take
 * over touch events, so it keeps the gesture for its own scrolling.
 */
public class MultiScrollView extends ScrollView
{

	public MultiScrollView(Context context)
	{
		super(context);
	}

	public MultiScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MultiScrollView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public MultiScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (getParent() != null)
		{
			// Runs on every intercept check, so the request is renewed for each event of the
			// gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(event);

	}
}
