/*
 * Switches the app's global session between the signed-in user and a shared demo account, and
 * rebuilds the user's device lists from a server response. startDemo and startTpms load the cached
 * DemoInfo, put its token and cc into ServerUrls and preferences, and set a mode flag. startTpms
 * also stashes the user's current serial under tpms_save_sn before replacing it with the demo
 * serial. clearDemoInfo undoes this by reading back login_token, login_cc and the stashed serial,
 * and initSnList calls it first so its serial choices use the user's own state. ServerUrls,
 * ApplicationConfig, CarSoftManager and PreferenceHelper hold the shared state that every method
 * reads or writes.
 */
package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.text.TextUtils;

import app.device.DiagnoseNavigatorImpl;
import app.config4.ServerUrls;
import app.diag.CarSoftManager;
import app.diag.TpmsRegisterLogic;

import com.renvenix.data.beans.DeviceAllListBean;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.SharePreferenceUtils;

import cache.CacheHelper;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class DemoTpmsUtils {

    /**
     * 清除demo标识
     */
    public static void clearDemoInfo() {
        // Holds the serial saved by startTpms; startDemo never writes it, so after a plain demo it
        // may be empty or left from an earlier session.
        String tpmsSaveSn= PreferenceHelper.getInstance(BaseApplication.getContext()).getString("tpms_save_sn","");
        String serialNo= PreferenceHelper.getInstance(BaseApplication.getContext()).getString("serialNo");
        // Restores the user's serial only while serialNo still equals the demo device's serial.
        // The user's tokens are restored whenever a demo or TPMS session was active.
        boolean isDemoSerial=!TextUtils.isEmpty(serialNo)&& null!=ApplicationConfig.mDemo&&serialNo.equals(ApplicationConfig.mDemo.getDevice_sn());
        if(isDemoSerial) {
            //清除demo，恢复用户状态
            String device_sn_null="";
            // With an empty device list the stashed serial is written back as it is, possibly
            // empty.
            if(!CollectionUtils.isEmpty(CarSoftManager.getInstance().deviceList)){
                boolean isFound=false;
                // The first non-empty serial in the list is kept as a fallback, and the loop stops
                // early on a match with tpmsSaveSn or when nothing was stashed; for a list [A, B],
                // a stashed B gives B, while a stashed C or nothing stashed gives A.
                for(DeviceListBean deviceListBean:CarSoftManager.getInstance().deviceList){
                    if(TextUtils.isEmpty(device_sn_null)){
                        device_sn_null=deviceListBean.getDevice_sn();
                        if(TextUtils.isEmpty(tpmsSaveSn)){
                            tpmsSaveSn=device_sn_null;
                            break;
                        }
                    }
                    if(tpmsSaveSn.equals(deviceListBean.getDevice_sn())){
                        isFound=true;
                        break;
                    }
                }
                //没有匹配到保存的设备号时使用列表中的第一个设备号
                if(!isFound){
                    tpmsSaveSn=device_sn_null;
                }
            }
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("serialNo",tpmsSaveSn);
        }
        // Tokens come back from login_token and login_cc, keys this class never writes, so they
        // still hold the user's values while token and user_id carry the demo's.
        if(isDemoSerial||ApplicationConfig.isDemo||ApplicationConfig.isTpms) {
            ServerUrls.SIGN_SECRET = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("login_token", "");
            ServerUrls.sessionToken = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("login_cc", "");
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("token",ServerUrls.SIGN_SECRET);
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("user_id",ServerUrls.sessionToken);
        }
        // Both flags are cleared on every call, even when no demo was running.
        ApplicationConfig.isDemo=false;
        ApplicationConfig.isTpms=false;
    }

    public static List<DeviceAllListBean> initSnList(List<DeviceListBean> mlistBeans) {
        //demo用户切换到其他用户，要处理demo的逻辑
        clearDemoInfo();
        List<DeviceAllListBean> deviceAllListBeans=new ArrayList<>();
        List<DeviceListBean> deviceListBeans=new ArrayList<>();
        List<DeviceListBean> bindDevices=new ArrayList<>();
        DeviceListBean main=null;
        DeviceListBean car=null;
        String device_sn= PreferenceHelper.getInstance(BaseApplication.getContext()).getString("serialNo","");
        String device_sn_gun= PreferenceHelper.getInstance(BaseApplication.getContext()).getString("SyteVexSerialNo","");
        boolean isExistMain=false;
        boolean isExistCar=false;
        // Type 200 entries go to the bound list tracked by SyteVexSerialNo, and every other type
        // goes to the main list tracked by serialNo; the first entry of each list is kept as a
        // fallback.
        for(DeviceListBean deviceListBean:mlistBeans){
            switch (deviceListBean.getSn_type()){
                case 200:
                    if (car==null){
                        car=deviceListBean;
                    }
                    if(ApplicationConfig.isEdiag()&&deviceListBean.getDevice_name().contains("THINK")){
                        //判断是否是ediag那么需要替换名字的THINK字段
                        deviceListBean.setDevice_name(deviceListBean.getDevice_name().replace("THINK",""));
                    }
                    if(TextUtils.equals(device_sn_gun,deviceListBean.getDevice_sn())){
                        isExistCar=true;
                    }
                    bindDevices.add(deviceListBean);
                    break;
                default:
                    if(main==null){
                        main=deviceListBean;
                    }
                    // When the stored serial is found, its device info is saved right here in the
                    // loop.
                    if(TextUtils.equals(device_sn,deviceListBean.getDevice_sn())){
                        DeviceTypeUtils.saveDeviceInfo(deviceListBean);
                        isExistMain=true;
                    }
                    deviceListBeans.add(deviceListBean);
                    break;
            }

        }
        //判断返回的现在绑定的设备列表里面是否有存在存储过的设备号，有：不管 没有：则用本地匹配的device数据左值
        if(null!=main&&(TextUtils.isEmpty(device_sn)||!isExistMain)){
            DeviceTypeUtils.saveDeviceInfo(main);
        }else if(null==main){
            //当用户没有设备的时候要清空device_sn
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("serialNo","");
        }
        // Bound devices follow the same rule: a still-listed serial is kept, otherwise the first
        // bound device's serial and name are taken, or both are cleared when none exist.
        if(null!=car&&(TextUtils.isEmpty(device_sn_gun)||!isExistCar)){
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("SyteVexSerialNo",car.getDevice_sn());
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("SyteVexSerialName",car.getDevice_name());
        }else if(null==car){
            //当用户没有绑定设备的，清空device_sn
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("SyteVexSerialNo","");
            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("SyteVexSerialName","");
        }

        // The manager's lists are replaced so later lookups see only this response; groups are
        // added only when non-empty, type 0 for main devices before type 1 for bound ones.
        CarSoftManager.getInstance().deviceList=deviceListBeans;
        if (!deviceListBeans.isEmpty()){
            DeviceAllListBean deviceAllListBean_main = new DeviceAllListBean();
            deviceAllListBean_main.setList(deviceListBeans);
            deviceAllListBean_main.setType(0);
            deviceAllListBeans.add(deviceAllListBean_main);
        }
        CarSoftManager.getInstance().bindDevices=bindDevices;
        if (!bindDevices.isEmpty()){
            DeviceAllListBean deviceAllListBean_main = new DeviceAllListBean();
            deviceAllListBean_main.setList(bindDevices);
            deviceAllListBean_main.setType(1);
            deviceAllListBeans.add(deviceAllListBean_main);
        }
        // user_id is read after clearDemoInfo, so the count lands under the restored user's key;
        // two main devices plus one bound device stores 3.
        String user_id= PreferenceHelper.getInstance(BaseApplication.getContext()).getString("user_id","");
        int devices_num=CarSoftManager.getInstance().bindDevices.size()+CarSoftManager.getInstance().deviceList.size();
        SharePreferenceUtils.setInterger(BaseApplication.getContext(), "devices_num" + user_id, devices_num);
        return deviceAllListBeans;
    }

    public static void startDemo(Activity mActivity) {
        // When nothing is cached under demo_info, mDemo stays null and the method does nothing.
        if(ApplicationConfig.mDemo==null){
            ApplicationConfig.mDemo= (DemoInfo) CacheHelper.getObject("demo_info");
        }
        if(ApplicationConfig.mDemo!=null){
            ServerUrls.SIGN_SECRET=ApplicationConfig.mDemo.getToken();
            ServerUrls.sessionToken=ApplicationConfig.mDemo.getCc();
            PreferenceHelper.getInstance(mActivity).putString("token",ServerUrls.SIGN_SECRET);
            PreferenceHelper.getInstance(mActivity).putString("user_id",ServerUrls.sessionToken);
            ApplicationConfig.isDemo=true;
            //主动赋值 给一个设备号
            if(TextUtils.isEmpty(PreferenceHelper.getInstance(mActivity).getString("serialNo"))){
                PreferenceHelper.getInstance(mActivity).putString("serialNo",ApplicationConfig.mDemo.getDevice_sn());
            }
            new DiagnoseNavigatorImpl().navigateTo(mActivity, "DEMO");
        }
    }

    public static void startTpms(Activity mActivity) {
        if(ApplicationConfig.mDemo==null){
            ApplicationConfig.mDemo= (DemoInfo) CacheHelper.getObject("demo_info");
        }
        if(ApplicationConfig.mDemo!=null){
            ServerUrls.SIGN_SECRET=ApplicationConfig.mDemo.getToken();
            ServerUrls.sessionToken=ApplicationConfig.mDemo.getCc();
            PreferenceHelper.getInstance(mActivity).putString("token",ServerUrls.SIGN_SECRET);
            PreferenceHelper.getInstance(mActivity).putString("user_id",ServerUrls.sessionToken);
            ApplicationConfig.isTpms=true;
            //主动赋值 给一个设备号
            String serialNo=PreferenceHelper.getInstance(mActivity).getString("serialNo");
            // The current serial is stashed before being overwritten so that clearDemoInfo can
            // restore it.
            PreferenceHelper.getInstance(mActivity).putString("tpms_save_sn",serialNo);
            PreferenceHelper.getInstance(mActivity).putString("serialNo",ApplicationConfig.mDemo.getDevice_sn());
            String device_sn_gun=PreferenceHelper.getInstance(mActivity).getString("SyteVexSerialNo","");
            // Diagnosis is entered with the bound device serial, which this method leaves
            // unchanged.
            new TpmsRegisterLogic().enterDiagnose(mActivity,device_sn_gun);
        }
    }
}
