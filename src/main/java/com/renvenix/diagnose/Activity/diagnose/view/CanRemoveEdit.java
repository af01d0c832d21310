/*
 * Text field that shows a clear icon on the right only while it holds text, and draws a thin
 * underline near its bottom edge. Each text change runs updateDrawables, which removes or restores
 * the right drawable. The overridden setCompoundDrawables keeps any non-null right drawable in
 * clearIcon so it can be put back later. When a finger lifts inside the right-hand strip, it posts
 * a message carrying the view's tag to the handler set through setActionHandler and turns the
 * event into a cancel; the text itself is not cleared here.
 */
package com.renvenix.diagnose.Activity.diagnose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.evratix.common.R;

/*
    -------------------------------------------------------------------
    编辑器，包含右侧可删除，底部横线
    ----------------------------------------------------------------
 */
public class CanRemoveEdit extends AppCompatEditText {
    /**
     * Last non-null right drawable given to setCompoundDrawables. While it is null,
     * updateDrawables shows no icon and touches skip the hit test.
     */
    public Drawable clearIcon;

    public Rect clearBounds;

    public Handler actionHandler;

    /**
     * Sent as Message.what on the clear message so the receiving handler can tell it apart from
     * other messages.
     */
    public final int clearMessageId = 123123;

    public Paint linePaint;


    public CanRemoveEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CanRemoveEdit(Context context) {
        super(context);
        init();
        // Text size is set only by this constructor.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize_small_S));
    }

    public CanRemoveEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);

        //初始化清空按钮状态
        updateDrawables();

        //监听文本变化
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDrawables();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setActionHandler(Handler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * 根据内容是否为空，确定是否显示清空按钮
     */
    public void updateDrawables() {
        // Both branches pass null for left, top and bottom, so every update also removes any other
        // compound drawables, not just the icon.
        if (getText().toString().length() == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            setCompoundDrawables(null, null, clearIcon, null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bounds are read again from the icon on every finger lift, so dropping them here
        // loses nothing.
        clearBounds = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // linePaint never gets a color, so the underline uses Paint's default black; it runs dp_6
        // in from each side and sits dp_5 above the bottom.
        canvas.drawLine(getResources().getDimension(R.dimen.dp_6), getHeight() - getResources().getDimension(R.dimen.dp_5), getWidth() - getResources().getDimension(R.dimen.dp_6), getHeight() - getResources().getDimension(R.dimen.dp_5),linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearBounds = clearIcon.getBounds();
                // The hit zone is a strip three icon widths wide ending at the view's right edge; a 40px icon
                // gives a 120px zone.
                if ((int) event.getX() > (getWidth() - (clearBounds.width() * 3))) {
                    if (actionHandler != null) {
                        // The view's tag goes out as obj, so one handler can serve several fields.
                        // Without a handler the event is still cancelled.
                        Message message = actionHandler.obtainMessage(this.clearMessageId, getTag());
                        actionHandler.sendMessage(message);
                    }
                    // Rewriting the action before super runs makes the base EditText handle the
                    // lift as a cancelled gesture rather than a tap.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // A null right drawable leaves clearIcon unchanged, which is why hiding the icon does not
        // lose it.
        if (right != null) {
            clearIcon = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
