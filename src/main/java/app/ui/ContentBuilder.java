/*
 * Routes a composable call with a Composer and an Integer changed value to one of two library
 * functions chosen by kind, and returns that function's result.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.AppBarKt;

import kotlin.jvm.functions.Function2;

/**
 * function is cast per kind: as Function3 for kind 0 and as Function2 otherwise. A wrong type throws
 * ClassCastException.
 */
public final class ContentBuilder
implements Function2 {
    /**
     * 0 selects AppBarKt.g; every other value selects ScaffoldKt.d.
     */
    public final int kind;
    public final s8.h_2 function;

    public ContentBuilder(s8.h_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Both branches cast changedArg to Integer, so a non-Integer value throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                return ScaffoldKt.d((Function2)((Object)this.function), (androidx.compose.runtime.Composer)composerArg, (Integer)changedArg);
            }
            case 0: 
        }
        return AppBarKt.g((Function3)((Object)this.function), (androidx.compose.runtime.Composer)composerArg, (Integer)changedArg);
    }
}
