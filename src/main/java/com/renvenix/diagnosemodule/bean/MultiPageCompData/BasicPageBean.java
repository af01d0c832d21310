package com.renvenix.diagnosemodule.bean.MultiPageCompData;

import com.renvenix.diagnosemodule.bean.BasicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of the diagnosis program's multi-page screen: its tab title, its modules from top to
 * bottom (each a share of the page's height holding components by serial number) and the
 * components of the page by serial number.
 */
public class BasicPageBean extends BasicBean {
    private String title;
    private final ArrayList<PageModule> arrPageModule = new ArrayList<>();
    private final HashMap<Integer, BasicPageCompBean> mapCompSn2Comp = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<PageModule> getArrPageModule() {
        return arrPageModule;
    }

    public HashMap<Integer, BasicPageCompBean> getMapCompSn2Comp() {
        return mapCompSn2Comp;
    }

    /** A band of the page: its height in percent of the page, its attributes, its components. */
    public static class PageModule implements Serializable {
        private final int verticalRadios;
        private final int moduleAtt;
        private final ArrayList<Integer> arrPageCompSn;

        public PageModule(int verticalRadios, int moduleAtt, ArrayList<Integer> arrPageCompSn) {
            this.verticalRadios = verticalRadios;
            this.moduleAtt = moduleAtt;
            this.arrPageCompSn = arrPageCompSn;
        }

        public int getVerticalRadios() {
            return verticalRadios;
        }

        public int getModuleAtt() {
            return moduleAtt;
        }

        public ArrayList<Integer> getArrPageCompSn() {
            return arrPageCompSn;
        }
    }
}
