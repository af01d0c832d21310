/*
 * Shows a chat file's name and size and, depending on whether a file is present at its local path,
 * lets the user download it, open it with another app, or copy it into the public Downloads
 * folder. start packs four strings into Intent extras, and initView reads them back to choose the
 * button label and click listener from the local file's state. A download writes under
 * ImConstants.filesPath and, on completion, points localPath at the new file, so later open and
 * save actions use that copy. The damaged flag is computed once in initView and read by the title
 * bar's save action.
 */
package com.evtavo.minozo.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.evtavo.minozo.core.im.ImConstants
import com.evtavo.minozo.core.im.helper.FileDownloader
import com.evtavo.minozo.core.im.listener.DownListener
import com.evtavo.minozo.model.viewmodel.MainViewModel
import com.evtavo.minozo.ui.widget.CommonTitleView
import com.evratix.common.R
import minozo.dialog.SaveLocalDialog
import logging.Logger
import app.common.util.FileSizeUtils
import app.common.util.ResourceColorHelper
import app.common.util.SaveToLocalUtils
import java.io.File
import java.io.FileInputStream

/**
 * Description: 文件信息
 */
class FileActivity : BaseIMActivity<MainViewModel>(){

    companion object{
        /**
         * The extra keys written here must match the ones read in initView.
         */
        fun start(
            context: Context,
            fileUrl: String,
            localPath: String,
            fileName: String,
            size: String
        ){
            val intent = Intent(context, FileActivity::class.java)
            intent.putExtra("fileUrl", fileUrl)
            intent.putExtra("fileName", fileName)
            intent.putExtra("localPath", localPath)
            intent.putExtra("size", size)
            context.startActivity(intent)
        }
    }

    private lateinit var fileName: String
    private lateinit var fileUrl: String
    private lateinit var size: String
    private lateinit var localPath: String

    private lateinit var ctv: CommonTitleView
    private lateinit var tvName: TextView
    private lateinit var tvSize: TextView
    private lateinit var progressBar: ContentLoadingProgressBar
    private lateinit var tvBtn: TextView

    private var saveDialog: SaveLocalDialog? = null

    override fun getLayoutId(): Int {
        return com.evtavo.minozo.R.layout.activity_file
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

       ctv = findViewById(com.evtavo.minozo.R.id.ctv)
        tvName = findViewById(com.evtavo.minozo.R.id.tv_name)
        tvSize = findViewById(com.evtavo.minozo.R.id.tv_size)
        progressBar = findViewById(com.evtavo.minozo.R.id.progress_bar)
        tvBtn = findViewById(com.evtavo.minozo.R.id.tv_btn)

        // This is true only when the file exists but has zero length. It is set nowhere else, so a
        // later download does not change it.
        var isFileDamaged = false
        intent?.let {
            // getStringExtra returns null for a missing extra, and toString turns that into the
            // text "null", so each lateinit field is always initialized.
            fileName = it.getStringExtra("fileName").toString()
            fileUrl = it.getStringExtra("fileUrl").toString()
            size = it.getStringExtra("size").toString()
            localPath = it.getStringExtra("localPath").toString()

            tvSize.text = size
            tvName.text = fileName

            if (FileUtils.isFileExists(localPath)) {
                val localFile = File(localPath)
                if (localFile.length() <= 0) {
                    tvBtn.text =
                        ResourceColorHelper.getString(R.string.im_file_damaged)
                    isFileDamaged = true
                } else {
                    tvBtn.text =
                        ResourceColorHelper.getString(R.string.im_open_with_other_app)
                    tvBtn.setOnClickListener(openClickListener)
                }
            } else {
                // 未下载，显示"下载文件"
                tvBtn.text = ResourceColorHelper.getString(R.string.im_download_file)
                tvBtn.setOnClickListener(downloadClickListener)
            }
            // The button is disabled only in the damaged case; the download and open states stay
            // clickable.
            tvBtn.isEnabled = !isFileDamaged
        }

        ctv.setRightClickListener {
            onSaveClick(isFileDamaged, this)
        }
    }

    /**
     * Kept in fields so that both initView and the download completion callback attach the same
     * listener instances.
     */
    private val openClickListener = View.OnClickListener { onOpenClick(this, it) }
    private val downloadClickListener = View.OnClickListener { onDownloadClick(this, it) }

    private fun onSaveClick(isFileDamaged: Boolean, activity: FileActivity) {
        if (isFileDamaged) {
            ToastUtils.showShort(ResourceColorHelper.getString(R.string.im_file_damaged))
            return
        }
        // The dialog is built once and reused on later taps, with its confirm listener bound at
        // creation.
        if (activity.saveDialog == null) {
            activity.saveDialog = SaveLocalDialog
                .newInstance(ResourceColorHelper.getString(R.string.im_save_to_local))
            activity.saveDialog?.setListener { onSaveConfirm(activity) }
        }
        activity.saveDialog?.show(activity.supportFragmentManager, "file")
    }

    /**
     * 保存到本地确认
     */
    private fun onSaveConfirm(activity: FileActivity) {
        // Existence is checked again because localPath may point to a freshly downloaded file, or
        // to nothing if no download ever ran. The dialog is dismissed in either case.
        if (FileUtils.isFileExists(activity.localPath)) {
            val localFile = File(activity.localPath)
            saveToDownloads(localFile)
        } else {
            ToastUtils.showShort(ResourceColorHelper.getString(R.string.im_please_down))
        }
        activity.saveDialog?.dismiss()
    }

    private fun onOpenClick(activity: FileActivity, v: View) {
        if (FileUtils.isFileExists(activity.localPath)) {
            val uri = UriUtils.file2Uri(FileUtils.getFileByPath(activity.localPath))
            // This is a substring test on the name from the intent extra, so "app.apk" and
            // "app.apk.zip" both get the install intent.
            val intent = if (fileName.indexOf(".apk") != -1) {
                IntentUtils.getInstallAppIntent(uri)
            } else {
                Intent(Intent.ACTION_VIEW, uri)
            }
            // startActivity throws when no app can handle the intent; that case is caught and
            // reported as an unrecognized file.
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort(ResourceColorHelper.getString(R.string.im_unrecognized_file))
            }
        }
    }

    private fun onDownloadClick(activity: FileActivity, v: View) {
        progressBar.visibility = View.VISIBLE
        val fileName = fileUrl.substring(
            fileUrl.lastIndexOf("/") + 1, fileUrl.length
        )
        val savePath = ImConstants.filesPath + File.separator + fileName
        downloadFile(fileUrl, savePath)
    }

    @SuppressLint("SetTextI18n")
    fun downloadFile(url: String, savePath: String) {
        Logger.log("downFile URL $url $savePath")

        FileDownloader.downloadFile(url, savePath, object: DownListener {

            override fun onComplete() {
                progressBar.visibility = View.GONE
                val file = FileUtils.getFileByPath(savePath)
                // The UI switches to the open state only if the file exists. Otherwise the
                // progress bar is hidden and the button keeps its last progress text.
                if (file.exists()) {
                    localPath = file.absolutePath

                    tvBtn.text = ResourceColorHelper.getString(R.string.im_open_with_other_app)
                    // The size passed in through the intent is replaced with the size measured
                    // from the downloaded file.
                    tvSize.text = FileSizeUtils.formatFileSize(savePath)
                    tvBtn.setOnClickListener(openClickListener)

                    Logger.log("下载 onComplete ")
                }
            }

            override fun onError(e: Throwable?) {
                progressBar.visibility = View.GONE
                tvBtn.text = ResourceColorHelper.getString(R.string.im_download_fail)
                Logger.log("下载 onError $e")
            }

            override fun onProgress(progress: Int, total: Int) {
                super.onProgress(progress, total)
                progressBar.visibility = View.VISIBLE
                // Multiplying by 1.0f forces float division, so progress 512 of total 2048 gives
                // 0.25 × 100, which shows as 25%.
                tvBtn.text = "${ResourceColorHelper.getString(R.string.im_downloading)}(${(1.0f * progress / total * 100).toInt()}%)"
            }

        })
    }


    /**
     * 保存文件到本地
     */
    private fun saveToDownloads(file: File) {
        // 使用公共的 Download 目录
        val downloadsDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        // This builds Downloads/MinoZo/<name>. The path is only used for the direct write and for
        // the toast text.
        val saveFilePath = downloadsDir?.path + File.separator + "MinoZo" + File.separator + file.name

        val saveToLocalUtils = SaveToLocalUtils
        // With scoped storage, the copy is handed to SaveToLocalUtils. Otherwise the file's bytes
        // are streamed straight to saveFilePath.
        if (saveToLocalUtils.isScopedStorageSupported()) {
            try {
                saveToLocalUtils.copyFileToDownloads(this, file.absolutePath, file.name)
                // The toast shows the path built above, not a location returned by the copy.
                ToastUtils.showShort(ResourceColorHelper.getString(R.string.im_file_saved) + "$saveFilePath")
            } catch (e: Exception) {
                ToastUtils.showShort(ResourceColorHelper.getString(R.string.im_save_fail))
            }
        } else {
            // Only the Downloads directory itself is created here, not the MinoZo subfolder.
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }
            try {
                FileIOUtils.writeFileFromIS(saveFilePath, FileInputStream(file))
                ToastUtils.showShort(ResourceColorHelper.getString(R.string.im_file_saved) + "$saveFilePath")
            } catch (e: Exception) {
                ToastUtils.showShort(ResourceColorHelper.getString(R.string.im_save_fail))
            }
        }

    }

}
