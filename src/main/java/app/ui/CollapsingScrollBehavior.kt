/*
 * Implements a ScrollBehavior whose nested scroll connection moves a shared ScrollState2 as a
 * child scrolls, and settles that state after a fling. Pre-scroll acts only on upward drags
 * (negative y). Post-scroll adds what the child consumed to the height offset, then passes either
 * the consumed or the leftover movement into the content offset. Post-fling hands the remaining
 * velocity to ComponentDefaults.settle with the given snap and fling specs. canScroll gates
 * pre-scroll and post-scroll, but not the fling.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec

class CollapsingScrollBehavior(override val state: ScrollState2, override val flingAnimationSpec: DecayAnimationSpec<Float>?, override val snapAnimationSpec: AnimationSpec<Float>?, val canScroll: () -> kotlin.Boolean) : ScrollBehavior {
    /**
     * This getter always returns false, so the behavior never reports itself as pinned.
     */
    override val isPinned: kotlin.Boolean
        get() = false
    override val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val scrollState: ScrollState2 = state

            // When scrolling is disabled, or the drag is downward (positive y), nothing is
            // consumed before the child scrolls.
            if (!canScroll()) return Offset.Zero
            else if (available.y > 0f) return Offset.Zero
            else {
                // previous is read before setContentOffset, so comparing it afterwards shows
                // whether the state changed; if it did not, Offset.Zero is returned and the child
                // receives the whole delta.
                val previous: Float = scrollState.contentOffset
                val current: Float = scrollState.contentOffset
                scrollState.setContentOffset(available.y + current)
                if (previous == scrollState.contentOffset) return Offset.Zero
                else {
                    // On any change, the full vertical delta is reported as consumed and x is
                    // zeroed, even if the state moved by less.
                    return available.copy(x = 0f)
                }
            }
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            val scrollState: ScrollState2 = state
            if (!canScroll()) return Offset.Zero
            else {
                // Height offset follows what the child consumed, measured from its current value.
                scrollState.setHeightOffset(scrollState.heightOffset + consumed.y)
                // Upward movement applies the consumed amount and returns the actual change; for
                // example, offset -10 with consumed -30 becomes -40 and returns Offset(0, -30).
                if (available.y < 0f || consumed.y < 0f) {
                    val previous: Float = scrollState.contentOffset
                    val current: Float = scrollState.contentOffset
                    scrollState.setContentOffset(consumed.y + current)
                    return Offset(0f, scrollState.contentOffset - previous)
                }
                // Downward movement the child could not use is added to the content offset.
                if (available.y > 0f) {
                    val previous: Float = scrollState.contentOffset
                    val current: Float = scrollState.contentOffset
                    scrollState.setContentOffset(available.y + current)
                    return Offset(0f, scrollState.contentOffset - previous)
                }
                return Offset.Zero
            }
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            val scrollState: ScrollState2 = state
            // A downward fling resets the height offset to zero before settling.
            if (available.y > 0f) scrollState.setHeightOffset(0f)
            // The velocity returned by settle is added to the default post-fling result.
            return super.onPostFling(consumed, available) + ComponentDefaults.settle(scrollState, available.y, snapAnimationSpec, flingAnimationSpec)
        }
    }

}
