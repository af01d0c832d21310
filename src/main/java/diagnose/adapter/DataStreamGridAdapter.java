/*
 * Shows each data stream as one grid cell with its title, its latest value and unit, and a chart
 * of its recent samples. Each adapter item is the sample list for one stream, and the last sample
 * supplies the title, value and unit. setData replaces all items and stores the time offset that
 * places samples on the x axis. It drops calls that come within a second of the last accepted one,
 * unless the refresh lock is on or the conversion type changed. getView reuses a cell only when
 * its holder matches, and redraws the chart only when that offset moved.
 */
package diagnose.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.achartengineslim.DataStreamGraphicalView;
import com.renvenix.achartengineslim.chart.DataStreamChart;
import com.renvenix.achartengineslim.model.XYSeries;
import com.renvenix.achartengineslim.renderer.DataStreamSeriesRenderer;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.x431.diag.R;

import chart.ChartSettings;
import app.datastream.graph.ItemSelectListener;
import app.datastream.graph.ZoomTouchListener;
import app.report2.ToastUtils2;
import app.diagnose.config.ChartUtils;
import app.diagnose.config.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the touch callback so each ZoomTouchListener built in getView reports touch state and
 * clicks back to this adapter.
 */
public class DataStreamGridAdapter extends BaseAdapter implements ZoomTouchListener.TouchCallback {
    /**
     * One entry per cell; getView treats the last sample of each inner list as the current one and
     * plots from the end of the list.
     */
    public List<ArrayList<BasicDataStreamBean>> mDataList = new ArrayList<>();

    public Context mContext;
    public LayoutInflater mInflater;
    public LayoutParams mLayoutParams;
    public int mColumnWidth;

    /**
     * When true, getView builds a new cell for every position and updateYLabels empties the label
     * map before refilling it.
     */
    public boolean mForceRebuild = false;
    public boolean mTouchEnabled = false;
    /**
     * When true, setData skips its one-second throttle entirely.
     */
    public boolean mRefreshLocked = false;

    /**
     * Cell inflated most recently by getView; toggleSelection anchors its limit toast to it.
     */
    public View mCurrentView;
    /**
     * Wall-clock time of the last setData call that passed the throttle; 0 means none yet, which
     * lets the first call through.
     */
    public long mLastRefreshTime;
    /**
     * Positions marked in select mode; toggleSelection keeps this at four entries or fewer.
     */
    public ArrayList<Integer> mSelectedPositions = new ArrayList<Integer>();
    public boolean mSelectMode = false;
    /**
     * Cleared while a cell is touched and set again on click; setData calls notifyDataSetChanged
     * only while it is true.
     */
    public boolean mAutoNotify = true;

    public ItemSelectListener mItemListener;

    /**
     * Optional mapping from a stream title to the text shown in its place.
     */
    public SerializableMap mTitleMap;

    public void setTitleMap(SerializableMap title_map) {
        this.mTitleMap = title_map;
    }

    public class ChartViewHolder {
        public String title;
        public DataStreamGraphicalView graphicalView;
        public DataStreamSeriesRenderer renderer;
        public XYSeries series;
        public TextView valueView;
        public TextView titleView;
        public LinearLayout chartContainer;
        public TextView selectBox;
        /**
         * -1 until bound; getView rebuilds a recycled cell whose stored position differs from the
         * one requested.
         */
        public int position = -1;
        /**
         * mTimeOffset value this cell was last drawn at; -1 makes the first bind draw unless the
         * offset itself is -1.
         */
        public long lastUpdate = -1;

        public ChartViewHolder() {}
    }

    /**
     * Conversion type seen at the last accepted setData; a change lets the next call past the
     * throttle.
     */
    public int mLastConversionType;
    public static String sConversionType = new String();

    public static String getConversionType() {
        synchronized (sConversionType) {
            return sConversionType;
        }
    }

    public static void setConversionType(String type) {
        synchronized (sConversionType) {
            sConversionType = type;
        }
    }

    /**
     * The column width caps text width in ellipsizeText and the placeholder width; each chart gets
     * -1 (MATCH_PARENT) width and the given height, and getView rebuilds any recycled cell whose
     * height differs.
     */
    public DataStreamGridAdapter(Context context, int columnWidth, int itemHeight) {
        this.mContext = context;
        this.mColumnWidth = columnWidth;
        this.mInflater = LayoutInflater.from(mContext);
        this.mLayoutParams = new LayoutParams(-1, itemHeight);
    }

    /**
     * contains boxes the position, so the match is by value.
     */
    public final boolean isSelected(int position) {
        if (mSelectedPositions.contains(position)) {
            return true;
        }
        return false;
    }

    public boolean isAutoNotify() {
        return mAutoNotify;
    }

    @Override
    public void onTouchStateChanged(View v, boolean beingTouched) {
        mAutoNotify = !beingTouched;
    }

    public synchronized void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike clearData, drops the list reference itself and does not notify.
     */
    public void releaseData() {
        if (mDataList != null) {
            mDataList.clear();
            mDataList = null;
        }
    }

    @SuppressWarnings("javadoc")
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @SuppressWarnings("javadoc")
    @Override
    public List<BasicDataStreamBean> getItem(int position) {
        // Returns null for an empty list, which getView turns into the placeholder cell.
        if (mDataList.size() >= position && mDataList.size() != 0) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    @SuppressWarnings("javadoc")
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Cuts str one character at a time from its end, adding "..." after each cut, until str plus
     * suffix fits maxWidth under paint; e.g. a too-wide "ABCDE" becomes "ABCD...", then "ABC...".
     * Text that fits at once comes back with only the suffix added.
     */
    public final String ellipsizeText(String str, String suffix, float maxWidth, Paint paint) {
        String ellipsizeStr = str;
        int countRemovedChars = 0;
        int charLength = ellipsizeStr.length();

        while (paint.measureText(ellipsizeStr + suffix) > maxWidth && countRemovedChars < charLength) {
            countRemovedChars++;
            // The first charLength - countRemovedChars characters of the current string are still
            // original ones, so each pass also drops the previous "...".
            ellipsizeStr = ellipsizeStr.substring(0, charLength - countRemovedChars) + "...";
        }

        // Every character removed leaves only "..." before the suffix.
        if (countRemovedChars == charLength) {
            ellipsizeStr = "...";
        }

        ellipsizeStr += suffix;

        return ellipsizeStr;
    }

    @SuppressWarnings("null")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            List<BasicDataStreamBean> data = getItem(position);
            // No samples: a centered placeholder message sized like a cell replaces the chart.
            if (null == data || data.isEmpty()) {
                TextView tv = new TextView(mContext);
                tv.setText(mContext.getText(com.evratix.common.R.string.custom_diaglog_message));
                tv.setWidth(mColumnWidth);
                tv.setHeight(mLayoutParams.height);
                tv.setGravity(Gravity.CENTER);
                view = tv;
                return view;
            }
            // The last sample's title decides whether a recycled cell can be reused.
            String chartTitle = data.get(data.size() - 1).getTitle();
            ChartViewHolder holder = null;
            int layoutId = R.layout.item_grid_graph;

            // Rebuild when the recycled cell shows another stream or position, is missing or not a
            // RelativeLayout, a rebuild is forced, or its height no longer matches the item
            // height, e.g. after updateLayout.
            if ((convertView != null && (ChartViewHolder) convertView.getTag() != null
                    && (!((ChartViewHolder) convertView.getTag()).title.equals(chartTitle)
                    || ((ChartViewHolder) convertView.getTag()).position != position))
                    || convertView == null || !(convertView instanceof RelativeLayout) || mForceRebuild
                    || convertView.getHeight() != mLayoutParams.height) {

                convertView = mInflater.inflate(layoutId, parent, false);
                mCurrentView = convertView;
                holder = new ChartViewHolder();
                holder.chartContainer = (LinearLayout) convertView.findViewById(R.id.chart);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.valueView = (TextView) convertView.findViewById(R.id.tv_currentValue);
                holder.selectBox = (TextView) convertView.findViewById(R.id.cb_list_select);
                holder.renderer = new DataStreamSeriesRenderer();
                // Series is named after the first sample's title, and its colour comes from
                // ChartSettings by position, so the colour follows the position, not the stream.
                holder.series = new XYSeries(data.get(0).getTitle());
                ChartUtils.initRenderer(holder.renderer, ChartSettings.getSeriesColor(position), mContext);
                DataStreamChart chart = new DataStreamChart(holder.renderer, holder.series);
                holder.graphicalView = new DataStreamGraphicalView(mContext, chart);
                holder.chartContainer.addView(holder.graphicalView, mLayoutParams);
                holder.position = position;
                convertView.setTag(holder);

                // The zoom listener is attached only to newly built cells, so setTouchEnabled
                // affects only cells built after it.
                if (mTouchEnabled) {
                    ZoomTouchListener listener = new ZoomTouchListener();
                    listener.setRenderer(holder.renderer);
                    listener.setCallback(this);
                    convertView.setOnTouchListener(listener);

                }
            } else {
                holder = (ChartViewHolder) convertView.getTag();
            }

            if (mSelectMode) {
                holder.selectBox.setVisibility(View.VISIBLE);

                // Checkbox look mirrors toggleSelection: checked if selected, normal while fewer
                // than four are selected, disabled once four are.
                if (isSelected(position)) {
                    holder.selectBox.setBackgroundResource(com.evratix.baseproject.R.drawable.checkbox_red_cheched);
                } else {
                    if (mSelectedPositions.size() < 4) {
                        holder.selectBox.setBackgroundResource(com.evratix.baseproject.R.drawable.checkbox_red_normal);
                    } else {
                        holder.selectBox.setBackgroundResource(com.evratix.baseproject.R.drawable.checkbox_red_disable);
                    }
                }

            } else if (holder.selectBox != null) {
                holder.selectBox.setVisibility(View.GONE);
            }

            String chartUnit = data.get(data.size() - 1).getUnit();
            // A unit of exactly three spaces marks a blank unit that still selects the numeric
            // chart after trimming.
            boolean isBlank = chartUnit.equals("   ");
            chartUnit = chartUnit.trim();
            // A non-empty unit is shown in parentheses after the value, e.g. "rpm" becomes
            // "(rpm)".
            if (null != chartUnit && !(chartUnit.isEmpty())) {
                chartUnit = "(" + chartUnit + ")";
            }

            String arg1;
            // Display title comes from the title map when it holds the stream title, trimmed
            // either way.
            if (mTitleMap != null && mTitleMap.getMap() != null && mTitleMap.getMap().containsKey(data.get(data.size() - 1).getTitle()))
                arg1 = ((String) mTitleMap.getMap().get(data.get(data.size() - 1).getTitle())).trim();
            else {
                arg1 = data.get(data.size() - 1).getTitle().trim();

            }
            holder.title = chartTitle;
            String title = ellipsizeText(arg1, "", mColumnWidth, holder.titleView.getPaint());
            String chartValue = ellipsizeText(data.get(data.size() - 1).getValue(), chartUnit, mColumnWidth, holder.valueView.getPaint());
            holder.valueView.setText(chartValue);
            holder.titleView.setText(title);

            // Chart work is skipped when the time offset has not changed since this cell was last
            // drawn.
            if (holder.lastUpdate != mTimeOffset) {
                // An empty unit selects the text-label chart; a real unit or the three-space blank
                // unit selects the numeric chart.
                if (chartUnit.isEmpty() && !isBlank) {
                    updateYLabels(holder, data, chartTitle);
                } else {
                    updateSeries(holder, data, chartTitle);
                }
            }

            holder.lastUpdate = mTimeOffset;
            view = convertView;
        } catch (Exception e) {
            TextView tv = new TextView(mContext);
            tv.setText(mContext.getText(com.evratix.common.R.string.custom_diaglog_message));
            tv.setWidth(mColumnWidth);
            tv.setHeight(mLayoutParams.height);
            tv.setGravity(Gravity.CENTER);
            view = tv;
        }
        return view;
    }

    /**
     * Rebuilds the numeric chart from scratch with the newest samples that fit the x grid range,
     * then sets the axis range from mTimeOffset.
     */
    public final void updateSeries(ChartViewHolder holder, List<BasicDataStreamBean> data, String chartTitle) {
        int xGridRange = holder.renderer.getXGridRange();
        holder.series.clear();
        fillSeries(holder.series, data, xGridRange);
        ChartUtils.applySeriesRange(holder.renderer, holder.series, mTimeOffset);
        holder.graphicalView.invalidate();
    }

    /**
     * Text-valued streams: each sample's value is added through the renderer's Y label map at the
     * same x positions fillSeries uses.
     */
    public final void updateYLabels(ChartViewHolder holder, List<BasicDataStreamBean> data, String chartTitle) {
        int xGridRange = holder.renderer.getXGridRange();
        boolean fillFromOffset = (mTimeOffset > xGridRange);

        holder.series.clear();

        Map<String, Integer> labelMap = holder.renderer.getYLabelMap();

        if (mForceRebuild) {
            labelMap.clear();
        }

        int startIndex = fillFromOffset ? (int) (mTimeOffset - xGridRange) : 0;
        int cycle = 0;

        if (data.size() > xGridRange) {
            cycle = data.size() - xGridRange;
        }

        for (int i = cycle; i < data.size(); i++) {
            ChartUtils.addLabelPoint(holder.series, labelMap, startIndex + i - cycle, data.get(i).getValue());
        }

        ChartUtils.applyLabelRange(holder.renderer, holder.series, mTimeOffset);
        holder.graphicalView.refresh();
    }

    /**
     * Adds the last xGridRange samples at x positions ending just below mTimeOffset. E.g. range
     * 100, offset 250, 120 samples: start 150, cycle 20, samples 20..119 land at x 150..249; with
     * offset 50 and 30 samples, start is 0 and x runs 0..29.
     */
    public final void fillSeries(XYSeries series, List<BasicDataStreamBean> data, int xGridRange) {
        boolean fillFromOffset = (mTimeOffset > xGridRange);

        int startIndex = fillFromOffset ? (int) (mTimeOffset - xGridRange) : 0;
        int cycle = 0;

        if (data.size() > xGridRange) {
            cycle = data.size() - xGridRange;
        }

        for (int i = cycle; i < data.size(); i++) {
            Double value = data.get(i).getDbValue();
            // NaN readings are plotted as 0.
            if (value.isNaN()) {
                series.add(startIndex + i - cycle, 0);
            } else {
                series.add(startIndex + i - cycle, value);
            }
        }
    }

    /**
     * Does not notify; on the next bind getView rebuilds any cell whose height differs.
     */
    public void updateLayout(int columnWidth, int itemHeight) {
        mColumnWidth = columnWidth;
        mLayoutParams = new LayoutParams(-1, itemHeight);
    }

    /**
     * Offset from the last accepted setData; positions the newest samples on x and tells getView
     * which cells need redrawing.
     */
    public long mTimeOffset = 0L;

    public void setData(List<ArrayList<BasicDataStreamBean>> list, long timeOffset) {
        if (!mRefreshLocked) {
            // Refreshes within one second are skipped unless the conversion type changed
            int mCurrentConversionType = DeviceUtils2.getConversionType(mContext);
            // Drops the whole update, new offset included, when the last accepted call was under
            // 1000 ms ago and the conversion type is unchanged.
            if (mLastRefreshTime != 0 && mLastConversionType == mCurrentConversionType && System.currentTimeMillis() - mLastRefreshTime < 1000L) {
                return;
            } else {
                if (mLastConversionType != mCurrentConversionType) {
                    mLastConversionType = mCurrentConversionType;
                }
                mLastRefreshTime = System.currentTimeMillis();
            }
        }
        mTimeOffset = timeOffset;
        // The outer list is refilled in place; the inner sample lists stay shared with the caller.
        mDataList.clear();
        // Sets the bean class's static conversion type before the new data is shown.
        BasicDataStreamBean.currconversionType = DeviceUtils2.getConversionType(mContext);
        mDataList.addAll(list);
        if (mAutoNotify) {
            notifyDataSetChanged();
        }
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setForceRebuild(boolean force) {
        mForceRebuild = force;
    }

    /**
     * Leaving select mode forgets all marks; this method does not notify.
     */
    public void setSelectMode(boolean selectMode) {
        mSelectMode = selectMode;
        if (!mSelectMode) {
            mSelectedPositions.clear();
        }
    }

    public ArrayList<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    public void setItemListener(ItemSelectListener mListener) {
        this.mItemListener = mListener;
    }

    @Override
    public void onItemClick(View v) {
        mAutoNotify = true;
        int position = ((ChartViewHolder) v.getTag()).position;

        if (mSelectMode) {
            toggleSelection(position);
        } else if (mItemListener != null) {
            mItemListener.onItemSelected(position);
        }

    }

    /**
     * Returns false only when a fifth selection is attempted, after showing a limit toast;
     * otherwise toggles the mark and notifies.
     */
    public final boolean toggleSelection(int position) {
        if (isSelected(position)) {
            // Integer.valueOf makes this remove(Object), dropping the value; remove(int) would
            // drop by index.
            mSelectedPositions.remove(Integer.valueOf(position));
            notifyDataSetChanged();
        } else {
            if (mSelectedPositions.size() == 4) {
                ToastUtils2.showToast(mCurrentView,
                        mContext, mContext.getString(com.evratix.common.R.string.graph_over_limit));
                return false;
            }
            mSelectedPositions.add(Integer.valueOf(position));
            notifyDataSetChanged();
        }
        return true;
    }

    public void setRefreshLocked(boolean lock) {
        mRefreshLocked = lock;
    }

}
