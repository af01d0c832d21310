package com.evratix.thinksnsplus.data.beans.community

/**
 * A post text with its web links taken out: text is what is shown, link holds each url on a line
 * of its own.
 */
class LinkData {
    var text: String = ""
    var link: String = ""
}
