package com.zaldavo.goglowai.data

/**
 * 轮播图错误类
 */
class BannerException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
