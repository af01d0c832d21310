/*
 * Forwards order and payment requests to an OrderClient: listing, deleting, paying for and
 * creating orders, fetching pay info, the SN list, physical info, order details, product details
 * and the pay URL config. Every method is a suspend one-liner over a client that is built lazily
 * from HttpClientModule's Retrofit.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo
import com.evratix.thinksnsplus.data.source.newRemote.OrderClient

class OrderRepository : BaseRepository() {

    companion object {
        private fun createOrderClient(): OrderClient {
            return HttpClientModule.getRetrofit().create(OrderClient::class.java)
        }
    }

    val orderClient: OrderClient by lazy { createOrderClient() }

    suspend fun getOrderList2(status: String, key: String, page: Int) = orderClient.getOrderList(status, key, page)

    suspend fun delOrder(orderId: Int) = orderClient.delOrder(orderId)

    suspend fun payOrder2(orderId: Int, type: Int) = orderClient.payOrder(orderId, type)

    /**
     * createOrder2 and getPayInfo take the same SubmitPayInfo type but reach different client
     * endpoints.
     */
    suspend fun createOrder2(submitPayInfo: SubmitPayInfo) = orderClient.createOrder(submitPayInfo)

    suspend fun getPayInfo(submitPayInfo: SubmitPayInfo) = orderClient.getOderPayInfo(submitPayInfo)

    suspend fun getSnList2() = orderClient.getSnList()

    suspend fun getPhysicalInfo2(sn: String, carId: Int) = orderClient.getPhysicalInfo(sn, carId)

    suspend fun getOrderInfo2(orderId: Int) = orderClient.getOrderInfo(orderId)

    /**
     * All five values go through positionally, so they must follow getProductDetail's parameter
     * order.
     */
    suspend fun getProductDetail2(serialNo: String, sn: String, type: Int, vn: String, verNo: String) = orderClient.getProductDetail(serialNo, sn, type, vn, verNo)

    /**
     * The pay type is a String here, while payOrder2 takes its type as an Int.
     */
    suspend fun getPayUrlConfig(payType: String) = orderClient.getUrlConfig(payType)

}
