/*
 * Holds the address form's state and runs the requests for loading countries and states,
 * submitting an address and deleting one. Each request is launched in viewModelScope through
 * requestFlow. Results reach the UI through LiveData: countriesLiveData carries the country list,
 * and resultLiveData reports whether a submit or delete succeeded. The form fields are plain
 * mutable properties with no checks in this class. Calls that pass showLoading = true call
 * hideLoading on both the error path and the collect path.
 */
package com.evratix.thinksnsplus.modules.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvenix.data.beans.AddressBean
import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.CountryBean
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.thinksnsplus.data.source.newRepository.AddressRepository
import kotlinx.coroutines.launch

class AddAddressViewModel : BaseViewModel() {
    var countries: List<CountryBean>? = null
    var selectedCountry: CountryBean? = null
    var cityList: List<String>? = null
    var address: AddressBean? = null
    var remark: String? = null
    var name: String? = null
    var phone: String? = null
    var email: String? = null
    var detailAddress: String? = null
    var countryId: Int? = null
    var countryName: String? = null
    var stateId: Int? = null
    var provinceName: String? = null
    var cityName: String? = null
    var districtName: String? = null
    var provinceNameValue: String? = null
    var streetName: String? = null
    /**
     * Built on first access, so a ViewModel that never issues a request never creates the
     * repository.
     */
    val repository: AddressRepository by lazy {
        AddressRepository()
    }
    var page = 1
    var countriesLiveData = MutableLiveData<List<CountryBean>>()
    var cityListLiveData = MutableLiveData<List<String>>()
    var loadingLiveData = MutableLiveData<Boolean>()
    var resultLiveData = MutableLiveData<Boolean>()

    fun loadCountries() {
        viewModelScope.launch {
            requestFlow(
                block = { repository.getCountryList() },
                onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                showLoading = true
            ).collect {
                handleCountries(it)
            }
        }
    }

    /**
     * Keeps the same list in countries as well as posting it, so code can read it directly without
     * observing the LiveData.
     */
    private fun handleCountries(result: BaseResult<List<CountryBean>>) {
        this.countries = result.data
        countriesLiveData.value = result.data
    }

    /**
     * isShowDialog defaults to true and is passed unchanged to onStatesLoaded. Unlike the other
     * requests, the error path here does not call hideLoading, because showLoading is false.
     */
    fun loadStates(countryId: Int, isShowDialog: Boolean = true) {
        viewModelScope.launch {
            requestFlow(
                block = { fetchStates(countryId) },
                onError = { showErrorTips(it.errorMsg) },
                showLoading = false
            ).collect {
                onStatesLoaded(it, isShowDialog)
            }
        }
    }

    fun submitAddress() {
        viewModelScope.launch {
            requestFlow(
                block = { submitAddressRequest() },
                onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                showLoading = true
            ).collect {
                handleSubmit(it)
            }
        }
    }

    private fun handleSubmit(result: BaseResult<Any>) {
        // Called before the code check, so the indicator clears whether the server accepts or
        // rejects the address.
        hideLoading()

        val code = result.code
        // Only code 0 counts as success. A code of 1, or a null code, shows result.msg and leaves
        // resultLiveData untouched, whereas deleteAddress posts false in that case.
        if (code == null || code != 0) {
            showErrorTips(result.msg)
            return
        }
        resultLiveData.value = true
    }

    fun deleteAddress(addressId: Int) {
        viewModelScope.launch {
            requestFlow(
                block = { repository.deleteAddress2(addressId) },
                onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                },
                showLoading = true
            ).collect {
                hideLoading()

                // A missing or non-zero code means the deletion failed
                val code = it.code
                if (code == null || code != 0) {
                    resultLiveData.value = false
                    showErrorTips(it.msg)
                    return@collect
                }
                resultLiveData.value = true
            }
        }
    }
}
