package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the app module, written by hand in the form arouter-compiler generates from the
 * @Route annotations (no annotation processor runs in this build). ARouter's LogisticsCenter finds it
 * by its package and name prefix when ARouter.init runs.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.renvenix.diagnose.order.EvtaVoOrderService", RouteMeta.build(RouteType.PROVIDER, app.order.EvtaVoOrderServiceImpl.class, "/app/EvtaVoOrderServiceImpl", "app", null, -1, -2147483648));
    providers.put("com.renvenix.diagnose.Activity.fragment.IsNeedComment", RouteMeta.build(RouteType.PROVIDER, app.core.CommentProvider.class, "/app/isComment", "app", null, -1, -2147483648));
    providers.put("com.renvenix.diagnose.Activity.diagnose.adapter.IBuyDiagDialogService", RouteMeta.build(RouteType.PROVIDER, com.evratix.thinksnsplus.BuyDiagService.class, "/buy/diag", "buy", null, -1, -2147483648));
    providers.put("com.renvenix.diagnose.Activity.diagnose.adapter.IDownLoadAdapterService", RouteMeta.build(RouteType.PROVIDER, com.renvenix.diagnose.activity.shop.DownloadAdapterService.class, "/download/adapter", "download", null, -1, -2147483648));
    providers.put("com.renvenix.diagnose.Activity.diagnose.adapter.IDownLoadAdapterService", RouteMeta.build(RouteType.PROVIDER, app.shop.injector.ResetCarIconAdapterService.class, "/reset/adapter", "reset", null, -1, -2147483648));
    providers.put("com.renvenix.diagnose.Activity.diagnose.fragment.IsNeedAutoSoft", RouteMeta.build(RouteType.PROVIDER, app.core.AutoSoftProvider.class, "/soft/autosoft", "soft", null, -1, -2147483648));
  }
}
