/*
 * A single guide page: a title string resource paired with a video URL.
 */
package com.zaldavo.goglowai.ui.components

import androidx.annotation.StringRes

internal data class StudioUsageGuidePage(
    @StringRes val titleResId: Int,
    val videoUrl: String,
)
