package com.evratix.thinksnsplus.modules.search.history;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.qa.QASearchHistoryBean;

import java.util.List;

/**
 * The search screen's history: the latest words searched, newest first; a search is added (or
 * moved to the top), and the whole history can be cleared.
 */
public interface SearchHistoryContract {
    interface View extends IBaseView<Presenter> {
        void showHistory(List<QASearchHistoryBean> history);
    }

    interface Presenter extends IBasePresenter {
        void getHistory();

        void saveHistory(String keyword);

        void clearHistory();
    }
}
