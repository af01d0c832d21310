/*
 * Shows one labelled reading as a compound LinearLayout with name, value and unit TextViews
 * inflated from car_main_value_view. Both constructors inflate the layout and look up the three
 * views, so every setter can use them. The setters write text straight into those views. An empty
 * value is shown as "*". An empty unit hides the unit view.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.baseproject.R;

import androidx.annotation.Nullable;

import app.diagnose.config.StringUtils2;

public class CarMainValueView extends LinearLayout {

    private Context mContext;
    private TextView mTvValue;
    private TextView mTvUnit;
    private TextView mTvName;


    public CarMainValueView(Context context) {
        super(context);
        initView(context);

    }

    public CarMainValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    /**
     * Inflating into this view makes the three TextViews its children, so findViewById can find
     * them here; any setter called before this would hit null fields.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.car_main_value_view, this);
        mTvName = findViewById(R.id.car_main_view_name);
        mTvValue = findViewById(R.id.car_main_view_value);
        mTvUnit = findViewById(R.id.car_main_view_unit);
    }

    public void setName(String name) {
        mTvName.setText(name);
    }

    /**
     * Unlike setValue, an empty value is shown as it is rather than as the "*" placeholder.
     */
    public void setNameValue(String value, String name) {
        mTvName.setText(name);
        mTvValue.setText(value);
    }

    /**
     * GONE also frees the unit's space in the layout; a non-empty unit makes the view visible
     * again after an earlier hide.
     */
    public void setUnit(String unit) {
        if (!StringUtils2.isEmpty(unit)) {
            mTvUnit.setText(unit);
            mTvUnit.setVisibility(VISIBLE);
        } else {
            mTvUnit.setVisibility(GONE);
        }

    }

    /**
     * Null or empty input shows the "*" placeholder so the slot is never left blank.
     */
    public void setValue(String value) {
        if (StringUtils2.isEmpty(value)) {
            mTvValue.setText("*");
        } else {
            mTvValue.setText(value);
        }
    }
    public void setValue(String value,String unit) {
        if (StringUtils2.isEmpty(value)) {
            mTvValue.setText("*");
        } else {
            mTvValue.setText(value);
        }
        if (StringUtils2.isEmpty(unit)) {
            mTvUnit.setVisibility(GONE);
        } else {
            mTvUnit.setVisibility(VISIBLE);
            mTvUnit.setText(unit);
        }
    }

    public void setValueColor(int color) {
        mTvValue.setTextColor(color);
    }

    /**
     * Only the unit text changes here, not its visibility, so a unit hidden earlier by setUnit
     * stays hidden.
     */
    public void setName(String name, String unit) {
        mTvName.setText(name);
        mTvUnit.setText(unit);
    }




}
