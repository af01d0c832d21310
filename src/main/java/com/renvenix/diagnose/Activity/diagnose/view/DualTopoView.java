/*
 * Draws a pannable diagram of nodes. It has a middle row built from bottomBeans, the first list in
 * topBeans hung below that row on a connector bus, and the second list hung above it. Every
 * position is recomputed in onDraw from the view size plus offsetX/offsetY, and drawNode both
 * paints a node and hit-tests it against the last press point. dispatchTouchEvent records the
 * press, detects movement past TOUCH_SLOP, schedules the long-press help popup and flags short
 * taps. onTouchEvent then turns movement into pan offsets. Selection and the press callback happen
 * only in the redraw that follows invalidate().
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

import com.renvenix.diagnosemodule.bean.BasicEcuNetWorkLayoutBean;
import com.evratix.common.R;

import java.util.ArrayList;

import app.diagnose.config.SystemUtils;

public class DualTopoView extends View {
    public Paint fillPaint;
    public Paint linePaint;
    public Paint textPaint;
    /**
     * Middle row. Only the first seven entries are drawn, and the last one drawn is pinned to the
     * right edge.
     */
    public ArrayList<BasicEcuNetWorkLayoutBean> bottomBeans;
    /**
     * Only indices 0 and 1 are read: list 0 is drawn below the middle row and list 1 above it.
     */
    public ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> topBeans;
    public String topTitle;
    public String bottomTitle;

    public interface OnNodePressListener {
        void onNodePress(float x, float y);
    }

    /**
     * Pixel distance on either axis past which a press becomes a pan, cancelling selection, long
     * press and click.
     */
    public static final int TOUCH_SLOP = 20;
    /**
     * downTime and upTime bound a tap: a release under 500 ms after the press, without moving,
     * sets clicked.
     */
    public long downTime = 0;
    public long upTime = 0;
    public ArrayList<Integer> lineColors;
    public ArrayList<String> labels;
    public Context context;
    public int viewWidth, viewHeight;
    public Runnable longPressRunnable;
    public BasicEcuNetWorkLayoutBean selectedBean;
    public float downX, downY;
    public boolean moved;
    /**
     * Current pan added to every drawn coordinate except the help popup; savedOffsetX/Y hold the
     * pan at the start of the current gesture.
     */
    public float offsetX = 0;
    public float offsetY = 0;
    public float savedOffsetX = 0;
    public float savedOffsetY = 0;
    public Paint selectedBorderPaint;
    public Paint helpBackgroundPaint;
    public Paint helpTextPaint;
    /**
     * Set by longPressRunnable and cleared on move, release or cancel, so the popup is visible
     * only while the finger stays down.
     */
    public boolean showHelp = false;
    /**
     * The sizes below are raw pixels set in initDimens, with no density scaling.
     */
    public int edgeMargin;
    public Paint firstDotPaint;//第一个圆
    public Paint secondDotPaint;
    public int topOffset;
    public int connectorLength;
    public int nodeWidth;//框宽度
    public int nodeHeight;//框高度
    public int maxWidth;//最大宽度
    public int helpBoxHeight;
    public int firstDotRadius;
    public int secondDotRadius;
    /**
     * Set on a short unmoved ACTION_UP and consumed by drawNode when it calls nodePressListener.
     */
    public boolean clicked = false;
    public OnNodePressListener nodePressListener = null;


    public DualTopoView(Context ctx, String topTitle, String bottomTitle, ArrayList<String> labels, ArrayList<Integer> lineColors, ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> topBeans, ArrayList<BasicEcuNetWorkLayoutBean> bottomBeans) {
        super(ctx);
        this.context = ctx;
        this.topTitle = topTitle;
        this.bottomTitle = bottomTitle;
        this.labels = labels;
        this.lineColors = lineColors;
        this.topBeans = topBeans;
        this.bottomBeans = bottomBeans;
        initDimens();
        initPaints();
        initLongPressRunnable();
    }

    /**
     * gap in each draw method is derived from edgeMargin and nodeWidth, so changing these moves
     * every column.
     */
    public final void initDimens() {
        edgeMargin = 28;
        topOffset = 50;
        connectorLength = 50;
        nodeWidth = 160;
        nodeHeight = 80;
        maxWidth = 400;
        helpBoxHeight = 160;
        firstDotRadius = 10;
        secondDotRadius = 16;
    }

    /**
     * fillPaint, linePaint, textPaint and the dot paints are reset and reconfigured before each
     * use in drawing. The values set here therefore last only for selectedBorderPaint and the help
     * paints, which are never reset.
     */
    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.green));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(com.fenrerix.video.R.color.graffitiRed));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.black));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(26);

        selectedBorderPaint = new Paint();
        selectedBorderPaint.setAntiAlias(true);
        selectedBorderPaint.setColor(getResources().getColor(R.color.black));
        selectedBorderPaint.setStyle(Paint.Style.STROKE);
        selectedBorderPaint.setStrokeWidth(2);

        helpBackgroundPaint = new Paint();
        helpBackgroundPaint.setAntiAlias(true);
        helpBackgroundPaint.setColor(getResources().getColor(R.color.white));
        helpBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        helpBackgroundPaint.setStrokeWidth(2);

        helpTextPaint = new Paint();
        helpTextPaint.setAntiAlias(true);
        helpTextPaint.setColor(getResources().getColor(R.color.black));
        helpTextPaint.setTextAlign(Paint.Align.CENTER);
        helpTextPaint.setTextSize(26);

        firstDotPaint = new Paint();
        firstDotPaint.setAntiAlias(true);
        firstDotPaint.setColor(getResources().getColor(com.renvenix.diagnosemodule.R.color.yellow));
        firstDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        firstDotPaint.setStrokeWidth(2);

        secondDotPaint = new Paint();
        secondDotPaint.setAntiAlias(true);
        secondDotPaint.setColor(getResources().getColor(com.fenrerix.video.R.color.graffitiRed));
        secondDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        secondDotPaint.setStrokeWidth(2);
    }

    /**
     * Runs 500 ms after ACTION_DOWN unless cancelled by a pan, ACTION_UP or ACTION_CANCEL.
     */
    public final void initLongPressRunnable() {
        // Showing help draws anything only if drawNode's hit test has already set selectedBean for
        // the pressed node.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                setLongPressed(DualTopoView.this, true);
                invalidate();
            }
        };
    }

    public static void setLongPressed(DualTopoView dualTopoView, boolean b) {
        dualTopoView.showHelp = b;
    }

    /**
     * Sums each character's width rounded up, so the result can exceed the exact width by up to
     * one pixel per character; e.g. widths 10.2 and 7.5 give 11 + 8 = 19. Null or empty returns 0.
     */
    public static int measureTextWidth(Paint paint, String str) {
        int iRet = 0;

        if (str != null && !str.equals("")) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }

        return iRet;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dimensions are read on every frame, so layout follows size changes without
        // onSizeChanged.
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (fillPaint == null || linePaint == null || textPaint == null) {
            initPaints();
        }

        // 绘制背景
        canvas.drawRGB(235, 238, 240);
        // Draw order is also layer order: the middle row first, then both groups, then the popup
        // so it overlays all nodes.
        drawBottomRow(canvas, viewWidth, viewHeight);

        // 绘制上行
        drawTopDiagram(canvas, viewWidth, viewHeight);
        // 绘制下行
        drawLowerDiagram(canvas, viewWidth, viewHeight);
        // 绘制弹窗
        drawHelpPopup(canvas, viewWidth, viewHeight);
    }


    //绘制中间一排
    public final void drawBottomRow(Canvas canvas, int width, int height) {
        if (bottomBeans == null || bottomBeans.size() <= 0)
            return;

        int bottomLeftX = (int) (edgeMargin + offsetX);
        int y = (int) ((height / 2) - (nodeHeight / 2) + offsetY);
        int gap = (width - (edgeMargin * 2) - (nodeWidth)) / 6;

        for (int i = 0; i < bottomBeans.size(); i++) {
            BasicEcuNetWorkLayoutBean bean = bottomBeans.get(i);
            if (i < 7) {
                // The right-hand node goes through drawNode directly, so it gets no connector
                // stubs, and the return stops drawing at seven nodes.
                if (i == bottomBeans.size() - 1 || i == 6) {//画右边那个
                    float startX = width - nodeWidth - edgeMargin + offsetX;
                    float endX = width - edgeMargin + offsetX;
                    drawNode(canvas, startX, y, endX, y + nodeHeight, bean);
                    return;
                } else {
                    drawBottomNode(canvas, bottomLeftX, y, bean);
                    bottomLeftX += gap;
                }
            }

        }
    }

    /**
     * Stubs are drawn only when lineColors has at least two entries. The downward stub, in color
     * 0, ends at y + nodeHeight + connectorLength, which is the bus height drawTopDiagram uses.
     * The upward stub, in color 1, ends on drawLowerDiagram's bus.
     */
    public final void drawBottomNode(Canvas canvas, int startX, int y, BasicEcuNetWorkLayoutBean bean) {


        // 绘制连线
        if (lineColors != null && lineColors.size() > 1) {
            linePaint.reset();
            linePaint.setAntiAlias(true);
            linePaint.setColor(Color.parseColor(SystemUtils.colorToHex(lineColors.get(0))));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4);
            linePaint.setStrokeJoin(Paint.Join.MITER);
            canvas.drawLine(startX + nodeWidth / 2, y + nodeHeight, startX + nodeWidth / 2, y + nodeHeight + connectorLength, linePaint);

            linePaint.reset();
            linePaint.setAntiAlias(true);
            linePaint.setColor(Color.parseColor(SystemUtils.colorToHex(lineColors.get(1))));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4);
            linePaint.setStrokeJoin(Paint.Join.MITER);
            canvas.drawLine(startX + nodeWidth / 2, y, startX + nodeWidth / 2, y - connectorLength, linePaint);
        }

        drawNode(canvas, startX, y, startX + nodeWidth, y + nodeHeight, bean);

    }


    //绘制节点
    public final void drawNode(Canvas canvas, float startX, float y, float endX, float v, BasicEcuNetWorkLayoutBean bean) {
        // 只绘制填充，不绘制边框
        RectF rect = new RectF(startX, y, endX, v);
        // 设置填充颜色
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor(SystemUtils.colorToHex(bean.getBgColor())));

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
        canvas.drawRoundRect(rect, 5, 5, fillPaint);

        // 选中时绘制黑色边框
        if (rect.contains((int) downX, (int) downY) && !moved) {
            canvas.drawRoundRect(new RectF(startX, y, endX, v), 5, 5, selectedBorderPaint);
            setSelectedBean(bean);
            // clicked is set only on a short, unmoved ACTION_UP, and ACTION_UP then invalidates.
            // The listener therefore fires from this redraw with the press coordinates. clicked
            // is then cleared, so later redraws do not fire it again.
            if (nodePressListener != null && clicked) {
                clicked = false;
                nodePressListener.onNodePress(downX, downY);
            }
        }

        //绘制次级色
        ArrayList<Integer> arSubColor = bean.getArSubColor();

        // The first dot sits 8 px plus its radius inside the top-left corner; the second is
        // centered on the top-right corner, so it overhangs the node.
        drawSubColorDots(canvas, arSubColor, bean.getBgColor(), startX + 8 + firstDotRadius, 8 + y + firstDotRadius, endX, y);


        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor(SystemUtils.colorToHex(bean.getTextColor())));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(26);
        float v2 = getTextCenterY(textPaint, rect);
        canvas.drawText(bean.getTitle(), startX + (nodeWidth / 2), y + v2, textPaint);

    }

    public BasicEcuNetWorkLayoutBean getSelectedBean() {
        return selectedBean;
    }

    /**
     * Each dot is skipped when its entry is null or equals the node's background; the Integer is
     * unboxed, so the comparison is by value.
     */
    public final void drawSubColorDots(Canvas canvas, ArrayList<Integer> arSubColor, int bgColor, float startX, float y, float endX, float v) {
        if (arSubColor == null || arSubColor.size() <= 0)
            return;

        if (arSubColor.get(0) != null && arSubColor.get(0) != bgColor) {
            firstDotPaint.reset();
            firstDotPaint.setAntiAlias(true);
            firstDotPaint.setColor(Color.parseColor(SystemUtils.colorToHex(arSubColor.get(0))));
            firstDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            firstDotPaint.setStrokeWidth(2);
            canvas.drawCircle(startX, y, firstDotRadius, firstDotPaint);
        }

        if (arSubColor.size() > 1) {
            if (arSubColor.get(1) != null && arSubColor.get(1) != bgColor) {
                secondDotPaint.reset();
                secondDotPaint.setAntiAlias(true);
                secondDotPaint.setColor(Color.parseColor(SystemUtils.colorToHex(arSubColor.get(1))));
                secondDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                secondDotPaint.setStrokeWidth(2);
                canvas.drawCircle(endX, v, secondDotRadius, secondDotPaint);
            }
        }
    }

    public void setSelectedBean(BasicEcuNetWorkLayoutBean selectedBean) {
        this.selectedBean = selectedBean;
    }


    public final void drawTopDiagram(Canvas canvas, int width, int height) {
        // y here is the bottom edge of the middle row, so this group is drawn below the center
        // despite the method name.
        int startX = (int) (edgeMargin + nodeWidth / 2 + offsetX);
        int y = (int) ((height / 2) + (nodeHeight / 2) + offsetY);
        int gap = (width - (edgeMargin * 2) - (nodeWidth)) / 6;
        // 第7个以后的节点错开半个间距
        int rightStartX = (int) (edgeMargin + nodeWidth / 2 + gap / 2 + offsetX);


        if (lineColors != null && lineColors.size() > 0) {
            Path path = new Path();
            linePaint.reset();
            linePaint.setAntiAlias(true);
            linePaint.setColor(Color.parseColor(SystemUtils.colorToHex(lineColors.get(0))));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4);
            linePaint.setStrokeJoin(Paint.Join.MITER);
            // Bus: down connectorLength from the first column center, across to the last column
            // center (first + 6 gaps), then back up to the row.
            path.moveTo(startX, y);
            path.lineTo(startX, y + connectorLength);
            path.lineTo(width - nodeWidth / 2 - edgeMargin + offsetX, y + connectorLength);
            path.lineTo(width - nodeWidth / 2 - edgeMargin + offsetX, y);
            canvas.drawPath(path, linePaint);
        }

        if (labels != null && labels.size() > 0) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setColor(getResources().getColor(R.color.black));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(32);

            String label1 = labels.get(0);
            // With getTextBaseline the label is roughly centered half a text size below the row,
            // between the row and the bus.
            float v = getTextBaseline(textPaint, y);
            canvas.drawText(label1, (int) (width / 2 + offsetX), v, textPaint);
        }


        if (topBeans != null && topBeans.size() > 0) {
            ArrayList<BasicEcuNetWorkLayoutBean> arNetWorkLayoutItems = topBeans.get(0);
            int lines = 0;
            for (int i = 0; i < arNetWorkLayoutItems.size(); i++) {
                BasicEcuNetWorkLayoutBean bean = arNetWorkLayoutItems.get(i);
                // Entries beyond the seventh form a second line nodeHeight + 50 px further down,
                // shifted half a gap right. With gap 144, the eighth center is 28 + 80 + 72 = 180.
                if (i <= 6) {
                    drawUpperNode(canvas, startX, y, lines, bean);
                    startX += gap;
                } else {
                    lines = nodeHeight + 50;
                    drawUpperNode(canvas, rightStartX, y, lines, bean);
                    rightStartX += gap;
                }
            }
        }
    }

    /**
     * Returns the baseline offset from the rectangle's top that centers the text vertically: (h -
     * bottom + top) / 2 - top. With h 80, top -25 and bottom 7, that is 24 + 25 = 49.
     */
    public final float getTextCenterY(Paint paint, RectF rectF) {

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        return (rectF.height() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
    }

    /**
     * The stub runs from the bus down to the node's top and uses linePaint exactly as
     * drawTopDiagram configured it, since it is not reset here.
     */
    public final void drawUpperNode(Canvas canvas, int x, int y, int nodeMarginTop, BasicEcuNetWorkLayoutBean bean) {
        // 绘制连接线
        Path path = new Path();
        path.moveTo(x, y + connectorLength);
        path.lineTo(x, y + connectorLength * 2 + nodeMarginTop);
        canvas.drawPath(path, linePaint);
        //draw node
        float startX = x - nodeWidth / 2;
        float top = y + connectorLength * 2 + nodeMarginTop;
        float endX = x + nodeWidth / 2;
        float bottom = y + connectorLength * 2 + nodeHeight + nodeMarginTop;
        drawNode(canvas, startX, top, endX, bottom, bean);
    }

    /**
     * Centers the text about y + textSize / 2; top and bottom are halved with integer division.
     * With size 32, top -34 and bottom 9: y + 16 + 17 - 4 = y + 29.
     */
    public final float getTextBaseline(Paint paint, int y) {

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        float v = paint.getTextSize();
        return v / 2 + y - fontMetricsInt.top / 2 - fontMetricsInt.bottom / 2;
    }


    /**
     * Mirror of drawTopDiagram: y is the top edge of the middle row, the bus runs connectorLength
     * above it in color 1, and nodes grow upward.
     */
    public final void drawLowerDiagram(Canvas canvas, int width, int height) {
        int bottomLeftX = (int) (edgeMargin + nodeWidth / 2 + offsetX);
        int y = (int) ((height / 2) - (nodeHeight / 2) + offsetY);
        int gap = (width - (edgeMargin * 2) - (nodeWidth)) / 6;
        // 第7个以后的节点错开半个间距
        int rightStartX = (int) (edgeMargin + nodeWidth / 2 + gap / 2 + offsetX);

        if (lineColors != null && lineColors.size() > 1) {
            Path path = new Path();
            linePaint.reset();
            linePaint.setAntiAlias(true);
            linePaint.setColor(Color.parseColor(SystemUtils.colorToHex(lineColors.get(1))));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4);
            linePaint.setStrokeJoin(Paint.Join.MITER);
            path.moveTo(bottomLeftX, y);
            path.lineTo(bottomLeftX, y - connectorLength);
            path.lineTo(width - nodeWidth / 2 - edgeMargin + offsetX, y - connectorLength);
            path.lineTo(width - nodeWidth / 2 - edgeMargin + offsetX, y);
            canvas.drawPath(path, linePaint);
        }

        if (labels != null && labels.size() > 1) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setColor(getResources().getColor(R.color.black));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(32);
            String label2 = labels.get(1);
            float v = getTextBaseline(textPaint, y);
            // Subtracting nodeHeight / 2 lifts the label from below y to just above the row, under
            // the bus. With the example above the baseline lands at y - 11.
            canvas.drawText(label2, (int) (width / 2 + offsetX), v - nodeHeight / 2, textPaint);
        }


        if (topBeans != null && topBeans.size() > 1) {
            ArrayList<BasicEcuNetWorkLayoutBean> arNetWorkLayoutItems = topBeans.get(1);
            int lines = 0;
            for (int i = 0; i < arNetWorkLayoutItems.size(); i++) {
                BasicEcuNetWorkLayoutBean bean = arNetWorkLayoutItems.get(i);
                if (i <= 6) {
                    drawLowerNode(canvas, bottomLeftX, y, lines, bean);
                    bottomLeftX += gap;
                } else {
                    lines = nodeHeight + 50;
                    drawLowerNode(canvas, rightStartX, y, lines, bean);
                    rightStartX += gap;
                }
            }
        }
    }


    /**
     * Node bottom sits two connector lengths above y, plus the extra line offset for entries
     * beyond the seventh.
     */
    public final void drawLowerNode(Canvas canvas, int x, int y, int nodeMarginTop, BasicEcuNetWorkLayoutBean bean) {
        // 绘制连接线
        Path path = new Path();
        path.moveTo(x, y - connectorLength);
        path.lineTo(x, y - connectorLength * 2 - nodeMarginTop);
        canvas.drawPath(path, linePaint);

        //draw node
        float startX = x - nodeWidth / 2;
        float top = y - connectorLength * 2 - nodeHeight - nodeMarginTop;
        float endX = x + nodeWidth / 2;
        float bottom = y - connectorLength * 2 - nodeMarginTop;
        drawNode(canvas, startX, top, endX, bottom, bean);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        float touchX = ev.getX();
        float touchY = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = touchX;
                downY = touchY;
                moved = false;
                clicked = false;
                downTime = System.currentTimeMillis();
                postDelayed(longPressRunnable, 500);
                // Redraw at once so drawNode can outline the pressed node.
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moved) {
                    break;
                }

                // Once past the slop the gesture is a pan: selection, help, click and the pending
                // long press are all dropped. The moved check above makes this run once per
                // gesture.
                if (Math.abs(downX - touchX) > TOUCH_SLOP || Math.abs(downY - touchY) > TOUCH_SLOP) {
                    moved = true;
                    showHelp = false;
                    clicked = false;
                    setSelectedBean(null);
                    removeCallbacks(longPressRunnable);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:

                upTime = System.currentTimeMillis();

                // E.g. down at 1000 ms and up at 1300 ms gives 300 < 500, so the redraw below
                // fires the listener.
                if (!moved && (upTime - downTime) < 500) {
                    clicked = true;
                }
                // Help is hidden on release, so a long-press popup disappears when the finger
                // lifts.
                downTime = 0;
                upTime = 0;
                moved = false;
                showHelp = false;
                setSelectedBean(null);
                removeCallbacks(longPressRunnable);
                invalidate();

                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                showHelp = false;
                setSelectedBean(null);
                removeCallbacks(longPressRunnable);
                invalidate();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The box width comes from textPaint in whatever state the last node or label left it, while
     * the text is drawn with helpTextPaint; 20 px padding is added each side. The box is centered
     * in the view and ignores the pan offset.
     */
    public final void drawHelpPopup(Canvas canvas, int width, int height) {
        if (showHelp && getSelectedBean() != null) {
            String help = getSelectedBean().getHelp();
            int i = measureTextWidth(textPaint, help);
            RectF helpRect = new RectF((width / 2) - (i / 2) - 20, (height / 2) - (helpBoxHeight / 2), (width / 2) + (i / 2) + 20, (height / 2) + helpBoxHeight / 2);
            canvas.drawRoundRect(helpRect, 5, 5, helpBackgroundPaint);
            // height / 2 - helpBoxHeight / 2 is the box top, so this is the top plus
            // getTextCenterY, which vertically centers the text.
            canvas.drawText(help, width / 2, (height / 2) + getTextCenterY(helpTextPaint, helpRect) - helpBoxHeight / 2, helpTextPaint);
        }
    }

    /**
     * Pan offset is the saved offset plus the finger's travel since the press. With saved 0, down
     * at x 100 and a move to 160, offsetX becomes 60. Movement within the slop is ignored, so
     * jitter during a tap does not shift the diagram.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (moved || Math.abs(downX - x) > TOUCH_SLOP || Math.abs(downY - y) > TOUCH_SLOP) {
                    offsetX = savedOffsetX + (x - downX);
                    offsetY = savedOffsetY + (y - downY);
                    invalidate();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Saving on release makes the next pan continue from the current position rather
                // than snapping back.
                savedOffsetX = offsetX;
                savedOffsetY = offsetY;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The listener is called from drawNode, during the redraw after a short tap, with the press
     * coordinates.
     */
    public void setonDownActionListener(OnNodePressListener nodePressListener) {
        this.nodePressListener = nodePressListener;
    }
}
