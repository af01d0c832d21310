package api

/**
 * One OBD900 firmware package as the cloud answers it: where to download it and its version number.
 */
class SoftPackageInfo {
    var url: String? = null
    var versionNo: Int = 0
}
