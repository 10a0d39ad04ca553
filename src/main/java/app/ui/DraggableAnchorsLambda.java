/*
 * Registers the anchor positions of a modal bottom sheet, each measured from peekHeight. Which
 * anchors are added depends on the state's skip flags and on fullOffset.
 */
package app.ui;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DraggableAnchorsLambda implements Function1 {
    public final ModalBottomSheetState state;
    public final float peekHeight;
    public final float partialOffset;
    public final float fullOffset;

    public DraggableAnchorsLambda(ModalBottomSheetState state, float peekHeight,
                                  float partialOffset, float fullOffset) {
        this.state = state;
        this.peekHeight = peekHeight;
        this.partialOffset = partialOffset;
        this.fullOffset = fullOffset;
    }

    @Override
    public final Object invoke(Object p1) {
        DraggableAnchorsConfig draggableAnchorsConfig = (DraggableAnchorsConfig) p1;
        if (!this.state.skipPartiallyExpanded) {
            draggableAnchorsConfig.at(SheetValue.PartiallyExpanded, this.peekHeight - this.partialOffset);
        }
        // When fullOffset is 0, the Hidden anchor is added even if skipHiddenState is set, so at
        // least one anchor always exists in that case.
        if (this.fullOffset == 0.0f
                || !this.state.skipHiddenState) {
            draggableAnchorsConfig.at(SheetValue.Hidden, this.peekHeight);
        }
        // Example: peekHeight 1000, partialOffset 400 and fullOffset 800 give PartiallyExpanded at
        // 600, Hidden at 1000 and Expanded at 200.
        if (this.fullOffset > 0.0f) {
            draggableAnchorsConfig.at(SheetValue.Expanded, this.peekHeight - this.fullOffset);
        }
        return Unit.INSTANCE;
    }
}
