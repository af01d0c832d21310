/*
 * Base screen for a battery test result that offers a local PDF report and a shareable online
 * link. Assigning batteryResult runs showResult. showResult checks for a PDF exported earlier and
 * a cached link, and uploads through the subclass's uploadResult flow only when no link is cached
 * for the current language. pdfReady, pdfPath and shareUrl are shared among these methods and the
 * click handlers. tv_create_pdf is lateinit, so initListeners must run before batteryResult is
 * set.
 */
package com.evtavo.baselib.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.report2.BatteryReportWriter
import app.diagnose.config.StringUtils2
import com.renvenix.diagnose.pdf.PDF_Preview_Activity
import com.evtavo.baselib.base.BaseActivity
import com.renvenix.data.beans.BaseResult
import com.evtavo.baselib.bean.BatteryResult
import prefs.PreferenceHelper as PreferencesManager
import com.evratix.baseproject.share.activity.SystemShareActivity
import com.evratix.common.R
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.multilanguage.MultiLanguageService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseResultActivity : BaseActivity() {
    /**
     * Joined with the result id, so id 42 gives the key "easy_url_42" and each result keeps its
     * own cached link.
     */
    val urlKeyPrefix = "easy_url_"
    /**
     * This is a single key for all results. It holds the language of the last successful upload,
     * and showResult compares it with the current language.
     */
    val languageKey = "report_lan"
    /**
     * True once a PDF is known to exist at pdfPath or an export succeeded. The create button then
     * opens the file instead of generating it.
     */
    var pdfReady = false
    lateinit var tv_create_pdf: TextView
    lateinit var tv_toolbar_right: TextView
    var pdfPath: String
    var shareUrl: String? = null
    var reportId: String? = null
    val pdfDir: String

    abstract suspend fun uploadResult(result: BatteryResult): Flow<BaseResult<String>>

    /**
     * Runs at construction. pdfDir is a subfolder of the app's external files directory, ending in
     * "/" so that file names can be appended.
     */
    init {
        pdfPath = ""
        pdfDir =
            ApplicationConfig.context.getExternalFilesDir("ThinkEasyReportPDF")?.getPath() + "/"
    }

    override fun getRightIconRes(): Int {
        return com.renvenix.x431.diag.R.drawable.share_black
    }

    fun postReport(batteryResult: BatteryResult) {
        val loading = this.getString(R.string.loading)
        showLoadingDialogWithTip(loading)
        // If the flow fails, catch dismisses the dialog and shows a toast. Each emitted result
        // also dismisses it and replaces shareUrl, even when the data is empty.
        lifecycleScope.launch {


            uploadResult(batteryResult)
                .catch {
                    dismissLoadingDialog()
                    ToastUtils.showToast(this@BaseResultActivity.getString(R.string.report_link_fail))
                }
                .collectLatest { result ->
                    dismissLoadingDialog()
                    val url = result.data
                    shareUrl = url
                    // Only a non-empty link is cached, together with the current language. An
                    // empty or null link hides the share button.
                    if (!url.isNullOrEmpty()) {
                        PreferencesManager.getInstance(ApplicationConfig.context)
                            .put(urlKeyPrefix + batteryResult.id, url)
                        PreferencesManager.getInstance(ApplicationConfig.context)
                            .put(languageKey, MultiLanguageService.getCurrentLanguage())
                        setToolbarRightVisible(true)
                    } else {
                        setToolbarRightVisible(false)
                    }
                }
        }
    }

    fun shareReport() {
        val url = shareUrl
        // Does nothing until a link has been received or loaded from the cache.
        if (StringUtils2.isEmpty(url) || StringUtils2.isEmpty(url)) {
            return
        }
        startActivity(
            Intent(this, SystemShareActivity::class.java)
                .putExtra("url", url)
                .putExtra("report_tag", 1)
        )
    }

    fun showResult() {
        // A null result leaves the screen unchanged.
        val result = batteryResult ?: return
        MLog.e("Result Set ${result.id}")
        tv_create_pdf.visibility = View.VISIBLE
        if (isPdfExists(result)) {
            pdfReady = true
            tv_create_pdf.setText(R.string.OPEN_PDF)
        }
        // A link cached under another language is not reused. For example, after a language switch
        // the result is uploaded again.
        val cacheUrl = PreferencesManager.getInstance(ApplicationConfig.context).get(urlKeyPrefix + result.id)
        val cacheLan = PreferencesManager.getInstance(ApplicationConfig.context).get(languageKey)
        val currentLan = MultiLanguageService.getCurrentLanguage()
        shareUrl = cacheUrl
        if (!TextUtils.isEmpty(cacheUrl) && cacheLan.equals(currentLan)) {
            setToolbarRightVisible(true)
            return
        } else {
            // A result without an id is not uploaded, so the share button stays hidden.
            if (result.id != null)
                postReport(result)
        }
    }

    override fun initListeners() {
        setToolbarRightVisible(false)
        tv_create_pdf = findViewById(com.renvenix.baselib.R.id.tv_create_pdf)
        tv_toolbar_right = findViewById(com.renvenix.baselib.R.id.tv_toolbar_right)
        setDebouncedClick(tv_create_pdf) {
            // The button has two modes: it generates the PDF until pdfReady is true, and then it
            // opens pdfPath in the preview screen.
            if (!pdfReady) {
                val result = batteryResult
                if (result != null) {
                    generatePdf(result)
                } else {
                    MLog.e("batteryResult is null")
                }
            } else {
                val file = File(pdfPath)
                // If the file has disappeared since then, the click does nothing.
                if (file.exists()) {
                    PDF_Preview_Activity.newInstance(this@BaseResultActivity, pdfPath, "Report")
                }
            }
        }
        setDebouncedClick(tv_toolbar_right) {
            shareReport()
        }
    }

    /**
     * Codes "0" to "4" map to state1 through state5. Any other value, such as "7" or "", gives
     * state6.
     */
    fun getBatteryStateText(state: String): String {
        return when (state) {
            "0" -> this@BaseResultActivity.resources.getString(R.string.tip_battery_state1)
            "1" -> this@BaseResultActivity.resources.getString(R.string.tip_battery_state2)
            "2" -> this@BaseResultActivity.resources.getString(R.string.tip_battery_state3)
            "3" -> this@BaseResultActivity.resources.getString(R.string.tip_battery_state4)
            "4" -> this@BaseResultActivity.resources.getString(R.string.tip_battery_state5)
            else -> {
                this@BaseResultActivity.resources.getString(R.string.tip_battery_state6)
            }
        }
    }

    var batteryResult: BatteryResult? = null
        set(value) {
            field = value
            if (value != null) {
                showResult()
            }
        }

    /**
     * Returns false without touching pdfPath when the folder is missing. Otherwise it sets pdfPath
     * as a side effect, and the open click later uses that path.
     */
    fun isPdfExists(batteryResult: BatteryResult): Boolean {
        val dir = File(pdfDir)
        if (!dir.exists()) return false
        pdfPath = pdfDir + "${batteryResult.id}_easy_report.pdf"
        return File(pdfPath).exists()
    }

    fun generatePdf(batteryResult: BatteryResult) {
        val localFile = File(pdfDir)
        if (!localFile.exists()) {
            localFile.mkdir()
        }
        pdfPath = pdfDir + "${batteryResult.id}_easy_report.pdf"
        val file = File(pdfPath)
        // Any earlier file is removed before the export writes a new one at the same path.
        if (file.exists()) {
            file.delete()
        }

        lifecycleScope.launch {
            // The export runs on the IO dispatcher, and its boolean becomes pdfReady. A failed
            // export leaves the button in generate mode.
            pdfReady = withContext(Dispatchers.IO) {
                BatteryReportWriter().exportReport(
                    this@BaseResultActivity,
                    file.absolutePath,
                    batteryResult
                )
            }
            if (pdfReady) {
                tv_create_pdf.setText(R.string.OPEN_PDF)
            }
        }
    }

}
