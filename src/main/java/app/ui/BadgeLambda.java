/*
 * Holds every argument of one Badges.Badge_eopBjH0 call so the Compose runtime can re-run that
 * call by itself. invoke receives the Composer, replays the stored modifier, colours, content and
 * flags, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeLambda implements Function2 {
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final Function3 content;
    public final int changed;
    public final int changedFlags;

    public BadgeLambda(Modifier modifier, long containerColor, long contentColor, Function3 content, int changed, int changedFlags) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is set before updateChangedFlags so the replayed call counts as a forced
        // restart and does not skip on parameters it has already seen.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Badges.Badge_eopBjH0(this.modifier, this.containerColor, this.contentColor, this.content, composer, updatedChanged, this.changedFlags);
        return Unit.INSTANCE;
    }
}
