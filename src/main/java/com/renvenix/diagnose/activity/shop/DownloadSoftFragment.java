/*
 * Shows the car software entries for the device serial stored in preferences, and opens a detail
 * screen when a row is tapped. initData reads the serial, restores OkDownload tasks from the
 * download database, builds the adapter and fills it from one of two sources, chosen by the "flag"
 * argument. receiveEvent reloads the list on the main thread when a successful event of type 132
 * arrives, and onDestroy detaches from OkDownload.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.zenmeno.core.R;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.base.AppApplication;

import prefs.PreferenceHelper;
import app.carlist.CarIconManager;
import app.diag.CarSoftManager;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DownloadSoftFragment extends TSFragment {
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;
    public static int MODE_FOUR = 4;
    public static int MODE_FIVE = 5;
    public static int MODE_SIX = 6;

    /**
     * Read once in initData and passed to every load and refresh below.
     */
    public String serialNo;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Shared singleton; both initData and receiveEvent refresh it and read from it.
     */
    public CarSoftManager softManager;

    public CarIconDownloadAdapter downloadAdapter;

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.software_upgrade);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.activity_download_soft;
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
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        softManager = CarSoftManager.getInstance();
        setCenterTextColor(com.fenrerix.video.R.color.title_color);
        // Recreates download tasks for every record DownloadManager.getAll returns, so tasks saved
        // earlier are known to OkDownload again before the list is built.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();
        downloadAdapter = new CarIconDownloadAdapter(mActivity);
        // The click looks up the CarIcon at the tapped position and passes it on, so the row and
        // the detail screen always refer to the same adapter item.
        downloadAdapter.setOnItemClickListener((adapter, view, position) -> openSoftDetail(downloadAdapter.getItem(position)));
        mRecyclerView.setAdapter(downloadAdapter);
        // A "flag" argument makes the list come from softManager. Without it, softManager is
        // refreshed and the rows come from the icons stored in CarIconManager for this serial.
        if (getArguments() != null && getArguments().containsKey("flag")) {
            downloadAdapter.setNewData(softManager.loadCarIcons(serialNo));
        } else {
            softManager.refresh(serialNo);
            downloadAdapter.setNewData(CarIconManager.getInstance(BaseApplication.getContext()).getCarIconList(serialNo));
        }
    }

    private void openSoftDetail(CarIcon car) {
        // Passes the CarIcon and is_renew set to true, and uses request code 1000 so the result
        // can be told apart from other launches.
        startActivityForResult(new Intent(mActivity, SoftDetailActivity.class).
                putExtra("is_renew", true).putExtra("car", car), 1000);
    }

    public static DownloadSoftFragment newInstance(Bundle bundle) {
        // The bundle becomes the fragment's arguments, which initData and receiveEvent check for
        // the "flag" key.
        DownloadSoftFragment fragment = new DownloadSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        // Dependencies are injected before the recycler is configured and before initData needs
        // them.
        AppApplication.AppModule.getAppComponent().inject(this);
        setupRecyclerView();
    }

    /**
     * 设置RecyclerView
     */
    public final void setupRecyclerView() {
        // setHasFixedSize(false) lets the RecyclerView remeasure itself when setNewData changes
        // the row count, and the view cache keeps ten off-screen rows without rebinding them.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class has torn down, so OkDownload stops calling back into a
        // fragment that is gone.
        OkDownload.getInstance().removeListener();
    }

    /**
     * Runs on the main thread, as the adapter update requires. Null or unsuccessful events return
     * at once, and any type other than 132 falls to the empty default.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null || !event.isSuccessful()) {
            return;
        }
        switch (event.getEventType()) {
            case 132:
                // This branch reads the arguments without a null check, so it relies on
                // newInstance having set a bundle. With "flag" it reloads the same list initData
                // used; otherwise it takes softManager.carIcons instead of the database rows.
                if (getArguments().containsKey("flag")) {
                    // Both branches call refresh before reading, so the list is read after
                    // softManager has been refreshed for this serial.
                    softManager.refresh(serialNo);
                    downloadAdapter.setNewData(softManager.loadCarIcons(serialNo));
                } else {
                    softManager.refresh(serialNo);
                    downloadAdapter.setNewData(softManager.carIcons);
                }
                break;
            default:
        }
    }
}
