/*
 * Shows a titled screen that renders a block of HTML as styled text, or an empty state when there
 * is nothing to show. newInstance packs the title and the HTML into the argument bundle. initView
 * reads them back, sets the toolbar title and colour, and hands the HTML to setHtmlContent. That
 * method either fills the text view and reveals it through loadingLayout, or switches
 * loadingLayout to its empty state with a fixed message.
 */
package app.shop.injector;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvenix.diagnose.widget.LoadingLayout;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;

import app.diagnose.config.StringUtils2;

public class HtmlDocFragment extends TSFragment
{
    public static final String TITLE_KEY = "html_title";
    public static final String CONTENT_KEY = "html_content";
    public LoadingLayout loadingLayout;
    public TextView contentView;
    public String title = "";
    public String content = "";

    public static HtmlDocFragment newInstance(String title, String content)
    {
        HtmlDocFragment fragment = new HtmlDocFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_KEY, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.soft_doc_layout;
    }

    @Override
    public void initView(View rootView)
    {

        // The view under this id is assigned to a TextView field, so the layout must hold a
        // TextView there or this assignment throws a ClassCastException; it receives spanned text,
        // not a web page.
        contentView = rootView.findViewById(com.us.evtavo.R.id.webView);
        loadingLayout = rootView.findViewById(com.us.evtavo.R.id.loadingLayout);
        if (getArguments() != null)
        {
            title = getArguments().getString(TITLE_KEY);
            content = getArguments().getString(CONTENT_KEY);
        }
        // A missing title key makes getString return null, which TextUtils.isEmpty treats as
        // empty, so the toolbar gets a blank title.
        if (!TextUtils.isEmpty(title))
        {
            setCenterText(title);
        }else{
            setCenterText("");
        }
        setCenterTextColor(R.color.black);
        setHtmlContent(content);
    }

    public void setHtmlContent(String content){
        if(StringUtils2.isEmpty(content)||contentView==null){
            loadingLayout.setEmptyText(getString(R.string.soft_doc_null));
            loadingLayout.showEmpty();
        }else{
            contentView.setText(Html.fromHtml(content));
            loadingLayout.showContent();
        }
    }


}
