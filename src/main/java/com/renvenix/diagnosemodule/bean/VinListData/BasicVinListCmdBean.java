package com.renvenix.diagnosemodule.bean.VinListData;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One command of a system's VIN-list record: its algorithm id, attribute, data and type.
 */
public class BasicVinListCmdBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String arithID;
    private String cmdAtt;
    private String cmdData;
    private String cmdType;

    public String getArithID() {
        return arithID;
    }

    public String getCmdAtt() {
        return cmdAtt;
    }

    public String getCmdData() {
        return cmdData;
    }

    public String getCmdType() {
        return cmdType;
    }
}
