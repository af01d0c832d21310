/*
 * Binds CarIcon rows for a software list. Each row shows an icon looked up by package id, the
 * cloud software name with the searched characters in red, and a price label chosen from the
 * item's state. Tapping a row opens the software detail page.
 */
package com.evratix.thinksnsplus.modules.home.productsearch.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.evtavo.R;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;

import app.diagnose.config.StringUtils2;

import java.util.ArrayList;

import router.Router;

public class CarIconResetAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
    /**
     * Scratch values for one bind. spanStart is reset to 0 at the start of each highlighted bind,
     * so no value carries over between rows.
     */
    public int spanStart = 0, currentIndex = 0;
    public String packageName;

    public CarIconResetAdapter(Activity activity) {
        super(R.layout.shop_reset_item, new ArrayList<CarIcon>());
        this.packageName = BaseApplication.getContext().getPackageName();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CarIcon item) {
        if (item == null) {
            return;
        }
        String softPackageId = item.getSoftPackageId();
        // The icon is the mipmap named by the lowercased package id plus "1" in this app's
        // package. getIdentifier returns 0 when no such resource exists.
        baseViewHolder.setImageResource(com.drake.brv.R.id.icon, baseViewHolder.itemView.getContext().getResources().getIdentifier(softPackageId.toLowerCase() + "1", "mipmap", packageName));
        if (!TextUtils.isEmpty(item.getInputIndex())) {
            SpannableString str_pwd = new SpannableString(item.getCloudSoftName());
            spanStart = 0;
            // Each offset in inputIndex is relative to the text left after the previous hit, so a
            // later offset is added to the previous position plus one. Example: "0,4," marks
            // position 0, then 0 + 4 + 1 = 5. split drops the trailing empty element.
            String[] list = item.getInputIndex().split(",");
            for (int i = 0; i < list.length; i++) {
                if (!TextUtils.isEmpty(list[i])) {
                    currentIndex = Integer.valueOf(list[i]);
                    if (i > 0) {
                        spanStart = spanStart + currentIndex + 1;
                    } else {
                        spanStart = currentIndex;
                    }
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    str_pwd.setSpan(colorSpan, spanStart, spanStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            baseViewHolder.setText(R.id.car_name, str_pwd);
        } else {
            baseViewHolder.setText(R.id.car_name, item.getCloudSoftName());
        }
        // Expired items get "free" or "renew", purchased items get "free" or "open", and the rest
        // show their price when one is set.
        if (item.isExpired()) {
            baseViewHolder.setGone(R.id.price, false);
            if (item.getIsFree() == 1) {
                baseViewHolder.setText(R.id.price, com.evratix.common.R.string.free);
            } else {
                baseViewHolder.setBackgroundResource(R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                baseViewHolder.setText(R.id.price, com.evratix.common.R.string.soft_renew);
            }
        } else if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
            if (item.getIsFree() == 1) {
                baseViewHolder.setText(R.id.price, com.evratix.common.R.string.free);
            } else {
                baseViewHolder.setText(R.id.price, com.evratix.common.R.string.soft_open);
            }
        } else {
            if (StringUtils2.isEmpty(item.getPrice())) {
                baseViewHolder.setGone(R.id.price, true);
            } else {
                SpannableStringUtil.setUpMoneyText((TextView) baseViewHolder.getView(R.id.price), item.getPrice());
                baseViewHolder.setGone(R.id.price, false);
            }
        }
        // Whatever the branches above set, the price view ends up gone on every row.
        baseViewHolder.setGone(R.id.price, true);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/soft/detail").withInt("flag", 1)
                        .withSerializable("car", item).navigation();
            }
        });
    }
}
