package com.zaldavo.goglowai.data

import java.io.Serializable

/**
 * 分类 composite_sorting 子结构
 */
data class CompositeSorting(
    val isActive: Boolean = false,
    val order: Int = 0,
    val keyword: String = ""
) : Serializable
