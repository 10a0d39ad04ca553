/*
 * Same replay shape as the filled tonal variant, but the target is IconButtons.IconToggleButton.
 * The stored checked state, callback, shapes, modifier, enabled flag, colours, interaction source,
 * content and two flag words are handed back with the Composer each time the runtime invokes it,
 * and Unit is returned.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconToggleLambda implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final IconToggleShapes shapes;
    public final Modifier modifier;
    public final boolean enabled;
    public final IconToggleColors colors;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    /**
     * Flags from the original call. invoke ORs in bit 0 and runs updateChangedFlags so the replay
     * is treated as forced, not skippable.
     */
    public final int changed;
    public final int changedFlags;

    public IconToggleLambda(boolean checked, Function1 onCheckedChange, IconToggleShapes shapes, Modifier modifier, boolean enabled, IconToggleColors colors, MutableInteractionSource interactionSource, Function2 content, int changed, int changedFlags) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.shapes = shapes;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the runtime's Composer. The int argument is unboxed and then
        // dropped, which throws on null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IconButtons.IconToggleButton(this.checked, this.onCheckedChange, this.shapes, this.modifier, this.enabled, this.colors, this.interactionSource, this.content, composer, updatedChanged, this.changedFlags);
        return Unit.INSTANCE;
    }
}
