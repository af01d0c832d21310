/*
 * Loads search data from the demo client and publishes its string form through infoEvent. It does
 * this either with request, using success and AppException callbacks, or by collecting a flow
 * built by requestFlow. Both paths set the same event and log under the tag demoClient; the flow
 * path does so through InfoCollector. getInfoByFlow returns a flow of one default ElmDataItem run
 * on Dispatchers.IO. testMerge combines two requestFlow flows and drains them into NoopCollector.
 */
package com.demo.elm

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.request
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.baseproject.utils.loge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import unnamed.ApiClients

class DemoViewModel : BaseViewModel() {
    /**
     * The shared result sink, written both by getInfo's success callback and by InfoCollector
     * during getInfoFlow's collection.
     */
    val infoEvent = EventLiveData<String>()

    fun getInfo() {
        request({
            ApiClients.getDemoClient().getSearchData()
        }, {
            infoEvent.value = it.toString()
            it.toString().loge("demoClient")

        }, { it: AppException ->
            it.printStackTrace()
        })
    }

    suspend fun getInfoByFlow(): Flow<ElmDataItem> {
        return flow<ElmDataItem> {
            emit(ElmDataItem())
        }.catch {
        }.flowOn(Dispatchers.IO)
    }


    fun getInfoFlow() {
        viewModelScope.launch {
            val elmFlow = requestFlow({
                ApiClients.getDemoClient().getSearchData()
            }, {
                it.errorMsg.loge()
            })

            elmFlow.collect(InfoCollector(this@DemoViewModel))

        }
    }

    fun testMerge() {
        viewModelScope.launch {
            val f1 = requestFlow({
            }, {
            })
            val f2 = requestFlow({
            })
            val merged: Flow<String> = f1.combine(f2) { a, b -> "a+b" }
            merged.collect(NoopCollector)
        }
    }

}
