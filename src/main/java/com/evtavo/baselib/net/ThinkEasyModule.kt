package com.evtavo.baselib.net

import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.common.utils.multilanguage.MultiLanguageService1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object ThinkEasyModule {

    fun createApi() = HttpClientModule.getRetrofit().create(ReportApi::class.java)

    /**
     * Omitted fields are sent as null. The language default is read again at every call.
     */
    suspend fun postReport(
        id: Long,
        type: String?,
        voltage: String? = null,
        cca: String? = null,
        inputCCA: String? = null,
        standard: String? = null,
        unit: String? = null,
        resistance: String? = null,
        state: String? = null,
        soc: String? = null,
        soh: String? = null,
        onLoadVoltage: String? = null,
        noLoadVoltage: String? = null,
        ripple: String? = null,
        startTime: String? = null,
        startVoltage: String? = null,
        testTime: String?,
        language: String = MultiLanguageService1.getCurrentLanguage()
    ): Flow<BaseResult<String>> {
        // This is a cold flow: nothing is posted until it is collected, and each collection posts
        // again.
        return flow {
            val result = createApi().storeBatteryClip(
                url = "http://battery-api.example/Home/BatteryClips/store",
                id = id,
                type = type,
                voltage = voltage,
                cca = cca,
                inputCca = inputCCA,
                standard = standard,
                unit = unit,
                resistance = resistance,
                state = state,
                soc = soc,
                soh = soh,
                onLoadVoltage = onLoadVoltage,
                noLoadVoltage = noLoadVoltage,
                ripple = ripple,
                startTime = startTime,
                startVoltage = startVoltage,
                testTime = testTime,
                language = language
            )
            // flowOn runs the request on IO. Any exception from storeBatteryClip reaches the
            // collector.
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

}
