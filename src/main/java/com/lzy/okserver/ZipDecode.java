/*
 * Installs a downloaded archive for a device serial and reports the outcome to a ZipListener, with
 * the work chosen by the type passed to unzip. Type 3 unpacks a software package into its package
 * folder and makes sure a license file exists. It then removes the other listed versions of that
 * package from disk and database, records the new version, and for some devices writes license
 * data before reporting success. Type 2 either checks the archive against the serial's root path
 * or unzips it there. Other types do nothing, and fileName is only checked for emptiness while the
 * archive is read from filePath.
 */
package com.lzy.okserver;

import android.content.Intent;
import android.text.TextUtils;

import com.renvenix.diagnose.module.license.EasyDiag4DiagnoseAuthLogic;
import com.renvenix.diagnose.module.license.LicenseUtils;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.mibevik.expedition.ndk.MakeLicense;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.TaskListener;

import app.sync.ByteUtils;
import app.diagnose.config.DeviceUtils2;

import app.carlist.CarIconManager;
import app.carlist.CarVersion;

/**
 * 解压文件
 */
public class ZipDecode {

    private String fileName;
    private String filePath;
    private String serialNo;
    private String versionNo;
    private String softPackageID;
    private String tag = "xlc";


    private MakeLicense makeLicense;
    private ZipListener listener;
    private StoragePaths pathUtils;

    /**
     * The StoragePaths instance resolves the folders of older versions to delete; the other paths
     * in unzip come from static StoragePaths calls.
     */
    public ZipDecode(String versionNo, String serialNo, String fileName, String filePath, String softPackageID) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.serialNo = serialNo;
        this.versionNo = versionNo;
        this.softPackageID = softPackageID;
        makeLicense = new MakeLicense();
        pathUtils = new StoragePaths(BaseApplication.getContext());
    }

    /**
     * 解压
     */
    public void unzip(final ZipListener listener, int type) {
        // Stored first because the anonymous TaskListeners below read ZipDecode.this.listener when
        // they fire; with an empty fileName the method returns right after this without calling
        // the listener.
        this.listener = listener;

        CarIconManager carIconUtils = CarIconManager.getInstance(BaseApplication.getContext());

        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // Set and read only in the type 2 branch, where true means the archive was accepted.
        boolean powerResult;

        // 解压软件包
        if (3 == type) {
            // softPath is the serial's software folder plus the package ID, and an ICON.INI inside
            // it marks an existing install.
            String carPath = StoragePaths.getSoftPath(serialNo, true);
            String softPath = carPath + File.separator + softPackageID;
            String iconPath = softPath + File.separator + "ICON.INI";
            MLog.d("yhx","softPath="+softPath);
            File softFile = new File(softPath);
            File iconFile = new File(iconPath);
            //这个软件包有效才进行图标原数据删除
            if (softFile.exists() && iconFile.exists()) {
                // Icon files are refreshed from the old install first, then the folder is emptied
                // so the new archive unpacks into a clean directory, and the need_refresh flag is
                // set.
                carIconUtils.updateIconFiles(softPath, serialNo);
                FileUtils2.deleteFiles(softPath);
                FileUtils2.clearDirectory(softPath);
                PreferenceHelper.getInstance(BaseApplication.getContext()).putBoolean("need_refresh", true);
            }

            // The archive's version folder goes into the package's folder, where the install is looked for.
            String unZipFilPath = softPath;
            MLog.d(tag, "filePath: " + filePath);

            // One-element array used as an out-parameter: unzipSoft fills softVerPath[0] with the
            // extracted version folder, and it starts as an empty string that is checked after the
            // call.
            String[] softVerPath = new String[]{""};
            // Each TaskListener event is forwarded to the ZipListener; finished maps to
            // zipUnfinish, not unzipSucess, which in this branch is sent only after the version
            // cleanup and license steps.
            String unzipResult = FileUtils2.unzipSoft(filePath, unZipFilPath, false, new TaskListener() {
                @Override
                public void error(int what, Throwable exception) {
                    ZipDecode.this.listener.unzipFail(exception);

                }

                @Override
                public void finished() {
                    ZipDecode.this.listener.zipUnfinish();

                }

                @Override
                public void progress(int progress, int total) {
                    ZipDecode.this.listener.zipProgress(progress, total);
                }

                @Override
                public void start() {
                    ZipDecode.this.listener.startUnZip();
                }
            }, softVerPath);
            MLog.d(tag, "filePath: " + filePath + " message: " + unzipResult + " versionsPath: " + softVerPath[0]);
            // Success needs both the literal result "success" and a non-empty version path; a
            // failed result gets unzipFail with a bare Exception.
            if ("success".equals(unzipResult)) {
                if (!softVerPath[0].isEmpty()) {
                    // Drops the ANDROID.DEV segment to reach the version folder:
                    // /root/PKG/V1.00/ANDROID.DEV becomes /root/PKG/V1.00, and the license file is
                    // /root/PKG/V1.00/LICENSE.DAT; replace removes every occurrence, not just a
                    // trailing one.
                    String lisencePath = softVerPath[0].replace(File.separator+"ANDROID.DEV", "");
                    String lisencePathtmp=lisencePath+File.separator+"LICENSE.DAT";
                    File lisenceFile=new File(lisencePathtmp);
                    // An empty LICENSE.DAT is created when absent; if creating it throws, the
                    // stack trace is printed and the install carries on.
                    if(!lisenceFile.exists()){
                        try {
                            lisenceFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The archive is deleted once extraction has succeeded, before the version
                    // cleanup and insert, so it is gone even if the insert below fails.
                    FileUtils2.deleteFile(filePath);
                    List<CarVersion> list = carIconUtils.getCarVersionList(serialNo, softPackageID);
                    if (null != list && list.size() > 0) {
                        // Keeps only the listed version matching versionNo, compared
                        // case-insensitively: with versionNo V1.02 and records V1.00 and v1.02,
                        // only V1.00's folder and database rows are removed.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getVersionNo().equalsIgnoreCase(versionNo)) {
                                continue;
                            }

                            //删除此路径
                            String version = list.get(i).getVersionNo();
                            String delPath = pathUtils.getSoftPackagePath(BaseApplication.getContext(), serialNo, softPackageID, version);
                            FileUtils2.deleteFolder(delPath);
                            MLog.e(tag, "delet file softPackageId =" + softPackageID + ", path =" + delPath);
                            //去删除数据库
                            carIconUtils.removeOldVersion(serialNo, softPackageID, delPath, version);
                            // The null and empty check comes first because contains("") would
                            // match every path; a removed folder under the current diagnose
                            // library path triggers an exit broadcast on the app context.
                            if (DiagnoseConstants.DIAGNOSE_LIB_PATH != null && !DiagnoseConstants.DIAGNOSE_LIB_PATH.equalsIgnoreCase("")) {
                                //需要删除的诊断的包场景
                                if (delPath.contains(DiagnoseConstants.DIAGNOSE_LIB_PATH)) {
                                    Intent intent = new Intent("com.renvenix.diagnose.exit");
                                    BaseApplication.getContext().sendBroadcast(intent);
                                }
                            }
                        }
                    }
                    //同步到本地数据库
                    if (!DeviceTypeUtils.isSnType13() || serialNo.equals(ApplicationConfig.mDemo.getDevice_sn())) {
                        try {
                            MLog.d(tag, "insert begin");
                            carIconUtils.insertCarVersion(serialNo, softPackageID, lisencePath, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.listener.unzipFail(e);
                            return;
                        }
                    }
                    // need_refresh is set, and update_time and remind_update_time get the same
                    // timestamp, whichever branch follows.
                    PreferenceHelper.getInstance(BaseApplication.getContext()).putBoolean("need_refresh", true);
                    long updateTime = System.currentTimeMillis();
                    PreferenceHelper.getInstance(BaseApplication.getContext()).putLong("update_time", updateTime);
                    PreferenceHelper.getInstance(BaseApplication.getContext()).putLong("remind_update_time", updateTime);
                    MLog.d(tag, "filePath: " + filePath);
                    if (DeviceTypeUtils.isSnType13() && !serialNo.equals(ApplicationConfig.mDemo.getDevice_sn())) {
                        // This keeps the part of lisencePath from the app's folder (the files' root) onward.
                        String resultPath = lisencePath.substring(lisencePath.indexOf("/EvtaVo"));
                        //写入授权码，写路径数据
                        EasyDiag4DiagnoseAuthLogic.writeMotorFile(serialNo, resultPath, softPackageID, versionNo, new MotorLicenseCallBack() {
                            @Override
                            public void success() {
                                ZipDecode.this.listener.unzipSucess();
                                try {
                                    MLog.d(tag, "insert begin");
                                    byte[] statByte = new byte[]{ByteUtils.encodeByte(100)};
                                    LicenseUtils.whiteFileText(statByte, StoragePaths.getBasePath() + resultPath, "lx");
                                    carIconUtils.insertCarVersion(serialNo, softPackageID, lisencePath, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                                carIconUtils.insertCarVersion(serialNo, softPackageID, lisencePath, null);
                                ZipDecode.this.listener.unzipSucess();
                            }
                        });
                    } else {
                        this.listener.unzipSucess();
                    }
                } else {
                    MLog.e(tag, "getLicensePath: isEmpty!");
                    this.listener.unzipFail(new Exception("getLicensePath: isEmpty!"));
                }
            } else {
                this.listener.unzipFail(new Exception());
            }
        } else if (2 == type) {
            // Type 2 works on the serial's software root path: bound serials, and driver-edition
            // devices whose serial gives false from isSyteVexSerial, go through checkVersion,
            // while the rest unzip the archive there.
            String calibrationPath = StoragePaths.getSoftRootPath(serialNo, true);
            if (DeviceUtils2.isSerialBound(BaseApplication.getContext(), serialNo)) {
                powerResult = DeviceUtils2.checkVersion(versionNo, filePath, calibrationPath);
            } else {
                if (DeviceTypeUtils.isDriverEdition() && !DeviceTypeUtils.isSyteVexSerial(serialNo)) {
                    powerResult = DeviceUtils2.checkVersion(versionNo, filePath, calibrationPath);
                } else {
                    // Events are forwarded as in the package branch, and only the literal result
                    // "success" counts as accepted.
                    String result = FileUtils2.unzipFile(filePath, calibrationPath, false, new TaskListener() {
                        @Override
                        public void error(int what, Throwable exception) {
                            ZipDecode.this.listener.unzipFail(exception);

                        }

                        @Override
                        public void finished() {
                            ZipDecode.this.listener.zipUnfinish();

                        }

                        @Override
                        public void progress(int progress, int total) {
                            ZipDecode.this.listener.zipProgress(progress, total);
                        }

                        @Override
                        public void start() {
                            ZipDecode.this.listener.startUnZip();
                        }
                    });
                    if ("success".equals(result)) {
                        powerResult = true;
                    } else {
                        powerResult = false;
                    }
                }
            }
            // On success the listener is told first and the archive deleted after; on failure the
            // archive is kept and unzipFail receives null rather than an exception.
            if (powerResult) {
                this.listener.unzipSucess();
                FileUtils2.deleteFile(filePath);
            } else {
                this.listener.unzipFail(null);
            }
        }
    }

    /**
     * Given to the license writer in the type 3 branch; each of the two outcomes ends with the
     * version inserted and unzipSucess sent.
     */
    public interface MotorLicenseCallBack {
        void success();
        void failed();
    }

    /**
     * Result and progress hooks for unzip; in type 2 a failure calls unzipFail with null.
     */
    public interface ZipListener {
        void startUnZip();

        /**
         * 解压完成
         */
        void unzipSucess();

        /**
         * 解压失败
         */
        void unzipFail(Throwable t);

        /**
         * 解压结束的回调
         *
         */
        void zipUnfinish();


        void zipProgress(int current, int total);
    }
}
