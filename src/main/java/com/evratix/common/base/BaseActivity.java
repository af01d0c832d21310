package com.evratix.common.base;

import android.os.Bundle;

import com.evratix.baseproject.baselib.app.SwipeBackActivity;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.utils.ActivityHandler;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * Base of the MVP activities: is listed in ActivityHandler while open, sets the layout, lets the subclass inject its presenter
 * (componentInject), then builds the screen (initView, initData). Registers on the event bus
 * while it lives when useEventBus says so.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends SwipeBackActivity {
    protected final String TAG = getClass().getSimpleName();

    @Inject
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHandler.getInstance().addActivity(this);
        setContentView(getLayoutId());
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        componentInject();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHandler.getInstance().removeActivity(this);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * @return whether the activity receives event-bus events; default false
     */
    public boolean useEventBus() {
        return false;
    }

    protected abstract int getLayoutId();

    /**
     * Injects mPresenter (the subclass builds its Dagger component here).
     */
    protected abstract void componentInject();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }
}
