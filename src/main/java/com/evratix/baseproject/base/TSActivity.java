package com.evratix.baseproject.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.R;
import com.evratix.common.base.BaseActivity;
import com.evratix.common.mvp.i.IBasePresenter;

/**
 * An activity that only hosts one fragment (getFragment), the screen itself: the fragment goes
 * into fl_fragment_container, then the subclass injects the presenter (componentInject), which
 * usually takes mContanierFragment as its view.
 */
public abstract class TSActivity<P extends IBasePresenter, F extends Fragment> extends BaseActivity<P> {
    protected F mContanierFragment;

    /**
     * The fragment is made first: componentInject, which runs in super.onCreate, hands it to the
     * presenter as its view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContanierFragment = getFragment();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ts;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mContanierFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, mContanierFragment)
                    .commit();
        }
    }

    protected abstract F getFragment();

    public F getContanierFragment() {
        return mContanierFragment;
    }
}
