/*
 * Shows one clickable payment option row, built in code with a fixed list position and a callback.
 * initView inflates the layout, finds the name, time, divider and checkbox views, and makes a
 * click anywhere on the row report its position to the listener. A parent can then update
 * selection across rows through resetChoice. initData fills the texts and checks the box when the
 * row is at position 0.
 */
package com.evratix.thinksnsplus.widget.diagnose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.us.evtavo.R;

public class PayTypeView extends RelativeLayout {

    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvLine;

    private CheckBox mCheckBox;

    private boolean isChoice = false;

    private int mPosition;

    private Context context;

    private PayTypeViewListener listener;

    /**
     * The position given here is the value every click reports back.
     */
    public PayTypeView(Context context,int position, PayTypeViewListener listener) {
        super(context);
        this.mPosition=position;
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.vehicle_purchase_type_choice, this);
        mTvName = findViewById(R.id.vehicle_purchase_choice_name);
        mTvTime = findViewById(R.id.vehicle_purchase_choice_time);
        mTvLine = findViewById(R.id.vehicle_purchase_choice_line);
        mCheckBox = findViewById(R.id.vehicle_purchase_choice_right);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, clicks on the row have no effect.
                if (listener != null) {
                    listener.onPayTypeViewListener(mPosition);
                }
            }
        });
    }

    public void initData(String name, String time, int position) {
        if (mTvName != null) {
            mTvName.setText(name);
            mTvTime.setText(time);
            // The check reads mPosition from the constructor, not the position argument, so only
            // the row built at 0 starts checked.
            if (mPosition == 0) {
                mCheckBox.setChecked(true);
            }
        }
    }

    public interface PayTypeViewListener {
        void onPayTypeViewListener(int position);
    }

    /**
     * 重新设置选择状态
     */
    public void resetChoice(boolean isChoice) {
        // Keeps isChoice in step with the checkbox's state.
        this.isChoice = isChoice;
        mCheckBox.setChecked(isChoice);
    }

    /**
     * 设置时间的显示
     */
    public void setTimeVisible(boolean isShow) {
        // GONE takes the time out of the layout, so the row closes up instead of leaving a blank
        // gap.
        mTvTime.setVisibility(isShow ? VISIBLE : GONE);
    }

}
