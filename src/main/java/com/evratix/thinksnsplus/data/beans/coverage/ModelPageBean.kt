package com.evratix.thinksnsplus.data.beans.coverage

/**
 * One page of the coverage table (vehicleModelData/getModelPage): the supported functions of a
 * model, or for the reset lists the make, model and year rows.
 */
class ModelPageBean {
    var datas: MutableList<DatasBean> = ArrayList()

    class DatasBean {
        var make: String = ""
        var model: String = ""
        var modelYear: String = ""
        var system: String = ""
        var function: String = ""
        var subFunction: String = ""
    }
}
