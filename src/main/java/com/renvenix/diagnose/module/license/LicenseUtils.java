/*
 * Fetches, stores and checks license files for diagnostic software packages kept in per-package
 * directories under StoragePaths.getRootDir(). The entry points getLicense, getHmlLicense and
 * getDLicenseFromServer first look for local files: the offline "lx" file, or the "d" index of
 * downloaded names. Otherwise they call LicenseAction for data, write the decoded bytes into
 * LICENSE.DAT or named files, and then request the full license. Files are read back as hex
 * strings by getFileByteHexString, and the static whiteFileText overloads do the writes. Each
 * instance holds a context and a LicenseAction built from it.
 */
package com.renvenix.diagnose.module.license;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.MLog;

import logging.DiagLogger;

import prefs.PreferenceHelper;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import app.diagnose.config.StringUtils2;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;

import app.sync.ByteUtils;

import app.util2.AppUtils;

import locale.LocaleUtils;

public class LicenseUtils {
    private Context mContext;
    LicenseAction licenseAction;
    private static LicenseUtils mInstance;

    public LicenseUtils(Context context) {
        mContext = context;
        licenseAction=new LicenseAction(context);
    }

    /**
     * Set to 4 by getHmlLicense once a server license with data comes back; in this class it is
     * otherwise read only by a log line in getLicense.
     */
    int num = 0;

    /**
     * Returns a local offline license when the lx file exists and isCheckUpdate is set. Otherwise
     * it downloads LICENSE.DAT first and then asks the server. Null means the download step
     * failed; for example, lx content starting with byte 05 yields useNum 5 without any request.
     */
    public LicenseNewBean getLicense(String path, String version, String softPackId, boolean isCheckUpdate,String brand) {
        String sn = PreferenceHelper.getInstance(mContext).getString("serialNo");
        MLog.e("xlc", "path=" + path + " ,softPackId=" + softPackId);
        LicenseNewBean licenseNewBean = null;
        MLog.e("xlc", "开始请求license");
        String content = getFileByteHexString(StoragePaths.getRootDir() + "/" + path + "/lx");
        if (content != null && isCheckUpdate) {
            MLog.e("xlc", "使用本地离线license");
            // the first byte of the offline license holds the remaining use count
            int vre = ByteUtils.byteToInt(ByteUtils.hexToByte(content.substring(0, 2)));
            // A zero count means the offline license is used up, so the server is asked instead,
            // sending the LICENSE.DAT already on disk.
            if (vre == 0) {
                Log.v("xlc","加载"+num);
                licenseNewBean = getLicenseFromServer(sn, path, version, softPackId);
            } else {
                licenseNewBean = new LicenseNewBean();
                licenseNewBean.setCode(0);
                licenseNewBean.useNum = vre;
                // Drops the two hex characters of the count byte, so "05ABCD" gives data "ABCD".
                licenseNewBean.setData(content.substring(2, content.length()));
                licenseNewBean.isLocal = true;
                MLog.e("xlc", "离线license=" + licenseNewBean.getData());
            }
        } else {
            MLog.e("xlc", "开始请求服务器license");
            LicenseUtils licenseUtils = new LicenseUtils(ApplicationConfig.context);
            // LICENSE.DAT has to be written here before getLicenseFromServer, which reads it back
            // as the license payload.
            boolean getSmalLicense = licenseUtils.getDiagLicenseData(StoragePaths.getRootDir() + "/" + path + "/LICENSE.DAT", softPackId,brand);
            if (!getSmalLicense) {
                return null;
            }
            licenseNewBean = getLicenseFromServer(sn, path, version, softPackId);
        }
        return licenseNewBean;
    }

    /**
     * Sends the hex of LICENSE.DAT and its hex length, which is twice the byte count, so
     * LICENSE.DAT must exist before this is called. Every "V" is removed from version, so "V1.02"
     * becomes "1.02".
     */
    public LicenseNewBean getLicenseFromServer(String sn, String path, String version, String softPackId) {
        String license = getFileByteHexString(StoragePaths.getRootDir() + "/" + path + "/LICENSE.DAT");
        version = version.replace("V", "");
        LicenseNewBean licenseNewBean = licenseAction.getNewLicense(sn, version, AppUtils.normalizeBrand(softPackId), license, String.valueOf(license.length()));
        return licenseNewBean;
    }

    /**
     * Unlike getLicense, local lx content is returned whole, with no count byte split off.
     * Otherwise a small license is downloaded into LICENSE.DAT, using oldSoftPackId when
     * softPackId is empty, before the server request.
     */
    public LicenseNewBean getHmlLicense(String sn, String path, String version, String softPackId, boolean isCheckUpdate, String fault,String oldSoftPackId) {
        MLog.e("xlc", "path=" + path + " ,softPackId=" + softPackId);
        LicenseNewBean licenseNewBean = null;
        MLog.e("xlc", "开始请求license");
        String content = getFileByteHexString(StoragePaths.getRootDir() + "/" + path + "/lx");
        if (content != null && isCheckUpdate) {
                licenseNewBean = new LicenseNewBean();
                licenseNewBean.setCode(0);
                licenseNewBean.setData(content);
                licenseNewBean.isLocal = true;
                MLog.e("xlc", "离线license=" + licenseNewBean.getData());
        } else {
            LicenseUtils licenseUtils = new LicenseUtils(ApplicationConfig.context);
            String softPackId2=TextUtils.isEmpty(softPackId)?oldSoftPackId:softPackId;
            boolean getSmallLicense = licenseUtils.getSmallLicense(StoragePaths.getRootDir() + "/" + path + "/LICENSE.DAT", softPackId2,version);
            if (!getSmallLicense) {
                return null;
            }
            // The chained assignment keeps the same LICENSE.DAT hex in the shared
            // ApplicationConfig.licenseLocals field and in the local sent with the request.
            String license = ApplicationConfig.licenseLocals = getFileByteHexString(StoragePaths.getRootDir() + "/" + path + "/LICENSE.DAT");
            MLog.e("xlc", "开始请求服务器license");
            licenseNewBean = getHmlLicenseFromServer(sn, fault, version, softPackId, license, oldSoftPackId);
            if (licenseNewBean != null && licenseNewBean.getData() != null) {
                num = 4;
            }
        }
        return licenseNewBean;
    }

    /**
     * On a 64-bit app both ids get an _SF suffix unless they already contain it, so "ABC" becomes
     * "ABC_SF"; in that case both ids must be non-null. A null version is passed on as null.
     */
    public LicenseNewBean getHmlLicenseFromServer(String sn, String fault, String version, String softPackId, String license,String oldSoftPackId) {
        String softVersion = version==null?version:version.replace("V", "");
        int i = DeviceUtils.getAppBit().equals("64") ? 64 : 32;
        if (i == 64) {
            if (!softPackId.contains("_SF")) {
                softPackId = softPackId + "_SF";
            }
            if(!oldSoftPackId.contains("_SF")){
            	oldSoftPackId = oldSoftPackId + "_SF";
            }
        }
        LicenseNewBean licenseNewBean = licenseAction.getHMLNewLicense(sn, softVersion, fault, softPackId, license, oldSoftPackId);
        return licenseNewBean;
    }

    /**
     * If every name listed in the d index exists, it returns code 0 without a request. Otherwise
     * it picks the request by device type and writes each non-empty entry (key as file name, hex
     * value decoded to bytes) into the package directory. It returns code 222 when no entries came
     * back.
     */
    public LicenseNewBean getDLicenseFromServer(String path, String version, String softPackId) {
        MLog.e("xlc", "开始请求Dlicense");
        DiagLogger.log("开始请求Dlicense");
        String sn = PreferenceHelper.getInstance(mContext).getString("serialNo");
        LicenseNewBean licenseNewBean = null;
        String dNames = "";
        version = version.replace("V", "");
        if (isExitDlicen(path)) {
            MLog.e("xlc", "已下载过Dlicense");
            DiagLogger.log("已下载过Dlicense");
            licenseNewBean = new LicenseNewBean();
            licenseNewBean.setCode(0);
        } else {
            MLog.e("xlc", "下载Dlicense");
            DiagLogger.log("下载Dlicense");
            if (DeviceTypeUtils.isSnType7OrNew()) {
                licenseNewBean = licenseAction.getHMLDLicence(sn, version, AppUtils.normalizeBrand(softPackId));
            } else {
                licenseNewBean = licenseAction.getDLicense(sn, version, AppUtils.normalizeBrand(softPackId));
            }
            if (licenseNewBean != null && licenseNewBean.dLicense != null && !licenseNewBean.dLicense.isEmpty()) {
                HashMap<String, String> dLicnes = licenseNewBean.dLicense;
                for (Map.Entry<String, String> entry : dLicnes.entrySet()) {
                    // Entries whose key would resolve outside the package directory are neither
                    // written nor recorded. For example, {a.bin: "0102", b.bin: ""} writes only
                    // a.bin.
                    if (!StringUtils2.isEmpty(entry.getValue()) && isInsideDir(StoragePaths.getRootDir() + "/" + path, entry.getKey())) {
                        whiteFileText(ByteUtils.hexToBytes(entry.getValue()), StoragePaths.getRootDir() + "/" + path, entry.getKey());
                        // The trailing comma is harmless, because String.split drops trailing
                        // empty pieces, so "a.bin," reads back as one name.
                        dNames = dNames + entry.getKey() + "" + ",";
                    }
                }
                Log.v("xlc", "dLicnes下载成功=" + dNames);
                DiagLogger.log("dLicnes下载成功=" + dNames);
                whiteFileText(dNames, StoragePaths.getRootDir() + "/" + path + "/d");
            } else {
                licenseNewBean = new LicenseNewBean();
                licenseNewBean.setCode(222);
            }
        }
        // Repeats the existence check in order to report each stored dlicense text to statistics;
        // its boolean result is not used here.
        isExitDlicenAndRead(path);
        return licenseNewBean;
    }

    /**
     * True only when d exists and every comma-separated name in it exists as a file in the package
     * directory. Any missing name returns false, which makes getDLicenseFromServer download again.
     */
    public boolean isExitDlicen(String path) {
        Log.v("xlc", "判断Dlicense");
        DiagLogger.log("判断Dlicense");
        if (FileUtils2.fileExists(StoragePaths.getRootDir() + "/" + path + "/d")) {
            String dNames = FileUtils2.readFileText(StoragePaths.getRootDir() + "/" + path + "/d");
            Log.v("xlc", "Dlicense名称" + dNames);
            DiagLogger.log("Dlicense名称" + dNames);
            String[] names = dNames.split(",");
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    if (!FileUtils2.fileExists(StoragePaths.getRootDir() + "/" + path + "/" + names[i])) {
                        Log.v("xlc", "dlcense 更新");
                        DiagLogger.log("dlcense 更新" + dNames);
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as isExitDlicen, but the text of each existing non-empty file is also sent as a
     * key_diagnose_read_dlicense statistics event. A missing file stops the loop, after earlier
     * files have already been reported.
     */
    public boolean isExitDlicenAndRead(String path) {
        Log.v("xlc", "判断Dlicense");
        DiagLogger.log("判断Dlicense");
        if (FileUtils2.fileExists(StoragePaths.getRootDir() + "/" + path + "/d")) {
            String dNames = FileUtils2.readFileText(StoragePaths.getRootDir() + "/" + path + "/d");
            Log.v("xlc", "Dlicense名称" + dNames);
            DiagLogger.log("Dlicense名称" + dNames);
            String[] names = dNames.split(",");
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    if (!FileUtils2.fileExists(StoragePaths.getRootDir() + "/" + path + "/" + names[i])) {
                        Log.v("xlc", "dlcense 更新");
                        DiagLogger.log("dlcense 更新" + dNames);
                        return false;
                    }else{
                        String text = FileUtils2.readFileText(StoragePaths.getRootDir() + "/" + path + "/" + names[i]);
                        if(!StringUtils2.isEmpty(text)){
                            MessageBean messageBean = new MessageBean();
                            messageBean.setErrorMsg("dlicense" + text);
                            StatisticsUtils.click("key_diagnose_read_dlicense",messageBean);
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void deleteLicense(String path) {
        // deleteOnExit only schedules removal for when the VM exits, so the lx file stays readable
        // by getLicense until then.
        File file = new File(StoragePaths.getRootDir() + "/" + path + "/lx");
        if (file.exists()) {
            file.deleteOnExit();
        }
    }

    /**
     * 删除某个文件夹下的文件
     */
    public static boolean deleteFile(String filePath, String name) {
        // Returns true in every case, including when the directory or the named file does not
        // exist.
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }
        File fileLicense = new File(file.getAbsolutePath() + "/" + name);
        if (fileLicense.exists()) {
            fileLicense.delete();
        }
        return true;

    }

    /**
     * Reads the whole file in 1000-byte chunks and returns it as hex, two characters per byte. It
     * returns null when the file is absent or reading fails.
     */
    public static String getFileByteHexString(String path) {
        // Collapses doubled slashes from path joins, so "root//pkg/lx" becomes "root/pkg/lx".
        path = path.replace("//", "/");
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        byte[] buff = null;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = inputStream.read(b)) != -1) {
                byteArrayOutputStream.write(b, 0, n);
            }
            inputStream.close();
            byteArrayOutputStream.close();
            buff = byteArrayOutputStream.toByteArray();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return ByteUtils.bytesToHexString(buff);

    }

    /**
     * Requests the small license for the current locale. Empty or missing data returns false
     * before anything on disk is touched. Otherwise FileUtils2.clearDirectory runs on the path and
     * the decoded bytes are written to it.
     */
    public boolean getSmallLicense(String path, String softPackId,String version) {
        String sn = PreferenceHelper.getInstance(mContext).getString("serialNo");
        LicenseNewBean licenseNewBean = licenseAction.getSmallLicense(sn, softPackId, version,LocaleUtils.getCurrentLocale());
        if (licenseNewBean == null || TextUtils.isEmpty(licenseNewBean.data)) {
            return false;
        }
        FileUtils2.clearDirectory(path);
        return whiteFileText(ByteUtils.hexToBytes(licenseNewBean.data), path);
    }

    /**
     * Example: data 00 03 AA BB CC 00 01 DD writes AA BB CC to GAGLIC_ plus the device identifier
     * beside LICENSE.DAT, and DD into LICENSE.DAT. It returns false on empty data or when a
     * declared length runs past the array.
     */
    public boolean getDiagLicenseData(String path, String softPackId,String brand) {
        String sn = PreferenceHelper.getInstance(mContext).getString("serialNo");
        LicenseNewBean licenseNewBean = licenseAction.getLicenseData(sn, softPackId,brand);
        if (licenseNewBean == null || TextUtils.isEmpty(licenseNewBean.data)) {
            return false;
        }

        FileUtils2.clearDirectory(path);
        // two length-prefixed blocks: the GAGLIC license, then the LICENSE.DAT content
        byte[] data=ByteHexHelper.hexStringToBytes(licenseNewBean.data);
        // Big-endian 16-bit length taken from the first two bytes; masking with 0xFF keeps each
        // byte unsigned, so 00 03 gives 3.
        int length1=(data[0]&0xFF)<<8|(data[1]&0xFF);
        byte[] license=new byte[length1];
        // Strips the file name to get the package directory, where the GAGLIC file is placed.
        String path2 = path.replace(File.separator+"LICENSE.DAT", "");
        if((length1+2)<=data.length) {//长度是否充足
            System.arraycopy(data, 2, license, 0, length1);//拷贝license
            FileUtils2.writeBytesToFile(license, path2, "GAGLIC_" + DeviceUtils2.getDeviceIdentifier(AppBootstrap.getContext()));
            int num=length1+2;
            // With length1 of 3 the second length sits at offsets 5 and 6, and the second block
            // starts at offset 7.
            int length2 = (data[num]&0xFF)<<8|(data[num+1]&0xFF);
            int num2=length1+2+length2+2;
            if(num2<=data.length){
                byte[] number=new byte[length2];
                System.arraycopy(data, 2+length1+2, number, 0, length2);
                return whiteFileText(number, path);
            }
        }
        return false;
    }

    /**
     * Creates the directory when missing, one level only through mkdir, and rejects names that
     * resolve outside it. It then replaces any existing file and writes the bytes. It returns
     * false when external storage is not mounted or an IOException occurs.
     */
    public static boolean whiteFileText(byte[] bytes, String dirPath, String name) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            if (!isInsideDir(dirPath, name)) {
                return false;
            }
            File oldFile = new File(dir.getAbsolutePath() + "/" + name);
            if (oldFile.exists()) {
                oldFile.delete();
            }
            File file = new File(dir.getAbsolutePath() + "/" + name);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // The old file was just deleted, so its length is zero and writing starts at offset 0.
            raf.seek(file.length());
            raf.write(bytes);
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links, then checks that the file
     * lies under the directory. For example, "../x" resolves beside the directory and fails.
     */
    private static boolean isInsideDir(String dirPath, String name) {
        if (name == null) {
            return false;
        }
        try {
            File dir = new File(dirPath).getCanonicalFile();
            File file = new File(dir, name).getCanonicalFile();
            String base = dir.getPath();
            // The trailing separator stops a sibling such as "/a/bc" from matching the base
            // "/a/b", and makes a name like "." that resolves to the directory itself fail.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes to a single file path without creating parent directories. It follows the same
     * storage-mounted check, and returns false on an IOException, like the named-file variant.
     */
    public static boolean whiteFileText(byte[] bytes, String path) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.deleteOnExit();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.seek(file.length());
            raf.write(bytes);
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Text variant used for the d index. It writes through a BufferedWriter over a FileWriter,
     * which encodes with the platform default charset.
     */
    public static boolean whiteFileText(String lines, String path) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.deleteOnExit();
                file.createNewFile();
            }
            FileWriter fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(lines);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
