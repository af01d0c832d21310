package com.evratix.thinksnsplus.data.beans.coverage

/**
 * A name in the coverage pick lists (model or year); inputIndex holds the offsets a search matched.
 */
class VehicleCoverageBean {
    var name: String = ""
    var inputIndex: String = ""
}
