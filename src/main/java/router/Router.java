package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's route table entry point. Paths ("/soft/detail", "/app/EvtaVoOrderServiceImpl", ...) are
 * resolved by ARouter, which owns the route map.
 */
public class Router {
    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public static Router get() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard path(String path) {
        return build(path);
    }
}
