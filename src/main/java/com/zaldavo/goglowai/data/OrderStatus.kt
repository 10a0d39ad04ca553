/*
 * Holds the string codes for three order payment states.
 */
package com.zaldavo.goglowai.data

object OrderStatus {
    const val PAYMENT_SUCCESS = "payment_success"  // 支付成功
    const val COMPLETED = "completed"  // 已完成
    const val PENDING_PAYMENT = "pending_payment"  // 待支付
}
