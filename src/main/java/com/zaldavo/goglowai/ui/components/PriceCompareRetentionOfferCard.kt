/*
 * Draws a fixed-size paywall card that sets a regular price beside a discounted retention offer,
 * and builds a label for a package's trial or intro period. PriceCompareCard places two text
 * columns and a discount badge over a stretched background image. Its labels go through
 * PriceCompareText at a fixed size, while its prices go through PriceComparePriceText, which steps
 * the font down so a long price stays on one line. priceCompareTrialLabel picks a free-trial or
 * intro phase according to display.source and turns that phase's billing period into a plural
 * string, falling back to a generic trial string.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.PureWhite

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.Period

import app.media.adaptiveDp
import app.media.scaledSp
/**
 * Shows the card. The caller passes every string already formatted, and discountPercent is only
 * inserted into the badge text.
 */
@Composable
fun PriceCompareCard(
    discountPercent: Int,
    compareLabel: String,
    comparePrice: String,
    retentionLabel: String,
    retentionPrice: String,
) {
    // Children are positioned by hard-coded offsets and widths inside this 340 by 190 dp box. The
    // left column spans 22 to 148 dp and the right column spans 170 to 340 dp, so resizing the box
    // means reworking these numbers.
    Box(modifier = Modifier.width(340.dp).height(190.dp)) {
        // FillBounds stretches the artwork to the box's exact size, so a different box ratio would
        // distort it. A null contentDescription marks the image as decorative.
        Image(
            painter = painterResource(R.drawable.price_compare_card_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        // Left column: the regular price being compared against
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(22.dp, 48.dp)
                .width(126.dp),
            verticalArrangement = Arrangement.spacedBy(19.dp)
        ) {
            // Alpha 0x80 draws the compare side at roughly half opacity. The retention side uses
            // opaque 0xFF, which puts the emphasis on the offer.
            PriceCompareText(
                compareLabel,
                14,
                Color(0x80F1C38B),
                TextAlign.Start,
                Modifier.fillMaxWidth()
            )
            // The compare price can shrink from 20 to 12 before it ends in an ellipsis. The end
            // padding keeps it clear of the right column.
            PriceComparePriceText(
                comparePrice,
                20,
                12,
                Color(0xCCF1C38B),
                TextAlign.Start,
                Modifier.fillMaxWidth().padding(end = adaptiveDp(13).dp)
            )
        }

        // Discount badge in the top-right corner
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(182.dp)
                .height(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // The badge text is single-line and fixed-size, so a long translation is cut with an
            // ellipsis rather than shrunk.
            Text(
                text = stringResource(R.string.paywall_price_compare_discount, discountPercent),
                color = PureWhite,
                fontSize = scaledSp(17),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Right column: the retention offer price
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(170.dp)
                .padding(top = 60.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label omits textAlign, so it falls back to the default centred alignment and
            // matches the column's horizontal centring.
            PriceCompareText(
                retentionLabel,
                18,
                Color(0xFFF1C38B),
                modifier = Modifier.fillMaxWidth()
            )
            // The retention price starts at 30 and drops in 0.5 sp steps toward 12 until it fits
            // within the horizontally padded width.
            PriceComparePriceText(
                retentionPrice,
                30,
                12,
                Color(0xFFF1C38B),
                modifier = Modifier.fillMaxWidth().padding(horizontal = adaptiveDp(26).dp)
            )
        }
    }
}

/**
 * Renders the card inside MaterialTheme with long price strings to exercise the auto-sizing and
 * ellipsis paths.
 */
@Composable
private fun PriceCompareCardLongPricePreview() {
    MaterialTheme {
        PriceCompareCard(
            discountPercent = 50,
            compareLabel = "Monthly",
            comparePrice = "$1,299.99/mo",
            retentionLabel = "Special offer",
            retentionPrice = "$999.99/yr"
        )
    }
}

/**
 * Single-line bold text whose size is chosen by TextAutoSize between scaledSp(minFontSize) and
 * scaledSp(maxFontSize). An ellipsis appears only if even the minimum size overflows.
 */
@Composable
private fun PriceComparePriceText(
    text: String,
    maxFontSize: Int,
    minFontSize: Int,
    color: Color,
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        autoSize = TextAutoSize.StepBased(
            minFontSize = scaledSp(minFontSize),
            maxFontSize = scaledSp(maxFontSize),
            stepSize = 0.5.sp
        ),
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Single-line bold text at a fixed size. lineHeight is fontSize plus 4, so a size of 18 gives a
 * line height of 22 before scaling.
 */
@Composable
private fun PriceCompareText(
    text: String,
    fontSize: Int,
    color: Color,
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = scaledSp(fontSize),
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
        lineHeight = scaledSp(fontSize + 4),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Returns the localized trial text for pkg.
 */
@Composable
fun priceCompareTrialLabel(pkg: Package, display: SubscriptionPriceDisplay): String {
    val resources = LocalContext.current.resources
    // FREE_TRIAL and INTRO read different phases of the default option, and BASE yields null. A
    // missing option, a missing phase or BASE all hit the elvis and return the generic trial
    // string.
    val introPhase = when (display.source) {
        SubscriptionPriceDisplaySource.FREE_TRIAL -> pkg.product.defaultOption?.freePhase
        SubscriptionPriceDisplaySource.INTRO -> pkg.product.defaultOption?.introPhase
        SubscriptionPriceDisplaySource.BASE -> null
    } ?: return stringResource(R.string.paywall_price_compare_intro_trial)

    return when (introPhase.billingPeriod.unit) {
        // The period value is used both to choose the plural form and as the format argument, so a
        // 7-day phase selects the days plural with 7 inserted.
        Period.Unit.DAY -> resources.getQuantityString(R.plurals.paywall_trial_days, introPhase.billingPeriod.value, introPhase.billingPeriod.value)
        Period.Unit.WEEK -> resources.getQuantityString(R.plurals.paywall_trial_weeks, introPhase.billingPeriod.value, introPhase.billingPeriod.value)
        Period.Unit.MONTH -> resources.getQuantityString(R.plurals.paywall_trial_months, introPhase.billingPeriod.value, introPhase.billingPeriod.value)
        Period.Unit.YEAR -> resources.getQuantityString(R.plurals.paywall_trial_years, introPhase.billingPeriod.value, introPhase.billingPeriod.value)
        Period.Unit.UNKNOWN -> stringResource(R.string.paywall_price_compare_intro_trial)
    }
}
