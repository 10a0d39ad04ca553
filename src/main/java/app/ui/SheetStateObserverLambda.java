/*
 * Adds accessibility actions to a modal bottom sheet's semantics, based on where the sheet rests
 * and what its confirmValueChange callback allows. Nothing is added unless the sheet has more than
 * one anchor and the skipPartiallyExpanded flag given at construction is true. Each action pairs
 * one of the three stored labels with an action object that holds the coroutine scope and the
 * sheet state.
 */
package app.ui;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import kotlin.reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SheetStateObserverLambda implements Function1 {

    public final ModalBottomSheetState state;

    public final String expandLabel;
    public final String collapseLabel;
    public final String dismissLabel;

    public final CoroutineScope scope;
    public final boolean skipPartiallyExpanded;

    public SheetStateObserverLambda(ModalBottomSheetState modalBottomSheetState, boolean skipPartiallyExpanded,
                                    String expandLabel, String collapseLabel, String dismissLabel,
                                    CoroutineScope coroutineScope) {
        this.state = modalBottomSheetState;
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.expandLabel = expandLabel;
        this.collapseLabel = collapseLabel;
        this.dismissLabel = dismissLabel;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object p1) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
        ModalBottomSheetState modalBottomSheetState = this.state;
        AnchoredDraggableState anchoredDraggableState = modalBottomSheetState.anchoredDraggableState;
        Function1 function1 = modalBottomSheetState.confirmValueChange;
        // With one anchor or fewer there is no other position to move to, so no actions are
        // offered.
        if (anchoredDraggableState.getAnchors().getSize() > 1 && this.skipPartiallyExpanded) {
            SheetValue currentValue = this.state.getCurrentValue();
            SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
            CoroutineScope coroutineScope = this.scope;
            // A sheet resting at PartiallyExpanded can only offer expand, and any other current
            // value can only offer collapse, so the two never appear together.
            if (currentValue == partiallyExpanded) {
                // confirmValueChange is asked before an action is exposed, and a false answer
                // leaves the action out. Its result must be a Boolean, or the cast throws.
                if (((Boolean) function1.invoke(SheetValue.Expanded)).booleanValue()) {
                    ExpandSheetAction expandAction = new ExpandSheetAction(
                            0, coroutineScope, this.state
                    );
                    KProperty[] properties = SemanticsProperties.properties;

                    AccessibilityAction action = new AccessibilityAction(
                            this.expandLabel, expandAction
                    );
                    semantics.set(
                            SemanticsActions.expand, action
                    );
                }
            } else if (((Boolean) function1.invoke(partiallyExpanded)).booleanValue()) {
                CollapseSheetAction collapseAction = new CollapseSheetAction(0, coroutineScope, this.state);
                KProperty[] properties = SemanticsProperties.properties;

                AccessibilityAction action = new AccessibilityAction(this.collapseLabel, collapseAction);
                semantics.set(
                        SemanticsActions.collapse, action
                );
            }
            // Dismiss is checked separately from expand and collapse, so it can appear alongside
            // either one. It needs skipHiddenState to be off and confirmValueChange to accept
            // Hidden. In one pass the callback is invoked at most twice.
            if (!this.state.skipHiddenState && ((Boolean) function1.invoke(SheetValue.Hidden)).booleanValue()) {
                DismissSheetAction dismissAction = new DismissSheetAction(
                        0, coroutineScope, this.state
                );
                KProperty[] properties = SemanticsProperties.properties;

                AccessibilityAction action = new AccessibilityAction(this.dismissLabel, dismissAction);
                semantics.set(
                        SemanticsActions.dismiss, action
                );
            }
        }
        return Unit.INSTANCE;
    }
}
