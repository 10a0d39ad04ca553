/*
 * Shows an upload guide in a bottom sheet, with a "correct" row and a "wrong" row of image or
 * video cards. UsageGuideDialog takes either a ready ImageUploadGuide or a guideId to fetch
 * through UsageGuideViewModel. It derives loading, error and guide values from that choice and
 * passes them to UsageGuideDialogContent. The content draws a header and then
 * UsageGuideContentBody, which chooses between a shimmer skeleton, an error, the guide sections
 * and an empty message. Video cards share one player pool per body, card lists come from
 * resolveGuideMediaItems, and the view model state is reset when an external guide is used and
 * when the dialog leaves composition.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.GuideMediaType
import com.zaldavo.goglowai.data.GuideSection
import com.zaldavo.goglowai.data.ImageUploadGuide
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.UsageGuideViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import app.device.messages.rememberPageVideoPlayerPool
import app.media.currentContainerHeightDp
// Dimmed full-screen overlay that swallows taps without an indication.
internal val usageGuideOverlay: @Composable (PaddingValues) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x7A4D4D4D))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
    )
}

/**
 * A lazy-item slot that ignores its index and draws a 132 by 198 dp shimmer, matching the size of
 * a guide media card.
 */
internal val shimmerGeneratingSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
    GeneratingShimmerSkeleton(
        Modifier
            .width(132.dp)
            .height(198.dp)
    )
}

/**
 * Draws the same 132 by 198 dp shimmer as the slot above.
 */
internal val secondaryShimmerGeneratingSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
    GeneratingShimmerSkeleton(
        Modifier
            .width(132.dp)
            .height(198.dp)
    )
}

// 单个媒体卡片 (角标判定版)
@Composable
private fun GuideMediaCard(
    item: GuideDisplayMediaItem,
    isCorrect: Boolean,
    type: GuideMediaType,
    showVideo: Boolean,
    videoContent: @Composable (GuideDisplayMediaItem) -> Unit
) {
    // Every card has the same 132 by 198 dp size and the large-shape clip, which crops the video
    // or image and keeps the corner badge inside the rounded card.
    Box(
        modifier = Modifier
            .width(132.dp)
            .height(198.dp)
            .clip(MaterialTheme.shapes.large)
    ) {
        // 背景内容
        if (type == GuideMediaType.VIDEO && showVideo) {
            // Video is used only when the guide type is VIDEO and the caller allows it. Otherwise
            // AsyncImage loads item.url cropped to fill the card.
            videoContent(item)
        } else {
            AsyncImage(
                model = item.url,
                contentDescription = stringResource(R.string.guide_content_desc),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // 角标逻辑：
        // Correct -> 绿色 Star
        // Wrong -> 红色 Cross
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 6.dp, end = 6.dp)
                .size(24.dp)
                .background(
                    color = if (isCorrect) Color(0xFF6F984B) else Color(0xFFBC543A),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon and its content description both follow isCorrect, so screen readers
            // announce the same verdict that the badge colour shows.
            Icon(
                painter = painterResource(id = if (isCorrect) R.drawable.ic_star else R.drawable.ic_error),
                contentDescription = stringResource(
                    if (isCorrect) R.string.guide_mark_correct else R.string.guide_mark_wrong
                ),
                tint = Color.White
            )
        }
    }
}

/**
 * Mimics the loaded layout: two blocks, each with a title bar, a description bar and a row of
 * three card-sized shimmers, using the same spacing as the real sections.
 */
@Composable
fun GuideSkeletonScreen() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),

        verticalArrangement = Arrangement.Top
    ) {
        // --- 模拟第一个模块 ---
        // 标题骨架
        GeneratingShimmerSkeleton(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .height(28.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp)
        )
        // 描述骨架
        GeneratingShimmerSkeleton(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(21.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        )
        // 仿 Star 列表骨架 (模拟 3 个图片卡片)
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),

        ) {
            // Always three placeholders, whatever the real guide will contain.
            items(3) {
                // 复用 GuideMediaCard 的尺寸 132x198
                GeneratingShimmerSkeleton(
                    
                    modifier = Modifier
                        .size(width = 132.dp, height = 198.dp),

                    shape = RoundedCornerShape(16.dp)
                )
            }
        }

        // --- 模拟第二个模块 ---
        Spacer(modifier = Modifier.height(32.dp))
        // 标题骨架
        GeneratingShimmerSkeleton(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .height(28.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp)
        )
        // 描述骨架
        GeneratingShimmerSkeleton(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(21.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        )
        // 仿 Cross 列表骨架 (模拟 3 个图片卡片)
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),

        ) {
            items(3) {
                // 复用 GuideMediaCard 的尺寸 132x198
                GeneratingShimmerSkeleton(
                    modifier = Modifier.size(width = 132.dp, height = 198.dp),
                    shape = RoundedCornerShape(16.dp)
                )
            }
        }
        // 底部留白
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * The order of the when branches sets priority. Loading beats an error, and an error beats a
 * present guide. For example, a stale guide with isLoading true still shows the skeleton. The
 * empty message appears only when none of the three applies.
 */
@Composable
private fun UsageGuideContentBody(
    guide: ImageUploadGuide?,
    isLoading: Boolean,
    errorText: String?
) {
    when {
        isLoading -> {
            GuideSkeletonScreen()
        }
        // A blank error string counts as no error.
        !errorText.isNullOrBlank() -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    tint = Color(0xFFBC543A),
                    modifier = Modifier.size(48.dp)

                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = errorText,
                    fontSize = 15.sp,
                    color = Color(0xFFBC543A),
                    textAlign = TextAlign.Center
                )
            }
        }
        // Both sections render inside one vertically scrolling column, so a long description or a
        // tall section scrolls instead of being cut off by the fixed-height container.
        guide != null -> {
            // The pool is only created for video guides. The `!!` in videoContent is safe to reach
            // because GuideMediaCard calls videoContent only when the type is VIDEO, which is
            // exactly when the pool exists.
            val videoPlayerPool = if (guide.type == GuideMediaType.VIDEO) {
                rememberPageVideoPlayerPool()
            } else {
                null
            }
            // Resolution reruns only when the section or the media type changes, not on every
            // recomposition.
            val correctItems = remember(guide.correct, guide.type) {
                guide.correct.resolveGuideMediaItems(guide.type)
            }
            val wrongItems = remember(guide.wrong, guide.type) {
                guide.wrong.resolveGuideMediaItems(guide.type)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                // --- Star Section ---
                Text(
                    text = "✅ ${guide.correct.title}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The description sits under the title with 16 dp side padding, so it lines up
                // with the title above.
                Text(text = guide.correct.description, fontSize = 15.sp, lineHeight = 21.sp, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Start)
                Spacer(modifier = Modifier.height(16.dp))

                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // showVideo is true only outside preview mode and when the section has at
                    // least one non-blank video URL. If every URL is blank, resolveGuideMediaItems
                    // falls back to images and showVideo is false, so those image items go to
                    // AsyncImage.
                    items(correctItems) { item ->
                        GuideMediaCard(
                            item = item,
                            isCorrect = true,
                            type = guide.type,
                            showVideo = !LocalInspectionMode.current && guide.correct.videos.any { !it.url.isBlank() },
                            videoContent = { displayItem ->
                                PooledVideoItem(
                                    videoUrl = displayItem.url,
                                    modifier = Modifier.fillMaxSize(),
                                    loop = true,
                                    muted = true,
                                    pageVideoPlayerPool = videoPlayerPool!!)
                            }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))

                // --- Cross Section ---
                Text(
                    text = "❌ ${guide.wrong.title}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = guide.wrong.description, fontSize = 15.sp, lineHeight = 21.sp, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),color = MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Start)
                Spacer(modifier = Modifier.height(16.dp))

                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Mirrors the correct row but passes isCorrect = false, which selects the red
                    // badge and the wrong-mark description.
                    items(wrongItems) { item ->
                        GuideMediaCard(
                            item = item,
                            isCorrect = false,
                            type = guide.type,
                            showVideo = !LocalInspectionMode.current && guide.wrong.videos.any { !it.url.isBlank() },
                            videoContent = { displayItem ->
                                PooledVideoItem(
                                    videoUrl = displayItem.url,
                                    modifier = Modifier.fillMaxSize(),
                                    loop = true,
                                    muted = true,
                                    pageVideoPlayerPool = videoPlayerPool!!)
                            }
                        )
                    }
                }
            }
        }
        else -> {
            // Reached when nothing is loading, there is no error text and no guide is available.
            Text(
                text = stringResource(R.string.guide_content_empty),
                color = GrayedText,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp)
            )
        }
    }
}

/**
 * Opens the guide sheet from an external guide or a guideId and calls onDismiss after a user drag
 * back to Hidden or a tap on the close button. The caller must then stop composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UsageGuideDialog(

    title: String? = "",
    guideId: String? = null,
    guide: ImageUploadGuide? = null,
    onDismiss: () -> Unit
) {
    val hasExternalGuide = guide != null
    val hasGuideId = !guideId.isNullOrBlank()
    // With neither source there is nothing to show. The function returns before any view model is
    // obtained or any effect is started.
    if (!hasExternalGuide && !hasGuideId) return

    val usageGuideViewModel: UsageGuideViewModel = hiltViewModel()
    val uiState by usageGuideViewModel.uiState.collectAsStateWithLifecycle()
    val analyticsViewModel: AnalyticsViewModel = hiltViewModel()

    // An external guide always wins. When both are given, nothing is fetched, errorText is null
    // and isLoading is false, so view model loading and error states never affect a passed-in
    // guide.
    val shouldFetchGuide = !hasExternalGuide && hasGuideId
    // When fetching, the displayed guide comes from the view model state and is null until the
    // fetch fills it in.
    val displayGuide = guide ?: uiState.guide
    val errorText = if (shouldFetchGuide) uiState.error else null
    val isLoading = shouldFetchGuide && uiState.isLoading

    // Reruns when the id or the external guide's id changes. Passing a guide resets the view
    // model, so earlier fetched data cannot linger. The fetch branch only runs when guideId is
    // non-blank, so orEmpty never sends an empty id.
    LaunchedEffect(guideId, guide?.id) {
        if (guide != null) {
            usageGuideViewModel.resetState()
        } else if (shouldFetchGuide) {
            usageGuideViewModel.fetchGuide(guideId.orEmpty())
        } else {
            usageGuideViewModel.resetState()
        }
    }
    // Clears the view model state when the dialog leaves composition, so the next opening does not
    // start from the previous guide or error.
    DisposableEffect(Unit) {
        onDispose {
            usageGuideViewModel.resetState()
        }
    }
    // Logs once per distinct guide id, including the moment a fetched guide arrives. A null guide
    // logs nothing.
    LaunchedEffect(displayGuide?.id) {
        displayGuide?.let { guideItem ->
            analyticsViewModel.logPageShow("图片选择引导", null, guideItem.title)
        }
    }

    // 手势交互状态
    val hasExpanded = remember { mutableStateOf(false) }
    // The sheet starts Hidden with hiding allowed, and the effect below expands it once on entry.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            skipHiddenState = false
        )
    )
    LaunchedEffect(Unit) {
        scaffoldState.bottomSheetState.expand()
    }
    val sheetState = scaffoldState.bottomSheetState
    // Pairs currentValue with targetValue, so hasExpanded turns true as soon as the opening
    // animation targets Expanded, not only once it settles there. A settled Hidden value after
    // that calls onDismiss. PartiallyExpanded does not call onDismiss.
    LaunchedEffect(sheetState) {
        snapshotFlow { scaffoldState.bottomSheetState.currentValue to scaffoldState.bottomSheetState.targetValue }
            .distinctUntilChanged()
            .collect { (currentState, targetState) ->
                if (currentState == SheetValue.Expanded || targetState == SheetValue.Expanded) {
                    hasExpanded.value = true
                } else if (hasExpanded.value && currentState == SheetValue.Hidden) {
                    // Only a drag back to Hidden after the sheet starts opening ends up here. The close
                    // button calls onDismiss directly without hiding the sheet first.
                    onDismiss()
                }
            }
    }
    // Peek height 0, no drag handle and transparent colours leave only the rounded content
    // visible. The scaffold body is empty.
    BottomSheetScaffold(
        sheetContent = {
            UsageGuideDialogContent(
                title = title,
                guide = displayGuide,
                isLoading = isLoading,
                errorText = errorText,
                onDismiss = onDismiss)
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        sheetContainerColor = Color.Transparent,
        sheetDragHandle = null,
        containerColor = Color.Transparent
    )
    {

    }
}

/**
 * Draws the header and body for the guide sheet. The column height is 0.9 times the value returned
 * by currentContainerHeightDp, so a value of 800 gives a 720 dp tall column.
 */
@Composable
fun UsageGuideDialogContent(
    title: String? = "",
    guide: ImageUploadGuide? = null,
    isLoading: Boolean = false,
    errorText: String? = null,
    onDismiss: () -> Unit
){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.extended.sheetTop)
            .background(MaterialTheme.colorScheme.background),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(currentContainerHeightDp().times(0.9f).dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This spacer matches the 40 dp close button, so SpaceBetween centres the title
                // column.
                Spacer(modifier = Modifier.size(40.dp))
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.usage_guide_title),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                    // A null title shows as an empty subtitle line, not the text "null".
                    Text(
                        text = title.orEmpty(),
                        fontSize = 13.sp,
                        color = GrayedText,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                }
                // Calls onDismiss directly. The sheet is not hidden first, so this path does not
                // go through the state collector.
                CircleIconButton(
                    onClick = onDismiss,
                    icon = R.drawable.ic_close,
                    background = adaptiveFieldColor(),
                    tint = MaterialTheme.colorScheme.onBackground,
                    contentDescription = stringResource(R.string.action_close),
                    size = 40.dp
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
            // The body receives the state already worked out by UsageGuideDialog and decides alone
            // which of its four views to show.
            UsageGuideContentBody(
                guide = guide,
                isLoading = isLoading,
                errorText = errorText
            )
            Spacer(modifier = Modifier.height(32.dp))
        }

    }
}

// 视频类型优先取有效视频，没有时退回到图片
private fun GuideSection.resolveGuideMediaItems(type: GuideMediaType): List<GuideDisplayMediaItem> {
    // For video guides, entries with a non-blank URL become items that carry the URL and the
    // cover. For example, videos with URLs "" and "a.mp4" give one item for "a.mp4".
    if (type == GuideMediaType.VIDEO) {
        val videoItems = videos
            .filter { !it.url.isBlank() }
            .map { GuideDisplayMediaItem(it.url, it.cover) }
        if (videoItems.isNotEmpty()) {
            return videoItems
        }
        // If no video URL is usable, the non-blank image strings are used instead. Each becomes an
        // item built from the string alone.
        return images
            .filter { !it.isBlank() }
            .map { GuideDisplayMediaItem(it) }
    }
    // Non-video guides only use images. Blank strings are dropped, so an all-blank list gives an
    // empty row.
    return images
        .filter { !it.isBlank() }
        .map { GuideDisplayMediaItem(it) }
}
