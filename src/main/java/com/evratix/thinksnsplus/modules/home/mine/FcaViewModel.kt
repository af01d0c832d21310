/*
 * Fetches the FCA expiry for a serial from HelpRepository and publishes it on liveData, which the
 * activity observes.
 */
package com.evratix.thinksnsplus.modules.home.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.thinksnsplus.data.source.newRepository.HelpRepository

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FcaViewModel :BaseViewModel() {

    private val repository : HelpRepository by lazy { HelpRepository() }
    var liveData: MutableLiveData<Long> = MutableLiveData()

    /**
     * Each call launches a new coroutine, and loading is hidden on both error and result. A failed
     * response shows appMesg without touching liveData, so the screen keeps its previous state.
     */
    fun getFcaTime(sn :String) {
        viewModelScope.launch {requestFlow(
            { repository.getFcaTime2(sn) },
            onError = {
                hideLoading()
                showErrorTips(it.getErrorMsg())
            },
            showLoading = true
        ).collectLatest {
            hideLoading()
            if(it.isSuccess){
                liveData.value = it.result
            }else{
                showErrorTips(it.appMesg)
            }
        }
        }
    }
}
