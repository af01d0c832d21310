/*
 * Shows a title in the toolbar and renders an HTML string as styled text in a TextView, falling
 * back to the loading layout's empty state. newInstance stores the title and content in the
 * arguments bundle. initView reads them back, sets the centered title and passes the content to
 * showHtml, which either displays it or shows the empty message.
 */
package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenix.diagnose.widget.LoadingLayout;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;

import app.diagnose.config.StringUtils2;

/**
 * 功能: h5软文
 */

public class ShowH5DocFragment extends TSFragment {
    public static final String TITLE_EXTRA = "html_title";
    public static final String CONTENT_EXTRA = "html_content";
    public String title="";
    public String content="";

    @BindView(com.zenmeno.core.R.id.webView)
    public TextView mWebView;
    @BindView(R.id.loadingLayout)
    public LoadingLayout mLoadingLayout;

    public static ShowH5DocFragment newInstance(String title, String content) {
        ShowH5DocFragment mShowH5DocFragment;
        mShowH5DocFragment = new ShowH5DocFragment();
        Bundle b = new Bundle();
        b.putString(TITLE_EXTRA, title);
        b.putString(CONTENT_EXTRA, content);
        mShowH5DocFragment.setArguments(b);
        return mShowH5DocFragment;
    }

    public void showHtml(String html) {
        // Empty content, or a text view that was never bound, shows the empty text instead of
        // rendering; the loading layout must still be bound here.
        if (StringUtils2.isEmpty(html) || mWebView == null) {
            mLoadingLayout.setEmptyText(getString(com.fenrerix.video.R.string.soft_doc_null));
            mLoadingLayout.showEmpty();
            return;
        }
        mWebView.setText(Html.fromHtml(html));
        mLoadingLayout.showContent();
    }


    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_EXTRA);
            content = getArguments().getString(CONTENT_EXTRA);
        }
        // getString returns null when the key is absent, so a missing or empty title leaves the
        // center text blank.
        if (!TextUtils.isEmpty(title)) {
            setCenterText(title);
        } else {
            setCenterText("");
        }
        setCenterTextColor(com.fenrerix.video.R.color.black);
        showHtml(content);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.soft_doc_layout;
    }
}
