/*
 * Lists banner jump targets, each tied to a stored string. fromString needs an exact,
 * case-sensitive match and returns null otherwise.
 */
package com.zaldavo.goglowai.data

/**
 * Banner 跳转类型
 */
enum class BannerJumpType(val value: String) {
    CATEGORIES_DETAIL("categories_detail"),  // 跳转到分类详情页
    TEMPLATE_DETAIL("template_detail"),      // 跳转到模板详情页
    URL("url");                              // 跳转到外部URL
    
    companion object {
        fun fromString(value: String): BannerJumpType? {
            return values().find { it.value == value }
        }
    }
}
