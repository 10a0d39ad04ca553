/*
 * Holds one Shopify order record read from Firestore, with id, URL, price, flag and timestamp
 * fields that all have defaults. The companion's fromFirestore maps a document's field map into
 * the model, taking order_id from the document id rather than from the map. parseStringList cleans
 * up the image array. Missing or wrongly typed fields fall back to defaults instead of failing.
 * Only an absent data map or a thrown exception gives null.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

/**
 * Shopify 订单数据模型
 * 
 * 注意：所有布尔字段显式初始化（默认值为 false）
 */
data class ShopifyOrder(
    val order_id: String = "",
    val product_id: String = "",
    val variant_id: String = "",
    val user_id: String = "",
    val task_id: String = "", // 关联的任务ID
    val template_id: String = "", // 关联的模板ID
    val product_images: List<String> = emptyList(), // 商品图片URL列表
    val product_title: String = "",
    val product_price: Double = 0.0, // 商品价格
    val product_handle: String = "", // Shopify商品handle
    val product_url: String = "", // 产品页URL
    val checkout_url: String = "",
    val cart_url: String = "", // 购物车URL
    val checkout_url_shopify: String = "", // 结账页URL（Shopify原始URL）
    val order_status_url: String = "", // Shopify订单状态页URL
    val order_stage: String = "pending_payment", // 订单阶段，默认 pending_payment
    val is_checkout: Boolean = false, // 标记是否已进入 checkout 页面
    val is_order: Boolean = false, // 标记订单是否已提交到 Shopify
    val checkout_completed_at: Timestamp? = null, // 订单提交 Shopify 成功以后时间
    val product_created_at: Timestamp? = null, // 关联 product 的 createdAt（创建时间）
    val created_at: Timestamp? = null,
    val updated_at: Timestamp? = null
) {
    /**
     * 获取第一张商品图片（如果存在）
     */
    val firstProductImage: String?
        get() = product_images.firstOrNull()
    
    /**
     * The companion holds the Firestore conversion, so callers use ShopifyOrder.fromFirestore(doc)
     * without an instance.
     */
    companion object {
        /**
         * 从 Firestore DocumentSnapshot 转换为 ShopifyOrder 对象
         */
        fun fromFirestore(document: DocumentSnapshot): ShopifyOrder? {
            // A snapshot of a document that does not exist has null data, so the function returns
            // null before building anything.
            val data = document.data ?: return null
            // The as? casts give null on a type mismatch rather than throwing, so bad field types
            // never reach the catch. Any exception that does occur becomes a logged null.
            return try {
                // For example, product_price stored as the Long 25 passes the Number cast and
                // becomes 25.0, while the string "25" fails the cast and becomes 0.0. A missing
                // order_stage gets "pending_payment", the same as the constructor default.
                ShopifyOrder(
                    order_id = document.id,
                    product_id = data["product_id"] as? String ?: "",
                    variant_id = data["variant_id"] as? String ?: "",
                    user_id = data["user_id"] as? String ?: "",
                    task_id = data["task_id"] as? String ?: "", // 关联的任务ID
                    template_id = data["template_id"] as? String ?: "", // 关联的模板ID
                    product_images = parseStringList(data["product_images"]),
                    product_title = data["product_title"] as? String ?: "",
                    product_price = (data["product_price"] as? Number)?.toDouble() ?: 0.0, // 商品价格
                    product_handle = data["product_handle"] as? String ?: "", // Shopify商品handle
                    product_url = data["product_url"] as? String ?: "", // 产品页URL
                    checkout_url = data["checkout_url"] as? String ?: "",
                    cart_url = data["cart_url"] as? String ?: "", // 购物车URL
                    checkout_url_shopify = data["checkout_url_shopify"] as? String ?: "", // 结账页URL（Shopify原始URL）
                    order_status_url = data["order_status_url"] as? String ?: "", // Shopify订单状态页URL
                    order_stage = data["order_stage"] as? String ?: "pending_payment",
                    is_checkout = data["is_checkout"] as? Boolean ?: false,
                    is_order = data["is_order"] as? Boolean ?: false,
                    checkout_completed_at = data["checkout_completed_at"] as? Timestamp,
                    product_created_at = data["product_created_at"] as? Timestamp,
                    created_at = data["created_at"] as? Timestamp,
                    updated_at = data["updated_at"] as? Timestamp
                )
            } catch (e: Exception) {
                // The document id is logged so the failing record can be found.
                Log.e("MiraLog", "解析 ShopifyOrder 失败: ${document.id}, 错误: ${e.message}", e)
                // Returning null makes a parse failure look the same to callers as a missing
                // document.
                null
            }
        }
        
        /**
         * 解析字符串列表（只保留数组中的字符串元素）
         */
        private fun parseStringList(value: Any?): List<String> {
            // For example, ["a.jpg", 3, null, "b.jpg"] gives ["a.jpg", "b.jpg"]. A lone string or
            // null gives an empty list, never null.
            return when (value) {
                is List<*> -> value.filterIsInstance<String>()
                else -> emptyList()
            }
        }
    }
}
