/*
 * Shows a cancelable loading dialog from dialog_loading whose tip text can be replaced with
 * setTip. postSquareAdjust waits until the loading box has been laid out, then enlarges its
 * shorter side so that it matches the longer one.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenix.baselib.R

class LoadingDialog2(context: Context) : Dialog(context, R.style.CustomDialog) {
    lateinit var descText: TextView
    lateinit var loadingLayout: LinearLayout

    init {
        initViews()
    }

    fun initViews() {
        setContentView(R.layout.dialog_loading)
        setCancelable(true)
        descText = findViewById(R.id.tv_desc)
        loadingLayout = findViewById(R.id.ll_loading)
    }

    fun setTip(tip: String) {
        descText.text = tip
    }

    /** Makes the loading box square once it has been laid out. */
    fun postSquareAdjust() {
        // Posting defers the check until after the pending layout pass. Reading the size directly
        // before layout would give 0 for both sides.
        loadingLayout.post { adjustToSquare() }
    }

    private fun adjustToSquare() {
        val width = loadingLayout.width
        val height = loadingLayout.height
        // An already square box keeps its params, so no extra layout request is made.
        if (width == height) {
            return
        }
        // For example, 120 wide by 80 high gives a size of 120, and both sides are set to 120.
        val size = width.coerceAtLeast(height)
        val layoutParams = loadingLayout.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        loadingLayout.layoutParams = layoutParams
    }
}
