package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A download button that fills with its progress. STATE_NORMAL shows the current text on a plain
 * background (STATE_RENEW the same in the renew colour); STATE_DOWNLOADING and STATE_PAUSE fill the
 * left part by progress (0 to 100) and show the progress text; STATE_FINISH shows a full button.
 * The item it stands for can be kept with setAssociatedObject.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_RENEW = 4;

    private static final int COLOR_BACKGROUND = Color.parseColor("#3296DF");
    private static final int COLOR_PROGRESS_BACKGROUND = Color.parseColor("#A6CFEF");
    private static final int COLOR_RENEW = Color.parseColor("#E7800E");

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int state = STATE_NORMAL;
    private float progress;
    private CharSequence currentText = "";
    private boolean showBorder = true;
    private int borderWidth = 2;
    private Object associatedObject;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(COLOR_BACKGROUND);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setCurrentText(CharSequence text) {
        currentText = text == null ? "" : text;
        setText(currentText);
        invalidate();
    }

    /**
     * Sets the progress (kept within 0 to 100) and shows text followed by the whole percentage,
     * e.g. ("", 42.7f) shows "42%".
     */
    public void setProgressText(String text, float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        setCurrentText((text == null ? "" : text) + (int) this.progress + "%");
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public Object getAssociatedObject() {
        return associatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.associatedObject = associatedObject;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = showBorder ? borderWidth / 2f : 0;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = getHeight() / 2f;
        switch (state) {
            case STATE_DOWNLOADING:
            case STATE_PAUSE:
                fillPaint.setColor(COLOR_PROGRESS_BACKGROUND);
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
                canvas.save();
                canvas.clipRect(rect.left, rect.top, rect.left + rect.width() * progress / 100f, rect.bottom);
                fillPaint.setColor(COLOR_BACKGROUND);
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
                canvas.restore();
                break;
            case STATE_RENEW:
                fillPaint.setColor(COLOR_RENEW);
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
                break;
            default:
                fillPaint.setColor(COLOR_BACKGROUND);
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
                break;
        }
        if (showBorder && borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        super.onDraw(canvas);
    }
}
