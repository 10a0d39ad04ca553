/*
 * Draws one subscription package as a selectable paywall card, built from a RevenueCat Package
 * plus optional PaywallConfig product settings. It first derives a customer-aware price display
 * and a base price display from the package. It then lays out a 70dp row with the product name and
 * an optional subtitle on the left and a styled price on the right. An outer Box lets a badge,
 * with or without a running countdown, sit over the card's top edge. Remaining countdown seconds
 * come from the caller through the countdowns map, so this code only reads them and shows whatever
 * values it is given.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import app.media.debounceClickable
object PaywallComponents {
    /**
     * Holds no state of its own: highlighted only swaps the background and adds a border, and a
     * click in either state goes through debounceClickable to onClick.
     */
    @Composable
    fun PackageItem(
        pkg: Package,
        highlighted: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        product: PaywallConfig.Product? = null,
        countdowns: Map<String, Int> = emptyMap(),
        customerInfo: CustomerInfo? = null
    ) {
        // display drives the right-hand price and the non-trial subtitles, while baseDisplay is
        // read only for the free-trial subtitle.
        val display = pkg.subscriptionPriceDisplay(customerInfo, true)
        val baseDisplay = pkg.basePriceDisplay()
        // When the display comes from a free trial, the right-hand price is forced to zero and the
        // subtitle quotes the base price instead.
        val isFreeTrial = display.source == SubscriptionPriceDisplaySource.FREE_TRIAL

        // The outer Box exists so the badge can be aligned against the card's top corners or
        // centre on top of the Row.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .debounceClickable { onClick() }
        ) {
            // The fixed 70dp height keeps cards the same size whether or not a subtitle is shown.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .then(
                        if (highlighted) Modifier.background(
                            Brush.linearGradient(listOf(Color(0xFF000000), Color(0xFF3B3125))),
                            MaterialTheme.shapes.large
                        ) else Modifier.background(Color(0xFF212121), MaterialTheme.shapes.large)
                    )
                    .then(
                        if (highlighted) Modifier.border(
                            3.dp, Coin, MaterialTheme.shapes.large
                        ) else Modifier
                    )
                    .padding(horizontal = 20.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Center
                ) {
                    // With no product config the name is an empty string, so the card still lays
                    // out with only a price.
                    Text(
                        product?.productName ?: "",
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        maxLines = 1
                    )
                    // The branches are checked in order, so a free trial wins over showType
                    // "total", and any other case yields either the formatted total or an empty
                    // string.
                    val subtitle = if (isFreeTrial) {
                        // Falls back to the base total when the base price has no weekly figure,
                        // and the two formatted parts are joined with no separator.
                        val parts = formattedParts(baseDisplay.weeklyPrice ?: baseDisplay.totalPrice)
                        stringResource(2131886697) + parts.first + parts.second + stringResource(2131886701)
                    } else if (product?.showType == "total") {
                        val parts = formattedParts(display.weeklyPrice ?: display.totalPrice)
                        stringResource(2131886698) + " " + parts.first + parts.second + stringResource(2131886701)
                    } else {
                        val weekly = display.weeklyPrice ?: display.totalPrice
                        // Example: a weekly amount of 2.99 against a total of 29.99 with
                        // isShowTotal set shows the total under the name, while equal amounts or a
                        // missing product give an empty subtitle.
                        if (weekly.amountUnits < display.totalPrice.amountUnits && product != null && product.isShowTotal) {
                            display.totalPrice.formatted
                        } else {
                            ""
                        }
                    }
                    // An empty subtitle skips the Text entirely, so the name sits alone in the
                    // vertically centred Column.
                    if (subtitle.isNotEmpty()) {
                        Text(
                            subtitle,
                            color = GrayedText,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp
                        )
                    }
                }
                // The weighted spacer takes all free width, pushing the price text to the card's
                // end edge.
                Spacer(Modifier.weight(1f))
                val weeklyPrice = display.weeklyPrice ?: display.totalPrice
                // In a free trial both amounts become 0.0, so the comparison below is 0.0 >= 0.0
                // and the single-total branch shows "$0".
                val weeklyAmount = if (isFreeTrial) 0.0 else weeklyPrice.amountUnits
                val totalAmount = if (isFreeTrial) 0.0 else display.totalPrice.amountUnits
                // With showType "total" the full-period price is shown in one large span, whatever
                // the weekly amount.
                val priceText = if (product?.showType == "total") {
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.White, fontSize = 21.sp, fontWeight = FontWeight(700))) {
                            append(if (isFreeTrial) "$0" else display.totalPrice.formatted)
                        }
                    }
                } else if (weeklyAmount >= totalAmount) {
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.White, fontSize = 21.sp, fontWeight = FontWeight(700))) {
                            append(if (isFreeTrial) "$0" else display.totalPrice.formatted)
                        }
                    }
                } else {
                    // Only reached when the weekly amount is below the total; the first part is
                    // drawn small and grey, the second large and white, then a small suffix
                    // follows.
                    buildAnnotatedString {
                        val parts = if (isFreeTrial) Pair("$ ", "0.00") else formattedParts(weeklyPrice)
                        // The small baseline shifts lift the grey pieces so they line up against
                        // the larger white number.
                        withStyle(
                            SpanStyle(
                                color = GrayedText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight(400),
                                baselineShift = BaselineShift(0.21f)
                            )
                        ) {
                            append(parts.first)
                        }
                        withStyle(SpanStyle(color = Color.White, fontSize = 21.sp, fontWeight = FontWeight(700))) {
                            append(parts.second)
                        }
                        withStyle(
                            SpanStyle(
                                color = GrayedText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight(400),
                                baselineShift = BaselineShift(0.22f)
                            )
                        ) {
                            // Uses the same suffix resource that closes both of the longer
                            // subtitles.
                            append(stringResource(2131886701))
                        }
                    }
                }
                Text(priceText, textAlign = TextAlign.Center)
            }

            // A countdown needs both a positive configured countdownSeconds and a positive
            // remaining value keyed by the product's androidPackageId; a missing map entry counts
            // as no countdown.
            val showCountdown = product?.countdownSeconds?.let { seconds ->
                seconds > 0 && (countdowns[product.androidPackageId]?.let { it > 0 } == true)
            } ?: false
            // The literal text "null" is treated like a missing or empty badge text, so no badge
            // is drawn for it.
            val showBadge = product?.badge?.let { badge ->
                !badge.text.isNullOrEmpty() && badge.text != "null"
            } ?: false

            // A live countdown takes precedence over the plain badge, but it draws only when the
            // product also has a badge object, since the badge supplies the position and
            // background.
            if (showCountdown) {
                val badge = product?.badge
                if (badge != null && product != null) {
                    val countdownSeconds = product.countdownSeconds
                    if (countdownSeconds != null) {
                        val remaining = countdowns[product.androidPackageId]
                        // remaining is read as seconds: 3725 splits into 1 hour, 2 minutes and 5
                        // seconds and shows as 01:02:05.
                        if (remaining != null && remaining > 0) {
                            // "middle" and any unrecognised position both map to the top centre.
                            val alignment = when (badge.position) {
                                "left" -> Alignment.TopStart
                                "right" -> Alignment.TopEnd
                                "middle" -> Alignment.TopCenter
                                else -> Alignment.TopCenter
                            }
                            // The negative 8dp offset lifts the badge partly above the card's top
                            // edge, and the intrinsic width sizes it to its content.
                            Box(
                                modifier = Modifier
                                    .align(alignment)
                                    .offset(y = (-8).dp)
                                    .width(IntrinsicSize.Max)
                                    .height(23.dp)
                            ) {
                                // The first drawable is used for every type except "red", which
                                // alone selects the second.
                                CapInsetImage(
                                    if (badge.type == "yellow" || badge.type != "red") 2131230879 else 2131230880,
                                    Modifier.fillMaxSize(),
                                    CapInsets(50.dp, 0.dp, 50.dp)
                                )
                                // The 50dp horizontal padding matches the first and third values
                                // passed to CapInsets, keeping the text between those edges.
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .padding(horizontal = 50.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The badge label comes before the timer, and only when it
                                    // passes the same text checks as a badge-only card.
                                    if (showBadge) {
                                        product.badge?.let { currentBadge ->
                                            Text(
                                                currentBadge.text ?: "",
                                                color = when (currentBadge.type) {
                                                    "yellow" -> PureBlack
                                                    "red" -> PureWhite
                                                    else -> PureWhite
                                                },
                                                fontSize = 15.sp,
                                                fontWeight = FontWeight.Bold,
                                                lineHeight = 21.sp,
                                                maxLines = 1
                                            )
                                        }
                                    }
                                    // Remaining time as hh:mm:ss
                                    Text(
                                        String.format(
                                            "%02d:%02d:%02d",
                                            remaining / 3600,
                                            remaining % 3600 / 60,
                                            remaining % 60
                                        ),
                                        color = when (badge.type) {
                                            "yellow" -> PureBlack
                                            "red" -> PureWhite
                                            else -> PureWhite
                                        },
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 21.sp,
                                        style = TextStyle(fontFeatureSettings = "tnum")
                                    )
                                }
                            }
                        }
                    }
                }
            } else if (showBadge) {
                // Reached only without a live countdown, so expired or missing timers fall back to
                // the plain label.
                val badge = product?.badge
                if (badge != null) {
                    // Unlike the countdown branch there is no "middle" case, but the result is the
                    // same because other values still default to the top centre.
                    val alignment = when (badge.position) {
                        "left" -> Alignment.TopStart
                        "right" -> Alignment.TopEnd
                        else -> Alignment.TopCenter
                    }
                    Box(
                        modifier = Modifier
                            .align(alignment)
                            .offset(y = (-8).dp)
                            .width(IntrinsicSize.Max)
                            .height(23.dp)
                    ) {
                        CapInsetImage(
                            if (badge.type == "yellow" || badge.type != "red") 2131230879 else 2131230880,
                            Modifier.fillMaxSize(),
                            CapInsets(50.dp, 0.dp, 50.dp)
                        )
                        // Text colour follows the badge type: black on "yellow", white for "red"
                        // and any other type.
                        Text(
                            badge.text ?: "",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 50.dp),
                            color = when (badge.type) {
                                "yellow" -> PureBlack
                                "red" -> PureWhite
                                else -> PureWhite
                            },
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
