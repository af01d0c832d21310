package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the app module, written by hand in the form arouter-compiler generates from the
 * @Route annotations (no annotation processor runs in this build). ARouter's LogisticsCenter finds it
 * by its package and name prefix when ARouter.init runs.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("buy", ARouter$$Group$$buy.class);
    routes.put("download", ARouter$$Group$$download.class);
    routes.put("driver", ARouter$$Group$$driver.class);
    routes.put("faq", ARouter$$Group$$faq.class);
    routes.put("history", ARouter$$Group$$history.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("reset", ARouter$$Group$$reset.class);
    routes.put("soft", ARouter$$Group$$soft.class);
  }
}
