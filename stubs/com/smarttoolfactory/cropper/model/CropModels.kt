// Stand-in for Compose-Cropper's model types (the library is not served here): AspectRatio (width over
// height of the crop rectangle), OutlineType and RectCropShape (the stand-in crops rectangles only).
package com.smarttoolfactory.cropper.model

data class AspectRatio(val value: Float)

enum class OutlineType { Rect }

class RectCropShape
