/*
 * Shows the details of one order: `init` parses the order passed in the intent as JSON only to get
 * its id, and hands that id to `NewOrderViewModel.getOrderInfo`. The page is then filled when the
 * view model emits on `orderDetail` and `physicalInfo`. `renderOrderInfo` fills the item list
 * through the nested `CarIconAdapter`, the vehicle block, the status row and the price rows. The
 * `orderDetail` observer also hides the logistics section when there is no tracking number, while
 * shipment tracks and the carrier name arrive separately through `physicalInfo`.
 */
package com.renvenix.diagnose.activity.shop

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.activity.shop.adapter.PhysicalAdapter
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.utils.SpannableStringUtil
import com.evratix.thinksnsplus.data.beans.NewOderInfo
import com.evratix.thinksnsplus.data.beans.OrderDetailInfo
import com.evratix.thinksnsplus.data.beans.PhysicalInfo
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderViewModel
import com.evratix.thinksnsplus.utils.GsonUtils

import prefs.PreferenceHelper
import app.diagnose.config.DateUtils

import java.math.BigDecimal

class OrderDetailActivity : BaseToolBarActivity<NewOrderViewModel>(R.layout.activity_order_detail) {
    /**
     * Intent extra key. Its value must be JSON of `NewOderInfo.Data`, because `init` parses it and
     * uses the id without a null check.
     */
    val orderInfoKey = "order_info_data"
    val carIconAdapter by lazy { CarIconAdapter() }
    val physicalAdapter by lazy { PhysicalAdapter() }
    private var icons = ArrayList<String>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var rv_physical: RecyclerView
    private lateinit var rl_vin: View
    private lateinit var rl_logistics: View
    private lateinit var tv_car_vin: TextView
    private lateinit var tv_car_make: TextView
    private lateinit var tv_car_model: TextView
    private lateinit var tv_car_year: TextView
    private lateinit var iv_order_state: ImageView
    private lateinit var tv_order_state_text: TextView
    private lateinit var tv_paytype: TextView
    private lateinit var tv_pay_time: TextView
    private lateinit var tv_serialNo: TextView
    private lateinit var tv_order_no: TextView
    private lateinit var tv_order_time: TextView
    private lateinit var point_price: TextView
    private lateinit var tax_price: TextView
    private lateinit var orig_price: TextView
    private lateinit var price: TextView
    private lateinit var freight_price: TextView
    private lateinit var tv_tracking_number: TextView
    private lateinit var vehicle_purchase_total: TextView
    private lateinit var tv_carrier_name: TextView

    /**
     * Set from the "serialNo" preference on each render. The serial number row itself shows
     * `device_sn` from the order.
     */
    var serialNo: String? = null
    /**
     * Points count copied from the most recent order detail. It is used to build the points row
     * text.
     */
    private var integral = 0
    /**
     * Shown in the tax row through `formatPrice`. From its starting value of 0.0, the row reads
     * "0.0".
     */
    private var taxAmount = 0.0

    override fun getScreenName(): String {
        return "\u8ba2\u5355\u8be6\u60c5\u9875\u9762"
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    /**
     * Binds every lateinit view, so that `renderOrderInfo` and the observers can write to them.
     * Touching one before this runs would throw.
     */
    override fun init() {
        recyclerView = findViewById(R.id.recyclerView)
        rv_physical = findViewById(R.id.rv_physical)
        rl_vin = findViewById(R.id.rl_vin)
        rl_logistics = findViewById(R.id.rl_logistics)
        tv_car_vin = findViewById(R.id.tv_car_vin)
        tv_car_make = findViewById(R.id.tv_car_make)
        tv_car_model = findViewById(R.id.tv_car_model)
        tv_car_year = findViewById(R.id.tv_car_year)
        tv_order_state_text = findViewById(R.id.tv_order_state_text)
        tv_paytype = findViewById(R.id.tv_paytype)
        tv_serialNo = findViewById(R.id.tv_serialNo)
        tv_order_no = findViewById(R.id.tv_order_no)
        tv_order_time = findViewById(R.id.tv_order_time)
        point_price = findViewById(R.id.point_price)
        orig_price = findViewById(R.id.orig_price)
        price = findViewById(R.id.price)
        freight_price = findViewById(R.id.freight_price)
        tv_tracking_number = findViewById(R.id.tv_tracking_number)
        vehicle_purchase_total = findViewById(R.id.vehicle_purchase_total)
        tax_price = findViewById(R.id.tax_price)
        tv_pay_time = findViewById(R.id.tv_pay_time)
        tv_carrier_name = findViewById(R.id.tv_carrier_name)
        iv_order_state = findViewById(R.id.iv_order_state)

        // Only the id is taken from the passed order. The full detail, including status, prices
        // and items, comes from the view model.
        val orderInfoData =
            GsonUtils.parseJsonWithGson(intent.getStringExtra(orderInfoKey), NewOderInfo.Data::class.java)
        // The result arrives later through `orderDetail`, which `setObserver` listens to.
        mViewModel.getOrderInfo(orderInfoData!!.id)
    }

    override fun setObserver() {
        super.setObserver()
        // Each emission renders the whole page again, including setting the layout managers and
        // adapters.
        mViewModel.orderDetail.observe(this) { info ->
            renderOrderInfo(info!!)

            // An empty or null tracking number hides both the logistics header and the track list.
            // With a number present, the number is shown and the tracks come from `physicalInfo`.
            if (!TextUtils.isEmpty(info.express_no)) {
                tv_tracking_number.text = info.express_no
            } else {
                rl_logistics.visibility = View.GONE
                rv_physical.visibility = View.GONE
            }
        }
        // `setList` replaces the whole track list with the tracks in this emission.
        mViewModel.physicalInfo.observe(this) { info ->
            val tracks = info.info
            tv_carrier_name.text = info.name
            physicalAdapter.setList(tracks)
        }
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.order_detail)
    }

    /**
     * Rounds half-up to two places, then goes through Float, so trailing zeros drop. For example,
     * 12.5 becomes 12.50, which prints as "12.5", and 3.456 becomes "3.46".
     */
    fun formatPrice(price: Double): String {
        return BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat().toString()
    }

    /**
     * Builds the BigDecimal from the number's text, so the printed decimal is kept and its scale
     * follows that text. For example, 19.99 times 1 gives 19.99, and 20.0 times 1 gives "20.0".
     */
    fun multiplyPrice(price: Double, num: Int): BigDecimal? {
        return BigDecimal(price.toString()).multiply(BigDecimal(num.toString()))
    }

    fun renderOrderInfo(info: OrderDetailInfo) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = carIconAdapter
        // Replaces the adapter's rows with this order's items.
        carIconAdapter.setNewData(info.infos as MutableList<OrderDetailInfo.Info>)
        rv_physical.layoutManager = LinearLayoutManager(this)
        rv_physical.adapter = physicalAdapter
        carIconAdapter.setDisplayModeAndColumn(info.expires_start, info.expires_end)
        // A `channel_type` of 3 makes every row show the cover image and points-plus-price text,
        // whatever its good type.
        carIconAdapter.updateItemType(info.channel_type)
        // Only the first item decides the vehicle block. Good type 10 shows its VIN, make, model
        // and year. With an empty item list, the block keeps its current visibility.
        if (info.infos.isNotEmpty()) {
            if (info.infos[0].good_type == 10) {
                rl_vin.visibility = View.VISIBLE
                tv_car_vin.text = info.infos[0].vin
                tv_car_make.text = info.infos[0].car_make
                tv_car_model.text = info.infos[0].car_model
                tv_car_year.text = info.infos[0].car_year
            } else {
                rl_vin.visibility = View.GONE
            }
        }

        serialNo = PreferenceHelper.getInstance(this).getString("serialNo")
        // Status 0 is unpaid, 1 to 3 are paid and show the method and time, 4 and 5 are cancelled,
        // and any other value shows the failed state.
        when (info.status) {
            0 -> {
                iv_order_state.setImageResource(com.evratix.common.R.mipmap.order_unpaid)
                tv_order_state_text.setText(com.evratix.common.R.string.order_state_unpaid)
                tv_paytype.text = "--"
                tv_pay_time.text = "--"
            }

            1, 2, 3 -> {
                iv_order_state.setImageResource(com.evratix.common.R.mipmap.order_success)
                tv_order_state_text.setText(com.evratix.common.R.string.order_state_suc)
                // A `pay_type` other than 1 or 2 leaves the payment method text as it was.
                if (info.pay_type == 1) {
                    tv_paytype.text = "Credit Card"
                } else if (info.pay_type == 2) {
                    tv_paytype.text = "Paypal"
                }
                tv_pay_time.text = DateUtils.formatTime(info.pay_time)
            }

            4, 5 -> {
                iv_order_state.setImageResource(com.evratix.common.R.mipmap.order_unpaid)
                tv_order_state_text.setText(com.us.thinkdiag.plus.R.string.cancel)
                tv_paytype.text = "--"
                tv_pay_time.text = "--"
            }

            else -> {
                iv_order_state.setImageResource(com.evratix.common.R.mipmap.order_unpaid)
                tv_order_state_text.setText(com.evratix.common.R.string.order_state_fail)
                tv_paytype.text = "--"
                tv_pay_time.text = "--"
            }
        }
        tv_serialNo.text = info.device_sn
        tv_order_no.text = info.order_no
        // When the order number is empty, both the number and the order time show "--".
        if (!TextUtils.isEmpty(info.order_no)) {
            tv_order_no.text = info.order_no
            tv_order_time.text = DateUtils.formatTime(info.created_at)
        } else {
            tv_order_no.text = "--"
            tv_order_time.text = "--"
        }
        integral = info.integral
        val priceInt = info.integral_pay_price

        // For example, 500 points worth 5 give "500($5)".
        val integralPrice = "${integral}(\$${priceInt})"

        // Each total starts at zero and receives a single amount below, so it equals that field at
        // its own scale.
        var goodsPriceTotal = BigDecimal("0.0")
        var origPriceTotal = BigDecimal("0.0")
        var carrierPriceTotal = BigDecimal("0.0")

        // There are three cases. A points price above zero shows "points($price)". Points without
        // a price show only the count, for example "500". No points show "0($0.00)".
        if (priceInt > 0) {
            point_price.text = integralPrice
        } else {
            if (integral > 0) {
                point_price.text = integral.toString()
            } else {
                point_price.text = "0($0.00)"
            }
        }

        SpannableStringUtil.setUpMoneyText(tax_price, formatPrice(taxAmount))

        goodsPriceTotal = goodsPriceTotal.add(multiplyPrice(info.goods_price.toDouble(), 1))
        origPriceTotal = origPriceTotal.add(multiplyPrice(info.goods_origin_price.toDouble(), 1))
        carrierPriceTotal = carrierPriceTotal.add(multiplyPrice(info.shipping.toDouble(), 1))
        // Assigning `flags` replaces any paint flags already set with strike-through plus
        // anti-alias. This marks the original price as crossed out.
        orig_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        SpannableStringUtil.setUpMoneyText(orig_price, origPriceTotal.toString())
        SpannableStringUtil.setUpMoneyText(price, goodsPriceTotal.toString())
        // The amount paid is shown as `pay_price` from the order, not computed from the other
        // rows.
        SpannableStringUtil.setUpMoneyText(vehicle_purchase_total, info.pay_price)
        SpannableStringUtil.setUpMoneyText(freight_price, carrierPriceTotal.toString())
    }

    /**
     * Binds one purchased item per row. The icon, name and price text are chosen from the channel
     * type set through `updateItemType`, and otherwise from the item's good type.
     */
    class CarIconAdapter :
        BaseQuickAdapter<OrderDetailInfo.Info, BaseViewHolder>(R.layout.sure_order_car_list_item) {
        var displayMode = 0
        var columnIndex = 0
        /**
         * At -1, no channel override applies until `updateItemType` is called. Only the value 3
         * changes how rows are bound.
         */
        var itemType = -1

        fun setDisplayModeAndColumn(displayMode: Int, columnIndex: Int) {
            this.displayMode = displayMode
            this.columnIndex = columnIndex
        }

        fun updateItemType(itemType: Int) {
            this.itemType = itemType
        }

        override fun convert(viewHolder: BaseViewHolder, bean: OrderDetailInfo.Info) {
            // Rows are recycled, so the price and free-time text are reset here before any branch
            // changes them.
            viewHolder.setText(R.id.price, "$${bean.unit_price}")
            viewHolder.setText(R.id.free_time, "")
            // The divider is hidden only on the last row. For example, with an item count of 3,
            // the row at position 2 hides it.
            if (itemCount == viewHolder.layoutPosition + 1) {
                viewHolder.getView<View>(R.id.view).visibility = View.GONE
            } else {
                viewHolder.getView<View>(R.id.view).visibility = View.VISIBLE
            }

            // In this channel, the row always loads the cover image and shows points plus price.
            // The return then skips the good-type branches.
            if (itemType == 3) {
                Glide.with(context).load(bean.goods_cover).into(viewHolder.getView<View>(R.id.icon_img) as ImageView)
                viewHolder.setText(R.id.name, bean.name)
                viewHolder.setText(R.id.price, "${bean.integral} + $${bean.unit_price}")
                viewHolder.getView<View>(R.id.icon_name).visibility = View.INVISIBLE
                viewHolder.getView<View>(R.id.icon_img).visibility = View.VISIBLE
                return
            }

            // Types 6, 3 and 4 use the same fixed icon and keep the plain "$price" text.
            when (bean.good_type) {
                6, 3, 4 -> {
                    viewHolder.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.order_vip)
                    viewHolder.setText(R.id.name, bean.name)
                    viewHolder.getView<View>(R.id.icon_name).visibility = View.INVISIBLE
                    viewHolder.getView<View>(R.id.icon_img).visibility = View.VISIBLE
                }

                // Type 1 loads the cover from `goods_cover` and prefixes the price with the item's
                // points.
                1 -> {
                    Glide.with(context).load(bean.goods_cover).into(viewHolder.getView<View>(R.id.icon_img) as ImageView)
                    viewHolder.setText(R.id.name, bean.name)
                    viewHolder.setText(R.id.price, "${bean.integral} + $${bean.unit_price}")
                    viewHolder.getView<View>(R.id.icon_name).visibility = View.INVISIBLE
                    viewHolder.getView<View>(R.id.icon_img).visibility = View.VISIBLE
                }

                // Type 9 uses a fixed icon with the plain price.
                9 -> {
                    viewHolder.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.order_vin_success)
                    viewHolder.setText(R.id.name, bean.name)
                    viewHolder.getView<View>(R.id.icon_name).visibility = View.INVISIBLE
                    viewHolder.getView<View>(R.id.icon_img).visibility = View.VISIBLE
                }

                // Type 10 also shows a fixed "one year" label in the free-time slot.
                10 -> {
                    viewHolder.setText(R.id.free_time, context.getString(com.evratix.common.R.string.one_year))
                    viewHolder.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.order_vin_success)
                    viewHolder.setText(R.id.name, bean.name)
                    viewHolder.getView<View>(R.id.icon_name).visibility = View.INVISIBLE
                    viewHolder.getView<View>(R.id.icon_img).visibility = View.VISIBLE
                }

                else -> {
                    // Other types are treated as software packages, named by `soft_name`, or by
                    // the package id when `soft_name` is empty.
                    if (!TextUtils.isEmpty(bean.soft_package_id)) {
                        if (bean.soft_package_id.startsWith("RESET")) {
                            viewHolder.setText(
                                R.id.name,
                                if (!TextUtils.isEmpty(bean.soft_name)) bean.soft_name else bean.soft_package_id
                            )
                            // The icon is looked up as a mipmap named after the package id
                            val split = bean.soft_package_id.lowercase().replace("_sf", "")
                            // For example, "RESET_OIL_SF" becomes "reset_oil", which is then
                            // looked up among this app's mipmaps.
                            val drawableId = context.resources.getIdentifier(
                                split, "mipmap",
                                context.packageName
                            )
                            viewHolder.setImageResource(R.id.icon_img, drawableId)
                            viewHolder.getView<View>(R.id.icon_name).visibility = View.INVISIBLE
                            viewHolder.getView<View>(R.id.icon_img).visibility = View.VISIBLE
                        } else {
                            // Without an icon, the first letter of the package id is drawn as a
                            // gradient badge. The emptiness check above guarantees that
                            // substring(0, 1) has a character. An empty package id shows the name
                            // without an icon.
                            viewHolder.setText(
                                R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(
                                    bean.soft_package_id.substring(0, 1),
                                    context.resources.getColor(com.evtavo.minozo.R.color.white),
                                    context.resources.getColor(com.evratix.common.R.color.color_80ffffff)
                                )
                            )
                            viewHolder.setText(
                                R.id.name,
                                if (!TextUtils.isEmpty(bean.soft_name)) bean.soft_name else bean.soft_package_id
                            )
                            viewHolder.getView<View>(R.id.icon_name).visibility = View.VISIBLE
                            viewHolder.getView<View>(R.id.icon_img).visibility = View.INVISIBLE
                        }
                    } else {
                        // With no package id, only the item name is shown, and both the image and
                        // the letter badge are hidden.
                        viewHolder.setText(R.id.name, bean.name)
                        viewHolder.getView<View>(R.id.icon_name).visibility = View.INVISIBLE
                        viewHolder.getView<View>(R.id.icon_img).visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
