/*
 * Function1 whose behaviour is chosen by an int given at construction. One form sets a graphics
 * layer's alpha from a State. One maps a FlowLayoutOverflowState through
 * ContextualFlowColumnOverflow.Companion.f. The other passes a cache window and a list to
 * LazyGridState.Companion.d. The caller must pass a variant and target that match, because invoke
 * only casts.
 */
package app.compose;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.ContextualFlowColumnOverflow;
import androidx.compose.foundation.layout.FlowLayoutOverflowState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GridOverflowMapper implements Function1 {

    public final int variant;

    public final Object target;

    public GridOverflowMapper(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int variant = this.variant;
        Object target = this.target;
        // Variant 0 sets layer alpha from the state. Variant 1 needs a Function3 target.
        // Any other variant needs a LazyLayoutCacheWindow and a List. Wrong types throw
        // ClassCastException.
        switch (variant) {
            case 0:
                State selectionState = (State) target;
                ((GraphicsLayerScope) argument).setAlpha(((Number) selectionState.getValue()).floatValue());
                return Unit.INSTANCE;
            case 1:
                return ContextualFlowColumnOverflow.Companion.f((Function3) target, (FlowLayoutOverflowState) argument);
            default:
                return LazyGridState.Companion.d((LazyLayoutCacheWindow) target, (List) argument);
        }
    }
}
