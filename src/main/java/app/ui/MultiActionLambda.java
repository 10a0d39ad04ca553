/*
 * Dispatches on kind to one of three unrelated two-argument callbacks, each returning its callee's
 * result as an Object.
 */
package app.ui;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

public final class MultiActionLambda implements Function2 {
    public final int kind;

    public MultiActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return RowComponents.renderSlotA((Composer) obj, (Integer) obj2);
            case 1:
                // Kind 1 passes the Integer argument straight to intrinsicWidth on the measurable.
                return ((IntrinsicMeasurable) obj).intrinsicWidth((Integer) obj2);
            default:
                // The SaverScope is cast but not used; only the FontWeight's weight is returned.
                SaverScope droppableContainer = (SaverScope) obj;
                return ((FontWeight) obj2).getWeight();
        }
    }
}
