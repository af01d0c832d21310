/*
 * Reads, writes and lists sample data-stream files on local storage. Each file holds one JSON
 * object of vehicle, system and data-stream fields, Base64-encoded from UTF-8 text and named with
 * the ".DAT" suffix inside sampleDir. saveFileInfo turns a SampleDSFileInfo into that object
 * through fillJsonObject and fillJsonArray. readFileInfo decodes a file back through fillFileInfo
 * and parseSampleBeans, so the JSON keys on both paths must stay matched. listFileInfos scans the
 * directory with readFileInfo, filters the results and sorts them newest first, while
 * toSampleDSInfo reuses the array writer to build an upload model.
 */
package com.renvenix.diagnose.Common;

import android.text.TextUtils;
import android.util.Base64;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;

import com.renvenix.diagnose.module.diagnose.model.SampleDSInfo;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.framework.network.http.HttpException;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 示例数据流读写工具类
 */
public class SampleDSUtils {

    /**
     * Not final: changing it alters which names listFileInfos picks up, how many characters it
     * strips from each name, and the suffix saveFileInfo appends.
     */
    public static String fileSuffix = ".DAT";

    /**
     * Read only once, when sampleDir is computed at class initialization, so changing it
     * afterwards does not move the directory.
     */
    public static String dirName = "sample_datastream";

    /**
     * One sample file's vehicle header plus its data-stream rows. isCheck and mFilename are never
     * written into the JSON; the file name comes from the file's own name when it is read back.
     */
    public static class SampleDSFileInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String mVehicleSoftname;//车型名
        private String mSysName;//系统名
        private String mModel;//车型
        private String mYear;//年款
        private String mVIN;//VIN码
        private String softPackageid;//软件包ID
        private String mSysNameID;//系统ID
        private long mCreateDate;//创建时间
        /**
         * Starts as an empty list, and setArSampleDataStream ignores null, so the getter never
         * returns null; fillJsonObject relies on this when it calls size().
         */
        private ArrayList<BasicSampleDataStreamBean> arData = new ArrayList<BasicSampleDataStreamBean>();//数据流列表
        private boolean isCheck = false;//是否选择
        private String mFilename;//文件名
        /**
         * Not saved from this field: fillJsonObject takes the saved "data_version" from the first
         * bean, and fillFileInfo reads it back into this field.
         */
        private String dataVersion;


        public String getVehicleSoftname() {
            return mVehicleSoftname;
        }

        public void setVehicleSoftname(String mVehicleSoftname) {
            this.mVehicleSoftname = mVehicleSoftname;
        }

        public String getSysName() {
            return mSysName;
        }

        public void setSysName(String mSysName) {
            this.mSysName = mSysName;
        }

        public synchronized String getModel() {
            return mModel;
        }

        public synchronized void setModel(String mModel) {
            this.mModel = mModel;
        }

        public synchronized String getYear() {
            return mYear;
        }

        public synchronized void setYear(String mYear) {
            this.mYear = mYear;
        }

        public synchronized String getVIN() {
            return mVIN;
        }

        public synchronized void setVIN(String mVIN) {
            this.mVIN = mVIN;
        }

        public String getSoftPackageid() {
            return softPackageid;
        }

        public void setSoftPackageid(String softPackageid) {
            this.softPackageid = softPackageid;
        }

        public String getSysNameID() {
            return mSysNameID;
        }

        public void setmSysNameID(String mSysNameID) {
            this.mSysNameID = mSysNameID;
        }

        public long getCreateDate() {
            return mCreateDate;
        }

        public void setCreateDate(long mCreateDate) {
            this.mCreateDate = mCreateDate;
        }

        public String getDataVersion() {
            return dataVersion;
        }

        public void setDataVersion(String dataVersion) {
            this.dataVersion = dataVersion;
        }

        /**
         * A null list is ignored and the current one kept; a non-null list is stored by reference,
         * so the caller's later changes to it show up here.
         */
        public void setArSampleDataStream(ArrayList<BasicSampleDataStreamBean> list) {
            if (list != null) {
                arData = list;
            }
        }

        public ArrayList<BasicSampleDataStreamBean> getArSampleDataStream() {
            return arData;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getFilename() {
            return mFilename;
        }

        public void setFilename(String mFilename) {
            this.mFilename = mFilename;
        }

        /**
         * Consistent with equals: infos with the same file name hash alike, and a null name hashes
         * to 0.
         */
        @Override
        public int hashCode() {
            return mFilename != null ? mFilename.hashCode() : 0;
        }

        /**
         * Two infos are equal when their file names are equal or both null, whatever their dates
         * or rows, so re-read copies of one file count as the same entry in collections.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SampleDSFileInfo that = (SampleDSFileInfo) obj;

            return mFilename != null ? mFilename.equals(that.mFilename) : that.mFilename == null;
        }

        /**
         * Copies the header fields into an upload model under the given serial number and stores
         * the rows as the string form of a JSON array, using the same keys saveFileInfo uses. If a
         * row fails to serialize, the string holds only the rows before it.
         */
        public SampleDSInfo toSampleDSInfo(String serialNo) throws HttpException {
            SampleDSInfo info = new SampleDSInfo();
            info.setSerial_no(serialNo);
            info.setVehicle_softname(getVehicleSoftname());
            info.setSystem_name(getSysName());
            info.setModel(getModel());
            info.setYear(getYear());
            info.setVin(getVIN());
            info.setSoftpackage_id(getSoftPackageid());
            info.setSystem_name_id(getSysNameID());

            JSONArray jsonArray = new JSONArray();
            writeSampleBeans(jsonArray, getArSampleDataStream());

            info.setSimple_ds_file(jsonArray.toString());
            return info;
        }
    }

    /**
     * Built once from the storage root and dirName; saveFileInfo appends the file name and suffix
     * directly to it.
     */
    public final static String sampleDir = StoragePaths.joinPath(StoragePaths.getRootPath(), dirName);//示例数据流目录

    /**
     * Turns single-line Base64 text into a UTF-8 string, and null into "". Malformed input makes
     * Base64.decode throw IllegalArgumentException, which is not caught here, so readFileInfo's
     * catch turns it into a null result.
     */
    public static String base64Decode(String src) {
        if (src != null) {
            try {
                byte[] decode = Base64.decode(src, Base64.NO_WRAP);
                return new String(decode, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Inverse of base64Decode: the UTF-8 bytes are encoded on one line with no breaks, e.g. "ab"
     * becomes "YWI=". Null yields "".
     */
    public static String base64Encode(String src) {
        if (src != null) {
            try {
                byte[] encode = Base64.encode(src.getBytes("utf-8"), Base64.NO_WRAP);
                return new String(encode, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 读取DAT文件中的车系信息
     *
     * @param path     DAT文件路径
     * @param fileName DAT文件名(不包括扩展名)
     * @return 车系信息
     */
    public static SampleDSFileInfo readFileInfo(String path, String fileName) {
        // Returns null when reading, decoding or building the JSON object throws. When the decoded
        // text is empty, it returns an info with only default fields, not even the file name. Bad
        // individual fields are handled inside fillFileInfo and give a partly filled info, not
        // null.
        SampleDSFileInfo fileInfo = new SampleDSFileInfo();
        try {
            String jsonStr = FileUtils2.readFileToString(path);
            jsonStr = base64Decode(jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                fillFileInfo(jsonObject, fileInfo, fileName);
            }
            return fileInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询本地示例数据流
     *
     * @param id     软件包ID
     * @param model  车型
     * @param year   车型年款
     * @param sysId  系统ID
     * @return 本地示例数据流文件列表
     */
    public static Vector<SampleDSFileInfo> listFileInfos(String id, String model,
                                                         String year, String sysId) {
        Vector<SampleDSFileInfo> sFileInfo = new Vector<>();
        String dir = sampleDir;
        File folder = new File(dir);
        // A missing directory, or a path that is not a directory, gives an empty vector.
        if (!folder.isDirectory()) {
            return sFileInfo;
        }
        File[] files = folder.listFiles();
        for (File tempFile : files) {
            if (!tempFile.isDirectory()) {
                // Matches names that contain the suffix anywhere. The name passed on drops as many
                // trailing characters as the suffix has, so "car.DAT" is read with file name
                // "car".
                if (tempFile.getName().contains(fileSuffix)) {
                    SampleDSFileInfo fileInfo = readFileInfo(tempFile
                                    .getAbsolutePath(),
                            tempFile.getName().substring(
                                    0,
                                    tempFile.getName().length()
                                            - fileSuffix.length()));
                    // Unreadable files (null) are skipped. Each filter applies only when its
                    // argument is non-empty, and then it needs an exact match: id "" with model
                    // "X5" keeps every readable file whose model is "X5".
                    if (fileInfo != null
                            && (TextUtils.isEmpty(id) || id.equals(fileInfo.getSoftPackageid()))
                            && (TextUtils.isEmpty(model) || model.equals(fileInfo.getModel()))
                            && (TextUtils.isEmpty(year) || year.equals(fileInfo.getYear()))
                            && (TextUtils.isEmpty(sysId) || sysId.equals(fileInfo.getSysNameID()))) {
                        sFileInfo.add(fileInfo);
                    }
                }
            }
        }
        // 按创建时间倒序
        Comparator<SampleDSFileInfo> comparator = new Comparator<SampleDSFileInfo>() {
            public int compare(SampleDSFileInfo lhs, SampleDSFileInfo rhs) {
                if (lhs.getCreateDate() > rhs.getCreateDate()) {
                    return -1;
                } else if (lhs.getCreateDate() == rhs.getCreateDate()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };
        // Collections.sort is stable, so files with equal create dates keep the order in which
        // listFiles returned them.
        Collections.sort(sFileInfo, comparator);
        return sFileInfo;
    }

    /**
     * 保存文件数据
     */
    public static boolean saveFileInfo(SampleDSFileInfo fileInfo, String filename) {
        JSONObject jsonObject = new JSONObject();
        // Writes nothing and returns false when the JSON can't be built. Otherwise the result is
        // whatever FileUtils2.writeStringToFile reports for the Base64 text.
        if (fillJsonObject(fileInfo, jsonObject)) {
            return FileUtils2.writeStringToFile(base64Encode(jsonObject.toString()), sampleDir + filename + fileSuffix);
        } else {
            return false;
        }
    }


    /**
     * Wrapper over fillJsonArray, used by toSampleDSInfo. It appends to the given array and
     * returns false if a row can't be added.
     */
    public static boolean writeSampleBeans(JSONArray jsonArray, ArrayList<BasicSampleDataStreamBean> data) {
        return fillJsonArray(jsonArray, data);
    }


    /**
     * Appends to output without clearing it and tags every new bean with dataVerison. An absent
     * key leaves that bean field at its default. A JSONException, such as an element that is not
     * an object, stops the loop: beans already added stay, and the current and later ones are
     * dropped.
     */
    public static void parseSampleBeans(JSONArray array, ArrayList<BasicSampleDataStreamBean> output, String dataVerison) {
        try {
            BasicSampleDataStreamBean bean;
            for (int i = 0; i < array.length(); i++) {
                bean = new BasicSampleDataStreamBean();
                bean.setDataVersion(dataVerison);
                JSONObject sampleJSON = array.getJSONObject(i);
                if (sampleJSON.has("id")) {
                    bean.setId(sampleJSON.getString("id"));
                }
                if (sampleJSON.has("title")) {
                    bean.setTitle(sampleJSON.getString("title"));
                }
                if (sampleJSON.has("unit")) {
                    bean.setUnit(sampleJSON.getString("unit"));
                }

                if (sampleJSON.has("maximal")) {
                    bean.setMaximal_value(sampleJSON.getDouble("maximal"));
                }

                if (sampleJSON.has("least")) {
                    bean.setLeast_value(sampleJSON.getDouble("least"));
                }
                output.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析DAT文件中的车系信息
     */
    public static void fillFileInfo(JSONObject jsonObject, SampleDSFileInfo fInfo, String filename) {

        // Fields are set one at a time, so a JSONException on one key, e.g. a non-numeric
        // "create_time", leaves that key and all later ones unset while earlier ones keep their
        // values. The file name is set before any JSON read, so it survives such failures.
        try {
            if (null == fInfo) {
                fInfo = new SampleDSFileInfo();
            }
            //文件名
            fInfo.setFilename(filename);
            if (jsonObject.has("soft_package_id")) {
                fInfo.setSoftPackageid(jsonObject.getString("soft_package_id"));
            }
            // data_version is read before sample_ds_data below, whatever the key order in the
            // file, so the parsed beans get this version. Moving this block after the array would
            // tag them with the info's previous version.
            if (jsonObject.has("data_version")) {
                fInfo.setDataVersion(jsonObject.getString("data_version"));
            }

            if (jsonObject.has("soft_name")) {
                fInfo.setVehicleSoftname(jsonObject
                        .getString("soft_name"));
            }
            if (jsonObject.has("model")) {
                fInfo.setModel(jsonObject
                        .getString("model"));
            }
            if (jsonObject.has("year")) {
                fInfo.setYear(jsonObject.getString("year"));
            }
            if (jsonObject.has("vin")) {
                fInfo.setVIN(jsonObject.getString("vin"));
            }

            if (jsonObject.has("sys_id")) {
                fInfo.setmSysNameID(jsonObject.getString("sys_id"));
            }
            if (jsonObject.has("sys_name")) {
                fInfo.setSysName(jsonObject
                        .getString("sys_name"));
            }
            if (jsonObject.has("create_time")) {
                long date = jsonObject.getLong("create_time");
                fInfo.setCreateDate(date);
            }
            if (jsonObject.has("sample_ds_data")) {
                JSONArray sampleJSONArray = jsonObject.getJSONArray("sample_ds_data");
                // The parsed rows are appended in place to the info's existing list rather than
                // replacing it.
                ArrayList<BasicSampleDataStreamBean> list = fInfo.getArSampleDataStream();
                parseSampleBeans(sampleJSONArray, list, fInfo.getDataVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes each bean as an object with keys id, title, unit, maximal and least, which are the
     * keys parseSampleBeans reads. An empty list gives true and an empty array. If a put throws,
     * the method returns false, and the objects already added stay in jsonArray.
     */
    public static boolean fillJsonArray(JSONArray jsonArray, ArrayList<BasicSampleDataStreamBean> ds) {
        try {
            BasicSampleDataStreamBean bean;
            for (int i = 0; i < ds.size(); i++) {
                bean = ds.get(i);
                JSONObject object = new JSONObject();
                object.put("id", bean.getId());
                object.put("title", bean.getTitle());
                object.put("unit", bean.getUnit());
                object.put("maximal", bean.getDbMaximalValue());
                object.put("least", bean.getDbLeastValue());
                jsonArray.put(object);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean fillJsonObject(SampleDSFileInfo fInfo, JSONObject object) {
        try {
            // The saved data_version comes from the first bean, or "0" when there are no rows, so
            // the file carries a single version for all its rows.
            if (fInfo.getArSampleDataStream().size() == 0) {
                object.put("data_version", "0");
            } else {
                object.put("data_version", fInfo.getArSampleDataStream().get(0).getDataVersion());
            }
            object.put("soft_name", fInfo.getVehicleSoftname());
            object.put("soft_package_id", fInfo.getSoftPackageid());
            object.put("model", fInfo.getModel());
            object.put("year", fInfo.getYear());
            object.put("vin", fInfo.getVIN());
            object.put("sys_id", fInfo.getSysNameID());
            object.put("sys_name", fInfo.getSysName());
            object.put("create_time", fInfo.getCreateDate());
            JSONArray jsonArray = new JSONArray();
            ArrayList<BasicSampleDataStreamBean> ds = fInfo.getArSampleDataStream();
            // Header keys are put before the rows, so a false result can leave the object half
            // filled; saveFileInfo then writes nothing.
            if (!fillJsonArray(jsonArray, ds)) {
                return false;
            }
            object.put("sample_ds_data", jsonArray);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
