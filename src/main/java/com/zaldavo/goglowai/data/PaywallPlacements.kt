package com.zaldavo.goglowai.data

/**
 * Paywall Placement 常量定义
 */
object PaywallPlacements {
    /**
     * Each value is its constant's name in lowercase.
     */
    const val DEFAULT = "default"                      // 默认
    const val WORK_UNLOCK = "work_unlock"              // 解锁作品
    const val UPDATE_SUBSCRIPTION = "update_subscription" // 更新订阅
    const val CREDITS = "credits"                      // 积分
    const val RETAIN_POP = "retain_pop"               // 挽留弹窗
}
