package com.evratix.thinksnsplus.modules.search.history;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.qa.QASearchHistoryBean;

import javax.inject.Inject;

import app.cache2.QASearchHistoryCache;
import presenter.BasePresenter2;

/**
 * Keeps the search screen's history in the search-history table, under its own type so it stays
 * apart from the Q&A searches (types 1 and 2).
 */
@FragmentScoped
public class SearchHistoryPresenter extends BasePresenter2<SearchHistoryContract.View> implements SearchHistoryContract.Presenter {
    public static final int HISTORY_TYPE = 3;
    public static final int HISTORY_MAX = 10;

    private final QASearchHistoryCache mSearchHistoryModel;

    @Inject
    public SearchHistoryPresenter(SearchHistoryContract.View rootView, QASearchHistoryCache searchHistoryModel) {
        super(rootView);
        mSearchHistoryModel = searchHistoryModel;
    }

    @Override
    public void getHistory() {
        mRootView.showHistory(mSearchHistoryModel.getHistoryByTypeWithLimit(HISTORY_MAX, HISTORY_TYPE));
    }

    @Override
    public void saveHistory(String keyword) {
        QASearchHistoryBean bean = new QASearchHistoryBean();
        bean.setContent(keyword);
        bean.setType(HISTORY_TYPE);
        bean.setCreate_time(System.currentTimeMillis());
        mSearchHistoryModel.saveOrUpdateHistory(bean, HISTORY_TYPE);
        getHistory();
    }

    @Override
    public void clearHistory() {
        for (QASearchHistoryBean bean : mSearchHistoryModel.getHistoryByTypeWithLimit(Integer.MAX_VALUE, HISTORY_TYPE)) {
            mSearchHistoryModel.deleteSingleCache(bean);
        }
        getHistory();
    }
}
