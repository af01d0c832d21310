package com.renvenix.data.beans

/**
 * number and unit_price are strings and must be parsed before any arithmetic.
 */
data class Goods(
    //商品 Id
    val good_id: Int,
    //商品类型
    val good_type: Int,
    //商品的积分
    val integral: Int,
    //是否可以积分支付
    val is_integral: Int,
    //商品名
    val name: String,
    //购买数量
    val number: String,
    //软件包ID
    val soft_package_id: String,
    val type: Int,
    val unit_price: String
)
