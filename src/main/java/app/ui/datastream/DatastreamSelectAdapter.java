/*
 * Lists data-stream names with checkboxes for choosing which streams to keep. The check mark is
 * stored on each DsBean through setCheck and isCheck, so it lives in the list handed to the
 * constructor. Row taps, throttled to the first per second, flip one bean through toggleItem.
 * selectAll and deselectAll set every bean and redraw the whole list, and getSelectedNames reports
 * checked names in list order.
 */
package app.ui.datastream;

import android.content.Context;

import com.jakewharton.rxbinding4.view.RxView;

import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class DatastreamSelectAdapter extends CommonAdapter<DsBean> {
    /**
     * getSelectedNames clears and refills this list on every call and returns it, so callers share
     * one changing object.
     */
    public List<String> selectedNames = new ArrayList<>();
    public DatastreamSelectAdapter(Context context, int layoutId, List<DsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, DsBean dsBrean, int position) {
        holder.setText(R.id.tv_balckbox_select_value,dsBrean.getName());
        holder.setChecked(R.id.cb_blackbox_selet,dsBrean.isCheck());
        // 第一次点击
        RxView.clicks( holder.getConvertView()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(it -> this.onItemClick(position, it));
    }

    public final void onItemClick(int position,Unit it) throws Throwable {
        toggleItem(position);
    }

    public void selectAll(){
        // A null or empty list is left alone without a redraw.
        if(mDatas!= null && mDatas.size() > 0) {
            for(int i = 0;i<mDatas.size();i++){
                mDatas.get(i).setCheck(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the new state, which is true when the row is now checked.
     */
    public boolean toggleItem(int position){  //点击条目
        boolean destination = !mDatas.get(position).isCheck();
        mDatas.get(position).setCheck(destination);
        notifyItemChanged(position);
        return destination;
    }

    public void deselectAll(){
        if(mDatas!= null && mDatas.size() > 0) {
            for(int i = 0;i<mDatas.size();i++){
                mDatas.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Counts afresh over all beans on each call; for example, three of five checked gives 3.
     */
    public int countChecked(){// 条目选中多少个
        int countChecked = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if(mDatas.get(i).isCheck()){
                countChecked++;
            }
        }
        return countChecked;
    }

    public   List<String> getSelectedNames(){  //获取选中条目的名字
        selectedNames.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            if(mDatas.get(i).isCheck()){
                selectedNames.add(mDatas.get(i).getName());
            }
        }
        return selectedNames;
    }

}
