package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.baselib.livedata.event.UnPeekLiveData
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal suspend fun CreatePostViewModel.handleCreateTopicResult(result: BaseResult<TopLabelBean>) {
    hideLoading()
    // labelEvent is cast to UnPeekLiveData to set its value. The cast throws if it is another
    // type.
    if (result.code == 0) {
        (labelEvent as UnPeekLiveData<TopLabelBean>).value = result.data
    } else {
        showErrorTips(result.msg)
    }
}
