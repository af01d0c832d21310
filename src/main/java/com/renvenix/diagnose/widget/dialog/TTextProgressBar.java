/*
 * ProgressBar that draws a percentage or custom text over the bar, plus an optional stretched
 * bitmap up to the filled point. The int setter computes a whole percent against getMax, the float
 * setter formats the value with up to two decimals, and setDownloadText takes any string; each
 * path ends in a redraw. Drawing places the text near the end of the filled part and treats
 * progress as a 0–100 share of the view width.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.renvenix.x431.diag.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 动态更新进度条弹出框ProgressBar
 */
public class TTextProgressBar extends ProgressBar {
    public Paint paint;
    public String text;
    public int progress;
    public DecimalFormat decimalFormat;
    public boolean showIcon = false;

    public TTextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    public TTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TTextProgressBar(Context context) {
        super(context);
        initPaint(context);
    }

    /**
     * 设置显示的文字
     */
    private void setText(int progress) {
        // Integer division truncates: progress 50 with max 200 gives 25%, and 1 of 3 gives 33%.
        // getMax must not be 0.
        int i = (progress * 100) / this.getMax();
        this.text = String.valueOf(i) + "%";
    }


    public final void drawIcon(Canvas canvas) {
        // The filled end in pixels, taking progress as a percent of the width; for example, width
        // 400 and progress 50 give 200.
        int progressId = (getWidth() * progress) / 100;

        if (!showIcon) {
            return;
        }

        Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.baitiao);
        Rect src = new Rect(0, 0, bt.getWidth(), bt.getHeight());
        // The start moves left as progress grows: 20 at 0, 10 at 50 and 0 at 100. The bitmap is
        // stretched between this start and the filled end over the full height.
        int startX = 20 - progress / 5;
        int endX = progressId;
        Rect dst = new Rect(startX, 0, endX, getHeight());
        canvas.drawBitmap(bt, src, dst, paint);
    }

    /**
     * 初始化画笔
     */
    public final void initPaint(Context context) {
        // Up to two decimals with no trailing zeros; for example, 42.0 formats as 42 and 42.567 as
        // 42.57.
        decimalFormat = new DecimalFormat("##0.##");// 格式化小数
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // Default symbols follow the device locale, which may use a comma; forcing '.' keeps
        // output like 42.57 the same everywhere.
        dfs.setDecimalSeparator('.');// 小数点之间都使用“.”连续，会根据语言进行变化。
        decimalFormat.setDecimalFormatSymbols(dfs);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // Centered alignment makes the x passed to drawText the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(context.getResources().getDimension(com.evratix.common.R.dimen.dp_12));
        paint.setAntiAlias(true);
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIcon(canvas);
        Rect rect = new Rect();
        // text must be set before the first draw, because its length is read here.
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // 控制文字坐标
        int textWidth = (int) this.paint.measureText(text);
        // The text is centered just behind the filled end; for example, width 400, progress 50 and
        // text width 40 give x = 200 - 20 - 10 = 170. At progress 19 or less, x is fixed at 20 +
        // 4% of the width + 10, which is 46 for width 400, so the text stays off the left edge.
        int x = getWidth() * progress / 100 - textWidth / 2 - 10;
        if (progress <= 19) {
            x = 20 + getWidth() * 4 / 100 + 10;
        }
        // getTextBounds gives bounds relative to the baseline, with the top negative, so
        // subtracting centerY puts the text's visual middle on the view's vertical middle.
        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    public void setDownloadText(String text) {
        // The text is shown as given; re-applying the current progress to the superclass and
        // invalidating triggers a redraw with the new text.
        this.text = text;
        super.setProgress(this.progress);
        invalidate();
    }

    /**
     * 直接设置主界面进度
     */
    @Override
    public synchronized void setProgress(int progress) {
        // The field is set first, then setText derives the percent from it, then the superclass
        // stores the value and redraws.
        this.progress = progress;
        setText(progress);
        super.setProgress(progress);
    }

    public synchronized void setProgress(float progress) {
        // This path does not go through setText, so the shown percent is the formatted float
        // itself and is not scaled by getMax; for example, 42.567 shows 42.57%.
        this.progress = (int) progress;
        setDownloadText(decimalFormat.format(progress) + "%");
        super.setProgress((int) progress);
        invalidate();
    }
}
