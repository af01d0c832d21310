/*
 * Wraps the parent formatter's output and prefixes a space plus line separator only when that
 * output is non-empty.
 */
package app.format

import app.callback.BorderFormatter
import app.log.LineSeparators

/**
 * 结果非空时在前面加上空格和分隔符
 */
class SpacedFormatter : BorderFormatter() {
    override fun format(ss: Array<String>?): String? {
        var sb = StringBuilder(super.format(ss))
        if (sb.isNotEmpty()) {
            sb.insert(0, " " + LineSeparators.LINE_SEPARATOR)
        }
        return sb.toString()
    }
}
