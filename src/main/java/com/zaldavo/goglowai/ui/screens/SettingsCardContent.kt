/*
 * Builds the settings card as a vertical list of SettingsItem rows, each pairing a drawable, a
 * localized title and a click action. Most rows simply forward to navigation callbacks supplied by
 * the caller. The about row opens a fixed web address through onNavigateToWebView. The
 * subscription row records a click through analyticsViewModel before opening the customer center.
 * The community row starts an ACTION_VIEW intent through the passed Context.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

@Composable
fun ColumnScope.SettingsCardContent(
    onNavigateToSettings: () -> Unit,
    onNavigateToSubscriptionManagement: () -> Unit,
    onNavigateToThemeSettings: () -> Unit,
    onNavigateToWebView: (String) -> Unit,
    analyticsViewModel: AnalyticsViewModel,
    onShowCustomerCenter: () -> Unit,
    onShowRateBottomSheet: () -> Unit,
    context: Context
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        SettingsItem(
            icon = R.drawable.ic_settings,
            title = stringResource(R.string.settings),
            onClick = onNavigateToSettings
        )

        SettingsItem(
            icon = R.drawable.ic_theme,
            title = stringResource(R.string.theme_button_text),
            onClick = onNavigateToThemeSettings
        )

        SettingsItem(
            icon = R.drawable.ic_about,
            title = stringResource(R.string.about_us),
            onClick = { onNavigateToWebView("https://website.example") }
        )

        // The analytics call runs first, so the click is logged before onShowCustomerCenter runs,
        // whatever that callback then does.
        SettingsItem(
            icon = R.drawable.ic_crown,
            title = stringResource(R.string.subscription_management),
            onClick = {
                analyticsViewModel.logElementClick("账户页-用户-订阅管理")
                onShowCustomerCenter()
            }
        )

        SettingsItem(
            icon = R.drawable.ic_star,
            title = stringResource(R.string.rate_us),
            onClick = onShowRateBottomSheet
        )

        // This row does not use the navigation callbacks. It hands a fixed link to whichever app
        // handles ACTION_VIEW, started from the given context.
        SettingsItem(
            icon = R.drawable.ic_discord,
            title = stringResource(R.string.support_and_community),
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/example"))
                context.startActivity(intent)
            }
        )
    }
}
