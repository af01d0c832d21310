/*
 * Wraps a code, a message and a nested list object whose entries each describe one sub-package
 * through string fields. The getters for code, message and fileSize use TextUtils.isEmpty, so null
 * and "" are treated the same, and the inner list getter replaces null with an empty list; the
 * remaining getters return raw values. Reading goes from the outer bean to getDiagSoftSubPackList,
 * then to getDiagSoftSubPack, then to each entry.
 */
package com.evratix.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ResetPackageBean {

    private String code;
    private DiagSoftSubPackListBean diagSoftSubPackList;
    private String message;

    public String getCode() {
        // TextUtils.isEmpty is true for both null and "", so both come back as ""; a value of " "
        // is not empty and is returned as is.
        if (TextUtils.isEmpty(code)){
            return "";
        }
        return code;
    }

    /**
     * Unlike the list inside it, this has no null guard, so callers must check this object before
     * calling getDiagSoftSubPack.
     */
    public DiagSoftSubPackListBean getDiagSoftSubPackList() {
        return diagSoftSubPackList;
    }

    public String getMessage() {
        if (TextUtils.isEmpty(message)){
            return "";
        }
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiagSoftSubPackList(DiagSoftSubPackListBean diagSoftSubPackList) {
        this.diagSoftSubPackList = diagSoftSubPackList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DiagSoftSubPackListBean {
        private List<DiagSoftSubPackBean> diagSoftSubPack;

        public List<DiagSoftSubPackBean> getDiagSoftSubPack() {
            // When the field is null, a fresh ArrayList is built on each call, so items added to
            // it are not kept in the bean; a stored list is returned by reference.
            return diagSoftSubPack==null?new ArrayList<>():diagSoftSubPack;
        }

        public void setDiagSoftSubPack(List<DiagSoftSubPackBean> diagSoftSubPack) {
            this.diagSoftSubPack = diagSoftSubPack;
        }

        public static class DiagSoftSubPackBean {

            private String fileSize;
            private String softDesc;
            private String softId;
            private String softPackageId;
            private String softSubPackKey;
            private String spfDesc;
            private String spfId;
            private String spfNameDesc;
            private String vNum;

            public String getFileSize() {
                // Returns "0", not "", for null or empty input, so Long.parseLong on the result
                // yields 0 instead of throwing; any other text is returned unparsed.
                if (TextUtils.isEmpty(fileSize)){
                    return "0";
                }
                return fileSize;
            }

            public String getSoftDesc() {
                return softDesc;
            }

            public String getSoftId() {
                return softId;
            }

            public String getSoftPackageId() {
                return softPackageId;
            }

            public String getSoftSubPackKey() {
                return softSubPackKey;
            }

            public String getSpfDesc() {
                return spfDesc;
            }

            public String getSpfId() {
                return spfId;
            }

            public String getSpfNameDesc() {
                return spfNameDesc;
            }

            public String getVNum() {
                return vNum;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setSoftDesc(String softDesc) {
                this.softDesc = softDesc;
            }

            public void setSoftId(String softId) {
                this.softId = softId;
            }

            public void setSoftPackageId(String softPackageId) {
                this.softPackageId = softPackageId;
            }

            public void setSoftSubPackKey(String softSubPackKey) {
                this.softSubPackKey = softSubPackKey;
            }

            public void setSpfDesc(String spfDesc) {
                this.spfDesc = spfDesc;
            }

            public void setSpfId(String spfId) {
                this.spfId = spfId;
            }

            public void setSpfNameDesc(String spfNameDesc) {
                this.spfNameDesc = spfNameDesc;
            }

            public void setVNum(String vNum) {
                this.vNum = vNum;
            }
        }
    }


}
