/*
 * A concrete drop-down field whose popup rows are plain strings, each shown in a TextView. The
 * adapter is created on first request from the base class and shares the field's items list.
 * updateItems keeps the field and the adapter pointing at the same list, so row positions match
 * the strings the base class reads on a click.
 */
package com.renvenix.diagnose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class ListDropDownEditText extends BaseDropDownEditText {

    public ListDropDownEditText(Context context) {
        this(context, null);
        this.context = context;
    }

    public ListDropDownEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        this.context = context;
    }

    public ListDropDownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ItemAdapter adapter;

    @Override
    public BaseAdapter getBaseAdapter() {
        if (adapter == null) {
            // Created once and wraps the items list current at that moment. After that, only
            // updateItems changes what it shows.
            adapter = new ItemAdapter(items);
        }
        return adapter;
    }

    public void updateItems(ArrayList<String> items) {
        // Unlike setList, this takes a null list too and pushes the new list to the adapter. That
        // keeps item clicks, which read this.items, in step with the rows on screen.
        this.items = items;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
    /**
     * An inner class, so getView can use the enclosing field's context for inflation.
     */
    public class ItemAdapter extends BaseAdapter {
        public ArrayList<String> items;

        public ItemAdapter(ArrayList<String> items) {
            this.items = items;
        }

        public void setItems(ArrayList<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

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
            ViewHolder2 holder = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Recycled row views keep their TextView in the tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = inflater.inflate(R.layout.item_list_dropdown, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            holder.nameView.setText(items.get(position));
            return convertView;
        }

        public class ViewHolder2 {
            public TextView nameView;
        }
    }
}
