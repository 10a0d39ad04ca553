/*
 * Callback whose kind code picks a fixed Chinese video-cover failure string (0), an account
 * section label (1) or a paywall label (any other value); the labels are fetched from the screen
 * helpers on each invoke.
 */
package app.media;

import com.zaldavo.goglowai.ui.screens.AccountScreenKt;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class ConstantOrScreenFunction implements Function0 {

    public final int kind;

    public ConstantOrScreenFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "视频封面提取失败";
            case 1:
                return AccountScreenKt.accountSectionLabel();
            default:
                return PaywallScreenKt.priceCompareClosedLabel();
        }
    }
}
