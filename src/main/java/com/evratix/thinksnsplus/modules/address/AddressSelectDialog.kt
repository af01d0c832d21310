/*
 * Shows addresses in a bottom sheet, newest first, and sends the tapped address or an add request
 * to the listener passed in. onCreateView inflates the layout and prepares the empty-view stub. It
 * then binds views in initView and only afterwards wires clicks in setObserver, which reads those
 * views. Sizing of the sheet is posted until after layout. refreshDatas and updateAddressText
 * touch bound views, so they may run only after onCreateView.
 */
package com.evratix.thinksnsplus.modules.address

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.data.beans.AddressBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lxj.xpopup.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.utils.DeviceUtils
import dateformat.DateFormatHolder

class AddressSelectDialog(
    var onSelectAddressListener: AddressSelectDialog.OnSelectAddressListener,
    val datas: MutableList<AddressBean>
) : BottomSheetDialogFragment() {
    /**
     * The fragment manager's, when it re-creates the dialog after rotation or process restore. The
     * listener and list are not restored, so onCreate closes the dialog then.
     */
    constructor() : this(object : OnSelectAddressListener {
        override fun onSelect(bean: AddressBean) {}
        override fun onClickAdd() {}
    }, mutableListOf())

    /**
     * Callbacks to the host: onSelect gets the tapped address just before the dialog closes, and
     * onClickAdd fires only while the list holds fewer than AddressSelectViewModel.limit entries.
     */
    interface OnSelectAddressListener {
        fun onSelect(bean: AddressBean)
        fun onClickAdd()
    }

    //初始化地址列表适配器
    private val adapter by lazy { AddressAdapter() }

    //根布局
    private lateinit var mRootView: View

    private  lateinit var mRvAddress: RecyclerView

    private  lateinit var mTvAdd:TextView

    private lateinit var mIvCancel: ImageView

    //空视图占位符
    private var emptyView: LinearLayout? = null

    private fun initView(){
        mRvAddress = mRootView.findViewById(com.us.evtavo.R.id.rv_address)
        mTvAdd = mRootView.findViewById(com.us.evtavo.R.id.tv_add_address)
        mIvCancel = mRootView.findViewById(com.us.evtavo.R.id.iv_cancel)
        mRvAddress.layoutManager = LinearLayoutManager(context)
        mRvAddress.adapter = adapter

        // 添加排序逻辑，按更新时间降序排列
        datas.sortByDescending {
            // Sorts the caller's list in place by epoch milliseconds. An unparseable string gets
            // 0L and a null updatedAt gives a null key, which Kotlin orders below any number. The
            // order is therefore parsed times first (1700000000000 before 1600000000000), then
            // unparseable ones, then undated ones.
            it.updatedAt?.let { createdAtStr ->
                try {
                    // 解析时间字符串
                    DateFormatHolder.getDateFormat().parse(createdAtStr).time
                } catch (e: Exception) {
                    0L // 解析失败时使用0作为默认值
                }
            }
        }
        adapter.setNewData(datas)
        adapter.setEmptyView(com.us.thinkdiag.plus.R.layout.list_empty_view)

        // Same limit test as the add button in setObserver, so the label matches what a tap will
        // do.
        mTvAdd.text = AddressSelectViewModel.getHintText(datas)
    }

    /**
     * @Description  显示空布局隐藏列表控件
     */
    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        mRvAddress.visibility = View.GONE
    }
    /**
     * @Description  隐藏空布局显示列表控件
     */
    private fun showListView() {
        emptyView?.visibility = View.GONE
        mRvAddress.visibility = View.VISIBLE
    }

    //初始化空布局
    private fun inflateEmptyView() {
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so a second
        // lookup would find nothing.
        if (emptyView == null) {
            try {
                emptyView = mRootView.findViewById<ViewStub>(com.us.thinkdiag.plus.R.id.stub_empty_view).inflate() as LinearLayout
                emptyView?.visibility = View.GONE
            } catch (ex: Exception) {
                // A missing stub or a root that is not a LinearLayout leaves emptyView null, and
                // showEmptyView and showListView then only toggle the list.
                ex.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the style takes effect.
        setStyle(STYLE_NORMAL, com.us.thinkdiag.plus.R.style.CustomDialog)
        // savedInstanceState is non-null only on re-creation, so a fresh show passes through.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment builds its dialog before onCreateView.
        dialog?.window!!.setWindowAnimations(com.us.thinkdiag.plus.R.style.BottomInOut)

        mRootView = inflater.inflate(com.us.evtavo.R.layout.dialog_address_select_layout, container)
        // Posted so the sheet container design_bottom_sheet exists in the laid-out dialog when it
        // is looked up.
        mRootView.post { setupBottomSheet() }
        //设置空视图占位
        inflateEmptyView()
        // initView must precede setObserver, which reads the lateinit views it assigns.
        initView()
        setObserver()
        return mRootView
    }

    private  fun setupBottomSheet() {
        dialog?.let { dialogInterface ->
            val bottomSheet = dialogInterface.findViewById<View>(
                    R.id.design_bottom_sheet
                )
            val screenHeight = DeviceUtils.getScreenHeight(dialogInterface.context)
            bottomSheet.layoutParams.apply {
                // Fixes the sheet height to BaseToolBarActivity.topViewHeight.
                height =  BaseToolBarActivity.topViewHeight
            }
            view?.post {
                expandBottomSheet(bottomSheet)
            }
        }
    }

    private fun expandBottomSheet(bottomSheet: View) {
        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            // Peek height equals the sheet height, so even the collapsed state shows the whole
            // sheet.
            setPeekHeight(BaseToolBarActivity.topViewHeight)
        }
    }

    private fun setObserver(){
        mTvAdd.setOnClickListener {
            // At 100 or more addresses the button opens the full list screen, while at 99 it asks
            // the host to add one.
            if (adapter.data.size >= AddressSelectViewModel.limit) {
                startActivity(Intent(context, AddressListActivity::class.java))
            } else {
                onSelectAddressListener.onClickAdd()
            }
        }
        mIvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as AddressBean
            onSelectAddressListener.onSelect(data)
            // onSelect runs while the dialog is still attached, then the dialog closes.
            dismiss()
        }
    }

    /**
     * @Description 更新添加按钮文字
     * @param addressList 地址列表
     */
    fun updateAddressText(addressList: List<AddressBean>) {
        // Throws UninitializedPropertyAccessException if called before onCreateView.
        mTvAdd.text = AddressSelectViewModel.getHintText(addressList)
    }

    fun refreshDatas(datas: MutableList<AddressBean>) {
        datas.sortByDescending {
            it.updatedAt?.let { createdAtStr ->
                try {
                    // 解析时间字符串
                    DateFormatHolder.getDateFormat().parse(createdAtStr).time
                } catch (e: Exception) {
                    0L // 解析失败时使用0作为默认值
                }
            }
        }
        // Replaces the adapter's list with the sorted one, then refreshes the label from the same
        // list.
        adapter.setNewInstance(datas)
        updateAddressText(datas)
    }

}
