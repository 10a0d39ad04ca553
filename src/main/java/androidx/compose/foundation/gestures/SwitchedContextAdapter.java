/*
 * Chooses among three single-argument helpers by a selector set at construction. Selector 0
 * forwards the argument uncast to AnchoredDraggableState.c, and 1 casts it to Context for
 * NavDeepLinkBuilder.b. Every other value casts it to String for TaskCreationManager.buildTaskKey.
 */
package androidx.compose.foundation.gestures;

import android.content.Context;

import androidx.navigation.NavDeepLinkBuilder;

import com.zaldavo.goglowai.data.TaskCreationManager;

import kotlin.jvm.functions.Function1;

public final class SwitchedContextAdapter implements Function1 {
    public final int selector;

    public SwitchedContextAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableState.c(obj0);
            case 1:
                return NavDeepLinkBuilder.b((Context)obj0);
            default:
                return TaskCreationManager.buildTaskKey(((String)obj0));
        }
    }
}
