package com.evratix.thinksnsplus.base;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.renvenix.config.db.ConfigDbManager;

import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/** What the tests share: the stand-in server for every host, and resetting statics that outlive a test. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in server and makes the shared Retrofit on it again with a client that sends every
     * host the app names (the user service too) to the stand-in; answers that client.
     */
    public static OkHttpClient standInForEveryHost() throws IOException {
        HttpUrl standIn = HttpUrl.get(StandInServer.start());
        HttpClientModule module = new HttpClientModule();
        OkHttpClient client = module.provideClient(null, module.provideIntercept()).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(standIn.host()).port(standIn.port()).build())
                        .build()))
                .build();
        module.provideRetrofit(client, standIn);
        return client;
    }

    /**
     * Builds the app graph again (as AppApplication does) on a client that sends every host to the stand-in, for
     * the graph's clients that name a fixed host (OrderClient's VIN lookup); screens injected afterwards use it.
     * Answers the graph it replaced.
     */
    public static Object graphOnStandInForEveryHost(Application app) throws IOException {
        OkHttpClient toStandIn = standInForEveryHost();
        Object before = AppApplication.AppComponentHolder.appComponent;
        AppApplication.AppComponentHolder.appComponent = DaggerAppComponent.builder()
                .appModule(new com.evratix.baseproject.dagger.module.AppModule(app))
                .httpClientModule(new HttpClientModule() {
                    @Override
                    public OkHttpClient provideClient(okhttp3.Cache cache, okhttp3.Interceptor intercept) {
                        return toStandIn;
                    }
                })
                .imageModule(new com.evratix.baseproject.dagger.module.ImageModule(new com.evratix.baseproject.impl.imageloader.glide.GlideImageLoaderStrategy()))
                .build();
        return before;
    }

    /** Puts that app graph back in place (the Application's own, after graphOnStandInForEveryHost). */
    public static void restoreAppGraph(Object graph) {
        AppApplication.AppComponentHolder.appComponent = (AppComponent) graph;
    }

    /** POSTs the form (name, value, ...) to the URL, as a client of the stand-in would; answers the body. */
    public static String post(String url, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** A zip archive of the entries (a published package's files), each holding "[diag]". */
    public static byte[] zip(String... entries) throws IOException {
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            for (String entry : entries) {
                out.putNextEntry(new java.util.zip.ZipEntry(entry));
                out.write("[diag]".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip.toByteArray();
    }

    /** Measures and lays the view out at a phone's size (1080 x 1920), so a list binds its rows; answers it. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * Starts the stand-in server and signs a user in (token-1, user 7) on a phone whose Bluetooth is on and
     * whose Bluetooth and location permissions are granted, as the Diagnose tab's tiles need.
     */
    public static void signedInWithBluetooth(Application app) throws IOException {
        StandInServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setUser_id(7);
        new AuthRepository().saveAuthBean(auth);
    }

    /**
     * The Diagnose tab's set-up: a user signed in on a phone with Bluetooth on (signedInWithBluetooth), the serial
     * as its device, and the tap guards reset; answers the Application.
     */
    public static Application onDevice(String serialNo) throws IOException {
        Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        signedInWithBluetooth(app);
        prefs.PreferenceHelper.getInstance(app).putString("serialNo", serialNo);
        resetTapGuards();
        return app;
    }

    /** Signs the user in with the token and makes the serial the phone's current device. */
    public static void signedIn(Application app, String token, int userId, String serialNo) {
        AuthBean auth = new AuthBean();
        auth.setAccess_token(token);
        auth.setUser_id(userId);
        new AuthRepository().saveAuthBean(auth);
        prefs.PreferenceHelper.getInstance(app).putString("serialNo", serialNo);
    }

    /** Waits (10 s at most) for the condition, the main looper's clock following real time; fails if it never holds. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** The app's, ButterKnife's, the gallery's and the diagnosis pages' and dialogs' double-tap guards keep their last tap in statics: let the next tap through. */
    public static void resetTapGuards() {
        set(FastClickUtil.class, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        set(app.diagnose.config.NetworkUtils3.class, "lastBlockedClickTime", 0L);
        set(app.diagnose.config.NetworkUtils3.class, "lastClickTime", 0L);
    }

    /** The config store is one per process: drop the one an earlier test opened on its own files. */
    public static void dropConfigStore() {
        set(ConfigDbManager.class, "instance", null);
    }

    /** True when the config table holds each address the stand-in's config distribution hands out. */
    public static boolean configKept(Application app) {
        return standin.ConfigServiceApi.urls(StandInServer.baseUrl()).entrySet().stream()
                .allMatch(e -> e.getValue().equals(ConfigDbManager.getInstance(app).getValue(e.getKey())));
    }

    /** The program's start: the launcher, until the config table holds what it fetched. Answers the screen it goes on to. */
    public static android.content.Intent launched(Application app) throws InterruptedException {
        org.robolectric.Robolectric.buildActivity(com.evratix.thinksnsplus.modules.guide.GuideActivityNew.class,
                new android.content.Intent(app, com.evratix.thinksnsplus.modules.guide.GuideActivityNew.class)).setup();
        await(() -> configKept(app));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers the account (e-mail and password) on the stand-in server and opens the login screen from the
     * home screen's prompt, as a guest who asks for something that needs an account; answers the screen.
     */
    public static com.evratix.thinksnsplus.modules.login.LoginActivityNew loginScreenOf(String email, String password) throws IOException {
        TestSupport.post(StandInServer.start() + "api/v2/users/newReg", "email", email, "password", password);
        com.evratix.thinksnsplus.modules.home.HomeActivity home = org.robolectric.Robolectric.buildActivity(com.evratix.thinksnsplus.modules.home.HomeActivity.class).setup().get();
        home.homeFragment.showLoginPop();
        return org.robolectric.Robolectric.buildActivity(com.evratix.thinksnsplus.modules.login.LoginActivityNew.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the screen starts another; answers that intent. */
    public static android.content.Intent awaitNext(android.app.Activity from) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            android.content.Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
    }

    /** Runs what the main looper has queued, then gives background answers a moment. */
    public static void idle() throws InterruptedException {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /**
     * After a test: destroys the screens it started that still stand (paused and stopped first, as a phone does; their
     * fragments and presenters leave the event bus on the way), then takes off the bus whatever is still on it (all
     * its subscribers are screens, their fragments, dialogs and presenters), and releases the dongle link, so no later test's event reaches them.
     */
    public static void closeScreens() {
        android.app.ActivityThread thread = (android.app.ActivityThread) org.robolectric.RuntimeEnvironment.getActivityThread();
        java.util.List<android.app.Activity> started = new java.util.ArrayList<>();
        for (Object record : ((java.util.Map<?, ?>) get(thread, "mActivities")).values()) {
            started.add((android.app.Activity) get(record, "activity"));
        }
        android.app.Instrumentation instrumentation = thread.getInstrumentation();
        for (android.app.Activity activity : started) {
            if (activity == null || activity.isDestroyed()) continue;
            androidx.lifecycle.Lifecycle.State state = activity instanceof androidx.lifecycle.LifecycleOwner
                    ? ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState() : androidx.lifecycle.Lifecycle.State.CREATED;
            try {
                if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity);
                if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                // a screen that fails on closing is still taken off the bus below
            }
        }
        if (com.renvenix.diagnose.utils.DeviceConnectManager.instance != null) {
            try {
                com.renvenix.diagnose.utils.DeviceConnectManager.instance.release();
            } catch (IllegalArgumentException e) {
                // made by an earlier test's app: its receiver went with that app
            }
            com.renvenix.diagnose.utils.DeviceConnectManager.instance = null;
        }
        org.simple.eventbus.EventBus bus = org.simple.eventbus.EventBus.getDefault();
        for (Object subscription : (java.util.List<?>) get(bus, "subscriptions")) bus.unregister(get(subscription, "subscriber"));
    }

    /**
     * Robolectric makes each test a new Application, but the app's statics live on in the sandbox across tests and test
     * classes. Before each test (EachTest) this puts them back as a first start finds them: the settings on the stand-in
     * and the shared Retrofit made again on them (standInForEveryHost's goes), no user signed in, no screen in the
     * activity list or on the event bus, no dongle link, diagnosis package path or remote session, and the singletons
     * that hold an earlier test's Application (settings, config store, diagnosis, car icons) made again on this one, no
     * background work of an earlier test left queued or running, no ad config loaded, asked for or kept.
     */
    public static void startFresh() {
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        resetTapGuards();
        dropConfigStore();
        // An earlier test's queued work (the home screen's icon preloading, one task after another with a 3 s wait each)
        // runs on into later tests with that test's Application and would make the settings on its files: stopped.
        synchronized (com.renvenix.diagnose.utils.TaskExecutor.class) {
            java.util.Map<?, ?> queues = (java.util.Map<?, ?>) getStatic(com.renvenix.diagnose.utils.TaskExecutor.class, "INSTANCES");
            if (queues != null) {
                for (Object queue : queues.values()) ((java.util.concurrent.ExecutorService) get(queue, "executor")).shutdownNow();
                queues.clear();
            }
        }
        set(app.carlist.CarIconManager.class, "instance", null);
        // The guns of an earlier test's user, as a new start of the program holds none.
        app.diag.CarSoftManager.getInstance().bindDevices = null;
        set(prefs.PreferenceHelper.class, "instance", null);
        AppApplication.setAuthBean(null);
        app.diagnostic.AppInfo.context = null;
        AppApplication.currentUserInfo = null;
        AppApplication.activityList.clear();
        AppApplication.topActivity = null;
        org.simple.eventbus.EventBus bus = org.simple.eventbus.EventBus.getDefault();
        for (Object subscription : (java.util.List<?>) get(bus, "subscriptions")) bus.unregister(get(subscription, "subscriber"));
        com.renvenix.diagnose.utils.DeviceConnectManager.instance = null;
        try {
            connection.ConnectionManager.getInstance().releaseConnection();
        } catch (RuntimeException e) {
            // a link of an earlier test's app
        }
        com.renvenix.diagnosemodule.utils.DiagnoseConstants.driviceConnStatus = false;
        com.renvenix.diagnosemodule.utils.DiagnoseConstants.DIAGNOSE_LIB_PATH = "";
        app.diagnose.ui.DiagnoseManager.instance = null;
        // The TPMS page's units as a first start finds them.
        com.evratix.common.config.ApplicationConfig.currentPre = 0;
        com.evratix.common.config.ApplicationConfig.currentTemp = 0;
        app.request.RequestManager2.instance = null;
        com.renvenix.diagnose.utils.SerialUpdater.instance = null;
        com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback.autoFeedback = null;
        com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback.isAutoFeedback = false;
        com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback.isAutoFeedbackLock = false;
        com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback.isAutoFeedbackRunning = false;
        app.connect.RemoteDiagnoseManager.instance = null;
        if (app.config5.SocketClient.instance != null) app.config5.SocketClient.instance.disconnect();
        app.config5.SocketClient.instance = null;
        // The ad helper's config and request: an answer that came after its test left the request open for good.
        setStatic(com.evratix.thinksnsplus.utils.AdAndProductHelper.class, "adBean", null);
        setStatic(com.evratix.thinksnsplus.utils.AdAndProductHelper.class, "isRequest", false);
        setStatic(com.evratix.thinksnsplus.utils.AdAndProductHelper.class, "adConfigListeners", new java.util.LinkedHashMap<>());
        // Nor any kept: the launch configuration a test put on the server, its adverts (their own name the demo device), and the copy
        // the helper wrote to the file the first test's app fixed for it.
        try {
            new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/newAdvertise").delete().build()).execute().close();
            new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/v2/bootstrappers").delete().build()).execute().close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Object adConfig = getStatic(com.evratix.thinksnsplus.utils.AdAndProductHelper.class, "AD_CONFIG_PATH");
        if (adConfig != null) new java.io.File((String) adConfig).delete();
    }

    /**
     * Robolectric calls it before it makes each test's Application (META-INF/services names it): startFresh, after the
     * sandbox's first test (before it there is no main looper yet, and nothing left behind: only the stand-in starts).
     */
    public static final class EachTest implements org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
        private static boolean ranBefore;

        @Override
        public void onSetupApplicationState() {
            if (ranBefore) {
                startFresh();
            } else {
                try {
                    StandInServer.start();
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
            ranBefore = true;
        }
    }

    private static Object get(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    /** Sets a static field, final or not (a Kotlin object's value), without initialising its class as reflection would. */
    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeType.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Object base = unsafeType.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
            long offset = (long) unsafeType.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
            if (field.getType() == boolean.class) {
                unsafeType.getMethod("putBoolean", Object.class, long.class, boolean.class).invoke(unsafe, base, offset, value);
            } else {
                unsafeType.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A static field's value (null while its class is not initialised), without initialising its class. */
    private static Object getStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeType.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Object base = unsafeType.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
            long offset = (long) unsafeType.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
            return unsafeType.getMethod("getObject", Object.class, long.class).invoke(unsafe, base, offset);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
