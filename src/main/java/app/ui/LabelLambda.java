/*
 * Replays labelScope.Label with the stored Alignment, padding, content and flag words whenever the
 * Compose runtime re-invokes it with a Composer, then returns Unit. Label runs on the captured
 * LabelHost instance, not on a static helper.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final LabelHost labelScope;
    /**
     * Typed Alignment despite its name, and passed as Label's first argument.
     */
    public final Alignment modifier;
    public final PaddingValues padding;
    public final Function2 content;
    public final int changed;
    public final int changedFlags;

    public LabelLambda(LabelHost labelHost, Alignment modifier, PaddingValues paddingValues, Function2 content, int changed, int changedFlags) {
        this.labelScope = labelHost;
        this.modifier = modifier;
        this.padding = paddingValues;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces the replay to recompose instead of skipping.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.labelScope.Label(this.modifier, this.padding, this.content, composer, updatedChanged, this.changedFlags);
        return Unit.INSTANCE;
    }
}
