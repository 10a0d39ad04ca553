/*
 * Picks a full-screen view for a task's first output by its media type string. Sticker and
 * multiple-image outputs go to a swipeable pager of every media URL, a single video goes to a
 * video item, and anything else, including a null task, shows imageUrl as one zoomable image. Both
 * image paths draw each picture with ProgressiveImage, which loads through Coil with memory and
 * disk caching and fades from half to full opacity once loading succeeds. Zoom scale flows up from
 * ZoomableImageContainer: the gallery uses it to lock paging while zoomed, then passes it on to
 * the caller's onScale.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.zaldavo.goglowai.data.Task

/**
 * 媒体内容显示管理器
 * 根据媒体类型智能管理全屏显示：
 * - 图片类型：使用 FullScreenImageGallery
 * - 视频类型：使用 IndependentVideoItem
 */
class MediaContentDisplayManager {

    /**
     * 智能媒体内容显示
     * @param task 任务数据，用于判断媒体类型
     * @param imageUrl 图片URL（用于图片类型）
     * @param onCurrentImageChanged 当前图片变化回调
     * @param modifier 修饰符
     * @param initialIndex 初始页面索引
     * @param onScale 缩放状态回调
     */
    @Composable
    fun MediaContentDisplay(
        task: Task?,
        imageUrl: String,
        onCurrentImageChanged: (String) -> Unit = {},
        modifier: Modifier = Modifier,
        initialIndex: Int = 0,
        onScale: ((Float) -> Unit)? = null
    ) {
        // Only the first output is inspected. A null task, task_info or outputs, or an empty
        // outputs list, leaves output null, which falls through to the else branch.
        val output = task?.task_info?.outputs?.firstOrNull()

        // Matching uses exact, case-sensitive strings, so any other value, including null, shows
        // imageUrl as a single image.
        when (output?.media_file_type) {
            "stickers", "multiple_images" -> {
                // 多图片类型：使用 FullScreenImageGallery 显示多张图片
                val allImages = task!!.getAllMediaFiles().map { it.url }
                // Reaching this branch means output was read from task, so task is non-null here.
                // An empty media list falls back to imageUrl, because the gallery returns early on
                // an empty list and would draw nothing.
                if (allImages.isNotEmpty()) {
                    // The caller's onScale is optional, so it is wrapped and a null callback is
                    // simply skipped.
                    FullScreenImageGallery(
                        imageUrls = allImages,
                        onCurrentImageChanged = onCurrentImageChanged,
                        modifier = modifier,
                        initialIndex = initialIndex,
                        onScale = { scale -> onScale?.invoke(scale) }
                    )
                } else {
                    // 如果画廊图片为空，回退到单张图片显示
                    ProgressiveImage(
                        imageUrl = imageUrl,
                        contentDescription = "全屏图片",
                        modifier = modifier,
                        onScale = { scale -> onScale?.invoke(scale) }
                    )
                }
            }

            "single_video" -> {
                // 单视频类型：使用 IndependentVideoItem 显示视频
                // 优先使用task中的视频URL，如果没有则使用传入的imageUrl
                val videoUrl = task?.task_info?.outputs?.firstOrNull()?.media_file?.firstOrNull()?.url ?: imageUrl
                
                // The URL comes from the first output's first media file. If that file or its URL
                // is missing, imageUrl is passed as the video URL instead.
                IndependentVideoItem(
                    modifier = modifier,
                    videoUrl = videoUrl,
                    mode = CachedVideoResizeMode.FIT)
            }

            else -> {
                // 默认或未知类型：回退到单张图片显示
                ProgressiveImage(
                    imageUrl = imageUrl,
                    contentDescription = "全屏图片",
                    modifier = modifier,
                    onScale = { scale -> onScale?.invoke(scale) }
                )
            }
        }
    }


    /**
     * 全屏图片画廊 - 支持多张图片滑动
     * 对任何数量的图片都支持HorizontalPager滑动功能
     *
     * @param imageUrls 图片URL列表
     * @param onCurrentImageChanged 当前图片变化回调，返回当前显示的图片URL
     * @param modifier 修饰符
     * @param initialIndex 初始页面索引
     */
    @Composable
    private fun FullScreenImageGallery(
        imageUrls: List<String>,
        onCurrentImageChanged: (String) -> Unit = {},
        modifier: Modifier = Modifier,
        initialIndex: Int = 0,
        onScale: (Float) -> Unit = {}
    ) {
        // This guard keeps the pager from being created with zero pages; MediaContentDisplay
        // already avoids calling with an empty list.
        if (imageUrls.isEmpty()) return

        // 确保 initialIndex 在有效范围内
        val validInitialIndex = if (initialIndex in imageUrls.indices) initialIndex else 0
        // An out-of-range initialIndex, for example 5 with three images, starts the pager at page
        // 0. The pageCount lambda reads the list size on each call, so it follows the list it was
        // given.
        val pagerState = rememberPagerState(
            initialPage = validInitialIndex,
            pageCount = { imageUrls.size }
        )

        // 记录是否启用用户滑动（仅放大时禁用）
        val isUserScrollEnabled = remember { mutableStateOf(true) }

        // 监听页面变化，更新当前图片
        LaunchedEffect(pagerState.currentPage) {
            // The effect restarts whenever currentPage changes, including on first composition, so
            // the caller also receives the starting image URL. The bounds check prevents indexing
            // past the end of the list.
            if (pagerState.currentPage < imageUrls.size) {
                onCurrentImageChanged(imageUrls[pagerState.currentPage])
            }
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // userScrollEnabled reads mutable state, so a zoom on any page recomposes the pager
            // with swiping locked until that page scales back.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = isUserScrollEnabled.value
            ) { page ->
                if (page < imageUrls.size) {
                    // Each page's scale callback sets swiping to enabled only while scale is at
                    // most 1.01. For example, a pinch that settles at 1.005 still counts as
                    // unzoomed and allows paging, while 1.5 blocks it.
                    val imageUrl = imageUrls[page]

                    // 使用渐进式全屏图片加载组件
                    // 每张图片都支持独立的缩放和滑动
                    ProgressiveImage(
                        imageUrl = imageUrl,
                        contentDescription = "图片 ${page + 1}",
                        modifier = Modifier.fillMaxSize(),
                        onScale = { scale ->
                            // 缩放大于1倍时禁用滑动，重置时启用
                            isUserScrollEnabled.value = scale <= 1f + 0.01f
                            onScale(scale)
                        }
                    )
                }
            }

            // 图片计数显示
            if (imageUrls.size > 1) {
                // The counter appears only for two or more images. Because it reads
                // pagerState.currentPage during composition, it updates as pages change, showing
                // for example "2 / 3" on the second of three.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(top = 60.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 当前索引 + 1
                    Text(
                        text = (pagerState.currentPage + 1).toString(),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // 斜杠
                    Text(
                        text = " / ",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )
                    // 总数
                    Text(
                        text = imageUrls.size.toString(),
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }

    /**
     * 全屏图片显示组件
     * 特点：
     * - 淡入动画（透明度从0.5到1）
     * - 使用 Coil 缓存加速加载
     * - 支持缩放和平移
     */
    @Composable
    private fun ProgressiveImage(
        imageUrl: String,
        contentDescription: String,
        modifier: Modifier = Modifier,
        onScale: (Float) -> Unit = {}
    ) {
        // The current context is needed to build the Coil ImageRequest inside the zoom container's
        // content.
        val context = LocalContext.current
        // This flag starts false and is set true only in onSuccess. On error or cancel the image
        // stays at 0.5 alpha, and nothing in this method resets the flag.
        var isHighResLoaded by remember { mutableStateOf(false) }

        // 缩放状态
        ZoomableImageContainer(
            modifier = modifier,
            onScaleChanged = onScale
        ) { scale, offset, transformModifier ->
            // 动画状态：透明度从0.5到1
            val alpha by animateFloatAsState(
                targetValue = if (isHighResLoaded) 1f else 0.5f,
                animationSpec = tween(durationMillis = 300),
                label = "high_res_fade"
            )

            // 高清图片请求（直接加载，不显示缩略图）
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(
                    onStart = {

                    },
                    onSuccess = { _, _ ->
                        isHighResLoaded = true

                    },
                    onError = { _, _ ->

                    },
                    onCancel = {

                    }
                )
                .build()

            // graphicsLayer applies the container's scale and offset, then transformModifier is
            // appended after it. ContentScale.Crop fills the bounds and crops whatever overflows.
            // The request is rebuilt on each recomposition of this lambda, and the enabled memory
            // and disk caches can serve repeat loads.
            AsyncImage(
                model = imageRequest,
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        alpha = alpha,
                        translationX = offset.x,
                        translationY = offset.y
                    )
                    .then(transformModifier),
                contentScale = ContentScale.Crop
            )
        }
    }


}
