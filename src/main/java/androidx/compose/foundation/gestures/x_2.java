/*
 * Wraps one of two callbacks that each take two captured objects as a Function1. The constructor
 * fixes a branch index, a target and an extra argument, and invoke supplies the third value.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.DisposableEffectScope;

import androidx.compose.foundation.text.TextLinkScope;

import kotlin.jvm.functions.Function1;

public final class x_2 implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    /**
     * Second captured value: a ContentInViewNode.Request in branch 0, otherwise a Function1.
     */
    public final Object c;

    public x_2(final int caseIndex, final Object target, final Object argument) {
        super();
        this.a = caseIndex;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final Object invoke(final Object event) {
        return switch (this.a) {
            // Branch 0 expects the invoke argument to be a Throwable, and a null argument passes
            // the cast.
            case 0 -> BringIntoViewRequestPriorityQueue.a((BringIntoViewRequestPriorityQueue) this.b, (ContentInViewNode.Request) this.c, (Throwable) event);
            default -> TextLinkScope.c((TextLinkScope) this.b, (Function1) this.c, (DisposableEffectScope) event);
        };
    }
}
