/*
 * Builds and drives a live trend chart inside a given RelativeLayout, either as one single-series
 * graph with a title bar, a draggable reference-line layer and an alarm sound, or as one combined
 * graph holding one series per channel with a row of value labels below it. setGraphCount must run
 * first: it empties the container and creates the views, renderers and series that
 * updateSingleData and updateCombinedData then refill on each new sample. Both update paths keep
 * only the newest points that fit the renderer's X grid range and shift their X positions so the
 * window ends at the latest sample time. A Handler loop started by show/startRefresh invalidates
 * the view every 100 ms, while lockRange, setMinValue and setMaxValue keep minValue/maxValue and
 * the gauge lines in step, with gauge drags coming back through onValueAdjusted.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.achartengineslim.DataStreamGraphicalView;
import com.renvenix.achartengineslim.chart.AbstractChart;
import com.renvenix.achartengineslim.chart.CombineDataStreamChart;
import com.renvenix.achartengineslim.chart.DataStreamChart;
import com.renvenix.achartengineslim.model.XYMultipleSeriesDataset;
import com.renvenix.achartengineslim.model.XYSeries;
import com.renvenix.achartengineslim.renderer.DataStreamSeriesRenderer;
import com.renvenix.achartengineslim.renderer.DefaultRenderer;
import com.renvenix.achartengineslim.renderer.XYMultipleSeriesRenderer;
import com.renvenix.achartengineslim.renderer.XYSeriesRenderer;
import com.renvenix.android.widget.SlideGaugeLayout;
import com.renvenix.diagnose.Activity.diagnose.fragment.BaseDataStreamFragment;
import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.x431.diag.R;

import app.datastream.graph.ChartPageHost;
import app.datastream.graph.ChartTouchHelper;
import app.datastream.graph.ReferenceLineController;
import app.datastream.graph.ZoomTouchListener;

import app.diagnose.config.ChartUtils;
import app.diagnose.config.ChartStyleHelper;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

import chart.ChartSettings;

import app.report2.ToastUtils2;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the zoom touch callback so setupTouch can hand this page to a ZoomTouchListener, and
 * the gauge listener so ReferenceLineController reports dragged min/max lines through
 * onValueAdjusted.
 */
@SuppressLint("LongLogTag")
public class CustomCombinedGraphPage implements ZoomTouchListener.TouchCallback, ReferenceLineController.GaugeListener {
    /**
     * Root layout supplied by the caller; setGraphCount removes its children before each rebuild,
     * and show/reset toggle its visibility.
     */
    public RelativeLayout container;
    /**
     * 当前通道的图形数量
     */
    public int graphCount;

    /**
     * Created by setupSingleGraph; updateZoomButtons and zoomClickListener choose between this and
     * combinedRenderer by graphCount, so the right one must exist for the current mode.
     */
    public DataStreamSeriesRenderer singleRenderer;
    /**
     * Created by setupCombinedGraph with one Y axis per channel; fillSeries and
     * fillSeriesWithLabels read their window length from its X grid range.
     */
    public XYMultipleSeriesRenderer combinedRenderer;
    /**
     * Holds the graphCount series made by initSeries; it stays null until a combined graph is
     * first built, which is why reset checks it before calling clearSeries.
     */
    public XYMultipleSeriesDataset dataset;
    /**
     * The single graph's only series; updateSingleData also uses it as its lock object.
     */
    public XYSeries singleSeries;

    /**
     * Title bar and bottom legend row are looked up once in the constructor and re-added to the
     * container by the setup methods after removeAllViews.
     */
    public LinearLayout titleLayout;
    public LinearLayout bottomLayout;

    public TextView titleText;
    public TextView valueText;
    public TextView standValueText;
    public TextView standValueLabel;
    public TextView unitText;

    /**
     * Latest X position passed to updateSingleData; the start of the visible window is derived
     * from it.
     */
    public long lastTime;

    /**
     * Either a DataStreamChart or a CombineDataStreamChart, replaced together with graphView on
     * every setup call.
     */
    public AbstractChart chart;
    public DataStreamGraphicalView graphView;

    /**
     * 小于5通道用的对齐方式
     */
    public static Paint.Align[] yAlignsSmall = new Paint.Align[]{
            Paint.Align.LEFT,
            Paint.Align.LEFT,
            Paint.Align.RIGHT,
            Paint.Align.RIGHT,
            Paint.Align.LEFT,
            Paint.Align.LEFT,
            Paint.Align.RIGHT,
            Paint.Align.RIGHT
    };
    /**
     * 大于等于5通道用的对齐方式
     */
    public static Paint.Align[] yAlignsLarge = new Paint.Align[]{
            Paint.Align.LEFT,
            Paint.Align.LEFT,
            Paint.Align.LEFT,
            Paint.Align.LEFT,
            Paint.Align.RIGHT,
            Paint.Align.RIGHT,
            Paint.Align.RIGHT,
            Paint.Align.RIGHT
    };
    /**
     * label标签对齐方式
     */
    public static Paint.Align[] yLabelAligns = new Paint.Align[]{
            Paint.Align.RIGHT,
            Paint.Align.LEFT,
            Paint.Align.RIGHT,
            Paint.Align.LEFT,
            Paint.Align.RIGHT,
            Paint.Align.LEFT,
            Paint.Align.RIGHT,
            Paint.Align.LEFT
    };
    /**
     * 缩放相关控件
     */
    public RelativeLayout zoomYLayout;
    /**
     * Inflated and filled by initZoomLayouts.
     */
    public RelativeLayout zoomXLayout;
    /**
     * 是否支持缩放
     */
    public boolean zoomEnabled = false;
    /**
     * True once lockRange has applied a min/max pair; it turns on the clamp in
     * setMinValue/setMaxValue, the alarm check and the re-lock after axis changes in
     * updateSingleData, and is cleared by reset and when switching to a combined graph.
     */
    public boolean rangeLocked = false;
    /**
     * The four zoom buttons are assigned only in initZoomLayouts, so updateZoomButtons must not
     * run before it.
     */
    public TextView zoomYOutButton;
    public TextView zoomYInButton;
    public TextView zoomXOutButton;
    public TextView zoomXInButton;
    public static final String TAG = "CustomCombinedGrapPage";
    public Timer refreshTimer;
    /**
     * Created anew by both setup methods; clearSeries cancels it.
     */
    public TimerTask refreshTask;
    /**
     * 是否显示标准值
     */
    public boolean standValueShown = false;

    /**
     * Stored by setChartListener for the hosting page.
     */
    public ChartPageHost.ChartDataListener chartListener;
    /**
     * 是否显示标题
     */
    public boolean showTitle = false;
    /**
     * 是否全部通道都是单图显示
     */
    public final int SINGLE_MODE = 1;
    /**
     * 是否全部通道都是组合图显示
     */
    public final int DUAL_MODE = 2;

    /**
     * Lower reference value, rounded through the gauge's valueFormat by setMinValue; starts at 0.
     */
    public double minValue = 0;
    /**
     * Upper reference value, rounded the same way by setMaxValue; starts at 0.
     */
    public double maxValue = 0;
    /**
     * Handed to the single renderer as its margins; entries 1 and 3 also become the left and right
     * padding of the reference-line layer so its extent matches the chart's.
     */
    public int[] margins = {30, 60, 20, 60};
    /**
     * Set by setStandData and decides whether the standard-value views are forced visible.
     */
    public boolean standMode = false;

    /**
     * Set by setStandData; findDsBean searches only its first list.
     */
    public List<List<DsBean>> dataLists = null;

    /**
     * Built from the single graph view and renderer, then given to the slide layout as its measure
     * subject and passed to every gaugeController call that moves or labels a line.
     */
    public ChartTouchHelper measureHelper;
    public ReferenceLineController gaugeController;

    /**
     * Overlay holding the reference lines; it is stacked over the single graph with the same
     * layout params.
     */
    public SlideGaugeLayout slideGaugeLayout;
    /**
     * Released and recreated on each setupSingleGraph so rebuilding the single graph keeps one
     * player per page.
     */
    public MediaPlayer alarmPlayer;

    /**
     * Looks up the title, value, standard-value and unit views and both bars from the container
     * once; the setup methods later re-add titleLayout and bottomLayout to this container, so
     * these views must already exist in it when the page is constructed.
     */
    public CustomCombinedGraphPage(Context context, RelativeLayout container, boolean showTitle) {
        this.context = context;
        // Raises the top margin from 30 to 45 before configureSingleRenderer passes the array to
        // the renderer.
        margins[0] = 45;
        this.container = container;
        this.showTitle = showTitle;
        titleLayout = (LinearLayout) container.findViewById(R.id.ll_text_lis_title_layout);
        bottomLayout = (LinearLayout) container.findViewById(R.id.bottom_show_title);
        titleText = (TextView) container.findViewById(R.id.customCombine_single_grap_title);
        valueText = (TextView) container.findViewById(R.id.customCombine_single_value);
        // With theme colors enabled the value field drops its background so the theme shows
        // through.
        if (AppBootstrap.useThemeColors()) {
            valueText.setBackgroundColor(Color.TRANSPARENT);
        }
        standValueText = (TextView) container.findViewById(R.id.customCombine_standValue);
        standValueLabel = (TextView) container.findViewById(R.id.custom_stand_value);
        unitText = (TextView) container.findViewById(R.id.customCombine_unit);
    }

    /**
     * Order matters: the renderer is configured before DataStreamChart wraps it, the graph view
     * exists before ChartTouchHelper takes it, and titleLayout is added first so the graph's BELOW
     * rule has an anchor.
     */
    public void setupSingleGraph(boolean isTwoSideScreen) {
        // 折线图，曲线图
        singleRenderer = new DataStreamSeriesRenderer();
        singleSeries = new XYSeries("");
        // The task reads graphView when it runs, not when it is created, so assigning the view a
        // few lines later is enough.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                graphView.b();
            }
        };

        // Single mode shows the title bar that holds name, value, unit and standard-value fields.
        titleLayout.setVisibility(View.VISIBLE);
        configureSingleRenderer();
        chart = new DataStreamChart(singleRenderer, singleSeries);
        graphView = new DataStreamGraphicalView(context, chart);

        measureHelper = new ChartTouchHelper(graphView, singleRenderer);
        // Re-attaches the title bar that setGraphCount's removeAllViews detached.
        container.addView(titleLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_text_lis_title_layout);
        container.addView(graphView, layoutParams);

        // Inflated without a parent, so the shared layout params set its size; it fills the same
        // area below the title as the graph.
        slideGaugeLayout = (SlideGaugeLayout) LayoutInflater.from(context).inflate(R.layout.layer_reference_line, null);
        slideGaugeLayout.setPadding(margins[1], 0, margins[3], 0);
        container.addView(slideGaugeLayout, layoutParams);
        slideGaugeLayout.setMeasureSubject(measureHelper);

        // The gauge starts disabled; lockRange enables it once a min/max pair is applied.
        gaugeController = new ReferenceLineController(slideGaugeLayout, context);
        gaugeController.setGaugeEnabled(false);

        // Registering this page routes dragged line values into onValueAdjusted.
        gaugeController.setGaugeListener(this);

        // Frees the player from an earlier single build before creating the new one.
        if (alarmPlayer != null) {
            alarmPlayer.release();
        }
        alarmPlayer = MediaPlayer.create(context, R.raw.waring);

        // Zoom gestures are wired only when isTwoSideScreen is true.
        setupTouch(isTwoSideScreen, singleRenderer);
    }

    public boolean isVisible() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Plays the sound created in setupSingleGraph; alarmPlayer is null until a single graph has
     * been built, so callers must not reach this earlier.
     */
    public void playAlarm(int count) {
        alarmPlayer.start();
    }

    /**
     * Message 0 invalidates the graph and reposts itself after 100 ms, giving about ten redraws a
     * second; each sendEmptyMessage(0) from startRefresh or lockRange starts a self-reposting
     * chain, and no code in this class removes message 0. The no-argument Handler binds to the
     * creating thread's Looper, so the page must be created on such a thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (graphView != null) {
                        graphView.invalidate();
                    }
                    refreshHandler.sendEmptyMessageDelayed(0, 100L);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Starts the redraw loop and the chart's own timer; chart must already exist, so setGraphCount
     * has to run before show.
     */
    public void startRefresh() {
        refreshHandler.sendEmptyMessage(0);
        chart.startTimer();
    }

    /**
     * In standard mode the label becomes the range string followed by the sample string in
     * parentheses; otherwise it is the range string alone.
     */
    public final void updateStandLabel(boolean isStandMode) {
        int string_res;
        if (isStandMode) {
            string_res = com.evratix.common.R.string.tv_datastream_stand_range;
        } else {
            string_res = com.evratix.common.R.string.tv_datastream_stand_range;
        }
        String text = context.getString(string_res);
        if (isStandMode) {
            text += "(" + context.getString(com.evratix.common.R.string.sample_datastream) + ")";
        }
        standValueLabel.setText(text);
    }

    /**
     * Rebuilds a combined-graph series from scratch with the newest values that fit the combined
     * renderer's X grid range, placed so the last value lands just before X. Example: range 100, X
     * 250 and 130 values give startPos 150 and start 30, so values 30..129 are plotted at X
     * 150..249; with X at or below the range the window starts at 0.
     */
    public final void fillSeries(XYSeries series, double X, List<DsBean> Y) {
        series.clear();
        int visibleRange = combinedRenderer.getXGridRange();
        int startPos = (int) (X > visibleRange ? X - visibleRange : 0);
        int valueCount = Y.size();
        int start = 0;
        if (valueCount > visibleRange) {
            start = valueCount - visibleRange;
        }
        for (int k = start; k < valueCount; ++k) {
            try {
                // A value that fails to parse is logged and plotted as 0, so one bad sample keeps
                // the X spacing of the rest intact.
                series.add(startPos + k - start, Double.parseDouble((Y.get(k)).getValue()));
            } catch (Exception e) {
                e.printStackTrace();
                series.add(startPos + k - start, 0);
            }
        }
    }

    /**
     * 根据相应的通道数量，初始化图形
     *
     * @param count 当前通道数量
     */
    public void setGraphCount(int count, boolean isTwoSideScreen) {
        // Clears every child view, including the title and bottom bars; the setup method chosen
        // below adds back the ones it needs.
        container.removeAllViews();
        // A count of 0 is treated as 1 so a page with no channels still builds the single graph.
        if (count == 0) {
            graphCount = 1;
        } else {
            graphCount = count;
        }
        // Single mode clears leftover texts from the previous channel before rebuilding.
        if (graphCount == 1) {
            titleText.setText("");
            unitText.setText("");
            valueText.setText("");
            standValueText.setText("");
            setupSingleGraph(isTwoSideScreen);
        } else {
            // Leaving single mode drops any locked range and hides the gauge lines, since the
            // gauge is built only for the single graph.
            if (gaugeController != null) {
                rangeLocked = false;
                gaugeController.setGaugeEnabled(false);
            }
            setupCombinedGraph(isTwoSideScreen);
        }
    }

    /**
     * Same windowing as fillSeries, but each text value goes through ChartUtils.addLabelValue with
     * the channel's label map; it serves channels whose unit is empty.
     */
    public final void fillSeriesWithLabels(Map<String, Integer> yLabelMap, XYSeries series,
                                           double X, List<DsBean> Y) {
        int maxCountOfTrend = combinedRenderer.getXGridRange();

        series.clear();
        int startPos = X > maxCountOfTrend ? (int) (X - maxCountOfTrend) : 0;

        int count = Y.size();
        int start = 0;
        if (count > maxCountOfTrend) {
            start = count - maxCountOfTrend;
        }

        for (int k = start; k < count; k++) {
            ChartUtils.addLabelValue(series, yLabelMap, startPos + k - start, Y.get(k).getValue());
        }
    }

    /**
     * @param multiRenderer 图形渲染器
     * @param series        曲线
     * @param i             当前组合图的第几条曲线, 从0开始
     * @param value         当前值，计算曲线title和值的提示内容
     */
    public final void updateSeriesTitle(XYMultipleSeriesRenderer multiRenderer, XYSeries series, int i,
                                        DsBean value, SerializableMap serializableMap) {
        // The title is the mapped display name when the map has a non-empty entry for the bean's
        // name, otherwise the bean's own name.
        String title;
        if (serializableMap != null && serializableMap.getMap() != null) {
            if (!TextUtils.isEmpty(serializableMap.getMap().get(value.getName()))) {
                title = serializableMap.getMap().get(value.getName());
            } else {
                title = value.getName();
            }
        } else {
            title = value.getName();
        }
        String valueString = value.getValue();
        // Legend text such as "Speed 42 km/h": trimmed title, value and unit joined by single
        // spaces.
        String trendValueText = title.trim() + " " + valueString + " " + value.getUnit();
        // Single mode writes the title bar; combined mode hides it and relies on the legend row
        // instead.
        if (graphCount == 1) {
            titleText.setText(title);
            unitText.setText(value.getUnit());
            valueText.setText(valueString);
            // With the standard-value field shown, it carries the raw value and the text colors
            // follow updateValueColor.
            if (standValueShown) {
                standValueText.setText(value.getValue());
                updateValueColor(value);
            }
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            if (titleLayout.getVisibility() == View.VISIBLE) {
                titleLayout.setVisibility(View.GONE);
            }
        }
        //设置Y轴title，值的提示
        multiRenderer.setYTitle(value.getUnit(), i);
        // updateCombinedData empties bottomLayout before its loop, so this adds one legend entry
        // per channel processed in the current update.
        addValueView(trendValueText, i);
    }

    /**
     * With datastream true, title, unit and standard-value text take titleColor; with false, title
     * uses defaultColor and unit/standard text use unitColor. The value text takes titleColor in
     * both cases and the default typeface.
     */
    public final void setTextColors(int defaultColor, int titleColor, int unitColor, boolean datastream) {
        titleText.setTextColor(datastream ? titleColor : defaultColor);
        valueText.setTextColor(titleColor);
        valueText.setTypeface(Typeface.DEFAULT);
        unitText.setTextColor(datastream ? titleColor : unitColor);
        standValueText.setTextColor(datastream ? titleColor : unitColor);
    }

    /**
     * setStandData also reads this flag, so while it is set, leaving standard mode keeps the
     * standard-value views visible.
     */
    public void setStandValueVisible(boolean visible) {
        standValueShown = visible;
        if (visible) {
            standValueText.setVisibility(View.VISIBLE);
        } else {
            standValueText.setVisibility(View.GONE);
        }
    }

    public void setChartListener(ChartPageHost.ChartDataListener listener) {
        chartListener = listener;
    }

    /**
     * Standard mode forces the standard-value label and field visible; leaving it hides them only
     * when setStandValueVisible has not asked for them.
     */
    public void setStandData(boolean standMode, List<List<DsBean>> lists) {
        this.standMode = standMode;
        if (standMode) {
            standValueLabel.setVisibility(View.VISIBLE);
            standValueText.setVisibility(View.VISIBLE);
        } else {
            if (!standValueShown) {
                standValueLabel.setVisibility(View.GONE);
                standValueText.setVisibility(View.GONE);
            }
        }
        updateStandLabel(standMode);
        // Kept for findDsBean lookups.
        dataLists = lists;
    }

    /**
     * Makes the page visible and starts the redraw loop; setGraphCount must have run, since
     * startRefresh uses chart.
     */
    public void show() {
        container.setVisibility(View.VISIBLE);
        startRefresh();
    }

    /**
     * Keeps the zoom hint toast to one showing per page instance.
     */
    public boolean zoomTipShown = false;

    public final void showZoomTip() {
        if (!zoomTipShown) {
            ToastUtils2.show(context, com.evratix.common.R.string.tv_datastream_support_zoom);
            zoomTipShown = true;
        }
    }

    public Context context;

    /**
     * A value of "1", compared ignoring case, turns the value text red (231, 57, 56); other values
     * use the datastream_show_value color, with dark gray (49, 49, 49) or the theme color for the
     * rest.
     */
    public final void updateValueColor(DsBean value) {
        int gray = Color.rgb(49, 49, 49);
        if (AppBootstrap.useThemeColors()) {
            gray = context.getResources().getColor(com.evratix.common.R.color.important_for_content);
        }
        if (value.getValue() != null && value.getValue().compareToIgnoreCase("1") == 0) {
            setTextColors(gray, Color.rgb(231, 57, 56), gray, false);
        } else {
            setTextColors(gray, context.getResources().getColor(com.evratix.common.R.color.datastream_show_value), gray, false);
        }
    }

    /**
     * Locks the range to standMin/standMax only while no range is locked yet, so later calls keep
     * whatever the user has dragged since. A value that fails to parse counts as 0 for the color
     * choice.
     */
    public final void updateStandRange(DsBean value, double standMin, double standMax) {
        if (!rangeLocked) {
            lockRange(standMin, standMax);
        }
        double currentValue;
        try {
            currentValue = Double.parseDouble(value.getValue());
        } catch (Exception e) {
            currentValue = 0;
            e.printStackTrace();
        }
        boolean datastream = standMin < currentValue || standMax > currentValue;
        int defaultColor = Color.rgb(49, 49, 49);

        if (AppBootstrap.useThemeColors()) {
            defaultColor = context.getResources().getColor(com.evratix.common.R.color.important_for_content);
        }
        // Shows max then min with up to two decimals, for example standMax 12.5 and standMin 3
        // give "12.5 - 3".
        standValueText.setText(new DecimalFormat("0.##").format(standMax) + " - "
                + new DecimalFormat("0.##").format(standMin));
        standValueText.setActivated(true);
        // The datastream flag computed above picks the red value color or the normal datastream
        // color.
        if (datastream) {
            setTextColors(defaultColor, Color.rgb(231, 57, 56), defaultColor, false);
        } else {
            setTextColors(defaultColor, context.getResources().getColor(com.evratix.common.R.color.datastream_show_value), defaultColor, false);
        }
    }

    /**
     * Synchronized on the page, the same lock updateCombinedData holds, so clearing cannot
     * interleave with a combined refill. It needs dataset, graphView and refreshTask, which is why
     * reset calls it only once a dataset exists.
     */
    public final synchronized void clearSeries() {
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries series = dataset.getSeriesAt(i);
            series.clear();
        }
        graphView.b();

        // Cancelling the task and stopping the chart's timer ends both refresh sources tied to the
        // current chart.
        refreshTask.cancel();

        chart.stopRefreshTimer();
    }

    /**
     * 根据当前接收的数据判断数据是否满足设置的YMax 和 YMin
     */
    public final void alarmIfOutOfRange(String strValue) {
        // Called from updateSingleData only while a range is locked; a string that does not parse
        // as a number also plays the alarm.
        try {
            double value = Double.parseDouble(strValue);
            if (value > minValue || value < maxValue) {
                playAlarm(5);
            }
        } catch (NumberFormatException e) {
            playAlarm(5);
        }
    }

    /**
     * Synchronized on singleSeries; when called from updateCombinedData the page lock is held too.
     * The title comes from the first bean, unit and value from the last, and an empty unit
     * switches from numeric plotting to text labels.
     */
    public void updateSingleData(List<DsBean> sValue, long i, SerializableMap serializableMap) {
        synchronized (singleSeries) {
            // A unit equal to these three spaces is not trimmed, so it stays non-empty and takes
            // the numeric path.
            final String yAxisTitle = "   ";

            lastTime = i;

            int maxCountOfTrend = singleRenderer.getXGridRange();
            // Window start for the X positions: with a grid range of 100 and lastTime 250, points
            // are placed from 150 onward; at or below the range they start at 0.
            long startPos = lastTime > maxCountOfTrend ? lastTime - maxCountOfTrend : 0;
            singleSeries.clear();
            // An empty or null list leaves the series cleared and returns before the redraw call
            // at the end.
            if (sValue == null || sValue.isEmpty()) {
                return;
            }
            String unit = sValue.get(sValue.size() - 1)
                    .getUnit();
            if (unit != null && !unit.equals(yAxisTitle)) {
                unit = unit.trim();
            }
            String trendTitle;
            // The mapped title is used when the map has an entry for the first bean's name;
            // otherwise the trimmed bean name.
            if (serializableMap == null) {
                trendTitle = sValue.get(0).getName().trim();
            } else if (serializableMap.getMap() == null) {
                trendTitle = sValue.get(0).getName().trim();
            } else {
                String mappedTitle = serializableMap.getMap().get(sValue.get(0).getName());
                trendTitle = mappedTitle != null ? mappedTitle.trim() : sValue.get(0).getName().trim();
            }
            titleText.setText(trendTitle);
            if (unit != null) {
                unitText.setText(unit);
            }
            valueText.setText(sValue.get(sValue.size() - 1).getValue());
            /**
             * 刷新标题中的值
             */
            titleLayout.setVisibility(View.VISIBLE);
            /**
             * 清空标签
             */
            if (singleRenderer.getYLabelMap().size() != 0) {
                singleRenderer.getYLabelMap().clear();
            }
            // No unit means the values are text states, plotted through label indexes instead of
            // parsed numbers.
            if (unit == null || unit.isEmpty()) {//label标签
                Map<String, Integer> yLabelMap = singleRenderer.getYLabelMap();
                int count = sValue.size();

                int trendStartPos = 0;
                if (count > maxCountOfTrend) {
                    trendStartPos = count - maxCountOfTrend;
                }
                for (int k = trendStartPos; k < count; ++k) {
                    ChartUtils.addLabelValue(singleSeries, yLabelMap, startPos + k - trendStartPos, (sValue.get(k)).getValue());
                }
                // The label axis is recomputed from the freshly filled series and the latest X.
                ChartUtils.updateSingleLabelAxis(singleRenderer, singleSeries, lastTime);
            } else {//数值
                int count = sValue.size();
                int trendStartPos = 0;
                if (count > maxCountOfTrend) {
                    trendStartPos = count - maxCountOfTrend;
                }
                // Same windowing as fillSeries, for example 130 values with range 100 plot values
                // 30..129; non-numeric values are plotted as 0.
                for (int k = trendStartPos; k < count; ++k) {
                    try {
                        singleSeries.add(startPos + k - trendStartPos, Double.parseDouble((sValue.get(k)).getValue()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        singleSeries.add(startPos + k - trendStartPos, 0);
                    }
                }
                /**
                 * 如果设置了YMin或者YMax，则报警提示
                 */
                if (sValue.size() != 0 && rangeLocked) {
                    alarmIfOutOfRange((sValue.get(sValue.size() - 1)).getValue());
                }
                // This may change the Y axis bounds, which the check below detects.
                ChartUtils.updateSingleValueAxis(singleRenderer, singleSeries, lastTime);
                if (rangeLocked) {
                    // When the Y bounds moved since the last check, the gauge lines are re-applied
                    // at the same min/max values so they follow the rescaled axis, and the caches
                    // record the new bounds.
                    if (yMaxCache != getSingleYMax() || yMinCache != getSingleYMin()) {
                        lockRange(minValue, maxValue);
                        yMaxCache = getSingleYMax();
                        yMinCache = getSingleYMin();
                    }
                }
            }
        }
        graphView.b();
    }

    /**
     * Shared by the legend TextViews made in addValueView; updateCombinedData recreates it with
     * 140 px side margins before adding any.
     */
    public LinearLayout.LayoutParams layoutParams;
    /**
     * Y axis bounds last seen by updateSingleData, seeded from 0 and 1500 at the end of
     * configureSingleRenderer.
     */
    public double yMinCache;
    public double yMaxCache;

    /**
     * Returns without drawing when fewer lists than graphCount arrive, so a partial frame is never
     * applied. In combined mode each channel's series is refilled from its list and the newest
     * bean sets its legend text and Y axis title; in single mode the first list goes to
     * updateSingleData.
     */
    public synchronized void updateCombinedData(List<List<DsBean>> Y, long X, SerializableMap serializableMap) {
        if (Y == null || Y.size() < graphCount) {
            return;
        }
        ChartStyleHelper.apply(DeviceUtils2.getConfig(context), null);
        if (graphCount != 1) {
            titleLayout.setVisibility(View.GONE);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(140, 10, 140, 10);
            // The legend row is rebuilt from scratch on every combined update.
            bottomLayout.removeAllViews();
            for (int i = 0; i < graphCount; i++) {
                // Relies on initSeries having added graphCount series in channel order.
                XYSeries series = dataset.getSeriesAt(i);
                //每条曲线的数据列表，当前通道i下的曲线为xyvalues
                List<DsBean> xyValues = Y.get(i);
                // The loop stops at the first missing or empty channel list, so later channels
                // keep their previous points for this frame.
                if (xyValues == null || xyValues.isEmpty()) {
                    break;
                }
                DsBean value = xyValues.get(xyValues.size() - 1);

                updateSeriesTitle(combinedRenderer, series, i, value, serializableMap);
                /**
                 * 清除之前使用的标签
                 */
                if (combinedRenderer.getYLabelMap(i).size() != 0) {
                    combinedRenderer.getYLabelMap(i).clear();
                }
                // A channel with a unit is plotted numerically; an empty unit sends it down the
                // label path.
                if (value == null || !StringUtils2.isEmpty(value.getUnit())) {
                    fillSeries(series, X, Y.get(i));
                    ChartUtils.updateCombinedValueAxis(combinedRenderer, series, X, i);
                } else {
                    Map<String, Integer> yLabelMap = combinedRenderer.getYLabelMap(i);
                    // While BaseDataStreamFragment reports streaming, the label map is cleared
                    // here before being refilled.
                    if (BaseDataStreamFragment.getStreamingFlag()) {
                        yLabelMap.clear();
                    }
                    fillSeriesWithLabels(yLabelMap, series, X, Y.get(i));
                    ChartUtils.updateCombinedLabelAxis(combinedRenderer, series, X, i);
                }

            }
        } else {
            updateSingleData(Y.get(0), X, serializableMap);
        }
        graphView.b();
    }

    /**
     * Type 1 is the min line and type 2 the max line, the same ids used in moveLine; canReverse is
     * true so the clamp against the other value applies while a range is locked.
     */
    @Override
    public void onValueAdjusted(int type, double value) {
        if (type == 1) {
            setMinValue(value, true, true);
        } else if (type == 2) {
            setMaxValue(value, true, true);
        }
    }

    /**
     * Nothing happens when a gauge target is clicked.
     */
    @Override
    public void onTargetClick(View target) {

    }

    /**
     * Selecting a gauge view triggers nothing here.
     */
    @Override
    public void onViewSelected(View targetView, boolean isPositiveTarget) {
    }

    /**
     * Text color and background come from ChartSettings by channel index, so legend entries match
     * their series colors; padding is 20dp on the left and 10dp on the other sides, and the text
     * size is 14sp.
     */
    public final void addValueView(String info, int i) {
        TextView infoView = new TextView(context);
        infoView.setText(info);
        infoView.setTextColor(ChartSettings.getSeriesColor(i));
        infoView.setGravity(Gravity.CENTER);
        infoView.setBackgroundResource(ChartSettings.getBackground(i));
        int padding_horizontal = context.getResources().getDimensionPixelSize(com.evratix.common.R.dimen.dp_20);

        int padding_double = context.getResources().getDimensionPixelSize(com.evratix.common.R.dimen.dp_10);
        infoView.setPadding(padding_horizontal, padding_double, padding_double, padding_double);
        infoView.setTextSize(14);
        // Uses the layoutParams field, so it must be set first, as updateCombinedData does before
        // its loop.
        bottomLayout.addView(infoView, layoutParams);
    }

    public boolean isRangeLocked() {
        return rangeLocked;
    }

    /**
     * The listener goes on the container, not the graph view, with a 10 px slop, and only when
     * isTwoSideScreen is true.
     */
    public final void setupTouch(boolean isTwoSideScreen, DefaultRenderer renderer) {
        zoomEnabled = isTwoSideScreen;
        if (zoomEnabled) {
            ZoomTouchListener zoomTouchListener = new ZoomTouchListener();
            zoomTouchListener.setRenderer(renderer);
            zoomTouchListener.setTouchSlop(10);
            zoomTouchListener.setTouchCallback(this);
            container.setOnTouchListener(zoomTouchListener);
        }
    }

    /**
     * Enables the gauge, stores both values without the clamp, hands the pair to the gauge and
     * only then marks the range locked; the final message starts a redraw chain so the lines
     * appear at once.
     */
    public void lockRange(double min, double max) {
        gaugeController.setGaugeEnabled(true);
        setMinValue(min, true, false);
        setMaxValue(max, true, false);
        gaugeController.setRange(measureHelper, min, max);
        rangeLocked = true;
        refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Formatting through the gauge's valueFormat and parsing back rounds the value to the
     * precision the line label shows. When canReverse is set and a range is locked, the larger of
     * the value and maxValue is kept.
     */
    private void setMinValue(double value, boolean update, boolean canReverse) {
        String str = gaugeController.valueFormat.format(value);

        value = Double.parseDouble(str);
        if (canReverse && rangeLocked) {
            value = value > maxValue ? value : maxValue;
        }

        minValue = value;

        if (update) {
            // The line is moved before its label is rewritten, both at the rounded value.
            gaugeController.moveLine(measureHelper, 1, value);
            gaugeController.updateLineLabel(measureHelper, value, 1, true);
        }
    }

    /**
     * Parses with the given format or the default locale's, returning 0 when parsing fails.
     */
    private double parseNumber(NumberFormat format, String text) {
        if (format == null) {
            format = NumberFormat.getInstance(Locale.getDefault());
        }
        double value;
        try {
            value = format.parse(text).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            value = 0;
        }
        return value;
    }

    /**
     * Y buttons are disabled at ChartUtils' zoom limits; X buttons compare the active renderer's
     * grid range with ChartSettings.getHeight() and getWidth().
     */
    public void updateZoomButtons() {
        zoomYOutButton.setEnabled(ChartUtils.yZoomLevel != ChartUtils.yZoomMin);
        zoomYInButton.setEnabled(ChartUtils.yZoomLevel != ChartUtils.yZoomMax);
        DefaultRenderer renderer;
        if (graphCount == 1) {
            renderer = singleRenderer;
        } else {
            renderer = combinedRenderer;
        }
        zoomXOutButton.setEnabled(ChartSettings.getHeight() != renderer.getXGridRange());
        zoomXInButton.setEnabled(ChartSettings.getWidth() != renderer.getXGridRange());
    }

    /**
     * Inflates both zoom bars with the same params, wires them to zoomClickListener and then sets
     * their enabled states.
     */
    public final void initZoomLayouts(RelativeLayout.LayoutParams params) {
        LayoutInflater inflater = LayoutInflater.from(context);
        zoomYLayout = (RelativeLayout) inflater.inflate(R.layout.layout_graph_zoom_y, null);
        container.addView(zoomYLayout, params);
        zoomYInButton = (TextView) zoomYLayout.findViewById(R.id.zoom_y_in);
        zoomYOutButton = (TextView) zoomYLayout.findViewById(R.id.zoom_y_out);
        zoomYInButton.setOnClickListener(zoomClickListener);
        zoomYOutButton.setOnClickListener(zoomClickListener);
        zoomXLayout = (RelativeLayout) inflater.inflate(R.layout.layout_graph_zoom_x, null);
        container.addView(zoomXLayout, params);
        zoomXInButton = (TextView) zoomXLayout.findViewById(R.id.zoom_x_in);
        zoomXOutButton = (TextView) zoomXLayout.findViewById(R.id.zoom_x_out);
        zoomXInButton.setOnClickListener(zoomClickListener);
        zoomXOutButton.setOnClickListener(zoomClickListener);
        updateZoomButtons();
    }

    /**
     * Dispatches by view id; X zoom acts on whichever renderer matches graphCount, and the enabled
     * states are refreshed after each click.
     */
    public View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.zoom_y_in) {
                ChartUtils.zoomYIn(graphView);
            } else if (v.getId() == R.id.zoom_y_out) {
                ChartUtils.zoomYOut(graphView);
            } else if (v.getId() == R.id.zoom_x_in) {
                ChartUtils.zoomXIn(graphView, graphCount == 1 ? singleRenderer : combinedRenderer);
            } else if (v.getId() == R.id.zoom_x_out) {
                ChartUtils.zoomXOut(graphView, graphCount == 1 ? singleRenderer : combinedRenderer);
            }
            updateZoomButtons();
        }
    };

    /**
     * Current Y bounds of the single renderer, compared against yMaxCache/yMinCache in
     * updateSingleData.
     */
    public double getSingleYMax() {
        return singleRenderer.getYAxisMax();
    }

    public double getSingleYMin() {
        return singleRenderer.getYAxisMin();
    }

    /**
     * Mirror of setMinValue for the upper line: the value is rounded through valueFormat and, when
     * canReverse is set with a locked range, the smaller of it and minValue is kept.
     */
    private void setMaxValue(double value, boolean update, boolean canReverse) {
        String str = gaugeController.valueFormat.format(value);

        value = Double.parseDouble(str);
        if (canReverse && rangeLocked) {
            value = value < minValue ? value : minValue;
        }
        maxValue = value;
        if (update) {
            gaugeController.moveLine(measureHelper, 2, value);
            gaugeController.updateLineLabel(measureHelper, value, 2, true);
        }
    }

    public DataStreamGraphicalView getGraphView() {
        return graphView;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Searches only the first list stored by setStandData and returns the first bean whose name
     * matches exactly, or null when there are no lists or no match.
     */
    public final DsBean findDsBean(String name) {
        if (dataLists == null || dataLists.size() == 0) {
            return null;
        }
        for (int i = 0; i < dataLists.get(0).size(); i++) {
            if (dataLists.get(0).get(i).getName().equals(name)) {
                return dataLists.get(0).get(i);
            }
        }
        return null;
    }

    /**
     * Resets the zoom levels, hides the page, clears series only once a combined dataset exists,
     * disables the gauge and unlocks the range.
     */
    public void reset() {
        ChartUtils.resetZoom();
        container.setVisibility(View.GONE);
        if (dataset != null) {
            clearSeries();
        }
        if (gaugeController != null) {
            gaugeController.setGaugeEnabled(false);
        }
        rangeLocked = false;
    }

    /**
     * 组合图
     */
    public final void setupCombinedGraph(boolean isTwoSideScreen) {
        combinedRenderer = new XYMultipleSeriesRenderer(graphCount);
        dataset = new XYMultipleSeriesDataset();
        chart = new CombineDataStreamChart(combinedRenderer, dataset);
        graphView = new DataStreamGraphicalView(context, chart);
        // The task reads graphView when it runs, so it refers to the view created just above.
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                graphView.b();
            }
        };
        configureCombinedRenderer(combinedRenderer);
        initSeries();
        container.addView(titleLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_text_lis_title_layout);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_show_title);
        // Leaves 10 px above and below the graph between the title and legend bars.
        layoutParams.setMargins(0, 10, 0, 10);
        graphView.setBackground(ContextCompat.getDrawable(context, com.evratix.baseproject.R.drawable.faxian_bg));
        container.addView(graphView, layoutParams);
        container.addView(bottomLayout);

        setupTouch(isTwoSideScreen, combinedRenderer);
    }

    /**
     * The X axis spans 0 to ChartSettings.getHeight() with an equal grid range, so that value is
     * the window length updateSingleData keeps; Y starts at 0..1500, and one series renderer with
     * a 4 px line is added.
     */
    public final void configureSingleRenderer() {
        if (AppBootstrap.isTransparentChart()) {
            singleRenderer.setBackgroundColor(Color.TRANSPARENT);
        } else {
            singleRenderer.setBackgroundColor(Color.WHITE);
        }
        singleRenderer.setApplyBackgroundColor(true);
        singleRenderer.setAxisTitleTextSize(16);
        singleRenderer.setChartTitleTextSize(16);
        singleRenderer.setLabelsTextSize(16);
        singleRenderer.setLegendTextSize(15);
        singleRenderer.setPointSize(5f);
        singleRenderer.setMargins(margins);
        singleRenderer.setShowLabels(true);
        singleRenderer.setDynamicShowOverrideText(true);
        singleRenderer.setAxesColor(Color.argb(
                context.getResources().getInteger(com.evratix.common.R.integer.graph_axes_alpha),
                context.getResources().getInteger(com.evratix.common.R.integer.graph_axes_red),
                context.getResources().getInteger(com.evratix.common.R.integer.graph_axes_green),
                context.getResources().getInteger(com.evratix.common.R.integer.graph_axes_blue)));
        singleRenderer.setGridColor(Color.argb(
                context.getResources().getInteger(com.evratix.common.R.integer.graph_grid_alpha),
                context.getResources().getInteger(com.evratix.common.R.integer.graph_grid_red),
                context.getResources().getInteger(com.evratix.common.R.integer.graph_grid_green),
                context.getResources().getInteger(com.evratix.common.R.integer.graph_grid_blue)));
        if (AppBootstrap.useThemeColors()) {
            int gray = context.getResources().getColor(com.evratix.common.R.color.important_for_content);
            singleRenderer.setLabelsColor(gray);
            singleRenderer.setXLabelsColor(gray);
            singleRenderer.setYLabelsColor(gray);
        } else {
            singleRenderer.setLabelsColor(Color.BLACK);
            singleRenderer.setYLabelsColor(Color.argb(
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_XLables_alpha),
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_XLables_red),
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_XLables_green),
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_XLables_blue)
            ));
            singleRenderer.setXLabelsColor(Color.argb(
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_YLables_alpha),
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_YLables_red),
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_YLables_green),
                    context.getResources().getInteger(com.evratix.common.R.integer.graph_YLables_blue)
            ));
        }
        singleRenderer.setShowGrid(true);
        singleRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        singleRenderer.setYLabels(6);
        singleRenderer.setYInnerLabels(5);
        singleRenderer.setYLabelsAngle(0f);
        // Grouping off so Y labels such as 1500 show as "1500" rather than with a separator.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);

        singleRenderer.setYLabelFormat(numberFormat);
        singleRenderer.setShowTickMarks(false);
        // X labels are shown as whole numbers.
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        singleRenderer.setXLabelFormat(numberFormat);
        singleRenderer.setXLabels(9);
        singleRenderer.setYLabelsPadding(2.0f);
        singleRenderer.setXLabelsAngle(0f);
        singleRenderer.setXAxisMin(0);
        singleRenderer.setXAxisMax(ChartSettings.getHeight());
        singleRenderer.setXGridRange(ChartSettings.getHeight());
        singleRenderer.setYAxisMin(0);
        singleRenderer.setYAxisMax(1500);

        singleRenderer.setShowLegend(false);
        XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
        xyRenderer.setShowLegendItem(false);
        xyRenderer.setLineWidth(4.0f);
        singleRenderer.addSeriesRenderer(xyRenderer);
        // Seeds the caches from the initial bounds so the first comparison in updateSingleData
        // sees the configured axis.
        yMinCache = singleRenderer.getYAxisMin();
        yMaxCache = singleRenderer.getYAxisMax();
    }

    /**
     * 设置X轴，Y轴颜色，趋势图，图例，边框
     */
    public final void configureCombinedRenderer(XYMultipleSeriesRenderer renderer) {
        renderer.setAntialiasing(true);
        renderer.setBackgroundColor(Color.TRANSPARENT);
        renderer.setApplyBackgroundColor(true);
        //apply()表示将原始数值转换成指定单位,传入context的displayMetrics得到当前屏幕的指标信息
        renderer.setLegendTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        renderer.setAxisTitleTextSize(16);
        renderer.setChartTitleTextSize(16);
        renderer.setLabelsTextSize(16);
        int margin_top = 70, margin_bottom = 70;
        if (graphCount <= 4) {
            margin_top = 70;
            margin_bottom = 70;
        } else if (graphCount <= 6) {
            margin_top = 210;
            margin_bottom = 70;
        } else {
            margin_top = 210;
            margin_bottom = 210;
        }
        renderer.setMargins(new int[]{30, margin_top, 30, margin_bottom});
        renderer.setmLegendMarginTop(60);
        renderer.setDynamicShowOverrideText(true);
        renderer.setXAxisColor(Color.argb(
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_alpha),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_red),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_green),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_blue)));
        //设置坐标轴的颜色
        renderer.setAxesColor(Color.BLACK);
        renderer.setYAxisColor(Color.BLACK);
        //x,y坐标
        if (AppBootstrap.useThemeColors()) {
            Resources resources = context.getResources();
            renderer.setLabelsColor(resources.getColor(com.evratix.common.R.color.important_for_content));
            renderer.setXLabelsColor(context.getResources().getColor(com.evratix.common.R.color.important_for_content));
        } else {
            renderer.setLabelsColor(Color.BLACK);
            renderer.setXLabelsColor(Color.argb(
                    context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_XLables_alpha),
                    context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_XLables_red),
                    context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_XLables_green),
                    context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_XLables_blue)
            ));
        }
        //网格内表格的颜色
        renderer.setGridColor(Color.argb(
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_grid_alpha),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_grid_red),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_grid_green),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_grid_blue)));
        renderer.setXLabels(18);
        renderer.setInnerXLabels(10);
        renderer.setYLabels(6);
        renderer.setYInnerLabels(5);
        renderer.setYLabelsPadding(2.0f);
        renderer.setXLabelsAngle(30f);
        renderer.setShowTickMarks(false);
        renderer.setShowGrid(true);
        renderer.setYAxisMin(0);
        renderer.setYAxisMax(6);
        renderer.setXAxisMin(0);
        renderer.setXAxisMax(ChartSettings.getHeight());
        renderer.setXGridRange(ChartSettings.getHeight());
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        NumberFormat xLabelFormat = NumberFormat.getInstance();
        xLabelFormat.setMaximumFractionDigits(0);
        renderer.setXLabelFormat(xLabelFormat);
        //不显示单位
        renderer.setShowUnit(false);
        // graphCount must not exceed 8, the length of the alignment tables.
        for (int i = 0; i < graphCount; ++i) {
            int color = ChartSettings.getSeriesColor(i);
            XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
            xyRenderer.setColor(color);
            xyRenderer.setLineWidth(4.0f);
            renderer.setYLabelFormat(numberFormat, i);
            renderer.setYLabelsColor(i, color);
            // Fewer than 5 channels alternate axes in pairs (3 channels: left, left, right); 5 or
            // more put the first four left and the rest right (6 channels: four left, two right).
            if (graphCount < 5) {
                renderer.setYAxisAlign(yAlignsSmall[i], i);
            } else {
                renderer.setYAxisAlign(yAlignsLarge[i], i);
            }
            // Label alignment alternates right/left by index, independent of channel count.
            renderer.setYLabelsAlign(yLabelAligns[i], i);
            renderer.addSeriesRenderer(xyRenderer);
        }
    }

    /**
     * 创建图形上每条曲线
     */
    public final void initSeries() {
        for (int i = 0; i < graphCount; ++i) {
            XYSeries trendSeries = new XYSeries("");
            dataset.addSeries(trendSeries);
        }

        // A short-lived thread waits 100 ms and then calls graphView.b().
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                graphView.b();
            }
        }.start();
    }
}
