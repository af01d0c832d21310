package com.evratix.thinksnsplus.data.beans.coverage

/**
 * A vehicle make of the coverage lists (vehicleModelData/selectModelList). inputIndex holds the
 * comma-separated offsets of the letters a search matched in nameEn; the lists highlight them.
 */
class ModelListBean {
    var swId: String = ""
    var nameEn: String = ""
    var pdtAliasId: Int = 0
    var inputIndex: String = ""
}
