/*
 * Shows a PDF file whose path and title arrive as the "PDFPath" and "title" intent extras, which
 * newInstance sets when starting the screen. The file is fitted to width page by page with
 * vertical scrolling. A back button closes the screen, and a share button sends the same file
 * through a chooser with read permission granted. attachBaseContext swaps in a locale-adjusted
 * context before any resources are loaded.
 */
package com.renvenix.diagnose.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renvenix.x431.diag.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.multilanguage.MultiLanguageService;

import java.io.File;

public class PDF_Preview_Activity extends Activity {

    private PDFView pdfView;

    @Override
    public void attachBaseContext(Context newBase) {
        newBase = MultiLanguageService.INSTANCE.changeContextLocale(newBase);
        super.attachBaseContext(newBase);
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        StatusBarUtils.setImgTransparent(this);
        StatusBarUtils.setDarkMode(this);

        pdfView = findViewById(R.id.pdfView);
        TextView tv_center = findViewById(R.id.tv_center);
        View StatusView = findViewById(R.id.v_status_bar);
        // Sizes the spacer view to the real status bar height so the content starts below the
        // transparent bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) StatusView.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(this);
        // 从Intent获取PDF路径
        final String title = getIntent().getStringExtra("title");
        final String pdfPath = getIntent().getStringExtra("PDFPath");

        // A missing or empty title shows "Report" in the header, while the share chooser still
        // gets the raw title.
        tv_center.setText(TextUtils.isEmpty(title) ? "Report" : title);
        // 加载PDF文件
        loadPdf(pdfPath);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 分享
        // 设置点击事件
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast, or arrive when no path was given, do nothing.
                if (FastClickUtil.isFastClick() || TextUtils.isEmpty(pdfPath)) {
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, getUri(new File(pdfPath)));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(shareIntent, title));
            }
        });

    }

    /**
     * With no path nothing is loaded and the view stays empty; otherwise each page is fitted to
     * the view width and pages scroll vertically.
     */
    private void loadPdf(String pdfPath) {
        if (TextUtils.isEmpty(pdfPath)) return;
        File file = new File(pdfPath);
        pdfView.fromFile(file)
                .pageFitPolicy(FitPolicy.WIDTH) // 设置适合宽度的策略
                .fitEachPage(true)
                .swipeHorizontal(false)

                .load();
    }

    public static void newInstance(Context mActivity,String path,String title){
        Intent intent = new Intent(mActivity, PDF_Preview_Activity.class);
        intent.putExtra("PDFPath", path); // 将PDF路径传递给新Activity
        intent.putExtra("title", title);
        mActivity.startActivity(intent);
    }

    /**
     * From Android N, a content URI comes from FileProvider with the package name as its
     * authority, so a provider must be declared under that exact authority. Older versions share a
     * plain file URI.
     */
    private Uri getUri(File file) {
        String path = getExternalFilesDir("ReportPDF").getPath();
       return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(PDF_Preview_Activity.this, this.getApplication().getPackageName(), file) :
                Uri.fromFile(file);
    }
}
