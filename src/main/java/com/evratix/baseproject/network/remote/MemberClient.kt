package com.evratix.baseproject.network.remote

import com.evratix.baseproject.config.ApiConfig
import com.evratix.common.bean.BaseResultV2
import com.evratix.common.bean.MemberHomeBean
import com.evratix.common.bean.MemberPayBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The membership endpoints of the user service (network.memberClient): the memberships on offer,
 * the membership payment and the report of a post or user.
 */
interface MemberClient {

    /** The memberships on offer, of the given kind ("1" the member home page). */
    @GET("api/v2/member/getBuyMemberList")
    suspend fun getMemberActivity(@Query("type") type: String): BaseResultV2<MemberHomeBean>

    /** The memberships on offer to renew. */
    @GET("api/v2/member/getBuyMemberList")
    suspend fun getRenewActivity(): BaseResultV2<MemberHomeBean>

    @FormUrlEncoded
    @POST("api/posts/shield")
    suspend fun sendReport(
        @Field("type") type: Int,
        @Field("other_id") otherId: Int,
        @Field("nominal") nominal: Int,
        @Field("reason_type") reasonType: Int,
        @Field("content_type") contentType: Int,
        @Field("describe") describe: String
    ): BaseResultV2<Any>

    @FormUrlEncoded
    @POST("api/member/memberPay")
    suspend fun getMemberPay(
        @Field("pay_type") payType: Int,
        @Field("type") type: Int,
        @Field("member_type_id") memberTypeId: Int,
        @Field("card_no") cardNo: String,
        @Field("card_year") cardYear: String,
        @Field("card_month") cardMonth: String,
        @Field("card_cvv") cardCvv: String,
        @Field("device_sn") deviceSn: String,
        @Field("shipping") shipping: Float,
        @Field("pay_price") payPrice: Float,
        @Field("address_id") addressId: Int
    ): BaseResultV2<MemberPayBean>
}
