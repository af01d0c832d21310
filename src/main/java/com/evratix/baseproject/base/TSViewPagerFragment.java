package com.evratix.baseproject.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.common.mvp.i.IBasePresenter;

import java.util.List;

/**
 * A TSFragment whose body is a tab bar (tsv_toolbar) over a pager (vp_fragment): the pages come
 * from initFragments, their titles from initTitles, in the same order. The tab bar stands in for
 * the toolbar; its left image is setLeftImg and goes to setLeftClick.
 */
public abstract class TSViewPagerFragment<P extends IBasePresenter> extends TSFragment<P> {

    protected TabSelectView mTsvToolbar;
    protected ViewPager mVpFragment;
    protected TSViewPagerAdapter tsViewPagerAdapter;
    protected List<Fragment> mFragmentList;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_ts_viewpager;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        tsViewPagerAdapter = new TSViewPagerAdapter(getChildFragmentManager());
        tsViewPagerAdapter.bindData(initFragments());
        mVpFragment.setOffscreenPageLimit(getOffsetPage());
        mVpFragment.setAdapter(tsViewPagerAdapter);
        mTsvToolbar.setTabSpacing(tabSpacing());
        mTsvToolbar.setNeedChooseItemToBig(getIsNeedChooseItemToBig());
        mTsvToolbar.setNeedChooseItemToBold(getIsNeedChooseItemToBig());
        mTsvToolbar.setLeftImg(setLeftImg());
        mTsvToolbar.setLeftClickListener(v -> setLeftClick());
        mTsvToolbar.initTabView(mVpFragment, initTitles());
    }

    public void setTabListener(TabSelectView.TabClickListener listener) {
        mTsvToolbar.setTabClickListener(listener);
    }

    /** How many pages on each side of the one shown are kept. */
    protected int getOffsetPage() {
        return 1;
    }

    /** Space between two titles, in pixels. */
    protected int tabSpacing() {
        return 0;
    }

    /** Whether the title of the page shown is drawn bigger and bold. */
    protected boolean getIsNeedChooseItemToBig() {
        return false;
    }

    protected boolean setUseCenterLoading() {
        return false;
    }

    protected boolean setUseNewStatusBar() {
        return false;
    }

    protected boolean setStatusBarTextDarkMode() {
        return true;
    }

    protected abstract List<String> initTitles();

    protected abstract List<Fragment> initFragments();
}
