/*
 * Renders a template's detail page in three parts: a media area chosen by templateSlide, an info
 * block (name, cost, heat, an optional animated "Made to make" badge and an Nx/x1 switch), and a
 * bottom row with generate and favorite buttons. TemplateContentDisplay holds the one piece of
 * shared state, currentInputSizeMode. It passes that state down to TemplateInfoSection, whose
 * switch reports changes back through onSizeModeChange, and to TemplateGenerateButton, which turns
 * it into the image count handed to onGenerateClick. The theme's useSpecialBackground flag decides
 * whether the info block is overlaid on full-bleed media or placed below media that starts under
 * the status bar plus 56dp. Favorite state is read from the user view model's auth state, and both
 * buttons log an analytics event before they act.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.LocalTemplateDetailTheme
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import logging.logDebug
import app.media.appClickable
import app.media.currentContainerWidthDp
import app.media.withFullScreenWidth
import app.media.withOptimizedWidth
/**
 * 模板详情内容区：上方按 templateSlide 展示模板素材，下方为模板信息与生成/收藏按钮
 * @param isPlaying 为 true 时 direct_slide 播放视频，否则显示封面图
 * @param pagerState sticker_slide 轮播使用的 Pager 状态
 */
@Composable
fun TemplateContentDisplay(
    template: Template?,
    isPlaying: Boolean,
    pagerState: PagerState?,
    initialInputSizeMode: Int, // 0 表示按 inputGuide 数量多图，1 表示 x1
    analyticsViewModel: AnalyticsViewModel,
    referralTemplateId: Long,
    userViewModel: UserViewModel,
    onGenerateClick: (Int) -> Unit, // 传递所需的图片数量
    modifier: Modifier = Modifier
) {
    // Theme tokens from the composition local decide the layout branch (useSpecialBackground) and
    // supply the text and field colours used throughout this screen.
    val tokens = LocalTemplateDetailTheme.current
    // 本地状态管理当前模式，initialInputSizeMode 变化时重置
    var currentInputSizeMode by remember(initialInputSizeMode) { mutableIntStateOf(initialInputSizeMode) }

    // Children are stacked top to bottom: media and info take the weighted space, and the bottom
    // button row follows. The navigation-bar inset padding keeps that row above the system
    // navigation bar.
    Column(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
            // Full-bleed branch. Only the full-screen variants of pip_slide and direct_slide draw
            // media here, and slider_slide draws in either case. For any other slide value, or
            // when detailIsFullScreen is false for those two, the weighted box holds only the
            // overlaid info section.
            if (tokens.useSpecialBackground) {
                // 满屏样式：素材铺满，模板信息叠加在底部
                Box(modifier = Modifier.weight(1f)) {
                    // A null template leaves the media area empty, but the info section and bottom
                    // row are still composed, with their template-dependent parts hidden.
                    if (template != null) {
                        when (template.templateSlide) {
                            "pip_slide" -> {
                                // In this branch a pip_slide template draws its first output image
                                // only when it is marked full-screen. The non-full-screen case is
                                // handled in the other layout branch.
                                if (template.detailIsFullScreen) {
                                    // Only the first output file is shown. Any additional output
                                    // files are ignored by this slide type.
                                    val url = template.output.files.firstOrNull()?.url ?: ""
                                    // Loads the full-screen-width variant of the URL. The entry
                                    // cached under withOptimizedWidth's key for the same URL
                                    // serves as Coil's placeholder until the larger image arrives.
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(withFullScreenWidth(url))
                                            .placeholderMemoryCacheKey(withOptimizedWidth(url))
                                            .build(),
                                        contentDescription = template.name,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                            "direct_slide" -> {
                                // Same full-screen gating as pip_slide: a direct_slide that is not
                                // full-screen draws nothing here.
                                if (template.detailIsFullScreen) {
                                    val url = template.output.files.firstOrNull()?.url ?: ""
                                    // The message is built inside a lambda, so the string is only
                                    // assembled if logDebug chooses to run it.
                                    logDebug { "TemplateDetailScreen 准备播放: $url" }
                                    // isPlaying comes from the caller and switches between a live
                                    // video and a static cover, so the video is only composed
                                    // while playback is wanted.
                                    if (isPlaying) {
                                        // Plays the first output URL and passes the full-width
                                        // cover URL alongside it. The arguments are positional, so
                                        // their order must match IndependentVideoItem's parameter
                                        // list.
                                        IndependentVideoItem(
                                            Modifier.fillMaxSize(),
                                            url,
                                            withFullScreenWidth(template.coverUrl),
                                            true,
                                            true,
                                            false,
                                            CachedVideoResizeMode.ZOOM
                                        )
                                    } else {
                                        // When not playing, the cover is shown cropped to fill the
                                        // box, matching the area the video would occupy.
                                        AsyncImage(
                                            model = ImageRequest.Builder(LocalContext.current)
                                                .data(withFullScreenWidth(template.coverUrl))
                                                .build(),
                                            contentDescription = template.name,
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }
                            }
                            // 输入图与输出图的对比揭示动画
                            "slider_slide" -> {
                                // Reveals the first input image against the first output image
                                // over the whole area. This slide type ignores detailIsFullScreen
                                // and always renders in the full-bleed layout.
                                ImageRevealAnimation(
                                    Modifier.fillMaxSize(),
                                    template.input.files.firstOrNull()?.url ?: "",
                                    template.output.files.firstOrNull()?.url ?: "",
                                    ContentScale.Crop
                                )
                            }
                        }
                    }

                    // 说明区域叠加在素材底部
                    Box(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                        // Drawn after the media inside the same Box, so it paints on top. Bottom
                        // alignment keeps the name, cost and switch over the lower part of the
                        // image.
                        TemplateInfoSection(
                            template = template,
                            currentInputSizeMode = currentInputSizeMode,
                            onSizeModeChange = { currentInputSizeMode = it }
                        )
                    }
                }

            } else {
                // 顶部留出状态栏与顶栏的高度
                val density = LocalDensity.current
                // Reserves room for the status bar and a 56dp top bar. For example, a 24dp
                // status-bar inset gives an 80dp spacer. The inset is read in pixels and converted
                // with the current density.
                Spacer(modifier = Modifier.height(with(density) { WindowInsets.statusBars.getTop(density).toDp() } + 56.dp))
                // The media box takes whatever height is left after the spacer, the info section
                // and the bottom row have been measured.
                Box(modifier = Modifier.weight(1f)) {
                    if (template != null) {
                        // Non-full-bleed branch. pack_slide and sticker_slide always render here,
                        // while direct_slide and pip_slide render here only when
                        // detailIsFullScreen is false. Any other slide value leaves the box empty.
                        when (template.templateSlide) {
                            "pack_slide" -> {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    // Every output file becomes one grid cell, so the grid scrolls
                                    // horizontally once the files outgrow the visible width.
                                    val files = template.output.files
                                    if (files.isNotEmpty()) {
                                        // 按容器宽度计算单元格宽度与两行网格的高度
                                        val containerWidth = currentContainerWidthDp().dp
                                        val spacing = 8.dp
                                        // Subtracts 32dp and one spacing from the width, then
                                        // divides by 2.2, so a little more than two columns fit
                                        // across. At 360dp: (360 − 32 − 8) / 2.2 ≈ 145.5dp per
                                        // cell.
                                        val itemWidth = (containerWidth - 32.dp - spacing) / 2.2f
                                        // Each cell is 3:4, so its height is 4/3 of the width. Two
                                        // rows plus one spacing give the grid height: at 145.5dp
                                        // wide, 2 × 194 + 8 ≈ 396dp, which matches exactly what
                                        // two cropped cells need.
                                        val gridHeight = 4f / 3f * itemWidth * 2 + spacing
                                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                            // The grid is two fixed rows, and items flow column by
                                            // column. Files 0 and 1 fill the first column, files 2
                                            // and 3 the second, and so on.
                                            LazyHorizontalGrid(
                                                rows = GridCells.Fixed(2),
                                                modifier = Modifier.fillMaxWidth().height(gridHeight),
                                                contentPadding = PaddingValues(start = 28.dp, end = 28.dp),
                                                horizontalArrangement = Arrangement.spacedBy(spacing),
                                                verticalArrangement = Arrangement.spacedBy(spacing)
                                            ) {
                                                // Each cell requests the raw file URL with no width
                                                // variant or placeholder key, unlike the
                                                // single-image slides.
                                                items(files) { file ->
                                                    AsyncImage(
                                                        model = file.url,
                                                        contentDescription = null,
                                                        modifier = Modifier.width(itemWidth).aspectRatio(3f / 4f),
                                                        contentScale = ContentScale.Crop
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // An empty output list shows a centred message in place of
                                        // the grid, so the pack slide never collapses to blank
                                        // space.
                                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                            Text(
                                                text = stringResource(R.string.template_pack_empty),
                                                color = tokens.contentForeground,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.SemiBold
                                            )
                                        }
                                    }
                                }
                            }
                            "direct_slide" -> {
                                // The mirror of the full-bleed branch's check: a non-full-screen
                                // direct_slide is drawn inset, with rounded corners, inside this
                                // box.
                                if (!template.detailIsFullScreen) {
                                    val url = template.output.files.firstOrNull()?.url ?: ""
                                    logDebug { "TemplateDetailScreen 准备播放: $url" }
                                    Box(
                                        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 16.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // 解析 "宽:高" 形式的比例，格式不对时为 1
                                        val ratioParts = template.aspectRatio.split(":")
                                        // Starts as a square, which is the result used when the
                                        // split does not yield exactly two parts, for example
                                        // "16:9:1" or "square".
                                        var ratio = 1f
                                        if (ratioParts.size == 2) {
                                            // Each side that does not parse falls back to 1
                                            // independently. For example, "9:16" gives 0.5625,
                                            // while "x:2" gives 1 / 2 = 0.5.
                                            val ratioWidth = ratioParts[0].toFloatOrNull() ?: 1f
                                            val ratioHeight = ratioParts[1].toFloatOrNull() ?: 1f
                                            // The ratio is width over height, which is the form
                                            // Modifier.aspectRatio expects. For example, 9:16
                                            // gives 0.5625, which is taller than wide.
                                            ratio = ratioWidth / ratioHeight
                                        }
                                        // The video and the cover share the same aspect-ratio and
                                        // clip modifiers, so switching isPlaying does not shift
                                        // the layout.
                                        if (isPlaying) {
                                            // The clip to the theme's large shape rounds the
                                            // video's corners. This clip is applied after
                                            // aspectRatio in the modifier chain, so it follows the
                                            // computed box.
                                            IndependentVideoItem(
                                                Modifier.aspectRatio(ratio).clip(MaterialTheme.shapes.large),
                                                url,
                                                withFullScreenWidth(template.coverUrl),
                                                true,
                                                true,
                                                false,
                                                CachedVideoResizeMode.ZOOM
                                            )
                                        } else {
                                            // Static cover shown in the same parsed-ratio frame
                                            // while playback is off.
                                            AsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(withFullScreenWidth(template.coverUrl))
                                                    .build(),
                                                contentDescription = template.name,
                                                modifier = Modifier.aspectRatio(ratio).clip(MaterialTheme.shapes.large),
                                                contentScale = ContentScale.Crop
                                            )
                                        }
                                    }
                                }
                            }
                            "pip_slide" -> {
                                // pip_slide that is not full-screen: the first output image is
                                // drawn inset, at the template's own aspect ratio, with rounded
                                // corners.
                                if (!template.detailIsFullScreen) {
                                    Box(
                                        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 16.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The URL is read inside the padded box. If there are no
                                        // output files, this falls back exactly as the other
                                        // single-image slides do.
                                        val url = template.output.files.firstOrNull()?.url ?: ""
                                        // 解析 "宽:高" 形式的比例，格式不对时为 1
                                        val ratioParts = template.aspectRatio.split(":")
                                        // Same ratio parsing as direct_slide: a malformed value
                                        // falls back to a square, and a side that does not parse
                                        // counts as 1.
                                        var ratio = 1f
                                        if (ratioParts.size == 2) {
                                            val ratioWidth = ratioParts[0].toFloatOrNull() ?: 1f
                                            val ratioHeight = ratioParts[1].toFloatOrNull() ?: 1f
                                            ratio = ratioWidth / ratioHeight
                                        }
                                        // Uses the same full-width load and optimized-width
                                        // placeholder key as the full-bleed pip_slide, so a cached
                                        // smaller copy can show first.
                                        AsyncImage(
                                            model = ImageRequest.Builder(LocalContext.current)
                                                .data(withFullScreenWidth(url))
                                                .placeholderMemoryCacheKey(withOptimizedWidth(url))
                                                .build(),
                                            contentDescription = template.name,
                                            modifier = Modifier.aspectRatio(ratio).clip(MaterialTheme.shapes.large),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }
                            }
                            "sticker_slide" -> {
                                // Every output file becomes one carousel page, and its index is
                                // used for both the pager and the indicator dots.
                                val images = template.output.files
                                // Needs both images and a pager state from the caller. If either
                                // is missing, the media area stays empty rather than showing a
                                // pager with no state.
                                if (images.isNotEmpty() && pagerState != null) {
                                    Column(modifier = Modifier.fillMaxSize()) {
                                        // Pages through the images automatically every 3000 ms,
                                        // using the caller's pager state. The weighted height
                                        // leaves room for the dot row underneath.
                                        AutoCarouselPager(
                                            Modifier.weight(1f).fillMaxWidth(),
                                            images.size,
                                            autoScrollInterval = 3000L,
                                            state = pagerState
                                        ) { page ->
                                            val url = images[page].url
                                            // Images use Fit rather than Crop, so the whole image
                                            // is visible inside the page. contentDescription
                                            // numbers pages from 1, so page 0 is announced as
                                            // image 1.
                                            AsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(withFullScreenWidth(url))
                                                    .placeholderMemoryCacheKey(withOptimizedWidth(url))
                                                    .build(),
                                                contentDescription = stringResource(R.string.template_sticker_image_format, page + 1),
                                                modifier = Modifier.fillMaxSize(),
                                                contentScale = ContentScale.Fit
                                            )
                                        }

                                        // 多张图片时显示页码指示点
                                        if (images.size > 1) {
                                            // The dot row is skipped for a single image, because
                                            // there would be nothing to page between.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .wrapContentHeight()
                                                    .padding(vertical = 16.dp),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                // A 24dp pill behind the dots, with 16dp side
                                                // padding. Its width grows with the number of dots.
                                                Box(
                                                    modifier = Modifier
                                                        .height(24.dp)
                                                        .background(Color(0x52C9C9C9), MaterialTheme.shapes.large)
                                                        .padding(horizontal = 16.dp),
                                                    contentAlignment = Alignment.Center
                                                ) {
                                                    // The active dot uses the theme's foreground colour,
                                                    // and the others use black at 10% alpha.
                                                    val activeColor = tokens.contentForeground
                                                    val inactiveColor = Color.Black.copy(alpha = 0.1f)
                                                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                                        // One 8dp dot per image, spaced 8dp apart. The dot
                                                        // whose index equals pagerState.currentPage is drawn
                                                        // active, and the row redraws as that value changes
                                                        // on each page turn.
                                                        for (index in 0 until images.size) {
                                                            Canvas(modifier = Modifier.size(8.dp)) {
                                                                // The radius is half of the canvas's smaller side,
                                                                // giving a 4dp radius in the 8dp canvas, so the
                                                                // circle fills it exactly.
                                                                drawCircle(
                                                                    color = if (index == pagerState.currentPage) activeColor else inactiveColor,
                                                                    radius = size.minDimension / 2
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // In this branch the info section sits below the media box rather than overlaid on
                // it. It shares the same mode state and setter as the full-bleed branch.
                TemplateInfoSection(
                    template = template,
                    currentInputSizeMode = currentInputSizeMode,
                    onSizeModeChange = { currentInputSizeMode = it }
                )
            }

            // 底部栏：生成与收藏按钮
            TemplateBottomSection(
                template = template,
                currentInputSizeMode = currentInputSizeMode,
                analyticsViewModel = analyticsViewModel,
                referralTemplateId = referralTemplateId,
                userViewModel = userViewModel,
                onGenerateClick = onGenerateClick
            )
        }
    }


/**
 * Adds no layout of its own. It forwards every argument unchanged to TemplateGenerateButton, which
 * emits its spacer and row straight into the caller's Column.
 */
@Composable
private fun TemplateBottomSection(
    template: Template?,
    currentInputSizeMode: Int,
    analyticsViewModel: AnalyticsViewModel,
    referralTemplateId: Long,
    userViewModel: UserViewModel,
    onGenerateClick: (Int) -> Unit
) {
    // The mode passed here is the live local mode from TemplateContentDisplay, so the button
    // always sends the count shown by the switch.
    TemplateGenerateButton(
        template = template,
        currentInputSizeMode = currentInputSizeMode,
        analyticsViewModel = analyticsViewModel,
        referralTemplateId = referralTemplateId,
        userViewModel = userViewModel,
        onGenerateClick = onGenerateClick
    )
}

@Composable
private fun TemplateGenerateButton(
    template: Template?,
    currentInputSizeMode: Int,
    analyticsViewModel: AnalyticsViewModel,
    referralTemplateId: Long,
    userViewModel: UserViewModel,
    onGenerateClick: (Int) -> Unit
) {
    // The favorite button's circle uses the theme's field background.
    val tokens = LocalTemplateDetailTheme.current
    // Emitted into the parent Column, this 16dp spacer separates the info block from the button
    // row.
    Spacer(modifier = Modifier.height(16.dp))


    // Collects the auth state as lifecycle-aware Compose state. The favorite icon recomposes
    // whenever the user profile or its favorites change.
    val authState by userViewModel.authState.collectAsStateWithLifecycle()
    val currentUser = authState.userProfile
    // True only when a profile is present and its favorite list reports containing this template's
    // id. A missing profile or list yields false through the == true comparison.
    val isFavorite = currentUser?.favoriteTemplate?.contains(template?.id ?: "") == true
    // Three parts laid out as a 48dp placeholder, the generate bar and the 48dp favorite button,
    // separated by 12dp spacers. The weighted bar takes the remaining width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty box the same size as the favorite button, on the opposite side, keeps the
        // generate bar centred in the row.
        Box(modifier = Modifier.size(48.dp))
        Spacer(modifier = Modifier.width(12.dp))

        // 生成按钮（胶囊条）：占满剩余宽度
        Box(
            modifier = Modifier
                .weight(1f)
                .height(52.dp)
                .background(
                    color = Brand,
                    shape = AppShapes.extended.pill
                )
                .padding(horizontal = 8.dp)
                .appClickable {
                    // The analytics call needs a template, so it is skipped when template is null.
                    // The click still goes on to compute a count and call onGenerateClick.
                    if (template != null) {
                        // Logs the slide type, name, credit cost and the referral template id
                        // passed in from the screen, before the generate callback runs.
                        analyticsViewModel.logTemplateDetailGenerate(
                            template.templateSlide,
                            template.name,
                            template.creditCost,
                            referralTemplateId
                        )
                    }
                    // Mode 1 always sends 1. Any other mode sends the number of input guides, or 1
                    // when the template chain yields null. The result is then raised to at least
                    // 1. For example, mode 0 with three guides sends 3, and mode 0 with an empty
                    // guide list sends 1.
                    val modeToSend = when {
                        currentInputSizeMode == 1 -> 1
                        else -> template?.input?.inputGuide?.size ?: 1
                    }.let { if (it < 1) 1 else it }
                    // The caller receives the number of images it should request. The mode itself
                    // is not passed on.
                    onGenerateClick(modeToSend)
                },
            contentAlignment = Alignment.Center
        ) {
            // The label row places the diamond icon and the "generate" text side by side, centred
            // in the pill.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and the text share the same "generate" string as their content
                // description, and both are tinted black against the Brand pill.
                Icon(
                    painter = painterResource(id = R.drawable.diamond_diamond_svgrepo_com),
                    contentDescription = stringResource(R.string.generate),
                    modifier = Modifier.size(20.dp),
                    tint = PureBlack
                )
                // 8dp gap between the diamond icon and the label.
                Spacer(modifier = Modifier.width(8.dp))
                // The label repeats the generate string in semibold 16sp, so the pill reads the
                // same with or without the icon.
                Text(
                    text = stringResource(R.string.generate),
                    color = PureBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        // Mirrors the 12dp spacer after the left placeholder, so both sides of the generate bar
        // are symmetric.
        Spacer(modifier = Modifier.width(12.dp))

        // 收藏按钮（圆形背景）
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(
                    color = tokens.fieldBackground,
                    shape = CircleShape
                )
                .appClickable {
                    // The like event is logged on every tap, whether the tap adds or removes the
                    // favorite, and only when a template is present.
                    if (template != null) {
                        // Carries the same four fields as the generate event, so the two events
                        // can be compared by template.
                        analyticsViewModel.logTemplateDetailLike(
                            template.templateSlide,
                            template.name,
                            template.creditCost,
                            referralTemplateId
                        )
                    }
                    // The toggle goes through the user view model, and the icon updates once the
                    // auth state flow emits the changed profile. Nothing here flips isFavorite
                    // locally.
                    template?.id?.let { templateId ->
                        userViewModel.toggleFavoriteTemplate(templateId)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // Icon, description and tint all switch on isFavorite: a filled heart in Coin colour
            // with the "unfavorite" description, or an outlined heart in gray with the "like"
            // description.
            Icon(
                painter = painterResource(id = if (isFavorite) R.drawable.round_favorite_24 else R.drawable.round_favorite_border_24),
                contentDescription = stringResource(if (isFavorite) R.string.template_unfavorite else R.string.template_like),
                modifier = Modifier.size(32.dp),
                tint = if (isFavorite) Coin else GrayedText
            )
        }
    }
}

/**
 * Builds the name, cost and heat block, the tag-gated "Made to make" badge and the type-gated
 * Nx/x1 switch. The mode is only read for display, and changes are reported through
 * onSizeModeChange.
 */
@Composable
private fun TemplateInfoSection(
    template: Template?,
    currentInputSizeMode: Int,
    onSizeModeChange: (Int) -> Unit
) {
    // The theme's contentForeground colours the title, cost and heat text, the badge text and the
    // switch labels.
    val tokens = LocalTemplateDetailTheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                // 单页满屏（detailIsFullScreen）：在显示内容上加纵向渐变，使图叠上字时字清晰可读
                if (template != null && template.detailIsFullScreen) {
                    // The gradient runs from transparent at the top to opaque black at the bottom,
                    // darkening only the lower edge of the image behind the text.
                    Modifier.background(
                        brush = Brush.verticalGradient(listOf(Color.Transparent, Color(0xFF000000)))
                    )
                } else {
                    // The non-full-screen case adds no background, so the section takes the
                    // screen's own colour.
                    Modifier
                }
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 模板名称、价格与热度
        template?.let { t ->
            val textColor = tokens.contentForeground
            // Long names are cut to one line with an ellipsis rather than wrapping, which keeps
            // the overlay's height stable.
            Text(
                text = t.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                color = textColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // 价格与热度行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 价格
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // The diamond icon beside the cost always uses the Coin tint, regardless of
                    // the theme's text colour.
                    Icon(
                        painter = painterResource(id = R.drawable.diamond),
                        contentDescription = stringResource(R.string.coin),
                        modifier = Modifier.size(24.dp),
                        tint = Coin
                    )
                    // Inserts the template's credit cost into a localized format string.
                    Text(
                        text = stringResource(R.string.template_cost_format, t.creditCost),
                        color = textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp
                    )
                }

                // 热度
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // The fire icon is tinted with the text colour, unlike the cost icon.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_twemoji_fire_1f525),
                        contentDescription = stringResource(R.string.hot),
                        modifier = Modifier.size(24.dp),
                        tint = textColor
                    )
                    // The heat total is shortened first. For example, 1,234,567 becomes "1.2m"
                    // before it is inserted into the format string.
                    Text(
                        text = stringResource(R.string.template_heat_format, formatTemplateUsageCount(t.templateHeatTotal)),
                        color = textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp
                    )
                }
            }
        }

        // "Made to make" 行：仅带 product 标签的模板显示
        val metadata: com.zaldavo.goglowai.data.TemplateMetadata? = template?.metadata
        // The badge appears only when the metadata's tags list contains "product". A null
        // template, metadata or tag list hides it.
        if(metadata?.tags?.contains("product") == true){
            // Separates the badge from the cost and heat row.
            Spacer(modifier = Modifier.height(16.dp))

            // The state is remembered inside this if, so it resets to INITIAL, and the sequence
            // replays, whenever the badge leaves and re-enters composition.
            var animationState by remember { mutableStateOf(MadeToMakeAnimationState.INITIAL) }

            // 启动动画序列：先图标入场，再显示文本
            LaunchedEffect(Unit) {
                // Waits 100 ms before starting, so the icon first appears in its INITIAL pose of
                // rotated −70°, scaled to 0.18 and transparent.
                delay(MagicNumbers.INITIAL_ANIMATION_DELAY_MS)
                // Moving to ICON_ENTER starts all three icon animations together: rotation to 0°,
                // scale up to 1.25 and alpha up to 1.
                animationState = MadeToMakeAnimationState.ICON_ENTER
                // 图标动画完成后，显示文本
                delay(MagicNumbers.ANIMATION_DURATION_MS.toLong())
                // TEXT_SHOW adds the text and settles the scale from 1.25 back down to 1.0.
                animationState = MadeToMakeAnimationState.TEXT_SHOW
            }

            // animateFloatAsState takes its first target as the start value without animating, so
            // the icon begins at −70° and turns only on the first state change.
            val iconRotation by animateFloatAsState(
                targetValue = when (animationState) {
                    // INITIAL is −70°, and every later state is 0°, so the rotation runs once,
                    // during ICON_ENTER.
                    MadeToMakeAnimationState.INITIAL -> MagicNumbers.ICON_ANGLE_ROTATION.toFloat()
                    MadeToMakeAnimationState.ICON_ENTER -> MagicNumbers.ICON_ANGLE_INITIAL.toFloat()
                    else -> MagicNumbers.ICON_ANGLE_INITIAL.toFloat()
                },
                animationSpec = tween(durationMillis = MagicNumbers.ANIMATION_DURATION_MS, easing = FastOutSlowInEasing),
                label = "iconRotation"
            )

            // Scale moves 0.18 → 1.25 during ICON_ENTER, then 1.25 → 1.0 during TEXT_SHOW, an
            // overshoot that then settles. Each step takes 300 ms.
            val iconScale by animateFloatAsState(
                targetValue = when (animationState) {
                    MadeToMakeAnimationState.INITIAL -> MagicNumbers.ICON_SCALE_START
                    MadeToMakeAnimationState.ICON_ENTER -> MagicNumbers.ICON_SCALE_ANIMATING
                    MadeToMakeAnimationState.TEXT_SHOW -> MagicNumbers.ICON_SCALE_FINAL
                },
                animationSpec = tween(durationMillis = MagicNumbers.ANIMATION_DURATION_MS, easing = FastOutSlowInEasing),
                label = "iconScale"
            )

            // Alpha uses LinearOutSlowInEasing, while rotation and scale use FastOutSlowInEasing.
            // All three share the 300 ms duration.
            val iconAlpha by animateFloatAsState(
                targetValue = when (animationState) {
                    MadeToMakeAnimationState.INITIAL -> MagicNumbers.ICON_ALPHA_START
                    else -> MagicNumbers.ICON_ALPHA_END // 一旦开始 ICON_ENTER，图标就保持完全不透明
                },
                animationSpec = tween(durationMillis = MagicNumbers.ANIMATION_DURATION_MS, easing = LinearOutSlowInEasing),
                label = "iconAlpha"
            )

            // Read once per composition. The Row below adds the spacer and text only when this is
            // true.
            val showText = animationState == MadeToMakeAnimationState.TEXT_SHOW

            // The full-width Box lets the Row be centred while animateContentSize changes its
            // width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // When the text is added, animateContentSize grows the pill's width over 500 ms
                // instead of jumping. This modifier is placed before background and padding, so
                // the grey pill animates together with its content.
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .animateContentSize(
                            animationSpec = tween(durationMillis = MagicNumbers.TEXT_ANIMATION_DURATION_MS, easing = FastOutSlowInEasing)
                        )
                        .background(Color(0x7A4D4D4D), AppShapes.extended.cornerXSmall)
                        .padding(start = 12.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unspecified tint keeps the drawable's own colours. The transforms are
                    // applied in graphicsLayer, so they change only how the icon is drawn, not its
                    // 24dp layout size.
                    Icon(
                        painter = painterResource(id = R.drawable.straight_icon),
                        contentDescription = stringResource(R.string.made_to_make_straight_icon_for_readability),
                        modifier = Modifier
                            .size(24.dp)
                            .graphicsLayer {
                                // Reading the animated values inside the graphicsLayer block
                                // updates the drawing each frame, without remeasuring the row.
                                rotationZ = iconRotation
                                scaleX = iconScale
                                scaleY = iconScale
                                alpha = iconAlpha
                            },
                        tint = Color.Unspecified
                    )

                    // The spacer and text enter together, so the pill widens by the 8dp gap plus
                    // the text width in a single animated step.
                    if (showText) {
                        Spacer(modifier = Modifier.width(8.dp)) // 图标和文本的间距

                        // Uses the theme foreground colour on the semi-transparent grey pill.
                        Text(
                            text = stringResource(R.string.made_to_make),
                            color = tokens.contentForeground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }

        // 单图/多图 → 单图/视频：显示 Nx / x1 切换
        if (template != null && (template.type == "single_or_multiple_image_to_single_image" ||
            template.type == "single_or_multiple_image_to_single_video")) {
            // Gap between the badge (or the cost row) and the switch.
            Spacer(modifier = Modifier.height(16.dp))
            // The live mode is passed in as initialInputSizeMode. A tap calls onSizeModeChange,
            // which updates the state in TemplateContentDisplay, and the new value flows back here
            // and to the generate button.
            TemplateSelectionButtons(
                template = template,
                initialInputSizeMode = currentInputSizeMode,
                onSizeModeChange = onSizeModeChange,
            )
        }
    }
}

/** "Made to make" 动画的时长（毫秒）、角度、缩放与透明度 */
private object MagicNumbers {
    /**
     * Used for each icon tween and also as the pause between ICON_ENTER and TEXT_SHOW, so changing
     * it changes both timings.
     */
    const val ANIMATION_DURATION_MS: Int = 300
    /**
     * Only the pill's width change when the text appears uses this value.
     */
    const val TEXT_ANIMATION_DURATION_MS: Int = 500
    /**
     * The pause before the sequence leaves INITIAL.
     */
    const val INITIAL_ANIMATION_DELAY_MS: Long = 100L
    /**
     * The resting rotation, reached in ICON_ENTER and kept from then on.
     */
    const val ICON_ANGLE_INITIAL: Int = 0
    /**
     * The starting tilt of the icon, in degrees. A negative value in rotationZ turns it
     * counter-clockwise.
     */
    const val ICON_ANGLE_ROTATION: Int = -70
    /**
     * The starting scale, so the icon begins at about a fifth of its size.
     */
    const val ICON_SCALE_START: Float = 0.18f
    /**
     * The peak scale during ICON_ENTER, above the final value so the icon overshoots before
     * settling.
     */
    const val ICON_SCALE_ANIMATING: Float = 1.25f
    /**
     * The scale the icon settles at once the text is shown.
     */
    const val ICON_SCALE_FINAL: Float = 1.0f
    /**
     * The icon starts fully transparent.
     */
    const val ICON_ALPHA_START: Float = 0.0f
    /**
     * Reached in ICON_ENTER and kept from then on, as the existing inline comment notes.
     */
    const val ICON_ALPHA_END: Float = 1.0f
}

/**
 * Stateless two-option switch. It highlights whichever side matches the given mode and only
 * reports taps, so the caller owns the selection.
 */
@Composable
private fun TemplateSelectionButtons(
    template: Template,
    initialInputSizeMode: Int,
    onSizeModeChange: (Int) -> Unit
) {
    // The container background and the selected-item background both come from the theme tokens.
    val tokens = LocalTemplateDetailTheme.current
    // 当前选中的索引：0 为多图（Nx），1 为单图（x1）
    val selectedIndex = if (initialInputSizeMode == 1) 1 else initialInputSizeMode

    // The switch is a fixed 312 by 48dp with 4dp inner padding. Two weighted halves split the
    // inner width equally.
    Row(
        modifier = Modifier
            .height(48.dp)
            .width(312.dp)
            .background(
                color = tokens.selectionContainerBackground,
                shape = MaterialTheme.shapes.medium,
            )
            .padding(4.dp)
    ) {
        // 左侧按钮（展示 inputGuide.size x），占50%
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(end = 2.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = MaterialTheme.shapes.small,
                    ambientColor = Color(0x14000000),
                    spotColor = Color(0x14000000)
                )
                .background(
                    color = if (selectedIndex != 0) Color.Transparent else tokens.selectionItemSelectedBackground,
                    shape = MaterialTheme.shapes.small
                )
                .clip(MaterialTheme.shapes.small)
                .appClickable {
                    // Selecting the left side sends mode 0, which makes the generate button send
                    // the number of input guides.
                    onSizeModeChange(0)
                }
            ,
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and label use Brand when this side is selected, and the theme's
                // foreground otherwise.
                Icon(
                    painter = painterResource(id = R.drawable.multi_images),
                    contentDescription = stringResource(R.string.multi_images),
                    modifier = Modifier.size(24.dp),
                    tint = if (selectedIndex == 0) Brand else tokens.contentForeground
                )
                // Shows the number of input guides followed by "x". For example, three guides show
                // "3x".
                Text(
                    text = "${template.input.inputGuide.size}x",
                    color = if (selectedIndex == 0) Brand else tokens.contentForeground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 21.sp
                )
            }
        }

        // 右侧按钮（固定 x1），占50%
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(start = 2.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = MaterialTheme.shapes.small,
                    ambientColor = Color(0x14000000),
                    spotColor = Color(0x14000000)
                )
                .background(
                    color = if (selectedIndex != 1) Color.Transparent else tokens.selectionItemSelectedBackground,
                    shape = MaterialTheme.shapes.small
                )
                .clip(MaterialTheme.shapes.small)
                .appClickable { onSizeModeChange(1) }
            ,
            contentAlignment = Alignment.Center
        ) {
            // The right side uses the same icon drawable as the left, with a single-image
            // description and a fixed "x1" label.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same drawable as the left side. Only the content description and the selected
                // tint differ.
                Icon(
                    painter = painterResource(id = R.drawable.multi_images),
                    contentDescription = stringResource(R.string.single_image),
                    modifier = Modifier.size(24.dp),
                    tint = if (selectedIndex == 1) Brand else tokens.contentForeground
                )
                // The fixed label matches the fixed value 1 that mode 1 sends.
                Text(
                    text = "x1",
                    color = if (selectedIndex == 1) Brand else tokens.contentForeground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 21.sp
                )
            }
        }
    }
}

/** 使用次数简写：≥1000 为 k，≥1000000 为 m，保留一位小数；非正数或非有限值为 0 */
private fun formatTemplateUsageCount(total: Double): String = when {
    // NaN fails total <= 0 but is caught by the isFinite check, as are both infinities. Negatives
    // and zero also return "0".
    total <= 0 || !total.isFinite() -> "0"
    // Millions are counted in tenths: the value is divided by 100,000, rounded and then divided by
    // 10. For example, 1,234,567 gives 12.35, which rounds to 12, then 1.2, printed as "1.2m".
    total >= 1e6 -> {
        val v = (total / 100_000).roundToInt() / 10.0
        // A whole result drops the ".0". For example, 2,000,000 gives 2.0, printed as "2m", while
        // 1,250,000 gives 12.5, which rounds to 13, then 1.3, printed as "1.3m".
        if (v % 1.0 == 0.0) "${v.toInt()}m" else "${v}m"
    }
    // Thousands use the same tenths rounding. For example, 1,500 gives 1.5k. Values just below a
    // million stay in this branch: 999,960 gives 10,000 tenths, which becomes "1000k".
    total >= 1e3 -> {
        // Dividing by 100 and rounding gives tenths of a thousand. For example, 12,345 gives
        // 123.45, which rounds to 123, then 12.3, printed as "12.3k".
        val v = (total / 100).roundToInt() / 10.0
        // Like the million branch, a whole value such as 3,000 prints as "3k" rather than "3.0k".
        if (v % 1.0 == 0.0) "${v.toInt()}k" else "${v}k"
    }
    else -> total.roundToInt().toString()
}
