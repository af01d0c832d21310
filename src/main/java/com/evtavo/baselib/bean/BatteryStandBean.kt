/*
 * Parcelable test standard entry: list position, name, unit, and integer max and min limits.
 */
package com.evtavo.baselib.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BatteryStandBean(
    var position: Int,
    var standard: String,
    var unit: String,
    var max: Int,
    var min: Int
) : Parcelable
