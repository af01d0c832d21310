/*
 * Renders special-function rows. Each row is a group of beans: the first bean carries the row's
 * check flag, and every bean becomes one TextView added to a container that is emptied and rebuilt
 * on each bind. titles supplies column labels that prefix cells after the first, and itemCodes is
 * indexed by column. Clicks go through toggleCheck, which flips the first bean's flag, records
 * lastClickedPosition for updateData to carry over, and refreshes. Outside the "1110" display mode
 * a click also notifies the OnItemClickListener2. Each cell then gets its translation,
 * keyword-based colour and VIN styling.
 */
package diagnose.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicSpeciaFunctionBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

/**
 * 特殊功能listview 适配器
 */
public class SpecialFunctionAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public int selectedPosition = -1;
    public ArrayList<ArrayList<BasicSpeciaFunctionBean>> groups;
    public SpecialFunctionViewHolder holder = null;
    public Context context;
    /**
     * Read by column index in getView, so it needs at least as many entries as the longest group.
     */
    public int[] itemCodes;
    // 显示类型和选择方式
    public String displayMode = "";
    // 上次点击的位置
    public int lastClickedPosition = -1;
    /**
     * Receives the row position after a container click, but only when displayMode is not "1110".
     */
    public OnItemClickListener2 listener;

    /**
     * Column header beans. Index 0 is never used as a prefix.
     */
    public ArrayList<BasicSpeciaFunctionBean> titles;

    public SerializableMap translations;

    public SpecialFunctionAdapter(ArrayList<BasicSpeciaFunctionBean> titles,
                                  ArrayList<ArrayList<BasicSpeciaFunctionBean>> groups, Context context, int[] itemCodes,
                                  OnItemClickListener2 listener) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.context = context;
        this.itemCodes = itemCodes;
        this.titles = titles;
        this.listener = listener;
    }

    /**
     * @return the selectedPosition
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns an empty title for any index at or past titles.size(); a negative index throws.
     */
    public String getItemTitle(int index) {
        String title = "";
        if (index < titles.size()) {
            title = titles.get(index).getTitle();
        }
        return title;
    }


    /**
     * Reads the flag from the group's first bean, so each group must be non-empty. A null or empty
     * groups list yields false.
     */
    public final boolean isChecked(int position) {
        if (null != groups && groups.size() > 0) {
            return groups.get(position).get(0).isCheck();
        }
        return false;
    }

    /**
     * One character per group, e.g. first-bean flags [false, true] give "01".
     */
    public String getCheckString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            builder.append(isChecked(i) ? "1" : "0");
        }
        return builder.toString();
    }

    /**
     * @return the translations
     */
    public SerializableMap getTranslations() {
        return translations;
    }

    /**
     * 判断是否有选中的数据
     */
    public boolean hasAnyChecked() {
        // Stops at the first group whose first bean is checked. groups must be non-null here.
        boolean result = false;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).get(0).isCheck()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 全选或取消全选
     *
     * @param isSelected
     */
    public void setAllChecked(boolean isSelected) {
        // With null or empty groups nothing changes and no refresh is sent.
        if (null != groups && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).get(0).setCheck(isSelected);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选择显示模式
     *
     * @param displayMode
     */
    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * 选中或者取消选中某项
     *
     * @param position
     */
    public boolean toggleCheck(int position) {
        // Recording the position lets a following updateData keep this click. Example: an
        // unchecked row becomes checked and true is returned.
        lastClickedPosition = position;
        boolean bjIsSelect = !groups.get(position).get(0).isCheck();
        groups.get(position).get(0).setCheck(bjIsSelect);
        notifyDataSetChanged();
        return bjIsSelect;
    }

    /**
     * 设置选中位置
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * @param translations the translations to set
     */
    public void setTranslations(SerializableMap translations) {
        this.translations = translations;
    }

    /**
     * Copies the check state of the last clicked row into the incoming groups before swapping them
     * in, so a click made before the refresh is kept. lastClickedPosition is then cleared, so later
     * calls leave the fresh state alone. A position missing from either groups is skipped.
     */
    public void updateData(ArrayList<ArrayList<BasicSpeciaFunctionBean>> groups, int[] itemCodes) {
        // 在更新前保持最新选择状态
        int clickPos = lastClickedPosition;
        // Example: after row 3 is toggled to checked, incoming groups of size 5 get row 3's first
        // bean checked, while incoming groups of size 3 get nothing copied.
        if (clickPos != -1 && clickPos < groups.size() && clickPos < this.groups.size()) {
            boolean bjIsSelect = this.groups.get(clickPos).get(0).isCheck();
            groups.get(clickPos).get(0).setCheck(bjIsSelect);
        }
        lastClickedPosition = -1;
        this.groups = groups;
        this.itemCodes = itemCodes;
        notifyDataSetChanged();
    }

    public int getCount() {

        // Null groups give zero rows.
        return null != groups ? groups.size() : 0;
    }

    public Object getItem(int position) {

        // Returns the index itself, not the group.
        return position;
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder keeps only the container, because everything inside it is rebuilt on every
        // bind.
        if (convertView == null) {
            holder = new SpecialFunctionViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_speciafunction, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_specia_layout);
            convertView.setTag(holder);
        } else {
            holder = (SpecialFunctionViewHolder) convertView.getTag();
        }
        // Removes the cells from this recycled view's previous bind before new ones are added.
        holder.container.removeAllViews();

        // 遍历单个条目的子元素
        ArrayList<BasicSpeciaFunctionBean> tmpRows = groups.get(position);
        if (tmpRows.size() > 1 && tmpRows.get(1) != null) {
            String rowTitle = tmpRows.get(1).getTitle();
            if (rowTitle != null) {
                rowTitle.contains("|");
            }
        }

        // ll_item shows the checked or unchecked background outside "1110" mode.
        LinearLayout llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);

        int cbPadding = (int) context.getResources().getDimension(com.evratix.common.R.dimen.item_text_padding);
        // 显示checkbox
        if (displayMode.equals("1110")) {
            // checkbox 被点击时 的逻辑 （与summaryTd无关）
            CheckBox checkBox = new CheckBox(context);
            // Width is twice the padding plus 50 px, e.g. padding 8 gives 66 px, with the same
            // padding used as the left and right margins.
            LinearLayout.LayoutParams cb_params = new LinearLayout.LayoutParams(cbPadding * 2 + 50,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            cb_params.setMargins(cbPadding, 0, cbPadding, 0);
            checkBox.setLayoutParams(cb_params);
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            // 隐藏checkBox默认背景
            checkBox.setButtonDrawable(context.getResources()
                    .getDrawable(android.R.color.transparent));
            holder.container.addView(checkBox);
            checkBox.setBackgroundResource(com.evratix.baseproject.R.drawable.select_checkbox_red);
            // The box shows the first bean's flag. Both the box and the whole container toggle it
            // without calling the listener.
            checkBox.setChecked(tmpRows.get(0).isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleCheck(position);
                }
            });

            // 每一项添加点击监听
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleCheck(position);
                }
            });
        } else {
            // In any other mode a container click toggles the row and then passes its position to
            // the listener.
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleCheck(position);
                    listener.onItemClick(position);
                }
            });
            // 更新item状态（item点击后）
            if (tmpRows.get(0).isCheck()) {
                llItem.setBackgroundResource(com.evratix.baseproject.R.drawable.shape_raduse_bg_white_6dp_stroke_red);
            } else {
                llItem.setBackgroundResource(com.evratix.baseproject.R.drawable.shape_raduse_bg_white_6dp);
            }
        }
        int WidthOffset = context.getResources().getDisplayMetrics().widthPixels;
        // One TextView per bean in the group, in column order.
        for (int i = 0; i < tmpRows.size(); i++) {
            String tmpTag = "";
            // The label prefix applies only to columns 1 onward and only when there are more than
            // two titles. Example: with titles [T0, T1, T2], cell 1 reads "T1:" plus a tab plus
            // its own title.
            if (!CollectionUtils.isEmpty(this.titles) && i < this.titles.size()
                    && this.titles.size() > 2 && i != 0) {
                tmpTag = this.titles.get(i).getTitle();
            }
            TextView textview = new TextView(context);
            String functionName = tmpRows.get(i).getTitle();
            if (!TextUtils.isEmpty(tmpTag)) {
                functionName = tmpTag.concat(":\t").concat(functionName);
            }
            // A title with a newline replaces the whole label, prefix included, with the title
            // minus its newlines.
            if (tmpRows.get(i).getTitle().contains("\n")) {
                functionName = tmpRows.get(i).getTitle().replace("\n", "");
            }

            // 取match翻译，未匹配上，显示原串
            if (null != translations && null != translations.getMap()) {
                // A found translation also becomes functionName, so the keyword colouring and VIN
                // checks below run on the translated text.
                String translatedName = translations.getMap().get(functionName);
                if (!TextUtils.isEmpty(translatedName)) {
                    textview.setText(translatedName);
                    functionName = translatedName;
                } else {
                    textview.setText(functionName);
                }
            } else {
                textview.setText(functionName);
            }
            int code = itemCodes[i];
            displayMode.equals("1110");

            textview.setTextAppearance(context, R.style.ListViewStyle_Item_TextView_speciafunction);
            textview.setPadding(10, 2, 10, 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textview.setGravity(Gravity.CENTER_VERTICAL);
            textview.setMinHeight((int) context.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
            // 最小行
            // 定义一个空间内部边界
            params.setMargins(10, 4, 10, 4);
            // Cells after the first are coloured by case-insensitive keywords tested in order:
            // "normal" or "no fault" gives green bold, text with both "not" and "equip" gives gray
            // normal, and anything else is dark bold, all at 19sp. Example: "Not equipped" turns
            // gray, but "Not normal" turns green because the first test wins.
            if (i != 0) {
                if (functionName.toLowerCase().contains("normal")
                        || functionName.toLowerCase().contains("no fault")) {
                    // 绿色加粗
                    textview.setTextColor(ContextCompat.getColor(context, com.evratix.common.R.color.green_classic));
                    textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if (functionName.toLowerCase().contains("not")
                        && functionName.toLowerCase().contains("equip")) {
                    // 灰色正常
                    textview.setTextColor(ContextCompat.getColor(context,
                            com.evratix.common.R.color.crp_text_color_gray));
                    textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    // 黑色加粗
                    textview.setTextColor(ContextCompat.getColor(context,
                            com.evratix.common.R.color.crp_text_color_normal));
                    textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            } else {
                // 首先章节名设置为黑色
                textview.setTextColor(ContextCompat.getColor(context,
                        com.evratix.common.R.color.crp_text_color_normal));
                // 特殊处理主页--系统快速测试
                if (DiagnoseConstants.IS_SYS_QUICKTEST_SHOW_PROCESS) {
                    // The first cell is split at its first "(": the text before it is bold, and
                    // the rest, bracket included, is italic.
                    if (null != functionName && functionName.contains("(")) {
                        String first = functionName.substring(0, functionName.indexOf("("));
                        String last = functionName.substring(functionName.indexOf("("), functionName.length());
                        MLog.e("ykw", "系统缩写:" + first + ",系统全称:" + last);
                        textview.setText(Html.fromHtml("<b>" + first + "</b><i>" + last + "</i>"));
                    }
                }
            }

            //设置VIN条件背景
            if (functionName.contains("VIN")) {
                textview.setBackground(context.getResources().getDrawable(
                        com.evratix.baseproject.R.drawable.shape_scan_time_vin_bg));
                textview.setPadding(20, 0, 20, 0);
                textview.setTextColor(context.getResources().getColor(com.evratix.common.R.color.white));
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 10, 20, 10);
            } else if (tmpRows.get(0).getTitle().contains("VIN")) {
                ImageView vinImg = new ImageView(context);
                vinImg.setImageResource(R.drawable.obd_vin_code);
                vinImg.setPadding(20, 10, 20, 10);
                holder.container.addView(vinImg);
                textview.setLetterSpacing(0.3f);
                textview.setGravity(Gravity.CENTER);
                textview.setSingleLine(true);
            }
            // params is either the full-width default or the VIN badge params replaced above.
            textview.setLayoutParams(params);
            holder.container.addView(textview);
            // The activated state depends only on the row, so setting it on every pass gives the
            // same result as setting it once.
            if (selectedPosition == position) {
                convertView.setActivated(true);
            } else {
                convertView.setActivated(false);
            }
        }

        return convertView;
    }

    public class SpecialFunctionViewHolder {
        public String name;
        public LinearLayout container;
    }

    /**
     * Callback for container clicks outside "1110" mode, given the row position.
     */
    public interface OnItemClickListener2 {
        public void onItemClick(int position);
    }


}
