/*
 * Captures only a kind: kind 0 returns getScrollStartMessage's result and any other kind returns
 * emptyUnitAction's result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class TemplatesOrImagePackThunk implements Function0 {
    public final int $kind;

    public TemplatesOrImagePackThunk(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return TemplatesScreenKt$TemplatesScreen$12$1.getScrollStartMessage();
            }
        }
        return ImagePackScreenKt.emptyUnitAction();
    }
}
