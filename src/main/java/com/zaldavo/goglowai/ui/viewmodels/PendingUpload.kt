package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.Template

/**
 * 待上传数据
 */
data class PendingUpload(
    val photos: List<PhotoSelectionItem>,
    val template: Template? = null,
    val uploadType: UploadType? = null,
    val prompt: String? = null,
    val requiredCredit: Long? = null // 生成此模板需要的计费积分
)
