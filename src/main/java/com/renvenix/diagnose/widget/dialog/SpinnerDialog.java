package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list shown under a text field: the user picks one of the given strings.
 */
public class SpinnerDialog extends PopupWindow {
    private final Context context;
    private final ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    public SpinnerDialog(Context context) {
        this(context, 0);
    }

    /**
     * @param layoutRes the popup's layout; its ListView (id android:id/list) holds the items.
     *                  With 0, or a layout without one, a plain ListView is used.
     */
    public SpinnerDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        ListView list = null;
        View content = null;
        if (layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(layoutRes, null);
            list = content.findViewById(android.R.id.list);
        }
        if (list == null) {
            list = new ListView(context);
            content = list;
        }
        listView = list;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(content);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setPopupWidth(int width) {
        setWidth(width);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
    }

    /**
     * Shows the items under the anchor, with the item at selected scrolled into view.
     */
    public void showList(View anchor, List<String> items, int selected) {
        showAsDropDown(anchor, items, 0, android.R.layout.simple_list_item_1);
        listView.setSelection(selected);
    }

    public void showAsDropDown(View anchor, List<String> items, int gravity, int itemLayout) {
        listView.setAdapter(new ArrayAdapter<String>(context, itemLayout, android.R.id.text1, items));
        showAsDropDown(anchor, 0, 0, gravity);
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }
}
