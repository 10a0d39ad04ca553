/*
 * Packs two unrelated one-argument callbacks into one Function1, and a selector fixed at
 * construction picks the branch. Selector 0 casts target to Function1 and passes it with the
 * argument to AnchoredDraggableState.Companion.g. Every other selector treats target as a
 * VideoEditState2 and the argument as an Integer.
 */
package androidx.compose.foundation.gestures;

import app.compose.runtime.VideoEditState2;

import com.zaldavo.goglowai.ui.components.TemplateContentDisplayKt;

import kotlin.jvm.functions.Function1;

public final class SwitchedAnchoredDraggableAdapter implements Function1 {
    public final int selector;

    public SwitchedAnchoredDraggableAdapter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableState.Companion.g(obj0, ((Function1)this.target));
            default:
                // Any selector other than 0, including a negative one, reaches this branch.
                return TemplateContentDisplayKt.setPageIndex((VideoEditState2)this.target, (Integer)obj0);
        }
    }

    public final Object target;
}
