/*
 * Shows the user's registered devices in a pull-to-refresh list and lets the user add, activate or
 * unbind devices. init and pull-to-refresh both ask SnListViewModel to load the list, and the list
 * observer in setObserver builds a new DeviceSnListAdapter from each list it receives. Unbinding
 * starts from an event-bus event that carries a serial number. It goes through a confirmation
 * popup that stores the serial in pendingUnbindNum, then to the view model, whose result observer
 * reports success or failure. A successful unbind returns RESULT_OK to the caller after a short
 * delay, and a child screen returning RESULT_OK sends the user to HomeActivity.
 */
package com.renvenix.diagnose.activity.sn

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.SnListViewModel
import app.diag.CarSoftManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnRefreshListener
import com.evtavo.minozo.ImInitializer
import com.evtavo.minozo.core.im.bean.UpdateUserBean
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.utils.DemoTpmsUtils
import prefs.PreferenceHelper
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import androidx.core.content.ContextCompat as DrawableUtils
import java.util.HashMap

//设备列表
open class SnListActivity : BaseToolBarActivity<SnListViewModel>(R.layout.activity_new_sn, intArrayOf(R.id.tv_add)),
    OnRefreshListener {

    /**
     * Built once, on the first tv_add tap in non-mini builds, and reused after that.
     */
    private var addPopupWindow: ActionPopupWindow? = null
    /**
     * Assigned in init; as a lateinit, reading it before init throws.
     */
    lateinit var mRefreshLayout: SmartRefreshLayout
    var recyclerView: RecyclerView? = null
    /**
     * Created on the first unbind event and reused; its confirm listener reads pendingUnbindNum,
     * so a reused popup always acts on the latest serial.
     */
    var unbindPopupWindow: ActionPopupWindow? = null

    // Serial number the unbind popup currently refers to
    private var pendingUnbindNum: String = ""

    override fun getScreenName(): String = "设备列表页面"

    override fun setTitle(): String = getString(com.evratix.common.R.string.my_device)

    override fun useEventBus(): Boolean = true

    override fun init() {
        // The !! means the layout must contain refreshlayout or init fails here.
        mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshlayout)!!
        recyclerView = findViewById(R.id.recyclerView)
        mRefreshLayout.setOnRefreshListener(this)
        // The list observer hides this loader when the first list arrives.
        showCenterLoading("")
        mViewModel.loadSnList()
    }

    override fun setObserver() {
        // Each new list replaces the whole adapter and its listener; the data passes through
        // DemoTpmsUtils.initSnList before it is shown, and finishRefresh ends any running
        // pull-to-refresh.
        mViewModel.getSnList().observe(this) { data ->
            hideCenterLoading()
            mRefreshLayout.finishRefresh()
            val adapter = DeviceSnListAdapter(this, DemoTpmsUtils.initSnList(data))
            adapter.setListener(object : DeviceSnListAdapter.ActionListener {
                override fun onAddDevice() {
                    if (FastClickUtil.isFastClick()) return
                    // Opens serial registration in "1" mode. Request code 200 is shared by every
                    // child started here, and onActivityResult ignores it.
                    startActivityForResult(
                        Intent(this@SnListActivity, SnRegisterActivity::class.java)
                            .putExtra("flag", "1"), 200
                    )
                }

                override fun onActivateTpms() {
                    if (FastClickUtil.isFastClick()) return
                    startActivityForResult(
                        Intent(this@SnListActivity, SnTpmsRegisterActivity::class.java),
                        200
                    )
                }

                // Redraws the current adapter in place without asking the view model to reload.
                override fun onDeviceChanged() {
                    adapter.notifyDataSetChanged()
                }
            })
            // The layout manager is set again on every new list together with the new adapter.
            recyclerView!!.layoutManager = LinearLayoutManager(this)
            recyclerView!!.adapter = adapter
        }

        // On success, this refreshes CarSoftManager's list and shows a message, then sets
        // RESULT_OK and finishes; on failure, the screen stays open.
        mViewModel.getUnbindResult().observe(this) { isSuccess ->
            hideCenterLoading()
            if (isSuccess) {
                CarSoftManager.getInstance().fetchSnList()
                showSnackErrorMessage(getString(com.evratix.common.R.string.unbinding_tpsm_success))
                // The finish is delayed 1500 ms after the success message; Handler() posts to the
                // thread this runs on, here the observer's main thread.
                Handler().postDelayed({
                    setResult(RESULT_OK)
                    finish()
                }, 1500)
            } else {
                showSnackErrorMessage(getString(com.evratix.common.R.string.unbinding_tpsm_failed))
            }
        }
    }

    override fun needCenterLoadingDialog(): Boolean = true

    /**
     * Delivered on the main thread for events posted with this tag; the string payload is the
     * serial to unbind.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_unbinding_tpms")
    fun onEvent(num: String) {
        showUnbindPopup(num)
    }


    /**
     * Reloads through the same list observer, which also calls finishRefresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadSnList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves the list as it is, without reloading.
        if (resultCode == RESULT_OK) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {
        super.onNetworkStateChanged(isConnected)
        // Shows the no-internet indicator while the network is down.
        setInternetVisiable(!isConnected)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_add -> {
                // Mini builds skip the popup and open serial registration directly; other builds
                // offer a choice between serial and TPMS activation.
                if (ApplicationConfig.isSmartDiagMini()) {
                    startActivityForResult(
                        Intent(this@SnListActivity, SnRegisterActivity::class.java)
                            .putExtra("flag", "1"), 200
                    )
                } else {
                    showAddPopup()
                    // showAddPopup returns early once built, so later taps show the same popup
                    // again.
                    addPopupWindow!!.show()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val serial = PreferenceHelper.getInstance(this).getString("serialNo")
        // Every pause pushes the saved serialNo to the IM user profile, with the other four fields
        // passed as null.
        ImInitializer.updateUser(UpdateUserBean(null, null, null, null, serial))
    }

    fun showAddPopup() {
        if (addPopupWindow != null) return
        addPopupWindow = ActionPopupWindow.builder()
            .item1Str(getString(com.evratix.common.R.string.activate_sn))
            .item2Str(getString(com.evratix.common.R.string.activate_tpms))
            .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(this)
            .item1ClickListener {
                startActivityForResult(
                    Intent(this@SnListActivity, SnRegisterActivity::class.java)
                        .putExtra("flag", "1"), 200
                )
                addPopupWindow!!.hide()
            }
            .item2ClickListener {
                startActivityForResult(
                    Intent(this@SnListActivity, SnTpmsRegisterActivity::class.java), 200
                )
                addPopupWindow!!.hide()
            }
            .bottomClickListener {
                addPopupWindow!!.hide()
            }
            .build()

    }

    fun showUnbindPopup(num: String) {
        // Stored before the popup is shown so that a reused popup's confirm button unbinds this
        // serial.
        pendingUnbindNum = num
        if (unbindPopupWindow == null) {
            unbindPopupWindow = ActionPopupWindow.builder()
                .item1Str(getString(com.evratix.common.R.string.sure_unbinding_tpsm))
                .item2Str(getString(com.us.thinkdiag.plus.R.string.sure))
                .item2Color(DrawableUtils.getColor(this, com.us.thinkdiag.plus.R.color.important_for_note))
                .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(this)
                .item2ClickListener {
                    unbindSn(pendingUnbindNum)
                    unbindPopupWindow!!.dismiss()
                }
                .bottomClickListener {
                    unbindPopupWindow!!.hide()
                }
                .build()
        }
        unbindPopupWindow!!.show()
    }

    fun unbindSn(sn: String) {
        // The unbind result observer hides this loader on both success and failure.
        showCenterLoading(com.us.thinkdiag.plus.R.string.loading)

        // The request carries a single key, pressure_serial_number, set to the serial being
        // unbound.
        val map = HashMap<String, String>().apply {
            put("pressure_serial_number", sn)
        }
        mViewModel.unbindTpms(map)
    }
}
