/*
 * A stateless action that returns the third ignore handler's result from the free-credits dialog's
 * first singleton group.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class FreeCreditsDialogTertiaryCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$FreeCreditsDialogKt$1.ignoreThirdAction();
    }
}
