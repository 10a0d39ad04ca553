/*
 * Computes a card's shadow elevation in composition from whether the card is enabled and which
 * user interactions are in progress. shadowElevation is the entry point. With no interaction
 * source it returns a fixed state holding defaultElevation; otherwise animateElevation collects
 * the source's interactions into a remembered snapshot list, picks a target elevation from the
 * newest one, and launches an effect that snaps or animates a remembered Animatable toward it. The
 * code uses the raw Composer API, so its remembered slots and replace groups must be read and
 * closed in the same order on every composition.
 */
package app.ui

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.ui.geometry.Offset
import app.compose.material.ElevationAnimator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.runtime.CompositionLocals
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

/**
 * Each elevation is a raw Float in dp, wrapped in Dp only where a state or animation needs one.
 * disabledElevation overrides every interaction, and defaultElevation applies when no tracked
 * interaction is active.
 */
class CardElevation(
    @JvmField val defaultElevation: Float,
    @JvmField val pressedElevation: Float,
    @JvmField val focusedElevation: Float,
    @JvmField val hoveredElevation: Float,
    @JvmField val draggedElevation: Float,
    @JvmField val disabledElevation: Float
) {

    /**
     * Reads four remembered slots in a fixed order: the interaction list, the collector lambda,
     * the Animatable and the animation lambda. The composer matches slots by position, so adding,
     * removing or reordering a rememberedValue call would hand one slot's object to another slot's
     * cast.
     */
    @Composable
    private fun animateElevation(
        enabled: Boolean,
        interactionSource: InteractionSource,
        composer: Composer,
        changed: Int
    ): State<Dp> {
        val compositionKey = CompositionLocals.defaultKey
        var interactionsSlot = composer.rememberedValue()
        val empty = Composer.Empty
        // The list is created once for this call site and survives recomposition. Because it is
        // snapshot state, the reads below recompose this function when the collector adds or
        // removes an entry.
        if (interactionsSlot === empty) {
            interactionsSlot = SnapshotStateList<Interaction>()
            composer.updateRememberedValue(interactionsSlot)
        }
        val interactions = interactionsSlot as SnapshotStateList<Interaction>
        // The bits of changed either settle whether an argument changed or leave it to the composer.
        val sourceChanged =
            ((changed and 0x70) xor 0x30) > 32 && composer.changed(interactionSource) || (changed and 0x30) == 32
        // For example, interactionSource bits (changed and 0x70) of 0x20 make sourceChanged true
        // without asking the composer, 0x10 makes it false, and 0 gives 0x30 > 32, so the composer
        // decides.
        var collectEffect = composer.rememberedValue()
        if (sourceChanged || collectEffect === empty) {
            // Each starting event is added, and each ending event removes the start it carries.
            // The list therefore holds only interactions still in progress, in arrival order;
            // other interaction types are ignored.
            val trackInteractions: suspend CoroutineScope.() -> Unit = {
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is PressInteraction.Press -> interactions.add(interaction)
                        is PressInteraction.Release -> interactions.remove(interaction.press)
                        is PressInteraction.Cancel -> interactions.remove(interaction.press)
                        is DragInteraction.Start -> interactions.add(interaction)
                        is DragInteraction.Stop -> interactions.remove(interaction.start)
                        is DragInteraction.Cancel -> interactions.remove(interaction.start)
                    }
                }
            }
            collectEffect = trackInteractions
            composer.updateRememberedValue(collectEffect)
        }
        // The shift moves the interactionSource bits (0x70) into LaunchedEffect's first-key
        // position (0xe), so 0x30 becomes 6. The collector restarts whenever the source instance
        // changes.
        EffectsKt.LaunchedEffect(interactionSource, collectEffect as Function2<*, *, *>, composer, (changed shr 3) and 0xe)
        // Only the newest active interaction counts. After a press and then a hover enter the list
        // is [Press, Enter], so the target is hoveredElevation even while the press is still held.
        val interaction = interactions.lastOrNull()
        // A disabled card takes disabledElevation even during an active press.
        val target = if (!enabled) this.disabledElevation
        else if (interaction is PressInteraction.Press) this.pressedElevation
        else if (interaction is HoverInteraction.Enter) this.hoveredElevation
        else if (interaction is FocusInteraction.Focus) this.focusedElevation
        else if (interaction is DragInteraction.Start) this.draggedElevation
        else this.defaultElevation
        var animatableSlot = composer.rememberedValue()
        if (animatableSlot === empty) {
            // Created once with the first target, so the first frame already shows the right
            // elevation without animating.
            animatableSlot = Animatable(Dp(target), VectorConvertersKt.dimensionConverter, null, 12)
            composer.updateRememberedValue(animatableSlot)
        }
        val animatable = animatableSlot as Animatable<Dp, *>
        val targetValue = Dp(target)
        // A new animation lambda is built when anything it captures differs: the Animatable, the
        // target, enabled, this instance or the newest interaction. enabled and this use the same
        // bit test as sourceChanged, on slots 0xe and 0x380.
        val effectChanged = composer.changedInstance(animatable) or composer.changed(target) or
            (((changed and 0xe) xor 6) > 4 && composer.changed(enabled) || (changed and 6) == 4) or
            (((changed and 0x380) xor 0x180) > 256 && composer.changed(this) || (changed and 0x180) == 256) or
            composer.changedInstance(interaction)
        var animateEffect = composer.rememberedValue()
        if (effectChanged || animateEffect === empty) {
            val animateToTarget: suspend CoroutineScope.() -> Unit = {
                val currentValue = (animatable.valueState.value as Dp).value
                if (!Dp.areEqual(currentValue, target)) {
                    if (!enabled) {
                        // A disabled card jumps straight to its elevation without animating.
                        animatable.snapTo(Dp(target))
                    } else {
                        val fromValue = (animatable.valueState.value as Dp).value
                        var from: Interaction? = null
                        // The start interaction is inferred from the current value, checking
                        // pressed, hovered, focused and dragged in that order. With pressed and
                        // hovered both 6, a value of 6 counts as a synthetic press at Offset.Zero;
                        // a value that matches none leaves from null.
                        if (Dp.areEqual(fromValue, this@CardElevation.pressedElevation)) {
                            from = PressInteraction.Press(Offset.Zero)
                        } else if (Dp.areEqual(fromValue, this@CardElevation.hoveredElevation)) {
                            from = HoverInteraction.Enter()
                        } else if (Dp.areEqual(fromValue, this@CardElevation.focusedElevation)) {
                            from = FocusInteraction.Focus()
                        } else if (Dp.areEqual(fromValue, this@CardElevation.draggedElevation)) {
                            from = DragInteraction.Start()
                        }
                        // ElevationAnimator receives the target, the inferred start interaction
                        // and the newest real interaction.
                        ElevationAnimator.animate(animatable, target, from, interaction)
                    }
                }
            }
            animateEffect = animateToTarget
            composer.updateRememberedValue(animateEffect)
        }
        // Keyed only on the target Dp, so the effect is cancelled and relaunched each time the
        // target changes.
        EffectsKt.LaunchedEffect(targetValue, animateEffect as Function2<*, *, *>, composer, 0)
        // Callers read this State, which follows the Animatable as it snaps or animates.
        return animatable.state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Equality compares default, pressed, focused, hovered and disabled elevations with
        // Dp.areEqual.
        if (other == null || other !is CardElevation) {
            return false
        }
        val cardElevation = other
        if (Dp.areEqual(this.defaultElevation, cardElevation.defaultElevation) &&
            Dp.areEqual(this.pressedElevation, cardElevation.pressedElevation) &&
            Dp.areEqual(this.focusedElevation, cardElevation.focusedElevation)
        ) {
            return Dp.areEqual(this.hoveredElevation, cardElevation.hoveredElevation) &&
                Dp.areEqual(this.disabledElevation, cardElevation.disabledElevation)
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the same five elevations that equals compares, passing 31 at each step, so
        // equal instances get equal hashes.
        return this.disabledElevation.hashCode() + coil.a_2.e(
            this.hoveredElevation,
            coil.a_2.e(this.focusedElevation, coil.a_2.e(this.pressedElevation, this.defaultElevation.hashCode() * 31, 31), 31),
            31
        )
    }

    @Composable
    internal fun shadowElevation(
        enabled: Boolean,
        interactionSource: InteractionSource?,
        composer: Composer,
        changed: Int
    ): State<Dp> {
        composer.startReplaceGroup(-1763481333)
        val compositionKey = CompositionLocals.defaultKey
        // With no interaction source, a MutableState seeded with defaultElevation is remembered
        // once and returned unchanged. A later defaultElevation on the same call site does not
        // reach it.
        if (interactionSource == null) {
            composer.startReplaceGroup(167726411)
            var stateSlot = composer.rememberedValue()
            if (stateSlot === Composer.Empty) {
                stateSlot = SnapshotStateKt.create(Dp(this.defaultElevation))
                composer.updateRememberedValue(stateSlot)
            }
            val mutableState = stateSlot as MutableState<Dp>
            composer.endReplaceGroup()
            // Both the branch group and the outer group must be closed before the early return, or
            // the composer's group stack is left unbalanced.
            composer.endReplaceGroup()
            return mutableState
        }
        // Each branch opens a group under its own key, so switching between a null and a non-null
        // source does not reuse the other branch's slots.
        composer.startReplaceGroup(138113847)
        composer.endReplaceGroup()
        // 0x3fe keeps bits 1 to 9, the flags for enabled, interactionSource and this, and drops
        // bit 0 and every higher bit.
        val elevation = animateElevation(enabled, interactionSource, composer, changed and 0x3fe)
        composer.endReplaceGroup()
        return elevation
    }
}
