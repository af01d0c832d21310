package com.evratix.thinksnsplus.data.beans.coverage

/**
 * One make of the vehicle coverage list: its software id and product alias, used to ask its
 * models and years, and its English name. inputIndex holds the positions of the letters a search
 * matched ("0,2"), for highlighting, or "" when none.
 */
class ModelListBean {
    var swId: String = ""
    var pdtAliasId: Int = 0
    var nameEn: String = ""
    var inputIndex: String = ""
}
