/*
 * Dispatches one argument, together with the captured target, to one of three helpers according to
 * the selector set at construction.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;

import androidx.compose.foundation.content.ReceiveContentNode;
import androidx.compose.foundation.lazy.LazyListIntervalContent;

import androidx.compose.ui.draganddrop.DragAndDropEvent;

import kotlin.jvm.functions.Function1;

/**
 * target's type follows the selector: State for 0, any object for 1 because it is passed
 * uncast, and ReceiveContentNode otherwise.
 */
public final class SwitchedDraggableAdapter implements Function1 {
    public final int selector;

    public SwitchedDraggableAdapter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                // The argument is cast to Float, so a non-Float argument throws ClassCastException
                // before DraggableKt.a runs.
                return DraggableKt.a((State)this.target, ((Float)obj0));
            case 1:
                // Here the Integer argument comes first and target second, which is the reverse of
                // the other two branches.
                return LazyListIntervalContent.e(((Integer)obj0), this.target);
            default:
                return ReceiveContentNode.I((ReceiveContentNode)this.target, (DragAndDropEvent)obj0);
        }
    }

    public final Object target;
}
