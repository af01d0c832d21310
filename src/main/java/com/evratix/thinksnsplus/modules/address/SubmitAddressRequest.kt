package com.evratix.thinksnsplus.modules.address

/**
 * @file SubmitAddressRequest
 * @brief 提交地址信息的挂起函数
 * @details 将当前ViewModel中的地址字段提交到仓库层
 */
suspend fun AddAddressViewModel.submitAddressRequest() {
    // Every !! field must be set beforehand, or a null one throws before the repository call.
    repository.saveAddress(
        getCountryId(),
        getName()!!,
        getPhone()!!,
        selectedCountry?.phone_code + " " + getDetailAddress()!!,
        getZipCode()!!,
        selectedCountry?.country!!,
        getRemark()!!,
        districtName!!, provinceNameValue!!, provinceName!!, countryName,
        page.toString()
    )
}
