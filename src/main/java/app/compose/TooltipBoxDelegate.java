/*
 * Captures the arguments of a UserIdMessageSupplier.tooltipWrapper call and replays them with the
 * Composer given to invoke. Unlike BasicTooltipBoxContent, it passes the stored changed flags
 * through unchanged, without setting bit 0 or calling updateChangedFlags. The changed argument to
 * invoke is cast, null-checked and then ignored.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.ui.TooltipHolder;

import kotlin.jvm.functions.Function2;

public final class TooltipBoxDelegate implements Function2 {

    public final boolean firstOption;

    public final TooltipHolder tooltipHolder;

    /**
     * The same state instance is passed to tooltipWrapper on every invoke.
     */
    public final MutableState mutableState;

    public final boolean secondOption;

    public final Modifier modifier;

    public final Function2 content;

    public final int changed;

    public final int defaults;

    public TooltipBoxDelegate(boolean firstOption, TooltipHolder tooltipHolder, MutableState mutableState, boolean secondOption, Modifier modifier, Function2 content, int changed, int defaults) {
        this.firstOption = firstOption;
        this.tooltipHolder = tooltipHolder;
        this.mutableState = mutableState;
        this.secondOption = secondOption;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The Composer sits between content and changed in the argument list, in the order
        // tooltipWrapper expects.
        return UserIdMessageSupplier.tooltipWrapper(this.firstOption, this.tooltipHolder, this.mutableState, this.secondOption, this.modifier, this.content, composer, this.changed, this.defaults);
    }
}
