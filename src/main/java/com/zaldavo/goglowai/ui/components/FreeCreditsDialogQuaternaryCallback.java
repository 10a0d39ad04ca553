/*
 * A stateless action that returns the first ignore handler's result from the free-credits dialog's
 * second singleton group.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class FreeCreditsDialogQuaternaryCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$FreeCreditsDialogKt$2.ignoreFirstAction();
    }
}
