/*
 * Runs a live cranking-voltage test over Bluetooth, or shows a stored result passed in the intent.
 * On the live path a BatteryTester is created with this activity as its listener. One reused
 * TipDialog leads the user through each step, and every confirm sets count and calls startTest.
 * Each 0x68 reply in onResult does one of five things: it sets the baseline, updates the minimum
 * and drop tracking, finishes and saves the result, times out, or asks for the next reading.
 * uploadResult and its two helpers turn a saved start voltage into state and text fields for
 * upload.
 */
package com.evtavo.baselib.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.battery.BatteryTester
import bluetooth.BleManager
import com.renvenix.baselib.R
import com.renvenix.data.beans.BaseResult
import com.evtavo.baselib.bean.BatteryResult
import com.evtavo.baselib.bean.DaoManager
import com.evtavo.baselib.net.ThinkEasyModule
import com.evtavo.baselib.view.ResultItemView
import com.evratix.common.utils.MLog
import app.dialog2.TipDialog
import kotlinx.coroutines.flow.Flow
import report.ReportUtils
import com.evratix.common.R as CommonR

/**
 * Runs the live starting-system test when no stored result is passed in. Readings arrive through
 * onResult, and each one asks for the next.
 */
class SystemTestActivity : BaseResultActivity(), BatteryTester.ResultListener {

    /**
     * One lazily created dialog serves all three states. Each showStartDialog call replaces its
     * message, alignment and both listeners, so only the latest state's handlers are active.
     */
    private val dialog: TipDialog by lazy { TipDialog(this) }

    /**
     * Baseline voltage from the first reading. It stays 0.0 until then, and the confirm handler
     * uses that to tell the first step from later ones.
     */
    private var initialVoltage = 0.0
    /**
     * Readings in the current phase. It starts at -1 so the first reading becomes 0, and it is
     * reset to 0 after the engine prompt or a timeout so the next reading is 1.
     */
    private var count = -1
    /**
     * Lowest voltage seen since count 1; this is the value saved as the start voltage.
     */
    private var minVoltage = 0.0
    private var maxVoltage = 0.0
    /**
     * Number of readings more than 0.5 V below the baseline. The first one starts the timer, and a
     * recovery is only accepted once this is above 0.
     */
    private var dropCount = 0
    /**
     * Wall-clock time of the first drop reading; the start time is measured from here.
     */
    private var startTimeMillis = 0L

    companion object {
        const val STATE_CLOSE_PARTS = 0
        const val STATE_ENGINE_PROMPT = 1
        const val STATE_TIMEOUT = 2
    }

    /**
     * Shows the prompt for the given step. Confirm starts or resumes sampling, and cancel closes
     * the screen.
     */
    private fun showStartDialog(state: Int) {
        val message = when (state) {
            STATE_CLOSE_PARTS -> getString(CommonR.string.please_close_all_parts)
            STATE_ENGINE_PROMPT -> getString(CommonR.string.click_sure_start_engine_test)
            else -> getString(CommonR.string.start_system_time_try_begin)
        }
        val dialog = this.dialog
        dialog.setMessage(message)
        dialog.setConfirmOnly(false)
        dialog.setMessageLeftAligned(state == STATE_CLOSE_PARTS)
        dialog.setConfirmListener {
            dialog.dismiss()
            showLoadingDialog()
            // Before a baseline exists, count becomes -1 so the next reading is taken as the
            // baseline. Afterwards it becomes 0 so readings go to drop tracking. After a timeout
            // the old baseline is kept.
            if (initialVoltage > 0) {
                count = 0
            } else {
                count = -1
            }
            mBaseCmd.startTest()
        }
        dialog.setCancelListener {
            dialog.dismiss()
            dismissLoadingDialog()
            finish()
        }
        // The dialog is not shown when the activity is finishing, so nothing is attached to a
        // closing window.
        if (!isFinishing) {
            dialog.show()
        }
    }

    private lateinit var riv_start_time: ResultItemView
    private lateinit var riv_start_voltage: ResultItemView
    private lateinit var tv_tip_start: TextView
    private lateinit var tv_start_state: TextView
    private lateinit var tv_test_time: TextView
    private var testResult: BatteryResult? = null

    /**
     * Both are assigned only on the live path in initListeners. That is also the only path that
     * registers this activity as the listener, so onResult never sees them uninitialized.
     */
    lateinit var mTCBleAPI: BleManager
    lateinit var mBaseCmd: BatteryTester

    override fun getScreenName(): String {
        return "电池系统测试页面"
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun onRetry() {
    }

    /**
     * 获取布局ID
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_system_test
    }

    override fun getCenterTitle(): String? {
        return getString(CommonR.string.title_open_systemtest_report)
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        super.initListeners()
        riv_start_time = findViewById(R.id.riv_start_time)
        riv_start_voltage = findViewById(R.id.riv_start_voltage)
        tv_tip_start = findViewById(R.id.tv_tip_start)
        tv_start_state = findViewById(R.id.tv_start_state)
        tv_test_time = findViewById(R.id.tv_test_time)

        // A stored result shows its saved values and skips the test. A missing extra, or one that
        // is not a BatteryResult, starts a live test.
        batteryResult = intent.getSerializableExtra("battery_result") as? BatteryResult
        if (batteryResult == null) {
            // The dialog is shown before the tester exists. Its confirm calls mBaseCmd, which is
            // assigned in the next lines of this same call.
            showStartDialog(STATE_CLOSE_PARTS)
            mTCBleAPI = BleManager.getInstance(this)
            mBaseCmd = BatteryTester(mTCBleAPI)
            mBaseCmd.setListener(this)
            testResult = BatteryResult()
        } else {
            riv_start_time.setContentValue(batteryResult!!.startTime + " ms")
            tv_tip_start.visibility = View.GONE
            val startVoltage = batteryResult!!.startVoltage.toDouble()
            // The 9.6 V low threshold is repeated in onResult and in
            // getStartVoltageState/Text. Keep all of them in sync.
            if (startVoltage < 9.6) {
                riv_start_voltage.setContentValue(startVoltage.toString() + getString(CommonR.string.start_v_low))
                tv_start_state.setText(getString(CommonR.string.start_voltage_low))
                tv_start_state.setTextColor(resources.getColor(R.color.red))
            } else {
                riv_start_voltage.setContentValue(startVoltage.toString() + getString(CommonR.string.start_v_normal))
                tv_start_state.setText(getString(CommonR.string.start_voltage_normal))
            }
            tv_test_time.setText(ReportUtils.formatTime(batteryResult!!.testTime))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResult(code: Int, cmdData: String) {
        // Only replies with code 0x68 are handled. Any other code is ignored and no new reading is
        // requested.
        if (code == 0x68) {
            count++
            val data = cmdData
            // Four two-character fields are taken at fixed offsets 14 to 22. If cmdData is shorter
            // than 22 characters, substring throws StringIndexOutOfBoundsException.
            val serialNo = data.substring(14, 16)
            val protVer = data.substring(16, 18)
            val softVer = data.substring(18, 20)
            val hardVer = data.substring(20, 22)

            val voltage = mBaseCmd.parseVoltage(serialNo, protVer, softVer, hardVer)
            // Count 0 is the baseline reading. It then waits on the engine prompt instead of
            // requesting another reading.
            if (count == 0) {
                initialVoltage = voltage
                showStartDialog(STATE_ENGINE_PROMPT)
                dismissLoadingDialog()
            } else {
                // Reading 1 seeds the minimum, so a value left from an earlier phase is replaced.
                if (count == 1) {
                    minVoltage = voltage
                }
                if (voltage < minVoltage) {
                    minVoltage = voltage
                }
                if (voltage > maxVoltage) {
                    maxVoltage = voltage
                }
                // Example: with a 12.4 V baseline, a reading of 11.6 V is a 0.8 V drop, so it is
                // counted and the first one starts the timer. A later 12.6 V reading is 0.2 V
                // above baseline with drops seen, so the test finishes. A drop reading still falls
                // through to the timeout check and the next request.
                if (initialVoltage - voltage > 0.5) {
                    if (dropCount == 0) {
                        startTimeMillis = System.currentTimeMillis()
                    }
                    dropCount++
                } else if (voltage - initialVoltage >= 0.1 && dropCount > 0) {
                    // The reported start voltage is the minimum seen, not the current reading. The
                    // start time is the span from the first drop to recovery.
                    dismissLoadingDialog()
                    tv_tip_start.text = getString(CommonR.string.start_finish)
                    riv_start_time.setContentValue((System.currentTimeMillis() - startTimeMillis).toString() + " ms")
                    var tempVoltage = ReportUtils.keepTwoDecimal(minVoltage)
                    var startVoltage = tempVoltage.toDouble()
                    // currentTimeMillis is read again here, so the stored time can be slightly
                    // later than the one displayed.
                    testResult!!.startTime = (System.currentTimeMillis() - startTimeMillis).toString()
                    testResult!!.startVoltage = startVoltage.toString()
                    if (startVoltage < 9.6) {
                        riv_start_voltage.setContentValue(startVoltage.toString() + getString(CommonR.string.start_v_low))
                        tv_start_state.setText(getString(CommonR.string.start_voltage_low))
                        tv_start_state.setTextColor(resources.getColor(R.color.red))
                        testResult!!.isStartVoltageLow = true
                    } else {
                        riv_start_voltage.setContentValue(startVoltage.toString() + getString(CommonR.string.start_v_normal))
                        tv_start_state.setText(getString(CommonR.string.start_voltage_normal))
                        testResult!!.isStartVoltageLow = false
                    }
                    // The type is set to 1 before saving, and uploadResult sends it as a string.
                    testResult!!.type = 1
                    val testTime = System.currentTimeMillis()
                    tv_test_time.setText(ReportUtils.formatTime(testTime))
                    // The result is saved locally with the same timestamp shown on screen, then
                    // kept in batteryResult, the same field a passed-in result uses. Returning
                    // here ends polling.
                    DaoManager.insertBatteryResult(testResult!!, testTime)
                    batteryResult = testResult
                    return
                }
                MLog.d("dana:", "初始电压:$initialVoltage <=当前电压=>$voltage")
                // Timeout happens after more than 300 readings in this phase, but only while the
                // voltage is below 13.0 V; at 13.0 V or more, polling continues. dropCount is
                // cleared, but the baseline and minimum remain, and the dialog's confirm resumes
                // with count 0.
                if (count > 300 && voltage < 13.0) {
                    dismissLoadingDialog()
                    tv_tip_start.text = getString(CommonR.string.start_time_out)
                    dropCount = 0
                    showStartDialog(STATE_TIMEOUT)
                    return
                }
                // Each handled reading requests the next one, and this request is what keeps the
                // test running.
                mBaseCmd.startTest()
            }
        }
    }

    override suspend fun uploadResult(batteryResult: BatteryResult): Flow<BaseResult<String>> {
        val startVoltageState = getStartVoltageState(batteryResult.startVoltage.toDouble())
        val startVoltageText = getStartVoltageText(batteryResult.startVoltage.toDouble())
        return ThinkEasyModule.uploadTestReportResult(
            record_id = batteryResult.id.toLong(),
            type = batteryResult.type.toString(),
            battery_state = startVoltageState,
            start_time = batteryResult.startTime + " ms",
            start_voltage = startVoltageText,
            test_date = ReportUtils.formatTime(batteryResult.testTime)
        )
    }

    /**
     * Below 9.6 V is low, and 9.6 V or more is normal; for example, 9.59 is low and 9.6 is normal.
     */
    fun getStartVoltageState(voltage: Double): String {
        return if (voltage < 9.6)
            getString(CommonR.string.start_voltage_low)
        else
            getString(CommonR.string.start_voltage_normal)
    }

    fun getStartVoltageText(voltage: Double): String {
        return if (voltage < 9.6)
            voltage.toString() + getString(CommonR.string.start_v_low)
        else
            voltage.toString() + getString(CommonR.string.start_v_normal)
    }

}
