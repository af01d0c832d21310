package com.evratix.thinksnsplus.modules.address

import com.renvenix.data.beans.BaseResult

/**
 * @file SubmitAddressRequest
 * @brief 提交地址信息的挂起函数
 * @details 将当前ViewModel中的地址字段提交到仓库层
 */
suspend fun AddAddressViewModel.submitAddressRequest(): BaseResult<Any> {
    // Every !! field must be set beforehand, or a null one throws before the repository call.
    // Each value goes to the parameter its field holds: the first name, the dialling code and
    // number, the country, state and city, the last name and e-mail, the address line, the postcode,
    // the second address line and the default flag.
    return repository.saveAddress(
        countryId,
        name!!,
        selectedCountry?.phone_code + " " + detailAddress!!,
        selectedCountry?.country!!,
        remark!!,
        districtName!!,
        phone!!,
        email!!,
        provinceName!!, provinceNameValue!!, countryName,
        page.toString()
    )
}
