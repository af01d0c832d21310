/*
 * Lists the reset software packages for the device serial held in preferences, in a three-column
 * grid with pull-to-refresh. initView builds an empty adapter, then setupViews configures the grid
 * and refresh listener and calls requestData. requestData waits on a load already in progress,
 * shows the cached icons, or starts an async load. CarSoftManager reports completion through
 * CommonEvent types 128 or 129 on the main thread, which reruns loadCarIcons. The serial is
 * re-read from preferences before each query. Results from the download screen are passed to the
 * adapter so it can retry the tapped item.
 */
package com.renvenix.diagnose.activity.maintanance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.widget.CusSwipeRefreshLayout;
import com.fenrerix.video.R;

import com.evratix.common.utils.ConvertUtils;
import app.diag.CarSoftManager;
import app.shop.injector.SpacingItemDecoration;
import prefs.PreferenceHelper;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ResetFragment extends TSFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(com.us.evtavo.R.id.swipeRefreshLayout)
    public CusSwipeRefreshLayout mSwipeRefreshLayout;

    private CarSoftManager dataManager;

    /**
     * Number of grid columns.
     */
    private int spanCount = 3;

    private String serialNo;

    private Pair pair;

    public ResetAdapter adapter;

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.home_maintance_text);
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_recycler_view;
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public boolean setUseStatusView() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        MLog.d("wxt", "进入保养诊断功能");
        // The adapter starts with no data; loadCarIcons fills it once icons are available.
        adapter = new ResetAdapter(mActivity, null);
        mRecyclerView.setAdapter(adapter);
        // Must be assigned before setupViews, because requestData and the refresh listener both
        // use dataManager.
        dataManager = CarSoftManager.getInstance();
        setupViews();
        // A home_state of 1 hides the toolbar's left button; when there are no arguments, the
        // toolbar is left as it is.
        if (getArguments() != null && getArguments().getInt("home_state") == 1) {
            hindToolbarLeft();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    private void setupViews() {
        if (mRecyclerView != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, spanCount);
            setupRecyclerView(mRecyclerView, layoutManager);
            // Item spacing of 7 dp, converted to pixels for the current screen density.
            int offsetH = ConvertUtils.dp2px(mActivity, 7.0F);
            mRecyclerView.addItemDecoration(new SpacingItemDecoration(offsetH));
        }
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.themeColor);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The serial is re-read so that a changed device is picked up; the spinner is
                // stopped only by loadCarIcons after a success event arrives.
                serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                dataManager.refresh(serialNo);
            }
        });
        requestData();
    }

    public static ResetFragment newInstance(Bundle bundle) {

        ResetFragment fragment = new ResetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    private void requestData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // Three cases: still loading means the spinner is shown and the completion event is
        // awaited; loaded means the icons are shown at once; any other status starts an async load
        // whose event finishes the job.
        if (CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADING) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        } else if (CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED) {
            loadCarIcons();
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
            dataManager.loadSnIconsAsync();
        }
    }

    private void loadCarIcons() {
        List<CarIcon> icons = dataManager.getIconsByType(serialNo);
        // The spinner is cleared before the new list is shown, so an empty result still ends the
        // refresh.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setNewData(icons);

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Failed events are ignored, leaving the spinner running until a successful event arrives.
        if (event == null || !event.isSuccessful()) {
            return;
        }
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // Only event types 128 and 129 reload the grid; all other types are ignored.
        if (event.getEventType() == 129 || event.getEventType() == 128) {
            loadCarIcons();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the request code the adapter uses to open the download screen; only an
        // s_p_id of "AUTOSEARCH" retries the tapped item.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String s_p_id = data.getStringExtra("s_p_id");
                MLog.e("liubo", "主界面  收到下载界面关闭后的回传值   s_p_id == " + s_p_id);
                if (!TextUtils.isEmpty(s_p_id)) {
                    if (s_p_id.equals("AUTOSEARCH")) {
                        adapter.resumeSelected();
                    }
                }
            } else {
                MLog.e("liubo", "主界面  收到下载界面关闭后的回传值   data ==  null ");
            }
        }
    }

}
