/*
 * Binds each software package in the order dialog's car list to a row, drawing a text or resource
 * icon for shopType 0 and a downloaded image otherwise. Device-type checks then run in a fixed
 * order, and each later one can overwrite the icon, version line or price visibility set before
 * it. Visibility is set explicitly in each branch because recycled rows would otherwise keep the
 * previous item's state.
 */
package com.renvenix.diagnose.activity.shop.adapter;

import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.config.ApplicationConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.diagnose.config.DeviceUtils2;

/**
 * 订单管理弹窗的车型列表
 */
public class CarIconAdapter extends BaseQuickAdapter<X431PadDtoSoft, BaseViewHolder> {

    /**
     * Only compared with 1, alongside isThinkDiag(), to decide whether the one-year icon override
     * applies.
     */
    public int shopMode;

    public CarIconAdapter(int shopMode) {
        super(R.layout.pay_order_car_list_item, new ArrayList<>());
        this.shopMode = shopMode;
    }

    /**
     * Always shows two decimals and at least one integer digit, e.g. 3.5 gives "$3.50"; a fresh
     * DecimalFormat on each call avoids sharing a non-thread-safe instance.
     */
    public static String formatDollars(double value) {
        DecimalFormat format = new DecimalFormat("$#0.00");
        return format.format(value);
    }

    /**
     * Same pattern without the symbol, e.g. 12 gives "12.00"; this is the price text handed to the
     * row.
     */
    public static String formatAmount(double value) {
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(value);
    }

    @Override
    public void convert(BaseViewHolder helper, X431PadDtoSoft item) {

        if (item.shopType == 0) {
            helper.setGone(R.id.icon_name, false);
            helper.setGone(R.id.icon_img, true);
            if (item.getSoftPackageID().startsWith("RESET")) {
                helper.setText(R.id.icon_name, "");
                // Looks up a mipmap named after the package ID, lowercased with "_sf" removed, so
                // "RESET_OIL_SF" looks for "reset_oil"; getIdentifier returns 0 when no such
                // resource exists.
                int resId = getContext().getResources()
                        .getIdentifier(item.getSoftPackageID().toLowerCase().replaceAll("_sf", ""), "mipmap",
                                getContext().getPackageName());
                try {
                    helper.setBackgroundResource(R.id.icon_name, resId);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else {
                // Context.getColor(int) needs API 23, so older devices get no letter and only the
                // red background, while newer ones show the name's first character in a
                // white-to-translucent gradient.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    helper.setText(R.id.icon_name,
                            SpannableStringUtil.getLinearGradientFontText(item.getSoftName().substring(0, 1),
                                    getContext().getColor(com.evtavo.minozo.R.color.white),
                                    getContext().getColor(com.evratix.common.R.color.color_80ffffff)));
                } else {
                    helper.setText(R.id.icon_name, null);
                }
                helper.setBackgroundResource(R.id.icon_name, com.evratix.common.R.mipmap.car_icon_red);
            }
            // On these devices the letter "T" and the red icon replace whatever icon was chosen
            // above, and the version line is left blank.
            if (DeviceTypeUtils.isSafeDevice()) {
                helper.setText(R.id.icon_name, "T");
                helper.setBackgroundResource(R.id.icon_name, com.evratix.common.R.mipmap.car_icon_red);
            }
            helper.setText(R.id.version_code, DeviceTypeUtils.isSafeDevice() ? ""
                    : item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize()));
            SpannableStringUtil.setUpMoneyText(helper.getView(R.id.price), formatAmount(item.getPrice()), 12, 17);
        } else {
            // Image path: icon_name is made invisible rather than gone so it keeps its layout
            // space, and the version line shows the quantity, such as "x2".
            helper.setGone(R.id.free_time, true);
            helper.setVisible(R.id.icon_name, false);
            helper.setGone(R.id.icon_img, false);
            helper.setText(R.id.version_code, "x" + item.shopnum);
            Glide.with(getContext()).load(item.icon).into((ImageView) helper.getView(R.id.icon_img));
        }
        if (DeviceTypeUtils.isSafeDevice()) {
            helper.setVisible(R.id.price, false);
        } else {
            helper.setVisible(R.id.price, true);
        }
        // Overrides both branches with the one-year label and a fixed all-software image.
        if (DeviceTypeUtils.isSnType7()) {
            helper.setText(R.id.version_code, com.evratix.common.R.string.one_year);
            helper.setGone(R.id.icon_img, false);
            helper.setVisible(R.id.icon_name, false);
            helper.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.all_soft_pay);
        }
        helper.setText(R.id.name, item.getSoftName());
        helper.setGone(R.id.seleteBox, true);
        // A negative price hides the price view, and the one-year override is reapplied for every
        // package ID but one.
        if(ApplicationConfig.isEdiag()){
            if(item.getPrice() < 0.0){
                helper.setVisible(R.id.price, false);
            }else {
                helper.setVisible(R.id.price, true);
            }
            if(!item.getSoftPackageID().equals("TESLA") && (DeviceTypeUtils.isSnType7() || (DeviceTypeUtils.isThinkDiag() && shopMode == 1))){
                helper.setText(R.id.version_code, com.evratix.common.R.string.one_year);
                helper.setGone(R.id.icon_img, false);
                helper.setVisible(R.id.icon_name, false);
                helper.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.all_soft_pay);
            }
        }
    }
}
