/*
 * Three-argument function that casts its arguments to a RowScope, a Composer and an Integer and
 * returns E2_2.z's result for them.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

import D.E2_2;

import androidx.compose.foundation.layout.RowScope;

public final class RowScopeLambda implements Function3 {
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        return E2_2.z((RowScope)scopeArg, (Composer)composerArg, (Integer)changedArg);
    }
}
