/*
 * Shows a credit-running-out upsell as a bottom sheet that animates open by itself and reports to
 * analytics. When the caller says the offer is ready, it logs one impression event. A click logs a
 * second event and then calls onUpgradeClick. The close button calls onDismiss directly. Dragging
 * the sheet down calls onDismiss too, but only after the sheet has once reached Expanded. The
 * headline, percentages and price come from string resources filled with the caller's values, and
 * resolveUpgradeType turns the billing period into the short "type" value sent with both events.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.FieldDark
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import app.media.scaledSp
/**
 * Default billing period. resolveUpgradeType maps it to the week character "周" for the analytics
 * "type" field.
 */
private const val DEFAULT_BILLING_PERIOD_WEEK: String = "week"

/**
 * Sentinel text compared case-insensitively below. Passing it, or leaving the default, makes the
 * button show the localized R.string.upgrade_now instead of this literal.
 */
private const val DEFAULT_UPGRADE_BUTTON_TEXT: String = "Upgrade Now"

/**
 * creditPercentage fills the running-out title and discountPercentage fills the footer line.
 * pricePerWeek fills the fourth benefit row. isOfferReady only gates the impression event.
 * upgradeEnabled defaults to false, so the button stays disabled unless the caller enables it.
 * analyticsViewModel comes from Hilt unless one is supplied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreditWarningDialog(
    creditPercentage: Int = 20,
    discountPercentage: Int = 40,
    pricePerWeek: String = "xx.xx",
    upgradeType: String = DEFAULT_BILLING_PERIOD_WEEK,
    displayUpgradeButtonText: String = DEFAULT_UPGRADE_BUTTON_TEXT,
    isOfferReady: Boolean = true,
    onUpgradeClick: () -> Unit,
    onDismiss: () -> Unit,
    upgradeEnabled: Boolean = false,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // The normalized value is the "type" field of both the impression and click events. For
    // example, "Monthly" lowercases to "monthly", which contains "month", so it becomes "月".
    val normalizedUpgradeType = resolveUpgradeType(upgradeType)
    // "UPGRADE NOW" matches ignoring case and is replaced by the localized resource. Any other
    // text, such as "Start trial", is shown unchanged.
    val displayButtonText = if (displayUpgradeButtonText.equals(DEFAULT_UPGRADE_BUTTON_TEXT, ignoreCase = true)) {
        stringResource(id = R.string.upgrade_now)
    } else {
        displayUpgradeButtonText
    }

    // 1. 配置 SheetScaffold
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Hidden,
        skipHiddenState = false
    )
    // The scaffold wraps a sheet that starts Hidden. skipHiddenState is false so Hidden stays a
    // legal state, which lets the sheet animate up from it and lets a later return to Hidden be
    // seen as a close.
    val sheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = sheetState
    )
    // Set only once the sheet has reached Expanded. This keeps the starting Hidden state from
    // closing the dialog right after it opens.
    var shouldDismissOnHide by remember { mutableStateOf(false) }
    // Remembered across recompositions, so the impression is logged at most once while this dialog
    // stays composed, even if the effect below restarts because isOfferReady or the type changes.
    var hasLoggedImpression by remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once on entering composition. The Hidden to Expanded animation
    // it starts is what arms shouldDismissOnHide.
    LaunchedEffect(Unit) { sheetScaffoldState.bottomSheetState.expand() }
    // Restarts whenever either key changes. If the offer becomes ready later (isOfferReady goes
    // from false to true), the impression is logged at that point.
    LaunchedEffect(isOfferReady, normalizedUpgradeType) {
        if (isOfferReady && !hasLoggedImpression) {
            hasLoggedImpression = true
            analyticsViewModel.logEvent("update_popups_im", mapOf("type" to normalizedUpgradeType))
        }
    }
    // 展开过之后再收起时关闭弹窗
    LaunchedEffect(sheetScaffoldState.bottomSheetState) {
        // snapshotFlow turns currentValue reads into a flow, and distinctUntilChanged drops
        // repeats. A typical trace: the first Hidden is ignored because the flag is false,
        // Expanded arms the flag, and a later drag down to Hidden calls onDismiss.
        snapshotFlow { sheetScaffoldState.bottomSheetState.currentValue }
            .distinctUntilChanged()
            .collect { value ->
                when (value) {
                    SheetValue.Expanded -> shouldDismissOnHide = true
                    // With sheetPeekHeight set to 0, a partially expanded sheet is not visible, so
                    // it is treated the same as Hidden once the sheet has been expanded.
                    SheetValue.PartiallyExpanded, SheetValue.Hidden -> {
                        if (shouldDismissOnHide) {
                            onDismiss()
                        }
                    }
                }
            }
    }

    // 2. 使用 BottomSheetScaffold
    BottomSheetScaffold(
        scaffoldState = sheetScaffoldState,
        sheetPeekHeight = 0.dp,
        sheetContainerColor = Color.Transparent,
        sheetDragHandle = null,
        containerColor = Color.Transparent,
        sheetContent = {
            // 3. 弹窗主容器
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.9f)
                    .clip(AppShapes.extended.dialogTop)
            ) {
                // The background image is cropped to fill the box and clipped to the same top
                // shape, so its corners match the sheet outline.
                Image(
                    painter = painterResource(id = R.drawable.bg_main),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(AppShapes.extended.dialogTop),
                    contentScale = ContentScale.Crop
                )
                // The navigation-bar inset keeps the button clear of the system bar.
                // verticalScroll lets the content scroll when it is taller than the box, which
                // takes 90% of the available height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp, vertical = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 4. 顶部警告文本区域
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The Box stacks this centered row and the end-aligned close button. The
                        // title is centered against the full width, not against the space left
                        // beside the button.
                        Row(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A warning sign followed by U+FE0F, the variation selector that asks
                            // for emoji presentation instead of text presentation.
                            Text(
                                text = "⚠\uFE0F",
                                fontSize = scaledSp(17)
                            )
                            // maxLines = 1 with an ellipsis cuts long translations down to a
                            // single line.
                            Text(
                                text = stringResource(id = R.string.credit_warning_insufficient_credit),
                                color = Color(0xFFECECEC),
                                fontSize = scaledSp(17),
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )
                        }
                        // 关闭按钮
                        CircleIconButton(
                            onClick = onDismiss,
                            icon = R.drawable.ic_close,
                            modifier = Modifier.align(Alignment.CenterEnd),
                            background = FieldDark,
                            tint = PureWhite,
                            contentDescription = "Close",
                            size = 40.dp
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))

                    // 5. 额度标题文本
                    Text(
                        text = stringResource(id = R.string.credit_warning_running_out, creditPercentage),
                        modifier = Modifier.fillMaxWidth(),
                        color = PureWhite,
                        fontSize = scaledSp(32),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = scaledSp(34)
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // 6. 大号黄色文本
                    Text(
                        text = stringResource(id = R.string.credit_warning_save_almost),
                        modifier = Modifier.fillMaxWidth(),
                        color = Coin,
                        fontSize = scaledSp(48),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = scaledSp(50),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // 7. 撑开空间
                    Spacer(modifier = Modifier.weight(1f))

                    // 8. 权益列表
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(FieldDark, MaterialTheme.shapes.extraLarge)
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Heading above the benefit rows, in a heavier weight than the rows
                        // themselves.
                        Text(
                            text = stringResource(id = R.string.credit_warning_secure_20),
                            modifier = Modifier.fillMaxWidth(),
                            color = PureWhite,
                            fontSize = scaledSp(15),
                            fontWeight = FontWeight.SemiBold
                        )
                        BenefitItem(text = stringResource(id = R.string.credit_warning_benefit_1))
                        BenefitItem(text = stringResource(id = R.string.credit_warning_benefit_2))
                        BenefitItem(text = stringResource(id = R.string.credit_warning_benefit_3))
                        // The string takes two format arguments: the caller's price and the
                        // localized billing-week label. For example, "4.99" is inserted as given,
                        // with no currency formatting here.
                        BenefitItem(
                            text = stringResource(
                                id = R.string.credit_warning_benefit_4,
                                pricePerWeek,
                                stringResource(id = R.string.credit_warning_billing_week)
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))

                    // 9. 提升计划按钮
                    val handleUpgradeClick = {
                        analyticsViewModel.logEvent("update_popups_ck", mapOf("type" to normalizedUpgradeType))
                        onUpgradeClick()
                    }
                    // The button is disabled while upgradeEnabled is false. When tapped, the click
                    // event is logged first and onUpgradeClick runs after it.
                    CustomButton(
                        text = displayButtonText,
                        onClick = handleUpgradeClick,
                        modifier = Modifier,
                        containerColor = Brand,
                        contentColor = PureBlack,// CTA 按钮文字深色
                        width = 300.dp,
                        height = 52.dp,
                        cornerRadius = 32.dp,
                        fontSize = scaledSp(15),
                        fontWeight = FontWeight.SemiBold,
                        enabled = upgradeEnabled
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The footer uses the theme's onBackground color, not the fixed brand colors
                    // used above.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // discountPercentage is formatted into the resource as an integer, for
                        // example 40.
                        Text(
                            text = stringResource(id = R.string.credit_warning_save_percent, discountPercentage),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = scaledSp(18),
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            text = stringResource(id = R.string.credit_warning_per_image),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = scaledSp(13),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        },
        content = {}
    )
}

/**
 * 单条权益项：图标 + 白色文字
 */
@Composable
private fun BenefitItem(text: String) {
    // The row height is fixed at 21dp, equal to the icon size, so every benefit row takes the same
    // vertical space within the 4dp-spaced list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(21.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so contentDescription is null. The Coin tint overrides the
        // drawable's own colors.
        Icon(
            painter = painterResource(id = R.drawable.ic_check_circle_yellow),
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            tint = Coin
        )
        Text(
            text = text,
            color = PureWhite,
            fontSize = scaledSp(15)
        )
    }
}

/**
 * The checks run in order (week, then month, then year/annual) and the first match wins. "Annual"
 * lowercases to "annual" and gives "年". Input that matches none of them, such as "Quarterly", is
 * returned with its original case.
 */
private fun resolveUpgradeType(upgradeType: String): String {
    // Kotlin's lowercase() does not depend on the device locale, so the English keyword checks
    // behave the same on every device.
    val lower = upgradeType.lowercase()
    return when {
        // The Chinese characters are tested on the original string because lowercasing does not
        // change them. A string holding both "week" and "month" resolves to "周", since the week
        // check comes first.
        lower.contains("week") || upgradeType.contains("周") -> "周"
        lower.contains("month") || upgradeType.contains("月") -> "月"
        lower.contains("year") || lower.contains("annual") || upgradeType.contains("年") -> "年"
        else -> upgradeType
    }
}
