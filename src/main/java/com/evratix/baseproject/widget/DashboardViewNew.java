/*
 * Draws a vehicle gauge dashboard on a custom View. It paints a background image scaled to the
 * screen width and a ring of tick blocks. It adds text readouts for speed, RPM, MIL state, fault
 * codes, temperature and voltage, and an inner arc whose sweep follows the speed, with a glow
 * drawable at its tip. Construction fixes the geometry once: the screen size feeds zoomImg, which
 * sets centerX and centerY, and initRect then derives every radius from centerX, so that order
 * must hold. Callers push data through setValues and setUnit, and onDraw repaints everything from
 * the stored fields.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.evratix.common.R;

import app.diagnose.config.StringUtils2;

public class DashboardViewNew extends View{
    /**
     * Sweep in degrees of the speed arc from the last draw, clamped to at most 270.
     */
    float angle;
    private Bitmap mBmpBg;
    private Paint mPaint;
    private Drawable thumb_double;
    /**
     * view默认开始绘制的位置
     */
    private int mStartAngle = 135;
    /**
     * view一共转过的角度
     */
    private int mSweepAngle = 270;
    /**
     * 圆弧的半径
     */
    private float mBigRadius;
    /**
     * Radius of the circle used to place the RPM, MIL and fault labels, set in initRect to centerX
     * * 11/13.
     */
    private float mOusideRadius;
    /**
     * 刻度显示的范围
     */
    private RectF mRectFBlock;
    /**
     * Bounds of the speed arc, centred 3dp above centerY.
     */
    private RectF mRectFSpeed;
    /**
     * Radius of the speed arc; the thumb is also placed on this circle.
     */
    private float mSmallRadius;
    /**
     * 指示灯的颜色的渐变排列
     */
    private int[] innerGradient;
    private int[] outSideGradient;
    /**
     * 屏幕的宽和高
     */
    private int screenHeight;
    /**
     * 屏幕的宽和高
     */
    private int screenWidth;
    /**
     * 车速
     */
    private int mSpeedValue = 0;
    private String mSpeedUnit = "mi/h";
    private int mSection = 10;
    /**
     * 刻度的最大值
     */
    private int mMaxValue = 240;
    /**
     * 刻度的最小值
     */
    private int mMinValue = 0;
    /**
     * 园的中心点位置 X Y
     */
    private float centerX;
    private float centerY;

    private int mRmpValue = 0;
    private String mRmpUnit = "";
    /**
     * Placeholder for any empty text value; temperature and voltage skip drawing their unit while
     * it is shown.
     */
    private String mDefaultValue = "*";
    private String mMilValue = "*";
    private String mMilUnit = "";
    private String mFaultValue = "*";
    private String mFaultUnit = "";
    private String mTempValue = "*";
    private String mTempUnit = "°F";
    private String mTempText = "";
    private String mValtageValue = "*";
    private String mValtageUnit = "V";
    private String mValtageText = "";

    public DashboardViewNew(Context context) {
        super(context);
        initViews();
    }

    /**
     * Reads the full display size; initViews calls this first because zoomImg scales the
     * background to screenWidth.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
     }

    /**
     * dp 转 px
     */
    private int dp2px(float dp) {
        // Uses the system display metrics rather than the view's context and truncates to int, so
        // dp2px(0.5f) on a 3x screen gives 1.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    /**
     * The paint is reset first so the stroke style and shader left by the arc drawing do not
     * affect the text. Speed is centred on the centre point with its unit 18dp lower, and the RPM
     * pair sits just above the outside circle.
     */
    private void drawText(Canvas mCanvas) {
        mPaint.setShader(null);
        mPaint.reset();
        // 画文字（默认值）
        mPaint.setTextSize(dp2px(40));
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mPaint.setAntiAlias(true);
        // 数字
        mCanvas.drawText(String.valueOf(mSpeedValue), centerX, centerY, mPaint);
        // 英里每小时
        mPaint.setTextSize(dp2px(12));
        mCanvas.drawText(String.valueOf(mSpeedUnit), centerX, centerY + dp2px(18), mPaint);

        // RPM的数值
        mPaint.setTextSize(dp2px(18));
        mCanvas.drawText(String.valueOf(mRmpValue), centerX, centerY - mOusideRadius - dp2px(18), mPaint);
        mPaint.setTextSize(dp2px(12));
        mCanvas.drawText(String.valueOf(mRmpUnit), centerX, centerY - mOusideRadius - dp2px(6), mPaint);



        //mil state
        Path _25degen = new Path();
        final RectF pathOvalForScore = new RectF(centerX - mOusideRadius, centerY - mOusideRadius, centerX + mOusideRadius, centerY + mOusideRadius);
        // The MIL value is drawn along a short arc of the outside circle starting at 235 degrees
        // (mStartAngle + 100). The sweep is dp2px(6) degrees, so its length grows with screen
        // density, and negative vertical offsets lift the value 22dp and the unit 10dp off the
        // path.
        _25degen.addArc(pathOvalForScore, mStartAngle + 100, dp2px(6));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(dp2px(16));
        mCanvas.drawTextOnPath(String.valueOf(mMilValue), _25degen, 0, dp2px(-22), mPaint);
        mPaint.setTextSize(dp2px(10));
        mPaint.setColor(getResources().getColor(R.color.dashboard_unit_color));
        mCanvas.drawTextOnPath(String.valueOf(mMilUnit), _25degen, 0, dp2px(-10), mPaint);



        //fault state
        Path _30degen = new Path();
        final RectF pathOvalForScore1 = new RectF(centerX - mOusideRadius, centerY - mOusideRadius, centerX + mOusideRadius, centerY + mOusideRadius);
        // Same layout for the fault count, on an arc starting at 278 degrees with a dp2px(12)
        // sweep.
        _30degen.addArc(pathOvalForScore1, mStartAngle + 143, dp2px(12));
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(dp2px(16));
        mCanvas.drawTextOnPath(String.valueOf(mFaultValue), _30degen, 0, dp2px(-22), mPaint);
        mPaint.setTextSize(dp2px(10));
        mPaint.setColor(getResources().getColor(R.color.dashboard_unit_color));
        mCanvas.drawTextOnPath(String.valueOf(mFaultUnit), _30degen, 0, dp2px(-10), mPaint);


        //温度
        mPaint.setTextSize(dp2px(16));
        mPaint.setColor(getResources().getColor(R.color.white));
        // Temperature sits 52dp left of centre, just below the tick ring.
        mCanvas.drawText(mTempValue,centerX-dp2px(52),centerY+mBigRadius+dp2px(10),mPaint);
        // The unit follows the value only when real data is present; its x offset is the value's
        // width as measured at the 10dp size just set, plus 4dp.
        if (!mTempValue.equalsIgnoreCase(mDefaultValue)) {
            mPaint.setTextSize(dp2px(10));
            mCanvas.drawText(mTempUnit, (centerX - dp2px(52)) + mPaint.measureText(mTempValue) + dp2px(4), centerY + mBigRadius + dp2px(10), mPaint);
        }
        mPaint.setTextSize(dp2px(10));
        mPaint.setColor(getResources().getColor(R.color.dashboard_unit_color));
        mCanvas.drawText(mTempText,centerX-dp2px(52),centerY+mBigRadius+dp2px(20),mPaint);

        //电压值
        mPaint.setTextSize(dp2px(16));
        mPaint.setColor(getResources().getColor(R.color.white));
        // Voltage mirrors the temperature block 50dp right of centre, with its unit pulled 2dp
        // back toward the value.
        mCanvas.drawText(mValtageValue,centerX+dp2px(50),centerY+mBigRadius+dp2px(10),mPaint);
        if (!mValtageValue.equalsIgnoreCase(mDefaultValue)) {
             mPaint.setTextSize(dp2px(10));
             mCanvas.drawText(mValtageUnit, (centerX + dp2px(50)) + mPaint.measureText(mValtageValue) - dp2px(2), centerY + mBigRadius + dp2px(10), mPaint);
        }
        mPaint.setTextSize(dp2px(10));
        mPaint.setColor(getResources().getColor(R.color.dashboard_unit_color));
        mCanvas.drawText(mValtageText,centerX+dp2px(50),centerY+mBigRadius+dp2px(20),mPaint);


    }

    private float getDimenValue(int res) {
        return getResources().getDimension(res);
    }

    /**
     * Draws the speed arc and its thumb. Up to 160 the sweep is speed*270/200 in integer math, so
     * 100 gives 135 and 160 gives 216. Above 160 the remaining 54 degrees cover the next 80, so
     * 200 gives 216 + 27 = 243 and 240 gives 270, and anything beyond is clamped to 270.
     */
    private void initInnerArc(Canvas mCanvas) {
        mPaint.setColor(getResources().getColor(R.color.point_color));

        mPaint.setStrokeWidth(dp2px(4));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(innerSweepGradient());
        if(mSpeedValue>160){
            angle =  (mSpeedValue-160)*(54) / (80)+216;
        }else {
            angle = (mSpeedValue) * 270 / 200;
        }
        if (angle > 270) {
            angle = 270;
        }
        mCanvas.drawArc(mRectFSpeed, mStartAngle, angle, false, mPaint);
        if (thumb_double != null) {
            // 12点的为默认原点 滑块的坐标，
            float start, end;
            // The thumb is skipped at zero or negative sweep. Its 30dp box is centred on the point
            // of the small circle at mStartAngle + angle, shifted 4dp right, and translate moves
            // the whole canvas, which is why onDraw calls this method last.
            if (angle > 0) {
                int dp25 = dp2px(30);
                start = (float) (centerX + (mSmallRadius) * Math.cos((mStartAngle + angle)
                        * Math.PI / 180) - dp25 / 2) + dp2px(4);
                end = (float) (centerY + mSmallRadius * Math.sin((mStartAngle + angle) * Math.PI / 180) - dp25 / 2);
                thumb_double.setBounds(0, 0, dp25, dp25);
                mCanvas.translate(start, end);
                thumb_double.draw(mCanvas);
            }
         }
    }

    /**
     * Draws 3-degree blocks every 9 degrees from 135 up to 405 (exclusive), giving 30 blocks over
     * the 270-degree sweep.
     */
    private void initOutsideArc(Canvas mCanvas) {
        mPaint.setColor(getResources().getColor(R.color.dashboard_outside_circle_default));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(getDimenValue(com.evratix.baseproject.R.dimen.dp_10));
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setShader(null);

        for (int i = mStartAngle; i < mStartAngle + mSweepAngle; i += 9) {
            mCanvas.drawArc(mRectFBlock, i, 3, false, mPaint);
        }

    }

    /**
     * All radii scale with centerX, so zoomImg must already have run. For centerX 540: small
     * radius 240 minus 2dp, big radius 360 minus dp_5, outside radius about 457.
     */
    private void initRect() {
        mRectFSpeed = new RectF();
        mSmallRadius = centerX * 4 / 9f - dp2px(2);
        mRectFSpeed.set(centerX - mSmallRadius, centerY - mSmallRadius - dp2px(3),
                centerX + mSmallRadius, centerY + mSmallRadius - dp2px(3));

        mRectFBlock = new RectF();
        mBigRadius = centerX * 2 / 3f - getDimenValue(com.evratix.baseproject.R.dimen.dp_5);
        mRectFBlock.set(centerX - mBigRadius, centerY - mBigRadius, centerX + mBigRadius, centerY + mBigRadius);
        mOusideRadius = centerX * 11 / 13f;

    }

    /**
     * Loads the fixed labels; the RPM, MIL and fault unit strings replace the empty defaults.
     */
    private void initText() {
        mTempText = getResources().getString(R.string.dashboard_temperation);
        mRmpUnit = getResources().getString(R.string.dashborad_rpm);
        mFaultUnit = getResources().getString(R.string.dashborad_fault_code);
        mMilUnit = getResources().getString(R.string.dashborad_mil_state);
        mValtageText = getResources().getString(R.string.dashborad_valtage);

    }

    private void initViews() {
        getAndroiodScreenProperty();
        initText();
        // The background is scaled before initRect runs because zoomImg sets the centre point that
        // initRect relies on.
        Bitmap background = BitmapFactory.decodeResource(getResources(), com.evratix.baseproject.R.mipmap.add);
        mBmpBg = zoomImg(background, screenWidth,screenHeight );
        thumb_double = getResources().getDrawable(com.evratix.baseproject.R.mipmap.guang);
        mPaint = new Paint();
        initRect();

        // Runs from fully transparent to nearly opaque white and feeds the sweep gradient of the
        // speed arc.
        innerGradient = new int[]{Color.argb(0, 255, 255, 255), Color.argb(250, 255, 255, 255)};

    }

    /**
     * 环内颜色色块渐变
     */
    private SweepGradient innerSweepGradient() {
        // The gradient is rotated about the centre by mStartAngle - 1 (134 degrees), so its
        // starting colour lines up with the start of the speed arc at 135.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, innerGradient, new float[]{0f, 360f});
        Matrix gradientMatrix = new Matrix();
        int rotate = mStartAngle - 1;
        gradientMatrix.setRotate(rotate, centerX, centerY);
        sweepGradient.setLocalMatrix(gradientMatrix);
        return sweepGradient;
    }

    private int sp2px(int sp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, dm);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn at the origin at its scaled size; the tick ring, text and speed
        // arc are then layered on top in that order.
        canvas.drawBitmap(mBmpBg, 0, 0, mPaint);

        initOutsideArc(canvas);
        drawText(canvas);
        initInnerArc(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Empty arguments leave the current unit unchanged, so callers can update one unit without
     * resending the others.
     */
    public  void  setUnit( String speedUnit, String rpmUnit, String valtageUnit,String tempUnit){
     if (!StringUtils2.isEmpty(speedUnit)) {
         mSpeedUnit = speedUnit;
     }
     if (!StringUtils2.isEmpty(rpmUnit)) {
         mRmpUnit = rpmUnit;
     }
     if (!StringUtils2.isEmpty(valtageUnit)) {
         mValtageUnit = valtageUnit;
     }
     if (!StringUtils2.isEmpty(tempUnit)) {
         mTempUnit = tempUnit;
     }
    }

    /**
     * Speed and RPM are stored as given, and any empty string value becomes the "*" placeholder.
     * postInvalidate lets this be called off the UI thread.
     */
    public  void  setValues(int mSpeedValue,int mRmpValue,String mMilValue,String mFaultValue,String mValtageValue,String mTempValue){
        this.mSpeedValue=mSpeedValue;
        this.mRmpValue=mRmpValue;
        if(StringUtils2.isEmpty(mMilValue)){
            this.mMilValue=mDefaultValue;
        }else {
            this.mMilValue=mMilValue;
        }
        if(StringUtils2.isEmpty(mFaultValue)){
            this.mFaultValue=mDefaultValue;
        }else {
            this.mFaultValue=mFaultValue;
        }
        if(StringUtils2.isEmpty(mValtageValue)){
            this.mValtageValue=mDefaultValue;
        }else {
            this.mValtageValue=mValtageValue;
        }
        if(StringUtils2.isEmpty(mTempValue)){
            this.mTempValue=mDefaultValue;
        }else {
            this.mTempValue=mTempValue;
        }
        postInvalidate();
    }


    /**
     * Scales uniformly by newWidth / width, so newHeight does not affect the result; a 540-wide
     * image with newWidth 1080 doubles in both directions.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // As a side effect, the centre point is taken from the scaled bitmap: half its width minus
        // 0.5dp, and half its height plus dp_13.
        centerX=(newbm.getWidth()/2-dp2px(0.5f));
        centerY=newbm.getHeight()/2+getResources().getDimension(com.evratix.baseproject.R.dimen.dp_13);
        return newbm;
    }


    /**
     * Used when the view is inflated from XML; it does the same setup as the single-argument
     * constructor.
     */
    public DashboardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }






}
