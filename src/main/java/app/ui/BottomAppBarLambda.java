/*
 * Stores the arguments of one AppBarKt.BottomAppBar_Snr_uVM call and replays them through invoke
 * with the supplied composer, returning Unit. The fields are final and assigned once, so every
 * replay sends the same eight content values in the constructor's order.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.AppBarKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomAppBarLambda implements Function2 {
    public final Function3 $actionsRow;
    public final androidx.compose.ui.Modifier $actions;
    public final Function2 $label;
    /**
     * $containerLumaThreshold and $broadcastProgress are both longs, passed fourth and fifth, so
     * swapping them at construction compiles silently but changes what the bar receives.
     */
    public final long $containerLumaThreshold;
    public final long $broadcastProgress;
    public final float $selected;
    public final PaddingValues $containerColor;
    public final WindowInsets $shine1Color;
    public final int $enableHdrToneMapping;
    public final int $shine3Color;

    public BottomAppBarLambda(Function3 actionsRow, androidx.compose.ui.Modifier actions, Function2 label, long containerLumaThreshold, long broadcastProgress, float selected, PaddingValues containerColor, WindowInsets shine1Color, int enableHdrToneMapping, int shine3Color) {
        this.$actionsRow = actionsRow;
        this.$actions = actions;
        this.$label = label;
        this.$containerLumaThreshold = containerLumaThreshold;
        this.$broadcastProgress = broadcastProgress;
        this.$selected = selected;
        this.$containerColor = containerColor;
        this.$shine1Color = shine1Color;
        this.$enableHdrToneMapping = enableHdrToneMapping;
        this.$shine3Color = shine3Color;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only $enableHdrToneMapping acts as the changed-flag word. Bit 0 is set first, so 8
        // becomes 9 before updateChangedFlags, and the changed value given to invoke is not read.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$enableHdrToneMapping | 1);
        // $shine3Color goes last, after the flags, exactly as stored.
        AppBarKt.BottomAppBar_Snr_uVM(this.$actionsRow, this.$actions, this.$label, this.$containerLumaThreshold, this.$broadcastProgress, this.$selected, this.$containerColor, this.$shine1Color, (androidx.compose.runtime.Composer) composer, changedFlags, this.$shine3Color);
        return Unit.INSTANCE;
    }
}
