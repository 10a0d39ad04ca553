/*
 * Captures every argument of a UserIdMessageSupplier.BasicTooltipBox call so that the call can be
 * replayed later with a new Composer. invoke ignores the changed value it is given. It sets bit 0
 * of the stored changed flags, passes them through RecomposeScopeImplKt.updateChangedFlags,
 * forwards the stored defaults unchanged, and returns Unit.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.tooltip.TooltipState;
import app.ui.TooltipHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BasicTooltipBoxContent implements Function2 {

    public final TooltipState tooltipState;

    public final Function2 tooltip;

    public final TooltipHolder tooltipHolder;

    public final Modifier modifier;

    public final Function0 action;

    public final boolean firstOption;

    public final boolean secondOption;

    public final boolean thirdOption;

    public final Function2 content;

    /**
     * Stored changed flags; bit 0 is forced on before they are forwarded, so the stored value
     * itself is never passed as is.
     */
    public final int changed;

    /**
     * Forwarded unchanged as the final argument of BasicTooltipBox.
     */
    public final int defaults;

    public BasicTooltipBoxContent(TooltipState tooltipState, Function2 tooltip, TooltipHolder tooltipHolder, Modifier modifier, Function0 action, boolean firstOption, boolean secondOption, boolean thirdOption, Function2 content, int changed, int defaults) {
        this.tooltipState = tooltipState;
        this.tooltip = tooltip;
        this.tooltipHolder = tooltipHolder;
        this.modifier = modifier;
        this.action = action;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Example: a stored value of 6 becomes 7 after the OR, and 7 is what updateChangedFlags
        // receives.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 tooltip = this.tooltip;
        Modifier modifier = this.modifier;
        UserIdMessageSupplier.BasicTooltipBox(this.tooltipState, tooltip, this.tooltipHolder, modifier, this.action, this.firstOption, this.secondOption, this.thirdOption, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
