/*
 * Feeds a list view from one of two data sets chosen by specMode. A specMode of 0 uses menuItems
 * of BasicMenuBean with a selectable row and a click listener; any other value uses specItems of
 * BasicSpecMenuBean with a subtitle and a coloured background. Titles are shown through the
 * optional translations map and fall back to the raw title. Rows whose item has help set show a
 * help icon that sends a command through the DiagnoseView session. The command depends on menuCode
 * and carries the row position, selectedIndex and, for one code, specIndex, so setSession,
 * setMenuCode and setSelectedIndex must be called before such a click.
 */
package diagnose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diag.callback.DiagnoseView;

import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSpecMenuBean;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
    public ArrayList<BasicMenuBean> menuItems;
    public ArrayList<BasicSpecMenuBean> specItems;
    /**
     * 0 selects menuItems and the normal layout, and any other value selects specItems. Each
     * constructor fills only the list its own mode reads, so setSpecMode must not switch to a list
     * that was never set.
     */
    public int specMode = 0;
    public int specIndex = 0;
    /**
     * Sent as the second field of help commands; it is set through setSelectedIndex and read at
     * click time, not at bind time.
     */
    public int selectedIndex;
    public int menuType;
    public String menuCode;
    public MenuViewHolder holder = null;
    public LayoutInflater inflater;// 得到一个LayoutInfalter对象用来导入布局
    public Context context;
    public SerializableMap translations;
    public OnMenuItemClickListener listener;
    public DiagnoseView session;

    /**
     * 用来跟列表项中按钮触发产生的事件通信的接口
     */
    public interface OnMenuItemClickListener {
        /**
         * 在列表项中执行按钮事件的声明
         *
         * @param index 列表项编号
         * @param title item文字
         */
        public void onItemClick(int index, String title);
    }

    public MenuAdapter(ArrayList<BasicMenuBean> menuItems, Context context) {
        super();
        this.menuItems = menuItems;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void refreshList() {
        this.notifyDataSetChanged();
    }

    public void setSession(DiagnoseView session) {
        this.session = session;
    }

    /**
     * Builds the adapter over specItems; mode must be nonzero for those items to be read, and pos
     * is appended as the last field of help commands for menu code 350.
     */
    public MenuAdapter(ArrayList<BasicSpecMenuBean> specItems, Context context, int mode, int pos) {
        super();
        this.specItems = specItems;
        this.specIndex = pos;
        this.specMode = mode;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts whichever list the current mode reads, so the count and the rows built by getView
        // come from the same list.
        if (specMode != 0) {
            return specItems.size();
        }
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (specMode != 0) {
            return specItems.get(position);
        }
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays empty in spec mode, so the help icon is never shown there.
        String hasHelp = "";
        if (convertView == null) {
            holder = new MenuViewHolder();
            // The layout is chosen by the mode when the row is inflated: only the normal layout
            // fills layoutFirst, and only the spec layout fills secondTitleText.
            if (specMode == 0) {
                convertView = inflater.inflate(R.layout.item_list_menu, parent,
                        false);
                holder.layoutFirst = (LinearLayout) convertView.findViewById(R.id.ll_menu_first);
                holder.titleText = (TextView) convertView.findViewById(R.id.title);
                holder.helpIcon = (ImageView) convertView.findViewById(R.id.helpbt);
                convertView.setTag(holder);
            } else {
                convertView = inflater.inflate(
                        R.layout.item_history_choice_list_menu, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.title);
                holder.secondTitleText = (TextView) convertView.findViewById(R.id.memu);
                holder.helpIcon = (ImageView) convertView.findViewById(R.id.helpbt);
                convertView.setTag(holder);
            }
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        if (specMode == 0) {
            hasHelp = menuItems.get(position).getHasHelp();
        }
        // only the normal menu layout has a selectable first row
        if (specMode == 0) {
            // getHadChoiced must not return null. A value of "1" marks the row as activated, and
            // the state is set again on every bind because rows are recycled.
            holder.layoutFirst.setActivated(menuItems.get(position).getHadChoiced().equals("1"));
        }
        if ("1".equals(hasHelp)) {
            holder.helpIcon.setVisibility(View.VISIBLE);
            holder.helpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The payload is "1" followed by the position and then selectedIndex, each
                    // passed through intToTwoHexString. position is the final copy captured at
                    // bind time, while selectedIndex is read when the icon is clicked.
                    String dataSteam = "1" + ByteHexHelper.intToTwoHexString(position)
                            + ByteHexHelper.intToTwoHexString(selectedIndex);
                    // menuCode 330 sends command "78", 340 sends "77" and 350 sends "85", and any
                    // other code sends nothing. menuCode must be set before a click, since equals
                    // is called on it.
                    if (menuCode.equals("330")) {
                        session.forwardCommand("78", dataSteam, 3);
                    } else if (menuCode.equals("340")) {
                        session.forwardCommand("77", dataSteam, 3);
                    } else if (menuCode.equals("350")) {
                        // For code 350 the payload starts with "01" instead of "1" and appends
                        // specIndex as a third field.
                        dataSteam = "01" + ByteHexHelper.intToTwoHexString(position)
                                + ByteHexHelper.intToTwoHexString(selectedIndex)
                                + ByteHexHelper.intToTwoHexString(specIndex);
                        session.forwardCommand("85", dataSteam, 3);

                    }
                }
            });
        } else if(holder.helpIcon != null){
            // The icon is hidden on each bind of a row without help, so a recycled row that showed
            // it loses it; the null check covers layouts that hold no icon.
            holder.helpIcon.setVisibility(View.GONE);
        }
        final String title;
        if (specMode == 0) {
            BasicMenuBean menuItem = menuItems.get(position);
            title = menuItem.getTitle();
        } else {
            BasicSpecMenuBean menuItem = specItems.get(position);
            title = menuItem.getTitle();
        }
        String showText;
        // A title that is missing from the map, or mapped to an empty string, falls back to the
        // untranslated title; with no map at all, the raw title is shown.
        if (translations!= null && translations.getMap() != null) {
            showText = translations.getMap().get(title);
            if (!TextUtils.isEmpty(showText)) {
                holder.titleText.setText(showText);
            } else {
                holder.titleText.setText(title);
            }
        } else {
            holder.titleText.setText(title);
        }

        if (specMode != 0) {
            // The last spec row gets a red background and no subtitle; every other spec row is
            // grey, with a green subtitle taken from getSecondTitle.
            if (position == specItems.size() - 1) {
                convertView.setBackgroundColor(Color.RED);
                holder.titleText.setTextColor(Color.BLACK);
                holder.secondTitleText.setVisibility(View.GONE);
            } else {
                convertView.setBackgroundColor(Color.GRAY);
                holder.titleText.setTextColor(Color.BLACK);
                holder.secondTitleText.setTextColor(Color.GREEN);
                holder.secondTitleText.setVisibility(View.VISIBLE);
                holder.secondTitleText.setText(specItems.get(position)
                        .getSecondTitle());
            }
        } else {
            // A new listener is attached on every bind, so a click reports the position and title
            // this row shows now. Clicks do nothing until setListener has been called.
            holder.layoutFirst.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(position, title);
                }
            });
        }
        return convertView;
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setTranslations(SerializableMap translations) {
        this.translations = translations;
    }

    /**
     * Which fields are filled depends on the layout that was inflated: layoutFirst only in mode 0,
     * and secondTitleText only in spec mode.
     */
    public class MenuViewHolder {
        public LinearLayout layoutFirst;// 布局
        public TextView titleText;// 可见的
        public TextView secondTitleText;// 可见的，副标题
        public ImageView helpIcon;// 帮助按钮
    }

    public void setSpecMode(int specMode) {
        this.specMode = specMode;
    }

    public void setMenuType(int menu) {
        this.menuType = menu;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
