/*
 * Fragment that shows one text document for a software item in a WebView. The index argument
 * chooses which: 0 for update notes, 1 for the introduction, 2 for the attention text.
 * onCreateView reads the index and binds the views. The host then calls showDocument with the
 * loaded SoftDocument, or showState to show error, loading or empty. Both methods use the views
 * set in onCreateView, so they must only be called after it has run.
 */
package app.shop.injector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvenix.data.beans.SoftDocument;
import com.renvenix.diagnose.widget.LoadingLayout;
import com.us.thinkdiag.plus.R;

import app.diagnose.config.StringUtils2;

import androidx.annotation.Nullable;

/**
 * 软件的各种介绍，如注意事项，软件介绍
 */

public class SoftDocFragment extends Fragment {

    /**
     * Argument key for the document index; newInstance writes it and onCreateView reads it.
     */
    public static final String ARG_INDEX = "index";

    public Context context;

    public Bundle arguments = new Bundle();

    /**
     * Stays -1 until onCreateView reads the argument. An index outside 0 to 2 leads showDocument
     * to show the empty state.
     */
    public int index = -1;

    public WebView webView;

    public TextView titleText;

    public RelativeLayout container;

    public LoadingLayout loadingLayout;


    public SoftDocFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory. onCreateView reads the arguments without a null check, so a fragment built
     * with the bare constructor throws there.
     */
    public static SoftDocFragment newInstance(int index) {
        SoftDocFragment fragment = new SoftDocFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = this.getActivity();
        arguments = getArguments();
        index = arguments.getInt(ARG_INDEX);
        View convertView = inflater.inflate(com.us.evtavo.R.layout.soft_doc_layout, container, false);
        webView = (WebView) convertView.findViewById(com.us.evtavo.R.id.webView);
        loadingLayout = (LoadingLayout) convertView.findViewById(com.us.evtavo.R.id.loadingLayout);
        // Retry only switches to the loading view. Reloading is up to the host, which must later
        // call showDocument or showState.
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading(getString(R.string.loading));
            }
        });
        loadingLayout.showContent();//初始化的时候不显示加载页面
        return convertView;
    }

    /**
     * 加载获取到的文本内容
     * @param softDocument
     * @param address
     */
    public void showDocument(SoftDocument softDocument, String address) {
        // Starts as an empty string, so an unmatched index or a missing text falls through to the
        // empty view.
        String document = "";
            switch (index) {
                case 0:
                    document = softDocument.getUpdate_en();
                    break;
                case 1:
                    document = softDocument.getIntroduction_en();
                    break;
                case 2:
                    document = softDocument.getAttention_en();
                    break;
            }
        if (!StringUtils2.isEmpty(document)) {
            // With a null base URL, the text is rendered as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, document, "text/html", "UTF-8", null);
            loadingLayout.showContent();
        }else{
            loadingLayout.setEmptyText(getString(R.string.soft_doc_null));
            loadingLayout.showEmpty();
        }
    }

    /**
     * 动态设置布局状态
     * @param state -1下载失败
     */
    public void showState(int state){
        // -1 shows the download-failed error, 2 shows loading and 0 shows the empty message. Any
        // other value leaves the layout as it is.
        if (state == -1) {
            loadingLayout.setErrorText(getString(R.string.onlineprograming_tip_network_downfail));
            loadingLayout.showError();
        } else if (state == 2) {
            loadingLayout.showLoading(getString(R.string.loading));
        }else if (state == 0) {
            loadingLayout.setEmptyText(getString(R.string.soft_doc_null));
            loadingLayout.showEmpty();
        }
    }

}
