package com.evtavo.baselib.net

import com.renvenix.data.beans.BaseResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The battery-clamp report service: a test result is posted as a form, and the answer's data is
 * the address of the shareable web report.
 */
interface ReportApi {

    @FormUrlEncoded
    @POST
    suspend fun storeBatteryClip(@Url url: String, @FieldMap fields: Map<String, String>): BaseResult<String>
}
