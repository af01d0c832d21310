package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvenix.diagnosemodule.bean.BasicButtonBean;

import java.util.List;

/**
 * A row of buttons built from the buttons a diagnosis page sends. A click reports the button's
 * id to the ButtonClickListener; presses and releases go to the ItemTouchListener.
 */
public class DynamicButtonGroup extends LinearLayout {

    public interface ButtonClickListener {
        void onButtonClick(int buttonId);
    }

    public interface ItemTouchListener {
        void onItemTouch(int id, int action);
    }

    private ButtonClickListener clickListener;
    private ItemTouchListener touchListener;
    private int widthLimit;

    public DynamicButtonGroup(Context context) {
        this(context, null);
    }

    public DynamicButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListener(ButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemTouchListener(ItemTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * The width the row may take; the buttons share it evenly.
     */
    public void setWidthLimit(int widthLimit) {
        this.widthLimit = widthLimit;
    }

    public void clearButtons() {
        removeAllViews();
    }

    /**
     * Replaces the buttons; button i gets the id firstId + i.
     */
    public void setButtons(int firstId, List<BasicButtonBean> beans, boolean enabled) {
        removeAllViews();
        if (beans == null || beans.isEmpty()) {
            return;
        }
        int width = widthLimit > 0 ? widthLimit / beans.size() : LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < beans.size(); i++) {
            final int id = firstId + i;
            Button button = new Button(getContext());
            button.setText(beans.get(i).getTitle());
            button.setEnabled(enabled);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onButtonClick(id);
                    }
                }
            });
            button.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    }
                    if (touchListener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
                        touchListener.onItemTouch(id, action);
                    }
                    return false;
                }
            });
            addView(button, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
    }

    public void clearPressedState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }

    /**
     * Drops the buttons and the listeners when the page goes away.
     */
    public void release() {
        removeAllViews();
        clickListener = null;
        touchListener = null;
    }
}
