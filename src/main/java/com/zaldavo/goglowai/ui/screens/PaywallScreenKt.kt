/*
 * Renders the subscription paywall screen and routes every way of leaving it, whether a purchase,
 * a back press or a retention-offer choice, to the caller's callbacks. PaywallViewModel supplies
 * the offerings, config, purchase state and countdowns. Local remembered state holds the selected
 * package, the retention dialog, the task-loading flag and the package being bought.
 * LaunchedEffects react to changes in loading, errors and the purchase-success event by logging
 * analytics, showing feedback or navigating. The layout stacks a looping background video, the
 * scrolling purchase panel, a snackbar and modal dialogs in one Box, and later children draw over
 * earlier ones.
 */
@file:JvmName("PaywallScreenKt")

package com.zaldavo.goglowai.ui.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.ChristmasOfferDialog
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.CustomButton
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.MultiDigitNumberScroll
import com.zaldavo.goglowai.ui.components.PaywallComponents
import com.zaldavo.goglowai.ui.components.PaywallFeatures
import com.zaldavo.goglowai.ui.components.PaywallFooterLinks
import com.zaldavo.goglowai.ui.components.PriceCompareRetentionOfferDialog
import com.zaldavo.goglowai.ui.components.PurchaseLoadingDialog
import com.zaldavo.goglowai.ui.components.RetentionOfferDialog
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.TaskRemakeLoadingDialog
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.MatchedRetentionOffer
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import app.media.UnitPriceCalculator
import app.media.rememberDebouncedOnClick
import kotlinx.coroutines.launch
import logging.logDebug
import java.util.Locale

/**
 * Task-paywall mode is on when taskSessionId passes isValidTaskPaywallSessionId. In that mode a
 * purchase resumes the task through onPlanClick, and leaving without buying calls onRestoreClick
 * before onBackClick. In all other cases a purchase ends with onCloseClick(true).
 */
@Composable
fun PaywallScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPurchaseClick: () -> Unit = {},
    onRestoreClick: () -> Unit = {},
    onCloseClick: (Boolean) -> Unit = {},
    onPlanClick: (String) -> Unit = {},
    onLoginClick: () -> Unit = {},
    onFeedbackClick: (String) -> Unit = {},
    taskSessionId: String = "",
    subscriptionViewModel: SubscriptionViewModel? = null,
    viewModel: PaywallViewModel = hiltViewModel(),
    fromPage: String = "unknown",
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // 状态栏控制
    StatusBarController(false)


    // 收集状态
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Holds a map of per-product countdown values, which is passed unchanged to each package row.
    val countdownState by viewModel.countdownState.collectAsStateWithLifecycle()
    // Holds the seconds shown by the Christmas and default retention dialogs;
    // startRetentionCountdown and stopRetentionCountdown drive it.
    val retentionCountdown by viewModel.retentionCountdown.collectAsStateWithLifecycle()

    // 挽留优惠是否启用
    val isRetentionEnabled by viewModel.isRetainEnabled.collectAsStateWithLifecycle()

    // 当前 offering：优先取 default 投放位，否则取 current
    val currentOffering = uiState.offerings?.getCurrentOfferingForPlacement("default")
        ?: uiState.offerings?.current
    // This is null while offerings are not loaded or no offering resolves, and the config lookup
    // and all analytics receive that null.
    val currentOfferingIdentifier = currentOffering?.identifier
    // Product entries from the paywall config for this offering; they set the row order, the
    // default selection, the button labels and the price-type string.
    val currentProducts = uiState.paywallConfig.getProductsForOffering(currentOfferingIdentifier)

    // Joins the config product IDs into one analytics value; for example, products "a" and "b"
    // give "a&b". An empty product list joins to "" and becomes null, so the price-type event is
    // skipped.
    val paywallPriceType = currentProducts.joinToString("&") { it.androidPackageId }.ifBlank { null }

    // The snackbar is launched in this composition-level scope rather than inside the error
    // effect, so a new error that restarts the effect does not cancel a snackbar already on
    // screen.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // VIP 付费墙埋点仅上报一次
    var hasLoggedVipPaywall by remember { mutableStateOf(false) }
    // String resources are read here during composition because the success effect's coroutine
    // cannot call stringResource.
    val purchaseSuccessMessage = stringResource(R.string.paywall_purchase_success)
    val taskResumeMessage = stringResource(R.string.paywall_task_resume)

    // VIP 付费墙埋点：加载完成后仅上报一次（paywall vip）
    LaunchedEffect(fromPage, currentOfferingIdentifier, paywallPriceType, uiState.isLoading) {
        if (!hasLoggedVipPaywall && !uiState.isLoading) {
            analyticsViewModel.logVipPaywall(
                fromPage = fromPage,
                offeringId = currentOfferingIdentifier,
                paywallPriceType = paywallPriceType,
            )
            hasLoggedVipPaywall = true
        }

    }

    // 上报付费档位（paywall_price_type）：仅当 paywallPriceType 有值时
    LaunchedEffect(paywallPriceType) {
        if (paywallPriceType != null) {
            analyticsViewModel.logPaywallPriceType(paywallPriceType)
        }
    }

    // 挽留优惠弹窗状态
    var showRetentionDialog by remember { mutableStateOf(false) }

    // Holds the offer matched at the moment back was pressed, so the dialog keeps showing that
    // offer even if the view model's state moves on.
    var retentionOfferPackage by remember { mutableStateOf<MatchedRetentionOffer?>(null) }

    // 任务付费墙未购买就关闭时通知调用方
    fun notifyTaskPaywallDismissedWithoutPurchase() {
        if (!uiState.purchaseCompleted && isValidTaskPaywallSessionId(taskSessionId)) {
            onRestoreClick()
        }
    }

    // 返回逻辑：未购买且挽留开启时先显示挽留弹窗，否则直接返回
    val handleBack: () -> Unit = remember(uiState.purchaseCompleted, isRetentionEnabled, taskSessionId, onRestoreClick) {
        {
            logDebug { "处理返回逻辑，购买完成: ${uiState.purchaseCompleted}, 挽留开关: $isRetentionEnabled" }
            if (!uiState.purchaseCompleted && isRetentionEnabled) {
                // A null result means no offer fits, and back then works as if retention were off.
                val matchedOffer = viewModel.getRetentionOfferPackage()
                if (matchedOffer != null) {
                    val retentionOffer = matchedOffer.retentionOffer
                    logDebug { "显示挽留弹窗，折扣: ${retentionOffer.discountNumber}%, 样式: ${retentionOffer.popStyle}" }
                    retentionOfferPackage = matchedOffer
                    showRetentionDialog = true
                    // A countdown of zero or less starts no timer, though the dialog still opens.
                    if (retentionOffer.countdownSeconds > 0) {
                        viewModel.startRetentionCountdown(retentionOffer.countdownSeconds)
                    }
                    // The style label checks Christmas before price_compare. A price_compare offer
                    // is logged as "price_compare" even when no package is selected, in which case
                    // the default dialog is shown instead.
                    analyticsViewModel.logPageShow(
                        "会员购买页-挽留弹窗",
                        extraInfo = if (isChristmasPopStyle(retentionOffer)) {
                            "圣诞"
                        } else if (isPriceComparePopStyle(retentionOffer)) {
                            "price_compare"
                        } else {
                            "普通"
                        },
                    )
                } else {
                    logDebug { "未匹配到挽留优惠，直接返回" }
                    notifyTaskPaywallDismissedWithoutPurchase()
                    onBackClick()
                }
            } else {
                logDebug { "直接返回：购买完成=${uiState.purchaseCompleted}，挽留开关=$isRetentionEnabled" }
                notifyTaskPaywallDismissedWithoutPurchase()
                onBackClick()
            }
        }
    }

    // Takes over the system back gesture so it cannot skip the retention offer or the
    // task-dismissal callback.
    BackHandler { handleBack() }

    // 用户选中的订阅套餐（默认选中 isSelectedDefault）
    var selectedPackage by remember { mutableStateOf<Package?>(null) }
    // 任务处理中显示 loading
    var isTaskLoading by remember { mutableStateOf(false) }
    // 正在购买的套餐，用于购买结果埋点
    var purchasingPackage by remember { mutableStateOf<Package?>(null) }

    // 当 offering 或 paywallConfig 更新后，确保有默认选中套餐
    LaunchedEffect(uiState.offerings, uiState.paywallConfig) {
        if (selectedPackage == null) {
            val allPackages = currentOffering?.availablePackages ?: emptyList()
            val defaultFromPlan = allPackages.firstOrNull { pkg ->
                currentProducts.firstOrNull { it.androidPackageId == pkg.product.id }?.isSelectedDefault == true
            }
            selectedPackage = defaultFromPlan ?: allPackages.firstOrNull()
        }
    }

    // 处理错误
    LaunchedEffect(uiState.error) {
        // When a purchase was started from this screen, the error is logged against that package.
        // Price micros are divided by one million, so 4_990_000 becomes 4.99. Any package type
        // except LIFETIME counts as a subscription.
        uiState.error?.let { error ->
            val purchasing = purchasingPackage
            if (purchasing != null) {
                val priceValue = purchasing.product.price.amountMicros / 1_000_000.0
                analyticsViewModel.logPurchaseError(
                    errorCode = error,
                    fromPage = fromPage,
                    isSubscription = purchasing.packageType != PackageType.LIFETIME,
                    product = purchasing.product.id,
                    price = priceValue,
                    purchaseType = "会员",
                )
            }
            coroutineScope.launch {
                snackbarHostState.showSnackbar(error)
            }
            // The error is cleared right after the snackbar is queued and does not wait for it to
            // finish, because showSnackbar suspends until the snackbar goes away.
            viewModel.clearError()
        }
    }

    // 购买成功：任务付费墙继续执行任务，否则提示成功并关闭
    LaunchedEffect(uiState.purchaseSuccessEvent) {
        // A null event means no purchase has succeeded yet; the effect also runs on first
        // composition with that null.
        if (uiState.purchaseSuccessEvent == null) return@LaunchedEffect
        // onPurchaseClick is called before either branch, so callers are told in both task mode
        // and normal mode.
        onPurchaseClick()
        if (isValidTaskPaywallSessionId(taskSessionId)) {
            // Shows the task-loading dialog; nothing in this screen sets the flag back to false.
            isTaskLoading = true
            Toast.makeText(context, taskResumeMessage, Toast.LENGTH_SHORT).show()
            onPlanClick(taskSessionId)
        } else {
            Toast.makeText(context, purchaseSuccessMessage, Toast.LENGTH_SHORT).show()
            onCloseClick(true)
        }
    }

    // The video fills the whole Box, including the area under the status bar. Only the inner
    // Column is padded by the status-bar inset.
    Box(modifier = Modifier.fillMaxSize()) {
        // 背景视频 - 铺满整个屏幕包括状态栏区域
        IndependentVideoItem(
            modifier = Modifier.fillMaxSize(),
            videoUrl = "file:///android_asset/videos/video_pay_wall.mp4",
            shouldPlay = !showRetentionDialog,
            loop = true,
            mode = CachedVideoResizeMode.ZOOM,
        )

        // The caller's modifier applies to this Column, not to the outer Box, so it does not
        // affect the video, the snackbar or the dialogs.
        Column(
            modifier = modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalArrangement = Arrangement.Top,
        ) {
            // 顶部返回按钮区域
            PaywallTopSection(
                onBackClick = handleBack,
            )
            // While loading, the spinner takes the place of the whole purchase panel; only the
            // close button stays visible.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        color = Brand,
                    )
                }
            } else {
                // The weighted spacer pushes the features and purchase panel to the bottom,
                // leaving the video visible above them.
                Spacer(modifier = Modifier.weight(1f))
                // The gradient fades from transparent to black so the video blends into the solid
                // black panel below.
                Column(
                    modifier = Modifier
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black,
                                ),
                            ),
                        ),
                ) {
                    // 功能特性列表和标题
                    PaywallFeatures()

                    Spacer(modifier = Modifier.height(12.dp))
                    // 定价滚动显示（根据配置决定是否显示）
                    if (uiState.paywallConfig.shouldShowUnitPrice(currentOfferingIdentifier)) {
                        selectedPackage?.let { pkg ->
                            // 获取当前选中套餐的单位价格信息
                            val unitPrice = UnitPriceCalculator.calculate(pkg)

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(R.string.paywall_caption_base_price),
                                    fontSize = 15.sp,
                                    color = GrayedText,
                                    lineHeight = 21.sp,
                                )

                                // Locale.US keeps a dot decimal separator on every device locale;
                                // for example, a photo price of 1.5 is shown as "$1.50".
                                MultiDigitNumberScroll(
                                    text = String.format(
                                        Locale.US,
                                        "$%.2f",
                                        unitPrice.photoPrice,
                                    ),
                                )

                                Text(
                                    text = stringResource(R.string.paywall_caption_per_photo_generation),
                                    fontSize = 15.sp,
                                    color = GrayedText,
                                    lineHeight = 21.sp,
                                )

                                MultiDigitNumberScroll(
                                    text = String.format(
                                        Locale.US,
                                        "$%.2f",
                                        unitPrice.videoPrice,
                                    ),
                                )

                                Text(
                                    text = stringResource(R.string.paywall_caption_per_video_generation),
                                    fontSize = 15.sp,
                                    color = GrayedText,
                                    lineHeight = 21.sp,
                                )
                            }
                        }
                    }
                }
                Column(
                    modifier = Modifier.background(Color(0xFF000000)),
                ) {
                    // 套餐选择（点击后更新 selectedPackage）
                    val packages = currentOffering?.availablePackages
                    // With no offering, or an offering with no packages, no package rows are
                    // drawn, and the subscribe button also needs a selection.
                    if (packages != null) {
                        if (packages.isNotEmpty()) {
                            SubscriptionPackages(
                                packages = packages,
                                selectedPackage = selectedPackage,
                                onPackageClick = { pkg ->
                                    selectedPackage = pkg
                                },
                                plans = currentProducts,
                                countdownState = countdownState,
                                customerInfo = uiState.customerInfo,
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.paywall_caption_renewal_reminder),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.sp,
                        color = Color.White.copy(alpha = 0.6f),
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // 订阅按钮
                    selectedPackage?.let { pkg ->
                        val selectedProduct = currentProducts.firstOrNull { it.androidPackageId == pkg.product.id }
                        // A config product's own button text wins; the fallback string is used
                        // when the selected package has no matching config entry.
                        val buttonText =
                            selectedProduct?.button ?: stringResource(R.string.subscribe_weekly_free_3_days)
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Stores the package before purchasing so the error effect can
                            // attribute a failure to it. The debounce keeps rapid taps from
                            // starting more than one purchase.
                            val onSubscribeClick = rememberDebouncedOnClick {
                                purchasingPackage = pkg
                                analyticsViewModel.logVipPaywallNext(
                                    pkg.product.id,
                                    pkg.product.price.amountMicros / 1_000_000.0,
                                    fromPage,
                                    currency = pkg.product.price.currencyCode,
                                    offeringId = currentOfferingIdentifier,
                                    paywallPriceType = paywallPriceType,
                                )
                                // The button below is disabled while isPurchasing is true, and
                                // PurchaseLoadingDialog covers the screen during that time.
                                viewModel.purchasePackage(context, pkg)
                            }
                            CustomButton(
                                text = buttonText,
                                onClick = onSubscribeClick,
                                containerColor = Brand,
                                contentColor = PureBlack,
                                enabled = !uiState.isPurchasing,
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(28.dp))

                    // The first two links pass fixed web addresses to onFeedbackClick. The third
                    // starts a restore in the view model and logs the click, and the fourth calls
                    // onLoginClick.
                    PaywallFooterLinks(
                        onFirstClick = {
                            onFeedbackClick("https://app.example/terms-of-service")
                        },
                        onSecondClick = {
                            onFeedbackClick("https://app.example/privacy-policy")
                        },
                        onThirdClick = {
                            viewModel.restorePurchases()
                            analyticsViewModel.logElementClick("会员购买页-恢复购买")
                        },
                        onFourthClick = {
                            onLoginClick()
                        },
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    // 底部导航栏高度留白
                    val density = LocalDensity.current
                    // The navigation-bar inset is read in pixels and converted to dp, so the
                    // footer clears the system bar on any screen density.
                    Spacer(
                        modifier = Modifier.height(
                            with(density) { WindowInsets.navigationBars.getBottom(density).toDp() },
                        ),
                    )
                }
            }
        }

        // Snackbar
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 16.dp, vertical = 16.dp),
        )

        // 任务处理时显示 loading
        TaskRemakeLoadingDialog(isTaskLoading) {}

        // Both loading dialogs get empty dismiss callbacks, so they stay visible for as long as
        // their flags are true.
        PurchaseLoadingDialog(uiState.isPurchasing) {}


        // 挽留优惠弹窗
        val retentionOfferData = retentionOfferPackage
        // All three checks must hold, so turning retention off in the view model hides an open
        // dialog without resetting showRetentionDialog.
        if (showRetentionDialog && retentionOfferData != null && isRetentionEnabled) {
            val retentionOffer = retentionOfferData.retentionOffer
            val retentionPackage = retentionOfferData.retentionPackage
            when {
                // The price-compare dialog needs the user's current selection as the baseline to
                // compare against. Without a selection, this style falls through to the default
                // dialog.
                isPriceComparePopStyle(retentionOffer) && selectedPackage != null -> {
                    // In every dialog variant, accepting starts a purchase of the offered package
                    // and closes the dialog but stays on the paywall; the purchase-success effect
                    // then decides where to go. Declining and dismissing both clear the dialog
                    // state, stop the countdown, notify task mode and go back.
                    PriceCompareRetentionOfferDialog(
                        retentionOffer = retentionOffer,
                        comparePackage = selectedPackage!!,
                        retentionPackage = retentionPackage,
                        customerInfo = uiState.customerInfo,
                        onAcceptOffer = { pkg ->
                            logDebug { "用户接受价格对比挽留优惠，开始购买" }
                            purchasingPackage = pkg
                            viewModel.purchasePackage(context, pkg)
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            analyticsViewModel.logElementClick(
                                "会员购买页-挽留弹窗-购买",
                                extraInfo = "price_compare",
                            )
                        },
                        onDeclineOffer = {
                            logDebug { "用户拒绝价格对比挽留优惠，直接返回" }
                            analyticsViewModel.logElementClick("挽留弹窗-拒绝优惠")
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            notifyTaskPaywallDismissedWithoutPurchase()
                            onBackClick()
                        },
                        onDismiss = {
                            logDebug { "价格对比挽留弹窗被关闭" }
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            notifyTaskPaywallDismissedWithoutPurchase()
                            onBackClick()
                        },
                    )
                }

                // Unlike the price-compare dialog, this one and the default dialog both receive
                // the view model's retention countdown.
                isChristmasPopStyle(retentionOffer) -> {
                    ChristmasOfferDialog(
                        retentionOffer = retentionOffer,
                        retentionPackage = retentionPackage,
                        countdownSeconds = retentionCountdown,
                        onAcceptOffer = { pkg ->
                            logDebug { "用户接受圣诞优惠，开始购买" }
                            purchasingPackage = pkg
                            viewModel.purchasePackage(context, pkg)
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            analyticsViewModel.logElementClick(
                                "会员购买页-挽留弹窗-购买",
                                extraInfo = "圣诞",
                            )
                        },
                        onDeclineOffer = {
                            logDebug { "用户拒绝圣诞优惠，直接返回" }
                            analyticsViewModel.logElementClick("挽留弹窗-拒绝优惠")
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            notifyTaskPaywallDismissedWithoutPurchase()
                            onBackClick()
                        },
                        onDismiss = {
                            logDebug { "圣诞弹窗被关闭" }
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            notifyTaskPaywallDismissedWithoutPurchase()
                            onBackClick()
                        },
                    )
                }

                else -> {
                    // popStyle 不匹配任何类型时，回退到默认 RetentionOffer 弹窗
                    RetentionOfferDialog(
                        retentionOffer = retentionOffer,
                        retentionPackage = retentionPackage,
                        countdownSeconds = retentionCountdown,
                        onAcceptOffer = { pkg ->
                            logDebug { "用户接受挽留优惠，开始购买" }
                            purchasingPackage = pkg
                            viewModel.purchasePackage(context, pkg)
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            analyticsViewModel.logElementClick(
                                "会员购买页-挽留弹窗-购买",
                                extraInfo = "普通",
                            )
                        },
                        onDeclineOffer = {
                            logDebug { "用户拒绝挽留优惠，直接返回" }
                            analyticsViewModel.logElementClick("挽留弹窗-拒绝优惠")
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            notifyTaskPaywallDismissedWithoutPurchase()
                            onBackClick()
                        },
                        onDismiss = {
                            logDebug { "挽留弹窗被关闭" }
                            showRetentionDialog = false
                            retentionOfferPackage = null
                            viewModel.stopRetentionCountdown()
                            notifyTaskPaywallDismissedWithoutPurchase()
                            onBackClick()
                        },
                    )
                }
            }
        }
    }
}

/**
 * 付费墙顶部区域：仅含返回按钮。
 */
@Composable
private fun PaywallTopSection(
    onBackClick: () -> Unit,
) {
    // The padded full-width Box holds only the circular close button, aligned to the start edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
    ) {
        CircleIconButton(
            onClick = {
                logDebug { "返回按钮被点击" }
                onBackClick()
            },
            icon = R.drawable.ic_close,
            modifier = Modifier.align(Alignment.CenterStart),
            background = Color(0x52C9C9C9),
            tint = Color.White,
            contentDescription = stringResource(R.string.common_button_back),
            size = 40.dp,
        )
    }
}

/**
 * Draws one selectable row for each config product that has a matching package in the offering, in
 * config order. Taps are reported through onPackageClick, so the selection state stays with the
 * caller.
 */
@Composable
private fun SubscriptionPackages(
    packages: List<Package>,
    selectedPackage: Package?,
    onPackageClick: (Package) -> Unit,
    plans: List<PaywallConfig.Product> = emptyList(),
    countdownState: Map<String, Int> = emptyMap(),
    customerInfo: CustomerInfo? = null, // 用户购买信息
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        // 按配置的产品顺序展示，仅保留 offering 中存在的套餐
        plans
            .mapNotNull { plan ->
                packages.firstOrNull { it.product.id == plan.androidPackageId }?.let { pkg ->
                    Pair(pkg, plan)
                }
            }
            .forEach { (pkg, plan) ->
                PaywallComponents.PackageItem(
                    pkg = pkg,
                    highlighted = selectedPackage == pkg,
                    onClick = { onPackageClick(pkg) },
                    product = plan,
                    countdowns = countdownState,
                    customerInfo = customerInfo,
                )
            }
    }
}

/**
 * Surrounding spaces and letter case are ignored, so " christmas " counts as the Christmas style.
 */
private fun isChristmasPopStyle(retentionOffer: PaywallConfig.RetentionOffer): Boolean =
    retentionOffer.popStyle.trim().equals("Christmas", ignoreCase = true)

/**
 * Uses the same trim and case-insensitive rule as the Christmas check, so "PRICE_COMPARE" also
 * matches.
 */
private fun isPriceComparePopStyle(retentionOffer: PaywallConfig.RetentionOffer): Boolean =
    retentionOffer.popStyle.trim().equals("price_compare", ignoreCase = true)

/**
 * A session ID is valid only if it is longer than five characters and is not the literal text
 * "null". For example, "abc123" passes, while "12345" and "" do not.
 */
private fun isValidTaskPaywallSessionId(taskSessionId: String): Boolean =
    taskSessionId.isNotEmpty() && taskSessionId != "null" && taskSessionId.length > 5
