/*
 * Binds each BlackBoxDataBean in the list to one row of the given layout, showing its VIN and
 * time, and attaches a throttled click stream to the row.
 */
package ui.blackboxhistory;

import android.content.Context;

import com.jakewharton.rxbinding4.view.RxView;

import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlackBoxHistoryAdapter extends CommonAdapter<BlackBoxDataBean> {

    public BlackBoxHistoryAdapter(Context context, int layoutId, List<BlackBoxDataBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Called for each row as it is bound; position is not read.
     */
    @Override
    public void convert(ViewHolder holder, BlackBoxDataBean blackBoxDataBean, int position) {
        holder.setText(R.id.item_history_blackbox_name, blackBoxDataBean.getVin());
        holder.setText(R.id.diagnose_report_time, blackBoxDataBean.getTime());
        // throttleFirst lets the first click through and drops any further clicks that come within
        // the next second.
        RxView.clicks(holder.getConvertView())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                });


    }
}
