package com.evratix.thinksnsplus.modules.search.container;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment;

/**
 * The search screen: its own search bar (word, cancel) over the search history. Searching a word
 * (the keyboard's search key, or a tap on a history word) records it in the history.
 */
public class SearchContainerFragment extends TSFragment<IBasePresenter> {
    public DeleteEditText mFragmentInfoSearchEdittext;
    public TextView mFragmentInfoSearchCancle;
    public RelativeLayout mFragmentInfoSearchContainer;
    public FrameLayout mFragmentContainer;
    public android.view.View status_bar;

    private SearchHistoryFragment mSearchHistoryFragment;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_search_container;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(android.view.View rootView) {
        mSearchHistoryFragment = new SearchHistoryFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mSearchHistoryFragment)
                .commitNow();
        mFragmentInfoSearchEdittext.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    /** Searches the word: shows it in the bar and records it in the history. */
    public void search(String keyword) {
        if (keyword.isEmpty()) {
            return;
        }
        if (!keyword.equals(mFragmentInfoSearchEdittext.getText().toString())) {
            mFragmentInfoSearchEdittext.setText(keyword);
        }
        mSearchHistoryFragment.search(keyword);
    }

    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.fragment_info_search_cancle) {
            mActivity.finish();
        }
    }

    public void onBackPressed() {
        mActivity.finish();
    }
}
