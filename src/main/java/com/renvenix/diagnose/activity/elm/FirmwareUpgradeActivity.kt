/*
 * Runs a Bluetooth firmware upgrade for a diagnostic dongle. The user picks a device from a scan
 * dialog, and from then on the dongle's answers drive every step; each outgoing frame is built as
 * a hex string and written through BluetoothController. A status-14 answer starts a two-step
 * server lookup: first the app package, then the font package keyed by the dongle's hardware
 * version. The app file is downloaded, plus the font file when the server version is newer than
 * the dongle's, and then enterUpgradeMod sends the first frame. read() answers each later status
 * with the next chunk, using page counters kept in fields shared across callbacks, and
 * upgradeState decides what the button does after the reboot frame.
 */
package com.renvenix.diagnose.activity.elm

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import service.ObdApiService
import api.SoftPackageInfo
import checksum.ChecksumCalculator
import com.renvenix.diagnose.utils.LocationPermissionHelper
import com.renvenix.diagnose.widget.dialog.TCarProgressBar
import com.renvenix.diagnosemodule.utils.ByteHexHelper
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.bluetooth.BleBroadcastReceiver
import com.evratix.baseproject.bluetooth.BluetoothController
import com.evratix.baseproject.widget.popwindow.UserExpiredPopupWindow
import com.evratix.common.utils.MLog
import com.evratix.common.utils.StatusBarUtils
import com.evratix.rxerrorhandler.functions.RetryWithDelay
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import app.diag.CarSoftManager
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester

/**
 * The id array passed to the base class lists the upgrade button, whose clicks onClick handles.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class FirmwareUpgradeActivity : BaseToolBarActivity<BaseViewModel>(
    R.layout.activity_firmware_upgrade,
    intArrayOf(R.id.btn_upgrade)
) {
    override fun getScreenName(): String = "Obd900固件修复页面"

    lateinit var progressContainer: LinearLayout
    lateinit var progressBar: TCarProgressBar
    lateinit var progressInfoView: TextView
    private lateinit var versionNameView: TextView
    lateinit var upgradeButton: Button
    /**
     * packetTotal counts app frames including the header frame. packetIndex is the 1-based number
     * of the last app frame sent, so packetIndex == packetTotal means all app data has gone out.
     */
    private var packetTotal = 0
    private var packetIndex = 0
    /**
     * sendCount counts data frames written since enterUpgradeMod and drives the progress bar.
     * retryMark is the value sendCount jumps to when the run ends; enterUpgradeMod sets it to
     * packetTotal only when no font stage follows.
     */
    var sendCount = 0
    var retryMark = 0

    /**
     * Whole contents of the downloaded files. The font file is sliced at fixed offsets: bytes
     * 0..2184 go in the flash frames, 2184..2192 in the status-19 frame, then comes a block of
     * fontSize bytes, and the last appSize bytes are sent by status 18.
     */
    var appBytes: ByteArray? = null
    var fontBytes: ByteArray? = null
    private var busy = false

    var bluetoothDialog: BlueToothConnectionDialog? = null
    private var bleReceiver: BleBroadcastReceiver? = null

    private var deviceName: String? = ""
    /**
     * Hex text collected across read() calls until a complete frame is present.
     */
    private var receivedBuffer = ""
    private var appUrl = ""
    private var fontUrl = ""
    private var firmwareVersion = ""
    /**
     * localVersion holds the server's app version number and remoteVersion the number parsed from
     * the dongle. localVersion > remoteVersion selects both the font download and the font stage.
     */
    var localVersion = 1
    var remoteVersion = 0
    /**
     * Overwritten from the status-14 answer and sent as the language field of the font lookup.
     */
    private var hardwareVersion = "03"

    var firmwareInfo = ""
    var fontInfo = ""
    /**
     * Page counters for the flash and font stages. Each is reset to 0 in enterUpgradeMod and
     * advanced after every frame of its own stage.
     */
    private var flashPacketCount = 0
    private var appPageIndex = 0
    private var fontPageIndex = 0
    private var fontSize = 0
    private var appSize = 0
    private var fontBlockIndex = 0

    private var downloader: CarSoftManager? = null
    private var tempFile: File? = null
    /**
     * Set when the reboot frame goes out, so that the connection loss that follows does not reset
     * the button to idle.
     */
    var isRebootRequested = false
    var isReady = false

    /**
     * Holds one of the UPGRADE_STATE constants; onClick branches on it.
     */
    var upgradeState = 0
    var pendingCount = 0

    override fun init() {
        progressContainer = findViewById(R.id.ll_progress_contain)
        progressBar =
            findViewById(R.id.progress_dialog)
        progressInfoView = findViewById(R.id.progress_info)
        versionNameView = findViewById(R.id.tv_version_name)
        upgradeButton = findViewById(R.id.btn_upgrade)
        downloader = CarSoftManager.getInstance()
        StatusBarUtils.setTranslucentForView(this, 0, findViewById(R.id.status_bar))
        mRxPermissions = PermissionRequester(this)
        // Registers the scan receiver and the state callback once per activity; onDestroy stops
        // and unregisters that receiver.
        initBluetooth()
        // A device list restored after turning has lost its listeners and its scan: it closes, and the upgrade
        // button opens a new one.
        (supportFragmentManager.findFragmentByTag("look") as? BlueToothConnectionDialog)?.dismiss()
    }

    override fun setTitle(): String = getString(com.evratix.common.R.string.mine_firmware_upgrade)

    override fun setLeftClick(): View.OnClickListener? = View.OnClickListener { onBackPressed() }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_upgrade) {
            when (upgradeState) {
                // In the idle state the dialog opens only after LocationPermissionHelper calls
                // back. The chosen device is connected and its name kept. Scanning starts only
                // after the dialog is shown, so scan results, which initBluetooth forwards to the
                // dialog, have a list to land in.
                0 -> LocationPermissionHelper(this, false) {
                    bluetoothDialog = BlueToothConnectionDialog.newInstance {
                        BluetoothController.getInstance().connectDevice(this, it)
                        deviceName = it.name
                    }
                    bluetoothDialog?.registerDisListener(FirmwareConnectionListener(this))
                    bluetoothDialog?.show(supportFragmentManager, "look")
                    BluetoothController.getInstance().scan()
                }
                // Clicks are ignored while upgrading. In the done state the page closes, and in
                // the expired state a web page opens.
                UPGRADE_STATE_UPGRADING -> return
                UPGRADE_STATE_DONE -> finish()
                UPGRADE_STATE_EXPIRED -> {
                    val intent = Intent(this, CustomWEBActivity::class.java)
                    intent.putExtra("web_url", "https://h5.firmware.example/obd900updatepage")
                    intent.putExtra("web_title", "CarHelper")
                    startActivity(intent)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The button is disabled from a successful connection until updateButtonState re-enables
        // it, so during a run back only shows a hint.
        if (!upgradeButton.isEnabled) {
            val toast = Toast.makeText(this, getString(com.us.thinkdiag.plus.R.string.downloadbin_exit_hit), Toast.LENGTH_SHORT)
            toast.show()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bleReceiver?.let {
            try {
                // Stopping or unregistering can throw; the error is printed and destruction
                // carries on.
                BluetoothController.getInstance().stop()
                BluetoothController.getInstance().unregister(this, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun needCenterLoadingDialog(): Boolean = true

    fun initBluetooth() {
        BluetoothController.getInstance().initBluDevice(this)
        // Each device found by the scan is added to the open dialog; when no dialog exists the
        // result is dropped.
        bleReceiver = BluetoothController.getInstance().registerBroadcastReceiver(this) {
            MLog.e("weq", "search---" + it.name)
            bluetoothDialog?.addDevice(it!!, 0)
        }
        BluetoothController.getInstance().setOnBluetoothStateCallback(object : BluetoothController.OnBluetoothStateCallback {
            override fun connectSuc() {
                MLog.e("weq", "连接成功")
                // launchWhenStarted holds this UI work until the activity is at least started, so
                // a connection made in the background updates the views when the user returns.
                lifecycleScope.launchWhenStarted {
                    bluetoothDialog?.dismiss()
                    upgradeButton.isEnabled = false
                    handleConnectSuccess()
                }
            }

            override fun connectionFail() {
                lifecycleScope.launchWhenStarted {
                    this@FirmwareUpgradeActivity.connectionFail()
                    bluetoothDialog?.dismiss()
                    updateButtonState(UPGRADE_STATE_IDLE)
                }
            }

            override fun connectionLost() {
                lifecycleScope.launch {
                    this@FirmwareUpgradeActivity.connectionLost()
                    // After the reboot frame the dongle is expected to drop the link, so the done
                    // state and its button behaviour are kept.
                    if (!isRebootRequested) {
                        updateButtonState(UPGRADE_STATE_IDLE)
                    }
                }
            }

            override fun read(buffer: ByteArray) {
                // A frame starts with 7E and ends with 7F; the status byte follows the 3-byte header
                receivedBuffer += ByteHexHelper.bytesToHexString(buffer)
                // A chunk that leaves the buffer not starting with 7E discards everything
                // collected. A frame is therefore only picked up when its first chunk begins it.
                if (receivedBuffer.length > 1 && receivedBuffer.subSequence(0, 2).toString().uppercase(Locale.ROOT) != "7E") {
                    receivedBuffer = ""
                }
                if (receivedBuffer.length > 4 && receivedBuffer.substring(0, 2).uppercase(Locale.ROOT) == "7E"
                    && receivedBuffer.substring(receivedBuffer.length - 2).uppercase(Locale.ROOT) == "7F"
                ) {
                    MLog.e("weq", "蓝牙接收到数据整理后的数据==$receivedBuffer")
                    // Every status handled below is under 0x80, so converting the signed byte with
                    // toInt keeps its value.
                    val status = ByteHexHelper.hexStringToByte(receivedBuffer.substring(6, 8))
                    val direction = status.toInt()
                    MLog.e("weq", "应答状态模式=" + ByteHexHelper.byteToHexString(status))
                    when (direction) {
                        // App data: each answer sends the next slice of appBytes after the 16
                        // header bytes. With a 1316-byte file packetTotal is 4: packetIndex 1
                        // sends bytes 16..528, 2 sends 528..1040, and 3 (the last) sends
                        // 1040..1316. At 4 nothing more is sent here.
                        7, 6 -> {
                            if (packetIndex < packetTotal) {
                                Log.e("weq", "发送软件信息成功，准备发送软件内容")
                                if (packetIndex != packetTotal - 1) {
                                    firmwareInfo = ByteHexHelper.byte2hex(
                                        ByteHexHelper.subByte(
                                            appBytes,
                                            packetIndex * 512 - 512 + 16,
                                            packetIndex * 512 - 512 + 512 + 16
                                        )
                                    )
                                } else {
                                    firmwareInfo = ByteHexHelper.byte2hex(ByteHexHelper.subByte(appBytes, packetIndex * 512 - 512 + 16, appBytes!!.size))
                                }
                                packetIndex++
                                val payload = StringBuilder("7E0B0245")
                                payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(packetIndex)))
                                payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(packetTotal)))
                                payload.append(firmwareInfo)
                                while (payload.length < 1040) {
                                    payload.append("F")
                                }
                                payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())))
                                payload.append("7F")

                                BluetoothController.getInstance().writeHex(payload.toString())
                                MLog.e("weq", "发送软件内容=当前第" + packetIndex + "包--总共" + packetTotal + "包")
                                MLog.e("weq", "发送软件内容=$payload")
                                sendCount++
                            }
                        }

                        // Puts the page in the expired state, so the next click opens the web
                        // page.
                        10, 11 -> {
                            MLog.e("weq", "0A错误")
                            lifecycleScope.launch {
                                updateButtonState(UPGRADE_STATE_EXPIRED)
                            }
                        }

                        // Sends the next part of the first 2184 font bytes; the status-12 frame
                        // already sent 0..512. Counts 1, 2 and 3 send 512..1024, 1024..1536 and
                        // 1536..2048, and count 4 sends the last 136 bytes, 2048..2184. Both
                        // counter fields carry 9999.
                        15 -> {
                            val value = copyRange(fontBytes!!, 0, 2184)
                            val encoded: String? = if (++flashPacketCount == 4) {
                                ByteHexHelper.bytesToHexString(copyRange(value!!, flashPacketCount * 512, value.size))
                            } else {
                                ByteHexHelper.bytesToHexString(copyRange(value!!, flashPacketCount * 512, flashPacketCount * 512 + 512))
                            }
                            val payload = StringBuilder("7E0B0250")
                            payload.append("9999")
                            payload.append("9999")
                            payload.append(encoded!!)
                            while (payload.length < 1040) {
                                payload.append("F")
                            }
                            payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())))
                            payload.append("7F")
                            Log.e("weq", "Flash信息包:当前头包数$flashPacketCount=$payload")
                            BluetoothController.getInstance().writeHex(payload.toString())
                            sendCount++
                        }

                        12 -> {
                            // The font stage starts only when the server version is newer than the
                            // dongle's. Otherwise only the app was sent: sendCount takes
                            // retryMark, which enterUpgradeMod set to packetTotal (100 %), and the
                            // reboot frame goes out.
                            if (localVersion > remoteVersion) {
                                val payload = StringBuilder("7E0B0250")
                                payload.append("9999")
                                payload.append("9999")
                                payload.append(ByteHexHelper.bytesToHexString(copyRange(fontBytes!!, 0, 512)))
                                while (payload.length < 1040) {
                                    payload.append("F")
                                }
                                payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())))
                                payload.append("7F")
                                Log.e("weq", "Flash信息包:当前头包数$flashPacketCount=$payload")
                                BluetoothController.getInstance().writeHex(payload.toString())
                                sendCount++
                            } else {
                                sendCount = retryMark
                                setProgress()
                                send48()
                            }
                        }

                        else -> {
                            when (direction) {
                                14 -> {
                                    // Fixed hex ranges of the answer: 8 bytes of version text at
                                    // 16..32, 2 bytes of hardware version at 36..40, and 8 bytes
                                    // of dongle version at 42..58. V and dots are stripped from
                                    // the dongle version before parsing, so V1.2.3 gives 123. Text
                                    // that is not a number gives 0, so any server version above 0
                                    // counts as newer.
                                    val version = ByteHexHelper.hexToString(receivedBuffer.substring(16, 32))
                                    hardwareVersion = ByteHexHelper.hexToString(receivedBuffer.substring(36, 40))
                                    remoteVersion =
                                        ByteHexHelper.hexToString(receivedBuffer.substring(42, 58)).replace("V", "", true).replace(".", "")
                                            .let {
                                                if (it.matches(Regex("-?\\d+(\\.\\d+)?"))) it.toInt() else 0
                                            }
                                    val majorVersion = version!!.split(".")[0]
                                    Log.e("weq", "当前软件版本号=$version")
                                    versionNameView.text = version
                                    versionNameView.visibility = View.VISIBLE
                                    lifecycleScope.launch {
                                        updateButtonState(UPGRADE_STATE_UPGRADING)
                                    }
                                    // Starts the server lookup for the app package; ApiObserver
                                    // continues the chain.
                                    requestPackageInfo(0, "")
                                }

                                16 -> {
                                    // fontSize is read only on the first page, from the two answer
                                    // bytes at hex 16..20, low byte first. chunkSize is
                                    // ceil(fontSize / 512): 1300 bytes give 3 pages, 0..512,
                                    // 512..1024 and 1024..1300 of the block that starts at file
                                    // offset 2192.
                                    if (fontPageIndex == 0) {
                                        fontSize = Integer.parseInt(receivedBuffer.substring(18, 20) +
                                                receivedBuffer.substring(16, 18), 16)
                                    }
                                    val chunkSize = kotlin.math.ceil((fontSize * 2 / 1024.0)).toInt()
                                    var block = copyRange(fontBytes!!, 2192, fontSize + 2192)
                                    block = if (fontPageIndex == chunkSize - 1) {
                                        copyRange(block!!, fontPageIndex * 512, block.size)
                                    } else {
                                        copyRange(block!!, fontPageIndex * 512, fontPageIndex * 512 + 512)
                                    }
                                    val encoded = ByteHexHelper.bytesToHexString(block)
                                    val payload = StringBuilder("7E0B0251")
                                    payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(fontPageIndex + 1)))
                                    payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(chunkSize)))
                                    payload.append(encoded)
                                    while(payload.length< 1040){
                                        payload.append("F")
                                    }
                                    payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())))
                                    payload.append("7F")
                                    Log.e("weq", "51指令=$payload")
                                    BluetoothController.getInstance().writeHex(payload.toString())
                                    fontPageIndex++
                                    sendCount++
                                }

                                17 -> {
                                    // Sends everything from 2192 + fontSize to the end of the
                                    // file, in 512-byte pages numbered from 1. The page count is
                                    // recomputed from that length on each answer.
                                    val source = copyRange(fontBytes!!, fontSize + 2192, fontBytes!!.size)!!
                                    val chunkSize = kotlin.math.ceil((source.size * 2 / 1024.0)).toInt()
                                    val block = if (fontBlockIndex == chunkSize - 1) {
                                        ByteHexHelper.bytesToHexString(copyRange(source, fontBlockIndex * 512, source.size))
                                    } else {
                                        ByteHexHelper.bytesToHexString(copyRange(source, fontBlockIndex * 512, fontBlockIndex * 512 + 512))
                                    }
                                    val payload = StringBuilder("7E0B0252")
                                    payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(fontBlockIndex + 1)))
                                    payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(chunkSize)))
                                    payload.append(block)
                                    while(payload.length< 1040){
                                        payload.append("F")
                                    }
                                    payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())))
                                    payload.append("7F")
                                    Log.e("weq", "52指令" + (fontBlockIndex + 1) + "=$payload")
                                    BluetoothController.getInstance().writeHex(payload.toString())
                                    fontBlockIndex++
                                    sendCount++
                                }

                                18 -> {
                                    // appSize is read only on the first page, from hex 20..24, low
                                    // byte first. The block is the last appSize bytes of the font
                                    // file, paged the same way as in status 16.
                                    if (appPageIndex == 0) {
                                        appSize = Integer.parseInt(receivedBuffer.substring(22, 24) +
                                                receivedBuffer.substring(20, 22), 16)
                                    }
                                    val chunkSize = kotlin.math.ceil((appSize * 2 / 1024.0)).toInt()
                                    var block = copyRange(fontBytes!!, fontBytes!!.size - appSize, fontBytes!!.size)
                                    block = if (appPageIndex == chunkSize - 1) {
                                        copyRange(block!!, appPageIndex * 512, block.size)
                                    } else {
                                        copyRange(block!!, appPageIndex * 512, appPageIndex * 512 + 512)
                                    }
                                    val encoded = ByteHexHelper.bytesToHexString(block)
                                    val payload = StringBuilder("7E0B0253")
                                    payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(appPageIndex + 1)))
                                    payload.append(ByteHexHelper.bytesToHexString(intToTwoBytes(chunkSize)))
                                    payload.append(encoded)
                                    while(payload.length<1040){
                                        payload.append("F")
                                    }
                                    payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())))
                                    payload.append("7F")
                                    Log.e("weq", "53指令=" + (appPageIndex + 1) + "=$payload")
                                    BluetoothController.getInstance().writeHex(payload.toString())
                                    appPageIndex++
                                    sendCount++
                                }

                                19 -> {
                                    // Sends the 8 bytes at 2184..2192, with 9999 in both counter
                                    // fields.
                                    val encoded = ByteHexHelper.bytesToHexString(copyRange(fontBytes!!, 2184, 2192))
                                    val payload = StringBuilder("7E0B0254")
                                    payload.append("9999")
                                    payload.append("9999")
                                    payload.append(encoded)
                                    while(payload.length<1040){
                                        payload.append("F")
                                    }
                                    payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())))
                                    payload.append("7F")
                                    Log.e("weq", "Flash开始地址和结束地址=$payload")
                                    BluetoothController.getInstance().writeHex(payload.toString())
                                    sendCount++
                                }

                                20 -> {
                                    Log.e("weq", "0x14=")
                                    // Ends the font stage the same way status 12 ends an app-only
                                    // run: sendCount takes retryMark, the bar updates and the
                                    // reboot frame goes out.
                                    sendCount = retryMark
                                    setProgress()
                                    send48()
                                }

                                48 -> {
                                    // Answered with a fixed frame that carries no counters, so it
                                    // can repeat without changing any state.
                                    val payload = StringBuilder()
                                    payload.append("7E0B024901000100")
                                    while(payload.length<1040){
                                        payload.append("f")
                                    }
                                    val checksum = computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString()))!!
                                    payload.append(checksum+"7f")
                                    Log.e("weq", "发送49查询版本信息=$payload")
                                    BluetoothController.getInstance().writeHex(payload.toString())
                                }

                                else -> {
                                    MLog.e("weq", receivedBuffer)
                                }
                            }
                        }
                    }

                    // The buffer is emptied after every complete frame, handled or not, and the
                    // bar is refreshed from sendCount.
                    receivedBuffer = ""
                    setProgress()
                }
            }
        })
    }


    /**
     * Updates the bar on the main thread, because read() may run elsewhere. Nothing happens while
     * packetTotal is 0, before enterUpgradeMod sets it. With 2 of 4 frames sent the bar shows 50.
     */
    private fun setProgress() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (packetTotal > 0) {
                    progressBar.setProgress(sendCount * 100f / packetTotal)
                }
            }
        }
    }


    /**
     * Both ends are clamped to the array and the end is never below the start, so out-of-range
     * requests give a shorter or empty array instead of throwing. A 10-byte array with 8..20 gives
     * 2 bytes, and 12..20 gives none. The result is never null despite the nullable type.
     */
    fun copyRange(bytes: ByteArray, startIndex: Int, endIndex: Int): ByteArray? {
        val from = startIndex.coerceIn(0, bytes.size)
        val to = endIndex.coerceIn(from, bytes.size)
        return ByteArray(to - from).apply {
            for (index in from until to) {
                this[index - from] = bytes[index]
            }
        }
    }


    /**
     * Low byte first: 300 becomes 2C 01. Values above 65535 lose their upper bits.
     */
    fun intToTwoBytes(value: Int): ByteArray? = byteArrayOf((value and 0xFF).toByte(), (value shr 8 and 0xFF).toByte())


    private fun showExpiredPopup(message: String) {
        // Closing the popup finishes the activity.
        UserExpiredPopupWindow(this, message) { finish() }.show()
    }

    /**
     * Type 0 asks for the app package; any other type asks for the font package, with version sent
     * as the language field. On error the request is resubscribed through RetryWithDelay(3, 2)
     * before ApiObserver's onError runs.
     */
    private fun requestPackageInfo(firmwareType: Int, version: String) {
        val body = HashMap<String, String>()
        if (firmwareType == 0) {
            body["softPackageName"] = "obd_900_app"
        } else {
            body["language"] = version
            body["softPackageName"] = "obd_900_font"
        }
        ObdApiService.getSoftPackageInfo(JSONObject(body as Map<*, *>).toString()).retryWhen(RetryWithDelay(3, 2)).
        subscribe(ApiObserver(firmwareType, this))
    }


    /**
     * Chains the two lookups. The app answer stores the URL and the server version, then asks for
     * the font package with hardwareVersion. The font answer stores the font URL and starts the
     * app download. An error shows the expired popup, which closes the page. The observer writes
     * the activity's private fields directly.
     */
    private class ApiObserver(
        private val firmwareType: Int,
        private val activity: FirmwareUpgradeActivity
    ) : Observer<SoftPackageInfo> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(info: SoftPackageInfo) {
            if (firmwareType == 0) {
                activity.appUrl = info.url.orEmpty()
                activity.localVersion = info.versionNo
                activity.firmwareVersion = info.versionNo.toString()
                activity.requestPackageInfo(1, activity.hardwareVersion)
                MLog.e("weq", "AppVersion=${activity.firmwareVersion}")
            } else {
                activity.fontUrl = info.url.orEmpty()
                activity.downloadAppFirmware()
                MLog.e("weq", "fontVersion=${activity.firmwareVersion}")
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            activity.showExpiredPopup(e.message.orEmpty())
        }

        override fun onComplete() {
        }
    }


    /**
     * The tag tells which file a callback belongs to and decides what onStart and onFinish do.
     */
    inner class DownloadProgressListener(tag: Any?) : DownloadListener(tag) {
        override fun onProgress(progress: Progress) {
            MLog.e("weq", "onProgress")
            progressBar.setProgress(progress.fraction * 100)
        }

        override fun onError(progress: Progress) {
            progress.exception?.printStackTrace()
            MLog.e("weq", "onError")
            updateButtonState(UPGRADE_STATE_IDLE)
        }

        override fun onFinish(file: File, progress: Progress) {
            MLog.e("weq", this.tag.toString() + "--下载完成")
            // After the app file, the font file is downloaded only when the server version is
            // newer than the dongle's. Its listener carries a different tag, so its finish takes
            // the else branch. There, onDownloadFinished runs and then enterUpgradeMod sends the
            // first frame.
            if (tag == "OBD900_APP_BIN" && localVersion > remoteVersion){
                downloader?.downloadFileNamed(fontUrl, "font.bin", DownloadProgressListener("OBD900_FONT_FONT"))
                return
            }else{
                this@FirmwareUpgradeActivity.onDownloadFinished()
                this@FirmwareUpgradeActivity.enterUpgradeMod()
            }
        }

        override fun onRemove(progress: Progress) {
            MLog.e("weq", "onRemove")
        }

        override fun onStart(progress: Progress) {
            MLog.e("weq", "onStart")
            // The app download keeps the current bar; the font download resets it to 0.
            if (tag == "OBD900_APP_BIN") {
                progressInfoView.text = getString(com.us.thinkdiag.plus.R.string.down_state_1) + "OBD900_APP"
                return
            }
            progressInfoView.text = getString(com.us.thinkdiag.plus.R.string.down_state_1) + "OBD900_Font"
            progressBar.setProgress(0)
        }

        override fun startProgress(progress: Progress, current: Int, total: Int) {
            MLog.e("weq", "startProgress")
        }

        override fun startUnZip(progress: Progress) {
            MLog.e("weq", "startUnZip")
        }

        override fun zipFail(progress: Progress) {
            MLog.e("weq", "zipFail")
        }

        override fun zipFinish(progress: Progress) {
            MLog.e("weq", "zipFinish")
        }
    }


    /**
     * Clears the hex texts that enterUpgradeMod refills from the files.
     */
    private fun downloadAppFirmware() {
        firmwareInfo = ""
        fontInfo = ""
        downloader?.downloadFileNamed(appUrl, "APP.bin", DownloadProgressListener("OBD900_APP_BIN"))
    }

    /**
     * Reads both files off the main thread, resets every counter, then sends the header frame
     * numbered 1 with the first 16 bytes of the app file. Later frames are sent only as the dongle
     * answers in read().
     */
    fun enterUpgradeMod() {
        val message = getString(com.us.thinkdiag.plus.R.string.downloadbin_exit_hit)
        progressContainer.visibility = View.VISIBLE
        progressBar.setProgress(0)
        lifecycleScope.launch {
            MLog.e("weq", "开始读bin文件")
            withContext(Dispatchers.IO) {
                val binFile = File(getExternalFilesDir(null), "APP.bin")
                appBytes = if (binFile.exists()) binFile.readBytes() else null
                firmwareInfo = appBytes?.let { ByteHexHelper.bytesToHexString(it) } ?: ""
                // The font is read before the header goes out: the gadget's answer may ask for it at once.
                val fontFile = File(getExternalFilesDir(null), "font.bin")
                fontBytes = if (fontFile.exists()) fontFile.readBytes() else null
                fontInfo = fontBytes?.let { ByteHexHelper.bytesToHexString(it) } ?: ""
            }
            // The 16 header bytes take one frame and the rest is split into 512-byte chunks: a
            // 1316-byte file gives ceil(1300 / 512) + 1 = 4.
            packetTotal = kotlin.math.ceil((appBytes!!.size - 16) / 512.0).toInt() + 1
            if (localVersion <= remoteVersion) {
                retryMark = packetTotal
            }
            packetIndex = 0
            sendCount = 0
            flashPacketCount = 0
            fontPageIndex = 0
            fontBlockIndex = 0
            appPageIndex = 0
            packetIndex++
            val header = firmwareInfo.substring(0,32)
            Log.e("weq", "软件信息部分==$header")
            val packet = StringBuilder("7E0B0244")
            packet.append(ByteHexHelper.bytesToHexString(intToTwoBytes(packetIndex)))
            packet.append(ByteHexHelper.bytesToHexString(intToTwoBytes(packetTotal)))
            packet.append(header)
            while (packet.length < 1040) {
                packet.append("F")
            }
            packet.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(packet.toString())))

            packet.append("7F")
            Log.e("weq", "软件信息包=$packet")
            BluetoothController.getInstance().writeHex(packet.toString())
        }
        // A separate coroutine that sets the info text to the exit hint on the main thread, apart
        // from the frame sending above.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    progressInfoView.text = message
                }
            }
        }
    }

    /**
     * The reboot flag is set before the frame is written, so the connection loss that follows is
     * not treated as a failure. The page then moves to the done state.
     */
    private fun send48() {
        Log.e("weq", "升级成功，发送48重启设备")
        isRebootRequested = true
        val payload = StringBuilder()
        payload.append("7E0B0248010001004C")
        while (payload.length < 1040) {
            payload.append("f")
        }
        payload.append(computeChecksumHex(ByteHexHelper.hexStringToBytes(payload.toString())) + "7f")
        MLog.e("weq", "更新完成，请求重启$payload")
        BluetoothController.getInstance().writeHex(payload.toString())
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                updateButtonState(UPGRADE_STATE_DONE)
            }
        }
    }

    /**
     * The checksum is computed by ChecksumCalculator over the given bytes, passed through
     * ByteHexHelper.intToTwoHexBytes and returned as hex text.
     */
    fun computeChecksumHex(payload: ByteArray?): String? = ByteHexHelper.bytesToHexString(ByteHexHelper.intToTwoHexBytes(ChecksumCalculator.getInstance().calculate(payload)))

    /**
     * Only the idle state changes the button text and visibility. The upgrading state changes only
     * upgradeState, so the button stays disabled from the connection. The done and expired states
     * re-enable the button so back works again and onClick can finish the page or open the web
     * page.
     */
    fun updateButtonState(state: Int) {
        when (state) {
            UPGRADE_STATE_IDLE -> {
                upgradeState = UPGRADE_STATE_IDLE
                upgradeButton.text = "选择设备"
                upgradeButton.isEnabled = true
                isRebootRequested = false
                upgradeButton.visibility = View.VISIBLE
            }

            UPGRADE_STATE_UPGRADING -> upgradeState = UPGRADE_STATE_UPGRADING
            UPGRADE_STATE_DONE -> {
                upgradeState = UPGRADE_STATE_DONE
                upgradeButton.isEnabled = true
                isRebootRequested = true
            }

            UPGRADE_STATE_EXPIRED -> {
                upgradeState = UPGRADE_STATE_EXPIRED
                upgradeButton.isEnabled = true
            }
        }
    }

    /**
     * These values are stored in upgradeState; onClick compares the idle case against the literal
     * 0.
     */
    companion object {
        private const val UPGRADE_STATE_IDLE = 0
        private const val UPGRADE_STATE_UPGRADING = 1
        private const val UPGRADE_STATE_DONE = 2
        private const val UPGRADE_STATE_EXPIRED = 3
    }
}
