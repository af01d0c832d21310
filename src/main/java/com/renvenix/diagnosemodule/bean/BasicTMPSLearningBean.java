package com.renvenix.diagnosemodule.bean;

/**
 * The TPMS sensor learning page the engine asks for: the programming page's title, tabs, buttons, tires and first
 * choices, and the texts shown above the tires and as the learning steps.
 */
public class BasicTMPSLearningBean extends BasicTMPSProgrammingBeam {
    private static final long serialVersionUID = 1L;

    private String strTopShow = "";
    private String strBottomShow = "";

    public String getStrTopShow() {
        return strTopShow;
    }

    public void setStrTopShow(String strTopShow) {
        this.strTopShow = strTopShow;
    }

    public String getStrBottomShow() {
        return strBottomShow;
    }

    public void setStrBottomShow(String strBottomShow) {
        this.strBottomShow = strBottomShow;
    }
}
