package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * One diagnostic software package as the soft shop and the download list know it: ids, version,
 * price and purchase state from the server, and the download state (state, progress) while it is fetched.
 */
public class X431PadDtoSoft implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Icon url, price before discount, and shop fields filled by the shop screens. */
    public String icon;
    public double orPrice;
    public int shopType;
    public int shopnum;

    private String softId;
    private String softName;
    private String softPackageID;
    private String versionNo;
    private String versionDetailId;
    private Long fileSize;
    private double price;
    private int currencyId;
    private String downloadLink;
    private String fileName;
    private String url;
    private String freeUseEndTime;
    private String plusEndTime;
    private String plusPrice;
    private String plusSku;
    private int hotModel;
    private boolean isDownload;
    private Integer isFree;
    private int isNewPath;
    private int isSelect;
    private Integer isSend;
    private int is_free;
    private int is_self_set;
    private int is_son;
    private String lanId;
    private String orderSn;
    private int purchased;
    private String serverCurrentTime;
    private String sku;
    private String softApplicableArea;
    private String soft_type;
    private int state;
    private int type;
    private String zyVersion;
    private boolean checked;
    private String areaId;
    private String languageList;
    private String maxOldVersion;
    private boolean must;
    private String name;
    private String name_zh;
    private int progress;
    private boolean selfSet;
    private String serialNo;
    private String vehiclePath;
    private String versionlist;

    public String getSoftId() {
        return softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public String getSoftPackageID() {
        return softPackageID;
    }

    public void setSoftPackageID(String softPackageID) {
        this.softPackageID = softPackageID;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionDetailId() {
        return versionDetailId;
    }

    public void setVersionDetailId(String versionDetailId) {
        this.versionDetailId = versionDetailId;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFreeUseEndTime() {
        return freeUseEndTime;
    }

    public void setFreeUseEndTime(String freeUseEndTime) {
        this.freeUseEndTime = freeUseEndTime;
    }

    public String getPlusEndTime() {
        return plusEndTime;
    }

    public void setPlusEndTime(String plusEndTime) {
        this.plusEndTime = plusEndTime;
    }

    public String getPlusPrice() {
        return plusPrice;
    }

    public void setPlusPrice(String plusPrice) {
        this.plusPrice = plusPrice;
    }

    public String getPlusSku() {
        return plusSku;
    }

    public void setPlusSku(String plusSku) {
        this.plusSku = plusSku;
    }

    public int getHotModel() {
        return hotModel;
    }

    public void setHotModel(int hotModel) {
        this.hotModel = hotModel;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public int getIsNewPath() {
        return isNewPath;
    }

    public void setIsNewPath(int isNewPath) {
        this.isNewPath = isNewPath;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_self_set() {
        return is_self_set;
    }

    public void setIs_self_set(int is_self_set) {
        this.is_self_set = is_self_set;
    }

    public int getIs_son() {
        return is_son;
    }

    public void setIs_son(int is_son) {
        this.is_son = is_son;
    }

    public String getLanId() {
        return lanId;
    }

    public void setLanId(String lanId) {
        this.lanId = lanId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getPurchased() {
        return purchased;
    }

    public void setIsPurchased(int purchased) {
        this.purchased = purchased;
    }

    public String getServerCurrentTime() {
        return serverCurrentTime;
    }

    public void setServerTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSoftApplicableArea() {
        return softApplicableArea;
    }

    public void setSoftApplicableArea(String softApplicableArea) {
        this.softApplicableArea = softApplicableArea;
    }

    public String getSoft_type() {
        return soft_type;
    }

    public void setSoft_type(String soft_type) {
        this.soft_type = soft_type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZyVersion() {
        return zyVersion;
    }

    public void setZyVersion(String zyVersion) {
        this.zyVersion = zyVersion;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getLanguageList() {
        return languageList;
    }

    public void setLanguageList(String languageList) {
        this.languageList = languageList;
    }

    public String getMaxOldVersion() {
        return maxOldVersion;
    }

    public void setMaxOldVersion(String maxOldVersion) {
        this.maxOldVersion = maxOldVersion;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSelfSet() {
        return selfSet;
    }

    public void setSelfSet(boolean selfSet) {
        this.selfSet = selfSet;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public void setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
    }

    public String getVersionlist() {
        return versionlist;
    }

    public void setVersionlist(String versionlist) {
        this.versionlist = versionlist;
    }

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    /** Same field as softPackageID, under the spelling some screens use. */
    public String getSoftPackageId() {
        return softPackageID;
    }

    public void setSoftPackageId(String softPackageId) {
        this.softPackageID = softPackageId;
    }

    public void setSoftType(String softType) {
        this.soft_type = softType;
    }
}
