/*
 * A sealed set of upload inputs: each subclass carries the user's chosen photos and user ID plus
 * the one extra input its feature needs. Video and image uploads need a prompt, makeup takes an
 * optional one, template uploads carry a Template, and hair and outfit need nothing more. Because
 * the class is sealed, a `when` over it can cover every case.
 */
package com.zaldavo.goglowai.ui.viewmodels.upload

import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.Template

/**
 * 上传上下文数据类
 * 统一管理各种功能的上传数据
 */
sealed class UploadContext {
    /**
     * Every subclass must supply the selection list; nothing here checks that it is non-empty.
     */
    abstract val selectedItems: List<PhotoSelectionItem>
    /**
     * Shared with the selection so callers can read the owner without matching on the subclass.
     */
    abstract val userId: String

    // 视频生成上下文
    data class VideoUpload(
        override val selectedItems: List<PhotoSelectionItem>,
        override val userId: String,
        val prompt: String
    ) : UploadContext()

    // 综合图生图上下文
    data class ImageUpload(
        override val selectedItems: List<PhotoSelectionItem>,
        override val userId: String,
        val prompt: String
    ) : UploadContext()

    // 造型换发上下文
    data class HairUpload(
        override val selectedItems: List<PhotoSelectionItem>,
        override val userId: String
    ) : UploadContext()

    // 妆容复刻上下文
    data class MakeupUpload(
        override val selectedItems: List<PhotoSelectionItem>,
        override val userId: String,
        val prompt: String? = null // 可选参数，支持无提示词的妆容复刻
    ) : UploadContext()

    // 穿搭替换上下文
    data class OutfitUpload(
        override val selectedItems: List<PhotoSelectionItem>,
        override val userId: String
    ) : UploadContext()

    // 模板上下文
    data class TemplateUpload(
        override val selectedItems: List<PhotoSelectionItem>,
        override val userId: String,
        val template: Template
    ) : UploadContext()
}
