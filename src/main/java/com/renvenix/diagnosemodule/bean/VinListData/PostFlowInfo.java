package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.List;

/**
 * The data-stream items of one submenu as uploaded (upload type 6).
 */
public class PostFlowInfo {
    private String system_uid;
    private String sub_menu_id;
    private List<FlowInfoListBean> flow_info_list;

    public void setSystem_uid(String system_uid) {
        this.system_uid = system_uid;
    }

    public void setSub_menu_id(String sub_menu_id) {
        this.sub_menu_id = sub_menu_id;
    }

    public String getSub_menu_id() {
        return sub_menu_id;
    }

    public void setFlow_info_list(List<FlowInfoListBean> flow_info_list) {
        this.flow_info_list = flow_info_list;
    }

    /** One data-stream item. */
    public static class FlowInfoListBean {
        private String calc;
        private String id;
        private String name;
        private String unit;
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

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCmd(List<PostCmdBean> cmd) {
            this.cmd = cmd;
        }
    }
}
