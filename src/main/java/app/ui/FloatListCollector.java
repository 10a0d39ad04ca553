/*
 * Turns a TopAppBarState into a list of three Floats, in the order heightOffsetLimit,
 * heightOffset, contentOffset; the saver scope argument is not read.
 */
package app.ui;

import androidx.compose.material3.TopAppBarState;

import kotlin.jvm.functions.Function2;

public final class FloatListCollector
implements Function2 {
    public FloatListCollector() {
    }

    @Override
    public final Object invoke(Object saverScope, Object value) {
        TopAppBarState state = (TopAppBarState)value;
        return kotlin.collections.CollectionsKt.listOf(new Float[]{state.getHeightOffsetLimit(), state.getHeightOffset(), state.getContentOffset()});
    }
}
