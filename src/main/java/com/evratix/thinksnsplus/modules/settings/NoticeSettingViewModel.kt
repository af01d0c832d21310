/*
 * Loads and saves notification settings through a NotificationRepository, running each request in
 * viewModelScope via requestFlow. Each response reaching collectLatest hides loading first, and a
 * nonzero response code shows the server message. A successfully loaded config is published to
 * noticeConfigLiveData. Failures passed to requestFlow's onError also hide loading and show their
 * error text.
 */
package com.evratix.thinksnsplus.modules.settings

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.data.beans.notify.NoticeConfigsBean
import com.evratix.thinksnsplus.data.source.newRepository.NotificationRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NoticeSettingViewModel : BaseViewModel() {

    /**
     * The repository is built on the first read of repository, not when the view model is
     * constructed.
     */
    private val repositoryLazy = lazy { createRepository() }

    private fun createRepository(): NotificationRepository {
        return NotificationRepository()
    }

    val repository get() = repositoryLazy.value

    val noticeConfigLiveData = EventLiveData<NoticeConfigsBean>()

    fun getNoticeConfig() {
        viewModelScope.launch {
            requestFlow(
                block = {
                    repository.getNoticeConfigs()
                },
                onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                }
            ).collectLatest {
                hideLoading()
                // A nonzero code counts as a failure even though the request returned, and no data
                // is published then.
                if (it.code != 0) {
                    showErrorTips(it.msg)
                    return@collectLatest
                }
                noticeConfigLiveData.value = it.data
            }
        }
    }

    fun setNoticeConfig(noticeConfigsBean: NoticeConfigsBean) {
        viewModelScope.launch {
            requestFlow(
                block = {
                    repository.setNoticeConfigs(noticeConfigsBean)
                },
                onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                }
            ).collectLatest {
                hideLoading()
                // A successful save posts nothing, so observers only hear about failures.
                if (it.code != 0) {
                    showErrorTips(it.msg)
                }
            }
        }
    }


}
