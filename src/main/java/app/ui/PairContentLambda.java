/*
 * Passes its two captured Function2 values and stored flags to ta.b with the Composer given to
 * invoke, and returns ta.b's result.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import D.ta;

import kotlin.jvm.functions.Function2;

public final class PairContentLambda implements Function2 {
    public final Function2 first;
    public final Function2 second;
    public final int flags;

    public PairContentLambda(Function2 first, Function2 second, int flags) {
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // flags is handed over exactly as stored, with no updateChangedFlags step, and the
        // incoming changed value is dropped.
        return ta.b(first, second, composer, this.flags);
    }
}
