/*
 * Renders a string as a row of fixed-width character slots, where each digit that changes rolls
 * vertically to its new value: up when it grows, down when it shrinks. The previously shown
 * characters are kept in state. Old and new are both padded to one length with leading spaces and
 * compared slot by slot to pick each direction. After composition, an effect keyed on the text
 * copies the new characters into that state, so the next change is compared against what is now
 * shown.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.theme.PureWhite

@Composable
fun MultiDigitNumberScroll(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle(
        color = PureWhite,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp,
    ),
    durationMillis: Int = 300,
) {
    val newChars = remember(text) { text.toList() }
    // Starts equal to the first text, so the first frame compares each character with itself and
    // nothing slides.
    var oldChars by remember { mutableStateOf(newChars) }

    // Example: going from "9" to "10" gives len 2, so the old text pads to " 9" and the new text
    // stays "10".
    val len = maxOf(newChars.size, oldChars.size)
    val newPadded = newChars.padStart(len)
    val oldPadded = oldChars.padStart(len)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Loops over the padded new text, so a shorter text keeps the old length with leading
        // spaces.
        // Keys each slot by its place from the right, so units stay with units when the length changes.
        newPadded.forEachIndexed { idx, newChar -> key(len - idx) {
            val oldChar = oldPadded[idx]

            // Slide up when the digit grows, down when it shrinks, not at all otherwise
            val isDigitChange = oldChar.isDigit() && newChar.isDigit()
            // A space turning into a digit gets 0 here, so a newly added leading digit appears
            // without sliding.
            val directionSign = if (isDigitChange) {
                // Only the sign of the comparison matters, since it multiplies the slide offsets
                // below; for example, old '3' to new '7' is positive, so the digit enters from
                // below.
                newChar.digitToInt().compareTo(oldChar.digitToInt())
            } else 0

            // Font size is reused as a dp count to estimate width; for example, a 15sp digit gets
            // 15 * 0.6 = 9 dp. A fixed width stops neighbours from shifting while glyphs roll.
            val charWidthPx = textStyle.fontSize.value * (
                when {
                    newChar.isDigit() -> 0.6f
                    newChar == '.' -> 0.3f
                    newChar == '$' -> 0.5f
                    else -> 0.4f
                }
            )
            if (newChar.isDigit()) {
                AnimatedContent(
                    targetState = newChar,
                    transitionSpec = {
                        val enter = slideInVertically(
                            animationSpec = tween(durationMillis)
                        ) { it * directionSign }

                        val exit = slideOutVertically(
                            animationSpec = tween(durationMillis)
                        ) { -it * directionSign }

                        enter togetherWith exit
                    },
                    label = "char-$idx"
                ) { target ->
                    Text(
                        text = target.toString(),
                        style = textStyle,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.width(charWidthPx.dp),
                    )
                }
            } else {
                // Non-digits, including padding spaces, change instantly with no transition.
                Text(
                    text = newChar.toString(),
                    style = textStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.width(charWidthPx.dp),
                )
            }
        } }
    }

    // Runs after the new text has been composed, so the transition above still sees the previous
    // characters.
    LaunchedEffect(text) {
        oldChars = newChars
    }
}

/**
 * len must be at least size, or List throws on a negative count; the caller always passes the
 * larger of both sizes.
 */
private fun List<Char>.padStart(len: Int): List<Char> {
    val padding = List(len - size) { ' ' }
    return padding + this
}
