/*
 * Shows a verification code string in the single TextView of an inflated layout. Both constructors
 * run initViews, which keeps the context and finds that TextView. setCode does nothing if the
 * lookup failed.
 */
package com.evratix.thinksnsplus.widget.diagnose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.us.evtavo.R;

import androidx.annotation.Nullable;

public class VerifyCodeView extends LinearLayout {

    private TextView mTvCode;

    private Context context;
    public VerifyCodeView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.verify_code_layout, this);
        mTvCode = (TextView) findViewById(R.id.remote_diagnose_start_verify_code);
    }


    /**
     * Each call replaces the text shown before.
     */
    public void setCode(String code) {
        if (mTvCode != null) {
            mTvCode.setText(code);
        }
    }

    public VerifyCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
}
