/*
 * Function1 that applies a captured start and end pair and an ImeEditCommandScope to the
 * TextFieldBuffer it receives, through ImeEditCommand_androidKt.c.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldBuffer;

import kotlin.jvm.functions.Function1;

public final class q0_2 implements Function1 {

    public final int a;

    public final int b;

    public final ImeEditCommandScope c;

    /**
     * Parameters scope, start and end are stored as c, a and b, and the helper takes them in the
     * order a, b, c.
     */
    public q0_2(final ImeEditCommandScope scope, final int start, final int end) {
        super();
        this.a = start;
        this.b = end;
        this.c = scope;
    }

    @Override
    public final Object invoke(final Object event) {
        return ImeEditCommand_androidKt.c(this.a, this.b, this.c, (TextFieldBuffer) event);
    }
}
