package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.AppBarKt;

import app.callbacks2.h_2;

import kotlin.jvm.functions.Function2;

public final class SwitchLambda3 implements Function2 {
    public final int kind;
    public final h_2 content;

    public SwitchLambda3(h_2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0, 1 or 2 takes the default branch, which needs content to be an
        // Function3. The other branches need a Function2, or the cast throws.
        switch (kind) {
            case 0:
                return IconButtonKt.c((Function2)content, (Composer)composerArg, (Integer)changedArg);
            case 1:
                return ScaffoldKt.e((Function2)content, (Composer)composerArg, (Integer)changedArg);
            case 2:
                return F.T0_2.g((Function2)content, (Composer)composerArg, (Integer)changedArg);
            default:
                return AppBarKt.e((Function3)content, (Composer)composerArg, (Integer)changedArg);
        }
    }
}
