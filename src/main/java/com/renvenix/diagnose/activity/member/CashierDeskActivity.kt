/*
 * Runs the checkout screen for a member purchase and sends the buyer to the matching payment page.
 * On start it reads a MemberPaymentBean from the launch intent, shows two payment options and asks
 * the view model for a price quote. The quote comes back through expenseInfo and updates the
 * labels and the bean's pay_price. Pressing pay either creates an order or, once payInfo has
 * arrived, starts payment again. Payment either jumps straight to the success screen or opens a
 * web page, and a successful return goes on to the home screen.
 */
package com.renvenix.diagnose.activity.member

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenix.data.beans.ExpenseInfo
import com.renvenix.data.beans.MemberPaymentBean
import com.renvenix.data.beans.OptionPaymentItemBean
import com.us.evtavo.R

import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.DecimalsFormat
import com.evratix.common.widget.NumberTextView
import com.evratix.thinksnsplus.VipTipDialog
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.OrderGoodInfo
import com.evratix.thinksnsplus.data.beans.PayInfoBean
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo
import com.evratix.thinksnsplus.modules.OptionPaymentAdapter
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity

import java.text.DecimalFormat
import java.util.Locale

import prefs.PreferenceHelper
import com.evratix.common.base.BaseApplication
import app.diag.CarSoftManager

class CashierDeskActivity
    : BaseToolBarActivity<CashierDeskViewModel>(R.layout.activity_cashier_desk,
    intArrayOf(R.id.btn_pay)) {
    // These ids become the type of each payment option; tapping an option copies its id into
    // payType.
    private val creditPayType = 1
    private val paypalPayType = 2
    private var payType = creditPayType
    // Sent as is_security on each order; it drops to 0 after the user confirms the VIP tip dialog
    // and the order is resubmitted.
    private var isSecurity = 1
    private var vipTipDialog: VipTipDialog? = null
    // Stays null until payInfoResult delivers an order, so it decides whether the pay button
    // creates an order or starts payment.
    private var payInfo: PayInfoBean? = null
    private val orderGoods: MutableList<OrderGoodInfo> = mutableListOf()
    private lateinit var paymentBean: MemberPaymentBean
    private lateinit var payAdapter: OptionPaymentAdapter

    lateinit var rv_payment: RecyclerView
    lateinit var tv_points_price: TextView
    lateinit var tv_points: TextView
    lateinit var tv_money: NumberTextView

    private val paymentItems = mutableListOf<OptionPaymentItemBean>()

    override fun init() {
        rv_payment = findViewById(R.id.rv_payment)
        tv_points_price = findViewById(R.id.tv_points_price)
        tv_points = findViewById(R.id.tv_points)
        tv_money = findViewById(R.id.tv_money)
        rv_payment.layoutManager = LinearLayoutManager(BaseApplication.getContext(),
                RecyclerView.VERTICAL, false)
        // The adapter must exist before initData runs, because initData fills it through setList.
        payAdapter = OptionPaymentAdapter(R.layout.item_payment)
        rv_payment.adapter = payAdapter
        initData()
        // Clears every checked flag and then sets only the tapped item, so exactly one option
        // shows as selected.
        payAdapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data
            list.forEach { item ->
                (item as OptionPaymentItemBean).checked = false
            }
            val item = list[position] as OptionPaymentItemBean
            item.checked = true
            payType = item.type
            payAdapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        // The launch intent must carry a MemberPaymentBean under "data"; if the extra is missing
        // or of another type, this cast throws.
        paymentBean = intent.getSerializableExtra("data") as MemberPaymentBean
        // Credit starts checked, which matches payType's initial credit value.
        paymentItems.add(OptionPaymentItemBean(
                creditPayType,
                getString(com.evratix.common.R.string.payment_by_credit),
                true,
                0
        ))
        paymentItems.add(OptionPaymentItemBean(
                paypalPayType,
                getString(com.evratix.common.R.string.payment_by_paypal),
                false,
                0
        ))
        payAdapter.setList(paymentItems)

        // Only goods and shipping go into the quote request; the result arrives later through
        // expenseInfo.
        val submitPayInfo = SubmitPayInfo()
        submitPayInfo.order_goods = getOrderGoods()
        submitPayInfo.shipping = paymentBean.shipping
        mViewModel.getOrderPayInfo(submitPayInfo)
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return "收银台页面"
    }


    override fun setTitle(): String = getString(com.evratix.common.R.string.cashier_desk)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_pay -> {
                if (payInfo == null) {
                    submitPayment()
                } else {
                    startPay()
                }
            }
            else -> {}
        }
    }
    fun submitPayment() {


        val goodInfo = OrderGoodInfo()
        goodInfo.sku = paymentBean.sku

        val submitPayInfo = SubmitPayInfo()
        // This uses the price last written by onExpenseInfoChanged if a quote has arrived, and the
        // launch value otherwise.
        submitPayInfo.pay_price = paymentBean.pay_price.toString()
        submitPayInfo.channel_type = "1"
        submitPayInfo.device_sn = paymentBean.device_sn
        submitPayInfo.order_goods = getOrderGoods()


        // A saved address means a shippable good: address_id 5 gives good_type "4", while 0 gives
        // "3".
        if (paymentBean.address_id > 0)
            submitPayInfo.good_type = "4"
        else
            submitPayInfo.good_type = "3"

            // This line runs for both good types, so channel is always "3".
            submitPayInfo.channel = "3"


        submitPayInfo.is_security = isSecurity
        submitPayInfo.mailing_id = paymentBean.address_id
        submitPayInfo.shipping_id = paymentBean.postageId
        val messageBean= MessageBean().apply {
            name=submitPayInfo.pay_price.toString()


        }

        mViewModel.createOrder(submitPayInfo)
        return
    }

    // The same list field is returned every time, so each call also resets the list that an
    // earlier SubmitPayInfo holds.
    fun getOrderGoods(): MutableList<OrderGoodInfo>? {
        orderGoods.clear()
        val goodInfo = OrderGoodInfo()
        goodInfo.sku = paymentBean.sku
        goodInfo.number = "1"
        orderGoods.add(goodInfo)
        return orderGoods
    }

    override fun setObserver() {
        super.setObserver()

        mViewModel.apply {
            // payInfoState opens the tip dialog, payInfoResult starts payment, and expenseInfo
            // refreshes the shown prices.
            payInfoState.observe(this@CashierDeskActivity, {
                showVipTipDialog(it)
            })
            payInfoResult.observe(this@CashierDeskActivity, {
                onPayInfoChanged(it)
            })
            expenseInfo.observe(this@CashierDeskActivity, {
                onExpenseInfoChanged(it)
            })
        }
    }

    private fun showVipTipDialog(it: PayInfoBean) {
        // The dialog is built once, with the first created_at it sees; later calls show that same
        // dialog.
        if (vipTipDialog == null) {
            val currentTimeData = it.created_at.toLong()
            vipTipDialog = VipTipDialog(this, 1, currentTimeData, object : VipTipDialog.ClickSureListener {
                override fun clickSure() {
                    isSecurity = 0
                    submitPayment()
                }
            })
        }
        vipTipDialog!!.show()
    }

    private fun onPayInfoChanged(it: PayInfoBean) {
        payInfo = it
        startPay()
    }

    private fun onExpenseInfoChanged(it: ExpenseInfo) {
        // formatPrice adds the dollar sign, so 12.5 shows as "-$12.50".
        tv_points_price.text = "-" + formatPrice(it.integral_pay_price.toDouble())
        tv_points.text = getString(com.evratix.common.R.string.deduction_of_points, it.integral.toString())
        tv_money.setText("$" + DecimalsFormat.twoDecimals(it.pay_price.toDouble()))

        // Writing the quoted price back means the next submitPayment sends it as pay_price.
        paymentBean.pay_price = it.pay_price.toFloat()
    }

    fun formatPrice(value: Double): String? {
        // The "$" is a literal prefix, and "#0.00" forces two decimals: 0.5 becomes "$0.50".
        val df: DecimalFormat = DecimalFormat("$#0.00")
        return df.format(value)
    }

    fun startPay() {
        // If either type or pay_type equals 2, the success screen opens directly and no web page
        // is shown.
        if (paymentBean.type == 2 || paymentBean.pay_type == 2) {
            startActivity(Intent(this@CashierDeskActivity, PaySuccessActivity::class.java))
        } else {
            val paymentIntent = Intent(this@CashierDeskActivity, CustomWEBActivity::class.java)

            // The country and e-mail are URL-encoded. A null payInfo puts "null" in orderNo. lang
            // carries the country display name, while lan carries the app language.
            val paymentUrl = "https://h5.pay.example/payPage/pay/cloudpay?" + "orderNo=" + payInfo?.order_no + "&serialNo=" + paymentBean.device_sn + "&sn=" + paymentBean.device_sn + "&lang=" + Uri.encode(Locale.getDefault().displayCountry) + "&lan=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getToken() + "&cc=" + AppApplication.getCountryCode() + "&channel=ThinkDiag&email=" + Uri.encode(AppApplication.getEmail()) + "&appid=" + ApplicationConfig.appId
            paymentIntent.putExtra("web_url", paymentUrl)

            // Request code 1001 is what onActivityResult checks to recognise the payment page's
            // result.
            startActivityForResult(paymentIntent, 1001)

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the payment page records the purchase and moves on; cancelling
        // leaves the user on this screen.
        if (1001 == requestCode && resultCode == RESULT_OK) {
            StatisticsUtils.click("key_store_click_vip_package_buy_success")
            startActivity(
                    Intent(this@CashierDeskActivity, HomeActivity::class.java).putExtra(
                            "MEMBER_PYA",
                            "MEMBER_PYA"
                    )
            )
            // Reloads the car icons for the serial number stored in preferences, not for the
            // bean's device_sn.
            val sn = PreferenceHelper.getInstance(this@CashierDeskActivity).getString("serialNo")
            CarSoftManager.getInstance().loadCarIcons(sn)
        }
    }
}
