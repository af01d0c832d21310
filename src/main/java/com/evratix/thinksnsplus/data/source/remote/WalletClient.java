package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.data.beans.RewardsListBean;
import com.evratix.thinksnsplus.data.beans.WalletBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit client of the community API, made by ServiceModule from the app's Retrofit and handed
 * out by ApiClients.
 * Wallet: the balance, the bills (recharge orders), recharge and withdraw; integration (points):
 * its settings and sum, orders, recharge and withdraw; rewards: give one and list them.
 */
public interface WalletClient {

    /** The signed-in user's wallet with its balance. */
    @GET("api/v2/plus-pay/wallet")
    Observable<WalletBean> getWallet();

    /** The wallet's bills, newest first; after is the id of the last bill already shown. */
    @GET(ApiConfig.APP_PAHT_WALLET_RECHARGE_SUCCESS_LIST)
    Observable<List<RechargeSuccessBean>> getBills(@Query("limit") Integer limit, @Query("after") Integer after);

    /** Opens a recharge order of amount (in the smallest unit) paid by type; it stays unpaid until the payment is done. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PAHT_WALLET_RECHARGE)
    Observable<RechargeSuccessBean> recharge(@Field("amount") int amount, @Field("type") String type);

    /** Asks to withdraw value from the balance to the account of type. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PAHT_WALLET_WITHDRAW)
    Observable<Object> withdraw(@Field("value") int value, @Field("type") String type, @Field("account") String account);

    /** The integration settings (rule, ratio) and the user's sum of points. */
    @GET(ApiConfig.APP_PAHT_INTEGRATION_CONFIG)
    Observable<SystemConfigBean.CurrencyBean> getIntegrationConfig();

    /** The points records (recharges and withdrawals); after is the id of the last one shown. */
    @GET(ApiConfig.APP_PAHT_INTEGRATION_ORDERS)
    Observable<List<RechargeSuccessBean>> getIntegrationOrders(@Query("limit") Integer limit, @Query("after") Integer after);

    /** Opens a points recharge order of amount; unpaid until the payment is done. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PAHT_INTEGRATION_RECHARGE)
    Observable<RechargeSuccessBean> integrationRecharge(@Field("amount") int amount, @Field("type") String type);

    /** Asks to withdraw amount points. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PAHT_INTEGRATION_WITHDRAWALS)
    Observable<Object> integrationWithdrawals(@Field("amount") int amount);

    @GET(ApiConfig.APP_PATH_INFO_REWARDS_USER_LIST)
    Observable<List<RewardsListBean>> rewardInfoList(@Path("news_id") long id, @Query("limit") Integer limit, @Query("offset") Integer offset,
                                                     @Query("order") String order, @Query("order_type") String orderType);

    @GET(ApiConfig.APP_PATH_DYNAMIC_REWARDS_USER_LIST)
    Observable<List<RewardsListBean>> rewardDynamicList(@Path("feed_id") long id, @Query("limit") Integer limit, @Query("offset") Integer offset,
                                                        @Query("order") String order, @Query("order_type") String orderType);

    @GET(ApiConfig.APP_PATH_QA_ANSWER_REWARD_USER_LIST)
    Observable<List<RewardsListBean>> rewardQAList(@Path("answer_id") long id, @Query("limit") Integer limit, @Query("offset") Integer offset,
                                                   @Query("order_type") String orderType);

    @GET(ApiConfig.APP_PATH_GET_REWARD_POST_LIST)
    Observable<List<RewardsListBean>> rewardPostList(@Path("post_id") long id, @Query("limit") Integer limit, @Query("offset") Integer offset,
                                                     @Query("order") String order, @Query("order_type") String orderType);

    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_INFO_REWARDS)
    Observable<Object> rewardInfo(@Path("news_id") long id, @Field("amount") long amount);

    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_DYNAMIC_REWARDS)
    Observable<Object> rewardDynamic(@Path("feed_id") long id, @Field("amount") long amount);

    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_QA_ANSWER_REWARD)
    Observable<Object> rewardAnswer(@Path("answer_id") long id, @Field("amount") long amount);

    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_REWARD_POST)
    Observable<Object> rewardPost(@Path("post_id") long id, @Field("amount") long amount);

    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_REWARD_USER)
    Observable<Object> rewardUser(@Path("user_id") long id, @Field("amount") long amount);
}
