/*
 * Bottom-sheet dialog fragment base that inflates the subclass layout into contentView once and
 * reuses it each time the dialog is created. onAttach must run before onCreateDialog because
 * inflation uses the host activity. onCreateDialog then sets up the sheet behavior, height,
 * background and animation, and onStart expands the sheet. Subclasses supply height, layoutResId
 * and initView; resetView runs on every dialog creation.
 */
package minozo.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evtavo.minozo.R
import com.evtavo.minozo.ui.activity.BaseIMActivity

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * 内容视图
     */
    var contentView: View? = null

    /**
     * 底部弹窗
     */
    private lateinit var dialog: BottomSheetDialog
    private lateinit var baseActivity: BaseIMActivity<*>
    lateinit var behavior: BottomSheetBehavior<*>
    /**
     * When the user starts dragging, this forces the sheet back to collapsed. It is registered
     * only when setNoDrag returns true.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * 获取容器高度，方便适配
     */
    abstract val height: Int

    abstract val layoutResId: Int

    abstract fun initView()

    fun resetView() {}

    fun setNoDrag(): Boolean {
        return false
    }

    fun close(hide: Boolean) {
        if (hide) {
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        } else {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseIMActivity.
        baseActivity = context as BaseIMActivity<*>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // contentView is kept on the fragment, so inflation and initView happen only the first
        // time; later creations skip straight to resetView.
        if (contentView == null) {
            contentView = View.inflate(baseActivity, layoutResId, null)
            initView()
        }
        resetView()
        dialog.setContentView(contentView!!)
        // The sheet container the dialog wraps around contentView is its parent, so the behavior
        // is read from there rather than from contentView.
        behavior = BottomSheetBehavior.from(contentView!!.parent as View)
        // Skipping the collapsed state makes hide gestures go straight from expanded to hidden.
        behavior.setSkipCollapsed(true)
        behavior.setHideable(true)
        if (setNoDrag()) {
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }
        (contentView!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
        if (dialog != null) {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            // The subclass height sets the sheet container's size, for example WRAP_CONTENT sizes
            // the sheet to its content.
            bottomSheet.layoutParams.height = height
            val window = dialog.window
            window!!.setWindowAnimations(com.evratix.baseproject.R.style.BottomInOut)
        }

        // 动态设置高度
        contentView!!.post { behavior.setPeekHeight(contentView!!.height) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the retained contentView from the old sheet container, so the view is not left
        // inside that container's hierarchy.
        val rootView = contentView!!.parent as ViewGroup
        rootView.removeView(contentView)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts, so the sheet always opens fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * The isInitialized check lets callers query this before onCreateDialog without an
     * UninitializedPropertyAccessException.
     */
    val isShowing: Boolean
        get() = this::dialog.isInitialized && dialog.isShowing
}
