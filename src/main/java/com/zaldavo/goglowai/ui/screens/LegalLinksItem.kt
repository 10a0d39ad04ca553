/*
 * Shows one settings card with two text-only rows that open the terms of service and the privacy
 * policy in a web view.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

/**
 * Each row passes a fixed address string to onNavigateToWebView with icon set to null, and neither
 * tap is logged to analytics.
 */
@Composable
// 合规模块：条款与隐私外链卡片
fun LazyItemScope.LegalLinksItem(
    onNavigateToWebView: (String) -> Unit,
    onNavigateToVideoPlayerTest: () -> Unit
) {
            // 服务条款和隐私政策（同一张卡片，点击跳转WebView）
            SettingsCard {
                // Terms of Service
                SettingsItem(
                    title = stringResource(R.string.terms_of_service_title),
                    icon = null,
                    onClick = {
                        onNavigateToWebView("https://legal.example/terms-of-service")
                    }
                )

                // Both rows sit in the same SettingsCard, so they appear as one grouped block.
                SettingsItem(
                    title = stringResource(R.string.privacy_policy_title),
                    icon = null,
                    onClick = {
                        onNavigateToWebView("https://legal.example/privacy-policy")
                    }
                )
            }
}
