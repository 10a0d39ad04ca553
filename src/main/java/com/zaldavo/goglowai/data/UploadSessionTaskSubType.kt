/*
 * Task kinds an upload session may carry, logged by name when saved.
 */
package com.zaldavo.goglowai.data

enum class UploadSessionTaskSubType {
    AI_VIDEO,
    AI_HAIR,
    AI_OUTFIT,
    AI_IMAGE,
    AI_MAKEUP,
    PHOTO_DANCE
}
