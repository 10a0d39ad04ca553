package app.ui;

import app.animation.MenuTransitionState;
import app.core.Modifier2;
import app.functions.ComposableFunction3;
import app.compose.runtime.ChangedBitsHelper;
import app.compose.runtime.Composer;
import app.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one DropdownMenuPopupContent call, including the menu transition state and the expanded
 * state, so it can be run again with a new Composer.
 */
public final class DropdownMenuLambda2 implements Function2 {
    public final Modifier2 modifier;
    public final MenuTransitionState menuState;
    public final MutableState expandedState;
    public final ComposableFunction3 content;
    public final int changed;

    public DropdownMenuLambda2(Modifier2 modifier, MenuTransitionState menuState, MutableState expandedState, ComposableFunction3 content, int changed) {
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
        // Bit 0 is set on the stored changed bits before update, as in the other call-replay
        // classes.
        int updatedChanged = ChangedBitsHelper.update(this.changed | 1);
        UserIdMessageSupplier.DropdownMenuPopupContent(this.modifier, this.menuState, this.expandedState, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
