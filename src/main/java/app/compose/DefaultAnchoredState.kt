/*
 * Holds one shared PlatformTextStyle with no platform span style and a paragraph style using
 * EmojiSupportMatch.Default.
 */
package app.compose

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.EmojiSupportMatch

object DefaultAnchoredState {
    @JvmField
    val defaultState = PlatformTextStyle(
        null,
        PlatformParagraphStyle(EmojiSupportMatch.Default)
    )
}
