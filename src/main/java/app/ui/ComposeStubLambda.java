/*
 * Casts its two arguments to a Composer and an Integer and returns whatever E2_2.l yields for
 * them.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import D.E2_2;

import kotlin.jvm.functions.Function2;

public final class ComposeStubLambda implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return E2_2.l((Composer)composerArg, (Integer)changedArg);
    }
}
