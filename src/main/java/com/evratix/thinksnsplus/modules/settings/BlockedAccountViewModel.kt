/*
 * Drives a blocked-accounts screen. Each public method launches a request in viewModelScope
 * through requestFlow, hides the loading indicator when the flow emits or fails, and publishes its
 * result through EventLiveData fields that the UI observes. Blocking and listing use the lazily
 * created UserInfoRepository, and unblocking uses CommunityRepository. Failures are shown with
 * showErrorTips.
 */
package com.evratix.thinksnsplus.modules.settings

import androidx.lifecycle.viewModelScope
import android.annotation.SuppressLint
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.data.beans.BlockBean
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import community.api.CommunityRepository
import kotlinx.coroutines.launch

class BlockedAccountViewModel : BaseViewModel() {
    /**
     * 已屏蔽列表
     */
    val blockList = EventLiveData<MutableList<BlockBean>>()
    /**
     * 屏蔽的ID
     */
    val addedUserId = EventLiveData<Long>()
    /**
     * 解除屏蔽的ID
     */
    val removedUserId = EventLiveData<Int>()

    var refresh: Boolean = false

    val repository by lazy {
        createRepository()
    }

    private fun createRepository(): UserInfoRepository {
        return UserInfoRepository()
    }

    val service by lazy {
        createService()
    }

    private fun createService(): CommunityRepository {
        return CommunityRepository()
    }

    /**
     * 加入黑名单
     */
    fun addUserToBlackList(id: Long) {
        showLoading("")
        viewModelScope.launch {
            // addedUserId is set only after addUserToBlackList2 returns, so a call that throws
            // never publishes the id.
            requestFlow<Unit>(block = {
                repository.addUserToBlackList2(id)
                addedUserId.value = id
            }, onError = {
                hideLoading()
                showErrorTips(it.errorMsg)
            })
                .collect {
                    hideLoading()
                }
        }
    }

    @SuppressLint(value = ["SuspiciousIndentation"])
    fun loadBlackList(offset: Int, isref: Boolean) {
        // An offset of -1 returns at once, before the loading indicator is shown or refresh is
        // changed.
        if (offset == -1) return
        showLoading("")
        // This is set before the request starts, so it holds the flag of the latest call when
        // blockList emits.
        refresh = isref
        viewModelScope.launch {
            requestFlow(block = {
                repository.fetchBlackList(offset)
            }, onError = {
                blockList.value = arrayListOf()
                hideLoading()
                showErrorTips(it.errorMsg)
            })
                .collect {
                    hideLoading()
                    // A non-zero code shows the message and leaves blockList unchanged.
                    if (it.code == 0) {
                        // A null or empty list still publishes a new empty list, so observers
                        // always get an emission on success.
                        if (!it.data.list.isNullOrEmpty()) {
                            blockList.value = it.data.list
                        } else {
                            blockList.value = arrayListOf()
                        }
                    } else {
                        showErrorTips(it.msg)
                    }
                }
        }
    }

    /**
     * 解除黑名单
     */
    fun removeFromBlackList(id: Int) {
        viewModelScope.launch {
            // removedUserId is published after shield returns and before its result is emitted to
            // collect.
            requestFlow(block = {
                val data = service.shield(2, id)
                removedUserId.value = id
                data
            }, onError = {
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collect {
                hideLoading()
            }
        }
    }
}
