package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.material3.TooltipKt;

import androidx.compose.foundation.BasicTooltipKt;

import kotlin.jvm.functions.Function2;

public final class BranchLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final Function2 content;

    public BranchLambda(Object value, Function2 content, int kind) {
        this.kind = kind;
        this.value = value;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 requires value to be an MutableState, and every other kind treats value as a String. A
        // mismatch throws ClassCastException, and changedArg must be a non-null Integer.
        switch (kind) {
            case 0:
                {
                    MutableState visible = (MutableState)value;
                    Composer composer = (Composer)composerArg;
                    int changed = (Integer)changedArg;
                    return TooltipKt.d(visible, content, composer, changed);
                }
            default:
                {
                    String text = (String)value;
                    Composer composer = (Composer)composerArg;
                    int changed = (Integer)changedArg;
                    return BasicTooltipKt.g(text, content, composer, changed);
                }
        }
    }
}
