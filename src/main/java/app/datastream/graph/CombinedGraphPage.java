/*
 * Draws live data-stream values as a chart inside a supplied RelativeLayout, either one series
 * with a header and a draggable reference range, or a combined chart with one series per stream or
 * sub-item and a legend strip below it. The constructor picks a margin from device and screen
 * checks and finds the title views. setSeriesCount must run next: it clears the root layout and
 * builds the renderer, dataset, chart view and touch handling for the chosen mode. After that,
 * updateChart is called with stream histories and the current x position, and startChart or show
 * begins a 100 ms redraw loop on refreshHandler. In single mode, lockRange and gauge drags set
 * zoomYMax and zoomYMin, and each numeric update that falls outside them plays a warning sound;
 * stopChart hides the page, ends the loop and unlocks the range.
 */
package app.datastream.graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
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
import com.renvenix.diagnose.Activity.diagnose.fragment.Lazy;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamWithSubItemBean;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.x431.diag.R;

import app.diagnose.config.ChartStyleHelper;
import app.diagnose.config.ChartUtils;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.SystemUtils;
import app.report2.ToastUtils2;
import chart.ChartSettings;
import prefs.PreferenceHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The page acts as the ZoomTouchListener callback and as the reference line's gauge listener, so
 * dragging either reference line feeds back into zoomYMax or zoomYMin through onGaugeValueChanged.
 */
public class CombinedGraphPage implements ZoomTouchListener.TouchCallback, ReferenceLineController.GaugeListener {
    public static final String pageTag = "CustomCombinedGrapPage";
    /** Y axis alignment per series when fewer than five series are shown */
    public static Paint.Align[] yAlignPatternSmall = {Paint.Align.LEFT, Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.RIGHT, Paint.Align.LEFT, Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.RIGHT};
    /** Y axis alignment per series when five or more series are shown */
    public static Paint.Align[] yAlignPatternLarge = {Paint.Align.LEFT, Paint.Align.LEFT, Paint.Align.LEFT, Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.RIGHT, Paint.Align.RIGHT, Paint.Align.RIGHT};
    /** Y label alignment per series */
    public static Paint.Align[] yLabelAlignPattern = {Paint.Align.RIGHT, Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.LEFT};
    public LinearLayout.LayoutParams combineLayoutParams;
    public RelativeLayout zoomYLayout;
    public RelativeLayout zoomXLayout;
    public TextView zoomYInButton;
    public TextView zoomYOutButton;
    public TextView zoomXInButton;
    public TextView zoomXOutButton;

    /**
     * Created only in combined mode; initCombinedChart cancels any earlier timer before it makes a
     * new one.
     */
    public Timer refreshTimer;
    /**
     * Recreated by each chart init; its run calls b() on the current graph view, and
     * resetChartData cancels it.
     */
    public TimerTask refreshTask;
    /**
     * Overlay that sits on top of the graph view; it exists only after initSingleChart.
     */
    public SlideGaugeLayout referenceLine;
    public ChartTouchHelper chartTouchHelper;
    /**
     * Stays null until single mode is built, which is why stopChart and setSeriesCount test it
     * before use.
     */
    public ReferenceLineController referenceLineController;
    public boolean touchZoomEnabled = false;
    /**
     * Set by lockRange. It is cleared by stopChart and by switching to combined mode. While true,
     * gauge drags keep max at or above min, and single-mode updates check the latest value against
     * the range.
     */
    public boolean rangeLocked = false;
    /**
     * Rebuilt by each initSingleChart; it stays null if MediaPlayer.create fails, and playWarning
     * allows for that.
     */
    public MediaPlayer warningPlayer;
    public Context context;
    public boolean standardVisible = false;
    public boolean zoomControlsEnabled = false;
    public RelativeLayout rootLayout;
    /**
     * The xPointMax of the most recent updateSingleChart call, later handed to the axis
     * adjustment.
     */
    public long currentTime;
    /**
     * setSeriesCount maps 0 to 1, so after that call the value is at least 1; exactly 1 selects
     * single mode and every other value selects the combined chart.
     */
    public int seriesCount;
    public final LinearLayout customTitleLayout;
    /**
     * In non-grouped mode these are indexes into the histories list; in grouped single mode the
     * first entry is matched against a stream's sn. When the list is non-empty, only samples whose
     * isbGrapValidDataFor94Type is true are plotted.
     */
    public ArrayList<Integer> selectedIndexes = new ArrayList<>();
    public final int modeSingle = 1;
    public final int modeCombined = 2;
    /**
     * Upper and lower bounds of the reference range. applyZoomYMax and applyZoomYMin store them
     * after rounding through the controller's valueFormat.
     */
    public double zoomYMax = 0;
    public double zoomYMin = 0;
    /**
     * Entries 1 and 3 also set the reference overlay's horizontal padding so it lines up with the
     * plot. Only entry 0 is tuned per device in the constructor, and initSingleRenderer hands the
     * whole array to the single renderer.
     */
    public int[] margins = {30, 60, 20, 60};
    public DataStreamGraphicalView graphView;
    public DataStreamSeriesRenderer singleRenderer;
    public XYMultipleSeriesDataset dataset;
    public XYSeries singleSeries;
    public LinearLayout titleLayout;
    public LinearLayout bottomTitleLayout;
    public AbstractChart chart;
    public final LinearLayout combineTitleLayout;
    public TextView graphTitleView;
    public TextView singleValueView;
    public TextView unitView;
    public TextView standardValueLabel;
    /**
     * Only stored here; nothing in this class calls it.
     */
    public DataStreamGraphController.ChartDataListener listener;
    public TextView standardValueView;
    public XYMultipleSeriesRenderer combinedRenderer;
    /**
     * When true and a matching sample bean exists for the latest sample's id, the displayed range
     * comes from that bean's minimum and maximum instead of the stream's standard value.
     */
    public boolean sampleMode = false;
    public ArrayList<BasicSampleDataStreamBean> sampleBeans = null;

    /**
     * Message 0 is a self-reposting redraw loop: each delivery invalidates the graph view and
     * schedules another 0 after 100 ms. Callers must remove pending 0 messages before sending one,
     * or a second loop runs alongside the first. The no-argument Handler binds to the constructing
     * thread's Looper, so the page has to be created on a thread that has one.
     */
    public Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {

                // graphView is null until setSeriesCount runs; the loop keeps re-posting anyway
                // and simply skips the invalidate.
                if (getGraphViewOf(CombinedGraphPage.this) != null) {
                    getGraphViewOf(CombinedGraphPage.this).invalidate();
                }
                // Re-posting here is what keeps the loop alive; only removeMessages(0) in
                // stopChart, startChart or lockRange ends or replaces it.
                getRefreshHandler(CombinedGraphPage.this).sendEmptyMessageDelayed(0, 100);

            } else {
                super.handleMessage(msg);
            }

        }

    };

    /**
     * Guards showZoomHint so the zoom toast appears at most once per page instance.
     */
    public boolean zoomHintShown = false;

    /**
     * Prints at most two fraction digits and drops trailing zeros, for example 2.0 as "2" and 3.5
     * as "3.5". initFormatter later fixes the separator to '.' and turns off grouping.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /**
     * The zoom buttons exist only after addZoomLayouts. X zoom is applied to the renderer of the
     * current mode, single or combined, and each click refreshes which buttons stay enabled.
     */
    public View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.zoom_y_in) {
                ChartUtils.zoomYIn(getGraphViewOf(CombinedGraphPage.this));

            } else if (v.getId() == R.id.zoom_y_out) {
                ChartUtils.zoomYOut(getGraphViewOf(CombinedGraphPage.this));

            } else if (v.getId() == R.id.zoom_x_in) {
                ChartUtils.zoomXIn(getGraphViewOf(CombinedGraphPage.this), getSeriesCount(CombinedGraphPage.this) == 1 ? getSingleRenderer(CombinedGraphPage.this) : getCombinedRenderer(CombinedGraphPage.this));

            } else if (v.getId() == R.id.zoom_x_out) {
                ChartUtils.zoomXOut(getGraphViewOf(CombinedGraphPage.this), getSeriesCount(CombinedGraphPage.this) == 1 ? getSingleRenderer(CombinedGraphPage.this) : getCombinedRenderer(CombinedGraphPage.this));

            }
            updateZoomButtons();
        }
    };
    /**
     * Maps a stream sn to the sub-item indexes to plot from it. In grouped combined mode each
     * index becomes one series. In single mode the group's first index picks the sub-item. HashMap
     * iteration order, which Java does not specify, decides the order in which groups take series
     * slots.
     */
    public HashMap<Integer, ArrayList<Integer>> seriesGroupMap = new HashMap<Integer, ArrayList<Integer>>();

    /**
     * Adds seriesCount empty series so that dataset.getSeriesAt(i) is valid for every i below
     * seriesCount. The update paths rely on this and never add series themselves.
     */
    private void initSeriesAndRefresh() {
        for (int i = 0; i < seriesCount; i++) {
            XYSeries series = new XYSeries("");
            series.setComBineSplitTitleValue(true);
            dataset.addSeries(series);
        }

        // The b() call runs on a worker thread after a 100 ms pause, not on the UI thread.
        new Thread() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getGraphViewOf(CombinedGraphPage.this).b();
            }
        }.start();
    }


    /**
     * In sample mode the standard-range label gets the sample text appended in parentheses;
     * otherwise the plain label is restored.
     */
    private void updateStandardTitle(boolean sampleVisible) {
        String title = context.getString(com.evratix.common.R.string.tv_datastream_stand_range);
        if (sampleVisible) {
            title = context.getString(com.evratix.common.R.string.tv_datastream_stand_range) + "(" + context.getString(com.evratix.common.R.string.sample_datastream) + ")";
        }
        standardValueLabel.setText(title);
    }

    /**
     * Plots at most xGridRange of the newest samples so that the last one lands just before
     * xPointMax. For example, with grid range 100, xPointMax 250 and 180 samples, startGrap is 150
     * and startTxt is 80, so samples 80 to 179 go to x 150 to 249. The window comes from
     * combinedRenderer, so this helper serves only the combined chart.
     */
    private void fillSeriesData(XYSeries series, double xPointMax, List<BasicDataStreamBean> mainList) {
        series.clear();

        int xGridRange = combinedRenderer.getXGridRange();
        int startGrap = (int) (xPointMax > xGridRange ? (xPointMax - xGridRange) : 0);
        int mainListSize = mainList.size();
        int startTxt = mainListSize > xGridRange ? (mainListSize - xGridRange) : 0;

        for (int i = startTxt; i < mainListSize; i++) {
            // An empty or null selection plots every sample; otherwise only samples flagged by
            // isbGrapValidDataFor94Type are plotted, which leaves gaps in x.
            if (selectedIndexes == null || selectedIndexes.size() == 0 || (mainList.get(i).isbGrapValidDataFor94Type())) {
                // NaN values are drawn at 0 so that a missing reading still keeps its x slot.
                if (mainList.get(i).getDbValue().isNaN()) {
                    series.add(startGrap + i - startTxt, 0);
                } else {
                    series.add(startGrap + i - startTxt, mainList.get(i).getDbValue());
                }
            }
        }
    }

    /**
     * Uses the same windowing as fillSeriesData but for streams without a unit. Each sample's text
     * value goes to ChartUtils.addLabelPoint together with the series's y-label map, so text
     * states share one map per series.
     */
    private void fillSeriesWithLabels(Map<String, Integer> yLabels, XYSeries series, double xPointMax, List<BasicDataStreamBean> mainList) {
        int xGridRange = combinedRenderer.getXGridRange();
        series.clear();

        boolean dataStreamValueFlag = (xPointMax > xGridRange) ? true : false;

        int mainListSize = mainList.size();
        int startGrap = (int) ((dataStreamValueFlag ? xPointMax - xGridRange : 0));
        int startTxt = (mainListSize > xGridRange) ? (mainListSize - xGridRange) : 0;
        //加点操作
        for (int i = startTxt; i < mainListSize; i++) {
            if (selectedIndexes == null || selectedIndexes.size() == 0 || (mainList.get(i).isbGrapValidDataFor94Type())) {
                ChartUtils.addLabelPoint(series, yLabels, startGrap + i - startTxt, mainList.get(i).getValue());
            }
        }
    }

    /**
     * Every caller in this class passes valueRight as false. The title then gets idle, the unit
     * and standard text get symbol, and the value always gets the warning argument as its colour.
     */
    private void setValueColors(int idle, int warning, int symbol, boolean valueRight) {
        graphTitleView.setTextColor(valueRight ? warning : idle);
        singleValueView.setTextColor(warning);
        singleValueView.setTypeface(Typeface.DEFAULT);
        unitView.setTextColor(valueRight ? warning : symbol);
        standardValueView.setTextColor(valueRight ? warning : symbol);
    }

    private void applyZoomYMax(double value, boolean toRenderer, boolean enforceLock) {
        double max = Double.parseDouble(referenceLineController.valueFormat.format(value));
        if (rangeLocked && enforceLock && !(max > zoomYMin)) {
            max = zoomYMin;
        }
        zoomYMax = max;
        if (toRenderer) {
            referenceLineController.setLineValue(chartTouchHelper, 1, max);
            referenceLineController.moveLine(chartTouchHelper, max, 1, true);
        }
    }

    private void applyZoomYMin(double value, boolean toRenderer, boolean enforceLock) {
        double min = Double.parseDouble(referenceLineController.valueFormat.format(value));
        if (rangeLocked && enforceLock && !(min < zoomYMax)) {
            min = zoomYMax;
        }
        zoomYMin = min;
        if (toRenderer) {
            referenceLineController.setLineValue(chartTouchHelper, 2, min);
            referenceLineController.moveLine(chartTouchHelper, min, 2, true);
        }
    }

    /**
     * A null formatter falls back to the default-locale NumberFormat. Text that cannot be parsed
     * prints a stack trace and yields 0.
     */
    private double parseNumber(NumberFormat formatter, String value) {
        if (formatter == null) {
            formatter = NumberFormat.getInstance(Locale.getDefault());
        }
        try {
            return formatter.parse(value).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Static accessors like this one let the anonymous handler and listener reach fields through
     * CombinedGraphPage.this.
     */
    public static int getSeriesCount(CombinedGraphPage customCombineGraphpage) {
        return customCombineGraphpage.seriesCount;
    }

    /**
     * The margin rules run in sequence and each match overwrites the last, so a later rule always
     * wins over an earlier one. The start value is 30 dp converted to pixels. A product-type
     * preference string then sets a fixed pixel value for some types, and an unknown or empty type
     * keeps the dp value.
     */
    public CombinedGraphPage(Context context, RelativeLayout rootView,
                             boolean zoomControlsEnabled) {
        this.context = context;

        margins[0] = (int) NetworkUtils3.dpToPx(30, context);
        String productType = PreferenceHelper.getInstance(context).getString("productType", "");
        int sdkVersion = Build.VERSION.SDK_INT;
        switch (productType) {
            case "XPDIII":
                margins[0] = 45;
                break;
            case "Maximus2":
                margins[0] = 45;
                break;
            case "X-431 PAD II":
                margins[0] = 45;
                break;
            case "X431Pro4":
                margins[0] = 45;
                break;
            case "X431PADV":
                margins[0] = 45;
                break;

            case "ScanPad071":
                margins[0] = 40;
                break;
            case "MaxGo":

                break;
            case "X431V":
                margins[0] = 40;
                break;

            case "PADIII2017":
                margins[0] = 45;
                break;

            case "X431Pro":
                margins[0] = 40;
                break;

            case "X431Pro2016":
                margins[0] = 40;
                break;
        }

        // Device-model checks come after the product switch, so a matching model overrides the
        // product setting. Some checks also require API level 25 (N_MR1) or higher.
        if (Build.MODEL != null && Build.MODEL.contains("TB-X704N") && sdkVersion >= Build.VERSION_CODES.N_MR1) {
            margins[0] = 45;
        }
        if (Build.MODEL != null && Build.MODEL.contains("TB-8504F") && sdkVersion >= Build.VERSION_CODES.N_MR1) {
            margins[0] = (int) NetworkUtils3.dpToPx(30, context);
        }

        if (Build.MODEL != null && Build.MODEL.contains("TB-X304F") && DeviceUtils2.isTabletMode(context) && sdkVersion >= Build.VERSION_CODES.N_MR1) {
            margins[0] = 45;
        }

        if (Build.MODEL != null && (Build.MODEL.contains("X-431 PRO V4.0") || Build.MODEL.contains("X-431 PROSPLUS V4.0"))) {
            margins[0] = 30;
        }

        // A pad-model check, also limited to API 25 and higher, overrides every rule above.
        if (SystemUtils.isPadModel() && sdkVersion >= Build.VERSION_CODES.N_MR1)
            margins[0] = 45;

        // The screen-class checks come last. If several of them hold, the large-screen check at
        // the end decides the final value.
        if (AppBootstrap.isCompactScreen()) {
            margins[0] = 30;
        }

        if (AppBootstrap.isMediumScreen()) {
            margins[0] = 45;
        }
        if (AppBootstrap.isWideScreen()) {
            margins[0] = 60;
        }

        if (DeviceUtils2.isLargeScreenDevice(context)) {
            margins[0] = 45;
        }

        rootLayout = rootView;
        this.zoomControlsEnabled = zoomControlsEnabled;

        // These views are looked up once here, while they are still inside rootView.
        // setSeriesCount later removes all children, and the page re-adds titleLayout and
        // bottomTitleLayout from these kept references.
        titleLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_text_lis_title_layout);
        customTitleLayout = (LinearLayout) rootLayout.findViewById(R.id.lv_custom_title);
        bottomTitleLayout = (LinearLayout) rootLayout.findViewById(R.id.bottom_show_title);
        combineTitleLayout = (LinearLayout) rootLayout.findViewById(R.id.customCombine_title_contrain);
        graphTitleView = (TextView) rootLayout.findViewById(R.id.customCombine_single_grap_title);
        singleValueView = (TextView) rootLayout.findViewById(R.id.customCombine_single_value);
        singleValueView.setBackgroundColor(Color.TRANSPARENT);
        standardValueView = (TextView) rootLayout.findViewById(R.id.customCombine_standValue);
        standardValueLabel = (TextView) rootLayout.findViewById(R.id.custom_stand_value);
        unitView = (TextView) rootLayout.findViewById(R.id.customCombine_unit);
        initFormatter();

    }

    /**
     * Builds the single-series chart. The title header goes at the top, the graph view is placed
     * below it, and the reference-line overlay uses the same layout params so it stacks over the
     * graph. The touch helper connects the overlay to the graph's coordinates, so it must exist
     * before setMeasureSubject and before the controller is created.
     */
    @SuppressWarnings("deprecation")
    public void initSingleChart(boolean zoomEnabled) {
        singleRenderer = new DataStreamSeriesRenderer();
        // These margins are replaced inside initSingleRenderer by the per-device margins array.
        singleRenderer.setMargins(new int[]{20, 0, 60, 0});
        singleSeries = new XYSeries("");
        refreshTask = new TimerTask() {

            @Override
            public void run() {
                getGraphViewOf(CombinedGraphPage.this).b();

            }
        };
        titleLayout.setVisibility(View.VISIBLE);

        initSingleRenderer();
        chart = new DataStreamChart(singleRenderer, singleSeries);
        graphView = new DataStreamGraphicalView(context, chart);
        chartTouchHelper = new ChartTouchHelper(graphView, singleRenderer);
        // setSeriesCount removed every child just before this, so the header has to go back in
        // before the graph can be positioned BELOW it by id.
        rootLayout.addView(titleLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_text_lis_title_layout);
        rootLayout.addView(graphView, layoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the layout params are supplied when the view is added.
        referenceLine = (SlideGaugeLayout) inflater.inflate(R.layout.layer_reference_line, null);
        referenceLine.setPadding(margins[1], 0, margins[3], 0);
        rootLayout.addView(referenceLine, layoutParams);
        referenceLine.setMeasureSubject(chartTouchHelper);
        referenceLineController = new ReferenceLineController(referenceLine, context);
        // The reference lines stay hidden until lockRange turns them on.
        referenceLineController.setReferenceEnabled(false);
        referenceLineController.setGaugeListener(this);

        // Releases the previous player before a new one is made, so calling setSeriesCount(1, …)
        // many times keeps only one native player alive.
        if (warningPlayer != null) {
            warningPlayer.release();
        }
        warningPlayer = MediaPlayer.create(context, R.raw.waring);
        setupTouch(zoomEnabled, singleRenderer);
    }

    /**
     * Installs a ZoomTouchListener on the root layout only when zoom is requested, with a scale
     * factor of 10, and routes its callbacks back to this page.
     */
    private void setupTouch(boolean zoomEnabled, DefaultRenderer renderer) {
        touchZoomEnabled = zoomEnabled;
        if (touchZoomEnabled) {
            ZoomTouchListener zoomTouchListener = new ZoomTouchListener();
            zoomTouchListener.setRenderer(renderer);
            float scaleFactor = 10;
            zoomTouchListener.setScaleFactor(scaleFactor);

            zoomTouchListener.setCallback(this);
            rootLayout.setOnTouchListener(zoomTouchListener);
        }
    }

    /**
     * Plays the warning when the latest value text lies outside [zoomYMin, zoomYMax] or does not
     * parse as a number. For example, with range 10 to 80, "85" and "abc" both warn. "NaN" parses,
     * but every comparison with NaN is false, so it does not warn.
     */
    private void checkValueBound(String value) {
        try {
            double v = Double.parseDouble(value);
            if (v > zoomYMax || v < zoomYMin) {
                playWarning(5);
            }
        } catch (NumberFormatException nfe) {
            playWarning(5);
        }
    }

    /**
     * Starts the shared player only if it was created successfully.
     */
    public void playWarning(int loopCount) {
        if (warningPlayer != null) {
            warningPlayer.start();
        }
    }

    public boolean isVisible() {
        return rootLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * setSeriesCount must have run first, because startChart uses chart.
     */
    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
        startChart();
    }

    /**
     * Resets ChartUtils' zoom state, hides the page and ends the redraw loop. The dataset is
     * created only in combined mode, so only combined data is cleared here. It then hides the
     * reference lines and unlocks the range, so the next lockRange starts fresh.
     */
    public void stopChart() {
        ChartUtils.resetZoom();
        rootLayout.setVisibility(View.GONE);
        refreshHandler.removeMessages(0);

        if (dataset != null) {
            resetChartData();
        }
        if (referenceLineController != null) {
            referenceLineController.setReferenceEnabled(false);
        }
        rangeLocked = false;
    }

    /**
     * Removing pending messages before sending makes sure exactly one 100 ms redraw chain runs,
     * however often start is called.
     */
    public void startChart() {
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessage(0);
        chart.startTimer();
    }

    /**
     * Synchronized on this, the same monitor updateChart holds, so clearing cannot interleave with
     * a combined refill. It empties every series, calls b(), cancels the refresh task and stops
     * the chart's refresh timer.
     */
    private synchronized void resetChartData() {
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            dataset.getSeriesAt(i).clear();
        }
        graphView.b();
        refreshTask.cancel();
        chart.stopRefreshTimer();
    }

    /**
     * Rebuilds the page for a new number of series, with 0 treated as 1. Single mode first blanks
     * the header texts so no values from the previous stream linger. Combined mode hides and
     * unlocks any reference range because that overlay is not rebuilt there.
     */
    @SuppressWarnings("deprecation")
    public void setSeriesCount(int count, boolean zoomEnabled) {
        rootLayout.removeAllViews();
        if (count == 0) {
            seriesCount = 1;
        } else {
            seriesCount = count;
        }

        if (seriesCount == 1) {
            graphTitleView.setText("");
            unitView.setText("");
            singleValueView.setText("");
            standardValueView.setText("");

            initSingleChart(zoomEnabled);
        } else {
            if (referenceLineController != null) {
                rangeLocked = false;
                referenceLineController.setReferenceEnabled(false);
            }

            initCombinedChart(zoomEnabled);
        }

    }

    /**
     * Builds the combined chart. The renderer is sized for seriesCount axes, and the graph is laid
     * out between the top header and the bottom legend strip with 10 px vertical margins. The
     * renderer is configured before initSeriesAndRefresh adds the empty series. The previous
     * refresh timer is cancelled so that only one remains.
     */
    @SuppressWarnings("deprecation")
    private void initCombinedChart(boolean zoomEnabled) {
        combinedRenderer = new XYMultipleSeriesRenderer(seriesCount);
        combinedRenderer.setMargins(new int[]{20, 0, 60, 0});
        dataset = new XYMultipleSeriesDataset();
        chart = new CombineDataStreamChart(combinedRenderer, dataset);
        graphView = new DataStreamGraphicalView(context, chart);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {

            @Override
            public void run() {
                getGraphViewOf(CombinedGraphPage.this).b();
            }
        };
        configureCombinedRenderer(combinedRenderer);
        initSeriesAndRefresh();
        rootLayout.addView(titleLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_text_lis_title_layout);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_show_title);
        layoutParams.setMargins(0, 10, 0, 10);
        rootLayout.addView(graphView, layoutParams);
        // Falls back to a lookup by id if the constructor did not find the bottom strip; adding it
        // is skipped while it is still null.
        if (bottomTitleLayout == null) {
            bottomTitleLayout = (LinearLayout) rootLayout.findViewById(R.id.bottom_show_title);
        }
        if (bottomTitleLayout != null) {
            rootLayout.addView(bottomTitleLayout);
        }
        setupTouch(zoomEnabled, combinedRenderer);

    }

    /**
     * Sets the single renderer's styling and starting scale. ChartSettings.getHeight() sets both
     * the x span and the grid range, and that grid range is the number of newest samples plotted.
     * The y axis starts at 0 to 1500 until the axis adjustment rescales it.
     */
    private void initSingleRenderer() {
        singleRenderer.setBackgroundColor(Color.TRANSPARENT);
        singleRenderer.setApplyBackgroundColor(true);
        singleRenderer.setAxisTitleTextSize(30);
        singleRenderer.setChartTitleTextSize(30);
        singleRenderer.setLabelsTextSize(30);
        singleRenderer.setLegendTextSize(30);
        singleRenderer.setLegendValueTextSize(30);
        singleRenderer.setPointSize(5);
        singleRenderer.setMargins(margins);
        singleRenderer.setShowLabels(true);
        singleRenderer.setDynamicShowOverrideText(true);
        // Axis and grid colours are built from separate alpha, red, green and blue integer
        // resources.
        singleRenderer.setAxesColor(Color.argb(context.getResources().getInteger(com.evratix.common.R.integer.graph_axes_alpha), context.getResources().getInteger(com.evratix.common.R.integer.graph_axes_red), context
                .getResources().getInteger(com.evratix.common.R.integer.graph_axes_green), context.getResources().getInteger(com.evratix.common.R.integer.graph_axes_blue)));
        singleRenderer.setGridColor(Color.argb(context.getResources().getInteger(com.evratix.common.R.integer.graph_grid_alpha), context.getResources().getInteger(com.evratix.common.R.integer.graph_grid_red), context.getResources()
                .getInteger(com.evratix.common.R.integer.graph_grid_green), context.getResources().getInteger(com.evratix.common.R.integer.graph_grid_blue)));
        int lableAxisColor = context.getResources().getColor(com.evratix.common.R.color.umeng_socialize_text_share_content);
        singleRenderer.setLabelsColor(lableAxisColor);
        singleRenderer.setXLabelsColor(lableAxisColor);
        singleRenderer.setYLabelsColor(lableAxisColor);
        singleRenderer.setShowGrid(true);
        singleRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        singleRenderer.setYLabels(6);
        singleRenderer.setYInnerLabels(5);

        singleRenderer.setYLabelsAngle(0);

        // Turning grouping off keeps y labels such as 1500 from being printed as "1,500"; the x
        // format rounds to whole numbers.
        NumberFormat yFormat = NumberFormat.getInstance();
        yFormat.setGroupingUsed(false);
        singleRenderer.setYLabelFormat(yFormat);
        singleRenderer.setShowTickMarks(false);

        NumberFormat xFormat = NumberFormat.getInstance();
        xFormat.setMaximumFractionDigits(0);
        singleRenderer.setXLabelFormat(xFormat);

        // Landscape shows 12 x labels with seconds; portrait shows 9.
        if (ChartSettings.isLandscape) {
            singleRenderer.setXLabels(12);
            singleRenderer.setXLabelsShowSec(true);
        } else {
            singleRenderer.setXLabels(9);
        }

        singleRenderer.setYLabelsPadding(2);
        singleRenderer.setXLabelsAngle(0);

        singleRenderer.setXAxisMin(0);
        singleRenderer.setXAxisMax(ChartSettings.getHeight());
        singleRenderer.setXGridRange(ChartSettings.getHeight());

        singleRenderer.setYAxisMin(0);
        singleRenderer.setYAxisMax(1500);
        singleRenderer.setShowLegend(false);

        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setShowLegendItem(false);
        renderer.setLineWidth(4);
        singleRenderer.addSeriesRenderer(renderer);

        // These snapshots of the starting y bounds let updateSingleChart detect when the axis
        // adjustment has rescaled the axis.
        singleYMin = singleRenderer.getYAxisMin();
        singleYMax = singleRenderer.getYAxisMax();
    }

    /**
     * Configures the shared and per-series styling of the combined renderer. The margins grow with
     * the number of series because of where each y axis is placed. Below five series the axes
     * split two per side. From five series on, the first four go left and the rest go right. So 5
     * or 6 series give left 210 and right 70, and 7 or more give 210 on both sides.
     */
    private void configureCombinedRenderer(XYMultipleSeriesRenderer renderer) {
        renderer.setAntialiasing(true);
        renderer.setBackgroundColor(Color.TRANSPARENT);
        renderer.setApplyBackgroundColor(true);

        // 10 sp in pixels is used only for the legend on non-wide screens; after that, value is
        // reused as a fixed 22 for titles and labels.
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());

        if (AppBootstrap.isWideScreen()) {
            renderer.setShowOneLineOnCombine(true);
            renderer.setLegendTextSize(18);
            renderer.setLegendValueTextSize(33);
        } else {
            renderer.setLegendTextSize(value);
            renderer.setLegendValueTextSize(value + 15);
            renderer.setShowLegend(false);
        }

        value = 22;
        renderer.setAxisTitleTextSize(value);
        renderer.setChartTitleTextSize(value);
        renderer.setLabelsTextSize(value);

        int left = 70;
        int right = 70;
        if (seriesCount > 4) {
            left = 210;
            if (seriesCount > 6) {
                right = 210;
            }
        }

        int bottom = 0;
        if (AppBootstrap.isWideScreen()) {
            bottom = 80;
        } else {
            bottom = 30;
        }
        renderer.setMargins(new int[]{30, left, bottom, right});
        renderer.setmLegendMarginTop(60);
        renderer.setDynamicShowOverrideText(true);
        int labelAxisColor = Color.argb(context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_alpha),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_red)
                , context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_green),
                context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_Xaxes_blue));
        renderer.setXAxisColor(labelAxisColor);

        renderer.setAxesColor(Color.BLACK);
        renderer.setYAxisColor(Color.BLACK);
        if (AppBootstrap.isDarkTheme()) {
            renderer.setLabelsColor(Color.WHITE);
            renderer.setXLabelsColor(Color.WHITE);
        } else {
            renderer.setLabelsColor(Color.BLACK);
            renderer.setXLabelsColor(context.getResources().getColor(com.evratix.common.R.color.umeng_socialize_text_share_content));
        }
        labelAxisColor = Color.argb(context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_grid_alpha), context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_grid_red), context.getResources()
                .getInteger(com.evratix.common.R.integer.combined_graph_grid_green), context.getResources().getInteger(com.evratix.common.R.integer.combined_graph_grid_blue));
        renderer.setGridColor(labelAxisColor);

        // combinedRenderer is the same object passed in as renderer at the only call site.
        if (ChartSettings.isLandscape) {
            combinedRenderer.setXLabelsShowSec(true);
            renderer.setXLabels(12);
        } else {
            renderer.setXLabels(18);
        }
        renderer.setYLabels(6);
        renderer.setYInnerLabels(5);

        renderer.setYLabelsPadding(2);
        renderer.setXLabelsAngle(30);

        renderer.setShowTickMarks(false);

        renderer.setShowGrid(true);


        renderer.setYAxisMin(0);
        // The y axis starts at 0 to 6; ChartUtils.adjustCombinedValueAxis or
        // adjustCombinedLabelAxis rescales each series during updates.
        renderer.setYAxisMax(6);
        renderer.setXAxisMin(0);
        renderer.setXAxisMax(ChartSettings.getHeight());
        renderer.setXGridRange(ChartSettings.getHeight());
        // This one y format is shared by every series and applied per index inside the loop below.
        NumberFormat yFormat = NumberFormat.getInstance();
        yFormat.setGroupingUsed(false);


        NumberFormat xFormat = NumberFormat.getInstance();
        xFormat.setMaximumFractionDigits(0);
        renderer.setXLabelFormat(xFormat);

        renderer.setShowUnit(false);

        // Each series i gets colour ChartSettings.getSeriesColor(i), with y labels in the same
        // colour. Its axis and label alignment come from the eight-entry arrays, so they are
        // defined for at most eight series.
        for (int i = 0; i < seriesCount; i++) {
            int color = ChartSettings.getSeriesColor(i);
            XYSeriesRenderer rendererMain = new XYSeriesRenderer();
            rendererMain.setColor(color);
            rendererMain.setLineWidth(4);


            renderer.setYLabelFormat(yFormat, i);
            renderer.setYLabelsColor(i, color);

            if (seriesCount < 5) {
                renderer.setYAxisAlign(yAlignPatternSmall[i], i);
            } else {
                renderer.setYAxisAlign(yAlignPatternLarge[i], i);
            }

            renderer.setYLabelsAlign(yLabelAlignPattern[i], i);
            renderer.addSeriesRenderer(rendererMain);
        }
    }


    /**
     * Adds one value chip to the bottom strip, coloured and backed by the series index. The chip
     * is a single line, centred, holding the text that updateSeriesTitle builds.
     */
    private void addTitleView(String value, int index) {
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(40, 0, 40, 10);
        TextView tvshow = new TextView(context);
        tvshow.setText(value);
        tvshow.setTextColor(ChartSettings.getSeriesColor(index));
        tvshow.setGravity(Gravity.CENTER);
        tvshow.setBackgroundResource(ChartSettings.getBackground(index));
        tvshow.setPadding(20, 10, 10, 10);
        tvshow.setTextSize(14);
        tvshow.setSingleLine();

        if (bottomTitleLayout != null)
            bottomTitleLayout.addView(tvshow, layoutParams);
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it affect the next
     * update.
     */
    public void setSelectedIndexes(ArrayList<Integer> selectedIndexes_) {
        selectedIndexes = selectedIndexes_;
    }

    public void setSeriesGroupMap(HashMap<Integer, ArrayList<Integer>> seriesGroupMap) {
        this.seriesGroupMap = seriesGroupMap;
    }

    /**
     * Fills combined series from grouped streams: each stream whose first sample's sn is a key in
     * seriesGroupMap provides one series per listed sub-item index. It makes two passes in the
     * same order so seriesIndex lines up. The first adds every legend row, and the second adds the
     * value chips, so all legend rows come before any chip in the bottom strip. The total of
     * listed indexes must not exceed seriesCount.
     */
    public final void fillGroupedSeries(List<ArrayList<BasicDataStreamBean>> infos, long xPointMax, SerializableMap changeNameMap) {
        if (infos.size() == 0) return;
        int seriesIndex = 0;
        for (Map.Entry<Integer, ArrayList<Integer>> entry : seriesGroupMap.entrySet()) {
            for (ArrayList<BasicDataStreamBean> item : infos) {
                // Histories that are empty or start with null cannot be matched by sn and are
                // skipped.
                if (item.size() == 0 || item.get(0) == null) continue;
                if (item.get(0).getSn() == entry.getKey()) {
                    for (Integer i : entry.getValue()) {
                        XYSeries series = dataset.getSeriesAt(seriesIndex);
                        List<BasicDataStreamBean> mainList = new ArrayList<>();
                        // For sub-item streams, each sample contributes its sub-item i, which
                        // builds the history of one sub-channel.
                        if (item.get(0) instanceof BasicDataStreamWithSubItemBean) {
                            for (BasicDataStreamBean basicDataStreamBean : item) {
                                mainList.add(((BasicDataStreamWithSubItemBean) basicDataStreamBean).getArrSubItemDataStream().get(i));
                            }
                        } else {
                            mainList = item;
                        }
                        // An empty history stops the rest of this group's indexes and does not
                        // advance seriesIndex, so later groups take the lower slots.
                        if(mainList.isEmpty()){
                            break;
                        }
                        // The last sample is the newest, so the titles show the latest reading.
                        BasicDataStreamBean datastreamSn = mainList.get(mainList.size() - 1);


                        addTitleItem(datastreamSn, changeNameMap, seriesIndex);

                        if (combinedRenderer.getYLabelMap(seriesIndex).size() != 0) {
                            combinedRenderer.getYLabelMap(seriesIndex).clear();
                        }
                        seriesIndex++;
                    }
                }
            }
        }

        seriesIndex = 0;
        // The second pass repeats the same matching so that each series gets the title and data of
        // the legend row added at the same index.
        for (Map.Entry<Integer, ArrayList<Integer>> entry : seriesGroupMap.entrySet()) {
            for (ArrayList<BasicDataStreamBean> item : infos) {
                if (item.size() == 0 || item.get(0) == null) continue;
                if (item.get(0).getSn() == entry.getKey()) {
                    for (Integer i : entry.getValue()) {
                        XYSeries series = dataset.getSeriesAt(seriesIndex);
                        List<BasicDataStreamBean> mainList = new ArrayList<>();
                        if (item.get(0) instanceof BasicDataStreamWithSubItemBean) {
                            for (BasicDataStreamBean basicDataStreamBean : item) {
                                mainList.add(((BasicDataStreamWithSubItemBean) basicDataStreamBean).getArrSubItemDataStream().get(i));
                            }
                        } else {
                            mainList = item;
                        }
                        if(mainList.isEmpty()){
                            break;
                        }
                        BasicDataStreamBean datastreamSn = mainList.get(mainList.size() - 1);


                        updateSeriesTitle(combinedRenderer, series, seriesIndex, datastreamSn, changeNameMap);

                        if (combinedRenderer.getYLabelMap(seriesIndex).size() != 0) {
                            combinedRenderer.getYLabelMap(seriesIndex).clear();
                        }
                        // A stream without a unit is treated as text states drawn through the
                        // y-label map; one with a unit is plotted as numbers. Each kind then has
                        // its own axis adjustment.
                        if (datastreamSn.getUnit().isEmpty()) {
                            Map<String, Integer> yLableLabels = combinedRenderer.getYLabelMap(seriesIndex);
                            if (BaseDataStreamFragment.getStreamingFlag()) {
                                yLableLabels.clear();
                            }
                            fillSeriesWithLabels(yLableLabels, series, xPointMax, mainList);
                            ChartUtils.adjustCombinedLabelAxis(combinedRenderer, series, xPointMax, seriesIndex);
                        } else {
                            double xPoint = xPointMax;
                            fillSeriesData(series, xPoint, mainList);
                            ChartUtils.adjustCombinedValueAxis(combinedRenderer, series, xPoint, seriesIndex);
                        }
                        seriesIndex++;
                    }
                }
            }
        }
    }

    /**
     * Builds the series title from the renamed name if the rename map has a non-empty entry,
     * otherwise from the stream's title, trimmed and with newlines turned into spaces. The current
     * value is the value text followed by "(unit)" when the unit is not blank. For example, "12.5"
     * with "km/h" gives "12.5(km/h)", while a unit of "  " gives "12.5". The unit also becomes the
     * y-axis title and the chip text.
     */
    public final void updateSeriesTitle(XYMultipleSeriesRenderer renderer, XYSeries series,
                                   int seriesIndex, BasicDataStreamBean datastreamSn, SerializableMap changeNameMap) {

        String title = datastreamSn.getTitle();
        if (changeNameMap != null && changeNameMap.getMap() != null) {
            if (TextUtils.isEmpty((String) changeNameMap.getMap().get(datastreamSn.getTitle()))) {
                title = datastreamSn.getTitle();
            } else {
                title = (String) changeNameMap.getMap().get(datastreamSn.getTitle());
            }
        }
        String value = datastreamSn.getValue();
        String unit = datastreamSn.getUnit();
        StringBuilder valueTitle = new StringBuilder();
        final String trim = title.trim();
        final String replace = trim.replace("\n", " ");

        valueTitle.append(replace);
        valueTitle.append(" ");
        //当前默认显示单图
        if (seriesCount == 1) {
            graphTitleView.setText(title);
            unitView.setText(unit);
            singleValueView.setText(value);
            // A sample range is used only when sample mode is on and a sample bean has this
            // sample's id; otherwise, when enabled, the standard value text is shown.
            if (sampleMode && !TextUtils.isEmpty(datastreamSn.getId()) && findSampleBean(datastreamSn.getId()) != null) {
                double dbMaximalValue = findSampleBean(datastreamSn.getId()).getDbMaximalValue();
                double dbLeastValue = findSampleBean(datastreamSn.getId()).getDbLeastValue();

                updateRangeValue(datastreamSn, dbMaximalValue, findSampleBean(datastreamSn.getId()).getDbLeastValue());
            } else if (standardVisible) {
                standardValueView.setText(datastreamSn.getStandardvalue());
                updateStandardColor(datastreamSn);
            }
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            if (titleLayout.getVisibility() == View.VISIBLE)
                titleLayout.setVisibility(View.GONE);
        }
        series.setTitle(valueTitle.toString());
        // The builder is emptied and reused for the value text once the title has been copied into
        // the series.
        valueTitle.delete(0, valueTitle.length());
        valueTitle.append(datastreamSn.getValue().replace("\n", " "));
        if (!TextUtils.isEmpty(unit.trim())) {
            valueTitle.append("(");
            valueTitle.append(unit);
            valueTitle.append(")");

        }
        series.setCurrentValue(valueTitle.toString());
        renderer.setYTitle(unit, seriesIndex);
        addTitleView(valueTitle.toString(), seriesIndex);
    }


    /**
     * This flag also decides whether setSampleMode may hide the standard views when sample mode
     * turns off.
     */
    public void setStandardVisible(boolean visible) {
        standardVisible = visible;
        if (visible) {
            standardValueView.setVisibility(View.VISIBLE);
        } else {
            standardValueView.setVisibility(View.GONE);
        }

    }

    /**
     * A valuestatus of "1" paints the value red; any other or null status uses the normal value
     * colour resource. Label colours are dark grey, or white in the dark theme.
     */
    public final void updateStandardColor(BasicDataStreamBean info) {
        int labelColor = Color.rgb(49, 49, 49);
        if (AppBootstrap.isDarkTheme()) {
            labelColor = Color.WHITE;
        }
        if (info.getValuestatus() != null && info.getValuestatus().compareToIgnoreCase("1") == 0) {
            setValueColors(labelColor, Color.rgb(231, 57, 56), labelColor, false);
        } else {
            setValueColors(labelColor, context.getResources().getColor(com.evratix.common.R.color.datastream_show_value), labelColor, false);
        }
    }

    public boolean isRangeLocked() {
        return rangeLocked;
    }

    /**
     * Both bounds are applied with enforceLock off, so the pair is stored as given even when maxY
     * is below minY. The reference lines are moved and shown before the lock flag is set. The
     * redraw loop is then restarted as a single chain.
     */
    public void lockRange(double maxY, double minY) {
        referenceLineController.setReferenceEnabled(true);
        applyZoomYMax(maxY, true, false);
        applyZoomYMin(minY, true, false);
        referenceLineController.showRange(chartTouchHelper, maxY, minY);
        rangeLocked = true;
        // Each message 0 re-posts itself every 100 ms (see refreshHandler), so this (re)starts
        // the single redraw loop on that handler.
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessage(0);
    }

    public void setChartDataListener(DataStreamGraphController.ChartDataListener listener) {
        this.listener = listener;
    }

    /**
     * Zoom and tap callbacks from ZoomTouchListener are accepted and do nothing here.
     */
    @Override
    public void onZoom(View view, boolean zoomOut) {

    }

    @Override
    public void onSingleTap(View v) {

    }

    /**
     * Point 1 is the upper reference line and point 2 the lower one; any other point is ignored.
     * Drags enforce the order of the bounds, unlike lockRange.
     */
    @Override
    public void onGaugeValueChanged(int point, double value) {
        if (point == 1) {
            applyZoomYMax(value, true, true);

        } else if (point == 2) {
            applyZoomYMin(value, true, true);

        }
    }

    /**
     * Axis bounds captured at the last lock; getSingleYMax and getSingleYMin read the live
     * renderer, and comparing the two reveals a rescale.
     */
    public double singleYMin;
    public double singleYMax;

    public double getSingleYMax() {
        return singleRenderer.getYAxisMax();
    }

    public double getSingleYMin() {
        return singleRenderer.getYAxisMin();
    }

    /**
     * Entry point for each data batch, holding this as its monitor. It returns early for null
     * input, or in non-grouped mode when there are fewer histories than series. Single mode
     * chooses one history and hands it to updateSingleChart. Combined mode clears the bottom
     * strip, then fills every series either in index order or through fillGroupedSeries.
     */
    public void updateChart(List<ArrayList<BasicDataStreamBean>> infos, long xPointMax, SerializableMap changeNameMap) {
        synchronized (this) {
            if (infos == null || (!Lazy.groupedMode && infos.size() < seriesCount))
                return;

            ChartStyleHelper.filterStreams(DeviceUtils2.getFilterSetting(context), null);

            if (seriesCount == 1) {
                if (selectedIndexes != null && selectedIndexes.size() == 1) {
                    // In grouped mode the selected value is matched against each history's first
                    // sn. If none matches, the chart is only redrawn and keeps its previous data.
                    if ((Lazy.groupedMode)) {

                        for (ArrayList<BasicDataStreamBean> item : infos) {
                            if (item.size() == 0)
                                continue;
                            if (item.get(0).getSn() == (selectedIndexes.get(0))) {
                                updateSingleChart(item, xPointMax, changeNameMap);
                                graphView.b();
                                return;
                            }
                        }
                        graphView.b();
                        return;

                    } else {
                        // The bounds check skips the update when the selected index is beyond the
                        // supplied histories.
                        if (infos.size() > selectedIndexes.get(0)) {
                            updateSingleChart(infos.get(selectedIndexes.get(0)), xPointMax, changeNameMap);
                        }
                    }
                } else {
                    updateSingleChart(infos.get(0), xPointMax, changeNameMap);
                }

            } else {
                titleLayout.setVisibility(View.GONE);
                combineLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                combineLayoutParams.setMargins(20, 10, 20, 10);

                // The strip is rebuilt from scratch on every update, so the legend rows and chips
                // always match the current batch.
                if (bottomTitleLayout != null)
                    bottomTitleLayout.removeAllViews();

                if (!(Lazy.groupedMode)) {
                    for (int i = 0; i < seriesCount; i++) {
                        dataset.getSeriesAt(i);
                        List<BasicDataStreamBean> mainList = null;
                        // A selection of exactly seriesCount entries remaps series to histories;
                        // for example, selection [3, 0] with two series plots infos[3] as series 0
                        // and infos[0] as series 1. Any other size uses histories 0 to
                        // seriesCount-1 in order.
                        if (selectedIndexes != null && selectedIndexes.size() == seriesCount) {
                            mainList = infos.get(selectedIndexes.get(i));
                        } else {
                            mainList = infos.get(i);
                        }
                        // A missing or empty history stops this pass, leaving later series without
                        // a legend row for this batch.
                        if(mainList == null || mainList.isEmpty()){
                            break;
                        }
                        final BasicDataStreamBean datastreamSn = mainList.get(mainList.size() - 1);

                        addTitleItem(datastreamSn, changeNameMap, i);
                    }

                    // The second loop fills data after all legend rows exist, so the chips from
                    // updateSeriesTitle follow the rows in the strip.
                    for (int i = 0; i < seriesCount; i++) {
                        XYSeries series = dataset.getSeriesAt(i);
                        List<BasicDataStreamBean> mainList = null;
                        if (selectedIndexes != null && selectedIndexes.size() == seriesCount) {
                            mainList = infos.get(selectedIndexes.get(i));
                        } else {
                            mainList = infos.get(i);
                        }

                        if(mainList == null || mainList.isEmpty()){
                            break;
                        }

                        BasicDataStreamBean datastreamSn = mainList.get(mainList.size() - 1);
                        updateSeriesTitle(combinedRenderer, series, i, datastreamSn, changeNameMap);
                        // Each series's label map is emptied before refilling, so text states from
                        // samples that have left the window disappear.
                        if (combinedRenderer.getYLabelMap(i).size() != 0) {
                            combinedRenderer.getYLabelMap(i).clear();
                        }
                        if (datastreamSn.getUnit().isEmpty()) {
                            Map<String, Integer> yLableLabels = combinedRenderer.getYLabelMap(i);
                            if (BaseDataStreamFragment.getStreamingFlag()) {
                                yLableLabels.clear();
                            }
                            fillSeriesWithLabels(yLableLabels, series, xPointMax, mainList);
                            ChartUtils.adjustCombinedLabelAxis(combinedRenderer, series, xPointMax, i);
                        } else {
                            double xPoint = xPointMax;
                            fillSeriesData(series, xPoint, mainList);
                            ChartUtils.adjustCombinedValueAxis(combinedRenderer, series, xPoint, i);
                        }
                    }
                } else {
                    fillGroupedSeries(infos, xPointMax, changeNameMap);
                }

            }


            graphView.b();
        }
    }

    /**
     * Holds singleSeries as its monitor; when called from updateChart, this is held as well. The x
     * offset uses the single renderer's grid range; for example, grid range 100 and xPointMax 250
     * put the newest of many samples at x 249. Empty input clears the series and returns before
     * the b() call at the end.
     */
    public void updateSingleChart(List<BasicDataStreamBean> infos, long xPointMax, SerializableMap changeNameMap) {
        synchronized (singleSeries) {
            currentTime = xPointMax;
            int xGridRange = singleRenderer.getXGridRange();
            long xPoint = 0;
            if (currentTime > xGridRange) {
                xPoint = currentTime - xGridRange;

            } else {
                xPoint = 0;
            }
            singleSeries.clear();
            if (infos == null || infos.isEmpty()) {
                return;
            }
            List<BasicDataStreamBean> mainList = null;
            // Sub-item samples need an entry in seriesGroupMap for the first sample's sn; the
            // first index in that entry chooses the sub-item extracted from every sample.
            if (infos.get(0) instanceof BasicDataStreamWithSubItemBean) {
                mainList = new ArrayList<>();
                int sn = (seriesGroupMap.get(infos.get(0).getSn()).get(0));
                for (BasicDataStreamBean basicDataStreamBean : infos) {
                    mainList.add(((BasicDataStreamWithSubItemBean) basicDataStreamBean).getArrSubItemDataStream().get(sn));
                }
            } else {

                mainList = ChartStyleHelper.filterStreams(DeviceUtils2.getFilterSetting(context), infos);

            }
            // A unit of exactly three spaces is kept as it is and counts as non-empty, so that
            // stream is plotted numerically. Any other unit is trimmed, so " " becomes "" and
            // takes the text-label path.
            String unit = mainList.get(mainList.size() - 1).getUnit();
            if (!unit.equals("   ")) {
                unit = unit.trim().toString();
            }
            String title = "";
            if (changeNameMap != null) {
                // A non-empty entry in the rename map for the first sample's title replaces the
                // displayed name.
                if (changeNameMap.getMap() != null && !TextUtils.isEmpty((String) changeNameMap.getMap().get(mainList.get(0).getTitle()))) {
                    title = ((String) changeNameMap.getMap().get(mainList.get(0).getTitle())).trim();
                } else {
                    title = mainList.get(0).getTitle().trim();
                }
            } else {
                title = mainList.get(0).getTitle().trim();
            }

            graphTitleView.setText(title);
            unitView.setText(unit);
            singleValueView.setText(mainList.get(mainList.size() - 1).getValue());
            // The sample range takes priority. Otherwise the standard text comes from the oldest
            // sample in the list, while its colour comes from the status of the newest.
            if (sampleMode && !TextUtils.isEmpty(mainList.get(mainList.size() - 1).getId())
                    && findSampleBean(mainList.get(mainList.size() - 1).getId()) != null) {
                double dbMaximalValue = findSampleBean(mainList.get(mainList.size() - 1).getId()).getDbMaximalValue();
                double dbLeastValue = findSampleBean(mainList.get(mainList.size() - 1).getId()).getDbLeastValue();

                updateRangeValue(mainList.get(mainList.size() - 1), dbMaximalValue, dbLeastValue);
            } else if (standardVisible) {
                standardValueView.setText(mainList.get(0).getStandardvalue());
                updateStandardColor(mainList.get(mainList.size() - 1));
            }

            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(30, 0, 30, 0);

            LinearLayout.LayoutParams contrainParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            contrainParams.setMargins(25, 10, 0, 10);

            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundResource(R.drawable.graph_bg);
            customTitleLayout.setBackgroundResource(R.drawable.graph_bg_title);
            titleLayout.setLayoutParams(titleParams);
            combineTitleLayout.setLayoutParams(contrainParams);
            // Clearing before refilling keeps the y labels limited to text states still in the
            // window.
            if (singleRenderer.getYLabelMap().size() != 0) {
                singleRenderer.getYLabelMap().clear();
            }
            if (TextUtils.isEmpty(unit)) {
                Map<String, Integer> yLableLabels = singleRenderer.getYLabelMap();
                int mainListSize = mainList.size();
                // Same windowing as fillSeriesData, but with the single renderer's grid range, so
                // only the newest xGridRange samples are plotted.
                int startTxt = mainListSize > xGridRange ? (mainListSize - xGridRange) : 0;
                for (int i = startTxt; i < mainListSize; i++) {
                    if (selectedIndexes == null || selectedIndexes.size() == 0 || (mainList.get(i).isbGrapValidDataFor94Type())) {
                        ChartUtils.addLabelPoint(singleSeries, yLableLabels, xPoint + i - startTxt, mainList.get(i).getValue());
                    }
                }
                ChartUtils.adjustSingleLabelAxis(singleRenderer, singleSeries, currentTime);
            } else {
                int mainListSize = mainList.size();
                int startTxt = mainListSize > xGridRange ? (mainListSize - xGridRange) : 0;
                for (int i = startTxt; i < mainListSize; i++) {
                    if (selectedIndexes == null || selectedIndexes.size() == 0 || (mainList.get(i).isbGrapValidDataFor94Type())) {
                        if (mainList.get(i).getDbValue().isNaN()) {
                            singleSeries.add(xPoint + i - startTxt, (double) 0);
                        } else {
                            singleSeries.add(xPoint + i - startTxt, mainList.get(i).getDbValue());
                        }
                    }
                }
                // With a locked range, only the newest reading is checked, once per update.
                if (mainList.size() != 0) {
                    if (rangeLocked) {
                        checkValueBound(mainList.get(mainList.size() - 1).getValue());
                    }
                }
                ChartUtils.adjustSingleValueAxis(singleRenderer, singleSeries, currentTime);

                // If the axis adjustment changed the y bounds since the last lock, lockRange runs
                // again with the same zoomYMax and zoomYMin so the lines are re-placed on the new
                // scale. For example, when 0 to 1500 becomes 0 to 3000, lines at 50 and 20 move.
                // The snapshot is then updated so this repeats only after the next rescale.
                if (rangeLocked) {
                    if (singleYMax != getSingleYMax() || singleYMin != getSingleYMin()) {
                        lockRange(zoomYMax, zoomYMin);
                        singleYMax = getSingleYMax();
                        singleYMin = getSingleYMin();
                    }
                }
            }

        }
        graphView.b();

    }

    /**
     * The first call locks the sample range; later calls leave the current bounds alone, including
     * any dragged by the user. The range text reads "min - max" through decimalFormat, for example
     * "2 - 3.5". The value turns red when dbValue lies outside [min, max]; NaN compares false both
     * ways and keeps the normal colour.
     */
    public final void updateRangeValue(BasicDataStreamBean info, double maxValue, double minValue) {
        if (!rangeLocked) {
            lockRange(maxValue, minValue);
        }

        double dbValue = info.getDbValue();
        boolean isRangeOut = dbValue > maxValue || dbValue < minValue;
        int labelColor = Color.rgb(49, 49, 49);
        if (AppBootstrap.isDarkTheme()) {
            labelColor = Color.WHITE;
        }
        standardValueView.setText(decimalFormat.format(minValue) + " - " + decimalFormat.format(maxValue));
        standardValueView.setActivated(true);
        if (isRangeOut) {
            setValueColors(labelColor, Color.rgb(231, 57, 56), labelColor, false);
        } else {
            setValueColors(labelColor, context.getResources().getColor(com.evratix.common.R.color.datastream_show_value), labelColor, false);
        }
    }


    /**
     * Adds a legend row to the bottom strip: a 60 by 10 px swatch in the series colour beside the
     * stream name, with the rename map applied as in updateSeriesTitle.
     */
    public final void addTitleItem(BasicDataStreamBean datastreamSn, SerializableMap changeNameMap, int i) {
        LinearLayout titleItem = new LinearLayout(context);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(55, 0, 40, 10);

        String value = datastreamSn.getTitle();
        String title = datastreamSn.getTitle();
        if (changeNameMap != null) {

            if (changeNameMap.getMap() != null) {
                if (TextUtils.isEmpty((String) changeNameMap.getMap().get(datastreamSn.getTitle()))) {
                    title = datastreamSn.getTitle();
                } else {
                    title = (String) changeNameMap.getMap().get(datastreamSn.getTitle());
                }
            } else {
                title = value;
            }
        } else {
            title = value;
        }

        TextView tvValue = new TextView(context);
        tvValue.setWidth(60);
        tvValue.setHeight(10);
        int seriesColor = ChartSettings.getSeriesColor(i);
        tvValue.setBackgroundColor(seriesColor);

        TextView tvTitle = new TextView(context);

        tvTitle.setText(title);
        tvTitle.setTextColor(ChartSettings.getSeriesColor(i));
        tvTitle.setPadding(20, 10, 10, 10);
        tvTitle.setTextSize(14);

        titleItem.setGravity(Gravity.CENTER_VERTICAL);
        titleItem.addView(tvValue);
        titleItem.addView(tvTitle);

        if (bottomTitleLayout != null)
            bottomTitleLayout.addView(titleItem, layoutParams);
    }

    /**
     * Valid only once addZoomLayouts has created the buttons. Y zoom buttons turn off at
     * ChartUtils' static zoom limits. X zoom out turns off when the grid range equals
     * ChartSettings.getHeight(), the full window set at init, and X zoom in turns off when it
     * equals ChartSettings.getWidth().
     */
    public void updateZoomButtons() {
        zoomYOutButton.setEnabled(ChartUtils.zoomLevel != ChartUtils.zoomOutLimit);
        zoomYInButton.setEnabled(ChartUtils.zoomLevel != ChartUtils.zoomInLimit);
        DefaultRenderer renderer = (seriesCount == 1) ? singleRenderer : combinedRenderer;
        zoomXOutButton.setEnabled(ChartSettings.getHeight() != renderer.getXGridRange());
        zoomXInButton.setEnabled(ChartSettings.getWidth() != renderer.getXGridRange());
    }

    /**
     * Both zoom panels are added to the root with the caller's params; the enabled states are set
     * at the end so the buttons match the current zoom at once.
     */
    private void addZoomLayouts(RelativeLayout.LayoutParams layoutParams) {
        LayoutInflater inflater = LayoutInflater.from(context);
        zoomYLayout = (RelativeLayout) inflater.inflate(R.layout.layout_graph_zoom_y, null);
        rootLayout.addView(zoomYLayout, layoutParams);

        zoomYInButton = (TextView) zoomYLayout.findViewById(R.id.zoom_y_in);
        zoomYOutButton = (TextView) zoomYLayout.findViewById(R.id.zoom_y_out);
        zoomYInButton.setOnClickListener(zoomClickListener);
        zoomYOutButton.setOnClickListener(zoomClickListener);

        zoomXLayout = (RelativeLayout) inflater.inflate(R.layout.layout_graph_zoom_x, null);
        rootLayout.addView(zoomXLayout, layoutParams);

        zoomXInButton = (TextView) zoomXLayout.findViewById(R.id.zoom_x_in);
        zoomXOutButton = (TextView) zoomXLayout.findViewById(R.id.zoom_x_out);
        zoomXInButton.setOnClickListener(zoomClickListener);
        zoomXOutButton.setOnClickListener(zoomClickListener);

        updateZoomButtons();
    }

    private void showZoomHint() {
        if (!zoomHintShown) {
            ToastUtils2.show(context, com.evratix.common.R.string.tv_datastream_support_zoom);
            zoomHintShown = true;
        }
    }

    public DataStreamGraphicalView getGraphView() {
        return graphView;
    }

    public double getZoomYMax() {
        return zoomYMax;
    }

    public double getZoomYMin() {
        return zoomYMin;
    }

    public static DataStreamSeriesRenderer getSingleRenderer(CombinedGraphPage customCombineGraphpage) {
        return customCombineGraphpage.singleRenderer;
    }

    /**
     * Returns null until a chart has been built; the redraw handler checks for that case.
     */
    public static DataStreamGraphicalView getGraphViewOf(CombinedGraphPage customCombineGraphpage) {
        return customCombineGraphpage.graphView;
    }

    public static Handler getRefreshHandler(CombinedGraphPage customCombineGraphpage) {
        return customCombineGraphpage.refreshHandler;
    }

    public static XYMultipleSeriesRenderer getCombinedRenderer(CombinedGraphPage customCombineGraphpage) {
        return customCombineGraphpage.combinedRenderer;
    }

    /**
     * Pinning '.' as the separator and turning off grouping makes range text look the same in
     * every locale; otherwise a comma-decimal locale would print "3,5".
     */
    public final void initFormatter() {
        decimalFormat.setGroupingUsed(false);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
    }


    /**
     * Sample mode always shows the standard label and value. Leaving sample mode hides them only
     * if the standard value is not enabled separately. The beans are stored for findSampleBean.
     */
    public void setSampleMode(boolean sampleMode_, ArrayList<BasicSampleDataStreamBean> sampleBeans_) {
        sampleMode = sampleMode_;
        if (sampleMode) {
            standardValueLabel.setVisibility(View.VISIBLE);
            standardValueView.setVisibility(View.VISIBLE);
        } else {
            if (!standardVisible) {
                standardValueLabel.setVisibility(View.GONE);
                standardValueView.setVisibility(View.GONE);
            }
        }
        updateStandardTitle(sampleMode_);
        sampleBeans = sampleBeans_;
    }

    /**
     * Linear search by id that returns the first matching bean; it returns null when the list is
     * null or empty or nothing matches.
     */
    public final BasicSampleDataStreamBean findSampleBean(String Id) {
        if (sampleBeans == null || sampleBeans.size() == 0) {
            return null;
        }
        for (int i = 0; i < sampleBeans.size(); i++) {
            if (sampleBeans.get(i).getId().equals(Id)) {
                return sampleBeans.get(i);
            }
        }
        return null;
    }

}
