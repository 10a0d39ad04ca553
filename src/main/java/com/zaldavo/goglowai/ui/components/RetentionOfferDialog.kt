/*
 * Shows a retention discount as a modal bottom sheet that can only sit fully expanded. The sheet
 * stacks a close box, a large discount headline, an optional HH:MM:SS countdown and, when a
 * package is given, its price lines and a Continue button. The local showBottomSheet flag decides
 * whether the sheet is composed at all. Only the Continue handler clears that flag, after it has
 * passed the package to onAcceptOffer. The close box reports through onDeclineOffer and leaves
 * removing the sheet to the caller.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.revenuecat.purchases.Package as RcPackage
import java.util.Locale
import logging.logDebug
import app.media.adaptiveDp
import app.media.rememberDebouncedOnClick
import app.media.scaledSp
/**
 * A RowScope slot whose only content is a 10 dp horizontal gap.
 */
internal val retentionOfferDialogContent: @Composable RowScope.() -> Unit = {
    Spacer(Modifier.width(10.dp))
}

// ─────────────────────────────────────────────────────────────────────────────
// Retention Offer Dialog（挽留优惠弹层）
//
// 设计要点：
// - skipPartiallyExpanded = true：直接全屏展开，且只允许 Expanded 状态
// - countdownSeconds > 0 才显示倒计时块
// ─────────────────────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RetentionOfferDialog(
    retentionOffer: PaywallConfig.RetentionOffer,
    retentionPackage: RcPackage?,
    countdownSeconds: Int,
    onAcceptOffer: (RcPackage) -> Unit,
    onDeclineOffer: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts true and is only set false in the Continue handler. Once it is false the whole
    // ModalBottomSheet leaves composition.
    var showBottomSheet by remember { mutableStateOf(true) }
    // Both weights point at the same font resource, so Normal and Bold requests in this family
    // resolve to one file. The family is rebuilt on every recomposition because it is not wrapped
    // in remember.
    val dinCondensedFont = FontFamily(
        listOf(
            Font(R.font.din_next_w1g, weight = FontWeight.Normal),
            Font(R.font.din_next_w1g, weight = FontWeight.Bold),
        )
    )

    // 直接全屏展开，不允许切换到其他状态
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { newValue -> newValue == SheetValue.Expanded }
    )

    // When the flag is false nothing is drawn. No hide animation runs first.
    if (showBottomSheet) {
        // The dismiss request handler does nothing, and confirmValueChange refuses every target
        // except Expanded. Leaving the sheet therefore goes only through the close box or the
        // Continue button. The top padding equal to the status-bar inset keeps the sheet below the
        // status bar.
        ModalBottomSheet(
            onDismissRequest = {},
            sheetState = sheetState,
            containerColor = Color.Transparent,
            modifier = Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
        ) {
            // Horizontal padding comes before verticalScroll, so the scrolling area itself is
            // inset. The bottom padding comes after it, so the 32 dp gap is part of the scrolled
            // content and appears only at the end.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                    // ── 顶部关闭按钮 ────────────────────────────────
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The box is clipped before it gets its background and click handler, so
                        // both the fill and the ripple follow the small shape. A tap only calls
                        // onDeclineOffer. showBottomSheet stays true, so the sheet stays until the
                        // caller stops composing this function.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(MaterialTheme.shapes.small)
                                .background(adaptiveFieldColor())
                                .clickable { onDeclineOffer() },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_close),
                                contentDescription = stringResource(R.string.retention_offer_close),
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // ── 标题 + 数字 ──────────────────────────────────
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background, AppShapes.extended.sheetTop)
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))

                        // The title, subtitle and headline texts use scaledSp sizes, so they
                        // follow the same scaling as the rest of the sheet.
                        Text(
                            text = stringResource(R.string.retention_offer_title),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = scaledSp(20),
                            fontWeight = FontWeight.Bold,
                            lineHeight = scaledSp(28),
                            textAlign = TextAlign.Center,
                        )

                        Text(
                            text = stringResource(R.string.retention_offer_subtitle),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = scaledSp(13),
                            lineHeight = scaledSp(18),
                            textAlign = TextAlign.Center,
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(R.string.retention_offer_special),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = scaledSp(32),
                            fontWeight = FontWeight(900),
                            textAlign = TextAlign.Center,
                        )

                        // discount % 醒目显示
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The discount is rendered with a string template, so it shows
                            // whatever text form discountNumber has. At scaledSp(288) each extra
                            // digit widens the row a lot.
                            Text(
                                text = "${retentionOffer.discountNumber}",
                                color = Brand,
                                fontSize = scaledSp(288),
                                fontWeight = FontWeight.Bold,
                                fontFamily = dinCondensedFont,
                                textAlign = TextAlign.Center
                            )
                            // The Row aligns its children to the bottom. The 40 dp bottom padding
                            // lifts the "%" and "OFF" stack above the bottom edge of the big
                            // number, and the 8 dp start padding separates the two.
                            Column(
                                modifier = Modifier.padding(
                                    start = adaptiveDp(8).dp,
                                    bottom = adaptiveDp(40).dp,
                                ),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    text = "%",
                                    color = Brand,
                                    fontSize = scaledSp(128),
                                    fontFamily = dinCondensedFont,
                                    textAlign = TextAlign.Start
                                )
                                Text(
                                    text = "OFF",
                                    color = Brand,
                                    fontSize = scaledSp(72),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = dinCondensedFont,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                        // This closing headline line sits inside the same background block as the
                        // title, so it shares the sheetTop-shaped panel.
                        Text(
                            text = stringResource(R.string.retention_offer_on),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = scaledSp(32),
                            fontWeight = FontWeight(900),
                            lineHeight = scaledSp(32),
                            textAlign = TextAlign.Center,
                        )
                    }

                    // ── 倒计时（countdownSeconds > 0 才显示）────────
                    if (countdownSeconds > 0) {
                        // The seconds are split into hours, minutes and seconds with integer
                        // division and remainder, and Locale.US keeps the digits ASCII. For
                        // example, 3725 gives 3725 / 3600 = 1, so "01"; (3725 % 3600) / 60 = 125 /
                        // 60 = 2, so "02"; and 3725 % 60 = 5, so "05". Hours are not capped, so
                        // 360000 seconds gives "100".
                        val h = String.format(Locale.US, "%02d", countdownSeconds / 3600)
                        val m = String.format(Locale.US, "%02d", (countdownSeconds % 3600) / 60)
                        val s = String.format(Locale.US, "%02d", countdownSeconds % 60)

                        // Only composed when countdownSeconds is above zero, so zero or negative
                        // values hide the whole block, not just its digits.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(adaptiveDp(66).dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The two end images are tinted with the background colour and scaled
                            // to the 66 dp row height. They then blend into the
                            // background-coloured middle strip and into the panels above and
                            // below.
                            Image(
                                painter = painterResource(id = R.drawable.timer_bg),
                                contentDescription = null,
                                modifier = Modifier.fillMaxHeight(),
                                contentScale = ContentScale.FillHeight,
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.background)
                            )
                            // weight(1f) gives the digit strip all the width left over between the
                            // two end images. spacedBy with CenterHorizontally keeps the digit
                            // boxes centred with 12 dp gaps.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .background(MaterialTheme.colorScheme.background),
                                horizontalArrangement = Arrangement.spacedBy(adaptiveDp(12).dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each character gets its own box. Two-digit fields give two
                                // boxes, and a three-digit hour such as "100" gives three.
                                h.forEach { TimeDigitBox(it.toString()) }
                                TimeColonBox()
                                m.forEach { TimeDigitBox(it.toString()) }
                                TimeColonBox()
                                s.forEach { TimeDigitBox(it.toString()) }
                            }
                            Image(
                                painter = painterResource(id = R.drawable.timer_bg2),
                                contentDescription = null,
                                modifier = Modifier.fillMaxHeight(),
                                contentScale = ContentScale.FillHeight,
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.background)
                            )
                        }
                    }

                    // ── 购买 package 信息 + CTA ──────────────────────
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background, AppShapes.extended.sheetBottom),
                    ) {
                        // Everything from here to the closing spacer shares one sheetBottom-shaped
                        // background panel, which closes off the sheetTop panel above.
                        Spacer(modifier = Modifier.height(24.dp))

                        // Without a package, this panel shows only its spacers: no price text and
                        // no Continue button.
                        retentionPackage?.let { pkg ->
                            val pkgPricing = pkg.subscriptionPriceDisplay()
                            // When subscriptionPriceDisplay gives no weekly price, the total price
                            // is shown in front of the "/ week" label.
                            val weeklyEq = pkgPricing.weeklyPrice ?: pkgPricing.totalPrice
                            // The billing unit from the pricing display comes first. Failing that,
                            // the product period's unit enum name is lowercased, so a unit named
                            // MONTH reads "month".
                            val periodUnit = pkgPricing.billingPeriodUnit
                                ?: pkg.product.period?.unit?.name?.lowercase()

                            Text(
                                text = "only ${weeklyEq.formatted} / week",
                                modifier = Modifier.fillMaxWidth(),
                                color = adaptiveMainBodyColor(),
                                fontSize = scaledSp(18),
                                fontWeight = FontWeight.Bold,
                                lineHeight = scaledSp(28),
                                textAlign = TextAlign.Center,
                            )

                            Text(
                                text = "billed ${pkgPricing.totalPrice.formatted} / $periodUnit, cancel anytime",
                                modifier = Modifier.fillMaxWidth(),
                                color = adaptiveMainBodyColor(),
                                fontSize = scaledSp(13),
                                lineHeight = scaledSp(18),
                                textAlign = TextAlign.Center,
                            )
                        }

                        Spacer(modifier = Modifier.height(32.dp))

                        // 防抖点击
                        retentionPackage?.let { pkg ->
                            val onClick = rememberDebouncedOnClick {
                                logDebug { "用户接受挽留优惠" }
                                onAcceptOffer(pkg)
                                showBottomSheet = false
                            }
                            // The button only exists inside the non-null package branch, so
                            // onAcceptOffer can never be called without a package.
                            Button(
                                onClick = onClick,
                                modifier = Modifier
                                    .width(adaptiveDp(300).dp)
                                    .height(adaptiveDp(52).dp)
                                    .align(Alignment.CenterHorizontally),
                                shape = AppShapes.extended.pill,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Brand,
                                    contentColor = Color.White
                                )
                            ) {
                                // The button label is a fixed English string, as are the "only … /
                                // week" and "billed …" price lines above. Unlike the headline
                                // texts, these do not come from string resources.
                                Text(text = "Continue")
                            }
                        }

                        Spacer(modifier = Modifier.height(24.dp))
                    }
            }
        }
    }
}

/**
 * Draws one countdown character in a 24 by 24 box with a border and a field-coloured fill, both in
 * the extraSmall shape.
 */
@Composable
private fun TimeDigitBox(s: String) {
    Box(
        modifier = Modifier.size(adaptiveDp(24).dp, adaptiveDp(24).dp).border(1.dp, adaptivePressedColor(), MaterialTheme.shapes.extraSmall).background(adaptiveFieldColor(), MaterialTheme.shapes.extraSmall),
        contentAlignment = Alignment.Center
    ) {
            Text(s, color = adaptiveMainBodyColor(), fontSize = scaledSp(15), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = scaledSp(21))
    }
}

/**
 * Same 24 by 24 footprint as a digit box but with no border or fill, so the colons line up with
 * the digits in the spaced row.
 */
@Composable
private fun TimeColonBox() {
    Box(
        modifier = Modifier.size(adaptiveDp(24).dp, adaptiveDp(24).dp),
        contentAlignment = Alignment.Center
    ) {
        Text(":", color = adaptiveMainBodyColor(), fontSize = scaledSp(15), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = scaledSp(21))
    }
}
