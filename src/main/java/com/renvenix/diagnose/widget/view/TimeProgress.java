/*
 * Draws a text label over a background bitmap that slides across the view's width in step with
 * progress. setMaxProgress must run before the first draw, because maxProgress starts at 0 and
 * divides the progress. setProgressText stores the value and label and schedules a redraw. onDraw
 * then picks one of three placements: pinned to the right edge, pinned to the left edge, or
 * tracking the progress point.
 */
package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evratix.common.R;

import androidx.annotation.Nullable;

public class TimeProgress extends View {

    public Context context;
    public Paint paint;
    public String text = "";
    public int progress;
    public int maxProgress;
    /**
     * Initialized as a field, so it is set before the constructor calls initView; it serves as the
     * spacing unit for every placement in onDraw.
     */
    public int offset = dpToPx(10);
    public Bitmap bitmap;


    public TimeProgress(Context context) {
        super(context);
        initView(context);
    }

    public TimeProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public final int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    public final void initView(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.gray_text_color));
        paint.setAntiAlias(true);
        paint.setTextSize(dpToPx(12));
        paint.setTextAlign(Paint.Align.CENTER);
        // Decoded once here and reused on every draw.
        bitmap = BitmapFactory.decodeResource(getResources(), com.renvenix.x431.diag.R.drawable.timebg);
    }

    public void setProgressText(int progress, String text) {
        this.progress = progress;
        this.text = text;
        // postInvalidate may be called off the UI thread, unlike invalidate.
        postInvalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The product and quotient are computed as ints before widening, for example progress 30,
        // width 300 and max 100 give 90.
        float currenStart = progress * getWidth() / maxProgress;
        float txtWidth = paint.measureText(this.text);

        float stringStart = 0;
        // Right-edge case: the label would overrun the view, so its center is fixed half a text
        // width in from the right edge.
        if (currenStart + txtWidth / 2 + offset > getWidth()) {
            stringStart = getWidth() - txtWidth / 2;
            canvas.drawBitmap(bitmap, stringStart - 4 * offset, dpToPx(3), paint);
            // The bitmap top sits 3 dp below the view top and the text baseline 3 dp above its
            // bottom.
            canvas.drawText(this.text, stringStart - offset, getHeight() - dpToPx(3), paint);
        } else if (currenStart - txtWidth / 2 <= offset) {
            stringStart = 2 * offset;
            canvas.drawBitmap(bitmap, stringStart - 2 * offset, dpToPx(3), paint);
            canvas.drawText(this.text, stringStart + offset, getHeight() - dpToPx(3), paint);
        } else {
            // The leftward shift grows linearly from 0 to 2 * offset as progress nears max; with
            // offset 30, progress 50 and max 100 it is 30, so at currenStart 150 the bitmap lands
            // at 60 and the text at 150.
            stringStart = 2.0F * offset * progress / maxProgress;
            canvas.drawBitmap(bitmap, currenStart - stringStart - 2 * offset, dpToPx(3), paint);
            canvas.drawText(this.text, currenStart - stringStart + offset, getHeight() - dpToPx(3), paint);
        }
    }

    public void setMaxProgress(int maxprogress) {
        // Zero or negative maximums become 1, so the division in onDraw always has a positive
        // divisor.
        this.maxProgress = maxprogress<=0?1:maxprogress;
    }

}
