/*
 * Stores one call's modifier, transition state, expanded-flag state and content so the Compose
 * runtime can re-run UserIdMessageSupplier.DropdownMenuPopupContent with a new Composer. The
 * runtime's int argument is unboxed and discarded in favour of the stored flags.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuLambda2 implements Function2 {
    public final Modifier modifier;
    public final MutableTransitionState menuState;
    public final MutableState expandedState;
    public final Function3 content;
    public final int changed;

    public DropdownMenuLambda2(Modifier modifier, MutableTransitionState menuState, MutableState expandedState, Function3 content, int changed) {
        this.modifier = modifier;
        this.menuState = menuState;
        this.expandedState = expandedState;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the low bit before updateChangedFlags forces the replayed call to recompose
        // rather than skip. This call takes no second flags word.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UserIdMessageSupplier.DropdownMenuPopupContent(this.modifier, this.menuState, this.expandedState, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
