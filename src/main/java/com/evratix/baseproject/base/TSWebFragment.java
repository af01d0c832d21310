package com.evratix.baseproject.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evratix.baseproject.R;
import com.evratix.common.mvp.i.IBasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A TSFragment whose body is a web page. Subclasses load their address with loadUrl and hear
 * when an image of the page is tapped (with all the page's image addresses) or long-pressed.
 */
public abstract class TSWebFragment extends TSFragment<IBasePresenter> {
    private static final String JS_NAME = "imagelistener";

    protected WebView mWebView;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_ts_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView(View rootView) {
        mWebView = rootView.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new ImageListener(), JS_NAME);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every image reports its own address and all the page's addresses when tapped.
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                        + "var all=[];for(var i=0;i<imgs.length;i++){all.push(imgs[i].src);}"
                        + "for(var j=0;j<imgs.length;j++){imgs[j].onclick=function(){"
                        + "window." + JS_NAME + ".openImage(this.src,all.join('\\n'));};}})()");
            }
        });
        mWebView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                onWebImageLongClick(result.getExtra());
                return true;
            }
            return false;
        });
    }

    /** Loads url in the page, with the extra request headers when there are any. */
    protected void loadUrl(String url, Map<String, String> headers) {
        if (mWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (headers == null || headers.isEmpty()) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(url, headers);
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    protected abstract void onWebImageClick(String imageUrl, List<String> imageUrls);

    protected abstract void onWebImageLongClick(String imageUrl);

    private class ImageListener {
        @JavascriptInterface
        public void openImage(String imageUrl, String allUrls) {
            List<String> urls = TextUtils.isEmpty(allUrls) ? new ArrayList<>()
                    : new ArrayList<>(Arrays.asList(allUrls.split("\n")));
            if (mWebView != null) {
                mWebView.post(() -> onWebImageClick(imageUrl, urls));
            }
        }
    }
}
