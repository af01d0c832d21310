/*
 * Shows a bottom dialog listing devices, lets the user pick one, and reports the picked serial
 * number to a ClickSureListener on confirm. Construction sets the content view first, then wires
 * the list, the close button and the window, and finally the confirm button. A row tap stores
 * selectedDevice and tells SnAdapter which serial to mark. Confirming with nothing picked skips
 * the callback and only dismisses.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.us.evtavo.R
import com.evratix.baseproject.widget.button.LoadingButton
import com.evratix.common.bean.DeviceListBean
import com.bigkoo.pickerview.utils.NavigationUtils
import prefs.PreferenceHelper

class ChooseProductDialog(
    context: Context,
    deviceListBeans: MutableList<DeviceListBean>,
    clickSureListener: ClickSureListener
) :
    Dialog(context, R.style.daig) {
    /**
     * Row taps index this list, so it must stay the same list that was given to snAdapter.
     */
    var devices: MutableList<DeviceListBean> = deviceListBeans
    private var selectedDevice: DeviceListBean? = null

    interface ClickSureListener {
        fun click(sn: String)
    }

    private var clickSureListener: ClickSureListener? = null
    /**
     * Created on first access inside initRecyclerView.
     */
    private val snAdapter: SnAdapter by lazy {
        SnAdapter()
    }

    /**
     * setContentView must come before the helpers, because each of them looks up views from this
     * layout.
     */
    init {
        setContentView(com.us.thinkdiag.plus.R.layout.choose_prodc_layout)
        initRecyclerView()
        initCloseButton()
        setupWindow()
        this.clickSureListener = clickSureListener
        findViewById<LoadingButton>(R.id.bt_sure)!!.setOnClickListener {
            // With no row picked no serial is reported, but the dialog still closes.
            if (selectedDevice != null) {
                this.clickSureListener!!.click(selectedDevice!!.device_sn)
            }
            dismiss()
        }
    }

    private fun initCloseButton() {
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            this.dismiss()
        }
    }

    private fun initRecyclerView() {
        val selectedSn =
            PreferenceHelper.getInstance(context).getString("serialNo")
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = snAdapter
        snAdapter.setNewData(devices)
        // The tapped position indexes devices; setSelectedSn records the choice and
        // notifyDataSetChanged rebinds every row so the old mark clears.
        snAdapter.setOnItemClickListener { adapter, view, position ->
            selectedDevice = devices[position]
            snAdapter.setSelectedSn(selectedDevice!!.device_sn)
            snAdapter.notifyDataSetChanged()
        }
        val bottomContainer = findViewById<View>(R.id.ll_top)!!
// Pads the container's bottom by the system bars' bottom inset, for example 48 px for a 48 px bar,
// and returns the insets so they keep propagating.
ViewCompat.setOnApplyWindowInsetsListener(
    bottomContainer
) { v: View, insets: WindowInsetsCompat ->
    val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    bottomContainer.setPadding(0, 0, 0, systemBars.bottom)
    insets
}
    }

    /**
     * Sizes the window to the full default-display width and height and anchors it to the bottom.
     * The decor background alpha is set to 0 so only the layout's own drawing shows. The extra
     * NavigationUtils insets call runs only on API levels above UPSIDE_DOWN_CAKE.
     */
    private fun setupWindow() {
        val window = getWindow()
        if (window != null) {
            val metrics: DisplayMetrics = DisplayMetrics()
            val windowManager: WindowManager =
                getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.getDefaultDisplay().getMetrics(metrics)
            val layoutParams: WindowManager.LayoutParams = window.getAttributes()
            layoutParams.width = metrics.widthPixels
            layoutParams.height = metrics.heightPixels
            layoutParams.gravity = Gravity.BOTTOM
            window.setAttributes(layoutParams)
            window.getDecorView().getBackground().setAlpha(0)
            if (getWindow() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                NavigationUtils().applyNavigationBarInsets(window.getDecorView())
            }
        }
    }
}
