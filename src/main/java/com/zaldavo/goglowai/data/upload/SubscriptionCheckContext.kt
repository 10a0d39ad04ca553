package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.UserProfile

/**
 * 订阅检查上下文
 * 包含检查所需的所有信息
 */
data class SubscriptionCheckContext(
    val userId: String,
    val uploadUrls: List<String>,
    val taskConfig: TaskConfig,
    var userProfile: UserProfile? = null,
    var sessionId: String? = null  // 延迟生成，会话保存时才生成
)
