/*
 * Variant 0 casts the argument to String for
 * CachedVideoPlayerKt$PooledVideoItem$1$1.switchingSourceMessage. Any other variant treats it as a
 * Function0 and hands it to MiraBottomNavigationKt.invokeOnClick, returning that result.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class VideoItemOrModifierInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CachedVideoPlayerKt$PooledVideoItem$1$1.switchingSourceMessage((String) this.argument);
            default:
                return MiraBottomNavigationKt.invokeOnClick((Function0) this.argument);
        }
    }

    /**
     * The argument comes before the variant, as in the sibling invokers, and is cast only when
     * invoke runs.
     */
    public VideoItemOrModifierInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
