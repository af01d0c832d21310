/*
 * Runs a charging test over a Bluetooth battery tester, or shows the result of one. Without a
 * "battery_result" extra, initTest connects a BatteryTester to this activity as its listener, and
 * showStageDialog asks the user to begin. Each confirmed stage resets the counters and requests
 * one sample, and onResult requests the next sample after every reply until the stage ends. A
 * 200-sample stage gives the on-load voltage and ripple, then a 10-sample stage gives the no-load
 * voltage, after which the result is saved and the activity reopens itself with it. With the extra
 * present, showResult only renders the stored values.
 */
package com.evtavo.baselib.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.battery.BatteryTester
import bluetooth.BleManager
import com.renvenix.data.beans.BaseResult
import com.evtavo.baselib.bean.BatteryResult
import com.evtavo.baselib.bean.DaoManager
import com.evtavo.baselib.net.ThinkEasyModule
import com.evtavo.baselib.view.ResultItemView
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.R
import com.evratix.common.utils.MLog
import app.dialog2.TipDialog
import kotlinx.coroutines.flow.Flow
import android.annotation.SuppressLint
import report.ReportUtils

/**
 * @Description：电瓶夹测试
 */
class RechargeTestActivity : BaseResultActivity(), BatteryTester.ResultListener {

    lateinit var tv_diode_ripple: TextView
    lateinit var tv_test_time: TextView
    lateinit var riv_on_load_voltage: ResultItemView
    lateinit var riv_no_load_voltage: ResultItemView

    /**
     * True during the 200-sample stage and set false when it ends, which makes the next stage end
     * at its tenth sample instead.
     */
    private var collecting = true
    /**
     * Number of replies in the current stage; the dialog's confirm action resets it to 0.
     */
    private var sampleCount = 0
    /**
     * Running minimum and maximum of the sampled voltages; their difference becomes the ripple.
     */
    private var minVoltage = 0.0
    private var maxVoltage = 0.0
    private var voltageSum = 0.0
    /**
     * Result built during a test; created in initTest, so it is non-null only when no result extra
     * was passed.
     */
    private var testResult: BatteryResult? = null

    private val dialog: TipDialog by lazy { TipDialog(this) }
    private lateinit var mTCBleAPI: BleManager
    lateinit var mBaseCmd: BatteryTester

    /**
     * Binds the views, then picks a mode: a BatteryResult passed as "battery_result" is shown as a
     * report, otherwise a new test is set up. A missing extra and one that is not a BatteryResult
     * both lead to a new test, because of the safe cast.
     */
    override fun initListeners() {
        super.initListeners()
        tv_diode_ripple = findViewById(com.renvenix.baselib.R.id.tv_diode_ripple)
        tv_test_time = findViewById(com.renvenix.baselib.R.id.tv_test_time)
        riv_on_load_voltage = findViewById(com.renvenix.baselib.R.id.riv_on_load_voltage)
        riv_no_load_voltage = findViewById(com.renvenix.baselib.R.id.riv_no_load_voltage)
        val bundle = intent
        val br = bundle.getSerializableExtra("battery_result")
        batteryResult = br as? BatteryResult
        if (batteryResult == null) {
            initTest()
        } else {
            showResult(batteryResult!!)
        }
    }

    /**
     * Handles each tester reply, but only type 104 carries a voltage sample. The sample is read
     * from four two-character fields at offsets 14 to 22 of cmdData and combined by parseVoltage.
     * Every sample updates the count, sum, minimum and maximum. Every reply that does not end a
     * stage calls startTest again, so samples arrive one at a time.
     */
    @SuppressLint("SetTextI18n")
    override fun onResult(cmdType: Int, cmdData: String) {
        if (104 == cmdType) {
            sampleCount++
            val data1 = cmdData.substring(14, 16)
            val data2 = cmdData.substring(16, 18)
            val data3 = cmdData.substring(18, 20)
            val data4 = cmdData.substring(20, 22)
            val voltage = mBaseCmd.parseVoltage(data1, data2, data3, data4)
            MLog.d("sam:", "当前电压:$voltage")
            // The first sample of a stage sets the minimum; starting from 0.0, it would otherwise
            // never rise to a real reading.
            if (sampleCount == 1) {
                minVoltage = voltage
            }
            voltageSum += voltage
            if (voltage < minVoltage) {
                minVoltage = voltage
            }
            if (voltage > maxVoltage) {
                maxVoltage = voltage
            }
            if (sampleCount < 200) {
                // The second stage has ended at its tenth sample. For example, a sum of 137.0 over
                // 10 samples averages 13.70, which lies between 13.5 and 14.7, so it is marked
                // normal (state 0).
                if (!collecting && sampleCount == 10) {
                    riv_no_load_voltage.visibility = View.VISIBLE
                    val noLoadVoltageStr = ReportUtils.keepTwoDecimal(voltageSum / 10f)
                    val noLoadVoltage = noLoadVoltageStr.toDouble()
                    testResult!!.noLoadVoltage = noLoadVoltage.toString()
                    // This compares the stored values as numbers. When on-load is larger than
                    // no-load, the two values are swapped.
                    if (testResult!!.onLoadVoltage
                            .toDouble() > noLoadVoltage
                    ) {
                        val temp = testResult!!.noLoadVoltage
                        testResult!!.noLoadVoltage = testResult!!.onLoadVoltage
                        testResult!!.onLoadVoltage = temp
                    }
                    riv_on_load_voltage.setContentValue(testResult!!.onLoadVoltage + "V")
                    // Above 14.7 gives state 1 (high), below 13.5 gives -1 (low), and the
                    // inclusive range between gives 0; showResult and getVoltageStateText read
                    // these same codes.
                    if (noLoadVoltage > 14.7) {
                        riv_no_load_voltage.setContentValue(noLoadVoltage
                            .toString() + getString(R.string.v_high_voltage))
                        testResult!!.noLoadVoltageState = 1
                    } else if (noLoadVoltage < 13.5) {
                        riv_no_load_voltage.setContentValue(noLoadVoltage
                            .toString() + getString(R.string.v_low_voltage))
                        testResult!!.noLoadVoltageState = -1
                    } else {
                        riv_no_load_voltage.setContentValue(noLoadVoltage
                            .toString() + getString(R.string.v_normal))
                        testResult!!.noLoadVoltageState = 0
                    }
                    dismissLoadingDialog()

                    // The result is saved, then this activity reopens itself with the result as an
                    // extra so that the new instance shows it in report mode, and this one
                    // finishes.
                    if (testResult != null) {
                        DaoManager
                            .insertBatteryResult(testResult!!)
                        MLog.d("jd", "before:$testResult")
                        startActivity(
                            Intent(this, RechargeTestActivity::class.java)
                                .putExtra("battery_result", testResult)
                        )
                        finish()
                    }
                    batteryResult = testResult
                } else {
                    // Any other sample, in either stage, asks the tester for the next reading.
                    mBaseCmd.startTest()
                }
            } else {
                // Reached at the 200th sample of the first stage; clearing collecting sends the
                // next stage down the 10-sample path.
                collecting = false
                MLog.d("sam:", "最小电压:" + minVoltage + " 最大电压：" + maxVoltage)
                // For example, a sum of 2760.0 over 200 samples gives an on-load voltage of 13.8,
                // stored as text through keepTwoDecimal.
                val onLoadVoltage = voltageSum / 200f
                testResult!!.onLoadVoltage = ReportUtils.keepTwoDecimal(onLoadVoltage)
                tv_diode_ripple.visibility = View.VISIBLE
                val formatValue = mBaseCmd.formatValue((maxVoltage - minVoltage).toDouble())
                val wave = formatValue.replace(",", ".")
                testResult!!.ripple = wave
                // Ripple below 200 passes; 200 or more shows the error text in red. If the text
                // still cannot be parsed, the exception goes to StatisticsUtils and rippleState
                // keeps its earlier value.
                try {
                    if (wave.toDouble() < 200) {
                        testResult!!.rippleState = true
                        tv_diode_ripple.text = String.format(getString(R.string.ripple_voltage), wave)
                    } else {
                        testResult!!.rippleState = false
                        tv_diode_ripple.setTextColor(getResources().getColor(com.renvenix.baselib.R.color.red))
                        tv_diode_ripple.text = String
                            .format(getString(R.string.ripple_voltage_error), wave)
                    }
                    batteryResult = testResult
                } catch (e: Exception) {
                    val messageBean = MessageBean()
                    messageBean.name = "decodeVin"
                    messageBean.status = "ripple.todouble"
                    messageBean.errorMsg = "ripple=" + wave + " exception--" + e.message
                    StatisticsUtils.notifyClick(
                        "think_easy",
                        messageBean
                    )
                }
                dismissLoadingDialog()
                // This dialog is confirm-only; its confirm action resets the counters and starts
                // the 10-sample stage.
                showStageDialog(STAGE_INCREASE_SPEED)
            }
        }
    }

    /**
     * Builds the same ripple text that showResult and onResult put on screen, for use in the
     * uploaded report.
     */
    fun formatRippleText(rippleState: Boolean, ripple: String): String {
        return if (rippleState) {
            String.format(getString(R.string.ripple_voltage), ripple)
        } else {
            String.format(getString(R.string.ripple_voltage_error), ripple)
        }
    }

    /**
     * Turns noLoadVoltageState codes into text; any value other than -1 or 1 reads as normal.
     */
    private fun getVoltageStateText(voltageState: Int): String {
        return when (voltageState) {
            -1 -> getString(R.string.v_low_voltage)
            1 -> getString(R.string.v_high_voltage)
            else -> getString(R.string.v_normal)
        }
    }

    override fun getContentLayoutId(): Int {
        return com.renvenix.baselib.R.layout.activity_recharge_test
    }

    override fun getCenterTitle(): String {
        // The title follows the same extra that initListeners uses to choose between test mode and
        // report mode.
        return if (intent.getSerializableExtra("battery_result") == null) {
            getString(R.string.charging_test)
        } else {
            getString(R.string.charging_test_report)
        }
    }

    override fun getScreenName(): String {
        return "充电健康测试页面"
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun initData() {

    }

    /**
     * Renders a stored result without using the tester; testTime is converted to Long for
     * ReportUtils.formatTime.
     */
    @SuppressLint("SetTextI18n")
    private fun showResult(result: BatteryResult) {
        riv_on_load_voltage.setContentValue(result.onLoadVoltage + "V")
        val voltageStateText = when (result.noLoadVoltageState) {
            -1 -> getString(R.string.v_low_voltage)
            1 -> getString(R.string.v_high_voltage)
            else -> getString(R.string.v_normal)
        }
        riv_no_load_voltage.setContentValue(result.noLoadVoltage + voltageStateText)

        tv_diode_ripple.visibility = View.VISIBLE
        if (result.rippleState) {
            tv_diode_ripple.text = String
                .format(getString(R.string.ripple_voltage), result.ripple)
        } else {
            tv_diode_ripple.setTextColor(getResources().getColor(com.renvenix.baselib.R.color.red))
            tv_diode_ripple.text = String.format(getString(R.string.ripple_voltage_error), result.ripple)
        }
        tv_test_time.text = ReportUtils.formatTime(result.testTime.toLong())
    }

    /**
     * Must run before any dialog confirm, because the confirm action calls startTest on the
     * lateinit tester created here. The new result's type field is set to 2.
     */
    private fun initTest() {
        // 弹窗
        showStageDialog(STAGE_START_ENGINE)
        tv_diode_ripple.text = getString(R.string.ripple_voltage, "--")
        mTCBleAPI = BleManager.getInstance(this)
        mBaseCmd = BatteryTester(mTCBleAPI)
        mBaseCmd.setListener(this)
        testResult = BatteryResult()
        testResult!!.type = 2
    }

    /**
     * Shows the shared TipDialog for a stage. STAGE_INCREASE_SPEED is confirm-only, while the
     * start stage and any other index offer both confirm and cancel. Confirm resets sampleCount
     * and voltageSum and requests the first sample; cancel closes the activity. The dialog is
     * skipped once the activity is finishing.
     */
    private fun showStageDialog(stageIndex: Int) {
        val message: String
        when (stageIndex) {
            STAGE_START_ENGINE -> message = getString(R.string.stage_start_engine_tips)
            STAGE_INCREASE_SPEED -> message = getString(R.string.stage_increase_speed_tips)
            else -> message = getString(R.string.stage_start_engine_error_tips)
        }
        val d = dialog
        d.setMessage(message)
        d.setConfirmOnly(stageIndex == STAGE_INCREASE_SPEED)
        d.setCancelable(false)
        d.setConfirmListener { _ ->
            d.dismiss()
            showLoadingDialog()
            sampleCount = 0
            voltageSum = 0.0
            mBaseCmd.startTest()
        }
        d.setCancelListener { _ ->
            d.dismiss()
            finish()
        }
        if (!isFinishing) {
            d.show()
        }
    }

    override fun onRetry() {

    }

    /**
     * Posts the result with the same strings shown on screen: "V" after the on-load voltage, the
     * state text after the no-load voltage, and the formatted ripple sentence.
     */
    override suspend fun uploadResult(result: BatteryResult): Flow<BaseResult<String>> {
        return ThinkEasyModule.postReport(
            result.id.toLong(),
            result.type.toString(),
            onLoadVoltage = result.onLoadVoltage + "V",
            noLoadVoltage = result.noLoadVoltage + getVoltageStateText(result.noLoadVoltageState),
            ripple = formatRippleText(result.rippleState, result.ripple),
            testTime = ReportUtils.formatTime(result.testTime.toLong())
        )
    }

    /**
     * Stage indexes for showStageDialog; STAGE_START_ENGINE_ERROR falls through to its else branch
     * and shows the error tips.
     */
    companion object {
        const val STAGE_START_ENGINE = 0
        const val STAGE_INCREASE_SPEED = 1
        const val STAGE_START_ENGINE_ERROR = 2
    }
}
