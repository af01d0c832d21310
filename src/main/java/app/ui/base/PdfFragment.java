/*
 * Fragment that shows a local PDF file. newInstance stores a Bundle whose "file_path" and "title"
 * entries onActivityCreated reads after the view is inflated, and then loadPdf either starts the
 * viewer or shows an empty state in the LoadingLayout. showDownloadState lets a caller switch that
 * layout between empty, error and loading states. When the host activity implements DiagnoseView,
 * it becomes a callback that receives a command when the fragment is destroyed.
 */
package app.ui.base;

import base.BaseFragment2;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvenix.diagnose.widget.LoadingLayout;
import com.renvenix.x431.diag.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import androidx.annotation.Nullable;

import app.diag.callback.DiagnoseView;

import java.io.File;

public class PdfFragment extends BaseFragment2 {


    public static final String INDEX_KEY = "index";
    public PDFView pdfView;
    public PDFView.Configurator pdfConfig;
    public String filePath;

    public Context activityContext;
    //加载的状态view
    public LoadingLayout loadingLayout;

    //当前fragment携带的数据

    public Bundle arguments = new Bundle();
    public DiagnoseView callback;
    public RelativeLayout pdfLayout;

    /**
     * The bundle must carry "file_path" and "title", because onActivityCreated reads both.
     */
    public static PdfFragment newInstance(Bundle bundle) {
        PdfFragment pdfFragment = new PdfFragment();
        pdfFragment.setArguments(bundle);
        return pdfFragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContext = getActivity();
        // Replaces the default empty Bundle with the fragment's arguments.
        this.arguments = getArguments();
        View rootView = inflater.inflate(R.layout.pdf_diag, container, false);
        pdfView = (PDFView) rootView.findViewById(R.id.pdfView);

        pdfLayout = (RelativeLayout) rootView.findViewById(R.id.pdflayout);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadingLayout);
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Starts in the content state. loadPdf or showDownloadState then change it.
        loadingLayout.showContent();

        return rootView;
    }


    /**
     * Needs onCreateContentView to have run first, since it uses pdfView and loadingLayout. A
     * missing file shows the "document empty" text instead of a viewer.
     */
    public void loadPdf(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            pdfConfig = pdfView.fromFile(file);
            // The listeners are attached to the configurator before load() is called on it.
            pdfConfig.onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                }
            });
            pdfConfig.onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                }
            });
            pdfConfig.load();
            loadingLayout.showContent();

        } else {
            loadingLayout.setEmptyText(getString(com.evratix.common.R.string.soft_doc_null));
            loadingLayout.showEmpty();
        }
    }

    /**
     * 下载状态
     *
     * @param flag 0 空数据，-1 下载失败，2 下载状态提示
     */
    public void showDownloadState(int flag) {
        // flag 0 shows the empty message, -1 shows the download-failed error and 2 shows a loading
        // message. Any other value changes nothing.
        if (flag == 0) {
            loadingLayout.setEmptyText(getString(com.evratix.common.R.string.soft_doc_null));
            loadingLayout.showEmpty();
        } else if (flag == -1) {
            loadingLayout.setErrorText(getString(com.evratix.common.R.string.onlineprograming_tip_network_downfail));
            loadingLayout.showError();
        } else if (flag == 2) {
            loadingLayout.showLoading(getString(com.evratix.common.R.string.down_state_1));
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateContentView, so the views that loadPdf needs already exist.
        filePath = getArguments().getString("file_path");
        String title = getArguments().getString("title");
        setTitleText(title);
        loadPdf(filePath);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity does not implement DiagnoseView, the cast fails and callback stays
            // null, so onDestroy sends no command.
            callback = (DiagnoseView) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer's resources when the fragment is destroyed.
        if (pdfView != null)
            pdfView.recycle();
        if (callback != null)
            callback.forwardCommand("74", "00", 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
