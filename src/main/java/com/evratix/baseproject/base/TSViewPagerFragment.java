package com.evratix.baseproject.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.common.mvp.i.IBasePresenter;

import java.util.List;

/**
 * A TSFragment whose body is a tab bar over pages: the pages come from initFragments, their
 * titles from initTitles. getOffsetPage pages are kept alive beside the shown one.
 */
public abstract class TSViewPagerFragment<P extends IBasePresenter> extends TSFragment<P> {
    protected TabSelectView mTsvToolbar;
    protected ViewPager mVpFragment;
    protected TSViewPagerAdapter tsViewPagerAdapter;
    protected List<Fragment> mFragmentList;
    private TabSelectView.TabClickListener mTabListener;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_ts_viewpager;
    }

    @Override
    protected void initView(View rootView) {
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        tsViewPagerAdapter = new TSViewPagerAdapter(getChildFragmentManager());
        tsViewPagerAdapter.bindData(initFragments());
        mVpFragment.setAdapter(tsViewPagerAdapter);
        mVpFragment.setOffscreenPageLimit(getOffsetPage());
        mTsvToolbar.setTabSpacing(tabSpacing());
        mTsvToolbar.setNeedChooseItemToBig(getIsNeedChooseItemToBig());
        mTsvToolbar.setTabClickListener(position -> {
            if (mTabListener != null) {
                mTabListener.tabClickListener(position);
            }
        });
        mTsvToolbar.initTabView(mVpFragment, initTitles());
    }

    /** Who hears a tap on a tab. */
    protected void setTabListener(TabSelectView.TabClickListener listener) {
        mTabListener = listener;
    }

    protected int getOffsetPage() {
        return 1;
    }

    protected int tabSpacing() {
        return 0;
    }

    protected boolean getIsNeedChooseItemToBig() {
        return false;
    }

    protected abstract List<String> initTitles();

    protected abstract List<Fragment> initFragments();
}
