package com.evratix.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evratix.common.mvp.i.IBasePresenter;
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;

import androidx.lifecycle.Lifecycle;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP fragments: inflates the view (getContentView), builds it (initView, initData),
 * ties Rx streams to the fragment's life (bindToLifecycle) and registers on the event bus while
 * it lives when useEventBus says so.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    protected View mRootView;
    protected Activity mActivity;
    protected P mPresenter;
    private Unbinder mUnbinder;

    private final LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = getContentView(inflater, container);
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getBodyLayoutId(), container, false);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifecycleProvider.bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * @return whether the fragment receives event-bus events; default false
     */
    public boolean useEventBus() {
        return false;
    }

    protected abstract int getBodyLayoutId();

    protected abstract void initView(View rootView);

    protected void initData() {
    }
}
