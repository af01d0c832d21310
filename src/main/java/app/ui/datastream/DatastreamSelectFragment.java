/*
 * Screen for picking which data streams of a recorded session to share. initData copies the
 * recorded groups, record id and time out of AppConstants, shows the first group for picking, and
 * then clears those statics and the stored start time, so afterwards the data lives only in this
 * fragment. The confirm button fills the static sharedGroups with each group's beans whose names
 * were picked. The select button checks or unchecks every row. The toolbar's right action uploads
 * the recording, and the upload result arrives as an event that opens SystemShareActivity with a
 * report link.
 */
package app.ui.datastream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnose.config.AppConstants;
import app.diagnose.config.StringUtils2;
import app.report2.ToastUtils2;

import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.utils.BlackBoxUploader;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.share.activity.SystemShareActivity;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DatastreamSelectFragment extends TSFragment {
    /**
     * Static, filled on confirm; onDestroy clears it and sets it to null.
     */
    public static List<List<DsBean>> sharedGroups; //需要分享的, 静态的
    public RecyclerView recyclerView;
    public static DatastreamSelectFragment newInstance(Bundle bundle){
        DatastreamSelectFragment blackBoxSelectFragment = new DatastreamSelectFragment();
        blackBoxSelectFragment.setArguments(bundle);
        return blackBoxSelectFragment;
    }
    public List<DsBean> selectedGroup; // 需显示的
    public List<List<DsBean>> groups; //所有数据流
    public DatastreamSelectAdapter adapter;
    public Button selectButton;
    public boolean allSelected = false;
    /**
     * Must run after initData has taken what it needs. It empties the list that groups was copied
     * from, which is why addAll copies the references first. It also drops the cached record id
     * and zeroes both the in-memory and stored start times.
     */
    private void clearCache(){
        if(AppConstants.dsBeanListList !=null){
            AppConstants.dsBeanListList.clear();
            AppConstants.dsBeanListList = null;
        }
        if(AppConstants.cachedValue != null){
            AppConstants.cachedValue = null;
        }
        AppConstants.diagnoseTimeMillis = 0;
        PreferenceHelper.getInstance(getActivity()).putLong(
            "start_blackbox_time",0);

    }
    public String recordId;
    public long time;
    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_blackbox_datastream_select;
    }
    /** Binds the list and the two buttons, whose clicks go to onViewClicked. */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        recyclerView = rootView.findViewById(com.us.evtavo.R.id.rv_datastream_select);
        selectButton = rootView.findViewById(com.us.evtavo.R.id.btn_blackbox_select);
        selectButton.setOnClickListener(this::onViewClicked);
        rootView.findViewById(com.us.evtavo.R.id.btn_blackbox_confrim).setOnClickListener(this::onViewClicked);
    }
    @Override
    public void initData() {
        super.initData();
        // Reuses the existing list when the data is set up again, so earlier groups never pile up.
        if(groups != null ) {
            groups.clear();
        }else{
            groups = new ArrayList<>();
        }
        if(AppConstants.dsBeanListList != null){
            groups.addAll(AppConstants.dsBeanListList);
        }
        recordId = AppConstants.cachedValue;
        time = AppConstants.diagnoseTimeMillis;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // With no recorded groups the adapter stays null, and both buttons then do nothing.
        if(groups!= null && groups.size() > 0) {
            // Only the first group is shown; confirm matches its picked names against every other
            // group by name.
            selectedGroup = groups.get(0);
            adapter = new DatastreamSelectAdapter(getActivity(), com.us.evtavo.R.layout.item_blackbox_data_select, selectedGroup);
            recyclerView.setAdapter(adapter);
        }
       clearCache();
    }

    public void onViewClicked(View v) {
        switch (v.getId()){
            //保持列表顺序
            case com.us.evtavo.R.id.btn_blackbox_confrim:
                if(groups != null && adapter != null){
                    if(sharedGroups == null){
                        sharedGroups = new ArrayList<>();
                    }else{
                        sharedGroups.clear();
                    }
                    //选中的条目
                    List<String> selectNames = adapter.getSelectedNames();
                    MLog.e("ykw", "selectNames size:"+selectNames.size());
                    // An empty pick shows a toast and returns with sharedGroups already emptied by
                    // the clear above.
                    if(selectNames.size() == 0){
                      ToastUtils2.show(getView(), getActivity(), getString(com.us.thinkdiag.plus.R.string.common_unselect_any));
                        return;
                    }
                    // Builds one filtered group per recorded group, ordered by the picked names,
                    // which follow the first group's order. Example: picks B and C from a first
                    // group A, B, C give a later group C, A, B the result B, C. A name missing
                    // from a group is skipped there, and with duplicate names only the first bean
                    // is taken.
                    for(List<DsBean> list:groups){
                        List<DsBean> sharedGroup = new ArrayList<>();
                        for(int i =0;i<selectNames.size();i++){
                            for(DsBean bean:list){
                                if(selectNames.get(i).equals(bean.getName())){
                                    sharedGroup.add(bean);
                                    break;
                                }
                            }
                        }
                        sharedGroups.add(sharedGroup);
                    }
                }
                break;
            case com.us.evtavo.R.id.btn_blackbox_select:
                if(adapter == null){
                    break;
                }
                // allSelected records the last bulk action rather than counting checked rows. Each
                // press flips it and applies the opposite action, and the button text then offers
                // the next one.
                if(!allSelected){
                    allSelected = true;
                    adapter.selectAll();
                    selectButton.setText(com.us.thinkdiag.plus.R.string.common_unselect);

                }else{
                    allSelected = false;
                    adapter.deselectAll();
                    selectButton.setText(com.us.thinkdiag.plus.R.string.btn_selectall);

                }
                break;
        }
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog(){
        return true;
    }
    @Override
    public void showCenterLoading(String message) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(message, true);
        }

    }
    @Override
    public String setCenterTitle() {
        return getString(com.us.thinkdiag.plus.R.string.fragment_title_datastreamselect);
    }
    @Override
    public int setRightImg() {
        return R.mipmap.blackbox_fenxiang;
    }

    @Override
    public void setRightClick() {
        super.setRightClick();
        // Uploads only when initData found a record id. The serial number comes from stored
        // preferences, and the loading dialog stays up until the result event is handled.
        if(!StringUtils2.isEmpty(recordId)) {
            String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            showCenterLoading(getString(R.string.share_ing));
            BlackBoxUploader.getInstance(getActivity()).upload(serialNo, time, recordId);
        }

    }
    @Subscriber(mode = ThreadMode.MAIN)
    private void receiveEvent(CommonEvent event) {
        // Null or unsuccessful events are dropped, and any type other than 65 is ignored below.
        if(event == null || !event.isSuccessful()) return;
        MLog.e("ykw","datastream select fragment eventbus 监听:"+event.getEventType() );
        //上传结果
        if(event.getEventType() == 65){
            hideCenterLoading();
            // The Bundle carries is_result and, on success, the record_id that goes into the share
            // link with report type 4.
            Bundle bundle = (Bundle) event.getData();
            if(bundle!=null){
                boolean isSuccess = bundle.getBoolean("is_result");
                if(isSuccess){
                    String recordId = bundle.getString("record_id");
                    String url = "http://reports.example/Home/Index/shareReport/diagnose_record_id/"+recordId+"/report_type/"+4;
                    MLog.e("ykw","上传成功返回 recordid ："+recordId+",url:"+url);
                    getActivity().startActivity(new Intent(getActivity(), SystemShareActivity.class).putExtra("url", url).putExtra("report_type", 4));
                }else
                    showSnackErrorMessage(getString(R.string.share_fail));

            }
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(sharedGroups != null){
            sharedGroups.clear();
            sharedGroups = null;
        }
    }

}
