/*
 * Holds a product's id, price, type and payment type.
 */
package com.brilatix.plxwg.activitys

data class H5GoodsInfo(
    val goodsId: Int,
    val goodsPrice: Float,
    val goodsType: Int,
    val payType: String
)
