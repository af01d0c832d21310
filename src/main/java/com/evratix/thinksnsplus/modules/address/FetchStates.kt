package com.evratix.thinksnsplus.modules.address

import com.renvenix.data.beans.BaseResult

/**
 * @file FetchStates
 * @brief 根据国家ID获取城市列表的挂起函数
 * @details 调用仓库层请求指定国家的城市列表
 * @param countryId 国家ID，用于筛选城市
 * @return 包含城市名称列表的API响应结果
 */
suspend fun AddAddressViewModel.fetchStates(
    countryId: Int,
): BaseResult<List<String>> {
    // Nothing is caught here, so repository exceptions reach the calling coroutine.
    return repository.getDistrictList(countryId)
}
