/*
 * Renders a fixed-size, tappable template card for a category row. CategoryTemplateCard picks the
 * card's dimensions from the category's categoriesType, logs an analytics click and then forwards
 * the tap to onTryNowClick. It chooses one of several slide layouts from the template's
 * templateSlide string. Each layout reads image or video URLs from the template's input or output
 * files, or from its cover fields, passes them through withOptimizedWidth to fill the card, and
 * can draw the name through the shared TemplateNameText. TemplateTagsOverlay is drawn last in the
 * same Box, so its badges sit above whichever layout was chosen. DirectSlideLayout holds the only
 * local state: two flags that decide when the cover image is swapped for a pooled video player.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.CoinShade
import com.zaldavo.goglowai.ui.theme.Field
import com.zaldavo.goglowai.ui.theme.Red
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import app.media.debounceClickable
import app.media.VisibilityModifier.onVisibility
import app.media.withOptimizedWidth
import app.device.messages.PagePlayerPool

/**
 * A card component for displaying a template item within a category row.
 * It handles various template slide types and displays associated badges and tags.
 *
 * @param template The template data to display.
 * @param category The category this template belongs to (used for sizing).
 * @param onTryNowClick Callback when the card is clicked.
 * @param pageVideoPlayerPool Pool for managing video players.
 * @param showBadges Whether to show the "New" badge instead of the "Trending" one.
 */
@Composable
fun CategoryTemplateCard(
    template: Template,
    category: TemplateCategory,
    onTryNowClick: () -> Unit,
    modifier: Modifier = Modifier,
    pageVideoPlayerPool: PagePlayerPool,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    showBadges: Boolean = false,
    showTitle: Boolean = false,
    autoPlay: Boolean = true
) {
    // 根据 categoriesType 确定卡片尺寸
    val cardSize = when (category.categoriesType) {
        "portrait" -> Pair(140.dp, 206.dp) // 高卡片
        "landscape" -> Pair(184.dp, 140.dp) // 宽卡片
        "square" -> Pair(164.dp, 164.dp) // 方形卡片
        "small_portrait" -> Pair(96.dp, 140.dp) // 瘦高卡片
        "packs" -> Pair(184.dp, 184.dp) // packs卡片
        "sticker" -> Pair(140.dp, 206.dp)
        else -> Pair(140.dp, 206.dp) // 默认高卡片
    }

    // The fixed width and height come first and the 4dp padding after, so the padding eats into
    // the card: a landscape card is 184×140dp overall, but its content area is 176×132dp. The clip
    // comes after the padding, so the rounded medium shape is cut around that inner area and
    // everything the layouts draw is trimmed to it.
    val cardModifier = modifier
        .width(cardSize.first)
        .height(cardSize.second)
        .padding(4.dp)
        .clip(MaterialTheme.shapes.medium)

    // Wraps the caller's callback so that each tap first logs an element click with the template
    // name as its label and only then runs onTryNowClick. Because the log comes first, the event
    // is recorded before any navigation the callback starts.
    val onCardClick: () -> Unit = {
        analyticsViewModel.logElementClick("首页-模板", null, template.name)
        onTryNowClick()
    }

    // The debounced click handler is attached to the same sized, padded and clipped modifier, so
    // the whole card area responds to taps.
    Box(
        modifier = cardModifier.debounceClickable(onClick = onCardClick)
    ) {
        // Render different card styles based on templateSlide
        when (val templateSlide = template.templateSlide) {
            "slider_slide" -> {
                // Compares the first input image with the first output image; see
                // SliderSlideLayout.
                SliderSlideLayout(template, showTitle)
            }
            "direct_slide" -> {
                // Only this branch receives the video player pool and the autoPlay flag; the other
                // layouts are given neither.
                DirectSlideLayout(template, pageVideoPlayerPool, autoPlay, showTitle)
            }
            "pack_slide" -> {
                // Shows up to four output images in a 2×2 grid.
                PackSlideLayout(template, showTitle)
            }
            "sticker_slide" -> {
                // Uses templateCover rather than an output file as its picture.
                StickerSlideLayout(template, showTitle)
            }
            else -> {
                // Any templateSlide value not matched above falls back to the single-image layout.
                PipSlideLayout(template, showTitle)
            }
        }

        // 标签和徽章 - 统一在所有卡片顶部，不遮挡标题
        TemplateTagsOverlay(template, showBadges)
    }
}

/**
 * DirectSlide 布局：显示模板的第一个文件，支持视频和图片
 */
@Composable
fun DirectSlideLayout(
    template: Template,
    pageVideoPlayerPool: PagePlayerPool,
    autoPlay: Boolean = false,
    showTitle: Boolean = true
) {
    // 是否已开始自动播放该条目
    var hasStartedPlaying by remember { mutableStateOf(false) }
    // 当前是否可见
    var hasLoaded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only the first output file is used. An empty file list or a null url both become an
        // empty string, which sends the card down the cover-image branch below.
        val mainFile = template.output.files.firstOrNull()
        val videoUrl = mainFile?.url ?: ""

        // A non-empty URL is handed to the video player here, while the still picture always comes
        // from coverUrl rather than from this file.
        if (videoUrl.isNotEmpty()) {
            // 滚动时显示预览图，可见后才开始视频播放
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .onVisibility(
                        onVisibilityChanged = { isVisible ->
                            hasLoaded = isVisible
                        }
                    )
            ) {
                // The video player is composed only while the cell is reported visible and either
                // playback has already started or autoPlay is false; in every other case the cover
                // image is drawn. Because hasLoaded follows every visibility change, scrolling the
                // card off screen sets it to false and swaps the player back to the cover.
                if (hasLoaded && (hasStartedPlaying || !autoPlay)) {
                    // 已满足可见性条件，开始自动播放
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, this runs once each time the branch enters composition
                        // and records that playback began, so the flag stays true across later
                        // recompositions of this card.
                        hasStartedPlaying = true
                    }

                    // The poster is the same optimized coverUrl that the other branch shows, so
                    // the picture stays the same when the player replaces the image. shouldPlay is
                    // fixed to true because composing this item is already gated by visibility,
                    // and a 1000 ms play delay is passed to the player.
                    PooledVideoItem(
                        modifier = Modifier.fillMaxSize(),
                        videoUrl = videoUrl,
                        posterUrl = withOptimizedWidth(template.coverUrl),
                        shouldPlay = true,
                        loop = true,
                        mode = CachedVideoResizeMode.ZOOM,
                        pageVideoPlayerPool = pageVideoPlayerPool,
                        playDelayMs = 1000L
                    )
                } else {
                    // 未满足可见性条件，显示封面图
                    AsyncImage(
                        model = withOptimizedWidth(template.coverUrl),
                        contentDescription = template.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        } else {
            // 显示图片
            AsyncImage(
                model = withOptimizedWidth(template.coverUrl),
                contentDescription = template.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Drawn after the media, so the title overlays the media's bottom-start corner.
        if (showTitle) {
            // 添加标题
            TemplateNameText(
                templateName = template.name,
                modifier = Modifier.align(Alignment.BottomStart)
            )
        }

    }
}

/**
 * PackSlide 分类卡片：2x2 图片网格、剩余数量遮罩和模板名称
 */
@Composable
fun PackSlideCategory(template: Template) {
    // Each grid cell uses weight(1f) with aspectRatio(1f), so every cell is a square half the
    // row's width minus the 2dp gap. The name text is placed below the grid rather than over it.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Index 0 has no fallback. Every other cell falls back to file 0 when its own index is
            // missing, so a template with one file shows that image in all four cells, and one
            // with three files repeats file 0 in the bottom-right cell.
            AsyncImage(
                model = withOptimizedWidth(template.output.files.getOrNull(0)?.url),
                contentDescription = "Top left image",
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop
            )
            AsyncImage(
                model = withOptimizedWidth(
                    template.output.files.getOrNull(1)?.url
                    ?: template.output.files.getOrNull(0)?.url
                ),
                contentDescription = "Top right image",
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Only the outer bottom corners are rounded, through the pack-specific shapes applied
            // to the bottom-left cell here and the bottom-right cell below.
            AsyncImage(
                model = withOptimizedWidth(
                    template.output.files.getOrNull(2)?.url
                    ?: template.output.files.getOrNull(0)?.url
                ),
                contentDescription = "Bottom left image",
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .clip(AppShapes.extended.packBottomStart),
                contentScale = ContentScale.Crop
            )
            // A Box rather than a bare image, so the count overlay can be stacked on the last cell
            // and share its rounded clip.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .fillMaxHeight()
                    .clip(AppShapes.extended.packBottomEnd)
            ) {
                // The Field colour is painted behind the image area of this cell.
                AsyncImage(
                    model = withOptimizedWidth(
                        template.output.files.getOrNull(3)?.url
                        ?: template.output.files.getOrNull(0)?.url
                    ),
                    contentDescription = "Bottom right image",
                    modifier = Modifier
                        .aspectRatio(1f)
                        .background(Field),
                    contentScale = ContentScale.Crop
                )
                // 超过 4 张时显示剩余数量
                if (template.output.files.size > 4) {
                    // Counts the files beyond the four shown: 7 files give "+3", and 4 or fewer
                    // draw no overlay. The 72% black layer fills the clipped cell, so it takes the
                    // same rounded corner.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(PureBlack.copy(alpha = 0.72f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "+${template.output.files.size - 4}",
                            color = PureWhite,
                            fontWeight = FontWeight.Black,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
        // The spacer and the text's own vertical padding together separate the name from the grid.
        Spacer(modifier = Modifier.height(4.dp))
        // Drawn below the grid rather than over an image, so it uses adaptiveMainBodyColor instead
        // of the fixed white of the overlay titles.
        Text(
            text = template.name,
            color = adaptiveMainBodyColor(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
        )
    }
}

/**
 * PackSlide 布局：显示模板的outputfile和名称
 */
@Composable
fun PackSlideLayout(
    template: Template,
    showTitle: Boolean = true
) {
    // Uses the same four-cell grid and the same file-0 fallbacks as PackSlideCategory, but without
    // rounded cells or the "+N" overlay, and with the title laid over the grid instead of below
    // it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                AsyncImage(
                    model = withOptimizedWidth(template.output.files.getOrNull(0)?.url),
                    contentDescription = "Top left image",
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
                AsyncImage(
                    model = withOptimizedWidth(
                        template.output.files.getOrNull(1)?.url
                        ?: template.output.files.getOrNull(0)?.url
                    ),
                    contentDescription = "Top right image",
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                AsyncImage(
                    model = withOptimizedWidth(
                        template.output.files.getOrNull(2)?.url
                        ?: template.output.files.getOrNull(0)?.url
                    ),
                    contentDescription = "Bottom left image",
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
                AsyncImage(
                    model = withOptimizedWidth(
                        template.output.files.getOrNull(3)?.url
                        ?: template.output.files.getOrNull(0)?.url
                    ),
                    contentDescription = "Bottom right image",
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The title block is aligned to the bottom of the outer Box, so it covers the lower part
        // of the bottom row instead of adding height to the card.
        if (showTitle) {
            GradientBackgroundBox(
                Modifier.fillMaxWidth().align(Alignment.BottomStart)
            ) {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Title
                    Text(
                        text = template.name,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // Reports the full file count, not the four images shown: a pack with 9 files
                    // reads "9 images".
                    Text(
                        text = "${template.output.files.size} images",
                        color = Color.White.copy(alpha = 0.64f),
                        fontSize = 12.74.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        lineHeight = 15.68.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Shows the first output file as a single cropped image. CategoryTemplateCard uses this layout for
 * every templateSlide value it does not match.
 */
@Composable
fun PipSlideLayout(
    template: Template,
    showTitle: Boolean = true
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        val context = LocalContext.current
        val mainFile = template.output.files.firstOrNull()
        // An empty url is turned into null here, so withOptimizedWidth receives null both for a
        // missing file and for an empty url.
        val imageUrl = mainFile?.url?.takeIf { it.isNotEmpty() }
        // Crossfade is turned off and both memory and disk caching are enabled, so a cached image
        // is drawn without a fade-in.
        val imageModel = ImageRequest.Builder(context)
            .data(withOptimizedWidth(imageUrl))
            .crossfade(false)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()


            AsyncImage(
                model = imageModel,
                contentDescription = template.name,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )

        if (showTitle) {
            TemplateNameText(
                templateName = template.name,
                modifier = Modifier.align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * SliderSlide 布局：显示input和output的图片滑动比较
 */
@Composable
fun SliderSlideLayout(
    template: Template,
    showTitle: Boolean = true
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Both URLs go through the same empty-to-null step before withOptimizedWidth, and orEmpty
        // turns a null result into an empty string, so ImageRevealAnimation always receives
        // non-null strings.
        val inputImageUrl = withOptimizedWidth(
            template.input.files
                .firstOrNull()?.url?.takeIf { it.isNotEmpty() }
        ).orEmpty()

        val outputImageUrl = withOptimizedWidth(
            template.output.files.firstOrNull()?.url?.takeIf { it.isNotEmpty() }
        ).orEmpty()
        // The output image is passed as the top layer over the input image, so the two are shown
        // as a before-and-after pair.
        ImageRevealAnimation(
            modifier = Modifier.fillMaxSize(),
            bottomImageUrl = inputImageUrl,
            topImageUrl = outputImageUrl,
            contentScale = ContentScale.Crop
        )

        if (showTitle) {
            TemplateNameText(
                templateName = template.name,
                modifier = Modifier.align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * StickerSlide 布局：顶部图片 + 底部模板名称
 */
@Composable
fun StickerSlideLayout(
    template: Template,
    showTitle: Boolean = true
) {
    // The black backdrop combined with ContentScale.Fit keeps the whole sticker visible,
    // letterboxed on black instead of cropped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PureBlack),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 上半部分图片（占用剩余空间）
        val imageUrl = template.templateCover.takeIf { it.isNotEmpty() }
        // weight(1f) gives the image whatever height the title leaves, so when showTitle is false
        // the image takes the full card. An empty templateCover becomes null before optimization.
        AsyncImage(
            model = withOptimizedWidth(imageUrl),
            contentDescription = template.name,
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.Fit
        )

        if (showTitle) {
            // No alignment modifier is needed here, because inside the Column the title simply
            // follows the image.
            TemplateNameText(
                templateName = template.name,
                showBorder = true
            )
        }
    }
}

/**
 * Draws a single centred, bold, white line over a full-width gradient box. The caller's modifier
 * is applied first, which is how the overlay layouts pin it to the bottom-start of their Box.
 * Names longer than one line end in an ellipsis.
 */
@Composable
private fun TemplateNameText(
    templateName: String,
    modifier: Modifier = Modifier,
    showBorder: Boolean = false
) {
    GradientBackgroundBox(
        modifier
            .fillMaxWidth()
    ) {
        Text(
            text = templateName,
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        )
    }
}

/**
 * Fills the card above the chosen layout and places badges in the top corners, 6dp in from each
 * edge. The left corner shows either "New" when showBadges is true or, otherwise, a fire icon when
 * the tags contain "trending", but never both. The right corner independently shows a gem icon for
 * the "product" tag.
 */
@Composable
fun TemplateTagsOverlay(
    template: Template,
    showBadges: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is combined with fillMaxSize, so the alignments below refer to the
    // whole card.
    Box(modifier = modifier.fillMaxSize()) {
        // New / trending 二选一显示
        if (showBadges) {
            // New 标签
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = 6.dp, y = 6.dp)
                    .background(
                        Red,
                        AppShapes.extended.cornerXSmall
                    )
                    .padding(start = 6.dp, top = 3.dp, end = 6.dp, bottom = 3.dp)
            ) {
                // Font size and line height are equal, so the pill's height comes from one 9sp
                // line plus the 3dp vertical padding.
                Text(
                    text = "New",
                    color = PureWhite,
                    fontSize = 9.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 9.sp
                )
            }
        } else {
            // trending Tag（当 showBadges 为 false 时显示）
            if (template.metadata.tags.contains("trending")) {
                // The shadow is applied before the background, so it is drawn with the same small
                // corner shape beneath the coin fill.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = 6.dp, y = 6.dp)
                        .size(15.dp)
                        .shadow(
                            elevation = 8.dp,
                            shape = AppShapes.extended.cornerXSmall,
                            ambientColor = Color(0x1F000000),
                            spotColor = Color(0x1F000000)
                        )
                        .background(
                            Coin,
                            AppShapes.extended.cornerXSmall
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Both badge icons have a null contentDescription, so accessibility services
                    // treat them as decoration.
                    Icon(
                        painter = painterResource(R.drawable.ic_fire),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp),
                        tint = CoinShade
                    )
                }
            }
        }

        // Product 标签（右上角）
        if (template.metadata.tags.contains("product")) {
            // The negative x offset moves the badge 6dp inward from the right edge, mirroring the
            // left badge's +6dp.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-6).dp, y = 6.dp)
                    .size(15.dp)
                    .shadow(
                        elevation = 8.dp,
                        shape = AppShapes.extended.cornerXSmall,
                        ambientColor = Color(0x1F000000),
                        spotColor = Color(0x1F000000)
                    )
                    .background(
                        PureWhite,
                        AppShapes.extended.cornerXSmall
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Uses Image rather than Icon and sets no tint or colour filter, so the gem
                // drawable is drawn in its own colours.
                Image(
                    painter = painterResource(R.drawable.ic_gem_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .size(10.dp)
                )
            }
        }
    }
}
