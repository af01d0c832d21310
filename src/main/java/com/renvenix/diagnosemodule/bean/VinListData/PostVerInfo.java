package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.List;

/**
 * A system's version items as uploaded (upload type 3).
 */
public class PostVerInfo {
    private String system_uid;
    private List<VersionInfoListBean> version_info_list;

    public void setSystem_uid(String system_uid) {
        this.system_uid = system_uid;
    }

    public void setVersion_info_list(List<VersionInfoListBean> version_info_list) {
        this.version_info_list = version_info_list;
    }

    /** One version item. */
    public static class VersionInfoListBean {
        private String calc;
        private String id;
        private String name;
        private String type;
        private String value;
        private List<PostCmdBean> cmd;

        public void setCalc(String calc) {
            this.calc = calc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCmd(List<PostCmdBean> cmd) {
            this.cmd = cmd;
        }
    }
}
