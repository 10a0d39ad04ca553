/*
 * Callback returning a constant or label by kind: a Chinese cache-load share failure (0), a
 * paywall reward label (1), the not-logged-in message (2), or a rewarded-ad impression line for
 * any other kind.
 */
package app.media;

import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class ShareAndUploadFunction implements Function0 {

    public final int kind;

    public ShareAndUploadFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "从缓存加载图片失败，无法分享";
            case 1:
                return PaywallScreenKt.rewardLabel();
            case 2:
                return PhotoUploadViewModel.userNotLoggedInMessage();
            default:
                return "Rewarded ad recorded an impression";
        }
    }
}
