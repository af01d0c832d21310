/*
 * Device entry keyed by serial prefix, with image and home URLs, a name, and integer flags
 * defaulting to 1.
 */
package com.renvenix.diagnose.module.bean.remote

data class DeviceIconEntity(
    var snPrefix: String = "",
    var imgUrl: String = "",
    var homeUrl: String = "",
    var snName: String = "",
    var isElm327: Int = 1,
    var isFrk: Int = 1,
    var isValAi: Int = 1,
    var isPreAi: Int = 1,
    var isAlyAi: Int = 1,
    var isRepairAi: Int = 1,
    var isMrgAi: Int = 1
)
