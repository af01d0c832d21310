/*
 * Runs a checkout screen for a vehicle diagnostic purchase. It reads the vehicle and SKU from the
 * intent and the device serial from preferences, fills the car views, and asks NewOrderViewModel
 * for pay info and product detail. LiveData observers then fill the price views and the product
 * rows. Tapping the OK button creates an order, or reuses one already received, and opens a web
 * pay page for result code 1001. On success the activity refreshes the car icons, starts a
 * download through AutoDownloadManager after a network check, and finishes with RESULT_OK.
 */
package com.renvenix.diagnose.activity.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenix.data.beans.ExpenseInfo
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.baseproject.utils.SpannableStringUtil
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.mysnackbar.Prompt
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.OrderGoodInfo
import com.evratix.thinksnsplus.data.beans.PayInfoBean
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo
import com.evratix.thinksnsplus.data.beans.order.ProductDetail
import com.evratix.thinksnsplus.data.beans.pay.PayInfo
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderViewModel
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.utils.AutoDownloadManager
import com.evratix.thinksnsplus.utils.NetWorkUtils
import com.evratix.thinksnsplus.widget.diagnose.PayTypeView
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow

import java.util.Locale

import prefs.PreferenceHelper
import app.diagnose.config.DateUtils
import app.diagnose.config.NetworkUtils3
import app.diag.CarSoftManager

/**
 * Router path this activity is reached by; callers pass vin, sku, carMake, carModel, carYear and
 * product_name as intent extras.
 */
@Route(path = "/soft/drenew")
class VehiclePurchaseActivity: BaseToolBarActivity<NewOrderViewModel>(
    R.layout.activity_vehicle_purchase,
    intArrayOf(R.id.vehicle_purchase_ok)
), PayTypeView.PayTypeViewListener {
    override fun getScreenName() = "Driver支付页面"

    /**
     * Registers observers on the three view model streams. Each one updates views or state only
     * when its stream emits, so the order in which network replies arrive does not matter here.
     */
    override fun setObserver() {
        super.setObserver()
        //订单信息
        mViewModel.expenseInfo.observe(this,{
            showExpenseInfo(it)
        })
        //订单返回信息
        mViewModel.payInfoResult.observe(this,{
            // Stores the received order so that a later OK tap reopens the pay page with the same
            // order rather than submitting a new one.
            orderInfo=it
            openPayWebPage()
        })
        // Adds one PayTypeView row per product to purchaseList, passing the product's index and
        // the list size.
        mViewModel.productDetail.observe(this,{ it->
            it.product.let {list->
                val lParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                for (i in list.indices) {
                    val payTypeView = PayTypeView(this, i, this)
                    list[i].let {
                        // An e_start of "1" shows the create_time date followed by an open dash,
                        // for example "03/05/2024 - ". Any other non-empty e_start shows a range
                        // from e_start to e_end. An empty or null e_start shows "--".
                        if(it.e_start=="1"){
                            payTypeView.initData(it.product_time,
                                    DateUtils.formatDate(it.create_time,"MM/dd/yyyy") + " - ",list.size)
                        }else{
                            if (!TextUtils.isEmpty(it.e_start)) {
                                payTypeView.initData(it.product_time,
                                        DateUtils.formatDate(it.e_start,"MM/dd/yyyy") + " - " + DateUtils.formatDate(it.e_end,"MM/dd/yyyy"),list.size)
                            } else {
                                payTypeView.initData(it.product_time, "--",list.size)
                            }
                        }
                    }
                    purchaseList.addView(payTypeView, lParams)
                }
            }
        })
    }


    /**
     * Nine %s slots, filled in order by openPayWebPage: order number, device serial twice, encoded
     * country name, language, token, cc, encoded email and app id.
     */
    private val ONLINE_WEB_URL = "https://h5.shop.example/payPage/pay/cloudpay?orderNo=%s&serialNo=%s&sn=%s&lang=%s&lan=%s&token=%s&cc=%s&channel=ThinkDiag&email=%s&appid=%s"

    private lateinit var orderIcon: ImageView
    private lateinit var orderDetailTypeName: TextView

    private lateinit var carVinView: TextView
    private lateinit var fullSystemMessage: TextView

    private lateinit var carMakeView: TextView
    private lateinit var carModelView: TextView
    private lateinit var carYearView: TextView

    private lateinit var okButton: TextView
    private lateinit var totalPrice: TextView
    private lateinit var taxView: TextView
    private lateinit var integralView: TextView


    /**
     * Serial read from the "serialNo" preference. It is used for the order, the pay URL, and the
     * icon and download calls after payment.
     */
    var deviceSn: String? = null
    /**
     * Null until payInfoResult emits. onClick uses it to choose between creating an order and
     * reopening the pay page.
     */
    private var orderInfo: PayInfoBean? = null
    private var discount: Double = 0.0
    /**
     * Copied from the latest ExpenseInfo and sent as pay_price when the order is created.
     */
    private var payPrice: Double = 0.0
    private lateinit var serialNoView: TextView
    private var serialNo: String? = null
    private var vin: String? = null
    private var sku: String? = null
    private var carMake: String? = null
    private var carModel: String? = null
    private var carYear: String? = null
    private var productName: Int = 0
    private var productId: Int = 0
    private var productDetail: ProductDetail? = null
    private var productLabel: String? = null
    private var payInfo: PayInfo? = null
    private var actionPopupWindow: ActionPopupWindow? = null

    var payType = -1

    private lateinit var purchaseList: LinearLayout
    private lateinit var originalPrice: TextView
    private lateinit var originalPriceTag: TextView
    private lateinit var price: TextView
    private lateinit var bottomPrice: TextView
    /**
     * Order matters here. The views must be bound before showCarInfo writes to them, and
     * showCarInfo sets serialNo, which getProductDetail then reads with !!.
     */
    override fun init() {
        deviceSn = PreferenceHelper.getInstance(this).getString("serialNo")
        vin = intent.getStringExtra("vin")
        sku = intent.getStringExtra("sku")
        carMake = intent.getStringExtra("carMake")
        carModel = intent.getStringExtra("carModel")
        carYear = intent.getStringExtra("carYear")
        productName = intent.getIntExtra("product_name", -1)

        originalPrice=findViewById(R.id.tv_original_price)
        originalPriceTag=findViewById(R.id.original_price_tag)
        serialNoView=findViewById(R.id.tv_serialNo)
        fullSystemMessage=findViewById(R.id.vehicle_purchase_full_system_message)
        carVinView=findViewById(R.id.tv_car_vin)
        carMakeView=findViewById(R.id.tv_car_make)
        carModelView=findViewById(R.id.tv_car_model)
        carYearView=findViewById(R.id.tv_car_year)
        orderDetailTypeName=findViewById(R.id.order_detail_type_name)
        taxView=findViewById(R.id.vehicle_purchase_tax)
        totalPrice=findViewById(R.id.vehicle_purchase_total)
        bottomPrice=findViewById(R.id.tv_bottom_price)
        price=findViewById(R.id.tv_price)
        okButton=findViewById(R.id.vehicle_purchase_ok)
        integralView=findViewById(R.id.vehicle_purchase_integral)
        orderIcon=findViewById(R.id.iv_order_icon)
        purchaseList=findViewById(R.id.vehicle_purchase_list)
        showCarInfo()
        submitGoodsInfo()
        mViewModel.getProductDetail(
                vin!!,
                serialNo!!,
                productName,
                carMake!!
        )
    }

    override fun setTitle(): String = getString(com.evratix.common.R.string.order)

    /**
     * Builds a purchase order for the current pay price and device with fixed channel and goods
     * type codes, then sends it to createOrder.
     */
    private fun submitOrder() {
        val submitPayInfo = SubmitPayInfo()
        submitPayInfo.pay_price = payPrice.toString()
        submitPayInfo.channel_type = "1"
        submitPayInfo.device_sn = deviceSn
        submitPayInfo.order_goods = buildOrderGoods()
        submitPayInfo.good_type = "10"
        submitPayInfo.channel="3"
        mViewModel.createOrder(submitPayInfo)
    }

    /**
     * Sends only the goods list, with no price or channel, to request the pay info for this
     * vehicle.
     */
    private fun submitGoodsInfo() {
        val submitPayInfo = SubmitPayInfo()
        submitPayInfo.order_goods = buildOrderGoods()
        mViewModel.getOrderPayInfo(submitPayInfo)
    }

    private val orderGoods: MutableList<OrderGoodInfo> = ArrayList()
    /**
     * Clears and refills one shared list with a single OrderGoodInfo of quantity "1" for the
     * current vehicle and SKU. Every call returns the same list instance, so a later call also
     * changes the list handed out earlier.
     */
    fun buildOrderGoods(): MutableList<OrderGoodInfo>? {
        orderGoods.clear()
        OrderGoodInfo().let {
            it.sku = sku
            it.number = "1"
            it.vin = vin
            it.car_make = carMake
            it.car_model = carModel
            it.car_year = carYear
            orderGoods.add(it)
        }
        return orderGoods
    }

    fun showCarInfo() {
        // Sets strike-through with anti-aliasing on the original price label and its tag.
        originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        originalPriceTag.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        resources.getDimension(com.evratix.common.R.dimen.dp_18)
        serialNo = PreferenceHelper.getInstance(this@VehiclePurchaseActivity)
                .getString("serialNo")

        // Each text field falls back to "--" when its value is null or empty.
        if (!TextUtils.isEmpty(serialNo)) {
            serialNoView.text = serialNo
        } else {
            serialNoView.text = "--"
        }
        if (!TextUtils.isEmpty(vin)) {
            fullSystemMessage.text = "VIN:$vin"
            carVinView.text = vin
        } else {
            fullSystemMessage.text = "--"
            carVinView.text = "--"
        }
        if (!TextUtils.isEmpty(carMake)) {
            carMakeView.text = carMake
        } else {
            carMakeView.text = "--"
        }
        if (!TextUtils.isEmpty(carModel)) {
            carModelView.text = carModel
        } else {
            carModelView.text = "--"
        }

        if (!TextUtils.isEmpty(carYear)) {
            carYearView.text = carYear
        } else {
            carYearView.text = "--"
        }
         // This branch decides the final text of fullSystemMessage. A carMake containing "RESET"
         // is used as the title, and its lowercased form is looked up as a mipmap name:
         // "ABS_RESET" looks up mipmap abs_reset. The message then shows the one-year string. Any
         // other make shows the full-system label, the VIN success icon and "VIN:" followed by the
         // VIN.
         if (!TextUtils.isEmpty(carMake) && carMake!!.contains("RESET")) {
            orderDetailTypeName.text = carMake
            val identifier: Int =
                resources.getIdentifier(carMake!!.lowercase(), "mipmap", packageName)
            orderIcon.setImageResource(identifier)
            fullSystemMessage.setText(com.evratix.common.R.string.one_year)
        }  else {
            orderDetailTypeName.setText(R.string.diagnose_main_full_sys)
            orderIcon.setImageResource(com.evratix.common.R.mipmap.order_vin_success)
            fullSystemMessage.text = "VIN:$vin"
        }
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    /**
     * Every listener path ends with RESULT_OK and finish, so the payment result reaches the caller
     * whether or not a download starts.
     */
    fun checkNetworkForDownload() {
        NetWorkUtils.checkNetWorkBeforeDownload(this, object :
            NetWorkWarnPopupWindow.OnAllowToGoListener {
            override fun onAllowToGo(isWifi: Boolean) {
                // On Wi-Fi the upgrade gets carMake. Otherwise it gets an empty string in place of
                // the make.
                if (isWifi) {
                    AutoDownloadManager.getInstance(this@VehiclePurchaseActivity).startUpgrade(serialNo, carMake)
                } else {
                    AutoDownloadManager.getInstance(this@VehiclePurchaseActivity).startUpgrade(serialNo, "")
                }
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onClose() {
                this@VehiclePurchaseActivity.setResult(Activity.RESULT_OK)
                finish()
            }

            // Shows the Wi-Fi warning and starts the upgrade with carMake only when the snackbar
            // action runs.
            override fun onWifi() {
                showSnackMessage(
                    getString(com.evratix.common.R.string.warn_for_download_by_wifi),
                    Prompt.DONE
                ) {
                    AutoDownloadManager.getInstance(this@VehiclePurchaseActivity).startUpgrade(serialNo, carMake)
                    this@VehiclePurchaseActivity.setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    /**
     * Stores pay_price for submitOrder and writes tax, total, bottom and original price. The
     * integral line reads as points followed by their dollar value, for example "200($2.0)" when
     * integral is 200 and integral_pay_price is 2.0.
     */
    fun showExpenseInfo(data: ExpenseInfo) {
        payPrice = data.pay_price
        SpannableStringUtil.setUpMoneyText(taxView, data.tax.toString(), 12, 16)
        integralView.text =
            data.integral.toString() + "($" + data.integral_pay_price + ")"
        SpannableStringUtil.setUpMoneyText(totalPrice, data.pay_price.toString(),16,24)
        bottomPrice.text=data.pay_price.toString()
        SpannableStringUtil.setUpMoneyText(price,data.original_price.toString(),12,16)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // vehicle_purchase_ok is the only id handled. It is also the one id passed to the base
        // class constructor.
        when (v.id) {
            R.id.vehicle_purchase_ok -> {
                //提交订单
                if (!NetworkUtils3.isNetworkConnected(this)) {
                    showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.Network_error))
                    return
                }
                if (FastClickUtil.isFastClick()){
                    return
                }
                if(orderInfo==null){
                    submitOrder()
                }else{
                    openPayWebPage()
                }
            }
        }
    }

    /**
     * Builds the pay URL from ONLINE_WEB_URL and opens it in CustomWEBActivity with web_status 1.
     * Request code 1001 ties this launch to the check in onActivityResult.
     */
    private fun openPayWebPage() {
        val intent = Intent(this@VehiclePurchaseActivity, CustomWEBActivity::class.java)
        val weburl = String.format(ONLINE_WEB_URL,
            orderInfo?.order_no,
            deviceSn,
            deviceSn,
            Uri.encode(Locale.getDefault().getDisplayCountry()),
            LanguageUtils.getLanguage(),
            AppApplication.getToken(),
            AppApplication.getCc(),
            Uri.encode(AppApplication.getEmail()),
            ApplicationConfig.appId)
        intent.putExtra("web_url", weburl)
        intent.putExtra("web_status", 1)
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the pay page launched with 1001 counts as payment success.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            //支付成功 下载功能包
            onPaymentSuccess();
        }
    }

    override fun onPayTypeViewListener(position: Int) {
    }

    /**
     * Disables the OK button so a paid order cannot be started again. It also sets the
     * IconNeedRefresh preference and reloads icons for the device before the download check.
     */
    private fun onPaymentSuccess() {
        okButton.isEnabled=false
        PreferenceHelper.getInstance(this).putBoolean("IconNeedRefresh", true)
        CarSoftManager.getInstance().loadIconsAsync(deviceSn)
        CarSoftManager.getInstance().loadCarIcons(deviceSn)
        checkNetworkForDownload()
    }

}
