package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnose.widget.BaseDropDownEditText;
import com.renvenix.x431.diag.R;

/**
 * An input field of the diagnosis input page with a drop-down of the choices the engine offers
 * (setList); choosing one puts it in the field.
 */
public class InputDropdownEditText extends BaseDropDownEditText {
    private BaseAdapter adapter;

    public InputDropdownEditText(Context context) {
        this(context, null);
    }

    public InputDropdownEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputDropdownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public BaseAdapter getBaseAdapter() {
        if (adapter == null) {
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return items.size();
                }

                @Override
                public Object getItem(int position) {
                    return items.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_list_dropdown, parent, false);
                    }
                    ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(items.get(position));
                    return convertView;
                }
            };
        }
        return adapter;
    }
}
