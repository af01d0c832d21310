/*
 * A labelled value row, built by inflating a layout with a title and a value TextView into this
 * LinearLayout. Each constructor runs the same initView, and the setters silently do nothing if
 * either view was not found. Empty string values are shown as "--".
 */
package com.renvenix.diagnose.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import androidx.annotation.Nullable;

public class CarInfoVINView extends LinearLayout
{

	public Context context;

	public TextView titleView;
	public TextView valueView;

	public CarInfoVINView(Context context)
	{
		super(context);
		initView(context);
	}

	public CarInfoVINView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public CarInfoVINView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public final void initView(Context context)
	{
		this.context = context;
		// Passing `this` as root attaches the inflated children directly to this layout.
		LayoutInflater.from(context).inflate(R.layout.car_info_vin_view_d, this);
		titleView = (TextView) findViewById(R.id.car_info_vin_view_name);
		valueView = (TextView) findViewById(R.id.car_info_vin_view_value);
	}

	public void setTitle(String mTitle)
	{
		if (titleView != null)
		{
			titleView.setText(mTitle);
		}
	}

	public void setTitle(int mTitle)
	{
		if (titleView != null)
		{
			titleView.setText(mTitle);
		}
	}

	public void setTitleDrawableVisisble(boolean should)
	{
		if (titleView != null)
		{
			// false selects the plain left icon and true selects the white one; both replace any
			// other compound drawables with null.
			if (!should)
			{
				titleView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(com.evratix.baseproject.R.drawable.car_info_vin_view_left_drawable), null, null, null);
			} else
			{
				titleView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(com.evratix.baseproject.R.drawable.car_info_vin_view_left_white_drawable), null, null, null);
			}
		}

	}

	public void setValue(String mValue)
	{
		if (valueView != null)
		{
			// A null or empty value is shown as "--", so the row never appears blank.
			if (TextUtils.isEmpty(mValue))
			{
				valueView.setText("--");
			} else
			{
				valueView.setText(mValue);
			}
		}
	}

	public void setValue(int mValue)
	{
		if (valueView != null)
		{
			// The int is used as a string resource id, not shown as a number.
			valueView.setText(mValue);
		}
	}

	public void setValueSize(float size)
	{
		if (valueView != null)
		{
			// The size is in raw pixels, not sp.
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
