/*
 * Shows the locally stored shopping cart for the device's serial number and lets the user tick
 * items, change quantities, delete them, or go on to payment. initView binds the views, injects
 * the data repository and sets up the list. initData then loads the cart rows from the database
 * into CarIconAdapter, so it relies on recyclerView already being bound. Each row's checkbox
 * listener keeps selecteCars in step with the ticks and calls refreshSelectionState, which
 * recomputes the total price. The tag field switches the bottom button between opening
 * NewPayActivity for result 1000 and deleting the selection, and onActivityResult reloads the cart
 * afterwards.
 */
package com.renvenix.diagnose.activity.shop;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.utils.BigDecimalUtil;
import com.evratix.thinksnsplus.widget.SlideRecyclerView;

import app.device.DaggerFragmentComponent;
import app.diagnose.config.DeviceUtils2;
import app.network3.DataRepository;

import schedulers.IoSchedulers;
import observer.ApiObserver;
import prefs.PreferenceHelper;
import executors.BackgroundExecutor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the click listener for the header select-all box, its label, the bottom action button,
 * the edit toggle and the toolbar back button; row-level clicks are wired separately inside the
 * adapter.
 */
public class ShopCartFragment extends TSFragment implements View.OnClickListener {
    public CarIconAdapter adapter;
    /**
     * Holds the rows currently ticked, filled and emptied by the row checkbox listener and by
     * selectAll. removeSelectedCars relies on List.remove(Object) to take these same entries out
     * of the adapter's data, so the two lists must share entries.
     */
    public List<ShoppingCarDTO> selecteCars;
    public CheckBox seleteBox;
    public TextView selete_text;
    public TextView fast_buy;
    public TextView priceSum;
    public RelativeLayout buy_layout;
    public TextView no_data;
    /**
     * Read from preferences in initData and used as the key for loading this device's cart rows.
     */
    public String serialNo;
    public ShoppingCarDao mCarDao;
    public SlideRecyclerView recyclerView;
    public Toolbar toolbar_layout;
    public TextView tv_edit;
    public ImageButton ibtn_toolbar_left;
    /**
     * 0 means purchase mode and 1 means edit mode; onClick flips it from tv_edit, and fast_buy
     * then either opens payment (0) or deletes the selection (1).
     */
    public int tag;//编辑购物车时的标记
    /**
     * Filled by the Dagger injection in initView and used only by submitOrder, so it is null
     * before initView has run.
     */
    @Inject
    public DataRepository orderService;


    @Override
    public boolean setStatusBarView() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
    }

    /**
     * Called at the end of initView. It gives a vertical linear list that keeps up to 10
     * off-screen row views cached, so scrolling back does not rebind them.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }


    public static ShopCartFragment newInstance(Bundle bundle) {
        ShopCartFragment testReportFragment = new ShopCartFragment();
        testReportFragment.setArguments(bundle);
        return testReportFragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.shop_car_layout;
    }


    /**
     * Called from every row checkbox change. With 3 rows and 3 ticked, the header box is checked
     * and its label offers unselect; with 2 of 3 it offers select. Setting the header box here
     * does not trigger selectAll, because that only runs from onClick. The button background is
     * only adjusted while the button reads purchase, so in delete mode it stays highlighted.
     */
    public void refreshSelectionState() {
        if (selecteCars.size() == adapter.getItemCount()) {
            seleteBox.setChecked(true);
            selete_text.setText(getString(com.us.thinkdiag.plus.R.string.common_unselect));
        } else {
            seleteBox.setChecked(false);
            selete_text.setText(getString(com.us.thinkdiag.plus.R.string.common_select));
        }
        updateTotalPrice();
        if (fast_buy.getText().equals(getResources().getString(com.evratix.common.R.string.purchase))) {
            if (selecteCars != null && selecteCars.size() > 0) {
                fast_buy.setBackground(getContext().getDrawable(com.us.thinkdiag.plus.R.drawable.shape_98_6dp_bg));
            } else {
                fast_buy.setBackground(getContext().getDrawable(com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_grey_6dp));
            }
        }
    }


    @Override
    public void initData() {
        // Restores OkDownload's task list from the records held by its DownloadManager before the
        // cart is shown.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        adapter = new CarIconAdapter();
        recyclerView.setAdapter(adapter);
        selecteCars = new ArrayList<>();
        mCarDao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
        // Replaces the adapter's empty starting list with the rows stored for this serial number.
        adapter.setNewData(mCarDao.loadCars(serialNo));
        // An empty cart disables the right toolbar action.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            mToolbarRight.setEnabled(false);
        }

    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        seleteBox = rootView.findViewById(R.id.seleteBox);
        selete_text = rootView.findViewById(R.id.selete_text);
        fast_buy = rootView.findViewById(R.id.fast_buy);
        priceSum = rootView.findViewById(R.id.priceSum);
        buy_layout = rootView.findViewById(R.id.buy_layout);
        no_data = rootView.findViewById(R.id.no_data);
        toolbar_layout = rootView.findViewById(R.id.toolbar_layout);
        tv_edit = rootView.findViewById(R.id.tv_edit);
        ibtn_toolbar_left = rootView.findViewById(R.id.ibtn_toolbar_left);
        rootView.findViewById(R.id.seleteBox).setOnClickListener(this);
        rootView.findViewById(R.id.selete_text).setOnClickListener(this);
        rootView.findViewById(R.id.fast_buy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_edit).setOnClickListener(this);
        rootView.findViewById(R.id.ibtn_toolbar_left).setOnClickListener(this);
        // Must run before any order is submitted, since it is what sets orderService.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        initRecyclerView();
    }


    /**
     * Shows a loading dialog, then requests the order on the IO scheduler and delivers the result
     * on the background executor's scheduler. On a successful response with a non-empty selection,
     * it deletes the selected rows, opens NewPayActivity with the created order and softItems, and
     * then drops the selection from the list.
     */
    public void submitOrder(int logoId, String serialNo, List<X431PadDtoSoft> softItems) {
        showCenterLoading(getString(com.us.thinkdiag.plus.R.string.loading));
        orderService.createDiagOrder(logoId, serialNo, softItems).subscribeOn(IoSchedulers.ioThread()).
                observeOn(BackgroundExecutor.scheduler()).subscribe(new ApiObserver<OrderCreateResponse>() {
                    @Override
                    public void onSuccess(OrderCreateResponse data) {
                        hideCenterLoading();
                        if (data != null) {
                            if (data.isSuccess()) {
                                // Checked before removeSelectedCars below clears the selection;
                                // reversing the order would skip the payment screen.
                                if (!selecteCars.isEmpty()) {
                                    getShoppingCarDao(ShopCartFragment.this).deleteList(selecteCars);
                                    Intent intent = new Intent(getHostActivity(ShopCartFragment.this), NewPayActivity.class);
                                    intent.putExtra("order", data);
                                    intent.putExtra("listdata", (Serializable) softItems);
                                    intent.putExtras(intent);
                                    startActivity(intent);
                                }
                                // Also deletes the same rows through the DAO again, empties
                                // selecteCars and unticks the remaining rows.
                                removeSelectedCars();
                                seleteBox.setChecked(false);
                                updateTotalPrice();
                            } else {
                                showSnackErrorMessage(getString(com.evratix.common.R.string.buy_fail));
                            }
                        }

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        hideCenterLoading();
                        // Transport errors show a generic no-network message, while onFailure
                        // below only closes the loading dialog without a message.
                        showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.err_net_not_work));
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        super.onFailure(message, errorCode);
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Removes the selected items from the list and the database.
     */
    public void removeSelectedCars() {
        // Items leave the adapter's list before selecteCars is cleared, because the list is what
        // identifies them. The DAO deletes the same rows from the database.
        for (int i = 0; i < selecteCars.size(); i++) {
            adapter.getData().remove(selecteCars.get(i));
        }
        ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao().deleteList(selecteCars);
        selecteCars.clear();
        adapter.notifyDataSetChanged();
        updateTotalPrice();
        // Unticks every remaining row and rebinds the list, so no stale ticks survive the removal.
        selectAll(false);
        selete_text.setText(getString(com.us.thinkdiag.plus.R.string.common_select));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when onClick opens NewPayActivity in purchase mode. On
        // RESULT_OK the selection is dropped and the cart is reloaded from whatever the database
        // now holds.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            selecteCars.clear();
            adapter.setNewData(mCarDao.loadCars(serialNo));
            updateTotalPrice();
        }
    }

    /**
     * Sums, over the ticked rows only, the BigDecimalUtil.mulInt product of price and quantity,
     * treating a quantity of 0 as 1. With nothing ticked it shows "$0.0". Because the sum is shown
     * through doubleValue, trailing zeros are dropped, so a sum of 24.50 is shown as "$24.5".
     */
    public void updateTotalPrice() {
        BigDecimal sum = new BigDecimal("0.0");
        int num = 1;
        if (selecteCars != null) {
            for (int i = 0; i < selecteCars.size(); i++) {
                num = selecteCars.get(i).getShopNum();
                if (num == 0) {
                    num = 1;
                }
                sum = sum.add(BigDecimalUtil.mulInt(selecteCars.get(i).getPrice(), num));
            }
        }
        priceSum.setText("$" + sum.doubleValue());
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    //全选
    public void selectAll(boolean isAll) {
        selecteCars.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setIsCheck(isAll);
        }
        if (isAll) {
            selecteCars.clear();
            selecteCars.addAll(adapter.getData());
        }

        adapter.notifyDataSetChanged();

    }


    /**
     * Binds one cart row per ShoppingCarDTO and wires its tick, quantity buttons and row tap back
     * into the fragment's selection and total.
     */
    public class CarIconAdapter extends BaseQuickAdapter<ShoppingCarDTO, BaseViewHolder> {

        public CarIconAdapter() {
            super(R.layout.shop_car_list_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder holder, ShoppingCarDTO item) {

            // Background colours cycle by row position after any headers: rows 0, 1, 2 and 3 get
            // yellow, red, green and yellow again.
            int[] resIds = {com.evratix.common.R.mipmap.car_icon_yellow, com.evratix.common.R.mipmap.car_icon_red,
                    com.evratix.common.R.mipmap.car_icon_gren};
            // Type 0 rows show a generated text icon using the first letter of the name, plus a
            // version and file-size line. Other types hide both and load the icon image instead.
            if (item.getShopType() == 0) {
                holder.setGone(R.id.icon_name, false);
                holder.setGone(R.id.version_code, false);
                holder.setGone(R.id.icon_img, true);
                holder.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(item.getSoftName().substring(0, 1), ShopCartFragment.resolveColor(ShopCartFragment.this, com.evtavo.minozo.R.color.white), ShopCartFragment.resolveColorSecondary(ShopCartFragment.this, com.evratix.common.R.color.color_80ffffff)));
                holder.setBackgroundResource(R.id.icon_name, resIds[(holder.getLayoutPosition() - getHeaderLayoutCount()) % 3]);
                holder.setText(R.id.version_code, item.getVersion() + " | " + DeviceUtils2.formatFileSize(item.getFilesize()));
            } else {
                holder.setVisible(R.id.icon_name, false);
                holder.setGone(R.id.version_code, true);
                holder.setGone(R.id.icon_img, false);
                Glide.with(ShopCartFragment.this).load(item.getIcon()).into((ImageView) holder.getView(R.id.icon_img));//加载图标
            }
            holder.setText(R.id.num, item.getShopNum() + "");//购物车数量数量
            holder.setText(R.id.name, item.getSoftName());
            holder.setText(R.id.price, "$" + item.getPrice());
            // RESET packages clear the letter and use a mipmap named after the package id. For
            // example, "RESET_OIL_SF" is lower-cased and loses "_sf", giving "reset_oil".
            // getIdentifier returns 0 when no such mipmap exists, and any exception from setting
            // it is only logged.
            if (item.getSoftPackageId().startsWith("RESET")) {
                holder.setText(R.id.icon_name, "");
                int m = getResources().getIdentifier(item.getSoftPackageId().toLowerCase().replaceAll("_sf", ""), "mipmap", ShopCartFragment.getActivityForPackage(ShopCartFragment.this).getPackageName());
                try {
                    holder.setBackgroundResource(R.id.icon_name, m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Tapping anywhere on the row toggles its checkbox, so selection always goes through
            // the checked-change listener below.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = holder.getView(R.id.seleteBox);
                    checkBox.toggle();
                }
            });
            holder.getView(R.id.remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//减少
                    // Quantity never drops below 1 through this button. Each change is saved
                    // through the DAO, and the total is recomputed, though it only moves if the
                    // row is ticked.
                    if (item.getShopNum() > 1) {
                        item.setShopNum((item.getShopNum() - 1));
                        getShoppingCarDao(ShopCartFragment.this).update(item);
                        holder.setText(R.id.num, item.getShopNum() + "");
                        updateTotalPrice();
                    }
                }
            });
            holder.getView(com.drake.brv.R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//增加
                    // There is no upper bound on the quantity here.
                    item.setShopNum((item.getShopNum() + 1));
                    getShoppingCarDao(ShopCartFragment.this).update(item);
                    holder.setText(R.id.num, item.getShopNum() + "");
                    updateTotalPrice();
                }
            });

            CheckBox checkBox = holder.getView(R.id.seleteBox);
            // The listener is attached before setChecked below. When a recycled view is rebound,
            // the state change therefore updates this row's item rather than the item the view
            // showed before.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setIsCheck(isChecked);
                    if (isChecked) {
                        if (!selecteCars.contains(item))
                            selecteCars.add(item);
                    } else {
                        selecteCars.remove(item);
                    }
                    refreshSelectionState();
                }
            });
            // Restores the tick from the item's saved flag. If that changes the state, the
            // listener above runs and re-syncs selecteCars and the header.
            checkBox.setChecked(item.isCheck());

        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.seleteBox) {//全选
            selectAll(seleteBox.isChecked());
        } else if (id == R.id.selete_text) {//全选
            // Tapping the label toggles the box itself, and the new state then drives selectAll,
            // just as a direct tap on the box does.
            seleteBox.toggle();
            selectAll(seleteBox.isChecked());
        } else if (id == R.id.fast_buy) {//立即购买
            // Does nothing while the selection is empty. In purchase mode it passes the converted
            // selection to the payment screen for result 1000; in edit mode it deletes the
            // selection instead.
            if (!(selecteCars == null || selecteCars.size() <= 0)) {
                if (tag == 0) {
                    if (!selecteCars.isEmpty()) {
                        Intent intent = new Intent(mActivity, NewPayActivity.class);
                        intent.putExtra("listdata", (Serializable) toSoftList());
                        intent.putExtras(intent);
                        startActivityForResult(intent, 1000);
                    }
                } else {
                    removeSelectedCars();
                    seleteBox.setChecked(false);
                }
            }

        } else if (id == R.id.tv_edit) {//编辑
            // Entering edit mode always highlights the button, even with nothing ticked. Leaving
            // it restores purchase mode with a highlight only if something is ticked.
            if (tag == 0) {
                tag = 1;
                fast_buy.setText(getString(com.evratix.common.R.string.delete));
                fast_buy.setBackground(getContext().getDrawable(com.us.thinkdiag.plus.R.drawable.shape_98_6dp_bg));
                tv_edit.setText(getString(com.evratix.common.R.string.complete));
            } else {
                tag = 0;
                fast_buy.setText(getString(com.evratix.common.R.string.purchase));
                if (!(selecteCars == null || selecteCars.size() <= 0)) {
                    fast_buy.setBackground(getContext().getDrawable(com.us.thinkdiag.plus.R.drawable.shape_98_6dp_bg));
                } else {
                    fast_buy.setBackground(getContext().getDrawable(com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_grey_6dp));
                }


                tv_edit.setText(getString(com.evratix.common.R.string.edit));

            }
        } else if (id == R.id.ibtn_toolbar_left) {
            mActivity.finish();

        }
    }


    /**
     * These static accessors give the adapter and the order callback access to the fragment's DAO,
     * host activity and colours. The two colour resolvers behave identically.
     */
    public static ShoppingCarDao getShoppingCarDao(ShopCartFragment shopCartFragment) {
        return shopCartFragment.mCarDao;
    }

    public static Activity getHostActivity(ShopCartFragment shopCartFragment) {
        return shopCartFragment.mActivity;
    }

    public static int resolveColor(ShopCartFragment shopCartFragment, int i) {
        return ContextCompat.getColor(shopCartFragment.requireContext(), i);
    }

    public static int resolveColorSecondary(ShopCartFragment shopCartFragment, int i) {
        return ContextCompat.getColor(shopCartFragment.requireContext(), i);
    }

    public static Activity getActivityForPackage(ShopCartFragment shopCartFragment) {
        return shopCartFragment.mActivity;
    }


    /**
     * Switches the status bar to dark mode each time the fragment becomes visible, once it is
     * attached to an activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mActivity != null) {
            StatusBarUtils.setDarkMode(mActivity);
        }
    }

    /**
     * Builds one X431PadDtoSoft per ticked row, in selection order, copying price, quantity, type,
     * icon, original price and identifiers. The result is what gets sent to the payment screen.
     */
    public List<X431PadDtoSoft> toSoftList() {
        List<ShoppingCarDTO> selecteCars = this.selecteCars;
        List<X431PadDtoSoft> softItems = new ArrayList<X431PadDtoSoft>();
        for (int i = 0; i < selecteCars.size(); i++) {
            ShoppingCarDTO car = selecteCars.get(i);
            X431PadDtoSoft soft = new X431PadDtoSoft();
            soft.setSoftName(car.getSoftName());
            soft.setCurrencyId(car.getCurrencyId());
            soft.setPrice(car.getPrice());
            soft.setFileSize(car.getFilesize());
            soft.setSoftId(car.getSoftId());
            soft.setSoftPackageID(car.getSoftPackageId());
            soft.setLanId(car.getLandId());
            soft.setVersionNo(car.getVersion());
            soft.shopnum = car.getShopNum();
            soft.shopType = car.getShopType();
            soft.icon = car.getIcon();
            soft.orPrice = car.getOriginalPrice();
            soft.setSku(car.getSku());
            softItems.add(soft);
        }
        return softItems;
    }
}
