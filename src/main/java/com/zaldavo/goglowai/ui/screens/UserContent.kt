/*
 * Builds the user's personal center screen in Compose from a UserState. Content pulls the profile
 * and credit dates out of that state and builds a hidden bottom-sheet scaffold. It then hands the
 * body, the sheet content and two shared visibility flags (rating sheet and customer center) to
 * helper composables, and shows the rating sheet over the scaffold. The internal card functions
 * each wrap their content in StyledCard, so every card shares width, shape and color. The body
 * receives this instance so it can place those cards.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.res.Configuration
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.ui.components.SuggestionBottomSheet
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.theme.settingsCardColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.DebugFlags as AppLogger

/**
 * Holds the screen's composables; Content passes this@UserContent into the body so the body can
 * reach the internal card functions.
 */
class UserContent {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        userState: UserState,
        onNavigateToSettings: () -> Unit = {},
        onNavigateToAuth: () -> Unit = {},
        onNavigateToSubscriptionManagement: () -> Unit = {},
        onNavigateToPaywall: (String) -> Unit = {},
        onNavigateToHome: () -> Unit = {},
        onNavigateToWebView: (String) -> Unit = {},
        onCoinPurchaseClick: (String) -> Unit = {},
        onNavigateToThemeSettings: () -> Unit = {},
        viewModel: UserContentViewModel = hiltViewModel(),
        analyticsViewModel: AnalyticsViewModel = hiltViewModel()
    ) {
        val authState = userState
        // Kept as a State rather than read here, so only composables that read its value recompose
        // when it changes; collection runs only while the lifecycle is at least STARTED.
        val showLimitsCard = viewModel.showLimitsCard.collectAsStateWithLifecycle()

        val userProfile = authState.userProfile
        // Each step is null-safe: with no profile or no credit info, both dates below are null and
        // are passed on as null.
        val creditInfo = userProfile?.creditInfo
        val subscriptionExpiryDate = creditInfo?.subscriptionExpiresAt
        val nextRenewalDate = creditInfo?.nextRefreshTime

        val darkTheme = isDarkTheme()
        val configuration = LocalConfiguration.current

        // Copy of the configuration whose night mode follows the app theme
        val themedConfiguration = remember(configuration, darkTheme) {
            Configuration(configuration).apply {
                // Clears only the night bits, then sets the theme's bit: uiMode 0x21 (normal type,
                // night yes) with a light theme gives 0x21 and not 0x30 = 0x01, then or 0x10 =
                // 0x11, and the type bits stay intact.
                uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                    if (darkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            }
        }

        // Both flags survive recomposition, but a plain remember resets them to false if the
        // screen is recreated.
        val showRateBottomSheet = remember { mutableStateOf(false) }
        val showCustomerCenter = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()

        // The sheet starts Hidden; skipHiddenState is false so the Hidden value stays reachable
        // both at start and after closing.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(
                initialValue = SheetValue.Hidden,
                skipHiddenState = false
            )
        )

        // A Unit key runs this once each time Content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            UserContentContent91(analyticsViewModel).invoke(this)
        }

        // A sheet dragged or dismissed to hidden also drops the customer center.
        LaunchedEffect(scaffoldState.bottomSheetState) {
            // Restarts only if the sheet state object itself changes, which the remembered
            // scaffold state keeps stable.
            observeCustomerCenterSheet(scaffoldState, showCustomerCenter)
        }

        // With zero peek height, no drag handle and swiping off, the user cannot pull the sheet
        // open; it moves only through scaffoldState driven from coroutineScope, and transparent
        // colors leave the background to the sheet content.
        BottomSheetScaffold(
            sheetContent = {
                UserContentContent11(showCustomerCenter, themedConfiguration, coroutineScope, scaffoldState).invoke(this)
            },
            scaffoldState = scaffoldState,
            sheetPeekHeight = 0.dp,
            sheetContainerColor = Color.Transparent,
            sheetDragHandle = null,
            sheetSwipeEnabled = false,
            containerColor = Color.Transparent
        ) { paddingValues ->
            UserContentContent12(
                modifier = modifier,
                authState = authState,
                nextRefreshTime = nextRenewalDate,
                subscriptionExpirationDate = subscriptionExpiryDate,
                content = this@UserContent,
                onNavigateToAuth = onNavigateToAuth,
                onNavigateToPaywall = onNavigateToPaywall,
                onNavigateToHome = onNavigateToHome,
                onNavigateToCoinPurchase = onCoinPurchaseClick,
                onNavigateToSettings = onNavigateToSettings,
                onNavigateToSubscriptionManagement = onNavigateToSubscriptionManagement,
                onNavigateToWebView = onNavigateToWebView,
                onNavigateToThemeSettings = onNavigateToThemeSettings,
                coroutineScope = coroutineScope,
                customerCenterScaffoldState = scaffoldState,
                analyticsViewModel = analyticsViewModel,
                showLimitsCard = showLimitsCard,
                viewModel = viewModel,
                showRateBottomSheet = showRateBottomSheet,
                showCustomerCenter = showCustomerCenter,
            ).invoke(paddingValues)
        }

        // An empty id is passed when there is no profile, such as for a guest.
        val userId = userProfile?.userId ?: ""
        // A fixed label passed to the rating sheet as the user name, not taken from the profile.
        val userName = "Personal Center"

        // Arguments are positional: visibility comes from the shared flag, and both the dismiss
        // callback and the rating callback set it back to false, so the sheet closes either way.
        SuggestionBottomSheet(
            showRateBottomSheet.value,
            true,
            "",
            userId,
            userName,
            { showRateBottomSheet.value = false },
            { },
            { rating: Int ->
                AppLogger.log { "User rating: $rating" }
                // Cleared after logging so a submitted rating also hides the sheet.
                showRateBottomSheet.value = false
            }
        )
    }

    /**
     * Common wrapper for every card here: full width, the theme's extraLarge shape and the
     * settings card color, with content laid out in the card's column scope.
     */
    @Composable
    private fun StyledCard(
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(
                containerColor = settingsCardColor()
            ),
        ) {
            content()
        }
    }

    /** Guests are asked to sign in; the Google button opens the sign-in choice. */
    @Composable
    internal fun SignInCard(onNavigateToAuth: () -> Unit = {}) {
        StyledCard {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.guest_user),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 28.sp
                )
                // Small gap between title and prompt, and a larger one before the button.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.sign_in_prompt),
                    color = GrayedText,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Fixed 300dp width and explicitly centered, while the texts above stay
                // start-aligned.
                Button(
                    onClick = rememberDebouncedOnClick { onNavigateToAuth() },
                    modifier = Modifier
                        .width(300.dp)
                        .height(52.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = AppShapes.extended.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = Brand)
                ) {
                    // The button label comes from a shared composable lambda run in the button's
                    // row scope.
                    ComposableSingletonsUserContentKt3.invoke(this)
                }
            }
        }
    }

    @Composable
    internal fun SettingsCard(
        onNavigateToSettings: () -> Unit = {},
        onNavigateToSubscriptionManagement: () -> Unit = {},
        onNavigateToWebView: (String) -> Unit = {},
        onNavigateToThemeSettings: () -> Unit = {},
        onNavigateToRatingDialog: () -> Unit = {},
        onOpenCustomerCenter: () -> Unit = {},
        analyticsViewModel: AnalyticsViewModel
    ) {
        // Context is read here and passed down explicitly; the rating and customer center
        // callbacks are forwarded under the content's own parameter names.
        val context = LocalContext.current
        StyledCard {
            SettingsCardContent(
                onNavigateToSettings = onNavigateToSettings,
                onNavigateToSubscriptionManagement = onNavigateToSubscriptionManagement,
                onNavigateToThemeSettings = onNavigateToThemeSettings,
                onNavigateToWebView = onNavigateToWebView,
                analyticsViewModel = analyticsViewModel,
                onShowCustomerCenter = onOpenCustomerCenter,
                onShowRateBottomSheet = onNavigateToRatingDialog,
                context = context
            )
        }
    }

    /** Non-members are offered the membership. */
    @Composable
    internal fun SubscribeCard(onNavigateToPaywall: (String) -> Unit = {}) {
        StyledCard {
            // Reuses the extension layout with a fixed upgrade hint, so both cards look the same
            // and lead to the paywall.
            ExtensionCardContent(stringResource(R.string.message_upgrade_hint), onNavigateToPaywall)
        }
    }

    /** A cancelled membership shows until when it stays valid, with the offer to extend it. */
    @Composable
    internal fun ExtensionCard(
        expirationDate: Date? = null,
        onNavigateToPaywall: (String) -> Unit = {}
    ) {
        // Remembered so the formatter is not rebuilt on recomposition; Locale.US keeps English
        // month names on any device, with an abbreviated month, an unpadded day and a four-digit
        // year.
        val dateFormatter = remember { SimpleDateFormat("MMM d, yyyy", Locale.US) }
        // A null expiry date shows as "N/A" rather than leaving the text empty.
        val formattedDate = expirationDate?.let { dateFormatter.format(it) } ?: "N/A"
        // The formatted date fills the placeholder of a string resource referenced by its numeric
        // id.
        val text = stringResource(2131887161, formattedDate)

        StyledCard {
            ExtensionCardContent(text, onNavigateToPaywall)
        }
    }

    @Composable
    internal fun ReserveCreditsCard(
        authState: UserState,
        onNavigateToCoinPurchase: (String) -> Unit = {}
    ) {
        StyledCard {
            ReserveCreditsCardContent(authState, onNavigateToCoinPurchase)
        }
    }

    @Composable
    internal fun AIContentSuiteCard(
        authState: UserState,
        onNavigateToHome: () -> Unit = {}
    ) {
        // The suite card content is created on each composition and runs inside the card's column
        // scope through with.
        val suiteCard = UserContentAIContentSuiteCard2(authState, onNavigateToHome)
        StyledCard {
            with(suiteCard) { invoke() }
        }
    }

    @Composable
    internal fun LimitsCard(
        authState: UserState,
        onDismiss: () -> Unit = {}
    ) {
        StyledCard {
            // onDismiss is passed through unchanged; hiding the card is left to the caller.
            LimitsCardContent(authState, onDismiss)
        }
    }
}
