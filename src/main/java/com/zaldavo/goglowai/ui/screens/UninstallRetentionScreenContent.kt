package com.zaldavo.goglowai.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.MatchedUnloadRetain
import com.zaldavo.goglowai.ui.viewmodels.PaywallUiState
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel
import app.device.messages.PagePlayerPool

/**
 * Full-screen retention offer: close button, headline, asset previews and a purchase bar, all
 * sized against the available height.
 */
private class UninstallRetentionScreenContent(
    private val retain: MatchedUnloadRetain?,
    private val videoPlayerPool: PagePlayerPool,
    private val analyticsViewModel: AnalyticsViewModel,
    private val offeringId: String,
    private val paywallPriceType: String,
    private val viewModel: PaywallViewModel,
    private val context: android.content.Context,
    private val onNavigateToWebView: (String) -> Unit,
    private val onNavigateToRules: () -> Unit,
    private val onBackClick: () -> Unit,
    private val uiState: State<PaywallUiState>,
) {
    /**
     * Worked example: a max height of 700dp gives a scale of about 0.862, while 900dp is capped at
     * 1.
     */
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Scale the layout against an 812dp design height, never enlarging it.
        val scaleFactor = (boxWithConstraintsScope.maxHeight.value / 812f).coerceAtMost(1f)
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
                // Only the top padding scales. The close button keeps a fixed 40dp size and sits
                // at the top end.
                CircleIconButton(
                    onClick = onBackClick,
                    imageResId = R.drawable.ic_close_plain,
                    contentDescription = stringResource(R.string.delete_cancel),
                    modifier = Modifier.align(Alignment.TopEnd),
                    buttonSize = 40.dp,
                    background = adaptiveFieldColor(),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

            Spacer(modifier = Modifier.height(10.dp * scaleFactor))
            RetentionHeadline(scaleFactor = scaleFactor)
            Spacer(modifier = Modifier.height(40.dp * scaleFactor))
            // A missing retain or config yields an empty asset list here.
            RetentionTemplatePreview(
                assets = retain?.config?.assets.orEmpty(),
                videoPlayerPool = videoPlayerPool,
                scaleFactor = scaleFactor,
            )
            // Takes all remaining height so the bottom bar sits at the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // Actions stay disabled without a retain or during a purchase, which blocks a second
            // purchase from starting. Subscribing does nothing when no retention package exists.
            RetentionBottomBar(
                retain = retain,
                customerInfo = uiState.value.customerInfo,
                scaleFactor = scaleFactor,
                isActionEnabled = retain != null && !uiState.value.isPurchasing,
                onSubscribe = {
                    retain?.retentionPackage?.let { retentionPackage ->
                        analyticsViewModel.logUnloadPaywallNext(
                            productId = retentionPackage.product.id,
                            priceUsd = retentionPackage.product.price.amountMicros / 1_000_000.0,
                            offeringId = offeringId,
                            priceType = paywallPriceType,
                        )
                        // The click is logged before the purchase starts. The logged price is
                        // micros divided by a million, so 4_990_000 becomes 4.99.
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
                },
                onOpenRules = onNavigateToRules,
            )
        }
    }

    /**
     * These legal pages open through the in-app web view callback rather than an external browser.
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
