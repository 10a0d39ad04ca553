/*
 * Lists which ends of the movie take a user image, each paired with the string resource for its
 * label.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker

import androidx.annotation.StringRes
import com.zaldavo.goglowai.R

enum class MovieMakerFrameMode(@StringRes val labelRes: Int) {
    ONLY_START(R.string.movie_mode_only_start),
    ONLY_END(R.string.movie_mode_only_end),
    START_END(R.string.movie_mode_start_end),
}
