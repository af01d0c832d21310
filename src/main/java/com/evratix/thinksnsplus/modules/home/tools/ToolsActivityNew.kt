/*
 * Builds a tools screen whose tiles route taps through onClick to a flash light toggle, web pages,
 * an acceleration test, a TPMS flow and two OBD entry pages. The flash light state is kept in
 * shared preferences, restored in init and rewritten on each toggle. The acceleration test is
 * gated in order by the CarSoftManager status, runtime permissions, a saved serialNo and a
 * Bluetooth link. The TPMS flow picks between buy, connect and device-chooser dialogs from saved
 * serials and CarSoftManager lists. A receiver registered in init and unregistered in onDestroy
 * keeps this page's link flag and the shared DiagnoseConstants.driviceConnStatus in step with
 * Bluetooth broadcasts.
 */
package com.evratix.thinksnsplus.modules.home.tools

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity
import com.renvenix.diagnose.activity.elm.GadgetOBDActivity
import com.renvenix.diagnose.activity.sn.SnListActivity
import com.renvenix.diagnose.activity.sn.SnRegisterActivity
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity
import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.renvenix.diagnose.utils.DiagnoseFlagUtil
import com.renvenix.diagnose.utils.LocationPermissionHelper
import com.renvenix.diagnose.widget.dialog.PermissionDialog
import com.renvenix.diagnosemodule.utils.DiagnoseConstants
import com.evtavo.baselib.ui.activity.HomeActivity
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.bluetooth.BluetoothServiceManager
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.common.base.BaseApplication
import com.evratix.common.bean.DeviceListBean
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.EaseDeviceUtils
import com.evratix.common.utils.MLog
import com.evratix.common.utils.NetUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.BuyDiagService
import com.evratix.thinksnsplus.SnRegsterDialog
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerActivity
import com.evratix.thinksnsplus.modules.home.tpms.TpmsConnectDialog
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.utils.DemoTpmsUtils
import connection.ConnectionManager
import app.diag.CarSoftManager
import app.diag.TpmsRegisterLogic
import prefs.PreferenceHelper
import app.diagnose.config.StringUtils2
import launch.viewmodel.OpenStatusViewModel

/**
 * The constructor passes the layout and ten view ids, and onClick has a branch for every one of
 * those ids, so a new tile needs both an id here and a branch there.
 */
class ToolsActivityNew : BaseToolBarActivity<OpenStatusViewModel>(
    R.layout.fragment_tools, intArrayOf(
        R.id.diagnose_main_flash,
        R.id.diagnose_main_repair_info,
        R.id.diagnose_main_tpms,
        R.id.diagnose_main_easy,
        R.id.diagnose_main_coverage_list,
        R.id.diagnose_vehicle_safety_ratings,
        R.id.diagnose_recall_record,
        R.id.thinkobd_900,
        R.id.elm_327,
        R.id.diagnose_main_speed
    )
) {

    /**
     * Mirrors the saved "sharepreference_flash_light_state" preference: read in init, then flipped
     * and written back by toggleFlashLight.
     */
    private var flashLightOn = false

    /**
     * Both icons are always switched together with flashLightOn, and init and toggleFlashLight
     * dereference them with !!, so they must be bound in inflateId before either runs.
     */
    var obdIcon: ImageView? = null
    var toggleIcon: ImageView? = null


    /**
     * True only between a success broadcast and a later disconnect or adapter-off broadcast that
     * this page's receiver sees.
     */
    private var bluetoothConnected = false

    var flashLayout: RelativeLayout? = null
    var speedLayout: RelativeLayout? = null

    /**
     * Its visibility follows the openStatus observer, but on a mini build setThinkobd900Visibility
     * and inflateId keep it hidden.
     */
    var thinkobd900Layout: RelativeLayout? = null


    /**
     * Both the saved dongle's disconnect (another device's is ignored) and the adapter going off
     * clear the shared DiagnoseConstants flag and this page's own flag, and stop the connection.
     * The success action is custom, and because the receiver is registered not-exported it only
     * arrives when sent from within this app.
     */
    var bluetoothReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "android.bluetooth.device.action.ACL_DISCONNECTED" -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val obdAddress = PreferenceHelper.getInstance(context).getString("bluetooth_address")
                    // A disconnect is skipped only when the broadcast has a device, a saved
                    // address exists and the two differ ignoring case, so a saved address in upper
                    // case still matches the same device reported in lower case; a missing device
                    // or an empty saved address always tears down.
                    if (device != null && !TextUtils.isEmpty(obdAddress)
                        && !obdAddress.equals(device.address, ignoreCase = true)) {
                        return
                    }
                    MLog.e("devuser", "首页广播  蓝牙断开连接 》》》》》》》》》》》")
                    DiagnoseConstants.driviceConnStatus = false

                    ConnectionManager.getInstance().resetDeviceState()
                    ConnectionManager.getInstance().stopConnection()
                    bluetoothConnected = false
                }

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra gives -1, which matches no branch, so such a broadcast
                    // changes nothing.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                        BluetoothAdapter.STATE_ON -> {
                            MLog.e("devuser", "首页广播  蓝牙状态已经打开 》》》》》》》》》》》")
                        }

                        // Teardown starts at STATE_TURNING_OFF as well, so the flags are cleared
                        // before the adapter is fully off; STATE_ON above only logs and does not
                        // set any flag.
                        BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                            MLog.e("devuser", "首页广播  蓝牙状态已经关闭 》》》》》》》》》》》")
                            DiagnoseConstants.driviceConnStatus = false

                            ConnectionManager.getInstance().resetDeviceState()
                            ConnectionManager.getInstance().stopConnection()
                            bluetoothConnected = false
                        }
                    }
                }

                "action.bt.device.con.success" -> {
                    MLog.e("devuser", "首页广播  蓝牙连接成功 》》》》》》》》》》》")
                    // Only this custom action sets the flags to true; nothing here checks which
                    // device connected.
                    DiagnoseConstants.driviceConnStatus = true
                    bluetoothConnected = true
                }
            }
        }
    }

    /**
     * Returns true only when an adapter exists, the connect permission is held on Android 12 and
     * later, and the adapter is on; both OBD tiles open their page only on true.
     */
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    fun ensureBluetoothEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !mRxPermissions.isGranted(android.Manifest.permission.BLUETOOTH_CONNECT)
        ) {
            // Returns false at once without waiting for the grant, so this tap does nothing and
            // the next tap rechecks the permission.
            mRxPermissions.request(android.Manifest.permission.BLUETOOTH_CONNECT).subscribe { }
            return false
        }
        if (!adapter.isEnabled) {
            // Starts the system enable prompt and returns false, so the user has to tap the tile
            // again once Bluetooth is on.
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return false
        }
        return true
    }


    override fun getScreenName(): String {
        return "小工具页面"
    }

    override fun inflateId() {
        obdIcon = findViewById(R.id.obd_icon)
        toggleIcon = findViewById(R.id.toggle_icon)
        flashLayout = findViewById(R.id.diagnose_main_flash)
        speedLayout = findViewById(R.id.diagnose_main_speed)

        thinkobd900Layout = findViewById(R.id.thinkobd_900)

        // Hides five tiles on a mini build; init and setThinkobd900Visibility repeat the mini
        // check, so later visibility changes cannot show the speed or thinkobd_900 tiles again.
        if (ApplicationConfig.isSmartDiagMini()) {
            findViewById<RelativeLayout>(R.id.diagnose_main_easy).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.diagnose_main_tpms).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.diagnose_main_repair_info).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.thinkobd_900).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.diagnose_main_speed).visibility = View.GONE
        }

    }

    override fun init() {
        registerBluetoothReceiver()
        // The speed tile shows only when DeviceTypeUtils.isDriverSerial() holds and the build is
        // not mini; every other case hides it.
        if (DeviceTypeUtils.isDriverSerial() && !ApplicationConfig.isSmartDiagMini()) {
            speedLayout!!.visibility = View.VISIBLE
        } else {
            speedLayout!!.visibility = View.GONE
        }
        // The result arrives through openStatus, which setObserver feeds into
        // setThinkobd900Visibility.
        mViewModel.checkOpenStatus()

        // Defaults to false, so a fresh install starts with the off icons.
        flashLightOn =
            SharePreferenceUtils.getBoolean(this, "sharepreference_flash_light_state", false)
        if (flashLightOn) {
            obdIcon!!.setImageResource(com.evratix.common.R.mipmap.index_carmain_flashlight_open)
            toggleIcon!!.setImageResource(com.evratix.common.R.mipmap.light_on)
        } else {
            obdIcon!!.setImageResource(com.evratix.common.R.mipmap.index_carmain_flashlight)
            toggleIcon!!.setImageResource(com.evratix.common.R.mipmap.light_off)
        }
    }

    override fun setObserver() {
        super.setObserver()

        mViewModel.openStatus.observe(this) { isOpen ->
            setThinkobd900Visibility(isOpen)
        }

    }

    private fun setThinkobd900Visibility(visible: Boolean) {
        if (visible) {
            thinkobd900Layout?.visibility = View.VISIBLE
        } else {
            thinkobd900Layout?.visibility = View.GONE
        }
        // Applied after the openStatus value, so on a mini build a true value still ends as GONE.
        if (ApplicationConfig.isSmartDiagMini()) {
            thinkobd900Layout?.visibility = View.GONE
        }
    }


    fun startSpeedTest() {

        // The click is counted before any status check, so it is recorded even when no page opens.
        StatisticsUtils.click("key_tool_acceleration")


        // The status is read again for each branch; a value other than the five compared here
        // falls through and the tap shows nothing.
        if (CarSoftManager.getInstance().status == 103) {
            // The permission dialog appears only when the link is Bluetooth and some permission
            // from lacksPermissions is missing; otherwise the page opens straight away.
            if (ConnectionManager.getInstance().isBluetoothLink() && lacksPermissions()) {
                PermissionDialog(
                    this,
                    2,
                    object : PermissionDialog.PermissionListener {
                        override fun onConfirm() {
                            // Requests the same per-version set that lacksPermissions checks, and
                            // the page opens only when the subscriber receives true.
                            mRxPermissions.request(*getRequiredPermissions())
                                .subscribe { granted ->
                                    if (granted) {
                                        openAccelerationPage()
                                    }
                                }
                        }

                        override fun cancel() {

                        }
                    }).show()
                return
            }
            openAccelerationPage()
        } else if (CarSoftManager.getInstance().status == 105 && NetUtils.netIsConnected(
                BaseApplication.getContext()
            )
        ) {
            // Starts loading car icons for the saved serial behind a cancellable loading view; the
            // tap does not go on to the acceleration page in this branch.
            val serialNo = PreferenceHelper.getInstance(this).getString("serialNo")
            this@ToolsActivityNew.showCenterLoading(com.us.thinkdiag.plus.R.string.loading, true)
            CarSoftManager.getInstance().loadCarIcons(serialNo)
        } else if (CarSoftManager.getInstance().status == 105) {
            this@ToolsActivityNew.showSnackErrorMessage(
                this@ToolsActivityNew.getString(com.us.thinkdiag.plus.R.string.err_net_not_work)
            )
        } else if (CarSoftManager.getInstance().status == 102) {
            // Only shows the loading view; nothing else is started in this branch.
            this@ToolsActivityNew.showCenterLoading(com.us.thinkdiag.plus.R.string.loading, true)
        } else if (CarSoftManager.getInstance().status == 104) {
            this@ToolsActivityNew.showSnackErrorMessage(
                this@ToolsActivityNew.getString(com.evratix.common.R.string.load_soft_list_failed)
            )
        }
    }

    fun openAccelerationPage() {
        val sn = PreferenceHelper.getInstance(this).getString("serialNo")
        // With no saved serialNo the registration dialog replaces every later step, including the
        // Bluetooth check.
        if (StringUtils2.isEmpty(sn)) {
            showSnRegisterDialog()
            return
        }
        // This flag is set only by the receiver, so the shared connection status is also read for
        // a link made before this page opened.
        if (!bluetoothConnected && !DiagnoseConstants.driviceConnStatus) {
            // 如果蓝牙没有连接，跳转到蓝牙连接界面
            startActivityForResult(Intent(this, BluetoothActivity::class.java), 1001)
            return // 结束当前方法，不执行后续代码
        }
        startActivity(Intent(this, AccelerationTimerActivity::class.java))
    }

    /**
     * Must list the same permissions that lacksPermissions checks for each API level, or the
     * dialog in startSpeedTest would keep appearing after a grant; for example, on API 33 both use
     * READ_MEDIA_AUDIO, BLUETOOTH_CONNECT and BLUETOOTH_SCAN.
     */
    fun getRequiredPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Returns true as soon as any entry in CarSoftManager's deviceList has a serial that passes
     * isDiagSerial or isMiniSerial; a null or empty list gives false.
     */
    fun hasConnectedDevice(): Boolean {
        val deviceList: List<DeviceListBean>? = CarSoftManager.getInstance().deviceList
        if (deviceList != null && deviceList.size > 0) {
            for (deviceSerial in deviceList) {
                val serial = deviceSerial.getDevice_sn()
                if (DiagnoseFlagUtil.isDiagSerial(serial) || DiagnoseFlagUtil.isMiniSerial(serial))
                    return true
            }
        }
        return false
    }

    /**
     * True when any one permission of the version's set is not granted; for example, on API 31 or
     * 32 a missing BLUETOOTH_SCAN alone is enough.
     */
    fun lacksPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 (TIRAMISU)
            return !mRxPermissions.isGranted(
                android.Manifest.permission.READ_MEDIA_AUDIO
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.BLUETOOTH_SCAN
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return !mRxPermissions.isGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            return !mRxPermissions.isGranted(
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || !mRxPermissions.isGranted(
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * When any of the three DeviceTypeUtils checks holds, starts TpmsRegisterLogic with the saved
     * TPMS serial, which may be empty, clears ApplicationConfig.noDiag and returns true; otherwise
     * it changes nothing and returns false.
     */
    fun connectSyteVex(): Boolean {
        val isConnectDiagSerial = DeviceTypeUtils.isDiagSerialSaved()
        if (isConnectDiagSerial || DeviceTypeUtils.isMiniDevice() || DeviceTypeUtils.isDriverSerial()) {
            val syteVexSerialNo =
                PreferenceHelper.getInstance(this).getString("SyteVexSerialNo", "") // 获取TPMS枪序列号
            TpmsRegisterLogic().enterDiagnose(
                this,
                syteVexSerialNo
            ) // 传入TPMS枪序列号
            ApplicationConfig.noDiag = false
            return true
        }
        return false
    }

    /**
     * A saved TPMS serial is enough; without one, a non-empty bindDevices list from CarSoftManager
     * counts instead.
     */
    private fun hasTpmsDevice(): Boolean {
        val syteVexSerialNo = PreferenceHelper.getInstance(this).getString("SyteVexSerialNo", "")
        if (!TextUtils.isEmpty(syteVexSerialNo)) {
            return true
        }

        val deviceList = CarSoftManager.getInstance().bindDevices
        return deviceList != null && deviceList.size > 0
    }

    /** 显示选择设备对话框 */
    fun showDeviceChooser() {
        // Only index 1 acts: when isDriverSerial holds, connectSyteVex is sure to pass its own
        // check, otherwise noDiag is set to true before the demo starts, the opposite of what
        // connectSyteVex sets.
        BuyDiagService().showBuyDialog(this) { index ->
            if (index == 1) {
                // 判断是否连接大卡方案
                if (DeviceTypeUtils.isDriverSerial()) {
                    connectSyteVex()
                } else {
                    // 不走诊断直接走demo
                    ApplicationConfig.noDiag = true
                    DemoTpmsUtils.startTpms(this)
                }
            }
        }
    }

    /** 显示胎压连接弹窗 */
    fun showTpmsConnectDialog() {
        // Only the listed diagnosis and mini devices are offered; the list may be empty.
        val deviceListBeanList: MutableList<DeviceListBean> = ArrayList<DeviceListBean>()
        val deviceList: List<DeviceListBean>? = CarSoftManager.getInstance().deviceList

        if (deviceList != null && deviceList.size > 0) {
            for (deviceSerial in deviceList) {
                if (DiagnoseFlagUtil.isDiagSerial(deviceSerial.getDevice_sn()) || DiagnoseFlagUtil.isMiniSerial(deviceSerial.getDevice_sn())) {
                    deviceListBeanList.add(deviceSerial)
                }
            }
        }
        // The callback only shows a loading view with empty text; hiding it is not done in this
        // method.
        TpmsConnectDialog(this, deviceListBeanList) {
            this@ToolsActivityNew.showCenterLoading("")
        }.show()
    }


    fun showSnRegisterDialog() {
        // Only callback values 1 and 4 do anything; any other value just ends the dialog flow.
        SnRegsterDialog(this, 1) {
            when (it) {
                1 -> {
                    val intent = Intent(this, SnRegisterActivity::class.java)
                    intent.putExtra("flag", "1")
                    startActivity(intent)
                }

                4 -> {
                    // demo
                    DemoTpmsUtils.startDemo(this)
                }
            }
        }.show()
    }

    fun showSnListDialog() {
        // The callback value is ignored, so any result opens the list page.
        SnRegsterDialog(this, 5) {
            val intent = Intent(this, SnListActivity::class.java)
            intent.putExtra("flag", "1")
            this.startActivity(intent)
        }.show()
    }

    fun showBuyTpmsDialog() {
        // Reuses the type 1 dialog with its message, icon and serial flag set in apply before
        // show; only value 1 opens the TPMS registration page.
        SnRegsterDialog(this, 1) {
            if (it == 1) {
                startActivity(Intent(this, SnTpmsRegisterActivity::class.java))
            }
        }.apply {
            setMessageText(getString(com.evratix.common.R.string.buy_tpms_device_tips))
            setStatusIcon(com.evratix.common.R.mipmap.icon_activation_tpms_dialog)
            setSnValid(false)
        }.show()
    }


    override fun onClick(v: View) {
        super.onClick(v)
        // Read once per tap and used both by the repair_info gate and as the coverage list query
        // value.
        val sn =
            PreferenceHelper.getInstance(this).getString("serialNo")
        // Only repair_info requires a saved serial here; coverage list falls back to a fixed
        // serial instead of blocking.
        if (v.id == R.id.diagnose_main_repair_info && StringUtils2.isEmpty(sn)) {
            showSnRegisterDialog()
            return
        }



        when (v.id) {
            R.id.diagnose_main_flash -> {
                toggleFlashLight()
            }


            R.id.diagnose_main_repair_info -> {
                val url =
                    "http://study.tools-service.example/#/diagnosticstudy?logintype=androidapp&lang=${LanguageUtils.getLanguage()}&em=AutoTool_Plus"
                CustomWEBActivity.openWebUrl(
                    this, url,
                    getString(com.evratix.common.R.string.repair_info)
                )

                StatisticsUtils.click("key_home_reports")
            }

            R.id.diagnose_main_speed -> {
                startSpeedTest()
            }

            R.id.diagnose_main_tpms -> {
                StatisticsUtils.click("key_home_tpms")
                // handleTpmsClick runs as the LocationPermissionHelper callback rather than
                // directly, so the TPMS flow starts from that helper.
                LocationPermissionHelper(this) { handleTpmsClick() }
            }

            R.id.diagnose_main_coverage_list -> {
                if (!TextUtils.isEmpty(sn)) {
                    CustomWEBActivity.openWebUrl(
                        this,
                        "https://h5.tools-portal.example/coveragetk/all?sn=" + sn + "&commercial=false",
                        getString(com.evratix.common.R.string.coverage_list)
                    )
                } else {
                    CustomWEBActivity.openWebUrl(
                        this,
                        "https://h5.tools-portal.example/coveragetk/all?sn=97986&commercial=false",
                        getString(com.evratix.common.R.string.coverage_list)
                    )
                }
                StatisticsUtils.click("key_home_coverage_list")
            }


            R.id.diagnose_vehicle_safety_ratings -> {
                // Both H5 pages clear the shared isShowH5Title flag before opening, which changes
                // title display for later web pages that read this flag.
                ApplicationConfig.isShowH5Title = false
                CustomWEBActivity.openDiagnosePage(
                    this,
                    "https://h5.tools-service.example/car_callback/security_rating",
                    "",
                    getString(com.evratix.common.R.string.vehicle_safety_ratings)
                )
                StatisticsUtils.click("key_vehicle_safety_ratings")
            }

            R.id.diagnose_recall_record -> {
                ApplicationConfig.isShowH5Title = false
                CustomWEBActivity.openDiagnosePage(
                    this,
                    "https://h5.tools-service.example/car_callback/home",
                    "",
                    getString(com.evratix.common.R.string.recall_record)
                )
                StatisticsUtils.click("key_recall_record")

            }

            R.id.diagnose_main_easy -> {
                StatisticsUtils.click("key_home_battery_clip")
                startActivity(Intent(this, HomeActivity::class.java))
            }

            R.id.thinkobd_900 -> {
                // Both OBD tiles open GadgetOBDActivity and differ by the BLUETOOTH_STATE extra, 0
                // here and 1 for elm_327.
                if (ensureBluetoothEnabled()) {
                    startActivity(
                        Intent(this, GadgetOBDActivity::class.java).putExtra(
                            BLUETOOTH_STATE,
                            0
                        )
                    )
                }
            }

            R.id.elm_327 -> {
                if (ensureBluetoothEnabled()) {
                    // Set before entering only from this tile; onResume puts it back to 0 when the
                    // user returns, so the value holds only while the opened page is in front.
                    BluetoothServiceManager.ENTER_TYPE = 1
                    startActivity(
                        Intent(this, GadgetOBDActivity::class.java).putExtra(
                            BLUETOOTH_STATE,
                            1
                        )
                    )
                }
            }
        }
    }

    /**
     * 点击胎压模块的统一流程：
     * 1. 判断是否有胎压设备 -> 没有则弹出购买弹窗
     * 2. 有已连接的诊断设备 -> 连接胎枪，不满足条件则弹出胎压连接弹窗
     * 3. 否则弹出设备选择弹窗
     */
    private fun handleTpmsClick() {
        // Both TPMS checks read saved preferences and CarSoftManager lists each time, so new
        // bindings take effect on the next tap without a reload.
        if (!hasTpmsDevice()) {
            showBuyTpmsDialog()
            return
        }
        if (hasConnectedDevice()) {
            // connectSyteVex returns false without side effects when none of the three device
            // checks holds, and only then is the connect dialog shown.
            if (!connectSyteVex()) {
                showTpmsConnectDialog()
            }
            return
        }
        // Reached only when a TPMS device is known but deviceList has no diagnosis or mini serial.
        showDeviceChooser()
    }

    /**
     * Each call flips the state, swaps both icons, passes the new state to EaseDeviceUtils,
     * records a click with a name that depends on the new state and then saves the state, so after
     * a restart init shows the last state.
     */
    fun toggleFlashLight() {
        if (!flashLightOn) {
            flashLightOn = true
            obdIcon!!.setImageResource(com.evratix.common.R.mipmap.index_carmain_flashlight_open)
            toggleIcon!!.setImageResource(com.evratix.common.R.mipmap.light_on)
            EaseDeviceUtils.changeFlashLight(flashLightOn, this)

            val messageBean = MessageBean()
            messageBean.vin = ""
            messageBean.status = ""
            messageBean.errorMsg = ""
            messageBean.name = "开启"
            StatisticsUtils.click("key_tool_flashlight", messageBean)

        } else {
            flashLightOn = false
            obdIcon!!.setImageResource(com.evratix.common.R.mipmap.index_carmain_flashlight)
            toggleIcon!!.setImageResource(com.evratix.common.R.mipmap.light_off)
            EaseDeviceUtils.changeFlashLight(flashLightOn, this)
            val messageBean = MessageBean()
            messageBean.name = "关闭"
            messageBean.vin = ""
            messageBean.status = ""
            messageBean.errorMsg = ""
            StatisticsUtils.click("key_tool_flashlight", messageBean)

        }
        SharePreferenceUtils.saveBoolean(
            this,
            "sharepreference_flash_light_state",
            flashLightOn
        )
    }


    /**
     * 注册蓝牙广播监听器
     */
    @SuppressLint("WrongConstant")
    fun registerBluetoothReceiver() {
        // 构建IntentFilter
        val filter = IntentFilter().apply {
            addAction("android.bluetooth.device.action.ACL_DISCONNECTED") // 蓝牙断开
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED) // 蓝牙状态变化
            addAction("action.bt.device.con.success") // 蓝牙连接成功
        }

        // 兼容不同Android版本注册广播（仅接收系统及本应用发出的广播）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later take an explicit export flag; older versions use the
            // two-argument form with no flag.
            registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(bluetoothReceiver, filter)
        }
    }


    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.mine_tv_user_small_tools)
    }

    /**
     * Pairs with registerBluetoothReceiver in init; the receiver field is nullable, so let skips
     * the call when it is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        bluetoothReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()

        BluetoothServiceManager.ENTER_TYPE = 0
    }

    companion object {
        const val ACTION_NONE = 0
        const val ACTION_CONFIRM = 1
        /**
         * Extra key read with GadgetOBDActivity; its value is 0 from the thinkobd_900 tile and 1
         * from the elm_327 tile.
         */
        const val BLUETOOTH_STATE = "BLUETOOTH_STATE"
    }


}
