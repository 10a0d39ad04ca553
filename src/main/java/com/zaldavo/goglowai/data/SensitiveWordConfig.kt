package com.zaldavo.goglowai.data

/**
 * 敏感词配置
 * @param isActive 是否激活
 * @param sensitiveWords 敏感词列表
 * @param updatedAt 更新时间
 */
data class SensitiveWordConfig(
    val isActive: Boolean = false,
    val sensitiveWords: List<String> = emptyList(),
    val updatedAt: Long = 0L
)
