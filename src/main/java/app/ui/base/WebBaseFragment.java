/*
 * Abstract fragment base for pages built on a WebView. onActivityCreated runs initWebView, which
 * finds the WebView and progress bar through the activity, applies zoom, wide-viewport and
 * JavaScript settings, calls the onWebViewReady hook and then the subclass's loadContent. Page
 * events from PageClient and progress from the chrome client become Handler messages that drive
 * the progress bar. Subclasses react to page events by overriding the empty hook methods.
 */
package app.ui.base;

import base.BaseFragment2;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import android.annotation.SuppressLint;

import com.renvenix.x431.diag.R;

/**
 * @说明: WebView 使用基类
 */
@SuppressLint("HandlerLeak")
public abstract class WebBaseFragment extends BaseFragment2 {

    public WebView webView;

    public WebSettings webSettings;


    public ProgressBar progressBar = null;


    public PageClient pageClient;

    public LinearLayout bottomLayout;


    /**
     * Created with the thread's own looper during fragment construction, so progress-bar updates
     * run on that thread. Message 0 shows the bar, 1 hides it, and 2 sets progress from an Integer
     * in obj.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    progressBar.setVisibility(View.GONE);
                    break;
                case 2:
                    progressBar.setProgress((Integer) msg.obj);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_websearch,container,false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        // rootView must already be inflated, which holds because this runs from onActivityCreated.
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        pageClient = new PageClient();

        // Looked up through the activity's view tree, which includes this fragment's inflated
        // layout by the time onActivityCreated runs.
        webView = (WebView) getActivity().findViewById(R.id.webview);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.webview_progressbar);
        // Matches the 0 to 100 range that onProgressChanged reports, so a value of 100 fills the
        // bar.
        progressBar.setMax(100);
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Posted as message 2 rather than set directly, so the bar changes on the
                // handler's thread.
                handler.obtainMessage(2, newProgress)
                        .sendToTarget();
            }
        });

        webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);// 设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);// 设置是否支持变焦
        webSettings.setJavaScriptEnabled(true);
        // Subclasses can adjust the WebView here before loadContent starts loading.
        onWebViewReady(webView);

        loadContent(webView);


    }

    public void onWebViewReady(WebView webView) {

    }

    /**
     * Forwards WebView events to the overridable hooks. Page start and page finish also post
     * messages 0 and 1, which show and hide the progress bar.
     */
    public class PageClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            onResourceLoad(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            handler.obtainMessage(1)
                    .sendToTarget();
            onPageLoaded(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            handler.obtainMessage(0)
                    .sendToTarget();
            onPageBegin(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
            onLoadFailed();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean value = super.shouldOverrideUrlLoading(view, url);
            // Hands the default decision to shouldOverride, so a subclass can keep or replace it.
            return shouldOverride(view, url, value);
        }
    }

    public void onLoadFailed() {

    }


    public void onResourceLoad(WebView view, String url) {

    }

    public void onPageLoaded(WebView view, String url) {

    }

    public void onPageBegin(WebView view, String url, Bitmap favicon) {

    }

    /**
     * By default this returns the decision it was given unchanged.
     */
    public boolean shouldOverride(WebView view, String url, boolean value) {

        return value;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreateContentView because the lookups go through the
        // activity, where the fragment's view is in place only after creation.
        initWebView();
    }

    /**
     * Called once at the end of initWebView, after the settings and hooks are applied.
     */
    public abstract void loadContent(WebView web);
}
