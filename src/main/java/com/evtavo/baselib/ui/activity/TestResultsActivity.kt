/*
 * Shows a stored battery test result from the battery_result extra and uploads the same values.
 * initListeners binds the rows and fills each with its value and unit. uploadResult sends those
 * values formatted the same way, except that the date goes through ReportUtils. The to_main extra,
 * read in initData, makes both the toolbar finish and Back open HomeActivity instead of just
 * closing.
 */
package com.evtavo.baselib.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.TextView
import androidx.core.content.FileProvider
import com.renvenix.baselib.R
import com.renvenix.data.beans.BaseResult
import com.evtavo.baselib.bean.BatteryResult
import com.evtavo.baselib.net.ThinkEasyModule
import com.evtavo.baselib.view.ResultItemView
import com.evratix.common.utils.MLog
import com.evratix.common.utils.TimeUtils
import kotlinx.coroutines.flow.Flow
import report.ReportUtils
import java.io.File
import com.evratix.common.R as CommonR

class TestResultsActivity : BaseResultActivity() {
    lateinit var riv_soc: ResultItemView
    lateinit var riv_voltage: ResultItemView
    lateinit var riv_soh: ResultItemView
    lateinit var riv_input_standard: ResultItemView
    lateinit var riv_cca: ResultItemView
    lateinit var tv_inputCCA: ResultItemView
    lateinit var riv_resistance: ResultItemView
    lateinit var tv_battery_state: TextView
    lateinit var tv_test_time: TextView
    /**
     * Read from the to_main extra. It defaults to false when the extra is absent, which keeps
     * normal closing.
     */
    private var toMain = false

    override fun getScreenName(): String {
        return "电池检测结果页面"
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun initData() {
        toMain = intent.getBooleanExtra("to_main", false)
    }

    override fun getCenterTitle(): String? {
        return getString(CommonR.string.test_result)
    }

    override fun onRetry() {
    }

    /**
     * 获取布局ID
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_test_result
    }

    override fun initListeners() {
        super.initListeners()
        riv_soc = findViewById(R.id.riv_soc)
        riv_voltage = findViewById(R.id.riv_voltage)
        riv_soh = findViewById(R.id.riv_soh)
        riv_input_standard = findViewById(R.id.riv_input_standard)
        riv_cca = findViewById(R.id.riv_cca)
        tv_inputCCA = findViewById(R.id.tv_inputCCA)
        riv_resistance = findViewById(R.id.riv_resistance)
        tv_battery_state = findViewById(R.id.tv_battery_state)
        tv_test_time = findViewById(R.id.tv_test_time)
        // A missing extra, or one that is not a BatteryResult, leaves every row at its layout
        // default.
        batteryResult = intent.getSerializableExtra("battery_result") as? BatteryResult
        MLog.d("yf", "Test:" + batteryResult)
        batteryResult?.let { batteryResult ->
            riv_soc.setContentValue(batteryResult.soc.toString() + "%")
            riv_voltage.setContentValue(batteryResult.voltage.toString() + "V")
            riv_soh.setContentValue(batteryResult.soh.toString() + "%")
            // CCA and the entered CCA both take the result's unit string, so they are shown in the
            // same unit.
            riv_cca.setContentValue(batteryResult.cca.toString() + batteryResult.unit)
            riv_input_standard.setContentValue(batteryResult.standard)
            tv_inputCCA.setContentValue(batteryResult.inputCCA.toString() + batteryResult.unit)
            riv_resistance.setContentValue(batteryResult.resistance.toString() + "mΩ")
            // getBatteryStateText comes from the base class and turns the stored state into the
            // text shown here.
            val state = getBatteryStateText(batteryResult.state)
            tv_battery_state.setText(state)
            // The screen date uses TimeUtils.millis2StringMDYOnly, while the upload uses
            // ReportUtils.formatTime, so the two can be formatted differently.
            tv_test_time.setText(TimeUtils.millis2StringMDYOnly(batteryResult.testTime))
        }
    }

    override suspend fun uploadResult(batteryResult: BatteryResult): Flow<BaseResult<String>> {
        // Each field carries its unit as text; for example, a voltage of 12.5 is sent as "12.5V"
        // and an soh of 80 as "80%".
        return ThinkEasyModule.uploadTestReportResult(
            record_id = batteryResult.id.toLong(),
            type = batteryResult.type.toString(),
            standard_cca = batteryResult.cca.toString() + batteryResult.unit,
            cold_cca = batteryResult.inputCCA.toString() + batteryResult.unit,
            snap_date = batteryResult.standard.toString(),
            resistance = batteryResult.resistance.toString() + "mΩ",
            voltage_test = batteryResult.voltage.toString() + "V",
            battery_soh = batteryResult.soh.toString() + "%",
            test_date = ReportUtils.formatTime(batteryResult.testTime),
            battery_state = getBatteryStateText(batteryResult.state).toString(),
            battery_soc = batteryResult.soc.toString() + "%"
        )
    }

    /**
     * Below Android N a plain file Uri is returned. From N on, a content Uri comes from
     * FileProvider, using the package name as authority, which must match a provider declared in
     * the manifest.
     */
    fun getUri(file: File): Uri {
        val filePath = getExternalFilesDir("ReportPDF")!!.path
        val uri1 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(this, application.packageName, file)
        }
        return uri1
    }

    fun navigateHome() {
        val intent = Intent()
        // The target is named by a class-name string, so renaming HomeActivity only shows up at
        // run time as an ActivityNotFoundException.
        intent.setClassName(packageName, "com.evtavo.baselib.ui.activity.HomeActivity")
        startActivity(intent)
        // Finishing removes this result screen, so Back from home does not return to it.
        finish()
    }

    /**
     * When toMain is set, both finishPage and Back go through navigateHome, so either exit lands
     * on the home screen.
     */
    override fun finishPage() {
        if (toMain) {
            navigateHome()
        } else {
            super.finishPage()
        }
    }

    override fun onBackPressed() {
        if (toMain) {
            navigateHome()
        } else {
            super.onBackPressed()
        }
    }
}
