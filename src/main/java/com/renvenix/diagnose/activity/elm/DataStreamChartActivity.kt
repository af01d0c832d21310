/*
 * Shows a live line chart of one data stream reading from the ELM Bluetooth controller, chosen by
 * the int "id" extra. init registers the activity as the controller's read callback.
 * readDataStream splits any multi-value reading into separate DataStream objects, and handleStream
 * keeps only the one whose id matches. The first match starts a 250 ms timer, and each tick of
 * updateChart plots the most recently stored reading as a new point and refreshes the name, value
 * and unit labels. onDestroy stops the timer and unregisters the callback.
 */
package com.renvenix.diagnose.activity.elm

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.renvenix.diagnose.widget.dialog.MessageDialog
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.bluetooth.elm.DataStream
import com.evratix.baseproject.bluetooth.elm.ELMBluetoothController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class DataStreamChartActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_data_stream_chart), ELMBluetoothController.ReadCallback {
    private lateinit var lineChart: LineChart
    private lateinit var tvName: TextView
    private lateinit var tvValue: TextView
    private lateinit var tvUnit: TextView
    /**
     * Id of the stream to chart, read from the "id" extra; it is 0 when the extra is absent.
     */
    var dataStreamId: Int = 0
    /**
     * Latest matching reading. handleStream assigns it before the timer starts, so updateChart can
     * read it without an initialization check.
     */
    lateinit var data: DataStream
    /**
     * X position of the next point. It counts timer ticks, so with the 250 ms period x = 8 is
     * about two seconds after the first point.
     */
    var xIndex: Long = 0
    /**
     * Set in onSubscribe, and used by handleStream as the "timer already running" flag. It is not
     * set back to null after disposal.
     */
    var disposable: Disposable?=null
    lateinit var dataSet:LineDataSet
    override fun init() {
        lineChart=findViewById(R.id.line_chart)
        tvName=findViewById(R.id.tv_name)
        tvValue=findViewById(R.id.tv_value)
        tvUnit=findViewById(R.id.tv_unit)
        dataStreamId=intent.getIntExtra("id",0)
        initChart()
        ELMBluetoothController.getInstance().setReadCallback(this)
        // The loading overlay stays until the first matching reading arrives and startTimer hides
        // it.
        showCenterLoading("")
    }

    fun initChart(){
        lineChart.getDescription().setEnabled(false)

        // enable touch gestures
        lineChart.setTouchEnabled(true)

        // enable scaling and dragging
        lineChart.setDragDecelerationFrictionCoef(0.9f)
        lineChart.setDragEnabled(true)
        lineChart.setScaleEnabled(true)
        lineChart.setDrawGridBackground(false)
        lineChart.setHighlightPerDragEnabled(true)

        // Lets the Y range follow the values currently visible as new points are appended.
        lineChart.setAutoScaleMinMaxEnabled(true)
        lineChart.setBackgroundColor(resources.getColor(com.evtavo.minozo.R.color.white))
        lineChart.setPinchZoom(true)

        val legend: Legend = lineChart.getLegend()

        // modify the legend ...
        legend.setForm(Legend.LegendForm.NONE)

        val xAxis: XAxis = lineChart.getXAxis()

        xAxis.setTextSize(11f)
        xAxis.setTextColor(resources.getColor(com.evratix.common.R.color.btn_gray_pressed))
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(false)
        xAxis.setGridColor(resources.getColor(com.us.thinkdiag.plus.R.color.normal_for_assist_text))
        xAxis.setGranularityEnabled(true)
        xAxis.setLabelCount(6)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.enableAxisLineDashedLine(10f, 10f, 0f)
        val leftAxis: YAxis = lineChart.getAxisLeft()

        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.enableAxisLineDashedLine(10f, 10f, 0f)

        leftAxis.setTextColor(resources.getColor(com.evratix.common.R.color.btn_gray_pressed))
        leftAxis.setGridColor(resources.getColor(com.us.thinkdiag.plus.R.color.normal_for_assist_text))

        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setLabelCount(7, true)
        val rightAxis: YAxis = lineChart.getAxisRight()
        rightAxis.setEnabled(false)

        // The set starts empty and grows by one entry per timer tick in updateChart.
        val values = ArrayList<Entry>()
        //  创建一个数据集,并给它一个类型
        // create a dataset and give it a type
        dataSet= LineDataSet(values, null)
        dataSet.setColor(resources.getColor(com.evratix.common.R.color.sensor_6))
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        dataSet.setLineWidth(2f)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.setDrawFilled(false)
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        val data = LineData(arrayListOf(dataSet as ILineDataSet))
        //设置数据
        lineChart.setData(data)

    }
    fun startTimer(){
        hideCenterLoading()
        // Emits at once and then every 250 ms, and observing on the main thread lets onNext update
        // views. The same reading is plotted again on each tick until handleStream replaces data
        // with a newer one.
        Observable.interval(0,250,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object :Observer<Any>{
            override fun onSubscribe(p0: Disposable) {
                disposable=p0
            }

            override fun onComplete() {
            }

            override fun onError(p0: Throwable) {
            }

            override fun onNext(p0: Any) {
                updateChart()
            }
        })
    }
    fun updateChart(){
        // A non-zero integer value wins, otherwise the double value is used. For example, iValue 0
        // with dValue 12.5 plots 12.5, while iValue 3 plots 3.0.
        val yValue=if (data.getiValue()!=0){
            data.getiValue().toFloat()
        }else{
            data.getdValue().toFloat()
        }
        dataSet.addEntry(Entry(xIndex.toFloat(),yValue))
        tvName.text=data.getTitle()
        tvValue.text=yValue.toString()
        tvUnit.text=data.getUnit()
        // Wraps the grown data set in a fresh LineData so the chart recomputes its ranges before
        // invalidate redraws it.
        val data = LineData(arrayListOf(dataSet as ILineDataSet))
        //设置数据
        lineChart.setData(data)
        lineChart.invalidate()
        xIndex++
    }
    override fun getScreenName(): String = "ELM数据流页面"

    override fun setTitle(): String = getString(com.us.thinkdiag.plus.R.string.tcar_menu_title)

    override fun needCenterLoadingDialog(): Boolean =true

    /**
     * Disposes the timer and removes this activity from the controller's callbacks, undoing the
     * registration made in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        ELMBluetoothController.getInstance().removeCallback(this)
    }
    override fun readVin(vin: String?) {

    }

    /**
     * A reading with a value list is expanded into one DataStream per element. Each element's id
     * is the parent id times (index + 1000), so parent id 5 gives 5000 for index 0 and 5005 for
     * index 1. Its title joins the parent and element titles with a line break. A reading without
     * a list is handled as it is.
     */
    override fun readDataStream(dataStream: DataStream) {
        val listValue = dataStream.getListValue()
        if (listValue!=null){
            listValue.forEachIndexed{ index, dataStreamBean ->
                val newDataStream=DataStream()
                newDataStream.id=dataStream.id*(index+1000)
                newDataStream.getiValue()
                newDataStream.setdValue(dataStreamBean.value)
                newDataStream.title=dataStream.title+"\n"+dataStreamBean.getTitle()
                newDataStream.unit=dataStreamBean.getUnit()
                newDataStream.pid=dataStream.pid
                handleStream(newDataStream)
            }
        }else{
            handleStream(dataStream)
        }

    }

    override fun readDataFault(dtcs: MutableList<String>?) {

    }

    override fun readInit(isInit: Boolean) {

    }

    override fun connectionLost() {
        // The reconnect dialog is posted to the UI thread, where dialogs must be shown.
        runOnUiThread{ showReconnectDialog(this) }
    }
    fun handleStream(dataStream: DataStream){
        // Readings for other ids are dropped. Only the first match starts the timer, because
        // onSubscribe sets disposable synchronously during subscribe.
        if (dataStream.id == dataStreamId) {
            data = dataStream
            if (disposable == null) {
                startTimer()
            }
        }
    }
    companion object{
        private fun openGadgetOBD(activity: DataStreamChartActivity, view: View) {
            activity.startActivity(Intent(activity, GadgetOBDActivity::class.java))
        }

        /**
         * The OK button opens GadgetOBDActivity.
         */
        private fun showReconnectDialog(activity: DataStreamChartActivity) {
            MessageDialog(activity).apply {
                setTitle(com.us.thinkdiag.plus.R.string.common_title_tips)
                setMessage(com.evratix.common.R.string.reconnect_elm)
                setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true) {
                    openGadgetOBD(activity, it)
                }
            }.show()
        }
    }
}
