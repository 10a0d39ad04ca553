package com.zaldavo.goglowai.data

/**
 * 处理配置数据类
 */
data class ProcessingConfig(
    val base_config: BaseConfig = BaseConfig()
)
