/*
 * Shows a renewal prompt for the current device's diagnostic software and converts software icon
 * entries into purchasable soft items. showDiag2RenewDialog looks up the icons registered for the
 * saved serial and returns early when there are none. Otherwise it opens a popup whose first item
 * opens the member page. toConver builds one X431PadDtoSoft per CarIcon, in the same order.
 */
package com.evratix.thinksnsplus.utils;

import android.app.Activity;

import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.thinksnsplus.widget.popwindow.PayPromotionPopupWindow;

import app.diag.CarSoftManager;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断 续费专用工具类
 */

public class Diag2RenewUtil {
    public static final int IS_HOME_SHOW=0;//诊断首页显示解析
    public static final int IS_CLICK_SOFT_SHOW=1;//诊断首页点击标题显示解析

    /**
     * 根据不同地点 不同的车型 显示不同的续费提示
     * @param activity
     */
    public static void showDiag2RenewDialog(final Activity activity) {
        String device_sn= PreferenceHelper.getInstance(activity).getString("serialNo");
        List<CarIcon> data= CarSoftManager.getInstance().getIconsByKey(device_sn);
        if(data.isEmpty()){
            return ;
        }
        CarIcon carIcon=data.get(0);
        final PayPromotionPopupWindow payPromotionPopupWindow=new PayPromotionPopupWindow(activity);
        payPromotionPopupWindow.setOnClickListener(new PayPromotionPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 starts the member page without dismissing the popup; any other
                // position only dismisses it.
                if(position==0){
                    new SchemeJumpUtils().startMemberActivity();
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
            // Double.parseDouble throws on a null or non-numeric price, which aborts the whole
            // conversion; the same parsed value also fills orPrice.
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
