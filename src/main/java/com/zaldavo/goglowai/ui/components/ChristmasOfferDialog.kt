/*
 * Shows a holiday retention offer as a bottom sheet that slides up over a transparent scaffold,
 * with a looping background video, the discount figure, an optional countdown and the package's
 * price. The caller supplies the offer, the package and the remaining seconds, and gets three
 * callbacks back. The sheet starts hidden and is expanded once on first composition. A
 * state-watching effect then turns any later collapse or hide into a decline. The accept button
 * and price lines appear only when a package is present, and the countdown only while the seconds
 * are positive.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.FieldDark
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.revenuecat.purchases.Package
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.logDebug
import app.media.adaptiveDp
import app.media.rememberDebouncedOnClick
import app.media.scaledSp
import java.util.Locale

/**
 * Christmas retention offer presented in a bottom sheet with a background video,
 * the discount, an optional countdown timer and the package price.
 */
@Composable
fun ChristmasOfferDialog(
    retentionOffer: PaywallConfig.RetentionOffer,
    retentionPackage: Package?,
    countdownSeconds: Int,
    onAcceptOffer: (Package) -> Unit,
    onDeclineOffer: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both weights point at the same font file, so bold text relies on that single face rather
    // than a separate bold resource.
    val dinCondensedFont = FontFamily(
        Font(R.font.din_condensed_alt, FontWeight.Normal),
        Font(R.font.din_condensed_alt, FontWeight.Bold)
    )

    // Records whether the sheet has reached Expanded at least once. The watcher below uses it to
    // tell the opening state apart from a user dismissal.
    var hasExpanded by remember { mutableStateOf(false) }
    // The sheet must start Hidden so it can animate in. skipHiddenState is false because Hidden is
    // otherwise not an allowed value and the sheet could not start there.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Hidden,
        skipHiddenState = false
    )
    // The scaffold shares this sheet state, so the expand call and the watcher below act on the
    // same sheet the scaffold draws.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = sheetState
    )

    // Keyed on Unit, this runs once when the dialog enters composition and animates the sheet from
    // Hidden to Expanded.
    LaunchedEffect(Unit) {
        sheetState.expand()
    }

    // Once the sheet has been expanded, collapsing or hiding it counts as declining the offer.
    LaunchedEffect(scaffoldState.bottomSheetState) {
        // snapshotFlow emits the current value immediately, which is the initial Hidden.
        // distinctUntilChanged drops repeats, so each branch fires only when the value actually
        // changes.
        snapshotFlow { scaffoldState.bottomSheetState.currentValue }
            .distinctUntilChanged()
            .collect { value ->
                when (value) {
                    // Once this flag is set it is never cleared, so every later non-expanded value
                    // counts as a decline.
                    SheetValue.Expanded -> hasExpanded = true
                    // With sheetPeekHeight at 0, a partially expanded sheet shows nothing, so it
                    // is handled the same as Hidden.
                    SheetValue.PartiallyExpanded -> if (hasExpanded) onDeclineOffer()
                    // Without the hasExpanded guard, the first Hidden emission before expand()
                    // completes would decline the offer at once.
                    SheetValue.Hidden -> if (hasExpanded) onDeclineOffer()
                }
            }
    }

    // The body lambda at the end is empty, and both container colors are transparent. Only the
    // sheet is drawn over whatever lies beneath this composable.
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(AppShapes.extended.sheetTop)
            ) {
                // matchParentSize does not take part in sizing the Box, so the video takes on the
                // size of the Column below instead of setting the sheet's height.
                IndependentVideoItem(
                    Modifier.matchParentSize(),
                    "file:///android_asset/videos/v_christmas.mp4",
                    "",
                    true,
                    true,
                    true,
                    CachedVideoResizeMode.ZOOM
                )

                // The navigation-bar inset is applied outside the scroll, so content never scrolls
                // under the system bar. The 16dp padding sits inside the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title and the close button share one full-width Box, so the button can
                    // overlay the title's right edge.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The 48dp horizontal padding matches the 48dp close button. Centered text
                        // therefore stays clear of it and is cut with an ellipsis on one line.
                        Text(
                            text = stringResource(2131886203),
                            modifier = Modifier
                                .padding(horizontal = 48.dp)
                                .align(Alignment.Center),
                            color = PureWhite,
                            fontSize = scaledSp(17),
                            fontWeight = FontWeight(590),
                            textAlign = TextAlign.Center,
                            lineHeight = scaledSp(24),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Receives onDeclineOffer as its first argument, sits at the Box's end,
                        // and gets a content-description string.
                        CircleIconButton(
                            onDeclineOffer,
                            2131231079,
                            Modifier.align(Alignment.CenterEnd),
                            FieldDark,
                            PureWhite,
                            stringResource(2131886197),
                            48.dp
                        )
                    }

                    // Together with the next spacer, this leaves 32dp between the header and the
                    // headline.
                    Spacer(Modifier.height(8.dp))
                    Spacer(Modifier.height(24.dp))

                    // Headline shown above the discount figure.
                    Text(
                        text = stringResource(2131886193),
                        color = PureWhite,
                        fontSize = scaledSp(32),
                        fontWeight = FontWeight(900),
                        textAlign = TextAlign.Center
                    )

                    // Bottom alignment lines up the base of the large discount number with the
                    // base of the smaller column beside it.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The offer's discountNumber is printed with toString and no formatting. A
                        // value of 50 shows as "50".
                        Text(
                            text = retentionOffer.discountNumber.toString(),
                            color = PureWhite,
                            fontSize = scaledSp(288),
                            fontWeight = FontWeight.Bold,
                            fontFamily = dinCondensedFont,
                            textAlign = TextAlign.Center
                        )
                        // The 40 bottom padding lifts the stacked labels off the row's bottom edge
                        // so they sit beside the number rather than level with its baseline.
                        Column(
                            modifier = Modifier.padding(start = adaptiveDp(8).dp, bottom = adaptiveDp(40).dp),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Resource string stacked above the literal "OFF" label.
                            Text(
                                text = stringResource(2131886202),
                                color = PureWhite,
                                fontSize = scaledSp(128),
                                fontFamily = dinCondensedFont,
                                textAlign = TextAlign.Start
                            )
                            // This label is hardcoded rather than taken from resources, so it
                            // shows as "OFF" in every locale.
                            Text(
                                text = "OFF",
                                color = PureWhite,
                                fontSize = scaledSp(72),
                                fontWeight = FontWeight.Bold,
                                fontFamily = dinCondensedFont,
                                textAlign = TextAlign.Start
                            )
                        }
                    }

                    // lineHeight equals the font size here, which keeps multi-line wrapping of
                    // this 32sp text tight.
                    Text(
                        text = stringResource(2131886194),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = PureWhite,
                        fontSize = scaledSp(32),
                        fontWeight = FontWeight(900),
                        textAlign = TextAlign.Center,
                        lineHeight = scaledSp(32)
                    )

                    // The countdown is omitted entirely at zero or below. It updates only when the
                    // caller recomposes this dialog with a new countdownSeconds.
                    if (countdownSeconds > 0) {
                        // Splits the seconds into zero-padded parts. For 3725 seconds: 3725/3600 =
                        // 1 → "01", 3725%3600 = 125, 125/60 = 2 → "02", 3725%60 = 5 → "05".
                        // Locale.US keeps the digits ASCII. Hours of 100 or more give three
                        // characters and so three boxes.
                        val hours = String.format(Locale.US, "%02d", countdownSeconds / 3600)
                        val minutes = String.format(Locale.US, "%02d", countdownSeconds % 3600 / 60)
                        val seconds = String.format(Locale.US, "%02d", countdownSeconds % 60)

                        // The outer Row fixes the timer's height. The weighted inner Row takes the
                        // full width so spacedBy can center the boxes.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(adaptiveDp(66).dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // spacedBy with CenterHorizontally puts the same gap between every
                            // digit and colon box and centers the whole group.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                horizontalArrangement = Arrangement.spacedBy(
                                    adaptiveDp(12).dp,
                                    Alignment.CenterHorizontally
                                ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each character of the padded string gets its own box, so "01"
                                // draws two digit boxes.
                                hours.forEach { digit -> ChristmasTimeDigitBox(digit.toString()) }
                                ChristmasTimeColonBox()
                                minutes.forEach { digit -> ChristmasTimeDigitBox(digit.toString()) }
                                ChristmasTimeColonBox()
                                seconds.forEach { digit -> ChristmasTimeDigitBox(digit.toString()) }
                            }
                        }
                    }

                    // Separates the countdown, or the headline when the countdown is hidden, from
                    // the price block.
                    Spacer(Modifier.height(16.dp))

                    // With no package, neither price line nor the accept button is drawn, so the
                    // sheet can only be declined.
                    if (retentionPackage != null) {
                        // The weekly figure falls back to the total price when the display has no
                        // weekly price.
                        val display = retentionPackage.subscriptionPriceDisplay()
                        val weeklyPrice = display.weeklyPrice ?: display.totalPrice
                        // When the display gives no unit, the product period's unit enum name is
                        // used in lowercase with Locale.ROOT, so a unit named MONTH shows as
                        // "month".
                        val billingPeriodUnit = display.billingPeriodUnit
                            ?: retentionPackage.product.period?.unit?.name?.lowercase(Locale.ROOT)

                        // The weekly price is joined to the suffix with no space, and the prefix
                        // is followed by a single space.
                        Text(
                            text = stringResource(2131886199) + " " + weeklyPrice.formatted +
                                stringResource(2131886201),
                            modifier = Modifier.fillMaxWidth(),
                            color = PureBlack,
                            fontSize = scaledSp(18),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = scaledSp(28)
                        )

                        // The second line is built as prefix, space, total and suffix, then
                        // another space, the billing unit and the period suffix.
                        val totalPrefix = stringResource(2131886195)
                        val totalFormatted = display.totalPrice.formatted
                        val totalSuffix = stringResource(2131886200)
                        val periodSuffix = stringResource(2131886196)
                        Text(
                            text = "$totalPrefix $totalFormatted$totalSuffix $billingPeriodUnit$periodSuffix",
                            modifier = Modifier.fillMaxWidth(),
                            color = PureBlack,
                            fontSize = scaledSp(13),
                            textAlign = TextAlign.Center,
                            lineHeight = scaledSp(18)
                        )
                    }

                    // Leaves a 32dp gap before the accept button, or before the end of the sheet
                    // when there is no package.
                    Spacer(Modifier.height(32.dp))

                    // retentionPackage is a parameter and cannot change, so the non-null check
                    // still holds inside the click lambda and the package is passed as a non-null
                    // Package.
                    if (retentionPackage != null) {
                        // The wrapped handler logs, then hands the package to onAcceptOffer. Any
                        // purchase flow is left to the caller.
                        val onClick = rememberDebouncedOnClick {
                            logDebug { "\u7528\u6237\u63a5\u53d7\u5723\u8bde\u4f18\u60e0" }
                            onAcceptOffer(retentionPackage)
                        }
                        // Width and height go through adaptiveDp, unlike the fixed dp spacers
                        // above.
                        Button(
                            onClick = onClick,
                            modifier = Modifier
                                .width(adaptiveDp(300).dp)
                                .height(adaptiveDp(52).dp),
                            shape = AppShapes.extended.pill,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Brand,
                                contentColor = PureBlack
                            )
                        ) {
                            // The label takes its color from contentColor in the button colors
                            // above.
                            Text(text = stringResource(2131886198))
                        }
                    }
                }
            }
        },
        sheetContainerColor = Color.Transparent,
        sheetDragHandle = null,
        containerColor = Color.Transparent
    ) { }
}

/**
 * A 24 by 24 slot holding a bold colon, the same size as a digit box, so the timer's spacing stays
 * even.
 */
@Composable
private fun ChristmasTimeColonBox() {
    Box(
        modifier = Modifier
            .size(adaptiveDp(24).dp, adaptiveDp(24).dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = ":",
            color = PureBlack,
            fontSize = scaledSp(15),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = scaledSp(21)
        )
    }
}

/**
 * Draws one timer character centered in a 24 by 24 tile. The border color comes from the theme
 * helper, and the fill is translucent, so the background video shows through.
 */
@Composable
private fun ChristmasTimeDigitBox(digit: String) {
    // The border is applied before the background, and both use the same extraSmall shape so their
    // corners match.
    Box(
        modifier = Modifier
            .size(adaptiveDp(24).dp, adaptiveDp(24).dp)
            .border(
                width = 1.dp,
                color = adaptivePressedColor(),
                shape = MaterialTheme.shapes.extraSmall
            )
            .background(
                color = Color(0x5CFFFFFF),
                shape = MaterialTheme.shapes.extraSmall
            ),
        contentAlignment = Alignment.Center
    ) {
        // Uses the same font size and line height as the colon box, so digits and colons line up
        // vertically in the row.
        Text(
            text = digit,
            color = PureBlack,
            fontSize = scaledSp(15),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = scaledSp(21)
        )
    }
}
