/*
 * Function1 that forwards a captured boolean, a captured TextFieldDecoratorModifierNode and the
 * argument cast to W.I_2 to TextFieldDecoratorModifierNode.f0, returning its result.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function1;

public final class C0_2 implements Function1 {

    public final boolean a;

    public final TextFieldDecoratorModifierNode b;

    /**
     * The constructor takes the node first, but f0 receives the flag first.
     */
    public C0_2(final TextFieldDecoratorModifierNode node, final boolean focused) {
        super();
        this.a = focused;
        this.b = node;
    }

    @Override
    public final Object invoke(final Object event) {
        return TextFieldDecoratorModifierNode.f0(this.a, this.b, (W.I_2) event);
    }
}
