// Stand-in for Compose-Cropper's ImageCropper composable (the library is not served here). It draws the
// image scaled by cropProperties.contentScale; in CropType.StaticHandles it shows a crop rectangle, first
// the largest one of the aspect ratio centred on the image, which a drag moves and a drag on a corner handle
// resizes (keeping the ratio while fixedAspectRatio). Each change of rotateTrigger turns the image by
// rotationStep degrees; a change of resetTrigger (or a new image) undoes the turns and recentres the
// rectangle. When crop becomes true it calls onCropStart, then onCropSuccess with the cropped bitmap.
package com.smarttoolfactory.cropper

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import com.smarttoolfactory.cropper.settings.CropDefaults
import com.smarttoolfactory.cropper.settings.CropProperties
import com.smarttoolfactory.cropper.settings.CropStyle
import com.smarttoolfactory.cropper.settings.CropType
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ImageCropper(
    modifier: Modifier = Modifier,
    imageBitmap: ImageBitmap,
    contentDescription: String?,
    cropStyle: CropStyle = CropDefaults.style(),
    cropProperties: CropProperties,
    crop: Boolean,
    resetTrigger: Int = 0,
    rotateTrigger: Int = 0,
    rotationStep: Float = 90f,
    onCropStart: () -> Unit,
    onCropSuccess: (ImageBitmap) -> Unit,
) {
    // Turns are counted from the rotateTrigger value seen when this image was shown or last reset.
    val baseRotateTrigger = remember(imageBitmap, resetTrigger) { rotateTrigger }
    val degrees = ((rotateTrigger - baseRotateTrigger) * rotationStep) % 360f
    val image = remember(imageBitmap, degrees) { rotate(imageBitmap, degrees) }
    val fixedRatio = cropProperties.aspectRatio.value.takeIf { cropProperties.fixedAspectRatio && it > 0f }
    var cropRect by remember(image, cropProperties.aspectRatio, cropProperties.fixedAspectRatio, resetTrigger) {
        mutableStateOf(centredRect(image.width.toFloat(), image.height.toFloat(), cropProperties.aspectRatio.value))
    }
    val showHandles = cropProperties.cropType == CropType.StaticHandles

    val onStart by rememberUpdatedState(onCropStart)
    val onSuccess by rememberUpdatedState(onCropSuccess)
    LaunchedEffect(crop) {
        if (crop) {
            onStart()
            val rect = cropRect
            onSuccess(withContext(Dispatchers.Default) { cut(image, rect) })
        }
    }

    val described = if (contentDescription != null) Modifier.semantics { this.contentDescription = contentDescription } else Modifier
    // Only one-finger drags are handled here, and they move or resize the crop rectangle. The
    // image itself can't be pinch-zoomed or panned in this stub, unlike Compose-Cropper, whose
    // ImageCropper zooms and pans the image with gestures.
    val gestures = if (!showHandles) Modifier else Modifier.pointerInput(image, cropProperties, resetTrigger) {
        var corner = -1
        detectDragGestures(
            onDragStart = { position ->
                val fit = Fit(image, size.toSize(), cropProperties.contentScale)
                corner = fit.toScreen(cropRect).corners().indexOfFirst { (it - position).getDistance() <= cropProperties.handleSize }
            },
            onDrag = { change, drag ->
                change.consume()
                val fit = Fit(image, size.toSize(), cropProperties.contentScale)
                val delta = drag / fit.scale
                cropRect = if (corner < 0) {
                    move(cropRect, delta, image.width.toFloat(), image.height.toFloat())
                } else {
                    resize(cropRect, corner, delta, image.width.toFloat(), image.height.toFloat(), fixedRatio, 2 * cropProperties.handleSize / fit.scale)
                }
            },
        )
    }

    Canvas(modifier.then(described).then(gestures)) {
        val fit = Fit(image, size, cropProperties.contentScale)
        drawImage(
            image,
            dstOffset = IntOffset(fit.origin.x.roundToInt(), fit.origin.y.roundToInt()),
            dstSize = IntSize((image.width * fit.scale).roundToInt(), (image.height * fit.scale).roundToInt()),
        )
        if (showHandles) {
            val rect = fit.toScreen(cropRect)
            clipRect(rect.left, rect.top, rect.right, rect.bottom, ClipOp.Difference) {
                drawRect(Color.Black.copy(alpha = 0.5f))
            }
            drawRect(cropStyle.overlayColor, rect.topLeft, rect.size, style = Stroke(width = 2f * density))
            rect.corners().forEach { drawCircle(cropStyle.overlayColor, radius = 6f * density, center = it) }
        }
    }
}

/** Where the image sits in the canvas: its top-left corner and its scale. */
private class Fit(image: ImageBitmap, canvas: Size, contentScale: ContentScale) {
    val scale = contentScale.computeScaleFactor(Size(image.width.toFloat(), image.height.toFloat()), canvas).scaleX
    val origin = Offset((canvas.width - image.width * scale) / 2f, (canvas.height - image.height * scale) / 2f)

    fun toScreen(rect: Rect) = Rect(origin + rect.topLeft * scale, origin + rect.bottomRight * scale)
}

/** Top-left, top-right, bottom-left, bottom-right. */
private fun Rect.corners() = listOf(topLeft, topRight, bottomLeft, bottomRight)

private fun centredRect(width: Float, height: Float, ratio: Float): Rect {
    if (ratio <= 0f) return Rect(0f, 0f, width, height)
    val w = minOf(width, height * ratio)
    val h = w / ratio
    return Rect(Offset((width - w) / 2f, (height - h) / 2f), Size(w, h))
}

private fun move(rect: Rect, delta: Offset, width: Float, height: Float): Rect =
    rect.translate(delta.x.coerceIn(-rect.left, width - rect.right), delta.y.coerceIn(-rect.top, height - rect.bottom))

/** Moves one corner (index as in [corners]) by delta; the opposite corner stays. */
private fun resize(rect: Rect, corner: Int, delta: Offset, width: Float, height: Float, ratio: Float?, minSide: Float): Rect {
    val left = corner == 0 || corner == 2
    val top = corner == 0 || corner == 1
    val anchorX = if (left) rect.right else rect.left
    val anchorY = if (top) rect.bottom else rect.top
    val roomX = if (left) anchorX else width - anchorX
    val roomY = if (top) anchorY else height - anchorY
    val movedX = (if (left) rect.left else rect.right) + delta.x
    val movedY = (if (top) rect.top else rect.bottom) + delta.y
    var w = (if (left) anchorX - movedX else movedX - anchorX).coerceIn(minOf(minSide, roomX), roomX)
    var h = (if (top) anchorY - movedY else movedY - anchorY).coerceIn(minOf(minSide, roomY), roomY)
    if (ratio != null) {
        h = w / ratio
        if (h > roomY) {
            h = roomY
            w = h * ratio
        }
    }
    return Rect(Offset(if (left) anchorX - w else anchorX, if (top) anchorY - h else anchorY), Size(w, h))
}

private fun rotate(image: ImageBitmap, degrees: Float): ImageBitmap {
    if (degrees == 0f) return image
    val source = image.asAndroidBitmap()
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true).asImageBitmap()
}

private fun cut(image: ImageBitmap, rect: Rect): ImageBitmap {
    val source = image.asAndroidBitmap()
    val left = rect.left.roundToInt().coerceIn(0, source.width - 1)
    val top = rect.top.roundToInt().coerceIn(0, source.height - 1)
    val width = rect.width.roundToInt().coerceIn(1, source.width - left)
    val height = rect.height.roundToInt().coerceIn(1, source.height - top)
    return Bitmap.createBitmap(source, left, top, width, height).asImageBitmap()
}
