/*
 * Shows the device's software icons in a download list, using the serial number saved in
 * preferences. initData restores stored download tasks, builds the adapter and fills it either
 * from the area icon list (when a "flag" argument exists) or from the soft icon list after
 * starting a reload. Taps on expired icons open the software detail screen, and event type 132
 * refreshes the list. initData uses recyclerView, so initView must assign it first.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.base.AppApplication;

import prefs.PreferenceHelper;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Software upgrade list. A "flag" argument switches it to the area icon list instead of the
 * general soft list.
 */
public class SoftUpgradeFragment extends TSFragment {
    /**
     * Read once in initData and never read again, so receiveEvent reloads for the serial number
     * that was current when the data was first loaded.
     */
    public String serialNo;
    /**
     * 软件版本管理器
     */
    public CarSoftManager iconManager;

    /**
     * Created in initData; receiveEvent replaces its data, so it relies on initData having run
     * first.
     */
    public CarIconDownloadAdapter adapter;
    public RecyclerView recyclerView;
    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeThree = 3;
    public static int typeFour = 4;
    public static int typeFive = 5;
    public static int typeSix = 6;
    /**
     * Called from initView right after recyclerView is found, so that field is non-null here.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(1024 * 1024);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.software_upgrade);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_download_soft;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Component injection runs before the list is configured and before initData reads any
        // managers.
        AppApplication.AppComponentHolder.getComponent().inject(this);

        initRecyclerView();
    }

    @Override
    public void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        iconManager = CarSoftManager.getInstance();
        
        setCenterTextColor(com.renvenix.baselib.R.color.title_color);

        // Stored download tasks are restored before the adapter is created.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();
        adapter = new CarIconDownloadAdapter(mActivity);

        // Every expired-icon tap in the adapter is routed to openSoftDetail with the tapped icon.
        adapter.setExpiredListener(this::openSoftDetail);
        recyclerView.setAdapter(adapter);
        // With a "flag" argument the area icon list is loaded directly. Otherwise a reload starts
        // and the current soft icons are shown.
        if (getArguments() != null && getArguments().containsKey("flag")) {
            // Only the presence of the "flag" key matters here; its value is never read.
            adapter.setNewData(iconManager.getIconsByType(serialNo));
        } else {
            iconManager.reloadIconsAsync(serialNo);
            adapter.setNewData(CarIconManager.getInstance(BaseApplication.getContext()).getSoftIcons(serialNo));
        }
    }

    /**
     * 软件包更新提示——跳转详情
     */
    public final void openSoftDetail(CarIcon car) {
        // No "flag" extra is set, so SoftDetailActivity takes its default flag 1 web detail path
        // with this icon; request code is 1000.
        Intent intent = new Intent(mActivity, SoftDetailActivity.class);
        // The icon goes as a serializable "car" extra, which SoftDetailActivity's flag 1 path
        // needs because it reads the icon's package id.
        intent.putExtra("is_renew", true);
        intent.putExtra("car", car);
        startActivityForResult(intent, 1000);
    }

    public static SoftUpgradeFragment newInstance(Bundle args) {
        SoftUpgradeFragment fragment = new SoftUpgradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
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
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // OkDownload listener cleanup runs after the base fragment's own teardown.
        OkDownload.getInstance().removeListener();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {

        // Events that are null or unsuccessful are ignored before the type is checked.
        if (null == event || !event.isSuccessful()) {
            return;
        }
        // Only type 132 refreshes. Without "flag", the list
        // becomes carIcons rather than the soft icon list used in initData.
        if (event.getEventType() == 132) {
            if (getArguments() != null && getArguments().containsKey("flag")) {
                // The reload is started first, and the adapter then gets whatever the manager
                // holds at that moment for the serial number read in initData.
                iconManager.reloadIconsAsync(serialNo);
                adapter.setNewData(iconManager.getIconsByType(serialNo));
            } else {
                iconManager.reloadIconsAsync(serialNo);
                adapter.setNewData(iconManager.carIcons);
            }
        }
    }
}
