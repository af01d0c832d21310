/*
 * Keeps one mutable text value, starting as an empty string.
 */
package app.obd.report

import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel

class TextStateViewModel : BaseViewModel() {
    var text: String = ""
}
