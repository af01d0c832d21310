package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the app module, written by hand in the form arouter-compiler generates from the
 * @Route annotations (no annotation processor runs in this build). ARouter's LogisticsCenter finds it
 * by its package and name prefix when ARouter.init runs.
 */
public class ARouter$$Group$$soft implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/soft/autosoft", RouteMeta.build(RouteType.PROVIDER, app.core.AutoSoftProvider.class, "/soft/autosoft", "soft", null, -1, -2147483648));
    atlas.put("/soft/CustomWEBActivity", RouteMeta.build(RouteType.ACTIVITY, com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity.class, "/soft/CustomWEBActivity", "soft", null, -1, -2147483648));
    atlas.put("/soft/detail", RouteMeta.build(RouteType.ACTIVITY, com.renvenix.diagnose.activity.shop.SoftDetailActivity.class, "/soft/detail", "soft", null, -1, -2147483648));
    atlas.put("/soft/drenew", RouteMeta.build(RouteType.ACTIVITY, com.renvenix.diagnose.activity.shop.VehiclePurchaseActivity.class, "/soft/drenew", "soft", null, -1, -2147483648));
  }
}
