/*
 * Lets the user edit the minimum and maximum bound of each sample data stream item, then checks
 * and saves them under a chosen file name. onAttach takes the list from the serialized file info
 * in the arguments and sorts it by title, and initData builds the ListView whose rows each hold
 * two filtered EditTexts. Touching a field records selectedIndex and editField, focusing it
 * attaches the shared ValueTextWatcher, and each text change writes the parsed value back to the
 * bean and flags the row when the bounds cross. The save bottom item runs findInvalidIndices, then
 * the rename dialog, then saveSampleDs.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Common.SampleDSUtils;
import com.renvenix.diagnose.widget.dialog.InputDialog2;
import com.renvenix.diagnose.widget.view.ClearEditText;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.common.R;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.report2.ToastUtils2;
import app.util2.AppUtils;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * 样本数据流界面
 */
public class ModifySampleDsFragment extends BaseDiagnoseFragment implements ClearEditText.OnClearListener {
    public ListView listView;
    public SampleAdapter adapter = null;
    public LayoutInflater layoutInflater;
    /**
     * Conversion scale read in onAttach and passed to every setConversion*Value call; stays -1
     * until the fragment is attached.
     */
    public int scale = -1;
    /**
     * Row being edited, set when a field is touched; -1 means none, and ValueTextWatcher then
     * ignores text changes.
     */
    public int selectedIndex = -1;
    /**
     * Bound being edited: 1 is the minimum and 2 the maximum; onClear and the watcher treat any
     * value other than 2 as the minimum.
     */
    public int editField = -1;
    public FocusChangeListener focusListener = null;
    /**
     * One watcher shared by every row, created on the first focus change and attached only to the
     * field that currently has focus.
     */
    public ValueTextWatcher valueWatcher;
    /**
     * Up to seven integer digits with an optional leading minus, then an optional point with at
     * most two decimals; "-" and "12." match as partial input, "-05" and "1.234" do not, and "NaN"
     * or exponent forms such as "1.2345678E7" never match.
     */
    public String numberPattern = "^([0-9]\\d{0,6}|(-|-[1-9]\\d{0,6})|-?0)(\\.|\\.\\d{0,2})?$";
    /**
     * 数值和小数过滤器
     */
    public InputFilter[] inputFilters = { new NumberInputFilter() };
    /**
     * 数据流项
     */
    public ArrayList<BasicSampleDataStreamBean> dataStreams;
    /**
     * Deserialized in onAttach; its data stream list is the same list edited here and written back
     * by saveSampleDs.
     */
    public SampleDSUtils.SampleDSFileInfo sampleFileInfo;

    /**
     * The focus listener is built once, so every row in the adapter shares the same instance.
     */
    public ModifySampleDsFragment() {
        super();
        focusListener = new FocusChangeListener();
    }

    /**
     * Looks the list up through the activity, so it must run after the fragment layout is
     * attached; the bottom menu gets a single save item at index 0.
     */
    private void initView() {
        setBottomMenuItems(new String[0], R.string.print_save_txt);
        listView = (ListView) getActivity().findViewById(com.renvenix.x431.diag.R.id.lv_sample_ds);
        adapter = new SampleAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_modify_sample_ds, container, false);
    }

    /**
     * Clearing a field leaves nothing to parse, so the bound being edited becomes NaN and the row
     * is marked bad until a value is typed again.
     */
    @Override
    public void onClear() {
        int index = selectedIndex;
        if (editField == 2) {
            dataStreams.get(index).setConversionMaximalValue(Double.NaN, scale);
        } else {
            dataStreams.get(index).setConversionLeastValue(Double.NaN, scale);
        }
        dataStreams.get(index).setHadBadValue(true);
    }

    /**
     * Moves the shared watcher onto whichever field gains focus, so only that field writes back
     * into dataStreams.
     */
    public class FocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText edit = (EditText) v;
            if ( null == valueWatcher) {
                valueWatcher = new ValueTextWatcher();
            }
            if (hasFocus) {
                edit.addTextChangedListener(valueWatcher);
            } else {
                edit.removeTextChangedListener(valueWatcher);
            }
        }

    }

    public class ValueTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            try {
            	if(selectedIndex == -1) {
            		return;
            	}
                double editValue = Double.valueOf(s.toString());
                if (editField == 2) {
                    dataStreams.get(selectedIndex).setConversionMaximalValue(editValue, scale);
                    if (editValue < dataStreams.get(selectedIndex).getDbLeastValue()) {
                        dataStreams.get(selectedIndex).setHadBadValue(true);
                    } else {
                        dataStreams.get(selectedIndex).setHadBadValue(false);
                    }
                } else {
                    dataStreams.get(selectedIndex).setConversionLeastValue(editValue, scale);
                    if (editValue > dataStreams.get(selectedIndex).getDbMaximalValue()) {
                        dataStreams.get(selectedIndex).setHadBadValue(true);
                    } else {
                        dataStreams.get(selectedIndex).setHadBadValue(false);
                    }
                }
            } catch (NumberFormatException e) {
                if (editField == 2) {
                    dataStreams.get(selectedIndex).setConversionMaximalValue(Double.NaN, scale);
                } else {
                    dataStreams.get(selectedIndex).setConversionLeastValue(Double.NaN, scale);
                }
                dataStreams.get(selectedIndex).setHadBadValue(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    public class SampleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(null != dataStreams){
                return dataStreams.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // A position past the end gives null instead of an index exception.
            if (dataStreams.size() > position) {
                return dataStreams.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Listeners are set again on every bind because a recycled row can show another position,
         * and the touch listeners capture that position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(com.renvenix.x431.diag.R.layout.item_list_modify_sample_ds, null);
                viewHolder.titleView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.title);
                viewHolder.unitView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.unit);
                viewHolder.maxValueEdit = (EditText) convertView.findViewById(com.renvenix.x431.diag.R.id.max_value);
                viewHolder.minValueEdit = (EditText) convertView.findViewById(com.renvenix.x431.diag.R.id.min_value);
                // Filters are set only when a row is first inflated; recycled rows keep them.
                viewHolder.maxValueEdit.setFilters(inputFilters);
                viewHolder.minValueEdit.setFilters(inputFilters);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BasicSampleDataStreamBean dataStream = dataStreams.get(position);
            viewHolder.maxValueEdit.setOnFocusChangeListener(focusListener);
            viewHolder.minValueEdit.setOnFocusChangeListener(focusListener);
            viewHolder.minValueEdit.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the EditText still handle the touch and take focus.
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        selectedIndex = position;
                        editField = 1;
                    }
                    return false;
                }

            });
            viewHolder.maxValueEdit.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        selectedIndex = position;
                        editField = 2;
                    }
                    return false;
                }
            });
            // Dropping focus first detaches the watcher, so the setText calls below do not write
            // the shown values back into the bean.
            viewHolder.maxValueEdit.clearFocus();
            viewHolder.minValueEdit.clearFocus();
            int color;
            if (dataStream.getHadBadValue()) {
                color = Color.RED;
            } else {
                color = Color.BLACK;
            }
            viewHolder.minValueEdit.setTextColor(color);
            viewHolder.maxValueEdit.setTextColor(color);
            viewHolder.titleView.setText(dataStream.getTitle());
            viewHolder.unitView.setText(dataStream.getUnit());
            String maxValue = dataStream.getDbMaximalValue() + "";
            String minValue = dataStream.getDbLeastValue() + "";
            viewHolder.maxValueEdit.setText(maxValue);
            viewHolder.minValueEdit.setText(minValue);
            // A NaN bound shows as "NaN" and a large one in exponent form; neither matches the
            // pattern, so the row is flagged and the second coloring below turns it red.
            if (!maxValue.matches(numberPattern) || !minValue.matches(numberPattern)) {
                dataStream.setHadBadValue(true);
            }
            // After notifyDataSetChanged or scrolling, focus returns to the field being edited,
            // with the cursor placed at the end.
            if(selectedIndex == position){
                if (editField == 1) {
                    viewHolder.minValueEdit.requestFocus();
                    viewHolder.minValueEdit.setSelection(viewHolder.minValueEdit.getText().length());
                }else if(editField == 2){
                    viewHolder.maxValueEdit.requestFocus();
                    viewHolder.maxValueEdit.setSelection(viewHolder.maxValueEdit.getText().length());
                }
            }
            if (dataStream.getHadBadValue()) {
                color = Color.RED;
            } else {
                color = Color.BLACK;
            }
            viewHolder.minValueEdit.setTextColor(color);
            viewHolder.maxValueEdit.setTextColor(color);
            return convertView;
        }

        public class ViewHolder {
            public TextView titleView;
            public TextView unitView;
            public EditText maxValueEdit;
            public EditText minValueEdit;
        }
    }

    /**
     * Example: with "12.3" in the field, typing "45" at the end gives "12.345", which has three
     * decimals, so the insertion is dropped; deletions are tested the same way.
     */
    public class NumberInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Tests dest with dstart..dend replaced by source against numberPattern. Returning "" drops
            // the whole insertion, and returning source keeps it as typed.
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            String contents = builder.toString();
            if (contents.matches(numberPattern)) {
                return source;
            } else {
                return "";
            }
        }

    }

    @Override
    public String getSureTitle() {
        return getString(R.string.title_sample_ds_sure);
    }

    /**
     * One line per item: title, minimum, maximum and unit, separated by two spaces.
     */
    @Override
    public String getDataSummary() {
        if (dataStreams == null || dataStreams.size() == 0) {
            return super.getDataSummary();
        } else {
            StringBuffer buf = new StringBuffer();
            for (BasicSampleDataStreamBean bean : dataStreams) {
                buf.append(bean.getTitle() + "  " + bean.getDbLeastValue() + "  " + bean.getDbMaximalValue() + "  " + bean.getUnit() + "\n");
            }
            return buf.toString();
        }
    }

    /**
     * Sorting happens in place before any adapter exists. Without arguments dataStreams stays null
     * and the adapter reports zero rows.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sampleFileInfo = (SampleDSUtils.SampleDSFileInfo) bundle.getSerializable("SampleDSFileInfo");
            fileName = bundle.getString("FileNameNoSuffix");
            dataStreams = sampleFileInfo.getArSampleDataStream();
            Collections.sort(dataStreams, new DataStreamComparator());
        }
        scale = DeviceUtils2.getConversionScale(context);
    }

    /**
     * Dismisses a rename dialog that is still open, and empties the list, which is the same list
     * held by sampleFileInfo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (dataStreams != null) {
            dataStreams.clear();
        }
    }

    /**
     * Returns false, so key events are not consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Checks every row and returns the positions of those with a NaN bound or a minimum above the
     * maximum, e.g. minimum 10 and maximum 5. It only ever sets the bad flag and never clears it;
     * continue keeps a row from being added twice.
     */
    public final ArrayList<Integer> findInvalidIndices() {
        ArrayList<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < dataStreams.size(); i++) {
            BasicSampleDataStreamBean dataStream = dataStreams.get(i);
            if (dataStream.getDbMaximalValue().isNaN() || dataStream.getDbLeastValue().isNaN()) {
                dataStream.setHadBadValue(true);
                indices.add(i);
                continue;
            }
            if (dataStream.getDbLeastValue() > dataStream.getDbMaximalValue()) {
                dataStream.setHadBadValue(true);
                indices.add(i);
            }
        }
        return indices;
    }

    public String fileName;

    /**
     * Copies the edited values into the fields that are stored in the file, stamps the current
     * time as the create date, then saves under fileName; only success leaves the screen.
     */
    public final void saveSampleDs() {
        ArrayList<BasicSampleDataStreamBean> sampleDataStreams = dataStreams;
        for (BasicSampleDataStreamBean sampleDataStream : sampleDataStreams) {
            sampleDataStream.setLeast_value(sampleDataStream.getDbLeastValue());
            sampleDataStream.setMaximal_value(sampleDataStream.getDbMaximalValue());
            sampleDataStream.setUnit(sampleDataStream.getUnit());
        }
        // 保存
        sampleFileInfo.setCreateDate(System.currentTimeMillis());
        if (SampleDSUtils.saveFileInfo(sampleFileInfo, fileName)) {
            // 17 is the Android Gravity.CENTER value, so the toast is centered.
            ToastUtils2.showWithGravity(getActivity(), getString(R.string.toast_sample_datastream_save_success), 17);
            ((BaseActivity) getActivity()).pressBack();
        } else {
            ToastUtils2.showWithGravity(getActivity(), getString(R.string.toast_sample_datastream_save_failure), 17);
        }

    }

    public InputDialog2 inputDialog;

    // 显示重命名名称对话框
    public final void showRenameDialog() {
        inputDialog = new InputDialog2(context, getString(R.string.input_ds_record_file_name), fileName) {

            @Override
            public void yesOnClick(String content) {
                if (AppUtils.isValidFileName(content)) {
                    if (FileUtils2.exists(SampleDSUtils.sampleDir + content + SampleDSUtils.fileSuffix)) {
                        ToastUtils2.showWithGravity(ModifySampleDsFragment.this.getActivity(), ModifySampleDsFragment.this.getString(R.string.duplicate_rename), 17);
                        return;
                    }
                    fileName = content;
                    saveSampleDs();
                } else {
                    ToastUtils2.showWithGravity(ModifySampleDsFragment.this.getActivity(), ModifySampleDsFragment.this.getString(R.string.invalid_rename), 17);
                }
            }

            @Override
            public void noOnClick(String content) {
            }

        };
        inputDialog.showDialog(context, getString(R.string.input_ds_record_file_name), "Input", false);
    }

    /**
     * Sorts by title using collation rules: a CN country uses the Chinese collator, and any other
     * locale uses its own; the cast expects Collator.getInstance to return a RuleBasedCollator.
     */
    public class DataStreamComparator implements Comparator<BasicSampleDataStreamBean> {

        public RuleBasedCollator collator = null;

        public DataStreamComparator() {
            Locale loc = Locale.getDefault();
            if (loc.getCountry().equalsIgnoreCase("CN")) {
                collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
            } else {
                collator = (RuleBasedCollator) Collator.getInstance(loc);
            }
        }

        @Override
        public int compare(BasicSampleDataStreamBean o1, BasicSampleDataStreamBean o2) {
            String title1 = o1.getTitle();
            String title2 = o2.getTitle();
            return collator.compare(title1, title2);
        }

    }

    /**
     * Index 0 is the save item. Any invalid row blocks saving: a toast is shown, the list is
     * redrawn so flagged rows turn red, and it scrolls to the first of them.
     */
    @Override
    public void onBottomItemClick(int index, View v) {
        super.onBottomItemClick(index, v);
        switch (index) {
            case 0:
                ArrayList<Integer> indices = findInvalidIndices();
                if (indices.size() == 0) {
                    showRenameDialog();
                } else {
                    ToastUtils2.showWithGravity(getActivity(), getString(R.string.toast_sample_datastream_data_error), 17);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(indices.get(0));
                }
                break;
        }

    }

    /**
     * Clears the global data stream refresh flag before the list view is built.
     */
    @Override
    public void initData() {
        DiagnoseConstants.DATASTREAM_REFRESH_CONTROL = false;
        initView();
    }
}
