/*
 * Keeps the arguments of one ProgressIndicatorKt.CircularProgressIndicator_MBs18nI call and
 * replays them with the composer handed to invoke, returning Unit. The fields are final, so each
 * call repeats the same values.
 */
package app.ui;

import androidx.compose.material3.ProgressIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircularProgressLambda implements Function2 {
    public final float $strokeWidth;
    public final androidx.compose.ui.Modifier $color;
    public final long $head;
    public final float $selected;
    public final int $winnerReason;
    public final int $winnerReasonLength;

    public CircularProgressLambda(float strokeWidth, androidx.compose.ui.Modifier color, long head, float selected, int winnerReason, int winnerReasonLength) {
        this.$strokeWidth = strokeWidth;
        this.$color = color;
        this.$head = head;
        this.$selected = selected;
        this.$winnerReason = winnerReason;
        this.$winnerReasonLength = winnerReasonLength;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // $winnerReason is the flag word and gets bit 0 set, so 6 becomes 7; the changed argument
        // is ignored.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$winnerReason | 1);
        // $winnerReasonLength goes last as stored.
        ProgressIndicatorKt.CircularProgressIndicator_MBs18nI(this.$strokeWidth, this.$color, this.$head, this.$selected, (androidx.compose.runtime.Composer) composer, changedFlags, this.$winnerReasonLength);
        return Unit.INSTANCE;
    }
}
