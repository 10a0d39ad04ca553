/*
 * Shows a paywall for unlocking a template: a blurred preview of the template, the user's chosen
 * photos as round thumbnails, and at most one purchasable package, all driven by the state flows
 * of PaywallViewModel. The RevenueCat offering for the "work_unlock" placement supplies the
 * packages, and the paywall config maps the offering to a product whose androidPackageId ties it
 * to a store product. A tap on the subscribe button records the package, logs analytics and starts
 * the purchase. Effects then react to the view model's error and success signals with a snackbar
 * or a toast and the caller's callbacks. A task session id changes what happens on leaving and on
 * success.
 */
package com.zaldavo.goglowai.ui.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LoadingIndicator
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.PaywallComponents
import com.zaldavo.goglowai.ui.components.PaywallFooterLinks
import com.zaldavo.goglowai.ui.components.PurchaseLoadingDialog
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.TaskRemakeLoadingDialog
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLogger
import app.media.rememberDebouncedOnClick

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PhotoSelectionPaywallScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPurchaseComplete: () -> Unit = {},
    onRestoreComplete: (Boolean) -> Unit = {},
    onError: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onTermsClick: (String) -> Unit = {},
    onClose: () -> Unit = {},
    taskPaywallSessionId: String = "",
    template: Template? = null,
    // 已选择的图片列表
    selectedItems: List<String> = emptyList(),
    subscriptionModel: SubscriptionViewModel? = null,
    viewModel: PaywallViewModel = hiltViewModel(),
    fromPage: String = "unknown",
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // Logs the paywall view once on entry, and again only if fromPage changes.
    LaunchedEffect(fromPage) {
        analyticsViewModel.logVipPaywall(fromPage, "模板解锁")
    }
    StatusBarController(false)
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val countdownState by viewModel.countdownState.collectAsStateWithLifecycle()

    val offerings = uiState.offerings
    // Falls back to the offerings' current offering when none is set for the placement. Both being
    // null leaves the package list empty.
    val currentOffering = offerings?.getCurrentOfferingForPlacement("work_unlock") ?: uiState.offerings?.current
    val availablePackages = currentOffering?.availablePackages ?: emptyList()
    val paywallConfig = uiState.paywallConfig
    // Either half may be null. The config product comes first, then one built from the first
    // package, so product is null only when the config has no match and there are no packages.
    val workUnlockProduct = paywallConfig.getWorkUnlockProductForOffering(currentOffering?.identifier)
    val product = workUnlockProduct ?: availablePackages.firstOrNull()?.toFallbackPaywallProduct()
    // Uses the config product only when its androidPackageId equals the given package's store
    // product id. Otherwise it falls back to the package's own title and id, so analytics always
    // get a product name.
    val resolvePaywallProductForPackage: (Package) -> PaywallConfig.Product = { selectedPackage ->
        workUnlockProduct?.takeIf { it.androidPackageId == selectedPackage.product.id }
            ?: selectedPackage.toFallbackPaywallProduct()
    }

    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // These strings are read here, during composition, because the effects below run as coroutines
    // and cannot call stringResource themselves.
    val purchaseSuccessText = stringResource(2131886703)
    val taskRemakeText = stringResource(2131886684)
    // The back button stays hidden until this becomes true, so the paywall holds the user for at
    // least two seconds.
    var canGoBack by remember { mutableStateOf(false) }
    // 2 秒后才允许返回
    LaunchedEffect(Unit) {
        delay(2000)
        canGoBack = true
    }

    // 未购买就离开任务付费墙时通知调用方
    fun notifyTaskPaywallDismissedWithoutPurchase() {
        // Fires onClose only for a task paywall that is left without buying. It reads uiState when
        // called, so it sees the state at the moment of leaving.
        if (!uiState.purchaseCompleted && isValidTaskPaywallSessionId(taskPaywallSessionId)) {
            onClose()
        }
    }

    // The keys rebuild the lambda when purchase status, session id or callbacks change, so the
    // back button never calls stale callbacks.
    val handleBack: () -> Unit = remember(uiState.purchaseCompleted, taskPaywallSessionId, onClose, onBackClick) {
        {
            AppLogger.debug { "处理返回逻辑" }
            notifyTaskPaywallDismissedWithoutPurchase()
            onBackClick()
        }
    }
    BackHandler(enabled = false) {
        if (canGoBack) {
            handleBack()
        }
    }

    var selectedPackage by remember { mutableStateOf<Package?>(null) }
    var showRemakeLoading by remember { mutableStateOf(false) }
    var purchasingPackage by remember { mutableStateOf<Package?>(null) }
    // Picks the first package once the list arrives. The null check means a later list or config
    // change never overrides a package the user already picked.
    LaunchedEffect(availablePackages, workUnlockProduct) {
        if (selectedPackage == null) {
            selectedPackage = availablePackages.firstOrNull()
        }
    }

    // 错误信息监听
    LaunchedEffect(uiState.error) {
        // This effect is keyed on the error text. Clearing it at the end resets the key to null,
        // so the same message arriving again still re-runs the effect.
        uiState.error?.let { error ->
            purchasingPackage?.let { pkg ->
                val packageProduct = resolvePaywallProductForPackage(pkg)
                // Attributes the failure to the package recorded when the button was tapped. The
                // price is in micros, so 4_990_000 becomes 4.99. Any package type except LIFETIME
                // counts as a subscription.
                analyticsViewModel.logPurchaseError(
                    errorCode = error,
                    fromPage = fromPage,
                    isSubscription = pkg.packageType != PackageType.LIFETIME,
                    product = packageProduct.productName.ifBlank { pkg.product.title },
                    price = pkg.product.price.amountMicros / 1_000_000.0,
                    purchaseType = "会员"
                )
            }
            coroutineScope.launch {
                snackbarHostState.showSnackbar(error)
            }
            viewModel.clearError()
        }
    }

    // Keyed on the success event, so each new event runs this once. An event without
    // purchaseCompleted set does nothing.
    LaunchedEffect(uiState.purchaseSuccessEvent) {
        if (!uiState.purchaseCompleted) return@LaunchedEffect
        // With a valid task session, the remake loading dialog is shown and stays up, since
        // nothing here sets it back to false.
        if (isValidTaskPaywallSessionId(taskPaywallSessionId)) {
            showRemakeLoading = true
            Toast.makeText(context, taskRemakeText, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, purchaseSuccessText, Toast.LENGTH_SHORT).show()
        }
        onPurchaseComplete()
    }

    // ================= 核心布局 =================
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // 占满的视频/封面
            Box(modifier = Modifier.weight(1f)) {
                // Without a template the top area shows no backdrop, only the overlays drawn on
                // top of it.
                if (template != null) {
                    if (template.templateSlide == "direct_slide") {
                        // A template with no output files gives an empty URL, and only the poster
                        // URL has a chance to show.
                        val url = template.output.files.firstOrNull()?.url ?: ""
                        IndependentVideoItem(
                            modifier = Modifier.fillMaxSize().blur(25.dp),
                            videoUrl = url,
                            posterUrl = template.coverUrl,
                            loop = true,
                            muted = true,
                            shouldPlay = true,
                            mode = CachedVideoResizeMode.ZOOM
                        )
                    } else {
                        // "sticker_slide" templates show their last output file, and other types
                        // show their cover. Both are blurred by 25dp, like the video.
                        val coverUrl = if (template.templateSlide == "sticker_slide") template.output.files.lastOrNull()?.url else template.coverUrl
                        AsyncImage(
                            model = coverUrl,
                            contentDescription = stringResource(R.string.cd_cover),
                            modifier = Modifier.fillMaxSize().blur(25.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                // 顶部说明部分
                PhotoSelectionPaywallTopSection(onClick = handleBack, showBack = canGoBack)

                // 动画箭头行
                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 缩略图横向展示（可左右滑动）
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
                    ) {
                        // Emits one 56dp round thumbnail per selected image URL. An empty list
                        // leaves the row empty and keeps the arrow below it.
                        items(selectedItems.size) { index ->
                            AsyncImage(
                                model = selectedItems[index],
                                contentDescription = null,
                                modifier = Modifier.size(56.dp).clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // 动画呼吸箭头
                    val arrowAlpha by rememberInfiniteTransition(label = "breathing_arrow_transition").animateFloat(
                        initialValue = 0.3f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1000),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = "breathing_arrow_alpha"
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back_ios),
                        contentDescription = stringResource(R.string.cd_scroll_down),
                        modifier = Modifier.size(24.dp).alpha(arrowAlpha),
                        tint = Color.White
                    )
                }

                // 底部渐变过渡
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(Brush.verticalGradient(listOf(Color(0), Color(0xFF000000))))
                )
            }

            // 底部部分
            Column(modifier = Modifier.background(Color(0xFF000000))) {
                // 订阅包选择
                if (availablePackages.isNotEmpty()) {
                    // Hidden when the offering has no packages. Even when shown, it may render
                    // nothing (see PhotoSelectionSubscriptionPackages).
                    PhotoSelectionSubscriptionPackages(
                        list = availablePackages,
                        selected = selectedPackage,
                        onSelect = { selectedPackage = it },
                        product = product,
                        map = countdownState,
                        info = uiState.customerInfo
                    )
                }
                // 小型自动续订说明
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.vip_auto_renew_subscription_disclaimer),
                    fontSize = 13.sp,
                    color = Color.White.copy(alpha = 0.6f),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The button appears only once a package is selected. It is disabled during a
                // purchase, and the debounced click guards against double taps starting two
                // purchases.
                selectedPackage?.let { pkg ->
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Button(
                            onClick = rememberDebouncedOnClick {
                                // Recorded before the purchase starts so that the error effect can
                                // attribute a failure to this package.
                                purchasingPackage = pkg
                                val productName = resolvePaywallProductForPackage(pkg).productName.ifBlank { pkg.product.title }
                                analyticsViewModel.logVipPaywallNext(
                                    product = productName,
                                    price = pkg.product.price.amountMicros / 1_000_000.0,
                                    fromPage = fromPage,
                                    type = "模板解锁",
                                    currency = pkg.product.price.currencyCode
                                )
                                // The result comes back through uiState as error, isPurchasing or
                                // the success event, and the effects above handle each one.
                                viewModel.purchasePackage(context, pkg)
                            },
                            modifier = Modifier.width(300.dp).height(52.dp),
                            enabled = !uiState.isPurchasing,
                            shape = AppShapes.extended.pill,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Brand,
                                contentColor = Color.White,
                                disabledContainerColor = Brand.copy(alpha = 0.6f)
                            )
                        ) {
                            Text(stringResource(R.string.vip_subscribe_today))
                        }
                    }
                }

                Spacer(modifier = Modifier.height(28.dp))
                // 条款/隐私政策
                PaywallFooterLinks(
                    onFirstClick = { onTermsClick("https://goglowai.com/terms-of-service") },
                    onSecondClick = { onTermsClick("https://goglowai.com/privacy-policy") },
                    onThirdClick = { viewModel.restorePurchases(); analyticsViewModel.logElementClick("会员购买页-恢复购买") },
                    onFourthClick = { onDismiss() },
                    showThirdLink = false
                )
                // The extra spacer equals the bottom navigation-bar inset, converted from pixels
                // to dp, so the footer links sit above the system bar.
                Spacer(modifier = Modifier.height(16.dp))
                // 为底部导航栏留出空间
                Spacer(
                    modifier = Modifier.height(
                        with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
                    )
                )
            }
        }
        // Drawn after the content inside the same Box, so the indicator sits on top of the whole
        // screen while the view model is loading.
        if (uiState.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIndicator(color = Brand)
            }
        }
        // Offset by the navigation-bar inset plus 16dp so snackbars do not cover the system bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(16.dp, 16.dp)
        )

        // 作品请求加载中弹窗
        TaskRemakeLoadingDialog(showRemakeLoading, {})
        // 付款加载中弹窗
        PurchaseLoadingDialog(
            show = uiState.isPurchasing,
            onDismiss = {}
        )
    }
}

/**
 * A session id counts as valid only when it is more than five characters long and is not the
 * literal text "null". So "abc" and "null" are rejected, while "abcdef" (six characters) passes.
 */
private fun isValidTaskPaywallSessionId(sessionId: String): Boolean {
    return sessionId.isNotEmpty() && sessionId != "null" && sessionId.length > 5
}

/**
 * Builds a product from the store listing alone. The title becomes the product name and the store
 * product id becomes androidPackageId, so it always matches its own package in
 * resolvePaywallProductForPackage.
 */
private fun Package.toFallbackPaywallProduct(): PaywallConfig.Product {
    return PaywallConfig.Product(
        productName = product.title,
        androidPackageId = product.id
    )
}

/**
 * Overlays the top of the preview area, padded below the status bar, with a back button on the
 * left and centred headline text.
 */
@Composable
private fun PhotoSelectionPaywallTopSection(
    onClick: () -> Unit,
    showBack: Boolean = true
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(8.dp)
    ) {
        // Driven by canGoBack, so the button only appears after the initial two-second delay.
        if (showBack) {
            CircleIconButton(
                {
                    AppLogger.debug { "返回按钮被点击" }
                    onClick()
                },
                R.drawable.ic_arrow_back_ios,
                Modifier.align(Alignment.CenterStart),
                Color(0x52C9C9C9),
                Color.White,
                stringResource(R.string.cd_back),
                40.dp
            )
        }
        // The 40dp horizontal padding keeps the centred text clear of the 40dp back button on the
        // left.
        Column(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.vip_subscribe_for_editing),
                color = PureWhite,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )
            Text(
                text = stringResource(R.string.vip_get_access_to_300_styles),
                color = PureWhite,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
        }
    }
}

/**
 * Renders at most one package: the one whose store product id equals the product's
 * androidPackageId. Other packages in the list are never shown, even when one of them is the
 * selected package.
 */
@Composable
private fun PhotoSelectionSubscriptionPackages(
    list: List<Package>,
    selected: Package?,
    onSelect: (Package) -> Unit,
    product: PaywallConfig.Product? = null,
    map: Map<String, Int> = emptyMap(),
    info: CustomerInfo? = null
) {
    // Returns without drawing anything if product is null or no package matches. For example, with
    // packages whose ids are "a" and "b" and a product id of "c", the section stays empty.
    val matchedPackage = product?.let { workUnlockProduct ->
        list.firstOrNull { it.product.id == workUnlockProduct.androidPackageId }
    } ?: return

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The item is highlighted only when the screen's selected package is this same package.
        // Tapping it passes it back through onSelect.
        PaywallComponents.PackageItem(
            pkg = matchedPackage,
            highlighted = selected == matchedPackage,
            onClick = { onSelect(matchedPackage) },
            product = product,
            countdowns = map,
            customerInfo = info
        )
    }
}
