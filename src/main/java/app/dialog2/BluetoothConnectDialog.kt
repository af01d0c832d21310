/*
 * Builds a bottom sheet from dialog_bt_connect at construction, keeps its child views in fields,
 * and then shows or hides them according to the state code passed to updateState. The text that
 * descText has on inflation is saved once, so the connecting state can bring it back after the
 * success state has replaced it. The close icon and the cancel button dismiss the sheet by
 * default. setCloseListener replaces the close behaviour, and setRescanListener attaches the
 * rescan action.
 */
package app.dialog2

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renvenix.baselib.R
import com.renvenix.diagnose.widget.WaveView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bigkoo.pickerview.utils.NavigationUtils
import animation.WaveInterpolator

class BluetoothConnectDialog(context: Context) : BottomSheetDialog(context, R.style.CustomDialog) {
    lateinit var closeIcon: ImageView
    lateinit var connectStatusIcon: ImageView
    lateinit var cancelButton: TextView
    lateinit var bottomButtonsLayout: View
    lateinit var failDescText: TextView
    lateinit var descText: TextView
    lateinit var rescanButton: TextView
    lateinit var waveView: WaveView
    /**
     * Holds the layout's original descText text. It is read once in initViews and is needed
     * because state 2 overwrites descText with the success string.
     */
    private lateinit var connectingDescText: CharSequence

    init {
        // Running initViews here assigns every lateinit field before a caller can reach
        // updateState or the listener setters.
        initViews()
    }

    fun initViews() {
        val view = View.inflate(context, R.layout.dialog_bt_connect, null)
        setContentView(view)
        closeIcon = view.findViewById(R.id.iv_close)
        connectStatusIcon = view.findViewById(R.id.iv_connect_finish_status)
        cancelButton = view.findViewById(R.id.btn_cancle)
        failDescText = view.findViewById(R.id.tv_desc_fail)
        descText = view.findViewById(R.id.tv_desc)
        // This must be read before any updateState call; otherwise a later state 0 would restore
        // whatever text was set last.
        connectingDescText = descText.text
        rescanButton = view.findViewById(R.id.btn_rescan)
        waveView = view.findViewById(R.id.waveView)
        bottomButtonsLayout = view.findViewById(R.id.linearlayout_bottom_btn)
        setCancelable(true)
        window?.setWindowAnimations(R.style.BottomInOut)
        // setCloseListener replaces this listener, so after that call the icon closes the sheet
        // only if the supplied listener does so itself.
        closeIcon.setOnClickListener { dismiss() }
        cancelButton.setOnClickListener { dismiss() }
        // Navigation bar insets are applied only when the API level is above UPSIDE_DOWN_CAKE
        // (34), that is, 35 and up.
        if (window != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            NavigationUtils().applyNavigationBarInsets(view)
        }
    }

    /** 0: connecting, 1: connection failed, 2: connected. */
    fun updateState(state: Int) {
        // Logged at error level. The label is picked by state, and any code other than 0 and 1
        // gets the same label as 2, including unknown codes.
        Log.e(
            "BtConnect",
            "state:" + when (state) {
                0 -> "\u84dd\u7259\u8fde\u63a5\u4e2d"
                1 -> "\u84dd\u7259\u8fde\u63a5\u8d85\u65f6"
                else -> "\u84dd\u7259\u8fde\u63a5\u6210\u529f"
            }
        )
        // A code outside 0, 1 and 2 is logged above but changes no view.
        when (state) {
            0 -> {
                waveView.visibility = View.VISIBLE
                // Each call with state 0 sets the wave to a 5000 ms duration and starts it again.
                // States 1 and 2 only set it to GONE.
                waveView.setDuration(5000L)
                waveView.setInterpolator(WaveInterpolator())
                waveView.start()
                failDescText.visibility = View.GONE
                bottomButtonsLayout.visibility = View.GONE
                descText.visibility = View.VISIBLE
                descText.text = connectingDescText
                connectStatusIcon.visibility = View.GONE
            }
            // Timeout or failure: the failure icon and text replace the description, and the
            // bottom button row is visible in this state only.
            1 -> {
                waveView.visibility = View.GONE
                failDescText.visibility = View.VISIBLE
                bottomButtonsLayout.visibility = View.VISIBLE
                descText.visibility = View.GONE
                connectStatusIcon.visibility = View.VISIBLE
                connectStatusIcon.setImageResource(com.renvenix.x431.diag.R.drawable.icon_bluetooth_connect_fail)
                failDescText.setText(com.evratix.common.R.string.tip_bt_connect_fail)
            }
            // Success puts the success string into descText itself, which is why state 0 restores
            // the saved connecting text.
            2 -> {
                waveView.visibility = View.GONE
                bottomButtonsLayout.visibility = View.GONE
                descText.visibility = View.VISIBLE
                descText.setText(com.evratix.common.R.string.bt_connect_success)
                failDescText.visibility = View.GONE
                connectStatusIcon.visibility = View.VISIBLE
                connectStatusIcon.setImageResource(com.renvenix.x431.diag.R.drawable.icon_bluetooth_connect_success)
            }
        }
    }

    fun setCloseListener(listener: View.OnClickListener) {
        closeIcon.setOnClickListener { view -> listener.onClick(view) }
    }

    fun setRescanListener(listener: View.OnClickListener) {
        rescanButton.setOnClickListener { view -> listener.onClick(view) }
    }
}
