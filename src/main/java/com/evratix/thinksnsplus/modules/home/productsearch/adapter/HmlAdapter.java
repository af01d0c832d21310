/*
 * Binds CarIcon rows for a list of software. It prepares a price label from the item's expiry,
 * purchase and free state, and passes the name with the global AitState.nameEN text to a
 * highlighting helper. It also draws a one-letter badge whose color and image cycle every five
 * rows, and shows the version with the formatted file size. Tapping the price or the row logs a
 * statistics click and opens the software detail page.
 */
package com.evratix.thinksnsplus.modules.home.productsearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.CommonUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;

import app.common.util.FileSizeUtils;
import app.diagnose.config.StringUtils2;

import ait.AitState;

import java.util.ArrayList;

import router.Router;

public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
    public Context context;
    public int[] carIconBackgrounds = new int[]{R.drawable.shape_car_icon_red, R.drawable.shape_car_icon_org, R.drawable.shape_car_icon_blue};

    /**
     * The activity is kept for getColor2. The row layout is set here and the list starts empty.
     */
    public HmlAdapter(Activity context) {
        super(com.us.evtavo.R.layout.shop_hml_item, new ArrayList<CarIcon>());
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CarIcon item) {
        // Every branch ends with the price view gone and only prepares its text and background.
        // Expired items get "free" or "renew", purchased items get "free" or "open", and the rest
        // get their price, or an "open" label on a grey background when no price is set.
        if (item.isExpired()) {
            baseViewHolder.setGone(com.us.evtavo.R.id.price, true);
            if (item.getIsFree() == 1) {
                baseViewHolder.setBackgroundColor(com.us.evtavo.R.id.price, getColor2(com.fenrerix.video.R.color.transparent));
                baseViewHolder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
            } else {
                baseViewHolder.setBackgroundResource(com.us.evtavo.R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                baseViewHolder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_renew);
            }
        } else if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
            baseViewHolder.setGone(com.us.evtavo.R.id.price, true);
            if (item.getIsFree() == 1) {
                baseViewHolder.setBackgroundColor(com.us.evtavo.R.id.price, getColor2(com.fenrerix.video.R.color.transparent));
                baseViewHolder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
            } else {
                baseViewHolder.setBackgroundResource(com.us.evtavo.R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                baseViewHolder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_open);
            }
        } else {
            baseViewHolder.setBackgroundColor(com.us.evtavo.R.id.price, getColor2(com.fenrerix.video.R.color.transparent));
            if (StringUtils2.isEmpty(item.getPrice())) {
                baseViewHolder.setBackgroundResource(com.us.evtavo.R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                baseViewHolder.setText(com.us.evtavo.R.id.price, BaseApplication.getContext().getString(com.evratix.common.R.string.soft_open));
                baseViewHolder.setGone(com.us.evtavo.R.id.price, true);
            } else {
                SpannableStringUtil.setUpMoneyText((TextView) baseViewHolder.getView(com.us.evtavo.R.id.price), item.getPrice());
                baseViewHolder.setGone(com.us.evtavo.R.id.price, true);
            }
        }
        String nameEN = AitState.nameEN;
        // When the global nameEN text is set, the name, that text and the theme color go to
        // CommonUtil.getSpannable; otherwise the plain name is shown.
        if (!TextUtils.isEmpty(nameEN)) {
            baseViewHolder.setText(com.us.evtavo.R.id.name, CommonUtil.getSpannable(BaseApplication.getContext(), item.getName(), nameEN, R.color.themeColor));
        } else {
            baseViewHolder.setText(com.us.evtavo.R.id.name, item.getName());
        }
        // The badge shows the name's first character and is set only for non-empty names.
        if (item.getName().length() > 0) {
            baseViewHolder.setText(com.us.evtavo.R.id.icon_name, item.getName().substring(0, 1));
        }

        // Five styles cycle by adapter position. Rows 0, 5 and 10 get the blue text and first
        // image, and row 6 gets the second style. A position of -1 gives -1 % 5 = -1, which
        // matches no case, so the badge keeps its recycled style.
        switch (baseViewHolder.getLayoutPosition() % 5) {
            case 0:
                baseViewHolder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#3296DF"));
                baseViewHolder.setImageResource(com.us.evtavo.R.id.iv_icon, R.mipmap.ic_hml_one);
                break;
            case 1:
                baseViewHolder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#E7800E"));
                baseViewHolder.setImageResource(com.us.evtavo.R.id.iv_icon, R.mipmap.ic_hml_two);
                break;
            case 2:
                baseViewHolder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#22219C"));
                baseViewHolder.setImageResource(com.us.evtavo.R.id.iv_icon, R.mipmap.ic_hml_three);
                break;
            case 3:
                baseViewHolder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#F2BD1D"));
                baseViewHolder.setImageResource(com.us.evtavo.R.id.iv_icon, R.mipmap.ic_hml_four);
                break;
            case 4:
                baseViewHolder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#B33033"));
                baseViewHolder.setImageResource(com.us.evtavo.R.id.iv_icon, R.mipmap.ic_hml_five);
                break;
        }

        // Shows "versionNo | size", with the size formatted by FileSizeUtils.
        baseViewHolder.setText(com.us.evtavo.R.id.version_code, item.getVersionNo() + " | " + FileSizeUtils.INSTANCE.formatFileSize(item.getFileSize()));
        // One listener serves both the price view and the whole row. Either tap logs the same
        // click event, with empty vin, error and status, before opening the detail page with flag
        // 1 and the item.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    MessageBean messageBean=new MessageBean();
                    messageBean.setName(item.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software",messageBean);
                    Router.getInstance().build("/soft/detail").withInt("flag", 1)
                            .withSerializable("car", item).navigation();
                }
            }
        };
        baseViewHolder.getView(com.us.evtavo.R.id.price).setOnClickListener(listener);
        baseViewHolder.getView(com.us.evtavo.R.id.cl_item).setOnClickListener(listener);
    }

    /**
     * Resolves a color resource through the activity passed to the constructor.
     */
    public int getColor2(int res) {
        return context.getResources().getColor(res);
    }

}
