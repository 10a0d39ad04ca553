package app.ui;

import D.e3_2;

import kotlin.jvm.functions.Function2;

/**
 * Two merged lambdas; {@code kind} selects which one runs.
 */
public final class ColorLookupLambda implements Function2 {
    public final int kind;

    public ColorLookupLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                // Kind 0 forwards both arguments to e3_2.d.
                return e3_2.d((androidx.compose.runtime.Composer) first, (Integer) second);
            default:
                // Any other kind ignores the first argument, and the second must be a FontStyle.
                return ((androidx.compose.ui.text.font.FontStyle) second).getValue();
        }
    }
}
