/*
 * Loads pages of QAListInfoBean from QuestionRepository for the question type that the view
 * reports. It forwards successes and exceptions back to the view with the caller's isLoadMore flag
 * unchanged. Lists passed in for storage go to QuestionListCache, while a cache request is
 * answered with null.
 */
package com.evratix.thinksnsplus.modules.q_a.mine.question;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.qa.QAListInfoBean;

import presenter.BasePresenter2;
import observer.ApiObserver;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import local.QuestionListCache;

import repository.QuestionRepository;

@FragmentScoped
public class MyPublishQuestionPresenter extends BasePresenter2<MyPublishQuestionContract.View> implements MyPublishQuestionContract.Presenter {

    public QuestionListCache cacheRepository;
    public QuestionRepository remoteRepository;

    @Inject
    public MyPublishQuestionPresenter(MyPublishQuestionContract.View rootView, QuestionListCache cacheRepository, QuestionRepository remoteRepository) {
        super(rootView);
        this.cacheRepository = cacheRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    public boolean insertOrUpdateData(@NotNull List<QAListInfoBean> data, boolean isLoadMore) {
        // The whole list goes to the cache, and the method returns false whatever the list holds.
        cacheRepository.saveMultiData(data);
        return false;
    }

    @Override
    public void requestCacheData(Long maxId, final boolean isLoadMore) {

        // maxId is not read here; the view receives null for the cache step every time.
        mRootView.onCacheResponseSuccess(null, isLoadMore);

    }

    @Override
    public void requestNetData(Long maxId, final boolean isLoadMore) {
        // The question type is read from the view when the request is made, so a later change in
        // the view affects only later requests; maxId is passed through as given.
        remoteRepository.getUserQAQustion(mRootView.getMyQuestionType(), maxId)
                .subscribe(new ApiObserver<List<QAListInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Hands the subscription to the base presenter's addSubscrebe as well as
                        // the observer's own handling.
                        addSubscrebe(d);
                    }

                    @Override
                    public void onSuccess(List<QAListInfoBean> data) {
                        mRootView.onNetResponseSuccess(data, isLoadMore);
                    }

                    // Only the base handling runs on this path; the view gets onResponseError for
                    // exceptions but not for failures reported here.
                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        mRootView.onResponseError(throwable, isLoadMore);
                    }
                });
    }
}
