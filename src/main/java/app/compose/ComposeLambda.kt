/*
 * Runs one of several unrelated jobs chosen by kind: an empty semantics block, a key for a Task,
 * converting a Rect into an AnimationDataSource, restoring a SpanStyle from a saved list, or
 * returning a route transition. The argument is cast to the type each branch expects, so a wrong
 * type throws ClassCastException.
 */
package app.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import animation.AnimationDataSource
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.screens.WorksContent
import androidx.compose.ui.geometry.Rect
import savers.TypeConverters
import app.navigation.ComposableFactory

class ComposeLambda(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Used by withChildSemantics. This block reads nothing and sets no properties.
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                Unit
            }
            1 -> {
                val task = p1 as Task
                WorksContent.taskKey(task)
            }
            2 -> {
                // The four edges are passed in left, top, right, bottom order. For example,
                // Rect(10f, 20f, 110f, 220f) yields a source built from 10, 20, 110 and 220.
                val rect = p1 as Rect
                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom
                AnimationDataSource(left, top, right, bottom)
            }
            3 -> {
                // Rebuilds a SpanStyle from its saved list form; index 5 is not read.
                val values = p1 as List<Any?>
                // In the colour slot, null yields null, which the !! below turns into a
                // NullPointerException. False stands for Color.Unspecified. Any other value must
                // be an Int ARGB colour; for example, 0xFFFF0000.toInt() restores opaque red.
                val colorValue = values[0]
                val color = if (colorValue != null) {
                    if (colorValue == false) Color.Unspecified else Color(colorValue as Int)
                } else {
                    null
                }
                val colorResult = color!!
                val fontSizeValue = values[1]
                // Font size and letter spacing both go through textUnitSaver.restore, and a null
                // in either slot throws at the !!.
                val restoreTextUnit = TypeConverters.textUnitSaver.restore
                val fontSize = (if (fontSizeValue != null) restoreTextUnit(fontSizeValue) as TextUnit else null)!!
                val fontWeightValue = values[2]
                // For this and the other optional slots, null or false means the attribute was
                // absent and becomes null. Any other value is restored by the matching saver in
                // TypeConverters.
                val fontWeight = if (fontWeightValue == false || fontWeightValue == null) null
                else TypeConverters.fontWeightSaver.restore(fontWeightValue) as FontWeight
                val fontStyleValue = values[3]
                val fontStyle = if (fontStyleValue == false || fontStyleValue == null) null
                else TypeConverters.fontStyleSaver.restore(fontStyleValue) as FontStyle
                val fontSynthesisValue = values[4]
                val fontSynthesis = if (fontSynthesisValue == false || fontSynthesisValue == null) null
                else TypeConverters.fontSynthesisSaver.restore(fontSynthesisValue) as FontSynthesis
                // Font feature settings are stored as a plain String and read back unchanged, with
                // null allowed.
                val fontFeatureSettings = values[6] as String?
                val letterSpacingValue = values[7]
                val letterSpacing = (if (letterSpacingValue != null) restoreTextUnit(letterSpacingValue) as TextUnit else null)!!
                val baselineShiftValue = values[8]
                val baselineShift = if (baselineShiftValue == false || baselineShiftValue == null) null
                else TypeConverters.baselineShiftSaver.restore(baselineShiftValue) as BaselineShift
                val transformValue = values[9]
                val textGeometricTransform = if (transformValue == false || transformValue == null) null
                else TypeConverters.textGeometricTransformSaver.restore(transformValue) as TextGeometricTransform
                val localeListValue = values[10]
                val localeList = if (localeListValue == false || localeListValue == null) null
                else TypeConverters.localeListSaver.restore(localeListValue) as LocaleList
                // Background follows the same rules as colour: false gives Color.Unspecified, an
                // Int gives that colour, and null throws at the !!.
                val backgroundValue = values[11]
                val background = if (backgroundValue != null) {
                    if (backgroundValue == false) Color.Unspecified else Color(backgroundValue as Int)
                } else {
                    null
                }
                val backgroundResult = background!!
                val textDecorationValue = values[12]
                val textDecoration = if (textDecorationValue == false || textDecorationValue == null) null
                else TypeConverters.textDecorationSaver.restore(textDecorationValue) as TextDecoration
                val shadowValue = values[13]
                val shadow = if (shadowValue == false || shadowValue == null) null
                else TypeConverters.shadowSaver.restore(shadowValue) as Shadow
                // Only colour, font size, letter spacing and background are required here; every
                // other argument may be null.
                SpanStyle(
                    color = colorResult,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                    fontSynthesis = fontSynthesis,
                    fontFeatureSettings = fontFeatureSettings,
                    letterSpacing = letterSpacing,
                    baselineShift = baselineShift,
                    textGeometricTransform = textGeometricTransform,
                    localeList = localeList,
                    background = backgroundResult,
                    textDecoration = textDecoration,
                    shadow = shadow
                )
            }
            else -> {
                // The scope is only cast. The result comes from ComposableFactory.routeTransition
                // and does not depend on the scope.
                val scope = p1 as AnimatedContentTransitionScope<*>
                ComposableFactory.routeTransition()
            }
        }
    }
}
