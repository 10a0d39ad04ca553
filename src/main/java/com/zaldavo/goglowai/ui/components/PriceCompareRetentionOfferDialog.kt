/*
 * Builds a bottom-sheet retention offer that sets a compare package's price against a cheaper
 * retention package's price and lets the user accept or decline. The public composable owns the
 * sheet state: it opens the sheet once and calls onDismiss when the sheet leaves the expanded
 * state. It then renders PriceCompareSheetContent, which reads both packages' prices, works out a
 * pre-discount price from the offer's percentage and scales its spacing to the available height.
 * The two private helpers at the end turn a micros amount back into a formatted currency string.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media.rememberDebouncedOnClick
import app.media.scaledSp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.Price
import logging.DebugFlags as DebugLog
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Price-compare retention offer bottom sheet.
 * Layout: rounded top corners, background image, title,
 * price comparison card and accept button, with a close button at the top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PriceCompareRetentionOfferDialog(
    retentionOffer: PaywallConfig.RetentionOffer,
    comparePackage: Package,
    retentionPackage: Package,
    customerInfo: CustomerInfo?,
    onAcceptOffer: (com.revenuecat.purchases.Package) -> Unit,
    onDeclineOffer: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Guards dismissal: the sheet starts Hidden, so that first Hidden emission arrives while this
    // is false and is ignored. It is never reset, so every later move to Hidden or
    // PartiallyExpanded after the first expansion calls onDismiss.
    var hasExpanded by remember { mutableStateOf(false) }

    // skipHiddenState is false so the sheet can start Hidden and return to Hidden, which the
    // collector below treats as a close.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Hidden,
        skipHiddenState = false,
    )
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = sheetState,
    )

    // Keyed on Unit, so it runs once on first composition and animates the sheet from Hidden to
    // Expanded.
    LaunchedEffect(Unit) {
        scaffoldState.bottomSheetState.expand()
    }

    // Dismiss once the sheet has been expanded and then collapses or hides again.
    LaunchedEffect(scaffoldState.bottomSheetState) {
        // snapshotFlow re-reads currentValue whenever it changes, and distinctUntilChanged drops
        // repeated values, so each state transition is handled once.
        snapshotFlow { scaffoldState.bottomSheetState.currentValue }
            .distinctUntilChanged()
            .collect { value ->
                when (value) {
                    SheetValue.Expanded -> hasExpanded = true
                    SheetValue.Hidden, SheetValue.PartiallyExpanded -> {
                        if (hasExpanded) onDismiss()
                    }
                }
            }
    }

    // With a zero peek height, no drag handle and transparent colours, only the expanded sheet is
    // visible; the empty trailing lambda leaves the scaffold body blank.
    BottomSheetScaffold(
        sheetContent = {
            PriceCompareSheetContent(
                retentionOffer = retentionOffer,
                comparePackage = comparePackage,
                retentionPackage = retentionPackage,
                customerInfo = customerInfo,
                onAcceptOffer = onAcceptOffer,
                onDeclineOffer = onDeclineOffer,
            )
        },
        sheetContainerColor = Color.Transparent,
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        sheetDragHandle = null,
        containerColor = Color.Transparent,
    ) {}
}

/**
 * Turns the offer and the two packages into display strings and lays out a fixed-ratio sheet whose
 * vertical gaps shrink when the available height is short.
 */
@Composable
private fun PriceCompareSheetContent(
    retentionOffer: PaywallConfig.RetentionOffer,
    comparePackage: Package,
    retentionPackage: Package,
    customerInfo: CustomerInfo?,
    onAcceptOffer: (com.revenuecat.purchases.Package) -> Unit,
    onDeclineOffer: () -> Unit,
) {
    val samePrice = comparePackage.subscriptionPriceDisplay(customerInfo)
    val cheaperPrice = retentionPackage.subscriptionPriceDisplay(customerInfo)

    // Example: a retention total of 2,990,000 micros at 40 percent off gives 2,990,000 / 0.6 ≈
    // 4,983,333 micros, formatted as "$4.98" under USD and an en-US locale.
    val derivedOriginal = originalPriceFromDiscount(
        cheaperPrice.totalPrice,
        retentionOffer.discountNumber,
    )
    // If no original price can be derived (zero amount, a percentage outside 1..99, or a
    // formatting failure), the compare package's own formatted total is shown instead.
    val displayOriginalPrice = derivedOriginal
        ?: samePrice.totalPrice.formatted

    // After trimming, a title made only of whitespace counts as empty; any non-blank title
    // replaces both row labels, so the two rows then share one label.
    val offerTitle = retentionOffer.title.trim()
    val samePriceTrialLabel = offerTitle.ifEmpty { priceCompareTrialLabel(comparePackage, samePrice) }
    val cheaperTrialLabel = offerTitle.ifEmpty { priceCompareTrialLabel(retentionPackage, cheaperPrice) }

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The navigation-bar inset is converted from pixels to dp and added to both the box height
        // and the column's bottom padding, so the background reaches under the bar while the
        // content stays above it.
        val bottomInset = with(LocalDensity.current) {
            WindowInsets.navigationBars.getBottom(this).toDp()
        }
        val referenceHeightDp = 694f
        // Keeps the 402:694 width-to-height ratio, so a 360dp-wide screen gives about 621.5dp,
        // then caps the result at maxHeight.
        val naturalHeight = maxWidth * (694f / 402f)
        val sheetHeightDp = naturalHeight.coerceAtMost(maxHeight)
        // Spacing shrinks as the sheet gets shorter than the reference height.
        val residual = (referenceHeightDp.dp - sheetHeightDp).coerceAtLeast(0.dp)
        // Example at 621.5dp: residual 72.5 gives top padding 12.4, close value 25.9, card gap
        // 213.5 and after-card gap 12.4. When residual is 0, each value takes its maximum.
        val spreadFactor = 0.05f
        val topPadding = (16.dp - residual * spreadFactor)
            .coerceAtLeast(12.dp)
        // Despite its name, this value is used as the column's bottom padding.
        val closeButtonTopDp = (44.dp - residual * 0.25f)
            .coerceAtLeast(16.dp)
        val cardTopDp = (286.dp - residual).coerceAtLeast(150.dp)
        val afterCardSpacerDp = (24.dp - residual * 0.16f)
            .coerceAtLeast(12.dp)

        // Only the top corners are rounded; the dark fill shows wherever the image does not cover.
        Box(
            modifier = Modifier
                .width(maxWidth)
                .height(sheetHeightDp + bottomInset)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color(0xFF0E100D)),
            contentAlignment = Alignment.TopStart,
        ) {
            // FillBounds stretches the decorative image to the box's exact size, ignoring its
            // aspect ratio.
            Image(
                painter = painterResource(R.drawable.bg_price_compare),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = closeButtonTopDp + bottomInset),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Aligned to the end of a full-width row; tapping it calls onDeclineOffer, not
                    // onDismiss.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(PureWhite.copy(alpha = 0.12f))
                            .clickable(onClick = onDeclineOffer),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_ai_ptc_close),
                            contentDescription = stringResource(R.string.ai_ptc_cd_close),
                            modifier = Modifier.size(22.dp),
                            tint = PureWhite,
                        )
                    }
                }

                // Limited to one line and ellipsized, so longer translations are cut off rather
                // than pushing the card down.
                Text(
                    text = stringResource(R.string.price_compare_title),
                    fontSize = scaledSp(36),
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFFFF903B),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                )

                // This gap shrinks one-for-one with residual but never goes below 150dp.
                Spacer(modifier = Modifier.height(cardTopDp))

                // The compare row shows the derived or fallback original price; the retention row
                // shows the retention package's formatted total.
                PriceCompareCard(
                    discountPercent = retentionOffer.discountNumber,
                    compareLabel = samePriceTrialLabel,
                    comparePrice = displayOriginalPrice,
                    retentionLabel = cheaperTrialLabel,
                    retentionPrice = cheaperPrice.totalPrice.formatted,
                )

                Spacer(modifier = Modifier.height(afterCardSpacerDp))

                // The accept action always passes retentionPackage to onAcceptOffer, whichever
                // package was compared against.
                val onButtonClick = rememberDebouncedOnClick {
                    DebugLog.log { "\u7528\u6237\u63a5\u53d7\u4ef7\u683c\u5bf9\u6bd4\u633d\u7559\u4f18\u60e0" }
                    onAcceptOffer(retentionPackage)
                }
                Button(
                    onClick = onButtonClick,
                    modifier = Modifier
                        .width(300.dp)
                        .height(48.dp),
                    enabled = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Brand,
                        contentColor = PureBlack,
                    ),
                ) {
                    Text(
                        text = stringResource(R.string.price_compare_btn),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = scaledSp(16),
                    )
                }
            }
        }
    }
}

/**
 * Returns null instead of throwing: runCatching catches failures such as Currency.getInstance
 * rejecting an unknown code.
 */
private fun formatCurrency(amountMicros: Long, currencyCode: String): String? =
    runCatching {
        val currency = Currency.getInstance(currencyCode)
        // defaultFractionDigits is -1 for pseudo-currencies, so it is clamped to 0. Pinning both
        // minimum and maximum digits gives, for example, no decimals for JPY and two for EUR.
        val fractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        val amount = amountMicros / 1_000_000.0
        // The default locale controls symbol placement and separators, while the currency comes
        // from the price, so a EUR amount on an en-US device formats as "€4.98".
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = currency
        format.minimumFractionDigits = fractionDigits
        format.maximumFractionDigits = fractionDigits
        format.format(amount)
    }.getOrNull()

/** Derives the pre-discount price from a discounted price and its percentage off. */
private fun originalPriceFromDiscount(price: Price, discountPercent: Int): String? {
    // The percentage is an integer, so only values from 1 to 99 pass the check below; 0, 100 or
    // more, or a negative value returns null, which also avoids dividing by zero at 100 percent.
    val discount = discountPercent / 100.0
    if (price.amountMicros > 0L && discount > 0.0 && discount < 1.0) {
        return formatCurrency((price.amountMicros / (1.0 - discount)).roundToLong(), price.currencyCode)
    }
    return null
}
