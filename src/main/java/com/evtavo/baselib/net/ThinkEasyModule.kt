/*
 * Sends battery test results to the report service as maps of field name to text, through a
 * Retrofit-created ReportApi. Each upload function returns a cold flow. When the flow is
 * collected, fieldsOf drops the null arguments, the remaining fields are posted to STORE_URL, and
 * the single service result is emitted. flowOn runs that network call on the IO dispatcher.
 * Nothing is sent until the returned flow is collected, and each new collection posts again.
 */
package com.evtavo.baselib.net

import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.common.utils.multilanguage.MultiLanguageService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object ThinkEasyModule {

    /** Where the battery reports are posted (the report service's base address plus its path). */
    var STORE_URL = "http://battery-api.example/Home/BatteryClips/store"

    /**
     * Creates a new ReportApi proxy from the Retrofit instance HttpClientModule returns, on every
     * call. Both uploads call it inside their flows, so this happens on the IO dispatcher.
     */
    fun createApi() = HttpClientModule.getRetrofit().create(ReportApi::class.java)

    /**
     * Maps each parameter to the service's snake_case field, for example inputCCA to input_cca. id
     * is always sent as its decimal text. type and testTime have no default but may be null, and
     * are then left out like the rest. language is read from MultiLanguageService at call time,
     * not at collection.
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
        language: String = MultiLanguageService.getCurrentLanguage()
    ): Flow<BaseResult<String>> {
        return flow {
            val result = createApi().storeBatteryClip(
                STORE_URL,
                fieldsOf(
                    "id" to id.toString(),
                    "type" to type,
                    "voltage" to voltage,
                    "cca" to cca,
                    "input_cca" to inputCCA,
                    "standard" to standard,
                    "unit" to unit,
                    "resistance" to resistance,
                    "state" to state,
                    "soc" to soc,
                    "soh" to soh,
                    "on_load_voltage" to onLoadVoltage,
                    "no_load_voltage" to noLoadVoltage,
                    "ripple" to ripple,
                    "start_time" to startTime,
                    "start_voltage" to startVoltage,
                    "test_time" to testTime,
                    "language" to language
                )
            )
            // Emits exactly one result per collection. An exception from the call reaches the
            // collector instead of an emission.
            emit(result)
        }.flowOn(Dispatchers.IO)
    }


    /**
     * The battery-health and starting-system reports: the shown texts (values with their units)
     * under the report service's field names. Omitted fields are not sent.
     */
    suspend fun uploadTestReportResult(
        record_id: Long,
        type: String,
        battery_state: String? = null,
        start_time: String? = null,
        start_voltage: String? = null,
        standard_cca: String? = null,
        cold_cca: String? = null,
        snap_date: String? = null,
        resistance: String? = null,
        voltage_test: String? = null,
        battery_soh: String? = null,
        battery_soc: String? = null,
        test_date: String?,
        language: String = MultiLanguageService.getCurrentLanguage()
    ): Flow<BaseResult<String>> {
        // Same pipeline as postReport, with record_id sent as decimal text in place of id.
        return flow {
            emit(
                createApi().storeBatteryClip(
                    STORE_URL,
                    fieldsOf(
                        "record_id" to record_id.toString(),
                        "type" to type,
                        "battery_state" to battery_state,
                        "start_time" to start_time,
                        "start_voltage" to start_voltage,
                        "standard_cca" to standard_cca,
                        "cold_cca" to cold_cca,
                        "snap_date" to snap_date,
                        "resistance" to resistance,
                        "voltage_test" to voltage_test,
                        "battery_soh" to battery_soh,
                        "battery_soc" to battery_soc,
                        "test_date" to test_date,
                        "language" to language
                    )
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Keeps only the non-null pairs, and LinkedHashMap keeps them in argument order. A repeated
     * key keeps its last non-null value. For example, ("id" to "7", "cca" to null, "unit" to "A")
     * yields {id=7, unit=A}.
     */
    private fun fieldsOf(vararg pairs: Pair<String, String?>): Map<String, String> {
        val fields = LinkedHashMap<String, String>()
        for ((key, value) in pairs) {
            if (value != null) fields[key] = value
        }
        return fields
    }
}
