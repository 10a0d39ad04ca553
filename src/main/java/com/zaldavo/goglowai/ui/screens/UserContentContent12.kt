/*
 * Lays out a scrolling column of cards from UserContent, choosing which cards appear from
 * authState, the profile's premium and cancel flags, showLimitsCard and the two dates. Most card
 * callbacks are passed straight through to the navigation lambdas. The rating and customer center
 * actions instead set the shared MutableState flags. Opening the customer center also launches an
 * expand of the bottom sheet on coroutineScope. Dismissing the limits card goes through viewModel,
 * which is expected to flip the showLimitsCard state this column reads.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Bundles every input the column needs, so invoke takes only the padding. showRateBottomSheet and
 * showCustomerCenter are only written by this column and are never read here.
 */
internal class UserContentContent12(
    val modifier: Modifier,
    val authState: UserState,
    val nextRefreshTime: Date?,
    val subscriptionExpirationDate: Date?,
    val content: UserContent,
    val onNavigateToAuth: () -> Unit,
    val onNavigateToPaywall: (String) -> Unit,
    val onNavigateToHome: () -> Unit,
    val onNavigateToCoinPurchase: (String) -> Unit,
    val onNavigateToSettings: () -> Unit,
    val onNavigateToSubscriptionManagement: () -> Unit,
    val onNavigateToWebView: (String) -> Unit,
    val onNavigateToThemeSettings: () -> Unit,
    val coroutineScope: CoroutineScope,
    val customerCenterScaffoldState: BottomSheetScaffoldState,
    val analyticsViewModel: AnalyticsViewModel,
    val showLimitsCard: State<Boolean>,
    val viewModel: UserContentViewModel,
    val showRateBottomSheet: MutableState<Boolean>,
    val showCustomerCenter: MutableState<Boolean>,
)

/**
 * SettingsCard is always the last card, whatever the state. Its customer center action sets the
 * flag before launching expand, so the sheet content is switched on before the sheet opens. The
 * launch is needed because expand suspends and a click handler cannot.
 */
@Composable
internal fun UserContentContent12.invoke(paddingValues: PaddingValues) {
    /**
     * Modifier order matters here. The padding comes after verticalScroll, so the insets plus 8 dp
     * scroll together with the cards. The background sits before fillMaxSize and covers the whole
     * viewport.
     */
    Column(
                modifier =
                        modifier
                                .background(adaptiveFieldColor())
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(paddingValues)
                                .padding(8.dp),
                verticalArrangement =
                        Arrangement.spacedBy(16.dp)
        ) {
        // ユーザー情報
        val userProfile = authState.userProfile
        // All five conditions must hold. The profile must be premium, the flag set, both dates
        // non-null and the refresh strictly before expiry. For example, a refresh one day before
        // expiry shows the card, while equal times hide it because before is strict.
        val shouldShowLimitsCard =
                userProfile?.isPremium == true &&
                        showLimitsCard.value &&
                        nextRefreshTime != null &&
                        subscriptionExpirationDate != null &&
                        nextRefreshTime.before(subscriptionExpirationDate)

        // Smooth animated visibility transition for limits card
        AnimatedVisibility(
                visible = shouldShowLimitsCard,
                exit =
                        fadeOut(animationSpec = tween(300)) +
                                shrinkVertically(animationSpec = tween(300))
        ) { content.LimitsCard(authState = authState) { viewModel.dismissLimitsCard() } }
        // 未ログインの場合の案内

        if (authState.isAnonymous) {
            // This check is independent of the premium branch below, so an anonymous user with a
            // premium profile gets this card as well as the premium cards.
            content.SignInCard(onNavigateToAuth = onNavigateToAuth)
        }

        // プレミアムステータス表示
        if (userProfile != null && userProfile.isPremium) {
            // 解約時は延長カードを表示
            if (userProfile.isCancel) {
                // Only premium profiles with isCancel set get this card, and it comes before the
                // AI suite and credits cards. A null or non-premium profile falls to SubscribeCard
                // instead. The expiration date is passed even when it is null.
                content.ExtensionCard(
                        expirationDate = subscriptionExpirationDate,
                        onNavigateToPaywall = onNavigateToPaywall
                )
            }

            // AIコンテンツスイート
            // プレミアム: AIコンテンツスイートを表示
            content.AIContentSuiteCard(
                    authState = authState,
                    onNavigateToHome = onNavigateToHome
            )

            // クレジット予約機能
            // プレミアム: クレジット予約を表示
            content.ReserveCreditsCard(
                    authState = authState,
                    onNavigateToCoinPurchase = onNavigateToCoinPurchase
            )
        } else {
            // 非プレミアム: サブスクカードを表示
            content.SubscribeCard(onNavigateToPaywall = onNavigateToPaywall)
        }

        // 設定関連
        content.SettingsCard(
                onNavigateToSettings = onNavigateToSettings,
                onNavigateToSubscriptionManagement = onNavigateToSubscriptionManagement,
                onNavigateToWebView = onNavigateToWebView,
                onNavigateToThemeSettings = onNavigateToThemeSettings,
                onNavigateToRatingDialog = { showRateBottomSheet.value = true },
                onOpenCustomerCenter = {
                        showCustomerCenter.value = true
                        // Expand the sheet right after toggling state
                        coroutineScope.launch { customerCenterScaffoldState.bottomSheetState.expand() }
                },
                analyticsViewModel = analyticsViewModel
        )

        }
}
