/*
 * Loads the open-order records for this device and publishes them to observers through the
 * openOrders LiveData. getOpenOrders launches in viewModelScope and hands requestFlow a block. The
 * block reads the stored serial number, fetches the records and returns the response data.
 * Whatever the flow emits is collected here, and each emission replaces openOrders. Errors go
 * through onError, which hides the loading state and shows the message.
 */
package com.evratix.thinksnsplus.modules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.network.AppException
import com.evratix.common.base.BaseApplication
import com.evratix.thinksnsplus.data.beans.OpenRecordBean
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import prefs.PreferenceHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OpenRecordViewModel :BaseViewModel() {
    // 延迟加载Repository (线程安全）
    val repository: UserInfoRepository by lazy {
        UserInfoRepository()
    }

    val openOrders: MutableLiveData<List<OpenRecordBean>> =
        MutableLiveData<List<OpenRecordBean>>()

    /**
     * 获取开通记录
     * @param showLoading 是否加载状态
     */
    fun getOpenOrders(showLoading: Boolean = false) {
        viewModelScope.launch {
            requestFlow(
                block = {
                   val sn = PreferenceHelper.getInstance(BaseApplication.context).get("serialNo")
                   val result= repository.fetchOrderRecords(sn!!)
                    if (result.code != 0) {
                        showErrorTips(result.msg)
                    }
                    result.data
                }, onError = { e: AppException ->
                    hideLoading()
                    showErrorTips(e.errorMsg)
                }, showLoading = showLoading
            ).collectLatest {
                // Loading is hidden here and also in onError, so whichever path ends the request
                // clears it.
                hideLoading()
                // A null emission leaves openOrders unchanged. A non-null response without a list
                // posts an empty list, so observers can clear what they show.
                if (it != null) {
                    if (it.list != null) {
                        openOrders.value = it.list
                    }else{
                        openOrders.value = ArrayList()
                    }
                }
            }
        }
    }


}
