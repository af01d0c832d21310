package com.evratix.thinksnsplus.modules.address

/**
 * @file OnSubmitAddressDone
 * @brief 处理地址提交操作完成后的UI反馈
 * @details 隐藏加载状态，通知UI地址保存成功
 * @return 无返回值（通过LiveData通知UI更新）
 */
fun AddAddressViewModel.onSubmitAddressDone() {
    hideLoading()
    // Here true on loadingLiveData signals a finished save, not active loading.
    loadingLiveData.value = true
}
