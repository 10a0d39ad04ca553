/*
 * Returns true for the four corner and four edge CropHandle values, and false for any other
 * handle. JvmName exposes it to Java as TouchRegionUtils.isResizeHandle.
 */
@file:JvmName("TouchRegionUtils")

package app.cropper.lambdas

fun isResizeHandle(touchRegion: CropHandle): Boolean {
    return touchRegion == CropHandle.TopLeft ||
            touchRegion == CropHandle.TopRight ||
            touchRegion == CropHandle.BottomLeft ||
            touchRegion == CropHandle.BottomRight ||
            touchRegion == CropHandle.Top ||
            touchRegion == CropHandle.Bottom ||
            touchRegion == CropHandle.Left ||
            touchRegion == CropHandle.Right
}
