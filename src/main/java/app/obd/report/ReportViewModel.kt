/*
 * Packs a list of data streams with the current VIN and device language into an Obd900DtcBean,
 * sends it as JSON through submitReport, and publishes the returned report link through reportUrl.
 * A null or empty list sends nothing.
 */
package app.obd.report

import com.renvenix.data.beans.OBD900RespBean
import com.renvenix.data.beans.Obd900DtcBean
import com.google.gson.Gson
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.bluetooth.elm.DataStream
import com.evratix.common.utils.MLog
import schedulers.IoSchedulers
import observer.ApiObserver
import service.ObdApiService
import executors.BackgroundExecutor
import java.util.Locale

/**
 * 诊断报告
 */
class ReportViewModel : BaseViewModel() {
    /**
     * 报告链接地址
     */
    val reportUrl = EventLiveData<String>()

    /**
     * Set by callers before submitDataStreams; it is sent as-is, with no length check.
     */
    var vin = ""

    fun submitDataStreams(list: List<DataStream>?) {
        val dtcBean = Obd900DtcBean()
        // Returns before any request, so reportUrl gets no value for a null or empty list.
        if (list.isNullOrEmpty()) {
            // 没有数据流不生成数据
            return
        }
        dtcBean.data_streams = list
        dtcBean.vin = vin
        dtcBean.sub_report_type = "12"
        dtcBean.data_type = "3"
        dtcBean.language = Locale.getDefault().language
        MLog.e("weq", Gson().toJson(dtcBean))
        ObdApiService.submitReport(Gson().toJson(dtcBean))
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(object : ApiObserver<OBD900RespBean>() {
                override fun onSuccess(respBean: OBD900RespBean) {
                    // Posts null when the response has no data.
                    reportUrl.value = respBean.data?.report_url
                }
            })
    }
}
