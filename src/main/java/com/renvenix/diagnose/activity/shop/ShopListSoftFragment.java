/*
 * Lists the software icons for the stored serial number. initView finds the RecyclerView. initData
 * reads "serialNo", restores saved OkDownload tasks and loads the icons through the cache-update
 * path. onResume reloads through loadIconsAsync once for each time the "IconNeedRefresh"
 * preference is set. Successful events of types 128 and 129 reload the list through the cache
 * path. Clicking a row opens the "/soft/detail" route with that icon.
 */
package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diag.CarSoftManager;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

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

import router.Router;

/**
 * 车型适配列表
 */
public class ShopListSoftFragment extends TSFragment {
    
    /**
     * Set in initData and re-read on each successful event; it keys both the icon load and the
     * adapter data.
     */
    public String serialNo;

    public RecyclerView shopListController;
    /**
     * 软件版本管理器
     */
    public CarSoftManager iconManager;
    
    private void initRecyclerView() {
        shopListController.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopListController.setHasFixedSize(false);
        shopListController.setItemViewCacheSize(10);
        shopListController.setDrawingCacheEnabled(true);
        shopListController.setDrawingCacheQuality(1024 * 1024);
        shopListController.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.software);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_download_soft;
    }

    @Override
    public void initView(View rootView) {
        shopListController = rootView.findViewById(R.id.recyclerView);

        initRecyclerView();
    }

    @Override
    public void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        iconManager = CarSoftManager.getInstance();
        
        setCenterTextColor(com.renvenix.baselib.R.color.title_color);

        // Puts saved download records back into OkDownload before the first load.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        loadIcons(false);
    }

    /**
     * 重新获取图标
     */
    private void loadIcons(boolean isSafeRenew) {
        // Each call builds a fresh adapter that replaces the earlier one. True starts
        // loadIconsAsync and false starts updateIconsCache. Either way, the adapter is given
        // the serial number's icons as they stand right after the async call starts.
        CarIconAdapter adapter = new CarIconAdapter();

        shopListController.setAdapter(adapter);
        if (isSafeRenew) {
            iconManager.loadIconsAsync(serialNo);
        } else {
            iconManager.updateIconsCache(serialNo);
        }

        adapter.setNewData(iconManager.getIconsByKey(serialNo));
    }

    /**
     * The given Bundle becomes the fragment's arguments unchanged.
     */
    public static ShopListSoftFragment newInstance(Bundle args) {
        ShopListSoftFragment fragment = new ShopListSoftFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
        
        /**
         * Row badge backgrounds, chosen in convert by (layout position minus header count) % 3, so
         * only indexes 0 to 2 are reached. Example: position 5 with no header gives 2,
         * car_icon_gren.
         */
        public int[] iconColors = new int[]{
                com.evratix.common.R.mipmap.car_icon_yellow,
                com.evratix.common.R.mipmap.car_icon_red,
                com.evratix.common.R.mipmap.car_icon_gren,
                com.evratix.common.R.mipmap.car_icon_yellow
        };

        public CarIconAdapter() {
            super(R.layout.shop_list_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder helper, final CarIcon item) {
            // Expired icons show free or soft_renew text, purchased ("1") icons show free or
            // soft_open, and other icons show "$" plus the price. Only getIsFree() == 1 picks the
            // free text. An empty price passes false to setGone and any other price passes true.
            boolean isExpired = item.isExpired();
            if (isExpired) {
                helper.setGone(R.id.price, true);
                if (item.getIsFree() == 1) {
                    helper.setText(R.id.price, com.evratix.common.R.string.free);
                } else {
                    helper.setText(R.id.price, com.evratix.common.R.string.soft_renew);
                }
            } else if (TextUtils.equals(item.getIsPurchased(), "1")) {
                helper.setGone(R.id.price, true);
                if (item.getIsFree() == 1) {
                    helper.setText(R.id.price, com.evratix.common.R.string.free);
                } else {
                    helper.setText(R.id.price, com.evratix.common.R.string.soft_open);
                }
            } else {
                if (StringUtils2.isEmpty(item.getPrice())) {
                    helper.setGone(R.id.price, false);
                } else {
                    helper.setText(R.id.price,"$"+ item.getPrice());
                    helper.setGone(R.id.price, true);
                }
            }
            // The badge text is the first character of the name, so an empty name throws
            // StringIndexOutOfBoundsException.
            helper.setText(R.id.icon_name, item.getName().substring(0, 1));
            helper.setBackgroundResource(R.id.icon_name, iconColors[(helper.getLayoutPosition() - getHeaderLayoutCount()) % 3]);
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.free_time, item.getFreeUseEndTimeData());
            helper.setText(R.id.version_code, item.getVersionNo() + " | " + DeviceUtils2.formatSize(item.getFileSize()));
            // Keeps the row's versionDetailId on the view under the key R.id.download.
            helper.itemView.setTag(R.id.download, item.getVersionDetailId());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reaches SoftDetailActivity's flag 1 branch, which reads this CarIcon from
                    // the "car" extra.
                    Router.getInstance().build("/soft/detail").withInt("flag", 1).withSerializable("car", item).navigation();
                }
            });
        }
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
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one setting causes exactly one loadIconsAsync
        // reload.
        if (PreferenceHelper.getInstance(mActivity).getBoolean("IconNeedRefresh", false)) {
            PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", false);
            loadIcons(true);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {

        if(null == event || !event.isSuccessful()){
            return;
        }
        // The serial number is refreshed for every successful event, even for types that cause no
        // reload.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // Types 128 and 129 run the same cache-path reload; other types are ignored.
        if (event.getEventType() == 128 ){
            loadIcons(false);
        }else if (event.getEventType() == 129){
            loadIcons(false);
        }
    }

}
