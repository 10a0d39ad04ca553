/*
 * Runs one of several jobs chosen by kind. Kind 0 clears an ancestor's child-semantics flag, kind
 * 1 forwards a PhotoDanceRemakePayload to handlePhotoDanceRemake, and kind 2 restores a
 * PlatformParagraphStyle from a saved list. Any other kind returns
 * ComposableFactory.sharedRouteTransition. Each branch casts its argument and throws
 * ClassCastException on another type.
 */
package app.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.style.EmojiSupportMatch
import com.zaldavo.goglowai.ui.screens.handlePhotoDanceRemake
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import savers.PlatformSavers
import app.navigation.ComposableFactory

class ModifierLambda(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Run from ChildSemanticsNode.onDetach through traverseAncestors. The nearest
                // ParentSemanticsNode loses its child flag, and its semantics are invalidated so
                // they are recomputed.
                val traversable = p1 as TraversableNode
                val parent = traversable as ParentSemanticsNode
                parent.hasChildSemantics = false
                parent.invalidateSemantics()
                // Stop at the first parent semantics node.
                false
            }
            1 -> {
                val payload = p1 as TaskResultViewModel.PhotoDanceRemakePayload
                handlePhotoDanceRemake(payload)
            }
            2 -> {
                // Rebuilds a PlatformParagraphStyle from its saved list form.
                val values = p1 as List<Any?>
                // values[0] must be a non-null Boolean, and values[1] must be something the saver
                // can restore. A null in the first slot, or a null or false in the second, throws
                // at the !!.
                val includeFontPadding = (values[0] as Boolean?)!!
                val emojiValue = values[1]
                val emojiSupportMatch = if (emojiValue == false || emojiValue == null) null
                else PlatformSavers.emojiSupportMatchSaver.restore(emojiValue) as EmojiSupportMatch
                PlatformParagraphStyle(emojiSupportMatch!!, includeFontPadding)
            }
            else -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                ComposableFactory.sharedRouteTransition()
            }
        }
    }
}
