/*
 * Function1 that passes a captured boolean, a captured TextFieldDecoratorModifierNode and the
 * argument cast to c_2 into TextFieldDecoratorModifierNode.T, returning its result.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function1;

import y0.c_2;

public final class L0_2 implements Function1 {

    public final boolean a;

    public final TextFieldDecoratorModifierNode b;

    /**
     * Arguments arrive node-first but are stored and forwarded flag-first.
     */
    public L0_2(final TextFieldDecoratorModifierNode node, final boolean focused) {
        super();
        this.a = focused;
        this.b = node;
    }

    @Override
    public final Object invoke(final Object event) {
        return TextFieldDecoratorModifierNode.T(this.a, this.b, (c_2) event);
    }
}
