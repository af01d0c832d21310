/*
 * Routes FragmentComponent's untyped inject(Object) to its ShopCartFragment overload by casting;
 * other types throw ClassCastException.
 */
package app.device;

import com.renvenix.diagnose.activity.shop.ShopCartFragment;

/**
 * 注入的工具类
 *
 */
public final class ComponentInjector {

    public static void injectInto(FragmentComponent component, Object object) {
        component.inject((ShopCartFragment) object);
    }



}
