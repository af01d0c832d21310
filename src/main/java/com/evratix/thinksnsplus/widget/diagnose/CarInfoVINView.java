/*
 * Shows a title and value pair, inflating a two-text layout into this LinearLayout and offering
 * setters for their text, the value's size and the title's left icon. Every constructor calls
 * initView, which inflates the layout and looks up both TextViews. Each setter first checks its
 * field for null, so it does nothing if the layout lacked that id.
 */
package com.evratix.thinksnsplus.widget.diagnose;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.us.evtavo.R;

import androidx.annotation.Nullable;

public class CarInfoVINView extends LinearLayout {

    private TextView mTvTitle;

    private TextView mTvValue;
    private Context mContext;

    public CarInfoVINView(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Keeps the context because setTitleDrawableVisisble later needs it to load drawables.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.car_info_vin_view, this);
        mTvTitle = findViewById(R.id.car_info_vin_view_name);
        mTvValue = findViewById(R.id.car_info_vin_view_value);

    }

    /**
     * The int overload takes a string resource id, which TextView.setText(int) resolves to text.
     */
    public void setTitle(int msg) {
        if (mTvTitle != null) {
            mTvTitle.setText(msg);
        }
    }

    public void setTitleDrawableVisisble(boolean vis) {
        if (mTvTitle != null) {
            // True sets the normal left drawable and false sets a white variant, so the title
            // always has a left icon.
            if (vis) {
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(com.us.thinkdiag.plus.R.drawable.car_info_vin_view_left_drawable), null, null, null);
            } else {
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(com.us.thinkdiag.plus.R.drawable.car_info_vin_view_left_white_drawable), null, null, null);

            }
        }
    }

    public void setValue(int msg) {
        if (mTvValue != null) {
            mTvValue.setText(msg);
        }
    }

    /**
     * 设置 value 的文字大小
     */
    public void setValueSize(float size) {
        if (mTvValue != null) {
            // The size is in raw pixels, not sp, so callers must pass an already scaled value: 24f
            // draws 24 px on any screen density.
            mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public CarInfoVINView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setTitle(String msg) {
        if (mTvTitle != null) {
            mTvTitle.setText(msg);
        }
    }


    public void setValue(String msg) {
        if (mTvValue != null) {
            mTvValue.setText(msg);
        }
    }

    public CarInfoVINView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
