package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.renvenix.diagnosemodule.DiagnoseBusiness;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.renvenix.remotediag.RemoteMessageHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connect.RemoteDiagnoseManager;
import app.diag.callback.DiagnoseView;

/**
 * The remote side's messages (nothing in the program creates this handler): a special command
 * (the remote graph page scrolled) turns the diagnosis screen's page and stays away from the
 * engine; any other message goes to the engine as remote UI data.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMessageHandlerTest {

    @After
    public void tearDown() {
        RemoteDiagnoseManager.getInstance().setRemoteSession(null);
    }

    @Test
    public void specialCommandTurnsTheSessionPageAndDataGoesToTheEngine() {
        Context app = ApplicationProvider.getApplicationContext();
        final RemoteDiagDispatcher dispatcher = new RemoteDiagDispatcher();
        final List<Integer> pages = new ArrayList<>();
        dispatcher.setScrollListener(pages::add);
        DiagnoseView session = (DiagnoseView) Proxy.newProxyInstance(DiagnoseView.class.getClassLoader(),
                new Class<?>[]{DiagnoseView.class},
                (proxy, method, args) -> "getRemoteDispatcher".equals(method.getName()) ? dispatcher : null);
        RemoteDiagnoseManager.getInstance().setRemoteSession(session);
        RemoteMessageHandler handler = new RemoteMessageHandler(app);
        List<String> frames = DiagnoseBusiness.getInstance(app).uiFrames;

        String scroll = "{\"type\":\"special_cmd\",\"cmd\":\"scroll_page\",\"page\":3}";
        handler.onRemoteData(scroll);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3), pages);
        assertFalse(frames.contains(scroll));

        String data = "{\"type\":\"5\",\"cmd\":\"special_cmd text\"}";
        handler.onRemoteData(data);
        assertTrue(frames.contains(data));
    }
}
