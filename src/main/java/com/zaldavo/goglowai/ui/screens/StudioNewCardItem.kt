/*
 * Holds one studio card: a title string resource, a video URL, a poster drawable and an optional
 * click handler.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class StudioNewCardItem(
    @StringRes val title: Int,
    val videoUrl: String,
    @DrawableRes val posterResId: Int,
    val onClick: (() -> Unit)? = null
)
