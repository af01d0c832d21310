/*
 * Turns raw trouble code strings into the encoded form the query takes, sends them, and keeps the
 * returned code details; a later call builds a report request from those details and publishes the
 * report link. submitFaultCodes reads codeTypeLiveData and hands JSON to requestTroubleCodes,
 * whose success fills codeInfoLiveData. generateReport proceeds only once that list holds entries,
 * and it also reads vin. So callers set the code type first, then submit codes, then ask for the
 * report. Both network calls subscribe on IoSchedulers.io() and deliver results on
 * BackgroundExecutor's scheduler.
 */
package app.obd.report

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.CodeInfo
import com.renvenix.data.beans.OBD900RespBean
import com.renvenix.data.beans.Obd900DtcBean
import com.google.gson.Gson
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.utils.MLog
import schedulers.IoSchedulers
import observer.ApiObserver
import service.ObdApiService
import executors.BackgroundExecutor
import java.util.Locale

class TroubleCodeViewModel : BaseViewModel() {

    /**
     * Details from the last successful query, which generateReport turns into the report request.
     */
    val codeInfoLiveData: EventLiveData<List<CodeInfo>> = EventLiveData()

    val codeStringLiveData: EventLiveData<List<String>> = EventLiveData()

    /**
     * Code type that submitFaultCodes writes as the first hex byte of every encoded code.
     */
    val codeTypeLiveData: EventLiveData<Int> = EventLiveData()

    var vin = ""

    val reportUrlLiveData: EventLiveData<String> = EventLiveData()


    /**
     * 获取故障码提交查询故障码结果
     */
    fun requestTroubleCodes(request: String) {
        // Expects JSON already built by submitFaultCodes, and only a successful response changes
        // state, so an older result stays until a newer one arrives.
        ObdApiService.queryFaultCodes(request).subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(object : ApiObserver<BaseResult<List<CodeInfo>>>() {
                override fun onSuccess(result: BaseResult<List<CodeInfo>>) {
                    codeInfoLiveData.value = result.data.toList()
                }
            })
    }

    /**
     * 提交故障码集合进行查询
     */
    @Suppress("DEPRECATION")
    fun submitFaultCodes(list: List<String>) {
        val faultCodes = ArrayList<Obd900DtcBean.FaultCodeDTO>()
        list.forEach { code ->
            MLog.e(TAG, code)
            // forEach is inline, so with no code type set this return leaves submitFaultCodes and
            // nothing is sent, while an empty list skips the lambda and sends an empty query.
            val codeType = codeTypeLiveData.value ?: return
            // Lowercase hex padded to two digits: 7 gives "07" and 26 gives "1a".
            val typeText = codeType.toString(16).let { if (it.length == 1) "0$it" else it }
            // System letter offset: P=0, C=1, B=2, U=3
            val codeBasic = when (code.substring(0, 1)) {
                "C", "c" -> 1
                "B", "b" -> 2
                "U", "u" -> 3
                else -> 0
            }
            // Each code needs at least five characters with a decimal second character, or
            // substring or toInt throws. Example: type 7 and "C0123" give "0x07,0x41,0x23", since
            // 0 + 1*4 = 4; "U1234" gives 0xD2, since 1 + 3*4 = 13 is written in hex.
            val new_code = "0x" + typeText + ",0x" + (code.substring(1, 2).toInt() + codeBasic * 4).toString(16).uppercase() + code.substring(2, 3) + ",0x" + code.substring(3, 5)
            val faultCodeDto = Obd900DtcBean.FaultCodeDTO()
            faultCodeDto.code = new_code
            faultCodeDto.codeName = code
            faultCodes.add(faultCodeDto)
        }
        val obd900DtcBean = Obd900DtcBean()
        obd900DtcBean.fault_code = faultCodes
        // The device language code, such as "en", goes with the query.
        obd900DtcBean.language = Locale.getDefault().language
        requestTroubleCodes(Gson().toJson(obd900DtcBean))
        MLog.e("weq", Gson().toJson(obd900DtcBean))
    }

    /**
     * 获取故障码传递给后台
     */
    @Suppress("DEPRECATION")
    fun generateReport() {
        // Stops unless a query has already filled codeInfoLiveData with at least one entry.
        if (codeInfoLiveData.value == null || codeInfoLiveData.value!!.isEmpty()) {
            return
        }
        val obd900DtcBean = Obd900DtcBean()
        val faultCodes = ArrayList<Obd900DtcBean.FaultCodeDTO>()
        codeInfoLiveData.value?.forEach {
            val faultCodeDto = Obd900DtcBean.FaultCodeDTO()
            // The result's id fills code and its code fills codeName, the same two fields that
            // submitFaultCodes filled with the encoded and raw text.
            faultCodeDto.code = it.id
            faultCodeDto.codeName = it.code
            faultCodes.add(faultCodeDto)
        }
        if (faultCodes.isEmpty()) {
            return
        }
        obd900DtcBean.fault_code = faultCodes
        // vin and the fixed report type fields are sent only with the report and never with the
        // query.
        obd900DtcBean.vin = vin
        obd900DtcBean.sub_report_type = "12"
        obd900DtcBean.data_type = "1"
        obd900DtcBean.language = Locale.getDefault().language
        MLog.e("weq", Gson().toJson(obd900DtcBean))
        ObdApiService.submitReport(Gson().toJson(obd900DtcBean)).subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(object : ApiObserver<OBD900RespBean>() {
                override fun onSuccess(data: OBD900RespBean) {
                    // Observers receive null when the response has no data object.
                    reportUrlLiveData.value = data.data?.report_url
                }
            })
    }
}
