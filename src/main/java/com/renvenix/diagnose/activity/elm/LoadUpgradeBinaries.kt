/*
 * Reads APP.bin into appBytes and keeps its first 16 bytes as hex. Reads font.bin only when
 * localVersion exceeds remoteVersion and the file exists.
 */
package com.renvenix.diagnose.activity.elm

import app.diagnose.config.StoragePaths
import com.renvenix.diagnosemodule.utils.ByteHexHelper
import com.evratix.common.utils.FileUtils
import java.io.File

internal fun FirmwareUpgradeActivity.loadUpgradeBinaries() {
    val sep = File.separator
    val feeFile = File(StoragePaths.firmwareDir() + sep + "APP.bin")
    appBytes = FileUtils.readFile2Bytes(feeFile)
    firmwareInfo = ByteHexHelper.byte2hex(ByteHexHelper.subByte(appBytes, 0, 16))
    if (localVersion > remoteVersion) {
        val feeFile1 = File(StoragePaths.firmwareDir() + sep + "font.bin")
        if (feeFile1.exists()) {
            fontBytes = FileUtils.readFile2Bytes(feeFile1)
            // Counts one per 512 bytes of both files, plus 10. For example, 100000 + 20000 bytes
            // gives 234 + 10 = 244.
            retryMark = (appBytes!!.size + fontBytes!!.size) / 512 + 10
        }
    }
}
