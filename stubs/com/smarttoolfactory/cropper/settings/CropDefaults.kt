// Stand-in for Compose-Cropper's settings (the library is not served here): CropType (StaticHandles shows
// a movable, resizable crop rectangle; Preview shows the image only), CropProperties, CropStyle,
// CropOutlineProperty and CropDefaults, which builds the first two.
package com.smarttoolfactory.cropper.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.smarttoolfactory.cropper.model.AspectRatio
import com.smarttoolfactory.cropper.model.OutlineType
import com.smarttoolfactory.cropper.model.RectCropShape

enum class CropType { StaticHandles, Preview }

data class CropOutlineProperty(val outlineType: OutlineType, val cropOutline: RectCropShape) {
    constructor(cropOutline: RectCropShape) : this(OutlineType.Rect, cropOutline)
}

/**
 * handleSize is in pixels (the touch radius of a corner handle). rotatable is accepted but the stand-in
 * has no rotate gesture; it rotates only through ImageCropper's rotateTrigger.
 */
data class CropProperties(
    val cropType: CropType,
    val handleSize: Float,
    val contentScale: ContentScale,
    val cropOutlineProperty: CropOutlineProperty,
    val aspectRatio: AspectRatio,
    val rotatable: Boolean,
    val fixedAspectRatio: Boolean,
)

/** overlayColor draws the crop rectangle and its handles. */
data class CropStyle(val overlayColor: Color)

object CropDefaults {
    fun properties(
        cropType: CropType = CropType.StaticHandles,
        handleSize: Float,
        contentScale: ContentScale = ContentScale.Fit,
        cropOutlineProperty: CropOutlineProperty,
        aspectRatio: AspectRatio,
        rotatable: Boolean = false,
        fixedAspectRatio: Boolean = false,
    ): CropProperties = CropProperties(cropType, handleSize, contentScale, cropOutlineProperty, aspectRatio, rotatable, fixedAspectRatio)

    fun style(): CropStyle = CropStyle(overlayColor = Color.White)
}
