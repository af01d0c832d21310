/*
 * Lets the user pick a battery standard value inside a min/max range taken from the
 * "battery_standard" extra, then sends it to the tester over BLE. An EditText and a 0–100 SeekBar
 * mirror each other through linear mapping over that range. Pressing next validates the value,
 * shows a loading dialog and calls setCapacity. A 105 reply with a good tail status chains
 * setVoltageType, and a good 106 reply builds a BatteryResult, stores it and opens
 * TestResultsActivity. Both BLE replies arrive through the listener set in initListeners, which
 * captures the intent's bean.
 */
package com.evtavo.baselib.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import app.battery.BatteryTester
import bluetooth.BleManager
import com.evtavo.baselib.base.BaseActivity
import com.evtavo.baselib.bean.BatteryResult
import com.evtavo.baselib.bean.BatteryStandBean
import com.evtavo.baselib.bean.DaoManager
import com.evratix.baseproject.base.TSApplication
import com.evratix.common.R
import com.evratix.common.utils.MLog
import app.report2.SimpleSeekBarListener
import app.report2.SimpleTextWatcher
import app.report2.ToastUtils2

class BatteryStandardSelectActivity : BaseActivity() {
    lateinit var et_value: EditText
    lateinit var tv_unit: TextView
    /**
     * Default range used when no bean extra is passed; otherwise both are replaced by the bean's
     * bounds and drive the slider mapping and the next-button check.
     */
    var max = 2000
    var min = 100
    /**
     * Comes from the bean and is sent as the first argument of setCapacity.
     */
    var position = 0
    lateinit var tv_content_title: TextView
    lateinit var tv_max: TextView
    lateinit var tv_min: TextView
    lateinit var sb: SeekBar
    lateinit var btn_next: View
    lateinit var mTCBleAPI: BleManager
    lateinit var mBaseCmd: BatteryTester

    override fun getContentLayoutId(): Int {
        return com.renvenix.baselib.R.layout.activity_battery_standard_select
    }

    override fun getCenterTitle(): String? {
        return getString(R.string.standard_select)
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun onRetry() {
    }

    override fun getScreenName(): String {
        return "电池输入标准页面"
    }

    override fun initData() {
    }

    override fun initListeners() {
        et_value = findViewById(com.renvenix.baselib.R.id.et_value)
        tv_max = findViewById(com.renvenix.baselib.R.id.tv_max)
        tv_min = findViewById(com.renvenix.baselib.R.id.tv_min)
        sb = findViewById(com.renvenix.baselib.R.id.sb)
        btn_next = findViewById(com.renvenix.baselib.R.id.btn_next)
        tv_unit = findViewById(com.renvenix.baselib.R.id.tv_unit)
        tv_content_title = findViewById(com.renvenix.baselib.R.id.tv_content_title)

        val batteryStandBean: BatteryStandBean? = intent.getParcelableExtra("battery_standard")

        mTCBleAPI = BleManager.getInstance(this)
        mBaseCmd = BatteryTester(mTCBleAPI)
        // Every BLE notification is routed to handleBleResult along with the bean read from the
        // intent, so the reply handler can copy its standard and unit later.
        mBaseCmd.setListener { notifyBodyId, result ->
            handleBleResult(batteryStandBean, notifyBodyId, result)
        }

        if (batteryStandBean != null) {
            position = batteryStandBean.position
            tv_content_title.text = getString(R.string.tip_standard_unit, batteryStandBean.unit)
            et_value.setText("${batteryStandBean.min}")
            et_value.setSelection("${batteryStandBean.min}".length)
            tv_unit.text = batteryStandBean.unit
            tv_min.text = "${batteryStandBean.min}${batteryStandBean.unit}"
            tv_max.text = "${batteryStandBean.max}${batteryStandBean.unit}"
            max = batteryStandBean.max
            min = batteryStandBean.min
        }
        et_value.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Only typing while the field has focus moves the bar, so setting the text while
                // the field is unfocused, as with the initial min, leaves the bar where it is.
                if (!et_value.hasFocus()) return
                if (TextUtils.isEmpty(s)) {
                    sb.progress = 0
                    return
                }
                val progress = s.toString().trim().toInt()
                // Out-of-range input pins the bar to an end instead of mapping. With min 100 and
                // max 2000, typing 2500 gives 100 and typing 50 gives 0.
                if (progress > max) {
                    sb.progress = 100
                    return
                }
                if (progress < min) {
                    sb.progress = 0
                    return
                }
                // Maps the value linearly onto 0–100. With min 100 and max 2000, typing 1050 gives
                // 950 × (100/1900) = 50.
                val result = (progress - min) * (100f / (max - min))
                sb.progress = result.toInt()
            }
        })
        sb.setOnSeekBarChangeListener(object : SimpleSeekBarListener() {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Inverse of the text mapping. With min 100 and max 2000, progress 50 gives
                // 1900/100 × 50 + 100 = 1050, written back as an integer.
                val p = (max - min) / 100f * sb.progress + min
                et_value.setText("${p.toInt()}")
                et_value.clearFocus()
            }
        })

        btn_next.setOnClickListener {
            val value = et_value.text.toString().trim()
            if (TextUtils.isEmpty(value)) {
                ToastUtils2.showShortRes(this, R.string.tip_enter_standard)
                return@setOnClickListener
            }
            // Both bounds are inclusive, so min and max themselves are accepted; the toast shows
            // the allowed range.
            if (value.toInt() < min || value.toInt() > max) {
                ToastUtils2.showShortText(
                    this,
                    getString(R.string.tip_enter_suitable_value, min, max)
                )
                return@setOnClickListener
            }

            // The 106 reply, or a bad 105 tail status, in handleBleResult dismisses this dialog.
            showLoadingDialog()
            mBaseCmd.setCapacity(position, et_value.text.toString().trim().toInt())
        }
    }

    private fun handleBleResult(
        batteryStandBean: BatteryStandBean?,
        notifyBodyId: Int,
        result: String
    ) {
        // The 105 reply answers setCapacity and the 106 reply answers setVoltageType, so the two
        // commands run in that order.
        when (notifyBodyId) {
            105 -> {
                if (mBaseCmd.isTailStatusOk(result)) {
                    mBaseCmd.setVoltageType()
                } else {
                    dismissLoadingDialog()
                    ToastUtils2.showShortText(this, getString(R.string.write_data_error))
                }
            }
            106 -> {//两个命令成功之后才跳转
                dismissLoadingDialog()
                if (mBaseCmd.isStatusOk(result)) {
                    val batteryResult = mBaseCmd.parseBatteryResult(
                        et_value.text.toString().trim(),
                        result
                    )
                    // Type, standard and unit are filled in here from the bean, because the parse
                    // step only receives the entered value and the raw reply.
                    batteryResult.type = 0
                    batteryResult.standard = batteryStandBean!!.standard
                    batteryResult.unit = batteryStandBean.unit
                    MLog.d("yf", "db:$batteryResult")
                    TSApplication.setmIsStartHealth(true)
                    DaoManager.insertBatteryResult(batteryResult)
                    startActivity(
                        Intent(
                            this,
                            TestResultsActivity::class.java
                        ).putExtra("battery_result", batteryResult)
                            .putExtra("to_main", true)
                    )
                } else {
                    // On a failed status the dialog is already dismissed above, so the user stays
                    // on this page and can press next again.
                    ToastUtils2.showShortRes(this, R.string.tip_check_fail_retry)
                }
            }
        }
    }
}
