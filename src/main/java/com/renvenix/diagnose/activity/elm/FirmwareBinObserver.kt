/*
 * Handles a successful bin lookup. For binType 0, it stores the app link and version, then
 * requests type 1. Otherwise, it stores the font link and a numeric version and starts the app
 * download. An empty result ends the chain.
 */
package com.renvenix.diagnose.activity.elm

import com.renvenix.data.beans.Obd900AppBinBean
import com.evratix.common.utils.MLog
import fw.ApiObserver
import java.util.Locale

class FirmwareBinObserver (
    private val binType: Int,
    private val activity: FirmwareUpgradeActivity
): ApiObserver<Obd900AppBinBean>() {

    override fun onSuccess(data: Obd900AppBinBean) {
        if (data.result.isNullOrEmpty()) return
        if (binType == 0) {
            activity.appUrl = data.result?.get(0)?.downloadLink!!
            activity.firmwareVersion = data.result?.get(0)?.version!!
            activity.requestPackageInfoOf(1, activity.hardwareVersion)
            MLog.e("weq","AppVersion=${activity.firmwareVersion}")
        }else {
            activity.fontUrl = data.result?.get(0)?.downloadLink!!
            // For example, "V1.2.3" becomes "123" and then 123. toInt throws if other characters
            // remain.
            activity.localVersion = data.result?.get(0)?.version!!.uppercase(Locale.ROOT)
                .replace("V","").replace(".","").toInt()
            activity.runAppDownload()
            MLog.e("weq","fontVersion=${activity.firmwareVersion}")
        }


    }
}
