/*
 * Casts its arguments to RowScope, Composer and Integer and returns E2_2.e's result. A mismatched
 * argument type throws ClassCastException before E2_2.e runs.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

import D.E2_2;

import androidx.compose.foundation.layout.RowScope;

public final class RowScopeLambdaB implements Function3 {
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        return E2_2.e((RowScope)scopeArg, (Composer)composerArg, (Integer)changedArg);
    }
}
