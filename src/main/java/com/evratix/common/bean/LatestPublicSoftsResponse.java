/*
 * Models a reply with a code, a message and a nested list of software entries, reached through
 * getSoftList().getSoft(). Each SoftBean keeps every field as a string, sizes, times and
 * identifiers included, so callers must parse numbers themselves. No getter replaces null, so a
 * reply without a list gives null at either level, and callers must check both levels before
 * iterating.
 */
package com.evratix.common.bean;

import java.util.List;

public class LatestPublicSoftsResponse {

    private static final long serialVersionUID = 238013042459863126L;

    private String code;
    private String message;
    private SoftListBean softList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SoftListBean getSoftList() {
        return softList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSoftList(SoftListBean softList) {
        this.softList = softList;
    }

    /**
     * Static nested, so it can be built without an outer response instance; it holds only the soft
     * list, one level down.
     */
    public static class SoftListBean {
        private List<SoftBean> soft;

        public List<SoftBean> getSoft() {
            return soft;
        }

        public void setSoft(List<SoftBean> soft) {
            this.soft = soft;
        }

        /**
         * One software entry. It is nested two levels deep, so code outside refers to it as
         * LatestPublicSoftsResponse.SoftListBean.SoftBean.
         */
        public static class SoftBean {

            /**
             * A string, not a number, so turning it into a size requires parsing, which throws
             * NumberFormatException if the text is not numeric.
             */
            private String fileSize;
            private String lanId;
            private String refType;
            /**
             * Kept as text, like softUpdateTime, so any time comparison must parse both values
             * first.
             */
            private String serverCurrentTime;
            private String softId;
            private String softName;
            private String softPackageID;
            private String softUpdateTime;
            private String versionDetailId;
            /**
             * Because this is a string, lexical comparison would put "10" before "9"; compare
             * versions by their numeric parts instead.
             */
            private String versionNo;

            public String getFileSize() {
                return fileSize;
            }

            public String getLanId() {
                return lanId;
            }

            public String getRefType() {
                return refType;
            }

            public String getServerCurrentTime() {
                return serverCurrentTime;
            }

            public String getSoftId() {
                return softId;
            }

            public String getSoftName() {
                return softName;
            }

            public String getSoftPackageID() {
                return softPackageID;
            }

            public String getSoftUpdateTime() {
                return softUpdateTime;
            }

            public String getVersionDetailId() {
                return versionDetailId;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setLanId(String lanId) {
                this.lanId = lanId;
            }

            public void setRefType(String refType) {
                this.refType = refType;
            }

            public void setServerCurrentTime(String serverCurrentTime) {
                this.serverCurrentTime = serverCurrentTime;
            }

            public void setSoftId(String softId) {
                this.softId = softId;
            }

            public void setSoftName(String softName) {
                this.softName = softName;
            }

            public void setSoftPackageID(String softPackageID) {
                this.softPackageID = softPackageID;
            }

            public void setSoftUpdateTime(String softUpdateTime) {
                this.softUpdateTime = softUpdateTime;
            }

            public void setVersionDetailId(String versionDetailId) {
                this.versionDetailId = versionDetailId;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }
        }
    }
}
