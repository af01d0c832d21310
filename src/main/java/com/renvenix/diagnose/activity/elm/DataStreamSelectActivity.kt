/*
 * Lets the user pick which of the ELM controller's commands to read as data streams, then opens
 * DataStreamShowActivity for them. init finds the views and copies the controller's command list.
 * It builds DataStreamSelectAdapter over that list and takes the adapter's checkedStates map as
 * selectionMap, so row clicks and the select-all button edit the same map the adapter draws from.
 * onClick turns the true entries of that map back into commands by position, hands them to the
 * controller and starts the stream read. A lost connection shows a reconnect dialog only while the
 * activity is resumed.
 */
package com.renvenix.diagnose.activity.elm

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obd.report.TextStateViewModel
import com.renvenix.diagnose.activity.elm.adapter.DataStreamSelectAdapter
import com.renvenix.diagnose.widget.dialog.MessageDialog
import com.renvenix.diagnose.Activity.diagnose.view.MarqueeScrollView
import com.renvenix.diagnosemodule.wiget.NToast
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.bluetooth.elm.DataStream
import com.evratix.baseproject.bluetooth.elm.ELMBluetoothController

class DataStreamSelectActivity : BaseToolBarActivity<TextStateViewModel>(R.layout.activity_datastream_select,intArrayOf(R.id.btn_blackbox_confrim)), ELMBluetoothController.ReadCallback {
    private lateinit var rvDatastreamSelect: RecyclerView
    private lateinit var dataStreamSelectAdapter: DataStreamSelectAdapter
    /**
     * Position-to-checked map shared with the adapter; a missing key counts as unchecked.
     */
    private lateinit var selectionMap: MutableMap<Int,Boolean>
    private var allSelected = false
    private lateinit var btnBlackboxSelect: TextView
    /**
     * Kept current by onResume and onPause so showReconnectDialog can skip the dialog when the
     * activity is not in the foreground.
     */
    private var isResumed: Boolean = false
    /**
     * Copy of the controller's commands; list positions match adapter positions and selectionMap
     * keys.
     */
    private var commands:MutableList<String> = mutableListOf()
    override fun init() {
        rvDatastreamSelect = findViewById(R.id.rv_datastream_select)
        btnBlackboxSelect=findViewById(R.id.btn_blackbox_select)
        initData()
        initRecyclerView()
        initListeners()
    }

    override fun getScreenName(): String = "elm选择数据流页面"

    override fun setTitle(): String = getString(com.us.thinkdiag.plus.R.string.fragment_title_datastreamshow)
    /**
     * 初始化数据
     */
    private fun initData() {
        // A missing VIN extra becomes the text "null", because toString is called on the nullable
        // result.
        mViewModel.text = intent.getStringExtra("VIN").toString()
        ELMBluetoothController.getInstance().setReadCallback(this)
        // Falls back to an empty list when the controller returns null.
        commands = ELMBluetoothController.getInstance().getCommands()?.toMutableList() ?: mutableListOf()
        dataStreamSelectAdapter = DataStreamSelectAdapter(this@DataStreamSelectActivity, commands)
        selectionMap = dataStreamSelectAdapter.checkedStates
    }
    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        rvDatastreamSelect.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvDatastreamSelect.adapter = dataStreamSelectAdapter
    }
    /**
     * 设置监听器
     */
    fun initListeners() {
        initSelectButton()
        dataStreamSelectAdapter.setOnItemClickListener { _, _, position ->
            Log.i("TAG", "init: dataStreamSelectAdapter setOnItemClickListener")
            // Toggles the row: true becomes false, and false or absent becomes true.
            selectionMap[position] = selectionMap[position] != true
            dataStreamSelectAdapter.notifyItemChanged(position)
        }
    }
    override fun onClick(view: View) {
        // Walks positions 0 through selectionMap.size and collects commands[position] for each
        // true entry, keeping list order.
        val selectedItems = mutableListOf<String>()
        for (command in 0..selectionMap.size){
            if (selectionMap[command] == true){
                val pid = commands[command]
                selectedItems.add(pid)
                System.out.println(">>>>>已选择的数据>>>>>$pid")
            }
            if (command==selectionMap.size){
                break
            }
        }
        if (selectedItems.size > 0) {
            // The selection is stored on the controller before the show screen opens and the
            // stream read is requested.
            ELMBluetoothController.getInstance().setSelectCommands(selectedItems)
            startActivity(Intent(this, DataStreamShowActivity::class.java).apply {
                putExtra("VIN", mViewModel.text)
            })
            ELMBluetoothController.getInstance().getDataStream()
        } else {
            // With nothing selected, only a toast is shown and no screen opens.
            NToast.shortToast(this@DataStreamSelectActivity, getString(com.us.thinkdiag.plus.R.string.common_unselect_any))
        }
    }

    override fun readDataStream(dataStream: DataStream?) {

    }

    override fun readVin(v: String?) {

    }

    override fun readDataFault(faults: MutableList<String>?) {

    }

    override fun connectionLost() {
        runOnUiThread{
            showReconnectDialog(this)
        }
    }

    override fun readInit(isInit: Boolean) {

    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    fun initSelectButton() {
        btnBlackboxSelect.setOnClickListener { view ->
            onSelectAllClick(this, view)
        }
    }

    private companion object {
        /**
         * Flips allSelected and writes the matching value into selectionMap for positions below
         * size minus one. It then swaps the button label between select-all and unselect and
         * redraws every row.
         */
        private fun onSelectAllClick(activity: DataStreamSelectActivity, view: View) {
            if (activity.allSelected) {
                // 取消选中所有项目
                for (i in 0 until activity.selectionMap.size - 1) {
                    activity.selectionMap[i] = false
                }
                activity.btnBlackboxSelect.text = activity.getString(com.us.thinkdiag.plus.R.string.btn_selectall)
                activity.allSelected = false
            } else {
                // 选中所有项目
                for (i in 0 until activity.selectionMap.size - 1) {
                    activity.selectionMap[i] = true
                }
                activity.btnBlackboxSelect.text = activity.getString(com.us.thinkdiag.plus.R.string.common_unselect)
                MarqueeScrollView(activity)
                activity.allSelected = true
            }
            activity.dataStreamSelectAdapter.notifyDataSetChanged()
        }

        private fun showReconnectDialog(activity: DataStreamSelectActivity) {
            // Skipped while the activity is not resumed, so no dialog is shown from the
            // background.
            if (activity.isResumed) {
                MessageDialog(activity).apply {
                    setTitle(com.us.thinkdiag.plus.R.string.common_title_tips)
                    setMessage(com.evratix.common.R.string.reconnect_elm)
                    setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true) {
                        openGadgetOBD(activity, it)
                    }
                }.show()
            }
        }

        private fun openGadgetOBD(activity: DataStreamSelectActivity, view: View) {
            activity.startActivity(Intent(activity, GadgetOBDActivity::class.java))
        }
    }

}
