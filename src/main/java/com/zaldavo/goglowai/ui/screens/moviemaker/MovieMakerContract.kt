/*
 * Caps the movie prompt length and decides whether generation may start: nothing may be
 * generating, the text must be non-empty, and every image the frame mode needs must be chosen.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker

import com.zaldavo.goglowai.data.Photo

internal const val MOVIE_MAKER_MAX_TEXT_LENGTH = 2000

internal fun shouldEnableGenerateButton(
    isGenerating: Boolean,
    inputText: String,
    startImage: Photo?,
    endImage: Photo?,
    frameMode: MovieMakerFrameMode,
): Boolean {
    // Text of only spaces passes this check, because isEmpty does not trim.
    if (isGenerating || inputText.isEmpty()) return false
    return when (frameMode) {
        MovieMakerFrameMode.ONLY_START -> startImage != null
        MovieMakerFrameMode.ONLY_END -> endImage != null
        MovieMakerFrameMode.START_END -> startImage != null && endImage != null
    }
}
