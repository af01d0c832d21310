package com.evratix.common.mvp;

import android.app.Application;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the MVP presenters: holds the screen (mRootView) and the application context, and
 * disposes the requests it started when the screen is destroyed.
 */
public class BasePresenter<V> implements IBasePresenter {
    protected V mRootView;

    @Inject
    public Application mContext;

    protected CompositeDisposable mCompositeSubscription;

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    /**
     * Called by the members injector once the fields are set: the screen learns its presenter.
     */
    @Inject
    public void setupListeners() {
        if (mRootView instanceof IBaseView) {
            ((IBaseView) mRootView).setPresenter(this);
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A presenter that subscribes to EventBus events returns true: it is registered once its
     * fields are set and unregistered in onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }

    protected void addSubscrebe(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        unSubscribe();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
