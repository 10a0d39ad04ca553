/*
 * Dispatches one argument to one of four helpers by the selector fixed at construction, and
 * captures no target. Selector 0 passes it uncast to AnchoredDraggableState.Companion.c, and 1
 * casts it to View for Navigation.a. Selector 2 casts it to String for
 * TaskCreationManager.describeTaskRoute, and any other value casts it to DrawScope for
 * UninstallRetentionScreenKt.drawGlowBackground.
 */
package androidx.compose.foundation.gestures;

import android.view.View;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.navigation.Navigation;

import com.zaldavo.goglowai.data.TaskCreationManager;
import com.zaldavo.goglowai.ui.screens.UninstallRetentionScreenKt;

import kotlin.jvm.functions.Function1;

public final class SwitchedViewDrawScopeAdapter implements Function1 {
    public final int selector;

    public SwitchedViewDrawScopeAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableState.Companion.c(obj0);
            case 1:
                return Navigation.a((View)obj0);
            case 2:
                return TaskCreationManager.describeTaskRoute(((String)obj0));
            default:
                return UninstallRetentionScreenKt.drawGlowBackground((DrawScope)obj0);
        }
    }
}
