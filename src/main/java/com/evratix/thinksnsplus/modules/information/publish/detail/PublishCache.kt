package com.evratix.thinksnsplus.modules.information.publish.detail

/**
 * The content of a publish screen kept while it is being written; discarding the screen clears it.
 */
object PublishCache {
    @JvmField
    var cachedContent: String? = null
}
