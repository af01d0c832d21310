/*
 * Describes one vehicle software entry for the diagnose module's lists, as a Serializable bean
 * that Gson can fill under the JSON keys declared on its fields. Most getters turn a null field
 * into "", 0, -1 or false, but equals, hashCode and toString read the raw fields. Expiry is worked
 * out by comparing the end-time strings with serverTime as text, once for the main package and
 * once for the motorcycle ("plus") package, and "-100" and "0" in those strings bypass the
 * comparison. getZhShowName(Context) picks a Chinese display name from a JSON value in name_zh, or
 * falls back to INI files under vehiclePath. initZHShowName stores that result in zhShowName for
 * later reads.
 */
package com.renvenix.diagnose.module.icon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evratix.common.utils.TimeUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import locale.LocaleUtils;

/**
 * 车型信息表
 *
 */
public class CarIcon implements Serializable {
    public int itmeType = 0;  // 0:车型  1: 状态条信息
    private Long id;
    /**
     * Gson writes this field under "softPackageId" and accepts either "softPackageId" or
     * "softPackageID" when reading.
     */
    @SerializedName(value = "softPackageId", alternate = {"softPackageID"})
    private String softPackageId;
    /**
     * Gson reads either "name" or "softName" into this field; getName strips tags from it before
     * returning it.
     */
    @SerializedName(value = "name", alternate = {"softName"})
    private String name;
    private String name_zh;
    private String icon;
    private String areaId;// 车型地区
    private String sname;
    private String sname_zh;
    private String maxversion; // 车型版本号
    private String versionlist;
    private Boolean isDownload; // 是否已下载
    private String languageList; //语言标识  如果有多个 ","分隔
    private String vehiclePath;
    private String serialNo;
    /** 是否已收藏 */
    private Boolean isFavorites;
    /** 是否在线 */
    private Boolean isOnline;
    private Integer hits;//热度
    private Integer isTop;//是否置顶
    private boolean isChoice; // 是否选择升级
    private Integer isHide;
    private boolean isChecked;
    /** 下载链接 */
    private String func_cla;
    /** 云支版本号 */
    private String cla_cla;
    private Boolean isADAS;
    /** 是否自定义车系 */
    private Boolean isSelfSet;
    private String softId;
    private String psoftPackageId;
    private int isSelect; // 是否选择显示
    private String isPurchased; // 是否已购买
    private String sortKey;
    /**
     * 免费使用最大时间  和 服务器时间戳  用于车型是否更新判断 也是车型是否过期
     */
    private String freeUseEndTime, serverTime;
    private int type;
    /**
     * getIsNewPath is true only when this is 1, and setIsNewPath writes this same field.
     */
    private int is_free; //1表示新增
    private int is_son;
    private String price; // 购买软件价格
    /**
     * Starts at 0 rather than null, so getFileSize returns 0 until a size is set.
     */
    private Long fileSize = 0L; // 文件大小
    private String versionNo; // 版本号
    private String versionDetailId; // 购买版本号
    /**
     * Only getIsExpired reads this flag; isExpired() ignores it and recomputes from freeUseEndTime
     * and serverTime.
     */
    private boolean isExpired = false; //本地判断车型是否过期 true 过期
    /**
     * Public and starting as ""; initZHShowName overwrites it with the locale-based name from
     * getZhShowName(Context).
     */
    public String zhShowName = "";//显示的中文名称
    private String inputIndex;//输入命令
    private boolean isShowFistName; // 是否显示车型开头字幕.只作 车系筛选通报显示.
    private String softType; // 车系 类型
    private Integer isSend;
    /** 是否是热车型 0 否 1 是 */
    private int isHotModel;
    private String parentSoftPackageId;
    /**
     * Uses the same special values as freeUseEndTime: "-100" marks the free type and "0" is never
     * counted as expired.
     */
    private String plusEndTime; // 当前车型 摩托车免费使用最大时间  和 服务器时间戳  用于车型是否更新判断 也是车型是否过期
    private String plusGoodId;
    private String plusSku;
    private String plusPrice; // 当前车型摩托车购买价格
    private String plusGoodName;
    private int resetSort;

    /**
     * Fields keep their declared defaults, such as itmeType 0, fileSize 0 and zhShowName "", until
     * setters or Gson fill them.
     */
    public CarIcon() {
    }

    /**
     * 车型类构造方法
     */
    public CarIcon(Long id) {
        this.id = id;
    }

    /**
     * Sets the first fifteen fields only; isOnline, isADAS, the download link and the rest stay at
     * their defaults.
     */
    public CarIcon(Long id, String softPackageId, String name, String name_zh, String icon, String areaId,
                   String sname, String sname_zh, String maxversion, String versionlist,
                   Boolean isDownload, String languageList, String vehiclePath, String serialNo, Boolean isFavorites) {
        this.id = id;
        this.softPackageId = softPackageId;
        this.name = name;
        this.name_zh = name_zh;
        this.icon = icon;
        this.areaId = areaId;
        this.sname = sname;
        this.sname_zh = sname_zh;
        this.maxversion = maxversion;
        this.versionlist = versionlist;
        this.isDownload = isDownload;
        this.languageList = languageList;
        this.vehiclePath = vehiclePath;
        this.serialNo = serialNo;
        this.isFavorites = isFavorites;
    }

    /**
     * Adds isOnline, isADAS, the download link (func_cla, read back by getDownloadLink) and the
     * version (cla_cla, read back by getZyVersion) to the shorter constructor.
     */
    public CarIcon(Long id, String softPackageId, String name, String name_zh, String icon, String areaId,
                   String sname, String sname_zh, String maxversion, String versionlist,
                   Boolean isDownload, String languageList, String vehiclePath, String serialNo,
                   Boolean isFavorites, Boolean isOnline, String func_cla, String cla_cla, Boolean isADAS) {
        this.id = id;
        this.softPackageId = softPackageId;
        this.name = name;
        this.name_zh = name_zh;
        this.icon = icon;
        this.areaId = areaId;
        this.sname = sname;
        this.sname_zh = sname_zh;
        this.maxversion = maxversion;
        this.versionlist = versionlist;
        this.isDownload = isDownload;
        this.languageList = languageList;
        this.vehiclePath = vehiclePath;
        this.serialNo = serialNo;
        this.isFavorites = isFavorites;
        this.isOnline = isOnline;
        this.func_cla = func_cla;
        this.cla_cla = cla_cla;
        this.isADAS = isADAS;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Like most getters here, this returns "" for a null field, so callers can compare without
     * null checks; the field itself stays null.
     */
    public String getSoftPackageId() {
        return this.softPackageId == null ? "" : this.softPackageId;
    }

    public void setSoftPackageId(String softPackageId) {
        this.softPackageId = softPackageId;
    }

    public String getName() {

        // Null becomes "" first so that the replace chain cannot throw.
        String originalName = this.name;
        if (originalName == null) {
            originalName = "";
        }
        // Each replace removes every occurrence and is case-sensitive: "MT_BMW_RESET" loses
        // "RESET" to give "MT_BMW_", then loses "MT_" to give "BMW_", while "Reset" would be kept.
        return originalName.replace("RESET", "").replace("reset", "")
            .replace("MT_", "");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_zh() {
        return this.name_zh == null ? "" : this.name_zh;
    }

    public void setName_zh(String name_zh) {
        // Unlike most setters, this stores "" in place of null, so equals and hashCode never see a
        // null name_zh set through here.
        this.name_zh = name_zh == null ? "" : name_zh;
    }

    public String getIcon() {
        return this.icon == null ? "" : this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAreaId() {
        return this.areaId == null ? "" : this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSname() {
        return this.sname == null ? "" : this.sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSname_zh() {
        return this.sname_zh == null ? "" : this.sname_zh;
    }

    public void setSname_zh(String sname_zh) {
        this.sname_zh = sname_zh;
    }

    public String getMaxversion() {
        return this.maxversion == null ? "" : this.maxversion;
    }

    public void setMaxversion(String maxversion) {
        this.maxversion = maxversion;
    }

    public String getVersionlist() {
        return this.versionlist == null ? "" : this.versionlist;
    }

    public void setVersionlist(String versionlist) {
        this.versionlist = versionlist;
    }

    public Boolean getIsDownload() {
        // A null field counts as false, so the result is never null.
        return this.isDownload != null && this.isDownload;
    }

    public void setIsDownload(Boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getLanguageList() {
        return this.languageList == null ? "" : this.languageList;
    }

    public void setLanguageList(String languageList) {
        this.languageList = languageList;
    }

    public String getVehiclePath() {
        return this.vehiclePath == null ? "" : this.vehiclePath;
    }

    public void setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
    }

    public String getSerialNo() {
        return this.serialNo == null ? "" : this.serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Boolean getIsFavorites() {
        return this.isFavorites != null && this.isFavorites;
    }

    public void setIsFavorites(Boolean isFavorites) {
        this.isFavorites = isFavorites;
    }

    /**
     * Returns the raw Boolean, which may be null; unboxing it in a condition would throw
     * NullPointerException.
     */
    public Boolean getIsOnline() {
        return this.isOnline;
    }

    public Boolean isOnline() {
        return this.isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public Integer getHits() {
        return hits == null ? 0 : hits;
    }

    public void setHits(Integer hits) {
        this.hits = hits;
    }

    /**
     * getIsTop returns the raw value, which may be null, while getTop returns 0 for null; both
     * pairs of accessors share isTop.
     */
    public Integer getIsTop() {
        return this.isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getTop() {
        return isTop == null ? 0 : isTop;
    }

    public void setTop(Integer isTop) {
        this.isTop = isTop;
    }

    public boolean getChoice() {
        return this.isChoice;
    }

    public void setChoice(boolean choice) {
        this.isChoice = choice;
    }

    /**
     * getChoice/setChoice and getIsChoice/setIsChoice are two name forms for the same isChoice
     * flag.
     */
    public boolean getIsChoice() {
        return this.isChoice;
    }

    public void setIsChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }

    public Integer getIsHide() {
        // A null value reads as 0.
        return isHide == null ? 0 : isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public String getFunc_cla() {
        return func_cla == null ? "" : func_cla;
    }

    public void setFunc_cla(String func_cla) {
        // The value is not stored; the download link is set through setDownloadLink.
    }

    /**
     * Reads the same field as getZyVersion; setZyVersion is the setter that writes it.
     */
    public String getCla_cla() {
        return cla_cla == null ? "" : cla_cla;
    }

    public void setCla_cla(String cla_cla) {
        // The value is not stored; the version is set through setZyVersion.
    }

    /**
     * getIsADAS and isADAS both return the raw Boolean, which may be null; the same holds for the
     * isSelfSet pair below.
     */
    public Boolean getIsADAS() {
        return this.isADAS;
    }

    public Boolean isADAS() {
        return this.isADAS;
    }

    public void setIsADAS(Boolean isADAS) {
        this.isADAS = isADAS;
    }

    public Boolean getIsSelfSet() {
        return this.isSelfSet;
    }

    public Boolean isSelfSet() {
        return this.isSelfSet;
    }

    public void setIsSelfSet(Boolean isSelfSet) {
        this.isSelfSet = isSelfSet;
    }

    public void setSelfSet(Boolean isSelfSet) {
        this.isSelfSet = isSelfSet;
    }

    public String getSoftId() {
        return softId == null ? "" : softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getPsoftPackageId() {
        // Unlike the other id getters, this one returns null as it is.
        return psoftPackageId;
    }

    public void setPsoftPackageId(String psoftPackageId) {
        this.psoftPackageId = psoftPackageId;
    }

    public String getIsPurchased() {
        return isPurchased == null ? "" : isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getSortKey() {
        return sortKey == null ? "" : sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getFreeUseEndTime() {
        // Returns the raw string, which may be null; isExpired and getFreeUseEndTimeMill read this
        // same field.
        return freeUseEndTime;
    }

    public void setFreeUseEndTime(String freeUseEndTime) {
        this.freeUseEndTime = freeUseEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_son() {
        return is_son;
    }

    public void setIs_son(int is_son) {
        this.is_son = is_son;
    }

    public int getItmeType() {
        return itmeType;
    }

    public void setItmeType(int itmeType) {
        this.itmeType = itmeType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setVersionDetailId(String versionDetailId) {
        this.versionDetailId = versionDetailId;
    }

    public String getDownloadLink() {
        // Shares the func_cla field with getFunc_cla, and setDownloadLink is the way to write it.
        return func_cla == null ? "" : func_cla;
    }

    public void setDownloadLink(String downloadLink) {
        this.func_cla = downloadLink;
    }

    public void setExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    /**
     * 获取本地中文自定义名称.
     */
    public String getZhShowName() {
        return zhShowName == null ? "" : zhShowName;
    }

    /**
     * 设置本地中文自定义名称
     */
    public void setZhShowName(String zhShowName) {
        this.zhShowName = zhShowName;
    }


    public String getInputIndex() {
        return inputIndex == null ? "" : inputIndex;
    }

    /**
     * 当前车型是否已经过期
     * @return 过期true 没过期false
     */
    public boolean isExpired() {
        // The free type ("-100") never expires, whatever serverTime says.
        if (isFreeType()) {
            return false;
        } else {
            // The check uses String.compareTo, which goes character by character, so it only
            // follows time order when both strings have the same layout and width; with "0899"
            // against "0900" the end time sorts lower and the result is true. A null time, or an
            // end time of "0", means not expired.
            return freeUseEndTime != null && serverTime != null && !"0".equals(freeUseEndTime) && freeUseEndTime.compareTo(serverTime) < 0;
        }
    }

    /**
     * 是否是试用用户
     * @return true是 false否
     */
    public boolean isFreeType() {
        // True only for the exact string "-100"; null or any other value gives false.
        return "-100".equals(freeUseEndTime);
    }

    public void setInputIndex(String inputIndex) {
        // Stores "" for null, so getInputIndex never has to map a null.
        this.inputIndex = inputIndex == null ? "" : inputIndex;
    }

    public boolean isShowFistName() {
        return isShowFistName;
    }

    public void setShowFistName(boolean showFistName) {
        isShowFistName = showFistName;
    }

    public void setSoftType(String softType) {
        this.softType = softType;
    }

    public String getSoftType() {
        return softType == null ? "" : softType;
    }


    public String getZyVersion() {
        return cla_cla == null ? "" : cla_cla;
    }

    public void setZyVersion(String zyVersion) {
        this.cla_cla = zyVersion;
    }

    public String getVersionDetailId() {
        return getDownloadLink();
    }


    public String getCloudSoftName() {
        // Fills the cache from getName() on first use, so the cached value is the tag-stripped
        // name; a later setName does not change it once it is filled.
        if (TextUtils.isEmpty(cloudSoftName)) {
            cloudSoftName = getName();
        }
        return cloudSoftName;
    }

    public void setCloudSoftName(String cloudSoftName) {
        // Storing "" for null keeps the next getCloudSoftName call recomputing from getName.
        this.cloudSoftName = cloudSoftName == null ? "" : cloudSoftName;
    }


    public boolean getIsChecked() {
        return this.isChecked;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getIsExpired() {
        return this.isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public String getRelSoftPageId() {
        // getParentSoftPackageId already falls back to softPackageId, so the result is
        // parentSoftPackageId when it is non-empty and otherwise softPackageId, which may be null.
        String relSoftPageId = softPackageId;

        if (!TextUtils.isEmpty(getParentSoftPackageId())) {
            relSoftPageId = getParentSoftPackageId();
        }

        return relSoftPageId;
    }

    public boolean getIsNewPath() {
        return this.is_free == 1;
    }

    public void setIsNewPath(int is_free) {
        this.is_free = is_free;
    }

    public Integer getIsSend() {
        // A null value reads as -1, which keeps "not set" apart from 0.
        return isSend == null ? -1 : isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }

    /**
     * isHotModel, getHotModel and getIsHotModel all return the same int, and both setters write
     * it.
     */
    public int isHotModel() {
        return isHotModel;
    }

    public int getHotModel() {
        return isHotModel;
    }

    public void setHotModel(int isHotModel) {
        this.isHotModel = isHotModel;
    }

    public int getIsHotModel() {
        return isHotModel;
    }

    public void setIsHotModel(int isHotModel) {
        this.isHotModel = isHotModel;
    }

    /**
     * 获取免费使用结束时间
     */
    public String getFreeUseEndTimeData() {

        String time = "";

        // "-100" is passed through as it is; any other value, null included, goes to TimeUtils for
        // formatting.
        if ("-100".equals(freeUseEndTime)) {
            time = freeUseEndTime;
        } else {
            time = TimeUtils.getStandardTimeWithYea(freeUseEndTime);
        }

        return time;
    }

    /**
     * 获取摩托车免费 结束时间
     */
    public String getFreeUseEndTimeDataMotor() {

        String time = "";

        // Same rule as getFreeUseEndTimeData, applied to plusEndTime.
        if ("-100".equals(plusEndTime)) {
            time = plusEndTime;
        } else {
            time = TimeUtils.getStandardTimeWithYea(plusEndTime);
        }

        return time;
    }

    public boolean isMotorFreeType() {
        // setPlusEndTime stores "" for null, so only an explicit "-100" makes this true.
        return "-100".equals(plusEndTime);

    }

    /**
     * 摩托车是否过期
     *
     * @return true过期  false 没过期
     */
    public boolean isMotorExpired() {
        if (isMotorFreeType()) {
            return false;
        } else {
            // Same text comparison as isExpired, with plusEndTime against the shared serverTime.
            return plusEndTime != null && serverTime != null && !"0".equals(plusEndTime) && plusEndTime.compareTo(serverTime) < 0;
        }
    }


    /**
     * 摩托车是否是购买并且已经过期
     *
     * @return true  购买了并且没过期   false 没有购买  或者  已经过期
     */
    public boolean motorIsPurchasedAndExpired() {
        // True for "-100", and also for an empty or null plusEndTime, because neither equals "0"
        // and isMotorExpired treats both as not expired; only "0" or a past end time gives false.
        return !"0".equals(plusEndTime) && !isMotorExpired();

    }

    public String getFreeUseEndTimeMill() {
        // The free-type marker maps to "-1" instead of being parsed as a time.
        if ("-100".equals(freeUseEndTime)) {
            return "-1";
        }
        // The time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, and integer division by 1000
        // turns milliseconds into whole seconds, dropping any remainder.
        return String.valueOf(TimeUtils.string2MillisDefaultLocal(freeUseEndTime, "yyyy-MM-dd HH:mm:ss") / 1000);
    }


    public String getParentSoftPackageId() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives softPackageId.
        if (TextUtils.isEmpty(parentSoftPackageId)) {
            //如果不是摩托车的车型 parentSoftPackageId 为空. 就返回softPackageId
            return softPackageId;
        }
        return parentSoftPackageId;
    }

    public void setParentSoftPackageId(String parentSoftPackageId) {
        this.parentSoftPackageId = parentSoftPackageId;
    }

    public int getResetSort() {
        return resetSort;
    }

    public void setResetSort(int resetSort) {
        this.resetSort = resetSort;
    }

    public String getPlusEndTime() {
        // The setters below store "" for null, and the getters map null to "" as well, so these
        // plus fields read as non-null either way.
        return plusEndTime == null ? "" : plusEndTime;
    }

    public void setPlusEndTime(String plusEndTime) {
        this.plusEndTime = plusEndTime == null ? "" : plusEndTime;
    }

    public String getPlusGoodId() {
        return this.plusGoodId == null ? "" : this.plusGoodId;
    }

    public void setPlusGoodId(String plusGoodId) {
        this.plusGoodId = plusGoodId == null ? "" : plusGoodId;
    }

    public String getPlusSku() {
        return plusSku == null ? "" : plusSku;
    }

    public void setPlusSku(String plusSku) {
        this.plusSku = plusSku == null ? "" : plusSku;
    }

    public String getPlusPrice() {
        return plusPrice == null ? "" : plusPrice;
    }

    public void setPlusPrice(String plusPrice) {
        this.plusPrice = plusPrice == null ? "" : plusPrice;
    }

    public String getPlusGoodName() {
        return plusGoodName == null ? "" : plusGoodName;
    }

    public void setPlusGoodName(String plusGoodName) {
        this.plusGoodName = plusGoodName == null ? "" : plusGoodName;
    }


    public String getSku() {
        return sku == null ? "" : sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getIsFree() {
        // A null value reads as -1; the field comment gives 1 and 0 as the other values.
        return isFree == null ? -1 : isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    /**
     * These three fields are declared after the methods but behave like the others; the
     * declaration order has no effect.
     */
    private Integer isFree;//是否免费车型(免费车型不是试用)  1 是  0不是 非摩托车此字段为 -1

    private String sku;

    private String cloudSoftName;  //云支车型名字

    @Override
    public boolean equals(Object o) {
        // equals compares only softPackageId, name, name_zh and serialNo, read from the raw
        // fields, so null and "" count as different and id, versions and flags play no part.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CarIcon carIcon = (CarIcon) o;
        if (softPackageId != null ? !softPackageId.equals(carIcon.softPackageId) : carIcon.softPackageId != null) {
            return false;
        }
        if (name != null ? !name.equals(carIcon.name) : carIcon.name != null) {
            return false;
        }
        if (name_zh != null ? !name_zh.equals(carIcon.name_zh) : carIcon.name_zh != null) {
            return false;
        }
        return serialNo != null ? serialNo.equals(carIcon.serialNo) : carIcon.serialNo == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same four raw fields that equals compares, in the usual 31-multiplier form,
        // so equal objects get equal hashes.
        int result = softPackageId != null ? softPackageId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (name_zh != null ? name_zh.hashCode() : 0);
        result = 31 * result + (serialNo != null ? serialNo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only part of the state; the plus fields, sku, isFree, cloudSoftName, type and
        // several flags are left out.
        return "CarIcon{" +
                "itmeType=" + itmeType +
                ", id=" + id +
                ", softPackageId='" + softPackageId + '\'' +
                ", name='" + name + '\'' +
                ", name_zh='" + name_zh + '\'' +
                ", icon='" + icon + '\'' +
                ", areaId='" + areaId + '\'' +
                ", sname='" + sname + '\'' +
                ", sname_zh='" + sname_zh + '\'' +
                ", maxversion='" + maxversion + '\'' +
                ", versionlist='" + versionlist + '\'' +
                ", isDownload=" + isDownload +
                ", languageList='" + languageList + '\'' +
                ", vehiclePath='" + vehiclePath + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", isFavorites=" + isFavorites +
                ", isOnline=" + isOnline +
                ", hits=" + hits +
                ", isTop=" + isTop +
                ", isChoice=" + isChoice +
                ", isHide=" + isHide +
                ", func_cla='" + func_cla + '\'' +
                ", cla_cla='" + cla_cla + '\'' +
                ", isADAS=" + isADAS +
                ", softId='" + softId + '\'' +
                ", psoftPackageId='" + psoftPackageId + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", sortKey='" + sortKey + '\'' +
                ", freeUseEndTime='" + freeUseEndTime + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", price='" + price + '\'' +
                ", fileSize=" + fileSize +
                ", versionNo='" + versionNo + '\'' +
                ", versionDetailId='" + versionDetailId + '\'' +
                ", isExpired=" + isExpired +
                ", zhShowName='" + zhShowName + '\'' +
                ", isSend='" + isSend + '\'' +
                '}';
    }

    /**
     * 获取车型中文名称
     */
    public String getZhShowName(Context context) {
        // name_zh is the value used when nothing below replaces it, including when a locale branch
        // matches no case.
        String carName = name_zh;
        try {
            // With a null or empty name_zh the result is that same null or empty value.
            if (StringUtils2.isEmpty(name_zh)) {
                carName = name_zh;
            } else {
                // name_zh is expected to be a JSON object keyed by region; plain text throws
                // JSONException here and moves control to the INI fallback below.
                JSONObject jsonObject = new JSONObject(name_zh);
                // The region is lower-cased, so "HK" and "hk" both match the branches below.
                String region = LocaleUtils.getRegion(context).toLowerCase();
                String language = LocaleUtils.getLanguage(context);
                if (language.equals("zh")) {
                    if (region.equals("hk")) {
                        // optString returns "" when the key is absent, so a JSON value with no
                        // matching region key gives an empty name rather than the fallback.
                        carName = jsonObject.optString("hk");
                    } else if (region.equals("tw")) {
                        carName = jsonObject.optString("tw");
                    } else {
                        carName = jsonObject.optString("cn");
                    }
                } else {
                    // For a language other than Chinese the raw name field is returned, without
                    // the tag stripping that getName does.
                    carName = name;
                }
            }
        } catch (JSONException jsonException) {
            // From here the language comes from the no-argument LocaleUtils calls rather than the
            // context-based ones used above.
            jsonException.printStackTrace();
            // Any exception raised inside this fallback block is not caught by the later catch
            // clause and reaches the caller.
            if (LocaleUtils.getLanguage().equals("zh")) {
                if (LocaleUtils.getCountry().equalsIgnoreCase("CN")) {
                    carName = name_zh;
                } else {
                    // For Chinese outside CN, the HKChinese key under the Name section of
                    // VEHICLE.INI in vehiclePath is tried first.
                    String iniPath = vehiclePath + File.separator + "VEHICLE.INI";
                    File ini = new File(iniPath);
                    if (ini.exists()) {// 先看VEHICLE.INI中的HKChinese
                        Map<String, Map<String, Map<String, String>>> map = FileUtils2.readIniFile(iniPath);
                        // An empty INI value falls back to the raw name_zh string.
                        carName = FileUtils2.getIniValue(map, "Name", "HKChinese");
                        if (TextUtils.isEmpty(carName)) {
                            carName = name_zh;
                        }
                    } else {// 如果VEHICLE.INI不存在，看ICON.INI中的HKChinese
                        iniPath = vehiclePath + File.separator + "ICON.INI";
                        ini = new File(iniPath);
                        // ICON.INI is read only when the device is neither a tablet nor rooted and
                        // the file exists; otherwise name_zh is used.
                        if (!DeviceUtils2.isTablet(context) && !DeviceUtils2.isRooted() && ini.exists()) {
                            Map<String, Map<String, Map<String, String>>> map = FileUtils2.readIniFile(iniPath);
                            // In ICON.INI the section is this entry's softPackageId and the key is
                            // HKChinese.
                            carName = FileUtils2.getIniValue(map, softPackageId, "HKChinese");
                            if (TextUtils.isEmpty(carName)) {
                                carName = name_zh;
                            }
                        } else {// ICON.INI不可用时用name_zh
                            carName = name_zh;
                        }
                    }
                }
            } else if ("RESET".equals(areaId)) {
                String iniPath = vehiclePath + File.separator + "VEHICLE.INI";
                File ini = new File(iniPath);
                if (ini.exists()) {// 按系统语言读取VEHICLE.INI中的名称
                    Map<String, Map<String, Map<String, String>>> map = FileUtils2.readIniFile(iniPath);
                    // The key is the system language from DeviceUtils2, and an empty value falls
                    // back to the raw name.
                    carName = FileUtils2.getIniValue(map, "Name", DeviceUtils2.getSystemLanguage(context));
                    if (TextUtils.isEmpty(carName)) {
                        carName = name;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any other failure, such as one from the locale lookups in the try block, falls back
            // to the raw name_zh.
            carName = name_zh;
        }
        return carName;
    }

    /**
     * 初始化最终显示的中文
     */
    public void initZHShowName(Context context) {
        // Caches the context-based name so getZhShowName() can later return it without a Context;
        // it must be called again after the locale or name_zh changes.
        zhShowName = getZhShowName(context);
    }
    
}
