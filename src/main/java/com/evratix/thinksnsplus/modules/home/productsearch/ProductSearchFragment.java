/*
 * Search screen that starts on recent-search tags and switches to a result list or an empty
 * message. initView binds the views and creates the presenter directly with the just-soft flag. It
 * requests the device list and chooses one of three result setups: a two-column device grid when
 * DeviceTypeUtils reports a driver serial, a car icon download list in just-soft mode, or a
 * general result list. The keyboard search action, the search button and history tags all lead to
 * doSearch. The presenter answers through the three show methods, and showSearchContent must take
 * the same branch as initView, because only that mode's adapter is ever created.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.data.beans.AdBean;
import com.renvenix.diagnose.activity.shop.CarIconDownloadAdapter;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.modules.home.productsearch.adapter.SearchResultAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import ait.AitState;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchFragment extends TSFragment<ProductSearchContract.Presenter> implements ProductSearchContract.View, View.OnClickListener {

    /**
     * Used as both the fragment argument key and the intent extra key that ProductSearchActivity
     * reads.
     */
    public static String ARG_JUST_SOFT = "justSoft";

    public EditText searchEditText;

    public View recentTitleLayout;
    public TagFlowLayout recentTagLayout;
    public RecyclerView resultRecyclerView;
    public View emptyView;
    public View searchButton;
    public Toolbar toolbar;

    public SearchResultAdapter searchResultAdapter;
    public CarIconDownloadAdapter carIconAdapter;
    public DeviceAdapter deviceAdapter;

    /**
     * The flag is stored in the fragment arguments rather than a field, so initView can read it
     * back from getArguments().
     */
    public static ProductSearchFragment newInstance(boolean justSoft) {
        ProductSearchFragment fragment = new ProductSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_JUST_SOFT, justSoft);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public boolean showToolbar() {
        return false;
    }


    @Override
    public int getBodyLayoutId() {

        return R.layout.fragment_product_search;
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        searchEditText = rootView.findViewById(R.id.et_search);
        recentTitleLayout = rootView.findViewById(R.id.ll_recent_title);
        recentTagLayout = rootView.findViewById(R.id.tfl_recent);
        resultRecyclerView = rootView.findViewById(R.id.rv_result);
        emptyView = rootView.findViewById(R.id.tv_empty_view);
        searchButton = rootView.findViewById(R.id.btn_search);
        toolbar = rootView.findViewById(R.id.toolbar_layout);
        rootView.findViewById(R.id.ibtn_toolbar_left).setOnClickListener(this);
        rootView.findViewById(R.id.btn_search).setOnClickListener(this);
        rootView.findViewById(R.id.ibtn_history_del).setOnClickListener(this);
        // Clears the shared keyword, which doSearch sets later, so no value from an earlier screen
        // carries over.
        AitState.keyword = "";
        StatusBarUtils.setDarkMode(mActivity);

        // Missing arguments count as false, which selects the general result list unless the
        // device grid applies.
        boolean justSoft = getArguments() != null && getArguments().getBoolean(ARG_JUST_SOFT, false);
        // The presenter is built here rather than injected, so every mPresenter call below depends
        // on this line running first.
        mPresenter = new ProductSearchPresenter(this, justSoft);

        mPresenter.getDeviceList();

        recentTagLayout.setAdapter(new TagAdapter<String>(mPresenter.loadSearchHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                int padding = getContext().getResources().getDimensionPixelSize(com.evtavo.minozo.R.dimen.dp_15);
                int paddingVetical = getContext().getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10);
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_white_6dp);
                textView.setMinWidth(ConvertUtils.dp2px(mActivity, 80f));
                textView.setPadding(padding, paddingVetical, padding, paddingVetical);
                // Tags show history entries in upper case, but a tag click reads the stored
                // string, so searches keep the original case.
                textView.setText(s.toUpperCase());
                textView.setTextColor(getResources().getColor(com.evratix.common.R.color.color_292929));
                textView.setTextSize(12f);
                return textView;
            }
        });
        recentTagLayout.setOnTagClickListener(this::onHistoryTagClick);
        recentTagLayout.getAdapter().notifyDataChanged();

        // Only one adapter is created, and showSearchContent later relies on the same checks to
        // pick which one to fill.
        if (shouldShowDeviceGrid()) {
            initDeviceGrid();
        } else {
            if (justSoft) {
                initCarIconList();
            } else {
                initSearchResultList();
            }
        }
        StatusBarUtils.transparencyBar(mActivity);
        // With the transparent status bar, this top padding keeps the toolbar content below the
        // status bar.
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean isImmersion() {
        return true;
    }

    public final void initSearchResultList() {
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.setHasFixedSize(false);
        resultRecyclerView.setItemViewCacheSize(10);
        resultRecyclerView.setDrawingCacheEnabled(true);
        resultRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        resultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchResultAdapter = new SearchResultAdapter(getActivity());
        resultRecyclerView.setAdapter(searchResultAdapter);
    }

    public final void initDeviceGrid() {
        resultRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        resultRecyclerView.setHasFixedSize(false);
        resultRecyclerView.setItemViewCacheSize(10);
        resultRecyclerView.setDrawingCacheEnabled(true);
        resultRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        resultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        deviceAdapter = new DeviceAdapter();
        resultRecyclerView.setAdapter(deviceAdapter);
    }

    private boolean shouldShowDeviceGrid() {
        return DeviceTypeUtils.isDriverSerial();
    }

    public final void initCarIconList() {
        // Restores the stored download records into OkDownload before the car icon adapter is
        // created.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();

        carIconAdapter = new CarIconDownloadAdapter(getContext());

        // When the adapter reports an expired item, that item is opened in the software detail
        // screen for renewal.
        carIconAdapter.setExpiredListener((v) -> {
            openSoftDetail(v);
        });
        resultRecyclerView.setAdapter(carIconAdapter);
        // Starts with an empty list, so nothing shows until the first search result arrives.
        carIconAdapter.setNewData(new ArrayList<>());
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.setHasFixedSize(false);
        resultRecyclerView.setItemViewCacheSize(10);
        resultRecyclerView.setDrawingCacheEnabled(true);
        resultRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        resultRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    public final void openSoftDetail(CarIcon value) {
        // The is_renew flag and the CarIcon extra tell SoftDetailActivity which item to open in
        // renewal mode.
        Intent intent = new Intent(mActivity, SoftDetailActivity.class).
                putExtra("is_renew", true)
                .putExtra("car", value);
        startActivityForResult(intent, 1000);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The mActivity check matters because the visibility hint can arrive before the fragment
        // is attached.
        if (isVisibleToUser) {
            if (mActivity != null) {
                StatusBarUtils.setDarkMode(mActivity);
            }
        }
    }

    @Override
    public int setStatusBarColor() {
        return com.evratix.common.R.color.color_fff8f8f8;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                doSearch();
                break;
            case R.id.ibtn_toolbar_left:
                handleBack();
                break;
            case R.id.ibtn_history_del:
                clearHistory();
                break;
        }
    }

    private void handleBack() {
        // Back closes the screen only while history is showing; from results or the empty state it
        // clears the input and returns to history.
        if (recentTitleLayout.getVisibility() == View.VISIBLE)
            getActivity().finish();
        else {
            searchEditText.setText("");
            showSearchHistory();
        }
    }

    private void clearHistory() {
        // Clears the stored history and then rebuilds the tags; the rebuilt tags use raw pixel
        // padding and no background, so they look different from the tags set up in initView.
        mPresenter.clearSearchHistory();
        refreshSearchHistory();
    }

    private void refreshSearchHistory() {
        recentTagLayout.setAdapter(new TagAdapter<String>(mPresenter.loadSearchHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = new TextView(getContext());
                textView.setPadding(15, 10, 15, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(ConvertUtils.dp2px(mActivity, 80f));
                textView.setText(s.toUpperCase());
                return textView;
            }
        });
    }

    private void doSearch() {
        // Only truly empty input is ignored; input like "  " passes this check and is searched as
        // "" after trimming.
        if (TextUtils.isEmpty(searchEditText.getText())) return;
        // The trimmed keyword is stored before the presenter call, so it is already set while the
        // search runs.
        AitState.keyword = searchEditText.getText().toString().trim();
        EaseDeviceUtils.hideSoftKeyboard(getContext(), searchEditText);
        mPresenter.search(searchEditText.getText().toString().trim());
    }

    public final boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        // position indexes getSearchHistory(), so that list must keep the same order as the one
        // from loadSearchHistory that built the tags.
        searchEditText.setText(mPresenter.getSearchHistory().get(position));
        searchEditText.setSelection(searchEditText.getText().length());
        // Simulating the button click sends the search through onClick into doSearch, the same
        // path as a manual tap.
        searchButton.performClick();
        return false;
    }

    @Override
    public void showSearchHistory() {
        refreshSearchHistory();
        // Shows the history and hides both the result list and the empty message.
        recentTitleLayout.setVisibility(View.VISIBLE);
        recentTagLayout.setVisibility(View.VISIBLE);
        resultRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchEmpty() {
        // Leaves the result list's visibility unchanged; this method only hides the history and
        // shows the empty message.
        emptyView.setVisibility(View.VISIBLE);
        recentTitleLayout.setVisibility(View.GONE);
        recentTagLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSearchContent(List<CarIcon> carIcons, List<CarIcon> mProductResult, List<AdBean.Product> mDeviceResult) {
        recentTitleLayout.setVisibility(View.GONE);
        recentTagLayout.setVisibility(View.GONE);

        if (shouldShowDeviceGrid()) {
            // In device grid mode only the device results count; null or an empty list shows the
            // empty message.
            if (mDeviceResult == null || mDeviceResult.size() == 0) {
                resultRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                resultRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                deviceAdapter.setList(mDeviceResult);
            }
            return;
        }

        // Only a null carIcons list shows the empty message; an empty list shows an empty result
        // area instead.
        if (carIcons == null) {
            resultRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
            if (mPresenter.isJustSoft()) {
                carIconAdapter.setList(carIcons);
            } else {
                // The device and product lists are replaced only when non-null, so a null argument
                // keeps the adapter's earlier data.
                if (mDeviceResult != null) {
                    searchResultAdapter.setDeviceData(mDeviceResult);
                }
                if (mProductResult != null) {
                    searchResultAdapter.setCarIconData(mProductResult);
                }
                // The car icon data is replaced in the adapter's own list, which is why a full
                // notifyDataSetChanged follows.
                searchResultAdapter.getData().clear();
                searchResultAdapter.getData().addAll(carIcons);
                searchResultAdapter.notifyDataSetChanged();
            }

        }
    }
}
