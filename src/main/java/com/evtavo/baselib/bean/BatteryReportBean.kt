/*
 * Holds one battery report: file name, state, time and its test result.
 */
package com.evtavo.baselib.bean

data class BatteryReportBean(
    var fileName:String,
    var state:String,
    var time:String,
    var result: BatteryResult
)
