/*
 * Loads the address list from AddressRepository through requestFlow, caches it in addressList and
 * publishes it on addressLiveData. The companion's limit and getHintText are shared with
 * AddressSelectDialog for its button label and click branch.
 */
package com.evratix.thinksnsplus.modules.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvenix.data.beans.AddressBean
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.data.source.newRepository.AddressRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddressSelectViewModel : BaseViewModel() {
    private val repository: AddressRepository by lazy {
        AddressRepository()
    }

    /**
     * Null signals a response without data, which observers can tell apart from an empty list.
     */
    var addressLiveData = MutableLiveData<List<AddressBean>?>()

    /**
     * Keeps the last non-null list, since a null response leaves it unchanged.
     */
    var addressList: List<AddressBean> = mutableListOf()

    fun getAddressList(isShowLoading: Boolean = false) {
        viewModelScope.launch {
            val flow = requestFlow(
                block = { repository.getAddressList() },
                onError = { e ->
                    hideLoading()
                    showErrorTips(e.errorMsg)
                },
                showLoading = isShowLoading
            )

            // On an error, onError hides loading and shows errorMsg. collectLatest drops handling
            // of an older result when a newer one arrives.
            flow.collectLatest { result ->
                hideLoading()
                if (result?.data != null) {
                    addressList = result.data
                    addressLiveData.value = result.data
                } else {
                    // 当data为null时，置为空数据
                    addressLiveData.value = null
                }
            }
        }
    }

    companion object {
        /**
         * @Description 地址数量上限
         */
        val limit = 100

        /**
         * @Description 获取提示文本
         * @param datas 地址列表
         * @return 提示文本
         */
        fun getHintText(datas: List<Any>?): String {
            // Null or fewer than limit entries give the add-address text, and 100 or more give the
            // management text.
            return if (datas != null && datas.size >= limit) ApplicationConfig.context.getString(com.evratix.common.R.string.management_address)!! else ApplicationConfig.context.getString(com.evratix.common.R.string.local_add_address)!!
        }

    }
}
