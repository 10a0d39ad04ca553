/*
 * Holds the crop frame of an image cropper: an animated crop rectangle, the displayed image size,
 * and flags for circle mode, aspect ratio and ratio locking, alongside the offset, scale and
 * rotation animations the code reads. computeCropRect sizes the frame inside the container, and
 * computeCenteredRect places the image from its offset and scale. fixImagePosition compares the
 * rotated image with the frame, zooms the image when needed and hands the final shift to
 * applyBoundaryFix. updateAndAnimate applies new CropProperties only after initCropState has run,
 * fixes the image against the new frame, and then animates the frame into place.
 */
package app.crop

import android.graphics.Matrix
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import app.cropper.lambdas.CropHandle
import aspect.AspectRatio
import com.smarttoolfactory.cropper.settings.CropProperties
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.DebugFlags
import kotlin.math.max

/**
 * 动画裁剪处理工具类
 * 用于处理裁剪框的动画效果和状态管理
 */
internal abstract class AnimatedCrop(
    sourceSize: IntSize, containerSize: IntSize, contentSize: IntSize,
    circleMode: Boolean, aspectRatio: AspectRatio,
    isAnimating: Boolean, finalFlag: Boolean, isInitializing: Boolean
) : CropBase(sourceSize, containerSize, contentSize, isAnimating, finalFlag, isInitializing) {

    /**
     * 是否已初始化
     */
    var initialized: Boolean = false

    /**
     * 是否在初始化后自动缩放到裁剪框大小
     * 用于处理图片位置和缩放修复
     */
    var autoZoomPending: Boolean = false

    /**
     * 是否为圆形模式
     */
    var circleMode: Boolean = circleMode

    /**
     * 长宽比
     */
    var aspectRatio: AspectRatio = aspectRatio

    // 裁剪框相对容器的缩放比例
    var scaleFactor = 0.9f
    /**
     * Displayed image size, seeded from contentSize and kept in Compose state so readers recompose
     * when it changes. Like scaleFactor, it is declared before animatable. Property initializers
     * run in order, so animatable's first frame is built with scaleFactor already at 0.9.
     */
    var imageSize by mutableStateOf(contentSize)

    /**
     * 当前裁剪矩形动画对象
     */
    val animatable: Animatable<Rect, AnimationVector4D> = Animatable(
        computeCropRect(
            width = containerSize.width.toFloat(),
            height = containerSize.height.toFloat(),
            aspectRatioVal = contentSize.width.toFloat(),
            aspectRatio = aspectRatio,
            scaleFactor = scaleFactor
        ), Rect.VectorConverter
    )

    // 是否锁定裁剪比例
    var ratioLocked = true

    /**
     * 当前拖动手势
     */
    var cropState by mutableStateOf(CropHandle.None)

    /**
     * 获取当前裁剪矩形
     */
    fun currentRect(): Rect = animatable.value

    /**
     * 初始化裁剪状态
     * 只执行一次
     */
    fun initCropState() {
        // The guard makes repeated calls no-ops. updateAndAnimate does nothing until this has run
        // once.
        if (!initialized) {
            initialized = true
            // The pending flag forces the next fixImagePosition call into its auto-zoom branch,
            // which clears it. So the first fix after init zooms the image to cover the frame.
            autoZoomPending = true

            DebugFlags.d("ImagePositionFix") {
                "CropState 初始化完成，设置 initialAutoZoomPending = true"
            }
        }
    }

    /**
     * 计算中心裁剪矩形
     * 基于当前缩放和偏移
     */
    fun computeCenteredRect(): Rect {
        // containerSize and imageSize are IntSize, so the centering below starts as Int
        // arithmetic.
        val baseRect = containerSize
        val imageWidth = imageSize.width
        val imageHeight = imageSize.height

        // These are live animation values, so a call made mid-animation returns the in-between
        // rect. Rotation is not applied here; fixImagePosition handles it with a matrix.
        val baseOffsetX = offsetXAnimation.value
        val baseOffsetY = offsetYAnimation.value

        val scale = scaleAnimation.value

        // Integer division, so an odd difference truncates. For example, (1001 - 800) / 2 = 100.
        val baseLeft = (baseRect.width - imageWidth) / 2
        val baseTop = (baseRect.height - imageHeight) / 2

        // 应用缩放到尺寸
        val scaledWidth = imageWidth * scale
        val scaledHeight = imageHeight * scale

        // 缩放时，图片从中心缩放，所以左上角需要向中心调整
        val adjustedLeft = baseLeft - (scaledWidth - imageWidth) / 2
        // Example: container 1000x800, image 800x600, scale 1.5, offset (10, 0). The base corner
        // is (100, 100) and the scaled size is 1200x900. The adjusted corner is (-100, -50), so
        // the result is left -90, top -50. The rect's center does not depend on scale, only on
        // offset.
        val adjustedTop = baseTop - (scaledHeight - imageHeight) / 2

        // 应用中心 + 缩放 + 偏移
        val centerLeft = adjustedLeft + baseOffsetX
        val centerTop = adjustedTop + baseOffsetY

        return Rect(
            Offset(centerLeft, centerTop),
            Size(scaledWidth, scaledHeight)
        )
    }

    /**
     * 计算裁剪矩形
     * @param width 容器宽度
     * @param height 容器高度
     * @param aspectRatioVal 图像宽度
     * @param aspectRatio 裁剪比例
     * @param scaleFactor 缩放因子
     */
    fun computeCropRect(
        width: Float,
        height: Float,
        aspectRatioVal: Float,
        aspectRatio: AspectRatio,
        scaleFactor: Float
    ): Rect {
        // Original follows sourceSize's proportions. It starts from aspectRatioVal as the width
        // and shrinks the frame to fit within scaleFactor of the container.
        if (aspectRatio == AspectRatio.Original) {
            val contentWidth = sourceSize.width.toFloat()
            val contentHeight = sourceSize.height.toFloat()
            val targetAspect = contentWidth / contentHeight

            val maxWidth = width * scaleFactor
            val maxHeight = height * scaleFactor

            var w0 = aspectRatioVal
            if (w0 > maxWidth) {
                w0 = maxWidth
            }
            // Example: container 1000x800, factor 0.9, source 4000x3000, aspectRatioVal 800. The
            // limits are 900x720, w0 stays 800 and h0 = 600, giving a rect of 800x600 at (100,
            // 100). With aspectRatioVal 1200, w0 caps at 900 and h0 = 675.
            var h0 = w0 / targetAspect
            // When the height overflows, it is capped and the width is recomputed from the source
            // aspect, so the proportions hold.
            if (h0 > maxHeight) {
                h0 = maxHeight
                w0 = h0 * targetAspect
            }

            val left0 = (width - w0) / 2f
            val top0 = (height - h0) / 2f

            return Rect(Offset(left0, top0), Size(w0, h0))
        } else {
            // The ratio is used as width over height. The frame becomes the largest box of that
            // ratio inside the scaled container.
            val desiredAspect = aspectRatio.ratio
            var w = width * scaleFactor
            var h = height * scaleFactor

            // Example: container 1000x800, factor 0.9, ratio 1. Since 900 / 1 > 720, w becomes 720
            // and the frame is 720x720 at (140, 40).
            if (w / desiredAspect > h) {
                w = h * desiredAspect
            } else {
                h = w / desiredAspect
            }

            // Both branches center the frame in the container.
            val left = (width - w) / 2f
            val top = (height - h) / 2f
            return Rect(Offset(left, top), Size(w, h))
        }
    }

    /**
     * 修复图片位置
     * 确保缩放后图片完全覆盖裁剪框
     * 同时处理位置修正和自动缩放到裁剪框大小
     */
    suspend fun fixImagePosition(
        currentRect: Rect,
        animating: Boolean,
        autoZoomToCrop: Boolean = false,
        shouldAutoZoom: Boolean = false,
        animationSpec: TweenSpec<Float> = tween(durationMillis = 420)
    ) {
        DebugFlags.d("ImagePositionFix") {
            "开始图片位置和缩放修正检查，参数: autoZoomToCrop=$autoZoomToCrop, shouldAutoZoom=$shouldAutoZoom, initialAutoZoomPending=$autoZoomPending"
        }

        // The unrotated image rect from the current offset and scale. It is the baseline for
        // computing the new scale and offset.
        val centeredRect = computeCenteredRect()
        DebugFlags.d("ImagePositionFix") {
            "计算中心矩形: $centeredRect"
        }

        val matrix = Matrix()

        val baseRect = containerSize

        // 以容器中心加当前偏移作为旋转和缩放的支点
        val baseGivenX = offset().x + baseRect.width / 2f
        val baseGivenY = offset().y + baseRect.height / 2f

        // Post-concatenated steps: move the pivot to the origin, rotate, scale, then move back.
        // This way rotation and scale both act about the pivot.
        matrix.postTranslate(-baseGivenX, -baseGivenY)
        matrix.postRotate(rotation())
        matrix.postScale(scale(), scale())
        matrix.postTranslate(baseGivenX, baseGivenY)

        // The image corners in the image's own space, with the origin at the top-left. They are
        // mapped through the matrix to get the rotated, scaled quad.
        val imageRect = floatArrayOf(
            0f, 0f,
            imageSize.width.toFloat(), 0f,
            imageSize.width.toFloat(),
            imageSize.height.toFloat(),
            0f, imageSize.height.toFloat()
        )
        val transformedRect = FloatArray(8)
        matrix.mapPoints(transformedRect, imageRect)

        val xCoords = floatArrayOf(
            transformedRect[0], transformedRect[2], transformedRect[4], transformedRect[6]
        )
        val yCoords = floatArrayOf(
            transformedRect[1], transformedRect[3], transformedRect[5], transformedRect[7]
        )

        // The axis-aligned bounding box of the mapped corners. After a 90-degree turn at scale 1,
        // an 800x600 image yields a 600x800 box.
        val imageLeft = xCoords.min()
        val imageTop = yCoords.min()
        val imageWidth = xCoords.max() - xCoords.min()
        val imageHeight = yCoords.max() - yCoords.min()
        val transformedImageRect = Rect(
            Offset(imageLeft, imageTop),
            Size(imageWidth, imageHeight)
        )

        // Rect destructures to left, top, right and bottom.
        val (iLeft, iTop, iRight, iBottom) = transformedImageRect

        DebugFlags.d("ImagePositionFix") {
            "变换后图片矩形: $transformedImageRect"
        }

        val (rLeft, rTop, rRight, rBottom) = currentRect

        // True only when the box contains the crop rect on both axes; touching edges count as
        // inside.
        val inBoundaryX = iLeft <= rLeft && iRight >= rRight
        val inBoundaryY = iTop <= rTop && iBottom >= rBottom
        val inBoundary = inBoundaryX && inBoundaryY

        DebugFlags.d("ImagePositionFix") {
            "图片是否覆盖裁剪框: $inBoundary，裁剪矩形: $currentRect"
        }

        val needSpecialAutoZoom: Boolean

        // Auto-zoom is forced by shouldAutoZoom, by the pending flag, or by autoZoomToCrop when
        // the image no longer covers the frame. Otherwise, size thresholds decide.
        if (!shouldAutoZoom && !autoZoomPending && (!autoZoomToCrop || inBoundary)) {
            // Example with a 900x900 crop: a 910x915 image is within 2% on both sides, so it
            // zooms. An image 850 wide is under 855 (95%), so it also zooms. A 1000x1000 image
            // keeps its scale.
            val regionWidth = iRight - iLeft
            val cropWidth = rRight - rLeft
            // 图片两边都只略大于裁剪框，或任一边明显小于裁剪框时需要缩放
            needSpecialAutoZoom =
                (regionWidth < cropWidth * 1.02f && iBottom - iTop < (rBottom - rTop) * 1.02f) ||
                        regionWidth < cropWidth * 0.95f ||
                        iBottom - iTop < (rBottom - rTop) * 0.95f
        } else {
            needSpecialAutoZoom = true
        }

        if (autoZoomToCrop) {
            DebugFlags.d("ImageRotation") {
                "旋转-自动缩放检测: centeredRect=$centeredRect, imageRect=$transformedImageRect, cropRect=$currentRect, needSpecialAutoZoom=$needSpecialAutoZoom, initialAutoZoomPending=$autoZoomPending"
            }
        }

        if (needSpecialAutoZoom) {
            DebugFlags.d("ImagePositionFix") { "=== 进入自动缩放到裁剪框大小逻辑 ===" }

            // Cleared here so the init-time zoom happens only once.
            if (autoZoomPending) {
                autoZoomPending = false
                DebugFlags.d("ImagePositionFix") { "已清除 initialAutoZoomPending 标志" }
            }

            val cropWidth = rRight - rLeft
            val cropHeight = rBottom - rTop

            // The aspect of the rotated bounding box, so a rotated image is fitted by its
            // on-screen shape.
            val currentAspectRatio = (iRight - iLeft) / (iBottom - iTop)

            // 让图片在保持比例的前提下刚好覆盖裁剪框
            val targetWidth: Float
            val targetHeight: Float
            // Cover fit: the relatively longer side overflows the crop. Example: box aspect 1.5
            // and crop 900x900 give a 1350x900 target placed 225 px left of the crop's left edge,
            // so both share a center.
            if (currentAspectRatio > cropWidth / cropHeight) {
                targetWidth = currentAspectRatio * cropHeight
                targetHeight = cropHeight
            } else {
                targetHeight = cropWidth / currentAspectRatio
                targetWidth = cropWidth
            }

            val targetRect = Rect(
                Offset(rLeft - (targetWidth - cropWidth) / 2, rTop - (targetHeight - cropHeight) / 2),
                Size(targetWidth, targetHeight)
            )

            val currentScale = scale()
            // Multiplies the current scale by the larger of the width and height ratios between
            // the target and the unrotated centered rect. A zero size keeps the current scale,
            // which avoids dividing by zero.
            val scaleValue = if (centeredRect.size != Size.Zero && targetRect.size != Size.Zero) {
                currentScale * max(
                    targetRect.width / centeredRect.width,
                    targetRect.height / centeredRect.height
                )
            } else {
                currentScale
            }

            // The image scales about its own center, so moving the offset by the center difference
            // lines the zoomed image up with the target.
            val offsetX = targetRect.center.x - centeredRect.center.x
            val offsetY = targetRect.center.y - centeredRect.center.y

            val targetOffsetX = offset().x + offsetX
            val targetOffsetY = offset().y + offsetY

            val adjustedOffset = Offset(targetOffsetX, targetOffsetY)

            if (animating) {
                val targetRotation = rotation()
                // coroutineScope suspends until every launched animation ends, so the boundary fix
                // below reads final values. Rotation is animated to its current value, which keeps
                // it in place.
                coroutineScope {
                    launch { offsetXAnimation.animateTo(adjustedOffset.x, animationSpec) }
                    launch { offsetYAnimation.animateTo(adjustedOffset.y, animationSpec) }
                    launch { scaleAnimation.animateTo(scaleValue, animationSpec) }
                    if (rotationEnabled) {
                        launch { rotationAnimation.animateTo(targetRotation, animationSpec) }
                    }
                }
            } else {
                // Without animation, offset and scale are set at once, and rotation is snapped to
                // its current value.
                updateOffsetX(adjustedOffset.x)
                updateOffsetY(adjustedOffset.y)
                updateScale(scaleValue)
                if (rotationEnabled) {
                    rotationAnimation.snapTo(rotation())
                }
            }
            // The centered rect is recomputed so the boundary fix works from the zoomed size and
            // position rather than the pre-zoom one.
            applyBoundaryFix(computeCenteredRect(), currentRect, animating, animationSpec)
        } else {
            DebugFlags.d("ImagePositionFix") { "=== 进入常规边界修复逻辑 ===" }
            applyBoundaryFix(centeredRect, currentRect, animating, animationSpec)
        }

        // Resets fling velocity after the reposition, then publishes the image rect as it now
        // stands.
        velocityTracker.resetTracking()
        onImageRectChanged(computeCenteredRect())
    }

    /**
     * 应用边界修复
     */
    suspend fun applyBoundaryFix(
        imageRect: Rect,
        currentRect: Rect,
        animating: Boolean,
        animationSpec: AnimationSpec<Float>
    ) {
        DebugFlags.d("ImagePositionFix") {
            "=== 进入边界修复 ===\n图片矩形: $imageRect\n裁剪矩形: $currentRect"
        }

        // Starts from the current offset and accumulates corrections. If nothing changes, the
        // method exits before touching any animation.
        var currentOffsetX = offset().x
        var currentOffsetY = offset().y

        DebugFlags.d("ImagePositionFix") { "初始偏移: x=$currentOffsetX, y=$currentOffsetY" }

        val (iLeft, iTop, iRight, iBottom) = imageRect
        val (rLeft, rTop, rRight, rBottom) = currentRect

        // When the image is at least as wide as the crop, at most one side can show a gap, so a
        // when picks it, checking left first.
        if (iRight - iLeft >= rRight - rLeft) {
            DebugFlags.d("ImagePositionFix") {
                "宽度差异: ${iRight - iLeft - (rRight - rLeft)}, 图片区域: [$iLeft, $iRight], 裁剪视窗: [$rLeft, $rRight]"
            }

            when {
                // Example: image [120, 1120], crop [100, 1000]. The left gap is 20, so the offset
                // moves 20 left and the image becomes [100, 1100].
                iLeft > rLeft -> {
                    val adjustment = iLeft - rLeft
                    currentOffsetX -= adjustment
                    DebugFlags.d("ImagePositionFix") {
                        "图片左侧空隙：$adjustment 像素，向左移动图片 $adjustment 像素 -> 新偏移: $currentOffsetX"
                    }
                }
                iRight < rRight -> {
                    val adjustment = rRight - iRight
                    currentOffsetX += adjustment
                    DebugFlags.d("ImagePositionFix") {
                        "图片右侧空隙：$adjustment 像素，向右移动图片 $adjustment 像素 -> 新偏移: $currentOffsetX"
                    }
                }
            }
        } else {
            DebugFlags.d("ImagePositionFix") {
                "宽度不足: ${rRight - rLeft - (iRight - iLeft)}, 图片区域: [$iLeft, $iRight], 裁剪视窗: [$rLeft, $rRight]"
            }

            // For a narrower image, both checks run against the original edges, so the shifts add
            // up. Example: image [100, 500], crop [50, 600] gives -50 then +100, a net +50.
            if (iLeft > rLeft) {
                val moveLeft = iLeft - rLeft
                currentOffsetX -= moveLeft
                DebugFlags.d("ImagePositionFix") {
                    "向左移动图片 $moveLeft 像素 -> 新偏移: $currentOffsetX"
                }
            }
            if (iRight < rRight) {
                val moveRight = rRight - iRight
                currentOffsetX += moveRight
                DebugFlags.d("ImagePositionFix") {
                    "向右移动图片 $moveRight 像素 -> 新偏移: $currentOffsetX"
                }
            }
        }

        // The vertical pass mirrors the horizontal one, checking top before bottom.
        if (iBottom - iTop >= rBottom - rTop) {
            DebugFlags.d("ImagePositionFix") {
                "高度差异: ${iBottom - iTop - (rBottom - rTop)}, 图片区域: [$iTop, $iBottom], 裁剪视窗: [$rTop, $rBottom]"
            }

            when {
                iTop > rTop -> {
                    val adjustment = iTop - rTop
                    currentOffsetY -= adjustment
                    DebugFlags.d("ImagePositionFix") {
                        "图片顶部空隙：$adjustment 像素，向上移动图片 $adjustment 像素 -> 新偏移: $currentOffsetY"
                    }
                }
                iBottom < rBottom -> {
                    val adjustment = rBottom - iBottom
                    currentOffsetY += adjustment
                    DebugFlags.d("ImagePositionFix") {
                        "图片底部空隙：$adjustment 像素，向下移动图片 $adjustment 像素 -> 新偏移: $currentOffsetY"
                    }
                }
            }
        } else {
            DebugFlags.d("ImagePositionFix") {
                "高度不足: ${rBottom - rTop - (iBottom - iTop)}, 图片区域: [$iTop, $iBottom], 裁剪视窗: [$rTop, $rBottom]"
            }

            if (iTop > rTop) {
                val moveUp = iTop - rTop
                currentOffsetY -= moveUp
                DebugFlags.d("ImagePositionFix") {
                    "向上移动图片 $moveUp 像素 -> 新偏移: $currentOffsetY"
                }
            }
            if (iBottom < rBottom) {
                val moveDown = rBottom - iBottom
                currentOffsetY += moveDown
                DebugFlags.d("ImagePositionFix") {
                    "向下移动图片 $moveDown 像素 -> 新偏移: $currentOffsetY"
                }
            }
        }

        // An exact float comparison against the current offset; when there is no change, the
        // method returns here.
        val needAdjust = !(currentOffsetX == offset().x && currentOffsetY == offset().y)
        DebugFlags.d("ImagePositionFix") {
            "偏移修复结果: $needAdjust, 新偏移: ($currentOffsetX, $currentOffsetY)"
        }

        if (!needAdjust) return

        if (animating) {
            DebugFlags.d("ImagePositionFix") {
                "启动动画: 目标偏移=($currentOffsetX, $currentOffsetY)"
            }
            // Scale and rotation are animated to their current values while the offset moves.
            // coroutineScope waits for all of these animations.
            val targetOffset = Offset(currentOffsetX, currentOffsetY)
            val targetScale = scale()
            val targetRotation = rotation()
            coroutineScope {
                launch { offsetXAnimation.animateTo(targetOffset.x, animationSpec) }
                launch { offsetYAnimation.animateTo(targetOffset.y, animationSpec) }
                launch { scaleAnimation.animateTo(targetScale, animationSpec) }
                if (rotationEnabled) {
                    launch { rotationAnimation.animateTo(targetRotation, animationSpec) }
                }
            }
        } else {
            DebugFlags.d("ImagePositionFix") { "直接设置偏移: x=$currentOffsetX, y=$currentOffsetY" }
            // A direct update; scale and rotation are left as they are.
            updateOffsetX(currentOffsetX)
            updateOffsetY(currentOffsetY)
        }
        DebugFlags.d("ImagePositionFix") { "applyBoundaryFix 完成" }
    }

    companion object {
        /**
         * 动画到新的裁剪矩形
         */
        suspend fun AnimatedCrop.animateTo(target: Rect) {
            // The frame moves over 400 ms, independent of the 420 ms image fix.
            animatable.animateTo(
                targetValue = target,
                animationSpec = tween(durationMillis = 400)
            )
        }

        /**
         * 更新裁剪参数并动画
         * @param animating 是否启用动画
         */
        suspend fun CropController.updateAndAnimate(
            params: CropProperties,
            animating: Boolean
        ) {
            // Nothing happens before initCropState has run on the receiver.
            if (!initialized) {
                return
            }

            // Display settings are copied before either path, so they apply even on the fast path.
            circleMode = params.circleMode
            cropStyle = params.cropStyle
            gridMode = params.gridMode
            rotationEnabled = params.rotationEnabled

            val newRatioLocked = params.ratioLocked
            val newAspectRatio = params.aspectRatio

            // Fast path: same ratio and lock, default limits (10 and 0.9), and not animating. The
            // frame stays where it is and the image is only re-fixed against it.
            if (aspectRatio.ratio == newAspectRatio.ratio &&
                10f == maxScale &&
                scaleFactor == 0.9f &&
                ratioLocked == newRatioLocked &&
                !animating
            ) {
                val ct = currentRect()
                // Positional arguments: currentRect = ct, animating = true, autoZoomToCrop =
                // false, shouldAutoZoom = animating (false on this path).
                this.fixImagePosition(
                    ct,
                    true,
                    false,
                    animating,
                    tween(
                        durationMillis = 420,
                    )
                )
                return
            }

            // The full path resets the frame factor and scale limit, then bounds scaleAnimation to
            // minScale..maxScale.
            aspectRatio = newAspectRatio
            scaleFactor = 0.9f
            ratioLocked = newRatioLocked
            maxScale = 10f
            scaleAnimation.updateBounds(minScale, maxScale)

            // 当前缩放值超过新的最大缩放值时取最大值
            val du = if (scale() > maxScale) {
                maxScale
            } else {
                scale()
            }
            // Example: a scale of 12 becomes 10, while 3 stays 3. The clamped image rect is
            // reported right away.
            updateScale(du)
            onImageRectChanged(computeCenteredRect())

            // The new frame comes from the container size and contentSize width with the new
            // ratio. Here shouldAutoZoom follows animating in the fix call below.
            val newCropRect = this.computeCropRect(
                containerSize.width.toFloat(),
                containerSize.height.toFloat(),
                contentSize.width.toFloat(),
                newAspectRatio,
                scaleFactor
            )

            // The image is fixed against the new crop rect, newCropRect, before that rect is animated in.
            this.fixImagePosition(
                newCropRect,
                true,
                false,
                animating,
                tween(
                    durationMillis = 420,
                )
            )

            // Runs after the image fix has finished, because fixImagePosition suspends until its
            // animations end.
            this.animateTo(newCropRect)
        }
    }
}
