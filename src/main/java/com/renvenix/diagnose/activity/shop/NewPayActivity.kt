/*
 * Runs checkout for a list of software received through the intent. init rewrites the first item
 * for some device types, shows a one-year validity range and asks the view model for the total. A
 * buy click creates an order, and the order result opens a payment web page. An OK result from
 * that page marks the bought items purchased, clears the cart, offers icon downloads and returns
 * home. softData, payInfo, totalPrice and deviceSerial are the shared state, and init must fill
 * softData before any other method runs, since they all dereference it with !!.
 */
package com.renvenix.diagnose.activity.shop

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.carlist.CarIconManager
import app.diag.CarSoftManager
import app.diagnose.config.NetworkUtils3
import com.renvenix.diagnose.module.dao.ProDbManager
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft
import com.renvenix.diagnose.module.icon.CarIcon
import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.baseproject.utils.SpannableStringUtil
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.mysnackbar.Prompt
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.OrderGoodInfo
import com.evratix.thinksnsplus.data.beans.PayInfoBean
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderViewModel
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.utils.AutoDownloadManager
import com.evratix.thinksnsplus.utils.NetWorkUtils
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow
import prefs.PreferenceHelper
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The layout and the buy button id go to the base class, and onClick below handles that id.
 */
class NewPayActivity : BaseToolBarActivity<NewOrderViewModel>(
    R.layout.activity_pay_layout,
    intArrayOf(R.id.buy_btn)
) {
    /**
     * Filled once in init from the "listdata" extra. Element 0 may have its name, sku and price
     * rewritten there before anything reads it.
     */
    var softData: List<X431PadDtoSoft>? = null
    private lateinit var serialTv: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var validityTv: TextView
    private lateinit var pointpriceTv: TextView
    private lateinit var totalTv: TextView
    private lateinit var tax_priceTv: TextView
    private lateinit var tv_btm_total: TextView
    var totalNum = -1
    /**
     * Holds the latest pay_price from expenseInfo and is sent as the order's pay_price. It stays
     * 0.0 if no total has arrived yet.
     */
    private var totalPrice = 0.0
    private lateinit var buy_btn: AppCompatButton
    private var popupWindow: ActionPopupWindow? = null
    var deviceSerial: String? = null
    /**
     * A reused buffer: getOdSoft clears and refills it and returns this same instance each call.
     */
    private val list: MutableList<OrderGoodInfo> = ArrayList()
    /**
     * Stays null until createOrder answers. onClick uses it to choose between making a new order
     * and reopening the pay page, and its order_no goes into the payment URL.
     */
    private var payInfo: PayInfoBean? = null

    override fun getScreenName(): String = "支付页面"

    override fun needCenterLoadingDialog(): Boolean = true

    override fun init() {
        recyclerView = findViewById(R.id.recyclerView)
        serialTv = findViewById(R.id.tv_serial)
        validityTv = findViewById(R.id.tv_validity)
        pointpriceTv = findViewById(R.id.point_price)
        totalTv = findViewById(R.id.tv_total)
        tax_priceTv = findViewById(R.id.tax_price)
        tv_btm_total = findViewById(R.id.tv_btm_total)
        buy_btn = findViewById(R.id.buy_btn)

        // The caller must pass a non-empty list here, because element 0 is indexed right below.
        softData = intent.getSerializableExtra("listdata") as List<X431PadDtoSoft>
        val intent_type = intent.getIntExtra("type", 0)
            // These checks are separate ifs, not else-ifs, so a device matching several applies
            // each in turn. Only the full-range and ThinkDiag-with-type-1 cases set price to -1.0,
            // and a TESLA package is never renamed in this branch.
            if (ApplicationConfig.isEdiag()) {
                if (DeviceTypeUtils.isSafeDevice()) {
                    if (!softData!![0].softPackageID.equals("TESLA")) {
                        softData!![0].softName = resources.getString(com.evratix.common.R.string.SAFE_ORDER_NAME)
                        softData!![0].sku = ApplicationConfig.mergeBean.sku
                    }
                }
                if (DeviceTypeUtils.isFullRangeDevice()) {
                    if (!softData!![0].softPackageID.equals("TESLA")) {
                        softData!![0].softName = resources.getString(com.evratix.common.R.string.SAFE_ORDER_NAME)
                        softData!![0].sku = ApplicationConfig.mergeBean.sku
                        softData!![0].price = -1.0
                    }
                }
                if (DeviceTypeUtils.isThinkDiag() && intent_type == 1) {
                    if (!softData!![0].softPackageID.equals("TESLA")) {
                        softData!![0].softName = resources.getString(com.evratix.common.R.string.SAFE_ORDER_NAME)
                        softData!![0].sku = ApplicationConfig.mergeBean.sku
                        softData!![0].price = -1.0
                    }
                }
            } else {
                // In other builds the TESLA exclusion is absent and price is left unchanged.
                // Full-range gets its own name string, which replaces the safe name if both checks
                // match.
                if (DeviceTypeUtils.isSafeDevice()) {
                    softData!![0].softName = resources.getString(com.evratix.common.R.string.SAFE_ORDER_NAME)
                    softData!![0].sku = ApplicationConfig.mergeBean.sku
                }
                if (DeviceTypeUtils.isFullRangeDevice()) {
                    softData!![0].softName =
                        resources.getString(com.evratix.common.R.string.full_range_of_models_maintenance_software)
                    softData!![0].sku = ApplicationConfig.mergeBean.sku
                }
            }

        // May be null. It is shown as is and also sent in the order and the payment URL.
        deviceSerial = PreferenceHelper.getInstance(this).getString("serialNo")
        serialTv.text = deviceSerial

        // The Calendar starts at now plus one year, which is the default end of the validity
        // window.
        val currentTimeMillis = System.currentTimeMillis()
        val instance = Calendar.getInstance()
        instance.timeInMillis = currentTimeMillis
        instance[Calendar.YEAR] = instance[Calendar.YEAR] + 1
        // An empty or "0" end time, or one already past, gives a window from now to one year from
        // now. A future end time extends from that end instead: if free use ends in three months,
        // the window runs from then to one year after then. Every branch ends by requesting the
        // total.
        if (TextUtils.isEmpty(softData!![0].freeUseEndTime) || softData!![0].freeUseEndTime.equals("0")) {

            validityTv.text = TimeUtils.getDayMonthYear(currentTimeMillis) + "~" + TimeUtils.getDayMonthYear(instance.timeInMillis)
            queryOrder()
        } else {
            val oldTime = TimeUtils.string2MillisDefaultLocal(softData!![0].freeUseEndTime)
            if (currentTimeMillis > oldTime) {

                validityTv.text = TimeUtils.getDayMonthYear(currentTimeMillis) + "~" + TimeUtils.getDayMonthYear(instance.timeInMillis)
                queryOrder()
            } else {
                instance.timeInMillis = oldTime
                instance[Calendar.YEAR] = instance[Calendar.YEAR] + 1

                validityTv.text = TimeUtils.getDayMonthYear(oldTime) + "~" + TimeUtils.getDayMonthYear(instance.timeInMillis)
                queryOrder()
            }
        }
    }

    /**
     * 调接口获取总金额
     */
    fun queryOrder() {
        // Only the goods list is sent here. The answer arrives through the expenseInfo observer,
        // not as a return value.
        val bean = SubmitPayInfo()
        bean.order_goods = getOdSoft()
        mViewModel.getOrderPayInfo(bean)  // /**获取总金额*/
    }

    /**软件价格等信息*/
    fun getOdSoft(): List<OrderGoodInfo>? {
        // Maps each soft one to one into an OrderGoodInfo, with the quantity shopnum converted to
        // a string.
        list.clear()
        for (x431PadDtoSoft in softData!!) {
            val orderGoodInfo = OrderGoodInfo()
            orderGoodInfo.sku = x431PadDtoSoft.sku
            orderGoodInfo.soft_package_id = x431PadDtoSoft.softPackageID
            orderGoodInfo.number = x431PadDtoSoft.shopnum.toString()
            orderGoodInfo.soft_name = x431PadDtoSoft.softName
            list.add(orderGoodInfo)
        }
        return list
    }

    override fun setObserver() {
        super.setObserver()
        // 价格
        mViewModel.expenseInfo.observe(this) { value ->
            val points = value.integral.toString() + "(" + formatDollar(value.integral_pay_price.toDouble()) + ")"
            pointpriceTv.setText(points)
            // 总价
            SpannableStringUtil.setUpMoneyText(totalTv, formatAmount(value.pay_price), 16, 24)
            // 总税
            SpannableStringUtil.setUpMoneyText(tax_priceTv, formatAmount(value.tax), 13, 17)
            // Cached so submitPayment sends the total the user was shown.
            totalPrice = value.pay_price
            SpannableStringUtil.setUpMoneyText(tv_btm_total, formatAmount(totalPrice), 16, 24)

        }
        /**订单详情 */
        mViewModel.payInfoResult.observe(this) {

            // The cart entries are removed as soon as the order exists, before the payment page
            // opens.
            updateShoppingCart()

            payInfo = it
            openPayPage()
        }
        /**支付 链接*/
        mViewModel.payUrl.observeInActivity(this) {
            // The emitted value is not read; the URL comes from the "pay_url" preference, and an
            // empty one shows a network error toast instead.
            val payUrl = PreferenceHelper.getInstance(this).getString("pay_url", "")
            if (!TextUtils.isEmpty(payUrl)) {
                openPayWebPage(payUrl!!)
            } else {
                ToastUtils.showToast(com.us.thinkdiag.plus.R.string.Network_error)
            }

        }
    }

    /**获取支付链接*/
    private fun openPayPage() {
        // Diag builds reuse a stored pay URL or fetch one, which then arrives through the payUrl
        // observer. Other builds go straight to a fixed address.
        if (ApplicationConfig.isDiag()) {
            val payUrl = PreferenceHelper.getInstance(this).getString("pay_url", "")
            if (!TextUtils.isEmpty(payUrl)) {
                openPayWebPage(payUrl!!)
            } else {
                // 获取支付链接
                mViewModel.getUrlPay()
            }
        } else {
            openPayWebPage("https://h5.shop.example/payPage/pay/cloudpay")
        }
    }

    override fun setTitle(): String = getString(com.evratix.common.R.string.pay_title)

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.buy_btn) {
            // Steps run in this order: the connectivity check, then the fast-click debounce, then
            // the branch.
            if (!NetworkUtils3.isNetworkConnected(this)) {
                showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.Network_error))
                return
            }
            if (FastClickUtil.isFastClick()) return

            // Once an order exists, later clicks reopen the payment page instead of creating
            // another order.
            if (payInfo == null) {
                submitPayment()
            } else {
                openPayPage()
            }

        }
    }

    /**提交支付*/
    private fun submitPayment() {
        val bean = SubmitPayInfo()
        bean.pay_price = totalPrice.toString()
        bean.channel_type = "1"
        bean.device_sn = deviceSerial
        bean.order_goods = getOdSoft()
        bean.good_type = "0"
        // The channel code depends on the build config, and Ediag is checked first.
        if (ApplicationConfig.isEdiag()) {
            bean.channel = "25"
        } else if (ApplicationConfig.isSmartDiagMini()) {
            bean.channel = "24"
        } else {
            bean.channel = "3"
        }
        // Logs one event for each item whose package id contains RESET in any letter case.
        for (x431PadDtoSoft in softData!!) {
            if (x431PadDtoSoft.softPackageID.uppercase().contains("RESET")) {
                StatisticsUtils.click("key_store_click_reset_buy")
            }
        }
        mViewModel.createOrder(bean)
    }

    /*** 转上美元  */
    fun formatDollar(price: Double): String? {
        // The "$" is a literal in this pattern. The amount always has two decimals, with the
        // decimal separator of the default locale.
        val decimalFormat = DecimalFormat("$#0.00")
        return decimalFormat.format(price)
    }

    /*** 保留小数点  */
    fun formatAmount(price: Double): String? {
        // For example, 3.456 becomes "3.46" and 5.0 becomes "5.00".
        val decimalFormat = DecimalFormat("#0.00")
        return decimalFormat.format(price)
    }

    /**
     * Reports RESULT_OK to the caller and closes this screen after starting HomeActivity.
     */
    private fun navigateHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        setResult(Activity.RESULT_OK)
        finish()
    }

    // 购买的图标
    fun downloadPurchasedIcons(carIcons: List<CarIcon?>?, deviceSerial: String?) {
        // Pending downloads are cancelled before the network check. An empty or null list goes
        // straight home.
        if (carIcons != null && !carIcons.isEmpty()) {
            AutoDownloadManager.getInstance(this).cancelAllRequest()
            NetWorkUtils.checkNetWorkBeforeDownload(
                this,
                NetWarnListener(this, carIcons, deviceSerial)
            )
        } else {
            navigateHome()
        }
    }

    /**
     * Each callback path ends in navigateHome, so this screen always closes after the user's
     * network choice.
     */
    private class NetWarnListener(
        private val activity: NewPayActivity,
        private val carIcons: List<CarIcon?>,
        private val deviceSerial: String?
    ) :
        NetWorkWarnPopupWindow.OnAllowToGoListener {
        override fun onClose() {
            finishToHome(activity)
        }

        private fun finishToHome(activity: NewPayActivity) {
            activity.navigateHome()
        }

        /**
         * The download and the return home run only from the lambda passed to the snackbar.
         */
        override fun onWifi() {
            activity.showSnackMessage(
                activity.getString(com.evratix.common.R.string.warn_for_download_by_wifi),
                Prompt.DONE
            ) { di ->
                confirmDownload(
                    this@NetWarnListener,
                    activity,
                    di
                )
            }
        }

        /**
         * On true, every purchased icon is queued one by one. On false, a single startUpgrade call
         * is made with the serial and an empty string instead.
         */
        override fun onAllowToGo(from3G: Boolean) {
            if (from3G) {
                downloadAll()
            } else {
                AutoDownloadManager.getInstance(activity)
                    .startUpgrade(deviceSerial, "")
            }
            finishToHome(activity)
        }

        /**
         * Queues all icons and then returns home.
         */
        private fun confirmDownload(
            listener: NetWarnListener,
            activity: NewPayActivity,
            di: DialogInterface
        ) {
            listener.downloadAll()
            finishToHome(activity)
        }

        fun downloadAll() {
            for (carIcon in carIcons) {
                // Null entries are skipped, so the download calls receive only non-null icons.
                if (carIcon == null) continue
                AutoDownloadManager.getInstance(activity)
                    .downSoft(carIcon, deviceSerial)
            }
        }
    }

    /**
     * 更新、删除购物车
     */
    fun updateShoppingCart() {
        // Items with shopType 0 are removed by serial and softId, and skipped when the serial is
        // null. All others are removed by package id and the user's cc.
        val carIconDao = ProDbManager.getInstance(BaseApplication.getContext()).daoSession.shoppingCarDao
        for (index in softData!!.indices) {
            if (softData!![index].shopType == 0) {
                deviceSerial?.let {
                    carIconDao.deleteBySerialNoAndSoftId(it, softData!![index].softId)
                }
            } else {
                carIconDao.deleteBySoftPackageIdAndUserId(
                    softData!![index].softPackageID,
                    AppApplication.getUserInfo().cc
                )
            }
        }
    }

    /**支付成功后操作*/
    fun onPaymentSuccess() {
        // The button is disabled so the success flow cannot start a second purchase from this
        // screen.
        buy_btn.isEnabled = false
        var carIconX: CarIcon? = null
        val list = ArrayList<CarIcon>()
        run {
            var index = 0
            while (index < softData!!.size) {
                // Only shopType 0 items with a matching local icon are updated. Each is marked
                // purchased, gets today as server time and one year from now as free-use end, and
                // is saved and collected for download.
                if (softData!![index].shopType == 0) {
                    carIconX = CarIconManager.getInstance(this).findCarIcon(
                        deviceSerial,
                        softData!![index].softPackageID
                    )
                    if (carIconX != null) {
                        carIconX!!.isPurchased = "1"
                        carIconX!!.serverTime = TimeUtils.getCurTimeYMD()
                        carIconX!!.freeUseEndTime = TimeUtils.getTimeAddOneYear()
                        CarIconManager.getInstance(this).updateCarIcon(carIconX)   /**更新状态*/
                        list.add(carIconX!!)
                    }
                }
                index++
            }
        }


        for (x431PadDtoSoft in softData!!) {
            if (x431PadDtoSoft.softPackageID.uppercase().contains("RESET")) {
                StatisticsUtils.click("key_store_click_reset_buy_success")
            }
        }

        // Sets the refresh flag, then reloads icons for this serial so other screens see the new
        // purchase state.
        PreferenceHelper.getInstance(this).putBoolean("IconNeedRefresh", true)

        CarSoftManager.getInstance().loadIconsAsync(deviceSerial)
        CarSoftManager.getInstance().loadCarIcons(deviceSerial)

        // With nothing to download, this does the same as navigateHome.
        if (list.size > 0) {
            downloadPurchasedIcons(list, deviceSerial)
        } else {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**支付链接*/
    fun openPayWebPage(url: String) {
        // Parameters are appended after "?", and only the country name and email are URI-encoded.
        // A null order_no or serial is concatenated as the text "null".
        val payUrl =
            url + "?orderNo=" + payInfo?.order_no + "&serialNo=" + deviceSerial + "&sn=" +
                    deviceSerial + "&lang=" + Uri.encode(Locale.getDefault().displayCountry) + "&lan=" +
                    LanguageUtils.getLanguage() + "&token=" + AppApplication.getToken() +
                    "&cc=" + AppApplication.getCc() + "&channel=ThinkDiag&email=" +
                    Uri.encode(AppApplication.getEmail()) + "&appid=" + ApplicationConfig.appId
        val intent = Intent(this, CustomWEBActivity::class.java)
        intent.putExtra("web_url", payUrl)
        intent.putExtra("web_status", 1)
        // Request code 1001 is the one onActivityResult checks.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves this screen open with payInfo kept, so the next buy click
        // reopens the payment page.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // 处理跳转结果
            onPaymentSuccess()
        }
    }
}
