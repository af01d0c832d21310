/*
 * Draws a pannable ECU network diagram: a full-width root box across the top and, beneath it, one
 * column per branch whose boxes hang off a colored connector line, each box marked with up to two
 * sub-color dots. All geometry uses fixed pixel sizes shifted by offsetX/offsetY, which
 * onTouchEvent updates from the drag distance. dispatchTouchEvent records the down point,
 * classifies the gesture as a drag, tap or long press, and requests redraws. onDraw then hit-tests
 * the boxes against the down point and selects the matching bean. After a tap it calls the
 * node-click listener, and after a long press it shows the selected bean's help text in a bubble.
 */
package com.renvenix.diagnose.Activity.diagnose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.diagnose.config.SystemUtils;

import com.renvenix.diagnosemodule.bean.BasicEcuNetWorkLayoutBean;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

/*
    -------------------------------------------------------------------------
    拓扑图：显示ECU网络结构的图
    -------------------------------------------------------------------------
*/
public class CentralTopoView extends View {
    /**
     * Only selectPaint, helpBgPaint and helpTextPaint keep the colors set in initPaints; the
     * others are recolored before each box, line or dot they draw.
     */
    public Paint fillPaint;
    public Paint linePaint;
    public Paint textPaint;
    public Paint selectPaint;
    public Paint helpBgPaint;
    public Paint helpTextPaint;
    public Paint subColorPaint1;
    public Paint subColorPaint2;

    /**
     * Posted 500 ms after each down and removed on drag, up or cancel, so it only runs while the
     * finger stays put. It turns on the help bubble for whichever bean the down redraw selected.
     */
    public Runnable longPressRunnable;

    public int viewHeight;
    public int viewWidth;

    public int originX;//主控盒到边框的距离
    /**
     * Horizontal run of each connector, from the column line to the left edge of its box.
     */
    public int boxOffsetX;
    /**
     * Vertical distance between successive boxes in a column, and the length of each connector's
     * vertical segment.
     */
    public int rowHeight;
    public int boxWidth;
    public int boxHeight;
    public int maxWidth;
    public int helpBoxHeight;//帮助信息气泡高度
    public int subDotOffset;//子颜色点的圆心
    public int subDotRadius;

    /**
     * Down point in view coordinates, compared in onDraw with the already panned boxes; it is not
     * reset when the gesture ends.
     */
    public float downX;
    public float downY;
    /**
     * Set once the current gesture passes TOUCH_SLOP on either axis; from then on it blocks
     * selection, the tap and the long press for that gesture.
     */
    public boolean moved;
    public static final int TOUCH_SLOP = 20; // 移动超过20px视为移动事件

    /**
     * Current pan, applied to every box, line and dot but not to the help bubble. savedOffsetX/Y
     * hold the pan at the end of the last gesture, and the next drag adds to it.
     */
    public float offsetX = 0;
    public float offsetY = 0;
    public float savedOffsetX = 0;
    public float savedOffsetY = 0;

    /**
     * A gesture counts as a tap only when down and up are less than 500 ms apart, the same delay
     * as the long press.
     */
    public long downTime = 0;
    public long upTime = 0;
    public boolean showHelp = false;
    /**
     * Set by a quick, unmoved lift and consumed by the next onDraw, which fires the listener for
     * the box under the down point.
     */
    public boolean clicked = false;

    public BasicEcuNetWorkLayoutBean rootBean;
    public BasicEcuNetWorkLayoutBean selectedBean;
    public String name;
    /**
     * Line color for each branch, read at the same index as branches, so it needs at least as many
     * entries.
     */
    public ArrayList<Integer> colors;
    /**
     * Each inner list is one column, drawn top to bottom in list order.
     */
    public ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> branches;
    public OnNodeClickListener onNodeClickListener = null;
    public Context context;

    public interface OnNodeClickListener {
        /**
         * Receives the down point, not the node; the touched bean can be read through
         * getSelectedBean at that moment.
         */
        void onNodeClick(float x, float y);
    }

    public CentralTopoView(Context context, BasicEcuNetWorkLayoutBean rootBean, String name, ArrayList<Integer> list, ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> branches) {
        super(context);
        this.context = context;
        this.rootBean = rootBean;
        this.name = name;
        this.colors = list;
        this.branches = branches;

        initDimensions();
        initPaints();
        initLongPressRunnable();
    }

    /**
     * All sizes are raw pixels and are not scaled by screen density.
     */
    public final void initDimensions() {
        originX = 28;
        boxOffsetX = 50;
        rowHeight = 110;
        boxWidth = 160;
        boxHeight = 80;
        maxWidth = 400;
        helpBoxHeight = 160;
        subDotOffset = 10;
        subDotRadius = 16;
    }

    public final void initLongPressRunnable() {
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                showHelp = true;
                invalidate();
            }
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (fillPaint == null || linePaint == null || textPaint == null) {
            initPaints();
        }
        canvas.drawRGB(235, 238, 240);
        //画控制盒
        if (rootBean != null) {
            // Bean colors are turned into hex strings and parsed back into color ints before use.
            fillPaint.setColor(Color.parseColor(SystemUtils.colorToHex(rootBean.getBgColor())));
            // The root box spans the view width minus originX on each side, for example 28 to 1052
            // on a 1080-px view, and is boxHeight tall.
            RectF boxRoot = new RectF(originX + offsetX, originX + offsetY, viewWidth - originX + offsetX, originX + boxHeight + offsetY);
            canvas.drawRoundRect(boxRoot, 5, 5, fillPaint);

            textPaint.setColor(Color.parseColor(SystemUtils.colorToHex(rootBean.getTextColor())));
            textPaint.setTextSize(30f);
            float boxTextOffsetY = getTextCenterOffset(textPaint, boxRoot);
            canvas.drawText(rootBean.getTitle(), viewWidth / 2 + offsetX, boxTextOffsetY + originX + offsetY, textPaint);

            // Hit testing runs while drawing, against the down point in view coordinates, and the
            // boxes already include the pan offset. The listener fires on the first redraw after a
            // click; clicked is cleared once that draw has finished.
            if (boxRoot.contains((int) downX, (int) downY) && !moved) {
                setSelectedBean(rootBean);
                if (onNodeClickListener != null && clicked) {
                    onNodeClickListener.onNodeClick(downX, downY);
                }
            }
            // 画上下文管理的色点
            ArrayList<Integer> arSubColor = rootBean.getArSubColor();
            int bgColor = rootBean.getBgColor();

            // The first dot sits just inside the box's top-left corner; the second is centered on
            // its top-right corner.
            drawSubDots(canvas, arSubColor, bgColor,
                    originX + offsetX + 8 + subDotOffset,
                    originX + offsetY + 8 + subDotOffset,
                    viewWidth - originX + offsetX,
                    originX + offsetY);
        }
        //画分支
        drawTopology(canvas, viewWidth);
        clicked = false;

        //画帮助信息气泡框
        drawHelp(canvas, viewWidth, viewHeight);

    }

    /**
     * Columns split the width inside the root box's margins evenly and start 10 px in from its
     * left edge. On a 1080-px view with three branches, the column width is (1080 - 56) / 3 = 341,
     * so the columns start at x 38, 379 and 720 before the pan.
     */
    public final void drawTopology(Canvas canvas, int viewWidth) {
        if (branches == null || branches.size() <= 0) {
            return;
        }

        int x = (int) (originX + 10 + offsetX);
        int y;
        int count = branches.size();
        int bWidth = (viewWidth - originX * 2) / count;
        for (int i = 0; i < count; i++) {
            // Each column starts again just below the root box.
            y = (int) (originX + boxHeight + offsetY);
            ArrayList<BasicEcuNetWorkLayoutBean> ecuBeans = branches.get(i);

            // One path per column collects all of that column's connector segments.
            Path path = new Path();
            linePaint.reset();
            linePaint.setAntiAlias(true);
            String hexColor = SystemUtils.colorToHex(colors.get(i));
            linePaint.setColor(Color.parseColor(hexColor));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4f);

            for (int j = 0; j < ecuBeans.size(); j++) {
                BasicEcuNetWorkLayoutBean ecuBean = ecuBeans.get(j);

                // For each row the connector drops from y to y + rowHeight and then runs
                // boxOffsetX to the right, and the box is centered on that end. For the first row
                // of the first column with no pan: (38,108) down to (38,218), right to (88,218),
                // box 88..248 by 178..258.
                path.moveTo(x, y);
                path.lineTo(x, y + rowHeight);
                path.lineTo(x + boxOffsetX, y + rowHeight);

                linePaint.setStrokeJoin(Paint.Join.MITER);
                canvas.drawPath(path, linePaint);

                //--- 画分支图
                RectF boxRootBranch = new RectF(x + boxOffsetX, y + rowHeight - boxHeight / 2, x + boxOffsetX + boxWidth, y + rowHeight + boxHeight / 2);

                fillPaint.reset();
                fillPaint.setAntiAlias(true);
                fillPaint.setColor(Color.parseColor(SystemUtils.colorToHex(ecuBean.getBgColor())));
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setStrokeWidth(2f);
                canvas.drawRoundRect(boxRootBranch, 5, 5, fillPaint);

                // A box under an unmoved down point gets a black outline from selectPaint and
                // becomes the selected bean.
                if (boxRootBranch.contains((int) downX, (int) downY) && !moved) {
                    MLog.e("topo_dev", "click " + ecuBean.getTitle());
                    canvas.drawRoundRect(new RectF(x + boxOffsetX, y + rowHeight - boxHeight / 2, x + boxOffsetX + boxWidth, y + rowHeight + boxHeight / 2), 5, 5, selectPaint);
                    setSelectedBean(ecuBean);
                    if (onNodeClickListener != null && clicked) {
                        onNodeClickListener.onNodeClick(downX, downY);
                    }
                }

                // 画分支管理的色点
                ArrayList<Integer> arSubColor = ecuBean.getArSubColor();
                int bgColor = ecuBean.getBgColor();
                drawSubDots(canvas, arSubColor, bgColor,
                        x + boxOffsetX + 8 + subDotOffset,
                        y + rowHeight - boxHeight / 2 + 8 + subDotOffset,
                        x + boxOffsetX + boxWidth,
                        y + rowHeight - boxHeight / 2);
                //画分支图块文字
                textPaint.reset();
                textPaint.setAntiAlias(true);
                textPaint.setColor(Color.parseColor(SystemUtils.colorToHex(ecuBean.getTextColor())));
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(26f);
                float boxTextOffsetY = getTextCenterOffset(textPaint, boxRootBranch);
                canvas.drawText(ecuBean.getTitle(), x + boxOffsetX + boxWidth / 2, boxTextOffsetY + y + rowHeight - (boxHeight / 2), textPaint);

                // The next row starts where this connector ended, so rows are rowHeight apart and
                // neighboring boxes leave a 30-px gap.
                y += rowHeight;
            }
            x += bWidth;
        }
    }

    /**
     * Gestures are classified here, before onTouchEvent. The down returns true without calling
     * super, so onTouchEvent never sees it, but the view still receives the rest of the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float curX = event.getX();
        float curY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                moved = false;
                clicked = false;

                // 记录 ACTION_DOWN 时间
                downTime = System.currentTimeMillis();
                // 发送长按监听延时
                postDelayed(longPressRunnable, 500);
                // This redraw runs the hit test with moved false, so the touched box is selected
                // and outlined at once and the long press has a bean to show.
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    // Crossing the slop ends any selection, help bubble, pending tap and long
                    // press for this gesture.
                    if (Math.abs(downX - curX) > TOUCH_SLOP || Math.abs(downY - curY) > TOUCH_SLOP) {
                        moved = true;

                        showHelp = false;
                        clicked = false;
                        setSelectedBean(null);
                        removeCallbacks(longPressRunnable);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();

                // A tap must not have moved and must be shorter than the 500 ms long-press delay.
                if (!moved && (upTime - downTime < 500)) {
                    clicked = true;
                }

                downTime = 0;
                upTime = 0;

                moved = false;

                showHelp = false;

                // The selection is cleared and a redraw requested; when clicked is set, that
                // redraw selects the box under the down point again and fires the listener.
                setSelectedBean(null);
                removeCallbacks(longPressRunnable);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Only the long press is cancelled here; moved, the selection and the help flag
                // stay as they are until the next down.
                removeCallbacks(longPressRunnable);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX = event.getX();
        float curY = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The pan offset is the drag delta added to the offset saved at the last up: saved
            // 100, down at 50, now at 80 gives 130. It is updated and redrawn only past the slop.
            if (moved || Math.abs(downX - curX) > TOUCH_SLOP || Math.abs(downY - curY) > TOUCH_SLOP) {
                offsetX = (curX - downX) + savedOffsetX;
                offsetY = (curY - downY) + savedOffsetY;
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Saving the pan at the end of a gesture lets the next drag continue from it instead
            // of jumping back.
            savedOffsetX = offsetX;
            savedOffsetY = offsetY;
        }
        return super.onTouchEvent(event);
    }

    public void setonDownActionListener(OnNodeClickListener l) {
        this.onNodeClickListener = l;
    }

    /**
     * The bubble is centered on the view, ignores the pan, is helpBoxHeight tall, and extends 20
     * px beyond the help text on each side, with the text width measured using textPaint.
     */
    public final void drawHelp(Canvas canvas, int viewWidth, int viewHeight) {
        if (!showHelp || getSelectedBean() == null) {
            return;
        }

        String help = getSelectedBean().getHelp();
        int helpWidth = measureTextWidth(textPaint, help);
        RectF boxRootHelp = new RectF(viewWidth / 2 - (helpWidth / 2) - 20, viewHeight / 2 - (helpBoxHeight / 2), viewWidth / 2 + (helpWidth / 2) + 20, viewHeight / 2 + (helpBoxHeight / 2));
        canvas.drawRoundRect(boxRootHelp, 5, 5, helpBgPaint);
        float helpOffsetY = getTextCenterOffset(helpTextPaint, boxRootHelp);
        canvas.drawText(help, viewWidth / 2, viewHeight / 2 + helpOffsetY - helpBoxHeight / 2, helpTextPaint);
    }

    /**
     * Uses only the first two entries of arr and skips any entry that is null or equal to bgColor.
     * The first dot has radius subDotOffset and the second subDotRadius.
     */
    public final void drawSubDots(Canvas canvas, ArrayList<Integer> arr, int bgColor, float cxRed, float cyRef, float cxGirl1, float cyGirl1) {
        if (arr == null || arr.size() <= 0) {
            return;
        }
        if (arr.get(0) != null && arr.get(0)!= bgColor) {
            subColorPaint1.reset();
            subColorPaint1.setAntiAlias(true);
            subColorPaint1.setColor(Color.parseColor(SystemUtils.colorToHex(arr.get(0))));
            subColorPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
            subColorPaint1.setStrokeWidth(2f);
            canvas.drawCircle(cxRed, cyRef, subDotOffset, subColorPaint1);
        }

        if (arr.size() > 1 && arr.get(1) != null && arr.get(1)!= bgColor) {
            subColorPaint2.reset();
            subColorPaint2.setAntiAlias(true);
            subColorPaint2.setColor(Color.parseColor(SystemUtils.colorToHex(arr.get(1))));
            subColorPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
            subColorPaint2.setStrokeWidth(2f);
            canvas.drawCircle(cxGirl1, cyGirl1, subDotRadius, subColorPaint2);
        }
    }

    /**
     * Called from the constructor, and again from onDraw whenever one of the main paints is
     * missing.
     */
    public final void initPaints() {
        // 绘制填充矩形
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.green));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2f);

        // 绘制线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(com.renvenix.diagnosemodule.R.color.red));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);

        // 绘制文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.black));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(30f);

        // 绘制选中色
        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setColor(getResources().getColor(R.color.black));
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(2f);

        // 帮助信息气泡背景
        helpBgPaint = new Paint();
        helpBgPaint.setAntiAlias(true);
        helpBgPaint.setColor(getResources().getColor(R.color.white));
        helpBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        helpBgPaint.setStrokeWidth(2f);

        // 帮助信息气泡文字
        helpTextPaint = new Paint();
        helpTextPaint.setAntiAlias(true);
        helpTextPaint.setColor(getResources().getColor(R.color.black));
        helpTextPaint.setTextAlign(Paint.Align.CENTER);
        helpTextPaint.setTextSize(26f);

        // 子颜色点1
        subColorPaint1 = new Paint();
        subColorPaint1.setAntiAlias(true);
        subColorPaint1.setColor(getResources().getColor(com.renvenix.diagnosemodule.R.color.yellow));
        subColorPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        subColorPaint1.setStrokeWidth(2f);

        // 子颜色点2
        subColorPaint2 = new Paint();
        subColorPaint2.setAntiAlias(true);
        subColorPaint2.setColor(getResources().getColor(com.fenrerix.video.R.color.graffitiRed));
        subColorPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        subColorPaint2.setStrokeWidth(2f);
    }

    /**
     * Only sets the flag; the bubble appears on the next redraw, which this method does not
     * request.
     */
    public static void setShowHelp(CentralTopoView centralTopoView, boolean b) {
        centralTopoView.showHelp = b;
    }


    /**
     * Adds up each character's width rounded up, so the result can be larger than the paint's own
     * measurement; a null or empty string gives 0. For example, widths 10.2 and 9.5 give 11 + 10 =
     * 21.
     */
    public static int measureTextWidth(Paint paint, String str) {
        float width = 0f;
        if (str != null && !str.equals("")) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                width += Math.ceil(widths[j]);
            }
        }
        return (int) width;//上取整
    }

    /**
     * 获得文字中心坐标，根据FontMetrics的top和bottom的差值求解
     *
     * @param paint 当前画笔
     * @param rect  文字所在的矩形
     * @return 中心点坐标y值
     */
    public final float getTextCenterOffset(Paint paint, RectF rect) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Returns the baseline's distance from the top of rect, using only its height, so callers
        // add the box top themselves. With top -30, bottom 8 and height 80: (80 - 8 - 30) / 2 + 30
        // = 51, which leaves 21 px above and below the text.
        return (((rect.height() - metrics.bottom) + (metrics.top)) / 2.0f) - metrics.top;
    }

    public BasicEcuNetWorkLayoutBean getSelectedBean() {
        return selectedBean;
    }

    public void setSelectedBean(BasicEcuNetWorkLayoutBean selectedBean) {
        this.selectedBean = selectedBean;
    }
}
