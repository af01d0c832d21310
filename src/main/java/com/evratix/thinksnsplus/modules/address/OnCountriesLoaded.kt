package com.evratix.thinksnsplus.modules.address

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.CountryBean

/**
 * @file OnCountriesLoaded
 * @brief 处理国家列表加载成功后的结果
 * @details 设置数据并更新LiveData，隐藏加载状态
 * @param result API返回的国家列表结果
 * @return 无返回值（通过LiveData通知UI更新）
 */
fun AddAddressViewModel.onCountriesLoaded(result: BaseResult<List<CountryBean>>) {
    // Loading is hidden before the null check, so a result with null data still clears it.
    hideLoading()
    if (result.data != null) {
        countries = result.data
        countriesLiveData.value = countries
    }
}
