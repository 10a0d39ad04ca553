/*
 * Binds two captured values to one of three single-argument calls, chosen by kind. Kind 0 passes a
 * Path, a Brush and the ContentDrawScope argument to BorderModifierNode.I. Kind 1 passes an
 * UpdatableAnimationState, a Function1 and a Long to UpdatableAnimationState.a. Any other kind
 * calls AIVideoScreenKt.onSubscribeClick with a view model, a Function1 and a String.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import com.zaldavo.goglowai.ui.screens.AIVideoScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import kotlin.jvm.functions.Function1;

public final class x_2 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public x_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Types are checked only by these casts, so a mismatched kind and value pair throws
        // ClassCastException on invoke.
        switch (this.kind) {
            case 0:
                return BorderModifierNode.I((Path) this.first, (Brush) this.second, (ContentDrawScope) obj);
            case 1:
                return UpdatableAnimationState.a((UpdatableAnimationState) this.first, (Function1) this.second, (Long) obj);
            default:
                return AIVideoScreenKt.onSubscribeClick((AnalyticsViewModel) this.first, (Function1) this.second, (String) obj);
        }
    }
}
