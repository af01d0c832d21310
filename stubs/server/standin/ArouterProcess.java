package standin;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the app process ARouter lives in (Robolectric shadow of ARouter.init, registered in
 * robolectric.properties). On a device every start of the app is a new process, so ARouter.init meets
 * a fresh runtime; under Robolectric each test makes a new Application in the same JVM, and ARouter's
 * static state would keep the first one as the context it starts activities from. This clears that
 * state, then runs the real init for the new Application.
 */
@Implements(className = "com.alibaba.android.arouter.launcher.ARouter")
public class ArouterProcess {

    @Implementation
    protected static void init(Application application) throws ReflectiveOperationException {
        ClassLoader loader = ArouterProcess.class.getClassLoader();
        Class<?> arouter = Class.forName("com.alibaba.android.arouter.launcher.ARouter", false, loader);
        for (Class<?> c : new Class<?>[]{arouter, Class.forName("com.alibaba.android.arouter.launcher._ARouter", false, loader)}) {
            Field hasInit = c.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", false, loader).getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        Shadow.directlyOn(arouter, "init", ClassParameter.from(Application.class, application));
    }
}
