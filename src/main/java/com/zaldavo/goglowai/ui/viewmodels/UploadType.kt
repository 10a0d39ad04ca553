package com.zaldavo.goglowai.ui.viewmodels

/**
 * Upload type enum to represent different upload scenarios
 */
enum class UploadType {
    AI_VIDEO,
    AI_HAIR,
    AI_OUTFIT,
    AI_IMAGE, AI_MAKEUP
}
