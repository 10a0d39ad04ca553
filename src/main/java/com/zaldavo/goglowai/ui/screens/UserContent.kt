package com.zaldavo.goglowai.ui.screens

import android.content.res.Configuration
import androidx.compose.foundation.layout.ColumnScope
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

class UserContent {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        onSignInClick: () -> Unit = {},
        onSubscribeClick: () -> Unit = {},
        onReserveClick: () -> Unit = {},
        onSettingsTextInput: (String) -> Unit = {},
        onSettingsClick: () -> Unit = {},
        onExtensionTextInput: (String) -> Unit = {},
        onContentTextInput: (String) -> Unit = {},
        onLimitsClick: () -> Unit = {},
        authState: UserState,
        viewModel: UserContentViewModel = hiltViewModel(),
        analyticsViewModel: AnalyticsViewModel = hiltViewModel()
    ) {
        // Collection pauses while the lifecycle is below STARTED.
        val showLimitsCard by viewModel.showLimitsCard.collectAsStateWithLifecycle()

        val userProfile = authState.userProfile
        val creditInfo = userProfile?.creditInfo
        val subscriptionExpiryDate = creditInfo?.subscriptionExpiresAt
        val nextRenewalDate = creditInfo?.nextRefreshTime

        val darkTheme = isDarkTheme()
        val configuration = LocalConfiguration.current

        // Copy of the configuration whose night mode follows the app theme
        val themedConfiguration = remember(configuration, darkTheme) {
            // The copy leaves the shared LocalConfiguration untouched; it is rebuilt whenever the
            // configuration or the app theme changes.
            Configuration(configuration).apply {
                // Clearing the night bits first keeps the UI type bits and changes only the night
                // half, so an existing night flag can't stay set alongside the new one.
                uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                    if (darkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            }
        }

        val showRateBottomSheet = remember { mutableStateOf(false) }
        val showSuggestion = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()

        // Starting at Hidden requires skipHiddenState = false, which also lets the sheet return to
        // hidden after being shown.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(
                initialValue = SheetValue.Hidden,
                skipHiddenState = false
            )
        )

        LaunchedEffect(Unit) {
        }

        LaunchedEffect(scaffoldState.bottomSheetState) {
        }

        // Zero peek height and disabled swiping mean the sheet opens only through scaffoldState,
        // never by a user drag. The transparent colours let the screen behind show through.
        BottomSheetScaffold(
            sheetContent = {
            },
            scaffoldState = scaffoldState,
            sheetPeekHeight = 0.dp,
            sheetContainerColor = Color.Transparent,
            sheetDragHandle = null,
            sheetSwipeEnabled = false,
            containerColor = Color.Transparent
        ) {
        }

        // Without a profile, an empty id is passed to the sheet.
        val userId = userProfile?.userId ?: ""
        val userName = "Personal Center"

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
                // The sheet closes once the rating has been logged.
                showRateBottomSheet.value = false
            }
        )
    }

    @Composable
    private fun StyledCard(
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // fillMaxWidth is applied after the caller's modifier, so every styled card spans the full
        // width.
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

    @Composable
    internal fun SignInCard(onClick: () -> Unit = {}) {
        StyledCard {
        }
    }

    @Composable
    private fun SettingsCard(
        onAccountClick: () -> Unit = {},
        onSupportClick: () -> Unit = {},
        onTextChange: (String) -> Unit = {},
        onHelpClick: () -> Unit = {},
        onSubscriptionClick: () -> Unit = {},
        onLogoutClick: () -> Unit = {},
        appViewModel: AnalyticsViewModel
    ) {
        val context = LocalContext.current
        StyledCard {
        }
    }

    @Composable
    private fun SubscribeCard(onValueChange: (String) -> Unit = {}) {
        StyledCard {
        }
    }

    @Composable
    private fun ExtensionCard(
        date: Date? = null,
        onDateChanged: (String) -> Unit = {}
    ) {
        // Remembered so the formatter is built once per composition rather than on every
        // recomposition. Locale.US keeps English month abbreviations whatever the device language.
        val dateFormatter = remember { SimpleDateFormat("MMM d, yyyy", Locale.US) }
        // A null date is shown as "N/A" instead of an empty slot.
        val formattedDate = date?.let { dateFormatter.format(it) } ?: "N/A"
        val text = stringResource(2131887161, formattedDate)

        StyledCard {
        }
    }

    @Composable
    private fun ReserveCreditsCard(
        userState: UserState,
        onValueChange: (String) -> Unit = {}
    ) {
        StyledCard {
        }
    }

    @Composable
    private fun AIContentSuiteCard(
        userState: UserState,
        onClick: () -> Unit = {}
    ) {
        StyledCard {
        }
    }

    @Composable
    private fun LimitsCard(
        userState: UserState,
        onClick: () -> Unit = {}
    ) {
        StyledCard {
        }
    }
}
