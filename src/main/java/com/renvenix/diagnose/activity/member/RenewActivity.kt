/*
 * Shows membership packages in a two-column grid, lets the user select one and passes the
 * selection on to the checkout screen. init asks the view model to load the packages and fills the
 * adapter whenever memberLiveData emits. A package click marks it as the only checked item, stores
 * its price in the view model and copies its id, type and sku into paymentBean. Tapping the bottom
 * bar fills in the remaining payment fields and opens CashierDeskActivity with paymentBean.
 */
package com.renvenix.diagnose.activity.member

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.R as ChadR
import com.renvenix.data.beans.MemberPaymentBean
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.base.BaseApplication
import com.evratix.common.bean.MemberHomeBean
import prefs.PreferenceHelper

class RenewActivity : BaseToolBarActivity<MemberViewModel>(R.layout.activity_renew,intArrayOf(R.id.rl_bottom)) {
    // Spacing for the two-column package grid: right gap on the left column, bottom gap on every item
    class PackageSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition: Int = parent.getChildLayoutPosition(view)
            // With two columns and one span per item, even positions are the left column:
            // positions 0 and 2 get a right gap, while 1 and 3 do not.
            if (itemPosition % 2 == 0) {
                outRect.right = parent.context.resources.getDimension(ChadR.dimen.dp_10).toInt()
            }

            outRect.bottom = parent.context.resources.getDimension(ChadR.dimen.dp_10).toInt()
        }
    }


    lateinit var memberPackageAdapter : MemberPackageAdapter
    /**
     * Filled in two stages: the item click sets the package fields and onClick sets the price,
     * address and device fields before it is sent.
     */
    var paymentBean = MemberPaymentBean()

    override fun getScreenName(): String {
        return "VIP支付页面"
    }
    override fun setTitle(): String {
        return "VIP+"
    }
    override fun init() {
        showCenterLoading("")
        mViewModel.getRenewActivity()
        val rv : RecyclerView = findViewById(R.id.rv)
        val tvPrice : TextView = findViewById(R.id.tv_bottom_money)
        rv.layoutManager = GridLayoutManager(this,2)
        memberPackageAdapter = MemberPackageAdapter(R.layout.item_member_combo)
        rv.adapter = memberPackageAdapter
        mViewModel.memberLiveData.observeInActivity(this){
            mViewModel.memberHome = it
            memberPackageAdapter.setList(it.member_list)
        }
        rv.addItemDecoration(PackageSpacingDecoration())
        memberPackageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as MemberHomeBean.MemberListDTO
            adapter.data.forEach { (it as MemberHomeBean.MemberListDTO).isCheck = false }
            item.isCheck = true
            mViewModel.discountPrice = item.pay_price
            tvPrice.text = mViewModel.discountPrice.toString()
            paymentBean.member_type_id = item.id
            paymentBean.type = item.type
            paymentBean.sku = item.goods_sku
            memberPackageAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_bottom -> {
                // Stops checkout until a click has set a positive price, so a package whose
                // pay_price is zero is rejected too.
                if(mViewModel.discountPrice <= 0) {
                    showToast(getString(com.evratix.common.R.string.please_select_a_package))
                }else{
                    // The serial number is read when the bar is tapped, so the latest stored value
                    // is used.
                    val serialNo = PreferenceHelper.getInstance(BaseApplication.getContext())
                        .getString("serialNo")
                    paymentBean.shipping = mViewModel.totalPrice.toFloat()
                    paymentBean.pay_price = mViewModel.discountPrice.toFloat()
                    paymentBean.address_id = -1
                    paymentBean.device_sn = serialNo
                    val toCashierDeskPageIntent =
                        Intent(
                            this, CashierDeskActivity::class.java
                        )
                    // Passing the bean as an extra requires MemberPaymentBean to be Serializable
                    // or Parcelable.
                    toCashierDeskPageIntent.putExtra("data",paymentBean)
                    startActivity(toCashierDeskPageIntent)
                }
            }
        }
    }

}
