/*
 * Shows the AI studio landing screen: a header with the logo and a subscription button, above a
 * scrollable two-column grid of feature cards. Each card loops a muted preview video from the
 * app's assets, with a drawable poster, and runs its own click callback. `StudioNewScreen` builds
 * the card list and the layout and logs page and click analytics. It hands one shared video player
 * pool to every `StudioNewCard`, which passes it on to `PooledVideoItem`. The layout sizes cards
 * from the measured screen width, so the card width depends on `BoxWithConstraints` running first.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.PooledVideoItem
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.SubscriptionStatusButton
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import app.media.debounceClickable
import app.device.messages.PagePlayerPool
import app.device.messages.rememberPageVideoPlayerPool

private const val AI_MAKEUP_VIDEO_URL = "file:///android_asset/videos/studio_ai_makeup.mp4"
private const val DRESSING_ROOM_VIDEO_URL = "file:///android_asset/videos/studio_dressing_room.mp4"
private const val HAIRSTYLE_STUDIO_VIDEO_URL = "file:///android_asset/videos/studio_hairstyle_studio.mp4"
private const val IMAGE_CREATOR_VIDEO_URL = "file:///android_asset/videos/studio_image_creator.mp4"
private const val MOVIE_MAKER_VIDEO_URL = "file:///android_asset/videos/studio_movie_maker.mp4"
private const val PHOTO_DANCE_VIDEO_URL = "file:///android_asset/videos/studio_photo_dance.mp4"

/**
 * Callers must supply the user view model and the paywall and coin handlers. The six feature
 * callbacks default to no-ops, so a card with no handler still logs its click but does nothing
 * else.
 */
@Composable
fun StudioNewScreen(
    userViewModel: UserViewModel,
    onNavigateToPaywall: (String) -> Unit,
    onCoinPurchaseClick: (String) -> Unit,
    onMovieMakerClick: () -> Unit = {},
    onHairstyleClick: () -> Unit = {},
    onImageCreatorClick: () -> Unit = {},
    onDressingRoomClick: () -> Unit = {},
    onPhotoDanceClick: () -> Unit = {},
    onAiMakeupClick: () -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    // Keyed on `Unit`, so the page-show event is logged once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        analyticsViewModel.logPageShow("AI studio")
    }
    StatusBarController()

    val studioCardShape = MaterialTheme.shapes.medium
    val studioCardWidth = 182.dp
    // A single pool is remembered for the whole page and shared by all the cards below, so their
    // previews draw on the same set of players.
    val pageVideoPlayerPool = rememberPageVideoPlayerPool()
    // List order sets grid position, because the list is split into pairs further down: movie and
    // hairstyle fill the first row, image creator and dressing room the second, and photo dance
    // and makeup the third. Each `onClick` logs its analytics event before it calls the navigation
    // callback.
    val studioCardItems = listOf(
        StudioNewCardItem(
            title = R.string.studio_newpage_movie,
            videoUrl = MOVIE_MAKER_VIDEO_URL,
            posterResId = R.drawable.studio_movie_maker,
            onClick = { analyticsViewModel.logElementClick("AI studio-ai视频"); onMovieMakerClick() },
        ),
        StudioNewCardItem(
            title = R.string.studio_newpage_hairstyle,
            videoUrl = HAIRSTYLE_STUDIO_VIDEO_URL,
            posterResId = R.drawable.studio_hairstyle_studio,
            onClick = { analyticsViewModel.logElementClick("AI studio-ai发型"); onHairstyleClick() },
        ),
        StudioNewCardItem(
            title = R.string.studio_newpage_image_creator,
            videoUrl = IMAGE_CREATOR_VIDEO_URL,
            posterResId = R.drawable.studio_image_creator,
            onClick = { analyticsViewModel.logElementClick("AI studio-ai图片"); onImageCreatorClick() },
        ),
        StudioNewCardItem(
            title = R.string.studio_newpage_dressing_room,
            videoUrl = DRESSING_ROOM_VIDEO_URL,
            posterResId = R.drawable.studio_dressing_room,
            onClick = { analyticsViewModel.logElementClick("AI studio-ai换装"); onDressingRoomClick() },
        ),
        StudioNewCardItem(
            title = R.string.studio_newpage_photo_dance,
            videoUrl = PHOTO_DANCE_VIDEO_URL,
            posterResId = R.drawable.studio_photo_dance,
            onClick = { analyticsViewModel.logElementClick("AI studio-photo dance"); onPhotoDanceClick() },
        ),
        StudioNewCardItem(
            title = R.string.studio_newpage_ai_makeup,
            videoUrl = AI_MAKEUP_VIDEO_URL,
            posterResId = R.drawable.studio_ai_makeup,
            onClick = { analyticsViewModel.logElementClick("AI studio-ai makeup"); onAiMakeupClick() },
        ),
    )

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // Two cards per row: at least 152dp each, but never wider than the design width
        val availableWidthForTwoCards = ((maxWidth - 12.dp * 3) / 2).coerceAtLeast(152.dp)
        // Worked example: with `maxWidth` of 360dp, (360 − 36) / 2 = 162dp, which passes the 152dp
        // floor, and `minOf(182, 162)` gives 162dp. With 400dp the result is 182dp, capped by
        // `studioCardWidth`.
        val actualCardWidth = minOf(studioCardWidth, availableWidthForTwoCards)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // `windowInsetsPadding(statusBars)` comes before the fixed padding, so the logo and
            // button sit below the system status bar and then get their own spacing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(
                        start = 12.dp,
                        end = 8.dp,
                        top = 8.dp,
                        bottom = 16.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(
                        id = if (isDarkTheme()) R.drawable.navi_logo_dark else R.drawable.navi_logo_light,
                    ),
                    contentDescription = stringResource(R.string.navi_logo_desc),
                    modifier = Modifier
                        .width(143.dp)
                        .align(Alignment.CenterVertically),
                )
                // Both handlers pass the same `"studio_new"` tag as the source screen, after
                // logging a distinct analytics event.
                SubscriptionStatusButton(
                    onClick = { analyticsViewModel.logElementClick("AI studio-订阅"); onNavigateToPaywall("studio_new") },
                    onManageClick = { analyticsViewModel.logElementClick("AI studio-积分"); onCoinPurchaseClick("studio_new") },
                    userViewModel = userViewModel,
                )
            }

            // `weight(1f)` gives this column the height left over after the header. As a result
            // only the card grid scrolls and the header stays fixed. The bottom padding follows
            // `verticalScroll`, so it sits inside the scrolled content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // `chunked(2)` turns the six items into three pairs. With an odd count, the last
                // row would hold one card, centred by `CenterHorizontally`.
                studioCardItems.chunked(2).forEach { rowItems ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.Top,
                    ) {
                        rowItems.forEach { item ->
                            StudioNewCard(
                                modifier = Modifier.width(actualCardWidth),
                                shape = studioCardShape,
                                item = item,
                                pagePlayerPool = pageVideoPlayerPool,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one card: a looping video preview on top, and a title row with a trailing arrow icon below
 * it. The card is clickable only when the item's `onClick` is non-null.
 */
@Composable
private fun StudioNewCard(
    modifier: Modifier = Modifier,
    shape: Shape,
    item: StudioNewCardItem,
    pagePlayerPool: PagePlayerPool,
) {
    val context = LocalContext.current
    // `clip(shape)` comes before `background`, so the fill and the click ripple follow the rounded
    // shape instead of the card's rectangular bounds.
    Column(
        modifier = modifier
            .clip(shape)
            .background(color = adaptiveFieldColor())
            .then(
                if (item.onClick != null) Modifier.debounceClickable(onClick = item.onClick) else Modifier
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 182:240 ratio ties the video height to the card width. At a 162dp width, for
        // example, the height is about 213.6dp. The poster URI uses the `android.resource` scheme
        // with the package name and the drawable ID, so the poster is loaded from the app's own
        // resources. `clipToBounds` keeps the zoomed video inside its area.
        PooledVideoItem(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(182f / 240f)
                .clipToBounds(),
            videoUrl = item.videoUrl,
            posterUrl = "android.resource://${context.packageName}/${item.posterResId}",
            loop = true,
            muted = true,
            shouldPlay = true,
            mode = CachedVideoResizeMode.ZOOM,
            pageVideoPlayerPool = pagePlayerPool,
            playDelayMs = 100L,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` lets the title take the free width and wrap if needed, which keeps the
            // arrow icon pinned to the end of the row.
            Text(
                text = stringResource(item.title),
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = adaptiveMainBodyColor(),
                lineHeight = 21.sp,
            )
            // The icon is decorative. A null `contentDescription` makes screen readers skip it,
            // because the title already labels the card.
            Icon(
                painter = painterResource(R.drawable.after_studio_right),
                contentDescription = null,
                tint = adaptiveMainBodyColor(),
            )
        }
    }
}
