package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evratix.baseproject.widget.vin.InputVinPopupWindow;
import com.renvenix.diagnose.widget.BaseDropDownEditText;
import com.renvenix.x431.diag.R;

/**
 * The VIN field: a drop-down of earlier VINs (choosing one reports TYPE_HISTORY to the select
 * listener) and, when a VIN keyboard popup is set, a tap on the text opens that keyboard instead of
 * the system one.
 */
public class VinDropdownEditText extends BaseDropDownEditText {
    public static final int TYPE_HISTORY = 0;

    public interface VinSelectListener {
        void onVinSelected(int type, String vin);
    }

    private InputVinPopupWindow inputVinPopupWindow;
    private float listTextSize;
    private VinAdapter adapter;

    public VinDropdownEditText(Context context) {
        this(context, null);
    }

    public VinDropdownEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VinDropdownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setVinEditTextSelectLinstener(final VinSelectListener listener) {
        setSelectItemCallBack(new SelectItemCallBack() {
            @Override
            public void onItemSelected(int pos, String name) {
                if (listener != null) {
                    listener.onVinSelected(TYPE_HISTORY, name);
                }
            }
        });
    }

    public void setInputVinPopupWindow(InputVinPopupWindow popupWindow) {
        this.inputVinPopupWindow = popupWindow;
    }

    /** Text size of the drop-down rows, in sp. */
    public void setListTextSize(int sp) {
        this.listTextSize = sp;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onArrow = getCompoundDrawables()[2] != null && arrowDrawable != null
                && event.getX() > getWidth() - getPaddingRight() - arrowDrawable.getIntrinsicWidth();
        if (inputVinPopupWindow != null && event.getAction() == MotionEvent.ACTION_UP && !onArrow) {
            inputVinPopupWindow.show();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public BaseAdapter getBaseAdapter() {
        if (adapter == null) {
            adapter = new VinAdapter();
        }
        return adapter;
    }

    private class VinAdapter extends BaseAdapter {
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
            TextView name = (TextView) convertView.findViewById(R.id.tv_item_name);
            name.setText(items.get(position));
            if (listTextSize > 0) {
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, listTextSize);
            }
            return convertView;
        }
    }
}
