// Stand-in for the diagnosis engine's data listener (the engine module is not available here):
// the pages of a session that the app receives from the engine, with the members the app calls.
package com.renvenix.diagnosemodule.listener;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicInputBean;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;

import java.util.ArrayList;

public interface OnDiagnoseDataListener {
    void onDiagnoseDatastreamCallback(String uiType, ArrayList<BasicDataStreamBean> streams, String title,
                                      String pageIndex, String count);

    void onDiagnoseDatastreamSelectMenuDataCallback(String uiType, ArrayList<BasicSelectMenuBean> items, boolean refresh);

    void onDiagnoseFaultCodeDataCallback(String funType, ArrayList<BasicFaultCodeBean> faultCodes);

    /** A menu page: its type, title, help, first items, and entries. */
    void onDiagnoseMenuCallback(String menuType, String title, String help, int firstItem, int firstItemForDiag,
                                ArrayList<BasicMenuBean> menus);

    /** An input page: its type, title, and the fields to fill in. */
    void onDiagnoseInputCallback(String inputType, String title, ArrayList<BasicInputBean> inputs);
}
