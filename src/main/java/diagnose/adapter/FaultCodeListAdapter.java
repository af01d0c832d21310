/*
 * Feeds a list view with one row per fault code, showing its title, its value, an optional status
 * line and two buttons that report clicks to a FaultCodeCallback. getView reuses each row's
 * FaultCodeHolder, then decides from device settings, the callback's state and the auto-feedback
 * flags whether each button is enabled. Fault-code values can be swapped for localized text
 * through an optional code map set with setCodeMap. Setters that change the list or the selection
 * call notifyDataSetChanged so rows are redrawn, and a broadcast receiver does the same.
 */
package diagnose.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.diagnose.fragment.BaseDiagnoseFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.FaultCodeCallback;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import prefs.PreferenceHelper;

/**
 * List adapter showing fault codes with their value, status and action buttons.
 */
public class FaultCodeListAdapter extends BaseAdapter {
    /**
     * Public and replaceable through setFaultCodes; a null list gives zero rows.
     */
    public ArrayList<BasicFaultCodeBean> faultCodes;
    private LayoutInflater inflater;
    private Context context;
    private int selectedPosition = -1;
    private SerializableMap codeMap;
    private boolean largeText = false;
    private FaultCodeCallback callback;
    /**
     * Starts as an empty string so the equals checks in hasHelp work before setSeries is called.
     */
    private String series = "";
    private boolean editable = false;

    public FaultCodeListAdapter(ArrayList<BasicFaultCodeBean> faultCodes,
                                Context context) {
        inflater = LayoutInflater.from(context);
        this.faultCodes = faultCodes;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public SerializableMap getCodeMap() {
        return codeMap;
    }

    /**
     * Returns false when the device setting hides help, true for series 730, 740 or 760 at any
     * position, and otherwise true only if the fault code's help text still has characters after
     * its spaces are removed.
     */
    public boolean hasHelp(int position) {
        boolean isShowAbout = DeviceUtils2.hideFaultCodeHelp(context);
        if (isShowAbout) {
            return false;
        }
        if (series.equals("730") || series.equals("740") || series.equals("760")) {
            return true;
        }
        // An index past the end gives false rather than an exception, e.g. position 5 with 5
        // codes.
        if (faultCodes != null && position <= faultCodes.size() - 1) {
            String help = faultCodes.get(position).getHelp();
            isShowAbout = !TextUtils.isEmpty(help.replace(" ", ""));

        } else {
            return false;
        }
        return isShowAbout;
    }

    public void setCallback(FaultCodeCallback callback) {
        this.callback = callback;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    @Override
    public int getCount() {
        return faultCodes != null ? faultCodes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the fault code bean, so callers must index faultCodes
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final BasicFaultCodeBean faultCodeBean = faultCodes.get(position);
        FaultCodeHolder holder;
        // Views and the large text size are looked up and applied only when a row is first
        // inflated, and recycled rows reuse them through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_faultcode_new, null);
            holder = new FaultCodeHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.title);
            holder.valueView = (TextView) convertView
                    .findViewById(R.id.value);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.statue);
            holder.freezeButton = (TextView) convertView
                    .findViewById(R.id.btn_freeze);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.aboutSearchView = (TextView) convertView.findViewById(R.id.about_search);
            holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_faultcode_top);
            holder.bottomImage = (ImageView) convertView.findViewById(R.id.img_faultcode_bottom);

            if (largeText) {
                holder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.evratix.common.R.dimen.textsize_large_S));
            }
            convertView.setTag(holder);
        } else {
            holder = (FaultCodeHolder) convertView.getTag();
        }
        // When not editable the help view is only disabled, so a listener from an earlier bind
        // stays attached but does not fire while disabled.
        if (editable) {
            holder.aboutSearchView.setEnabled(true);
            holder.aboutSearchView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The stored serial number is cleared before the click is passed on, so the
                    // callback starts without it.
                    PreferenceHelper.getInstance(context).remove("serialNo");
                    if (callback != null) {
                        callback.onFaultCodeItemClick(v, position);
                    }
                }
            });
        } else {
            holder.aboutSearchView.setEnabled(false);
        }

        // The callback is also used as a fragment, so it must be a BaseDiagnoseFragment for its
        // operable state to be checked.
        BaseDiagnoseFragment fragment = callback;

        // A code that has its own freeze data always enables the button, even when the fragment is
        // not operable or freeze is turned off.
        if ((fragment != null && fragment.isOperable() && callback.isFreezeEnabled()) || faultCodeBean.hasFreeze()) {
            holder.freezeButton.setEnabled(true);
            holder.freezeButton.setClickable(true);
            holder.freezeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PreferenceHelper.getInstance(context).remove("serialNo");
                    if (callback != null) {
                        callback.onFaultCodeItemClick(v, position);
                    }
                }
            });
        } else {
            holder.freezeButton.setEnabled(false);
            holder.freezeButton.setClickable(false);
        }

        holder.faultId = faultCodeBean.getId();// 故障码ID
        holder.titleView.setText(faultCodeBean.getTitle().trim());// 故障码名称

        String mstr = faultCodeBean.getContext();// 故障码值

        String index = "";
        // The displayed index starts at one, so position 2 gets the prefix "[3]".
        if (DeviceUtils2.showFaultCodeIndex(context)) {
            index = "[" + (position + 1) + "]";
        }

        // This exact raw value is replaced by the localized handbook string, and the code map is
        // not consulted for it.
        if (mstr.equals("CONSULT HANDBOOK")) {// 对CONSULT HANDBOOK"进行本地化
            String consultHandbook = context.getString(com.evratix.common.R.string.diagnose_consult_handbook);
            holder.valueView.setText(index + consultHandbook);
        } else {

            if (codeMap != null && codeMap.getMap() != null) {
                // The raw value is the lookup key, and an empty or missing mapping falls back to
                // showing the raw value.
                String code = codeMap.getMap().get(mstr);
                if (!TextUtils.isEmpty(code)) {
                    holder.valueView.setText(index + code);
                } else {
                    holder.valueView.setText(index + mstr);
                }

            } else {
                holder.valueView.setText(index + mstr);
            }
        }
        // Runs after the enable logic above so it wins: while auto-feedback is on or finished and
        // there is no operable callback, both buttons are disabled again.
        if ((DiagnoseLogAutoFeedback.isAutoFeedbackEnabled() || DiagnoseLogAutoFeedback.isFeedbackFinished())
                && (callback == null || !callback.isOperable())
                ) {
            holder.freezeButton.setEnabled(false);
            holder.aboutSearchView.setEnabled(false);
        }
        // 故障码主要状态内容
        String statue = faultCodeBean.getStatus();
        if (!StringUtils2.isEmpty(statue)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(statue);
        } else {
            // The text is cleared as well as hidden so a recycled row does not keep an earlier
            // code's status.
            holder.statusView.setVisibility(View.GONE);
            holder.statusView.setText("");
        }
        return convertView;
    }

    /**
     * Stores the position and redraws all rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCodeMap(SerializableMap codeMap) {
        this.codeMap = codeMap;
    }

    /**
     * Caches the views of one inflated row, so getView avoids repeated findViewById calls on
     * recycled rows.
     */
    public class FaultCodeHolder {
        TextView titleView;
        TextView valueView;
        String faultId;
        TextView statusView;
        TextView freezeButton;
        LinearLayout itemLayout;
        TextView aboutSearchView;
        RelativeLayout topLayout;
        ImageView bottomImage;
    }

    public void setFaultCodes(ArrayList<BasicFaultCodeBean> faultCodes) {
        this.faultCodes = faultCodes;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows whenever it receives a broadcast, whatever the intent holds.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("lx", "FaultCodeShowListAdapter---BroadcastReceiver");
            FaultCodeListAdapter.this.notifyDataSetChanged();
        }
    };

}
