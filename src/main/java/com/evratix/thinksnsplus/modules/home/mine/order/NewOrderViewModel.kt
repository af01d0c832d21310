/*
 * Drives order screens: each public method starts a coroutine in viewModelScope, runs one request
 * object through requestFlow and passes every emitted value to a matching handler object. Both the
 * request and the handler are built with this view model, and the observable fields declared here
 * are the state the screen reads. On a request error, the shared error lambda hides loading and
 * shows the error message, and that handler is not reached. Calls are independent: nothing here
 * orders them or cancels an earlier launch when a method is called again.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvenix.data.beans.DeviceListNewBean
import com.renvenix.data.beans.ExpenseInfo
import com.renvenix.data.beans.PayUrlBean
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.data.beans.NewOderInfo
import com.evratix.thinksnsplus.data.beans.OrderDetailInfo
import com.evratix.thinksnsplus.data.beans.PayInfoBean
import com.evratix.thinksnsplus.data.beans.PhysicalInfo
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo
import com.evratix.thinksnsplus.data.beans.order.ProductDetail
import com.evratix.thinksnsplus.data.source.newRepository.OrderRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class NewOrderViewModel : BaseViewModel() {

    /**
     * Built on first access and then reused for the life of this view model; lazy's default mode
     * synchronizes that first creation.
     */
    val repository by lazy { OrderRepository() }

    val newOrderInfo = MutableLiveData<NewOderInfo>()
    val loading = MutableLiveData<Boolean>()
    val payInfo = MutableLiveData<PayInfoBean>()

    val expenseInfo = MutableLiveData<ExpenseInfo>()
    val physicalInfo = MutableLiveData<PhysicalInfo>()

    val orderDetail = MutableLiveData<OrderDetailInfo>()

    val payInfoResult = MutableLiveData<PayInfoBean>()

    val payInfoState = MutableLiveData<PayInfoBean>()

    val deviceList = MutableLiveData<DeviceListNewBean>()

    val productDetail = MutableLiveData<ProductDetail>()
    /**
     * Unlike the other observable fields, this one is an EventLiveData rather than a
     * MutableLiveData.
     */
    val payUrl = EventLiveData<PayUrlBean>()

    fun getOrderList(device_sn: String, channel: String, page: Int) {
        // Every call starts its own coroutine, so two rapid calls with, say, page 1 and page 2
        // both run, and both results reach OrderListHandler in whichever order they finish.
        viewModelScope.launch {
            requestFlow(
                { OrderListRequest(this@NewOrderViewModel, device_sn, channel, page)() },
                {
                    // Hiding loading before the tip keeps an indicator from staying up after a
                    // failed request; the shown text is the failure's errorMsg.
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true,
            ).collectLatest {
                // collectLatest cancels a still-running handler block if the flow emits again
                // before it returns, so only the newest value is sure to be handled in full.
                OrderListHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    fun getOrderPayInfo(body: SubmitPayInfo) {
        viewModelScope.launch {
            requestFlow(
                { OrderPayInfoRequest(this@NewOrderViewModel, body)() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                OderPayInfoResultHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    /**
     * Takes the same SubmitPayInfo body type as getOrderPayInfo but sends it through
     * CreateOrderRequest and a different handler.
     */
    fun createOrder(body: SubmitPayInfo) {
        viewModelScope.launch {
            requestFlow(
                { CreateOrderRequest(this@NewOrderViewModel, body)() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                CreateOrderHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    fun getOrderInfo(id: Int) {
        viewModelScope.launch {
            requestFlow(
                { OrderInfoRequest(this@NewOrderViewModel, id)() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                OrderInfoHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    fun payOrder(id: Int, pay_type: Int) {
        viewModelScope.launch {
            requestFlow(
                { PayOrderFetch(this@NewOrderViewModel, id, pay_type)() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true
            ).collectLatest {
                PayOrderResultHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    fun delOrder(id: Int) {
        viewModelScope.launch {
            requestFlow(
                { DeleteOrderRequest(this@NewOrderViewModel, id)() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                DeleteOrderHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    fun getSnList() {
        viewModelScope.launch {
            // Unlike most methods here, this call passes no third argument, so requestFlow's
            // default for that parameter applies; getProductDetail does the same.
            requestFlow(
                { SnListFetch(this@NewOrderViewModel)() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                }).collectLatest {
                SnListResultHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    fun getProductDetail(
        vin: String,
        device_sn: String,
        type: Int,
        soft_package_id: String,
    ) {
        viewModelScope.launch {
            requestFlow(
                {
                    // All four arguments are forwarded unchanged and in the declared order after
                    // the view model itself.
                    ProductDetailFetch(this@NewOrderViewModel, vin, device_sn, type, soft_package_id)()
                },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                }
            ).collectLatest {
                ProductDetailResultHandler(this@NewOrderViewModel)(it)
            }
        }
    }

    fun getUrlPay() {
        viewModelScope.launch {
            // No arguments are taken, so the request object receives only the view model.
            requestFlow(
                { UrlPayFetch(this@NewOrderViewModel)() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true,
            ).collectLatest {
                UrlPayResultHandler(this@NewOrderViewModel)(it)
            }
        }
    }
}
