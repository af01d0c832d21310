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
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/productsearch", RouteMeta.build(RouteType.ACTIVITY, com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchActivity.class, "/app/productsearch", "app", null, -1, -2147483648));
    atlas.put("/app/EvtaVoOrderServiceImpl", RouteMeta.build(RouteType.PROVIDER, app.order.EvtaVoOrderServiceImpl.class, "/app/EvtaVoOrderServiceImpl", "app", null, -1, -2147483648));
    atlas.put("/app/isComment", RouteMeta.build(RouteType.PROVIDER, app.core.CommentProvider.class, "/app/isComment", "app", null, -1, -2147483648));
    atlas.put("/app/firmwareselect", RouteMeta.build(RouteType.ACTIVITY, com.renvenix.diagnose.activity.sn.FirmwareSelectActivity.class, "/app/firmwareselect", "app", null, -1, -2147483648));
  }
}
