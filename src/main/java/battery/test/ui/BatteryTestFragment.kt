/*
 * Drives a battery-tester home screen: each of three test tiles records a pendingAction and goes
 * through checkBluetoothAndScan, which waits for location permission and the adapter state before
 * scanAndConnect. If the BLE client is already connected the fragment moves straight on; otherwise
 * an LE scan picks the first device whose name starts with one of targetDeviceNames, stops
 * scanning and connects through ConnectionExecutor. BatteryTester replies arrive in onResult,
 * which drives btConnectDialog, the host's loading dialog and, on success,
 * navigateToSelectedAction. The state listener set in scanAndConnect keeps btConnectDialog showing
 * connection progress until onDestroy replaces it.
 */
package battery.test.ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.renvenix.baselib.R
import com.renvenix.diagnose.utils.LocationPermissionHelper
import com.evtavo.baselib.base.BaseActivity
import com.evtavo.baselib.ui.activity.AllReportActivity
import com.evtavo.baselib.ui.activity.BatterySelectActivity
import com.evtavo.baselib.ui.activity.RechargeTestActivity
import com.evtavo.baselib.ui.activity.SystemTestActivity
import com.evtavo.batterytest.base.BasePermissionFragment
import com.evratix.baseproject.base.TSApplication
import prefs.PreferenceHelper as PreferencesManager
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.common.utils.MLog
import app.battery.BatteryTester
import app.dialog2.BluetoothConnectDialog
import app.dialog2.TipDialog
import app.report2.ToastUtils2
import bluetooth.BleManager
import bluetooth.ConnectionExecutor
import connection.ConnectionManager

class BatteryTestFragment : BasePermissionFragment(), BatteryTester.ResultListener {

    companion object {
        fun newInstance(args: Bundle): BatteryTestFragment {
            val fragment = BatteryTestFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Taken from BleManager.getInstance in initView; onDestroy checks isInitialized before
     * touching it.
     */
    lateinit var bleClient: BleManager

    /**
     * Built on bleClient in initView with this fragment as listener, so command replies come back
     * through onResult.
     */
    lateinit var commandSender: BatteryTester

    /**
     * Created in initView; the state listener from scanAndConnect updates and shows it, while
     * onResult and onConnectDialogCancel dismiss it.
     */
    lateinit var btConnectDialog: BluetoothConnectDialog

    // 0 = battery test, 1 = system test, 2 = recharge test
    var pendingAction: Int = 0

    /**
     * These are prefixes, not full names: isTargetBattery accepts any name that starts with one of
     * them, case-sensitively, so "BST360-01" matches but "bst360" does not.
     */
    var targetDeviceNames: Array<String> = arrayOf(
            "BST360",
            "MaxBattery",
            "98963x",
            "THINKEASY BT",
            "91001",
            "5324303"
    )

    /**
     * Each view is looked up from contentView on first access and cached after that, so none of
     * these may be touched before the content view exists.
     */
    val topStateIcon: ImageView by lazy {
        return@lazy findTopStateIcon()
    }

    val testBatteryLayout: View by lazy {
        return@lazy findTestBatteryLayout()
    }

    val systemTestLayout: View by lazy {
        return@lazy findSystemTestLayout()
    }

    val chargeHealthLayout: View by lazy {
        return@lazy findChargeHealthLayout()
    }

    val reportLayout: View by lazy {
        return@lazy findReportLayout()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_battery_holder
    }

    override fun loadData() {

    }

    /**
     * Creates the tester and the connection dialog and wires the four tiles; the first access to
     * each lazy view happens here.
     */
    @SuppressLint("MissingPermission")
    override fun initView() {
        bleClient = BleManager.getInstance(requireActivity())
        commandSender = BatteryTester(bleClient)
        commandSender.setListener(this)

        topStateIcon.setOnClickListener { view -> onTopStateClick(view) }

        btConnectDialog = BluetoothConnectDialog(requireActivity())
        btConnectDialog.setRescanListener { view -> onConnectRetryClick(view) }
        btConnectDialog.setCloseListener { view -> onConnectDialogCancel(view) }

        testBatteryLayout.setOnClickListener { view -> onTestBatteryClick(view) }
        systemTestLayout.setOnClickListener { view -> onSystemTestClick(view) }
        chargeHealthLayout.setOnClickListener { view -> onRechargeClick(view) }
        reportLayout.setOnClickListener { view -> onAllReportClick(view) }
    }

    /**
     * type selects which reply arrived and cmdData goes to isTailStatusOk to decide success; other
     * types are ignored. A good type 101 reply schedules requestHealthCheck 1500 ms later through
     * the view's postDelayed; a bad one closes the connection and moves the dialog to state 1.
     */
    override fun onResult(type: Int, cmdData: String) {
        when (type) {
            101 -> {
                if (commandSender.isTailStatusOk(cmdData)) {
                    testBatteryLayout.postDelayed({ requestHealthCheck() }, 1500)
                } else {
                    // The null check also covers getString, which is only evaluated inside the if.
                    if (activity != null) ToastUtils2.showShortText(activity, getString(com.evratix.common.R.string.connect_error_hint))
                    (activity as? BaseActivity)?.dismissLoadingDialog()
                    bleClient.closeConnection()
                    btConnectDialog.updateState(1)
                }
            }
            // Success closes both dialogs and opens the chosen screen; failure closes them without
            // navigating and without closing the connection.
            102 -> {
                if (commandSender.isTailStatusOk(cmdData)) {
                    MLog.d("robin:", "上下机连接正常:")
                    (activity as? BaseActivity)?.dismissLoadingDialog()
                    btConnectDialog.dismiss()
                    if (activity != null) navigateToSelectedAction()
                } else {
                    (activity as? BaseActivity)?.dismissLoadingDialog()
                    btConnectDialog.dismiss()
                }
            }
            // Only a good reply clears the health flag and shows the toast, but the loading dialog
            // is dismissed either way.
            100 -> {
                if (commandSender.isTailStatusOk(cmdData)) {
                    MLog.d("robin:", "复位成功:")
                    TSApplication.setmIsStartHealth(false)
                    if (activity != null) ToastUtils2.showShortText(activity, getString(com.evratix.common.R.string.hardware_reset_success))
                }
                (activity as? BaseActivity)?.dismissLoadingDialog()
            }
        }
    }

    /**
     * The icon is refreshed on every resume because the adapter may have been switched while away,
     * for example through launchBluetoothEnableRequest.
     */
    override fun onResume() {
        super.onResume()
        if (bleClient.isBluetoothEnabled()) {
            topStateIcon.setImageResource(R.mipmap.navbar_ly_activation)
        } else {
            topStateIcon.setImageResource(R.mipmap.navbar_ly_disabled)
        }
    }

    override fun onDestroy() {
        if (::bleClient.isInitialized) {
            // A no-op rather than null: notifyStateDelayed may already have posted a call.
            bleClient.setStateListener { }
        }
        super.onDestroy()
    }

    /**
     * With the adapter off, the helper's callback only opens the system enable request, so no scan
     * starts on this pass and the tile must be tapped again. Only that path passes
     * ConnectionManager's isCheckRequired to the helper; the enabled path passes false.
     */
    fun checkBluetoothAndScan() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            LocationPermissionHelper(this, ConnectionManager.getInstance().isCheckRequired()) { launchBluetoothEnableRequest() }
            return
        }
        LocationPermissionHelper(this, false) { onBluetoothEnabled() }
    }

    private fun launchBluetoothEnableRequest() {
        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    private fun onBluetoothEnabled() {
        scanAndConnect()
    }

    @SuppressLint("MissingPermission")
    private fun scanAndConnect() {
        // Reinstalled on each attempt so connection-state changes keep feeding btConnectDialog.
        bleClient.setStateListener { state -> updateConnectProgress(state) }
        if (bleClient.isConnected()) {
            // An existing connection skips scanning; only the battery test with the health flag
            // set asks first through showHealthCheckPrompt.
            if (pendingAction == 0 && TSApplication.ismIsStartHealth()) {
                showHealthCheckPrompt()
            } else {
                navigateToSelectedAction()
            }
            return
        }
        // If enabling succeeds the whole check restarts from checkBluetoothAndScan; if it fails
        // nothing else happens.
        if (bleClient.isSupported() && !bleClient.isBluetoothEnabled()) {
            if (bleClient.enableBluetooth()) {
                checkBluetoothAndScan()
            }
            return
        }
        MLog.d("robin:", "开始搜索蓝牙设备")
        bleClient.startLeScan(BluetoothAdapter.LeScanCallback { device, rssi, scanRecord -> onDeviceFound(device, rssi, scanRecord) })
    }

    private fun updateConnectProgress(state: Int) {
        // The listener can fire after the host has gone, so the dialog is only touched while an
        // activity is attached and not finishing.
        if (activity != null && !requireActivity().isFinishing) {
            btConnectDialog.updateState(state)
            btConnectDialog.show()
        }
    }

    @SuppressLint("MissingPermission")
    private fun onDeviceFound(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        // The three TSApplication flags are cleared on every scan result, matching or not, before
        // the name is checked.
        val name = device.name
        TSApplication.setmIsStartHealth(false)
        TSApplication.setmIsStartSystem(false)
        TSApplication.setmIsRecharged(false)
        if (isTargetBattery(name)) {
            SPUtils.getInstance().put("target_device_name", device.name)
            MLog.d("robin:", "发现电瓶检测设备:name == " + device.name + "  mac==  " + device.address)
            // Scanning stops on the first match, and connectWithName runs as a task on
            // ConnectionExecutor instead of inside the scan callback.
            bleClient.stopLeScanInternal(false)
            ConnectionExecutor.getInstance().execute { connectToDevice(device) }
        }
    }

    @SuppressLint("MissingPermission")
    private fun connectToDevice(device: BluetoothDevice) {
        // Only a successful connect sends requestInfo and stores IS_CONNECTED_BATTERY_TEST as
        // true; a failed connect does nothing more here.
        val connected = bleClient.connectWithName(device.name, device.address)
        if (connected) {
            MLog.d("robin:", "连接电瓶夹状态:$connected")
            commandSender.requestInfo()
            PreferencesManager.getInstance(getHostActivity()).put("IS_CONNECTED_BATTERY_TEST", true)
        }
    }

    private fun onRechargeClick(view: View) {
        pendingAction = 2
        checkBluetoothAndScan()
    }

    private fun onAllReportClick(view: View) {
        // Only this tile filters repeated taps; the three test tiles go to checkBluetoothAndScan
        // on every tap.
        if (FastClickUtil.isFastClick()) {
            return
        }
        startActivity(Intent(getContext(), AllReportActivity::class.java))
    }

    @SuppressLint("MissingPermission")
    private fun onTopStateClick(view: View) {
        // The icon changes only when the enable or disable call returns true; otherwise onResume
        // corrects it on the next resume.
        if (bleClient.isBluetoothEnabled()) {
            if (bleClient.disableBluetooth()) {
                topStateIcon.setImageResource(R.mipmap.navbar_ly_disabled)
            }
        } else {
            if (bleClient.enableBluetooth()) {
                topStateIcon.setImageResource(R.mipmap.navbar_ly_activation)
            }
        }
    }

    private fun onConnectRetryClick(view: View) {
        checkBluetoothAndScan()
    }

    private fun onConnectDialogCancel(view: View) {
        // Cancelling closes the connection as well as hiding the dialog.
        bleClient.closeConnection()
        btConnectDialog.dismiss()
    }

    /**
     * pendingAction is set before the check so navigateToSelectedAction later knows which screen
     * to open.
     */
    private fun onTestBatteryClick(view: View) {
        pendingAction = 0
        checkBluetoothAndScan()
    }

    private fun onSystemTestClick(view: View) {
        pendingAction = 1
        checkBluetoothAndScan()
    }

    fun isTargetBattery(name: String?): Boolean {
        // Null and empty names are rejected first, which is what makes the !! below hold.
        if (TextUtils.isEmpty(name)) {
            return false
        }
        for (target in targetDeviceNames) {
            if (name!!.startsWith(target)) {
                return true
            }
        }
        return false
    }


    /**
     * Walks the text once with a buffer; when the next character is already in it, max takes the
     * buffer length and the buffer is cut to start at that character's earlier position, without
     * appending the current one. For "abca" the buffer reaches "abc", the second 'a' records 3 and
     * keeps "abc", so the result is 3; empty text gives 0.
     */
    fun longestSegmentLength(text: String): Int {
        var max = 0
        var buffer = ""
        for (i in text.indices) {
            if (buffer.contains(text[i])) {
                if (max < buffer.length) max = buffer.length
                buffer = buffer.substring(buffer.indexOf(text[i]))
            } else {
                buffer += text[i]
            }
        }
        return if (max < buffer.length) buffer.length else max
    }

    private fun findTopStateIcon(): ImageView {
        // contentView!! throws if the content view is absent; these finders are reached only
        // through the lazy properties.
        return contentView!!.findViewById(R.id.iv_top_state)
    }

    private fun findChargeHealthLayout(): View {
        return contentView!!.findViewById(R.id.ll_charge_health)
    }

    private fun findSystemTestLayout(): View {
        return contentView!!.findViewById(R.id.ll_open_system_test)
    }

    private fun findReportLayout(): View {
        return contentView!!.findViewById(R.id.ll_report)
    }

    private fun findTestBatteryLayout(): View {
        return contentView!!.findViewById(R.id.ll_test_battery)
    }

    /**
     * Runs 1500 ms after a good type 101 reply.
     */
    private fun requestHealthCheck() {
        commandSender.stopTest()
    }

    /**
     * Confirm sends requestData with the loading dialog up; cancel goes straight to
     * navigateToSelectedAction.
     */
    fun showHealthCheckPrompt() {
        val tipDialog = TipDialog(requireActivity())
        tipDialog.setConfirmText(getString(com.evratix.common.R.string.gofuwei))
        tipDialog.setCancelText(getString(com.evratix.common.R.string.skip))
        tipDialog.setMessage(getString(com.evratix.common.R.string.cfcsPoint))
        tipDialog.setConfirmListener { view -> onChargeHealthConfirm(tipDialog, view) }
        tipDialog.setCancelListener { view -> onChargeHealthCancel(tipDialog, view) }
        tipDialog.show()
    }

    private fun onChargeHealthConfirm(dialog: TipDialog, view: View) {
        dialog.dismiss()
        (activity as BaseActivity).showLoadingDialog()
        // The loading dialog shown above is dismissed by onResult.
        commandSender.requestData()
    }

    private fun onChargeHealthCancel(dialog: TipDialog, view: View) {
        dialog.dismiss()
        navigateToSelectedAction()
    }

    /**
     * Values other than 0, 1 and 2 open nothing; the battery test goes through
     * BatterySelectActivity.start while the other two start their activity directly.
     */
    fun navigateToSelectedAction() {
        when (pendingAction) {
            0 -> BatterySelectActivity.start(requireActivity(), 0)
            1 -> startActivity(Intent(activity, SystemTestActivity::class.java))
            2 -> startActivity(Intent(activity, RechargeTestActivity::class.java))
        }
    }

}
