/*
 * Holds a column scope and two composable functions and hands them to AlertDialogKt.b, together
 * with the composer and the unboxed changed value from invoke, returning its result.
 */
package app.ui;

import androidx.compose.material3.AlertDialogKt;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import kotlin.jvm.functions.Function2;

public final class ColumnContentLambda implements Function2 {

    public final ColumnScope colCtx;
    public final Function2 titleText;
    public final Function2 body;

    public ColumnContentLambda(ColumnScopeInstance colCtx, Function2 titleText, Function2 body) {
        this.colCtx = colCtx;
        this.titleText = titleText;
        this.body = body;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // A null second argument throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        return AlertDialogKt.b(colCtx, titleText, body, (androidx.compose.runtime.Composer) a, ((Integer) b).intValue());
    }
}
