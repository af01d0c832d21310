/*
 * Shows the user's paged order list, lets them filter it by device, open an order's detail, delete
 * an order, or pay for it in a web page and then mark and download the bought software. Requests
 * go through the view model, and setObserver handles its LiveData results: order pages replace or
 * extend the adapter depending on pageNum, and the device list feeds the filter dialog. Each row
 * tap stores its order in orderData, so building the payment URL and handling the payment result
 * both act on the last tapped order. A payment returns through onActivityResult with request code
 * 1001, which calls onPaySuccess.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.diagnose.activity.shop.OrderDetailActivity
import com.renvenix.diagnose.module.icon.CarIcon
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.bean.DeviceListBean
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.mysnackbar.Prompt
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.NewOderInfo
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.utils.AutoDownloadManager
import com.evratix.thinksnsplus.utils.GsonUtils
import com.evratix.thinksnsplus.utils.NetWorkUtils
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow
import app.carlist.CarIconManager
import app.diag.CarSoftManager
import prefs.PreferenceHelper
import java.util.Locale

class NewOrderListActivity :
    BaseToolBarActivity<NewOrderViewModel>(R.layout.activity_order_list, intArrayOf(R.id.rl_device)) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var deviceName: TextView
    lateinit var refreshLayout: SmartRefreshLayout

    /*适配器*/
    val adapter: NewOrderAdapter by lazy {
        NewOrderAdapter()
    }

    /*点击的位置*/
    private var selectedPosition = 0
    private var devicePosition = -1
    /**
     * Assigned by every row or child click before any detail, delete or pay action; openPayWebPage
     * and onPaySuccess read it, so it must be set before a payment result arrives.
     */
    private lateinit var orderData: NewOderInfo.Data
    /**
     * Extra key under which openOrderDetail passes the order as JSON.
     */
    val orderInfoData = "order_info_data"

    /*当前页*/
    private var pageNum = 1

    /**
     * Filled by the deviceList observer; onClick checks isInitialized, so the filter dialog opens
     * only after the list has arrived.
     */
    private lateinit var deviceList: MutableList<DeviceListBean>

    /*选中的设备*/
    private var selectSn = ""

    private var actionPopupWindow: ActionPopupWindow? = null

    /**
     * Opens the home screen, reports RESULT_OK to the caller and closes this screen; every path in
     * downloadCarIcons ends here.
     */
    private fun backToHome() {
        startActivity(Intent(this@NewOrderListActivity, HomeActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 请求订单列表
     */
    private fun requestOrderList() {
        // The product type code depends on the build configuration, checked in order; the first
        // match wins, otherwise the default code is sent.
        val productType = when {
            ApplicationConfig.isEdiag() -> "25"
            ApplicationConfig.isSmartDiagMini() -> "24"
            else -> "3"
        }
        // An empty selectSn asks for all devices, matching the empty sn of the "all orders" row
        // added to the filter dialog.
        mViewModel.getOrderList(selectSn, productType, pageNum)
    }

    override fun inflateId() {
        super.inflateId()
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout = findViewById(R.id.refreshlayout)
        deviceName = findViewById(R.id.tv_device_name)
    }

    override fun init() {
        //获取全部订单
        requestOrderList()
        //获取用户的设备列表
        mViewModel.getSnList()
        //列表
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        //按钮事件 立即购买/删除
        adapter.addChildClickViewIds(R.id.tv_order_delete, R.id.vehicle_purchase_ok, R.id.rl_recycleView)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            orderData = item
            openOrderDetail(item)
        }
        // Child clicks record the position so that the loading observer can remove the right row
        // after a delete.
        adapter.setOnItemChildClickListener { _, view, position ->
            orderData = adapter.getItem(position)
            selectedPosition = position
            when (view.id) {
                R.id.tv_order_delete -> {
                    // Orders with status 1 through 5 are opened in detail instead of being
                    // deleted; any other status, e.g. 0 or 6, sends a delete request.
                    if (orderData.status !in 1..5) {
                        mViewModel.delOrder(orderData.id)
                    } else {
                        openOrderDetail(orderData)
                    }
                }
                R.id.vehicle_purchase_ok -> {
                    startPay()
                }
                R.id.rl_recycleView -> {
                    openOrderDetail(orderData)
                }
                else -> {

                }
            }
        }
        // Pull to refresh restarts at page 1, which the order observer treats as replacing the
        // list.
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            requestOrderList()
        }
        refreshLayout.setOnLoadMoreListener {
            // pageNum is incremented before the request, so the observer sees a page above 1 and
            // appends the result.
            pageNum++
            requestOrderList()
        }
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used by openPayWebPage; only a RESULT_OK return counts as a
        // completed payment.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            onPaySuccess()
        }
    }

    override fun getScreenName(): String = "订单列表页面"

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.rl_device && ::deviceList.isInitialized) {
            // The dialog is built once, so the "all orders" entry with an empty sn is inserted at
            // index 0 only on the first tap and repeated taps add no duplicates.
            if (productDialog == null) {
                deviceList.add(0, DeviceListBean().apply {
                    device_name = getString(com.evratix.common.R.string.all_orders)
                    device_sn = ""
                })
                productDialog = ChooseProductDialog(this, deviceList, object : ChooseProductDialog.ClickSureListener {
                    override fun click(sn: String) {
                        pageNum = 1
                        selectSn = sn
                        // An empty sn shows the "all orders" label; otherwise the serial number
                        // itself is shown.
                        deviceName.text = if (sn.isEmpty()) {
                            getString(com.evratix.common.R.string.all_orders)
                        } else {
                            sn
                        }
                        requestOrderList()
                    }
                })
            }
            productDialog!!.show()
        }
    }

    private var productDialog: ChooseProductDialog? = null

    override fun setObserver() {
        super.setObserver()
        mViewModel.newOrderInfo.observe(this) {
            // Page 1 replaces the adapter contents; later pages are appended.
            if (pageNum == 1) {
                adapter.setList(it.data)
            } else {
                adapter.addData(it.data)
            }
            refreshLayout.finishRefresh()
            // A full page of 15 items means more may follow; a shorter page, e.g. 7 items, marks
            // the end of the data so load more stops.
            if (it.data.size == 15) {
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            setEmptyView()
        }
        // A true value is treated as a successful delete and removes the row at the
        // selectedPosition recorded by the child click.
        mViewModel.loading.observe(this) {
            if (it) {
                adapter.removeAt(selectedPosition)
            }
        }
        mViewModel.payInfo.observe(this) {
        }
        mViewModel.deviceList.observe(this) {
            deviceList = it.list
        }
    }

    /**
     * Inflates a new empty view for each result and hands it to the adapter, which shows it while
     * the list has no items.
     */
    private fun setEmptyView() {
        val emptyView = LayoutInflater.from(this).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null)
        adapter.setEmptyView(emptyView)
    }

    /**
     * With no purchased icons there is nothing to download, so it goes straight home. Otherwise
     * pending downloads are cancelled and the network check decides: a permanent allowance
     * downloads each icon, a one-time allowance starts an upgrade for the serial number, and
     * closing skips downloading.
     */
    private fun downloadCarIcons(carIcons: List<CarIcon>, serialNo: String) {
        if (carIcons.isEmpty()) {
            backToHome()
            return
        }
        AutoDownloadManager.getInstance(this).cancelAllRequest()
        NetWorkUtils.checkNetWorkBeforeDownload(this, object : NetWorkWarnPopupWindow.OnAllowToGoListener {
            override fun onAllowToGo(isPermanent: Boolean) {
                if (isPermanent) {
                    downloadAll()
                } else {
                    AutoDownloadManager.getInstance(this@NewOrderListActivity).startUpgrade(serialNo, "")
                }
                backToHome()
            }

            override fun onClose() {
                backToHome()
            }

            // Shows a Wi-Fi notice, and the downloads and the return home run only in the snackbar
            // callback.
            override fun onWifi() {


                showSnackMessage(getString(com.evratix.common.R.string.warn_for_download_by_wifi), Prompt.DONE) {
                    downloadAll()
                    backToHome()
                }
            }

            private fun downloadAll() {
                carIcons.forEach {
                    AutoDownloadManager.getInstance(this@NewOrderListActivity).downSoft(it, serialNo)
                }
            }
        })
    }

    /**
     * 跳转订单详情
     */
    fun openOrderDetail(data: NewOderInfo.Data) {
        // Nulls are serialized as well, so every field of the order appears in the JSON passed on.
        val json = GsonUtils.toJsonWithSerializeNulls(data)
        startActivity(
            Intent(
                this@NewOrderListActivity,
                OrderDetailActivity::class.java
            ).putExtra(orderInfoData, json)
        )
    }

    /**
     * 获取支付链接
     */
    private fun startPay() {
        // Only the diag configuration uses a cached payment URL; when none is stored, it asks the
        // view model for one and opens no page here.
        if (ApplicationConfig.isDiag()) {
            val payUrl = PreferenceHelper.getInstance(this).getString("pay_url", "")
            if (!TextUtils.isEmpty(payUrl)) {
                openPayWebPage(payUrl!!)
            } else {
                mViewModel.getUrlPay()
            }
        } else {
            openPayWebPage("https://h5.shop.example/payPage/pay/cloudpay")
        }
    }

    /**
     * The given url must carry no query yet, since "?" is appended. The order number, the device
     * serial (as both serialNo and sn), locale country, language, token, country code, email and
     * app id become parameters, and only country and email are URL-encoded. The page opens for
     * result with code 1001.
     */
    fun openPayWebPage(url: String) {
        val java = url +
                "?orderNo=" + orderData.order_no +
                "&serialNo=" + orderData.device_sn +
                "&sn=" + orderData.device_sn +
                "&lang=" + Uri.encode(Locale.getDefault().displayCountry) +
                "&lan=" + LanguageUtils.getLanguage() +
                "&token=" + AppApplication.getToken() +
                "&cc=" + AppApplication.getCountryCode() +
                "&channel=ThinkDiag&email=" + Uri.encode(AppApplication.getEmail()) +
                "&appid=" + ApplicationConfig.appId
        startActivityForResult(
            Intent(this, CustomWEBActivity::class.java).putExtra("web_url", java)
                .putExtra("web_status", 1), 1001
        )
    }

    /**
     * 支付成功后标记已购买的软件并下载
     */
    private fun onPaySuccess() {
        // Serial number read from preferences; the icon lookup, the reloads and the downloads
        // below all use it.
        val serNo = PreferenceHelper.getInstance(this).getString("serialNo")
        val arrayList = arrayListOf<CarIcon>()
        orderData.infos.forEach {
            // Each order item with a package id marks its matching car icon as purchased, with
            // today as server time and a free-use end one year on, saves it and queues it for
            // download. "_SF" is removed before the lookup, e.g. "ABC_SF" becomes "ABC".
            if (!TextUtils.isEmpty(it.soft_package_id)) {
                val carIcon = CarIconManager.getInstance(this@NewOrderListActivity)
                    .getCarIcon(serNo, it.soft_package_id.replace("_SF", ""))
                if (carIcon != null) {
                    carIcon.isPurchased = "1"
                    carIcon.serverTime = TimeUtils.getCurTimeYMD()
                    carIcon.freeUseEndTime = TimeUtils.getTimeAddOneYear()
                    CarIconManager.getInstance(this@NewOrderListActivity).saveIcon(carIcon)
                    arrayList.add(carIcon)
                }
            }
        }
        // Flags that the icon lists need refreshing, then reloads the icons for this serial
        // number.
        PreferenceHelper.getInstance(this@NewOrderListActivity)
            .putBoolean("IconNeedRefresh", true)
        CarSoftManager.getInstance().loadIconsAsync(serNo)
        CarSoftManager.getInstance().loadCarIcons(serNo)
        hideCenterLoading()
        showSnackSuccessMessage(getString(com.evratix.common.R.string.pay_status_success))
        // Downloads start only when at least one icon was found; the home screen is started
        // afterwards in every case.
        if (arrayList.size > 0) {
            downloadCarIcons(arrayList, serNo!!)
        }
        startActivity(Intent(this, HomeActivity::class.java))
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.mine_my_order)
    }
}
