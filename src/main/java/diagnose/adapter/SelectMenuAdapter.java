/*
 * Binds a list of selectable menu beans to rows with a title and a checkbox, and keeps each item's
 * checked flag on the beans. It turns the selection into a bit string, per-page bit strings,
 * serial numbers or two-byte numbers. items, aliasItems and filteredItems normally point to one
 * list: check changes go to items and aliasItems at the same index, while the encoding methods
 * read filteredItems. For the "DataStream" path the constructor can adopt a list cached in
 * AppConstants.basicSelectMenuList, so check states carry over to the next adapter built for the
 * same titles. Row clicks go to an ItemClickListener; checkbox clicks toggle the bean and then
 * notify a DataStreamSelectFragment.
 */
package diagnose.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamSelectFragment;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;

import app.diagnose.config.AppConstants;
import base.BaseFragment2;

import androidx.annotation.RequiresApi;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class SelectMenuAdapter extends BaseAdapter {
    /**
     * The list the rows render; getCount, getItem and getView read it.
     */
    private ArrayList<BasicSelectMenuBean> items;
    /**
     * Kept index-parallel with items; every check change is written to both lists at the same
     * position.
     */
    private ArrayList<BasicSelectMenuBean> aliasItems;
    /**
     * The list read by the encoders (buildCheckString, getCheckedTitles, getCheckedSerials,
     * getCheckedBytes) and by the filtered counters.
     */
    private ArrayList<BasicSelectMenuBean> filteredItems;
    private ArrayList<String> selectedTitles;
    /**
     * Holds one '0' or '1' character per filtered item, indexed by the item's num; resetBits
     * rebuilds it as all zeros.
     */
    private StringBuilder checkBits;
    private boolean checkEnabled = true;
    private LayoutInflater inflater;
    private Context context;
    private boolean gridDisabled;
    private boolean sorted;
    private Comparator<BasicSelectMenuBean> comparator;
    /**
     * Number of '1' bits set in the page currently being built by accumulateBits.
     */
    private int checkCount;
    /**
     * Set when the cached DataStream list must be replaced even though its titles match.
     */
    private boolean forceRefresh;
    BaseFragment2 fragment;
    private ItemClickListener itemClickListener;

    /**
     * items must be non-null, and non-empty on the "DataStream" path, because the cache checks
     * read its first and last titles.
     */
    public SelectMenuAdapter(ArrayList<BasicSelectMenuBean> items, String path, Context context, boolean sort, boolean isFilter, int code, String menuFile) {
        comparator = null;
        selectedTitles = new ArrayList<>();
        checkBits = new StringBuilder();
        checkCount = 0;
        gridDisabled = false;
        forceRefresh = false;

        // All three lists start as the caller's list. The DataStream branch below may later point
        // items, aliasItems and filteredItems at the shared cache.
        this.items = items;
        aliasItems = items;
        filteredItems = items;
        this.selectedTitles.clear();
        this.context = context;

        // Must run after filteredItems is assigned, because resetBits sizes checkBits from that
        // list.
        resetBits();
        setSorted(sort);
        if (sort) {
            comparator = new TitleComparator();
            // Sorts the caller's list in place, so the caller sees the new title order too.
            Collections.sort(items, comparator);
        }

        inflater = LayoutInflater.from(context);

        // Forced only when an earlier adapter recorded a code (not -1), that code differs from
        // this one, and menuFile is "menu". For example, a stored 5, a new code 7 and "menu" force
        // the refresh.
        if (AppConstants.codeMinusOne != -1 && code != AppConstants.codeMinusOne && "menu".equals(menuFile)) {
            forceRefresh = true;
        }

        // Filter adapters never touch the cache. Otherwise the first list is cached, and later the
        // cache is replaced when its titles differ or a refresh is forced; matching titles keep
        // the cached beans and their check flags.
        if ("DataStream".equals(path) && !isFilter) {
            if (AppConstants.basicSelectMenuList == null) {
                AppConstants.basicSelectMenuList = items;
            } else {
                if (sort) {
                    comparator = new TitleComparator();
                    Collections.sort(AppConstants.basicSelectMenuList, comparator);
                }
                if (!isSameItems(items, AppConstants.basicSelectMenuList)) {
                    AppConstants.basicSelectMenuList = items;
                } else {
                    if (forceRefresh) {
                        AppConstants.basicSelectMenuList = items;
                    }
                }
            }

            if (AppConstants.basicSelectMenuList != null) {
                if (sort) {
                    comparator = new TitleComparator();
                    Collections.sort(AppConstants.basicSelectMenuList, comparator);
                }

                // When the cache has the same size and the same first and last titles, all three
                // lists switch to the cached list, so checks made here are seen by the next
                // adapter that adopts it.
                if (items.size() == AppConstants.basicSelectMenuList.size()
                        && items.get(0).getTitle().equals(AppConstants.basicSelectMenuList.get(0).getTitle())
                        && items.get(items.size() - 1).getTitle().equals(AppConstants.basicSelectMenuList.get(AppConstants.basicSelectMenuList.size() - 1).getTitle())) {
                    this.items = aliasItems = filteredItems = AppConstants.basicSelectMenuList;
                }
            }

        }

        // Written last, so the next adapter's forceRefresh test compares its code with this one.
        AppConstants.codeMinusOne = code;
    }

    /**
     * i is the bit to set (an item's num, which must be below filteredItems.size()) and j is the
     * 1-based count of items processed. With a page size of 2, five items and nums 0, 2 and 4
     * checked, the page "10100" is stored at j=3, and "00001" is stored at the end.
     */
    private void accumulateBits(int i, int j, boolean b) {
        if (b) {
            checkCount++;
            checkBits.setCharAt(i, '1');
        }
        if ((j < filteredItems.size()) && (checkCount == DiagnoseConstants.DATASTREAM_PAGE)) {
            selectedTitles.add(checkBits.toString());	// 累积增加到选中列表中
            checkCount = 0;			// 重置计数
            resetBits();			// 重置二进制矩阵
        } else if (j >= filteredItems.size()) {
            // At the end of the list, a page is kept only if it has at least one bit set; an
            // all-zero trailing page is dropped.
            if (checkBits.toString().contains("1"))
                selectedTitles.add(checkBits.toString());
            resetBits();			// 重置二进制矩阵
        }
    }

    /**
     * 设置某行是否被选中
     *
     * @param position
     * @param checked
     */
    public void setItemChecked(int position, boolean checked) {
        // position must be valid in both items and aliasItems.
        items.get(position).setCheck(checked);
        aliasItems.get(position).setCheck(checked);
        this.notifyDataSetChanged();
    }

    public boolean toggleItem(int position) {
        boolean checked;
        // The new state comes from items and is then copied to aliasItems, so the two lists stay
        // equal even if they had drifted.
        checked = !items.get(position).isCheck();
        items.get(position).setCheck(checked);
        aliasItems.get(position).setCheck(checked);
        this.notifyDataSetChanged();
        return checked;
    }

    public void setSelectionCallback(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    public void setItems(ArrayList<BasicSelectMenuBean> items) {
        // filteredItems and checkBits are left unchanged, so the encoding methods still read the
        // previous list.
        this.items = items;
        aliasItems = items;
        this.notifyDataSetChanged();
    }

    public void setCheckEnabled(boolean value) {
        checkEnabled = value;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public void setGridDisabled(boolean value) {

        gridDisabled = value;
    }

    public void setSorted(boolean value) {
        sorted = value;
    }

    public void clearChecks() {
        if ((items != null) && (items.size() > 0)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheck(false);
                aliasItems.get(i).setCheck(false);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the view if the filtered list is
     * shown.
     */
    public void clearFilteredChecks() {
        for (int i = 0; i < filteredItems.size(); i++) {
            filteredItems.get(i).setCheck(false);
        }

    }

    public void resetChecks() {
        if ((items != null) && (items.size() > 0)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheck(false);
                aliasItems.get(i).setCheck(false);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * A new list of the checked items on each call.
     */
    public ArrayList<BasicSelectMenuBean> getCheckedItems() {
        ArrayList<BasicSelectMenuBean> checkedItems = new ArrayList<>();
        // Checked items come out in the current order of items.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck())
                checkedItems.add(items.get(i));
        }
        return checkedItems;
    }

    public int getFirstCheckedIndex() {
        if ((filteredItems != null) && (filteredItems.size() > 0)) {
            for (int i = 0; i < filteredItems.size(); i++) {
                if (filteredItems.get(i).isCheck()) {
                    return i;
                }
            }
        }
        // Returns 0 both when the first item is checked and when no item is checked.
        return 0;
    }

    /**
     * 获取列表项
     *
     * @return
     */
    public ArrayList<BasicSelectMenuBean> getItems() {
        return items;
    }

    /**
     * 获取选中项字符串。例如：0000001110100000
     * 其中每一位不是1就是0，如果是1代表此位被选中；反之则未被选中。
     *
     * @return 将每一位变成字符串并返回
     */
    public String buildCheckString() {
        StringBuilder s = new StringBuilder();
        // When sorted, filteredItems is reordered by num in place; if it is the same list as
        // items, the visible rows are reordered too. Four items with the second and third checked
        // give "0110".
        if (sorted) {
            comparator = new NumComparator();
            Collections.sort(filteredItems, comparator);
        }
        for (int i = 0; i < filteredItems.size(); i++) {
            if (isFilteredItemChecked(i)) {
                s.append("1");
            } else {
                s.append("0");
            }
        }
        return s.toString();
    }

    /**
     * 按页获取选中项的二进制串
     *
     * @return 返回二进制串列表
     */
    public ArrayList<String> getCheckedTitles() {
        // Starts a fresh list and count on each call. checkBits is not reset here, so it relies on
        // the last accumulateBits run having ended with a reset.
        selectedTitles = new ArrayList<>();
        checkCount = 0;

        for (int i = 0; i < filteredItems.size(); i++) {
            int num = filteredItems.get(i).getNum();
            accumulateBits(num, i + 1, filteredItems.get(i).isCheck());
        }
        return selectedTitles;
    }


    /**
     * 获取选中号列表
     *
     * @return 返回diagSnList
     */
    public ArrayList<Integer> getCheckedSerials() {
        ArrayList<Integer> diagSnList = new ArrayList<Integer>();
        for (int i = 0; i < filteredItems.size(); i++) {
            if (filteredItems.get(i).isCheck()) {
                // Serials are taken in the order of filteredItems.
                diagSnList.add(Integer.valueOf(filteredItems.get(i).getDiagSn()));
            }
        }
        return diagSnList;
    }


    /**
     * Each checked item takes two bytes, the high byte of num first and then the low byte, so num
     * 0x0123 gives 0x01, 0x23. The loop stops once maxBytes is reached, and unused bytes stay
     * zero.
     */
    public byte[] getCheckedBytes(int maxBytes) {
        byte[] bytesValue = new byte[maxBytes];
        int curByte = 0;
        int ddd = 0;
        for (int i = 0; i < filteredItems.size(); i++) {
            if (curByte >= maxBytes) {
                break;
            }
            if (filteredItems.get(i).isCheck()) {
                ddd = filteredItems.get(i).getNum();
                bytesValue[curByte++] =(byte) (ddd >>8);//高字节
                bytesValue[curByte++] = (byte) ddd;//低字节
            }
        }
        return bytesValue;
    }

    private void resetBits() {
        checkBits.delete(0, checkBits.length());
        // After this, checkBits has exactly one character per filtered item, so accumulateBits can
        // index it by num.
        for (int i = 0; i < filteredItems.size(); i++) {
            checkBits.append("0");
        }
    }

    public int countChecked() {
        int checkedCount = 0;
        // Counts over aliasItems, unlike countCheckedFiltered, which counts over filteredItems.
        for (int i = 0; i < aliasItems.size(); i++) {
            if (aliasItems.get(i).isCheck()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    public int countCheckedFiltered() {
        int checkedCount = 0;
        for (int i = 0; i < filteredItems.size(); i++) {
            if (filteredItems.get(i).isCheck()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    public int countFilteredChecked() {
        // Same count as countCheckedFiltered, but a null filteredItems gives 0.
        if ((filteredItems == null)) {
            return 0;
        }
        int checkedCount = 0;
        for (int i = 0; i < filteredItems.size(); i++) {
            if (filteredItems.get(i).isCheck()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            // getView renders one item per row, so every item is counted in either orientation.
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the holder of the row bound last; getView replaces it on every call.
     */
    GridViewHolder holder = null;

    /**
     * An empty or null list gives false, not true.
     */
    public boolean isAllChecked() {
        if ((items != null) && (items.size() > 0)) {
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isCheck()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean isItemChecked(int position) {
        if ((items != null) && (items.size() > 0)) {
            return items.get(position).isCheck();
        }
        return false;
    }

    private boolean isFilteredItemChecked(int position) {
        if ((filteredItems != null) && (filteredItems.size() > 0)) {
            return filteredItems.get(position).isCheck();
        }
        return false;
    }

    public boolean isSorted() {
        return sorted;
    }

    /**
     * Returns early when the first, middle or last titles differ, then compares every title pair.
     * Both lists must be non-empty with non-null titles.
     */
    private boolean isSameItems(ArrayList<BasicSelectMenuBean> menuItems,
                                ArrayList<BasicSelectMenuBean> menuItems2) {
        if (menuItems.size() != menuItems2.size()) {
            return false;
        } else {
            if (!(menuItems.get(0).getTitle().equals(menuItems2.get(0)
                    .getTitle())
                    && menuItems.get(menuItems.size() - 1).getTitle()
                    .equals(menuItems2.get(menuItems2.size() - 1)
                            .getTitle()) && menuItems.get(menuItems.size() / 2)
                    .getTitle()
                    .equals(menuItems2.get(menuItems2.size() / 2).getTitle()))) {
                return false;
            } else {
                for (int i = 0; i < menuItems.size(); i++) {
                    if (!menuItems.get(i).getTitle()
                            .equals(menuItems2.get(i).getTitle())) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     *
     * Description: 生产条目并设置响应方法
     */
    @SuppressLint({"InflateParams", "CutPasteId"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // A new row inflates the layout and stores a holder in its tag; a recycled row reads the
        // holder back.
        if (v == null) {
            holder = new GridViewHolder();
            v = inflater.inflate(R.layout.item_grid_select, parent,
                    false);
            holder.rowLayout = (LinearLayout) v
                    .findViewById(R.id.layout_select);
            holder.titleText = (TextView) v
                    .findViewById(R.id.tv_list_title);
            holder.checkBox = (CheckBox) v
                    .findViewById(R.id.cb_list_select);
            v.setTag(holder);
        } else {
            holder = (GridViewHolder) v.getTag();
        }

        holder.itemId = items.get(position).getId();
        holder.titleText.setText(items.get(position).getTitle());
        holder.checkBox.setVisibility(View.VISIBLE);
        boolean checked = isItemChecked(position);
        holder.checkBox.setChecked(checked);
        // 设置列表元素点击时，操作
        holder.rowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // 初始设置为不只用列表项的勾选框
        holder.checkBox.setEnabled(false);
        if (checkEnabled) {
            // 启用列表项的勾选框
            holder.checkBox.setEnabled(true);
            // The checkbox changes its own look on click; toggleItem flips the bean to match and
            // redraws every row from the beans.
            holder.checkBox.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // updates both alias version and full version
                    toggleItem(position);
                    if (fragment != null) {
                        // 选中数据流窗口更新
                        if (fragment instanceof DataStreamSelectFragment)
                            ((DataStreamSelectFragment) fragment).onSelectionChanged();	// 数据流全选取消全选的时候，
                    }
                }
            });
        }
        return v;
    }

    class GridViewHolder {
        LinearLayout rowLayout;
        TextView titleText;
        CheckBox checkBox;
        String itemId;
    }

    public void checkAll() {
        if ((items != null) && (items.size() > 0)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheck(true);
                aliasItems.get(i).setCheck(true);
            }
            this.notifyDataSetChanged();
        }
    }

    public void checkFirst(int count) {
        if ((items != null) && (items.size() > 0)) {
            // count must not exceed the size of either list; earlier checks are kept, not cleared.
            for (int i = 0; i < count; i++) {
                items.get(i).setCheck(true);
                aliasItems.get(i).setCheck(true);
            }
            this.notifyDataSetChanged();
        }
    }

    public void checkSerials(ArrayList<Integer> serials) {
        // A null or empty serials list changes nothing. Otherwise each item is checked if its
        // diagSn is in serials and unchecked if not.
        if (serials != null && serials.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                BasicSelectMenuBean item = items.get(i);
                BasicSelectMenuBean aliasItem = aliasItems.get(i);

                if (serials.contains(Integer.valueOf(item.getDiagSn()))) {
                    item.setCheck(true);
                    aliasItem.setCheck(true);
                } else {
                    item.setCheck(false);
                    aliasItem.setCheck(false);
                }
            }
            this.notifyDataSetChanged();
        }
    }

    public void checkRange(int start, int end) {
        if ((items != null) && (items.size() > 0)) {
            // Both ends are inclusive and the range is cut at the list end, so start 2 and end 4
            // check items 2, 3 and 4.
            for (int i = start; i < items.size(); i++) {
                if (i > end) {
                    break;
                } else {
                    items.get(i).setCheck(true);
                    aliasItems.get(i).setCheck(true);
                }
            }
            this.notifyDataSetChanged();
        }
    }


    private class NumComparator implements Comparator<BasicSelectMenuBean> {
        @Override
        public int compare(BasicSelectMenuBean lhs, BasicSelectMenuBean rhs) {
            // Orders by ascending num.
            return lhs.getNum() - rhs.getNum();
        }
    }

    private class TitleComparator implements Comparator<BasicSelectMenuBean> {
        private RuleBasedCollator collator;

        public TitleComparator() {
            collator = null;
            Locale locale = Locale.getDefault();
            // A device whose country is CN uses the Locale.CHINA collator; any other device uses
            // the collator for its own locale.
            if ("CN".equalsIgnoreCase(locale.getCountry())) {
                collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
            } else {
                collator = (RuleBasedCollator) Collator.getInstance(locale);
            }
        }

        @Override
        public int compare(BasicSelectMenuBean o1, BasicSelectMenuBean o2) {
            String title1 = o1.getTitle();
            String title2 = o2.getTitle();
            // If either title is null the pair counts as equal, so those beans keep their relative
            // order under Collections.sort.
            if ((title1 != null) && (title2 != null))
                return collator.compare(title1, title2);
            else {
                return 0;
            }
        }
    }

    /**
     * Description: 事件监听接口
     */
    public interface ItemClickListener{
        /**
         * position is the row index in items.
         */
        void onItemClick(int position);
    }


    /**
     * SetOnItemClickListener
     * @param itemClickListener
     */
    public void setItemClickListener(ItemClickListener itemClickListener){

        this.itemClickListener = itemClickListener;
    }
}
