/*
 * Shows a brand list, then reads fault codes for the tapped brand from the shared
 * ELMBluetoothController and can turn them into a web report. The tapped position goes to
 * codeTypeLiveData, readDataFault passes codes to submitFaultCodes, and codeInfoLiveData then
 * replaces the brand adapter with a TroubleCodeAdapter. The report URL comes back through
 * reportUrlLiveData. The activity stays the controller's read callback from initData until
 * onDestroy, and the VIN comes from the intent or from readVin.
 */
package com.renvenix.diagnose.activity.elm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenix.diagnose.activity.elm.adapter.CarsCodeAdapter
import com.renvenix.diagnose.activity.elm.adapter.TroubleCodeAdapter
import com.renvenix.diagnose.widget.dialog.BaseDialog
import com.renvenix.diagnose.widget.dialog.MessageDialog
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.bluetooth.elm.DataStream
import com.evratix.baseproject.bluetooth.elm.ELMBluetoothController
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity

import app.obd.report.TroubleCodeViewModel

/**
 * Lists vehicle brands first, then the fault codes read over the ELM Bluetooth link. Read results
 * arrive through ReadCallback.
 */
class TroubleCodeActivity : BaseToolBarActivity<TroubleCodeViewModel>(R.layout.activity_trouble_code, intArrayOf(R.id.btn_report)),
    ELMBluetoothController.ReadCallback {

    private lateinit var reportLayout: LinearLayout
    private lateinit var recyclerView: RecyclerView
    var adapter: TroubleCodeAdapter? = null;
    private val brands: ArrayList<String> = arrayListOf(
        "GENERAL", "FORD", "GM",
        "CHRYSLER", "BENZ", "BMW",
        "VW/AUDI", "PORSCHE", "JAGUAR",
        "VOLVO", "OPEL", "SAAB",
        "TOYOTA", "HONDA",
        "NISSAN", "MITSUBISHI", "MAZDA", "SUBARU", "SUZUKI", "ISUZU", "HYUNDAI", "KIA",
        "LAND ROVER", "LEXUS", "CTROEN",
        "ROVER", "CITROEN", "DAEWOO", "DAIHATSU", "FIAT"
    )
    /**
     * A tapped brand's position becomes the code type, so the order of brands matters.
     */
    private val carsAdapter: CarsCodeAdapter = CarsCodeAdapter(brands)


    override fun init() {
        reportLayout = findViewById(R.id.ll_report)
        recyclerView = findViewById(R.id.recyclerview)
        // initData runs before initRecyclerView, so the observers and the callback are registered
        // before any brand can be tapped.
        initData()
        initRecyclerView()
    }

    override fun setTitle(): String = getString(com.us.thinkdiag.plus.R.string.fragment_title_faultcodeshow)

    override fun needCenterLoadingDialog(): Boolean = true

    override fun getScreenName(): String = "ELM故障码页面"

    fun initData() {
        // A missing extra gives null, which toString turns into the text "null"; readVin
        // overwrites the value whenever the controller reports a VIN.
        mViewModel.vin = intent.getStringExtra("VIN").toString()
        // Registers for read results. onDestroy removes the registration so the controller stops
        // calling this activity.
        ELMBluetoothController.getInstance().setReadCallback(this)
        mViewModel.codeInfoLiveData.observeInActivity(this, Observer { codes ->
            if (adapter == null) {
                reportLayout.visibility = View.VISIBLE
                adapter = TroubleCodeAdapter(codes)
                recyclerView.adapter = adapter
                hideCenterLoading()
            }
        })
        mViewModel.reportUrlLiveData.observeInActivity(this, Observer { url ->
            if (url != "error") {
                CustomWEBActivity.openWebUrl(this, url)
            }
            hideCenterLoading()
        })
    }

    fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = carsAdapter
        // The position indexes brands, so tapping "GENERAL" sets code type 0 and tapping "FORD"
        // sets 1.
        carsAdapter.setOnItemClickListener { adapter, view, position ->
            mViewModel.codeTypeLiveData.value = position
            // Empties the brand list while fault codes are read, before the trouble-code adapter
            // replaces it.
            carsAdapter.clearData()
            // The results come back through readDataFault on this activity, as registered in
            // initData.
            ELMBluetoothController.getInstance().getFaultCod()
            showCenterLoading("")
        }

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // btn_report is the id passed to the base class together with the layout, and the
            // report URL comes back through reportUrlLiveData.
            R.id.btn_report -> {
                mViewModel.generateReport()
                showCenterLoading("")
            }
        }
    }

    /**
     * Only VIN and fault results are used; init and data-stream results are ignored on this
     * screen.
     */
    override fun readInit(isInit: Boolean) {
    }

    override fun readVin(vin: String) {
        mViewModel.vin = vin
    }

    /**
     * The controller calls this, and UI work is posted with runOnUiThread. An empty list shows the
     * empty view and submits nothing.
     */
    override fun readDataFault(dtcList: MutableList<String>) {
        // For an empty list the loading is hidden here; otherwise it stays until codeInfoLiveData
        // reaches the observer in initData.
        if (dtcList.isEmpty()) {
            runOnUiThread {
                hideCenterLoading()
                setEmptyViewVisiable(true)
            }
            return
        }
        runOnUiThread {
            setEmptyViewVisiable(false)
            mViewModel.submitFaultCodes(dtcList)
        }
    }

    override fun readDataStream(readData: DataStream?) {
    }

    /**
     * The dialog's OK button opens GadgetOBDActivity to reconnect.
     */
    override fun connectionLost() {
        runOnUiThread {
            // Each lost connection builds and shows a new dialog.
            val materialDialog: BaseDialog = MessageDialog(this)
            materialDialog.setTitle(com.us.thinkdiag.plus.R.string.common_title_tips)
            materialDialog.setMessage(com.evratix.common.R.string.reconnect_elm)
            materialDialog.setAlphaOnClickListener(
                com.us.thinkdiag.plus.R.string.ok,
                true
            ) { startGadgetActivity(this@TroubleCodeActivity, it) }
            materialDialog.show()
        }
    }

    private fun startGadgetActivity(activity: Activity, view: View) {
        // This activity is not finished, so it stays under GadgetOBDActivity on the back stack.
        activity.startActivity(Intent(activity, GadgetOBDActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        ELMBluetoothController.getInstance().removeCallback(this)
    }
}
