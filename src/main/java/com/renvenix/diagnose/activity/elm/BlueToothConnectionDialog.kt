/*
 * A bottom-anchored dialog lists nearby Bluetooth devices whose names pass a filter, lets the user
 * pick one, and switches between a search panel, a connecting panel and a failure panel. The
 * caller feeds devices in through addDevice, but only after onViewCreated has built the adapter.
 * Tapping a row stores the device in selectedDevice, passes it to the constructor callback and
 * shows the connecting panel. The caller then reports failure through showConnectFailState. A
 * listener registered through registerDisListener receives the stored device from the rescan
 * button, and is told about the dialog's destruction.
 */
package com.renvenix.diagnose.activity.elm

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvenix.diagnose.activity.elm.adapter.BluetoothListAdapter
import com.us.evtavo.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * The default listener gives the no-argument constructor the fragment manager uses when it re-creates the dialog.
 */
class BlueToothConnectionDialog(val onSelectListener: (BluetoothDevice) -> Unit = {}) :
    DialogFragment() {
    private var status: String? = null
    private var content: String? = null
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var closeImage: ImageView
    lateinit var bluetoothName: TextView
    lateinit var rescanButton: Button

    /**
     * search
     */
    lateinit var searchLayout: View

    /**
     * 连接状态区域（连接中与连接失败时显示）
     */
    lateinit var connectLayout: View

    /**
     * 连接失败时的页面
     */
    lateinit var connectFailLayout: View

    /**
     * 连接中
     */
    lateinit var scanConnectingLayout: View

    lateinit var adapter: BluetoothListAdapter
    var selectedDevice: BluetoothDevice? = null
    lateinit var disListener: ConnectionListener
    // Skips a device already listed with the same name and address. With version 0 a name must
    // start with one of three fixed prefixes; with any other version, for example, "elm obd"
    // uppercases to "ELM OBD", contains "OBD" and is added. This reads the lateinit adapter, so it
    // throws if called before onViewCreated.
    fun addDevice(bluetoothDevice: BluetoothDevice, version: Int) {
        var isNotContain = true
        for (i in adapter.data) {
            if (i.name == null || i.name.isEmpty()) {
                isNotContain = false
            } else {
                if (i.name == bluetoothDevice.name && i.address == bluetoothDevice.address) {
                    isNotContain = false
                }
            }
        }
        if (version == 0) {
            if (isNotContain && (bluetoothDevice.name.startsWith("97289") || bluetoothDevice.name.startsWith(
                    "99999"
                ) || bluetoothDevice.name.startsWith("FFFFF"))
            )  {
                adapter.addData(bluetoothDevice)
            }
        } else {
            // Locale.ROOT keeps the uppercasing independent of the device language, so
            // locale-specific case rules cannot change the match.
            if (isNotContain && bluetoothDevice.name.uppercase(Locale.ROOT)
                    .contains("OBD")
            ) {
                adapter.addData(bluetoothDevice)
            }
        }
    }

    companion object {
        /**
         * No arguments bundle is attached here, so onCreate reads null for status and content
         * unless the caller sets arguments.
         */
        fun newInstance(onSelectListener: (BluetoothDevice) -> Unit): BlueToothConnectionDialog {
            return BlueToothConnectionDialog(onSelectListener)
        }
    }

    // onDismiss is called from onDestroy and onConnect from the rescan button.
    interface ConnectionListener {
        fun onDismiss()

        fun onConnect(device: BluetoothDevice)
    }

    // Only one listener is held; a later call replaces the earlier one.
    fun registerDisListener(onDisListener: ConnectionListener) {
        disListener = onDisListener
    }

    // Launching on Main in lifecycleScope lets callers on other threads switch panels; the work is
    // cancelled once the fragment is destroyed. The layouts are lateinit, so onViewCreated must
    // have run first.
    fun showConnectingState() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (connectLayout != null) {
                connectLayout.visibility = View.VISIBLE
                scanConnectingLayout.visibility = View.VISIBLE
                searchLayout.visibility = View.GONE
                connectFailLayout.visibility = View.GONE
            }
        }
    }

    // true hides the search panel and shows the failure page inside the connect area; false
    // restores the search panel and hides the connect area and the failure page.
    fun showConnectFailState(isShowConnectFailState: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isShowConnectFailState) {
                searchLayout.visibility = View.GONE
                connectLayout.visibility = View.VISIBLE
                connectFailLayout.visibility = View.VISIBLE
                scanConnectingLayout.visibility = View.GONE
            } else {
                searchLayout.visibility = View.VISIBLE
                connectLayout.visibility = View.GONE
                connectFailLayout.visibility = View.GONE
                scanConnectingLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values stay null when no arguments bundle was set.
        status = arguments?.getString("status")
        content = arguments?.getString("content")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        rootView = inflater.inflate(R.layout.bluetooth_list_new, container, false)
        // Gives the window a transparent background and no decor padding, and sets its attributes
        // to bottom gravity, full width and content height.
        val window = dialog?.window
        window?.setBackgroundDrawableResource(com.fenrerix.video.R.color.transparent)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        return rootView
    }


    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids an UninitializedPropertyAccessException when no listener was
        // registered.
        if (::disListener.isInitialized) {
            disListener.onDismiss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rv)
        closeImage = view.findViewById(R.id.iv_close)
        bluetoothName = view.findViewById(R.id.bluetooth_name)
        rescanButton = view.findViewById(R.id.btn_rescan)
        searchLayout = view.findViewById(R.id.rl_search)
        connectLayout = view.findViewById(R.id.ll_connect)
        connectFailLayout = view.findViewById(R.id.ll_connect_fail)
        scanConnectingLayout = view.findViewById(R.id.rl_scan_connectting)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The adapter is created only here, so every addDevice call must come after this point.
        adapter = BluetoothListAdapter(R.layout.item_bluetooth)

        recyclerView.adapter = adapter
        closeImage.setOnClickListener { onCloseClicked(it) }
        adapter.setOnItemClickListener { adapter, view, position ->
            onDeviceClicked(adapter, view, position)
        }
        rescanButton.setOnClickListener { onRescanClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // Only dismisses when the close icon is actually visible on screen.
        if (view.isShown) {
            dismiss()
        }
    }

    private fun onDeviceClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes this dialog's adapter data, not the adapter parameter. The device name
        // goes to the header, then the constructor callback runs, which does nothing with the
        // default argument.
        selectedDevice = this.adapter.data[position]
        bluetoothName.text = selectedDevice?.name
        onSelectListener(selectedDevice!!)
        showConnectingState()
    }

    private fun onRescanClicked(view: View) {
        // Hands the last tapped device to the registered listener's onConnect; nothing happens
        // without a listener.
        if (::disListener.isInitialized) {
            disListener.onConnect(selectedDevice!!)
        }

    }
}
