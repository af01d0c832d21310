package diagnostic.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.TestSupport;

import diagnostic.online.activity.DiagnosticOnlineBaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.DiagnosticOnlineApi;
import standin.StandInServer;

/**
 * Online diagnostics: nothing in the built program calls the component; the diagnosis engine does,
 * through the forwarder com.renvenix...DiagnosticOnlineBusiness.send with a page request. The
 * component fetches its base config from the platform (the stand-in), starts the web view screen
 * with the request as the intent extra, and the screen loads the signed page url on the host the
 * config names for the service, with the platform's headers and its JavaScript bridge (the config
 * trusts that host).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineDiagnosticsTest {

    /** The platform's base config is kept per process: each test's request reads it again. */
    @org.junit.Before
    public void expireBaseConfig() {
        app.diagnostic.DiagnosticOnlineUtil.lastReloadTime = 0L;
    }

    @Test
    public void enginePageRequestOpensSignedPageInWebView() throws Exception {
        String base = StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // the platform's base config: the guide service's pages are on host "localhost", a trusted one
        String pages = base.replace("127.0.0.1", "localhost");
        TestSupport.post(base + "DiagnosticOnline/CommonConfigService/BaseConfig", "dosTrustHosts", "localhost",
                "RepairGuideService_GuidePage_ProtocolDomainPort", pages);

        String answer = com.renvenix.diagnostic.online.business.DiagnosticOnlineBusiness.send("method:GET^serviceCode:RepairGuideService"
                + "^bizCode:GuidePage^serviceVersion:V1000^urlRelatviePath:/guide/index.html^requestType:UrlWebView");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DiagnosticOnlineBaseWebViewActivity.class.getName(), started.getComponent().getClassName());
        DiagnosticOnlineBaseWebViewActivity screen = Robolectric.buildActivity(DiagnosticOnlineBaseWebViewActivity.class, started).setup().get();
        WebView page = screen.webViews.get(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(pages + "DiagnosticOnline/RepairGuideService/GuidePage/V1000/guide/index.html?"));
        assertTrue(answer, answer.startsWith("{\"code\":\"200\""));
        assertNotNull(shadowOf(page).getLastAdditionalHttpHeaders().get("xdosdeviceid"));
        assertNotNull(shadowOf(page).getJavascriptInterface("diagnosticOnlineAndroid"));
        assertTrue(DiagnosticOnlineApi.received().toString(),
                DiagnosticOnlineApi.received().get(0).startsWith("DiagnosticOnline/CommonConfigService/BaseConfig/V1005/"));
    }

    /** Three page requests of the engine: top, middle and bottom of the screen, none over another. */
    @Test
    public void threePageRequestsShowThreeWebViewsThatDoNotOverlap() throws Exception {
        String base = StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        String pages = base.replace("127.0.0.1", "localhost");
        TestSupport.post(base + "DiagnosticOnline/CommonConfigService/BaseConfig", "dosTrustHosts", "localhost",
                "RepairGuideService_GuidePage_ProtocolDomainPort", pages);
        StringBuilder requests = new StringBuilder("[");
        for (String page : new String[] {"a", "b", "c"}) {
            requests.append(requests.length() > 1 ? "," : "").append("method:GET^serviceCode:RepairGuideService^bizCode:GuidePage"
                    + "^serviceVersion:V1000^urlRelatviePath:/guide/" + page + ".html^requestType:UrlWebView");
        }

        String answer = com.renvenix.diagnostic.online.business.DiagnosticOnlineBusiness.send(requests.append("]").toString());

        assertTrue(answer, answer.startsWith("{\"code\":\"200\""));
        DiagnosticOnlineBaseWebViewActivity screen = Robolectric.buildActivity(DiagnosticOnlineBaseWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(3, screen.webViews.size());
        WebView top = screen.webViews.get(0), middle = screen.webViews.get(1), bottom = screen.webViews.get(2);
        // measured on a screen tall enough for the three; where the page puts each one (a web view here keeps no frame of its own)
        android.view.View page = (android.view.View) top.getParent();
        page.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        assertTrue(placed(top, "mBottom") <= placed(middle, "mTop"));
        assertTrue(placed(middle, "mBottom") + " / " + placed(bottom, "mTop"), placed(middle, "mBottom") <= placed(bottom, "mTop"));
        assertEquals(1000, placed(bottom, "mBottom"));
    }

    private static int placed(WebView view, String edge) {
        return org.robolectric.util.ReflectionHelpers.getField(view.getLayoutParams(), edge);
    }

    @Test
    public void pageThatMustBeSignedWithoutSignKeyIsRefusedAndNoScreenOpens() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();

        String answer = com.renvenix.diagnostic.online.business.DiagnosticOnlineBusiness.send("method:GET^serviceCode:RepairGuideService"
                + "^bizCode:GuidePage^serviceVersion:V1000^urlRelatviePath:/guide/index.html^config:needToSignUrl:true^requestType:UrlWebView");

        assertTrue(answer, answer.startsWith("{\"code\":\"401\""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A request of the engine that the platform answers with an error goes out through the component's HTTP client
     * (HttpUtil's default, HttpSender) and is then reported, as a form POST, to the platform's feedback service.
     */
    @Test
    public void requestThePlatformRefusesIsReportedToItsFeedbackService() throws Exception {
        String base = StandInServer.start();
        TestSupport.post(base + "DiagnosticOnline/CommonConfigService/BaseConfig", "dosFeedbackEnable", "true");

        String answer = com.renvenix.diagnostic.online.business.DiagnosticOnlineBusiness.send("method:GET^serviceCode:RepairGuideService"
                + "^bizCode:NoSuchPage^serviceVersion:V1000^urlRelatviePath:/guide/none.html");

        assertTrue(answer, answer.contains("404"));
        String[] feedback = {""};
        TestSupport.await(() -> (feedback[0] = get(base + "DiagnosticOnline/CommonFeedbackService/FeedbackSend/V1005")).contains("NoSuchPage"));
        assertTrue(feedback[0], feedback[0].contains("feedbackMsg"));
    }

    private static String get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException notKept) {
            return "";
        }
    }
}
