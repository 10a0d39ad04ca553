/*
 * Runs one of two bodies chosen by kind; kind 0 forwards its arguments to e3_2.c.
 */
package app.ui;

import D.e3_2;

import kotlin.jvm.functions.Function2;

/**
 * Two merged lambdas; {@code kind} selects which one runs.
 */
public final class ColorMapLambda implements Function2 {
    public final int kind;

    public ColorMapLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                return e3_2.c((androidx.compose.runtime.Composer) first, (Integer) second);
            default:
                // Here the first argument is ignored, and the second must be a C0.G_2 or the cast
                // throws.
                return ((C0.G_2) second).a;
        }
    }
}
