package com.zaldavo.goglowai.ui.components;

import com.zaldavo.goglowai.ui.screens.TestScreenKt;

import kotlin.jvm.functions.Function0;

public final class TemplateCarouselCallback implements Function0 {
    public final int callbackKind;

    public TemplateCarouselCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 get message text from other components. Any other kind returns a fixed
        // string and does nothing else.
        switch (this.callbackKind) {
            case 0:
                return TemplateCarouselKt.videoCompletedMessage();
            case 1:
                return TestScreenKt.upgradeClickedMessage();
            default:
                return "AppsFlyer SDK \u542f\u52a8\u6210\u529f";
        }
    }
}
