/*
 * Wraps one call to TextFieldDecorator.Decoration, so the captured decorator can lay out the
 * captured inner content later under whichever Composer invoke is given.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.text.input.TextFieldDecorator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecorationLambda implements Function2 {
    public final TextFieldDecorator decoration;
    public final Function2 content;
    public final int flags;

    public DecorationLambda(TextFieldDecorator decoration, Function2 content, int flags) {
        this.decoration = decoration;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The caller's changed argument is discarded. The stored flags, with bit 0 set and passed
        // through updateChangedFlags, go to Decoration instead.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        decoration.Decoration(content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
