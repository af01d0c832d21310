package standin;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Stand-in for what Android does in the app's process (Robolectric shadow of Instrumentation, registered in
 * robolectric.properties), where Robolectric does less. At the start, between the Application's attach and its
 * onCreate, Android creates the content providers the manifest names: this creates utilcode's file provider there
 * (its onCreate sets up utilcode's Utils on the Application). A bind to FileDownloader's download service (the
 * chat's downloads) creates that service on the main thread, as Android does, and hands its binder; its download
 * messages go to the app's downloads, as they do from the service's own process.
 */
@Implements(Instrumentation.class)
public class ProcessStart extends ShadowInstrumentation {

    /** The Application whose download service is created (each test makes a new one). */
    private static Application downloadServiceOf;

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        new UtilsFileProvider().attachInfo(app, app.getPackageManager().getProviderInfo(new ComponentName(app, UtilsFileProvider.class), 0));
        app.onCreate();
    }

    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName service = intent.getComponent();
        if (service == null || !service.getClassName().equals(FileDownloadService.SeparateProcessService.class.getName())) {
            return super.bindService(intent, connection, flags);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (downloadServiceOf != RuntimeEnvironment.getApplication()) {
                downloadServiceOf = RuntimeEnvironment.getApplication();
                FileDownloadService created = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).get();
                created.onCreate();
                // The service's process has a message flow of its own; here the one flow stays the app's.
                MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
                Shadows.shadowOf(downloadServiceOf).setComponentNameAndServiceForBindService(service, created.onBind(intent));
            }
            super.bindService(intent, connection, flags);
        });
        return true;
    }
}
