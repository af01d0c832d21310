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

/**
 * Each request launches its own coroutine in viewModelScope, so it is cancelled when the ViewModel
 * is cleared. Repeated calls are not deduplicated and run side by side, so whichever finishes last
 * sets the LiveData.
 */
open class NewOrderViewModel : BaseViewModel() {

    /**
     * Built on the first request, not when the ViewModel is created.
     */
    val repository by lazy { OrderRepository() }

    val newOrderInfo = MutableLiveData<NewOderInfo>()
    val loading = MutableLiveData<Boolean>()
    /**
     * payInfo, payInfoResult and payInfoState all carry PayInfoBean but are fed by different calls
     * (pay info, create order, pay), so an observer can tell which step answered.
     */
    val payInfo = MutableLiveData<PayInfoBean>()

    val expenseInfo = MutableLiveData<ExpenseInfo>()
    val physicalInfo = MutableLiveData<PhysicalInfo>()

    val orderDetail = MutableLiveData<OrderDetailInfo>()

    val payInfoResult = MutableLiveData<PayInfoBean>()

    val payInfoState = MutableLiveData<PayInfoBean>()

    val deviceList = MutableLiveData<DeviceListNewBean>()

    val productDetail = MutableLiveData<ProductDetail>()
    val payUrl = EventLiveData<PayUrlBean>()

    fun getOderList(device_sn: String, channel: String, page: Int) {
        viewModelScope.launch {
            requestFlow(
                { repository.getOrderList(device_sn, channel, page) },
                {
                    // On failure no LiveData is updated, so observers keep their last value and
                    // only the loading state and error tip change.
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true,
            ).collectLatest {
                // Assigning .value directly is fine because collection runs in viewModelScope, on
                // the main dispatcher.
                newOrderInfo.value = it
            }
        }
    }

    fun getOderPayInfo(body: SubmitPayInfo) {
        viewModelScope.launch {
            requestFlow(
                { repository.getOrderPayInfo(body) },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                payInfo.value = it
            }
        }
    }

    fun createOrder(body: SubmitPayInfo) {
        viewModelScope.launch {
            requestFlow(
                { repository.createOrder(body) },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                payInfoResult.value = it
            }
        }
    }

    fun getOderInfo(id: Int) {
        viewModelScope.launch {
            requestFlow(
                { repository.getOrderInfo(id) },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                orderDetail.value = it
            }
        }
    }

    fun payOrder(id: Int, pay_type: Int) {
        viewModelScope.launch {
            requestFlow(
                { repository.payOrder(id, pay_type) },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true
            ).collectLatest {
                payInfoState.value = it
            }
        }
    }

    fun delOrder(id: Int) {
        viewModelScope.launch {
            requestFlow(
                { repository.delOrder(id) },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true).collectLatest {
                // The deletion result itself is dropped. Observers of loading get true as the only
                // success signal.
                loading.value = true
            }
        }
    }

    fun getSnList() {
        viewModelScope.launch {
            // Unlike most requests here, no third argument is passed, so requestFlow's default
            // applies.
            requestFlow(
                { repository.getSnList() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                }).collectLatest {
                deviceList.value = it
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
                    repository.getProductDetail(
                        vin,
                        device_sn,
                        type,
                        soft_package_id
                    )
                },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                }
            ).collectLatest {
                productDetail.value = it
            }
        }
    }

    fun getUrlPay() {
        viewModelScope.launch {
            requestFlow(
                { repository.getUrlPay() },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                true,
            ).collectLatest {
                payUrl.value = it
            }
        }
    }
}
