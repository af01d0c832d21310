/*
 * Shows the car software entries stored for the serial number kept in preferences, one row per
 * icon, and hands the tapped entry's soft package id and name back to the host activity as its
 * result before closing it. The serialNo, recyclerView and iconManager fields are shared by every
 * path, so refreshList can only run once initView has bound the list and initData has set the
 * serial number and manager. The list is rebuilt from the cache at start and on successful event
 * types 128 or 129, and reloaded asynchronously on resume only when the IconNeedRefresh preference
 * is set.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;

import prefs.PreferenceHelper;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.diag.CarSoftManager;

public class DriverListSoftFragment extends TSFragment {
    /**
     * Key passed to the manager and also used to read the icon list; it is re-read from
     * preferences in initData and on each successful event.
     */
    public String serialNo;
    public RecyclerView recyclerView;
    public CarSoftManager iconManager;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static DriverListSoftFragment newInstance(Bundle bundle) {
        DriverListSoftFragment fragment = new DriverListSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When isLoad is true it calls loadIconsAsync, otherwise updateIconsCache.
     */
    public final void refreshList(boolean isLoad) {
        CarIconAdapter adapter = new CarIconAdapter();
        recyclerView.setAdapter(adapter);
        if (isLoad) {
            iconManager.loadIconsAsync(serialNo);
        } else {
            iconManager.updateIconsCache(serialNo);
        }
        // A new adapter replaces the old one on every call and is given the serial number's icons as they stand
        // right after the async call is started.
        adapter.setNewData(iconManager.getIconsByKey(serialNo));
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_download_soft;
    }

    @Override
    public void initData() {
        // The serial number must be read before refreshList, which keys every manager call on it.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        iconManager = CarSoftManager.getInstance();
        setCenterTextColor(com.us.thinkdiag.plus.R.color.black);
        // Registers download tasks already stored in the OkGo database with OkDownload when the
        // fragment sets up.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        refreshList(false);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        setupRecyclerView();
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceHelper.getInstance(mActivity).getBoolean("IconNeedRefresh", false)) {
            // The flag is cleared before reloading, so one set flag triggers at most one async
            // reload across resumes.
            PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", false);
            refreshList(true);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent commonEvent) {
        if (commonEvent == null || !commonEvent.isSuccessful())
            return;
        // The serial number is refreshed for any successful event, not only for the two types that
        // rebuild the list.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        if (commonEvent.getEventType() == 128 || commonEvent.getEventType() == 129) {

            refreshList(false);
        }
    }

    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        /**
         * Background drawables picked per row by its position modulo 3.
         */
        public int[] iconBackgrounds = new int[]{com.evratix.common.R.mipmap.car_icon_yellow, com.evratix.common.R.mipmap.car_icon_red, com.evratix.common.R.mipmap.car_icon_gren, com.evratix.common.R.mipmap.car_icon_yellow};

        public CarIconAdapter() {
            super(R.layout.driver_soft_list_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder helper, CarIcon icon) {
            // The badge shows the first character of the name, so the name must have at least one
            // character.
            helper.setText(R.id.icon_name, icon.getName().substring(0, 1));
            // Header rows are subtracted so data rows count from zero; for example, layout
            // position 4 with no header gives index 4 % 3 = 1, the red background.
            helper.setBackgroundResource(R.id.icon_name, iconBackgrounds[(helper.getLayoutPosition() - getHeaderLayoutCount()) % 3]);
            helper.setText(R.id.name, icon.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller reads the chosen entry from these two extras after RESULT_OK.
                    intent.putExtra("softPackageId", icon.getSoftPackageId());
                    intent.putExtra("key_select_car_brand", icon.getName());
                    DriverListSoftFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                    // The host activity finishes after setting its result, so one tap ends the
                    // selection.
                    DriverListSoftFragment.this.getActivity().finish();
                }
            });
        }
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
        return getString(com.evratix.common.R.string.software);
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
    }
}
