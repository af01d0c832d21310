package com.evratix.thinksnsplus.modules.address

import com.renvenix.data.beans.BaseResult

/**
 * @file SubmitAddressRequest
 * @brief 提交地址信息的挂起函数
 * @details 将当前ViewModel中的地址字段提交到仓库层
 */
suspend fun AddAddressViewModel.submitAddressRequest(): BaseResult<Any> {
    // Every !! field must be set beforehand, or a null one throws before the repository call.
    return repository.saveAddress(
        countryId,
        name!!,
        phone!!,
        selectedCountry?.phone_code + " " + detailAddress!!,
        email!!,
        selectedCountry?.country!!,
        remark!!,
        districtName!!, provinceNameValue!!, provinceName!!, countryName,
        page.toString()
    )
}
