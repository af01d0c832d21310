/*
 * Shows the renewal popup for the Ediag flavour and, on confirmation, opens the payment screen for
 * the current device's first software entry. The icons for the saved serial are looked up and the
 * first one's price is shown in the popup. Position 0 converts that single entry with toConver and
 * hands it to NewPayActivity as listdata. This toConver matches Diag2RenewUtil's except that it
 * also copies the free-use end time.
 */
package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.content.Intent;

import com.renvenix.diagnose.activity.shop.NewPayActivity;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.thinksnsplus.widget.popwindow.PayEdiagPopupWindow;

import app.diag.CarSoftManager;

import prefs.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊断 续费专用工具类
 */

public class EdiagDiag2RenewUtil {
    /**
     * 根据不同地点 不同的车型 显示不同的续费提示
     * @param mActivity
     */
    public static void showEdiagDiag2RenewDialog(final Activity mActivity) {
        String device_sn= PreferenceHelper.getInstance(mActivity).getString("serialNo");
        final List<CarIcon> data= CarSoftManager.getInstance().getIconsByKey(device_sn);
        // A null or empty icon list means there is nothing to renew, so no popup is shown.
        if(null==data||data.isEmpty()){
            return ;
        }
        final PayEdiagPopupWindow payPromotionPopupWindow=new PayEdiagPopupWindow(mActivity, data.get(0).getPrice());
        payPromotionPopupWindow.setOnClickListener(new PayEdiagPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position==0){
                    if(mActivity!=null) {
                        Intent intent_home = new Intent(mActivity, NewPayActivity.class);

                        // subList(0,1) limits the purchase to the first icon; toConver copies it
                        // into a new ArrayList, which is what lets the Serializable cast hold.
                        List<CarIcon> newList= data.subList(0,1);
                        intent_home.putExtra("listdata", (Serializable) toConver(newList));
                        intent_home.putExtras(intent_home);
                        mActivity.startActivityForResult(intent_home, 1000);
                        // The calling activity is finished right after the payment screen is
                        // started.
                        mActivity.finish();
                    }
                }else{
                    payPromotionPopupWindow.dismiss();
                }
            }
        });
        payPromotionPopupWindow.show();
    }

    public static List<X431PadDtoSoft> toConver(List<CarIcon> res){
        List<X431PadDtoSoft> v= new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            CarIcon bean=res.get(i);
            X431PadDtoSoft iconsBeanItem=new X431PadDtoSoft();
            iconsBeanItem.setSoftName(bean.getName());
            iconsBeanItem.setSku(bean.getSku());
            iconsBeanItem.setFreeUseEndTime(bean.getFreeUseEndTime());
            // Price strings must parse as numbers; a null or malformed value throws
            // NullPointerException or NumberFormatException, and no list is returned.
            iconsBeanItem.setPrice(Double.parseDouble(bean.getPrice()));
            iconsBeanItem.setFileSize(bean.getFileSize());
            iconsBeanItem.setSoftId(bean.getSoftId());
            iconsBeanItem.setSoftPackageID(bean.getSoftPackageId());
            iconsBeanItem.setVersionNo(bean.getVersionNo());
            //商店相关参数
            iconsBeanItem.icon = bean.getIcon();
            iconsBeanItem.orPrice = Double.parseDouble(bean.getPrice());
            v.add(iconsBeanItem);
        }
        return v;
    }
}
