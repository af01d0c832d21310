package com.renvenix.diagnosemodule.bean.MultiPageCompData;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One node of a tree component on the multi-page screen: its text, the text's font attributes
 * (BasicPageCompBean.STDD_COMPFONT_*), the node's attributes (STDD_CTREE_* bits) and whether it
 * is shown expanded.
 */
public class BasicMultiPageTreeBean extends BasicBean {
    /** The node is disabled. */
    public static final int STDD_CTREE_DISAB = 0x01;
    /** The node's children are loaded when it is tapped. */
    public static final int STDD_CTREE_DYNM = 0x02;
    /** The node has help to show. */
    public static final int STDD_CTREE_HELP = 0x04;
    /** The node has children and can be expanded. */
    public static final int STDD_CTREE_CHLD = 0x08;

    private String text;
    private int textAttribute;
    private int nodeAttribute;
    private boolean ifExpand;

    public String getText() {
        return text;
    }

    public int getTextAttribute() {
        return textAttribute;
    }

    public int getNodeAttribute() {
        return nodeAttribute;
    }

    public boolean isIfExpand() {
        return ifExpand;
    }

    public void setIfExpand(boolean ifExpand) {
        this.ifExpand = ifExpand;
    }
}
