package com.evratix.thinksnsplus.data.beans.coverage

/**
 * One name of a vehicle list to choose from; inputIndex holds the positions of the letters a
 * search matched ("0,2"), or "" when none.
 */
class VehicleCoverageBean {
    var name: String = ""
    var inputIndex: String = ""
}
