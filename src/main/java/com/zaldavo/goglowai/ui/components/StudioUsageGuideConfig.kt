/*
 * Bundles a subtitle string resource, an analyticsFromPage label and the guide's pages.
 */
package com.zaldavo.goglowai.ui.components

import androidx.annotation.StringRes

internal data class StudioUsageGuideConfig(
    @StringRes val subtitleResId: Int,
    val analyticsFromPage: String,
    val pages: List<StudioUsageGuidePage>,
)
