package com.evratix.thinksnsplus.data.source.newRemote

import com.renvenix.data.beans.AddressBean
import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.CountryBean
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The user's delivery addresses on the user service, made by newRepository.AddressRepository: the
 * countries and their states to choose from, and the addresses themselves.
 */
interface AddressClient {

    @GET("https://user.carservice.example/api/country")
    suspend fun getCountryList(): BaseResult<List<CountryBean>>

    /** The states (districts) of the country id. */
    @GET("https://user.carservice.example/api/district")
    suspend fun getDistrictList(@Query("id") id: Int): BaseResult<List<String>>

    @GET("https://user.carservice.example/api/userAddress")
    suspend fun getAddressList(): BaseResult<List<AddressBean>>

    @DELETE("https://user.carservice.example/api/userAddress/{id}")
    suspend fun deleteAddress(@Path("id") id: Int): BaseResult<Any>

    @FormUrlEncoded
    @POST("https://user.carservice.example/api/userAddress")
    suspend fun createAddress(
        @Field("name") name: String,
        @Field("telephone") telephone: String,
        @Field("country") country: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("district") district: String,
        @Field("town") town: String,
        @Field("street") street: String,
        @Field("postcode") postcode: String,
        @Field("vat_no") vatNo: String?,
        @Field("is_default") isDefault: String
    ): BaseResult<Any>

    /** Changes the address that url names (the address list's url with the address id). */
    @FormUrlEncoded
    @PUT
    suspend fun updateAddress(
        @Url url: String,
        @Field("name") name: String,
        @Field("telephone") telephone: String,
        @Field("country") country: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("district") district: String,
        @Field("town") town: String,
        @Field("street") street: String,
        @Field("postcode") postcode: String,
        @Field("vat_no") vatNo: String?,
        @Field("is_default") isDefault: String
    ): BaseResult<Any>
}
