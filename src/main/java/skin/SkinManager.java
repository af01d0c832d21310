/*
 * Lazily builds one shared instance using double-checked locking over a volatile field.
 */
package skin;

import android.content.Context;

/**
 * Description: 皮肤管理类 单例模式
 */

public class SkinManager {

    public volatile static SkinManager instance;

    public SkinManager(final Context context) {
        // The constructor only forwards the given context into a chained setup call.
        w50.c_2.u(context)
                .o(new x50.a_2());
    }


    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static SkinManager obtain(final Context context) {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(context);
                }
            }
        }
        return instance;
    }

    public static SkinManager getInstance() {
        // Returns null until obtain has run at least once.
        return instance;
    }

}
