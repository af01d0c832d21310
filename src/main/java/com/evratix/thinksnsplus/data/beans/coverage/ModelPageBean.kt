package com.evratix.thinksnsplus.data.beans.coverage

/**
 * One page of the functions a vehicle supports (or of the vehicles a reset function supports).
 */
class ModelPageBean {
    var datas: List<DatasBean> = ArrayList()

    class DatasBean {
        var make: String = ""
        var model: String = ""
        var modelYear: String = ""
        var system: String = ""
        var function: String = ""
        var subFunction: String = ""
    }
}
