/*
 * Shows a PDF from the URL in the "path" extra, downloading it once into the app's cache directory
 * and reusing that copy on later opens. init passes the URL to loadPdf, which either renders a
 * cached file at once or downloads it asynchronously with OkHttp. A successful response is written
 * to the cache file, and showPdf is then called on the UI thread. A failed write deletes the file,
 * and any failure hides the loading dialog.
 */
package com.evratix.thinksnsplus.community

import android.os.SystemClock
import com.github.barteksc.pdfviewer.PDFView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.common.utils.FileUtils
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class PdfActivity:BaseToolBarActivity<BaseViewModel>(layoutResID = R.layout.activity_pdf) {
    private lateinit var pdfView:PDFView

    var cacheDirPath:String? = null
    var fileName:String? = null
    companion object {
        const val EXTRA_PATH = "path"
    }

    override fun init() {
        val path = intent.getStringExtra(EXTRA_PATH)
        // pdfView must be assigned before loadPdf, because a cache hit calls showPdf
        // synchronously.
        pdfView = findViewById(R.id.case_pdfView)
        path?.let {
            loadPdf(it)
        }
    }

    override fun getScreenName(): String {
        return "PDF报告页面"
    }

    override fun setTitle(): String {
        return "PDF"
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    fun loadPdf(url:String){
        cacheDirPath = cacheDir.absolutePath
        // The cache file is named after a hash of the whole URL plus the last URL segment, so
        // "a/b/report.pdf" is stored as "<hash>_report.pdf".
        var nameList = url.split("/")
        fileName = if(nameList.isNullOrEmpty()){
            "${SystemClock.currentThreadTimeMillis()}.pdf";
        }else{
            "${Integer.toHexString(url.hashCode())}_${nameList[nameList.size - 1]}"
        }
        val file = fileName?.let { File(cacheDirPath, it) }
        // Any existing file counts as cached and is rendered without a request or a loading
        // dialog.
        if(file!!.exists()){
            showPdf(file)
            return
        }
        showCenterLoading("")
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().url(url).build()
        // OkHttp runs these callbacks on a background thread, so the view is only touched inside
        // runOnUiThread.
        okHttpClient.newCall(request).enqueue(object :Callback {
            // On a network failure, only the dialog is hidden; no file is created and no message
            // is shown.
            override fun onFailure(call: Call, e: IOException) {
                hideCenterLoading()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-2xx response is closed and dropped before any file is created.
                    if(!response.isSuccessful){
                        response.close()
                        hideCenterLoading()
                        return
                    }
                    if(!file.exists()){
                        file.createNewFile()
                    }
                    response.body?.let {
                        // A false result becomes an exception so that the catch block deletes the
                        // file; append is false, so existing content is overwritten.
                        if (!FileUtils.writeFileFromIS(file, it.byteStream(), false)) throw IOException()
                    }
                    hideCenterLoading()
                    runOnUiThread {
                        showPdf(file)
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                    // Removing the file makes the next load download again instead of treating it
                    // as cached.
                    file.delete()
                    hideCenterLoading()
                }
            }
        })
    }

    /**
     * Renders the file with vertical swiping, starting on the first page, with annotations shown
     * and no password.
     */
    fun showPdf(file:File?){
        // 配置并加载PDF文件
        pdfView.fromFile(file).enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(true)
            .password(null)
            .load();
    }


}
