/*
 * Binds a list of diagnostic data-stream beans to ListView rows, showing each item's title, value,
 * unit and optional reference range, and lets the user tick up to four items for graphing. getView
 * fills plain rows itself and passes parent rows that have sub-items to bindSubItems, which
 * inflates one child row per sub-item while the parent is expanded. Check state lives in
 * checkedStates, a Boolean list indexed by a flattened position in which a parent's sub-items
 * follow the sub-items of all earlier parents. Clicks go out to the DataStreamPresenter and the
 * GraphListener. The presenter must be set before any parent row is bound, because that path calls
 * it without a null check, and touches pause notifyDataSetChanged for 500 ms.
 */
package diagnose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diagnose.config.ChartStyleHelper;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import app.report2.ToastUtils2;

import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamPresenter;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnose.utils.NumberChecker;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.SpinnerDialog;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamWithSubItemBean;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.R;

import prefs.PreferenceHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 数据流适配器
 */
public class DataStreamAdapter2 extends BaseAdapter {
    /**
     * Holds one flag per flattened index (see bindSubItems), where true means ticked for graphing.
     * It starts with one entry per character of the constructor's displayMode and grows through
     * setChecked.
     */
    public List<Boolean> checkedStates = new ArrayList<Boolean>();// 选中显示图表的item存放的index
    /**
     * Row drawn as activated, with -1 for none. It is set by clicks, selectPosition and
     * onItemSelected.
     */
    public int selectedPosition = -1;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Rows to show, already filtered by device type through ChartStyleHelper in setDataStreams and
     * reapplyFilter, so click positions refer to this filtered list.
     */
    public List<BasicDataStreamBean> dataStreams = new ArrayList<BasicDataStreamBean>();
    /**
     * Compared case-insensitively with "1". That value, or hasSamples, turns on the
     * reference-value column.
     */
    public String displayMode = "0";
    /**
     * Scratch list reused by getCheckedIndexes, so each call clears the list the previous call
     * returned.
     */
    public ArrayList<Integer> checkedIndexes = new ArrayList<Integer>();// 存放已选中的项对应的序号
    /**
     * Used only outside select and pick mode. When it is null, the graph button does nothing
     * there.
     */
    public GraphListener graphListener;
    /**
     * Receives expand, row, graph and sub-item check events. It also answers isExpanded and holds
     * subCheckedMap.
     */
    public DataStreamPresenter diagnoseFragment;
    /**
     * Compared with DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW to turn on title colouring
     * from DataStreamFragment's sn sets and click-to-select on titles and units.
     */
    public String uiType;
    /**
     * Lets items with an empty unit still count as graphable. It is read once from preferences in
     * the constructor.
     */
    public boolean allowNoUnit = false;
    /**
     * Optional map from raw title to display title. A missing or empty entry falls back to the raw
     * title.
     */
    public SerializableMap titleMap;
    /**
     * While true, checkboxes are shown and the graph button toggles ticks instead of requesting a
     * graph.
     */
    public boolean selectMode = false;// 是否进入图表选择模式
    /**
     * When true, no touch or click listener is attached to top-level or child graph buttons.
     */
    public boolean graphLocked = false;
    /**
     * Most recently opened unit picker, kept so dismissSpinnerDialog can close it.
     */
    public SpinnerDialog spinnerDialog;

    // 是否启用基本数据流
    public boolean hasSamples = false;
    // 基本数据流
    public ArrayList<BasicSampleDataStreamBean> sampleStreams = null;
    // 是否绘图繁忙
    public boolean graphBusy = false;
    // 是否拾取模式
    public boolean pickMode = false;

    // 格式化float类型
    public DecimalFormat valueFormat = new DecimalFormat("0.##");
    /**
     * Gate read by notifyDataSetChanged. While false, refresh requests are dropped until
     * enableNotifyDelayed's runnable sets it back.
     */
    public boolean notifyEnabled = true;

    /**
     * The displayMode argument only sizes checkedStates through initChecked; the displayMode field
     * keeps "0" until setDisplayMode is called. Format setup runs last so valueFormat is
     * configured before any row is bound.
     */
    public DataStreamAdapter2(String uiType, String displayMode, Context context, boolean graphLocked) {
        this.uiType = uiType;
        TextUtils.isEmpty(uiType);
        initChecked(displayMode);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.allowNoUnit = PreferenceHelper.getInstance(context).getBoolean("is_allow_grap_no_unit", false);
        this.graphLocked = graphLocked;
        initFormat();
    }

    /**
     * 按设备类型重新过滤当前数据流
     */
    public void reapplyFilter() {
        // Filters the current list again and replaces dataStreams with the result. The refresh is
        // dropped while notifyEnabled is false.
        this.dataStreams = ChartStyleHelper.filterDataStreams(DeviceUtils2.getDeviceType(context), dataStreams);
        notifyDataSetChanged();
    }

    /**
     * 按设备类型过滤后设置数据流
     * @param dataStreams
     */
    public void setDataStreams(ArrayList<BasicDataStreamBean> dataStreams) {
        // Only the filtered result is kept, not the incoming list, so positions used by clicks and
        // checks index the filtered rows.
        this.dataStreams = ChartStyleHelper.filterDataStreams(DeviceUtils2.getDeviceType(context), dataStreams);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        int r = 0;
        if (dataStreams != null) {
            r = dataStreams.size();
        }

        return r;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the bean. Callers that need the bean must read
        // dataStreams.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public synchronized View getView(final int position, View convertView, ViewGroup parent) {
        DataStreamViewHolder holder;
        // On first use of a convertView, the row layout is inflated once and its child views are
        // cached in a holder.
        if (convertView == null) {
            holder = new DataStreamViewHolder();
            convertView = inflater.inflate(com.renvenix.x431.diag.R.layout.item_list_datastream, null);
            holder.titleView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.title);
            holder.valueView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.value);
            // Fake bold is a paint flag, so values stay bold even after applyTextColors resets the
            // value typeface to default.
            holder.valueView.getPaint().setFakeBoldText(true);
            holder.unitView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.unit);
            holder.standValueView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.standValue);
            holder.checkBox = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.cb_list_select);
            holder.graphButton = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.grap_btn);
            holder.unitLayout = (LinearLayout) convertView.findViewById(com.renvenix.x431.diag.R.id.ll_unit);
            holder.moreIcon = (ImageView) convertView.findViewById(com.renvenix.x431.diag.R.id.iv_more);
            holder.subLayout = (LinearLayout) convertView.findViewById(com.renvenix.x431.diag.R.id.layout_sub_datastream);
            convertView.setTag(holder);
        } else {
            holder = (DataStreamViewHolder) convertView.getTag();
        }
        final View item = convertView;
        // streamId is the key used further down to find this row's sample range.
        holder.streamId = dataStreams.get(position).getId();
        final String title = dataStreams.get(position).getTitle();
        // The display title comes from titleMap when it has a non-empty entry for the raw title;
        // otherwise the raw title is shown.
        if (null != titleMap && titleMap.getMap() != null) {
            String displayTitle = titleMap.getMap().get(title);

            if (!TextUtils.isEmpty(displayTitle)) {
                holder.titleView.setText(displayTitle);
            } else {
                holder.titleView.setText(title);
            }
        } else {
            holder.titleView.setText(title);
        }
        // Red and bold styling come from DataStreamFragment's static sets keyed by the bean's sn.
        // Both the set and unset paths run so a recycled view does not keep the previous row's
        // style.
        if (uiType.equals(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW)) {
            Integer sn = dataStreams.get(position).getSn();
            if (DataStreamFragment.redTextSns.contains(sn)) {
                holder.titleView.setTextColor(Color.rgb(231, 57, 56));
            } else {
                holder.titleView.setTextColor(Color.BLACK);
            }
            if (DataStreamFragment.boldTextSns.contains(sn)) {
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (DataStreamFragment.highlightedSns.size() > 0) {
                if (DataStreamFragment.highlightedSns.contains(dataStreams.get(position).getSn())) {
                    sn = dataStreams.get(position).getSn();
                }
            }
        }

        // Parent rows hide value, graph, reference, unit and checkbox, put an arrow on the title,
        // and let bindSubItems draw the children into subLayout.
        if (dataStreams.get(position) instanceof BasicDataStreamWithSubItemBean) {
            final BasicDataStreamWithSubItemBean parentBasicDataStreamWithSubItemBean = (BasicDataStreamWithSubItemBean) dataStreams
                    .get(position);
            holder.valueView.setVisibility(View.GONE);
            holder.graphButton.setVisibility(View.GONE);

            boolean isEmpty = TextUtils.isEmpty(dataStreams.get(position).getStandardvalue());
            if ((displayMode.compareToIgnoreCase("1") == 0 || hasSamples) && !isEmpty) {
                holder.standValueView.setVisibility(View.GONE);
            } else {
                holder.standValueView.setVisibility(View.GONE);
            }
            holder.unitView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);

            Drawable drawableleft = null;
            int drawableRid = R.drawable.spinner_arrow_down;
            // An up arrow means expanded. In that case the value view is shown again and the
            // others stay hidden.
            if (diagnoseFragment.isExpanded(parentBasicDataStreamWithSubItemBean.getSn())) {
                drawableRid = R.drawable.spinner_arrow_up;
            } else {
                drawableRid = R.drawable.spinner_arrow_down;
            }
            if (drawableRid == R.drawable.spinner_arrow_up) {
                holder.valueView.setVisibility(View.VISIBLE);
                holder.graphButton.setVisibility(View.GONE);
                holder.standValueView.setVisibility(View.GONE);
            } else {
                holder.valueView.setVisibility(View.GONE);
                holder.graphButton.setVisibility(View.GONE);
                holder.standValueView.setVisibility(View.GONE);
            }
            drawableleft = context.getResources().getDrawable(drawableRid);
            // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is used.
            // The arrow sits to the right of the title.
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            holder.titleView.setCompoundDrawables(null, null, drawableleft, null);
            // On ACTION_DOWN, refreshes are paused for 500 ms so the row is not rebuilt mid-press.
            // Returning false lets the click still fire.
            holder.titleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 按下时暂停刷新，延时后恢复
                        setNotifyEnabled(false);
                    }
                    return false;
                }
            });
            // The presenter toggles the expanded state for this sn, then the list is redrawn so
            // the arrow and the children follow it.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diagnoseFragment.onSpinnerClicked(parentBasicDataStreamWithSubItemBean.getSn());
                    notifyDataSetChanged();
                }

            });
            bindSubItems(position, holder.subLayout);
            if (selectedPosition == position) {
                item.setActivated(true);
            } else {
                item.setActivated(false);
            }
            // Parent rows return here, skipping the unit, range, colour, checkbox and graph steps
            // below.
            return item;
        } else {
            // Plain row: restores views that a parent row may have hidden in this recycled view.
            holder.valueView.setVisibility(View.VISIBLE);
            holder.standValueView.setVisibility(View.VISIBLE);
            holder.unitView.setVisibility(View.VISIBLE);
            holder.subLayout.setVisibility(View.GONE);
            if (uiType.equals(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW)) {
                holder.titleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A title click selects the row and reports pickMode and the position to
                        // the presenter. No redraw happens here.
                        selectedPosition = position;
                        if (diagnoseFragment != null) {
                            diagnoseFragment.onDataStreamClicked(pickMode, position);
                        }
                    }
                });
                // Removes any expand arrow a recycled parent row left on the title.
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }
        }
        // unitlayout
        try {
            // Rows with several units get the dropdown icon and a picker on the unit area. Other
            // rows have those listeners cleared so a recycled view does not keep an old picker.
            // Any exception in this block is printed and binding continues.
            if (dataStreams.get(position).isCanChangeUnit()) {
                holder.moreIcon.setVisibility(View.VISIBLE);
                UnitClickListener unitClick = new UnitClickListener(this, holder.unitView,
                        dataStreams.get(position).getUnitList(), position);
                holder.unitLayout.setOnClickListener(unitClick);
            } else {
                if (uiType.equals(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW)) {
                    // With fixed units in this UI type, tapping the unit behaves like tapping the
                    // title.
                    holder.unitView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            selectedPosition = position;
                            if (diagnoseFragment != null) {
                                diagnoseFragment.onDataStreamClicked(pickMode, position);
                            }
                        }
                    });
                } else {
                    holder.unitView.setOnClickListener(null);
                }
                holder.moreIcon.setVisibility(View.GONE);
                holder.unitLayout.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // unitlayout end

        // -----------基本数据流相关 start
        double dbLeastValue = Double.NaN;
        // Starts as NaN until a sample is found. The range test below is also guarded by
        // hasSample.
        double dbMaximalValue = Double.NaN;
        boolean hasSample = false;
        // Sample ranges are looked up by streamId only when sample data is enabled. A row with no
        // matching sample keeps hasSample false.
        if (hasSamples) {
            BasicSampleDataStreamBean b = findSampleById(sampleStreams, holder.streamId);
            if (b != null) {
                hasSample = true;
                dbLeastValue = b.getDbLeastValue();
                dbMaximalValue = b.getDbMaximalValue();
            }
        }

        // The reference column shows the sample's "min - max" when a sample is found, otherwise
        // the bean's standardvalue. For example, least 10 and maximal 20.5 give "10 - 20.5". The
        // activated state marks text that came from a sample.
        if ((displayMode.compareToIgnoreCase("1") == 0 || hasSamples)) {
            holder.standValueView.setVisibility(View.VISIBLE);

            if (hasSample) {
                holder.standValueView.setText(valueFormat.format(dbLeastValue) + "" + " - "
                        + valueFormat.format(dbMaximalValue) + "");
            } else {
                holder.standValueView.setText(dataStreams.get(position).getStandardvalue());
            }
            holder.standValueView.setActivated(hasSample);

        } else {
            holder.standValueView.setVisibility(View.GONE);
        }
        int defaultColor = Color.rgb(49, 49, 49);

        // A null numeric value is treated as 0, so with a sample range of 10 to 20 a missing value
        // counts as below range.
        double currentValue = dataStreams.get(position).getDbValue() == null ? 0 : dataStreams.get(position).getDbValue();

        // A value is out of range only when a sample exists. With range 10 to 20, a value of 25 or
        // 5 sets the flag and 15 does not.
        boolean isOverFlag = (hasSample && ((dbMaximalValue < currentValue) || (dbLeastValue > currentValue)));

        // The value is red when it is out of sample range or, when there is no sample, when
        // valuestatus equals "1" ignoring case. Otherwise it uses the datastream_show_value
        // colour. Title, unit and reference get defaultColor.
        if (hasSample) {
            if (isOverFlag) {
                applyTextColors(holder, defaultColor, Color.rgb(231, 57, 56), defaultColor, TextUtils.isEmpty(dataStreams.get(position)
                        .getUnit()), false);
            } else {
                applyTextColors(holder, defaultColor, context.getResources().getColor(R.color.datastream_show_value), defaultColor,
                        TextUtils.isEmpty(dataStreams.get(position).getUnit()), false);
            }
        } else {
            if (dataStreams.get(position).getValuestatus() != null && dataStreams.get(position).getValuestatus().compareToIgnoreCase("1") == 0) {
                applyTextColors(holder, defaultColor, Color.rgb(231, 57, 56), defaultColor, TextUtils.isEmpty(dataStreams.get(position)
                        .getUnit()), false);
            } else {
                applyTextColors(holder, defaultColor, context.getResources().getColor(R.color.datastream_show_value), defaultColor,
                        TextUtils.isEmpty(dataStreams.get(position).getUnit()), false);
            }
        }
        // The value text is the bean's own string, not valueFormat output.
        holder.valueView.setText(dataStreams.get(position).getValue());
        // -----------基本数据流相关 end
        holder.valueView.setVisibility(View.VISIBLE);
        holder.unitView.setVisibility(View.VISIBLE);
        holder.unitView.setText(dataStreams.get(position).getUnit());
        // 使红色显示
        if (uiType.equals(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW)) {
            // Red titles are applied again here because applyTextColors above reset the title
            // colour to defaultColor.
            Integer sn = dataStreams.get(position).getSn();
            if (DataStreamFragment.redTextSns.contains(sn)) {
                // titleView
                holder.titleView.setTextColor(Color.rgb(231, 57, 56));
            }
        }
        // The checkbox shows the checked icon when ticked, the normal icon when graphable, and the
        // disabled icon otherwise.
        if (!selectMode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Captured at bind time, so the click listener uses this snapshot rather than checking
            // again.
            final boolean graphable = isGraphable(position);
            if (isChecked(position)) {
                Drawable drawable = context.getResources().getDrawable(com.evratix.baseproject.R.drawable.checkbox_red_cheched);
                holder.checkBox.setBackground(drawable);
            } else if (graphable) {
                Drawable drawable = context.getResources().getDrawable(com.evratix.baseproject.R.drawable.checkbox_red_normal);
                holder.checkBox.setBackground(drawable);
            } else {
                Drawable drawable = context.getResources().getDrawable(com.evratix.baseproject.R.drawable.checkbox_red_disable);
                holder.checkBox.setBackground(drawable);
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (graphable) {
                        toggleChecked(position);
                    }
                }
            });
        }

        /*
         * 判断item值能否绘制折线图
         */
        if (!isGraphable(position)) {
            // Non-graphable rows hide the button and drop its click listener.
            holder.graphButton.setVisibility(View.GONE);
            holder.graphButton.setOnClickListener(null);
        } else {
            holder.graphButton.setVisibility(View.VISIBLE);

            if (!selectMode && !graphBusy) {
                Drawable icon = context.getResources().getDrawable(com.renvenix.x431.diag.R.drawable.data_stream_grap_btn);
                holder.graphButton.setBackground(icon);
            } else {
                Drawable icon = context.getResources().getDrawable(com.renvenix.x431.diag.R.drawable.data_stream_grap_btn);
                holder.graphButton.setBackground(icon);
            }

            // Listeners are attached only when graphs are neither locked nor busy.
            if (!graphLocked && !graphBusy) {
                // Same 500 ms refresh pause as on parent titles. Returning false keeps the click.
                holder.graphButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // 按下时暂停刷新，延时后恢复
                            setNotifyEnabled(false);
                        }
                        return false;
                    }
                });
                holder.graphButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // In select mode the button toggles the tick, and a new tick is allowed
                        // only while fewer than four are ticked. Otherwise nothing happens unless
                        // graphListener is set. In pickMode the presenter gets the request as a
                        // top-level item with sub index 0; otherwise the listener toggles the
                        // graph.
                        if (selectMode) {
                            if (isChecked(position) || getCheckedCount() < 4) {
                                toggleChecked(position);
                            }
                        } else {
                            if (graphListener != null) {
                                if (pickMode) {
                                    diagnoseFragment.onGraphRequested(true, position, false, 0);
                                } else {
                                    graphListener.onGraphToggled(position);
                                }
                            }
                        }

                        // Recorded without a refresh, so the activated highlight appears on the
                        // next redraw.
                        selectedPosition = position;
                    }
                });
            }
        }

        if (selectedPosition == position) {
            item.setActivated(true);
        } else {
            item.setActivated(false);
        }

        return item;
    }

    /**
     * With isreverse false, as in every call in this class, the title uses normalColor, the unit
     * and reference use standardColor, and the value uses isOverFlagColor. True switches title,
     * unit and reference to isOverFlagColor. The value typeface is reset to default each time.
     */
    public final void applyTextColors(DataStreamViewHolder holder, int normalColor, int isOverFlagColor, int standardColor,
            boolean b, boolean isreverse) {
        // 文字颜色修改
        holder.titleView.setTextColor(!isreverse ? normalColor : isOverFlagColor);
        holder.valueView.setTextColor(isOverFlagColor);
        holder.valueView.setTypeface(Typeface.DEFAULT);
        holder.unitView.setTextColor(isreverse ? isOverFlagColor : standardColor);
        holder.standValueView.setTextColor(!isreverse ? standardColor : isOverFlagColor);
    }

    /**
     * Cached child views of one row layout, plus the id of the bean last bound to it.
     */
    public class DataStreamViewHolder {
        public String streamId;
        public TextView titleView;
        public TextView valueView;
        public TextView unitView;
        public TextView standValueView;
        public TextView checkBox;
        public LinearLayout subLayout;
        public LinearLayout unitLayout;
        public TextView graphButton;
        public ImageView moreIcon;
    }

    /**
     * Refills the shared checkedIndexes list with each ticked index in ascending order. For
     * example, states [true, false, true] give [0, 2].
     */
    public ArrayList<Integer> getCheckedIndexes() {
        checkedIndexes.clear();
        int count = checkedStates.size();
        for (int i = 0; i < count; i++) {
            if (isCheckedSafe(i)) {
                checkedIndexes.add(i);
            }
        }
        return checkedIndexes;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Marks the row as activated and redraws, subject to notifyEnabled.
     */
    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取各项选中状态组成的字符串，选中为1，未选中为0。
     */
    public String getCheckedBits() {
        // For example, [true, false, true] gives "101". The length follows checkedStates, not the
        // row count.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < checkedStates.size(); i++) {
            sb.append(isCheckedSafe(i) ? "1" : "0");
        }
        return sb.toString();
    }

    /**
     * 获取被选中的项数。
     */
    public int getCheckedCount() {
        // This count enforces the four-item graph limit in the toggle paths.
        int r = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (isCheckedSafe(i)) {
                r += 1;
            }
        }
        return r;
    }

    /**
     * Grouping is off and '.' is the separator whatever the device locale. With the "0.##"
     * pattern, 1234.5 formats as "1234.5" and 3.0 as "3".
     */
    public final void initFormat() {
        valueFormat.setGroupingUsed(false);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        valueFormat.setDecimalFormatSymbols(symbols);
    }

    /**
     * 重置为指定数量的未选中项
     * 
     * @param item
     */
    public void resetChecked(int item) {
        // For example, resetChecked(3) leaves [false, false, false]. Unlike selectAll, it does not
        // redraw.
        checkedStates.clear();
        for (int i = 0; i < item; i++) {
            checkedStates.add(false);
        }
    }

    /**
     * Adds one false per character of the string; for example, "0" gives a single entry. The
     * constructor calls it before anything reads checkedStates.
     */
    public final void initChecked(String displayMode) {
        checkedStates.clear();
        for (int i = 0; i < displayMode.length(); i++) {
            checkedStates.add(false);
        }
    }

    /**
     * 判断item值能否绘制折线图
     */
    public boolean isGraphable(int position) {
        // Graphable needs a non-empty unit (or allowNoUnit) and a value that NumberChecker accepts
        // as numeric. Unit "rpm" with value "850" passes; an empty unit fails unless allowNoUnit
        // is set.
        return (!TextUtils.isEmpty(dataStreams.get(position).getUnit()) || allowNoUnit)
                && NumberChecker.isNumeric(dataStreams.get(position).getValue());
    }

    public void onItemSelected(int position) {
        // In select mode a graphable item is unticked if ticked, or ticked while fewer than four
        // are ticked; this step is skipped when checkedStates is empty. The row then becomes
        // selectedPosition and the list is redrawn.
        if (dataStreams.size() > 0) {
            if (!"".equals(dataStreams.get(position)) && dataStreams.size() > position) {
                if (selectMode) {
                    if (!CollectionUtils.isEmpty(checkedStates) && isGraphable(position)) {
                        if (isChecked(position)) {
                            setChecked(position, false);
                        } else if (getCheckedCount() < 4) {
                            setChecked(position, true);
                        }
                    }
                }
                if (selectedPosition != position) {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        }
    }

    public final boolean isChecked(int position) {
        // Positions beyond the list read as unchecked instead of throwing.
        if (checkedStates.size() > position) {
            return checkedStates.get(position);
        }

        return false;
    }

    /**
     * 将所有条目的选中状态取反
     */
    public void invertSelection() {
        // Flips every flag through setChecked without applying the four-item limit used by the
        // toggle paths. An empty list does nothing.
        if (checkedStates != null && checkedStates.size() > 0) {
            for (int i = 0; i < checkedStates.size(); i++) {
                setChecked(i, !checkedStates.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 选择指定区域的数据流条目用以绘图
     */
    public void selectRange(int fromIncluded, int toIncluded) {
        if (checkedStates != null && checkedStates.size() > 0) {
            // Ticks fromIncluded through toIncluded, clipped to the end of the list. For example,
            // 2..6 on five flags ticks 2, 3 and 4.
            for (int i = fromIncluded; i < checkedStates.size(); i++) {
                if (i <= toIncluded) {
                    setChecked(i, true);
                } else {
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 根据传入的Boolean值，批量设置数据流条目是否选中
     *
     * @param select
     */
    public void selectAll(boolean select) {
        // Sets each existing flag; the list does not grow to the row count.
        if (checkedStates != null && checkedStates.size() > 0) {
            for (int i = 0; i < checkedStates.size(); i++) {
                setChecked(i, select);
            }
            notifyDataSetChanged();
        }
    }

    public final void setChecked(int position, boolean isChecked) {
        // Grows the list when needed. On a size-2 list, position 5 appends false at 2, 3 and 4,
        // then the value at 5.
        if (checkedStates.size() > position) {
            checkedStates.set(position, isChecked);
        } else {
            if (checkedStates.size() == position) {
                checkedStates.add(isChecked);
            } else {
                for (int i = checkedStates.size(); i < position; i++) {
                    checkedStates.add(false);
                }
                checkedStates.add(isChecked);
            }
        }
    }

    /**
     * Any exception from the read, such as an out-of-range index, is swallowed and yields false,
     * so the counting loops can pass any index.
     */
    public final boolean isCheckedSafe(int position) {
        boolean r = false;

        if (checkedStates != null && checkedStates.size() > 0) {
            try {
                r = checkedStates.get(position);
            } catch (Exception e) {
            }
        }
        return r;
    }

    public void setSelectMode(boolean selectMode) {
        // Leaving select mode clears every tick. No redraw is triggered here.
        this.selectMode = selectMode;

        // 重置选择
        if (!selectMode) {
            if (checkedStates != null && checkedStates.size() > 0) {
                for (int i = 0; i < checkedStates.size(); i++) {
                    setChecked(i, false);
                }
            }
        }
    }

    /**
     * Called with a row position when that row's graph button is clicked outside select and pick
     * mode.
     */
    public interface GraphListener {
        void onGraphToggled(int position);
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public void setDiagnoseFragment(DataStreamPresenter diagnoseFragment) {
        this.diagnoseFragment = diagnoseFragment;
    }

    public void setGraphListener(GraphListener graphListener) {
        this.graphListener = graphListener;
    }

    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    public void setTitleMap(SerializableMap titleMap) {
        this.titleMap = titleMap;
    }

    /**
     * Rebuilds a parent's child rows from scratch on each bind. Check indexes are flattened:
     * position starts at the parent's own index and adds the sub-item counts of all earlier
     * parents, then each child adds its index i. For rows [A with 3 subs, B, C with 2 subs], C
     * gets position 2 + 3 = 5, so its second child uses index 6.
     */
    public final void bindSubItems(final int originalPosition, LinearLayout subLayout) {
        int position = originalPosition;
        if (dataStreams.get(originalPosition) instanceof BasicDataStreamWithSubItemBean) {
            final BasicDataStreamWithSubItemBean parentBasicDataStreamWithSubItemBean = (BasicDataStreamWithSubItemBean) dataStreams
                    .get(originalPosition);
            // 计算之前各父项的子项数量，得到子项在选中列表中的起始序号
            for (int i = 0; i < originalPosition; i++) {
                if (dataStreams.get(i) instanceof BasicDataStreamWithSubItemBean) {
                    BasicDataStreamWithSubItemBean preParentBasicDataStreamWithSubItemBean = (BasicDataStreamWithSubItemBean) dataStreams
                            .get(i);
                    position = position + preParentBasicDataStreamWithSubItemBean.getArrSubItemDataStream().size();
                }
            }

            // Collapsed parents hide and empty the container. Expanded parents clear old children
            // first so rebinding does not duplicate them.
            if (!diagnoseFragment.isExpanded(parentBasicDataStreamWithSubItemBean.getSn())) {
                subLayout.setVisibility(View.GONE);
                subLayout.removeAllViews();

            } else {
                subLayout.setVisibility(View.VISIBLE);
                subLayout.removeAllViews();

                final int sn = parentBasicDataStreamWithSubItemBean.getSn();
                ArrayList<BasicDataStreamBean> arrSubStreams = parentBasicDataStreamWithSubItemBean.getArrSubItemDataStream();
                int i = 0;// The position in the subItem
                for (BasicDataStreamBean subStream : arrSubStreams) {
                    final DataStreamViewHolder holder = new DataStreamViewHolder();
                    // 填充子项视图
                    View itemView = inflater.inflate(com.renvenix.x431.diag.R.layout.item_list_datastream, subLayout, false);

                    holder.titleView = (TextView) itemView.findViewById(com.renvenix.x431.diag.R.id.title);
                    holder.valueView = (TextView) itemView.findViewById(com.renvenix.x431.diag.R.id.value);
                    holder.valueView.getPaint().setFakeBoldText(true);
                    holder.unitView = (TextView) itemView.findViewById(com.renvenix.x431.diag.R.id.unit);
                    holder.unitLayout = (LinearLayout) itemView.findViewById(com.renvenix.x431.diag.R.id.ll_unit);
                    holder.moreIcon = (ImageView) itemView.findViewById(com.renvenix.x431.diag.R.id.iv_more);
                    holder.standValueView = (TextView) itemView.findViewById(com.renvenix.x431.diag.R.id.standValue);
                    holder.checkBox = (TextView) itemView.findViewById(com.renvenix.x431.diag.R.id.cb_list_select);
                    holder.graphButton = (TextView) itemView.findViewById(com.renvenix.x431.diag.R.id.grap_btn);
                    holder.streamId = subStream.getId();

                    context.getResources().getDimension(R.dimen.item_text_padding);

                    String title = subStream.getTitle();
                    if (null != titleMap && titleMap.getMap() != null) {
                        String displayTitle = titleMap.getMap().get(title);

                        if (!TextUtils.isEmpty(displayTitle)) {
                            holder.titleView.setText(displayTitle);
                        } else {
                            holder.titleView.setText(title);
                        }
                    } else {
                        holder.titleView.setText(title);
                    }
                    // For show the unit of the unit list
                    if (subStream.isCanChangeUnit()) {
                        holder.moreIcon.setVisibility(View.VISIBLE);
                        SubItemUnitClickListener unitClick = new SubItemUnitClickListener(this, holder.unitView,
                                subStream.getUnitList(), subStream);
                        holder.unitLayout.setOnClickListener(unitClick);
                    } else {
                        holder.moreIcon.setVisibility(View.GONE);
                        holder.unitLayout.setOnClickListener(null);
                    }
                    // For show the reference value
                    // -----------基本数据流相关 start
                    double dbLeastValue = Double.NaN;
                    double dbMaximalValue = Double.NaN;
                    boolean hasSample = false;
                    // A sub-item's sample must match both the parent's id and the sub-item's id.
                    if (hasSamples) {
                        BasicSampleDataStreamBean b = findSampleByParentAndId(sampleStreams,
                                parentBasicDataStreamWithSubItemBean.getId(), holder.streamId);
                        if (b != null) {
                            hasSample = true;
                            dbLeastValue = b.getDbLeastValue();
                            dbMaximalValue = b.getDbMaximalValue();
                        }
                    }
                    boolean isEmpty = TextUtils.isEmpty(dataStreams.get(originalPosition).getStandardvalue());
                    if ((displayMode.compareToIgnoreCase("1") == 0 || hasSamples) && !isEmpty) {
                        holder.standValueView.setVisibility(View.VISIBLE);
                        if (hasSample) {
                            holder.standValueView.setText(valueFormat.format(dbLeastValue) + "" + " - "
                                    + valueFormat.format(dbMaximalValue) + "");
                        } else {
                            holder.standValueView.setText(subStream.getStandardvalue());
                        }
                        holder.standValueView.setActivated(hasSample);
                    } else {
                        holder.standValueView.setVisibility(View.GONE);
                    }

                    int defaultColor = Color.rgb(49, 49, 49);
                    // When AppBootstrap.isFlagV() is true, default text turns white and the value
                    // background is made transparent further down.
                    if (AppBootstrap.isFlagV()) {
                        defaultColor = Color.WHITE;
                    }

                    // A null value is treated as 0, as in getView.
                    double currentValue = 0;
                    if (subStream.getDbValue() == null) {
                        currentValue = 0;
                    } else {
                        currentValue = subStream.getDbValue();
                    }
                    // Same rule as for top-level rows: with range 10 to 20, a value of 25 turns
                    // the value red.
                    boolean isOverFlag = hasSample && ((dbMaximalValue < currentValue) || (dbLeastValue > currentValue));

                    if (hasSample) {

                        if (isOverFlag) {
                            applyTextColors(holder, defaultColor, Color.rgb(231, 57, 56), defaultColor, TextUtils.isEmpty(subStream
                                    .getUnit()), false);
                        } else {

                            applyTextColors(holder, defaultColor,
                                    context.getResources().getColor(R.color.datastream_show_value), defaultColor,
                                    TextUtils.isEmpty(subStream.getUnit()), false);
                        }
                    } else {
                        if (subStream.getValuestatus() != null && subStream.getValuestatus().compareToIgnoreCase("1") == 0) {
                            applyTextColors(holder, defaultColor, Color.rgb(231, 57, 56), defaultColor, TextUtils.isEmpty(subStream
                                    .getUnit()), false);
                        } else {
                            applyTextColors(holder, defaultColor,
                                    context.getResources().getColor(R.color.datastream_show_value), defaultColor,
                                    TextUtils.isEmpty(subStream.getUnit()), false);
                        }
                    }
                    if (AppBootstrap.isFlagV()) {
                        holder.valueView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    holder.valueView.setText(subStream.getValue());
                    holder.unitView.setText(subStream.getUnit());
                    if (!selectMode) {
                        holder.checkBox.setVisibility(View.GONE);
                    } else {
                        // Flattened index for this child. For example, it is 6 for the second
                        // child of a parent whose position is 5.
                        final int checkedCounnt = position + i;
                        holder.checkBox.setVisibility(View.VISIBLE);
                        // A box is checkable when it is already ticked or fewer than four are
                        // ticked, and StringUtils2.isValidValue accepts the value. Clicking a box
                        // that is not checkable shows the over-limit toast.
                        final boolean checkable = (isChecked(checkedCounnt) || getCheckedCount() < 4)
                                && StringUtils2.isValidValue(subStream.getValue());
                        if (isChecked(checkedCounnt)) {
                            Drawable drawable = context.getResources().getDrawable(
                                    com.evratix.baseproject.R.drawable.checkbox_red_cheched);
                            holder.checkBox.setBackground(drawable);
                        } else if (checkable) {
                            Drawable drawable = context.getResources().getDrawable(
                                    com.evratix.baseproject.R.drawable.checkbox_red_normal);
                            holder.checkBox.setBackground(drawable);
                        } else {
                            Drawable drawable = context.getResources().getDrawable(
                                    com.evratix.baseproject.R.drawable.checkbox_red_disable);
                            holder.checkBox.setBackground(drawable);
                        }
                        final int position_in_list = i;
                        holder.checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkable) {
                                    // Passes the parent's sn as parentId, together with the
                                    // child's index within the parent.
                                    toggleSubChecked(sn, checkedCounnt, position_in_list);
                                } else {
                                    ToastUtils2.showToast(context, R.string.graph_over_limit);
                                }
                            }
                        });
                        // Setting a listener makes the container clickable, so taps on it are
                        // consumed here rather than passed to the list row.
                        subLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    // Show the graph drawing button
                    holder.graphButton.setVisibility(View.VISIBLE);
                    // The enabled icon and listeners apply only when graphs are unlocked, not busy
                    // and the value is valid. Otherwise the disabled icon shows, and this freshly
                    // inflated view gets no listener.
                    if (!graphLocked && !graphBusy && StringUtils2.isValidValue(subStream.getValue())) {
                        Drawable icon = context.getResources().getDrawable(com.renvenix.x431.diag.R.drawable.data_stream_grap_btn);
                        holder.graphButton.setBackground(icon);
                    } else {
                        Drawable icon = context.getResources().getDrawable(com.renvenix.x431.diag.R.drawable.data_stream_grap_btn_dis);
                        holder.graphButton.setBackground(icon);
                    }
                    if (!graphLocked && !graphBusy && StringUtils2.isValidValue(subStream.getValue())) {
                        holder.graphButton.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    // 按下时暂停刷新，延时后恢复
                                    setNotifyEnabled(false);
                                }
                                return false;
                            }
                        });
                        // Outside select mode, a click asks the presenter for a graph of this
                        // child, passing the parent position, the sub-item flag true and the
                        // child's index.
                        if (!selectMode) {
                            final int position_in_list = i;
                            holder.graphButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    diagnoseFragment.onGraphRequested(pickMode, originalPosition, true, position_in_list);
                                    selectedPosition = originalPosition;
                                }
                            });
                        }
                    }
                    // Width fills the container and height wraps the row.
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    subLayout.addView(itemView);
                    // Child rows are left unactivated; only the parent row reflects
                    // selectedPosition.
                    itemView.setActivated(false);

                    i++;
                }
            }
        }
    }

    /**
     * True when the presenter's subCheckedMap has a list for this parent that contains the
     * position. A missing entry means unchecked.
     */
    public final boolean isSubChecked(int parentId, int position) {
        boolean isSubCheched = false;
        if (diagnoseFragment.subCheckedMap.get(parentId) != null
                && diagnoseFragment.subCheckedMap.get(parentId).contains(position)) {
            isSubCheched = true;
        }
        return isSubCheched;
    }

    /**
     * A ticked item is unticked. Otherwise a new tick is refused with a toast when exactly four
     * are ticked. Returns false only on refusal. It uses set directly, so the position must
     * already exist in checkedStates.
     */
    public final boolean toggleChecked(int position) {
        boolean r = true;
        if (isChecked(position)) {
            checkedStates.set(position, false);
            notifyDataSetChanged();
            r = true;
        } else if (getCheckedCount() == 4) {
            ToastUtils2.showToast(context, R.string.graph_over_limit);
            r = false;
        } else {
            checkedStates.set(position, true);
            notifyDataSetChanged();
            r = true;
        }
        return r;
    }

    /**
     * Works like toggleChecked but grows checkedStates through setChecked. When
     * DataStreamFragment.subItemCallbackEnabled is set, it reports the change to the presenter
     * before redrawing.
     */
    public final boolean toggleSubChecked(int parentId, int position, int position_in_list) {
        boolean r = true;
        if (isChecked(position)) {
            setChecked(position, false);
            if (DataStreamFragment.subItemCallbackEnabled) {
                diagnoseFragment.onSubItemChecked(parentId, position_in_list, false);
            }
            notifyDataSetChanged();
            r = true;
        } else if (getCheckedCount() == 4) {
            ToastUtils2.showToast(context, R.string.graph_over_limit);
            r = false;
        } else {
            setChecked(position, true);
            if (DataStreamFragment.subItemCallbackEnabled) {
                diagnoseFragment.onSubItemChecked(parentId, position_in_list, true);
            }
            notifyDataSetChanged();
            r = true;
        }
        return r;
    }

    /**
     * Opens a unit picker anchored on a top-level row's unit view and records the picked index in
     * BasicDataStreamBean's static choice map.
     */
    public class UnitClickListener implements View.OnClickListener {
        public final TextView anchorView;
        public final List itemsForShow;

        public final DataStreamAdapter2 adapter;
        public final int position;

        public UnitClickListener(final DataStreamAdapter2 adapter, final TextView anchorView, final List itemsForShow,
                final int position) {
            this.adapter = adapter;

            this.anchorView = anchorView;
            this.itemsForShow = itemsForShow;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A new dialog is made on each click, 100 wider than the anchor's width, and replaces
            // the adapter's stored reference.
            adapter.spinnerDialog = new SpinnerDialog(adapter.context, com.renvenix.x431.diag.R.layout.layout_dialog_spinner_new);
            adapter.spinnerDialog.setCancelable(true);
            adapter.spinnerDialog.setPopupWidth(anchorView.getWidth() + 100);
            adapter.spinnerDialog.setOnItemClickListener(new UnitItemListener(this));
            adapter.spinnerDialog.showList(anchorView, itemsForShow, 0);
        }

        public class UnitItemListener implements AdapterView.OnItemClickListener {
            public final UnitClickListener clickListener;

            public UnitItemListener(final UnitClickListener unitclickListener) {

                clickListener = unitclickListener;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the picked unit text, then stores the picked index under a one-entry key
                // mapping the stream id to the device type.
                clickListener.anchorView.setText((CharSequence) clickListener.itemsForShow.get(position));
                HashMap<String, Integer> hashmap = new HashMap<String, Integer>();
                // The position captured at bind time is looked up in the current dataStreams when
                // the unit is picked.
                hashmap.put(clickListener.adapter.dataStreams.get(clickListener.position).getId(),
                        DeviceUtils2.getDeviceType(clickListener.adapter.context));
                BasicDataStreamBean.mapDataStreamID2ChoiceUnit.put(hashmap, position);
            }
        }
    }

    /**
     * Same picker for child rows. It holds the sub-item bean itself because children have no
     * adapter position.
     */
    public class SubItemUnitClickListener implements View.OnClickListener {

        public final TextView anchorView;
        public final List itemsForShow;
        public final BasicDataStreamBean bean;
        public final DataStreamAdapter2 adapter;

        public SubItemUnitClickListener(final DataStreamAdapter2 adapter, final TextView anchorView, final List itemsForShow,
                final BasicDataStreamBean bean) {
            this.adapter = adapter;

            this.anchorView = anchorView;
            this.itemsForShow = itemsForShow;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            adapter.spinnerDialog = new SpinnerDialog(adapter.context, com.renvenix.x431.diag.R.layout.layout_dialog_spinner_new);
            adapter.spinnerDialog.setCancelable(true);
            adapter.spinnerDialog.setPopupWidth(anchorView.getWidth() + 100);
            adapter.spinnerDialog.setOnItemClickListener(new SubItemUnitItemListener(this));
            adapter.spinnerDialog.showList(anchorView, itemsForShow, 0);
        }

        public class SubItemUnitItemListener implements AdapterView.OnItemClickListener {
            public final SubItemUnitClickListener clickListener;

            public SubItemUnitItemListener(final SubItemUnitClickListener unitclickListener) {

                clickListener = unitclickListener;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickListener.anchorView.setText((CharSequence) clickListener.itemsForShow.get(position));
                HashMap<String, Integer> hashmap = new HashMap<String, Integer>();
                // Keyed by the sub-item's own id and the device type; the parent's id is not part
                // of the key.
                hashmap.put(clickListener.bean.getId(), DeviceUtils2.getDeviceType(clickListener.adapter.context));
                BasicDataStreamBean.mapDataStreamID2ChoiceUnit.put(hashmap, position);
            }
        }
    }

    /**
     * Stores the sample settings without redrawing; rows pick them up on their next bind.
     */
    public void setSampleData(boolean hasSamples, ArrayList<BasicSampleDataStreamBean> sampleStreams) {
        this.hasSamples = hasSamples;
        this.sampleStreams = sampleStreams;
    }

    public void dismissSpinnerDialog() {
        // Closes only the most recently opened picker. A null reference means none has been
        // opened.
        SpinnerDialog spinnerDialog = this.spinnerDialog;
        if (null != spinnerDialog) {
            spinnerDialog.dismiss();
        }
    }

    /**
     * Linear scan that returns the first sample whose id equals sampleId ignoring case. It returns
     * null for a null or empty list or an empty id.
     */
    public static BasicSampleDataStreamBean findSampleById(ArrayList<BasicSampleDataStreamBean> sampleStreams,
            String sampleId) {
        if (sampleStreams == null || sampleStreams.size() == 0 || TextUtils.isEmpty(sampleId)) {
            return null;
        }
        for (int i = 0; i < sampleStreams.size(); i++) {
            if (sampleStreams.get(i).getId().equalsIgnoreCase(sampleId)) {
                return sampleStreams.get(i);
            }
        }
        return null;
    }

    /**
     * Both ids are compared ignoring case, and the result is null when either id is empty.
     */
    public static BasicSampleDataStreamBean findSampleByParentAndId(ArrayList<BasicSampleDataStreamBean> sampleStreams,
            String parentId, String sampleId) {
        if (sampleStreams == null || sampleStreams.size() == 0 || TextUtils.isEmpty(sampleId) || TextUtils.isEmpty(parentId)) {
            return null;
        }
        for (int i = 0; i < sampleStreams.size(); i++) {
            if (sampleStreams.get(i).getId().equalsIgnoreCase(sampleId)
                    && sampleStreams.get(i).getParentID().equalsIgnoreCase(parentId)) {
                return sampleStreams.get(i);
            }
        }
        return null;
    }

    /**
     * Any call, even with true, also schedules re-enabling after 500 ms. Repeated presses queue
     * several runnables, and each one sets the flag and redraws.
     */
    public void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
        enableNotifyDelayed();
    }

    public final void enableNotifyDelayed() {
        // The runnable is posted on AppBootstrap's handler. It sets notifyEnabled before
        // redrawing, so a refresh dropped during the pause is made up.
        AppBootstrap.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyEnabled = true;
                notifyDataSetChanged();
            }
        }, 500L);
    }

    @Override
    public void notifyDataSetChanged() {
        if (notifyEnabled) {
            super.notifyDataSetChanged();
        }
    }

}
