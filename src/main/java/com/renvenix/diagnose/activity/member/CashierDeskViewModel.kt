/*
 * Wraps the member payment call. requestPay sends every card, device, shipping and price field of
 * a MemberPaymentBean to memberClient. A result with code 0 is posted to payResult; any other
 * code, or a request failure, is shown as an error tip.
 */
package com.renvenix.diagnose.activity.member

import com.renvenix.data.beans.MemberPaymentBean
import com.evratix.baseproject.baselib.base.viewmodel.request
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.baseproject.network.memberClient
import com.evratix.common.bean.BaseResultV2
import com.evratix.common.bean.MemberPayBean
import com.evratix.thinksnsplus.data.beans.order.ProductDetail
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderViewModel

class CashierDeskViewModel : NewOrderViewModel() {
    val payRequestCode: Int = 1001
    val payResultCode: Int = 1002
    var payRetryCount = 0

    var payResult = EventLiveData<MemberPayBean>()
    var selectedProduct: ProductDetail.ProductBean? = null

    fun requestPay(paymentBean: MemberPaymentBean) {
        request(
            {
                memberClient.getMemberPay(
                    paymentBean.pay_type,
                    paymentBean.type,
                    paymentBean.member_type_id,
                    paymentBean.card_no,
                    paymentBean.card_year,
                    paymentBean.card_month,
                    paymentBean.card_cvv,
                    paymentBean.device_sn,
                    paymentBean.shipping,
                    paymentBean.pay_price,
                    paymentBean.address_id
                )
            }, {
                handlePayResult(it)
            }, {
                handlePayError(it)
            }, true
        )
    }

    /**
     * Request failures end here and show the exception's errorMsg.
     */
    private fun handlePayError(it: AppException) {
        showErrorTips(it.errorMsg)
    }

    /**
     * Only code 0 counts as success and posts data to payResult; any other code shows the server
     * message, and payResult is not updated.
     */
    private fun handlePayResult(it: BaseResultV2<MemberPayBean>) {
        if (it.code == 0) {
            payResult.value = it.data
        } else {
            showErrorTips(it.message)
        }
    }

}
