/*
 * Turns one diagnosed vehicle system's captured data into a JSON payload and sends it through
 * ConfigUploader as a background job-queue job. The caller picks the section with type: 2 for
 * connection settings and command lists, 3 for version readings, 4 for fault-code read menus, 5
 * for the data-stream sub-menu list, and 6 for each sub-menu's data-stream items. onRun builds the
 * matching Post* bean from basicSystemInfo, serialises it with Gson, and passes sn, startTime and
 * the same type code to uploadData. Any exception cancels the job without a retry, and onCancel
 * does nothing, so a failed section is not resent.
 */
package com.renvenix.diagnose.module.diagnose.model;

import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnosemodule.bean.VinListData.BasicReadDSInfoBean;
import com.renvenix.diagnosemodule.bean.VinListData.BasicReadDTCInfoBean;
import com.renvenix.diagnosemodule.bean.VinListData.BasicSystemInfo;
import com.renvenix.diagnosemodule.bean.VinListData.BasicVerInfo;
import com.renvenix.diagnosemodule.bean.VinListData.BasicVinListCmdBean;
import com.renvenix.diagnosemodule.bean.VinListData.BasicVinListDSBean;
import com.renvenix.diagnosemodule.bean.VinListData.PostCmdBean;
import com.renvenix.diagnosemodule.bean.VinListData.PostDataFlowSubInfo;
import com.renvenix.diagnosemodule.bean.VinListData.PostFlowInfo;
import com.renvenix.diagnosemodule.bean.VinListData.PostReadFalutCodeInfo;
import com.renvenix.diagnosemodule.bean.VinListData.PostSystemInfo;
import com.renvenix.diagnosemodule.bean.VinListData.PostVerInfo;
import com.google.gson.Gson;

import api.register.ConfigUploader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The four fields are the only inputs onRun reads besides the application context, so a job
 * restored from the persistent queue uploads the data captured when it was created.
 */
public class SoftSystemJob extends Job {

    /**
     * Source of every payload, and each case reads a different part of it; case 2 calls size()
     * directly on all four command lists, so none of them may be null there.
     */
    BasicSystemInfo basicSystemInfo;
    /**
     * Passed unchanged as the first argument of every uploadData call made by this job.
     */
    String sn;
    /**
     * Section selector: a value outside 2 to 6 matches no case, so onRun returns without uploading
     * anything.
     */
    int type;
    /**
     * Sent unchanged with every upload of this job.
     */
    String startTime;

    /**
     * Priority 100. persist() keeps the job in the queue's persistent store, requireNetwork()
     * holds it until a network is available, and groupBy("sys") makes jobs of this group run one
     * at a time.
     */
    public SoftSystemJob(String sn, String startTime, int type, BasicSystemInfo basicSystemInfo) {
        super(new Params(100).persist().requireNetwork().groupBy("sys"));
        this.sn = sn;
        this.startTime = startTime;
        this.basicSystemInfo = basicSystemInfo;
        this.type = type;

    }

    /**
     * The queue calls this once the job is stored; it only logs the section type.
     */
    @Override
    public void onAdded() {
        Log.v("xlc", "系统信息开始上传" + type);
    }

    /**
     * uploadData returns the server response directly, so each call waits for its request on the
     * queue's worker thread before the next step runs.
     */
    @Override
    public void onRun() throws Throwable {
        // A new uploader is built on every run from the application context; the job keeps no
        // uploader of its own.
        ConfigUploader uploader = new ConfigUploader(AppBootstrap.getContext());
        Gson gson=new Gson();
        // Each case ends in break, so one section is handled per run; only case 6 can call
        // uploadData more than once.
        switch (type) {
            case 2:
                // Copies the system's connection and identity settings. The four GGP-type values
                // become strings by concatenation with an empty string, so a value of 1 is sent as
                // "1".
                PostSystemInfo pdata=new PostSystemInfo();
                pdata.setBaud_rate(basicSystemInfo.getBiteType());
                pdata.setCommunicae_pin(basicSystemInfo.getCommunicatePin());
                pdata.setFlow_ggp_type(""+basicSystemInfo.getReadDSGGPType());
                pdata.setGgp_type(""+basicSystemInfo.getGGPType());
                pdata.setVersion_ggp_type(""+basicSystemInfo.getVerInfoGGPType());
                pdata.setDtc_ggp_type(""+basicSystemInfo.getReadDTCGGPType());
                pdata.setObd_type(basicSystemInfo.getConnecterType());
                pdata.setProtocol_type(basicSystemInfo.getProtocolType());
                pdata.setSystem_text_id(basicSystemInfo.getSystemID());
                pdata.setSystem_type(basicSystemInfo.getSysType());
                pdata.setSystem_name(basicSystemInfo.getSystemName());
                pdata.setSystem_uid(basicSystemInfo.getSystemUUID());
                pdata.setClean_dtc_calc_id(basicSystemInfo.getClearDTCArithID());
                // data1 to data4 hold, in order, the enter-system, exit-system, version-init and
                // clear-DTC commands, matching the four setters after the loops.
                ArrayList<PostCmdBean> data1=new ArrayList<>();
                ArrayList<PostCmdBean> data2=new ArrayList<>();
                ArrayList<PostCmdBean> data3=new ArrayList<>();
                ArrayList<PostCmdBean> data4=new ArrayList<>();
                // Full command beans copy calc id, property, data and type into one PostCmdBean
                // per source command, keeping the source order.
                for (int i = 0; i < basicSystemInfo.getArCMDEnterSys().size(); i++) {
                    BasicVinListCmdBean bean = basicSystemInfo.getArCMDEnterSys().get(i);
                    PostCmdBean p=new PostCmdBean();
                    p.setCalc_id(bean.getArithID());
                    p.setProperty(bean.getCmdAtt());
                    p.setData(bean.getCmdData());
                    p.setType(bean.getCmdType());
                    data1.add(p);
                }
                for (int i = 0; i < basicSystemInfo.getArCMDExitSys().size(); i++) {
                    BasicVinListCmdBean bean = basicSystemInfo.getArCMDExitSys().get(i);
                    PostCmdBean p=new PostCmdBean();
                    p.setCalc_id(bean.getArithID());
                    p.setProperty(bean.getCmdAtt());
                    p.setData(bean.getCmdData());
                    p.setType(bean.getCmdType());
                    data2.add(p);
                }
                for (int i = 0; i < basicSystemInfo.getArIniVerInfo().size(); i++) {
                    BasicVinListCmdBean bean = basicSystemInfo.getArIniVerInfo().get(i);
                    PostCmdBean p=new PostCmdBean();
                    p.setCalc_id(bean.getArithID());
                    p.setProperty(bean.getCmdAtt());
                    p.setData(bean.getCmdData());
                    p.setType(bean.getCmdType());
                    data3.add(p);
                }
                // Clear-DTC commands are plain strings, so only the data field of each PostCmdBean
                // is set.
                for (int i = 0; i < basicSystemInfo.getArCMDClearDTC().size(); i++) {
                    String str = basicSystemInfo.getArCMDClearDTC().get(i);
                    PostCmdBean p=new PostCmdBean();
                    p.setData(str);
                    data4.add(p);
                }
                pdata.setSys_enter_cmd(data1);
                pdata.setSys_out_cmd(data2);
                pdata.setVer_enter_cmd(data3);
                pdata.setClean_dtc_cmd(data4);
                // An empty source list still serialises as an empty JSON array; the upload is not
                // skipped.
                String sysinfo=gson.toJson(pdata);

                // The literal 2 matches this case. The response code is only logged, so a rejected
                // upload still ends the job normally.
                BaseResponse response= uploader.uploadData(sn, startTime, 2, sysinfo);
                Log.v("xlc","诊断系统信息--"+response.getCode()+sysinfo);
                break;
            case 3:
                // Sends the system UUID and one entry per version reading, each with its own list
                // of raw command strings as data-only PostCmdBeans.
                PostVerInfo pVerInfo=new PostVerInfo();
                pVerInfo.setSystem_uid(basicSystemInfo.getSystemUUID());
                // The list is untyped, so each element is cast to BasicVerInfo. An element of
                // another type throws ClassCastException, which reaches shouldReRunOnThrowable and
                // cancels the job.
                List arrVersonInfo = basicSystemInfo.getArrVersonInfo();
                ArrayList<PostVerInfo.VersionInfoListBean> list1=new ArrayList<>();
                for (int i = 0; i < arrVersonInfo.size(); i++) {
                    BasicVerInfo basicBean = (BasicVerInfo) arrVersonInfo.get(i);
                    PostVerInfo.VersionInfoListBean p=new PostVerInfo.VersionInfoListBean();
                    p.setCalc(basicBean.getArithInfo());
                    p.setId(basicBean.getId());
                    p.setName(basicBean.getName());
                    p.setType(basicBean.getVerInfotype());
                    p.setValue(basicBean.getCurrentValue());
                    ArrayList<PostCmdBean> data=new ArrayList<>();

                    for (int j = 0; j < basicBean.getArrCmd().size(); j++) {
                        String cmd= basicBean.getArrCmd().get(j);
                        PostCmdBean pos=new PostCmdBean();
                        pos.setData(cmd);
                        data.add(pos);
                    }
                    p.setCmd(data);
                    list1.add(p);
                }
                pVerInfo.setVersion_info_list(list1);
             String   versionJson=gson.toJson(pVerInfo);
                BaseResponse response1= uploader.uploadData(sn, startTime, 3, versionJson);
                Log.v("xlc","版本信息---"+response1.getCode()+versionJson);
                break;
            case 4:
                // Same shape as case 3, but for fault-code read menus: menu id, menu name and read
                // type per entry, plus that menu's raw command strings.
                PostReadFalutCodeInfo codeinfo=new PostReadFalutCodeInfo();
                codeinfo.setSystem_uid(basicSystemInfo.getSystemUUID());
                List arrReadDTCInfo = basicSystemInfo.getArrReadDTCInfo();
                ArrayList<PostReadFalutCodeInfo.ReadDtcInfoListBean> list2=new ArrayList<>();
                for (int a = 0; a < arrReadDTCInfo.size(); a++) {
                    BasicReadDTCInfoBean basicBean = (BasicReadDTCInfoBean) arrReadDTCInfo.get(a);
                    PostReadFalutCodeInfo.ReadDtcInfoListBean p=new PostReadFalutCodeInfo.ReadDtcInfoListBean();
                    p.setCalc_id(basicBean.getArithID());
                    p.setMenu_id(basicBean.getMenuID());
                    p.setMenu_name(basicBean.getMenuName());
                    p.setRead_dtc_type(basicBean.getDataType());
                    ArrayList<PostCmdBean> data=new ArrayList<>();

                    for (int j = 0; j < basicBean.getArrCmd().size(); j++) {
                        String cmd= basicBean.getArrCmd().get(j);
                        PostCmdBean pos=new PostCmdBean();
                        pos.setData(cmd);
                        data.add(pos);
                    }
                    p.setRead_dtc_cmd(data);
                    list2.add(p);
                }
                codeinfo.setRead_dtc_info_list(list2);
                String faultCodeJson= gson.toJson(codeinfo);
                BaseResponse response2= uploader.uploadData(sn, startTime, 4,faultCodeJson);
                Log.v("xlc","故障码数据---"+response2.getCode()+faultCodeJson);
                break;
            case 5:
                // Lists the data-stream sub-menus without their items. flow_num is the item count
                // as a string, so a sub-menu with 4 entries in getArrDsData sends "4". Each
                // sub-menu's init commands are copied as full command beans.
                PostDataFlowSubInfo subInfo=new PostDataFlowSubInfo();
                subInfo.setSystem_uid(basicSystemInfo.getSystemUUID());
                List arrReadDSInfo1 = basicSystemInfo.getArrReadDSInfo();
                ArrayList<PostDataFlowSubInfo.FlowSubMenuListBean> list3=new ArrayList<>();
                for (int a = 0; a < arrReadDSInfo1.size(); a++) {
                    BasicReadDSInfoBean basicBean = (BasicReadDSInfoBean) arrReadDSInfo1.get(a);
                    PostDataFlowSubInfo.FlowSubMenuListBean subMenu=new PostDataFlowSubInfo.FlowSubMenuListBean();
                    subMenu.setFlow_num(""+basicBean.getArrDsData().size());
                    subMenu.setSub_menu_id(basicBean.getMenuId());
                    subMenu.setSub_menu_name(basicBean.getMenuName());
                    ArrayList<PostCmdBean> pd=new ArrayList<>();
                    for (int b = 0; b < basicBean.getArrIniCmd().size(); b++) {
                        BasicVinListCmdBean bean= basicBean.getArrIniCmd().get(b);
                        PostCmdBean enterCmd=new PostCmdBean();
                        enterCmd.setCalc_id(bean.getArithID());
                        enterCmd.setProperty(bean.getCmdAtt());
                        enterCmd.setData(bean.getCmdData());
                        enterCmd.setType(bean.getCmdType());
                        pd.add(enterCmd);
                    }
                    subMenu.setFlow_enter_cmd(pd);
                    list3.add(subMenu);
                }
                subInfo.setFlow_sub_menu_list(list3);
                String   subMenuJson=gson.toJson(subInfo);
                BaseResponse response3= uploader.uploadData(sn, startTime, 5, subMenuJson);
                Log.v("xlc","数据流子菜单---"+response3.getCode()+subMenuJson);
                break;
            case 6:
                // Uploads once per sub-menu, not once per section. For example, three sub-menus
                // give three uploadData calls with type 6, each JSON holding the UUID, that
                // sub-menu's id and its items. An empty list uploads nothing.
                List arrReadDSInfo = basicSystemInfo.getArrReadDSInfo();
                for (int i = 0; i < arrReadDSInfo.size(); i++) {
                    BasicReadDSInfoBean bean= (BasicReadDSInfoBean) arrReadDSInfo.get(i);
                    PostFlowInfo post=new PostFlowInfo();
                    post.setSystem_uid(basicSystemInfo.getSystemUUID());
                    post.setSub_menu_id(bean.getMenuId());
                    List<PostFlowInfo.FlowInfoListBean> flow_info_list=new ArrayList<>();
                    for (int j = 0; j < bean.getArrDsData().size(); j++) {
                        BasicVinListDSBean ds= bean.getArrDsData().get(j);
                        // Each item sends its id, name, unit, current value and algorithm id, plus
                        // its raw command strings as data-only PostCmdBeans.
                        com.renvenix.diagnosemodule.bean.VinListData.PostFlowInfo.FlowInfoListBean b=new PostFlowInfo.FlowInfoListBean();
                        b.setCalc(ds.getArithID());
                        b.setId(ds.getDsID());
                        b.setName(ds.getDsName());
                        b.setUnit(ds.getDsUnit());
                        b.setValue(ds.getDsValue());
                        ArrayList<PostCmdBean> cmd1=new ArrayList<>();
                        for (int k = 0; k < ds.getArrCMD().size(); k++) {
                            String cmd= ds.getArrCMD().get(k);
                            PostCmdBean pd=new PostCmdBean();
                            pd.setData(cmd);
                            cmd1.add(pd);
                        }
                        b.setCmd(cmd1);
                        flow_info_list.add(b);
                    }
                    post.setFlow_info_list(flow_info_list);
                    String flowJson = gson.toJson(post);
                    // An exception here stops the loop: later sub-menus are not sent, and earlier
                    // ones are not resent, because the job is cancelled rather than retried.
                    BaseResponse response4 = uploader.uploadData(sn, startTime, 6, flowJson);
                    Log.v("xlc", "数据流--      " + "菜单=" + post.getSub_menu_id() + "code=" + response4.getCode()+flowJson);
                }
                break;
        }
    }

    /**
     * Empty, so a cancelled job leaves no record behind and nothing re-queues its data.
     */
    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    /**
     * CANCEL ends the job at its first exception, whatever runCount and maxRunCount are.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable t, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

}
