/*
 * Extends the AppCompat seek bar so that each draw reports to an IndicatorListener the current
 * progress and an x offset for an indicator of indicatorWidth placed over the thumb. initView sets
 * equal side padding and registers a platform change listener that forwards only touch start and
 * stop to the IndicatorListener. Progress reaches the listener from onDraw instead. The bar also
 * holds a nested list of DsBean items for callers.
 */
package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.renvenix.diagnose.module.bean.diagnose.DsBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;


public class IndicatorSeekBar extends AppCompatSeekBar {
    /**
     * These initializers run after the superclass constructor has returned, so getResources is
     * already available to dpToPx.
     */
    public int sidePadding = dpToPx(20);
    public int indicatorWidth = dpToPx(10);

    public Paint textPaint;
    public SimpleDateFormat timeFormat;
    public IndicatorListener listener;

    public List<List<DsBean>> datastreams;

    public List<List<DsBean>> getListDatastrems() {
        return datastreams;
    }

    public interface IndicatorListener {
        void onDrawIndicator(SeekBar seekBar, int pos, float posLocation);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Overloads the platform setter with a different parameter type. It only stores the listener
     * that the internal change listener and onDraw forward to.
     */
    public void setOnSeekBarChangeListener(IndicatorListener listener) {
        this.listener = listener;

    }

    public void setListDatastrems(List<List<DsBean>> listDatastrems) {
        this.datastreams = listDatastrems;
    }


    public IndicatorSeekBar(Context context) {
        this(context, null);
    }


    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        timeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#626262"));
        textPaint.setTextSize(spToPx(10));

        // Half of sidePadding on each side, so the thumb travels across getWidth() - sidePadding
        // pixels. The indicator formula in onDraw relies on this.
        setPadding(sidePadding / 2, 0, sidePadding / 2, 0);

        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override  
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }


    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division. With a max of 0 the value becomes NaN instead of throwing.
        float percent = getProgress() * 1.0f / getMax();
        if (listener != null) {
            // horizontal position of the indicator, aligned with the thumb
            float x = getWidth() * percent - (indicatorWidth - sidePadding) / 2 - sidePadding * percent;
            listener.onDrawIndicator(this, getProgress(), x);
        }
    }

    /**
     * The result is truncated to int, so fractional pixels are dropped.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public final int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

}
