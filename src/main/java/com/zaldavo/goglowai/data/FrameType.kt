package com.zaldavo.goglowai.data

/**
 * Enum representing the frame type.
 */
enum class FrameType {
    /**
     * Renaming these changes the strings used by name() and valueOf().
     */
    first_image, // First frame
    last_image, // Last frame
}
