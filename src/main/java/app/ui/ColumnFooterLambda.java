/*
 * Holds a column scope and one composable function and passes them to AlertDialogKt.f, together
 * with the composer and the unboxed changed value, returning its result.
 */
package app.ui;

import androidx.compose.material3.AlertDialogKt;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import kotlin.jvm.functions.Function2;

public final class ColumnFooterLambda implements Function2 {

    public final ColumnScope colCtx;
    public final Function2 deadlineEnforcement;

    public ColumnFooterLambda(ColumnScopeInstance colCtx, Function2 deadlineEnforcement) {
        this.colCtx = colCtx;
        this.deadlineEnforcement = deadlineEnforcement;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The changed value comes from the caller on each call rather than from a field; a null
        // second argument fails on intValue.
        return AlertDialogKt.f(colCtx, deadlineEnforcement, (androidx.compose.runtime.Composer) a, ((Integer) b).intValue());
    }
}
