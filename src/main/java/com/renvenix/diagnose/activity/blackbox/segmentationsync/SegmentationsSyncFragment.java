/*
 * Downloads black-box records from the connected vehicle device, splits them into time segments,
 * stores each segment and then opens the datastream selection screen. A button click or a
 * Bluetooth-connect broadcast submits checkDeviceReady to TaskExecutor. That method puts the
 * device into the needed state and hands the connection to readBlackboxData. readBlackboxData
 * reads the header and data packets, posts progress to uiHandler, and fills the shared
 * AppConstants.dsBeanListList and cachedValue. It then groups the parsed records into
 * segmentGroups and inserts one BlackBoxDataBean per segment through BlackBoxDataManager.
 */
package com.renvenix.diagnose.activity.blackbox.segmentationsync;

import connection.ConnectionManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.activity.blackbox.datastream.BlackBoxDatastreamSelectActivity;
import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.module.dao.BlackBoxDataManager;
import com.renvenix.diagnose.utils.BlackBoxCommandCodec;
import com.renvenix.diagnose.utils.DeviceCommandUtils;
import com.renvenix.diagnose.utils.DeviceConnectManager;
import com.renvenix.diagnose.utils.TaskExecutor;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.MLog;

import app.bluetooth.DataPacket;
import app.diagnose.config.AppConstants;
import app.sync.ByteUtils;

import telvedex.DeviceConnection;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceHelper;


public class SegmentationsSyncFragment extends TSFragment {
    @BindView(R.id.btn_upload_retrieve)
    public Button btn_upload_retrieve;
    @BindView(R.id.upload_Progressbar)
    public TCarProgressBar system_Progressbar;
    /**
     * Segments built by the last readBlackboxData run; each segment is a list of records, and each
     * record is a list of DsBean values. The list is cleared and refilled on each run.
     */
    public List<List<List<DsBean>>> segmentGroups;

    private void startDeviceCheck() {
        // Runs the device check through TaskExecutor so the reads and the sleep do not block the
        // caller.
        TaskExecutor.getInstance(getClass().getName()).submit(this::checkDeviceReady);
    }

    /**
     * Creates the fragment with the given bundle as its arguments; the activity passes its intent
     * extras here.
     */
    public static SegmentationsSyncFragment newInstance(Bundle args) {
        SegmentationsSyncFragment fragment = new SegmentationsSyncFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.black_box_upload_title);
    }

    /**
     * Listens for the connect-success broadcast so a download can start once Bluetooth connects;
     * initData calls it, and onDestroy unregisters the same receiver.
     */
    @SuppressLint("WrongConstant")
    public final void registerConnectReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("device_bluetooth_connect_success");
        // The overload that takes a flag is used from API 26 up; below that the receiver is
        // registered without the not-exported flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //判断是否大于等于Android 8.0
            getActivity().registerReceiver(connectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(connectReceiver, filter);
        }
    }

    /**
     * Runs on a TaskExecutor thread and blocks on each device reply. It first queries with mode
     * "00", and the reply must have at least two parts with "00" as the second, or nothing
     * happens. If the first part is already "05", the data is read at once. Otherwise a "05" query
     * is sent, and on the same success check the thread waits two seconds before reading.
     */
    public final void checkDeviceReady() {
        DeviceConnection carConnection = ConnectionManager.getInstance().getCarConnection();
        String mode = "00";
        String[] replyArr = DeviceCommandUtils.executeReadQuery(carConnection, mode);
        if (null != replyArr && replyArr.length > 1 && replyArr[1].equals("00")) {
            if (!replyArr[0].equals("05")) {
                mode = "05";
                replyArr = DeviceCommandUtils.executeReadQuery(carConnection, mode);
                if (null != replyArr && replyArr.length > 1 && replyArr[1].equals("00")) {
                    try {
                        // An interrupt during the wait is only printed; the read still goes ahead.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    readBlackboxData(carConnection);
                }
            } else {
                readBlackboxData(carConnection);
            }
        }
    }

    /**
     * Reads and stores the black-box contents over the given connection. Each of these returns
     * without saving or leaving the screen: a bad mode "02" reply, a missing or non-start first
     * record, a header of eight or fewer fields, a zero package length, or no parsed records.
     */
    public final void readBlackboxData(DeviceConnection connection) {
        StringBuilder stringBuilder;
        float progress;
        String vinNumber;
        String mode = "02";

        String[] replyArr = DeviceCommandUtils.executeQueryWithArg(connection, mode);
        if (null == replyArr || replyArr.length < 2 || !replyArr[1].equals("00")) {
            return;
        }
        stringBuilder = new StringBuilder();
        // The cached raw text is reset before reading and is set again only when at least one
        // record parses, so a failed read leaves it empty.
        AppConstants.cachedValue = "";
        DataPacket blackboxRecord = null;
        mode = "03";
        // The first mode "03" reply must be a record start. Its body, minus the first byte, starts
        // the raw text, and its header gives the counts used below.
        blackboxRecord = DeviceCommandUtils.executeReceiveReply(connection, mode);
        if (null != blackboxRecord && BlackBoxCommandCodec.getInstance().isRecordStart(blackboxRecord)) {
            stringBuilder.append(ByteUtils.bytesToString(BlackBoxCommandCodec.getInstance().stripFirstByte(blackboxRecord.getBody())));
            String[] BlackboxHead = BlackBoxCommandCodec.getInstance().parseRecordHeader(blackboxRecord);
            MLog.e("ykw", "BlackboxHead.length:" + BlackboxHead.length);
            if (BlackboxHead.length > 7) {
                // Message 0 hides the retrieve button once a usable header arrives.
                uiHandler.sendEmptyMessage(0);
                int pidCount = ByteUtils.stringToInt(BlackboxHead[6]);//数据流支持pid个数
                // Field 2 gives the total data length, which sets the number of reads below.
                int packageLength = ByteUtils.stringToInt(BlackboxHead[2]);

                byte[] flag1Bytes = ByteUtils.stringToBytes(BlackboxHead[7]);//黑匣子标志位
                vinNumber = BlackboxHead[4];

                // Bit 0x20 of flag byte 2 and bit 0x08 of flag byte 3 tell the parser whether 0x13
                // and 0x1d packets are present; for example, a byte of 0x24 gives (0x20 >> 5) = 1,
                // so has0x13Packet is true.
                boolean has0x13Packet = ((flag1Bytes[2] & 0x20) >> 5) == 1;
                boolean has0x1dPacket = ((flag1Bytes[3] & 0x08) >> 3) == 1;
                MLog.e("ykw", "记录头显示"
                        + " 数据包长度:" + packageLength + ",支持数据流pid个数:" + pidCount
                        + ",has0x13:" + has0x13Packet + ",has0x1d:" + has0x1dPacket + ",VIN:" + vinNumber);
                //读取黑盒子内容
                if (packageLength != 0) {//如果数据包长度为0，则说明没有数据
                    // The read count is packageLength / 4096 plus two. For a length of 10000,
                    // 10000 / 4096 = 2, so there are 4 reads, unless an end record stops the loop
                    // earlier.
                    int whileNumber = packageLength / 4096;
                    whileNumber += 2;
                    MLog.e("ykw", "需要循环获取内容次数:" + whileNumber);

                    // The shared record list is reused across runs, so it is emptied first and
                    // records from an earlier download do not mix with this one.
                    if (null == AppConstants.dsBeanListList) {
                        AppConstants.dsBeanListList = new ArrayList<>();
                    } else {
                        AppConstants.dsBeanListList.clear();
                    }
                    for (int i = 0; i < whileNumber; i++) {
                        // Progress is posted before each read as the share of planned reads. With
                        // 4 reads it goes 25, 50, 75, 100.
                        progress = 100f * (i + 1) / whileNumber;
                        MLog.e("ykw", "progress:" + progress);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = progress;
                        uiHandler.sendMessage(message);

                        // Each loop read reuses mode "03". A null reply is skipped without ending
                        // the loop.
                        blackboxRecord = DeviceCommandUtils.executeReceiveReply(connection, mode);
                        if (null != blackboxRecord) {
                            stringBuilder.append(ByteUtils.bytesToString(BlackBoxCommandCodec.getInstance().stripFirstByte(blackboxRecord.getBody())));
                            // The end record's body is still added to the raw text, but it is not
                            // parsed.
                            if (BlackBoxCommandCodec.getInstance().isRecordEnd(blackboxRecord)) {//结束符
                                MLog.e("ykw", "检测到结束符:" + i);
                                break;
                            }
                            try {
                                // Each packet is parsed on its own with its index i. A packet that
                                // throws is logged and dropped while the loop keeps reading.
                                List<List<DsBean>> lists = BlackBoxCommandCodec.getInstance().parseBlackBoxData(blackboxRecord, getActivity(), pidCount, has0x13Packet, has0x1dPacket, i);
                                MLog.e("ykw", "每包数据包含" + lists.size() + "组数据");
                                AppConstants.dsBeanListList.addAll(lists);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    MLog.e("ykw", "----------------->Constants.blackboxListDsBeans:" + AppConstants.dsBeanListList.size());
                    // The raw text is cached only when at least one record was parsed. The start
                    // time is taken from the "start_blackbox_time" preference if it is still 0.
                    if (AppConstants.dsBeanListList.size() > 0) {
                        AppConstants.cachedValue = stringBuilder.toString();
                        if (AppConstants.diagnoseTimeMillis == 0)
                            AppConstants.diagnoseTimeMillis = PreferenceHelper.getInstance(getActivity()).getLong("start_blackbox_time", 0);
                    } else return;
                } else return;
            } else return;
        } else return;


        try {
            // Collects the records of the open segment until a large gap or the last index closes
            // it.
            List<List<DsBean>> contentList = new ArrayList<>();
            if (null == segmentGroups) {
                segmentGroups = new ArrayList<>();
            } else {
                segmentGroups.clear();
            }
            // Each record is compared with the one before it by the time of its first bean. Record 0
            // is compared with itself.
            for (int i = 0; i < AppConstants.dsBeanListList.size(); i++) {
                MLog.e("ykw", "----------------i:" + i);
                List<DsBean> list = AppConstants.dsBeanListList.get(i);
                List<DsBean> preList = AppConstants.dsBeanListList.get(i > 0 ? i - 1 : i);
                // A null or empty record, and the record after it, are skipped and join no
                // segment.
                if (null != list && null != preList && list.size() > 0 && preList.size() > 0) {
                    DsBean bean1 = preList.get(0);
                    long startTime1 = bean1.getTime();
                    DsBean bean2 = list.get(0);
                    long startTime2 = bean2.getTime();
                    long timeInterval = startTime2 - startTime1;
                    MLog.e("ykw", "记录包之前的时间间隔  :" + timeInterval + ",i:" + i + ",size:" + (AppConstants.dsBeanListList.size() - 1));
                    contentList.add(AppConstants.dsBeanListList.get(i));
                    // A gap of more than 90 either way, or the last index, closes the segment,
                    // including record i. For times 100, 150, 300, 350 at i = 0..3, record 2
                    // closes [0, 1, 2] (150 > 90) and record 3 closes [3].
                    if (timeInterval > 90 || timeInterval < -90 || i == AppConstants.dsBeanListList.size() - 1) {
                        // The segment is copied because contentList is cleared right after; the
                        // copy goes both into segmentGroups and into the stored bean.
                        List<List<DsBean>> contentList2 = new ArrayList<>(contentList);
                        segmentGroups.add(contentList2);
                        // Every stored segment gets the same VIN and the same start time, stored
                        // as a string of diagnoseTimeMillis.
                        BlackBoxDataBean blackBoxDataBean = new BlackBoxDataBean();
                        blackBoxDataBean.setDsLists(contentList2);
                        blackBoxDataBean.setVin(vinNumber);
                        blackBoxDataBean.setTime(String.valueOf(AppConstants.diagnoseTimeMillis));
                        BlackBoxDataManager.getInstance(getActivity()).insert(blackBoxDataBean);
                        contentList.clear();
                        MLog.e("ykw", "分段黑匣子数据 contentList size:" + contentList2.size());
                    }
                }

            }
            // Runs only if segmenting and inserting finished without an exception. An exception is
            // logged, and the screen still changes below.
            PreferenceHelper.getInstance(getActivity()).putString("blackbox_current_status", "0");
            MLog.e("ykw", "数据保存到数据库" + segmentGroups.size());

        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("ykw", "保存数据库失败:" + e.toString());
        }

        // Opens the datastream selection screen and closes this one; this is skipped if the
        // fragment is no longer attached.
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(getActivity(), BlackBoxDatastreamSelectActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registering here pairs with the unregister in onDestroy.
        registerConnectReceiver();
    }


    @OnClick({R.id.btn_upload_retrieve})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_upload_retrieve) {
            // Without a connection it only opens the Bluetooth connect screen. The receiver starts the same
            // check once Bluetooth connects.
            if (DiagnoseConstants.driviceConnStatus) {
                system_Progressbar.setVisibility(View.VISIBLE);
                startDeviceCheck();
            } else {
                DeviceConnectManager.getInstance(getActivity()).setDiagType("blackbox");
            }
        }

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_blackbox_upload;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Marks the device as connected, shows the progress bar and runs checkDeviceReady through
     * TaskExecutor. A click made before connecting therefore ends in a download once this
     * broadcast arrives.
     */
    public final BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            MLog.e("ykw", "action====" + action);
            if (null != action) {
                if (action.equals("device_bluetooth_connect_success")) {
                    MLog.e("ykw", "蓝牙连接成功====");
                    DiagnoseConstants.driviceConnStatus = true;
                    system_Progressbar.setVisibility(View.VISIBLE);
                    // Here getClass() is the anonymous receiver's class, so the TaskExecutor key
                    // differs from the one in startDeviceCheck.
                    TaskExecutor.getInstance(getClass().getName()).submit(this::checkDevice);
                }
            }
        }

        // Wraps checkDeviceReady so the receiver can submit it as a method reference.
        private void checkDevice() {
            checkDeviceReady();
        }
    };

    /**
     * Applies UI changes posted by the reading thread: what 0 hides the retrieve button, and what
     * 1 carries a Float percentage for the progress bar. Other codes are ignored.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_upload_retrieve.setVisibility(View.GONE);
                    break;
                case 1:
                    // Unboxes the Float set in readBlackboxData and cuts it to an int, so 62.5
                    // shows as 62.
                    float progress = (float) msg.obj;
                    system_Progressbar.setProgress((int) progress);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initData, but only while the activity can still be
        // reached.
        if (getActivity() != null)
            getActivity().unregisterReceiver(connectReceiver);
    }
}
