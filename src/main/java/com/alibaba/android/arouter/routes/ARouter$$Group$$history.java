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
public class ARouter$$Group$$history implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/history/edit", RouteMeta.build(RouteType.ACTIVITY, com.evratix.thinksnsplus.modules.home.mine.HistoryEditActivity.class, "/history/edit", "history", null, -1, -2147483648));
  }
}
