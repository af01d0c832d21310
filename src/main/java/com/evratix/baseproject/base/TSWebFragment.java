package com.evratix.baseproject.base;

import android.annotation.SuppressLint;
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
 * A TSFragment that shows a web page in the web view of its body (id webview). loadUrl opens a
 * page with optional extra headers. When a page has loaded, a tap on one of its images reports
 * the image and all the page's images to onWebImageClick; a long press on an image reports it to
 * onWebImageLongClick.
 */
public abstract class TSWebFragment extends TSFragment<IBasePresenter> {

    protected WebView mWebView;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_ts_web;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView(View rootView) {
        mWebView = rootView.findViewById(R.id.webview);
        if (mWebView == null) {
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new ImageListener(), "imagelistener");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                        + "var srcs=[];for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);}"
                        + "for(var j=0;j<imgs.length;j++){imgs[j].onclick=function(){"
                        + "window.imagelistener.openImage(this.src,srcs.join('\\n'));};}})()");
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

    /** Opens url in the web view; headers may be null. */
    protected void loadUrl(String url, Map<String, String> headers) {
        if (mWebView == null || url == null) {
            return;
        }
        if (headers == null) {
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
            List<String> urls = new ArrayList<>(Arrays.asList(allUrls.split("\n")));
            if (mWebView != null) {
                mWebView.post(() -> onWebImageClick(imageUrl, urls));
            }
        }
    }
}
