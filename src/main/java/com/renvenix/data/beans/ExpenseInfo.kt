package com.renvenix.data.beans

/**
 * Prices mix Int, Double and Float, and Kotlin does not widen them implicitly, so sums need
 * explicit conversion.
 */
data class ExpenseInfo(
    //list参数商品列表
    val goods_list: List<Goods>,
    //商品的总积分
    val integral: Int,
    //可使用积分
    val integral_pay_price: Int,
    //商品原价
    val original_price: Double,
    //支付金额
    val pay_price: Double,
    //税费
    val tax: Double,
    //运费
    val shipping: Float
)
