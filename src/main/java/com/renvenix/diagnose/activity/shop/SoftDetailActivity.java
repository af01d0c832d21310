/*
 * Serves the "/soft/detail" route by "flag". For flag 1 it builds a web-page address from a stored
 * base and the CarIcon in the "car" extra. It opens that page through CustomWEBActivity and still
 * returns SoftDetailFragment2 as the container. Flags 2 and 3 give the cart and comment fragments,
 * and other flags give null. onActivityResult finishes on request 1003 and forwards every result
 * to a hosted SoftDetailFragment2.
 */
package com.renvenix.diagnose.activity.shop;

import app.shop.injector.SendCommentFragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import locale.LocaleUtils;

import prefs.PreferenceHelper;

@Route(path = "/soft/detail")
public class SoftDetailActivity extends TSActivity {

    @Override
    public Fragment getFragment() {

        switch (getIntent().getIntExtra("flag", 1)) {

            case 1:
                String h5_url=PreferenceHelper.getInstance(this).get("SOFTWARE_DETAIL_H5","");
                String serialNo = PreferenceHelper.getInstance(this).getString("serialNo");
                // Requires a non-null extras bundle holding a CarIcon under "car", as
                // ShopListSoftFragment's row click supplies.
                CarIcon icon = (CarIcon) getIntent().getExtras().getSerializable("car");
                String softwareType = "1";
                int id = getIntent().getIntExtra("auto",0);
                // Package ids containing "RESET" switch to the RESET_DETAIL_H5 base and
                // softwareType "2".
                if (icon.getSoftPackageId().contains("RESET")){
                    h5_url=PreferenceHelper.getInstance(this).get("RESET_DETAIL_H5","");
                    softwareType="2";
                }
                // Every parameter, the first one included, is appended after a "&".
                StringBuilder url=new StringBuilder(h5_url);
                String sku=icon.getSku();
                // An empty sku on the icon falls back to ApplicationConfig.mergeBean's sku.
                if (TextUtils.isEmpty(sku)){
                    sku = ApplicationConfig.mergeBean.getSku();
                }
                url.append("&sku="+Uri.encode(sku));
                url.append("&softPackageID="+Uri.encode(icon.getSoftPackageId()));
                url.append("&versionNo="+Uri.encode(String.valueOf(icon.getVersionNo())));
                url.append("&softName="+Uri.encode(String.valueOf(icon.getName())));
                // softwareType, lanId, expiration_end and client_type are appended without
                // Uri.encode.
                url.append("&softwareType="+softwareType);
                url.append("&fileSize="+Uri.encode(String.valueOf(icon.getFileSize())));
                url.append("&lanId="+ LocaleUtils.getLanguageId());
                url.append("&expiration_end="+icon.getFreeUseEndTimeMill());
                url.append("&client_type="+3);
                // The page gets the icon only when the "auto" extra is 1; with the default 0 it
                // gets null.
                if (id!=1){
                    icon=null;
                }
                CustomWEBActivity.openDiagnosePageWithIcon(this, url.toString(), serialNo, getString(R.string.software_details), icon);
                return SoftDetailFragment2.newInstance(getIntent().getExtras());
            case 2:
                return ShopCartFragment.newInstance(getIntent().getExtras());
            case 3:
                return SendCommentFragment.newInstance(getIntent().getExtras());
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing on 1003 does not stop the result from also being forwarded below.
        if (requestCode == 1003) {
            finish();
        }
        if (mContanierFragment instanceof SoftDetailFragment2) {
            mContanierFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void componentInject() {

    }
}
