/*
 * Binds store accessory products to list rows, showing the name with optionally red-highlighted
 * characters, the description, the discounted price and the first product image. The whole row and
 * the price view share one click listener, which opens the product's web page in an in-app browser
 * and records a click statistic. context, spanOffset and splitValue are overwritten on every bind,
 * so they only hold values from the most recently bound row.
 */
package com.renvenix.diagnose.activity.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.AdBean;
import com.us.evtavo.R;
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideStokeTransform;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import java.util.ArrayList;

/**
 * 商店设备配件列表
 */
public class DeviceAdapter extends BaseQuickAdapter<AdBean.Product, BaseViewHolder> {

    /**
     * Set from the row view on each bind; the click listener reads this field when clicked rather
     * than a value captured at bind time.
     */
    public Context context;
    public int spanOffset = 0;
    public int splitValue = 0;
    public DeviceAdapter() {
        super(R.layout.soft_device_list_item, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, AdBean.Product item) {
        context = helper.itemView.getContext();
        if(item != null){
            // inputIndex is a comma-separated list of integers. The first is an absolute index
            // into the name, and each later one counts the characters skipped after the previous
            // highlight, e.g. "2,0,3" colours positions 2, 3 and 7 red. Empty tokens are skipped,
            // and every offset must fall inside the name.
            if (!TextUtils.isEmpty(item.getInputIndex())) {
                SpannableString word = new SpannableString(item.getName());
                spanOffset = 0;
                for (int j = 0; j < item.getInputIndex().split(",").length; j++) {
                    String o = item.getInputIndex().split(",")[j];
                    if (TextUtils.isEmpty(o)) {
                        continue;
                    }
                    splitValue = Integer.valueOf(o);
                    if (j > 0){
                        spanOffset = spanOffset + splitValue + 1;
                    }else {
                        spanOffset = splitValue;
                    }
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    word.setSpan(span, spanOffset, spanOffset + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.shop_name, word);
            } else {
                helper.setText(R.id.shop_name, item.getName());
            }
            helper.setText(R.id.shop_detail, item.getDescribe());
            SpannableStringUtil.setUpMoneyText(helper.getView(R.id.pice), item.getDiscount_price().toString());
            ImageView imageView = helper.getView(R.id.icon_bg);
            // Only the first image is shown, center-cropped with a light-gray stroke, and the same
            // drawable serves as both placeholder and error image.
            if(item.getProduct_img() != null && item.getProduct_img().size() > 0) {
                Glide.with(context)
                        .load(item.getProduct_img().get(0)).diskCacheStrategy(
                        DiskCacheStrategy.DATA).dontAnimate().transform(new GlideStokeTransform(context,1,Color.LTGRAY)).centerCrop().placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.us.thinkdiag.plus.R.drawable.shape_default_image).into(imageView);
            }
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String devicelUrl;
                // With no product or no URL, the store's default page opens instead.
                if(item == null || TextUtils.isEmpty(item.getUrl())){
                    devicelUrl = "https://store.example/";
                }else {
                    devicelUrl = item.getUrl();
                }
                CustomWEBActivity.openWebUrl(context, devicelUrl, "");
                // Only the product name is reported; the other fields are sent as empty strings
                // under the device-parts key.
                MessageBean messageBean = new MessageBean();
                messageBean.setName(item.getName());
                messageBean.setErrorMsg("");
                messageBean.setStatus("");
                messageBean.setVin("");
                StatisticsUtils.click("key_store_device_parts", messageBean);
            }
        };
        helper.itemView.setOnClickListener(onClickListener);
        helper.getView(R.id.pice).setOnClickListener(onClickListener);
    }
}
