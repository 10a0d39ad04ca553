package com.zaldavo.goglowai.data

/**
 * Banner 组类型
 */
enum class BannerGroupType(val value: String) {
    ON_PIC("on_pic"),        // 图片上的 banner 组
    BELOW_PIC("below_pic");  // 图片下方的 banner 组
    
    companion object {
        /**
         * The match is exact and case-sensitive. Any other string gives null.
         */
        fun fromString(value: String): BannerGroupType? {
            return values().find { it.value == value }
        }
    }
}
