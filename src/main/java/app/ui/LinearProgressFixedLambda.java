/*
 * Keeps the arguments of one ProgressIndicatorKt.LinearProgressIndicator__5eSR_E call, whose first
 * value is a Function0, and replays them with the composer passed to invoke, returning Unit.
 */
package app.ui;

import androidx.compose.material3.ProgressIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LinearProgressFixedLambda implements Function2 {
    public final Function0 $modifier;
    public final androidx.compose.ui.Modifier $strokeWidth;
    /**
     * $color and $trackColor are both longs, passed third and fourth. $strokeCap is an ordinary
     * int passed fifth, not a flag word.
     */
    public final long $color;
    public final long $trackColor;
    public final int $strokeCap;
    public final int $winnerReason;
    public final int $winnerReasonLength;

    public LinearProgressFixedLambda(Function0 modifier, androidx.compose.ui.Modifier strokeWidth, long color, long trackColor, int strokeCap, int winnerReason, int winnerReasonLength) {
        this.$modifier = modifier;
        this.$strokeWidth = strokeWidth;
        this.$color = color;
        this.$trackColor = trackColor;
        this.$strokeCap = strokeCap;
        this.$winnerReason = winnerReason;
        this.$winnerReasonLength = winnerReasonLength;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // $winnerReason is the flag word and gets bit 0 set, so 4 becomes 5; $winnerReasonLength
        // is forwarded last, unchanged.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$winnerReason | 1);
        ProgressIndicatorKt.LinearProgressIndicator__5eSR_E(this.$modifier, this.$strokeWidth, this.$color, this.$trackColor, this.$strokeCap, (androidx.compose.runtime.Composer) composer, changedFlags, this.$winnerReasonLength);
        return Unit.INSTANCE;
    }
}
