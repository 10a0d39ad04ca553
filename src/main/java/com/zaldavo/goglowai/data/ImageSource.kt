/*
 * Closed set of image origins: Template carries a template id, and every other case is a singleton
 * object, so a `when` over them can be exhaustive.
 */
package com.zaldavo.goglowai.data

/**
 * 图片来源类型
 */
sealed class ImageSource {
    data class Template(val templateId: String) : ImageSource()
    object PhotoDance : ImageSource()
    object PhotoDanceCover : ImageSource()  // PhotoDance封面图
    object AIMakeup : ImageSource()
    object AIHair : ImageSource()
    object AIOutfit : ImageSource()
    object AIImage : ImageSource()
    object AIVideo : ImageSource()
}
