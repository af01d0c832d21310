package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The placeholder shown instead of a screen's content: a network error (type 1: image and message,
 * tap to reload when setNeedClickLoadState), loading (type 2: a spinner) or no data (type 3);
 * other types show nothing. setNeedTextTip(false) hides the message.
 */
public class EmptyView extends LinearLayout {
    public static final int STATE_NETWORK_ERROR = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NODATA = 3;

    private final ImageView mImage;
    private final TextView mMessage;
    private final ProgressBar mProgress;
    private boolean mNeedTextTip = true;
    private boolean mNeedClickLoadState = true;
    private int mErrorType;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextColor(0xFF999999);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setErrorType(STATE_NODATA);
    }

    public void setErrorImag(int resId) {
        mImage.setImageResource(resId);
    }

    public void setErrorMessage(String message) {
        mMessage.setText(message);
    }

    public void setNeedTextTip(boolean need) {
        mNeedTextTip = need;
        setErrorType(mErrorType);
    }

    /** Whether a tap reaches the click listener (to reload) while an error is shown. */
    public void setNeedClickLoadState(boolean need) {
        mNeedClickLoadState = need;
        setClickable(need && mErrorType == STATE_NETWORK_ERROR);
    }

    public void setErrorType(int type) {
        mErrorType = type;
        boolean error = type == STATE_NETWORK_ERROR || type == STATE_NODATA;
        mImage.setVisibility(error ? VISIBLE : GONE);
        mMessage.setVisibility(error && mNeedTextTip ? VISIBLE : GONE);
        mProgress.setVisibility(type == STATE_LOADING ? VISIBLE : GONE);
        setClickable(mNeedClickLoadState && type == STATE_NETWORK_ERROR);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        setClickable(mNeedClickLoadState && mErrorType == STATE_NETWORK_ERROR);
    }
}
