/*
 * Routes one argument to one of four static helpers according to a selector fixed at construction,
 * and captures no target. Selector 0 passes the argument uncast. Selector 1 needs a
 * NavDestination, while 2 and any other value need a String, so a wrong type throws
 * ClassCastException.
 */
package androidx.compose.foundation.gestures;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.zaldavo.goglowai.data.TaskCreationManager;
import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreenKt;

import kotlin.jvm.functions.Function1;

public final class SwitchedBackStackAdapter implements Function1 {
    public final int selector;

    public SwitchedBackStackAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableState.b(obj0);
            case 1:
                return NavGraph.Companion.a((NavDestination)obj0);
            case 2:
                return TaskCreationManager.findTaskById(((String)obj0));
            default:
                return PhotoSelectionPaywallScreenKt.paywallMessageFor(((String)obj0));
        }
    }
}
