/*
 * Shows a full-screen dimmed overlay that presents popup configs as an auto-scrolling card
 * carousel, with a header, a call-to-action button and a skip pill. One pager state drives the
 * whole screen: its current page picks the config whose button text is shown, whose title is
 * logged as an impression, and which is handed to onButtonClick after a click event is logged.
 * Tapping the backdrop, the close icon or the skip pill each calls onDismiss. The inner column
 * swallows its own taps, so only the dimmed area outside it closes the overlay.
 */
package com.zaldavo.goglowai.ui.components

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PopupConfig
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import app.media.adaptiveDp
import app.media.debounceClickable
import app.media.scaledSp
/**
 * Renders nothing for an empty list; otherwise the pager, the indicator and the button all follow
 * the same page index.
 */
@Composable
fun NewTemplateRecommendation(
    popupConfigs: List<PopupConfig>,
    onDismiss: () -> Unit,
    onButtonClick: (PopupConfig) -> Unit,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // Returns before any state is created, because indexing an empty list with page 0 on the next
    // lines would throw.
    if (popupConfigs.isEmpty()) return

    // The pager starts on page 0 and is shared with the carousel below, so swipes and auto-scroll
    // both move this state.
    val pagerState = rememberPagerState { popupConfigs.size }
    // Recomputed on every recomposition, so the button text and the click handler always use the
    // page currently shown.
    val currentConfig = popupConfigs[pagerState.currentPage]


    // Keyed on currentPage, so an impression is logged once when the overlay appears and again on
    // each page change, including the auto-scroll every 3000 ms; with three configs cycling, each
    // page change logs one event.
    LaunchedEffect(pagerState.currentPage) {
        analyticsViewModel.logEvent("home_popups_im",
            mapOf("popups_title" to currentConfig.title))
    }


    // The backdrop is 88% black below Android 12 (API S) and 64% black from S onward; its padding
    // keeps the content clear of the system bars.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(if (Build.VERSION.SDK_INT<Build.VERSION_CODES.S)PureBlack.copy(alpha = 0.88f)else PureBlack.copy(alpha = 0.64f))
            .windowInsetsPadding(WindowInsets.systemBars)
            .debounceClickable(onClick = onDismiss)
    ) {
        // Children are separated by 24 adaptive dp. The extra spacer at the end therefore sits 24
        // dp below the skip pill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = adaptiveDp(28).dp)
                // 拦截点击，避免触发外层关闭
                .debounceClickable(onClick = {}),
            verticalArrangement = Arrangement.spacedBy(adaptiveDp(24).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptiveDp(8).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically



            ) {


                // An empty 36 dp box matches the 36 dp close button, so the weighted title stays
                // centered across the row.
                Box(
                    modifier = Modifier.size(adaptiveDp(36).dp)
                )

                // Weight 1f lets the title take all the width left between the two 36 dp slots.
                Text(
                    text = stringResource(R.string.newtemplate),
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.Center,
                    color = PureWhite,
                    fontSize = scaledSp(32),
                    lineHeight = scaledSp(34),
                    fontWeight = FontWeight.Black
                )

                // Calls the same onDismiss as the backdrop and the skip pill.
                CircleIconButton(
                    icon = R.drawable.close,
                    tint = MaterialTheme.colorScheme.onSurface,
                    background = adaptiveFieldColor(),
                    onClick = onDismiss,
                    size = adaptiveDp(36).dp,
                    contentDescription = "Close"
                )
            }

            // Weight 1f gives the carousel and indicator whatever height remains between the
            // header and the buttons, centered vertically.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 轮播图区域
                GalleryPagingCarousel(
                    pageCount = popupConfigs.size,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(adaptiveDp(450).dp),
                    state = pagerState,
                    horizontalPadding = adaptiveDp(51).dp,
                    pageSpacing = adaptiveDp(24).dp,
                    autoScroll = true,
                    autoScrollIntervalMs = 3000L,
                ) { index ->
                    val config = popupConfigs[index]
                    // 卡片显示模板
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(MaterialTheme.shapes.extraLarge)
                    ) {
                        // Crop fills the clipped card without letterboxing, and the config title
                        // doubles as the accessibility description.
                        AsyncImage(
                            model = config.imageUrl,
                            contentDescription = config.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )

                        // An 80 dp gradient, from transparent to 60% black, sits at the card
                        // bottom so the white title stays readable over bright images.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .align(Alignment.BottomCenter)
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            Color.Black.copy(alpha = 0.6f)
                                        )
                                    )
                                )
                        ) {
                            // The title is centered and padded 16 dp inside the gradient strip.
                            Text(
                                text = config.title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                color = Color.White,
                                fontSize = scaledSp(26),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }


                // 轮播指示器
                if (popupConfigs.size > 1) {
                    // The spacer and indicator appear only when there are at least two configs; a
                    // single card shows neither.
                    Spacer(Modifier.height(adaptiveDp(24).dp))

                    // Reads the same currentPage as the button, so the highlighted dot matches the
                    // config acted on.
                    CarouselIndicator(
                        count = popupConfigs.size,
                        currentPage = pagerState.currentPage
                    )
                }
            }

            // The click event is logged with the shown title before onButtonClick receives the
            // config, so analytics is recorded even if the callback navigates away.
            CustomButton(
                text = currentConfig.buttonText,
                onClick = {
                    analyticsViewModel.logEvent("home_popups_ck",
                        mapOf(
                            "popups_title" to currentConfig.title

                        ))
                    onButtonClick(currentConfig)
                },
                containerColor = Brand,
                contentColor = PureBlack,
                width = adaptiveDp(300).dp,
                height = adaptiveDp(52).dp
            )

            // 跳过按钮
            Box(
                modifier = Modifier
                    .background(Color(0x14FFFFFF), AppShapes.extended.pill)
                    .debounceClickable { onDismiss() }
                    .padding(horizontal = 32.dp, vertical = 8.dp)
            ) {
                // The skip pill has no action of its own and only dismisses, like the close icon.
                Text(
                    text = stringResource(R.string.skip),
                    color = PureWhite,
                    fontSize = scaledSp(15)
                )
            }

            // Adds 8 dp beneath the skip pill on top of the column's 24 dp spacing.
            Spacer(Modifier.height(8.dp))
        }
    }
}
