/*
 * Shows live OBD data-stream readings in a vertical list while the ELM controller pushes them in
 * through the ReadCallback interface. Each reading is moved onto the UI thread and split into one
 * row per sub-value when it carries a list. Each row is then formatted and either merged into the
 * existing row with the same id or appended through the adapter. After a merge, the pids of the
 * rows on screen are handed to DataStreamUtils. The report button submits the adapter's rows
 * through the view model, whose reportUrl result opens a web page.
 */
package com.renvenix.diagnose.activity.elm

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obd.report.ReportViewModel
import com.renvenix.diagnose.activity.elm.adapter.DataStreamShowAdapter
import com.renvenix.diagnose.widget.dialog.BaseDialog
import com.renvenix.diagnose.widget.dialog.MessageDialog
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.bluetooth.elm.DataStream
import com.evratix.baseproject.bluetooth.elm.DataStreamUtils
import com.evratix.baseproject.bluetooth.elm.ELMBluetoothController
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity

/**
 * 展示 datastream 数据流
 */
class DataStreamShowActivity : BaseToolBarActivity<ReportViewModel>(R.layout.activity_datastream_show, intArrayOf(R.id.btn_report)), ELMBluetoothController.ReadCallback {
    /**
     * Assigned in initRecyclerView; updateStream reads it to find the range of visible rows.
     */
    lateinit var manager: LinearLayoutManager
    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.fragment_title_datastreamshow)
    }

    override fun getScreenName(): String {
        return "ELM展示数据流详情页面"
    }

    /**
     * Backing list handed to the adapter in initData; updateStream searches it by id and also
     * indexes it by adapter position, so its order is taken as the on-screen row order.
     */
    var dataStreams = arrayListOf<DataStream>()
    lateinit var dataStreamShowAdapter: DataStreamShowAdapter
    /**
     * initData must run first because it creates the adapter that initRecyclerView attaches, and
     * reading that lateinit field earlier would throw.
     */
    override fun init() {
        initData()
        initRecyclerView()
    }

    override fun readInit(success: Boolean) {

    }

    override fun readVin(vin: String?) {

    }

    override fun readDataFault(faultCodeList: MutableList<String>?) {

    }

    /**
     * runOnUiThread runs the block at once on the main thread and posts it otherwise, so list and
     * adapter changes always happen on the UI thread.
     */
    override fun readDataStream(dataStream: DataStream) {
        runOnUiThread {
            addSubStreams(dataStream, this)
        }
    }

    override fun connectionLost() {
        runOnUiThread {
            showReconnectDialog(this)
        }
    }

    /**
     * 重连提示框
     */
    private fun showReconnectDialog(activity: DataStreamShowActivity) {
        val dialog: BaseDialog = MessageDialog(activity)
        dialog.setTitle(com.us.thinkdiag.plus.R.string.common_title_tips)
        dialog.setMessage(com.evratix.common.R.string.reconnect_elm)
        // The OK button opens GadgetOBDActivity without finishing this screen.
        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true) { view: View? -> openGadgetObd(activity, view) }
        dialog.show()
    }

    private fun openGadgetObd(activity: DataStreamShowActivity, view: View?) {
        activity.startActivity(Intent(activity, GadgetOBDActivity::class.java))
    }

    /**
     * Any reportUrl value other than the literal "error" is opened as a web page, and the loading
     * shown by the report button is hidden either way.
     */
    private fun handleReportResult(activity: DataStreamShowActivity, htmlData: String) {
        if ("error" != htmlData) {
            CustomWEBActivity.openWebUrl(activity, htmlData)
        }
        activity.hideCenterLoading()
    }

    private fun initRecyclerView() {
        manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val rvDatastreamShow = findViewById<RecyclerView>(R.id.rv_datastream_show)
        rvDatastreamShow.layoutManager = manager
        // With no item animator, the frequent notifyItemChanged calls redraw rows in place without
        // change animations.
        rvDatastreamShow.itemAnimator = null
        rvDatastreamShow.adapter = dataStreamShowAdapter
    }

    /**
     * A stream without a list value becomes one row. Otherwise each entry becomes its own row with
     * the parent's pid, the parent and entry titles on two lines, and id = parent id × (1000 +
     * index). For example, parent id 7 with three entries gives ids 7000, 7007 and 7014.
     */
    private fun addSubStreams(data: DataStream, activity: DataStreamShowActivity) {
        val datas = data.getListValue()
        if (datas == null) activity.updateStream(data)
        else datas.forEachIndexed { index, dataStreamBean ->

            val dataStream = DataStream()
            dataStream.id = data.id * (1000 + index)// 重新生成ID
            dataStream.getiValue()
            dataStream.pid = data.pid
            dataStream.setdValue(dataStreamBean.value)
            dataStream.title = "${data.title}\n${dataStreamBean.getTitle()}"
            dataStream.unit = dataStreamBean.getUnit()
            activity.updateStream(dataStream)
        }
    }

    private fun initData() {
        // If the extra is missing, toString on the null String? yields the text "null", and that
        // becomes the view model's vin.
        val vin = intent.getStringExtra(ElmReadActivity.EXTRA_VIN).toString()
        mViewModel.vin = vin
        ELMBluetoothController.getInstance().setReadCallback(this)
        // Clears any visible-pid index left from an earlier screen; updateStream sets it again
        // once rows are merged.
        DataStreamUtils.getInstance().setIndex(null)
        dataStreamShowAdapter = DataStreamShowAdapter(this, dataStreams)
        mViewModel.reportUrl.observeInActivity(this) {
            handleReportResult(this, it)
        }
    }


    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_report -> {
                // The loading started here is hidden by handleReportResult when reportUrl emits.
                showCenterLoading("")
                mViewModel.submitDataStreams(dataStreamShowAdapter.data)
            }

        }
    }

    /**
     * The value is formatted as the integer reading plus unit when getiValue is non-zero, else the
     * double reading plus unit. For example, 0 and 12.5 with unit V give "12.5 V". A row with the
     * same id is combined through copyWith and refreshed in place; an unseen id is appended and
     * the method returns early.
     */
    private fun updateStream(stream: DataStream) {
        stream.value = if (stream.getiValue() != 0) stream.getiValue()?.toString() + " " + stream.unit
        else stream.getdValue().toString() + " " + stream.unit
        var flag = false
        dataStreams.forEachIndexed { index, dataStream ->
            if (dataStream.id == stream.id) {
                stream.copyWith(dataStream)
                dataStreamShowAdapter.notifyItemChanged(index)
                flag = true
            }
        }

        if (flag == false) {
            dataStreamShowAdapter.addData(stream)
            return
        }

        // Reached only for merged rows. The pids from the first to the last visible position are
        // sent to DataStreamUtils.setIndex, and nothing is sent while no row is visible.
        var startPos = manager.findFirstVisibleItemPosition()
        var endPos = manager.findLastVisibleItemPosition()
        if (startPos == RecyclerView.NO_POSITION || endPos == RecyclerView.NO_POSITION) return
        var arrayList = ArrayList<String>()
        for (i in startPos..endPos) {
            arrayList.add(dataStreams[i].pid)
        }
        DataStreamUtils.getInstance().setIndex(arrayList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the controller singleton stops calling back into this destroyed screen.
        ELMBluetoothController.getInstance().removeCallback(this)
    }
}
