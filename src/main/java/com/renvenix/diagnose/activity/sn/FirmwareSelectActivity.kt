/*
 * Builds a two-column grid of firmware repair choices and sends a tap on each choice to the
 * matching repair screen. On init, loadFirmwareItems fills fixItems from saved preferences, the
 * connection state and the app variant, then gives that same list to a FirmwareAdapter. The click
 * handler reads the tapped item's id back from fixItems by position, so the list and the adapter
 * must keep the same order. The device item is always first, and the Bluetooth and TPMS items are
 * added only when their tests pass. When a screen started for a result returns RESULT_OK, the
 * activity opens HomeActivity and finishes.
 */
package com.renvenix.diagnose.activity.sn

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carlist.CarIconManager
import app.diag.CarSoftManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenix.data.beans.FirwareFixBean
import com.renvenix.diagnose.Activity.FirmwareFixActivitity
import com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixActivity
import com.renvenix.diagnose.utils.AppBootstrap
import com.renvenix.diagnose.utils.LocationPermissionHelper
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.SnRegsterDialog
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.utils.DemoTpmsUtils
import prefs.PreferenceHelper
import connection.ConnectionManager

@Route(path = "/app/firmwareselect")
class FirmwareSelectActivity : BaseToolBarActivity<BaseViewModel>(R.layout.select_firmware_fix) {

    /**
     * Ids stored on each FirwareFixBean and switched on by the click handler, so they must stay
     * distinct; both TPMS variants share ITEM_TPMS.
     */
    companion object {
        const val ITEM_SN = 1
        const val ITEM_TPMS = 2
        const val ITEM_BLUETOOTH = 3
    }

    /**
     * Shared by the adapter and the click handler; it is cleared and rebuilt on every
     * loadFirmwareItems call.
     */
    val fixItems: MutableList<FirwareFixBean> = mutableListOf()

    override fun getScreenName(): String = "固件修复选择页面"

    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.mine_firmware_fix)
    }

    override fun init() {
        loadFirmwareItems()
    }

    private fun loadFirmwareItems() {
        val deviceName = PreferenceHelper.getInstance(this).getString("device_name")
        // This serial is read only to decide whether to add the Bluetooth item; the SN click
        // re-reads it at tap time.
        val serialNo = PreferenceHelper.getInstance(this).getString("serialNo")
        // tpmsLabel is used only in the non-Ediag branch; the Ediag branch builds its own "TPMS
        // ..." label.
        val tpmsLabel = "THINKTPMS ${resources.getString(com.us.thinkdiag.plus.R.string.mine_firmware_fix)}"
        val bluetoothLabel = "Bluetooth ${resources.getString(com.us.thinkdiag.plus.R.string.mine_firmware_fix)}"

        // Clearing first keeps a second run from duplicating items.
        fixItems.clear()
        fixItems.add(FirwareFixBean().apply {
            id = ITEM_SN
            name = deviceName
            pic = getMipmapId("ic_sn_firmware_fix")
        })
        // The Bluetooth item appears only in Diag builds, with no live connection and a saved
        // serial; for example, if a device is connected, it is left out.
        if (ApplicationConfig.isDiag()) {
            if (!ConnectionManager.getInstance().isConnected() && !TextUtils.isEmpty(serialNo)) {
                fixItems.add(FirwareFixBean().apply {
                    id = ITEM_BLUETOOTH
                    name = bluetoothLabel
                    pic = getMipmapId("ic_blue_firmware_fix")
                })
            }
        }
        // Only one TPMS test runs per build, so at most one TPMS item is added: Ediag uses
        // hasTpmsDevice and every other build uses hasSyteVex.
        if (ApplicationConfig.isEdiag()) {
            if (hasTpmsDevice()) {
                fixItems.add(FirwareFixBean().apply {
                    id = ITEM_TPMS
                    name = "TPMS ${resources.getString(com.us.thinkdiag.plus.R.string.mine_firmware_fix)}"
                    pic = getMipmapId("ic_tpms_firmware_fix")
                })
            }
        } else {
            if (hasSyteVex()) {
                fixItems.add(FirwareFixBean().apply {
                    id = ITEM_TPMS
                    name = tpmsLabel
                    pic = getMipmapId("ic_tpms_firmware_fix")
                })
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Two columns; SpaceItemDecoration depends on even positions being the left column.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = FirmwareAdapter()
        // position indexes fixItems directly, which is valid because setNewData below gives the
        // adapter this same list.
        adapter.setOnItemClickListener { _, _, position ->
            when (fixItems[position].id) {
                ITEM_SN -> {
                    // The serial is re-read at tap time, so a serial registered after the grid was
                    // built is seen without a rebuild.
                    if (TextUtils.isEmpty(PreferenceHelper.getInstance(this).getString("serialNo"))) {
                        showSnRegisterDialog()
                    } else {
                        // Passes the connection state as it is at tap time, along with a lambda
                        // that opens the firmware fix screen.
                        LocationPermissionHelper(
                            this,
                            ConnectionManager.getInstance().isConnected()
                        ) {
                            startActivity(Intent(this@FirmwareSelectActivity, FirmwareFixActivitity::class.java))
                        }
                    }
                }
                ITEM_TPMS -> {
                    LocationPermissionHelper(this) {
                        // This opens the same FirmwareFixActivitity as the SN item; only the
                        // is_tpms extra set to true tells them apart.
                        val intent = Intent(this@FirmwareSelectActivity, FirmwareFixActivitity::class.java)
                        intent.putExtra("is_tpms", true)
                        startActivity(intent)
                    }
                }
                ITEM_BLUETOOTH -> {
                    LocationPermissionHelper(this, ConnectionManager.getInstance().isConnected()) {
                        startActivity(Intent(this@FirmwareSelectActivity, BluetoothFirwareFixActivity::class.java))
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration())
        adapter.setNewData(fixItems)
    }

    fun showSnRegisterDialog() {
        // Built with 1 as its second argument; the callback acts only on item values 1 and 4 and
        // ignores any other value.
        SnRegsterDialog(this, 1) { item ->
            when (item) {
                // Started with startActivity, not for a result, so returning from this list does
                // not reach onActivityResult here.
                1 -> startActivity(
                    Intent(
                        this@FirmwareSelectActivity,
                        SnListActivity::class.java
                    ).putExtra("flag", "1")
                )
                4 -> DemoTpmsUtils.startDemo(this@FirmwareSelectActivity)
            }
        }.show()
    }

    /**
     * Resolves the resource by name at runtime; Resources.getIdentifier returns 0 when no mipmap
     * of that name exists.
     */
    fun getMipmapId(name: String): Int =
        resources.getIdentifier(name, "mipmap", packageName)

    /**
     * True when a SyteVex serial is saved or at least one device is bound; for example, an empty
     * serial with two bound devices gives true, and an empty serial with null bindDevices gives
     * false.
     */
    fun hasSyteVex(): Boolean {
        return !TextUtils.isEmpty(PreferenceHelper.getInstance(this).getString("SyteVexSerialNo", ""))
                || (CarSoftManager.getInstance().bindDevices != null && CarSoftManager.getInstance().bindDevices.size > 0)
    }

    /**
     * Same test as hasSyteVex, but a TPMS car icon must also exist.
     */
    fun hasTpmsDevice(): Boolean = CarIconManager.getInstance(this).getIcon("TPMS") != null &&
            (!TextUtils.isEmpty(PreferenceHelper.getInstance(this).getString("SyteVexSerialNo", "")) ||
                    (CarSoftManager.getInstance().bindDevices != null && CarSoftManager.getInstance().bindDevices.size > 0))


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any child returning RESULT_OK sends the user home and
        // closes this screen.
        if (resultCode == RESULT_OK) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    /**
     * Items at even layout positions (0, 2, 4…, the left column) get a dp_8 right gap so the two
     * columns are spaced apart; every item gets a dp_8 bottom gap.
     */
    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = AppBootstrap.getContext().resources.getDimension(com.evratix.common.R.dimen.dp_8).toInt()
            }
            outRect.bottom = AppBootstrap.getContext().resources.getDimension(com.evratix.common.R.dimen.dp_8).toInt()
        }
    }
}
