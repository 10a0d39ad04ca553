/*
 * Keeps the arguments of one ProgressIndicatorKt.LinearProgressIndicator__5eSR_E_2 call and
 * replays them with the composer passed to invoke, returning Unit.
 */
package app.ui;

import androidx.compose.material3.ProgressIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LinearProgressLambda implements Function2 {
    public final float $fireRatePerUuid;
    public final androidx.compose.ui.Modifier $fireRatePerMb;
    public final long $fireToastMessage;
    public final long $head;
    public final int $historyMean;
    public final int $historyThreshold;
    public final int $historyStdDev;

    /**
     * The constructor takes its values in a different order from the field declarations: the
     * float, three ints, two longs, then the modifier. Callers must follow this signature rather
     * than the field list.
     */
    public LinearProgressLambda(float fireRatePerUuid, int historyMean, int historyThreshold, int historyStdDev, long fireToastMessage, long head, androidx.compose.ui.Modifier fireRatePerMb) {
        this.$fireRatePerUuid = fireRatePerUuid;
        this.$fireRatePerMb = fireRatePerMb;
        this.$fireToastMessage = fireToastMessage;
        this.$head = head;
        this.$historyMean = historyMean;
        this.$historyThreshold = historyThreshold;
        this.$historyStdDev = historyStdDev;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // $historyThreshold is the flag word and gets bit 0 set. $historyMean is passed fifth as a
        // value, and $historyStdDev goes last.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$historyThreshold | 1);
        ProgressIndicatorKt.LinearProgressIndicator__5eSR_E_2(this.$fireRatePerUuid, this.$fireRatePerMb, this.$fireToastMessage, this.$head, this.$historyMean, (androidx.compose.runtime.Composer) composer, changedFlags, this.$historyStdDev);
        return Unit.INSTANCE;
    }
}
