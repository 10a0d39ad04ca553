/*
 * Renders the success view of a finished generation task: a media area, action buttons beneath it
 * and a snackbar host on top. TaskResultSuccessContent checks that the first output has media and
 * hands the task to TaskResultMediaContent. That picks a renderer from the first output's
 * media_file_type and keeps a shimmering skeleton behind it until the renderer reports ready.
 * Every renderer gets one shared callback that clears the skeleton, and tapping any media passes
 * the task to onViewInProjects.
 */
package com.zaldavo.goglowai.ui.components

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.media.debounceClickable
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import logging.DebugFlags

/**
 * Fills a box with a light-gray gradient whose brighter middle sweeps left to right without end.
 * The value runs linearly from 0 to 1000 every 1200 ms, then jumps back to 0. The gradient spans a
 * 200-pixel window ending at that value, so at 500 the band covers x 300 to 500, and the clamped
 * edge color at 0.6 alpha fills the rest. Offsets are pixels, not dp, so on boxes wider than 1000
 * pixels the band never reaches the right edge.
 */
@Composable
fun ShimmerSkeleton(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium
) {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val shimmerX by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, delayMillis = 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    val brush = Brush.linearGradient(
        colors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f)
        ),
        start = Offset(shimmerX - 200f, 0f),
        end = Offset(shimmerX, 0f)
    )
    Box(
        modifier = modifier
            .background(brush, shape)
    )
}

/**
 * Two flags drive the skeleton: showSkeleton is set again on each task change, and contentReady
 * starts false whenever the media list changes. The renderer's ready callback sets both, so the
 * skeleton alpha animates to 0 over 400 ms.
 */
@Composable
fun TaskResultMediaContent(
    task: Task,
    onViewInProjects: (Task) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the first output decides the media type. A missing media list becomes empty, so the URL
    // lookups below never see null.
    val firstOutput = task.task_info?.outputs?.firstOrNull()
    val mediaFiles = task.getAllMediaFiles() ?: emptyList()
    val mediaFileType = firstOutput?.media_file_type

    // 骨架屏相关
    var showSkeleton by remember { mutableStateOf(true) }
    // Reset when the media changes, since only new media makes the content report ready again.
    var contentReady by remember(mediaFiles) { mutableStateOf(false) }

    // 每次 task 变化都重新显示骨架
    LaunchedEffect(task) {
        // The skeleton comes back only if contentReady is also false, which needs a media list
        // that differs from the previous one.
        showSkeleton = true
        // 只有非视频类型才加600ms延迟
        val firstOutput = task.task_info?.outputs?.firstOrNull()
        if (firstOutput?.media_file_type != "single_video") {
            kotlinx.coroutines.delay(600)
        }
    }

    // 骨架透明度动画：只有当骨架显示且内容未准备好时才显示，内容准备好时快速消失
    val skeletonAlpha by animateFloatAsState(
        targetValue = if (showSkeleton && !contentReady) 1f else 0f,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = if (contentReady) 20 else 0 // 减少消失延迟
        ),
        label = "skeleton_alpha"
    )

    // 统一的内容准备完成回调
    val onContentReady = {
        contentReady = true
        showSkeleton = false
    }

    // The skeleton is composed first, so the media drawn after it covers it. Images requested with
    // no placeholder leave the skeleton showing until their pixels arrive. The whole area is
    // capped at 60% of the available height.
    Box(
        modifier = modifier.fillMaxHeight(0.6f)
    ) {
        // 骨架屏覆盖层（仅图片闪烁动画）
        if (skeletonAlpha > 0f && mediaFileType != "single_video") {
            // The skeleton has a fixed height of 540 dp whatever size the content ends up, and it
            // leaves composition once its alpha reaches 0.
            ShimmerSkeleton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(540.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .graphicsLayer { alpha = skeletonAlpha }
            )
        }

        // 内容渲染层
        Box(
            modifier = Modifier
        ) {
            // "stickers" and "multiple_images" share the carousel. A null type falls to the else
            // branch and is shown as "unknown".
            when (mediaFileType) {
                "single_video" -> {
                    // The poster is the first history entry's first image URL, which may be null,
                    // and the video is the first media file.
                    val thumbnailUrl = task.task_history.firstOrNull()?.firstImageUrl
                    val videoUrl = mediaFiles.firstOrNull()?.url ?: ""
                    TaskResultVideo(
                        thumbnailUrl = thumbnailUrl,
                        videoUrl = videoUrl,
                        onReady = onContentReady,
                        task = task,
                        onViewInProjects = onViewInProjects
                    )
                }
                "single_image" -> {
                    val imageUrl = mediaFiles.firstOrNull()?.url ?: ""
                    TaskResultSingleImage(
                        imageUrl = imageUrl,
                        onContentReady = onContentReady,
                        task = task,
                        onViewInProjects = onViewInProjects
                    )
                }
                "stickers", "multiple_images" -> {
                    val imageUrls = mediaFiles.map { it.url }
                    TaskResultMultipleImages(
                        imageUrls = imageUrls,
                        onContentReady = onContentReady,
                        task = task,
                        onViewInProjects = onViewInProjects
                    )
                }
                else -> {
                    // 对于其他类型，也触发onContentReady回调
                    TaskResultUnsupportedMedia(
                        mediaType = mediaFileType ?: "unknown",
                        modifier = Modifier
                    )
                    // No media is loaded for other types, so readiness is set right away. The task
                    // key runs this each time this branch enters composition or the task changes.
                    LaunchedEffect(task) {
                        contentReady = true
                        showSkeleton = false
                    }
                }
            }
        }
    }
}

/**
 * Displays multiple images in a carousel
 */
@Composable
fun TaskResultMultipleImages(
    imageUrls: List<String>,
    modifier: Modifier = Modifier,
    onContentReady: (() -> Unit)? = null,
    task: Task,
    onViewInProjects: (Task) -> Unit
) {
    // With no URLs nothing is drawn and onContentReady is never called, so the parent's
    // contentReady stays false.
    if (imageUrls.isEmpty()) return
    
    // Each page box uses this ratio, and its starting value of 1f gives square pages.
    var aspectRatio by remember { mutableStateOf(1f) }
    var hasSetAspectRatio by remember { mutableStateOf(false) }
    var hasNotifiedReady by remember { mutableStateOf(false) }
    
    // Pager state
    val pagerState = rememberPagerState(pageCount = { imageUrls.size })
    
    // 当imageUrls变化时重置状态
    LaunchedEffect(imageUrls) {
        // Clearing hasNotifiedReady changes the key of the next effect, which restarts it so the
        // new list gets its own ready signal.
        hasSetAspectRatio = false
        hasNotifiedReady = false
    }
    
    // 通知父组件内容已准备好
    LaunchedEffect(imageUrls, hasNotifiedReady) {
        // Readiness is sent on a 100 ms timer, not on image load, so the skeleton can fade while
        // carousel images are still downloading. The flag is read again after the delay so that
        // one list notifies only once.
        if (imageUrls.isNotEmpty() && !hasNotifiedReady) {
            // 延迟100ms后通知
            kotlinx.coroutines.delay(100)
            if (!hasNotifiedReady) {
                hasNotifiedReady = true
                onContentReady?.invoke()
            }
        }
    }
    
    // The pager's 60 dp bottom padding keeps free the strip where the indicator sits at
    // BottomCenter.
    Box(modifier = modifier) {
        // Carousel image display
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 60.dp)
                .clip(MaterialTheme.shapes.medium)
        ) { page ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .clip(MaterialTheme.shapes.medium)
            ) {
                // Each page loads its URL with memory, disk and network caching on and decodes
                // into software bitmaps rather than hardware ones. The description counts pages
                // from 1, so page 0 reads "生成结果 1".
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrls[page])
                        .placeholder(null)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        // 使用软件位图解码
                        .allowHardware(false)
                        .build(),
                    contentDescription = "生成结果 ${page + 1}",
                    modifier = Modifier
                        .fillMaxSize()
                        .debounceClickable(onClick = { onViewInProjects(task) }),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Page indicators
        if (imageUrls.size > 1) {
            // Indicators appear only for two or more images and follow pagerState.currentPage as
            // the user swipes. Inactive dots use the active color at 10% alpha.
            Box(
                modifier = Modifier.align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center
            ) {
                CarouselIndicator(
                    count = imageUrls.size,
                    currentPage = pagerState.currentPage,
                    backgroundColor = Color.Transparent,
                    activeColor = adaptiveMainBodyColor(false),
                    inactiveColor = adaptiveMainBodyColor(false).copy(alpha = 0.1f)
                )
            }
        }

    }
}

/**
 * Shows one cropped image and reports ready when the load ends either way, so a failed load still
 * hides the skeleton. The URL is logged when the app is debuggable.
 */
@Composable
fun TaskResultSingleImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    onContentReady: (() -> Unit)? = null,
    task: Task,
    onViewInProjects: (Task) -> Unit
) {
    // Log the image URL in debuggable builds
    val loadingLogger = remember(imageUrl) {
        { "Loading image: $imageUrl" }
    }

    // The debug check is worked out once and cached in DebugFlags: with no stored value it tests
    // FLAG_DEBUGGABLE on the app context's ApplicationInfo, and with no context it stores false.
    val isDebuggable = DebugFlags.isDebuggable ?: run {
        val context = DebugFlags.appContext
        val debuggable = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = debuggable
        debuggable
    }
    // This runs during composition, so it logs on every recomposition. The remembered lambda only
    // rebuilds its string when the URL changes.
    if (isDebuggable) {
        Log.d("TaskResultSingleImage", loadingLogger())
    }

    Box(
        modifier = modifier.clip(MaterialTheme.shapes.medium),
        contentAlignment = Alignment.Center
    ) {
        // 直接显示图片
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .placeholder(null) // 移除默认placeholder
                .memoryCachePolicy(CachePolicy.ENABLED) // 启用内存缓存
                .diskCachePolicy(CachePolicy.ENABLED) // 启用磁盘缓存
                .networkCachePolicy(CachePolicy.ENABLED)
                // 使用软件位图解码
                .allowHardware(false)
                .build(),
            contentDescription = "生成结果",
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .debounceClickable(onClick = { onViewInProjects(task) }),
            onSuccess = { onContentReady?.invoke() },
            onError = { onContentReady?.invoke() },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Lays out top to bottom: a 24 dp gap, the media area, a 32 dp gap, the action buttons and a 32 dp
 * gap. The media area and its empty placeholder both take weight(1f), so the buttons sit in the
 * same place with or without media.
 */
@Composable
fun TaskResultSuccessContent(
    task: Task,
    onViewInProjects: (Task) -> Unit,
    modifier: Modifier = Modifier,
    // Optional: allow triggering replication (re-make)
    isReplicating: Boolean = false,
    onRemakeClick: (() -> Unit)? = null,
    onTemplateSelected: ((Template) -> Unit)? = null,
    onLikeChanged: ((Boolean) -> Unit)? = null,
    onDislikeChanged: ((Boolean) -> Unit)? = null,
) {
    // One remembered state is handed to the action buttons and to the host drawn over the bottom
    // of the column.
    val snackbarHostState = remember { SnackbarHostState() }
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Main content column
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Success content
            Spacer(modifier = Modifier.height(24.dp))

            // 根据media_file_type处理不同类型的媒体内容
            val firstOutput = task.task_info?.outputs?.firstOrNull()
            // Media counts only when the first output has a non-empty media_file. Otherwise the
            // empty placeholder is used even if other outputs exist.
            val hasMediaContent = task.task_info?.outputs?.isNotEmpty() == true && 
                                 firstOutput != null && 
                                 firstOutput.media_file?.isNotEmpty() == true

            if (hasMediaContent) {
                TaskResultMediaContent(
                    task = task,
                    onViewInProjects = onViewInProjects,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(40.dp)
                )
            } else {
                // 当没有媒体内容时，显示一个占位
                Box(modifier = Modifier.fillMaxWidth().weight(1f))
            }

            // Action buttons below image
            Spacer(modifier = Modifier.height(32.dp))
            // Buttons appear only when getPrimaryResultUrl returns a URL, which they receive as
            // imageUrl.
            task.getPrimaryResultUrl()?.let {
                TaskResultActionButtons(
                    imageUrl = it,
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier.padding(horizontal = 40.dp),
                    onRemakeClick = onRemakeClick,
                    task = task,
                    isReplicating = isReplicating
                )
            }
            val bottomSpacerHeight = 32.dp
            Spacer(modifier = Modifier.height(bottomSpacerHeight))
        }
        
        // Snackbar host
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}


/**
 * Displays unsupported media types
 */
@Composable
fun TaskResultUnsupportedMedia(
    mediaType: String,
    modifier: Modifier = Modifier
) {
    // Fallback for types with no renderer: a card with a 200 dp box and centered text naming the
    // type.
    Card(
        modifier = modifier.clip(MaterialTheme.shapes.medium),
        shape = MaterialTheme.shapes.medium
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Unsupported media type: $mediaType",
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}



/**
 * Displays a video task result
 */
@Composable
fun TaskResultVideo(
    thumbnailUrl: String?,
    videoUrl: String,
    modifier: Modifier = Modifier,
    onReady: (() -> Unit)? = null,
    task: Task,
    onViewInProjects: (Task) -> Unit
) {
    // Plays the zoomed video with the thumbnail as its poster. The player's ready event reaches
    // onReady, which clears the skeleton flags even though no skeleton is drawn for video.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Video player
        IndependentVideoItem(
            videoUrl = videoUrl,
            posterUrl = thumbnailUrl,
            mode = CachedVideoResizeMode.ZOOM,
            onReady = { onReady?.invoke() },
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.medium)
                .debounceClickable(onClick = { onViewInProjects(task) })
        )
    }
}
