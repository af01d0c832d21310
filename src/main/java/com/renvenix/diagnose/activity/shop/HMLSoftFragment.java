/*
 * Lists software items taken from the shared CarSoftManager instance and lets the user open a
 * detail screen for any of them. initView binds the views, reads the saved serial number, fills
 * the shopping-cart badge from the database and sets up the list; initData then builds the
 * adapter, so it relies on recyclerView already being assigned. Each row's price label shows a
 * renew, open, free or price state depending on the item's expiry, purchase and free flags.
 * Tapping a row records a statistics click and opens SoftDetailActivity with request code 1000,
 * and that result makes onActivityResult reload the whole list.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;

import prefs.PreferenceHelper;

import java.util.List;

import app.diagnose.config.StringUtils2;
import app.diagnose.config.DeviceUtils2;

import app.diag.CarSoftManager;

public class HMLSoftFragment extends TSFragment {
    public HmlAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView badgeView;
    public ImageView backButton;
    public ImageView shopCarButton;
    /**
     * Saved serial number from preferences, used only to count this device's shopping-cart rows
     * for the badge.
     */
    public String serialNo;
    public CarSoftManager carIconManager;
    public int selectedIndex = 0;

    /**
     * Each of these five helpers turns a color resource id into a packed ARGB int through the
     * fragment's context; requireContext throws IllegalStateException if the fragment is not
     * attached, so they are only called while rows are bound.
     */
    public static int getExpiredPriceBackground(HMLSoftFragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    public static int getPurchasedPriceBackground(HMLSoftFragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    public static int getDefaultPriceBackground(HMLSoftFragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    public static int getIconNameStartColor(HMLSoftFragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    public static int getIconNameEndColor(HMLSoftFragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    public static HMLSoftFragment newInstance(Bundle args) {
        HMLSoftFragment fragment = new HMLSoftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_hml_soft;
    }

    @Override
    public void initData() {
        // The adapter is created here rather than in initView, so it exists before the first
        // setNewData and before any onActivityResult refresh.
        List<CarIcon> iconList = CarSoftManager.getInstance().getSystemIcons();
        adapter = new HmlAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(iconList);
    }

    @Override
    public void initView(View rootView) {
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.titleView = rootView.findViewById(R.id.tv_toolbar_center_outside);
        this.badgeView = rootView.findViewById(R.id.bage_view);
        this.backButton = rootView.findViewById(R.id.iv_back);
        this.shopCarButton = rootView.findViewById(R.id.iv_shop_car);
        this.serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        this.carIconManager = CarSoftManager.getInstance();
        titleView.setText(com.evratix.common.R.string.shop_hml_software);
        ShoppingCarDao shoppingCarDao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
        // The badge shows how many cart rows are stored for this serial number, for example three
        // rows give "3"; with none it is set to GONE so it takes no space in the toolbar.
        if (shoppingCarDao.loadCars(serialNo).size() > 0) {
            badgeView.setText(shoppingCarDao.loadCars(serialNo).size() + "");
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(view -> onBackClick(view));
        shopCarButton.setOnClickListener(view -> onShopCarClick(view));
        setupRecyclerView();
    }

    private void onShopCarClick(View view) {
        // Opens the cart with extra "flag" set to 2; it is not started for a result, so coming
        // back from it does not refresh this list.
        startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the one used by the row click listener, so returning from an
        // item's detail screen re-reads the icons, whatever the result code.
        if (requestCode == 1000) {
            List<CarIcon> iconList = CarSoftManager.getInstance().getSystemIcons();
            adapter.setNewData(iconList);
        }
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
    public boolean setStatusBarView() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    /**
     * Binds each software item to one row of shop_hml_item, and the same row layout serves all
     * price states.
     */
    public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        public HmlAdapter() {
            super(R.layout.shop_hml_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final CarIcon icon) {
            // Expired items keep the price label visible, where setGone with false means shown:
            // free items get a transparent background and the free text, the others get the grey
            // rounded background and the renew text.
            if (icon.isExpired()) {
                helper.setGone(R.id.price, false);
                if (icon.getIsFree() == 1) {
                    helper.setBackgroundColor(R.id.price, getExpiredPriceBackground(HMLSoftFragment.this, com.fenrerix.video.R.color.transparent));
                    helper.setText(R.id.price, com.evratix.common.R.string.free);
                } else {
                    helper.setBackgroundResource(R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                    helper.setText(R.id.price, com.evratix.common.R.string.soft_renew);
                }
            } else {
                // An item counts as purchased only when its purchase flag is exactly the string
                // "1"; checking for empty first avoids calling equals on a null value. The label's
                // text and background are still set, but the label is hidden.
                if (!StringUtils2.isEmpty(icon.getIsPurchased()) && icon.getIsPurchased().equals("1")) {
                    helper.setGone(R.id.price, true);
                    if (icon.getIsFree() == 1) {
                        helper.setBackgroundColor(R.id.price, getPurchasedPriceBackground(HMLSoftFragment.this, com.fenrerix.video.R.color.transparent));
                        helper.setText(R.id.price, com.evratix.common.R.string.free);
                    } else {
                        helper.setBackgroundResource(R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                        helper.setText(R.id.price, com.evratix.common.R.string.soft_open);
                    }
                } else {
                    // Items that are not purchased first get a transparent background. An empty
                    // price falls back to the grey open label, kept hidden; otherwise the price is
                    // written as formatted money text and shown.
                    helper.setBackgroundColor(R.id.price, getDefaultPriceBackground(HMLSoftFragment.this, com.fenrerix.video.R.color.transparent));
                    if (StringUtils2.isEmpty(icon.getPrice())) {
                        helper.setBackgroundResource(R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                        helper.setText(R.id.price, getString(com.evratix.common.R.string.soft_open));
                        helper.setGone(R.id.price, true);
                    } else {
                        SpannableStringUtil.setUpMoneyText(helper.getView(R.id.price), icon.getPrice());
                        helper.setGone(R.id.price, false);
                    }
                }
            }
            helper.setText(R.id.name, icon.getName());
            // Only non-empty names set the icon letter. The first character becomes the badge
            // text.
            if (icon.getName().length() > 0) {
                SpannableStringUtil.getLinearGradientFontText(icon.getName().substring(0, 1), getIconNameStartColor(HMLSoftFragment.this, com.evtavo.minozo.R.color.white), getIconNameEndColor(HMLSoftFragment.this, com.evratix.common.R.color.color_80ffffff));
                helper.setText(R.id.icon_name, icon.getName().substring(0, 1));
            }
            // The row position modulo five picks one of five icon images and a matching letter
            // color, so the pattern repeats every five rows; for example position 7 gives 2 and
            // the third image. Every remainder from 0 to 4 is handled, so recycled rows always get
            // a fresh image and color.
            int pos = helper.getLayoutPosition() % 5;
            switch (pos) {
                case 0:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#3296DF"));
                    helper.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_one);
                    break;
                case 1:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#E7800E"));
                    helper.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_two);
                    break;
                case 2:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#22219C"));
                    helper.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_three);
                    break;
                case 3:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#F2BD1D"));
                    helper.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_four);
                    break;
                case 4:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#B33033"));
                    helper.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_five);
                    break;
            }
            // Shows the version and the formatted file size joined by " | ".
            helper.setText(R.id.version_code, icon.getVersionNo() + " | " + DeviceUtils2.formatFileSize(icon.getFileSize()));
            // One listener serves both the price label and the whole row. It logs a statistics
            // click with only the item name filled in, then starts the detail screen with the item
            // and is_renew true for request code 1000; putExtra accepting the item means CarIcon
            // is Serializable or Parcelable.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageBean bean = new MessageBean();
                    bean.setName(icon.getName());
                    bean.setVin("");
                    bean.setErrorMsg("");
                    bean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software", bean);
                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("is_renew", true).putExtra("car", icon), 1000);
                }
            };
            helper.getView(R.id.price).setOnClickListener(onClickListener);
            helper.getView(R.id.cl_item).setOnClickListener(onClickListener);
        }
    }

    /**
     * Vertical list whose size may change with the data; up to ten off-screen rows are kept bound
     * so scrolling back does not call convert again.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
