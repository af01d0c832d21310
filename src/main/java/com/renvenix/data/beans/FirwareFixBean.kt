package com.renvenix.data.beans

/**
 * One firmware-fix option on the firmware selection: which fix (id), its label and its picture.
 */
class FirwareFixBean {
    var id: Int = 0
    var name: String = ""
    var pic: Int = 0
}
