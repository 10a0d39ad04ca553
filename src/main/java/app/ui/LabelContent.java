/*
 * Holds a label host, two content slots and a changed mask, and when invoked with a Composer
 * replays the host's LabelWithSupportingText call, returning Unit.
 */
package app.ui;

import D.G5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent
implements Function2 {
    /**
     * The receiver of the replayed call; the same instance is used on each invoke.
     */
    public final G5_2 labelHost;
    public final Function2 label;
    public final Function2 supportingText;
    /**
     * Reaches LabelWithSupportingText after the value 1 is ORed in and updateChangedFlags runs, so
     * a stored 2 is updated as 3.
     */
    public final int changed;

    public LabelContent(G5_2 labelHost, Function2 label, Function2 supportingText, int changed) {
        super();
        this.labelHost = labelHost;
        this.label = label;
        this.supportingText = supportingText;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Bit 1 is set on the captured mask before androidx.compose.runtime.RecomposeScopeImplKt.a. The incoming changedArg is not used.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.labelHost.LabelWithSupportingText(this.label, this.supportingText, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
