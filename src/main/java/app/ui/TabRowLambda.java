/*
 * Keeps the arguments of one TabRowKt.PrimaryScrollableTabRow_cx2KkNY call and replays them with
 * the composer passed to invoke, returning Unit. Ten content values go out in field order,
 * followed by the composer, the updated flag word and the final int.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TabRowKt;

import androidx.compose.foundation.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowLambda implements Function2 {
    /**
     * $shineColor is an int passed first as a content value, not as a flag word.
     */
    public final int $shineColor;
    public final androidx.compose.ui.Modifier $borderColor;
    public final ScrollState $shine3Color;
    /**
     * $chromaThreshold and $historyMean are both longs, passed fourth and fifth; $historyStdDev
     * and $selected are floats, passed sixth and ninth. Swapping same-typed values at construction
     * compiles without warning.
     */
    public final long $chromaThreshold;
    public final long $historyMean;
    public final float $historyStdDev;
    public final Function3 $translationY;
    public final Function2 $indicator1Color;
    public final float $selected;
    public final Function2 $content;
    public final int $winnerReason;
    public final int $winnerReasonLength;

    public TabRowLambda(int shineColor, androidx.compose.ui.Modifier borderColor, ScrollState shine3Color, long chromaThreshold, long historyMean, float historyStdDev, Function3 translationY, Function2 indicator1Color, float selected, Function2 content, int winnerReason, int winnerReasonLength) {
        this.$shineColor = shineColor;
        this.$borderColor = borderColor;
        this.$shine3Color = shine3Color;
        this.$chromaThreshold = chromaThreshold;
        this.$historyMean = historyMean;
        this.$historyStdDev = historyStdDev;
        this.$translationY = translationY;
        this.$indicator1Color = indicator1Color;
        this.$selected = selected;
        this.$content = content;
        this.$winnerReason = winnerReason;
        this.$winnerReasonLength = winnerReasonLength;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // $winnerReason gets bit 0 set, so 2 becomes 3. $winnerReasonLength is passed last as
        // stored, and the changed argument is ignored.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$winnerReason | 1);
        TabRowKt.PrimaryScrollableTabRow_cx2KkNY(this.$shineColor, this.$borderColor, this.$shine3Color, this.$chromaThreshold, this.$historyMean, this.$historyStdDev, this.$translationY, this.$indicator1Color, this.$selected, this.$content, (androidx.compose.runtime.Composer) composer, changedFlags, this.$winnerReasonLength);
        return Unit.INSTANCE;
    }
}
