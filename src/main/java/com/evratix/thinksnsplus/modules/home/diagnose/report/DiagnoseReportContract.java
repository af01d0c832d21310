/*
 * The view and presenter pair for the report list, both built on the base list contracts typed to
 * DiagnoseReportBean. The presenter saves, queries and deletes reports and fetches a token. The
 * view is told when an upload or a delete succeeds, or when a full load fails.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;

public interface DiagnoseReportContract {
    interface View extends ITSListView<DiagnoseReportBean, Presenter> {
        void uploadReportSucc();
        void delReportSucc();

        void loadAllError();
    }

    interface Presenter extends ITSListPresenter<DiagnoseReportBean> {

        void saveReportData(String language, String userId, String report_url, String snType,
            String curVersion, String carBrand, String carstyle, String british_name_string,
            String carkw, String chinese_names_string, String vin, String timesamp,
            String device_sn, int report_type, int faultCount, int supportSysCount);

        void requestReportData(Long user_id, boolean vin_flag,int languageType,String keyWords);

        void delReport(String reportId);

        void getToken();
    }
}
