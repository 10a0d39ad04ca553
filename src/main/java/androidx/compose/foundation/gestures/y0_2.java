/*
 * Function1 that forwards each DragEvent.DragDelta it receives, together with the captured
 * NestedScrollScope and ScrollingLogic, to ScrollableNode$drag$2$1.a.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class y0_2 implements Function1 {

    public final NestedScrollScope a;

    public final ScrollingLogic b;

    /**
     * Parameter order (logic, scope) differs from field order: a holds the scope and b the logic.
     */
    public y0_2(final ScrollingLogic logic, final NestedScrollScope scope) {
        super();
        this.a = scope;
        this.b = logic;
    }

    @Override
    public final Object invoke(final Object event) {
        return ScrollableNode$drag$2$1.a(this.a, this.b, (DragEvent.DragDelta) event);
    }
}
