/*
 * Binds one advertising entry to each banner page: Glide loads the ad's first image URL into the
 * page's ImageView, and a click records a statistics event, then opens the ad's web URL or its
 * in-app route. The string-path overload draws nothing, and the Object overload does the work.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvenix.data.beans.AdBean;
import com.us.thinkdiag.plus.R;
import com.youth.banner.loader.ImageLoader;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import app.core.CenterBitmapDrawable;

import prefs.PreferenceHelper;

public class ShopMainBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {

    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void displayImage(final Context context, Object url, final ImageView imageView, final int position) {
        // The banner data item must be an AdBean.Advertising, or the cast throws
        // ClassCastException.
        AdBean.Advertising banners = (AdBean.Advertising) url;
        final AdBean.Advertising ad= banners;

        // With no ad, an empty image list or an empty first URL, the view gets neither an image
        // nor a new click listener.
        if (ad == null || ad.getImg().size() <= 0 || TextUtils.isEmpty(ad.getImg().get(0))) {
            return;
        }
        String imageUrl = ad.getImg().get(0);
        // GIF URLs are loaded as animated GIFs, and all others as plain drawables.
        RequestBuilder drawableRequestBuilder= ImageUtils.isGif(imageUrl) ? Glide.with(context).asGif().load(imageUrl) : Glide.with(context).load(imageUrl);
        drawableRequestBuilder = (RequestBuilder) drawableRequestBuilder.placeholder(new CenterBitmapDrawable(imageView.getResources(),com.evratix.common.R.mipmap.adv_img_default));
        drawableRequestBuilder = (RequestBuilder) drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        drawableRequestBuilder = (RequestBuilder) drawableRequestBuilder.error(R.drawable.shape_default_image);
        drawableRequestBuilder.into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ad.getUrl();
                MessageBean messageBean = new MessageBean();
                messageBean.setName(url);
                messageBean.setStatus("");
                messageBean.setErrorMsg("");
                messageBean.setVin("");
                // The event key carries the page position, so position 2 logs "key_store_advert2".
                StatisticsUtils.click("key_store_advert"+position, messageBean);
                String  serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
                // A non-empty URL opens a web page with the stored serial number; otherwise the
                // ad's route type picks the in-app destination.
                if (!TextUtils.isEmpty(ad.getUrl())) {
                     CustomWEBActivity.openDiagnosePage(imageView.getContext(), ad.getUrl(), serialNo,null);
                } else {
                    SchemeJumpUtils scheme = new SchemeJumpUtils();
                    scheme.startForType(ad.getRoute_type());
                }
            }
        });
    }
}
