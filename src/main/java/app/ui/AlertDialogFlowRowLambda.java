/*
 * Wraps an AlertDialogFlowRow call as a function that takes a Composer, so the call can be run
 * again later. The two spacing values, the content slot and the caller's changed mask are captured
 * at construction and replayed unchanged on every invoke.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertDialogFlowRowLambda implements Function2 {
    public final float horizontalSpacing;
    public final int changedFlags;

    public final float verticalSpacing;

    public final Function2 content;

    public AlertDialogFlowRowLambda(float horizontalSpacing, float verticalSpacing,
                                    Function2 content, int changedFlags) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer =
                (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer argument is unboxed and ignored. The composable instead gets the stored
        // mask, with its lowest bit set and passed through updateChangedFlags.
        AlertDialogFlowRowKt.AlertDialogFlowRow_ixp7dh8(this.horizontalSpacing,
                this.verticalSpacing, this.content, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
