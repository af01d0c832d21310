/*
 * Hosts a tabbed pager with three feedback pages: one-key log feedback, diagnosis history and
 * offline feedback. The titles from initTitles are listed in the same order as the pages from
 * initFragments, so both lists must change together. Visibility hints are passed down to every
 * child page, which lets FeedbackLogFragment reload its list when this screen is shown.
 */
package app.feedback;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvenix.x431.diag.R;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.thinksnsplus.modules.feedback.FeedBackContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackFragment extends TSViewPagerFragment<FeedBackContract.Presenter> implements FeedBackContract.View {
    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    public int getCurrentPage() {
        return mVpFragment.getCurrentItem();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Sets the toolbar's left image to 0 after the base setup has run.
        mTsvToolbar.setLeftImg(0);

    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.feedback);
    }

    @Override
    public int setLeftImg() {
        return com.evratix.baseproject.R.mipmap.topbar_white;

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_diagnose_feedback_viewpager;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public List<Fragment> initFragments() {
        // The list is built once and then reused, so later calls return the same page instances.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            mFragmentList.add(Fragment.instantiate(mActivity, FeedbackLogFragment.class.getName()));
            mFragmentList.add(Fragment.instantiate(mActivity, HistoryListFragment.class.getName()));
            mFragmentList.add(Fragment.instantiate(mActivity, OfflineFeedbackFragment.class.getName()));
        }
        return mFragmentList;
    }

    @Override
    public List<String> initTitles() {
        return Arrays.asList(getString(com.evratix.common.R.string.setting_onekey_feedback_txt), getString(com.evratix.common.R.string.diagloghistory_btn), getString(com.evratix.common.R.string.offline_feedback_manager));
    }

    @Override
    public int tabSpacing() {
        return getResources().getDimensionPixelOffset(com.evratix.common.R.dimen.spacing_big_large);
    }

    @Override
    public int getOffsetPage() {
        return 2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initFragments has run the list is null and nothing is forwarded. After that, each
        // page receives the same hint as this host.
        if (mFragmentList != null && !mFragmentList.isEmpty()) {
            for (Object fragment : mFragmentList) {
                if (fragment instanceof Fragment) {
                    ((Fragment) fragment).setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }
}
