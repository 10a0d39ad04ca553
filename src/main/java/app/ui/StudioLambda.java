/*
 * Factory function. Kind 0 builds a new s8_2 on each call; every other kind returns
 * HairstyleStudioScreenKt.createDefaultState().
 */
package app.ui;

import D.s8_2;

import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt;

import kotlin.jvm.functions.Function0;

public final class StudioLambda implements Function0 {
    public final int kind;

    public StudioLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if(kind == 0) {
            return new s8_2();
        }
        return HairstyleStudioScreenKt.createDefaultState();
    }
}
