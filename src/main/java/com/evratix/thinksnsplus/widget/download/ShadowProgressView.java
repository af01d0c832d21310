/*
 * Draws a progress bar from two bitmaps: a background that fills the width and a fill image
 * stretched to a width in proportion to the progress. The constructors decode both bitmaps once.
 * onMeasure caches the width, setProcess stores the value and triggers a redraw, and onDraw scales
 * both images to the view's full height.
 */
package com.evratix.thinksnsplus.widget.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evratix.common.R;

import androidx.annotation.Nullable;

public class ShadowProgressView extends View {


    private Paint mPaint;

    /**
     * The value is multiplied by 10 before it is divided by mMax, so with the default max of 100,
     * 10 fills the whole width and 5 fills half.
     */
    private int process = 0;

    private Bitmap mBitmapBg;
    private Bitmap mBitmapProcess;

    private int mMax = 100;

    private Context mContext;

    int mWidth;

    int mHeight;


    public ShadowProgressView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }


    private void initViews() {
        mPaint = new Paint();
        mBitmapProcess = BitmapFactory.decodeResource(getResources(), R.mipmap.check_jindutiao_neirong);
        mBitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.check_jindutiao_bg);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null source rect draws the whole bitmap, stretched into this destination.
        Rect bgRect = new Rect(0, 0, mWidth, getHeight());
        canvas.drawBitmap(mBitmapBg, null, bgRect, mPaint);

        // Integer math multiplies first so the result is not cut to zero early: with mWidth 300
        // and process 5, 300*5*10/100 gives 150.
        int width = mWidth * process * 10 / mMax;
        Log.e("jdoe", "getWidth()=" + mWidth + " ,width=" + width);
        Rect pressRect = new Rect(0, 0, width, getHeight());
        canvas.drawBitmap(mBitmapProcess, null, pressRect, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw uses this cached width, so nothing is drawn at the right size until a measure
        // pass has run.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setProcess(int process) {
        this.process = process;

        // Asks for a redraw so onDraw uses the new value.
        invalidate();
    }

    public ShadowProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }
}
