/*
 * Turns hex-encoded OBD frames into fault-code, freeze-frame and VIN data, uploads each finished
 * report, and publishes the server's replies through event LiveData. handleMessage is the entry
 * point: it checks a frame's length, reads its command and end-frame markers, and routes it to
 * parseFaultCodes, parseFreezeFrames or parseVin. Fault codes and freeze-frame entries build up in
 * shared lists across frames; they are uploaded and cleared when the last frame arrives. The VIN
 * is kept between calls, so it must be parsed before that last frame for it to be sent.
 */
package app.obd.report

import android.text.TextUtils
import android.util.Log
import com.renvenix.data.beans.BaseResultBean
import com.renvenix.data.beans.OBD900ReportListBean
import com.renvenix.data.beans.OBD900RespBean
import com.renvenix.data.beans.Obd900DtcBean
import com.renvenix.diagnosemodule.utils.ByteHexHelper
import com.demo.elm.ElmDataItem
import com.google.gson.Gson
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.utils.MLog
import schedulers.IoSchedulers
import observer.ApiObserver
import service.ObdApiService
import executors.BackgroundExecutor
import java.util.Locale

/**
 * 读码器数据解析，调用上传报告，并展示
 */
class DtcViewModel : BaseViewModel() {
    /**
     * Subscriber whose success callback does nothing, so the response to requestReport is dropped.
     */
    class EmptyResultObserver : ApiObserver<BaseResultBean?>() {
        override fun onSuccess(resultBean: BaseResultBean?) {}
    }

    val streamData = EventLiveData<ElmDataItem>()

    /**
     * Receives report_url from each upload response, or null when the response or its data is
     * missing.
     */
    val reportUrlData = EventLiveData<String>()
    val reportListData = EventLiveData<OBD900ReportListBean?>()

    /**
     * Indexed by bits 2–3 of a code's first read hex digit; (digit and 0x0C) / 4 always falls in
     * 0..3.
     */
    private val dtcTypes = arrayOf("P", "C", "B", "U")
    /**
     * Collects decoded codes across fault-code frames; the end frame uploads them and then empties
     * the list.
     */
    val faultCodes: MutableList<Obd900DtcBean.FaultCodeDTO> = ArrayList()
    /**
     * Replaced by each VIN frame; uploads send it only when it is exactly 17 characters, otherwise
     * an empty string.
     */
    private var vin: String = ""
    /**
     * Holds freeze-frame entries across frames until the end frame uploads and clears them.
     */
    private val freezeList = java.util.ArrayList<Obd900DtcBean.FreezeListDTO>()


    /**
     * 解析 VIN：每两位十六进制转为字符，并去掉空字符
     *
     * @param vinStr
     */
    private fun parseVin(vinStr: String) {
        // Reset first so a new VIN frame never appends to an older value.
        vin = ""
        var index = 0
        // The input must have an even length, or the last two-character substring runs past the
        // end and throws.
        while (index < vinStr.length) {
            val newValue = vinStr.substring(
                index,
                index + 2
            )
            val vinValue = ByteHexHelper.hexStringToWord(newValue)
            vin += vinValue.replace("\u0000", "")
            index += 2
        }
    }

    /**
     * 解析故障码，每 8 位为一个故障码
     *
     * @param dtcStr  故障码数据
     * @param endFrame 是否为最后一帧，是则上传
     */
    private fun parseFaultCodes(dtcStr: String, endFrame: Boolean) {
        var i = 0
        while (i < dtcStr.length) {
            // A trailing group shorter than eight characters is dropped.
            if (dtcStr.length < i + 8) {
                break
            }
            // Only the digit at offset 4 and the three after it form the code; the first four
            // characters of each group are not read.
            val findCode = dtcStr.substring(
                i + 4,
                i + 5
            )
            val lastAs: Int =
                findCode.toInt(16) and 0x0C
            val dataType = dtcTypes[lastAs / 4]
            // Example: group "00000123" gives digit "0", type "P", prefix "P0", then "123" makes
            // "P0123"; a digit "4" would give 4 and 0x0C = 4, type "C", prefix "C0".
            var dtcCode = dataType + (findCode.toInt(16) and 0x03)
            if (dtcStr.length < i + 8) {
                break
            }
            dtcCode += dtcStr.substring(i + 5, i + 8)
            i += 8
            // All-zero codes are skipped; i already points past the group, so i-6 to i are its
            // last six characters.
            if (dtcCode != "P0000") {
                val hexCode1 = dtcStr.substring(i - 6, i - 4)
                val hexCode1str = "0x$hexCode1,"
                val hexCode2 = dtcStr.substring(i - 4, i - 2)
                val hexCode2str = "0x$hexCode2,"
                val hexCode3 = dtcStr.substring(i - 2, i)
                val hexCode3str = "0x$hexCode3"
                // For "00000123" this builds "0x00,0x01,0x23".
                val faultCode = hexCode1str + hexCode2str + hexCode3str

                val bean = Obd900DtcBean.FaultCodeDTO()
                bean.code = faultCode.substring(0, faultCode.length)
                bean.setCodeName(dtcCode)
                faultCodes.add(bean)
            }
        }
        if (endFrame) {
            // 解析得到结果，上传
            val dtcBean = Obd900DtcBean()
            dtcBean.fault_code = faultCodes
            dtcBean.vin = if (vin.length == 17) vin else ""
            dtcBean.sub_report_type = "11"
            dtcBean.data_type = "1"
            dtcBean.language = Locale.getDefault().language
            // The JSON is built before faultCodes is cleared, because fault_code refers to that
            // same list.
            val json = Gson().toJson(dtcBean)
            uploadReport(json)
            faultCodes.clear()
            MLog.e("weq", Gson().toJson(dtcBean))
        }
    }

    private fun parseFreezeFrames(str: String, endFrame: Boolean) {
        // 去掉无用信息
        val list = freezeList
        var newStr = str
        // Cuts the first 24 and last 6 characters of the whole frame, which handleMessage passes
        // in unstripped.
        newStr = str.substring(24, newStr.length - 6)

        // 获取冻结帧数据值长度
        val lengthPID = 16
        // 逐个解析冻结帧数据
        var index = 0
        var titleValue = ""
        while (index < newStr.length) {
            var valueStr = ""
            // Each entry is 16 bytes, that is 32 hex characters; the stripped text must be a
            // multiple of 32, or this substring throws.
            val newValue = newStr.substring(index, index + lengthPID * 2)
            for (k in 0 until newValue.length step 2) {
                val lineValue = newValue.substring(
                    k,
                    k + 2
                )
                // Byte "20" is skipped in both the title and the value.
                if ("20" != lineValue) {
                    // The first two bytes form the title; for an entry starting "0105" it becomes
                    // "0x01,0x05" once substring(1) removes the leading comma.
                    if (k < 4) {
                        titleValue += ",0x$lineValue"
                    } else {
                        // "07" becomes a degree-Celsius sign and "0a" is dropped; every other byte
                        // goes through hexStringToWord.
                        if ("07".equals(lineValue, ignoreCase = true)) {
                            valueStr += "℃"
                        } else if ("0a".equals(lineValue, ignoreCase = true)) {
                            // 换行符忽略
                        } else {
                            valueStr += ByteHexHelper.hexStringToWord(lineValue)
                        }
                    }
                }
            }
            val bean = Obd900DtcBean.FreezeListDTO()
            bean.title = titleValue.substring(1)
            bean.value = valueStr.trim().toString().replace("\u0000", "")
            list.add(bean)
            index += lengthPID * 2
            // The title is reset here for each entry; valueStr is reset at the top of the loop.
            titleValue = ""
        }
        // list collects entries across frames until the end frame, then is cleared.
        if (endFrame) {
            val dtcBean = Obd900DtcBean()
            dtcBean.freeze_list = list
            dtcBean.sub_report_type = "11"
            dtcBean.data_type = "2"
            dtcBean.vin = if (vin.length == 17) vin else ""
            dtcBean.language = Locale.getDefault().language
            val json = Gson().toJson(dtcBean)
            uploadReport(json)
            MLog.e("weq", Gson().toJson(dtcBean))
            list.clear()
        }
    }

    fun requestReport(id: String) {
        ObdApiService.requestReport(id)
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(EmptyResultObserver())
    }

    fun requestReportList(page: Int, type: String) {
        // Page size is fixed at "10"; page is sent as its decimal string.
        ObdApiService.getReportList(type, page.toString(), "10")
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(object : ApiObserver<OBD900ReportListBean?>() {
                override fun onSuccess(respBean: OBD900ReportListBean?) {
                    reportListData.value = respBean
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Posting null on both error paths lets observers tell a failed load from a
                    // result.
                    reportListData.value = null
                }

                override fun onException(e: Throwable?) {
                    super.onException(e)
                    reportListData.value = null
                }
            })
    }

    /**
     * 处理 OBD 数据内容，解析成功则上传
     *
     * @param msg OBD 数据
     */
    fun handleMessage(msg: String) {
        // msg needs at least 12 characters, or the header substrings below throw.
        val total = msg.length
        val lengthHex = msg.substring(2, 4)
        val headHex = msg.substring(4, 6)
        val needFrame = msg.substring(8, 10)
        val currentFrame = msg.substring(10, 12)
        // A frame is accepted only if its length in hex characters is twice the byte count read
        // from offset 4 (high byte) and offset 2 (low byte); a 40-character frame needs headHex
        // "00" and lengthHex "14", since 0x0014 = 20 and 20 * 2 = 40.
        if (total == (headHex + lengthHex).toInt(16) * 2) {

            // 去掉头部标识与尾部 6 位
            val dataBlock = msg.substring(6, msg.length - 6)
            // 诊断协议PID
            val command =
                dataBlock.substring(0, 2).toInt(16).toString()
            // 去除头标识的 PID 数据内容
            val data = dataBlock.substring(20)
            // The command is the first byte after the header, converted to decimal, so hex "01"
            // matches "1"; other commands are ignored. A frame is the end frame when its number at
            // offset 10 equals the count at offset 8. Fault codes read from offset 26, freeze
            // frames get the whole msg, and the VIN is read from offset 12; each drops the last 6
            // characters.
            when (command) {
                "1" -> parseFaultCodes(data, TextUtils.equals(needFrame, currentFrame))
                "3" -> parseFreezeFrames(msg, TextUtils.equals(needFrame, currentFrame))
                "4" ->                                 // VIN 从原始数据中解析
                    parseVin(msg!!.substring(12, msg!!.length - 6))
            }
        } else {
            Log.e("weq", "数据包不完整")
        }
    }

    /**
     * 上传数据
     */
    private fun uploadReport(dataStr: String) {
        // Every upload posts the returned report_url to reportUrlData.
        ObdApiService.submitReport(dataStr)
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(object : ApiObserver<OBD900RespBean?>() {
                override fun onSuccess(respBean: OBD900RespBean?) {
                    reportUrlData.value = respBean?.data?.report_url
                }
            })
    }
}
