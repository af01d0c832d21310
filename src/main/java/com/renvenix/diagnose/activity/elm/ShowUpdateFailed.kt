/*
 * On the main thread, shows an update-failed error, then builds a hex frame from fixed header
 * fields, pads it, appends a checksum and trailer, and logs the result.
 */
package com.renvenix.diagnose.activity.elm

import com.renvenix.diagnosemodule.utils.ByteHexHelper
import com.evratix.baseproject.bluetooth.BluetoothController
import com.evratix.common.utils.MLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FirmwareUpgradeActivity.showUpdateFailed() {
    withContext(Dispatchers.Main){
        showSnackErrorMessage(this@showUpdateFailed.getString(com.us.thinkdiag.plus.R.string.txt_update_failed))
        val byteObj = StringBuilder()
        byteObj.append("7E0B")//数据类型
        byteObj.append("0248")//数据长度
        byteObj.append("01");//固件ID
        byteObj.append("0001");//包编号
        byteObj.append("004C");//外部发给工控板固件版本校验不通过
        // pad the frame with 'f' characters
        while (byteObj.length < 1024 + 16) {
            byteObj.append("f")
        }
        val array = ByteHexHelper.hexStringToBytes(byteObj.toString())
        // The checksum covers only the padded frame, before the checksum and trailer are added;
        // the !! throws if it returns null.
        val checkSum: String = this@showUpdateFailed.computeChecksumHex(array)!!
        byteObj.append(checkSum + "7f")
        MLog.e("weq", "更新完成，请求重启$byteObj")
        BluetoothController.getInstance()
    }
}
