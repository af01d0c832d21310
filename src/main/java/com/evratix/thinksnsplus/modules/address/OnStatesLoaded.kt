package com.evratix.thinksnsplus.modules.address

import com.renvenix.data.beans.BaseResult

/**
 * @file OnStatesLoaded
 * @brief 处理城市列表加载成功后的结果
 * @details 设置城市列表数据，根据弹窗显示状态更新LiveData
 * @param result API返回的城市列表结果
 * @param isShowDialog 是否需要在UI上显示城市选择弹窗
 * @return 无返回值（通过LiveData通知UI更新）
 */
fun AddAddressViewModel.onStatesLoaded(
    result: BaseResult<List<String>>,
    isShowDialog: Boolean,
) {
    if (result.data != null) {
        cityList = result.data
        // The city list is always stored; LiveData is pushed only when the dialog should open.
        if (isShowDialog) {
            cityListLiveData.value = cityList
        }
    }
}
