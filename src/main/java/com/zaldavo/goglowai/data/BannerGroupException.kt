package com.zaldavo.goglowai.data

/**
 * BannerGroup 相关错误
 */
class BannerGroupException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
