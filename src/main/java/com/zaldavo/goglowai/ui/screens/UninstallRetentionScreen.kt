/*
 * Builds the full-screen retention offer shown before the user leaves, with a subscribe button, an
 * endless carousel of template previews and a priced offer card. UninstallRetentionScreen collects
 * PaywallViewModel's state and picks the retain offer and the "retain_pop" offering id. It loads
 * offerings when none are present, logs the impression once, and turns errors and purchase events
 * into a snackbar or a callback. The layout is drawn by a content class that is built and then
 * invoked with the BoxWithConstraints scope. That class scales every size against the available
 * height and sends subscribe, restore and link taps to the view models and callbacks. Two
 * top-level functions turn the retention package's price display into the card's main price and
 * its smaller sub-price line.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.subscription.PurchaseSource
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.components.CapInsetImage
import com.zaldavo.goglowai.ui.components.CapInsets
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.CustomButton
import com.zaldavo.goglowai.ui.components.PaywallFooterLinks
import com.zaldavo.goglowai.ui.components.PurchaseLoadingDialog
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.SubscriptionPriceDisplaySource
import com.zaldavo.goglowai.ui.components.amountUnits
import com.zaldavo.goglowai.ui.components.basePriceDisplay
import com.zaldavo.goglowai.ui.components.formattedParts
import com.zaldavo.goglowai.ui.components.subscriptionPriceDisplay
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.MatchedUnloadRetain
import com.zaldavo.goglowai.ui.viewmodels.PaywallUiState
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.revenuecat.purchases.CustomerInfo
import app.device.messages.PagePlayerPool
import app.device.messages.rememberPageVideoPlayerPool

private const val RETENTION_DESIGN_CONTENT_HEIGHT = 812f
/**
 * Assets whose type equals this value are played as looping muted video when they have a url;
 * every other asset is shown as a still image.
 */
private const val ASSET_TYPE_VIDEO = 1
/**
 * Distance scrolled on each roughly 16ms tick of the carousel loop, so about 37.5dp per second; on
 * a 3x display each tick moves 1.8px.
 */
private const val AUTO_SCROLL_SPEED_DP = 0.6f

@Composable
fun UninstallRetentionScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPurchaseSuccess: () -> Unit = {},
    onRestoreClick: () -> Unit = {},
    onError: (String) -> Unit = {},
    subscriptionViewModel: SubscriptionViewModel? = null,
    // Terms and privacy open here; without it they open in the browser.
    onNavigateToWebView: ((String) -> Unit)? = null,
    // The footer's "Subscription" link; without it the Play Store subscription page opens.
    onNavigateToRules: (() -> Unit)? = null,
    viewModel: PaywallViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    StatusBarController(false)
    val context = LocalContext.current
    // The State holder is kept apart from its delegated value, because the content class gets the
    // holder and reads .value during its own composition.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val videoPlayerPool = rememberPageVideoPlayerPool()

    // Recomputed only when the offerings or the paywall config change; it stays null until the
    // view model can match an offer, and that keeps the subscribe button disabled.
    val retainOffer = remember(uiState.offerings, uiState.paywallConfig) { viewModel.getUnloadRetainOffer() }
    // Null until offerings have loaded or when no current offering exists for the "retain_pop"
    // placement; the impression log waits for it to be non-null.
    val offeringId = remember(uiState.offerings) { uiState.offerings?.getCurrentOfferingForPlacement("retain_pop")?.identifier }
    // Not remembered, so it is read again on every recomposition; it is the retention product's
    // id, which is sent to analytics as the price type.
    val paywallPriceType = retainOffer?.retentionPackage?.product?.id
    // Kept with remember, so it lasts only while this screen stays in composition and starts again
    // at false when the screen is composed anew.
    var hasLoggedUnloadPaywall by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once on entry and checks the state as it is at that moment;
    // offerings that are already cached are not fetched again.
    LaunchedEffect(Unit) {
        if (uiState.offerings == null) viewModel.loadOfferings()
    }

    // Logs the retention paywall impression only once per screen.
    LaunchedEffect(offeringId, paywallPriceType) {
        // The effect restarts each time either key changes, for example when offerings reload; the
        // flag keeps those restarts from logging a second impression.
        if (!hasLoggedUnloadPaywall && offeringId != null && paywallPriceType != null) {
            analyticsViewModel.logUnloadPaywall(offeringId, paywallPriceType)
            hasLoggedUnloadPaywall = true
        }
    }

    // showSnackbar suspends until the snackbar is dismissed, so it is launched in the screen's
    // scope. If clearError changes the error, this effect restarts and its own coroutine is
    // cancelled, but the snackbar stays up.
    LaunchedEffect(uiState.error) {
        uiState.error?.let { message ->
            coroutineScope.launch { snackbarHostState.showSnackbar(message) }
            viewModel.clearError()
        }
    }

    // Only events from the PAYWALL source are acted on; events from other sources are left in the
    // state unconsumed. The status is refreshed and the event consumed before onPurchaseSuccess
    // runs, so a callback that navigates away sees no pending event.
    LaunchedEffect(uiState.purchaseSuccessEvent) {
        uiState.purchaseSuccessEvent?.let { event ->
            if (event.source == PurchaseSource.PAYWALL) {
                subscriptionViewModel?.refreshSubscriptionStatus()
                viewModel.consumePurchaseSuccessEvent()
                onPurchaseSuccess()
            }
        }
    }
    // The system back gesture takes the same path as the close button.
    BackHandler(onBack = onBackClick)

    // Children stack in order: the glow drawing, the content, the snackbar host, and then the
    // purchase dialog above everything else.
    Box(modifier = modifier.fillMaxSize().background(PureBlack)) {
        RetentionGlowBackground()
        // Padding for the system bars is applied before the constraints are measured, so the
        // maxHeight used for scaling leaves out the status and navigation bars.
        BoxWithConstraints(modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars)) {
            // A new content object is built on every recomposition and invoked right away with
            // this scope. Its assets come from the matched offer's config, then from the paywall
            // config's unload retain config; if both are missing the list is empty and the
            // carousel is skipped.
            UninstallRetentionScreenContent(
                retain = retainOffer,
                assets = retainOffer?.config?.assets ?: uiState.paywallConfig.getUnloadRetainConfig()?.assets.orEmpty(),
                videoPlayerPool = videoPlayerPool,
                analyticsViewModel = analyticsViewModel,
                offeringId = offeringId.orEmpty(),
                paywallPriceType = paywallPriceType.orEmpty(),
                viewModel = viewModel,
                context = context,
                onNavigateToWebView = onNavigateToWebView ?: { url: String ->
                    // A missing browser ends in onError.
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                        .onFailure { onError("无法打开隐私政策") }
                    Unit
                },
                onNavigateToRules = onNavigateToRules ?: {
                    // Used when no rules callback is given: it tries to open the Play Store
                    // subscriptions page, and onError is called if no activity can handle the
                    // intent.
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                        )
                    }.onFailure { onError("协议页面即将开放") }
                    Unit
                },
                onRestoreClick = onRestoreClick,
                onBackClick = onBackClick,
                uiState = uiStateHolder,
            )(this)
        }
        // Sits at the bottom centre above the navigation bar, so snackbars cover the lower part of
        // the bottom bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        )
        // Shown while the view model reports a purchase in progress; in the same state the
        // subscribe button is disabled.
        PurchaseLoadingDialog(uiState.isPurchasing)
    }
}

/**
 * Draws two soft green glows over the black background, one at the top right and one at the top
 * left, sized from the canvas.
 */
@Composable
private fun RetentionGlowBackground() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        val topRightGlow = Brush.radialGradient(
            colors = listOf(Color(0xFF00A33D).copy(alpha = 0.45f), Color(0xFF006B22).copy(alpha = 0.16f), Color.Transparent),
            center = Offset(size.width * 0.85f, size.height * 0.12f), radius = size.minDimension * 0.9f,
        )
        // The circle uses the same centre and radius as its brush, so the gradient reaches
        // transparent exactly at the circle's edge. On a 400x800 canvas it is centred at (340, 96)
        // with a radius of 360.
        drawCircle(topRightGlow, center = Offset(size.width * 0.85f, size.height * 0.12f), radius = size.minDimension * 0.9f)

        val leftGlow = Brush.radialGradient(
            colors = listOf(Color(0xFF0B4521).copy(alpha = 0.4f), Color.Transparent),
            center = Offset(size.width * 0.1f, size.height * 0.18f), radius = size.minDimension * 0.7f,
        )
        // A dimmer, smaller glow near the top left, with a radius of 0.7 of the shorter side, for
        // example 280 on a 400-wide canvas.
        drawCircle(leftGlow, center = Offset(size.width * 0.1f, size.height * 0.18f), radius = size.minDimension * 0.7f)
    }
}

@Composable
private fun RetentionBottomBar(
    retain: MatchedUnloadRetain?,
    customerInfo: CustomerInfo?,
    scaleFactor: Float,
    isActionEnabled: Boolean,
    onSubscribe: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onRestore: () -> Unit,
    onOpenRules: () -> Unit,
) {
    // The gradient runs from transparent to black, so carousel content drawn behind the bar's top
    // edge fades out instead of ending hard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(Color.Transparent, PureBlack)))
            .padding(bottom = (16f * scaleFactor).dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height((24f * scaleFactor).dp))
        // With no matched offer, the card falls back to the string-resource title and price.
        RetentionOfferCard(retain, customerInfo, scaleFactor)
        Spacer(modifier = Modifier.height((36f * scaleFactor).dp))
        Text(text = stringResource(R.string.retention_message), color = GrayedText, fontSize = (13f * scaleFactor).sp, textAlign = TextAlign.Center, lineHeight = (18f * scaleFactor).sp)
        Spacer(modifier = Modifier.height((12f * scaleFactor).dp))
        // The offer's own button text wins over the default call to action.
        CustomButton(
            text = retain?.config?.button?.takeIf { it.isNotBlank() } ?: stringResource(R.string.retention_cta),
            onClick = onSubscribe,
            enabled = isActionEnabled, containerColor = Brand, contentColor = PureBlack,
        )
        // The restore and subscription links remain active even when the subscribe button is
        // disabled.
        Spacer(modifier = Modifier.height((24f * scaleFactor).dp))
        // Links in footer order: terms, privacy, restore, subscription.
        PaywallFooterLinks(
            onFirstClick = onOpenTerms, onSecondClick = onOpenPrivacy,
            onThirdClick = onRestore, onFourthClick = onOpenRules,
        )
    }
}

/**
 * Three centred lines of text; the title and refresh title use the same bold style, and the quip
 * between them is dimmed to 30% alpha. All sizes follow the scale factor.
 */
@Composable
private fun RetentionHeadline(scale: Float) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.retention_title), color = PureWhite, fontSize = (26f * scale).sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = (30f * scale).sp)
        Spacer(modifier = Modifier.height((40f * scale).dp))
        Text(text = stringResource(R.string.retention_quip), color = PureWhite.copy(alpha = 0.3f), fontSize = (17f * scale).sp, textAlign = TextAlign.Center, lineHeight = (24f * scale).sp)
        Spacer(modifier = Modifier.height((10f * scale).dp))
        Text(text = stringResource(R.string.retention_refresh_title), color = PureWhite, fontSize = (26f * scale).sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = (30f * scale).sp)
    }
}

/**
 * Draws the offer's badge pinned to the top edge of the card's Box. The caller passes its BoxScope
 * in as scope, so align is resolved against that Box.
 */
@Composable
private fun RetentionOfferBadge(badge: PaywallConfig.Badge, scope: BoxScope, scale: Float) {
    // A null or empty text, or the literal text "null", returns before anything is drawn.
    val text = badge.text?.takeUnless { it.isEmpty() || it == "null" } ?: return
    // "left" and "right" pin the badge to a top corner; any other position, including null,
    // centres it.
    val alignment = when (badge.position) {
        "left" -> Alignment.TopStart
        "right" -> Alignment.TopEnd
        else -> Alignment.TopCenter
    }
    // The same inset is used as the image's unstretched caps and as the text's side padding. The
    // text therefore sits in the stretchable middle, and the badge grows with the text width.
    val capInset = 50f * scale
    Box(modifier = with(scope) { Modifier.align(alignment) }.height((23f * scale).dp).width(IntrinsicSize.Max)) {
        // "yellow" gets black text and "red" gets white text.
        CapInsetImage(
            resId = when (badge.type) { "yellow" -> R.drawable.pagetovipxl; "red" -> R.drawable.paicard; else -> R.drawable.pagetovipxl },
            modifier = Modifier.fillMaxSize(), insets = CapInsets(left = capInset.dp, right = capInset.dp),
        )
        Text(
            text = text, modifier = Modifier.align(Alignment.Center).padding(horizontal = capInset.dp),
            color = when (badge.type) { "yellow" -> PureBlack; "red" -> PureWhite; else -> PureWhite },
            fontSize = (15f * scale).sp, lineHeight = (21f * scale).sp, fontWeight = FontWeight.Bold, maxLines = 1,
        )
    }
}

/**
 * Fills the card from the matched offer: the config product name or a default title on the left,
 * and the main price on the right. The sub-price line appears under the title only when it is not
 * empty.
 */
@Composable
private fun RetentionOfferCard(retain: MatchedUnloadRetain?, info: CustomerInfo?, scale: Float) {
    val config = retain?.config
    val productTitle = config?.productName?.takeIf { it.isNotBlank() } ?: stringResource(R.string.retention_plan)
    val weekText = stringResource(R.string.retention_week)
    val totalText = stringResource(R.string.retention_total)
    val showTypeTotalText = stringResource(R.string.retention_showtype_total)
    // With no matched offer, a fixed fallback price string is shown instead of calling the price
    // formatter.
    val price = retain?.let { offerPriceText(it.retentionPackage, it.config, info, weekText) } ?: stringResource(R.string.retention_fallback_price)
    // An empty string means no sub-price line; this is the result when there is no offer or when
    // offerSubPriceText returns an empty string.
    val subPrice = retain?.let { offerSubPriceText(it.retentionPackage, it.config, info, totalText, showTypeTotalText, weekText) }.orEmpty()

    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The 7dp top padding (scaled) moves the card body down, so a top-aligned 23dp badge in
        // the enclosing Box overlaps the card's top edge.
        Row(
            modifier = Modifier.padding(top = (7f * scale).dp).fillMaxWidth().height((100f * scale).dp)
                .clip(RoundedCornerShape((16f * scale).dp)).background(Color(0xFF212121)).padding(horizontal = (20f * scale).dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.Center) {
                Text(text = productTitle, color = PureWhite, fontSize = (22f * scale).sp, fontWeight = FontWeight.Bold)
                if (subPrice.isNotEmpty()) Text(text = subPrice, color = GrayedText, fontSize = (13f * scale).sp, lineHeight = (18f * scale).sp)
            }
            Text(text = price, color = Coin, fontSize = (22f * scale).sp, fontWeight = FontWeight.Bold)
        }
        config?.badge?.let { RetentionOfferBadge(it, this, scale) }
    }
}

@OptIn(UnstableApi::class)
@Composable
private fun RetentionTemplatePreview(
    assets: List<PaywallConfig.UnloadRetainAsset>, pool: PagePlayerPool, scale: Float
) {
    // An empty list returns before any state is created; this also keeps the index modulo below
    // from dividing by zero.
    if (assets.isEmpty()) return
    val listState = rememberLazyListState()
    // The value turns true while a finger is dragging the row and is used as an effect key to
    // pause and resume auto-scrolling.
    val isDragged by listState.interactionSource.collectIsDraggedAsState()

    val scrollSpeedPx = with(LocalDensity.current) { AUTO_SCROLL_SPEED_DP.dp.toPx() }

    // Auto-scrolls the endless row while the user is not dragging it.
    LaunchedEffect(assets.size, isDragged) {
        // The loop runs until it is cancelled. Cancellation happens when a drag starts or the
        // asset count changes, because either one restarts the effect. When the drag ends, the
        // effect starts again and scrolling resumes from the current position.
        if (!isDragged) {
            while (true) {
                // The scroll always moves forward. Because the list starts at index 0 and is
                // practically endless, it never runs out of items to scroll toward.
                listState.scrollBy(scrollSpeedPx)
                delay(16L)
            }
        }
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(), state = listState,
        contentPadding = PaddingValues(horizontal = (16f * scale).dp),
        horizontalArrangement = Arrangement.spacedBy((12f * scale).dp),
    ) {
        // Int.MAX_VALUE items repeat the assets cyclically: with 3 assets, index 4 shows
        // assets[1].
        items(Int.MAX_VALUE) { index ->
            val asset = assets[index % assets.size]
            // A blank url falls back to the cover image, which is then shown as a still.
            val source = asset.url.ifBlank { asset.cover }
            // A video-typed asset that has a blank url shows its cover as a still image, because
            // the player needs the url.
            val isVideoAsset = asset.type == ASSET_TYPE_VIDEO && asset.url.isNotBlank()
            // Each card is the screen width minus 72dp, so the next card peeks in; a 360dp-wide
            // screen gives 288dp cards.
            val itemWidth = LocalConfiguration.current.screenWidthDp.dp - 72.dp
            val cornerRadius = 16.dp

            Card(
                modifier = Modifier.width(itemWidth),
                shape = RoundedCornerShape(cornerRadius),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF151B21)),
                elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
                border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((545f * scale).dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (!source.isNullOrBlank()) {
                        if (isVideoAsset) {
                            val context = LocalContext.current
                            // One player is taken from the shared pool for each pair of pool and
                            // source, and it is kept for as long as this item stays composed.
                            val player = remember(pool, source) {
                                pool.acquire(
                                    url = source,
                                    builder = { ExoPlayer.Builder(context).build() }
                                )
                            }

                            // The player goes back to the pool when the item scrolls out of
                            // composition or when its source changes.
                            DisposableEffect(player) { onDispose { pool.release(player) } }

                            LaunchedEffect(player, source) {
                                // Media ids are compared ignoring case. When a pooled player
                                // already has this url it is not reset, and playback continues
                                // from where it was.
                                if (!player.currentMediaItem?.mediaId.equals(source, ignoreCase = true)) {
                                    player.setMediaItem(MediaItem.Builder().setUri(source).setMediaId(source).build())
                                    player.repeatMode = Player.REPEAT_MODE_ALL
                                    player.volume = 0f
                                    player.prepare()
                                } else if (player.playbackState == Player.STATE_IDLE) {
                                    // The pool stops a player it takes back, so it is prepared again.
                                    player.prepare()
                                }
                                // Set in both branches, so playback starts as soon as preparation
                                // finishes.
                                player.playWhenReady = true
                            }
                            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                                AndroidView(
                                    factory = {
                                        PlayerView(it).apply {
                                            // There are no playback controls and the video is
                                            // cropped to fill the card. The transparent shutter
                                            // lets the black Box show through before the first
                                            // frame is drawn.
                                            useController = false
                                            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                            setKeepContentOnPlayerReset(false)
                                            setShutterBackgroundColor(
                                                android.graphics.Color.TRANSPARENT
                                            )
                                        }
                                    },
                                    update = { it.player = player },
                                    modifier = Modifier.fillMaxSize()
                                )
                            }
                        } else {
                            AsyncImage(
                                model = source,
                                contentDescription = "Retention template",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    } else {
                        // The bundled template image is shown when neither the url nor the cover
                        // gives a source, stretched with 30dp caps (scaled) on every side.
                        CapInsetImage(
                            resId = R.drawable.template,
                            modifier = Modifier.fillMaxSize(),
                            insets = CapInsets((30f * scale).dp, (30f * scale).dp, (30f * scale).dp, (30f * scale).dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the smaller line under the product title. A free trial shows the base price, weekly when
 * available, between the total label and the week suffix. The "total" show type shows the
 * displayed weekly or total price with its own label.
 */
private fun offerSubPriceText(
    retentionPackage: com.revenuecat.purchases.Package, config: PaywallConfig.UnloadRetainConfig, info: CustomerInfo?,
    totalText: String, showTypeTotalText: String, weekText: String,
): String {
    val display = retentionPackage.subscriptionPriceDisplay(info, true)
    val base = retentionPackage.basePriceDisplay()
    return when {
        // Example: for a free-trial offer whose base weekly price formats to a currency and 4.99,
        // this gives the total label, the currency, 4.99 and then the week suffix.
        display.source == SubscriptionPriceDisplaySource.FREE_TRIAL -> {
            val price = base.weeklyPrice ?: base.totalPrice
            val (currency, amount) = formattedParts(price)
            "$totalText$currency$amount$weekText"
        }
        config.showType == "total" -> {
            val price = display.weeklyPrice ?: display.totalPrice
            val (currency, amount) = formattedParts(price)
            "$showTypeTotalText $currency$amount$weekText"
        }
        else -> {
            // Otherwise the line is empty when the weekly amount is not smaller than the total, as
            // for a plan that lasts one week. When it is smaller, the formatted total is shown
            // only if the config sets isShowTotal; for example, 2.99 weekly against 29.99 total
            // gives the total when isShowTotal is set.
            val weeklyUnits = (display.weeklyPrice ?: display.totalPrice).amountUnits
            val totalUnits = display.totalPrice.amountUnits
            if (weeklyUnits >= totalUnits) {
                ""
            } else if (config.isShowTotal) {
                display.totalPrice.formatted
            } else {
                ""
            }
        }
    }
}

/**
 * Builds the large price on the right of the card from the same price display the sub-price line
 * uses.
 */
private fun offerPriceText(
    retentionPackage: com.revenuecat.purchases.Package, config: PaywallConfig.UnloadRetainConfig, info: CustomerInfo?, weekText: String,
): String {
    val display = retentionPackage.subscriptionPriceDisplay(info, true)
    val isFree = display.source == SubscriptionPriceDisplaySource.FREE_TRIAL
    val weekly = display.weeklyPrice ?: display.totalPrice
    // On a free trial both amounts become 0.0, so unless the show type is "total" the next check
    // always matches and the result is "$0".
    val weeklyUnits = if (isFree) 0.0 else weekly.amountUnits
    val totalUnits = if (isFree) 0.0 else display.totalPrice.amountUnits
    return when {
        config.showType == "total" -> if (isFree) "$0" else display.totalPrice.formatted
        // When the weekly amount is not below the total, as for a plan of one week or less, the
        // full formatted total is shown without a week suffix.
        weeklyUnits >= totalUnits -> if (isFree) "$0" else display.totalPrice.formatted
        else -> {
            // Example: a total of 49.99 and a weekly price of 1.99 give the weekly currency and
            // amount followed by the week suffix.
            val (currency, amount) = if (isFree) "$ " to "0.00" else formattedParts(weekly)
            "$currency$amount$weekText"
        }
    }
}

/**
 * Holds everything the layout needs as constructor values, so the screen function can build it and
 * invoke it inside its BoxWithConstraints scope.
 */
private class UninstallRetentionScreenContent(
    private val retain: MatchedUnloadRetain?,
    private val assets: List<PaywallConfig.UnloadRetainAsset>,
    private val videoPlayerPool: PagePlayerPool,
    private val analyticsViewModel: AnalyticsViewModel,
    private val offeringId: String,
    private val paywallPriceType: String,
    private val viewModel: PaywallViewModel,
    private val context: android.content.Context,
    private val onNavigateToWebView: (String) -> Unit,
    private val onNavigateToRules: () -> Unit,
    private val onRestoreClick: () -> Unit,
    private val onBackClick: () -> Unit,
    private val uiState: State<PaywallUiState>,
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Scale the layout against an 812dp design height, never enlarging it.
        val scaleFactor = (boxWithConstraintsScope.maxHeight.value / 812f).coerceAtMost(1f)
        // The column stacks the close button, headline, carousel and bottom bar. The weighted
        // spacer takes all leftover height, which pins the bottom bar to the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp * scaleFactor, end = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Aligned to the top end inside a full-width Box, so the close control sits in the
                // top right corner and calls onBackClick, just as system back does.
                CircleIconButton(
                    onClick = onBackClick,
                    icon = R.drawable.ic_close_plain,
                    contentDescription = stringResource(R.string.delete_cancel),
                    modifier = Modifier.align(Alignment.TopEnd),
                    size = 40.dp,
                    background = adaptiveFieldColor(),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

            Spacer(modifier = Modifier.height(10.dp * scaleFactor))
            RetentionHeadline(scale = scaleFactor)
            Spacer(modifier = Modifier.height(40.dp * scaleFactor))
            RetentionTemplatePreview(
                assets = assets,
                pool = videoPlayerPool,
                scale = scaleFactor,
            )
            Spacer(modifier = Modifier.weight(1f))
            // Reading uiState.value here makes this composition follow changes to purchasing state
            // and customer info. The button is enabled only when an offer is matched and no
            // purchase is running.
            RetentionBottomBar(
                retain = retain,
                customerInfo = uiState.value.customerInfo,
                scaleFactor = scaleFactor,
                isActionEnabled = retain != null && !uiState.value.isPurchasing,
                onSubscribe = {
                    retain?.retentionPackage?.let { retentionPackage ->
                        analyticsViewModel.logUnloadPaywallNext(
                            product = retentionPackage.product.id,
                            price = retentionPackage.product.price.amountMicros / 1_000_000.0,
                            offeringId = offeringId,
                            paywallPriceType = paywallPriceType,
                        )
                        // The tap is logged before the purchase starts, with the price turned from
                        // micros to units: 4,990,000 micros gives 4.99. A missing package makes
                        // the tap do nothing.
                        viewModel.purchasePackage(context, retentionPackage)
                    }
                },
                onOpenTerms = {
                    openTermsOfService(onNavigateToWebView)
                },
                onOpenPrivacy = {
                    openPrivacyPolicy(onNavigateToWebView)
                },
                onRestore = {
                    viewModel.restorePurchases()
                    analyticsViewModel.logElementClick("卸载挽留页-恢复购买")
                    onRestoreClick()
                },
                onOpenRules = onNavigateToRules,
            )
        }
    }

    /**
     * Each function passes a fixed URL to the navigation lambda. The lambda is either the caller's
     * web view route or the browser fallback set up in the screen function.
     */
    private companion object {
        fun openTermsOfService(onNavigateToWebView: (String) -> Unit) {
            onNavigateToWebView("https://app.example/terms-of-service")
        }

        fun openPrivacyPolicy(onNavigateToWebView: (String) -> Unit) {
            onNavigateToWebView("https://app.example/privacy-policy")
        }
    }
}
