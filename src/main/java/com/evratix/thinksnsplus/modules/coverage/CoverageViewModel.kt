/*
 * Loads vehicle coverage data and publishes each result through a MutableLiveData field for the UI
 * to observe. Most loaders launch in viewModelScope and pass a request lambda and an error lambda
 * to requestFlow. They collect the flow with collectLatest, call hideLoading, then either store
 * the payload or show an error tip. Both getModelPage and getResetPage write to modelPage, so
 * observers see whichever response arrives last. loadAutoCodeByVin alone goes through the injected
 * order client and an observer callback instead of requestFlow.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvenix.data.beans.BaseResult
import com.renvenix.diagnose.module.cloud.model.AutoCode
import com.google.gson.Gson
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.common.base.BaseApplication
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.coverage.ModelListBean
import com.evratix.thinksnsplus.data.beans.coverage.ModelPageBean
import observer.ApiObserver
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.order.OrderClientProxy
import remote.CoverageApi

class CoverageViewModel : BaseViewModel() {

    /**
     * Kotlin's lazy defers createApi until api is first read, then returns that same CoverageApi
     * for the rest of this ViewModel's life.
     */
    private val apiHolder = lazy { createApi() }

    private fun createApi(): CoverageApi {
        return CoverageApi()
    }

    val api: CoverageApi
        get() = apiHolder.value

    @Inject
    lateinit var mEvtaVoOrderRepository: OrderClientProxy

    /**
     * Both failure paths of loadAutoCodeByVin set this to null, so observers must treat null as no
     * code or a failed request.
     */
    var autoCode = MutableLiveData<AutoCode>()
    var modelList = MutableLiveData<List<ModelListBean>>()
    var modelNameList = MutableLiveData<List<String>>()
    var yearList = MutableLiveData<List<String>>()
    var modelPage = MutableLiveData<ModelPageBean>()

    init {
        // Injection must run here, before any call to loadAutoCodeByVin, because
        // mEvtaVoOrderRepository is lateinit and throws if read before it is set.
        AppApplication.AppComponentHolder.get().inject(this)
    }

    /**
     * make and model are optional: an empty string leaves that parameter out, so make "X" with
     * model "" adds only "&make=X" after type.
     */
    fun getModelBySwId(swId: String, lang: String, pdtAliasId: Int, type: Int, make: String, model: String) {
        viewModelScope.launch {
            requestFlow({
                var url = "https://service.example/api/api/vehicleModelData/getModelSelect" +
                        "?swId=${swId}&lan=${lang}&pdtAliasId=${pdtAliasId}&type=${type}"
                if (!TextUtils.isEmpty(make)) url += "&make=${make}"
                if (!TextUtils.isEmpty(model)) url += "&model=${model}"
                api.getModelSelectt(url)
            }, { showErrorTips(it.errorMsg) }).collectLatest {
                hideLoading()
                // Success here depends on appCode being "0", not on isSuccess. On failure the user
                // sees the generic no_data string rather than any server message.
                if (it.appCode == "0") {
                    modelNameList.value = it.data
                } else {
                    showErrorTips(BaseApplication.getContext().getString(R.string.no_data))
                }
            }
        }
    }

    fun getModelList(lang: String, productName: String, vehicleType: Int, sn: String) {
        viewModelScope.launch {
            requestFlow({
                api.getModelList(lang, productName, vehicleType, sn)
            }, { showErrorTips(it.errorMsg) }).collectLatest {
                hideLoading()
                if (it.isSuccess) {
                    modelList.value = it.data
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }

    fun getModelPage(
        page: Int,
        size: Int,
        modelName: String,
        modelYear: String,
        model: String,
        lan: String, pdtType: Int, pdtAliasId: Int, system: String, function: String
    ) {
        viewModelScope.launch {
            requestFlow({
                // Optional filters are appended only when set
                var url = "https://service.example/api/api/vehicleModelData/getModelPage" +
                        "?page=${page}&size=${size}&modelName=${modelName}&lan=${lan}&pdtType=${pdtType}"
                if (!TextUtils.isEmpty(modelYear)) url += "&modelYear=${modelYear}"
                if (!TextUtils.isEmpty(model)) url += "&model=${model}"
                // pdtAliasId has no empty string, so zero counts as unset: pdtAliasId 0 with
                // system "ABS" adds only "&system=ABS" after the required parameters.
                if (pdtAliasId != 0) url += "&pdtAliasId=$pdtAliasId"
                if (!TextUtils.isEmpty(system)) { url += "&system=${system}" }
                if (!TextUtils.isEmpty(function)){ url += "&function=${function}"  }
                api.getModelPage(url)
            }, { showErrorTips(it.errorMsg) }).collectLatest {
                hideLoading()
                if (it.isSuccess) {
                    modelPage.value = it.data
                } else {
                    showErrorTips(it.msg)
                }
            }
        }

    }

    /**
     * Calls the same getModelPage endpoint with make in place of pdtType, pdtAliasId, system and
     * function. It stores into the same modelPage field, so a later response from either loader
     * replaces the page shown.
     */
    fun getResetPage(page: Int, size: Int, modelName: String, modelYear: String, lan: String, make: String, model: String) {
        viewModelScope.launch {
            requestFlow({
                var url =
                    "https://service.example/api/api/vehicleModelData/getModelPage?page=${page}&size=${size}&modelName=${modelName}&lan=${lan}"
                if (!TextUtils.isEmpty(modelYear)) url += "&modelYear=${modelYear}"
                if (!TextUtils.isEmpty(make)) url += "&make=${make}"
                if (!TextUtils.isEmpty(model)) url += "&model=${model}"
                api.getResetPage(url)
            }, { showErrorTips(it.errorMsg) }).collectLatest {
                hideLoading()
                if (it.isSuccess) {
                    modelPage.value = it.data
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }

    fun loadAutoCodeByVin(vin: String, device_sn: String, sign: String) {
        // This path does not use requestFlow, so it never calls hideLoading. The two failure
        // callbacks run the superclass handler before clearing autoCode, while onSuccess skips the
        // superclass and stores data.data directly.
        mEvtaVoOrderRepository.getAutoCodeByVin(vin, device_sn, sign, "", "", "", "", 3).subscribe(object : ApiObserver<BaseResult<AutoCode>>() {
            override fun onException(throwable: Throwable) {
                super.onException(throwable)
                autoCode.value = null
                MLog.e("dev", "getAutoCoeByVin throwable == " + throwable.message)
            }

            override fun onFailure(message: String, code: Int) {
                super.onFailure(message, code)
                autoCode.value = null
                MLog.e("dev", "getAutoCoeByVin message == $message ,code == $code")
            }

            override fun onSuccess(data: BaseResult<AutoCode>) {
                autoCode.value = data.data
                // A new Gson instance serializes the whole result for this log line on every
                // success.
                MLog.e("dev", "getAutoCoeByVin message == " + Gson().toJson(data))
            }
        }
        )
    }

    /**
     * swId, lang, model and pdtAliasId pass through unchanged, with two fixed arguments of 2
     * placed between model and pdtAliasId.
     */
    fun getYearList(swId: String,lang:String, model: String,pdtAliasId:Int) {
        viewModelScope.launch {
            requestFlow({
                api.getYearList(swId,lang,model,2,2,pdtAliasId)
            }, { showErrorTips(it.errorMsg) }).collectLatest {
                hideLoading()
                // Like getModelBySwId, success is judged by appCode being "0". Unlike it, a
                // failure shows the server's msg rather than the generic no_data text.
                if (it.appCode=="0") { yearList.value = it.data } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }
}
