/*
 * Reads black box recordings from the connected device on a worker thread, shows read progress,
 * saves the parsed result to the local database and reports the outcome on the event bus. A click
 * on the retrieve button starts the read if the device is connected. Otherwise it hands off to the
 * connect manager with the "blackbox" diagnose type. The read reaches the views only through
 * messages to UploadHandler, which passes them to handleUploadMessage. AppConstants.dsBeanListList
 * and AppConstants.cachedValue are static state that each read resets and then fills.
 */
package app.blackbox;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.module.dao.BlackBoxDataManager;
import com.renvenix.diagnose.utils.BlackBoxCommandCodec;
import com.renvenix.diagnose.utils.DeviceCommandUtils;
import com.renvenix.diagnose.utils.DeviceConnectManager;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.TaskExecutor;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;

import app.bluetooth.DataPacket;
import app.diagnose.config.AppConstants;
import app.sync.ByteUtils;

import telvedex.DeviceConnection;

import prefs.PreferenceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import connection.ConnectionManager;

import org.simple.eventbus.EventBus;

public class BlackBoxUploadFragment extends TSFragment {

    public TCarProgressBar progressBar;
    public Button uploadButton;

    /**
     * Created during field initialisation, so it binds to the Looper of the thread that builds the
     * fragment, and messages sent from the upload worker are handled there.
     */
    public UploadHandler uploadHandler = new UploadHandler(this);

    /**
     * Holds the fragment weakly so queued messages don't keep a destroyed fragment alive; a
     * message arriving after the fragment is collected is dropped.
     */
    public static class UploadHandler extends Handler {
        public final WeakReference<BlackBoxUploadFragment> fragmentRef;

        public UploadHandler(BlackBoxUploadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BlackBoxUploadFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleUploadMessage(msg);
            }
        }
    }
    
    public static BlackBoxUploadFragment newInstance(Bundle args) {
        BlackBoxUploadFragment fragment = new BlackBoxUploadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /** Binds the retrieve button and the progress bar (as the segment sync copy's ViewBinding does). */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        progressBar = rootView.findViewById(R.id.upload_Progressbar);
        uploadButton = rootView.findViewById(R.id.btn_upload_retrieve);
        uploadButton.setOnClickListener(this::onClick);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_blackbox_upload;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.black_box_upload_title);
    }

    /**
     * what 0 hides the retrieve button once a valid header has arrived. what 1 carries a Float
     * percentage that is truncated to an int, so 66.67f shows as 66. Any other what value is
     * ignored.
     */
    public final void handleUploadMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (uploadButton != null) {
                    uploadButton.setVisibility(View.GONE);
                }
                break;
            case 1:
                // obj must be a Float, because the cast fails on any other type.
                float value = (Float) msg.obj;
                if (progressBar != null) {
                    progressBar.setProgress((int) value);
                }
                break;
        }
    }


    public void onClick(View v) {
        if (v.getId() == R.id.btn_upload_retrieve){
            // When the device is not connected, no read starts; only the diagnose type is set
            // before connecting.
            if (DiagnoseConstants.driviceConnStatus) {
                progressBar.setVisibility(View.VISIBLE);
                // The read runs through a TaskExecutor keyed by this class's name, not on the
                // click thread.
                TaskExecutor.getInstance(getClass().getName()).submit(this::startUpload);
            }else {
                DeviceConnectManager.getInstance(getActivity()).setDiagType("blackbox");
            }
        }
    }

    private void startUpload() {
        uploadBlackBoxData();
    }

    /**
     * Sends "03" and needs a record-start reply whose header splits into more than seven fields.
     * It then keeps sending "03" until an end marker arrives or the packet budget runs out,
     * parsing each packet into rows. If any rows were parsed, it saves them, posts event 64 with
     * result true and closes the activity. Every other path falls through to result false.
     */
    public final void uploadBlackBoxData() {
        DeviceConnection dc = ConnectionManager.getInstance().getDeviceConnection();
        StringBuilder stringBuilder = new StringBuilder();
        // Cleared first, so a failed read leaves the cached raw string empty.
        AppConstants.cachedValue = "";
        DataPacket recordHead = DeviceCommandUtils.executeReceiveReply(dc, "03");
        if (recordHead != null && BlackBoxCommandCodec.getInstance().isRecordStart(recordHead)) {
            // The header body without its first byte opens the raw string that is stored next to
            // the parsed rows.
            stringBuilder.append(ByteUtils.bytesToString(BlackBoxCommandCodec.getInstance().stripFirstByte(recordHead.getBody())));
            String[] BlackboxHead = BlackBoxCommandCodec.getInstance().parseRecordHeader(recordHead);
            MLog.e("ykw", "BlackboxHead.length:" + BlackboxHead.length);
            // Index 7 is read below, so at least eight fields are needed.
            if (BlackboxHead.length > 7) {
                uploadHandler.sendEmptyMessage(0);
                int pidNumber = ByteUtils.stringToInt(BlackboxHead[6]);
                int DataPID_Len = ByteUtils.stringToInt(BlackboxHead[2]);
                byte[] PIDValid = ByteUtils.stringToBytes(BlackboxHead[7]);
                String VIN = BlackboxHead[4];
                // has0x13 is bit 5 (mask 0x20) of flag byte 2, and has0x1D is bit 3 (mask 0x08) of
                // flag byte 3. For example, byte 2 = 0x25 gives (0x25 & 0x20) >> 5 = 1, which is
                // true. PIDValid must hold at least four bytes.
                boolean has0x13 = ((PIDValid[2] & 0x20) >> 5) == 1;
                boolean has0x1D = ((PIDValid[3] & 0x08) >> 3) == 1;
                MLog.e("ykw", "记录头显示 数据包长度:" + DataPID_Len + ",支持数据流pid个数:" + pidNumber + ",has0x13:" + has0x13 + ",has0x1d:" + has0x1D + ",VIN:" + VIN);
                // A data length of zero means nothing is read, and the result is false.
                if (DataPID_Len != 0) {
                    // Read budget: integer division by 4096 plus two. For example, a length of
                    // 10000 gives 2 + 2 = 4 reads. The loop stops earlier if it sees the end
                    // marker.
                    int receivesize = (DataPID_Len / 4096) + 2;
                    MLog.e("ykw", "需要循环获取内容次数:" + receivesize);
                    DataPacket dataPacket;
                    // Reused and cleared so rows from an earlier read are not mixed into this one.
                    if (AppConstants.dsBeanListList == null) {
                        AppConstants.dsBeanListList = new ArrayList<>();
                    } else {
                        AppConstants.dsBeanListList.clear();
                    }
                    int k = 0;
                    for (; k < receivesize; k++) {
                        // Progress is sent before each read and rises to 100. With 4 reads it goes
                        // 25, 50, 75, 100. An early end marker leaves the bar short of 100.
                        float newProgress = (k + 1) * 100.0f / receivesize;
                        MLog.e("ykw", "progress:" + newProgress);
                        Message message = new Message();
                        message.what = 1; // 更新进度条的消息标识
                        message.obj = newProgress;
                        uploadHandler.sendMessage(message); // 发送更新进度的消息给Handler
                        dataPacket = DeviceCommandUtils.executeReceiveReply(dc, "03");
                        // A null reply adds nothing but still uses one slot of the read budget.
                        if (dataPacket != null) {
                            stringBuilder.append(ByteUtils.bytesToString(BlackBoxCommandCodec.getInstance().stripFirstByte(dataPacket.getBody())));
                            // The end packet's bytes are added to the raw string but are not
                            // parsed into rows.
                            if (BlackBoxCommandCodec.getInstance().isRecordEnd(dataPacket)) {
                                MLog.e("ykw", "检测到结束符:" + k);
                                break;
                            } else {
                                // A parse failure is logged and the loop goes on, so a bad packet
                                // adds no rows. k is passed as the packet index.
                                try {
                                    // Without a context, the packet's raw bytes are still kept,
                                    // but no rows are parsed from it.
                                    if (AppBootstrap.getContext() != null) {
                                        List<List<DsBean>> list = BlackBoxCommandCodec.getInstance().parseBlackBoxData(dataPacket, AppBootstrap.getContext(),  pidNumber, has0x13, has0x1D, k);
                                        MLog.e("ykw", "每包数据包含" + list.size() + "组数据");
                                        AppConstants.dsBeanListList.addAll(list);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Success needs at least one parsed row; packets that yield no rows lead to
                    // result false.
                    if (AppConstants.dsBeanListList.size() > 0) {
                        AppConstants.cachedValue = stringBuilder.toString();
                        // A value of 0 means no timestamp is set, so it falls back to the stored
                        // "start_blackbox_time", which itself defaults to 0.
                        if (AppConstants.diagnoseTimeMillis == 0) {
                            long startTimestamp = PreferenceHelper.getInstance(AppBootstrap.getContext()).getLong("start_blackbox_time", 0);
                            AppConstants.diagnoseTimeMillis = startTimestamp;
                        }
                        try {
                            MLog.e("ykw", "开始保存数据至数据库");
                            BlackBoxDataBean blackBoxDataBean = new BlackBoxDataBean();
                            blackBoxDataBean.setDsLists(AppConstants.dsBeanListList);
                            blackBoxDataBean.setData(stringBuilder.toString());
                            blackBoxDataBean.setVin(VIN);
                            blackBoxDataBean.setExpend1(String.valueOf(AppApplication.getCurrentUserId()));
                            // This time string is also the duplicate key checked before inserting.
                            blackBoxDataBean.setTime(String.valueOf(AppConstants.diagnoseTimeMillis));
                            // The status is set to "0" before the insert is tried, whether or not
                            // the insert happens.
                            PreferenceHelper.getInstance(AppBootstrap.getContext()).putString("blackbox_current_status", "0");
                            if (AppBootstrap.getContext() != null) {
                                List<BlackBoxDataBean> blackBoxDataBeans = BlackBoxDataManager.getInstance(AppBootstrap.getContext()).loadBlackBoxData(null);
                                boolean exist = false;
                                // A stored record with the same time string counts as already
                                // saved, so no insert is made, but success is still reported.
                                for (BlackBoxDataBean blackBoxInDb : blackBoxDataBeans) {
                                    String curTime = blackBoxInDb.getTime();
                                    if (curTime.equals(String.valueOf(AppConstants.diagnoseTimeMillis))) {
                                        exist = true;
                                        break;
                                    }
                                }

                                if (!exist) {
                                    BlackBoxDataManager.getInstance(AppBootstrap.getContext()).insert(blackBoxDataBean);
                                }
                                MLog.e("ykw", "数据保存到数据库");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MLog.e("ykw", "保存数据库失败:" + e.toString());
                        }

                        Bundle bundleF = new Bundle();
                        bundleF.putBoolean("result", true);
                        postUploadEvent(64, bundleF);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return;
                    }
                }
            }
        }
        // Reached when the header is missing, not a record start or too short, when the data
        // length is zero, or when no rows were parsed.
        Bundle bundleF = new Bundle();
        bundleF.putBoolean("result", false);
        postUploadEvent(64, bundleF);
    }

    /**
     * The event's successful flag is always true; the real outcome is the bundle's "result"
     * boolean.
     */
    private void postUploadEvent(int eventType, Bundle bundle) {
        MLog.e("ykw", "black box upload 将事件发送给监听者:" + eventType + ",result:" + bundle.get("result"));
        CommonEvent event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(true);
        event.setData(bundle);
        EventBus.getDefault().post(event);
    }

}
