/*
 * Renders the one-time credit purchase paywall: it picks a RevenueCat offering, pairs its packages
 * with configured credit items by product id, lets the user select one and buys it through
 * CoinPurchaseViewModel. The screen reads three state flows (purchase UI state, auth state with
 * the user's credit profile, and per-product countdowns) and reacts to them through LaunchedEffect
 * blocks. Those effects log the paywall view once, preselect a package, report errors and close
 * the screen after a successful purchase. CreditPackages turns the matched pairs into rows, and
 * CreditPackageItem draws each row with its price, first-purchase bonus and optional badge or
 * countdown. calculateEffectivePoints feeds both the rows and the per-photo and per-video price
 * line, so both show the same bonus figure.
 */
@file:JvmName("CoinPurchaseScreenKt")

package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.data.formatWithCommas
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.CapInsetImage
import com.zaldavo.goglowai.ui.components.CapInsets
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.MultiDigitNumberScroll
import com.zaldavo.goglowai.ui.components.NonCancelableLoadingDialog
import com.zaldavo.goglowai.ui.components.PaywallFooterLinks
import com.zaldavo.goglowai.ui.components.PurchaseLoadingDialog
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.ButtonTextStyle
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import com.zaldavo.goglowai.utils.UnitPrices
import com.revenuecat.purchases.Package
import app.media.debounceClickable
import app.media.rememberDebouncedOnClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.launch

/**
 * Factor applied to a package's points while the user is still eligible for the first one-time
 * purchase bonus; calculateEffectivePoints floors the product.
 */
private const val FIRST_PURCHASE_BONUS_MULTIPLIER = 1.2

/**
 * Hosts the whole paywall. navController is popped on close and after a successful purchase,
 * onBooleanChanged receives true on success, onOpenUrl and onRetry are driven by the footer links,
 * and fromPage is passed to each analytics call.
 */
@Composable
fun CoinPurchaseScreen(
    navController: NavController,
    onOpenUrl: (String) -> Unit = {},
    onRetry: () -> Unit = {},
    onBooleanChanged: (Boolean) -> Unit = {},
    source: String = "",
    fromPage: String = "unknown",
    pageName: String = "home",
    viewModel: CoinPurchaseViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    authViewModel: UserViewModel
) {
    StatusBarController(false)
    // collectAsStateWithLifecycle stops reading these flows while the host lifecycle is below
    // STARTED, so the effects below react to changes while the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val authState by authViewModel.authState.collectAsStateWithLifecycle()
    // A map from product id to remaining seconds, handed down unchanged to each CreditPackageItem.
    val countdownState by viewModel.countdownState.collectAsStateWithLifecycle()

    // 优先使用 "credits" placement 的 Offering，否则使用默认的
    val creditsOffering = uiState.offerings?.getCurrentOfferingForPlacement("credits")
        ?: uiState.offerings?.current
    // This identifier, which may be null, selects the matching credit items from the paywall
    // config and is sent with the paywall analytics events.
    val creditsOfferingIdentifier = creditsOffering?.identifier

    // 使用 RevenueCat 的 PaywallConfig 获取积分商品
    val targetItems = uiState.paywallConfig.getCreditsItemsForOffering(creditsOfferingIdentifier)
    // When the config has no items for this offering, the list falls back to getMiraCredits rather
    // than staying empty.
    val pointsItemsForOffering = if (targetItems.isNotEmpty()) {
        targetItems
    } else {
        // 如果找不到对应的配置，使用默认配置
        uiState.paywallConfig.getMiraCredits()
    }

    // 获取积分商品 ProductIds
    val paywallPriceType = pointsItemsForOffering.mapNotNull { item ->
        creditsOffering?.availablePackages
            ?.firstOrNull { it.product.id == item.androidPackageId }
            ?.product?.id
    }.ifEmpty {
        // Reached when no configured item matched a package: the offering's product ids are used
        // instead, or none without an offering. The ids are joined with '&' and a blank result
        // becomes null, so items a and b both present give "a&b".
        creditsOffering?.availablePackages?.map { it.product.id } ?: emptyList()
    }.joinToString("&").takeIf { it.isNotBlank() }

    // 判断是否是首次购买
    val isFirstPurchase = authState.userProfile?.isFirstOnetimePurchase ?: true
    // Kept only in composition memory, so the choice is lost if the screen leaves composition;
    // null means nothing is selected and disables the Continue button.
    var selectedPackage by remember { mutableStateOf<Package?>(null) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the success effect where this message is shown.
    val getCredit = stringResource(R.string.get_credits)
    // Drives the non-cancelable loading dialog around the profile refresh that follows a purchase.
    var isNonCancelableLoadingVisible by remember { mutableStateOf(false) }
    // Guards the paywall-view event so it is logged once even though the effect below restarts
    // whenever any of its keys change.
    var hasLoggedCreditPaywall by remember { mutableStateOf(false) }

    // 刷新时间是否在 2 天内
    val isNearRefresh = authState.userProfile?.creditInfo?.nextRefreshTime?.let { nextRefreshTime ->
        TimeUnit.MILLISECONDS.toDays(nextRefreshTime.time - Date().time) < 2
    } ?: false

    // 日志：展示Payment Page
    LaunchedEffect(
        fromPage,
        isNearRefresh,
        creditsOfferingIdentifier,
        paywallPriceType,
        uiState.isLoading
    ) {
        // 只在非加载状态下记录日志，避免重复记录
        if (!hasLoggedCreditPaywall && !uiState.isLoading) {
            // Logging waits until loading ends so the offering identifier and price ids come from
            // fetched data; isNearRefresh is true when the next credit refresh is less than two
            // whole days away.
            analyticsViewModel.logCreditPaywall(fromPage, isNearRefresh, creditsOfferingIdentifier, paywallPriceType)
            hasLoggedCreditPaywall = true
        }
    }

    // 默认选中第一个积分商品
    LaunchedEffect(uiState.offerings, pointsItemsForOffering) {
        // Preselects only while nothing is chosen and loading has finished, so a choice made by
        // the user is not overwritten when offerings or items change.
        if (selectedPackage == null && !uiState.isLoading) {
            val availablePackages = creditsOffering?.availablePackages ?: emptyList()
            if (availablePackages.isNotEmpty() && pointsItemsForOffering.isNotEmpty()) {
                // Takes the first package in the offering's own order, not the first configured
                // item, so the highlighted row depends on how the offering lists its packages.
                selectedPackage = availablePackages.getOrNull(0) ?: availablePackages.firstOrNull()
            }
        }
    }

    // 错误处理和日志记录
    LaunchedEffect(uiState.error) {
        val error = uiState.error
        if (error != null) {
            // Launched in a separate coroutine because showSnackbar suspends until the snackbar is
            // dismissed; this lets the logging and clearError below run right away.
            coroutineScope.launch { snackbarHostState.showSnackbar(error) }

            // 获取当前选中的商品信息用于日志记录
            val currentSelectedPkg = selectedPackage
            // The purchase error is logged only when a package is selected, since the event
            // carries a product id and price.
            if (currentSelectedPkg != null) {
                // amountMicros holds millionths of the currency unit, so 9,990,000 becomes 9.99.
                val price = currentSelectedPkg.product.price.amountMicros / 1e6
                analyticsViewModel.logPurchaseError(
                    error,
                    fromPage,
                    false,
                    currentSelectedPkg.product.id,
                    price,
                    "积分"
                )
            }

            // Resetting the error to null lets this effect fire again for a later error, even one
            // with the same text, because the key changes from null back to a value.
            viewModel.clearError()
        }
    }

    // 购买成功处理
    LaunchedEffect(uiState.purchaseSuccess) {
        // Compared with true so that a null or false flag does nothing.
        if (uiState.purchaseSuccess == true) {
            // The dialog flag is raised before and lowered after the profile refresh, which
            // reloads the balance and the first-purchase flag.
            isNonCancelableLoadingVisible = true
            authViewModel.refreshUserProfile()
            analyticsViewModel.logPurchase(fromPage, isSubscription = false, purchaseType = "积分")
            isNonCancelableLoadingVisible = false
            // The confirmation snackbar is started before the screen pops itself, and
            // onBooleanChanged(true) tells the caller the purchase succeeded.
            coroutineScope.launch { snackbarHostState.showSnackbar(getCredit) }
            onBooleanChanged(true)
            navController.popBackStack()
        }
    }

    // Layers draw in order: background video, first-purchase badge, the main column, then the
    // dialogs and snackbar host on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PureBlack)
    ) {

        // Loops a muted bundled video across the top two thirds of the screen, behind the content.
        IndependentVideoItem(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.67f),
            videoUrl = "file:///android_asset/videos/video_pay.mp4",
            shouldPlay = true,
            loop = true,
            muted = true,
            mode = CachedVideoResizeMode.ZOOM
        )

        // 突出首充标识（仅对首次购买用户显示）
        if (isFirstPurchase) {
            // The badge also appears while the profile is null, because isFirstPurchase falls back
            // to true.
            Image(
                painter = painterResource(R.drawable.first_charge),
                contentDescription = stringResource(R.string.first_recharge_bonus_badge_description),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 90.dp, end = 12.dp)
                    .size(100.dp)
            )
        }

        // System bar insets keep the close button and the purchase controls clear of the status
        // and navigation bars.
        Column(
            modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars)
        ) {
            // 顶部关闭按钮和积分余额
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)) {
                // Closing pops the back stack directly, without an analytics event.
                CircleIconButton(
                    { navController.popBackStack() },
                    R.drawable.ic_close,
                    Modifier.align(Alignment.CenterStart),
                    adaptivePressedColor(),
                    PureWhite,
                    stringResource(R.string.close),
                    40.dp
                )

                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(Color(0x14C9C9C9), AppShapes.extended.pill)
                        .padding(start = 4.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.gem),
                        contentDescription = stringResource(R.string.app_name),
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )

                    // 有订阅积分时显示总积分，否则显示 0
                    val totalCreditAmount = if (authState.userProfile?.creditInfo?.subscriptionCredit != null) {
                        // The total is shown only when a subscription credit value exists;
                        // otherwise, or without a profile, the pill reads 0.
                        authState.userProfile?.creditInfo?.let { formatWithCommas(it.totalCredit) } ?: "0"
                    } else {
                        "0"
                    }
                    Text(
                        text = totalCreditAmount,
                        style = ButtonTextStyle.copy(color = PureWhite, fontWeight = FontWeight.Bold)
                    )
                }
            }

            // The weighted spacer pushes everything below it to the bottom of the column, leaving
            // the video visible above.
            Spacer(Modifier.weight(1f))

            // 积分商品列表
            if (uiState.isLoading) {
                // While offerings load, a fixed 120dp spinner area replaces the whole purchase
                // section.
                Box(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Brand)
                }
            } else {
                val availablePackages = creditsOffering?.availablePackages ?: emptyList()
                // Same rule as isNearRefresh: toDays truncates, so a refresh 47 hours ahead gives
                // 1 day and counts as near, 49 hours gives 2 and does not, and a time already past
                // gives zero or less and also counts as near.
                val isNearRefreshNow = authState.userProfile?.creditInfo?.nextRefreshTime?.let { nextRefreshTime ->
                    TimeUnit.MILLISECONDS.toDays(nextRefreshTime.time - Date().time) < 2
                } ?: false

                Column(
                    modifier = Modifier.background(
                        Brush.verticalGradient(listOf(Color(0x00000000), Color(0xFF000000)))
                    )
                ) {
                    // Near a refresh the text is made transparent rather than removed, so it keeps
                    // its height and the layout below does not shift.
                    Text(
                        text = stringResource(R.string.suggested),
                        modifier = Modifier.fillMaxWidth(),
                        color = if (isNearRefreshNow) Color.Transparent else PureWhite,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                    Spacer(Modifier.height(16.dp))
                    // 格式化刷新时间
                    val refreshTimeText = authState.userProfile?.creditInfo?.nextRefreshTime?.let { time ->
                        SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault()).format(time)
                    } ?: "N/A"
                    // The refresh time is formatted in the device locale as hour:minute then
                    // month/day/year, with N/A when the profile has no refresh time.
                    Text(
                        text = stringResource(R.string.close_to_show, refreshTimeText),
                        modifier = Modifier.fillMaxWidth(),
                        color = if (isNearRefreshNow) Color.Transparent else PureWhite,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp
                    )

                    Spacer(Modifier.height(16.dp))

                    // The unit-price row appears only when a package is selected and a configured
                    // item has the same product id.
                    selectedPackage?.let { selected ->
                        val selectedItem = pointsItemsForOffering.firstOrNull { it.androidPackageId == selected.product.id }
                        selectedItem?.let { item ->
                            val effectivePoints = calculateEffectivePoints(item.pointsAmount, isFirstPurchase)
                            val price = selected.product.price.amountMicros / 1e6
                            // Dividing points by 10 and 60 and then the price by those quotients
                            // gives price × 10 / points and price × 60 / points. Example: 1000
                            // points on a first purchase become 1200; at 12.00 that is 12 / 120 =
                            // 0.10 per photo and 12 / 20 = 0.60 per video.
                            val photosPerDollar = effectivePoints / 10.0
                            val videosPerDollar = effectivePoints / 60.0
                            val prices = UnitPrices(price / photosPerDollar, price / videosPerDollar)

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    stringResource(R.string.photo_price_prefix),
                                    color = GrayedText,
                                    fontSize = 15.sp,
                                    lineHeight = 21.sp
                                )
                                // Locale.US gives a dot decimal separator with two decimals, so
                                // 0.1 prints as $0.10.
                                MultiDigitNumberScroll(
                                    String.format(Locale.US, "$%.2f", prices.photoPrice)
                                )
                                Text(
                                    stringResource(R.string.video_price_prefix),
                                    color = GrayedText,
                                    fontSize = 15.sp,
                                    lineHeight = 21.sp
                                )
                                MultiDigitNumberScroll(
                                    String.format(Locale.US, "$%.2f", prices.videoPrice)
                                )
                                Text(
                                    stringResource(R.string.video_or_1_photo_exchange_rate),
                                    color = GrayedText,
                                    fontSize = 15.sp,
                                    lineHeight = 21.sp
                                )
                            }
                        }
                    }
                }

                Column(modifier = Modifier.background(Color(0xFF000000))) {
                    Spacer(Modifier.height(12.dp))
                    // Rows are shown only when the offering has packages and config items exist;
                    // otherwise a no-packages message takes their place.
                    if (availablePackages.isNotEmpty() && pointsItemsForOffering.isNotEmpty()) {
                        CreditPackages(
                            availablePackages,
                            selectedPackage,
                            { selectedPackage = it },
                            pointsItemsForOffering,
                            isFirstPurchase,
                            countdownState
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.no_credit_packages),
                            modifier = Modifier.fillMaxWidth(),
                            color = PureWhite,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.AMT_too_many_5_refresh),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
                Spacer(Modifier.height(12.dp))

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Debounced so rapid taps do not start several purchases; the click logs the
                    // continue event with the selected product id, price and currency, then starts
                    // the purchase with the current context.
                    val onPurchaseClick = rememberDebouncedOnClick(onClick = {
                        val pkg = selectedPackage
                        if (pkg != null) {
                            analyticsViewModel.logCreditPaywallNext(
                                fromPage,
                                pkg.product.id,
                                pkg.product.price.amountMicros / 1e6,
                                pkg.product.price.currencyCode,
                                creditsOfferingIdentifier,
                                paywallPriceType
                            )
                            viewModel.purchasePackage(context, pkg)
                        }
                    })
                    // Disabled while isPurchasing is true, the same flag that shows
                    // PurchaseLoadingDialog, so the button cannot start a second purchase
                    // meanwhile.
                    Button(
                        onClick = onPurchaseClick,
                        modifier = Modifier.width(300.dp).height(52.dp),
                        enabled = selectedPackage != null && !uiState.isPurchasing,
                        shape = AppShapes.extended.pill,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Brand,
                            contentColor = Color.White,
                            disabledContainerColor = Brand.copy(alpha = 0.6f)
                        )
                    ) {
                        Text(text = stringResource(R.string.continue_text), style = ButtonTextStyle)
                    }
                }

                Spacer(Modifier.height(16.dp))

                // 底部链接区域
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    // The first two links open fixed legal pages through onOpenUrl; the third
                    // delegates to onRetry.
                    PaywallFooterLinks(
                        onFirstClick = { onOpenUrl("https://app.example/terms-of-service") },
                        onSecondClick = { onOpenUrl("https://app.example/privacy-policy") },
                        onThirdClick = { onRetry() }
                    )
                }
                Spacer(Modifier.height(16.dp))
            }
        }

        // Visibility follows the flag set by the purchase-success effect; the callback passed here
        // does nothing.
        NonCancelableLoadingDialog(
            isNonCancelableLoadingVisible,
            stringResource(R.string.loading_dialog_title),
            stringResource(R.string.loading_dialog_message),
            { }
        )

        // Shown for as long as the view model reports a purchase in progress.
        PurchaseLoadingDialog(
            uiState.isPurchasing,
            { }
        )

        // 对齐到可视窗口（安全区域）底部
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        )

    }
}

// 计算有效积分（首次购买时乘以奖励倍数）
private fun calculateEffectivePoints(
    points: Int,
    isFirstPurchase: Boolean
): Int {
    // floor drops any fraction: 15 points become 18, and 7 become 8 (from 8.4).
    return if (isFirstPurchase) {
        floor(points * FIRST_PURCHASE_BONUS_MULTIPLIER).toInt()
    } else {
        // Users who are not eligible receive the configured amount unchanged.
        points
    }
}

/**
 * Draws one selectable credit row: the gem, the configured point amount and, for first-purchase
 * users, the bonus total, with the package price at the end. A badge on the top edge follows two
 * rules: a running countdown for this product wins and shows the timer, with the badge text beside
 * it if valid; otherwise a valid badge text is shown alone. The whole row reacts to taps through a
 * debounced handler.
 */
@Composable
private fun CreditPackageItem(
    p: Package,
    item: PaywallConfig.PointsItem,
    effectivePoints: Int,
    isFirstPurchase: Boolean,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
    countdowns: Map<String, Int> = emptyMap()
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .debounceClickable { onClick() }
    ) {
        // The selected row gets a gradient fill and a 3dp border in the Coin color; others get a
        // flat dark fill, all in the theme's large shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .then(
                    if (isSelected) {
                        Modifier.background(
                            Brush.linearGradient(listOf(Color(0xFF000000), Color(0xFF3B3125))),
                            MaterialTheme.shapes.large
                        )
                    } else {
                        Modifier.background(Color(0xFF212121), MaterialTheme.shapes.large)
                    }
                )
                .then(if (isSelected) Modifier.border(3.dp, Coin, MaterialTheme.shapes.large) else Modifier)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.gem),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(4.dp))
            Column {
                Text(
                    text = formatWithCommas(item.pointsAmount),
                    color = PureWhite,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
                // 首次购买时显示赠送后的积分
                if (isFirstPurchase) {
                    // The secondary line shows the bonus total from calculateEffectivePoints, for
                    // example 18 beside a configured 15.
                    Text(
                        text = stringResource(R.string.recommended_plus, formatWithCommas(effectivePoints)),
                        color = Brand,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 12.sp
                    )
                }
            }
            Spacer(Modifier.weight(1f))
            // The price is amountMicros in whole units printed with two decimals, after a smaller,
            // raised dollar-sign span.
            val price = p.product.price.amountMicros / 1e6
            val priceText = String.format(Locale.US, "%.2f", price)
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = GrayedText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400),
                            baselineShift = BaselineShift(0.21f)
                        )
                    ) {
                        append("$ ")
                    }
                    withStyle(
                        SpanStyle(
                            color = Color.White,
                            fontSize = 21.sp,
                            fontWeight = FontWeight(700)
                        )
                    ) {
                        append(priceText)
                    }
                },
                textAlign = TextAlign.Center
            )
        }

        // 是否有正在运行的倒计时
        val hasCountdown = item.countdownSeconds > 0 && (countdowns[item.androidPackageId] ?: 0) > 0
        // A badge counts only when its text is non-empty and is not the literal string null.
        val hasBadge = item.badge?.let { badge ->
            !badge.text.isNullOrEmpty() && badge.text != "null"
        } ?: false

        // A countdown needs both a positive configured countdownSeconds and a positive live value
        // for this product id; a missing map entry counts as 0.
        if (hasCountdown) {
            val remainingSeconds = countdowns[item.androidPackageId]
            // The map is read again here, so the null and positive check repeats before the value
            // is used as a non-null Int.
            if (remainingSeconds != null && remainingSeconds > 0) {
                // Unknown or missing positions fall back to top center, the same as middle.
                val badgeAlignment = when (item.badge?.position) {
                    "left" -> Alignment.TopStart
                    "right" -> Alignment.TopEnd
                    "middle" -> Alignment.TopCenter
                    else -> Alignment.TopCenter
                }
                // The negative offset lifts the badge so it straddles the row's top edge, and
                // IntrinsicSize.Max sizes the box to the width of its content.
                Box(
                    modifier = Modifier
                        .align(badgeAlignment)
                        .offset(y = (-8).dp)
                        .width(IntrinsicSize.Max)
                        .height(23.dp)
                ) {
                    val badgeType = item.badge?.type
                    // The badge art stretches only between 50dp end caps; unknown types use the
                    // yellow art.
                    CapInsetImage(
                        when (badgeType) {
                            "yellow" -> R.drawable.badge_yellow
                            "red" -> R.drawable.badge_red
                            else -> R.drawable.badge_yellow
                        },
                        Modifier.fillMaxSize(),
                        CapInsets(left = 50.dp, right = 50.dp)
                    )
                    // Content is padded by the same 50dp as the caps so it stays inside the
                    // stretchable middle.
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 50.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Without valid badge text the countdown badge shows only the timer.
                        if (hasBadge) {
                            item.badge?.let { badge ->
                                Text(
                                    text = badge.text ?: "",
                                    color = when (badge.type) {
                                        "yellow" -> PureBlack
                                        "red" -> PureWhite
                                        else -> PureWhite
                                    },
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    maxLines = 1
                                )
                            }
                        }
                        // Splits the remaining seconds into hours, minutes and seconds: 3725 gives
                        // 1, 2 and 5, printed 01:02:05; hours above 99 print with more digits.
                        val hours = remainingSeconds / 3600
                        val minutes = remainingSeconds % 3600 / 60
                        val seconds = remainingSeconds % 60
                        // Text is black on yellow badges and white on red or unknown types;
                        // FontSynthesis.None keeps the platform from faking bold or italic for the
                        // digits.
                        Text(
                            text = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds),
                            color = when (item.badge?.type) {
                                "yellow" -> PureBlack
                                "red" -> PureWhite
                                else -> PureWhite
                            },
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = TextStyle(fontSynthesis = FontSynthesis.None)
                        )
                    }
                }
            }
        } else if (hasBadge) {
            // Static badge branch: the same placement, art and color rules as the countdown
            // branch, showing only the text.
            item.badge?.let { badge ->
                val badgeAlignment = when (badge.position) {
                    "left" -> Alignment.TopStart
                    "right" -> Alignment.TopEnd
                    "middle" -> Alignment.TopCenter
                    else -> Alignment.TopCenter
                }
                Box(
                    modifier = Modifier
                        .align(badgeAlignment)
                        .offset(y = (-8).dp)
                        .width(IntrinsicSize.Max)
                        .height(23.dp)
                ) {
                    CapInsetImage(
                        when (badge.type) {
                            "yellow" -> R.drawable.badge_yellow
                            "red" -> R.drawable.badge_red
                            else -> R.drawable.badge_yellow
                        },
                        Modifier.fillMaxSize(),
                        CapInsets(left = 50.dp, right = 50.dp)
                    )
                    Text(
                        text = badge.text ?: "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 50.dp),
                        color = when (badge.type) {
                            "yellow" -> PureBlack
                            "red" -> PureWhite
                            else -> PureWhite
                        },
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Lists one row per configured item whose androidPackageId matches a package's product id, in
 * config order; items without a matching package are skipped, and packages without a config item
 * are not shown. A row is selected when its package equals selected, and tapping it passes that
 * package to onSelect.
 */
@Composable
private fun CreditPackages(
    packages: List<Package>,
    selected: Package?,
    onSelect: (Package) -> Unit,
    items: List<PaywallConfig.PointsItem>,
    isFirstPurchase: Boolean,
    countdowns: Map<String, Int> = emptyMap()
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // 根据 androidPackageId 匹配对应的 RevenueCat Package
        val matchedPackages = items.mapNotNull { item ->
            packages.firstOrNull { it.product.id == item.androidPackageId }?.let { pkg -> pkg to item }
        }
        // The bonus is computed per row, so each item shows its own first-purchase total.
        matchedPackages.forEach { (pkg, item) ->
            val effectivePoints = calculateEffectivePoints(item.pointsAmount, isFirstPurchase)
            CreditPackageItem(
                p = pkg,
                item = item,
                effectivePoints = effectivePoints,
                isFirstPurchase = isFirstPurchase,
                isSelected = selected == pkg,
                onClick = { onSelect(pkg) },
                countdowns = countdowns
            )
        }
    }
}
